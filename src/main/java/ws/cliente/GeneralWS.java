package ws.cliente;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import form.ErrorLogForm;
import form.GeneralForm;
import form.PeticionForm;
import form.SaldoForm;
import form.catalogo.EstadoOrdenForm;

import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import modelo.general.CatalogoModelo;
import modelo.general.PeticionModelo;
import modelo.ws.mensaje.Entidad;
import modelo.ws.mensaje.entrada.ACUSEINICIOMODULOENTIDADWSModelo;
import modelo.ws.mensaje.entrada.ACUSEMENSAJEWSModelo;
import modelo.ws.mensaje.salida.NUMEROENTIDAD;

import util.Seguridad;
import util.Util;
import util.WebServicesCliente;

import ws.Acusemensajews;
import ws.DefineMensajeWS;
import ws.Mensajews;
import ws.Servidor;

/**
 * Clase que contiene metodos necesarios para la peticiones a WS, y para avisar
 * estados a MS como son inicio y fin de modulo, hora inicio y fin de aplicativo.
 */
public class GeneralWS {

    /**
     * Set only by iniciaModuloEntidad, from position 1 of the start acknowledgement. It stays 0
     * until a start succeeds.
     */
    private static int horaInicioAplicativo;

    private static int horaCierreAplicativo;

    /**
     * Metodo que consulta via Webservices si el servidor esta activo.
     *
     * @return boolean
     */
    public static boolean isActivoServidor() {
        // Any exception, including failing to reach the service, counts as an inactive server.
        // Callers only ever branch on the boolean.
        Servidor s;
        boolean bandera;
        try {
            s = WebServicesCliente.getServidor();
            bandera = s.isActivo();
        } catch (Exception e) {
            bandera = false;
        }
        return bandera;
    }

    /**
     * A true entrada prints "<<<<" and false prints ">>>>", so console lines show the direction of
     * the request.
     */
    public static void imprimePeticion(boolean entrada, String nombrePeticion) {
        String cadena = "Ejecutando Petición: ";
        if (entrada) {
            cadena = cadena + " <<<< " + nombrePeticion;
        } else {
            cadena = cadena + " >>>> " + nombrePeticion;
        }
        System.out.println(cadena);

    }

    public static int getHoraInicioAplicativo() {
        return horaInicioAplicativo;
    }

    public static int getHoraCierreAplicativo() {
        return horaCierreAplicativo;
    }

    /**
     * Metodo que solicita el inicio de un modulo MS.
     */
    public static void iniciaModuloEntidad() {
        // When the server is down nothing is sent, and the initial balance and start hour are left
        // unchanged.
        if (isActivoServidor()) {
            Entidad entidad = GeneralForm.getEntidadWS();
            NUMEROENTIDAD ne = new NUMEROENTIDAD();
            ne.setNumero(entidad.getNumero());
            ACUSEMENSAJEWSModelo acuse = enviaMensajeWS(11, ne);

            // A positive state means enviaMensajeWS has already logged the failure, so the body is
            // not parsed.
            if (acuse.getEstadoMensaje() > 0) {
                return;
            }

            Gson gson = new Gson();
            ACUSEINICIOMODULOENTIDADWSModelo se = gson.fromJson(acuse.getCuerpo(), ACUSEINICIOMODULOENTIDADWSModelo.class);
            List<String> lObj = se.getlObj();
            // The body list is positional: index 0 is the initial balance, stored for today's
            // yyyymmdd date, and index 1 is the start hour. Extra entries are ignored, and a
            // one-entry list leaves the hour unchanged. Non-numeric text throws
            // NumberFormatException.
            for (int i = 0; i < lObj.size(); i++) {
                switch (i) {
                    case 0:
                        BigDecimal saldoInicial = new BigDecimal(lObj.get(i));
                        SaldoForm.insertaBitacoraSaldoInicial(saldoInicial, Util.getFechaActual_yyyymmdd());
                        break;
                    case 1:
                        horaInicioAplicativo = Integer.parseInt(lObj.get(i));
                        break;
                }
            }
            GeneralForm.imprimeEstado(acuse.getEstadoMensaje());

        } else {
            Util.mensaje("El servidor MCS no esta corriendo.", 1);
        }
    }

