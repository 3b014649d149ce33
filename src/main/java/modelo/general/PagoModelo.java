/*
 * Persists a payment as one flat row: folios, tracking key, operation date and time, direction,
 * priority, topology, amount, commission, CEP link, and the extra order data packed into one text
 * column. Participants, payment type, status, branch and balance type are merge-only references,
 * so those rows must exist before a payment is saved. Field access applies: getEstadoPago and
 * setEstadoPago work on the field estado, and the field name is what gives the column.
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
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Pago registrado directamente de la orden; la información adicional se guarda
 * como cadena separada por '~' (FormatoForm.convierteACadena).
 */
@Entity
@Table(name="pago")
@XmlRootElement
public class PagoModelo implements Serializable {

	/**
	 * The field id maps to column pagoid. Only a getter is declared, so the value comes from the
	 * database insert and reads 0 before it.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="pagoid")
	private int id;

	/**
	 * Both folios are plain ints, so the instruction and the order are identified by number, not
	 * by entity reference.
	 */
	private int folioInstruccion;

	private int folioOrden;

	private String claveRastreo;

	/**
	 * Only the date part is stored, and the time of day goes in hora.
	 */
	@Temporal(TemporalType.DATE)
	private Date fechaOperacion;

	@Temporal(TemporalType.TIME)
	private Date hora;

	private boolean entrada;

	/**
	 * A primitive int, so it reads 0 when unset.
	 */
	private int prioridad;

	private char topologia;

	/**
	 * BigDecimal keeps the amount exact, with no binary rounding.
	 */
	private BigDecimal monto;

	private BigDecimal comision;

	private String urlCep;

	/**
	 * columnDefinition "text" lifts the length limit a plain String column gets (Hibernate's
	 * default varchar length is 255), so a long '~'-joined string fits.
	 */
	@Column(columnDefinition="text")
	private String informacionAdicional;

	/**
	 * Both participants are merge-only catalog references.
	 */
	@ManyToOne(cascade=CascadeType.MERGE)
	private CatalogoModelo participanteOrdenante;

	@ManyToOne(cascade=CascadeType.MERGE)
	private CatalogoModelo participanteBeneficiario;

	@ManyToOne(cascade=CascadeType.MERGE)
	private CatalogoModelo tipoPago;

	/**
	 * Exposed through getEstadoPago and setEstadoPago, but the join column takes its name from the
	 * field estado.
	 */
	@ManyToOne(cascade=CascadeType.MERGE)
	private CatalogoModelo estado;

	@ManyToOne(cascade=CascadeType.MERGE)
	private SucursalModelo sucursal;

	/**
	 * Merge-only, so the balance type must already exist.
	 */
	@ManyToOne(cascade=CascadeType.MERGE)
	private CatalogoSaldoModelo saldo;

	public int getId() {
		return id;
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

	public String getClaveRastreo() {
		return claveRastreo;
	}

	public void setClaveRastreo(String claveRastreo) {
		this.claveRastreo = claveRastreo;
	}

	public Date getFechaOperacion() {
		return fechaOperacion;
	}

	public void setFechaOperacion(Date fechaOperacion) {
		this.fechaOperacion = fechaOperacion;
	}

	public Date getHora() {
		return hora;
	}

	public void setHora(Date hora) {
		this.hora = hora;
	}

	public boolean isEntrada() {
		return entrada;
	}

	public void setEntrada(boolean entrada) {
		this.entrada = entrada;
	}

	public int getPrioridad() {
		return prioridad;
	}

	public void setPrioridad(int prioridad) {
		this.prioridad = prioridad;
	}

	public char getTopologia() {
		return topologia;
	}

	public void setTopologia(char topologia) {
		this.topologia = topologia;
	}

	public BigDecimal getMonto() {
		return monto;
	}

	public void setMonto(BigDecimal monto) {
		this.monto = monto;
	}

	public void setComision(BigDecimal comision) {
		this.comision = comision;
	}

	public void setUrlCep(String urlCep) {
		this.urlCep = urlCep;
	}

	public String getInformacionAdicional() {
		return informacionAdicional;
	}

	public void setInformacionAdicional(String informacionAdicional) {
		this.informacionAdicional = informacionAdicional;
	}

	public CatalogoModelo getParticipanteOrdenante() {
		return participanteOrdenante;
	}

	public void setParticipanteOrdenante(CatalogoModelo participanteOrdenante) {
		this.participanteOrdenante = participanteOrdenante;
	}

	public CatalogoModelo getParticipanteBeneficiario() {
		return participanteBeneficiario;
	}

	public void setParticipanteBeneficiario(CatalogoModelo participanteBeneficiario) {
		this.participanteBeneficiario = participanteBeneficiario;
	}

	public CatalogoModelo getTipoPago() {
		return tipoPago;
	}

	public void setTipoPago(CatalogoModelo tipoPago) {
		this.tipoPago = tipoPago;
	}

	public CatalogoModelo getEstadoPago() {
		return estado;
	}

	public void setEstadoPago(CatalogoModelo estado) {
		this.estado = estado;
	}

	public SucursalModelo getSucursal() {
		return sucursal;
	}

	public void setSucursal(SucursalModelo sucursal) {
		this.sucursal = sucursal;
	}

	public CatalogoSaldoModelo getSaldo() {
		return saldo;
	}

	public void setSaldo(CatalogoSaldoModelo saldo) {
		this.saldo = saldo;
	}

}
