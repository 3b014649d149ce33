/*
 * Holds the type 11 catalog in a static list loaded on demand from the database. It answers
 * lookups by clave or description and fills combos from that list. Here cargaCatalogo is public,
 * so callers can force the first load themselves.
 */
package form.catalogo;

import java.util.List;

import javax.swing.JComboBox;

import modelo.general.CatalogoModelo;

public class EntidadCatalogoForm {
    private static List<CatalogoModelo> lCatalogo;

    public static void setlCatalogo(List<CatalogoModelo> lCatalogo) {
        EntidadCatalogoForm.lCatalogo = lCatalogo;
    }

    public static List<CatalogoModelo> getlEntidad() {
        if(lCatalogo == null){
            EntidadCatalogoForm.cargaCatalogo();
        }
        return lCatalogo;
    }
    /**
     * Reloads whenever the cache is null or empty, so an empty database result is requested again
     * on every later lookup.
     */
    public static void cargaCatalogo(){
        if(lCatalogo == null || lCatalogo.size()<1){
            lCatalogo = CatalogoForm.listaCatalogoModelo(11);
        }
    }
    public static CatalogoModelo buscaCatalogoClave(int clave){
        cargaCatalogo();
        for(CatalogoModelo cm:lCatalogo){
            if(cm.getClave() == clave){
                return cm;
            }
        }
        return null;
    }
    /**
     * Compares with equals on each stored description, so a combo's selected description finds its
     * entry. The CPForm.inicioCombo() placeholder finds none unless an entry carries the same
     * text.
     */
    public static CatalogoModelo buscaCatalogoDescripcion(Object clave){
        cargaCatalogo();
        for(CatalogoModelo cm:lCatalogo){
            if(cm.getDescripcion().equals(clave)){
                return cm;
            }
        }
        return null;
    }
    public static void llenaComboCatalogo(JComboBox jcmx){
        cargaCatalogo();
        CatalogoForm.llenaComboBox(jcmx, lCatalogo);
    }
}
