/*
 * Stand-in for the central server MCS, for local runs and tests only (not part of the program).
 * The MCS's own calls into the program's service ws.servidor.ServidorWS, built from what the stand-in holds
 * (stubs/mcs/estado.json, shared with ServidorMCS): enviaPeticionMCSaME with claves 3 (incoming payments),
 * 5 (entity state), 9 (push incoming payments to branches), 11 (liquidation), 13 (request catalog),
 * 19 (users and roles), and liquidaOrden, avisocda, cancelaOrdenes, fechaHoraAbono, acuseCancelaPagoWS.
 *
 * mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=mcs.LlamadaME -Dexec.args="<accion> <args>"
 * ME address: -Dmcs.me=http://ip:port/ServidorWS (default: servidorWS of the entity in stubs/mcs/datos.json).
 */
package mcs;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.net.URL;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;

import modelo.general.SaldosModelo;
import modelo.ws.entrada.ACUSECANCELAPAGOWSModelo;
import modelo.ws.entrada.OrdenWSModelo;
import modelo.ws.general.MENSAJEWS;
import modelo.ws.mensaje.ACUSEMENSAJEWS;

public class LlamadaME {

    private static final String NS = "http://servidor.ws/";

    private final Path archivoEstado;
    private final String numero;
    /** The entity's password the MCS sends (plain; it travels encripta'd). */
    String contrasena;
    private final ServidorME me;
    private final PrivateKey llaveMCS;
    private final PublicKey llaveEntidad;

    public LlamadaME(Path archivoEstado, String numero, String url) throws Exception {
        this.archivoEstado = archivoEstado;
        this.numero = numero;
        Estado e = Estado.carga(archivoEstado);
        this.contrasena = e.entidad(numero).get("contrasena").getAsString();
        String u = url != null ? url : e.entidad(numero).get("servidorWS").getAsString();
        this.me = Service.create(new URL(u + "?wsdl"), new QName(NS, "ServidorWSService"))
                .getPort(new QName(NS, "ServidorWSPort"), ServidorME.class);
        this.llaveMCS = Cifrado.llavePrivada(Estado.LLAVES.resolve("mcs.key"));
        this.llaveEntidad = Cifrado.llavePublica(Estado.LLAVES.resolve("entidad.crt"));
    }

    public static void main(String[] args) throws Exception {
        Path archivo = Paths.get(System.getProperty("mcs.estado", Estado.DIR.resolve("estado.json").toString()));
        LlamadaME l = new LlamadaME(archivo, System.getProperty("mcs.entidad", "1"), System.getProperty("mcs.me"));
        List<String> a = new ArrayList<>(Arrays.asList(args).subList(1, args.length));
        Object r;
        switch (args[0]) {
            case "3":
                r = l.pagosEntrada(new BigDecimal(a.isEmpty() ? "100.00" : a.get(0)), a.size() > 1 ? a.get(1) : "642001001000000013",
                        a.size() > 2 ? a.get(2) : "BENEFICIARIO DE PRUEBA", a.size() > 3 ? a.get(3) : "4");
                break;
            case "5": {
                JsonObject c = new JsonObject();
                c.addProperty("fecha", a.isEmpty() ? ServidorMCS.ahora("yyyy-MM-dd") : a.get(0));
                r = l.envia(5, c);
                break;
            }
            case "9": {
                JsonObject c = new JsonObject();
                c.addProperty("numero", Integer.parseInt(l.numero));
                r = l.envia(9, c);
                break;
            }
            case "11":
                r = l.liquida(a);
                break;
            case "13":
                r = l.peticiones();
                break;
            case "19":
                r = l.usuario(a.get(0), a.get(1), a.get(2), a.size() > 3 ? a.get(3) : a.get(0));
                break;
            case "liquidaOrden":
                r = l.liquidaOrden(a);
                break;
            case "avisocda":
                r = l.me.avisocda(l.ordenesWS(l.ordenes("true", null, a)), Cifrado.encripta(l.contrasena));
                break;
            case "cancelaOrdenes":
                r = l.cancelaOrdenes(a.get(0));
                break;
            case "fechaHoraAbono":
                r = l.me.fechaHoraAbono(l.ordenesWS(l.ordenes("true", null, a)), Cifrado.encripta(l.contrasena));
                break;
            case "acuseCancelaPagoWS":
                r = l.acuseCancelaPago(a.get(0), a.size() > 1 ? Integer.parseInt(a.get(1)) : 0);
                break;
            default:
                throw new IllegalArgumentException("accion: 3 5 9 11 13 19 liquidaOrden avisocda cancelaOrdenes fechaHoraAbono acuseCancelaPagoWS");
        }
        System.out.println(new GsonBuilder().setPrettyPrinting().create().toJson(r));
        System.exit(0);
    }

