/*
 * Stand-in for the central server MCS, for local runs and tests only (not part of the program).
 * Publishes an implementation of the program's SEI ws.Servidor (enviaPeticionMEaMCS, isActivo) at
 * http://127.0.0.1:<puerto>/Servidor and answers each action code the program sends, following
 * /work/shared/mcs-protocol.md: key exchange 43 -> 44 (RSA to the entity's certificate), AES bodies, replies signed
 * with the MCS key, clavePeticion = request + 1, replies built from the request and from what was sent before.
 *
 * Start: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=mcs.ServidorMCS [-Dexec.args=<puerto>]
 * (keys first: mcs.Llaves). State file: stubs/mcs/estado.json (or -Dmcs.estado=<file>).
 */
package mcs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.net.InetAddress;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.List;

import javax.jws.WebService;
import javax.xml.ws.Endpoint;

import ws.Acusemensajews;
import ws.Mensajews;
import ws.Servidor;

@WebService(endpointInterface = "ws.Servidor", targetNamespace = "http://ws/", serviceName = "ServidorService", portName = "ServidorPort")
public class ServidorMCS implements Servidor {

    private final Path archivoEstado;
    private final PrivateKey llaveMCS;
    private final PublicKey llaveEntidad;

    public ServidorMCS(Path archivoEstado) throws Exception {
        this.archivoEstado = archivoEstado;
        this.llaveMCS = Cifrado.llavePrivada(Estado.LLAVES.resolve("mcs.key"));
        this.llaveEntidad = Cifrado.llavePublica(Estado.LLAVES.resolve("entidad.crt"));
    }

    /** Publishes the stand-in at http://127.0.0.1:puerto/Servidor. */
    public static Endpoint publica(int puerto, Path archivoEstado) throws Exception {
        return Endpoint.publish("http://127.0.0.1:" + puerto + "/Servidor", new ServidorMCS(archivoEstado));
    }

    public static void main(String[] args) throws Exception {
        int puerto = args.length > 0 ? Integer.parseInt(args[0]) : 9090;
        publica(puerto, Paths.get(System.getProperty("mcs.estado", Estado.DIR.resolve("estado.json").toString())));
        System.out.println("MCS stand-in: http://127.0.0.1:" + puerto + "/Servidor");
    }

    @Override
    public boolean isActivo() {
        return true;
    }

