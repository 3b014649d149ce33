/*
 * Carries one integer request status, which reads 0 until setEstadoPeticion is called.
 */
package modelo.ws.entrada;

public class AUCSEISACTIVOWSModelo {
    private int estadoPeticion;

    public int getEstadoPeticion() {
        return estadoPeticion;
    }

    public void setEstadoPeticion(int estadoPeticion) {
        this.estadoPeticion = estadoPeticion;
    }
}
