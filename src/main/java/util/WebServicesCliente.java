package util;

import form.ConexionForm;
import form.GeneralForm;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.namespace.QName;
import javax.xml.ws.Dispatch;
import javax.xml.ws.Service;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.soap.SOAPBinding;

import modelo.general.DatosWSModelo;

import ws.Acusemensajews;
import ws.EnviaPeticionMEaMCS;
import ws.EnviaPeticionMEaMCSResponse;
import ws.IsActivo;
import ws.IsActivoResponse;
import ws.Mensajews;
import ws.ObjectFactory;
import ws.Servidor;

/**
 * Cliente del Web Service del Módulo Cliente/Servidor (MCS).
 *
 * No se usa WSDL: el servicio se crea con su nombre, el puerto se agrega con
 * la dirección del MCS y las operaciones de {@code ws.Servidor} se envían con
 * los elementos JAXB de {@code ws.ObjectFactory} (la implementación JAX-WS no
 * crea el proxy de una interfaz sin WSDL).
 */
public class WebServicesCliente {

    private static final QName SERVICIO = new QName("http://ws/", "ServidorService");
    private static final QName PUERTO = new QName("http://ws/", "ServidorPort");

    /**
     * Cliente de {@code ws.Servidor} en la dirección del MCS
     * (ConexionForm.getCdcsmCS: http://ip:puerto/etiqueta).
     *
     * @return cliente del servicio
     */
    public static Servidor getServidor() {
        DatosWSModelo datosWS = ConexionForm.getCdcsmCS();
        String url = GeneralForm.generaURLws(datosWS.getIp(), datosWS.getPuerto(), datosWS.getEtiqueta());

        Service servicio = Service.create(SERVICIO);
        servicio.addPort(PUERTO, SOAPBinding.SOAP11HTTP_BINDING, url);
        final Dispatch<Object> dispatch;
        try {
            dispatch = servicio.createDispatch(PUERTO, JAXBContext.newInstance(ObjectFactory.class), Service.Mode.PAYLOAD);
        } catch (JAXBException ex) {
            throw new WebServiceException(ex);
        }
        final ObjectFactory of = new ObjectFactory();

        return new Servidor() {
            @Override
            public Acusemensajews enviaPeticionMEaMCS(Mensajews arg0) {
                EnviaPeticionMEaMCS peticion = of.createEnviaPeticionMEaMCS();
                peticion.setArg0(arg0);
                JAXBElement<?> respuesta = (JAXBElement<?>) dispatch.invoke(of.createEnviaPeticionMEaMCS(peticion));
                return ((EnviaPeticionMEaMCSResponse) respuesta.getValue()).getReturn();
            }

            @Override
            public boolean isActivo() {
                IsActivo peticion = of.createIsActivo();
                JAXBElement<?> respuesta = (JAXBElement<?>) dispatch.invoke(of.createIsActivo(peticion));
                return ((IsActivoResponse) respuesta.getValue()).isReturn();
            }
        };
    }
}
