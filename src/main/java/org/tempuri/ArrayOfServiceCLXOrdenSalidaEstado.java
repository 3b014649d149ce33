/*
 * List wrapper for the ArrayOfServiceCLXOrdenSalidaEstado XML type, used by EstadoOrden to carry
 * several items as repeated serviceCLXOrdenSalidaEstado elements.
 */
package org.tempuri;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfServiceCLXOrdenSalidaEstado", propOrder = {
    "serviceCLXOrdenSalidaEstado"
})
public class ArrayOfServiceCLXOrdenSalidaEstado {

    // nillable keeps a null entry in the XML as an element marked nil, so list positions survive a
    // round trip.
    @XmlElement(nillable = true)
    protected List<ServiceCLXOrdenSalidaEstado> serviceCLXOrdenSalidaEstado;

    // Lazily creates an empty list; since no setter exists, filling the returned list is the only
    // way to add items.
    public List<ServiceCLXOrdenSalidaEstado> getServiceCLXOrdenSalidaEstado() {
        if (serviceCLXOrdenSalidaEstado == null) {
            serviceCLXOrdenSalidaEstado = new ArrayList<ServiceCLXOrdenSalidaEstado>();
        }
        return this.serviceCLXOrdenSalidaEstado;
    }

}
