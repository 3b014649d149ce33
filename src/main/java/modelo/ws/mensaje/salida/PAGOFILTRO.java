package modelo.ws.mensaje.salida;

/**
 * Objeto que define la estructura del filtro de pagos.
 * 
 */
public class PAGOFILTRO {

	/** Fecha. Atributo. */
	private String fecha;
	
	/** Numero de entidad. Atributo. */
	private String numeroEntidad;
	
	/** Tipo de pago. Atributo. */
	private String tipoPago;
	
	/**
	 * Coloca valor de fecha.
	 * @param fecha Atributo fecha.
	 */
	public void setFecha(String fecha) {
		this.fecha = fecha;
	}

	/**
	 * Coloca valor de numeroEntidad.
	 * @param numeroEntidad Atributo numeroEntidad.
	 */
	public void setNumeroEntidad(String numeroEntidad) {
		this.numeroEntidad = numeroEntidad;
	}

	/**
	 * Coloca valor de tipoPago.
	 * @param tipoPago Atributo tipoPago.
	 */
	public void setTipoPago(String tipoPago) {
		this.tipoPago = tipoPago;
	}

}
