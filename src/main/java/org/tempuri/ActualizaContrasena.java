/*
 * Request payload for the actualizaContrasena root element, carrying one string element named
 * contrasena; JAXB reads and writes the field directly, so the getter and setter serve Java
 * callers only.
 */
package org.tempuri;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "contrasena"
})
@XmlRootElement(name = "actualizaContrasena")
public class ActualizaContrasena {

    protected String contrasena;

    public String getContrasena() {
        return contrasena;
    }

    public void setContrasena(String value) {
        contrasena = value;
    }

}
