package ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Acknowledgement returned by enviaPeticionMEaMCS. Under JAXB it serializes the inherited
 * Mensajews elements first, then estadoMensaje.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "acusemensajews", propOrder = {
    "estadoMensaje"
})
public class Acusemensajews
    extends Mensajews
{

    protected int estadoMensaje;

    /**
     * Obtiene el valor de la propiedad estadoMensaje.
     * 
     */
    public int getEstadoMensaje() {
        return estadoMensaje;
    }

    /**
     * Define el valor de la propiedad estadoMensaje.
     * 
     */
    public void setEstadoMensaje(int value) {
        this.estadoMensaje = value;
    }

}
