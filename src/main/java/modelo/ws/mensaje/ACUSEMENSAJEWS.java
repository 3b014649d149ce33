package modelo.ws.mensaje;

import modelo.ws.general.MENSAJEWS;

/**
 * Objeto que define la estructura del acuse de un mensaje recibido por web service.
 * 
 */
public class ACUSEMENSAJEWS extends MENSAJEWS {

	/** Estado mensaje. Atributo. */
	private int estadoMensaje;
	
	/**
	 * Recupera valor de estadoMensaje.
	 * @return int estadoMensaje.
	 */
	public int getEstadoMensaje() {
		return estadoMensaje;
	}

	/**
	 * Coloca valor de estadoMensaje.
	 * @param estadoMensaje Atributo estadoMensaje.
	 */
	public void setEstadoMensaje(int estadoMensaje) {
		this.estadoMensaje = estadoMensaje;
	}

}
