package util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Level;
import java.util.logging.Logger;

import modelo.general.DatosConexionBD;

/**
 * Conexión JDBC a la base de datos PostgreSQL de una sucursal.
 */
public class ConexionPgSQL {

    private final DatosConexionBD dcbd;

    /**
     * @param dcbd datos de conexión (contraseña guardada con Seguridad.encripta)
     */
    public ConexionPgSQL(DatosConexionBD dcbd) {
        this.dcbd = dcbd;
    }

    /**
     * Ejecuta la consulta.
     *
     * @param query sentencia SQL
     * @return resultado desplazable (scroll insensitive, solo lectura)
     * @throws SQLException si no hay conexión o la sentencia falla
     */
    public ResultSet tablaException(String query) throws SQLException {
        String url = "jdbc:postgresql://" + dcbd.getIpHost() + ":" + dcbd.getPuerto() + "/" + dcbd.getNombreBD();
        Connection conexion = DriverManager.getConnection(url, dcbd.getUsuario(), Seguridad.desencripta(dcbd.getContrasena()));
        Statement st = conexion.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
        return st.executeQuery(query);
    }

    /**
     * Ejecuta la consulta de la comparación de pagos.
     *
     * @param query sentencia SQL
     * @return resultado, o null si no hay conexión o la sentencia falla
     */
    public ResultSet tablaExceptionComparaPagos(String query) {
        try {
            return tablaException(query);
        } catch (SQLException ex) {
            Logger.getLogger(ConexionPgSQL.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }
}
