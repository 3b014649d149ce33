/*
 * Holds the outcome of one acknowledgement pass as a plain mutable bean: two lists, a map keyed by
 * integer, a list of untyped object rows and one ACUSEORDENWSModelo. It has no persistence or XML
 * annotations. Every getter returns the same reference last passed to its setter, so callers share
 * the collections and can change them in place.
 */
package modelo.acuse.servlet;

import java.util.List;
import java.util.Map;

import modelo.ws.entrada.ACUSEORDENWSModelo;

public class AcuseOrdenCSVModelo {

	private List<String> lEstadoOrden;

	private List<Integer> lOrdenId;

	private Map<Integer, Object> estadoGeneral;

	private List<Object[]> lPrevew;

	private ACUSEORDENWSModelo acuseEnvio;

	public List<Object[]> getlPrevew() {
		return lPrevew;
	}

	public void setlPrevew(List<Object[]> lPrevew) {
		this.lPrevew = lPrevew;
	}

	public List<String> getlEstadoOrden() {
		return lEstadoOrden;
	}

	public void setlEstadoOrden(List<String> lEstadoOrden) {
		this.lEstadoOrden = lEstadoOrden;
	}

	public List<Integer> getlOrdenId() {
		return lOrdenId;
	}

	public void setlOrdenId(List<Integer> lOrdenId) {
		this.lOrdenId = lOrdenId;
	}

	public Map<Integer, Object> getEstadoGeneral() {
		return estadoGeneral;
	}

	public void setEstadoGeneral(Map<Integer, Object> estadoGeneral) {
		this.estadoGeneral = estadoGeneral;
	}

	public ACUSEORDENWSModelo getAcuseEnvio() {
		return acuseEnvio;
	}

	public void setAcuseEnvio(ACUSEORDENWSModelo acuseEnvio) {
		this.acuseEnvio = acuseEnvio;
	}

}
