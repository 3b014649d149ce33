package modelo.ws.entrada;

/**
 * Response carrying only a status code, which reads 0 when never set.
 */
public class ACUSEACTUALIZARPARAMETROSModelo {

    private int estadoAcuse;

    /**
     * obtiene el valor del atributo estadoAcuse
     * @return el valor del atributo estadoAcuse
     */
    public int getEstadoAcuse() {
        return estadoAcuse;
    }

    /**
     * establece el valor para el atributo estadoAcuse
     * @param estadoAcuse el valor del atributo estadoAcuse
     */
    public void setEstadoAcuse(int estadoAcuse) {
        this.estadoAcuse = estadoAcuse;
    }
    
    
    
}
