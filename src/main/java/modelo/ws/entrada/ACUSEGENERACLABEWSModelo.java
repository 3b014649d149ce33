package modelo.ws.entrada;

import modelo.general.CuentaModelo;

/**
 * Objeto que trae la respuesta de la generacion de una cuenta CLABE.
 */
public class ACUSEGENERACLABEWSModelo {

    private int estadoPeticion;
    private CuentaModelo cuenta;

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
     * obtiene el valor del atributo cuenta
     * @return el valor del atributo cuenta
     */
    public CuentaModelo getCuenta() {
        return cuenta;
    }

    /**
     * establece el valor para el atributo cuenta
     * @param cuenta el valor del atributo cuenta
     */
    public void setCuenta(CuentaModelo cuenta) {
        this.cuenta = cuenta;
    }

}
