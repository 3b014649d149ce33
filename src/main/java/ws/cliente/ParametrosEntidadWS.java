package ws.cliente;

import com.google.gson.Gson;

import form.GeneralForm;
import form.ParametrosForm;

import java.util.List;

import modelo.general.EntidadModeloNuevo;
import modelo.ws.mensaje.ParametroEntidad;
import modelo.ws.mensaje.entrada.ACUSEMENSAJEWSModelo;
import modelo.ws.mensaje.entrada.ACUSEPARAMETROSENTIDADWSModelo;
import modelo.ws.mensaje.salida.NUMEROENTIDAD;

/**
 * Solicita al MCS los parametros de la entidad y los actualiza en la base local.
 */
public class ParametrosEntidadWS {

    /**
     * Pide los parametros de la entidad al MCS y los agrega/actualiza por nombre
     * en la tabla de parametros.
     *
     * @return true si se actualizaron los parametros.
     */
    public static boolean actualizarParametros() {
        EntidadModeloNuevo entidad = GeneralForm.getEntidad();
        NUMEROENTIDAD ne = new NUMEROENTIDAD();
        ne.setNumero(entidad.getNumero());

        ACUSEMENSAJEWSModelo acuse = GeneralWS.enviaMensajeWS(21 /*parametrosEntidad, acuse 22*/, ne);
        if (acuse.getEstadoMensaje() > 0) {
            return false;
        }

        Gson gson = new Gson();
        ACUSEPARAMETROSENTIDADWSModelo ape = gson.fromJson(acuse.getCuerpo(), ACUSEPARAMETROSENTIDADWSModelo.class);
        List<ParametroEntidad> lpe_mcs = ape.getlParametrosEntidad();
        if (lpe_mcs == null) {
            return false;
        }
        GeneralWS.imprimePeticion(false, "actualizarParametros()");
        return ParametrosForm.extraerParametros(lpe_mcs);
    }
}
