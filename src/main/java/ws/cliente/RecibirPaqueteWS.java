/*
 * Keeps the instruction list passed to the constructor, which recibirPaquete then iterates over.
 */
package ws.cliente;

import java.util.List;

import modelo.general.InstruccionModelo;

public class RecibirPaqueteWS {

    private final List<InstruccionModelo> lInstruccion;

    public RecibirPaqueteWS(List<InstruccionModelo> lInstruccion) {
        this.lInstruccion = lInstruccion;
    }

    public void recibirPaquete() {
        for (InstruccionModelo modelo : lInstruccion);
    }
}
