package ws;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.Action;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://ws/", name = "Servidor")
@XmlSeeAlso({
    // Listing ObjectFactory lets JAXB find the element declarations for the request and response
    // wrappers.
    ObjectFactory.class
})
public interface Servidor {


    /**
     * 
     * @param arg0
     * @return
     *     returns ws.Acusemensajews
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "enviaPeticionMEaMCS", targetNamespace = "http://ws/", className = "ws.EnviaPeticionMEaMCS")
    @ResponseWrapper(localName = "enviaPeticionMEaMCSResponse", targetNamespace = "http://ws/", className = "ws.EnviaPeticionMEaMCSResponse")
    @Action(input = "http://ws/Servidor/enviaPeticionMEaMCSRequest", output = "http://ws/Servidor/enviaPeticionMEaMCSResponse")
    public Acusemensajews enviaPeticionMEaMCS(
        @WebParam(name = "arg0", targetNamespace = "")
        Mensajews arg0);

    /**
     * 
     * @return
     *     returns boolean
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "isActivo", targetNamespace = "http://ws/", className = "ws.IsActivo")
    @ResponseWrapper(localName = "isActivoResponse", targetNamespace = "http://ws/", className = "ws.IsActivoResponse")
    @Action(input = "http://ws/Servidor/isActivoRequest", output = "http://ws/Servidor/isActivoResponse")
    public boolean isActivo();

}
