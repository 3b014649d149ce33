/*
 * Caches the entries returned by CatalogoForm.listaCatalogoModelo(13) in a static list and serves
 * lookups by key or description, and combo-box filling, from it. Each accessor first calls
 * cargaCatalogoTipoServicio, which loads only while the list is null. An empty result therefore
 * stays cached until setlCatalogo replaces it.
 */
package form.catalogo;

import java.util.List;

import javax.swing.JComboBox;

import modelo.general.CatalogoModelo;

public class TipoServicioForm {
    private static List<CatalogoModelo> lCatalogoTipoServicio;

    public static void setlCatalogo(List<CatalogoModelo> alCatalogo) {
        lCatalogoTipoServicio = alCatalogo;
    }
    private static void cargaCatalogoTipoServicio(){
        if (lCatalogoTipoServicio != null){
            return;
        }
        lCatalogoTipoServicio = CatalogoForm.listaCatalogoModelo(13);
    }
    
    public static List<CatalogoModelo> getlTiposServicio() {
        cargaCatalogoTipoServicio();
        return lCatalogoTipoServicio;
    }
    
    
    /**
     * Linear scan comparing int keys; returns the first entry with that key, or null when none has
     * it.
     */
    public static CatalogoModelo getTipoServicio(int clave) {
        cargaCatalogoTipoServicio();
        for (CatalogoModelo tipoServicio : lCatalogoTipoServicio) {
            if (tipoServicio.getClave() == clave) return tipoServicio;
        }
        return null;
    }

    /**
     * Exact, case-sensitive match on the description; returns the first hit or null.
     */
    public static CatalogoModelo getTipoServicio(String descripcion) {
        cargaCatalogoTipoServicio();
        for (CatalogoModelo tipoServicio : lCatalogoTipoServicio) {
            if (tipoServicio.getDescripcion().equals(descripcion)) return tipoServicio;
        }
        return null;
    }
    
    public static void llenaComboTipoServicios(JComboBox jcmx) {
        cargaCatalogoTipoServicio();
        CatalogoForm.llenaComboBox(jcmx, lCatalogoTipoServicio);
    }
}
