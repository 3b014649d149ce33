package modelo.ws.entrada;

/**
 * Objeto que trae la respuesta de la administracion de saldos.
 */
public class ACUSEADMINISTRASALDOSWSModelo {

    private int estado;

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
