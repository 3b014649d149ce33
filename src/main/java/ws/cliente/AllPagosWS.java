/*
 * Lists the payment instructions of a validated branch, either for a single date or for a date
 * range, after checking the date strings with Util.validaFormatoFecha. Each failed check returns
 * at once with its own state code and no list.
 */
package ws.cliente;

import dao.InstruccionDAO;

import form.GeneralForm;

import java.util.List;

import modelo.general.InstruccionModelo;
import modelo.general.SucursalModelo;
import modelo.ws.entrada.ACUSEALLPAGOSWSModelo;

import util.Util;

public class AllPagosWS {

    /**
     *
     * @param fecha (AAAAMMDD)
     * @param sucursal
     */
    public ACUSEALLPAGOSWSModelo allPagos(String fecha, SucursalModelo sucursal) {
        ACUSEALLPAGOSWSModelo acuse = new ACUSEALLPAGOSWSModelo();
        int res = GeneralForm.validaSucursal(sucursal);
        if (res > 0) {
            acuse.setEstado(res);
            return acuse;
        }
        // The single-date variant tells a missing date (100) apart from a malformed one (101).
        if (fecha == null || fecha.isEmpty()) {
            acuse.setEstado(100);
            return acuse;
        }
        if (!Util.validaFormatoFecha(fecha)) {
            acuse.setEstado(101);
            return acuse;
        }
        acuse.setEstado(0);

        InstruccionDAO dao1 = new InstruccionDAO();
        List<InstruccionModelo> li = dao1.listaInstruccion(sucursal, fecha);
        acuse.setlInstruccion(li);
        return acuse;
    }

    /**
     *
     * @param fechaInicio (AAAAMMDD)
     * @param fechaFin (AAAAMMDD)
     * @param sucursal
     */
    public ACUSEALLPAGOSWSModelo allPagos(String fechaInicio, String fechaFin, SucursalModelo sucursal) {
        ACUSEALLPAGOSWSModelo acuse = new ACUSEALLPAGOSWSModelo();
        int res = GeneralForm.validaSucursal(sucursal);
        if (res > 0) {
            acuse.setEstado(res);
            return acuse;
        }
        // The range variant only checks format, giving 102 for the start and 103 for the end. The
        // two dates are not compared and are passed as given to listaInstruccionRango.
        if (!Util.validaFormatoFecha(fechaInicio)) {
            acuse.setEstado(102);
            return acuse;
        }
        if (!Util.validaFormatoFecha(fechaFin)) {
            acuse.setEstado(103);
            return acuse;
        }
        acuse.setEstado(0);
        InstruccionDAO dao1 = new InstruccionDAO();
        List<InstruccionModelo> li = dao1.listaInstruccionRango(sucursal, fechaInicio, fechaFin);
        acuse.setlInstruccion(li);
        return acuse;
    }

}
