/*
 * Response payload for the generaOrdenSPEIResponse root element, wrapping one ServiceCLXResponse.
 */
package org.tempuri;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "generaOrdenSPEIResult"
})
@XmlRootElement(name = "generaOrdenSPEIResponse")
public class GeneraOrdenSPEIResponse {

    // Null when the generaOrdenSPEIResult element is absent.
    protected ServiceCLXResponse generaOrdenSPEIResult;

    public ServiceCLXResponse getGeneraOrdenSPEIResult() {
        return generaOrdenSPEIResult;
    }

    public void setGeneraOrdenSPEIResult(ServiceCLXResponse value) {
        this.generaOrdenSPEIResult = value;
    }

}
