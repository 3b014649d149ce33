/*
 * Contract for a catalog source: load entries, find one by key or description, fill a combo box.
 */
package inteface;

import javax.swing.JComboBox;

import modelo.general.CatalogoModelo;

public interface CatalogoInterface {

    void cargaCatalogo();
    
    CatalogoModelo buscaCatalogoClave(Object clave);
    
    CatalogoModelo buscaCatalogoDescripcion(Object clave);
    
    void llenaComboCatalogo(JComboBox combo);
    
}
