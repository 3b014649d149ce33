package ws.servidor;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import dao.OrdenDAO;

import form.ClabeForm;
import form.GeneralForm;
import form.OrdenForm;
import form.catalogo.EstadoOrdenForm;
import form.catalogo.EstadoPeticionForm;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.jws.WebService;
import javax.xml.namespace.QName;
import javax.xml.ws.Service;

import modelo.general.CatalogoModelo;
import modelo.general.CatalogoSaldoModelo;
import modelo.general.CuentaModelo;
import modelo.general.CuentahabienteModelo;
import modelo.general.CuentahabienteSucursalModelo;
import modelo.general.DatosWSModelo;
import modelo.general.InstruccionModelo;
import modelo.general.OrdenEntidadModelo;
import modelo.general.OrdenModelo;
import modelo.general.SucursalModelo;
import modelo.general.TerceroTerceroModelo;
import modelo.ws.entrada.*;
import modelo.ws.mensaje.InstruccionOrdenWS;

import org.junit.BeforeClass;
import org.junit.Test;

import prueba.DatosPrueba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Los métodos de ServidorWS para los módulos de sucursal, llamados por SOAP como los llama una sucursal
 * (cliente JAX-WS sobre el ServidorWS que publica el programa, con la sucursal 1 y su usuario y contraseña del WS).
 * El MCS no corre en estas pruebas: los métodos que lo consultan responden 9.
 */
public class ServidorWSSucursalTest {

    /** Lado cliente de la sucursal: las operaciones de ServidorWS que llama. */
    @WebService(name = "ServidorWS", targetNamespace = "http://servidor.ws/")
    public interface Sucursal {
        ACUSEORDENWSModelo recibePaqueteEnviar(InstruccionModelo instruccion, SucursalModelo sucursal);
        ACUSECATALOGOWSModelo getCatalogos(int tipoCatalogo, SucursalModelo sucursal);
        ACUSEGENERACLABEWSModelo generaClabe(CuentahabienteSucursalModelo cs, SucursalModelo sucursal, int tipo);
        ACUSECANCELAPAGOWSModelo cancelaPagoWS(int folioOrden, int folioInstruccion, SucursalModelo sucursal);
        ACUSESALDOWSModelo getSaldos(SucursalModelo sucursal);
        ACUSEADMINISTRASALDOSWSModelo administraSaldo(List<CatalogoSaldoModelo> lSaldo, SucursalModelo sucursal);
        ACUSECOMISIONWSModelo comision(SucursalModelo sucursal);
        ACUSEALLPAGOSWSModelo allPagos(SucursalModelo sucursal, String fecha);
        ACUSEALLPAGOSWSModelo allPagosRangos(SucursalModelo sucursal, String fechaInicio, String fechaFin);
        ACUSEGETPAGOSFILTROWSModelo getPagoFiltro(SucursalModelo sucursal, List<OrdenWSModelo> lOrden, String fecha);
        ACUSEORDENENTIDADWSModelo enviarOrdenEntidad(SucursalModelo sucursal, List<OrdenEntidadModelo> lOrden);
        ACUSEADMINISTRATELEFONOSWSModelo adminTelefonosME(SucursalModelo s, String tel, String tel1, int accion, String cliente);
        ACUSEFORMATOPAGOWSModelo getFormatosPagos(SucursalModelo sucursal);
    }

    private static Sucursal ws;
    private static SucursalModelo sucursal;
    private static final String HOY = GeneralForm.getFechaOperacion();

    /** jd.Ventanas (paquete jd) arranca el programa una vez por JVM y da SQL directo. */
    private static Object ventanas(String metodo, Object... args) throws Exception {
        Method m = Class.forName("jd.Ventanas").getDeclaredMethod(metodo,
                args.length == 0 ? new Class<?>[0] : new Class<?>[]{String.class, Object[].class});
        m.setAccessible(true);
        return m.invoke(null, args);
    }

    private static List<?> sql(String sql, Object... parametros) throws Exception {
        return (List<?>) ventanas("sql", sql, parametros);
    }

