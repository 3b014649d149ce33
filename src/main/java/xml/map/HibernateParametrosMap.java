package xml.map;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

import modelo.general.HibernateParametrosModelo;

/**
 * Mapa de parametros de conexion de Hibernate que se guarda en archivo XML.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class HibernateParametrosMap {

    private Map<Integer, HibernateParametrosModelo> paremtroMap = new HashMap<Integer, HibernateParametrosModelo>();

    /**
     * obtiene el valor del atributo paremtroMap
     * @return el valor del atributo paremtroMap
     */
    public Map<Integer, HibernateParametrosModelo> getParemtroMap() {
        return paremtroMap;
    }

    /**
     * establece el valor para el atributo paremtroMap
     * @param paremtroMap el valor del atributo paremtroMap
     */
    public void setParemtroMap(Map<Integer, HibernateParametrosModelo> paremtroMap) {
        this.paremtroMap = paremtroMap;
    }
}
