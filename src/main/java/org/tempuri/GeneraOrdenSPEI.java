/*
 * Request payload for the generaOrdenSPEI root element, carrying a single
 * ServiceCLXOrdenSalidaSPEI.
 */
package org.tempuri;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "ordenSalidaSPEI"
})
@XmlRootElement(name = "generaOrdenSPEI")
public class GeneraOrdenSPEI {

    // Written as a capitalised OrdenSalidaSPEI element and omitted entirely while null, so set it
    // before marshalling.
    @XmlElement(name = "OrdenSalidaSPEI")
    protected ServiceCLXOrdenSalidaSPEI ordenSalidaSPEI;

    public ServiceCLXOrdenSalidaSPEI getOrdenSalidaSPEI() {
        return ordenSalidaSPEI;
    }

    public void setOrdenSalidaSPEI(ServiceCLXOrdenSalidaSPEI value) {
        this.ordenSalidaSPEI = value;
    }

}
