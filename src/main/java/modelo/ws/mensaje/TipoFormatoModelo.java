package modelo.ws.mensaje;

/**
 * Indice de un formato de pago tal como lo envia el MCS (mensaje 9).
 */
public class TipoFormatoModelo {

    private int indice;
    private int tipoindiceid;
    private int tipoindice;

    public int getIndice() {
        return indice;
    }

    public int getTipoindiceid() {
        return tipoindiceid;
    }

    public int getTipoindice() {
        return tipoindice;
    }
}
