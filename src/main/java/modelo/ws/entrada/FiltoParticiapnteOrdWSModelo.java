package modelo.ws.entrada;

import java.util.List;

import modelo.general.CatalogoModelo;
import modelo.general.InstruccionModelo;

/**
 * Pairs one catalog entry with a list of instructions. Both are null until set and stored by
 * reference.
 */
public class FiltoParticiapnteOrdWSModelo {
    
    private CatalogoModelo participanteOrdenaten;
    /**
     * The list is the caller's own instance, so adding to it after setting also changes this
     * object.
     */
    private List<InstruccionModelo> lIstruccion;

    /**
     * obtiene el valor del atributo participanteOrdenaten
     * @return el valor del atributo participanteOrdenaten
     */
    public CatalogoModelo getParticipanteOrdenaten() {
        return participanteOrdenaten;
    }

    /**
     * establece el valor para el atributo participanteOrdenaten
     * @param participanteOrdenaten el valor del atributo participanteOrdenaten
     */
    public void setParticipanteOrdenaten(CatalogoModelo participanteOrdenaten) {
        this.participanteOrdenaten = participanteOrdenaten;
    }

    /**
     * obtiene el valor del atributo lIstruccion
     * @return el valor del atributo lIstruccion
     */
    public List<InstruccionModelo> getlIstruccion() {
        return lIstruccion;
    }

    /**
     * establece el valor para el atributo lIstruccion
     * @param lIstruccion el valor del atributo lIstruccion
     */
    public void setlIstruccion(List<InstruccionModelo> lIstruccion) {
        this.lIstruccion = lIstruccion;
    }
    
    
    
}
