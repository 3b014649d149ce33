/*
 * Holds the system user's series code as a shared constant.
 */
package spring.constantes;

public class GeneralConstante {

    public static final String SERIE_USUARIO_SISTEMA = "00";
}
