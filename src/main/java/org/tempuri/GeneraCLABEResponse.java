/*
 * Response payload for the generaCLABEResponse root element, wrapping one ServiceCLXResponse.
 */
package org.tempuri;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "generaCLABEResult"
})
@XmlRootElement(name = "generaCLABEResponse")
public class GeneraCLABEResponse {

    // Stays null if the generaCLABEResult element is missing.
    protected ServiceCLXResponse generaCLABEResult;

    public ServiceCLXResponse getGeneraCLABEResult() {
        return generaCLABEResult;
    }

    public void setGeneraCLABEResult(ServiceCLXResponse value) {
        this.generaCLABEResult = value;
    }

}
