package xml.map;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

import modelo.general.OrdenModelo;

/**
 * Mapa de ordenes que se guarda en archivo XML.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class OrdenMap {

    private Map<Integer, OrdenModelo> ordenMap = new HashMap<Integer, OrdenModelo>();

    /**
     * obtiene el valor del atributo ordenMap
     * @return el valor del atributo ordenMap
     */
    public Map<Integer, OrdenModelo> getOrdenMap() {
        return ordenMap;
    }

    /**
     * establece el valor para el atributo ordenMap
     * @param ordenMap el valor del atributo ordenMap
     */
    public void setOrdenMap(Map<Integer, OrdenModelo> ordenMap) {
        this.ordenMap = ordenMap;
    }
}