    /**
     * Metodo que solicita el fin de modulo.
     */
    public static void cierraModuloEntidad() {
        // Unlike the module start, an inactive server is silent here.
        if (isActivoServidor()) {
            Entidad entidad = GeneralForm.getEntidadWS();
            NUMEROENTIDAD ne = new NUMEROENTIDAD();
            ne.setNumero(entidad.getNumero());
            ACUSEMENSAJEWSModelo acuse = enviaMensajeWS(13, ne);

            if (acuse.getEstadoMensaje() > 0) {
                return;
            }

            GeneralForm.imprimeEstado(acuse.getEstadoMensaje());

        }
    }

    /**
     * Metodo que avisa del error en modulo WS.
     */
    public static void avisaErrorEntidad() {
        if (isActivoServidor()) {
            Entidad entidad = GeneralForm.getEntidadWS();
            NUMEROENTIDAD ne = new NUMEROENTIDAD();
            ne.setNumero(entidad.getNumero());
            // The acknowledgement is discarded, but a non-zero state is still logged by
            // enviaMensajeWS.
            enviaMensajeWS(15, ne);

        }
    }

    /**
     * Metodo que define una una lista con los datos para enviar en el mensaje
     * SOAP. Donde: La fecha se manada en la posicion 0, la informacion del
     * equipo se envia en la posicion 1 y el identificador "ME" en la
     * posicion 2
     *
     * @return List<String> lista que funcionara como encabezado en el mensaje
     * SOAP.
     */
    public static List<String> defineEncabezado() {
        // The header is positional: 0 is the yyyymmdd date, 1 is the host string and 2 is "ME".
        List<String> le;
        le = new ArrayList<>();
        le.add(0, Util.getFechaActual_yyyymmdd());
        le.add(1, getInfoSO());
        le.add(2, "ME");
        return le;
    }

    /**
     * Metodo que obtiene el informacion del sistema operativo y retorna una
     * cadena con dicha información. Al final la cadena: NombreEquipo~SistemaOperativo~IP~MAC~Usuario
     *
     * @return String cadena con la información del sistema operativo.
     */
    public static String getInfoSO() {

        // If the local host cannot be resolved, the error is logged and "" is returned, so the
        // header still has three entries.
        String host = "";
        String sep = "~";
        try {
            InetAddress address;
            address = InetAddress.getLocalHost();
            String sHostName = address.getHostName();
            String sSistemaOperativo = System.getProperty("os.name");
            String sIp = address.getHostAddress();

            String sMac = "00:00:00:00:00";
            String sNombreUsuario = System.getProperty("user.name");


            host = sHostName + sep + sSistemaOperativo + sep + sIp + sep + sMac + sep + sNombreUsuario;
            System.out.println("HOST: " + host);

        } catch (UnknownHostException ex) {
            ErrorLogForm.insertaError(12, 3, "Ocurrio un error al trata de obtener los datos del SO.", ex.getMessage(), Seguridad.class, "getInfoSO()");
            Logger.getLogger(GeneralWS.class.getName()).log(Level.SEVERE, null, ex);
        }

        return host;
    }

    private static String getMac() throws UnknownHostException, SocketException {
        NetworkInterface interfaz = NetworkInterface.getByInetAddress(InetAddress.getLocalHost());
        String mac = "";
        byte[] direccion = interfaz.getHardwareAddress();
        for (int i = 0; i < direccion.length; i++) {
            if (direccion[i] < 0) {
                // A negative byte sign-extends, e.g. -1 gives "ffffffff", so only the last two
                // digits are kept and uppercased ("FF"). Non-negative bytes keep their plain form,
                // e.g. 10 gives "a".
                String tmp = Integer.toHexString(direccion[i]);
                mac += tmp.substring(tmp.length() - 2).toUpperCase() + ":";
            } else {
                mac += Integer.toHexString(direccion[i]) + ":";
            }
        }
        // Drops the trailing ":" left by the loop.
        mac = mac.substring(0, mac.length() - 1);
        return mac;
    }

