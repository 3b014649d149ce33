/*
 * Drives main-window actions that work without the MCS connection. Each test seeds its own data
 * through DatosPrueba and then checks the database, a shared list, or a label in the window.
 * Several tests poll against a deadline because the result may appear only after the click
 * returns. estadoDe reads an order's state code by tracking key, and isActivo posts a raw SOAP
 * request to the address stored in entidad to see whether the local service answers. Tests that
 * switch JFPrincipal.produccion on restore it and clear any session in finally.
 */
package jd;

import form.SesionForm;
import form.catalogo.EstadoPeticionForm;
import form.catalogo.ParticipanteForm;
import form.e.E_General;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

import prueba.DatosPrueba;

import util.Util;

import ws.cliente.RecibePaqueteEnviarWS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Trabajos de la ventana principal que no piden el MCS: menús de Herramienta y Desarrollo, icono de estado, usuario y menú de órdenes. */
public class JFPrincipalTest {

    /**
     * Today's date, in the format the tests compare against the instruccion fecha column.
     */
    private static final String HOY = Util.fechaSistema('-', 1);

    /**
     * Returns the state catalog clave for the order as a one-element list, or an empty list when
     * the tracking key is unknown.
     */
    private static List<?> estadoDe(String claveRastreo) {
        return Ventanas.sql("select c.clave from orden o join catalogo c on c.catalogoid = o.m_estadopago_catalogoid where o.claverastreo = ?", claveRastreo);
    }

    /** Herramienta › Generar CDA Ordenes ABONADAS: la orden de entrada del día en ABONADO queda CONFIRMADO. */
    @Test
    public void confirmaLasOrdenesAbonadasDelDia() throws Exception {
        String cr = DatosPrueba.claveRastreo("CD");
        DatosPrueba.guardaInstruccion(HOY, true, 7, cr);
        Ventanas.click(Ventanas.campo(Ventanas.principal(), "generarCdaItem"));
        long fin = System.currentTimeMillis() + 30000;
        // Polls every 200 ms for up to 30 seconds until the state clave becomes 18. The assert
        // after the loop reports the final state on timeout.
        while (!estadoDe(cr).equals(List.of(18)) && System.currentTimeMillis() < fin) {
            Thread.sleep(200);
        }
        assertEquals(List.of(18), estadoDe(cr));
    }

    /** Herramienta › Limpia Lista Clave Rastreo: vacía la lista de claves enviadas y libera el hilo de envío detenido. */
    @Test
    public void limpiaLasClavesYLiberaElHiloDeEnvio() throws Exception {
        JFPrincipal ventana = Ventanas.principal();
        E_General.getlCveRastreo().add(DatosPrueba.claveRastreo("LC"));
        List<Object> lHilo = RecibePaqueteEnviarWS.getlHilo();
        // Calling detenHilo here first means the second call, inside envio, blocks. envio ending
        // within 10 seconds shows that the menu action released the waiting thread.
        Util.detenHilo(lHilo); // un envío que se quedó con el hilo
        Thread envio = new Thread(() -> Util.detenHilo(lHilo));
        envio.start();
        try {
            Ventanas.click(Ventanas.campo(ventana, "jmiLimpiaCveRastreo"));
            envio.join(10000);
            assertFalse(envio.isAlive());
            assertTrue(E_General.getlCveRastreo().isEmpty());
        } finally {
            // liberaHilo in finally frees the list even if the menu action did not, so the held
            // state does not carry over into other tests.
            Util.liberaHilo(lHilo);
        }
    }

    /** Desarrollo › Enviar Orden: guarda en la base una instrucción del día con el número de órdenes pedido. */
    @Test
    public void guardaLaInstruccionConLasOrdenesPedidas() throws Exception {
        JFPrincipal ventana = Ventanas.principal();
        DatosPrueba.catalogos();
        DatosPrueba.tipo(6, "PARTICIPANTE", 842, "PARTICIPANTE 842");
        // The cached participant list is reset after seeding participant 842, so the menu action
        // can find it.
        ParticipanteForm.setlCatalogo(null);
        // Counts today's outgoing instruction-order links whose beneficiary participant is 842,
        // one per order.
        String consulta = "select count(*) from instruccion i join instruccion_orden io on io.instruccion_instruccionid = i.instruccionid"
                + " join catalogo p on p.catalogoid = i.participantebeneficiario_catalogoid where i.fecha = ? and not i.entrada and p.clave = 842";
        long antes = ((Number) Ventanas.sql(consulta, HOY).get(0)).longValue();
        Ventanas.click(Ventanas.campo(ventana, "jmnEnviarOrden"));
        // The prompt is answered with 2, so the count should rise by exactly 2.
        Ventanas.responde("2");
        long fin = System.currentTimeMillis() + 10000;
        // The loop waits only for the count to change; the assert then requires exactly two more,
        // for example 5 before and 7 after.
        while (((Number) Ventanas.sql(consulta, HOY).get(0)).longValue() == antes && System.currentTimeMillis() < fin) {
            Thread.sleep(100);
        }
        assertEquals(antes + 2, ((Number) Ventanas.sql(consulta, HOY).get(0)).longValue());
    }

