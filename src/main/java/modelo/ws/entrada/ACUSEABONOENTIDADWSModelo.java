package modelo.ws.entrada;

import java.util.List;

import modelo.general.OrdenEntidadModelo;

/**
 * Response holding a status code and the entity orders it refers to. estado is 0 and the list is
 * null until set. The setter keeps the caller's list without copying it.
 */
public class ACUSEABONOENTIDADWSModelo {
    
    private int estado;
    private List<OrdenEntidadModelo> lOrdenEntidad;

    /**
     * obtiene el valor del atributo lOrdenEntidad
     * @return el valor del atributo lOrdenEntidad
     */
    public List<OrdenEntidadModelo> getlOrdenEntidad() {
        return lOrdenEntidad;
    }

    /**
     * establece el valor para el atributo lOrdenEntidad
     * @param lOrdenEntidad el valor del atributo lOrdenEntidad
     */
    public void setlOrdenEntidad(List<OrdenEntidadModelo> lOrdenEntidad) {
        this.lOrdenEntidad = lOrdenEntidad;
    }
    
    /**
     * obtiene el valor del atributo estado
     * @return el valor del atributo estado
     */
    public int getEstado() {
        return estado;
    }

    /**
     * establece el valor para el atributo estado
     * @param estado el valor del atributo estado
     */
    public void setEstado(int estado) {
        this.estado = estado;
    }
}
