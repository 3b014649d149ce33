/*
 * Validates the credential held by the instance and, if it is accepted, hands the received
 * parameter list to ParametrosForm.extraerParametros; the answer is an acuse whose state is the
 * result of the check.
 */
package ws.cliente;

import form.GeneralForm;
import form.ParametrosForm;

import java.util.List;

import modelo.ws.entrada.ACUSEACTUALIZARPARAMETROSModelo;
import modelo.ws.mensaje.ParametroEntidad;

public class ActualizaParametrosWS {

    private final List<ParametroEntidad> lpe_mcs;
    private final String contrasena;

    public ActualizaParametrosWS(List<ParametroEntidad> lpe_mcs, String contrasena) {
        this.lpe_mcs = lpe_mcs;
        this.contrasena = contrasena;
    }

    public ActualizaParametrosWS() {
        // With the no-argument constructor the list is null and the password is empty, so the
        // outcome depends on how the credential check treats an empty password.
        lpe_mcs = null;
        contrasena = "";
    }

    public ACUSEACTUALIZARPARAMETROSModelo actualizarParametros() {

        ACUSEACTUALIZARPARAMETROSModelo acuse = new ACUSEACTUALIZARPARAMETROSModelo();
        int estado = GeneralForm.validaCredencialMCS(contrasena);
        if (estado > 0) {
            acuse.setEstadoAcuse(estado);
            return acuse;
        }
        ParametrosForm.extraerParametros(lpe_mcs);
        // At this point estado is 0 or negative, because positive values have already returned
        // above.
        acuse.setEstadoAcuse(estado);
        return acuse;
    }

}
