package ws.cliente;

import dao.OrdenDAO;

import form.GeneralForm;
import form.catalogo.ParticipanteForm;

import java.util.ArrayList;
import java.util.List;

import modelo.general.CatalogoModelo;
import modelo.general.InstruccionModelo;
import modelo.general.SucursalModelo;
import modelo.ws.entrada.ACUSEGETPAGOSFILTROWSModelo;
import modelo.ws.entrada.OrdenWSModelo;

import util.Util;

/**
 * Consulta de pagos por folios, solicitada por un modulo de sucursal.
 */
public class PagoFiltroWS {

    /**
     * Busca los pagos indicados por la sucursal (folio de instruccion, folio de orden
     * y, para los de entrada, la clave del participante emisor) en una fecha.
     *
     * @param sucursal Sucursal que hace la peticion.
     * @param lOrdenWs Lista de ordenes a buscar.
     * @param fecha (AAAA-MM-DD)
     * @return Acuse con las instrucciones encontradas.
     */
    public ACUSEGETPAGOSFILTROWSModelo pagoFiltro(SucursalModelo sucursal, List<OrdenWSModelo> lOrdenWs, String fecha) {
        ACUSEGETPAGOSFILTROWSModelo acuse = new ACUSEGETPAGOSFILTROWSModelo();
        int res = GeneralForm.validaSucursal(sucursal);
        if (res > 0) {
            acuse.setEstado(res);
            return acuse;
        }
        if (fecha == null || fecha.isEmpty()) {
            acuse.setEstado(100);
            return acuse;
        }
        if (!Util.validaFormatoFecha(fecha)) {
            acuse.setEstado(101);
            return acuse;
        }

        List<InstruccionModelo> li = new ArrayList<>();
        if (lOrdenWs != null) {
            for (OrdenWSModelo o : lOrdenWs) {
                InstruccionModelo i;
                if (o.isEntrada()) {
                    CatalogoModelo cp = ParticipanteForm.buscaCatalogoClave(o.getClaveParticipanteEmisor());
                    i = OrdenDAO.getPagosEntrada(fecha, o.getFolioInstruccion(), o.getFolioOrden(), cp);
                } else {
                    i = OrdenDAO.getPagosSalida(fecha, o.getFolioInstruccion(), o.getFolioOrden());
                }
                if (i != null) {
                    li.add(i);
                }
            }
        }
        acuse.setEstado(0);
        acuse.setlInstruccion(li);
        return acuse;
    }
}
