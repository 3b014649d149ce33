package modelo.ws.mensaje.entrada;

import modelo.ws.mensaje.SaldoEntidad;

/**
 * Objeto que define una estructura de acuse de saldo de entidad.
 * 
 */
public class ACUSESALDOENTIDADWSModelo {

	/** Estado peticion. Atributo. */
	private int estadoPeticion;
	
	/** Saldo entidad. Atributo. */
	private SaldoEntidad saldoEntidad;

	/**
	 * Recupera valor de estadoPeticion.
	 * @return int estadoPeticion.
	 */
	public int getEstadoPeticion() {
		// Reads 0 while unset, the int default.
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
		// Stores the reference as given; null is accepted.
		this.saldoEntidad = saldoEntidad;
	}
	
}
