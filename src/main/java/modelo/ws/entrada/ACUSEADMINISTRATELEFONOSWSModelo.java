package modelo.ws.entrada;

/**
 * Response with a status code and a text description. descripcion is null until set.
 */
public class ACUSEADMINISTRATELEFONOSWSModelo {
    
    private int estado;    
    private String descripcion; 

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
     * establece el valor para el atributo estado
     * @param estadoPeticion el valor del atributo estado
     */
    public void setEstadoPeticion(int estadoPeticion) {
        // Writes the same field as setEstado, so whichever of the two is called last decides what
        // getEstado returns.
        this.estado = estadoPeticion;
    }

    /**
     * obtiene el valor del atributo descripcion
     * @return el valor del atributo descripcion
     */
    public String getDescripcion() {
        return descripcion;
    }

    /**
     * establece el valor para el atributo descripcion
     * @param descripcion el valor del atributo descripcion
     */
    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }
    
    
    
    
}
