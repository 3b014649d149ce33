/*
 * Steps a screen implements: setup, button state, reset, validation, data collection and filling,
 * default key.
 */
package inteface;

public interface JD {

    void iniciaPantalla();

    public void manejaBotones(boolean estado);

    void reiniciaPantalla();

    boolean valida();

    void recolectaDatosPantalla();

    void llenaPantalla();
    
    void teclaPredeterminada();
    
}
