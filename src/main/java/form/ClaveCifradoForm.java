package form;

import dao.ClaveCifradoDAO;

import modelo.general.ClaveCifradoWSModelo;

/**
 * Form para administrar la clave de cifrado (AES) acordada con el MCS.
 */
public class ClaveCifradoForm {

    /**
     * Guarda la clave de cifrado como la ultima del dia; las anteriores de la
     * misma fecha dejan de ser la ultima.
     *
     * @param ccm clave de cifrado (clave simetrica y vector de inicio cifrados con la clave local).
     * @return true si se guardó correctamente.
     */
    public boolean insertaClaveCifrado(ClaveCifradoWSModelo ccm) {
        ClaveCifradoDAO dao = new ClaveCifradoDAO();
        return dao.guardaClave(ccm);
    }
}
