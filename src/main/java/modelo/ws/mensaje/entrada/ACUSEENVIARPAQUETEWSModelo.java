package modelo.ws.mensaje.entrada;

import java.util.List;

import modelo.ws.general.PaqueteWS;
import modelo.ws.mensaje.SaldoEntidad;

/**
 * Objeto que define una estructura de acuse de envio de paquete.
 * 
 */
public class ACUSEENVIARPAQUETEWSModelo {

	/** Estado peticion. Atributo. */
	private int estadoPeticion;
	
	/** Lista de paquetes. Atributo. */
	private List<PaqueteWS> lPaquete;
	
	/** Saldo entidad. Atributo. */
	private SaldoEntidad saldoEntidad;

	/**
	 * Recupera valor de estadoPeticion.
	 * @return int estadoPeticion.
	 */
	public int getEstadoPeticion() {
		// Reads 0 if never set, since an int has no unset value.
		return estadoPeticion;
	}

	/**
	 * Coloca valor de estadoPeticion.
	 * @param estadoPeticion Atributo estadoPeticion.
	 */
	public void setEstadoPeticion(int estadoPeticion) {
		this.estadoPeticion = estadoPeticion;
	}

	/**
	 * Recupera valor de lPaquete.
	 * @return List<PaqueteWS> lPaquete.
	 */
	public List<PaqueteWS> getlPaquete() {
		// Returns the list itself, not a copy, or null when never set; callers that add or remove
		// items change this acuse.
		return lPaquete;
	}

	/**
	 * Coloca valor de lPaquete.
	 * @param lPaquete Atributo lPaquete.
	 */
	public void setlPaquete(List<PaqueteWS> lPaquete) {
		// Keeps the caller's list as given; null is accepted, and later edits to that list show
		// here.
		this.lPaquete = lPaquete;
	}

	/**
	 * Recupera valor de saldoEntidad.
	 * @return SaldoEntidad saldoEntidad.
	 */
	public SaldoEntidad getSaldoEntidad() {
		// null until setSaldoEntidad is called.
		return saldoEntidad;
	}

	/**
	 * Coloca valor de saldoEntidad.
	 * @param saldoEntidad Atributo saldoEntidad.
	 */
	public void setSaldoEntidad(SaldoEntidad saldoEntidad) {
		this.saldoEntidad = saldoEntidad;
	}
	
}
