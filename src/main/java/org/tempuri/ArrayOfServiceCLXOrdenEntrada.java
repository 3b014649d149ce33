/*
 * List wrapper for the ArrayOfServiceCLXOrdenEntrada XML type, used by RegistraOrden to send
 * several entries as repeated serviceCLXOrdenEntrada elements.
 */
package org.tempuri;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfServiceCLXOrdenEntrada", propOrder = {
    "serviceCLXOrdenEntrada"
})
public class ArrayOfServiceCLXOrdenEntrada {

    // nillable lets a null entry in the list travel as an element marked nil instead of being
    // dropped.
    @XmlElement(nillable = true)
    protected List<ServiceCLXOrdenEntrada> serviceCLXOrdenEntrada;

    // There is no setter: callers add to the returned live list, which is created empty on the
    // first call.
    public List<ServiceCLXOrdenEntrada> getServiceCLXOrdenEntrada() {
        if (serviceCLXOrdenEntrada == null) {
            serviceCLXOrdenEntrada = new ArrayList<ServiceCLXOrdenEntrada>();
        }
        return this.serviceCLXOrdenEntrada;
    }

}
