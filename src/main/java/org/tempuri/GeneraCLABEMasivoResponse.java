/*
 * Response payload for the generaCLABEMasivoResponse root element, wrapping one
 * ServiceCLXResponse.
 */
package org.tempuri;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "generaCLABEMasivoResult"
})
@XmlRootElement(name = "generaCLABEMasivoResponse")
public class GeneraCLABEMasivoResponse {

    // Null when the response omits the generaCLABEMasivoResult element.
    protected ServiceCLXResponse generaCLABEMasivoResult;

    public ServiceCLXResponse getGeneraCLABEMasivoResult() {
        return generaCLABEMasivoResult;
    }

    public void setGeneraCLABEMasivoResult(ServiceCLXResponse value) {
        this.generaCLABEMasivoResult = value;
    }

}
