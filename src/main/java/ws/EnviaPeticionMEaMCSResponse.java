package ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviaPeticionMEaMCSResponse", propOrder = {
    "_return"
})
public class EnviaPeticionMEaMCSResponse {

    // The field is named _return because return is a Java keyword. @XmlElement maps it back to the
    // element name return. propOrder refers to the Java name _return.
    @XmlElement(name = "return")
    protected Acusemensajews _return;

    /**
     * Obtiene el valor de la propiedad return.
     * 
     * @return
     *     possible object is
     *     {@link Acusemensajews }
     *     
     */
    public Acusemensajews getReturn() {
        return _return;
    }

    /**
     * Define el valor de la propiedad return.
     * 
     * @param value
     *     allowed object is
     *     {@link Acusemensajews }
     *     
     */
    public void setReturn(Acusemensajews value) {
        this._return = value;
    }

}
