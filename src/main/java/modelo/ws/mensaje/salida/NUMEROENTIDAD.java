package modelo.ws.mensaje.salida;

/**
 * Objeto que define la estructura del numero de entidad.
 * 
 */
public class NUMEROENTIDAD {

	/** Numero de entidad. Atributo. */
	private int numero;
	
	/**
	 * Coloca valor de numero.
	 * @param numero Atributo numero.
	 */
	public void setNumero(int numero) {
		this.numero = numero;
	}

}
