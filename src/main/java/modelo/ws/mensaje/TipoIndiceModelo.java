package modelo.ws.mensaje;

/**
 * Tipo de indice tal como lo envia el MCS (mensaje 9).
 */
public class TipoIndiceModelo {

    private int tipoindiceid;
    private String nombre;
    private boolean activo;

    public int getTipoindiceid() {
        return tipoindiceid;
    }

    public String getNombre() {
        return nombre;
    }

    public boolean isActivo() {
        return activo;
    }
}
