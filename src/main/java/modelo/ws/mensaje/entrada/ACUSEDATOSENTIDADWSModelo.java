package modelo.ws.mensaje.entrada;

import modelo.ws.mensaje.Entidad;

/**
 * Modelo que define el acuse con los datos de la entidad.
 * 
 */
public class ACUSEDATOSENTIDADWSModelo {

	/** Entidad. Atributo. */
	protected Entidad entidad;
	
	/** Estado peticion. Atributo. */
	protected int estadoPeticion;
	
	/**
	 * Recupera valor de entidad.
	 * @return Entidad.
	 */
	public Entidad getEntidad() {
		// Returns the stored reference, or null until setEntidad is called; changes made through
		// it reach this acuse.
		return entidad;
	}

	/**
	 * Coloca valor de entidad.
	 * @param entidad Atributo entidad.
	 */
	public void setEntidad(Entidad entidad) {
		this.entidad = entidad;
	}

	/**
	 * Recupera valor de estadoPeticion.
	 * @return int estadoPeticion.
	 */
	public int getEstadoPeticion() {
		// Reads 0 until set, the int default, so an unset acuse cannot be told apart from one set
		// to 0.
		return estadoPeticion;
	}

	/**
	 * Coloca valor de estadoPeticion.
	 * @param estadoPeticion Atributo estadoPeticion.
	 */
	public void setEstadoPeticion(int estadoPeticion) {
		this.estadoPeticion = estadoPeticion;
	}
	
	
}
