package xml.map;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

import modelo.general.IndiceModelo;

/**
 * Mapa de indices que se guarda en archivo XML.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class IndiceMap {

    private Map<Integer, IndiceModelo> indiceMap = new HashMap<Integer, IndiceModelo>();

    /**
     * obtiene el valor del atributo indiceMap
     * @return el valor del atributo indiceMap
     */
    public Map<Integer, IndiceModelo> getIndiceMap() {
        return indiceMap;
    }

    /**
     * establece el valor para el atributo indiceMap
     * @param indiceMap el valor del atributo indiceMap
     */
    public void setIndiceMap(Map<Integer, IndiceModelo> indiceMap) {
        this.indiceMap = indiceMap;
    }
}
