package modelo.ws.mensaje.salida;

import java.util.List;

/**
 * Modelo que define los datos para la comparacion.
 * 
 */
public class DATOSCOMPARACION {

	/** Fecha. Atributo. */
	private String fecha;
	
	/** Numero entidad. Atributo. */
	private int numeroEntidad;
	
	/** Lista de objetos. Atributo. */
	private List<String> lObj;

	/**
	 * Recupera valor de fecha.
	 * @return String fecha.
	 */
	public String getFecha() {
		// fecha is kept as text; no format is checked here.
		return fecha;
	}

	/**
	 * Coloca valor de fecha.
	 * @param fecha Atributo fecha.
	 */
	public void setFecha(String fecha) {
		this.fecha = fecha;
	}

	/**
	 * Recupera valor de numeroEntidad.
	 * @return int numeroEntidad.
	 */
	public int getNumeroEntidad() {
		// numeroEntidad is an int here but a String in ENVIAPAQUETE; it reads 0 while unset.
		return numeroEntidad;
	}

	/**
	 * Coloca valor de numeroEntidad.
	 * @param numeroEntidad Atributo numeroEntidad.
	 */
	public void setNumeroEntidad(int numeroEntidad) {
		this.numeroEntidad = numeroEntidad;
	}

	/**
	 * Recupera valor de lObj.
	 * @return List<String> lObj.
	 */
	public List<String> getlObj() {
		// Returns the stored list itself, or null while unset.
		return lObj;
	}

	/**
	 * Coloca valor de lObj.
	 * @param lObj Atributo lObj.
	 */
	public void setlObj(List<String> lObj) {
		this.lObj = lObj;
	}
	
	
}
