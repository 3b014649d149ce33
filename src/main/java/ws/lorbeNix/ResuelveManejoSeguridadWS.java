/*
 * Gives each port a handler chain holding one new SeguridadWS, so every client port created after
 * it is set adds the authentication header to outbound messages.
 */
package ws.lorbeNix;

import java.util.ArrayList;
import java.util.List;

import javax.xml.ws.handler.Handler;
import javax.xml.ws.handler.HandlerResolver;
import javax.xml.ws.handler.PortInfo;

public class ResuelveManejoSeguridadWS implements HandlerResolver {

    @Override
    @SuppressWarnings("rawtypes")
    public List<Handler> getHandlerChain(PortInfo portInfo) {
        List<Handler> lEncabezado = new ArrayList<>();
        lEncabezado.add(new SeguridadWS());
        return lEncabezado;
    }

}
