/*
 * Pairs one branch with the list of web-service orders that belong to it. It is neither an entity
 * nor Serializable.
 */
package modelo.general;

import java.util.List;

import modelo.ws.mensaje.InstruccionOrdenWS;

/**
 * Órdenes agrupadas por la sucursal a la que pertenecen.
 */
public class SucursalOrdenModelo {

	private SucursalModelo sucursalModelo;

	/**
	 * Null until a list is set.
	 */
	private List<InstruccionOrdenWS> lOrdenWS;

	public SucursalModelo getSucursalModelo() {
		return sucursalModelo;
	}

	public void setSucursalModelo(SucursalModelo sucursalModelo) {
		this.sucursalModelo = sucursalModelo;
	}

	public List<InstruccionOrdenWS> getlOrdenWS() {
		return lOrdenWS;
	}

	public void setlOrdenWS(List<InstruccionOrdenWS> lOrdenWS) {
		this.lOrdenWS = lOrdenWS;
	}

}
