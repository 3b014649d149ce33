package form;

import dao.ComisionDAO;

import java.util.List;

import modelo.general.ComisionModelo;

/**
 * Form para la administración de las comisiones por monto.
 */
public class ComisionForm {

    /**
     * Lista las comisiones ordenadas por monto límite.
     *
     * @return lista de comisiones
     */
    public static List<ComisionModelo> getlComision() {
        return ComisionDAO.listaComision();
    }

    /**
     * Guarda (opc 1 alta, 2 actualización) o elimina (opc 3) una comisión.
     *
     * @param comision comisión
     * @param opc operación
     * @return true si se realizó la operación
     */
    public static boolean crudComision(ComisionModelo comision, int opc) {
        ComisionDAO dao = new ComisionDAO();
        return dao.crudComision(comision, opc);
    }
}
