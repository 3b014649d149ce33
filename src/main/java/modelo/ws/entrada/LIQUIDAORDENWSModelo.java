package modelo.ws.entrada;

/**
 * Order settlement data, carrying the order and instruction folios plus a request status.
 */
public class LIQUIDAORDENWSModelo {
    
    /**
     * Folios are int, so an unset folio reads 0.
     */
    private int folioOrden;
    private int folioInstruccion;       
    /**
     * The accessors are getEstadoPeticio and setEstadoPeticio, matching this field name, so
     * mappers keyed on the property name must use estadoPeticio.
     */
    private int estadoPeticio;

    /**
     * obtiene el valor del atributo estadoPeticio
     * @return el valor del atributo estadoPeticio
     */
    public int getEstadoPeticio() {
        return estadoPeticio;
    }

    /**
     * establece el valor para el atributo estadoPeticio
     * @param estadoPeticion el valor del atributo estadoPeticio
     */
    public void setEstadoPeticio(int estadoPeticion) {
        this.estadoPeticio = estadoPeticion;
    }

    
    /**
     * obtiene el valor del atributo folioOrden
     * @return el valor del atributo folioOrden
     */
    public int getFolioOrden() {
        return folioOrden;
    }

    /**
     * establece el valor para el atributo folioOrden
     * @param folioOrden el valor del atributo folioOrden
     */
    public void setFolioOrden(int folioOrden) {
        this.folioOrden = folioOrden;
    }

    /**
     * obtiene el valor del atributo folioInstruccion
     * @return el valor del atributo folioInstruccion
     */
    public int getFolioInstruccion() {
        return folioInstruccion;
    }

    /**
     * establece el valor para el atributo folioInstruccion
     * @param folioInstruccion el valor del atributo folioInstruccion
     */
    public void setFolioInstruccion(int folioInstruccion) {
        this.folioInstruccion = folioInstruccion;
    }
    
    
    
}
