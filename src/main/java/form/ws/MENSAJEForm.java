package form.ws;

import com.google.gson.Gson;

import form.GeneralForm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.List;

import modelo.ws.general.MENSAJEWS;
import modelo.ws.general.RetornoProceso;
import modelo.ws.mensaje.ACUSEMENSAJEWS;

import util.Seguridad;
import util.Util;

import ws.LiquidaOrdenWS;
import ws.cliente.EntidadEstadoWS;
import ws.cliente.EnviaPagosSucursalWS;
import ws.cliente.GeneralWS;
import ws.cliente.OrdenesWS;
import ws.cliente.PeticionWS;
import ws.cliente.SincronizaUsuarioWS;

/**
 * Validates, decrypts and signature-checks an incoming message, dispatches it by request key, and
 * returns a signed, encrypted acknowledgment.
 */
public class MENSAJEForm {

    /**
     * Checks run in a fixed order and stop at the first failure. Every early return leaves body,
     * signature, user and password empty.
     */
    public ACUSEMENSAJEWS direccionaMensaje(MENSAJEWS m) {
        ACUSEMENSAJEWS acuse = new ACUSEMENSAJEWS();
        acuse.setEncabezado(GeneralWS.defineEncabezado());
        acuse.setContrasena("");
        acuse.setCuerpo("");
        acuse.setFirma("");
        acuse.setUsuario("");
        int clavePeticionEstado;
        try {
            // The acknowledgment carries the request key plus one, for example 3 becomes 4.
            clavePeticionEstado = Integer.parseInt(m.getClavePeticion()) + 1;
        } catch (NumberFormatException e) {
            acuse.setClavePeticion("");
            acuse.setEstadoMensaje(160); // Valor no válido para Clave Petición.
            return acuse;
        }
        acuse.setClavePeticion(String.valueOf(clavePeticionEstado));

        RetornoProceso retorno;

        // valida encabezado
        int clavePeticion = 0;
        List<String> encabezado = m.getEncabezado();
        int estadoEncabezado = validaEncabezado(encabezado);
        if (estadoEncabezado != 0) {
            acuse.setEstadoMensaje(estadoEncabezado);
            return acuse;
        } else {
            int estadoPeticion = validaGeneralMensaje(m);
            if (estadoPeticion != 0) {
                acuse.setEstadoMensaje(estadoPeticion);
                return acuse;
            } else {
                // decifrar
                byte[] cuerpoDecode64;
                byte[] cuerpoDecifrado = null;
                clavePeticion = Integer.parseInt(m.getClavePeticion());

                // Base64 decoding throws IllegalArgumentException on malformed input, and it is
                // not caught here.
                cuerpoDecode64 = Base64.getDecoder().decode(m.getCuerpo().getBytes());

                // Key 43 is decrypted with the private key and every other key with AES. A null
                // result means the body could not be decrypted.
                if (clavePeticion == 43) {
                    cuerpoDecifrado = Seguridad.decifraMensajeClavePrivada(cuerpoDecode64);

                } else {
                    cuerpoDecifrado = Seguridad.cifradoAES128(false, cuerpoDecode64);
                }

                if (cuerpoDecifrado == null) {
                    acuse.setEstadoMensaje(163);
                    return acuse;
                }
                String firma = m.getFirma();
                // The text is trimmed before the signature check, so the signature must cover the
                // trimmed plaintext.
                String cuerpoDecifradoS = new String(cuerpoDecifrado).trim();

                // validar firma
                boolean validaFirma = Seguridad.validaFirmaMCS(cuerpoDecifradoS.getBytes(), firma);

                if (!validaFirma) {
                    acuse.setEstadoMensaje(164);
                    return acuse;
                }
                // Handlers receive the decrypted plaintext in place of the ciphertext.
                m.setCuerpo(cuerpoDecifradoS);//cuerpo = mensaje

            }
        }
        switch (clavePeticion) {
            case 1: //Apertura de sesion M.S. a M.C.S.
                retorno = new RetornoProceso();
                retorno.setEstado(0);
                retorno.setObj("");
                break;
            case 3: // M.S. a M.C.S. Registro de ordenes.
                OrdenesWS ordenes = new OrdenesWS();
                retorno = ordenes.procesa(m);
                break;
            case 5: //Estado de la Entidad. M.S. a M.C.S.
                EntidadEstadoWS entidadEstado = new EntidadEstadoWS();
                retorno = entidadEstado.procesa(m);
                break;
            case 9: // M.S. a M.C.S.Solicitud para el envio de 1 o n Pagos de 1 Instruccion.
                EnviaPagosSucursalWS enviaPagos = new EnviaPagosSucursalWS();
                retorno = enviaPagos.procesa(m);
                break;
            case 11: //Liquida Orden. M.S. a M.C.S.
                LiquidaOrdenWS liquida = new LiquidaOrdenWS();
                retorno = liquida.procesa(m);
                break;
            case 13: // Petición. Modulo de Sucursal -- Modulo Cliente Servidor
                PeticionWS peticion = new PeticionWS();
                retorno = peticion.procesa(m);
                break;
            case 19: //Registro Usuario M.S. a M.C.S.
                SincronizaUsuarioWS sincronizaUsuario = new SincronizaUsuarioWS();
                retorno = sincronizaUsuario.procesa(m);
                break;
            // Unknown keys still get a signed, encrypted response, with state 2.
            default:
                retorno = new RetornoProceso();
                retorno.setEstado(2);
                retorno.setObj("");
                break;
        }
        Gson gson = new Gson();
        // el retorno debe ser un JSON.
        String json = gson.toJson(retorno.getObj()).replaceAll("\\\\u003d", "=");
        String firmaRet = Seguridad.firmaCertificadoPrivadoME(json);
        
        String cuerpoCifradoRet;
        // Only a reply to key 43, which becomes 44, is encrypted with the public key, matching the
        // private-key decryption above.
        if (clavePeticionEstado != 44)
             cuerpoCifradoRet =  new String(Base64.getEncoder().encode(Seguridad.cifradoAES128(true, json.getBytes())));
        else
             cuerpoCifradoRet = Seguridad.cifraPublicKeyMCS(json);
        
        acuse.setCuerpo(cuerpoCifradoRet);
        acuse.setFirma(firmaRet);
        acuse.setEstadoMensaje(retorno.getEstado());
        
        return acuse;
    }

