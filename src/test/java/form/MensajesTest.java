/*
 * Tests the messages the program builds and reads back. The first test serializes a send-package
 * request with Gson, checks the JSON fields by name and position, and then edits that same JSON
 * tree into a reply that Gson maps onto the acknowledgement model. The second test writes the
 * branch list to an XML file, clears the in-memory list and reloads it from that file, so the
 * comparison covers a real write and read.
 */
package form;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import modelo.general.InstruccionModelo;
import modelo.general.SucursalModelo;
import modelo.ws.general.PagoWS;
import modelo.ws.general.PaqueteWS;
import modelo.ws.mensaje.entrada.ACUSEENVIARPAQUETEWSModelo;
import modelo.ws.mensaje.salida.ENVIAPAQUETE;

import org.junit.Test;

import prueba.DatosPrueba;

/** Mensajes que el programa arma y lee (JSON al MCS, mapa XML de sucursales). */
public class MensajesTest {

    @Test
    public void paqueteEnviadoAlMCSYSuAcuse() {
        String cr = DatosPrueba.claveRastreo("MA");
        InstruccionModelo im = DatosPrueba.guardaInstruccion(cr);

        // Mensaje 27 como lo arma OrdenCSVForm.enviaPaquete y lo serializa GeneralWS
        ENVIAPAQUETE ne = new ENVIAPAQUETE();
        // The entity number is sent as a string, and the assertion below expects "1".
        ne.setNumeroEntidad(String.valueOf(GeneralForm.getEntidad().getNumero()));
        ne.setlPaquete(new ArrayList<>(Arrays.asList(OrdenCSVForm.convierteIM_aPaqWs(im))));
        // Pretty printing only adds whitespace; parsing the JSON again gives the same tree.
        String json = new GsonBuilder().setPrettyPrinting().create().toJson(ne);

        JsonObject enviado = JsonParser.parseString(json).getAsJsonObject();
        assertEquals("1", enviado.get("numeroEntidad").getAsString());
        JsonObject paquete = enviado.getAsJsonArray("lPaquete").get(0).getAsJsonObject();
        assertEquals("90642", paquete.get("claveParticipanteEmisor").getAsString());
        assertEquals("40012", paquete.get("claveParticipanteReceptor").getAsString());
        assertEquals(DatosPrueba.FECHA, paquete.get("fecha").getAsString());
        JsonObject pago = paquete.getAsJsonArray("lPagos").get(0).getAsJsonObject();
        assertEquals(cr, pago.get("claveRastreo").getAsString());
        // Because the amount is a string, it must keep its two decimals.
        assertEquals("100.50", pago.get("monto").getAsString());
        assertEquals("1", pago.get("claveTipoPago").getAsString());
        JsonArray info = pago.getAsJsonArray("informacionAdicional");
        // informacionAdicional is positional: index 4 holds the beneficiary name and index 6 the
        // account, and the checks depend on that order.
        assertEquals("BENEFICIARIO " + cr, info.get(4).getAsString());
        assertEquals("012180001234567891", info.get(6).getAsString());

        // Acuse del MCS: regresa el paquete con su folio y estado 0
        paquete.addProperty("estadoPeticionPaquete", "0");
        // paquete and pago are live nodes inside enviado, so these added properties are part of
        // the array that is reused in the reply below.
        paquete.addProperty("folioInstruccion", "31");
        pago.addProperty("folioOrden", "4");
        JsonObject acuse = new JsonObject();
        // estadoPeticion is added as a number, unlike the package fields, which travel as strings.
        acuse.addProperty("estadoPeticion", 0);
        acuse.add("lPaquete", enviado.getAsJsonArray("lPaquete"));
        ACUSEENVIARPAQUETEWSModelo se = new Gson().fromJson(acuse.toString(), ACUSEENVIARPAQUETEWSModelo.class);
        PaqueteWS p = se.getlPaquete().get(0);
        PagoWS pg = p.getlPagos().get(0);
        assertEquals("0", p.getEstadoPeticionPaquete());
        assertEquals("31", p.getFolioInstruccion());
        assertEquals(cr, pg.getClaveRastreo());
        assertEquals("4", pg.getFolioOrden());
    }

    @Test
    public void mapaXMLDeSucursalesSeEscribeYSeLee() {
        List<SucursalModelo> ls = SucursalForm.listaSucursal();
        // The file is created by creaXMLSucursal, and the finally block deletes it.
        File archivo = new File("src/resources/xml/sucursal.xml");
        try {
            SucursalForm.creaXMLSucursal(ls);
            // The list is cleared before reloading, so getlSucursal returns what was read from the
            // file and not the earlier cached list.
            SucursalForm.reiniciaListaSucursal();
            SucursalForm.cargaXMLSucursales();
            List<SucursalModelo> leidas = SucursalForm.getlSucursal();

            assertEquals(ls.size(), leidas.size());
            // Branches are compared by position, so the reload must keep the written order.
            for (int i = 0; i < ls.size(); i++) {
                SucursalModelo s = ls.get(i), x = leidas.get(i);
                // Concatenating the fields checks both in one assertion.
                assertEquals(s.getNumeroClabe() + s.getNombre(), x.getNumeroClabe() + x.getNombre());
                assertEquals(s.getDatosWS().getPuerto(), x.getDatosWS().getPuerto());
                assertEquals(s.getDatosConexionBD().getNombreBD(), x.getDatosConexionBD().getNombreBD());
            }
        } finally {
            // Deleting the file and clearing the list run even when an assertion fails, so a later
            // test does not see this test's file or list.
            archivo.delete();
            SucursalForm.reiniciaListaSucursal();
        }
    }
}
