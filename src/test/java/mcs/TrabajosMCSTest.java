/*
 * JUnit integration tests that start MCSPrueba and the program's SOAP web service once for the
 * class, then drive MCS jobs from both sides. Each test sends a message from the MCS side through
 * MCSPrueba.llamada() or a SOAP port, or makes a branch call through the Sucursal port. It then
 * checks the result in the acuse and in the program's database, through OrdenDAO, estadoME or raw
 * sql. All tests share the same database and operation date, so every order gets a clave de
 * rastreo unique in the day and every catalog row a fresh key. Rows the tests add to catalogs are
 * deleted afterwards.
 */
package mcs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dao.OrdenDAO;
import dao.RolDao;
import dao.UsuarioDao;

import form.GeneralForm;
import form.InstruccionForm;
import form.OrdenCSVForm;
import form.SucursalForm;
import form.catalogo.CatalogoForm;
import form.mock.CreacionOrdenesMock;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

import modelo.general.DatosWSModelo;
import modelo.general.InstruccionModelo;
import modelo.general.SucursalModelo;
import modelo.general.UsuarioModelo;
import modelo.ws.entrada.ACUSECANCELAORDENWSModelo;
import modelo.ws.entrada.ACUSEFECHAHORAABONOWSModelo;
import modelo.ws.entrada.AVISOCDAModelo;
import modelo.ws.entrada.OrdenWSModelo;
import modelo.ws.mensaje.InstruccionOrdenWS;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import prueba.DatosPrueba;

import static mcs.MCSPrueba.espera;
import static mcs.MCSPrueba.estadoME;
import static mcs.MCSPrueba.sql;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import util.ConexionPgSQL;
import util.WebServiceServer;

import ws.cliente.ClaveCifradoWS;
import ws.cliente.GeneralWS;
import ws.cliente.SaldosWS;
import ws.servidor.ServidorWSSucursalTest.Sucursal;

/**
 * MCS jobs of the program against the MCS stand-in (stubs/mcs) started here, reached through the datosws row of the
 * MCS (as "Conexión Servidor (MCS)" saves it); the MCS-to-program calls and a branch's calls (with the MCS up) go to
 * the program's own ServidorWS over SOAP.
 */
public class TrabajosMCSTest {

    /**
     * Beneficiary account for incoming payments. The nómina check compares it with the stored
     * number after trim(), so padding in the stored column does not fail the test.
     */
    private static final String CUENTA = "642001001000000013";

    /**
     * Runs once before any test. The assertEquals on the key exchange stops the whole class when
     * the exchange does not return 0, so no test runs without a cipher key.
     */
    @BeforeClass
    public static void inicia() throws Exception {
        MCSPrueba.inicia();
        WebServiceServer.iniciaWebSevice();
        // As the window's start does: key exchange, start of module (balance), catalogs.
        assertEquals(0, ClaveCifradoWS.defineClaveCifrado());
        GeneralWS.iniciaModuloEntidad();
        new CatalogoForm().sincronizaCatalogo();
    }

    /**
     * Stops the two servers in the reverse of the order inicia started them.
     */
    @AfterClass
    public static void termina() {
        WebServiceServer.detenerWebService();
        MCSPrueba.termina();
    }

    /**
     * The key exchange is repeated here to show it can run again after setup. The balances are
     * compared with compareTo rather than equals, so 10.5 and 10.50 count as equal.
     */
    @Test
    public void claveCifradoYSaldoPorAES() {
        assertEquals(0, ClaveCifradoWS.defineClaveCifrado());
        assertEquals(0, MCSPrueba.saldo("saldoGeneral").compareTo(SaldosWS.getSaldoEntidad().getSaldoEntidad().getSaldoGeneral()));
    }

    @Test
    public void paqueteEnviadoQuedaPorLiquidar() {
        String claveRastreo = enviaUnaOrden();
        assertEquals("POR LIQUIDAR", estadoSalida(claveRastreo));
    }

