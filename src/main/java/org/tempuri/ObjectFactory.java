/*
 * Registry that JAXB uses to learn the payload classes of this package and to build them. Each
 * no-argument create method returns a new empty instance, and the one annotated method builds the
 * AuthHeader element, since AuthHeader is the only class here without its own root-element
 * annotation. A context built from this registry marshals and unmarshals every request and
 * response class whose factory method appears here. Callers that send credentials build an
 * AuthHeader with createAuthHeader(), fill it, then pass it to createAuthHeader(AuthHeader) to get
 * a writable element.
 */
package org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * Qualified name given to every JAXBElement built by createAuthHeader(AuthHeader); its local
     * part matches the name in the XmlElementDecl below, so the two must change together.
     */
    private final static QName _AuthHeader_QNAME = new QName("http://tempuri.org/", "AuthHeader");

    public ObjectFactory() {
    }

    /**
     * JAXB finds the payload classes through these return types, so a class removed from this list
     * may be unknown to a context built from the registry.
     */
    public CancelaOrdenResponse createCancelaOrdenResponse() {
        return new CancelaOrdenResponse();
    }

    public ServiceCLXResponse createServiceCLXResponse() {
        return new ServiceCLXResponse();
    }

    public ActualizaContrasenaResponse createActualizaContrasenaResponse() {
        return new ActualizaContrasenaResponse();
    }

    public AuthHeader createAuthHeader() {
        return new AuthHeader();
    }

    public ActualizaContrasena createActualizaContrasena() {
        return new ActualizaContrasena();
    }

    public GeneraCLABE createGeneraCLABE() {
        return new GeneraCLABE();
    }

    public GeneraOrdenSPEIResponse createGeneraOrdenSPEIResponse() {
        return new GeneraOrdenSPEIResponse();
    }

    public EstadoOrden createEstadoOrden() {
        return new EstadoOrden();
    }

    public ArrayOfServiceCLXOrdenSalidaEstado createArrayOfServiceCLXOrdenSalidaEstado() {
        return new ArrayOfServiceCLXOrdenSalidaEstado();
    }

    public GetCatalogosResponse createGetCatalogosResponse() {
        return new GetCatalogosResponse();
    }

    public GeneraCLABEMasivo createGeneraCLABEMasivo() {
        return new GeneraCLABEMasivo();
    }

    public GetCatalogos createGetCatalogos() {
        return new GetCatalogos();
    }

    public CancelaOrden createCancelaOrden() {
        return new CancelaOrden();
    }

    public RegistraOrdenResponse createRegistraOrdenResponse() {
        return new RegistraOrdenResponse();
    }

    public ArrayOfServiceCLXResponse createArrayOfServiceCLXResponse() {
        return new ArrayOfServiceCLXResponse();
    }

    public RegistraOrden createRegistraOrden() {
        return new RegistraOrden();
    }

    public ArrayOfServiceCLXOrdenEntrada createArrayOfServiceCLXOrdenEntrada() {
        return new ArrayOfServiceCLXOrdenEntrada();
    }

    public EstadoOrdenResponse createEstadoOrdenResponse() {
        return new EstadoOrdenResponse();
    }

    public GeneraCLABEResponse createGeneraCLABEResponse() {
        return new GeneraCLABEResponse();
    }

    public GeneraCLABEMasivoResponse createGeneraCLABEMasivoResponse() {
        return new GeneraCLABEMasivoResponse();
    }

    public GeneraOrdenSPEI createGeneraOrdenSPEI() {
        return new GeneraOrdenSPEI();
    }

    public ServiceCLXOrdenSalidaSPEI createServiceCLXOrdenSalidaSPEI() {
        return new ServiceCLXOrdenSalidaSPEI();
    }

    public ServiceCLXOrdenSalidaEstado createServiceCLXOrdenSalidaEstado() {
        return new ServiceCLXOrdenSalidaEstado();
    }

    public ServiceCLXOrdenEntrada createServiceCLXOrdenEntrada() {
        return new ServiceCLXOrdenEntrada();
    }

    /**
     * AuthHeader has no XmlRootElement, so this declaration is what lets it be marshalled as a
     * top-level element; the null scope makes the declaration global rather than tied to an
     * enclosing class. Example: wrapping a header with user and password set, then marshalling it,
     * yields an AuthHeader element with User then Password children.
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "AuthHeader")
    public JAXBElement<AuthHeader> createAuthHeader(AuthHeader value) {
        return new JAXBElement<AuthHeader>(_AuthHeader_QNAME, AuthHeader.class, null, value);
    }

}
