/*
 * Tests that write instructions, orders, state changes and initial balances to PostgreSQL and read
 * them back through the forms and DAOs. Fixtures come from DatosPrueba with tracking keys unique
 * per call, and each read is done for DatosPrueba.FECHA.
 */
package dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import form.InstruccionForm;
import form.SaldoForm;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import modelo.general.BitacoraEstadoOrdenModelo;
import modelo.general.BitacoraSaldoInicialModelo;
import modelo.general.InstruccionModelo;
import modelo.general.OrdenModelo;
import modelo.ws.mensaje.InstruccionOrdenWS;

import org.junit.Test;

import prueba.DatosPrueba;

/** Instrucciones, órdenes, bitácora de estados y saldos en PostgreSQL. */
public class InstruccionOrdenSaldoTest {

    @Test
    public void instruccionConDosOrdenesSeGuardaYSeListaPorFecha() {
        String cr1 = DatosPrueba.claveRastreo("IA"), cr2 = DatosPrueba.claveRastreo("IB");
        // Both tracking keys go into one call, and each key becomes one order; the orders are then
        // found by key among everything listed for that date.
        DatosPrueba.guardaInstruccion(cr1, cr2);

        List<InstruccionModelo> li = new InstruccionForm().listaInstruccion(DatosPrueba.FECHA);
        OrdenModelo o1 = DatosPrueba.orden(li, cr1), o2 = DatosPrueba.orden(li, cr2);
        assertNotNull(o1);
        assertNotNull(o2);
        // BigDecimal.equals also compares scale, so the amount must come back as 100.50; 100.5
        // would fail.
        assertEquals(new BigDecimal("100.50"), o1.getMonto());
        assertEquals(new BigDecimal("200.50"), o2.getMonto());
        assertEquals("BENEFICIARIO " + cr2, o2.getP_terceroTercero().getBeneficiario().getNombre());
        assertEquals(1, o1.getM_EstadoPago().getClave());
    }

    @Test
    public void cambioDeEstadoQuedaEnLaBitacoraDeLaOrden() {
        String cr = DatosPrueba.claveRastreo("IC");
        OrdenModelo o = DatosPrueba.guardaInstruccion(cr).getlOrden().get(0);

        // Acuse del MCS: la orden queda POR LIQUIDAR con sus folios (OrdenCSVForm.enviaPaquete)
        InstruccionOrdenWS ows = new InstruccionOrdenWS();
        ows.setClaveRastreo(cr);
        ows.setFecha(DatosPrueba.FECHA);
        ows.setFolioInstruccion("77");
        ows.setFolioOrden("5");
        // The folios are sent as the strings "77" and "5" and are expected back as the ints 77 and
        // 5.
        OrdenDAO.actualizaEstadoPorLiquidarFolios(new ArrayList<>(Arrays.asList(ows)));

        InstruccionModelo im = OrdenDAO.getPago(o.getOrdenId());
        assertEquals(3, im.getlOrden().get(0).getM_EstadoPago().getClave());
        assertEquals(77, im.getFolioInstruccion());
        assertEquals(5, im.getlOrden().get(0).getFolioOrden());
        List<Integer> estados = new ArrayList<>();
        for (BitacoraEstadoOrdenModelo b : InstruccionDAO.listaBitacoraEstadoOrden(o)) {
            estados.add(b.getEstado().getClave());
        }
        // The log must hold exactly states 1 and 3, in any order; estados.toString is the failure
        // message, so the actual list is shown.
        assertTrue(estados.toString(), estados.contains(1) && estados.contains(3) && estados.size() == 2);
    }

    @Test
    public void saldoInicialSeGuardaYSeLeeDeLaBitacora() {
        // Example: 1234567 ms gives 234567, which moves two places to a balance of 2345.67.
        BigDecimal saldo = new BigDecimal(System.currentTimeMillis() % 1000000).movePointLeft(2);
        assertTrue(SaldoForm.insertaBitacoraSaldoInicial(saldo, DatosPrueba.FECHA));

        List<BitacoraSaldoInicialModelo> l = new SaldoDAO().listaBitacoraSaldoInicio(DatosPrueba.FECHA);
        assertEquals(1, l.size());
        // compareTo ignores scale, unlike equals, so 2345.67 and 2345.670 count as equal.
        assertEquals(0, saldo.compareTo(l.get(0).getSaldo()));
    }
}
