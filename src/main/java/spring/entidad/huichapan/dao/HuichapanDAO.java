/*
 * Runs statements on SQL Server through ConexionSqlServer, using the connection data given to the
 * constructor. It can run a version query to test the connection, or call the Ahorros_SPEI
 * procedure with a single text argument. valida_conexion and insertaMovimiento each open a new
 * connection, run tablaException, call cerrar and then return the ResultSet.
 */
package spring.entidad.huichapan.dao;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import modelo.general.DatosConexionBD;

import util.ConexionSqlServer;

public class HuichapanDAO {

    private StringBuilder query;
    private DatosConexionBD dcbd;

    public HuichapanDAO(DatosConexionBD dcbd) {
        this.dcbd = dcbd;
    }

    /**
     * Any SQLException from opening the connection or running the query reaches the caller;
     * HuichapanForm.validaConexionBDSucursal relies on this to decide whether the connection
     * works.
     */
    public ResultSet valida_conexion() throws SQLException {
        query = new StringBuilder();
        query.append("select @@version;");
        ConexionSqlServer cpgsql = new ConexionSqlServer(dcbd);
        ResultSet rs = cpgsql.tablaException(query.toString());
        cpgsql.cerrar();
        return rs;
    }

    /**
     * A null cadena goes through StringBuilder.append as the text null, so the procedure receives
     * the word null as its argument.
     */
    public ResultSet insertaMovimiento(String cadena) throws SQLException {
        query = new StringBuilder();
        // las comillas simples se duplican para no romper el literal de SQL
        query.append(" Ahorros_SPEI '")
                .append(cadena == null ? null : cadena.replace("'", "''"))
                .append("'");
        ConexionSqlServer cpgsql = new ConexionSqlServer(dcbd);
        ResultSet rs = cpgsql.tablaException(query.toString());
        cpgsql.cerrar();
        return rs;
    }

    public static void main(String[] args) {
        HuichapanDAO dao = new HuichapanDAO(null);
        dao.inserta();
    }
    
    /**
     * Calls the procedure with a fixed record and prints the first four columns of each returned
     * row. An SQLException is logged at SEVERE and not rethrown.
     */
    public void inserta (){
        try {
            ConexionSqlServer cpgsql = new ConexionSqlServer(dcbd);
            ResultSet rs = cpgsql.tablaException("Ahorros_SPEI '642297001000000021      000000100      2330604      1234567      AFIRME      PRUEBAS      USU_SPEI';");
            while (rs.next()) {
                System.out.println("CodigoResp: " + rs.getString(1) + "   " + rs.getString(2) + "  " + rs.getString(3) + "  " + rs.getString(4));
            }
        } catch (SQLException ex) {
            Logger.getLogger(HuichapanDAO.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
