/*
 * Caches the type 9 catalog in a static list loaded from the database on first use. It serves
 * lookups by clave or description and combo filling. CatalogoForm.getCatalgos(9) reaches this list
 * through getlEstadoOrden.
 */
package form.catalogo;

import java.util.List;

import javax.swing.JComboBox;

import modelo.general.CatalogoModelo;

public class EstadoOrdenForm {
    /**
     * This list is shared by every caller in the process, and setlCatalogo replaces it outright.
     */
    private static List<CatalogoModelo> lCatalogo;

    public static void setlCatalogo(List<CatalogoModelo> lCatalogo) {
        EstadoOrdenForm.lCatalogo = lCatalogo;
    }

    public static List<CatalogoModelo> getlEstadoOrden() {
        if(lCatalogo == null){
            cargaCatalogo();
        }
        return lCatalogo;
    }
    public static void cargaCatalogo(){
        if(lCatalogo == null || lCatalogo.size()<1){
            lCatalogo = CatalogoForm.listaCatalogoModelo(9);
        }
    }
    /**
     * Uses the same null-or-empty guard as cargaCatalogo, but fills from CatalogoForm.cargaXML(9)
     * instead of the database.
     */
    private static void cargaCatalogoXML(){
        if(lCatalogo == null || lCatalogo.size()<1){
            lCatalogo = CatalogoForm.cargaXML(9);
        }
    }
    /**
     * Every call reloads first when the list is empty, then returns the first entry whose clave
     * matches, or null.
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
    public static void llenaComboCatalogo(JComboBox jcmx){
        cargaCatalogo();
        CatalogoForm.llenaComboBox(jcmx, lCatalogo);
    }
}
