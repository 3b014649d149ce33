package modelo.ws.entrada;

import java.util.List;

import modelo.general.OrdenEntidadModelo;

/**
 * Response with a status code and a list of entity orders. estado is 0 and lOrden is null until
 * set.
 */
public class ACUSEORDENENTIDADWSModelo {
    
    private int estado ;
    private List<OrdenEntidadModelo> lOrden;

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

    /**
     * obtiene el valor del atributo lOrden
     * @return el valor del atributo lOrden
     */
    public List<OrdenEntidadModelo> getlOrden() {
        return lOrden;
    }

    /**
     * establece el valor para el atributo lOrden
     * @param lOrden el valor del atributo lOrden
     */
    public void setlOrden(List<OrdenEntidadModelo> lOrden) {
        this.lOrden = lOrden;
    }

    
    
}
