/*
 * String constants held as static final fields, each value a lower-case text with underscores
 * between words. The first four reuse the values "nombre", "puerto", "ip" and "contrasena", the
 * same strings as the plain WS_SERVER_ keys in ParametrosNombre.
 */
package constantes;

public class Constatantes {

    /*
     * Constantes para web service MCS
     */
    public final static String NOMBRE_WS_MCS = "nombre";
    public final static String PUERTO_WS_MCS = "puerto";
    public final static String IP_WS_MCS = "ip";
    public final static String CONTRASENA_WS_MCS = "contrasena";
    
    public final static String INSERTA_PAGOS_SUCURSAL  = "inserta_pagos_sucursal";
    
    public final static String CLAVE_PARTICIPANTE = "clave_participante";
    
    public final static String SALDO_ORDEN_ENTIDAD  = "saldo_orden_entidad";
    
    public final static String URL_REPORTE_LOGO_SPEI= "url_reporte_logo_spei";
    
    public final static String URL_REPORTE_LOGO_ENTIDAD  = "url_reporte_logo_entidad";
    public final static String CIERRE_APLICATIVO = "cierre_aplicativo";
}
