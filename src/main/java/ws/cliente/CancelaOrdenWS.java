/*
 * Cancels outgoing payment orders in three ways. cancelOrden validates the branch, refuses in
 * contingency mode and finds today's order by its folios; if the order is in state 3 and the
 * server is active, it stores a cancel request, and any other state gets 52 plus a local cancelled
 * record. cancelaOrdenPorLiquidad stores a request for every order of each state-3 instruction on
 * the operation date whose topology is 'T'. cancelaOrdenes works for contingency: it finds an
 * order by tracking key and date and, in state 3, records a contingency cancellation and sets the
 * order to state 6.
 */
package ws.cliente;

import dao.OrdenDAO;

import form.GeneralForm;
import form.OrdenForm;
import form.ParametrosForm;
import form.PeticionForm;
import form.catalogo.EstadoOrdenForm;
import form.e.E_General;

import java.util.List;

import modelo.general.CatalogoModelo;
import modelo.general.InstruccionModelo;
import modelo.general.OrdenModelo;
import modelo.general.SucursalModelo;
import modelo.ws.entrada.ACUSECANCELAORDENWSModelo;
import modelo.ws.entrada.ACUSECANCELAPAGOWSModelo;

import util.Util;

public class CancelaOrdenWS {

    public CancelaOrdenWS() {
    }

    /**
     * Inicio de orden de cancelacion de pago de salida con folio de orden
     *
     * @param folioOrden
     * @param folioInstruccion
     * @param sucursal
     * @return
     */
    public ACUSECANCELAPAGOWSModelo cancelOrden(int folioOrden, int folioInstruccion, SucursalModelo sucursal) {
        ACUSECANCELAPAGOWSModelo acp = new ACUSECANCELAPAGOWSModelo();
        int res = GeneralForm.validaSucursal(sucursal);
        if (res > 0) {
            acp.setEstado(res);
            return acp;
        }
        // Contingency mode is checked before any lookup, so in that mode even an unknown folio
        // returns 129.
        if (ParametrosForm.modoCoaActivo()) {
            acp.setEstado(129);//modo contingencia activo
            return acp;
        }

        GeneralWS.imprimePeticion(false, "cancelOrden(int folioOrden, int folioInstruccion)");
        acp.setFolioInstruccion(folioInstruccion);
        acp.setFolioOrden(folioOrden);
        // The lookup uses the current system date, not the operation date from GeneralForm.
        InstruccionModelo instruccion = OrdenDAO.getPagosSalida(Util.getFechaActual_yyyymmdd(), folioInstruccion, folioOrden);
        if (instruccion == null) {
            acp.setEstado(57);
        } else {
            //Obtenemos el estado actual de la orden
            CatalogoModelo estado = instruccion.getlOrden().get(0).getM_EstadoPago();
            // Only state 3 goes on to a cancel request. For example, an order already at state 6
            // gets 52 and a local cancelled record with its folios and today's date, and the
            // server is not contacted.
            if (3 != estado.getClave()) {
                acp.setEstado(52);

                ACUSECANCELAPAGOWSModelo acpws = new ACUSECANCELAPAGOWSModelo();
                acpws.setFolioInstruccion(folioInstruccion);
                acpws.setFolioOrden(folioOrden);
                acpws.setFecha(Util.getFechaActual_yyyymmdd());
                E_General eg = new E_General();
                eg.insertaEstadoCancelado(acpws);
                return acp;
            }
            if (!GeneralWS.isActivoServidor()) {//No se encuentra conexion con el servidor
                acp.setEstado(55);
            } else {
                // A cancel request of kind 7 is stored and printed through PeticionForm, and the
                // acuse then reports 0.
                PeticionForm.guardaImprimePeticion(7 /*cancelaOrden*/, 1 /*msg*/, 1 /*peticion*/, 0, null);
                acp.setEstado(0);//Es correcto
            }
        }
        return acp;
    }

