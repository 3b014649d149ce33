/*
 * Stand-in for the central server MCS, for local runs and tests only (not part of the program).
 * What the stand-in holds: the shipped data file stubs/mcs/datos.json (entities it knows, catalogs, entity parameters,
 * formats, request catalog) and its changing state (session key per usuario, packets and their orders, balances),
 * kept in a JSON file so the server and the command line of MCS-to-ME calls (LlamadaME) share it.
 */
package mcs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

final class Estado {

    static final Path DIR = Paths.get("stubs", "mcs");
    static final Path LLAVES = DIR.resolve("llaves");

    /** Shipped data (read only). */
    final JsonObject datos;
    /** {"claves":{usuario:{clave,iv}}, "saldos":{usuario:{saldoGeneral,saldoPorDevolver,saldoInicial<fecha>}}, "paquetes":[...], "folio":n} */
    final JsonObject estado;
    private final Path archivo;

    private Estado(Path archivo) {
        this.archivo = archivo;
        this.datos = lee(DIR.resolve("datos.json"));
        this.estado = Files.exists(archivo) ? lee(archivo) : new JsonObject();
        for (String k : new String[]{"claves", "saldos"}) {
            if (!estado.has(k)) {
                estado.add(k, new JsonObject());
            }
        }
        if (!estado.has("paquetes")) {
            estado.add("paquetes", new JsonArray());
        }
    }

    static Estado carga(Path archivo) {
        return new Estado(archivo);
    }

    void guarda() {
        try {
            // whole file at once: the server and LlamadaME may read it meanwhile
            Path nuevo = Files.createTempFile(archivo.toAbsolutePath().getParent(), "estado", ".tmp");
            Files.write(nuevo, new GsonBuilder().setPrettyPrinting().create().toJson(estado).getBytes(StandardCharsets.UTF_8));
            Files.move(nuevo, archivo, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static JsonObject lee(Path p) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(p), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The entity entry of datos.json (contrasena, servidorWS, initial balances...), or null. */
    JsonObject entidad(String numero) {
        JsonElement e = datos.getAsJsonObject("entidades").get(numero);
        return e == null ? null : e.getAsJsonObject();
    }

    /** Session key of the usuario: {clave, iv} (Base64), or null. */
    JsonObject clave(String usuario) {
        JsonElement e = estado.getAsJsonObject("claves").get(usuario);
        return e == null ? null : e.getAsJsonObject();
    }

    /** Balances of the entity, started from datos.json the first time. */
    JsonObject saldos(String numero) {
        JsonObject s = estado.getAsJsonObject("saldos");
        if (!s.has(numero)) {
            JsonObject n = new JsonObject();
            n.addProperty("saldoGeneral", entidad(numero).get("saldoGeneral").getAsString());
            n.addProperty("saldoPorDevolver", entidad(numero).get("saldoPorDevolver").getAsString());
            s.add(numero, n);
        }
        return s.getAsJsonObject(numero);
    }

    BigDecimal saldo(String numero, String nombre) {
        return new BigDecimal(saldos(numero).get(nombre).getAsString());
    }

    /** General balance of the entity at the start of today (before today's first movement), kept per day. */
    BigDecimal saldoInicial(String numero) {
        String dia = "saldoInicial" + ServidorMCS.ahora("yyyy-MM-dd");
        if (!saldos(numero).has(dia)) {
            saldos(numero).addProperty(dia, saldo(numero, "saldoGeneral").toPlainString());
        }
        return new BigDecimal(saldos(numero).get(dia).getAsString());
    }

    void suma(String numero, String nombre, BigDecimal monto) {
        saldoInicial(numero);
        saldos(numero).addProperty(nombre, saldo(numero, nombre).add(monto).toPlainString());
    }

    /** SaldosModelo JSON {saldoGeneral, saldoPorDevolver, saldoTotal}. */
    JsonObject saldosModelo(String numero) {
        JsonObject s = new JsonObject();
        s.addProperty("saldoGeneral", saldo(numero, "saldoGeneral"));
        s.addProperty("saldoPorDevolver", saldo(numero, "saldoPorDevolver"));
        s.addProperty("saldoTotal", saldo(numero, "saldoGeneral").add(saldo(numero, "saldoPorDevolver")));
        return s;
    }

    /** Packets held: one PaqueteWS per order, plus "numeroEntidad". */
    JsonArray paquetes() {
        return estado.getAsJsonArray("paquetes");
    }

    /** Folios of instructions; a new state starts from the second of the day, so folios stay unique within the day. */
    int siguienteFolio() {
        int f = estado.has("folio") ? estado.get("folio").getAsInt() + 1 : java.time.LocalTime.now().toSecondOfDay() * 10;
        estado.addProperty("folio", f);
        return f;
    }

    /** The packet holding the order of the entity with that direction (entrada "true"/"false"), date and claveRastreo, or null. */
    JsonObject paquete(String numero, String entrada, String fecha, String claveRastreo) {
        for (JsonElement e : paquetes()) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("numeroEntidad").getAsString().equals(numero) && p.get("entrada").getAsString().equals(entrada)
                    && p.get("fecha").getAsString().equals(fecha) && pago(p).get("claveRastreo").getAsString().equals(claveRastreo)) {
                return p;
            }
        }
        return null;
    }

    static JsonObject pago(JsonObject paquete) {
        return paquete.getAsJsonArray("lPagos").get(0).getAsJsonObject();
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
}
