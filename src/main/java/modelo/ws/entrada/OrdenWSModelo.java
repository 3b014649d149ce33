/*
 * JPA entity for the ordenws table, also a JAXB XML root, that carries one payment order exchanged
 * between modules. It holds the folios, operation date, direction, participant keys, tracking key,
 * payment type, two states, return folios, and the credit date and time. Dates and times are kept
 * as strings rather than temporal types, so whoever fills them sets their format, and any int
 * field that was never set reads as 0.
 */
package modelo.ws.entrada;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Datos de una orden que se intercambian con el Módulo Cliente/Servidor y con las
 * sucursales (folios, participantes, clave de rastreo y estado).
 */
@Entity
@Table(name="ordenws")
@XmlRootElement
public class OrdenWSModelo implements Serializable {

	/**
	 * Database identity key, separate from the order's folios; 0 until the row is inserted.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="ordenwsid")
	private int id;

	/**
	 * Paired with folioOrden; devFolioInstruccion and devFolioOrden hold the same pair for the
	 * order that a return refers to.
	 */
	private int folioInstruccion;

	private int folioOrden;

	/** Fecha de operación, con formato yyyy-MM-dd. */
	private String fecha;

	/**
	 * Primitive boolean, so it reads false when the setter was never called.
	 */
	private boolean entrada;

	private int claveParticipanteEmisor;

	/**
	 * The field and its accessors are spelled Recepto; JPA derives the column name from the field,
	 * so renaming it changes the mapped column.
	 */
	private int claveParticipanteRecepto;

	private String claveRastreo;

	/**
	 * An int here, whereas PagoWS carries claveTipoPago as a String, so values copied between them
	 * need converting.
	 */
	private int claveTipoPago;

	/** Estado de petición de la orden (0 correcto). */
	private int estadoId;

	/** Estado de la orden que se registra en la bitácora. */
	private int estadoBitacora;

	/** Folios de la orden original de una devolución. */
	private int devFolioInstruccion;

	/**
	 * Both dev folios read 0 unless they are set.
	 */
	private int devFolioOrden;

	/** Fecha y hora del abono de la orden. */
	private String fechaAbono;

	/**
	 * Kept as a string, like fechaAbono, so no time conversion happens when it is persisted.
	 */
	private String horaAbono;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getFolioInstruccion() {
		return folioInstruccion;
	}

	public void setFolioInstruccion(int folioInstruccion) {
		this.folioInstruccion = folioInstruccion;
	}

	public int getFolioOrden() {
		return folioOrden;
	}

	public void setFolioOrden(int folioOrden) {
		this.folioOrden = folioOrden;
	}

	public String getFecha() {
		return fecha;
	}

	public void setFecha(String fecha) {
		this.fecha = fecha;
	}

	public boolean isEntrada() {
		return entrada;
	}

	public void setEntrada(boolean entrada) {
		this.entrada = entrada;
	}

	public int getClaveParticipanteEmisor() {
		return claveParticipanteEmisor;
	}

	public void setClaveParticipanteEmisor(int claveParticipanteEmisor) {
		this.claveParticipanteEmisor = claveParticipanteEmisor;
	}

	public int getClaveParticipanteRecepto() {
		return claveParticipanteRecepto;
	}

	public void setClaveParticipanteRecepto(int claveParticipanteRecepto) {
		this.claveParticipanteRecepto = claveParticipanteRecepto;
	}

	public String getClaveRastreo() {
		return claveRastreo;
	}

	public void setClaveRastreo(String claveRastreo) {
		this.claveRastreo = claveRastreo;
	}

	public int getClaveTipoPago() {
		return claveTipoPago;
	}

	public void setClaveTipoPago(int claveTipoPago) {
		this.claveTipoPago = claveTipoPago;
	}

	public int getEstadoId() {
		return estadoId;
	}

	public void setEstadoId(int estadoId) {
		this.estadoId = estadoId;
	}

	public int getEstadoBitacora() {
		return estadoBitacora;
	}

	public void setEstadoBitacora(int estadoBitacora) {
		this.estadoBitacora = estadoBitacora;
	}

	public int getDevFolioInstruccion() {
		return devFolioInstruccion;
	}

	public void setDevFolioInstruccion(int devFolioInstruccion) {
		this.devFolioInstruccion = devFolioInstruccion;
	}

	public int getDevFolioOrden() {
		return devFolioOrden;
	}

	public void setDevFolioOrden(int devFolioOrden) {
		this.devFolioOrden = devFolioOrden;
	}

	public String getFechaAbono() {
		return fechaAbono;
	}

	public void setFechaAbono(String fechaAbono) {
		this.fechaAbono = fechaAbono;
	}

	public String getHoraAbono() {
		return horaAbono;
	}

	public void setHoraAbono(String horaAbono) {
		this.horaAbono = horaAbono;
	}

}