    /** 13: the MCS's request catalog (request types and requests of datos.json). */
    public JsonObject peticiones() throws Exception {
        Estado e = Estado.carga(archivoEstado);
        JsonObject c = new JsonObject();
        c.add("ltp", e.datos.get("ltp"));
        c.add("lPeticion", e.datos.get("lPeticion"));
        return envia(13, c);
    }

    /** enviaPeticionMCSaME: {estadoMensaje, clavePeticion, cuerpo (decrypted reply), firmaValida}. */
    public JsonObject envia(int clave, JsonObject cuerpo) throws Exception {
        JsonObject k = Estado.carga(archivoEstado).clave(numero);
        if (k == null) {
            throw new IllegalStateException("No session key for entity " + numero + ": start the program against the stand-in first.");
        }
        String plano = Estado.GSON.toJson(cuerpo);
        MENSAJEWS m = new MENSAJEWS();
        m.setClavePeticion(String.valueOf(clave));
        m.setUsuario("MCS");
        m.setContrasena(Cifrado.encripta(contrasena));
        m.setEncabezado(ServidorMCS.encabezado());
        m.setCuerpo(Cifrado.aes(true, k.get("clave").getAsString(), k.get("iv").getAsString(), plano));
        m.setFirma(Cifrado.firma(llaveMCS, plano));
        ACUSEMENSAJEWS a = me.enviaPeticionMCSaME(m);
        JsonObject r = new JsonObject();
        r.addProperty("estadoMensaje", a.getEstadoMensaje());
        r.addProperty("clavePeticion", a.getClavePeticion());
        if (a.getCuerpo() != null && !a.getCuerpo().isEmpty()) {
            String respuesta = Cifrado.aes(false, k.get("clave").getAsString(), k.get("iv").getAsString(), a.getCuerpo()).trim();
            r.addProperty("cuerpo", respuesta);
            r.addProperty("firmaValida", Cifrado.verifica(llaveEntidad, respuesta, a.getFirma()));
        }
        return r;
    }

    /**
     * Clave 3: one incoming payment (tercero a tercero) to the entity, kept and credited: estadoPago "4" (LIQUIDADO)
     * to the general balance, "15" (POR DEVOLVER, to be returned by the entity) to the balance por devolver.
     */
    public JsonObject pagosEntrada(BigDecimal monto, String cuentaBeneficiario, String nombreBeneficiario, String estadoPago) throws Exception {
        Estado e = Estado.carga(archivoEstado);
        JsonObject paq = new JsonObject();
        paq.addProperty("claveParticipanteEmisor", "40012");
        paq.addProperty("claveParticipanteReceptor", parametro(e, "clave_participante"));
        paq.addProperty("fecha", ServidorMCS.ahora("yyyy-MM-dd"));
        paq.addProperty("hora", ServidorMCS.ahora("HH:mm:ss"));
        paq.addProperty("folioInstruccion", String.valueOf(e.siguienteFolio()));
        paq.addProperty("entrada", "true");
        JsonObject pago = new JsonObject();
        pago.addProperty("claveRastreo", "MCS" + ServidorMCS.ahora("yyyyMMddHHmmssSSS"));
        pago.addProperty("folioOrden", "1");
        pago.addProperty("estadoPeticion", "0");
        pago.addProperty("estadoPago", estadoPago);
        pago.addProperty("claveTipoPago", "1");
        pago.addProperty("monto", monto.toPlainString());
        pago.addProperty("urlCep", "");
        JsonArray info = new JsonArray();
        for (String s : new String[]{"ORDENANTE DE PRUEBA", "40", "012180001234567899", "OPR800101AAA", nombreBeneficiario, "40",
            cuentaBeneficiario, "BPR800101AAA", "PAGO DE PRUEBA", "0.00", "1", ""}) {
            info.add(s);
        }
        pago.add("informacionAdicional", info);
        JsonArray lPagos = new JsonArray();
        lPagos.add(pago);
        paq.add("lPagos", lPagos);
        JsonObject guardado = paq.deepCopy();
        guardado.addProperty("numeroEntidad", numero);
        e.paquetes().add(guardado);
        e.suma(numero, "15".equals(estadoPago) ? "saldoPorDevolver" : "saldoGeneral", monto);
        e.guarda();

        JsonObject c = new JsonObject();
        c.add("saldos", e.saldosModelo(numero));
        JsonArray l = new JsonArray();
        l.add(paq);
        c.add("lPaqueteWS", l);
        JsonObject r = envia(3, c);
        r.addProperty("claveRastreo", pago.get("claveRastreo").getAsString());
        return r;
    }

