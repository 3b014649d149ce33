package modelo.ws.entrada;

import java.util.List;

import modelo.general.CatalogoModelo;

/**
 * Response with a status code and a list of catalog entries.
 */
public class ACUSECATALOGOWSModelo {
    
    private int estado;
    private List<CatalogoModelo> lCatalogo;

    /**
     * obtiene el valor del atributo lCatalogo
     * @return el valor del atributo lCatalogo
     */
    public List<CatalogoModelo> getlCatalogo() {
        return lCatalogo;
    }

    /**
     * establece el valor para el atributo lCatalogo
     * @param lCatalogo el valor del atributo lCatalogo
     */
    public void setlCatalogo(List<CatalogoModelo> lCatalogo) {
        this.lCatalogo = lCatalogo;
    }
    
    
    /**
     * Explicit no-argument constructor. It leaves estado at 0 and lCatalogo null.
     */
    public ACUSECATALOGOWSModelo(){
        
    }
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
    
    
}
