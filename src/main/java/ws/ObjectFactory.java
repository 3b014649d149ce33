package ws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * These local names must equal the localName values of the request and response wrappers in
     * Servidor, or the messages will not match the operations.
     */
    private final static QName _IsActivo_QNAME = new QName("http://ws/", "isActivo");
    private final static QName _EnviaPeticionMEaMCS_QNAME = new QName("http://ws/", "enviaPeticionMEaMCS");
    private final static QName _EnviaPeticionMEaMCSResponse_QNAME = new QName("http://ws/", "enviaPeticionMEaMCSResponse");
    private final static QName _IsActivoResponse_QNAME = new QName("http://ws/", "isActivoResponse");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: Ws
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link IsActivo }
     * 
     */
    public IsActivo createIsActivo() {
        return new IsActivo();
    }

    /**
     * Create an instance of {@link EnviaPeticionMEaMCS }
     * 
     */
    public EnviaPeticionMEaMCS createEnviaPeticionMEaMCS() {
        return new EnviaPeticionMEaMCS();
    }

    /**
     * Create an instance of {@link EnviaPeticionMEaMCSResponse }
     * 
     */
    public EnviaPeticionMEaMCSResponse createEnviaPeticionMEaMCSResponse() {
        return new EnviaPeticionMEaMCSResponse();
    }

    /**
     * Create an instance of {@link IsActivoResponse }
     * 
     */
    public IsActivoResponse createIsActivoResponse() {
        return new IsActivoResponse();
    }

    /**
     * Create an instance of {@link Mensajews }
     * 
     */
    public Mensajews createMensajews() {
        return new Mensajews();
    }

    /**
     * Create an instance of {@link Acusemensajews }
     * 
     */
    public Acusemensajews createAcusemensajews() {
        return new Acusemensajews();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link IsActivo }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws/", name = "isActivo")
    public JAXBElement<IsActivo> createIsActivo(IsActivo value) {
        // A null scope declares a global element. The shown wrapper classes have no
        // @XmlRootElement, so they are marshalled as roots through these methods.
        return new JAXBElement<IsActivo>(_IsActivo_QNAME, IsActivo.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EnviaPeticionMEaMCS }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws/", name = "enviaPeticionMEaMCS")
    public JAXBElement<EnviaPeticionMEaMCS> createEnviaPeticionMEaMCS(EnviaPeticionMEaMCS value) {
        return new JAXBElement<EnviaPeticionMEaMCS>(_EnviaPeticionMEaMCS_QNAME, EnviaPeticionMEaMCS.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EnviaPeticionMEaMCSResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws/", name = "enviaPeticionMEaMCSResponse")
    public JAXBElement<EnviaPeticionMEaMCSResponse> createEnviaPeticionMEaMCSResponse(EnviaPeticionMEaMCSResponse value) {
        return new JAXBElement<EnviaPeticionMEaMCSResponse>(_EnviaPeticionMEaMCSResponse_QNAME, EnviaPeticionMEaMCSResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link IsActivoResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws/", name = "isActivoResponse")
    public JAXBElement<IsActivoResponse> createIsActivoResponse(IsActivoResponse value) {
        return new JAXBElement<IsActivoResponse>(_IsActivoResponse_QNAME, IsActivoResponse.class, null, value);
    }

}
