package modelo.ws.mensaje.entrada;

import java.util.List;

import modelo.ws.mensaje.ParametroEntidad;

/**
 * Objeto que define la estructura de acuse de parametros de entidad.
 * 
 */
public class ACUSEPARAMETROSENTIDADWSModelo {

	/** Lista de parametros de entidad. Atributo. */
	protected List<ParametroEntidad> lParametrosEntidad;

	/**
	 * Recupera valor de lParametrosEntidad.
	 * @return List<ParametroEntidad> lParametrosEntidad.
	 */
	public List<ParametroEntidad> getlParametrosEntidad() {
		// Returns the stored list, not a copy, or null while unset.
		return lParametrosEntidad;
	}

	/**
	 * Coloca valor de lParametrosEntidad.
	 * @param lParametrosEntidad Atributo lParametrosEntidad.
	 */
	public void setlParametrosEntidad(List<ParametroEntidad> lParametrosEntidad) {
		// Keeps the caller's reference; changes to that list show here.
		this.lParametrosEntidad = lParametrosEntidad;
	}

	
	
}
