package util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import modelo.general.DatosConexionBD;

/**
 * Conexión JDBC a la base de datos SQL Server de una sucursal.
 */
public class ConexionSqlServer {

    private final DatosConexionBD dcbd;
    private Connection conexion;

    /**
     * @param dcbd datos de conexión (contraseña guardada con Seguridad.encripta)
     */
    public ConexionSqlServer(DatosConexionBD dcbd) {
        this.dcbd = dcbd;
    }

    /**
     * Ejecuta la consulta; el resultado se lee mientras no se llame a
     * {@link #cerrar()}.
     *
     * @param query sentencia SQL
     * @return resultado desplazable (scroll insensitive, solo lectura)
     * @throws SQLException si no hay conexión o la sentencia falla
     */
    public ResultSet tablaException(String query) throws SQLException {
        // encrypt=false: sin TLS, como los controladores anteriores a mssql-jdbc 10
        String url = "jdbc:sqlserver://" + dcbd.getIpHost() + ":" + dcbd.getPuerto()
                + ";databaseName=" + dcbd.getNombreBD() + ";encrypt=false";
        conexion = DriverManager.getConnection(url, dcbd.getUsuario(), Seguridad.desencripta(dcbd.getContrasena()));
        Statement st = conexion.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
        return st.executeQuery(query);
    }

    /**
     * Cierra la conexión (y con ella el resultado).
     *
     * @throws SQLException
     */
    public void cerrar() throws SQLException {
        conexion.close();
    }
}
