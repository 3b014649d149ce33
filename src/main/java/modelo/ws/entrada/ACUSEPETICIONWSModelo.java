/*
 * Carries one integer request status, which reads 0 until setEstadoPeticion stores a value.
 */
package modelo.ws.entrada;

public class ACUSEPETICIONWSModelo {
    private int estadoPeticion;

    public int getEstadoPeticion() {
        return estadoPeticion;
    }

    public void setEstadoPeticion(int estadoPeticion) {
        this.estadoPeticion = estadoPeticion;
    }
    
}
