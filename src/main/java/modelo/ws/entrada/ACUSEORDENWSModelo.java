package modelo.ws.entrada;

import java.util.List;

import modelo.general.SaldosModelo;

/**
 * Objeto que trae la respuesta de la transaccion ORDEN.
 */
public class ACUSEORDENWSModelo {
    /**
     * Status of the instruction, 0 when never set.
     */
    private int estadoInstruccion;
    private List<OrdenWSModelo> lOrden;
    /**
     * Balance returned along with the orders. Null until set and held by reference.
     */
    private SaldosModelo saldo;

    /**
     * obtiene el valor del atributo estadoInstruccion
     * @return el valor del atributo estadoInstruccion
     */
    public int getEstadoInstruccion() {
        return estadoInstruccion;
    }

    /**
     * establece el valor para el atributo estadoInstruccion
     * @param estadoInstruccion el valor del atributo estadoInstruccion
     */
    public void setEstadoInstruccion(int estadoInstruccion) {
        this.estadoInstruccion = estadoInstruccion;
    }


    /**
     * Returns the stored list itself, so changes made through it also change this response.
     */
    public List<OrdenWSModelo> getlOrden() {
        return lOrden;
    }

    public void setlOrden(List<OrdenWSModelo> lOrden) {
        this.lOrden = lOrden;
    }

    /**
     * Obtiene el saldo.
     * @return El saldo.
     */
    public SaldosModelo getSaldo() {
        return saldo;
    }

    /**
     * Setea el saldo.
     * @param saldo El saldo.
     */
    public void setSaldo(SaldosModelo saldo) {
        this.saldo = saldo;
    }
}
