package modelo.ws.entrada;

import java.util.List;

import modelo.general.InstruccionModelo;

/**
 * Objecto en el cual se almecenara los medios de pagos en la aplicacion vigente.
 */
public class ACUSEALLPAGOSWSModelo {
    
    /**
     * Status of the request. It reads 0 when the response never set it.
     */
    private int estado;    
    /**
     * Null until set, not an empty list. The setter stores the given list itself, so the caller
     * and this object share it.
     */
    private List<InstruccionModelo> lInstruccion;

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
     * obtiene el valor del atributo lInstruccion
     * @return el valor del atributo lInstruccion
     */
    public List<InstruccionModelo> getlInstruccion() {
        return lInstruccion;
    }

    /**
     * establece el valor para el atributo lInstruccion
     * @param lInstruccion el valor del atributo lInstruccion
     */
    public void setlInstruccion(List<InstruccionModelo> lInstruccion) {
        this.lInstruccion = lInstruccion;
    }

    
    
}
