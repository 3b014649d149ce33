package modelo.ws.mensaje.salida;

import java.util.List;

import modelo.general.SaldosModelo;
import modelo.ws.mensaje.InstruccionOrdenWS;

/**
 * Objeto que define la estructura para la liquidacion de ordenes.
 * 
 */
public class LIQUIDAORDENWS {

	/** Lista de Ordenes. Atributo. */
	private List<InstruccionOrdenWS> lOrden;
	
	/** Saldos. Atributo. */
	private SaldosModelo saldos;
	
	/**
	 * Recupera valor de lOrdenWs.
	 * @return List<InstruccionOrdenWS> lOrdenWs.
	 */
	public List<InstruccionOrdenWS> getlOrdenWs() {
		// These accessors are named lOrdenWs but use the lOrden field, so under JavaBeans naming
		// the property is lOrdenWs.
		return lOrden;
	}
	
	/**
	 * Coloca valor de lOrdenWs.
	 * @param lOrdenWs Atributo lOrdenWs.
	 */
	public void setlOrdenWs(List<InstruccionOrdenWS> lOrdenWs) {
		// Stores the caller's list with no copy or null check.
		this.lOrden = lOrdenWs;
	}
	
	/**
	 * Recupera valor de saldos.
	 * @return SaldosModelo saldos.
	 */
	public SaldosModelo getSaldos() {
		// null until setSaldos is called.
		return saldos;
	}
	
	/**
	 * Coloca valor de saldos.
	 * @param saldos Atributo saldos.
	 */
	public void setSaldos(SaldosModelo saldos) {
		this.saldos = saldos;
	}
}
