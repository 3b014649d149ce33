/*
 * Contract for types that save to, locate and load from XML.
 */
package inteface;

public interface XMLDatos {
    
    void creaXML();

    String defineURL();
    
    void cargaXML();

    
}
