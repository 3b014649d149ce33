package modelo.ws.entrada;

/**
 * Objeto que trae la respuesta del envio de pagos a la sucursal.
 */
public class ACUSEENVIAPAGOSSUCURSALWSModelo {

    private int estado;

    /**
     * establece el valor para el atributo estado
     * @param estado el valor del atributo estado
     */
    public void setEstado(int estado) {
        this.estado = estado;
    }

}
