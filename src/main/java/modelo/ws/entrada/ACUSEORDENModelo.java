package modelo.ws.entrada;

import java.util.List;

import modelo.ws.mensaje.InstruccionOrdenWS;

/**
 * Objeto que trae la respuesta de la transaccion ORDEN.
 */
public class ACUSEORDENModelo {
    /**
     * Status code, 0 when never set.
     */
    private int estadoPeticion ;
    /**
     * Holds message-layer InstruccionOrdenWS items rather than model objects. Null until set and
     * kept without copying.
     */
    private List<InstruccionOrdenWS> lOrden;

    /**
     * Obtiene la lista de ordenes.
     * @return La lista de InstruccionOrdenWS.
     */
    public List<InstruccionOrdenWS> getlOrden() {
        return lOrden;
    }

    /**
     * Setea la lista de ordenes.
     * @param lOrden La lista de ordenes que viene del acuse.
     */
    public void setlOrden(List<InstruccionOrdenWS> lOrden) {
        this.lOrden = lOrden;
    }

    
    /**
     * obtiene el valor del atributo estadoPeticion
     * @return el valor del atributo estadoPeticion
     */
    public int getEstadoPeticion() {
        return estadoPeticion;
    }

    /**
     * establece el valor para el atributo estadoPeticion
     * @param estadoPeticion el valor del atributo estadoPeticion
     */
    public void setEstadoPeticion(int estadoPeticion) {
        this.estadoPeticion = estadoPeticion;
    }

}
