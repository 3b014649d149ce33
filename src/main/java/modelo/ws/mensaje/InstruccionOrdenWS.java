package modelo.ws.mensaje;

/**
 * Objeto que define la estructura de una orden de una instruccion.
 * 
 */
public class InstruccionOrdenWS {

	/** Clave participante emisor. Atributo. */
	private String claveParticipanteEmisor;
	
	/** Clave participante receptor. Atributo. */
	private String claveParticipanteReceptor;
	
	/** Clave tipo de pago. Atributo. */
	private String claveTipoPago;
	
	/** Clave de rastreo. Atributo. */
	private String claveRastreo;
	
	/** Entrada. Atributo. */
	private String entrada;
	
	/** Fecha. Atributo. */
	private String fecha;
	
	/** Folio de la instruccion. Atributo. */
	private String folioInstruccion;
	
	/** Folio de la orden. Atributo. */
	private String folioOrden;
	
	/** Url CEP. Atributo. */
	private String urlCep;
	
	/** Estado peticion orden. Atributo. */
	private String estadoPeticionOrden;
	
	/** Id de la orden. Atributo. */
	private String ordenId;
	
	/** Numero de sucursal. Atributo. */
	private String numeroSucursal;
	
	/** Estado bitacora. Atributo. */
	private String estadoBitacora;
	
	/**
	 * Coloca valor de claveParticipanteEmisor.
	 * @param claveParticipanteEmisor Atributo claveParticipanteEmisor.
	 */
	public void setClaveParticipanteEmisor(String claveParticipanteEmisor) {
		this.claveParticipanteEmisor = claveParticipanteEmisor;
	}

	/**
	 * Coloca valor de claveParticipanteReceptor.
	 * @param claveParticipanteReceptor Atributo claveParticipanteReceptor.
	 */
	public void setClaveParticipanteReceptor(String claveParticipanteReceptor) {
		this.claveParticipanteReceptor = claveParticipanteReceptor;
	}

	/**
	 * Recupera valor de claveTipoPago.
	 * @return String claveTipoPago.
	 */
	public String getClaveTipoPago() {
		return claveTipoPago;
	}

	/**
	 * Coloca valor de claveTipoPago.
	 * @param claveTipoPago Atributo claveTipoPago.
	 */
	public void setClaveTipoPago(String claveTipoPago) {
		this.claveTipoPago = claveTipoPago;
	}

	/**
	 * Recupera valor de claveRastreo.
	 * @return String claveRastreo.
	 */
	public String getClaveRastreo() {
		return claveRastreo;
	}

	/**
	 * Coloca valor de claveRastreo.
	 * @param claveRastreo Atributo claveRastreo.
	 */
	public void setClaveRastreo(String claveRastreo) {
		this.claveRastreo = claveRastreo;
	}

	/**
	 * Coloca valor de entrada.
	 * @param entrada Atributo entrada.
	 */
	public void setEntrada(String entrada) {
		this.entrada = entrada;
	}

	/**
	 * Recupera valor de fecha.
	 * @return String fecha.
	 */
	public String getFecha() {
		return fecha;
	}

	/**
	 * Coloca valor de fecha.
	 * @param fecha Atributo fecha.
	 */
	public void setFecha(String fecha) {
		this.fecha = fecha;
	}

	/**
	 * Recupera valor de folioInstruccion.
	 * @return String folioInstruccion.
	 */
	public String getFolioInstruccion() {
		return folioInstruccion;
	}

	/**
	 * Coloca valor de folioInstruccion.
	 * @param folioInstruccion Atributo folioInstruccion.
	 */
	public void setFolioInstruccion(String folioInstruccion) {
		this.folioInstruccion = folioInstruccion;
	}

	/**
	 * Recupera valor de folioOrden.
	 * @return String folioOrden.
	 */
	public String getFolioOrden() {
		return folioOrden;
	}

	/**
	 * Coloca valor de folioOrden.
	 * @param folioOrden Atributo folioOrden.
	 */
	public void setFolioOrden(String folioOrden) {
		this.folioOrden = folioOrden;
	}

	/**
	 * Coloca valor de urlCep.
	 * @param urlCep Atributo urlCep.
	 */
	public void setUrlCep(String urlCep) {
		this.urlCep = urlCep;
	}

	/**
	 * Recupera valor de estadoPeticionOrden.
	 * @return String estadoPeticionOrden.
	 */
	public String getEstadoPeticionOrden() {
		return estadoPeticionOrden;
	}

	/**
	 * Coloca valor de estadoPeticionOrden.
	 * @param estadoPeticionOrden Atributo estadoPeticionOrden.
	 */
	public void setEstadoPeticionOrden(String estadoPeticionOrden) {
		this.estadoPeticionOrden = estadoPeticionOrden;
	}

	/**
	 * Recupera valor de ordenId.
	 * @return String ordenId.
	 */
	public String getOrdenId() {
		return ordenId;
	}

	/**
	 * Coloca valor de ordenId.
	 * @param ordenId Atributo ordenId.
	 */
	public void setOrdenId(String ordenId) {
		this.ordenId = ordenId;
	}

	/**
	 * Recupera valor de numeroSucursal.
	 * @return String numeroSucursal.
	 */
	public String getNumeroSucursal() {
		return numeroSucursal;
	}

	/**
	 * Coloca valor de numeroSucursal.
	 * @param numeroSucursal Atributo numeroSucursal.
	 */
	public void setNumeroSucursal(String numeroSucursal) {
		this.numeroSucursal = numeroSucursal;
	}

	/**
	 * Recupera valor de estadoBitacora.
	 * @return String estadoBitacora.
	 */
	public String getEstadoBitacora() {
		return estadoBitacora;
	}

	/**
	 * Coloca valor de estadoBitacora.
	 * @param estadoBitacora Atributo estadoBitacora.
	 */
	public void setEstadoBitacora(String estadoBitacora) {
		this.estadoBitacora = estadoBitacora;
	}

}