    @BeforeClass
    public static void arranca() throws Exception {
        ventanas("principal");
        // Catálogos como los baja el MCS (mensaje 25); las formas los vuelven a leer
        DatosPrueba.catalogos();
        // ESTADO PETICION como lo manda el MCS (stubs/mcs/datos.json, mensaje 25)
        List<Object> estados = new ArrayList<>();
        for (JsonElement t : JsonParser.parseString(Files.readString(Paths.get("stubs/mcs/datos.json"))).getAsJsonObject().getAsJsonArray("lTipoCatalogo")) {
            if (t.getAsJsonObject().get("clave").getAsInt() == 8) {
                for (JsonElement c : t.getAsJsonObject().getAsJsonArray("lCatalogo")) {
                    estados.add(c.getAsJsonObject().get("clave").getAsInt());
                    estados.add(c.getAsJsonObject().get("descripcion").getAsString());
                }
            }
        }
        DatosPrueba.tipo(8, "ESTADO PETICION", estados.toArray());
        DatosPrueba.tipo(9, "ESTADO ORDEN", 1, "PARA ENVIAR", 2, "EN COLA DE ENVIO", 3, "POR LIQUIDAR", 4, "LIQUIDADO", 7, "ABONADO",
                13, "PREDEVUELTO", 14, "DEVUELTO", 15, "POR DEVOLVER", 16, "DEVUELTO ABONADO", 18, "CONFIRMADO");
        EstadoOrdenForm.setlCatalogo(null);
        EstadoPeticionForm.setlCatalogo(null);
        OrdenForm.defineEstadoPagoSaldo();

        Object[] e = (Object[]) sql("select ip, puerto, nombrews from entidad").get(0);
        URL wsdl = new URL("http://" + e[0] + ":" + e[1] + "/" + e[2] + "?wsdl");
        ws = Service.create(wsdl, new QName("http://servidor.ws/", "ServidorWSService"))
                .getPort(new QName("http://servidor.ws/", "ServidorWSPort"), Sucursal.class);
        sucursal = sucursal("1", null);
    }

    /** La sucursal como la envía su módulo: id, número CLABE, usuario y contraseña del WS (la de la base si es null). */
    private static SucursalModelo sucursal(String numeroClabe, String contrasena) throws Exception {
        Object[] r = (Object[]) sql("select s.sucursalid, s.numeroclabe, d.usuario, d.contrasena from sucursal s"
                + " join datosws d on d.datoswsid = s.datosws_datoswsid where s.numeroclabe = ?", numeroClabe).get(0);
        SucursalModelo s = new SucursalModelo();
        s.setSucursalId((Integer) r[0]);
        s.setNumeroClabe((String) r[1]);
        s.setDatosWS(new DatosWSModelo());
        s.getDatosWS().setUsuario((String) r[2]);
        s.getDatosWS().setContrasena(contrasena == null ? (String) r[3] : contrasena);
        return s;
    }

    private static CatalogoModelo catalogo(int clave) {
        CatalogoModelo c = new CatalogoModelo();
        c.setClave(clave);
        return c;
    }

    private static CuentahabienteModelo cuentahabiente(String nombre, String rfc, String clabe, int participante) {
        CuentahabienteModelo ch = new CuentahabienteModelo();
        ch.setNombre(nombre);
        ch.setRfc(rfc);
        ch.setCuenta(new CuentaModelo());
        ch.getCuenta().setNumero(clabe);
        ch.getCuenta().setTipoCuenta(catalogo(40));
        ch.getCuenta().setParticipante(catalogo(participante));
        return ch;
    }

    private static int fresco() throws Exception {
        return (Integer) ventanas("fresco");
    }

    /** Acuse del MCS: la orden guardada queda POR LIQUIDAR con sus folios (OrdenCSVForm.enviaPaquete). */
    private static void porLiquidar(String claveRastreo, String fecha, int folioInstruccion, int folioOrden) {
        InstruccionOrdenWS ows = new InstruccionOrdenWS();
        ows.setClaveRastreo(claveRastreo);
        ows.setFecha(fecha);
        ows.setFolioInstruccion(String.valueOf(folioInstruccion));
        ows.setFolioOrden(String.valueOf(folioOrden));
        OrdenDAO.actualizaEstadoPorLiquidarFolios(new ArrayList<>(List.of(ows)));
    }