    /** Menú de la tabla de órdenes › Cancela Orden: sin el MCS responde con el estado 55. */
    @Test
    public void cancelarUnaOrdenPorLiquidarSinElMcsAvisaElEstado55() throws Exception {
        JFPrincipal ventana = Ventanas.principal();
        String cr = DatosPrueba.claveRastreo("CO");
        DatosPrueba.guardaInstruccion(HOY, false, 3, cr);
        DatosPrueba.tipo(8, "ESTADO PETICION", 0, "CORRECTO", 55, "SIN CONEXION CON EL MCS");
        // States 0 and 55 are seeded and the cached list is reset, so the form reads both entries
        // instead of an earlier copy.
        EstadoPeticionForm.setlCatalogo(null);
        // Actualiza reloads the orders table so the seeded order is there when esperaFila looks
        // for it.
        Ventanas.click(Ventanas.campo(ventana, "jbttnActualiza"));
        JTable ordenes = Ventanas.campo(ventana, "jtblTablaOrdenes");
        int fila = Ventanas.esperaFila(ordenes, "CLAVE RASTREO", cr);
        Ventanas.enEdt(() -> {
            // changeSelection selects the order's row, so the menu action works on that order.
            ordenes.changeSelection(fila, 0, false, false);
            return null;
        });
        Ventanas.click(Ventanas.campo(ventana, "jmiCancelaPago"));
        Ventanas.mensaje(); // ¿Desea cancelar la orden? Sí
        // The reply must begin with (55), and the order must still be in state 3, so the failed
        // cancellation left its state unchanged.
        assertTrue(Ventanas.mensaje().startsWith("(55)"));
        assertEquals(List.of(3), estadoDe(cr));
    }

    private static String isActivo() throws IOException {
        Object[] entidad = (Object[]) Ventanas.sql("select ip, puerto, nombrews from entidad").get(0);
        HttpURLConnection con = (HttpURLConnection) new URL("http://" + entidad[0] + ":" + entidad[1] + "/" + entidad[2]).openConnection();
        con.setDoOutput(true);
        con.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
        // Because setDoOutput is true, HttpURLConnection sends this body as a POST.
        try (OutputStream out = con.getOutputStream()) {
            out.write(("<S:Envelope xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\"><S:Body>"
                    + "<ns:isActivo xmlns:ns=\"http://servidor.ws/\"/></S:Body></S:Envelope>").getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws IOException when nothing answers or the reply is an HTTP error,
        // which the test uses to detect a stopped service.
        return new String(con.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Icono de estado de "Datos WS Servidor Local": detiene y vuelve a publicar el servicio propio. */
    @Test
    public void elIconoDeEstadoDetieneYReiniciaElServicioPropio() throws Exception {
        JLabel estado = Ventanas.campo(Ventanas.principal(), "jlblwsslEstado");
        assertEquals("Conectado", Ventanas.enEdt(estado::getToolTipText));
        Ventanas.clic(estado);
        Ventanas.mensaje(); // ¿Estas seguro que quiere detener el Servicio Web? Sí
        // The empty enEdt call works as a pause, letting the stop triggered by the answer finish
        // before the tooltip is read.
        Ventanas.enEdt(() -> null);
        assertEquals("Desconectado", Ventanas.enEdt(estado::getToolTipText));
        // While the service is stopped, isActivo must throw IOException; any reply fails the test.
        try {
            isActivo();
            throw new AssertionError("ServidorWS sigue respondiendo");
        } catch (IOException detenido) {
        }
        Ventanas.clic(estado);
        assertEquals("El Web Service se inició correctamente", Ventanas.mensaje());
        assertEquals("Conectado", Ventanas.enEdt(estado::getToolTipText));
        // After the restart, the SOAP reply must carry estadoPeticion 0.
        assertTrue(isActivo().contains("<estadoPeticion>0</estadoPeticion>"));
    }

    /** Etiqueta del usuario: con una sesión abierta (producción), el clic la cierra. */
    @Test
    public void elClicEnElUsuarioCierraLaSesion() throws Exception {
        JFPrincipal ventana = Ventanas.principal();
        // produccion is reset in finally, so a failure here does not leave later tests being asked
        // to log in.
        JFPrincipal.produccion = true;
        try {
            Ventanas.click(Ventanas.campo(ventana, "jmiSaldos"));
            JDLogin login = Ventanas.espera(JDLogin.class);
            JTextField usuario = Ventanas.campo(login, "jtxfUsuario");
            JPasswordField contrasena = Ventanas.campo(login, "jpsswContrasena");
            Ventanas.enEdt(() -> {
                usuario.setText("admin");
                contrasena.setText("admin");
                return null;
            });
            Ventanas.click(Ventanas.campo(login, "jbttnEntrar"));
            JDSaldos saldos = Ventanas.espera(JDSaldos.class);
            Ventanas.click(Ventanas.campo(saldos, "jbttnSalir"));
            Ventanas.esperaCierre(saldos);
            JLabel lblUsuario = Ventanas.campo(ventana, "lblUsuario");
            // After logging in through JDLogin and closing JDSaldos, the user label must show the
            // nickname admin.
            assertEquals("admin", Ventanas.enEdt(lblUsuario::getText));

            Ventanas.clic(lblUsuario);
            Ventanas.mensaje(); // ¿Cerrar Sesión? Sí
            Ventanas.enEdt(() -> null);
            // After the label click is confirmed, the session must be gone and the label must read
            // No Conectado.
            assertNull(SesionForm.getSesion());
            assertEquals("No Conectado", Ventanas.enEdt(lblUsuario::getText));
        } finally {
            JFPrincipal.produccion = false;
            if (SesionForm.getSesion() != null) {
                SesionForm.limpiaSesion();
            }
        }
    }
}
