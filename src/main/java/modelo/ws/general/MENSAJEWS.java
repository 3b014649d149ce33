package modelo.ws.general;

import java.util.List;

/**
 * Objeto que define la estructura de un mensaje recibido por web service.
 * 
 */
public class MENSAJEWS {

	/** Clave peticion. Atributo. */
	private String clavePeticion;
	
	/** Contrasena. Atributo. */
	private String contrasena;
	
	/** Cuerpo. Atributo. */
	private String cuerpo;
	
	/** Encabezado. Atributo. */
	private List<String> encabezado;
	
	/** Firma. Atributo. */
	private String firma;
	
	/** Usuario. Atributo. */
	private String usuario;

	/**
	 * Recupera valor de clavePeticion.
	 * @return String clavePeticion.
	 */
	public String getClavePeticion() {
		return clavePeticion;
	}

	/**
	 * Coloca valor de clavePeticion.
	 * @param clavePeticion Atributo clavePeticion.
	 */
	public void setClavePeticion(String clavePeticion) {
		this.clavePeticion = clavePeticion;
	}

	/**
	 * Recupera valor de contrasena.
	 * @return String contrasena.
	 */
	public String getContrasena() {
		return contrasena;
	}

	/**
	 * Coloca valor de contrasena.
	 * @param contrasena Atributo contrasena.
	 */
	public void setContrasena(String contrasena) {
		this.contrasena = contrasena;
	}

	/**
	 * Recupera valor de cuerpo.
	 * @return String cuerpo.
	 */
	public String getCuerpo() {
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
	 * Recupera valor de encabezado.
	 * @return List<String> encabezado.
	 */
	public List<String> getEncabezado() {
		return encabezado;
	}

	/**
	 * Coloca valor de encabezado.
	 * @param encabezado Atributo encabezado.
	 */
	public void setEncabezado(List<String> encabezado) {
		this.encabezado = encabezado;
	}

	/**
	 * Recupera valor de firma.
	 * @return String firma.
	 */
	public String getFirma() {
		return firma;
	}

	/**
	 * Coloca valor de firma.
	 * @param firma Atributo firma.
	 */
	public void setFirma(String firma) {
		this.firma = firma;
	}

	/**
	 * Recupera valor de usuario.
	 * @return String usuario.
	 */
	public String getUsuario() {
		return usuario;
	}

	/**
	 * Coloca valor de usuario.
	 * @param usuario Atributo usuario.
	 */
	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}
	
}