    @Test
    public void ordenesDeSucursalEsperanAlMcsYContrasenaErroneaDa54() throws Exception {
        String cr = DatosPrueba.claveRastreo("SUC");
        InstruccionModelo im = new InstruccionModelo();
        im.setFecha(HOY);
        im.setTopologia('T');
        im.setParticipanteOrdenante(catalogo(GeneralForm.getClaveParticipante()));
        im.setParticipanteBeneficiario(catalogo(DatosPrueba.PARTICIPANTE_BENEFICIARIO));
        im.setSaldo(new CatalogoSaldoModelo());
        im.getSaldo().setSaldoid(1);
        OrdenModelo o = new OrdenModelo();
        o.setClaveRastreo(cr);
        o.setMonto(new BigDecimal("150.00"));
        o.setHora(new Date());
        o.setTipoPago(catalogo(1));
        o.setConcepto("PAGO DE SUCURSAL");
        o.setP_terceroTercero(new TerceroTerceroModelo());
        o.getP_terceroTercero().setOrdenante(cuentahabiente("JUAN PEREZ", "PEJU800101AB1", "642001001000000071", 90642));
        o.getP_terceroTercero().setBeneficiario(cuentahabiente("MARIA LOPEZ", "LOMA800101AB1", "012180001234567899", 40012));
        im.setlOrden(new ArrayList<>(List.of(o)));

        assertEquals(54, ws.recibePaqueteEnviar(im, sucursal("1", "otra")).getEstadoInstruccion());
        assertEquals(9, ws.recibePaqueteEnviar(im, sucursal).getEstadoInstruccion());
        assertEquals(List.of(), sql("select ordenid from orden where claverastreo = ?", cr));

        OrdenEntidadModelo oe = new OrdenEntidadModelo();
        oe.setIdentificador("OE" + fresco());
        oe.setMonto(new BigDecimal("20.00"));
        oe.setFecha(new Date());
        oe.setEstado(catalogo(1));
        assertEquals(9, ws.enviarOrdenEntidad(sucursal, new ArrayList<>(List.of(oe))).getEstado());
        assertEquals(List.of(), sql("select ordenentidadid from ordenentidad where identificador = ?", oe.getIdentificador()));
    }

    @Test
    public void getCatalogosDaElCatalogoDelTipo() {
        ACUSECATALOGOWSModelo acuse = ws.getCatalogos(8, sucursal);
        assertEquals(0, acuse.getEstado());
        List<Integer> claves = new ArrayList<>();
        for (CatalogoModelo c : acuse.getlCatalogo()) {
            assertEquals(8, c.getTipo().getTipoCatalogoid());
            claves.add(c.getClave());
        }
        assertTrue(claves.toString(), claves.containsAll(List.of(0, 9, 54, 112)));
    }

    @Test
    public void generaClabeDaLaCuentaDelClienteDeLaSucursal() throws Exception {
        CuentahabienteSucursalModelo cs = new CuentahabienteSucursalModelo();
        cs.setIdentificador("CLI" + fresco());
        cs.setCuentaHabiente(new CuentahabienteModelo());
        cs.getCuentaHabiente().setNombre("CLIENTE " + cs.getIdentificador());
        cs.getCuentaHabiente().setRfc("PEJU800101AB1");

        ACUSEGENERACLABEWSModelo acuse = ws.generaClabe(cs, sucursal, 40);
        assertEquals(0, acuse.getEstadoPeticion());
        String clabe = acuse.getCuenta().getNumero();
        // participante 642 (clave_participante 90642), entidad 001, sucursal 001, consecutivo, dígito verificador
        assertTrue(clabe, clabe.startsWith("642001001") && ClabeForm.validaDigitoVerificador(clabe));
        assertEquals(40, acuse.getCuenta().getTipoCuenta().getClave());
        // el mismo cliente ya tiene su cuenta
        assertEquals(clabe, ws.generaClabe(cs, sucursal, 40).getCuenta().getNumero());
    }

    @Test
    public void cancelaPagoWSDeOrdenPorLiquidarSinMcsDa55YDeOrdenInexistente57() throws Exception {
        String cr = DatosPrueba.claveRastreo("CP");
        InstruccionModelo im = DatosPrueba.guardaInstruccion(cr);
        sql("update instruccion set fecha = ? where instruccionid = ?", HOY, im.getId());
        int folioInstruccion = fresco(), folioOrden = fresco();
        porLiquidar(cr, HOY, folioInstruccion, folioOrden);

        ACUSECANCELAPAGOWSModelo acuse = ws.cancelaPagoWS(folioOrden, folioInstruccion, sucursal);
        assertEquals(55, acuse.getEstado());
        assertEquals(folioOrden, acuse.getFolioOrden());
        assertEquals(57, ws.cancelaPagoWS(folioOrden + 1, folioInstruccion, sucursal).getEstado());
    }