    /**
     * Metodo que envia un mensaje al SWS del MCS donde da la funcionalidad para
     * procesar la peticion solicitada por WS.
     *
     * @param accion Accion que indica el tipo de peticion a solicitar al SWS.
     * @param obj Objeto con la informacion para el envio al SWS.
     * @return ACUSEMENSAJEWSModelo con la informacion recibida desde WS.
     */
    public static ACUSEMENSAJEWSModelo enviaMensajeWS(int accion, Object obj) {
        ACUSEMENSAJEWSModelo res = enviaMensajeWSEjecuta(accion, obj);

        //si el mensaje no se pudo ejecutar.
        //Registra el error que ocurrio en el SERVER.
        if (res.getEstadoMensaje() != 0) {
            String mensaje;
            int clave;
            CatalogoModelo estado = EstadoOrdenForm.buscaCatalogoClave(res.getEstadoMensaje());
            // A code missing from the catalogue is still logged, with its raw value and a generic
            // text.
            if (estado == null) {
                mensaje = "Estado de Mensaje no definido.";
                clave = res.getEstadoMensaje();
            } else {
                mensaje = estado.getDescripcion();
                clave = estado.getClave();
            }

            // Failures of action 1 are never written to the error log.
            if (accion != 1) {

                String nombrePeticion;
                PeticionModelo peticion = PeticionForm.buscaPeticion(accion, 1);
                if (peticion == null) {
                    nombrePeticion = "NO DEFINIDA";
                } else {
                    nombrePeticion = peticion.getNombre();
                }
                ErrorLogForm.insertaError(12, 3, "Error en Peticion " + nombrePeticion + "  (" + accion + ") Clave Estado Petición:(" + clave + ") " + mensaje + "", "Error.", Seguridad.class, "enviaMensajeWS(int accion, Object obj)");
            }
        }
        return res;
    }

