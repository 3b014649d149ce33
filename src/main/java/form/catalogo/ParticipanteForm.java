/*
 * Caches the type 6 catalog in a static list loaded from the database on demand, with lookups by
 * clave or description and combo filling. It also remembers the entry whose clave equals
 * GeneralForm's participant key.
 */
package form.catalogo;

import form.GeneralForm;

import java.util.List;

import javax.swing.JComboBox;

import modelo.general.CatalogoModelo;

public class ParticipanteForm {
    private static List<CatalogoModelo> lCatalogo;
    /**
     * Set the first time getParticipanteActual finds a match. It is kept afterwards, even if
     * setlCatalogo later replaces the list.
     */
    private static CatalogoModelo participanteActual;

    public static void setlCatalogo(List<CatalogoModelo> lCatalogo) {
        ParticipanteForm.lCatalogo = lCatalogo;
    }

    public static List<CatalogoModelo> getlParticipante() {
        if(lCatalogo == null){
            ParticipanteForm.cargaCatalogo();
        }
        return lCatalogo;
    }
    public static void cargaCatalogo(){
        if(lCatalogo == null || lCatalogo.size()<1){
            lCatalogo = CatalogoForm.listaCatalogoModelo(6);
        }
    }
    /**
     * The list is loaded before scanning, and the first entry with that clave is returned, or
     * null.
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
    /**
     * Looks up GeneralForm.getClaveParticipante() only while no match is stored. A null result is
     * not remembered, so the lookup is retried on the next call.
     */
    public static CatalogoModelo getParticipanteActual(){
        if(participanteActual == null){
            int claveParicipante = GeneralForm.getClaveParticipante();
            participanteActual = buscaCatalogoClave(claveParicipante);
        }
        return participanteActual;
    }
}
