/*
 * Request payload for the estadoOrden root element, carrying a batch of
 * ServiceCLXOrdenSalidaEstado items inside one OrdenSalidaEstado element.
 */
package org.tempuri;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "ordenSalidaEstado"
})
@XmlRootElement(name = "estadoOrden")
public class EstadoOrden {

    // Unlike the list inside the wrapper, this reference is not created lazily; it is null until
    // set, and a null value leaves the element out.
    @XmlElement(name = "OrdenSalidaEstado")
    protected ArrayOfServiceCLXOrdenSalidaEstado ordenSalidaEstado;

    public ArrayOfServiceCLXOrdenSalidaEstado getOrdenSalidaEstado() {
        return ordenSalidaEstado;
    }

    public void setOrdenSalidaEstado(ArrayOfServiceCLXOrdenSalidaEstado value) {
        this.ordenSalidaEstado = value;
    }

}
