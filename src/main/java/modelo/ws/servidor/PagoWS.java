package modelo.ws.servidor;

/**
 * Clase que define la representacion de un pago.
 * 
 */
public class PagoWS {

	/** Clave participante emisor. Atributo */
	private String claveParticipanteEmisor; 
	
	/** Clave participante receptor. Atributo */
	private String claveParticipanteReceptor;
	
	/** Fecha. Atributo */
	private String fecha;
	
	/** Folio de la instruccion. Atributo. */
	private String folioInstruccion;
	
	/** Folio de la orden. Atributo. */
	private String folioOrden;
	
	/** Clave de rastreo. Atributo. */
	private String claveRastreo;

	/** Estado de Pago. Atributo. */
	private String estadoPago;
	
	/** Clave tipo Pago. Atributo. */
	private String claveTipoPago;
	
	/** Monto. Atributo. */
	private String monto;
	
	/** Url Cep. Atributo. */
	private String urlCep;

	/** Informacion Adicional. Atributo. */
	private String informacionAdicional;
	
	/** Folio Orden. Atributo. */
	private String devFolioOrden;
	
	/** Folio Instruccion. Atributo. */
	private String devFolioInstruccion;
	
	/** Estado Peticion paquete. Atributo. */
	private String estadoPeticionPaquete;
	
	/** Estado Peticion. Atributo. */
	private String estadoPeticion;
	
}
