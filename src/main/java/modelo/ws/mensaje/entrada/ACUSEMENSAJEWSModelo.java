package modelo.ws.mensaje.entrada;

/**
 * Objeto que define la estructura de acuse de un mensaje.
 * 
 */
public class ACUSEMENSAJEWSModelo {

	/** Cuerpo. Atributo. */
	private String cuerpo;
	
	/** Estado mensaje. Atributo. */
	private int estadoMensaje;

	/**
	 * Recupera valor de cuerpo.
	 * @return String cuerpo.
	 */
	public String getCuerpo() {
		// null until set; no default body is supplied.
		return cuerpo;
	}

	/**
	 * Coloca valor de cuerpo.
	 * @param cuerpo Atributo cuerpo.
	 */
	public void setCuerpo(String cuerpo) {
		this.cuerpo = cuerpo;
	}

	/**
	 * Recupera valor de estadoMensaje.
	 * @return int estadoMensaje.
	 */
	public int getEstadoMensaje() {
		// Reads 0 while unset, the int default, so an unset estado cannot be told apart from 0.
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