    private static ACUSEMENSAJEWSModelo enviaMensajeWSEjecuta(int accion, Object obj) {

        String mcsCuerpoDecifradoS;

        boolean isDefinidaClaveCifrado = ClaveCifradoWS.isDefinidaClaveCifrado();
        ACUSEMENSAJEWSModelo acusems = new ACUSEMENSAJEWSModelo();

        //si no esta definida la clave de cifrado salir.
        //Excepcion: Cuando se solicita la clave pública del MCS.
        if (!isDefinidaClaveCifrado && accion != 43) {
            acusems.setCuerpo("");
            // Returns without contacting the server. The caller sees a non-zero state and logs it.
            acusems.setEstadoMensaje(181);
            return acusems;
        }

        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        // The body is serialized once. The same plain JSON is signed, encrypted and stored, so all
        // three stay consistent.
        String cuerpo = gson.toJson(obj);

        //*****
        //Se obtiene el encabezado del mensaje.
        List<String> le = defineEncabezado();
        //*****

        //*****
        //firma del mensaje con la clave privada del ME.
        String firmaCuerpo = Seguridad.firmaCertificadoPrivadoME(cuerpo);
        //*****


        String cuerpoCifradoB64S;
        // Action 43 is sent before any AES key exists, so its body is encrypted with the MCS
        // public key. Every other action uses AES and Base64.
        if (accion == 43) {
            cuerpoCifradoB64S = Seguridad.cifraPublicKeyMCS(cuerpo);
        } else {
            byte[] cuerpoCifradoB;
            // getBytes uses the platform default charset, and the reply is decoded with the same
            // default.
            cuerpoCifradoB = Seguridad.cifradoAES128(true, cuerpo.getBytes());
            cuerpoCifradoB64S = Base64.getEncoder().encodeToString(cuerpoCifradoB);
        }

        //***************
        int estadoPeticionEnvio;
        estadoPeticionEnvio = 1;
        // The outgoing request is stored with send state 1 and reply state 0 before sending, so it
        // is recorded even if the call throws.
        PeticionForm.guardaImprimePeticion(accion, 1, estadoPeticionEnvio, 0, null, le, cuerpo);
        //***************

        //*****
        //setea los valores para enviar al MCS por medio WS.
        Mensajews mws = DefineMensajeWS.setMensaje(le, cuerpoCifradoB64S, firmaCuerpo);
        //*****

        //*****
        //Obtiene informacion de la entidad.
        Entidad entidad = GeneralForm.getEntidadWS();


        // The user is the entity number as text. The request key is the action as a decimal
        // string.
        mws.setUsuario("" + entidad.getNumero());
        mws.setContrasena(entidad.getContrasena());
        mws.setClavePeticion("" + accion);
        //*****

        //*****
        //Envia el mensaje a WS y recibe un acuse.
        Servidor s = WebServicesCliente.getServidor();

        String jsonEntrada = gson.toJson(mws).replaceAll("\\\\u003d", "=");
        //la contraseña no se muestra en la salida.
        String contrasena = entidad.getContrasena();
        if (contrasena != null && !contrasena.isEmpty()) {
            // Every occurrence of the password text is masked, including inside other fields.
            jsonEntrada = jsonEntrada.replace(contrasena, "********");
        }
        System.out.println("-*---- ENVIADO MENSAJE SALIDA -----");
        System.out.println(jsonEntrada);

        // Exceptions from the call propagate to the caller, and no reply state is recorded.
        Acusemensajews acuse = s.enviaPeticionMEaMCS(mws);


        jsonEntrada = gson.toJson(acuse).replaceAll("\\\\u003d", "=");
        System.out.println("-*---- ENVIADO MENSAJE ENTRADA -----");
        System.out.println(jsonEntrada);
        //*****

        //**********
        //clave de la peticion recibida en el acuse.
        int clavePeticionAcuse;
        // The reply's clave must be a decimal number. It, not the sent action, chooses the
        // decryption below.
        clavePeticionAcuse = Integer.parseInt(acuse.getClavePeticion());
        //**********

        //*****
        //Se obtienen los datos del acuse.
        String mcsCuerpoCifrado = acuse.getCuerpo();
        String mcsFirma = acuse.getFirma();
        //*****

        byte[] cuerpoDecodeB64 = Base64.getDecoder().decode(mcsCuerpoCifrado);

        //*****
        //se decifra el mensaje recibido.
        //Si el acuse es de tipo _CLAVE PUBLICA_ se decifra con la clave privada,
        //en otro caso se decifra con AES.

        byte[] mcsCuerpoDecifrado;
        if (clavePeticionAcuse == 44) {
            mcsCuerpoDecifrado = Seguridad.decifraMensajeClavePrivada(cuerpoDecodeB64);
        } else {
            //decifrado con la clave AES del local.
            mcsCuerpoDecifrado = Seguridad.cifradoAES128(false, cuerpoDecodeB64);
        }
        // trim strips leading and trailing characters up to U+0020. The signature is checked
        // against the trimmed text.
        mcsCuerpoDecifradoS = new String(mcsCuerpoDecifrado).trim();
        //*****

        //*****
        //validar la firma del mensaje
        Seguridad.validaFirmaMCS(mcsCuerpoDecifradoS.getBytes(), mcsFirma);
        //*****

        acusems.setEstadoMensaje(acuse.getEstadoMensaje());
        // The reply is stored under the reply's own clave, with its header and decrypted body.
        PeticionForm.guardaImprimePeticion(clavePeticionAcuse, 1, estadoPeticionEnvio, acuse.getEstadoMensaje(), null, acuse.getEncabezado(), mcsCuerpoDecifradoS);
        acusems.setCuerpo(mcsCuerpoDecifradoS);

        return acusems;
    }
}