    /**
     * liquida acknowledges a list holding the single clave, and estadoMensaje 0 means the MCS
     * accepted the acuse.
     */
    @Test
    public void liquidacionCambiaEstado() throws Exception {
        String claveRastreo = enviaUnaOrden();
        JsonObject acuse = MCSPrueba.llamada().liquida(Collections.singletonList(claveRastreo));
        assertEquals(0, acuse.get("estadoMensaje").getAsInt());
        assertEquals("LIQUIDADO", estadoSalida(claveRastreo));

        // una clave que el programa no tiene queda "No hay registro" (57)
        InstruccionOrdenWS desconocida = new InstruccionOrdenWS();
        // The "NO" prefix gives a clave that was never saved as an order, so the DAO finds no row
        // for it.
        desconocida.setClaveRastreo(DatosPrueba.claveRastreo("NO"));
        desconocida.setFecha(GeneralForm.getFechaOperacion());
        // The DAO returns one result per input order, so get(0) is the result for desconocida.
        assertEquals("57", OrdenDAO.insertaEstadoLiquidadoDevuelto(List.of(desconocida)).get(0).getEstadoPeticionOrden());
    }

    @Test
    public void pagosDeEntradaSeGuardanComoInstruccion() throws Exception {
        // The acuse carries the clave de rastreo the MCS generated, which is the only way to find
        // the stored instruction. The amount is compared with compareTo, so the scale of the
        // stored value does not matter.
        JsonObject acuse = MCSPrueba.llamada().pagosEntrada(new BigDecimal("12.34"), CUENTA, "CLIENTE PRUEBA", "4");
        assertEquals(0, acuse.get("estadoMensaje").getAsInt());
        assertTrue(acuse.get("firmaValida").getAsBoolean());
        InstruccionModelo i = OrdenDAO.getOrdenClaveRastreoEntrada(GeneralForm.getFechaOperacion(), acuse.get("claveRastreo").getAsString()).get(0);
        assertEquals(0, new BigDecimal("12.34").compareTo(i.getlOrden().get(0).getMonto()));

        // un pago de nómina (tipo 12) lleva los mismos datos que uno tercero a tercero y se guarda con ellos
        JsonObject pago = new JsonObject();
        pago.addProperty("claveRastreo", DatosPrueba.claveRastreo("NOM"));
        pago.addProperty("folioOrden", "1");
        pago.addProperty("estadoPeticion", "0");
        pago.addProperty("estadoPago", "4");
        pago.addProperty("claveTipoPago", "12");
        pago.addProperty("monto", "43.21");
        pago.addProperty("urlCep", "");
        JsonArray info = new JsonArray();
        for (String s : new String[]{"PATRON", "40", "012180001234567899", "PAT800101AAA", "EMPLEADO", "40", CUENTA, "EMP800101AAA",
            "NOMINA", "0.00", "1", ""}) {
            info.add(s);
        }
        pago.add("informacionAdicional", info);
        JsonObject paquete = new JsonObject();
        paquete.addProperty("claveParticipanteEmisor", "40012");
        paquete.addProperty("claveParticipanteReceptor", "90642");
        paquete.addProperty("fecha", GeneralForm.getFechaOperacion());
        paquete.addProperty("hora", "10:00:00");
        // (int) (Math.random() * 99999) gives 0 to 99998, so the folio falls between 900000 and
        // 999998, which makes a clash with another run unlikely.
        paquete.addProperty("folioInstruccion", String.valueOf(900000 + (int) (Math.random() * 99999)));
        paquete.addProperty("entrada", "true");
        paquete.add("lPagos", new JsonArray());
        paquete.getAsJsonArray("lPagos").add(pago);
        JsonObject cuerpo = new JsonObject();
        cuerpo.add("lPaqueteWS", new JsonArray());
        cuerpo.getAsJsonArray("lPaqueteWS").add(paquete);
        // Message 3 is the incoming-payment message, the same one MCSPrueba.pagoEntrada sends.
        assertEquals(0, MCSPrueba.llamada().envia(3, cuerpo).get("estadoMensaje").getAsInt());
        i = OrdenDAO.getOrdenClaveRastreoEntrada(GeneralForm.getFechaOperacion(), pago.get("claveRastreo").getAsString()).get(0);
        assertEquals(CUENTA, i.getlOrden().get(0).getP_nomina().getBeneficiario().getCuenta().getNumero().trim());
    }

