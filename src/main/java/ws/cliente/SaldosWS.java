/*
 * Exchanges balance data with the server for the local entity and branch. getSaldoEntidad requests
 * the entity balance with message type 23 and decodes the reply body. getSaldosSucursal returns
 * balances computed from the local log for the operation date. administraSaldoSucursal checks
 * server-sent balances against the local general balance and, when the totals agree, records them
 * as a new balance log entry. Both branch methods reject an invalid branch before doing anything
 * else.
 */
package ws.cliente;

import com.google.gson.Gson;

import dao.SaldoDAO;

import form.GeneralForm;
import form.SaldoForm;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jd.JFPrincipal;

import modelo.general.BitacoraSaldoModelo;
import modelo.general.CatalogoSaldoModelo;
import modelo.general.EntidadModeloNuevo;
import modelo.general.SaldoMontoModelo;
import modelo.general.SucursalModelo;
import modelo.ws.entrada.ACUSEADMINISTRASALDOSWSModelo;
import modelo.ws.entrada.ACUSESALDOWSModelo;
import modelo.ws.mensaje.SaldoEntidad;
import modelo.ws.mensaje.entrada.ACUSEMENSAJEWSModelo;
import modelo.ws.mensaje.entrada.ACUSESALDOENTIDADWSModelo;
import modelo.ws.mensaje.salida.NUMEROENTIDAD;

public class SaldosWS {

    public static ACUSESALDOENTIDADWSModelo getSaldoEntidad() {
        EntidadModeloNuevo entidad = GeneralForm.getEntidad();
        NUMEROENTIDAD ne = new NUMEROENTIDAD();
        ne.setNumero(entidad.getNumero());

        ACUSEMENSAJEWSModelo acuse = GeneralWS.enviaMensajeWS(23, ne);
        // A positive message state means the request failed and null is returned, so the acuse
        // built below only carries a state of zero or less.
        if (acuse.getEstadoMensaje() > 0) {
            return null;
        }
        Gson gson = new Gson();

        SaldoEntidad se = gson.fromJson(acuse.getCuerpo(), SaldoEntidad.class);
        ACUSESALDOENTIDADWSModelo ac = new ACUSESALDOENTIDADWSModelo();
        ac.setEstadoPeticion(acuse.getEstadoMensaje());
        ac.setSaldoEntidad(se);
        
        return ac;
    }

    // Calcula el saldo por sucursal
    public ACUSESALDOWSModelo getSaldosSucursal(SucursalModelo sucursal) {

        ACUSESALDOWSModelo as = new ACUSESALDOWSModelo();

        int res = GeneralForm.validaSucursal(sucursal);
        if (res > 0) {
            as.setEstado(res);
            return as;

        }

        List<CatalogoSaldoModelo> ls
                = SaldoForm.calculaSaldosBitacora(GeneralForm.getFechaOperacion());

        as.setEstado(0);
        as.setlSaldo(ls);
        return as;

    }

