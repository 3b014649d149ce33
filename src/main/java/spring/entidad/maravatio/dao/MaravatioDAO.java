/*
 * Builds PostgreSQL statements, mostly calls to server-side spei_* functions, and runs each one
 * through a new ConexionPgSQL made from the connection data given to the constructor. The
 * ResultSet goes straight back to the caller. Every public method follows the same steps: replace
 * the shared query buffer, append the statement text, create the connection helper, then execute.
 * Text arguments placed inside quotes pass through escapaLiteral. Two values are bound to a
 * placeholder instead, and a few strings are spliced in unchanged. No call order between methods
 * is required.
 */
package spring.entidad.maravatio.dao;

import java.sql.ResultSet;
import java.sql.SQLException;

import modelo.general.DatosConexionBD;

import util.ConexionPgSQL;

public class MaravatioDAO {
    /**
     * Connection settings reused by every method; each call builds its own ConexionPgSQL from
     * them.
     */
    private final DatosConexionBD dcbd;
    /**
     * Scratch buffer replaced at the start of every method, so after a call it holds only the last
     * statement built.
     */
    private StringBuilder query;
    
    public MaravatioDAO(DatosConexionBD dcbd){
        this.dcbd = dcbd;
    }
    
    /**
     * Doubles each single quote so the value can sit inside a '...' SQL literal, e.g. O'Neil
     * becomes O''Neil. A null comes back as null, which StringBuilder appends as the text null,
     * giving the literal 'null' rather than SQL NULL.
     */
    private static String escapaLiteral(String valor){
        return valor == null ? null : valor.replace("'", "''");
    }
     
    /**
     * Runs select version() as a connectivity check; a failure reaches the caller as the
     * SQLException.
     */
    public ResultSet spei_sps_valida_conexion() throws SQLException{
        ResultSet rs = null;
        query = new StringBuilder();
        query.append("select * from version();");
        
        ConexionPgSQL cpgsql = new ConexionPgSQL(dcbd);
        rs = cpgsql.tablaException(query.toString());
        
        return rs;
    }
    
    /**
     * Short form of the status call that fills the last two arguments with the fixed values '00'
     * and 'f'. For claveRastrep ABC and estado 2 the text is select * from
     * spei_spi_estado_pago('ABC',2,'00', 'f');
     */
    public ResultSet spei_spi_estado_pago(String claveRastrep, int estado) throws SQLException{
        ResultSet rs = null;
        
        query = new StringBuilder();
        query.append("select * from spei_spi_estado_pago('").append(escapaLiteral(claveRastrep)).append("',").append(estado).append(",'00', 'f');");
        
        ConexionPgSQL cpgsql = new ConexionPgSQL(dcbd);
        rs = cpgsql.tablaException(query.toString());
        
        return rs;
    }
    
    /**
     * The boolean is appended unquoted as true or false. Serie is escaped and quoted, so a null
     * serie is sent as 'null'.
     */
    public ResultSet spei_spi_estado_pago(String claveRastreo, int estadoPago,  String serie, boolean entrada) throws SQLException{
        query = new StringBuilder();
        query.append("select * from spei_spi_estado_pago('").append(escapaLiteral(claveRastreo)).append("',").append(estadoPago).append(", '").append(escapaLiteral(serie)).append("',").append(entrada).append(");");
        ConexionPgSQL cpgsql = new ConexionPgSQL(dcbd);
        ResultSet rs = cpgsql.tablaException(query.toString());
        return rs;
    }
    
    /**
     * The statement calls spei_spi_estado_pago_folio. Folio and estado go in as bare integers, and
     * only serie is quoted.
     */
    public ResultSet spei_spi_estado_folio_orden(int folio, int estado, String serie) throws SQLException{
        query = new StringBuilder();
        query.append("select * from spei_spi_estado_pago_folio(").append(folio).append(",").append(estado).append(",'").append(escapaLiteral(serie)).append("');");
        ConexionPgSQL cpgsql = new ConexionPgSQL(dcbd);
        ResultSet rs = cpgsql.tablaException(query.toString());
        return rs;
    }
    
    /**
     * Insertar el folio de la orden
     */
    public ResultSet spei_spu_pago_folio (String claveRastreo, int estado, String serie, int folioOrden, int folioInstruccion) throws SQLException{
        // Calls spei_spu_pago_folio_cver with five arguments in this order: quoted claveRastreo,
        // estado, quoted serie, folioOrden, folioInstruccion.
        query = new StringBuilder();
        query.append("select * from spei_spu_pago_folio_cver('").append(escapaLiteral(claveRastreo)).append("',").append(estado).append(",'").append(escapaLiteral(serie)).append("',").append(folioOrden).append(",").append(folioInstruccion).append(");");
        ConexionPgSQL cpgsql = new ConexionPgSQL(dcbd);
        ResultSet rs = cpgsql.tablaException(query.toString());
        return rs;
    }
    
