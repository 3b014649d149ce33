package cuallix;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPConstants;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFactory;
import javax.xml.soap.SOAPFault;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPMessage;
import javax.xml.ws.Endpoint;
import javax.xml.ws.Provider;
import javax.xml.ws.Service;
import javax.xml.ws.ServiceMode;
import javax.xml.ws.WebServiceProvider;
import javax.xml.ws.soap.SOAPFaultException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Stand-in del servicio SPEI de Cuallix (SPEIServiceCLX) para correr el Módulo Entidad en local y en las pruebas.
 * No es el servicio de Cuallix: atiende solo las dos operaciones que llama el programa (ws.lorbeNix.OrdenCuallix y
 * ContrasenaCuallix) con el contrato de src/main/resources/org/tempuri/SPEIServiceCLX.wsdl y los elementos de las
 * clases org.tempuri: registraOrden y actualizaContrasena. Revisa el encabezado AuthHeader (User, Password), guarda
 * en memoria las órdenes que recibe y responde cada una según su contenido:
 * errorId 0 aceptada; -13 ya registrada antes (misma clave de rastreo y fecha de operación); -12 la cuenta del
 * beneficiario no es una cuenta (se devuelve); -1 datos incompletos.
 * Inicio: java cuallix.ServicioCuallix puerto usuario contrasena (atiende en http://127.0.0.1:puerto/SPEIServiceCLX).
 */
@WebServiceProvider(serviceName = "SPEIServiceCLX", portName = "SPEIServiceCLXSoap",
        targetNamespace = ServicioCuallix.NS, wsdlLocation = "org/tempuri/SPEIServiceCLX.wsdl")
@ServiceMode(Service.Mode.MESSAGE)
public class ServicioCuallix implements Provider<SOAPMessage> {

    static final String NS = "http://tempuri.org/";

    private final String usuario;
    private final String contrasena;
    // Órdenes recibidas: fecha de operación + clave de rastreo -> campos de la orden
    private final Map<String, Map<String, String>> ordenes = new LinkedHashMap<>();
    private String contrasenaEntidad;

    public ServicioCuallix(String usuario, String contrasena) {
        this.usuario = usuario;
        this.contrasena = contrasena;
    }

    public static void main(String[] args) {
        String url = "http://127.0.0.1:" + args[0] + "/SPEIServiceCLX";
        Endpoint.publish(url, new ServicioCuallix(args[1], args[2]));
        System.out.println("Stand-in de Cuallix en " + url);
    }

    @Override
    public synchronized SOAPMessage invoke(SOAPMessage peticion) {
        try {
            if (!autenticado(peticion.getSOAPHeader())) {
                throw falla("AuthHeader: usuario o contraseña no válidos");
            }
            Element operacion = hijos(peticion.getSOAPBody()).get(0);
            SOAPMessage respuesta = MessageFactory.newInstance().createMessage();
            SOAPElement cuerpo = respuesta.getSOAPBody();
            switch (operacion.getLocalName()) {
                case "registraOrden":
                    SOAPElement resultado = cuerpo.addChildElement("registraOrdenResponse", "", NS)
                            .addChildElement("registraOrdenResult", "", NS);
                    for (Element lista : hijos(operacion)) {
                        for (Element orden : hijos(lista)) {
                            registraOrden(campos(orden), resultado.addChildElement("serviceCLXResponse", "", NS));
                        }
                    }
                    break;
                case "actualizaContrasena":
                    actualizaContrasena(campos(operacion).get("contrasena"), cuerpo.addChildElement(
                            "actualizaContrasenaResponse", "", NS).addChildElement("actualizaContrasenaResult", "", NS));
                    break;
                default:
                    throw falla("Operación no atendida por el stand-in: " + operacion.getLocalName());
            }
            respuesta.saveChanges();
            return respuesta;
        } catch (SOAPException ex) {
            throw new RuntimeException(ex);
        }
    }

    private void registraOrden(Map<String, String> orden, SOAPElement respuesta) throws SOAPException {
        String claveRastreo = orden.get("claveRastreo");
        String llave = orden.get("fechaOperacion") + " " + claveRastreo;
        String monto = orden.get("monto");
        String cuenta = orden.get("cuentaBeneficiario");
        String errorId;
        String error;
        if (claveRastreo == null || claveRastreo.isEmpty() || monto == null || !monto.matches("[0-9]+(\\.[0-9]+)?")
                || new BigDecimal(monto).signum() <= 0
                || "0".equals(orden.get("folioOrden")) || "0".equals(orden.get("folioInstruccion"))) {
            errorId = "-1";
            error = "Datos incompletos de la orden";
        } else if (ordenes.containsKey(llave)) {
            errorId = "-13";
            error = "La orden ya fue registrada";
        } else if (!"0".equals(orden.get("tipoPago")) && (cuenta == null || !cuenta.matches("[0-9]{10,18}"))) {
            errorId = "-12";
            error = "La cuenta del beneficiario no existe";
        } else {
            errorId = "0";
            error = "";
        }
        if (!"-1".equals(errorId)) {
            ordenes.putIfAbsent(llave, orden);
        }
        System.out.println("Cuallix registraOrden " + claveRastreo + ": " + errorId + " " + error);
        agrega(respuesta, "errorId", errorId);
        agrega(respuesta, "error", error);
        agrega(respuesta, "claveRastreo", claveRastreo);
        agrega(respuesta, "folioInstruccion", orden.get("folioInstruccion"));
        agrega(respuesta, "folioOrden", orden.get("folioOrden"));
        agrega(respuesta, "claveParticipanteOrdenante", orden.get("claveParticipanteOrdenante"));
    }

    private void actualizaContrasena(String nueva, SOAPElement respuesta) throws SOAPException {
        if (nueva == null || nueva.isEmpty()) {
            agrega(respuesta, "errorId", "-1");
            agrega(respuesta, "error", "La contraseña está vacía");
        } else if (nueva.equals(contrasenaEntidad)) {
            agrega(respuesta, "errorId", "-2");
            agrega(respuesta, "error", "La contraseña es igual a la vigente");
        } else {
            contrasenaEntidad = nueva;
            agrega(respuesta, "errorId", "0");
            agrega(respuesta, "error", "");
        }
        System.out.println("Cuallix actualizaContrasena: " + respuesta.getTextContent());
    }

    private boolean autenticado(SOAPHeader encabezado) {
        if (encabezado == null) {
            return false;
        }
        NodeList l = encabezado.getElementsByTagNameNS(NS, "AuthHeader");
        if (l.getLength() == 0) {
            return false;
        }
        Map<String, String> auth = campos((Element) l.item(0));
        return usuario.equals(auth.get("User")) && contrasena.equals(auth.get("Password"));
    }

    private static SOAPFaultException falla(String mensaje) throws SOAPException {
        SOAPFault falla = SOAPFactory.newInstance().createFault(mensaje,
                new QName(SOAPConstants.URI_NS_SOAP_ENVELOPE, "Client"));
        return new SOAPFaultException(falla);
    }

    private static void agrega(SOAPElement padre, String nombre, String valor) throws SOAPException {
        SOAPElement e = padre.addChildElement(nombre, "", NS);
        if (valor != null) {
            e.addTextNode(valor);
        }
    }

    private static List<Element> hijos(Node padre) {
        List<Element> l = new ArrayList<>();
        for (Node n = padre.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                l.add((Element) n);
            }
        }
        return l;
    }

    private static Map<String, String> campos(Element padre) {
        Map<String, String> m = new HashMap<>();
        for (Element e : hijos(padre)) {
            m.put(e.getLocalName(), e.getTextContent());
        }
        return m;
    }
}
