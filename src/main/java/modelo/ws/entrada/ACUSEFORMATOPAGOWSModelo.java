package modelo.ws.entrada;

import java.util.List;

import modelo.general.FormatoPagoModelo;
import modelo.general.TipoFormatoModelo;
import modelo.general.TipoIndiceModelo;

/**
 * Response bundling payment formats with index type and format type lists. Each list is set on its
 * own, so one may be null while the others are filled.
 */
public class ACUSEFORMATOPAGOWSModelo {
    
    /**
     * Status code. It reads 0 when never set.
     */
    private int estado;
    private List<FormatoPagoModelo> lFormato;
    private List<TipoIndiceModelo> lIndiceModelo;
    /**
     * The setters keep the caller's list instances, so later changes to those lists show through
     * the getters.
     */
    private List<TipoFormatoModelo> lTipoformato;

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
     * obtiene el valor del atributo lFormato
     * @return el valor del atributo lFormato
     */
    public List<FormatoPagoModelo> getlFormato() {
        return lFormato;
    }

    /**
     * establece el valor para el atributo lFormato
     * @param lFormato el valor del atributo lFormato
     */
    public void setlFormato(List<FormatoPagoModelo> lFormato) {
        this.lFormato = lFormato;
    }

    /**
     * obtiene el valor del atributo lIndiceModelo
     * @return el valor del atributo lIndiceModelo
     */
    public List<TipoIndiceModelo> getlIndiceModelo() {
        return lIndiceModelo;
    }

    /**
     *
     * establece el valor para el atributo lIndiceModelo
     * @param lIndiceModelo el valor del atributo lIndiceModelo
     */
    public void setlIndiceModelo(List<TipoIndiceModelo> lIndiceModelo) {
        this.lIndiceModelo = lIndiceModelo;
    }

    /**
     * obtiene el valor del atributo lTipoformato
     * @return el valor del atributo lTipoformato
     */
    public List<TipoFormatoModelo> getlTipoformato() {
        return lTipoformato;
    }

    /**
     * establece el valor para el atributo lTipoformato
     * @param lTipoformato el valor del atributo lTipoformato
     */
    public void setlTipoformato(List<TipoFormatoModelo> lTipoformato) {
        this.lTipoformato = lTipoformato;
    }
    
    
    
}
