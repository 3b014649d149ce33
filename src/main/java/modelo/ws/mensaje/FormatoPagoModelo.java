/*
 * Read-only description of one payment-format field: each field has a getter and none has a
 * setter, so this class offers no way to change a value once it is populated.
 */
package modelo.ws.mensaje;

/**
 * Formato de tipo de pago tal como lo envia el MCS (mensaje 9).
 */
public class FormatoPagoModelo {

    private int formatopagosId;
    private String descripcion;
    private String letra;
    private int longitud;
    private int indice;
    private String nombre;
    /**
     * Kept as a String, not a boolean, so callers compare its text rather than test it as a flag.
     */
    private String obliatorio;
    private String tipo;
    private int tipopagoformatoid;
    private boolean activo;

    public int getFormatopagosId() {
        return formatopagosId;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public String getLetra() {
        return letra;
    }

    public int getLongitud() {
        return longitud;
    }

    public int getIndice() {
        return indice;
    }

    public String getNombre() {
        return nombre;
    }

    public String getObliatorio() {
        return obliatorio;
    }

    public String getTipo() {
        return tipo;
    }

    public int getTipopagoformatoid() {
        return tipopagoformatoid;
    }

    public boolean isActivo() {
        return activo;
    }
}