    public ResultSet spei_spi_pagos(String generales, String datosPagos, String serieUsuario, int entrada) throws SQLException{
        query = new StringBuilder();
        // generales, datosPagos and serieUsuario are appended without quotes or escaping, so each
        // must already be a complete SQL expression the function accepts. Entrada is an int here,
        // not a boolean.
        query.append("select * from spei_spi_pagos(").append(generales).append(",").append(datosPagos).append(",").append(serieUsuario).append(",").append(entrada).append(");");
        ConexionPgSQL cpgsql = new ConexionPgSQL(dcbd);
        ResultSet rs = cpgsql.tablaException(query.toString());
        return rs;
    }    
    
    public ResultSet spei_datos_conexion_bd_matriz() throws SQLException{
        query = new StringBuilder();
        
        query.append("select * from spei_datos_conexion_bd_matriz();");
        
        ConexionPgSQL cpgsql = new ConexionPgSQL(dcbd);
        ResultSet rs = cpgsql.tablaException(query.toString());
        
        return rs;
    }
    
    public ResultSet spei_spi_movi_bancos_uf(String fecha) throws SQLException{
        query = new StringBuilder();
        query.append("select * from spei_spi_movi_bancos_uf(?);");
        ConexionPgSQL cpgsql = new ConexionPgSQL(dcbd);
        // fecha is handed to tablaException separately to fill the ? placeholder instead of being
        // written into the statement text.
        ResultSet rs = cpgsql.tablaException(query.toString(), fecha);
        
        return rs;
    }
    
    public ResultSet spei_sps_numero_pago(String fecha) throws SQLException{
        query = new StringBuilder();
        query.append("select * from spei_sps_numero_pago('").append(escapaLiteral(fecha)).append("');");
        ConexionPgSQL cpgsql = new ConexionPgSQL(dcbd);
        ResultSet rs = cpgsql.tablaException(query.toString());
        return rs;
    }
    
    public ResultSet spei_sps_sucursal() throws SQLException{
        ResultSet rs = null;
        query = new StringBuilder();
        // Reads the branch catalogue table directly and leaves out the row whose sucursalid is 13.
        query.append("select * from catalogo_sucursales where sucursalid <> 13;");
        
        ConexionPgSQL cpgsql = new ConexionPgSQL(dcbd);
        rs = cpgsql.tablaException(query.toString());
        
        return rs;
    }
    
    public ResultSet spei_sps_sucursa_numero_debito(String numeroDebito) throws SQLException{
        ResultSet rs = null;
        query = new StringBuilder();
        query.append("select * from spei_sps_sucursa_numero_debito('").append(escapaLiteral(numeroDebito)).append("')");
        
        ConexionPgSQL cpgsql = new ConexionPgSQL(dcbd);
        rs = cpgsql.tablaException(query.toString());
        
        return rs;
    }
    
    /**
     * Lists tracking keys of payments with entrada = false and estado_pago_speiid 1 or 3 on one
     * day. fecha_hora is cast to date so the time of day is ignored, and fecha must be text
     * PostgreSQL reads as a date.
     */
    public ResultSet getPagosNoLiquidados(String fecha) throws SQLException{
        ResultSet rs = null;
        query = new StringBuilder();
        query.append(
                new StringBuilder()
                        .append("select clave_rastreo \n")
                        .append("\tfrom vw_spei_pago_general \n")
                        .append("\twhere fecha_hora::date = '").append(escapaLiteral(fecha)).append("' \n")
                        .append("\t\tand entrada = false \n")
                        .append("\t\tand estado_pago_speiid in (1,3);")
                        .toString()
        );
        
        ConexionPgSQL cpgsql = new ConexionPgSQL(dcbd);
        rs = cpgsql.tablaException(query.toString());
        
        return rs;
    }  
    
    public ResultSet sincronizaEstadoPago(String obj) throws SQLException{
        query = new StringBuilder();
        // obj becomes the whole argument list of spei_spi_estado_sincroniza, unquoted, so it must
        // already be valid SQL.
        query.append("select * from spei_spi_estado_sincroniza(").append(obj).append(");");
        
        ConexionPgSQL cpgsql = new ConexionPgSQL(dcbd);
        ResultSet rs = cpgsql.tablaException(query.toString());
        
        return rs;
    }
        
    public ResultSet spei_spi_estado_masivo(String obj) throws SQLException{
        query = new StringBuilder();
        // Same raw splice as sincronizaEstadoPago, but against spei_spi_estado_masivo.
        query.append("select * from spei_spi_estado_masivo(").append(obj).append(");");
        ConexionPgSQL cpgsql = new ConexionPgSQL(dcbd);
        ResultSet rs = cpgsql.tablaException(query.toString());
        
        return rs;
    }
    
    public ResultSet spei_spu_actualiza_contrasena_sucursal(String contrasena) throws SQLException{
        query = new StringBuilder();
        query.append("select * from spei_spu_actualiza_contrasena_sucursal(?);");
        
        // The password travels as the bound value for the ? placeholder, never inside the
        // statement text.
        ResultSet rs = new ConexionPgSQL(dcbd).tablaException(query.toString(), contrasena);
        
        return rs;
    }
    
}
