/*
 * Pairs an integer status with a list of CatalogoSaldoModelo entries; the status starts at 0 and
 * the list at null.
 */
package modelo.ws.entrada;

import java.util.List;

import modelo.general.CatalogoSaldoModelo;

public class ACUSESALDOWSModelo {
    
    private int estado;
    private List<CatalogoSaldoModelo> lSaldo;

    public int getEstado() {
        return estado;
    }

    public void setEstado(int estado) {
        this.estado = estado;
    }

    public List<CatalogoSaldoModelo> getlSaldo() {
        return lSaldo;
    }

    /**
     * Keeps the given list reference without copying it, so later edits to that list show through
     * getlSaldo.
     */
    public void setlSaldo(List<CatalogoSaldoModelo> lSaldo) {
        this.lSaldo = lSaldo;
    }
}