    @Override
    public synchronized Acusemensajews enviaPeticionMEaMCS(Mensajews m) {
        int accion = Integer.parseInt(m.getClavePeticion());
        String usuario = m.getUsuario();
        Estado e = Estado.carga(archivoEstado);
        JsonObject entidad = e.entidad(usuario);
        int estado = 0;
        JsonObject respuesta = new JsonObject();
        try {
            JsonObject clave = e.clave(usuario);
            String plano = accion == 43 ? Cifrado.rsaDescifra(llaveMCS, m.getCuerpo())
                    : Cifrado.aes(false, clave.get("clave").getAsString(), clave.get("iv").getAsString(), m.getCuerpo());
            if (entidad == null || !Cifrado.encripta(entidad.get("contrasena").getAsString()).equals(m.getContrasena())) {
                estado = 54;
            } else if (!Cifrado.verifica(llaveEntidad, plano, m.getFirma())) {
                estado = 164;
            } else {
                JsonObject peticion = JsonParser.parseString(plano).getAsJsonObject();
                System.out.println("MCS <<< " + accion + " " + plano.replaceAll("\\s+", " "));
                estado = atiende(e, accion, usuario, peticion, respuesta);
                e.guarda();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            estado = 163;
        }
        return acuse(e, accion, usuario, estado, respuesta);
    }

    private int atiende(Estado e, int accion, String usuario, JsonObject p, JsonObject r) throws Exception {
        switch (accion) {
            case 43: {
                byte[] k = new byte[16];
                byte[] iv = new byte[16];
                SecureRandom sr = new SecureRandom();
                sr.nextBytes(k);
                sr.nextBytes(iv);
                JsonObject clave = new JsonObject();
                clave.addProperty("clave", Base64.getEncoder().encodeToString(k));
                clave.addProperty("iv", Base64.getEncoder().encodeToString(iv));
                e.estado.getAsJsonObject("claves").add(usuario, clave);
                r.addProperty("claveSimetrica", clave.get("clave").getAsString());
                r.addProperty("vectorInicio", clave.get("iv").getAsString());
                return 0;
            }
            case 3:
                return pagos(e, p.get("numeroEntidad").getAsString(), p.get("fecha").getAsString(), p.get("tipoPago").getAsString(), r);
            case 9:
                if (p.has("contrasena")) {
                    if (!Cifrado.encripta(e.entidad(usuario).get("contrasena").getAsString()).equals(p.get("contrasena").getAsString())) {
                        return 54;
                    }
                    r.add("entidad", e.entidad(usuario).get("entidad"));
                    r.addProperty("estadoPeticion", 0);
                } else {
                    for (String k : e.datos.getAsJsonObject("formatos").keySet()) {
                        r.add(k, e.datos.getAsJsonObject("formatos").get(k));
                    }
                    r.addProperty("estado", 0);
                }
                return 0;
            case 11: {
                JsonArray lObj = new JsonArray();
                lObj.add(e.saldoInicial(usuario).toPlainString());
                lObj.add(e.entidad(usuario).get("horaInicio").getAsString());
                r.add("lObj", lObj);
                e.estado.addProperty("modulo" + usuario, "iniciado " + ahora("yyyy-MM-dd HH:mm:ss"));
                return 0;
            }
            case 13:
                e.estado.addProperty("modulo" + usuario, "cerrado " + ahora("yyyy-MM-dd HH:mm:ss"));
                return 0;
            case 15:
                e.estado.addProperty("error" + usuario, ahora("yyyy-MM-dd HH:mm:ss"));
                return 0;
            case 17:
                return comparacion(e, String.valueOf(p.get("numeroEntidad").getAsInt()), p.get("fecha").getAsString(),
                        p.getAsJsonArray("lObj"), r);
            case 19: {
                JsonObject ows = p.getAsJsonObject("ows");
                JsonObject paq = busca(e, usuario, ows.get("fecha").getAsString(), ows.get("folioInstruccion").getAsString(),
                        ows.get("folioOrden").getAsString());
                if (paq == null) {
                    return 57;
                }
                BigDecimal monto = new BigDecimal(Estado.pago(paq).get("monto").getAsString());
                if (!"15".equals(Estado.pago(paq).get("estadoPago").getAsString())) {
                    e.suma(usuario, "saldoGeneral", monto.negate());
                    e.suma(usuario, "saldoPorDevolver", monto);
                }
                Estado.pago(paq).addProperty("estadoPago", String.valueOf(p.get("estado").getAsInt()));
                return 0;
            }
            case 21:
                r.add("lParametrosEntidad", e.datos.get("lParametrosEntidad"));
                return 0;
            case 23: {
                JsonObject s = saldoEntidad(e, usuario);
                r.add("saldoGeneral", s.get("saldoGeneral"));
                r.add("saldoPorDevolver", s.get("saldoPorDevolver"));
                return 0;
            }
            case 25:
                r.add("lTipoCatalogo", e.datos.get("lTipoCatalogo"));
                return 0;
            case 27:
                return recibePaquetes(e, p.get("numeroEntidad").getAsString(), p.getAsJsonArray("lPaquete"), r);
            case 45: {
                JsonArray lOrden = p.getAsJsonArray("lOrden");
                for (JsonElement o : lOrden) {
                    JsonObject ow = o.getAsJsonObject();
                    JsonObject paq = busca(e, usuario, null, ow.get("folioInstruccion").getAsString(), ow.get("folioOrden").getAsString());
                    if (paq != null) {
                        Estado.pago(paq).addProperty("estadoPago", "7");
                    }
                    ow.addProperty("estadoPeticionOrden", paq == null ? "57" : "0");
                }
                r.add("lOrden", lOrden);
                return 0;
            }
            default:
                return 2;
        }
    }

    /** 3: the orders held for the entity on that date whose tipo de pago is the one asked, one packet each. */
    private int pagos(Estado e, String numero, String fecha, String tipoPago, JsonObject r) {
        JsonArray l = new JsonArray();
        for (JsonElement el : e.paquetes()) {
            JsonObject paq = el.getAsJsonObject();
            if (paq.get("numeroEntidad").getAsString().equals(numero) && paq.get("fecha").getAsString().equals(fecha)
                    && Estado.pago(paq).get("claveTipoPago").getAsString().equals(tipoPago)) {
                l.add(paq);
            }
        }
        r.addProperty("estadoPeticion", 0);
        r.add("saldosEntidad", saldoEntidad(e, numero));
        r.add("lPaquete", l);
        return 0;
    }

    /** 27: keeps each accepted packet (folios given here, orders POR LIQUIDAR) and debits the balance. */
    private int recibePaquetes(Estado e, String numero, JsonArray lPaquete, JsonObject r) {
        int estadoPeticion = 0;
        for (JsonElement el : lPaquete) {
            JsonObject paq = el.getAsJsonObject();
            JsonArray lPagos = paq.getAsJsonArray("lPagos");
            BigDecimal general = BigDecimal.ZERO;
            BigDecimal porDevolver = BigDecimal.ZERO;
            String estadoPaquete = "0";
            for (JsonElement pe : lPagos) {
                JsonObject pago = pe.getAsJsonObject();
                BigDecimal monto = new BigDecimal(pago.get("monto").getAsString());
                if ("0".equals(pago.get("claveTipoPago").getAsString())) {
                    porDevolver = porDevolver.add(monto);
                } else {
                    general = general.add(monto);
                }
                String repetida = e.paquete(numero, "false", paq.get("fecha").getAsString(), pago.get("claveRastreo").getAsString()) == null ? "0" : "6";
                pago.addProperty("estadoPeticion", repetida);
                if (!"0".equals(repetida)) {
                    estadoPaquete = repetida;
                }
            }
            if ("0".equals(estadoPaquete) && (general.compareTo(e.saldo(numero, "saldoGeneral")) > 0
                    || porDevolver.compareTo(e.saldo(numero, "saldoPorDevolver")) > 0)) {
                estadoPaquete = "49";
            }
            paq.addProperty("estadoPeticionPaquete", estadoPaquete);
            if (!"0".equals(estadoPaquete)) {
                estadoPeticion = 51;
                continue;
            }
            e.suma(numero, "saldoGeneral", general.negate());
            e.suma(numero, "saldoPorDevolver", porDevolver.negate());
            String folio = String.valueOf(e.siguienteFolio());
            paq.addProperty("folioInstruccion", folio);
            paq.addProperty("hora", ahora("HH:mm:ss"));
            int folioOrden = 0;
            for (JsonElement pe : lPagos) {
                JsonObject pago = pe.getAsJsonObject();
                pago.addProperty("folioOrden", String.valueOf(++folioOrden));
                pago.addProperty("estadoPago", "3");
                JsonObject guardado = paq.deepCopy();
                JsonArray uno = new JsonArray();
                uno.add(pago.deepCopy());
                guardado.add("lPagos", uno);
                guardado.addProperty("numeroEntidad", numero);
                e.paquetes().add(guardado);
            }
        }
        r.addProperty("estadoPeticion", estadoPeticion);
        r.add("lPaquete", lPaquete);
        r.add("saldoEntidad", saldoEntidad(e, numero));
        return 0;
    }

    /** 17: the MCS's own five figures for that date (valorLocal) against the entity's (valorExterno). */
    private int comparacion(Estado e, String numero, String fecha, JsonArray entidad, JsonObject r) {
        int total = 0;
        int entrada = 0;
        for (JsonElement el : e.paquetes()) {
            JsonObject paq = el.getAsJsonObject();
            if (paq.get("numeroEntidad").getAsString().equals(numero) && paq.get("fecha").getAsString().equals(fecha)) {
                total++;
                entrada += Boolean.parseBoolean(paq.get("entrada").getAsString()) ? 1 : 0;
            }
        }
        List<String> mcs = Arrays.asList(String.valueOf(total), String.valueOf(entrada), String.valueOf(total - entrada),
                e.saldo(numero, "saldoGeneral").toPlainString(), e.saldo(numero, "saldoPorDevolver").toPlainString());
        List<String> nombres = Arrays.asList("Total de pagos", "Pagos de entrada", "Pagos de salida", "Saldo general", "Saldo por devolver");
        JsonArray l = new JsonArray();
        for (int i = 0; i < 5; i++) {
            BigDecimal dif = new BigDecimal(mcs.get(i)).subtract(new BigDecimal(entidad.get(i).getAsString()));
            JsonObject d = new JsonObject();
            d.addProperty("nombre", nombres.get(i));
            d.addProperty("tipo", i < 3 ? 1 : 2);
            d.addProperty("valorLocal", mcs.get(i));
            d.addProperty("valorExterno", entidad.get(i).getAsString());
            d.addProperty("diferencia", dif.toPlainString());
            d.addProperty("resultado", dif.signum() == 0);
            l.add(d);
        }
        r.addProperty("estadoPeticion", 0);
        r.add("lDatosComparacion", l);
        return 0;
    }

    private static JsonObject busca(Estado e, String numero, String fecha, String folioInstruccion, String folioOrden) {
        for (JsonElement el : e.paquetes()) {
            JsonObject paq = el.getAsJsonObject();
            if (paq.get("numeroEntidad").getAsString().equals(numero) && (fecha == null || paq.get("fecha").getAsString().equals(fecha))
                    && paq.get("folioInstruccion").getAsString().equals(folioInstruccion)
                    && Estado.pago(paq).get("folioOrden").getAsString().equals(folioOrden)) {
                return paq;
            }
        }
        return null;
    }

    private static JsonObject saldoEntidad(Estado e, String numero) {
        JsonObject s = new JsonObject();
        s.addProperty("saldoGeneral", e.saldo(numero, "saldoGeneral"));
        s.addProperty("saldoPorDevolver", e.saldo(numero, "saldoPorDevolver"));
        return s;
    }

    /** The reply: clavePeticion + 1, body signed with the MCS key, RSA to the entity for 44, AES otherwise. */
    private Acusemensajews acuse(Estado e, int accion, String usuario, int estado, JsonObject respuesta) {
        Acusemensajews a = new Acusemensajews();
        String json = Estado.GSON.toJson(respuesta);
        try {
            JsonObject clave = e.clave(usuario);
            a.setCuerpo(accion == 43 ? Cifrado.rsaCifra(llaveEntidad, json)
                    : Cifrado.aes(true, clave.get("clave").getAsString(), clave.get("iv").getAsString(), json));
            a.setFirma(Cifrado.firma(llaveMCS, json));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        a.setClavePeticion(String.valueOf(accion + 1));
        a.setEstadoMensaje(estado);
        a.setUsuario("MCS");
        a.getEncabezado().addAll(encabezado());
        System.out.println("MCS >>> " + (accion + 1) + " estado " + estado + " " + json);
        return a;
    }

    static String ahora(String formato) {
        return new SimpleDateFormat(formato).format(new Date());
    }

    /** [fecha yyyy-MM-dd, host~so~ip~mac~usuario, "MCS"], as MENSAJEForm.validaEncabezado reads it. */
    static List<String> encabezado() {
        List<String> l = new ArrayList<>();
        l.add(ahora("yyyy-MM-dd"));
        String ip;
        String host;
        try {
            InetAddress a = InetAddress.getLocalHost();
            ip = a.getHostAddress();
            host = a.getHostName();
        } catch (Exception ex) {
            ip = InetAddress.getLoopbackAddress().getHostAddress();
            host = "mcs";
        }
        l.add(host + "~" + System.getProperty("os.name") + "~" + ip + "~00:00:00:00:00~" + System.getProperty("user.name"));
        l.add("MCS");
        return l;
    }
}
