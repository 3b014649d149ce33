package modelo.ws.mensaje.salida;

/**
 * Objeto que define la estructura de un numero aleatorio.
 *
 */
public class NUMEROALEATORIO {

	/** Numero aleatorio. Atributo. */
	private String aleatorio;

	/**
	 * Recupera valor de aleatorio.
	 * @return the aleatorio.
	 */
	public String getAleatorio() {
		// Held as a String and returned as set; null until setAleatorio is called.
		return aleatorio;
	}

	/**
	 * Coloca valor de aleatorio.
	 * @param aleatorio the aleatorio to set.
	 */
	public void setAleatorio(String aleatorio) {
		this.aleatorio = aleatorio;
	}
	
	
	
}
