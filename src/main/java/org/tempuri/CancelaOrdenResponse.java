/*
 * Response payload for the CancelaOrdenResponse root element, wrapping one ServiceCLXResponse.
 */
package org.tempuri;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "cancelaOrdenResult"
})
@XmlRootElement(name = "CancelaOrdenResponse")
public class CancelaOrdenResponse {

    // Bound to the capitalised CancelaOrdenResult element; any other spelling in the response
    // leaves this field null.
    @XmlElement(name = "CancelaOrdenResult")
    protected ServiceCLXResponse cancelaOrdenResult;

    public ServiceCLXResponse getCancelaOrdenResult() {
        return cancelaOrdenResult;
    }

    public void setCancelaOrdenResult(ServiceCLXResponse value) {
        this.cancelaOrdenResult = value;
    }

}
