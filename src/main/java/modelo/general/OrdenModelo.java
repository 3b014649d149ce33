/*
 * Persists a payment order: folio, tracking key, amounts, times, and links to a payment type, a
 * payment status and a branch. The payment-specific details live in four separate one-to-one rows
 * (return, third-to-third, participant-to-third, payroll), each with a full cascade. Saving or
 * removing the order therefore does the same to whichever of them are set. The class itself does
 * not tie which detail is filled to tipoPago. Field access applies, so underscored field names
 * such as m_EstadoPago shape the join column names.
 */
package modelo.general;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Orden de pago de una instrucción. La información adicional depende del tipo de
 * pago: devolución, tercero a tercero, participante a tercero o nómina.
 */
@Entity
@Table(name="orden")
@XmlRootElement
public class OrdenModelo implements Serializable {

	/**
	 * The database assigns this key on insert, and it reads 0 before that.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="ordenid")
	private int ordenId;

	/**
	 * Set by the caller through the setter. It is separate from the generated ordenId.
	 */
	private int folioOrden;

	private String claveRastreo;

	private String concepto;

	/**
	 * monto, iva and comision are separate exact BigDecimal values, and nothing in this class adds
	 * them together.
	 */
	private BigDecimal monto;

	private BigDecimal iva;

	private BigDecimal comision;

	/**
	 * Held as an int, so leading zeros are not kept: a reference written "0042" is stored as 42.
	 */
	private int referenciaNumerica;

	private String urlCep;

	/** Código detector de errores. */
	private String cde;

	/**
	 * Only the time of day is stored, and the caller sets it.
	 */
	@Temporal(TemporalType.TIME)
	private Date hora;

	/** Hora en que la base de datos registra la orden. */
	@Column(insertable=false, updatable=false, columnDefinition="time default current_time")
	@Temporal(TemporalType.TIME)
	private Date horaInsercion;

	/**
	 * Merge-only cascade: the payment type row must already exist when the order is persisted.
	 */
	@ManyToOne(cascade=CascadeType.MERGE)
	private CatalogoModelo tipoPago;

	/**
	 * Holds the payment status. Its cascade is merge-only, like tipoPago.
	 */
	@ManyToOne(cascade=CascadeType.MERGE)
	private CatalogoModelo m_EstadoPago;

	@ManyToOne(cascade=CascadeType.MERGE)
	private SucursalModelo sucursal;

	/**
	 * Full cascade: a detail object set here is inserted, merged and removed along with the order.
	 */
	@OneToOne(cascade=CascadeType.ALL)
	private DevolucionModelo p_devolucion;

	/**
	 * Full cascade, the same as p_devolucion.
	 */
	@OneToOne(cascade=CascadeType.ALL)
	private TerceroTerceroModelo p_terceroTercero;

	/**
	 * Full cascade, the same as p_devolucion.
	 */
	@OneToOne(cascade=CascadeType.ALL)
	private ParticipanteTerceroModelo p_participanteTercero;

	/**
	 * Full cascade, the same as p_devolucion.
	 */
	@OneToOne(cascade=CascadeType.ALL)
	private NominaModelo p_nomina;

	public int getOrdenId() {
		return ordenId;
	}

	public void setOrdenId(int ordenId) {
		this.ordenId = ordenId;
	}

	public int getFolioOrden() {
		return folioOrden;
	}

	public void setFolioOrden(int folioOrden) {
		this.folioOrden = folioOrden;
	}

	public String getClaveRastreo() {
		return claveRastreo;
	}

	public void setClaveRastreo(String claveRastreo) {
		this.claveRastreo = claveRastreo;
	}

	public String getConcepto() {
		return concepto;
	}

	public void setConcepto(String concepto) {
		this.concepto = concepto;
	}

	public BigDecimal getMonto() {
		return monto;
	}

	public void setMonto(BigDecimal monto) {
		this.monto = monto;
	}

	public BigDecimal getIva() {
		return iva;
	}

	public void setIva(BigDecimal iva) {
		this.iva = iva;
	}

	public BigDecimal getComision() {
		return comision;
	}

	public void setComision(BigDecimal comision) {
		this.comision = comision;
	}

	public int getReferenciaNumerica() {
		return referenciaNumerica;
	}

	public void setReferenciaNumerica(int referenciaNumerica) {
		this.referenciaNumerica = referenciaNumerica;
	}

	public String getUrlCep() {
		return urlCep;
	}

	public void setUrlCep(String urlCep) {
		this.urlCep = urlCep;
	}

	public String getCde() {
		return cde;
	}

	public void setCde(String cde) {
		this.cde = cde;
	}

	public Date getHora() {
		return hora;
	}

	public void setHora(Date hora) {
		this.hora = hora;
	}

	/**
	 * Has no setter. Because the column is neither insertable nor updatable, the database default
	 * current_time fills it and JPA never writes it. The value shows up only when the row is read
	 * back.
	 */
	public Date getHoraInsercion() {
		return horaInsercion;
	}

	public CatalogoModelo getTipoPago() {
		return tipoPago;
	}

	public void setTipoPago(CatalogoModelo tipoPago) {
		this.tipoPago = tipoPago;
	}

	public CatalogoModelo getM_EstadoPago() {
		return m_EstadoPago;
	}

	public void setM_EstadoPago(CatalogoModelo m_EstadoPago) {
		this.m_EstadoPago = m_EstadoPago;
	}

	public SucursalModelo getSucursal() {
		return sucursal;
	}

	public void setSucursal(SucursalModelo sucursal) {
		this.sucursal = sucursal;
	}

	public DevolucionModelo getP_devolucion() {
		return p_devolucion;
	}

	public void setP_devolucion(DevolucionModelo p_devolucion) {
		this.p_devolucion = p_devolucion;
	}

	public TerceroTerceroModelo getP_terceroTercero() {
		return p_terceroTercero;
	}

	public void setP_terceroTercero(TerceroTerceroModelo p_terceroTercero) {
		this.p_terceroTercero = p_terceroTercero;
	}

	public ParticipanteTerceroModelo getP_participanteTercero() {
		return p_participanteTercero;
	}

	public void setP_participanteTercero(ParticipanteTerceroModelo p_participanteTercero) {
		this.p_participanteTercero = p_participanteTercero;
	}

	public NominaModelo getP_nomina() {
		return p_nomina;
	}

	public void setP_nomina(NominaModelo p_nomina) {
		this.p_nomina = p_nomina;
	}

}
