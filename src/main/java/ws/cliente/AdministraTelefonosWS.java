/*
 * Adds or updates a phone number tied to a branch and a client number after validating the branch,
 * then maps the outcome to a request-state code and its catalog description.
 */
package ws.cliente;

import dao.AdministraTelefonosDAO;

import form.AdministraTelefonosForm;
import form.GeneralForm;
import form.SucursalForm;
import form.catalogo.EstadoPeticionForm;

import modelo.general.AdministraTelefonosModelo;
import modelo.general.SucursalModelo;
import modelo.ws.entrada.ACUSEADMINISTRATELEFONOSWSModelo;

public class AdministraTelefonosWS {

    /**
     * Modifica el telefono de alguna cuenta sea de entrada o salida
     *
     * @param sucursal
     * @param telefono
     * @param telefono1
     * @param accion
     * @param numerocliente
     * @return
     */
    public ACUSEADMINISTRATELEFONOSWSModelo insertaTelefonos(SucursalModelo sucursal, String telefono, String telefono1, int accion, String numerocliente) {
        // accion 1 inserts telefono for the branch. Any other value looks up the existing telefono
        // for numerocliente and replaces it with telefono1, and accion is also passed through to
        // the DAO.
        ACUSEADMINISTRATELEFONOSWSModelo acuse = new ACUSEADMINISTRATELEFONOSWSModelo();
        int res = GeneralForm.validaSucursal(sucursal);
        boolean est = false;
        if (res > 0) {
            acuse.setEstado(res);
            return acuse;
        }
        AdministraTelefonosModelo atm = new AdministraTelefonosModelo();
        AdministraTelefonosForm atf = new AdministraTelefonosForm();
        if (accion == 1) {
            atm.setTelefono(telefono);
            // The branch is re-read by its CLABE number parsed as an int, so a non-numeric number
            // throws NumberFormatException.
            int numeroClabe = Integer.parseInt(sucursal.getNumeroClabe());
            sucursal = SucursalForm.buscaSucursalNumeroClabe(numeroClabe);
            atm.setSucursal(sucursal);
            atm.setNumerocliente(numerocliente);
            AdministraTelefonosDAO atd = new AdministraTelefonosDAO();
            est = atd.crudTelefonosSucursal(atm, accion);
        } else {
            atm = atf.buscaTelefono(telefono, numerocliente);
            if (atm != null) {
                atm.setTelefono(telefono1);
                int numeroClabe = Integer.parseInt(sucursal.getNumeroClabe());
                sucursal = SucursalForm.buscaSucursalNumeroClabe(numeroClabe);
                atm.setSucursal(sucursal);
                AdministraTelefonosDAO atd = new AdministraTelefonosDAO();
                est = atd.crudTelefonosSucursal(atm, accion);
            }
        }
        if (est) {
            boolean res1 = GeneralWS.isActivoServidor();
            if (res1) {
                if (acuse.getEstado() != 0) {
                    AdministraTelefonosForm.eliminaTelefono(telefono);
                }
            } else {
                // A successful change with no active server is answered with 9.
                acuse.setEstado(9);
            }
        } else if (!est && atm == null && accion == 2) {
            acuse.setEstado(112);
        } else if (!est && accion == 2) {
            acuse.setEstado(113);
        } else {
            acuse.setEstado(114);
        }
        // The description comes from the request-state catalog for the final state. That state
        // stays at its initial value when a successful change finds the server active.
        String descripcion = EstadoPeticionForm.buscaCatalogoClave(acuse.getEstado()).getDescripcion();
        acuse.setDescripcion(descripcion);
        return acuse;
    }

}
