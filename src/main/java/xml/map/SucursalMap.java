package xml.map;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

import modelo.general.SucursalModelo;

/**
 * Mapa de sucursales que se guarda en archivo XML.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class SucursalMap {

    private Map<Integer, SucursalModelo> sucursalMap = new HashMap<Integer, SucursalModelo>();

    /**
     * obtiene el valor del atributo sucursalMap
     * @return el valor del atributo sucursalMap
     */
    public Map<Integer, SucursalModelo> getSucursalMap() {
        return sucursalMap;
    }

    /**
     * establece el valor para el atributo sucursalMap
     * @param sucursalMap el valor del atributo sucursalMap
     */
    public void setSucursalMap(Map<Integer, SucursalModelo> sucursalMap) {
        this.sucursalMap = sucursalMap;
    }
}