    /** Clave 11: liquidates the held outgoing orders POR LIQUIDAR (all, or those with the claves de rastreo given). */
    public JsonObject liquida(List<String> claves) throws Exception {
        Estado e = Estado.carga(archivoEstado);
        JsonArray lOrden = new JsonArray();
        for (JsonObject paq : ordenes(e, "false", "3", claves)) {
            JsonObject pago = Estado.pago(paq);
            pago.addProperty("estadoPago", "4");
            JsonObject o = new JsonObject();
            o.addProperty("claveRastreo", pago.get("claveRastreo").getAsString());
            o.addProperty("fecha", paq.get("fecha").getAsString());
            o.addProperty("claveTipoPago", pago.get("claveTipoPago").getAsString());
            o.addProperty("estadoBitacora", "4");
            o.addProperty("folioInstruccion", paq.get("folioInstruccion").getAsString());
            o.addProperty("folioOrden", pago.get("folioOrden").getAsString());
            lOrden.add(o);
        }
        e.guarda();
        JsonObject c = new JsonObject();
        c.add("lOrden", lOrden);
        c.add("saldos", e.saldosModelo(numero));
        return envia(11, c);
    }

    /** Clave 19: one user with its role; the password travels as the program stores it (encripta). */
    public JsonObject usuario(String nickname, String contrasenia, String rol, String nombre) throws Exception {
        JsonObject r = new JsonObject();
        r.addProperty("descripcion", rol);
        JsonObject persona = new JsonObject();
        persona.addProperty("nombre", nombre);
        JsonObject u = new JsonObject();
        u.addProperty("nickname", nickname);
        u.addProperty("contrasenia", Cifrado.encripta(contrasenia));
        u.add("catalogorol", r);
        u.add("persona", persona);
        JsonObject c = new JsonObject();
        c.add("lUsuario", lista(u));
        c.add("lRol", lista(r.deepCopy()));
        return envia(19, c);
    }

    /** liquidaOrden (older path): the held orders POR LIQUIDAR, now LIQUIDADO, with the balances. */
    public String liquidaOrden(List<String> claves) throws Exception {
        Estado e = Estado.carga(archivoEstado);
        List<JsonObject> l = ordenes(e, "false", "3", claves);
        for (JsonObject paq : l) {
            Estado.pago(paq).addProperty("estadoPago", "4");
        }
        e.guarda();
        me.liquidaOrden(ordenesWS(l), saldos(e), Cifrado.encripta(contrasena));
        return l.size() + " ordenes liquidadas";
    }

    /** cancelaOrdenes: rejects an outgoing order held POR LIQUIDAR (contingency) and gives its amount back. */
    public Object cancelaOrdenes(String claveRastreo) throws Exception {
        Estado e = Estado.carga(archivoEstado);
        JsonObject paq = e.paquete(numero, "false", ServidorMCS.ahora("yyyy-MM-dd"), claveRastreo);
        Object r = me.cancelaOrdenes(claveRastreo, paq.get("fecha").getAsString(), Cifrado.encripta(contrasena));
        if (((modelo.ws.entrada.ACUSECANCELAORDENWSModelo) r).getEstado() == 0) {
            cancela(e, paq);
        }
        return r;
    }

