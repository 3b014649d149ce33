package modelo.ws.entrada;

/**
 * One compared item. It holds a local value and an external value, their difference, a type code
 * and a boolean result.
 */
public class DatosComparacionModelo {

    /**
     * Plain int, 0 until set.
     */
    private int no;
    private String nombre;
    /**
     * Exposed as valorLocal through getValorLocal and setValorLocal. The field name differs, so
     * property-based mapping sees valorLocal.
     */
    private Object valolLocal;
    /**
     * Untyped. Equality with valolLocal depends on the runtime classes of both values, not on
     * anything declared here.
     */
    private Object valorExterno;
    private int tipo;
    /**
     * Also untyped. Its type depends on what the caller stores, and nothing in this class computes
     * it.
     */
    private Object diferencia;

    /**
     * False until set.
     */
    private boolean resultado;

    /**
     * obtiene el valor del atributo no
     *
     * @return el valor del atributo no
     */
    public int getNo() {
        return no;
    }

    /**
     * establece el valor para el atributo no
     *
     * @param no el valor del atributo no
     */
    public void setNo(int no) {
        this.no = no;
    }

    /**
     * obtiene el valor del atributo nombre
     *
     * @return el valor del atributo nombre
     */
    public String getNombre() {
        return nombre;
    }

    /**
     * establece el valor para el atributo nombre
     *
     * @param nombre el valor del atributo nombre
     */
    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    /**
     * obtiene el valor del atributo valolLocal
     *
     * @return el valor del atributo valolLocal
     */
    public Object getValorLocal() {
        return valolLocal;
    }

    /**
     * establece el valor para el atributo valolLocal
     *
     * @param valolBD el valor del atributo valolLocal
     */
    public void setValorLocal(Object valolBD) {
        this.valolLocal = valolBD;
    }

    /**
     * obtiene el valor del atributo valorExterno
     *
     * @return el valor del atributo valorExterno
     */
    public Object getValorExterno() {
        return valorExterno;
    }

    /**
     * establece el valor para el atributo valorExterno
     *
     * @param valorBuffer el valor del atributo valorExterno
     */
    public void setValorExterno(Object valorBuffer) {
        this.valorExterno = valorBuffer;
    }

    /**
     * obtiene el valor del atributo tipo
     *
     * @return el valor del atributo tipo
     */
    public int getTipo() {
        return tipo;
    }

    /**
     * establece el valor para el atributo tipo
     *
     * @param tipo el valor del atributo tipo
     */
    public void setTipo(int tipo) {
        this.tipo = tipo;
    }

    /**
     * obtiene el valor del atributo diferencia
     *
     * @return el valor del atributo diferencia
     */
    public Object getDiferencia() {
        return diferencia;
    }

    /**
     * establece el valor para el atributo diferencia
     *
     * @param diferencia el valor del atributo diferencia
     */
    public void setDiferencia(Object diferencia) {
        this.diferencia = diferencia;
    }

    /**
     * obtiene el valor del atributo resultado
     *
     * @return el valor del atributo resultado
     */
    public boolean isResultado() {
        return resultado;
    }

    /**
     * establece el valor para el atributo resultado
     *
     * @param resultado el valor del atributo resultado
     */
    public void setResultado(boolean resultado) {
        this.resultado = resultado;
    }

}
