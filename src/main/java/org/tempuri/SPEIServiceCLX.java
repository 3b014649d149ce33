package org.tempuri;

import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;

/**
 * Cliente del servicio SPEI de Cuallix.
 * La descripcion del servicio se lee del recurso SPEIServiceCLX.wsdl (en el classpath, junto a
 * esta clase), por lo que no se descarga el WSDL; la direccion del servicio se toma de la
 * propiedad del sistema "cuallix.ws.url".
 */
@WebServiceClient(name = "SPEIServiceCLX", targetNamespace = "http://tempuri.org/")
public class SPEIServiceCLX extends Service {

    private final static String PROPIEDAD_URL = "cuallix.ws.url";
    private final static URL SPEISERVICECLX_WSDL_LOCATION = SPEIServiceCLX.class.getResource("SPEIServiceCLX.wsdl");
    private final static QName SPEISERVICECLX_QNAME = new QName("http://tempuri.org/", "SPEIServiceCLX");
    private final static QName SPEISERVICECLXSOAP_QNAME = new QName("http://tempuri.org/", "SPEIServiceCLXSoap");

    public SPEIServiceCLX() {
        super(SPEISERVICECLX_WSDL_LOCATION, SPEISERVICECLX_QNAME);
    }

    /**
     * 
     * @return
     *     returns SPEIServiceCLXSoap
     */
    @WebEndpoint(name = "SPEIServiceCLXSoap")
    public SPEIServiceCLXSoap getSPEIServiceCLXSoap() {
        SPEIServiceCLXSoap puerto = super.getPort(SPEISERVICECLXSOAP_QNAME, SPEIServiceCLXSoap.class);
        ((BindingProvider) puerto).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, System.getProperty(PROPIEDAD_URL));
        return puerto;
    }

}
