/*
 * Response payload for the registraOrdenResponse root element, returning a list of
 * ServiceCLXResponse items.
 */
package org.tempuri;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "registraOrdenResult"
})
@XmlRootElement(name = "registraOrdenResponse")
public class RegistraOrdenResponse {

    // Null when the result element is absent; otherwise read the items through the wrapper's
    // getter.
    protected ArrayOfServiceCLXResponse registraOrdenResult;

    public ArrayOfServiceCLXResponse getRegistraOrdenResult() {
        return registraOrdenResult;
    }

    public void setRegistraOrdenResult(ArrayOfServiceCLXResponse value) {
        this.registraOrdenResult = value;
    }

}
