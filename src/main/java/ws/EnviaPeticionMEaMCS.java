package ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviaPeticionMEaMCS", propOrder = {
    "arg0"
})
public class EnviaPeticionMEaMCS {

    protected Mensajews arg0;

    /**
     * Obtiene el valor de la propiedad arg0.
     * 
     * @return
     *     possible object is
     *     {@link Mensajews }
     *     
     */
    public Mensajews getArg0() {
        return arg0;
    }

    /**
     * Define el valor de la propiedad arg0.
     * 
     * @param value
     *     allowed object is
     *     {@link Mensajews }
     *     
     */
    public void setArg0(Mensajews value) {
        this.arg0 = value;
    }

}
