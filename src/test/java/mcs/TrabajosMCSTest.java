package mcs;

import com.google.gson.JsonObject;

import dao.OrdenDAO;

import form.ConexionForm;
import form.GeneralForm;
import form.InstruccionForm;
import form.OrdenCSVForm;
import form.catalogo.CatalogoForm;
import form.mock.CreacionOrdenesMock;

import java.math.BigDecimal;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;

import javax.xml.ws.Endpoint;

import modelo.general.DatosWSModelo;
import modelo.general.EntidadModeloNuevo;
import modelo.general.InstruccionModelo;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import util.WebServiceServer;

import ws.cliente.ClaveCifradoWS;
import ws.cliente.GeneralWS;
import ws.cliente.SaldosWS;

/**
 * MCS jobs of the program against the MCS stand-in (stubs/mcs) started here, reached through the datosws row of the
 * MCS (as "Conexión Servidor (MCS)" saves it); the MCS-to-program calls go to the program's own ServidorWS.
 */
public class TrabajosMCSTest {

    private static Endpoint mcs;
    private static int puertoOriginal;
    private static Path estado;
    private static String numero;
    private static String urlME;

    @BeforeClass
    public static void inicia() throws Exception {
        Llaves.prepara();
        estado = Files.createTempDirectory("mcs").resolve("estado.json");
        int puerto;
        try (ServerSocket s = new ServerSocket(0)) {
            puerto = s.getLocalPort();
        }
        mcs = ServidorMCS.publica(puerto, estado);
        DatosWSModelo d = ConexionForm.getCdcsmCSLocal();
        puertoOriginal = d.getPuerto();
        d.setPuerto(puerto);
        ConexionForm.guardaCdcsmCS(d);

        EntidadModeloNuevo e = GeneralForm.getEntidad();
        numero = String.valueOf(e.getNumero());
        urlME = GeneralForm.generaURLws(e.getIp(), e.getPuerto(), e.getNombreWS());
        WebServiceServer.iniciaWebSevice();
        // As the window's start does: key exchange, start of module (balance), catalogs.
        assertEquals(0, ClaveCifradoWS.defineClaveCifrado());
        GeneralWS.iniciaModuloEntidad();
        new CatalogoForm().sincronizaCatalogo();
    }

    @AfterClass
    public static void termina() {
        DatosWSModelo d = ConexionForm.getCdcsmCSLocal();
        d.setPuerto(puertoOriginal);
        ConexionForm.guardaCdcsmCS(d);
        WebServiceServer.detenerWebService();
        mcs.stop();
    }

    @Test
    public void claveCifradoYSaldoPorAES() {
        assertEquals(0, ClaveCifradoWS.defineClaveCifrado());
        BigDecimal saldoMCS = Estado.carga(estado).saldo(numero, "saldoGeneral");
        assertEquals(0, saldoMCS.compareTo(SaldosWS.getSaldoEntidad().getSaldoEntidad().getSaldoGeneral()));
    }

    @Test
    public void paqueteEnviadoQuedaPorLiquidar() {
        String claveRastreo = enviaUnaOrden();
        assertEquals("POR LIQUIDAR", estadoSalida(claveRastreo));
    }

    @Test
    public void liquidacionCambiaEstado() throws Exception {
        String claveRastreo = enviaUnaOrden();
        JsonObject acuse = new LlamadaME(estado, numero, urlME).liquida(Collections.singletonList(claveRastreo));
        assertEquals(0, acuse.get("estadoMensaje").getAsInt());
        assertEquals("LIQUIDADO", estadoSalida(claveRastreo));
    }

    @Test
    public void pagosDeEntradaSeGuardanComoInstruccion() throws Exception {
        JsonObject acuse = new LlamadaME(estado, numero, urlME).pagosEntrada(new BigDecimal("12.34"), "642001001000000013", "CLIENTE PRUEBA", "4");
        assertEquals(0, acuse.get("estadoMensaje").getAsInt());
        assertTrue(acuse.get("firmaValida").getAsBoolean());
        InstruccionModelo i = OrdenDAO.getOrdenClaveRastreoEntrada(GeneralForm.getFechaOperacion(), acuse.get("claveRastreo").getAsString()).get(0);
        assertEquals(0, new BigDecimal("12.34").compareTo(i.getlOrden().get(0).getMonto()));
    }

    @Test
    public void contrasenaIncorrectaRechazadaCon54() throws Exception {
        LlamadaME l = new LlamadaME(estado, numero, urlME);
        l.contrasena = "otra";
        JsonObject cuerpo = new JsonObject();
        cuerpo.addProperty("numero", Integer.parseInt(numero));
        assertEquals(54, l.envia(9, cuerpo).get("estadoMensaje").getAsInt());
    }

    /** Desarrollo › Enviar Una Orden (CreacionOrdenesMock.enviarUnaOrden), keeping the instruction to find its order. */
    private static String enviaUnaOrden() {
        InstruccionModelo im = CreacionOrdenesMock.creaInstruccion(1, 842);
        new InstruccionForm().guardaInstruccion(im);
        new OrdenCSVForm().enviaUnPaquete(im);
        return im.getlOrden().get(0).getClaveRastreo();
    }

    private static String estadoSalida(String claveRastreo) {
        return OrdenDAO.getPagosSalida(GeneralForm.getFechaOperacion(), claveRastreo).getlOrden().get(0).getM_EstadoPago().getDescripcion();
    }
}
