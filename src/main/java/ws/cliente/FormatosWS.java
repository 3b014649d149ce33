/*
 * Fetches the payment format catalog from the server and converts it to local FormatoPagoModelo
 * objects. getFormatoPagos sends the local entity number from GeneralForm.getEntidad() as message
 * 9 and parses the reply. getFormatoWS calls it only when GeneralWS.isActivoServidor() is true,
 * and maps each returned entry to its local catalog type through TipoPagoForm.
 */
package ws.cliente;

import com.google.gson.Gson;

import form.GeneralForm;
import form.catalogo.TipoPagoForm;

import java.util.ArrayList;
import java.util.List;

import modelo.general.EntidadModeloNuevo;
import modelo.general.FormatoPagoModelo;
import modelo.ws.mensaje.Entidad;
import modelo.ws.mensaje.entrada.ACUSEFORMATOSTIPOPAGOSWSModelo;
import modelo.ws.mensaje.entrada.ACUSEMENSAJEWSModelo;
import modelo.ws.mensaje.salida.NUMEROENTIDAD;

public class FormatosWS
{
    public static ACUSEFORMATOSTIPOPAGOSWSModelo getFormatoPagos(Entidad e)
    {

        EntidadModeloNuevo entidad = GeneralForm.getEntidad();
        NUMEROENTIDAD ne = new NUMEROENTIDAD();
        ne.setNumero(entidad.getNumero());
        ACUSEMENSAJEWSModelo acuse = GeneralWS.enviaMensajeWS(9, ne);
        // A positive message state yields null, which getFormatoWS turns into an empty list.
        if(acuse.getEstadoMensaje() > 0) return null;
        Gson gson = new Gson();
        ACUSEFORMATOSTIPOPAGOSWSModelo se = gson.fromJson(acuse.getCuerpo(), ACUSEFORMATOSTIPOPAGOSWSModelo.class);
        return se;
    }

    public static List<FormatoPagoModelo> getFormatoWS(Entidad e)
    {
        List<modelo.ws.mensaje.FormatoPagoModelo> lCatalogo = new ArrayList<>(); // catalogos del WS.
        List<FormatoPagoModelo> lCatalogoF = new ArrayList<>(); // catalogos original.
        // An inactive server also yields an empty list, the same as a failed request.
        if(GeneralWS.isActivoServidor())
        {
            ACUSEFORMATOSTIPOPAGOSWSModelo ac = getFormatoPagos(e);
            // sin respuesta valida del servidor
            if(ac == null) return lCatalogoF;
            lCatalogo = ac.getlFormatoTipoPago();
            if(ac.getEstado() != 0) lCatalogoF = new ArrayList<>();
            GeneralWS.imprimePeticion(false, "getFormatoWS(Entidad e)");
            //Copiar los datos de lista de WS
            for(int i = 0; i < lCatalogo.size(); i++)
            {
                FormatoPagoModelo tc = new FormatoPagoModelo();
                modelo.ws.mensaje.FormatoPagoModelo c = lCatalogo.get(i);
                tc.setDescripcion(c.getDescripcion());
                tc.setFormatopago(c.getFormatopagosId());
                // Letter, required flag and type keep only their first character; a null or empty
                // string here throws and stops the whole conversion.
                tc.setLetra(c.getLetra().charAt(0));
                tc.setLongitud(c.getLongitud());
                tc.setIndice(c.getIndice());
                tc.setNombre(c.getNombre());
                tc.setObliatorio(c.getObliatorio().charAt(0));
                tc.setTipo(c.getTipo().charAt(0));
                // The payment type is resolved against the local catalog by its id, so the result
                // depends on that catalog already holding the id.
                tc.setCatalogoModelo(TipoPagoForm.buscaCatalogoClave(c.getTipopagoformatoid()));
                tc.setActivo(c.isActivo());
                lCatalogoF.add(tc);
            }
        }
        return lCatalogoF;
    }

    public static void main(String[] args)
    {
    }
}
