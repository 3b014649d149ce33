/*
 * Response payload for the estadoOrdenResponse root element, returning a list of
 * ServiceCLXResponse items.
 */
package org.tempuri;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "estadoOrdenResult"
})
@XmlRootElement(name = "estadoOrdenResponse")
public class EstadoOrdenResponse {

    // Null when the element is absent; otherwise the wrapper's getter gives the items.
    protected ArrayOfServiceCLXResponse estadoOrdenResult;

    public ArrayOfServiceCLXResponse getEstadoOrdenResult() {
        return estadoOrdenResult;
    }

    public void setEstadoOrdenResult(ArrayOfServiceCLXResponse value) {
        this.estadoOrdenResult = value;
    }

}
