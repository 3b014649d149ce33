package modelo.ws.entrada;

/**
 * Objeto que trae la respuesta de la cancelacion de una orden.
 */
public class ACUSECANCELAORDENWSModelo {

    private int estado;
    private String claveRastreo;
    private String fecha;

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
     * obtiene el valor del atributo claveRastreo
     * @return el valor del atributo claveRastreo
     */
    public String getClaveRastreo() {
        return claveRastreo;
    }

    /**
     * establece el valor para el atributo claveRastreo
     * @param claveRastreo el valor del atributo claveRastreo
     */
    public void setClaveRastreo(String claveRastreo) {
        this.claveRastreo = claveRastreo;
    }

    /**
     * obtiene el valor del atributo fecha
     * @return el valor del atributo fecha
     */
    public String getFecha() {
        return fecha;
    }

    /**
     * establece el valor para el atributo fecha
     * @param fecha el valor del atributo fecha
     */
    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

}
