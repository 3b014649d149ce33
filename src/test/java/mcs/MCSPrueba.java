package mcs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import form.ConexionForm;
import form.GeneralForm;

import hibernate.HibernateUtil;

import java.math.BigDecimal;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.xml.namespace.QName;
import javax.xml.ws.Endpoint;
import javax.xml.ws.Service;

import modelo.general.DatosWSModelo;
import modelo.general.EntidadModeloNuevo;

import org.hibernate.SQLQuery;
import org.hibernate.Session;

import static org.junit.Assert.fail;

/**
 * El stand-in del MCS para las pruebas: publicado en este proceso en un puerto libre, con su propio archivo de estado,
 * y la dirección del MCS (renglón datosws del MCS, como la guarda "Conexión Servidor (MCS)") apuntando a él hasta que
 * termina. Da lo que el MCS guarda y las llamadas del MCS al ServidorWS del programa.
 */
public final class MCSPrueba {

    static Path estado;
    static String numero;
    static String urlME;
    private static Endpoint mcs;
    private static int puertoOriginal;

    private MCSPrueba() {
    }

    public static void inicia() throws Exception {
        Llaves.prepara();
        // A new temporary directory per run, so no state carries over between runs.
        estado = Files.createTempDirectory("mcs").resolve("estado.json");
        int puerto;
        // Port 0 picks a free port; the socket is closed so the endpoint can bind it.
        try (ServerSocket s = new ServerSocket(0)) {
            puerto = s.getLocalPort();
        }
        mcs = ServidorMCS.publica(puerto, estado);
        DatosWSModelo d = ConexionForm.getCdcsmCSLocal();
        // Only the port changes; the original is kept so termina can put it back.
        puertoOriginal = d.getPuerto();
        d.setPuerto(puerto);
        ConexionForm.guardaCdcsmCS(d);
        EntidadModeloNuevo e = GeneralForm.getEntidad();
        numero = String.valueOf(e.getNumero());
        // The program's own ServidorWS, built from the entity row.
        urlME = GeneralForm.generaURLws(e.getIp(), e.getPuerto(), e.getNombreWS());
    }

    public static void termina() {
        DatosWSModelo d = ConexionForm.getCdcsmCSLocal();
        // The saved port is restored before the endpoint stops.
        d.setPuerto(puertoOriginal);
        ConexionForm.guardaCdcsmCS(d);
        mcs.stop();
    }

    /** Las llamadas del MCS al ServidorWS publicado por el programa. */
    public static LlamadaME llamada() throws Exception {
        return new LlamadaME(estado, numero, urlME);
    }

    /**
     * Corre la llamada con el stand-in apartado, como una petición más: lo que LlamadaME cambia en el estado del MCS no
     * se pierde con una petición que el programa haga al mismo tiempo (la sincronización del arranque, otros hilos).
     */
    public static <T> T comoMCS(Callable<T> llamada) throws Exception {
        // Uses the published implementor as the monitor, so it only excludes requests that
        // synchronize on that same object.
        synchronized (mcs.getImplementor()) {
            return llamada.call();
        }
    }

    /** Pago de entrada del MCS (mensaje 3) a una cuenta de la sucursal 1, con ese estado de pago; su clave de rastreo. */
    public static String pagoEntrada(String monto, String estadoPago) throws Exception {
        return comoMCS(() -> llamada().pagosEntrada(new BigDecimal(monto), "642001001000000013", "CLIENTE PRUEBA", estadoPago)
                .get("claveRastreo").getAsString());
    }

    /** Cliente SOAP del ServidorWS publicado por el programa con la interfaz dada. */
    public static <T> T puerto(Class<T> interfaz) throws Exception {
        // The namespace and service and port names must match the WSDL the program publishes.
        return Service.create(new URL(urlME + "?wsdl"), new QName("http://servidor.ws/", "ServidorWSService"))
                .getPort(new QName("http://servidor.ws/", "ServidorWSPort"), interfaz);
    }

    /** Saldo de la entidad en el MCS ("saldoGeneral" o "saldoPorDevolver"). */
    public static BigDecimal saldo(String nombre) {
        return Estado.carga(estado).saldo(numero, nombre);
    }

