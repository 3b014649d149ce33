package modelo.ws.entrada;

import java.math.BigDecimal;

public class ACUSESALDOENTIDADWSModelo {
    
    /**
     * Exact decimal balance, null until set, so callers must check it before doing arithmetic.
     * Compare with compareTo, not equals, since equals also checks scale.
     */
    private BigDecimal saldoEntidad;
    private int estadoPeticion;

    /**
     * obtiene el valor del atributo saldoEntidad
     * @return el valor del atributo saldoEntidad
     */
    public BigDecimal getSaldoEntidad() {
        return saldoEntidad;
    }

    /**
     * establece el valor para el atributo saldoEntidad
     * @param saldoEntidad el valor del atributo saldoEntidad
     */
    public void setSaldoEntidad(BigDecimal saldoEntidad) {
        this.saldoEntidad = saldoEntidad;
    }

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
