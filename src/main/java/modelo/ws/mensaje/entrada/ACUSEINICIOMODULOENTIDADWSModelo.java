package modelo.ws.mensaje.entrada;

import java.util.List;

/**
 * Objeto que define una estructura de inicio de módulo de entidad.
 * 
 */
public class ACUSEINICIOMODULOENTIDADWSModelo {

	/** Lista de objetos. Atributo. */
	private List<String> lObj;

	/**
	 * Recupera valor de lObj.
	 * @return List<String> lObj.
	 */
	public List<String> getlObj() {
		// Returns the stored list itself, or null if setlObj was never called.
		return lObj;
	}

	/**
	 * Coloca valor de lObj.
	 * @param lObj Atributo lObj.
	 */
	public void setlObj(List<String> lObj) {
		// Keeps the caller's list; no copy is made.
		this.lObj = lObj;
	}

	

	
}