    /** Saldo general de la entidad en el MCS al empezar el día (antes del primer movimiento del día). */
    public static BigDecimal saldoInicial() {
        return Estado.carga(estado).saldoInicial(numero);
    }

    /** Estado de pago que el MCS guarda de la orden de hoy (de entrada o de salida), o null si no la tiene. */
    public static String estadoPago(boolean entrada, String claveRastreo) {
        // Only today's packages are searched; entrada is passed as the text "true" or "false".
        JsonObject p = Estado.carga(estado).paquete(numero, String.valueOf(entrada), ServidorMCS.ahora("yyyy-MM-dd"), claveRastreo);
        return p == null ? null : Estado.pago(p).get("estadoPago").getAsString();
    }

    /** El MCS liquida la orden de salida de hoy sin avisar al programa. */
    public static void liquida(String claveRastreo) throws Exception {
        comoMCS(() -> {
            Estado e = Estado.carga(estado);
            // Writes the estadoPago straight into the state file; the program receives no call.
            Estado.pago(e.paquete(numero, "false", ServidorMCS.ahora("yyyy-MM-dd"), claveRastreo)).addProperty("estadoPago", "4");
            e.guarda();
            return null;
        });
    }

    /** Parámetros de la entidad que el MCS manda (mensaje 21): nombre y valor. */
    public static Map<String, String> parametros() {
        Map<String, String> m = new LinkedHashMap<>();
        for (JsonElement p : Estado.carga(estado).datos.getAsJsonArray("lParametrosEntidad")) {
            m.put(p.getAsJsonObject().get("nombre").getAsString(), p.getAsJsonObject().get("valor").getAsString());
        }
        return m;
    }

    /** Claves del catálogo de ese tipo que el MCS manda (mensaje 25). */
    public static List<Integer> claves(int tipo) {
        List<Integer> l = new ArrayList<>();
        for (JsonElement t : Estado.carga(estado).datos.getAsJsonArray("lTipoCatalogo")) {
            if (t.getAsJsonObject().get("clave").getAsInt() == tipo) {
                for (JsonElement c : t.getAsJsonObject().getAsJsonArray("lCatalogo")) {
                    l.add(c.getAsJsonObject().get("clave").getAsInt());
                }
            }
        }
        return l;
    }

    /** Descripción del estado de la orden de esa clave de rastreo en la base del programa (la más reciente). */
    public static String estadoME(String claveRastreo, boolean entrada) {
        return (String) sql("select c.descripcion from orden o join catalogo c on c.catalogoid = o.m_estadopago_catalogoid"
                + " join instruccion_orden io on io.lorden_ordenid = o.ordenid join instruccion i on i.instruccionid ="
                + " io.instruccion_instruccionid where o.claverastreo = ? and i.entrada = ? order by o.ordenid desc", claveRastreo, entrada).get(0);
    }

    /** SQL directo a la base del programa: renglones de un select, o el número de renglones cambiados. */
    public static List<?> sql(String sql, Object... parametros) {
        Session s = HibernateUtil.getSessionFactory().openSession();
        try {
            s.beginTransaction();
            SQLQuery q = s.createSQLQuery(sql);
            for (int i = 0; i < parametros.length; i++) {
                q.setParameter(i, parametros[i]);
            }
            // Unlike Ventanas.sql, the check is case-sensitive and doesn't trim, so queries must
            // begin exactly with lowercase "select".
            List<?> res = sql.startsWith("select") ? q.list() : List.of(q.executeUpdate());
            s.getTransaction().commit();
            return res;
        } finally {
            s.close();
        }
    }

    /** Número nuevo en cada corrida (claves, clientes). */
    public static int fresco() {
        return java.util.concurrent.ThreadLocalRandom.current().nextInt(100000, 1000000);
    }

    /** Espera hasta 30 s a que se cumpla la condición (trabajos que corren en otro hilo). */
    public static void espera(Callable<Boolean> condicion) throws Exception {
        long fin = System.currentTimeMillis() + 30000;
        // The condition is checked before the deadline; an exception from it propagates at once
        // instead of being retried.
        while (!condicion.call()) {
            if (System.currentTimeMillis() > fin) {
                fail("No se cumplió la condición en 30 s");
            }
            Thread.sleep(200);
        }
    }
}
