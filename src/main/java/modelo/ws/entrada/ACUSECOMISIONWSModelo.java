package modelo.ws.entrada;

import java.math.BigDecimal;
import java.util.List;

import modelo.general.ComisionModelo;

/**
 * Response with a request status, an iva amount and the commission list.
 */
public class ACUSECOMISIONWSModelo {
    
    
    private int estadoPeticion;
    /**
     * BigDecimal keeps the exact decimal value and is null until set. Compare with compareTo,
     * because equals also checks scale, so 2.0 and 2.00 are not equal.
     */
    private BigDecimal iva;
    private List<ComisionModelo> lComision;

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


    /**
     * obtiene el valor del atributo iva
     * @return el valor del atributo iva
     */
    public BigDecimal getIva() {
        return iva;
    }

    /**
     * establece el valor para el atributo
     * iva
     *
     * @param iva el valor del atributo
     * iva
     */
    public void setIva(BigDecimal iva) {
        this.iva = iva;
    }

    /**
     * obtiene el valor del atributo lComision
     * @return el valor del atributo lComision
     */
    public List<ComisionModelo> getlComision() {
        return lComision;
    }

    /**
     * establece el valor para el atributo lComision
     * @param lComision el valor del atributo lComision
     */
    public void setlComision(List<ComisionModelo> lComision) {
        this.lComision = lComision;
    }
    
    
}
