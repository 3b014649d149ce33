package modelo.ws.general;

import java.util.List;

/**
 * Objeto que define la estructura de un pago dentro de un paquete.
 * 
 */
public class PagoWS {

	/** Clave de rastreo. Atributo. */
	private String claveRastreo;
	
	/** Folio de la orden. Atributo. */
	private String folioOrden;
	
	/** Estado peticion. Atributo. */
	private String estadoPeticion;
	
	/** Estado de pago. Atributo. */
	private String estadoPago;
	
	/** Clave tipo de pago. Atributo. */
	private String claveTipoPago;
	
	/** Monto. Atributo. */
	private String monto;
	
	/** Url CEP. Atributo. */
	private String urlCep;
	
	/** Numero de entidad. Atributo. */
	private String numeroEntidad;
	
	/** Informacion adicional. Atributo. */
	private List<String> informacionAdicional;
	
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
	 * Recupera valor de estadoPeticion.
	 * @return String estadoPeticion.
	 */
	public String getEstadoPeticion() {
		return estadoPeticion;
	}

	/**
	 * Coloca valor de estadoPeticion.
	 * @param estadoPeticion Atributo estadoPeticion.
	 */
	public void setEstadoPeticion(String estadoPeticion) {
		this.estadoPeticion = estadoPeticion;
	}

	/**
	 * Recupera valor de estadoPago.
	 * @return String estadoPago.
	 */
	public String getEstadoPago() {
		return estadoPago;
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
	 * Recupera valor de monto.
	 * @return String monto.
	 */
	public String getMonto() {
		return monto;
	}

	/**
	 * Coloca valor de monto.
	 * @param monto Atributo monto.
	 */
	public void setMonto(String monto) {
		this.monto = monto;
	}

	/**
	 * Recupera valor de urlCep.
	 * @return String urlCep.
	 */
	public String getUrlCep() {
		return urlCep;
	}

	/**
	 * Coloca valor de urlCep.
	 * @param urlCep Atributo urlCep.
	 */
	public void setUrlCep(String urlCep) {
		this.urlCep = urlCep;
	}

	/**
	 * Recupera valor de numeroEntidad.
	 * @return String numeroEntidad.
	 */
	public String getNumeroEntidad() {
		return numeroEntidad;
	}

	/**
	 * Recupera valor de informacionAdicional.
	 * @return List<String> informacionAdicional.
	 */
	public List<String> getInformacionAdicional() {
		return informacionAdicional;
	}

	/**
	 * Coloca valor de informacionAdicional.
	 * @param informacionAdicional Atributo informacionAdicional.
	 */
	public void setInformacionAdicional(List<String> informacionAdicional) {
		this.informacionAdicional = informacionAdicional;
	}

}
