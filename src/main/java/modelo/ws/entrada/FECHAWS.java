package modelo.ws.entrada;

/**
 * Objeto que trae la fecha de la peticion.
 */
public class FECHAWS {

    private String fecha;

    /**
     * obtiene el valor del atributo fecha
     * @return el valor del atributo fecha
     */
    public String getFecha() {
        return fecha;
    }

}
