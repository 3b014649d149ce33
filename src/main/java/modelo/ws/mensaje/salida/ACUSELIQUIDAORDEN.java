package modelo.ws.mensaje.salida;

import java.util.List;

import modelo.ws.mensaje.InstruccionOrdenWS;

/**
 * Modelo que define el acuse de liquidacion de ordenes.
 * 
 */
public class ACUSELIQUIDAORDEN {

	/** Lista de Ordenes. Atributo. */
	private List<InstruccionOrdenWS> lOrden;
	
	/**
	 * Recupera valor de lows.
	 * @return List<InstruccionOrdenWS> lows.
	 */
	public List<InstruccionOrdenWS> getLows() {
		// These accessors are named lows but read and write lOrden, so under JavaBeans naming the
		// property is lows.
		return lOrden;
	}

	/**
	 * Coloca valor de lows.
	 * @param lows Atributo lows.
	 */
	public void setLows(List<InstruccionOrdenWS> lows) {
		this.lOrden = lows;
	}
	
	
}
