package spring.entidad.huichapan.form;

/**
 * Campo de la cadena de ancho fijo que se envia al procedimiento Ahorros_SPEI:
 * posicion inicial (desde 1), longitud y valor. El valor se recorta a la longitud del campo.
 */
public class ParametroHuchapan {

    private final int posicion;
    private final int longitud;
    private final String valor;

    public ParametroHuchapan(int posicion, int longitud, String valor) {
        this.posicion = posicion;
        this.longitud = longitud;
        if (valor.length() > longitud) {
            valor = valor.substring(0, longitud);
        }
        this.valor = valor;
    }

    public int getPosicion() {
        return posicion;
    }

    public int getLongitud() {
        return longitud;
    }

    public String getValor() {
        return valor;
    }
}
