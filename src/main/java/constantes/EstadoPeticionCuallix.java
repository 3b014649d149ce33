/*
 * Integer status codes for a request result: zero is OK and each failure is a distinct negative
 * number, so success can be tested by comparing against zero alone.
 */
package constantes;

public class EstadoPeticionCuallix 
{
    public final static int OK = 0;
    public final static int UsuarioNUll = -1;
    public final static int UsuarioIncorrecto = -2;
    public final static int ServicioNoDisponible = -3;
    public final static int ErrorSPEISOMA = -5;
    public final static int LongitudCLABENoValida = -10;
    public final static int BancoNoValido = -11;
    public final static int ClabeNoValida = -12;
    public final static int DepositoDuplicado = -13;
    public final static int ClaveRastreoNoValida = -21;
    public final static int EstadoYaAplicado = -23;
}
