/*
 * Caches the type 7 catalog in a static list loaded lazily from the database. Lookups by clave or
 * description and combo filling all work from this list. CatalogoForm.getCatalgos(7) reaches it
 * through getlTipoPagoES.
 */
package form.catalogo;

import java.util.List;

import javax.swing.JComboBox;

import modelo.general.CatalogoModelo;

public class TipoPagoESForm {
    private static List<CatalogoModelo> lCatalogo;

    public static void setlCatalogo(List<CatalogoModelo> lCatalogo) {
        TipoPagoESForm.lCatalogo = lCatalogo;
    }

    /**
     * Only a null cache loads here. An empty list set through setlCatalogo comes back empty.
     */
    public static List<CatalogoModelo> getlTipoPagoES() {
        if(lCatalogo == null){
            TipoPagoESForm.cargaCatalogo();
        }
        return lCatalogo;
    }
    public static void cargaCatalogo(){
        if(lCatalogo == null || lCatalogo.size()<1){
            lCatalogo = CatalogoForm.listaCatalogoModelo(7);
        }
    }
    /**
     * Loads when needed, then scans in order and returns the first clave match or null.
     */
    public static CatalogoModelo buscaCatalogoClave(int clave){
        cargaCatalogo();
        for(int i = 0; i < lCatalogo.size(); i++){
            CatalogoModelo cm = lCatalogo.get(i);
            if(cm.getClave() == clave){
                return cm;
            }
        }
        return null;
    }
    public static CatalogoModelo buscaCatalogoDescripcion(Object clave){
        cargaCatalogo();
        for(int i = 0; i < lCatalogo.size(); i++){
            CatalogoModelo cm = lCatalogo.get(i);
            if(cm.getDescripcion().equals(clave)){
                return cm;
            }
        }
        return null;
    }
    /**
     * Refreshes an empty cache before filling, so the combo gets the placeholder plus every cached
     * description.
     */
    public static void llenaComboCatalogo(JComboBox jcmx){
        cargaCatalogo();
        CatalogoForm.llenaComboBox(jcmx, lCatalogo);
    }
}
