package ws.lorbeNix;

import form.ParametrosForm;

import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPHeader;
import javax.xml.ws.handler.MessageContext;
import javax.xml.ws.handler.soap.SOAPHandler;
import javax.xml.ws.handler.soap.SOAPMessageContext;

import modelo.general.ParametrosModelo;

public class SeguridadWS implements SOAPHandler<SOAPMessageContext> {
    /**
     * Credentials are read once when the handler is built, so later parameter changes are not seen
     * by this instance.
     */
    private ParametrosModelo usuarioWS = ParametrosForm.buscaParametroNombre("usuario_ws_cuallix");
    private ParametrosModelo contrasenaWS = ParametrosForm.buscaParametroNombre("contrasena_ws_cuallix");
    
    @Override
    public Set<QName> getHeaders() {
        return null;
    }

    @Override
    public boolean handleMessage(SOAPMessageContext context) {
        //Modifica el encabezado de salida
        Boolean salidaPropiedad = (Boolean) context.get(MessageContext.MESSAGE_OUTBOUND_PROPERTY);

        //Solo si es de salida agrega el encabezado
        if (salidaPropiedad) {
            context.getMessage();
            try {
                //Obtiene todo el contenedor SOAP para agregar el encabezado de seguridad
                SOAPEnvelope contenedorSOAP = context.getMessage().getSOAPPart().getEnvelope();
 
                //En caso no halla encabezado en el contenedor SOAP se agrega uno
                if (contenedorSOAP.getHeader() == null) {
                    // The envelope may arrive without a header, so one is created to hold
                    // AuthHeader.
                    contenedorSOAP.addHeader();
                }
 
                //Se obtiene el encabezado del contenedor SOAP
                SOAPHeader encabezado = contenedorSOAP.getHeader();
                //Se crea el elemento de seguridad, con su nombre, prefijo y namespace
                SOAPElement autenticador = encabezado.addChildElement("AuthHeader", "S", "http://tempuri.org/");
 
                //Agrega los elementos hijos al encabezado, nombre, prefijo
                SOAPElement username = autenticador.addChildElement("User", "S");
                //Y definimos el valor del elemento
                username.addTextNode(usuarioWS.getValor());

                //Agrega los elementos hijos al encabezado, nombre, prefijo
                SOAPElement password = autenticador.addChildElement("Password", "S");
                //Y definimos el valor del elemento
                password.addTextNode(contrasenaWS.getValor());                
            } catch (Exception e) {
                // A failure is only printed, and the outbound message is still sent, without
                // credentials.
                e.printStackTrace();
            }
        }
        return salidaPropiedad;
    }

    @Override
    public boolean handleFault(SOAPMessageContext context) {
        return true;
    }

    @Override
    public void close(MessageContext context) {
    }
    
}
