/*
 * Builds a Mensajews from a header list, body and signature, storing the caller's header list
 * itself rather than a copy.
 */
package ws;

import java.util.List;

public class DefineMensajeWS {
    public static Mensajews setMensaje(List<String> encabezado,String cuerpo,String firma){
        Mensajews mws = new Mensajews();
            mws.encabezado = encabezado;
            mws.setCuerpo(cuerpo);
            mws.setFirma(firma);
        return mws;
    }
}