    /**
     * Adds up the amounts the server sent plus the local balances it left out. Only when that sum
     * equals the local general balance for the operation date is every amount logged, with the
     * balance of id 3 added from the local catalog; otherwise the state becomes 48 and nothing is
     * logged. Example: the server sends ids 1 and 2 with 100 and 50, local id 4 holds 25, and the
     * general balance is 175. The totals match, so a log with four entries is inserted.
     */
    public ACUSEADMINISTRASALDOSWSModelo administraSaldoSucursal(
            List<CatalogoSaldoModelo> lSaldo, SucursalModelo sucursal) {
        ACUSEADMINISTRASALDOSWSModelo aas = new ACUSEADMINISTRASALDOSWSModelo();
        BigDecimal saldoTotalSucursal = new BigDecimal(BigInteger.ZERO);
        BigDecimal saldoTotalME = new BigDecimal(BigInteger.ZERO);
        boolean resultado = false;

        int res = GeneralForm.validaSucursal(sucursal);
        if (res > 0) {
            aas.setEstado(res);
            return aas;
        }

        List<SaldoMontoModelo> lSaldoMonto = new ArrayList<>();
        // Each amount is paired with the local catalog entry of the same id, which becomes that
        // entry's balance type.
        for (CatalogoSaldoModelo s : lSaldo) {
            saldoTotalSucursal = saldoTotalSucursal.add(s.getSaldo());
            CatalogoSaldoModelo sa = SaldoForm.buscaSaldoId(s.getSaldoid());
            saldoTotalME = saldoTotalME.add(sa.getSaldo());

            SaldoMontoModelo saldoMonto = new SaldoMontoModelo();
            saldoMonto.setMonto(s.getSaldo());
            saldoMonto.setTipoSaldo(sa);
            lSaldoMonto.add(saldoMonto);
        }

        BigDecimal saldoGeneral = SaldoForm.getSaldoGenralLocal(GeneralForm.getFechaOperacion());

        List<CatalogoSaldoModelo> lsndef = defineSaldosNoModificados(lSaldo);

        for (CatalogoSaldoModelo sndef : lsndef) {
            saldoTotalSucursal = saldoTotalSucursal.add(sndef.getSaldo());
            CatalogoSaldoModelo sa = SaldoForm.buscaSaldoId(sndef.getSaldoid());
            saldoTotalME = saldoTotalME.add(sa.getSaldo());

            SaldoMontoModelo saldoMonto = new SaldoMontoModelo();
            saldoMonto.setMonto(sndef.getSaldo());
            saldoMonto.setTipoSaldo(sa);
            lSaldoMonto.add(saldoMonto);
        }

        if (saldoTotalSucursal.compareTo(saldoGeneral) != 0) {
            res = 48;
        } else {
            CatalogoSaldoModelo sxd = SaldoForm.buscaSaldoId(3);

            SaldoMontoModelo saldoMontoPorDev = new SaldoMontoModelo();
            saldoMontoPorDev.setMonto(sxd.getSaldo());
            saldoMontoPorDev.setTipoSaldo(sxd);
            lSaldoMonto.add(saldoMontoPorDev);

            BitacoraSaldoModelo bs = new BitacoraSaldoModelo();
            bs.setlSaldoMonto(lSaldoMonto);
            Date d = new Date();
            bs.setFecha(d);
            bs.setHora(d);
            SaldoDAO dao = new SaldoDAO();

            dao.insertaBitacoraSaldo(bs);
        }

        aas.setEstado(res);

        // The entity balance table in the main window is refreshed whether or not the log was
        // written.
        JFPrincipal.reiniciaTablaSaldosEntidad();

        return aas;
    }

    /**
     * Identifica los saldos locales que NO fueron enviados por el servidor.
     *
     * @param lSaldo saldos recibidos del servidor
     * @return saldos locales no incluidos en la lista recibida
     */
    private List<CatalogoSaldoModelo> defineSaldosNoModificados(
            List<CatalogoSaldoModelo> lSaldo) {
        List<CatalogoSaldoModelo> lSaldoFaltante = new ArrayList<>();
        List<CatalogoSaldoModelo> lSaldosLocal
                = SaldoForm.calculaSaldosBitacora(GeneralForm.getFechaOperacion());

        for (CatalogoSaldoModelo csl : lSaldosLocal) {
            int contador = 0;
            for (CatalogoSaldoModelo cs : lSaldo) {
                // A local balance with id 3 gains a count for every server entry, so it is left
                // out whenever the server list is not empty. Example: locals 1, 3 and 4 against
                // server 1 give counts 1, 1 and 0, so only 4 is returned.
                if (csl.getSaldoid() == 3) {
                    contador++;
                }
                if (cs.getSaldoid() == csl.getSaldoid()) {
                    contador++;
                }
            }
            if (contador <= 0) {
                lSaldoFaltante.add(csl);
            }
        }

        return lSaldoFaltante;
    }

    public static void main(String[] args) {

        int estado = SaldosWS.getSaldoEntidad().getEstadoPeticion();

        System.out.println("ESTADO: " + estado);
    }
}
