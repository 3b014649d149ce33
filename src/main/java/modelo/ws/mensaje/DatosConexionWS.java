package modelo.ws.mensaje;

/**
 * Objeto que define los datos de conexion al web service de la entidad.
 * 
 */
public class DatosConexionWS {

	/** Ip. Atributo. */
	private String ip;
	
	/** Puerto. Atributo. */
	private int puerto;
	
	/** Nombre del web service. Atributo. */
	private String nombreWS;
	
	/** Wsdl. Atributo. */
	private String wsdl;
	
	/**
	 * Recupera valor de ip.
	 * @return String ip.
	 */
	public String getIp() {
		return ip;
	}

	/**
	 * Recupera valor de puerto.
	 * @return int puerto.
	 */
	public int getPuerto() {
		return puerto;
	}

	/**
	 * Recupera valor de nombreWS.
	 * @return String nombreWS.
	 */
	public String getNombreWS() {
		return nombreWS;
	}

	/**
	 * Recupera valor de wsdl.
	 * @return String wsdl.
	 */
	public String getWsdl() {
		return wsdl;
	}

}