    private static BigDecimal saldo(List<CatalogoSaldoModelo> ls, int saldoid) {
        for (CatalogoSaldoModelo s : ls) {
            if (s.getSaldoid() == saldoid) {
                return s.getSaldo();
            }
        }
        return null;
    }

    private static List<CatalogoSaldoModelo> saldos(BigDecimal entrada, BigDecimal general) {
        List<CatalogoSaldoModelo> ls = new ArrayList<>();
        for (BigDecimal monto : List.of(entrada, general)) {
            CatalogoSaldoModelo s = new CatalogoSaldoModelo();
            s.setSaldoid(ls.size() + 1);
            s.setSaldo(monto);
            ls.add(s);
        }
        return ls;
    }

    @Test
    public void administraSaldoRepartePorTipoYGetSaldosLoDevuelve() throws Exception {
        Object ultima = sql("select coalesce(max(bitcaorasaldoid), 0) from bitacorasaldo").get(0);
        ACUSESALDOWSModelo antes = ws.getSaldos(sucursal);
        assertEquals(0, antes.getEstado());
        assertEquals(3, antes.getlSaldo().size());
        BigDecimal entrada = saldo(antes.getlSaldo(), 1), general = saldo(antes.getlSaldo(), 2), diez = BigDecimal.TEN;

        assertEquals(0, ws.administraSaldo(saldos(entrada.subtract(diez), general.add(diez)), sucursal).getEstado());
        List<CatalogoSaldoModelo> despues = ws.getSaldos(sucursal).getlSaldo();
        assertEquals(0, entrada.subtract(diez).compareTo(saldo(despues, 1)));
        assertEquals(0, general.add(diez).compareTo(saldo(despues, 2)));
        // la suma no cuadra con el saldo de la entidad
        assertEquals(48, ws.administraSaldo(saldos(entrada, general.add(diez)), sucursal).getEstado());
        assertEquals(0, ws.administraSaldo(saldos(entrada, general), sucursal).getEstado());
        // el reparto queda como el último saldo del día: se quita para que el saldo vuelva a calcularse del inicial
        sql("delete from bitacorasaldo_saldomonto where bitacorasaldo_bitcaorasaldoid > " + ultima);
        sql("delete from bitacorasaldo where bitcaorasaldoid > " + ultima);
    }

    @Test
    public void comisionDaLasComisionesYElIva() throws Exception {
        BigDecimal limite = new BigDecimal(fresco());
        sql("insert into comision (comision, montolimite) values (7.50, ?)", limite);
        try {
            ACUSECOMISIONWSModelo acuse = ws.comision(sucursal);
            assertEquals(0, acuse.getEstadoPeticion());
            assertEquals(0, new BigDecimal((String) sql("select valor from parametros where nombre = 'iva'").get(0)).compareTo(acuse.getIva()));
            BigDecimal comision = null;
            for (modelo.general.ComisionModelo c : acuse.getlComision()) {
                comision = limite.compareTo(c.getMontoLimite()) == 0 ? c.getComision() : comision;
            }
            assertEquals(new BigDecimal("7.50"), comision);
        } finally {
            sql("delete from comision where montolimite = ?", limite);
        }
    }

    @Test
    public void allPagosAllPagosRangosYGetPagoFiltroDanLasOrdenes() throws Exception {
        String cr = DatosPrueba.claveRastreo("AP");
        DatosPrueba.guardaInstruccion(cr);
        int folioInstruccion = fresco(), folioOrden = fresco();
        porLiquidar(cr, DatosPrueba.FECHA, folioInstruccion, folioOrden);

        ACUSEALLPAGOSWSModelo dia = ws.allPagos(sucursal, DatosPrueba.FECHA);
        assertEquals(0, dia.getEstado());
        assertEquals(new BigDecimal("100.50"), DatosPrueba.orden(dia.getlInstruccion(), cr).getMonto());
        assertNotNull(DatosPrueba.orden(ws.allPagosRangos(sucursal, "2001-02-01", "2001-02-28").getlInstruccion(), cr));
        // otra sucursal no ve las órdenes de la 1
        List<InstruccionModelo> otra = ws.allPagos(sucursal("2", null), DatosPrueba.FECHA).getlInstruccion();
        assertTrue(otra == null || DatosPrueba.orden(otra, cr) == null);

        OrdenWSModelo filtro = new OrdenWSModelo();
        filtro.setFolioInstruccion(folioInstruccion);
        filtro.setFolioOrden(folioOrden);
        ACUSEGETPAGOSFILTROWSModelo acuse = ws.getPagoFiltro(sucursal, new ArrayList<>(List.of(filtro)), DatosPrueba.FECHA);
        assertEquals(0, acuse.getEstado());
        assertEquals(1, acuse.getlInstruccion().size());
        assertEquals(cr, acuse.getlInstruccion().get(0).getlOrden().get(0).getClaveRastreo());
    }

