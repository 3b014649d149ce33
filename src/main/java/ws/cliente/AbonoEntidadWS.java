/*
 * Receives a batch of incoming entity-payment orders and checks the caller's credential before
 * touching any of them. For each order it resolves the catalog entries and account holders, marks
 * the order as incoming with the current incoming balance, and stores it through
 * OrdenEntidadWS.guardaOrden with mode 4. Each order keeps its own result code in estadoAcuse. The
 * returned acuse carries the whole list plus a general state, which becomes 51 once any order gets
 * a positive result. Before returning, the general and per-order states are printed with their
 * catalog descriptions.
 */
package ws.cliente;

import dao.CuentahabienteDAO;

import form.GeneralForm;
import form.SaldoForm;
import form.catalogo.CausaDevolucionForm;
import form.catalogo.EntidadCatalogoForm;
import form.catalogo.EstadoPeticionForm;
import form.catalogo.ParticipanteForm;
import form.catalogo.TipoCuentaForm;

import java.util.List;

import modelo.general.CatalogoModelo;
import modelo.general.CuentaModelo;
import modelo.general.CuentahabienteModelo;
import modelo.general.OrdenEntidadModelo;
import modelo.general.SucursalModelo;
import modelo.ws.entrada.ACUSEABONOENTIDADWSModelo;

public class AbonoEntidadWS {

    public ACUSEABONOENTIDADWSModelo abonoEntidad(List<OrdenEntidadModelo> loe, String contrasena) {
        ACUSEABONOENTIDADWSModelo acuse = new ACUSEABONOENTIDADWSModelo();
        // A positive value from the credential check is an error code; it becomes the acuse state
        // and no order is processed.
        int validaCredencial = GeneralForm.validaCredencialMCS(contrasena);
        if (validaCredencial > 0) {
            acuse.setEstado(validaCredencial);
            return acuse;
        }
        int cont = 0;
        for (OrdenEntidadModelo o : loe) {
            // The incoming id is cleared to 0 before the order is saved, so no caller-supplied id
            // reaches guardaOrden.
            o.setOrdenEntidadId(0);
            llenaCatalogosOrden(o);
            OrdenEntidadWS ws1 = new OrdenEntidadWS();
            o.setEntrada(true);
            o.setSaldo(SaldoForm.getSaldoEntrada());
            // The result of guardaOrden is kept on each order and positive values are counted;
            // with three orders returning 0, 7 and 0, cont ends at 1 and the general state becomes
            // 51.
            int res = ws1.guardaOrden(o, 4);
            o.setEstadoAcuse(res);
            if (res > 0) {
                cont++;
            }
        }
        acuse.setlOrdenEntidad(loe);
        // When cont stays 0, the acuse state is left at the value a new acuse starts with.
        if (cont > 0) {
            acuse.setEstado(51);
        }
        imprimeEstadoAcuse(acuse);
        return acuse;
    }

    /**
     * Imprime el estado del acuse
     *
     * @param acuse
     */
    private void imprimeEstadoAcuse(ACUSEABONOENTIDADWSModelo acuse) {
        List<OrdenEntidadModelo> lo = acuse.getlOrdenEntidad();
        // Each state code, general and per order, is looked up in the request-state catalog so its
        // key and description can be printed.
        CatalogoModelo c = EstadoPeticionForm.buscaCatalogoClave(acuse.getEstado());
        String estado = "(" + c.getClave() + ")   " + c.getDescripcion();
        System.out.println("Estado GENERAL: " + estado);

        for (OrdenEntidadModelo o : lo) {
            c = EstadoPeticionForm.buscaCatalogoClave(o.getEstadoAcuse());
            estado = "(" + c.getClave() + ")   " + c.getDescripcion();
            System.out.println("Identificador: " + o.getIdentificador() + "  Estado: " + estado);
        }
    }

    /**
     * Busca los catalogos propios de la orden de entidad
     *
     * @param o
     */
    private void llenaCatalogosOrden(OrdenEntidadModelo o) {
        CatalogoModelo ccdev = null;
        // A missing return cause stays null; a present one is replaced by the full catalog entry
        // found by its key.
        if (o.getCauseDevolucion() != null) {
            ccdev = CausaDevolucionForm.buscaCatalogoClave(o.getCauseDevolucion().getClave());
        }
        o.setCauseDevolucion(ccdev);

        CuentahabienteModelo ch_ben = llenaCatalogoCuentahabiente(o.getCuentahabienteBeneficiario());
        CuentahabienteModelo ch_ord = llenaCatalogoCuentahabiente(o.getCuentahabienteOrdenante());
        // The ordering account takes its participant and account type from the beneficiary's
        // resolved account, so both holders must be resolved first and neither may be null.
        ch_ord.getCuenta().setParticipante(ch_ben.getCuenta().getParticipante());
        ch_ord.getCuenta().setTipoCuenta(ch_ben.getCuenta().getTipoCuenta());
        o.setCuentahabienteBeneficiario(ch_ben);
        o.setCuentahabienteOrdenante(ch_ord);

        // Only the keys of the incoming entity objects are used; the objects themselves are
        // swapped for the catalog entries.
        CatalogoModelo entidadBen = EntidadCatalogoForm.buscaCatalogoClave(o.getEntidadBeneficiario().getClave());
        CatalogoModelo entidadOrd = EntidadCatalogoForm.buscaCatalogoClave(o.getEntidadOrdenante().getClave());
        o.setEntidadBeneficiario(entidadBen);
        o.setEntidadOrdenante(entidadOrd);
        o.setEntrada(true);
        // This runs last because it reads the beneficiary's account type after that type has been
        // resolved above.
        defineSucursal(o);
    }

    /**
     * Reasigna los valores del catalogo de la clase cuentahabiente
     *
     * @param c
     * @return
     */
    private CuentahabienteModelo llenaCatalogoCuentahabiente(CuentahabienteModelo c) {
        CuentahabienteDAO dao1 = new CuentahabienteDAO();
        // If a holder is already stored under the account number, it replaces the incoming holder
        // entirely. Otherwise the incoming holder is kept and only its account type and
        // participant are resolved.
        CuentahabienteModelo ch_local = dao1.getCuehtahabiente(c.getCuenta().getNumero());
        if (ch_local == null) {
            CatalogoModelo tcf = TipoCuentaForm.buscaCatalogoClave(c.getCuenta().getTipoCuenta().getClave());
            c.getCuenta().setTipoCuenta(tcf);
            // A new holder gets the local participant key from GeneralForm, not one sent by the
            // caller.
            CatalogoModelo participanteO = ParticipanteForm.buscaCatalogoClave(GeneralForm.getClaveParticipante());
            c.getCuenta().setParticipante(participanteO);
            return c;
        } else {
            return ch_local;
        }
    }

    /**
     * Obtiene la sucursal si la cuenta es Clabe
     *
     * @param o
     */
    private void defineSucursal(OrdenEntidadModelo o) {
        CuentahabienteModelo ch = o.getCuentahabienteBeneficiario();
        CuentaModelo c = ch.getCuenta();
        String numeroCuenta = c.getNumero();
        // Only account-type key 40 derives a branch from the account number, via
        // OrdenesWS.defineSucursalCLABE; any other key leaves the order's sucursal as it was.
        switch (c.getTipoCuenta().getClave()) {
            case 40:
                SucursalModelo suc = OrdenesWS.defineSucursalCLABE(numeroCuenta);
                o.setSucursal(suc);
                break;
        }
    }

    /**
     * main de prueba
     *
     * @param args
     */
    public static void main(String[] args) {
        String cuenta = "642180991846906299";
    }
}
