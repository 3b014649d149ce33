/*
 * Converts the index-format entries from the payment-format acknowledgement of FormatosWS into
 * local TipoFormatoModelo objects. For each entry, it resolves the index id through
 * IndiceFormatoForm and the format key through FormatoForm.
 */
package ws.cliente;

import form.FormatoForm;
import form.IndiceFormatoForm;

import java.util.ArrayList;
import java.util.List;

import modelo.general.TipoFormatoModelo;
import modelo.ws.mensaje.Entidad;
import modelo.ws.mensaje.entrada.ACUSEFORMATOSTIPOPAGOSWSModelo;

public class IndicesFormatoWS {

    public static List<TipoFormatoModelo> getIndicesFormatoWS(Entidad e) {
        List<modelo.ws.mensaje.TipoFormatoModelo> lCatalogo = new ArrayList<>();
        List<TipoFormatoModelo> lIndicesFormato = new ArrayList<>();
        ACUSEFORMATOSTIPOPAGOSWSModelo ac = FormatosWS.getFormatoPagos(e);
        lCatalogo = ac.getlIndicesFormatos();
        // Any non-zero acknowledgement state discards the received list, so the caller gets an
        // empty list instead of partial data.
        if(ac.getEstado()!=0) lCatalogo = new ArrayList<>();
        
        GeneralWS.imprimePeticion(false, "getIndicesFormatoWS(Entidad e)");
        for(int i=0; i<lCatalogo.size(); i++){
            TipoFormatoModelo ti = new TipoFormatoModelo();
            modelo.ws.mensaje.TipoFormatoModelo c = lCatalogo.get(i);
            ti.setIndice(c.getIndice());
            ti.setIndiceid(IndiceFormatoForm.buscaFormatoClave(c.getTipoindiceid()));
            ti.setFormatoPagoModelo(FormatoForm.buscaFormatoClave(c.getTipoindice()));
            // An entry is kept only when both catalog lookups return non-null, so entries with
            // unknown keys are silently dropped rather than stored half-filled.
            if(ti.getIndiceid()!=null && ti.getFormatoPagoModelo()!=null) lIndicesFormato.add(ti);
        }
        return lIndicesFormato;
    }

    public static void main(String[] args) {
    }

}
