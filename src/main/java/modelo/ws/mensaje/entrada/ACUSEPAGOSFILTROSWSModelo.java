package modelo.ws.mensaje.entrada;

import java.util.List;

import modelo.ws.general.PaqueteWS;
import modelo.ws.mensaje.SaldoEntidad;

/**
 * Objeto que define una estructura de acuse de entrada de pagos con filtros.
 * 
 */
public class ACUSEPAGOSFILTROSWSModelo {

	/** Estado peticion. Atributo. */
	protected int estadoPeticion;
	
	/** Saldos entidad. Atributo. */
	protected SaldoEntidad saldosEntidad;
	
	/** Lista de paquetes. Atributo. */
	protected List<PaqueteWS> lPaquete;
	
	/**
	 * Recupera valor de estadoPeticion.
	 * @return int estadoPeticion.
	 */
	public int getEstadoPeticion() {
		// Reads 0 while unset, as an int has no null.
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
	 * Recupera valor de saldosEntidad.
	 * @return SaldoEntidad saldosEntidad.
	 */
	public SaldoEntidad getSaldosEntidad() {
		// The property is saldosEntidad, plural, unlike saldoEntidad in the other acuses; null
		// until set.
		return saldosEntidad;
	}

	/**
	 * Coloca valor de saldosEntidad.
	 * @param saldosEntidad Atributo saldosEntidad.
	 */
	public void setSaldosEntidad(SaldoEntidad saldosEntidad) {
		this.saldosEntidad = saldosEntidad;
	}

	/**
	 * Recupera valor de lPaquete.
	 * @return List<PaqueteWS> lPaquete.
	 */
	public List<PaqueteWS> getlPaquete() {
		// Returns the list itself, not a copy, or null when never set.
		return lPaquete;
	}

	/**
	 * Coloca valor de lPaquete.
	 * @param lPaquete Atributo lPaquete.
	 */
	public void setlPaquete(List<PaqueteWS> lPaquete) {
		// Stores the given reference without a copy or null check, so later edits to that list
		// show here.
		this.lPaquete = lPaquete;
	}
	
}
