/*
 * Confirms incoming payment orders after checking the credential. Each order is looked up by date,
 * instruction folio, order folio and issuing participant, and the payment state of the
 * instruction's first order decides the per-order result. An order in state 7 is moved to state 18
 * and the instruction is saved; one already at 18 gets 127; any other state gets 119. An unknown
 * order gets 57 and raises the general state to 51.
 */
package ws.cliente;

import dao.InstruccionDAO;
import dao.OrdenDAO;

import form.GeneralForm;
import form.catalogo.EstadoOrdenForm;
import form.catalogo.ParticipanteForm;

import java.util.List;

import modelo.general.CatalogoModelo;
import modelo.general.InstruccionModelo;
import modelo.general.OrdenModelo;
import modelo.ws.entrada.AVISOCDAModelo;
import modelo.ws.entrada.OrdenWSModelo;

public class AvisoCdaWS {

    private final String contrasena;

    public AvisoCdaWS(String contrasena) {
        this.contrasena = contrasena;
    }

    /**
     * Simula avisarcda CONFIRMADO
     *
     * @param lOrden
     */
    public AVISOCDAModelo avisoCda(List<OrdenWSModelo> lOrden) {
        int validaCredencial = GeneralForm.validaCredencialMCS(contrasena);
        AVISOCDAModelo acuse = new AVISOCDAModelo();

        if (validaCredencial > 0) {
            acuse.setEstado(validaCredencial);
            return acuse;
        }
        int cont = 0;
        for (OrdenWSModelo o : lOrden) {
            // The participant key is resolved to its catalog entry because getPagosEntrada takes
            // the entry rather than the key.
            CatalogoModelo cp = ParticipanteForm.buscaCatalogoClave(o.getClaveParticipanteEmisor());
            InstruccionModelo i = OrdenDAO.getPagosEntrada(o.getFecha(), o.getFolioInstruccion(), o.getFolioOrden(), cp);
            if (i != null) {
                System.out.println("-- -- -- Inserta estado CONFIRMADO F1: " + o.getFolioInstruccion() + " FO: " + o.getFolioOrden());
                // Only the first order of the instruction is inspected and updated.
                OrdenModelo ob = i.getlOrden().get(0);
                if (ob.getM_EstadoPago().getClave() == 18) {
                    o.setEstadoId(127);
                } else if (ob.getM_EstadoPago().getClave() == 7) {
                    // For example, a first order at state 7 becomes 18, the whole instruction is
                    // stored again, and the request's order gets 0.
                    InstruccionDAO dao1 = new InstruccionDAO();
                    CatalogoModelo ce = EstadoOrdenForm.buscaCatalogoClave(18);
                    ob.setM_EstadoPago(ce);
                    dao1.guardaInstruccion(i);
                    o.setEstadoId(0);
                } else {
                    o.setEstadoId(119);
                }
            } else {
                o.setEstadoId(57);
                cont++;
            }
        }
        // Only orders that were not found raise the general state; results of 127 and 119 leave it
        // unchanged.
        if (cont > 0) {
            acuse.setEstado(51);
        }
        acuse.setlOrden(lOrden);
        return acuse;
    }

}
