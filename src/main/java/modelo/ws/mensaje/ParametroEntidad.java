package modelo.ws.mensaje;

/**
 * Objeto que define la estructura de un parametro de la entidad.
 * 
 */
public class ParametroEntidad {

	/** Nombre. Atributo. */
	private String nombre;
	
	/** Descripcion. Atributo. */
	private String descripcion;
	
	/** Valor. Atributo. */
	private String valor;
	
	/**
	 * Recupera valor de nombre.
	 * @return String nombre.
	 */
	public String getNombre() {
		return nombre;
	}

	/**
	 * Recupera valor de descripcion.
	 * @return String descripcion.
	 */
	public String getDescripcion() {
		return descripcion;
	}

	/**
	 * Recupera valor de valor.
	 * @return String valor.
	 */
	public String getValor() {
		return valor;
	}

}