    /** acuseCancelaPagoWS: the acknowledgement of a cancelled outgoing order (estado 0 cancels it at the MCS too). */
    public String acuseCancelaPago(String claveRastreo, int estado) throws Exception {
        Estado e = Estado.carga(archivoEstado);
        JsonObject paq = e.paquete(numero, "false", ServidorMCS.ahora("yyyy-MM-dd"), claveRastreo);
        if (estado == 0) {
            cancela(e, paq);
        }
        ACUSECANCELAPAGOWSModelo a = new ACUSECANCELAPAGOWSModelo();
        a.setFolioInstruccion(paq.get("folioInstruccion").getAsInt());
        a.setFolioOrden(Estado.pago(paq).get("folioOrden").getAsInt());
        a.setEstado(estado);
        a.setFecha(paq.get("fecha").getAsString());
        a.setSaldos(saldos(e));
        me.acuseCancelaPagoWS(a);
        return "acuse enviado";
    }

    private void cancela(Estado e, JsonObject paq) {
        JsonObject pago = Estado.pago(paq);
        pago.addProperty("estadoPago", "6");
        e.suma(numero, "0".equals(pago.get("claveTipoPago").getAsString()) ? "saldoPorDevolver" : "saldoGeneral",
                new BigDecimal(pago.get("monto").getAsString()));
        e.guarda();
    }

    /** Today's held orders of the entity, by direction (entrada "true"/"false"), state (or any) and claves (or all). */
    List<JsonObject> ordenes(Estado e, String entrada, String estadoPago, List<String> claves) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement el : e.paquetes()) {
            JsonObject paq = el.getAsJsonObject();
            JsonObject pago = Estado.pago(paq);
            if (paq.get("numeroEntidad").getAsString().equals(numero) && paq.get("entrada").getAsString().equals(entrada)
                    && paq.get("fecha").getAsString().equals(ServidorMCS.ahora("yyyy-MM-dd"))
                    && (estadoPago == null || pago.get("estadoPago").getAsString().equals(estadoPago))
                    && (claves.isEmpty() || claves.contains(pago.get("claveRastreo").getAsString()))) {
                l.add(paq);
            }
        }
        return l;
    }

    List<JsonObject> ordenes(String entrada, String estadoPago, List<String> claves) {
        return ordenes(Estado.carga(archivoEstado), entrada, estadoPago, claves);
    }

    List<OrdenWSModelo> ordenesWS(List<JsonObject> paquetes) {
        List<OrdenWSModelo> l = new ArrayList<>();
        for (JsonObject paq : paquetes) {
            JsonObject pago = Estado.pago(paq);
            OrdenWSModelo o = new OrdenWSModelo();
            o.setFolioInstruccion(paq.get("folioInstruccion").getAsInt());
            o.setFolioOrden(pago.get("folioOrden").getAsInt());
            o.setFecha(paq.get("fecha").getAsString());
            o.setEntrada(Boolean.parseBoolean(paq.get("entrada").getAsString()));
            o.setClaveParticipanteEmisor(paq.get("claveParticipanteEmisor").getAsInt());
            o.setClaveParticipanteRecepto(paq.get("claveParticipanteReceptor").getAsInt());
            o.setClaveRastreo(pago.get("claveRastreo").getAsString());
            o.setClaveTipoPago(pago.get("claveTipoPago").getAsInt());
            o.setEstadoBitacora(pago.get("estadoPago").getAsInt());
            l.add(o);
        }
        return l;
    }

    private SaldosModelo saldos(Estado e) {
        SaldosModelo s = new SaldosModelo();
        s.setSaldoGeneral(e.saldo(numero, "saldoGeneral"));
        s.setSaldoPorDevolver(e.saldo(numero, "saldoPorDevolver"));
        s.setSaldoTotal(s.getSaldoGeneral().add(s.getSaldoPorDevolver()));
        return s;
    }

    private static String parametro(Estado e, String nombre) {
        for (JsonElement p : e.datos.getAsJsonArray("lParametrosEntidad")) {
            if (p.getAsJsonObject().get("nombre").getAsString().equals(nombre)) {
                return p.getAsJsonObject().get("valor").getAsString();
            }
        }
        return null;
    }

    private static JsonArray lista(JsonObject o) {
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }
}