    /**
     * Returns the first failing code, or 0. The password must be 1 to 256 characters and pass the
     * credential check.
     */
    private int validaGeneralMensaje(MENSAJEWS m) {
        String contrasena = m.getContrasena();
        if (contrasena == null || contrasena.length() == 0) {
            return 154; // Longitud de nombre de equipo inválido, 0 bytes.
        }
        if (contrasena.length() > 256) {
            return 154; // Longitud de nombre de equipo inválido
        }
        int validaCredencial = GeneralForm.validaCredencialMCS(contrasena);
        if (validaCredencial != 0) {
            return validaCredencial;
        }
        int vEncabezado = validaEncabezado(m.getEncabezado());
        if (vEncabezado > 0) {
            return vEncabezado;
        }
        try {
            Integer.parseInt(m.getClavePeticion());
        } catch (Exception e) {
            return 160; // Valor no válido para Clave Petición.
        }
        if (m.getCuerpo() == null || m.getCuerpo().isEmpty()) {
            return 163; // Longitud mensaje inválido, o vacío.
        }
        if (m.getFirma() == null || m.getFirma().isEmpty()) {
            return 168; // formato mensaje inválido, o firma no válida.
        }
        return 0;
    }
    /**
     * The header holds exactly three elements: date, equipment data and module.
     */
    private static int TAM_ENCABEZADO = 3;

    private int validaEncabezado(List<String> encabezado) {
        if (encabezado == null) {
            return 148; // Valor de elemento encabezado inválido.
        }
        if (encabezado.size() != TAM_ENCABEZADO) {
            return 149; // Longitud de encabezado inválido
        }
        String fecha = encabezado.get(0);
        int valFecha = validaFecha(fecha);
        if (valFecha > 0) {
            return valFecha;
        }

        String modulo = encabezado.get(2);
        if (modulo == null || modulo.length() == 0) {
            return 158; // Elemento modulo inválido o vacío.
        }
        if (modulo != null && modulo.length() > 20) {
            return 159; // Longitud de modulo inválido
        }
        String datosEquipo = encabezado.get(1);
        if (datosEquipo == null) {
            return 148; // Valor de elemento encabezado inválido.
        }
        // Needs at least five '~'-separated parts; extra parts are ignored. split drops trailing
        // empty strings, so "a~b~c~d~" yields four parts and fails.
        String[] aOs = datosEquipo.split("~");
        if (aOs.length < 5) {
            return 148; // Valor de elemento encabezado inválido.
        }
        String nombreEquipo = aOs[0];
        String nombreOS = aOs[1];
        String ip = aOs[2];
        String mac = aOs[3];
        String usuarioSO = aOs[4];

        if (nombreEquipo == null || nombreEquipo.length() == 0) {
            return 154; // Longitud de nombre de equipo inválido, 0 bytes.
        }
        if (nombreEquipo.length() > 256) {
            return 155; // Longitud de nombre de equipo inválido
        }
        if (nombreOS == null || nombreOS.length() == 0) {
            return 156; // Longitud de nombre de S.O. inválido, vacío.
        }
        if (usuarioSO.length() > 256) {
            return 157; // Longitud de nombre de S.O. inválido.
        }
        if (usuarioSO == null || usuarioSO.length() == 0) {
            return 161; // Elemento S.O. inválido o vacío.
        }
        if (usuarioSO.length() > 256) {
            return 162; // Longitud de nombre de ususario S.O. inválido.
        }

        String PATTERN = "^((0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)\\.){3}(0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)$";
        if (!ip.matches(PATTERN)) {
            return 151; // Longitudo formato de IP host (url) inválido
        }
        return 0;
    }

    /**
     * Requires strict yyyy-MM-dd, so a day like February 30 fails. The text must also equal
     * today's date. Trailing text that parse ignores is still rejected by the equality check.
     */
    public int validaFecha(String fecha) {
        if (fecha == null || estaVacio(fecha)) {
            return 88; // Valor inválido para conteo de pagos.
        }
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            formatter.setLenient(false);
            formatter.parse(fecha);
        } catch (ParseException e) {
            return 90; // Valor inválido para fecha de conteo de pagos.
        }
        String fechaOperacion = Util.getFechaActual_yyyymmdd();
        if (!fechaOperacion.equals(fecha)) {
            return 63; // Fecha de operacion incorrecta.
        }
        return 0;
    }

    public boolean estaVacio(String nombre) {
        // Whitespace-only text counts as empty.
        return nombre == null || nombre.trim().length() < 1;
    }
}
