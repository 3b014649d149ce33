/*
 * Declares the SOAP operations of the SPEI web service for JAX-WS;
 * SPEIServiceCLX.getSPEIServiceCLXSoap returns a proxy implementing this interface whose endpoint
 * address comes from a system property. On each call JAX-WS wraps the arguments in the class named
 * by @RequestWrapper, sends it with the SOAPAction given in @WebMethod, and unwraps the class
 * named by @ResponseWrapper to get the return value. Operations return either a single
 * ServiceCLXResponse or an ArrayOfServiceCLXResponse, except getCatalogos, which returns nothing.
 */
package org.tempuri;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * The name and namespace here must match the port type in the WSDL that SPEIServiceCLX loads,
 * because getPort resolves this interface against that description. Wire names are set by the
 * annotations and differ from the Java ones: cancelaOrden is sent as CancelaOrden, and parameters
 * such as OrdenEntrada, ClaveRastreo, ClienteNumero and UsuarioId are capitalized. Renaming a Java
 * parameter is harmless, but renaming a method that has no operationName, or editing an
 * annotation, changes the XML the server receives.
 */
@WebService(name = "SPEIServiceCLXSoap", targetNamespace = "http://tempuri.org/")
@XmlSeeAlso({
    // @XmlSeeAlso adds ObjectFactory to the JAXB context created for this interface, so JAXB also
    // learns the classes it refers to even when no method signature names them. getCatalogos
    // declares no @WebResult and returns void, so its response gives the caller no value, and
    // generaCLABEMasivo takes no arguments, so its request carries no parameter elements.
    // cancelaOrden takes its folios as int while InstruccionOrdenWS holds folios as String, so
    // callers working from that class must convert them first.
    ObjectFactory.class
})
public interface SPEIServiceCLXSoap {


    /**
     * 
     * @param ordenEntrada
     * @return
     *     returns org.tempuri.ArrayOfServiceCLXResponse
     */
    @WebMethod(action = "http://tempuri.org/registraOrden")
    @WebResult(name = "registraOrdenResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "registraOrden", targetNamespace = "http://tempuri.org/", className = "org.tempuri.RegistraOrden")
    @ResponseWrapper(localName = "registraOrdenResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.RegistraOrdenResponse")
    public ArrayOfServiceCLXResponse registraOrden(
        @WebParam(name = "OrdenEntrada", targetNamespace = "http://tempuri.org/")
        ArrayOfServiceCLXOrdenEntrada ordenEntrada);

    /**
     * 
     * @param contrasena
     * @return
     *     returns org.tempuri.ServiceCLXResponse
     */
    @WebMethod(action = "http://tempuri.org/actualizaContrasena")
    @WebResult(name = "actualizaContrasenaResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "actualizaContrasena", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ActualizaContrasena")
    @ResponseWrapper(localName = "actualizaContrasenaResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ActualizaContrasenaResponse")
    public ServiceCLXResponse actualizaContrasena(
        @WebParam(name = "contrasena", targetNamespace = "http://tempuri.org/")
        String contrasena);

    /**
     * 
     * @param folioOrden
     * @param folioInstruccion
     * @param claveRastreo
     * @return
     *     returns org.tempuri.ServiceCLXResponse
     */
    @WebMethod(operationName = "CancelaOrden", action = "http://tempuri.org/CancelaOrden")
    @WebResult(name = "CancelaOrdenResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "CancelaOrden", targetNamespace = "http://tempuri.org/", className = "org.tempuri.CancelaOrden")
    @ResponseWrapper(localName = "CancelaOrdenResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.CancelaOrdenResponse")
    public ServiceCLXResponse cancelaOrden(
        @WebParam(name = "folioOrden", targetNamespace = "http://tempuri.org/")
        int folioOrden,
        @WebParam(name = "folioInstruccion", targetNamespace = "http://tempuri.org/")
        int folioInstruccion,
        @WebParam(name = "ClaveRastreo", targetNamespace = "http://tempuri.org/")
        String claveRastreo);

    /**
     * 
     * @param ordenSalidaEstado
     * @return
     *     returns org.tempuri.ArrayOfServiceCLXResponse
     */
    @WebMethod(action = "http://tempuri.org/estadoOrden")
    @WebResult(name = "estadoOrdenResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "estadoOrden", targetNamespace = "http://tempuri.org/", className = "org.tempuri.EstadoOrden")
    @ResponseWrapper(localName = "estadoOrdenResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.EstadoOrdenResponse")
    public ArrayOfServiceCLXResponse estadoOrden(
        @WebParam(name = "OrdenSalidaEstado", targetNamespace = "http://tempuri.org/")
        ArrayOfServiceCLXOrdenSalidaEstado ordenSalidaEstado);

    /**
     * 
     * @param nombre
     * @param rfc
     * @param clienteNumero
     * @param usuarioId
     * @return
     *     returns org.tempuri.ServiceCLXResponse
     */
    @WebMethod(action = "http://tempuri.org/generaCLABE")
    @WebResult(name = "generaCLABEResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "generaCLABE", targetNamespace = "http://tempuri.org/", className = "org.tempuri.GeneraCLABE")
    @ResponseWrapper(localName = "generaCLABEResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.GeneraCLABEResponse")
    public ServiceCLXResponse generaCLABE(
        @WebParam(name = "nombre", targetNamespace = "http://tempuri.org/")
        String nombre,
        @WebParam(name = "rfc", targetNamespace = "http://tempuri.org/")
        String rfc,
        @WebParam(name = "ClienteNumero", targetNamespace = "http://tempuri.org/")
        int clienteNumero,
        @WebParam(name = "UsuarioId", targetNamespace = "http://tempuri.org/")
        int usuarioId);

    /**
     * 
     * @return
     *     returns org.tempuri.ServiceCLXResponse
     */
    @WebMethod(action = "http://tempuri.org/generaCLABEMasivo")
    @WebResult(name = "generaCLABEMasivoResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "generaCLABEMasivo", targetNamespace = "http://tempuri.org/", className = "org.tempuri.GeneraCLABEMasivo")
    @ResponseWrapper(localName = "generaCLABEMasivoResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.GeneraCLABEMasivoResponse")
    public ServiceCLXResponse generaCLABEMasivo();

    /**
     * 
     * @param ordenSalidaSPEI
     * @return
     *     returns org.tempuri.ServiceCLXResponse
     */
    @WebMethod(action = "http://tempuri.org/generaOrdenSPEI")
    @WebResult(name = "generaOrdenSPEIResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "generaOrdenSPEI", targetNamespace = "http://tempuri.org/", className = "org.tempuri.GeneraOrdenSPEI")
    @ResponseWrapper(localName = "generaOrdenSPEIResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.GeneraOrdenSPEIResponse")
    public ServiceCLXResponse generaOrdenSPEI(
        @WebParam(name = "OrdenSalidaSPEI", targetNamespace = "http://tempuri.org/")
        ServiceCLXOrdenSalidaSPEI ordenSalidaSPEI);

    /**
     * 
     */
    @WebMethod(action = "http://tempuri.org/getCatalogos")
    @RequestWrapper(localName = "getCatalogos", targetNamespace = "http://tempuri.org/", className = "org.tempuri.GetCatalogos")
    @ResponseWrapper(localName = "getCatalogosResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.GetCatalogosResponse")
    public void getCatalogos();

}
