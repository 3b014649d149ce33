/*
 * List wrapper for the ArrayOfServiceCLXResponse XML type, the result shape returned by both
 * EstadoOrdenResponse and RegistraOrdenResponse.
 */
package org.tempuri;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfServiceCLXResponse", propOrder = {
    "serviceCLXResponse"
})
public class ArrayOfServiceCLXResponse {

    // A nil element in the response becomes a null entry in this list, so readers should skip
    // nulls.
    @XmlElement(nillable = true)
    protected List<ServiceCLXResponse> serviceCLXResponse;

    // Never returns null: an empty list is created on demand and returned live.
    public List<ServiceCLXResponse> getServiceCLXResponse() {
        if (serviceCLXResponse == null) {
            serviceCLXResponse = new ArrayList<ServiceCLXResponse>();
        }
        return this.serviceCLXResponse;
    }

}
