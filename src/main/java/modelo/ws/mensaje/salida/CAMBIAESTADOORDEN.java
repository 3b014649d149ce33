package modelo.ws.mensaje.salida;

import modelo.ws.mensaje.InstruccionOrdenWS;

/**
 * Objeto que define la estructura para el cambio de estado de una orden.
 * 
 */
public class CAMBIAESTADOORDEN {

	/** Orden. Atributo. */
	private InstruccionOrdenWS ows;
	
	/** Estado. Atributo. */
	private int estado;
	
	/**
	 * Coloca valor de ows.
	 * @param ows Atributo ows.
	 */
	public void setOws(InstruccionOrdenWS ows) {
		this.ows = ows;
	}

	/**
	 * Coloca valor de estado.
	 * @param estado Atributo estado.
	 */
	public void setEstado(int estado) {
		this.estado = estado;
	}

}
