/*
 * Response payload for the actualizaContrasenaResponse root element, wrapping a single
 * ServiceCLXResponse as its result element.
 */
package org.tempuri;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "actualizaContrasenaResult"
})
@XmlRootElement(name = "actualizaContrasenaResponse")
public class ActualizaContrasenaResponse {

    // Stays null when the response carries no result element, so callers must check before reading
    // it.
    protected ServiceCLXResponse actualizaContrasenaResult;

    public ServiceCLXResponse getActualizaContrasenaResult() {
        return actualizaContrasenaResult;
    }

    public void setActualizaContrasenaResult(ServiceCLXResponse value) {
        actualizaContrasenaResult = value;
    }

}
