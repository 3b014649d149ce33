package xml.map;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

import modelo.general.EntidadModeloNuevo;

/**
 * Mapa con los datos de la entidad que se guarda en archivo XML.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class DatosEntidadMap {

    private Map<Integer, EntidadModeloNuevo> datosEntidadMap = new HashMap<Integer, EntidadModeloNuevo>();

    /**
     * establece el valor para el atributo datosEntidadMap
     * @param datosEntidadMap el valor del atributo datosEntidadMap
     */
    public void setDatosEntidadMap(Map<Integer, EntidadModeloNuevo> datosEntidadMap) {
        this.datosEntidadMap = datosEntidadMap;
    }
}
