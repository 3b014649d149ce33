package modelo.ws.mensaje;

/**
 * Objeto que define la estructura de un dato de comparacion.
 * 
 */
public class DatosComparacion {

	/** Nombre. Atributo. */
	private String nombre;
	
	/** Tipo. Atributo. */
	private int tipo;
	
	/** Valor local. Atributo. */
	private String valorLocal;
	
	/** Valor externo. Atributo. */
	private String valorExterno;
	
	/** Diferencia. Atributo. */
	private String diferencia;
	
	/** Resultado. Atributo. */
	private boolean resultado;
	
	/**
	 * Recupera valor de nombre.
	 * @return String nombre.
	 */
	public String getNombre() {
		return nombre;
	}

	/**
	 * Recupera valor de tipo.
	 * @return int tipo.
	 */
	public int getTipo() {
		return tipo;
	}

	/**
	 * Recupera valor de valorLocal.
	 * @return String valorLocal.
	 */
	public String getValorLocal() {
		return valorLocal;
	}

	/**
	 * Recupera valor de valorExterno.
	 * @return String valorExterno.
	 */
	public String getValorExterno() {
		return valorExterno;
	}

	/**
	 * Recupera valor de diferencia.
	 * @return String diferencia.
	 */
	public String getDiferencia() {
		return diferencia;
	}

	/**
	 * Recupera valor de resultado.
	 * @return boolean resultado.
	 */
	public boolean isResultado() {
		return resultado;
	}

}
