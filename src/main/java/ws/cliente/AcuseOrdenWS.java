/*
 * Holds only a no-argument constructor and has no behavior.
 */
package ws.cliente;

public class AcuseOrdenWS {

    public AcuseOrdenWS() {
    }
}
