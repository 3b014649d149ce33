package form;

import dao.ResultadoDAO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import modelo.general.Resultado;
import modelo.general.Valor;

import util.Util;

/**
 * Clase que obtiene el resultado de las peticiones y las guarda en la tabla
 * General.resultado
 *
 */
public class ResultadoForm {

    /**
     * Método Inserta el resultado de las peticiones de consulta en la tabla
     * General.resultado
     *
     * @param rs Objeto ResultSet
     * @throws SQLException
     */
    public static void insertaResultado(ResultSet rs) throws SQLException {
        // One timestamp is taken before the loop, so every row of a call gets the same date and
        // time.
        Date fechaHora = new Date();
        // Rewinds the cursor so every row is read even if the caller already moved it; this needs
        // a scrollable ResultSet.
        rs.beforeFirst();
        List<Resultado> lResultado = new ArrayList<>();
        List<Object[]> res = Util.generaTabla(rs);
        for (Object[] re : res) {
            String[] r = new String[re.length];

            Resultado resultado = new Resultado();
            resultado.setFecha(fechaHora);
            resultado.setHora(fechaHora);
            List<Valor> lValor = new ArrayList<>();
            for (int i = 0; i < r.length; i++) {
                Valor v = new Valor();
                String campo = "";
                // Null cells are stored as empty strings, keeping one value per column in column
                // order.
                if (re[i] != null) {
                    campo = re[i].toString();
                }
                v.setCampo(campo);
                lValor.add(v);
            }
            resultado.setlValor(lValor);
            lResultado.add(resultado);
        }
        ResultadoDAO.insertaResultado(lResultado);
    }

    /**
     * Método que obtiene la lista de resultados a partir de la fecha
     *
     * @param fecha String
     * @return List
     */
    public List<Resultado> listResultado(String fecha) {
        ResultadoDAO dao1 = new ResultadoDAO();
        return dao1.listResultado(fecha);
    }
}
