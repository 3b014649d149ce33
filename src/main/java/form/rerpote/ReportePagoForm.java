/*
 * Declares an empty public class with no fields or methods.
 */
package form.rerpote;

public class ReportePagoForm {
}
