/*
 * Text labels held as static String fields, split by their comments into a group independent of
 * order and a group that depends on it. IVA here holds "Importe IVA", while ParametrosNombre.IVA
 * holds "iva", so the two are not interchangeable.
 */
package constantes;

public class FormatoConstantes 
{    
    /* Orden independiente del formato */
    public static String IVA = "Importe IVA";
    public static String NOMBREORDENANTE = "Nombre ordenante";
    public static String CUENTAORDENANTE = "Cuenta ordenante";
    public static String TIPOCUENTAORDENANTE = "Tipo Cuenta Ordenate";
    public static String RFCORDENANTE = "RFC/CURP Ordenate";
    public static String NOMBREBENEFICIARIO = "Nombre Benificiario";
    public static String CUENTABENEFICIARIO = "Cuenta Beneficiario";
    public static String TIPOCUENTABENEFICIARIO = "Tipo Cuenta Beneficiario";
    public static String RFCBENEFICIARIO = "RFC/CURP Beneficiario";
    /**
     * The second-beneficiary labels repeat the first group's wording with a trailing " 2", so
     * exact string comparisons must include that suffix.
     */
    public static String NOMBREBENEFICIARIO2 = "Nombre Benificiario 2";
    public static String CUENTABENEFICIARIO2 = "Cuenta Beneficiario 2";
    public static String TIPOCUENTABENEFICIARIO2 = "Tipo Cuenta Beneficiario 2";
    public static String RFCBENEFICIARIO2 = "RFC/CURP Beneficiario 2";
    public static String CONCEPTO = "Concepto Pago";
    public static String CONCEPTO2 = "Concepto Pago 2";
    public static String REFERENCIANUMERICA = "Referencia Numerica";
    
    public static String REFERENCIACOBRANZA = "Referencia Cobranza 1";
    
    /* Dependientes del Orden */
    public static String TIPOOPERACION = "Tipo Operacion";
    public static String CLAVEPAGO = "Clave para pago";
    public static String CLAVERASTREODEV = "Clave Rastreo Devolucion";
    public static String CAUSADEVOLUCION = "Causa Devolucion";
}
