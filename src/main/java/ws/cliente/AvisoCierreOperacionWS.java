/*
 * Checks the credential for a close-of-operations notice and, when it is accepted, terminates the
 * JVM with status -1.
 */
package ws.cliente;

import form.GeneralForm;

import modelo.ws.entrada.ACUSEAVISOCIERREOPERACIONWSModelo;

public class AvisoCierreOperacionWS {

    public AvisoCierreOperacionWS() {
    }

    public ACUSEAVISOCIERREOPERACIONWSModelo avisoCierreOperacion(String contrasena) {
        int validaCredencial = GeneralForm.validaCredencialMCS(contrasena);
        ACUSEAVISOCIERREOPERACIONWSModelo aucse = new ACUSEAVISOCIERREOPERACIONWSModelo();
        // Any nonzero result, positive or negative, is returned as the petition state without
        // exiting.
        if (validaCredencial != 0) {
            aucse.setEstadoPeticion(validaCredencial);
            return aucse;
        }
        aucse.setEstadoPeticion(0);
        // System.exit does not return normally, so on this path the acuse below is not returned.
        System.exit(-1);
        return aucse;
    }

}
