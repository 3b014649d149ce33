package modelo.ws.entrada;

import modelo.general.SaldosModelo;

/**
 * Response to a payment cancellation, carrying the order and instruction folios, a status, the
 * balances and a date.
 */
public class ACUSECANCELAPAGOWSModelo {
    
    /**
     * Folios are plain int, so an unset folio reads 0 and cannot be told apart from a real folio
     * 0.
     */
    private int folioOrden;
    private int folioInstruccion;       
    private int estado;
    /**
     * Null until set. The balance object is held by reference, not copied.
     */
    private SaldosModelo saldos;
    /**
     * Kept as text exactly as received. Nothing here parses or checks its format.
     */
    private String fecha;   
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
     * obtiene el valor del atributo saldos
     * @return el valor del atributo saldos
     */
    public SaldosModelo getSaldos() {
        return saldos;
    }

    /**
     * establece el valor para el atributo saldos
     * @param saldos el valor del atributo saldos
     */
    public void setSaldos(SaldosModelo saldos) {
        this.saldos = saldos;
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
