/*
 * Tests that the main window opens with the entity's name as its title and that ServidorWS answers
 * a raw SOAP isActivo call at the address stored in the entidad table. It also checks the order
 * table's popup menu for its three actions in their exact order.
 */
package jd;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JTable;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** jd.Inicio abre la ventana real y publica ServidorWS en la dirección de la entidad. */
public class InicioTest {

    @Test
    public void abreLaVentanaConElNombreDeLaEntidadYServidorWSRespondeIsActivo() throws Exception {
        JFPrincipal ventana = Ventanas.principal();
        // The first entidad row supplies the title and, in order, the host, port and service name
        // used to build the address.
        Object[] entidad = (Object[]) Ventanas.sql("select nombre, ip, puerto, nombrews from entidad").get(0);
        assertEquals(entidad[0], ventana.getTitle());

        URL url = new URL("http://" + entidad[1] + ":" + entidad[2] + "/" + entidad[3]);
        HttpURLConnection con = (HttpURLConnection) url.openConnection();
        con.setDoOutput(true);
        con.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
        // SOAP 1.1 requires a SOAPAction header, and an empty quoted value is sent here.
        con.setRequestProperty("SOAPAction", "\"\"");
        try (OutputStream out = con.getOutputStream()) {
            out.write(("<S:Envelope xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\"><S:Body>"
                    + "<ns:isActivo xmlns:ns=\"http://servidor.ws/\"/></S:Body></S:Envelope>").getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an HTTP error status, so the test fails before the assertion if
        // the call is rejected.
        String respuesta = new String(con.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(respuesta, respuesta.contains("<estadoPeticion>0</estadoPeticion>"));
    }

    @Test
    public void laTablaDeOrdenesOfreceSuMenuDePagos() throws Exception {
        JTable ordenes = Ventanas.campo(Ventanas.principal(), "jtblTablaOrdenes");
        List<String> acciones = new ArrayList<>();
        // Every popup element is cast to JMenuItem, and the list keeps their order because the
        // assertion compares the sequence.
        for (Object item : ordenes.getComponentPopupMenu().getSubElements()) {
            acciones.add(((JMenuItem) item).getText());
        }
        assertEquals(List.of("Cancela Orden", "Devolver Pago", "Enviar Pagos"), acciones);
    }
}
