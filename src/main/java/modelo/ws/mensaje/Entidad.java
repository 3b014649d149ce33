package modelo.ws.mensaje;

/**
 * Objeto que define la estructura de una entidad.
 * 
 */
public class Entidad {

	/** Id de la entidad. Atributo. */
	private int entidadID;
	
	/** Nombre corto. Atributo. */
	private String nombreCorto;
	
	/** Nombre. Atributo. */
	private String nombre;
	
	/** RFC. Atributo. */
	private String rfc;
	
	/** Telefono. Atributo. */
	private String telefono;
	
	/** Correo. Atributo. */
	private String correo;
	
	/** Contacto. Atributo. */
	private String contacto;
	
	/** Fecha de ingreso. Atributo. */
	private String fechaIngreso;
	
	/** Numero. Atributo. */
	private int numero;
	
	/** Estatus. Atributo. */
	private boolean estatus;
	
	/** Numero debito. Atributo. */
	private String numeroDebito;
	
	/** Direccion. Atributo. */
	private String direccion;
	
	/** Contrasena. Atributo. */
	private String contrasena;
	
	/** Datos de conexion WS. Atributo. */
	private DatosConexionWS datosConexionWS;
	
	/**
	 * Recupera valor de entidadID.
	 * @return int entidadID.
	 */
	public int getEntidadID() {
		return entidadID;
	}

	/**
	 * Recupera valor de nombreCorto.
	 * @return String nombreCorto.
	 */
	public String getNombreCorto() {
		return nombreCorto;
	}

	/**
	 * Recupera valor de nombre.
	 * @return String nombre.
	 */
	public String getNombre() {
		return nombre;
	}

	/**
	 * Recupera valor de rfc.
	 * @return String rfc.
	 */
	public String getRfc() {
		return rfc;
	}

	/**
	 * Recupera valor de telefono.
	 * @return String telefono.
	 */
	public String getTelefono() {
		return telefono;
	}

	/**
	 * Recupera valor de correo.
	 * @return String correo.
	 */
	public String getCorreo() {
		return correo;
	}

	/**
	 * Recupera valor de contacto.
	 * @return String contacto.
	 */
	public String getContacto() {
		return contacto;
	}

	/**
	 * Recupera valor de fechaIngreso.
	 * @return String fechaIngreso.
	 */
	public String getFechaIngreso() {
		return fechaIngreso;
	}

	/**
	 * Recupera valor de numero.
	 * @return int numero.
	 */
	public int getNumero() {
		return numero;
	}

	/**
	 * Coloca valor de numero.
	 * @param numero Atributo numero.
	 */
	public void setNumero(int numero) {
		this.numero = numero;
	}

	/**
	 * Recupera valor de estatus.
	 * @return boolean estatus.
	 */
	public boolean isEstatus() {
		return estatus;
	}

	/**
	 * Recupera valor de numeroDebito.
	 * @return String numeroDebito.
	 */
	public String getNumeroDebito() {
		return numeroDebito;
	}

	/**
	 * Recupera valor de direccion.
	 * @return String direccion.
	 */
	public String getDireccion() {
		return direccion;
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
	 * Recupera valor de datosConexionWS.
	 * @return DatosConexionWS datosConexionWS.
	 */
	public DatosConexionWS getDatosConexionWS() {
		return datosConexionWS;
	}

}
