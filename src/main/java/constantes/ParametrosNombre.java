/*
 * Shared integer and string constants: data-type ids with matching names, order states, parameter
 * keys, image file names, direction codes, account types and process types. Several groups reuse
 * the same numbers, so a value only has meaning together with the group it was taken from.
 */
package constantes;

public class ParametrosNombre 
{
    // ID TIPO DE DATO
    public final static int ID_TIPO_PAGO = 1;
    public final static int ID_TIPO_CUENTA = 2;
    public final static int ID_TIPO_OPERACION = 3;
    public final static int ID_CAUSA_DEVOLUCION = 4;
    public final static int ID_TIPO_TRANSPASO = 5;
    public final static int ID_PARTICIPANTE = 6;
    public final static int ID_TIPO_PAGO_ES = 7;
    public final static int ID_ESTADO_PETICION = 8;
    public final static int ID_ESTADO_ORDEN = 9;
    public final static int ID_SALDOS = 10;
    public final static int ID_ENTIDAD = 11;
    public final static int ID_PLAZA = 12;
    public final static int ID_TIPO_SERVICIO = 13;
    
    // NOMBRE TIPO DE DATO
    public final static String NTC_TIPO_PAGO              = "TIPO PAGO";
    public final static String NTC_TIPO_CUENTA            = "TIPO CUENTA";
    public final static String NTC_TIPO_OPERACION         = "TIPO OPERACION";
    public final static String NTC_CAUSA_DEVOLUCION       = "CAUSA DEVOLUCION";
    public final static String NTC_TIPO_TRANSPASO         = "TIPO TRANSPASO";
    public final static String NTC_PARTICIPANTE           = "PARTICIPANTE";
    public final static String NTC_TIPO_PAGO_ES           = "TIPO PAGO ES";
    public final static String NTC_ESTADO_PETICION        = "ESTADO PETICION";
    public final static String NTC_ESTADO_ORDEN           = "ESTADO ORDEN";    
    public final static String NTC_ENTIDAD                = "ENTIDAD";    
    public final static String NTC_PLAZA                  = "PLAZA";    
    public final static String NTC_TIPO_SERVICIO          = "TIPO SERVICIO";    
    
    // ESTADOS
    public final static int PARAENVIAR      = 1;
    public final static int ENCOLADEENVIO   = 2;
    public final static int PORLIQUIDAR     = 3;
    public final static int LIQUIDADO       = 4;
    public final static int DETENIDO        = 5;
    public final static int CANCELADO       = 6;
    public final static int ABONADO         = 7;
    public final static int TODOS           = 8;
    public final static int PREABORTADO     = 9;
    public final static int ABORTADO        = 10;
    public final static int ACTUALIZADA     = 11;
    public final static int ELIMINADA       = 12;
    public final static int PREDEVUELLTO    = 13;
    public final static int DEVUELTO        = 14;
    public final static int PORDEVOLVER     = 15;
    public final static int DEVUELTOYABONADO = 16;
    public final static int DECLINADO       = 17;
    public final static int CONFIRMADO      = 18;
    
    // PARAMETROS
    public final static String CLABE_SUCURSAL_INICIO   = "clabe_sucursal_inicio";
    public final static String CLABE_SUCURSAL_FIN      = "clabe_sucursal_fin";
    public final static String DEBITO_SUCURSAL_INICIO  = "debito_sucursal_inicio";
    public final static String DEBITO_SUCURSAL_FIN     = "debito_sucursal_fin";
    public final static String CONT_REFERENCIA_NUMERICA= "cont_referencia_numerica";
    public final static String FECHA_OPERACION         = "fecha_operacion";
    public final static String ABONA_PAGO              = "abona_pago";
    public final static String COA_ACTIVO              = "coa_activo";
    
    /**
     * The BDWS_ keys hold prefixed names such as "ws_server_local_ip", whereas the WS_SERVER_ keys
     * further down hold only the bare suffix.
     */
    public final static String BDWS_SERVER_LOCAL_IP        = "ws_server_local_ip";
    public final static String BDWS_SERVER_LOCAL_PUERTO    = "ws_server_local_puerto";
    public final static String BDWS_SERVER_LOCAL_NOMBRE    = "ws_server_local_nombre";
    
    public final static String BDWS_SERVER_CS_IP        = "ws_server_cs_ip";
    public final static String BDWS_SERVER_CS_PUERTO    = "ws_server_cs_puerto";
    public final static String BDWS_SERVER_CS_NOMBRE    = "ws_server_cs_nombre";
    public final static String BDWS_SERVER_CS_CONTRASENA= "ws_server_cs_contrasena";
    
    public final static String WSDL_MCS_IP              = "wsdl_mcs_ip";
    public final static String WSDL_MCS_NOMBRE          = "wsdl_mcs_nombre";
    public final static String WSDL_MCS_PUERTO          = "wsdl_mcs_puerto";
    public final static String WSDL_MCS_CONTRASENA      = "wsdl_mcs_contrasena";
    
    /**
     * These three keys keep the mixed case of their field names, e.g. "IP_WS_CEP", so a
     * case-sensitive lookup must use that exact casing.
     */
    public final static String IP_WS_CEP                = "IP_WS_CEP";
    public final static String ws_puerto_CEP            = "ws_puerto_CEP";
    public final static String ws_nombre_CEP            = "ws_nombre_CEP";
    
    
    /**
     * LOCAL and CS share the values "ip", "puerto" and "nombre", so they cannot be told apart by
     * value; they also equal the matching keys in Constatantes.
     */
    public final static String WS_SERVER_LOCAL_IP        = "ip";
    public final static String WS_SERVER_LOCAL_PUERTO    = "puerto";
    public final static String WS_SERVER_LOCAL_NOMBRE    = "nombre";
    