    /**
     * Cancela las ordenes de salida en estado 3 con topologia T de la fecha de operacion
     */
    public void cancelaOrdenPorLiquidad() {
        CatalogoModelo ceo = EstadoOrdenForm.buscaCatalogoClave(3);
        // Every instruction of the operation date in state 3 is fetched, but only those with
        // topology 'T' are processed.
        List<InstruccionModelo> li = OrdenDAO.getPagosSalidaEstado(GeneralForm.getFechaOperacion(), ceo);
        InstruccionModelo i;
        int cont = 10;
        List<OrdenModelo> lo;
        OrdenModelo o;
        for (InstruccionModelo ji : li) {
            i = ji;
            if (i.getTopologia() != 'T') {
                continue;
            }
            ACUSECANCELAPAGOWSModelo acp = new ACUSECANCELAPAGOWSModelo();

            // The contingency check sits inside the loop, so it runs only once a 'T' instruction
            // is reached. When the mode is active, the whole method stops with a message and later
            // instructions are left untouched.
            if (ParametrosForm.modoCoaActivo()) {
                Util.mensaje("No se puede realizar esta operación en modo contigencia.", 1);
                return;
            }
            lo = i.getlOrden();
            // Each order of the instruction stores one cancel request when the server is active;
            // when it is not, nothing is stored for that order.
            for (int j = 0, z = 1; j < lo.size(); j++, z++) {
                o = lo.get(j);
                System.out.println("Folio Instruccion: " + i.getFolioInstruccion() + "   Foio Orden: " + o.getFolioOrden() + "   CVR Ras:" + o.getClaveRastreo());
                GeneralWS.imprimePeticion(false, "cancelOrden(int folioOrden, int folioInstruccion)");
                acp.setFolioInstruccion(i.getFolioInstruccion());
                acp.setFolioOrden(o.getFolioOrden());
                if (GeneralWS.isActivoServidor()) {
                    PeticionForm.guardaImprimePeticion(7 /*cancelaOrden*/, 1 /*msg*/, 1 /*peticion*/, 0, null);
                    acp.setEstado(0);//Es correcto
                } else {
                    acp.setEstado(55);
                }
            }
        }
    }

    /**
     * Secuencia de rechazo en modo contingencia
     *
     * @param claveRastreo
     * @param fecha
     * @param contrasena
     * @return
     */
    public ACUSECANCELAORDENWSModelo cancelaOrdenes(String claveRastreo, String fecha, String contrasena) {
        ACUSECANCELAORDENWSModelo acpc = new ACUSECANCELAORDENWSModelo();
        int validaCredencial = 0;
        try {
            // An exception from the credential check is answered with 54 instead of propagating.
            validaCredencial = GeneralForm.validaCredencialMCS(contrasena);
            acpc.setEstado(validaCredencial);
        } catch (Exception e) {
            acpc.setEstado(54);
            return acpc;
        }
        // Any nonzero result, including a negative one, stops the method.
        if (validaCredencial != 0) {
            acpc.setEstado(validaCredencial);
            return acpc;
        }
        // Here the order is found by tracking key and the given date rather than by folios.
        InstruccionModelo instruccion = OrdenDAO.getPagosSalida(fecha, claveRastreo);
        if (instruccion == null) {
            acpc.setEstado(57);
        } else {
            //Obtenemos el estado actual de la orden
            CatalogoModelo estado = instruccion.getlOrden().get(0).getM_EstadoPago();
            if (estado.getClave() == 3) {
                ACUSECANCELAORDENWSModelo acpcws = new ACUSECANCELAORDENWSModelo();
                acpcws.setClaveRastreo(instruccion.getlOrden().get(0).getClaveRastreo());
                acpcws.setFecha(fecha);

                E_General eg = new E_General();
                // The cancellation record uses the tracking key taken from the found order.
                boolean res = eg.insertaEstadoCanceladoContingencia(acpcws);
                if (!res) {
                    acpc.setEstado(53);
                } else {
                    //solo se actualiza la orden si se inserto el estado cancelado
                    OrdenForm.actualizaEstadoOrdenSalida(claveRastreo, 6, fecha);
                }
            } else if (estado.getClave() == 4 || estado.getClave() == 6) {
                // States 4 and 6 answer 52, and any other state besides 3 answers 95; in neither
                // case is the order changed.
                acpc.setEstado(52);
            } else {
                acpc.setEstado(95);
            }
        }
        // When the order is cancelled, the state keeps the 0 set from the credential check.
        return acpc;
    }

}
