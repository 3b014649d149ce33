package modelo.ws.mensaje.entrada;

import java.util.List;

import modelo.general.PeticionModelo;
import modelo.general.TipoPeticionModelo;

/**
 * Objeto que define la estructura de la peticion.
 * 
 */
public class PETISIONWSModelo {

	/** Lista de tipos de peticion. Atributo. */
	private List<TipoPeticionModelo> ltp;
	
	/** Lista de peticiones. Atributo. */
	private List<PeticionModelo> lPeticion;

	/**
	 * Recupera valor de ltp.
	 * @return List<TipoPeticionModelo> ltp.
	 */
	public List<TipoPeticionModelo> getLtp() {
		// The accessors are getLtp and setLtp with a capital L, so under JavaBeans naming the
		// property is ltp; null until set.
		return ltp;
	}

	/**
	 * Coloca valor de ltp.
	 * @param ltp Atributo ltp.
	 */
	public void setLtp(List<TipoPeticionModelo> ltp) {
		this.ltp = ltp;
	}

	/**
	 * Recupera valor de lPeticion.
	 * @return List<PeticionModelo> lPeticion.
	 */
	public List<PeticionModelo> getlPeticion() {
		// Returns the stored list, not a copy; ltp and lPeticion are set independently of each
		// other.
		return lPeticion;
	}

	/**
	 * Coloca valor de lPeticion.
	 * @param lPeticion Atributo lPeticion.
	 */
	public void setlPeticion(List<PeticionModelo> lPeticion) {
		this.lPeticion = lPeticion;
	}
	
	
}
