package xml.map;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

import modelo.general.CatalogoModelo;

/**
 * Mapa de catalogos que se guarda en archivo XML.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class CatalogoMap {

    private Map<Integer, CatalogoModelo> paremtroMap = new HashMap<Integer, CatalogoModelo>();

    /**
     * obtiene el valor del atributo paremtroMap
     * @return el valor del atributo paremtroMap
     */
    public Map<Integer, CatalogoModelo> getParemtroMap() {
        return paremtroMap;
    }
}
