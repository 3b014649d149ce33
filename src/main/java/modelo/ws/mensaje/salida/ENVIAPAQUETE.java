package modelo.ws.mensaje.salida;

import java.util.List;

import modelo.ws.general.PaqueteWS;

/**
 * Objeto que define la estructura para el envio de paquetes.
 * 
 */
public class ENVIAPAQUETE {
	
	/** Lista de paquetes. Atributo. */
	private List<PaqueteWS> lPaquete;
	
	/** Numero de entidad. Atributo. */
	private String numeroEntidad;

	/**
	 * Recupera valor de lPaquete.
	 * @return List<PaqueteWS> lPaquete.
	 */
	public List<PaqueteWS> getlPaquete() {
		// Returns the list itself, not a copy, or null while unset.
		return lPaquete;
	}

	/**
	 * Coloca valor de lPaquete.
	 * @param lPaquete Atributo lPaquete.
	 */
	public void setlPaquete(List<PaqueteWS> lPaquete) {
		this.lPaquete = lPaquete;
	}

	/**
	 * Recupera valor de numeroEntidad.
	 * @return String numeroEntidad.
	 */
	public String getNumeroEntidad() {
		return numeroEntidad;
	}

	/**
	 * Coloca valor de numeroEntidad.
	 * @param numeroEntidad Atributo numeroEntidad.
	 */
	public void setNumeroEntidad(String numeroEntidad) {
		// Kept as a String, so the text passes through unchanged; DATOSCOMPARACION holds the same
		// name as an int.
		this.numeroEntidad = numeroEntidad;
	}

	
	
}
