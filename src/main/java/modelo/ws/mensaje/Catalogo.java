package modelo.ws.mensaje;

/**
 * Objeto que define la estructura de un catalogo.
 * 
 */
public class Catalogo {

	/** Clave. Atributo. */
	private String clave;
	
	/** Descripcion. Atributo. */
	private String descripcion;
	
	/**
	 * Recupera valor de clave.
	 * @return String clave.
	 */
	public String getClave() {
		return clave;
	}

	/**
	 * Recupera valor de descripcion.
	 * @return String descripcion.
	 */
	public String getDescripcion() {
		return descripcion;
	}

}
