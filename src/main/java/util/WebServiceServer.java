package util;

import form.GeneralForm;

import javax.xml.ws.Endpoint;

import modelo.general.EntidadModeloNuevo;

import ws.servidor.ServidorWS;

/**
 * Publica el Web Service propio del módulo (ServidorWS) en la dirección de la
 * entidad: http://ip:puerto/nombreWS.
 */
public class WebServiceServer {

    private static Endpoint endpoint;

    public static void iniciaWebSevice() {
        EntidadModeloNuevo entidad = GeneralForm.getEntidad();
        String url = GeneralForm.generaURLws(entidad.getIp(), entidad.getPuerto(), entidad.getNombreWS());
        endpoint = Endpoint.publish(url, new ServidorWS());
    }

    public static void detenerWebService() {
        endpoint.stop();
    }
}
