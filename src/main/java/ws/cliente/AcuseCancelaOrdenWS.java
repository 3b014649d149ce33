/*
 * Handles the acknowledgement of a payment cancellation. It prints the received folios and
 * balances, and when the state is 0 it marks the outgoing order as state 6 for the operation date
 * and refreshes the main window's entity balance table. The cancelled state is then recorded
 * through E_General, whatever state the acknowledgement carries.
 */
package ws.cliente;

import form.GeneralForm;
import form.OrdenForm;
import form.e.E_General;

import jd.JFPrincipal;

import modelo.ws.entrada.ACUSECANCELAPAGOWSModelo;

public class AcuseCancelaOrdenWS {

    private final ACUSECANCELAPAGOWSModelo acpws;

    public AcuseCancelaOrdenWS(ACUSECANCELAPAGOWSModelo acpws) {
        this.acpws = acpws;
    }

    public void acuseCancelaOrden() {
        imprimeCancelaOrden();
        if (acpws.getEstado() == 0) {
            OrdenForm.actualizaEstadoOrdenSalida(acpws.getFolioInstruccion(), acpws.getFolioOrden(), 6, GeneralForm.getFechaOperacion());
            JFPrincipal.reiniciaTablaSaldosEntidad();
        }
        // This runs for every acknowledgement state, not only for 0.
        E_General eg = new E_General();
        eg.insertaEstadoCancelado(acpws);
    }

    private void imprimeCancelaOrden() {
        System.out.println("--- ACUSECANCELA PAGO");
        System.out.println("ESTADO: " + acpws.getEstado());
        System.out.println("FOLIO INSTRUCCION: " + acpws.getFolioInstruccion());
        System.out.println("FOLIO ORDEN: " + acpws.getFolioOrden());
        // Requires getSaldos() to be non-null.
        System.out.println("SALDO GENERAL: " + acpws.getSaldos().getSaldoGeneral());
        System.out.println("SALDO PORDEVOLVER: " + acpws.getSaldos().getSaldoPorDevolver());
        System.out.println("SALDO TOTAL: " + acpws.getSaldos().getSaldoTotal());
    }

}