    public final static String WS_SERVER_CS_IP        = "ip";
    public final static String WS_SERVER_CS_PUERTO    = "puerto";
    public final static String WS_SERVER_CS_NOMBRE    = "nombre";
    public final static String WS_SERVER_CS_CONTRASENA= "contrasena";
    
    public final static String IVA = "iva";
    
    public static int RESTA_DIGITO_VERIFICADOR = 10;
    
    /**
     * T_DEVOLUCION and T_TERCERO_TERCERO hold 0 and 1, the same numbers as TP_DEVOLUCIONES and
     * TP_TERCERO_A_TERCERO below.
     */
    public static int T_DEVOLUCION  = 0;
    public static int T_TERCERO_TERCERO = 1;

    // NOMBRE DE IMAGENES
    public final static String CORRECTO     = "correcto.png";
    public final static String INCORRECTO   = "incorrecto.png";
    public final static String REVISAR      = "revisar.png";
    public final static String PRECAUCION   = "precaucion.png";
    public final static String FLECHAENTRADA = "fechaEntrada.png";
    public final static String FLECHASALIDA = "fechaSalida.png";
    
    public static final int SUMA                  = 1;
    public static final int RESTA                 = 2;
    
    /**
     * SALDO_DEVOLUCION is text while SALDO_PORDEVOLVER is the number 3, not the order state
     * PORDEVOLVER, which is 15.
     */
    public static final String SALDO_DEVOLUCION    = "POR DEVOLVER";
    public static final int SALDO_PORDEVOLVER      = 3;
    
    /**
     * Every direction code has ME on one side, one code per direction; e.g. ME_A_MCS (1) and
     * MCS_A_ME (3) are the two directions between the same pair.
     */
    public final static int ME_A_MCS  = 1;
    public final static int MS_A_ME   = 2;
    public final static int MCS_A_ME  = 3;
    public final static int ME_A_MS   = 4;
    public final static int ME_A_MCEP = 5;
    public final static int MCEP_A_ME = 6;
    
    
    public final static int TIPOCUENTA_CLABE  = 40;
    public final static int TIPOCUENTA_DEBITO = 3;
    
    public final static String PRODUCCION       = "produccion";

    public final static String SEPARADOR= "-";
    
    // TIPO DE PROCESO
    public final static int TP_DEVOLUCIONES                         = 0;
    public final static int TP_TERCERO_A_TERCERO                    = 1;
    public final static int TP_TERCERO_A_VENTANILLA                 = 2;
    public final static int TP_TERCERO_A_TERCERO_VOSTRO             = 3;
    public final static int TP_TERCERO_A_PARTICIPANTE               = 4;
    public final static int TP_PARTICIPANTE_A_PARTICIPANTE          = 7;
    
    public final static int TP_TERCERO_A_TERCERO_FSW                = 8;
    public final static int TP_TERCERO_A_TERCERO_VOSTRO_FSW         = 9;
    
    
    public final static int TP_PARTICIPANTE_A_TERCERO               = 5;
    public final static int TP_PARTICIPANTE_A_TERCERO_VOSTRO        = 6;
    public final static int TP_PARTICIPANTE_A_TERCERO_FSW           = 10;
    public final static int TP_PARTICIPANTE_A_TERCERO_VOSTRO_FSW    = 11;
    public final static int TP_NOMINA                               = 12;
    public final static int TP_PAGO_FACTURA                         = 15;
    
    public final static int TP_DEVOLUCION_EXTEMPORANEA  = 16;
    
    public final static int TP_RETORNO                  = 17;
    public final static int TP_RETORNO_EXTEMPORANEO     = 18;
    public final static int TP_COBRO_SPEI               = 19;

    public final static int TP_RETORNO_ESPECIAL                  = 23;
    public final static int TP_RETORNO_EXTEMPORANEO_ESPECIAL     = 24;
    
    /**
     * The four _FSW types 8 to 11 each have a _CLS form at 25 to 28; 29 adds a _CLS form for
     * participant-to-participant, which has no plain _FSW constant.
     */
    public final static int TP_TERCERO_A_TERCERO_FSW_CLS                = 25;
    public final static int TP_TERCERO_A_TERCERO_VOSTRO_FSW_CLS         = 26;
    
    public final static int TP_PARTICIPANTE_A_TERCERO_FSW_CLS           = 27;
    public final static int TP_PARTICIPANTE_A_TERCERO_VOSTRO_FSW_CLS    = 28;
    
    public final static int TP_PARTICIPANTE_A_PARTICIPANTE_FSW_CLS      = 29;
    
    /**
     * TP_PAGO_POR_CELULAR (14) is declared last but falls between TP_NOMINA (12) and
     * TP_PAGO_FACTURA (15) by value.
     */
    public final static int TP_PAGO_POR_CELULAR                         = 14;
    
    /**
     * All three format ids hold 1, so comparisons cannot tell them apart.
     */
    public static final int FORMATOPAGO_ID = 1;
    public static final int FORMATOINDICE_ID = 1;
    public static final int FORMATOINDICE_PAGO_ID = 1;
    
    
    /**
     * TI_INDICE_CEP and TI_INDICE_FORMATO both hold 2, so a switch over these TI_ values can list
     * only one of them as a case label.
     */
    public static final int TI_INDICE_DEVOLUCION_EXT = 1;
    public static final int TI_INDICE_CEP = 2;
    
    public static final int TI_INDICE_COA = 3;
    
    public static final int TI_INDICE_FORMATO = 2;
    public static final int TI_INDICE_PRINCIPAL = 0;
    
    
}
