package modelo.ws.entrada;

/**
 * Response carrying only the request status. The int field reads 0 when never assigned.
 */
public class ACUSEAVISOCIERREOPERACIONWSModelo {
    
    private int estadoPeticion;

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
