/*
 * Runs the main window's jobs that depend on the MCS against the in-process server from MCSPrueba.
 * The setup starts that server and points the MCS address at it. It then clears the fetch marks of
 * the parameters and deactivates the type 6 catalog rows, so opening the window must bring them
 * back. Each test clicks a menu item with Ventanas.click and answers the resulting dialog with
 * Ventanas.mensaje. Because the jobs run on other threads, tests poll the database or the MCS
 * state with espera. All tests share the one window in principal and the test database, and tests
 * that change a parameter restore it in finally through parametro.
 */
package jd;

import com.google.gson.JsonObject;

import form.InstruccionForm;
import form.ParametrosForm;
import form.SucursalForm;
import form.mock.CreacionOrdenesMock;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

import javax.swing.JLabel;
import javax.swing.JTable;

import mcs.MCSPrueba;

import modelo.general.InstruccionModelo;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import prueba.DatosPrueba;

import static mcs.MCSPrueba.espera;
import static mcs.MCSPrueba.estadoME;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import util.ConexionPgSQL;
import util.Util;

import ws.cliente.SaldosWS;
import ws.servidor.ServidorWSSucursalTest.Sucursal;

/**
 * Los trabajos de la ventana que necesitan el MCS, con el stand-in del MCS corriendo y la dirección del MCS
 * apuntando a él antes de que jd.Inicio abra la ventana (la sincronización del arranque corre contra él): sus menús,
 * el menú de la tabla de órdenes, la sincronización de estados del temporizador y las llamadas del MCS que la cambian.
 */
public class VentanaMCSTest {

    /**
     * Opened once per JVM by Ventanas.principal and reused by every test, so a test must not leave
     * dialogs open or parameters changed.
     */
    private static JFPrincipal principal;
    /**
     * Read from the MCS state before the window opens; the first test compares the startup label
     * against it.
     */
    private static BigDecimal saldoMCS;
    private static String saldoAlArrancar;

