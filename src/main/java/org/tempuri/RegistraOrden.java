/*
 * Request payload for the registraOrden root element, sending a batch of ServiceCLXOrdenEntrada
 * items inside one OrdenEntrada element.
 */
package org.tempuri;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "ordenEntrada"
})
@XmlRootElement(name = "registraOrden")
public class RegistraOrden {

    // Null until set and then omitted from the XML; create the wrapper and fill its list before
    // marshalling.
    @XmlElement(name = "OrdenEntrada")
    protected ArrayOfServiceCLXOrdenEntrada ordenEntrada;

    public ArrayOfServiceCLXOrdenEntrada getOrdenEntrada() {
        return ordenEntrada;
    }

    public void setOrdenEntrada(ArrayOfServiceCLXOrdenEntrada value) {
        this.ordenEntrada = value;
    }

}
