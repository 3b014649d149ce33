package ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "isActivoResponse", propOrder = {
    "_return"
})
public class IsActivoResponse {

    @XmlElement(name = "return")
    protected boolean _return;

    /**
     * Obtiene el valor de la propiedad return.
     * 
     */
    public boolean isReturn() {
        return _return;
    }

    /**
     * Define el valor de la propiedad return.
     * 
     */
    public void setReturn(boolean value) {
        this._return = value;
    }

}