    @Test
    public void contrasenaIncorrectaRechazadaCon54() throws Exception {
        LlamadaME l = MCSPrueba.llamada();
        // Only this LlamadaME instance gets the wrong password; the calls in the other tests keep
        // the right one.
        l.contrasena = "otra";
        // Message 9 carries the entity number. The program checks the password before the body and
        // answers 54.
        assertEquals(54, l.envia(9, numeroEntidad()).get("estadoMensaje").getAsInt());
    }

    /** fechaHoraAbono: el pago de entrada abonado está autorizado (0) y lleva su fecha y hora de abono. */
    @Test
    public void fechaHoraAbonoAutorizaElPagoAbonado() throws Exception {
        LlamadaME l = MCSPrueba.llamada();
        String claveRastreo = pagoAbonado();
        // The password goes through Cifrado.encripta here, whereas the cancellation test sends it
        // unencrypted and gets 54.
        ACUSEFECHAHORAABONOWSModelo acuse = MCSPrueba.puerto(ServidorME.class).fechaHoraAbono(ordenes(l, claveRastreo), Cifrado.encripta(l.contrasena));
        assertEquals(0, acuse.getEstado());
        assertEquals(0, acuse.getlOrden().get(0).getEstadoId());
        assertNotNull(acuse.getlOrden().get(0).getFechaAbono());
    }

    /** avisocda: el pago de entrada abonado queda CONFIRMADO. */
    @Test
    public void avisocdaConfirmaElPagoAbonado() throws Exception {
        LlamadaME l = MCSPrueba.llamada();
        String claveRastreo = pagoAbonado();
        AVISOCDAModelo acuse = MCSPrueba.puerto(ServidorME.class).avisocda(ordenes(l, claveRastreo), Cifrado.encripta(l.contrasena));
        assertEquals(0, acuse.getlOrden().get(0).getEstadoId());
        assertEquals("CONFIRMADO", estadoME(claveRastreo, true));
    }

    /** cancelaOrdenes (contingencia, la orden registrada por su sucursal) y acuseCancelaPagoWS por SOAP: quedan CANCELADO. */
    @Test
    public void cancelacionesDelMCSCancelanLaOrdenPorLiquidar() throws Exception {
        LlamadaME l = MCSPrueba.llamada();
        String contingencia = enviaUnaOrden();
        // Runs the branch's own stored function on branch 1's database to register the same clave
        // there, as a branch would in contingency. next() reads the function's result row.
        new ConexionPgSQL(SucursalForm.buscaSucursalNumeroClabe(1).getDatosConexionBD()).tablaException(
                "SELECT * FROM spei_spi_pagos(ARRAY['1','0','PAGO','1.00','0','" + contingencia + "','T','1','','2','1','0','-1','"
                + GeneralForm.getFechaOperacion() + "',NULL]::text[], ARRAY['0','0','123']::text[], '00', 2)").next();
        // la contraseña sin cifrar no es la credencial del MCS
        assertEquals(54, MCSPrueba.puerto(ServidorME.class).cancelaOrdenes(contingencia, GeneralForm.getFechaOperacion(), l.contrasena).getEstado());
        // The rejected cancellation leaves the order unchanged.
        assertEquals("POR LIQUIDAR", estadoSalida(contingencia));
        // The same cancellation sent through LlamadaME passes the credential check and cancels the
        // order.
        assertEquals(0, ((ACUSECANCELAORDENWSModelo) l.cancelaOrdenes(contingencia)).getEstado());
        assertEquals("CANCELADO", estadoSalida(contingencia));

        String conAcuse = enviaUnaOrden();
        // The second order is cancelled through the acuse path with result code 0 instead of
        // through cancelaOrdenes.
        l.acuseCancelaPago(conAcuse, 0);
        assertEquals("CANCELADO", estadoSalida(conAcuse));
    }

