/*
 * Request payload for the CancelaOrden root element, sending folioOrden, folioInstruccion and
 * ClaveRastreo in that fixed order.
 */
package org.tempuri;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "folioOrden",
    "folioInstruccion",
    "claveRastreo"
})
@XmlRootElement(name = "CancelaOrden")
public class CancelaOrden {

    // Primitive ints: a missing element unmarshals as 0, and both values are always marshalled
    // even if never set, so a fresh instance sends folioOrden 0 and folioInstruccion 0.
    protected int folioOrden;
    protected int folioInstruccion;
    // Only this element is renamed to a capitalised name; the two ints keep their field names as
    // element names.
    @XmlElement(name = "ClaveRastreo")
    protected String claveRastreo;

    public int getFolioOrden() {
        return folioOrden;
    }

    public void setFolioOrden(int value) {
        this.folioOrden = value;
    }

    public int getFolioInstruccion() {
        return folioInstruccion;
    }

    public void setFolioInstruccion(int value) {
        this.folioInstruccion = value;
    }

    public String getClaveRastreo() {
        return claveRastreo;
    }

    public void setClaveRastreo(String value) {
        this.claveRastreo = value;
    }

}
