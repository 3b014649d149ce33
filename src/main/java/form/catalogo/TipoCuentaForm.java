/*
 * Caches the type 2 catalog in a static list loaded lazily from the database. The list backs
 * lookups by clave or description and combo filling. CatalogoForm.getCatalgos(2) reaches it
 * through getlTipoCuenta.
 */
package form.catalogo;

import java.util.List;

import javax.swing.JComboBox;

import modelo.general.CatalogoModelo;

public class TipoCuentaForm {
    private static List<CatalogoModelo> lCatalogo;

    public static void setlCatalogo(List<CatalogoModelo> lCatalogo) {
        TipoCuentaForm.lCatalogo = lCatalogo;
    }

    /**
     * Triggers a load only when the cache is null, unlike the lookups, which also reload an empty
     * list.
     */
    public static List<CatalogoModelo> getlTipoCuenta() {
        if(lCatalogo == null){
            TipoCuentaForm.cargaCatalogo();
        }
        return lCatalogo;
    }
    public static void cargaCatalogo(){
        if(lCatalogo == null || lCatalogo.size()<1){
            lCatalogo = CatalogoForm.listaCatalogoModelo(2);
        }
    }
    /**
     * Alternative loader with the same guard, reading CatalogoForm.cargaXML(2), which maps to its
     * own XML file.
     */
    private static void cargaCatalogoXML(){
        if(lCatalogo == null || lCatalogo.size()<1){
            lCatalogo = CatalogoForm.cargaXML(2);
        }
    }
    /**
     * Returns the first entry with that clave after ensuring the list is loaded, or null when
     * absent.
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