    /** Mensaje 5: los totales del día que da el programa son los de su base. */
    @Test
    public void estadoDeEntidad5DaLosPagosDelDia() throws Exception {
        // Message 5 asks for the totals of the operation date. Its answer holds the data as a JSON
        // string in "cuerpo", so it is parsed a second time.
        String hoy = GeneralForm.getFechaOperacion();
        JsonObject cuerpo = new JsonObject();
        cuerpo.addProperty("fecha", hoy);
        JsonObject acuse = MCSPrueba.llamada().envia(5, cuerpo);
        assertEquals(0, acuse.get("estadoMensaje").getAsInt());
        JsonArray lDatos = JsonParser.parseString(acuse.get("cuerpo").getAsString()).getAsJsonObject().getAsJsonArray("lDatos");
        // lDatos[0] must equal the number of orders joined to today's instructions. sql returns a
        // list, and the count is turned into a String because the JSON holds it as text.
        assertEquals(sql("select count(*) from instruccion i join instruccion_orden io on io.instruccion_instruccionid = i.instruccionid"
                + " where i.fecha = ?", hoy).get(0).toString(), lDatos.get(0).getAsString());
    }

    /** Mensaje 13: el catálogo de peticiones que manda el MCS se guarda. */
    @Test
    public void peticiones13SeGuardan() throws Exception {
        // fresco supplies a key not used before, so the row the assertion reads can only come from
        // this message.
        int clave = MCSPrueba.fresco();
        JsonObject c = JsonParser.parseString("{ltp:[{tipoPeticionId:3,nombre:'MCS a ME'}],lPeticion:[{clave:" + clave
                + ",nombre:'PRUEBA " + clave + "',guardar:true,imprime:true,tipoPeticion:{tipoPeticionId:3}}]}").getAsJsonObject();
        try {
            assertEquals(0, MCSPrueba.llamada().envia(13, c).get("estadoMensaje").getAsInt());
            assertEquals(List.of("PRUEBA " + clave), sql("select nombre from peticion where clave = ? and tipopeticion_tipopeticionid = 3", clave));
        } finally {
            // The delete sits in finally, so the catalog is left clean even when an assertion
            // fails.
            sql("delete from peticion where clave = ? and tipopeticion_tipopeticionid = 3", clave);
        }
    }

    /** Mensaje 19: el usuario que manda el MCS se guarda con su rol. */
    @Test
    public void usuarios19SeGuardanConSuRol() throws Exception {
        String nickname = "mcs" + MCSPrueba.fresco();
        assertEquals(0, MCSPrueba.llamada().usuario(nickname, "secreto", "ROL " + nickname, "USUARIO " + nickname).get("estadoMensaje").getAsInt());
        // espera repeats the lookup until the user appears, since the acuse can come back before
        // the user is stored.
        espera(() -> UsuarioDao.buscaUsuarioPorNickname(nickname) != null);
        UsuarioModelo u = UsuarioDao.buscaUsuarioPorNickname(nickname);
        assertEquals("ROL " + nickname, u.getCatalogorol().getDescripcion());
        // The user is deleted before its role, because the user refers to the role.
        UsuarioDao.eliminaUsuario(u);
        RolDao.eliminaRol(u.getCatalogorol());
    }

    /** recibePaqueteEnviar con el MCS arriba: la orden de la sucursal se guarda y llega al MCS por liquidar. */
    @Test
    public void ordenDeSucursalLlegaAlMCS() throws Exception {
        InstruccionModelo im = CreacionOrdenesMock.creaInstruccion(1, 842);
        String claveRastreo = DatosPrueba.claveRastreo("SUC");
        im.getlOrden().get(0).setClaveRastreo(claveRastreo);
        // The branch sends the instruction as its module would, through the program's ServidorWS
        // port.
        assertEquals(0, sucursal().recibePaqueteEnviar(im, sucursalModelo()).getEstadoInstruccion());
        assertEquals("3", MCSPrueba.estadoPago(false, claveRastreo));
        // Exactly one orden row shows the branch order was stored once, not duplicated.
        assertEquals(1, sql("select ordenid from orden where claverastreo = ?", claveRastreo).size());
    }

