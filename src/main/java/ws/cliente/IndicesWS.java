/*
 * Copies the index catalog from the same payment-format acknowledgement into local
 * TipoIndiceModelo objects, taking the id, name and active flag of each entry.
 */
package ws.cliente;

import java.util.ArrayList;
import java.util.List;

import modelo.general.TipoIndiceModelo;
import modelo.ws.mensaje.Entidad;
import modelo.ws.mensaje.entrada.ACUSEFORMATOSTIPOPAGOSWSModelo;

public class IndicesWS {

    public static List<TipoIndiceModelo> getIndicesWS(Entidad e) {
        List<modelo.ws.mensaje.TipoIndiceModelo> lCatalogo = new ArrayList<>();
        List<TipoIndiceModelo> lIndices = new ArrayList<>();
        ACUSEFORMATOSTIPOPAGOSWSModelo ac = FormatosWS.getFormatoPagos(e);
        lCatalogo = ac.getlIndices();
        // A non-zero state replaces the received list with an empty one, so a failed request and
        // an empty catalog look the same to the caller.
        if(ac.getEstado()!=0) lCatalogo = new ArrayList<>();
        
        
        GeneralWS.imprimePeticion(false, "getIndicesWS(Entidad e)");
        for(int i=0; i<lCatalogo.size(); i++){
            TipoIndiceModelo ti = new TipoIndiceModelo();
            modelo.ws.mensaje.TipoIndiceModelo c = lCatalogo.get(i);
            // No catalog lookup is done here, so every received entry is kept.
            ti.setTipoindice(c.getTipoindiceid());
            ti.setNombre(c.getNombre());
            ti.setActivo(c.isActivo());
            lIndices.add(ti);
        }
        return lIndices;
    }

}