    /**
     * Order matters here: the MCS address must point at the test server before Ventanas.principal
     * runs, because the startup sync contacts the MCS while the window opens.
     */
    @BeforeClass
    public static void arranca() throws Exception {
        MCSPrueba.inicia();
        // Lo que el arranque debe volver a traer del MCS
        for (String nombre : MCSPrueba.parametros().keySet()) {
            // Nulling actualizacion lets the first test require a non-null value, which proves
            // startup rewrote each parameter.
            Ventanas.sql("update parametros set actualizacion = null where nombre = ?", nombre);
        }
        // Only rows activated again by the startup sync will count in the first test.
        Ventanas.sql("update catalogo set activo = false where tipo_tipocatalogoid = 6");
        saldoMCS = MCSPrueba.saldo("saldoGeneral");
        principal = Ventanas.principal();
        // Joins each thread named "Cargando saldos." for up to 30 s. If no such thread exists at
        // this moment, the loop does not wait.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().equals("Cargando saldos.")) {
                t.join(30000);
            }
        }
        // campo reads the private field by reflection.
        saldoAlArrancar = ((JLabel) Ventanas.campo(principal, "jlblSaldoEntidad")).getText();
    }

    @AfterClass
    public static void termina() {
        // Puts back the saved port before stopping the endpoint, so the stored MCS address no
        // longer points at the closed port.
        MCSPrueba.termina();
    }

    @Test
    public void elArranqueTraeDelMCSElSaldoLosParametrosYLosCatalogos() throws Exception {
        // The raw balance is formatted with formatoMoney so it matches the label text.
        assertEquals(Util.formatoMoney(saldoMCS.toString()), saldoAlArrancar);
        for (Map.Entry<String, String> p : MCSPrueba.parametros().entrySet()) {
            // Comparing against List.of(value) requires exactly one row with that name, that value
            // and a set actualizacion.
            assertEquals(p.getKey(), List.of(p.getValue()),
                    Ventanas.sql("select valor from parametros where nombre = ? and actualizacion is not null", p.getKey()));
        }
        // Compared as sets, so order and duplicate keys don't matter.
        assertEquals(new HashSet<>(MCSPrueba.claves(6)),
                new HashSet<>(Ventanas.sql("select clave from catalogo where tipo_tipocatalogoid = 6 and activo")));
    }

    @Test
    public void validaConexionConMCSDiceQueHayConexion() throws Exception {
        // click goes through invokeLater, so mensaje has to poll for the JOptionPane.
        Ventanas.click(Ventanas.campo(principal, "jmiValidaConexionMCS"));
        assertEquals("Actualmente se tiene conexión con el Web Service del Módulo Cliente/Servidor.", Ventanas.mensaje());
    }

    @Test
    public void descargarGuardaLosCatalogosDelMCS() throws Exception {
        // Type 13 is deactivated first, so the check can pass only after the download reactivates
        // those keys.
        Ventanas.sql("update catalogo set activo = false where tipo_tipocatalogoid = 13");
        Ventanas.click(Ventanas.campo(principal, "jmiDescargar"));
        // Polls every 200 ms and fails the test after 30 s.
        espera(() -> new HashSet<>(MCSPrueba.claves(13)).equals(
                new HashSet<>(Ventanas.sql("select clave from catalogo where tipo_tipocatalogoid = 13 and activo"))));
    }

    @Test
    public void reiniciaSaldosEscribeElSaldoInicialDelMCS() throws Exception {
        // Removing today's row makes the select return exactly the row that the menu action
        // writes.
        Ventanas.sql("delete from bitacorasaldoinicial where fecha = current_date");
        Ventanas.click(Ventanas.campo(principal, "jmiReiniciaSaldos"));
        espera(() -> List.of(MCSPrueba.saldoInicial()).equals(
                Ventanas.sql("select saldo from bitacorasaldoinicial where fecha = current_date")));
    }

    @Test
    public void claveCifradoNuevaEsLaQueSeUsa() throws Exception {
        // The new key must have an id above this maximum taken before the click.
        Object anterior = Ventanas.sql("select max(clavecifradoid) from clavecifrado").get(0);
        Ventanas.click(Ventanas.campo(principal, "jmiCambiaEntidad"));
        espera(() -> !Ventanas.sql("select clavecifradoid from clavecifrado where ultimo and clavecifradoid > ?", anterior).isEmpty());
        // After the change, exactly one key may be marked ultimo.
        assertEquals(1, Ventanas.sql("select clavecifradoid from clavecifrado where ultimo").size());
        // A balance request right after the key change must return estadoPeticion 0.
        assertEquals(0, SaldosWS.getSaldoEntidad().getEstadoPeticion());
    }

    /** Con el catálogo de peticiones que manda el MCS (clave 13, README), la llamada de una sucursal queda en la bitácora y en la tabla. */
    @Test
    public void conElCatalogoDePeticionesLaLlamadaDeUnaSucursalQuedaEnLaBitacora() throws Exception {
        // comoMCS locks the server's implementor, so this call's change to the MCS state is not
        // overwritten by a request the program makes at the same time.
        assertEquals(0, MCSPrueba.comoMCS(() -> MCSPrueba.llamada().peticiones()).get("estadoMensaje").getAsInt());
        // coalesce gives 0 on an empty table, so the later filter still has a lower bound.
        Object ultima = Ventanas.sql("select coalesce(max(bitacorapeticionid), 0) from bitacorapeticion").get(0);
        // Calls the program's ServidorWS as branch 1 would, through a SOAP client port.
        assertEquals(0, MCSPrueba.puerto(Sucursal.class).getSaldos(SucursalForm.buscaSucursalNumeroClabe(1)).getEstado());
        // Expects exactly these two type 2 petitions logged after the bound, in id order.
        assertEquals(List.of("Consulta de saldos", "Acuse consulta de saldos"), Ventanas.sql("select p.nombre from bitacorapeticion b"
                + " join peticion p on p.peticionid = b.peticion_peticionid where b.bitacorapeticionid > ?"
                + " and p.tipopeticion_tipopeticionid = 2 order by b.bitacorapeticionid", ultima));
        // The petitions table shows each name followed by its key in parentheses.
        assertTrue(Ventanas.columna(JFPrincipal.jtblPeticion, "PETICION").contains("Consulta de saldos (13)"));
    }

    /** Órdenes de la tabla › Enviar Pagos › Enviar (JDConfirmaEnvioPagos): quedan POR LIQUIDAR. */
    @Test
    public void enviarPagosDeLaTablaLosDejaPorLiquidar() throws Exception {
        InstruccionModelo im = CreacionOrdenesMock.creaInstruccion(1, 842);
        // A fresh tracking key lets the order be found in a table that holds other orders.
        String claveRastreo = DatosPrueba.claveRastreo("EP");
        im.getlOrden().get(0).setClaveRastreo(claveRastreo);
        new InstruccionForm().guardaInstruccion(im);
        JTable ordenes = Ventanas.campo(principal, "jtblTablaOrdenes");
        // The orders table fills on another thread, so the test waits until the key appears.
        Ventanas.click(Ventanas.campo(principal, "jbttnActualiza"));
        espera(() -> Ventanas.columna(ordenes, "CLAVE RASTREO").contains(claveRastreo));
        int fila = Ventanas.columna(ordenes, "CLAVE RASTREO").indexOf(claveRastreo);
        // enEdt uses invokeAndWait, so the row is selected before the menu click is queued.
        Ventanas.enEdt(() -> {
            ordenes.setRowSelectionInterval(fila, fila);
            return null;
        });

        Ventanas.click(Ventanas.campo(principal, "jmiEnviarPagos"));
        // Waits for the confirmation dialog, then presses its Enviar button.
        Ventanas.click(Ventanas.campo(Ventanas.espera(JDConfirmaEnvioPagos.class), "jbttnEnviar"));
        assertEquals("Se enviaron las órdenes correctamente.", Ventanas.mensaje());
        // false selects the newest outgoing (non-entrada) order with that key.
        assertEquals("POR LIQUIDAR", estadoME(claveRastreo, false));
    }

    /** Desarrollo › Enviar Una Orden, y la sincronización de estados (cada 300 s): lo que el MCS liquidó queda ABONADO. */
    @Test
    public void sincronizacionDeEstadosAbonaLaOrdenQueElMCSLiquido() throws Exception {
        // Orders created by the menu item are found by their id being above this bound.
        Object ultima = Ventanas.sql("select coalesce(max(ordenid), 0) from orden").get(0);
        Ventanas.click(Ventanas.campo(principal, "jmiEnviarUnaOrden"));
        espera(() -> !Ventanas.sql("select ordenid from orden o join catalogo c on c.catalogoid = o.m_estadopago_catalogoid"
                + " where ordenid > ? and c.descripcion = 'POR LIQUIDAR'", ultima).isEmpty());
        String claveRastreo = (String) Ventanas.sql("select claverastreo from orden where ordenid > ?", ultima).get(0);

        // The MCS marks the order with estadoPago "4" without notifying the program. The sync
        // timer task is then run directly instead of waiting for its period.
        MCSPrueba.liquida(claveRastreo);
        ((TimerTask) Ventanas.campo(principal, "tpSincronizaEstados")).run();
        assertEquals("ABONADO", estadoME(claveRastreo, false));
        // After the sync, the MCS holds estadoPago "7" for the same outgoing order.
        assertEquals("7", MCSPrueba.estadoPago(false, claveRastreo));
    }

    /** Herramienta › Devuelve todos los pagos POR DEVOLVER: el pago se devuelve (19 y 27) desde su misma sucursal. */
    @Test
    public void devuelvePagosPorDevolverMandaLaDevolucionAlMCS() throws Exception {
        // el trabajo devuelve todos los del día: los que haya dejado una corrida interrumpida quedan fuera
        Ventanas.sql("update orden set m_estadopago_catalogoid = (select catalogoid from catalogo where tipo_tipocatalogoid = 9"
                + " and clave = 13) where m_estadopago_catalogoid = (select catalogoid from catalogo where tipo_tipocatalogoid = 9 and clave = 15)");
        String claveRastreo;
        // abona_pago is false only while pagoEntrada runs, and finally restores it even if the
        // call throws.
        parametro("abona_pago", "false");
        try {
            claveRastreo = MCSPrueba.pagoEntrada("23.45", "15");
        } finally {
            parametro("abona_pago", "true");
        }
        // true selects the incoming order created by pagoEntrada.
        assertEquals("POR DEVOLVER", estadoME(claveRastreo, true));

        Ventanas.click(Ventanas.campo(principal, "jMenuItem2"));
        assertEquals("¿Desea devolver todos los pagos con estado POR DEVOLVER?", Ventanas.mensaje()); // Sí
        // The return shows up as an outgoing order in the MCS with estadoPago "3".
        espera(() -> "3".equals(MCSPrueba.estadoPago(false, claveRastreo)));
        assertEquals("PREDEVUELTO", estadoME(claveRastreo, true));
        // Exactly two order rows carry the key, and both belong to the same non-null branch.
        List<?> sucursales = Ventanas.sql("select sucursal_sucursalid from orden where claverastreo = ?", claveRastreo);
        assertEquals(2, sucursales.size());
        assertNotNull(sucursales.get(0));
        assertEquals(sucursales.get(0), sucursales.get(1));
    }

    @Test
    public void estadoDeLaEntidadMuestraLaComparacionDelMCS() throws Exception {
        Ventanas.click(Ventanas.campo(principal, "jmiEntidadEstado"));
        JDEntidadEstado estado = Ventanas.espera(JDEntidadEstado.class);
        JTable comparacion = Ventanas.campo(estado, "jtblDatosComparacion");
        // The comparison table fills asynchronously. Once it has 5 rows, row 3 of "VALOR MCS"
        // holds the general balance in plain notation.
        espera(() -> comparacion.getRowCount() == 5);
        assertEquals(MCSPrueba.saldo("saldoGeneral").toPlainString(), Ventanas.columna(comparacion, "VALOR MCS").get(3));
        // Disposed on the EDT so this dialog does not stay open for later tests that search open
        // windows.
        Ventanas.enEdt(() -> {
            estado.dispose();
            return null;
        });
    }

    /** liquidaOrden del MCS: la ventana muestra los saldos que manda y guarda el saldo POR DEVOLVER. */
    @Test
    public void liquidaOrdenDelMCSActualizaLosSaldos() throws Exception {
        JLabel general = Ventanas.campo(principal, "jlblSaldoEntidad");
        JLabel porDevolver = Ventanas.campo(principal, "jlblSaldoPorDevolver");
        Ventanas.enEdt(() -> {
            // Clearing both labels first means the assertions can pass only if liquidaOrden writes
            // them again.
            general.setText("");
            porDevolver.setText("");
            return null;
        });
        // Bumping the stored balance by 1 makes the final check prove it was overwritten with the
        // MCS value.
        Ventanas.sql("update catalogo_saldo set saldo = saldo + 1 where catalogo_saldoid = 3");

        MCSPrueba.comoMCS(() -> MCSPrueba.llamada().liquidaOrden(List.of("NINGUNA")));
        BigDecimal mcs = MCSPrueba.saldo("saldoPorDevolver");
        // These assertions run without espera, so the labels must already be updated when the call
        // returns.
        assertEquals(Util.formatoMoney(MCSPrueba.saldo("saldoGeneral").toString()), general.getText());
        assertEquals(Util.formatoMoney(mcs.toString()), porDevolver.getText());
        // compareTo ignores scale, so values such as 5.0 and 5.00 count as equal.
        assertEquals(0, mcs.compareTo((BigDecimal) Ventanas.sql("select saldo from catalogo_saldo where catalogo_saldoid = 3").get(0)));
    }

    /** Mensaje 9 del MCS (con inserta_pagos_sucursal): el pago de entrada liquidado llega abonado a su sucursal. */
    @Test
    public void enviaPagosSucursal9LlevaElPagoLiquidadoASuSucursal() throws Exception {
        parametro("abona_pago", "false");
        // Both parameters are set for this test only and restored in finally.
        parametro("inserta_pagos_sucursal", "true");
        try {
            String claveRastreo = MCSPrueba.pagoEntrada("31.00", "4");
            assertEquals("LIQUIDADO", estadoME(claveRastreo, true));
            JsonObject c = new JsonObject();
            // The entity number is taken from the first row of entidad.
            c.addProperty("numero", ((Number) Ventanas.sql("select numero from entidad").get(0)).intValue());
            assertEquals(0, MCSPrueba.llamada().envia(9, c).get("estadoMensaje").getAsInt());
            // Queries branch 1's own database directly, where the incoming payment must exist with
            // estado_pago_speiid 7.
            ResultSet rs = new ConexionPgSQL(SucursalForm.buscaSucursalNumeroClabe(1).getDatosConexionBD())
                    .tablaException("SELECT estado_pago_speiid FROM pago_spei WHERE entrada AND clave_rastreo = '" + claveRastreo + "'");
            assertTrue(rs.next());
            assertEquals(7, rs.getInt(1));
        } finally {
            parametro("abona_pago", "true");
            parametro("inserta_pagos_sucursal", "false");
        }
    }

    /**
     * Writes the value, then calls reiniciaParametros. Every test that changes a parameter calls
     * this again in finally.
     */
    private static void parametro(String nombre, String valor) {
        Ventanas.sql("update parametros set valor = ? where nombre = ?", valor, nombre);
        ParametrosForm.reiniciaParametros();
    }
}