    /** cancelaPagoWS de una orden POR LIQUIDAR con el MCS arriba: se acepta (0). */
    @Test
    public void cancelaPagoWSDeOrdenPorLiquidarDa0() throws Exception {
        // The cancellation needs the folios the program gave the order when it was saved, so the
        // order is read back by its clave.
        InstruccionModelo im = OrdenDAO.getPagosSalida(GeneralForm.getFechaOperacion(), enviaUnaOrden());
        assertEquals(0, sucursal().cancelaPagoWS(im.getlOrden().get(0).getFolioOrden(), im.getFolioInstruccion(), sucursalModelo()).getEstado());
    }

    /** adminTelefonosME con el MCS arriba: el teléfono del cliente se guarda (0). */
    @Test
    public void adminTelefonosMEGuardaElTelefono() throws Exception {
        String cliente = "CLI" + MCSPrueba.fresco();
        try {
            // The phone number is built from "44" and a fresh value, so no earlier row can match.
            // The cleanup goes by numerocliente, which is unique per run.
            assertEquals(0, sucursal().adminTelefonosME(sucursalModelo(), "44" + MCSPrueba.fresco(), null, 1, cliente).getEstado());
            assertEquals(1, sql("select telefono from catalogotelefonos where numerocliente = ?", cliente).size());
        } finally {
            sql("delete from catalogotelefonos where numerocliente = ?", cliente);
        }
    }

    /** Desarrollo › Enviar Una Orden (CreacionOrdenesMock.enviarUnaOrden), with a clave de rastreo unique in the day. */
    private static String enviaUnaOrden() {
        // guardaInstruccion runs before enviaUnPaquete so the order is in the database when it is
        // sent, and estadoSalida and the MCS calls can find it by its clave.
        InstruccionModelo im = CreacionOrdenesMock.creaInstruccion(1, 842);
        im.getlOrden().get(0).setClaveRastreo(DatosPrueba.claveRastreo("ME"));
        new InstruccionForm().guardaInstruccion(im);
        new OrdenCSVForm().enviaUnPaquete(im);
        return im.getlOrden().get(0).getClaveRastreo();
    }

    private static String estadoSalida(String claveRastreo) {
        // Reads the state description of the first order of the outgoing payment with that clave
        // on today's operation date. get(0) throws if the lookup returns no orders.
        return OrdenDAO.getPagosSalida(GeneralForm.getFechaOperacion(), claveRastreo).getlOrden().get(0).getM_EstadoPago().getDescripcion();
    }

    private static JsonObject numeroEntidad() {
        JsonObject c = new JsonObject();
        // MCSPrueba.numero is a String; parseInt throws NumberFormatException if it is not
        // numeric.
        c.addProperty("numero", Integer.parseInt(MCSPrueba.numero));
        return c;
    }

    /** Pago de entrada del MCS (mensaje 3); con abona_pago el programa lo deja ABONADO. */
    private static String pagoAbonado() throws Exception {
        // Checking ABONADO here means fechaHoraAbono and avisocda always start from an abonado
        // payment.
        String claveRastreo = MCSPrueba.pagoEntrada("21.00", "4");
        assertEquals("ABONADO", estadoME(claveRastreo, true));
        return claveRastreo;
    }

    private static List<OrdenWSModelo> ordenes(LlamadaME l, String claveRastreo) {
        // Builds the MCS-side view of the single incoming order and turns it into the WS models
        // that the SOAP operations take.
        return l.ordenesWS(l.ordenes("true", null, List.of(claveRastreo)));
    }

    private static Sucursal sucursal() throws Exception {
        // SOAP port of the program's ServidorWS, used as a branch would use it.
        return MCSPrueba.puerto(Sucursal.class);
    }

    /** La sucursal 1 como la envía su módulo: id, número CLABE, usuario y contraseña del WS. */
    private static SucursalModelo sucursalModelo() {
        // Only the id, CLABE number and WS credentials are copied, so every other field of the
        // request stays unset, as when the branch module sends it.
        SucursalModelo local = SucursalForm.buscaSucursalNumeroClabe(1);
        SucursalModelo s = new SucursalModelo();
        s.setSucursalId(local.getSucursalId());
        s.setNumeroClabe(local.getNumeroClabe());
        s.setDatosWS(new DatosWSModelo());
        s.getDatosWS().setUsuario(local.getDatosWS().getUsuario());
        s.getDatosWS().setContrasena(local.getDatosWS().getContrasena());
        return s;
    }
}
