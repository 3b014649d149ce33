/*
 * Request payload for the generaCLABE root element, sending nombre, rfc, ClienteNumero and
 * UsuarioId in that fixed order.
 */
package org.tempuri;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "nombre",
    "rfc",
    "clienteNumero",
    "usuarioId"
})
@XmlRootElement(name = "generaCLABE")
public class GeneraCLABE {

    // Both strings use the field names as element names and are left out of the XML when null.
    protected String nombre;
    protected String rfc;
    // Primitive, so always sent: an unset number goes out as 0, and a missing element reads back
    // as 0, which cannot be told apart from a real 0.
    @XmlElement(name = "ClienteNumero")
    protected int clienteNumero;
    @XmlElement(name = "UsuarioId")
    protected int usuarioId;

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String value) {
        this.nombre = value;
    }

    public String getRfc() {
        return rfc;
    }

    public void setRfc(String value) {
        this.rfc = value;
    }

    public int getClienteNumero() {
        return clienteNumero;
    }

    public void setClienteNumero(int value) {
        this.clienteNumero = value;
    }

    public int getUsuarioId() {
        return usuarioId;
    }

    public void setUsuarioId(int value) {
        this.usuarioId = value;
    }

}
