package modelo.ws.entrada;

import java.util.List;

/**
 * Objecto en el cual se almecenara las fechas y hora del periodo vigente.
 */
public class ACUSEFECHAHORAABONOWSModelo {
    
    /**
     * Status code, 0 when never set.
     */
    private int estado;
    /**
     * Web service orders, kept as the same list instance the caller passes. Null until set.
     */
    private List<OrdenWSModelo> lOrden;

    /**
     *obtiene el valor del atributo lOrden
     * @return el valor del atributo lOrden
     */
    public List<OrdenWSModelo> getlOrden() {
        return lOrden;
    }

    /**
     * establece el valor para el atributo lOrden
     * @param lOrden el valor del atributo lOrden
     */
    public void setlOrden(List<OrdenWSModelo> lOrden) {
        this.lOrden = lOrden;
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
