package modelo.ws.general;

import java.util.List;

/**
 * Objeto que define la estructura de un paquete de pagos.
 * 
 */
public class PaqueteWS {

	/** Clave participante emisor. Atributo. */
	private String claveParticipanteEmisor;
	
	/** Clave participante receptor. Atributo. */
	private String claveParticipanteReceptor;
	
	/** Fecha. Atributo. */
	private String fecha;
	
	/** Hora. Atributo. */
	private String hora;
	
	/** Folio de la instruccion. Atributo. */
	private String folioInstruccion;
	
	/** Entrada. Atributo. */
	private String entrada;
	
	/** Lista de pagos. Atributo. */
	private List<PagoWS> lPagos;
	
	/** Estado peticion paquete. Atributo. */
	private String estadoPeticionPaquete;
	
	/**
	 * Recupera valor de claveParticipanteEmisor.
	 * @return String claveParticipanteEmisor.
	 */
	public String getClaveParticipanteEmisor() {
		return claveParticipanteEmisor;
	}

	/**
	 * Coloca valor de claveParticipanteEmisor.
	 * @param claveParticipanteEmisor Atributo claveParticipanteEmisor.
	 */
	public void setClaveParticipanteEmisor(String claveParticipanteEmisor) {
		this.claveParticipanteEmisor = claveParticipanteEmisor;
	}

	/**
	 * Recupera valor de claveParticipanteReceptor.
	 * @return String claveParticipanteReceptor.
	 */
	public String getClaveParticipanteReceptor() {
		return claveParticipanteReceptor;
	}

	/**
	 * Coloca valor de claveParticipanteReceptor.
	 * @param claveParticipanteReceptor Atributo claveParticipanteReceptor.
	 */
	public void setClaveParticipanteReceptor(String claveParticipanteReceptor) {
		this.claveParticipanteReceptor = claveParticipanteReceptor;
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
	 * Recupera valor de hora.
	 * @return String hora.
	 */
	public String getHora() {
		return hora;
	}

	/**
	 * Coloca valor de hora.
	 * @param hora Atributo hora.
	 */
	public void setHora(String hora) {
		this.hora = hora;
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
	 * Recupera valor de entrada.
	 * @return String entrada.
	 */
	public String getEntrada() {
		return entrada;
	}

	/**
	 * Coloca valor de entrada.
	 * @param entrada Atributo entrada.
	 */
	public void setEntrada(String entrada) {
		this.entrada = entrada;
	}

	/**
	 * Recupera valor de lPagos.
	 * @return List<PagoWS> lPagos.
	 */
	public List<PagoWS> getlPagos() {
		return lPagos;
	}

	/**
	 * Coloca valor de lPagos.
	 * @param lPagos Atributo lPagos.
	 */
	public void setlPagos(List<PagoWS> lPagos) {
		this.lPagos = lPagos;
	}

	/**
	 * Recupera valor de estadoPeticionPaquete.
	 * @return String estadoPeticionPaquete.
	 */
	public String getEstadoPeticionPaquete() {
		return estadoPeticionPaquete;
	}

}
