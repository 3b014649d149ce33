/*
 * Asks the server to move an instruction's first order to state 15. It builds an
 * InstruccionOrdenWS from the folios, the issuing participant key and the date, and sends it as
 * message 19 through GeneralWS. The message's state is returned, or 9 when the server is not
 * active, in which case nothing is sent.
 */
package ws.cliente;

import modelo.general.InstruccionModelo;
import modelo.general.OrdenModelo;
import modelo.ws.mensaje.InstruccionOrdenWS;
import modelo.ws.mensaje.entrada.ACUSEMENSAJEWSModelo;
import modelo.ws.mensaje.salida.CAMBIAESTADOORDEN;

public class CambioEstadoOrdenWS {

    public CambioEstadoOrdenWS() {
    }

    public int cambioEstadoOrdenPorDevolver(InstruccionModelo im) {
        InstruccionOrdenWS ows = convierteOrden(im);
        if (GeneralWS.isActivoServidor()) {
            CAMBIAESTADOORDEN lws = new CAMBIAESTADOORDEN();
            lws.setOws(ows);
            lws.setEstado(15);//por devolver
            ACUSEMENSAJEWSModelo acuse = GeneralWS.enviaMensajeWS(19 /*cambioEstadoOrden*/, lws);
            return acuse.getEstadoMensaje();
        } else {
            return 9;
        }
    }

    /**
     * Convierte una instruccionModelo a una instruccionOrden
     *
     * @param im
     * @return
     */
    private InstruccionOrdenWS convierteOrden(InstruccionModelo im) {
        InstruccionOrdenWS ows = new InstruccionOrdenWS();
        // Only the first order is read, so the instruction must hold at least one order.
        OrdenModelo o = im.getlOrden().get(0);
        // The folios and the participant key are sent as strings.
        ows.setFolioInstruccion(String.valueOf(im.getFolioInstruccion()));
        ows.setFolioOrden(String.valueOf(o.getFolioOrden()));
        ows.setClaveParticipanteEmisor(String.valueOf(im.getParticipanteOrdenante().getClave()));
        ows.setFecha(im.getFecha());
        return ows;
    }

}
