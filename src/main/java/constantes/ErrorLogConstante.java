/*
 * Integer codes in two groups, destinations and levels. Both groups start at 1, so an int alone
 * does not show which group it came from.
 */
package constantes;

public class ErrorLogConstante 
{

    /* Destinos */
    public final static int ERROR_BD_ME = 1;
    public final static int ERROR_BD_MS = 2;
    public final static int ERROR_BD_MCS = 3;
    public final static int ERROR_BD_MSW = 4;
    public final static int ERROR_JAVA_WEB_SERVICE = 10;
    public final static int ERROR_JAVA_VALIDACION = 11;
    public final static int ERROR_JAVA = 12;

    /* Niveles */
    public final static int NIVEL_BAJO = 1;
    public final static int NIVEL_MEDIO = 2;
    public final static int NIVEL_ALTO = 3;
    
    
}