    @Test
    public void adminTelefonosMEGuardaYCambiaElTelefonoDelCliente() throws Exception {
        String cliente = "CLI" + fresco(), telefono = "44" + fresco(), nuevo = "43" + fresco();
        String sinMcs = (String) sql("select descripcion from catalogo where tipo_tipocatalogoid = 8 and clave = 9").get(0);
        try {
            // se guarda; el MCS no corre (9)
            ACUSEADMINISTRATELEFONOSWSModelo acuse = ws.adminTelefonosME(sucursal, telefono, null, 1, cliente);
            assertEquals(9, acuse.getEstado());
            assertEquals(sinMcs, acuse.getDescripcion());
            assertEquals(List.of(sucursal.getSucursalId()), sql("select sucursal_sucursalid from catalogotelefonos where telefono = ? and numerocliente = ?", telefono, cliente));

            assertEquals(9, ws.adminTelefonosME(sucursal, telefono, nuevo, 2, cliente).getEstado());
            assertEquals(List.of(nuevo), sql("select telefono from catalogotelefonos where numerocliente = ?", cliente));
            assertEquals(112, ws.adminTelefonosME(sucursal, telefono, nuevo, 2, cliente).getEstado());
            // quitar un teléfono que no está registrado responde su estado, no una falla
            assertEquals(114, ws.adminTelefonosME(sucursal, telefono, null, 3, cliente).getEstado());
        } finally {
            sql("delete from catalogotelefonos where numerocliente = ?", cliente);
        }
    }

    @Test
    public void getFormatosPagosDaFormatosIndicesYSuRelacion() throws Exception {
        int formato = fresco(), indice = fresco();
        sql("insert into formatopago (activo, existe, descripcion, formatopago, indice, letra, longitud, nombre, obliatorio, tipo,"
                + " catalogomodelo_catalogoid) values (true, false, 'REFERENCIA', ?, 1, 'A', 20, 'referencia', 'O', 'n',"
                + " (select catalogoid from catalogo where tipo_tipocatalogoid = 1 and clave = 1))", formato);
        sql("insert into tipoindice (activo, nombre, tipoindice) values (true, 'INDICE DE PRUEBA', ?)", indice);
        sql("insert into tipoformato (indice, formatopagomodelo_formatopagosid, indiceid_tipoindiceid) values (1,"
                + " (select formatopagosid from formatopago where formatopago = ?), (select tipoindiceid from tipoindice where tipoindice = ?))", formato, indice);
        try {
            ACUSEFORMATOPAGOWSModelo acuse = ws.getFormatosPagos(sucursal);
            assertEquals(0, acuse.getEstado());
            boolean f = false, i = false, r = false;
            for (modelo.general.FormatoPagoModelo fp : acuse.getlFormato()) {
                f |= fp.getFormatopago() == formato && fp.getObliatorio() == 'O' && fp.getCatalogoModelo().getClave() == 1;
            }
            for (modelo.general.TipoIndiceModelo ti : acuse.getlIndiceModelo()) {
                i |= ti.getTipoindice() == indice;
            }
            for (modelo.general.TipoFormatoModelo tf : acuse.getlTipoformato()) {
                r |= tf.getFormatoPagoModelo().getFormatopago() == formato && tf.getIndiceid().getTipoindice() == indice;
            }
            assertTrue("formato " + f + " indice " + i + " relacion " + r, f && i && r);
        } finally {
            sql("delete from tipoformato where indiceid_tipoindiceid in (select tipoindiceid from tipoindice where tipoindice = ?)", indice);
            sql("delete from tipoindice where tipoindice = ?", indice);
            sql("delete from formatopago where formatopago = ?", formato);
        }
    }
}
