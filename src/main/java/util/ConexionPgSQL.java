package util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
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
     * @param query sentencia SQL, con un ? por parámetro
     * @param parametros valores de los ?, sin tipo (como un literal entre comillas)
     * @return resultado desplazable (scroll insensitive, solo lectura)
     * @throws SQLException si no hay conexión o la sentencia falla
     */
    public ResultSet tablaException(String query, Object... parametros) throws SQLException {
        String url = "jdbc:postgresql://" + dcbd.getIpHost() + ":" + dcbd.getPuerto() + "/" + dcbd.getNombreBD();
        Connection conexion = DriverManager.getConnection(url, dcbd.getUsuario(), Seguridad.desencripta(dcbd.getContrasena()));
        PreparedStatement st = conexion.prepareStatement(query, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
        for (int i = 0; i < parametros.length; i++) {
            st.setObject(i + 1, parametros[i], Types.OTHER);
        }
        return st.executeQuery();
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
