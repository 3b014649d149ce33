/*
 * Requests an entity's data from the server as message 9, sending the CLABE number and password.
 * It returns null when the message state is positive. Otherwise it returns the parsed
 * acknowledgement with its estadoPeticion set to that state.
 */
package ws.cliente;

import com.google.gson.Gson;

import modelo.ws.mensaje.Entidad;
import modelo.ws.mensaje.entrada.ACUSEDATOSENTIDADWSModelo;
import modelo.ws.mensaje.entrada.ACUSEMENSAJEWSModelo;

public class EntidadWS
{

    public ACUSEDATOSENTIDADWSModelo datosEntidad(int numeroCLABE, String contrasena)
    {
        GeneralWS.imprimePeticion(false, "getDatpsEntiad(Entidad entidad);");
        modelo.ws.mensaje.Entidad ent = new Entidad();
        ent.setNumero(numeroCLABE);
        ent.setContrasena(contrasena);
        ACUSEMENSAJEWSModelo acuse = GeneralWS.enviaMensajeWS(9, ent);
        if(acuse.getEstadoMensaje() > 0) return null;
        Gson gson = new Gson();
        ACUSEDATOSENTIDADWSModelo se = gson.fromJson(acuse.getCuerpo(), ACUSEDATOSENTIDADWSModelo.class);
        se.setEstadoPeticion(acuse.getEstadoMensaje());
        return se;
    }

    /**
     * Manual run that sends one request and discards the result.
     */
    public static void main(String[] args)
    {
        EntidadWS ews = new EntidadWS();
        ews.datosEntidad(180, "CONTRASENA");

        System.out.println("");

    }


}
