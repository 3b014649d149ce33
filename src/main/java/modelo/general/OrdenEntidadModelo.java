/*
 * Persists an order exchanged with another entity, with its date, time and amount, plus links to
 * catalog rows, account holders, a branch and a balance type. Cascades work two ways. Catalog,
 * branch and balance links cascade only merge, so those rows must already exist. The two account
 * holders cascade every operation, so they are created, merged and removed together with the
 * order. Field access applies, so column names come from the fields, and estadoAcuse is the only
 * field kept out of the table.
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
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Orden entre entidades (abonos de otra entidad y órdenes enviadas a otra entidad).
 */
@Entity
@Table(name="ordenentidad")
@XmlRootElement
public class OrdenEntidadModelo implements Serializable {

	/**
	 * The database assigns this key on insert, and it reads 0 while the order is unsaved.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="ordenentidadid")
	private int ordenEntidadId;

	private String identificador;

	private String concepto;

	/**
	 * BigDecimal keeps the amount exact: 0.10 plus 0.20 gives exactly 0.30 here, where a double
	 * would give 0.30000000000000004.
	 */
	private BigDecimal monto;

	/**
	 * A primitive boolean, so it reads false until it is set.
	 */
	private boolean entrada;

	@Temporal(TemporalType.DATE)
	private Date fecha;

	@Temporal(TemporalType.TIME)
	private Date hora;

	/**
	 * Merge-only cascade: persisting a new order does not persist a new catalog row, so the
	 * referenced status must already exist.
	 */
	@ManyToOne(cascade=CascadeType.MERGE)
	private CatalogoModelo estado;

	/**
	 * The default join column name is built from the field name causeDevolucion, so renaming the
	 * field changes the column it maps to.
	 */
	@ManyToOne(cascade=CascadeType.MERGE)
	private CatalogoModelo causeDevolucion;

	/**
	 * Merge-only, like the other catalog links. Both entity links point to catalog rows, not to
	 * account holders.
	 */
	@ManyToOne(cascade=CascadeType.MERGE)
	private CatalogoModelo entidadOrdenante;

	@ManyToOne(cascade=CascadeType.MERGE)
	private CatalogoModelo entidadBeneficiario;

	/**
	 * CascadeType.ALL: saving the order saves a new account holder, and removing the order removes
	 * that holder too.
	 */
	@ManyToOne(cascade=CascadeType.ALL)
	private CuentahabienteModelo cuentahabienteOrdenante;

	@ManyToOne(cascade=CascadeType.ALL)
	private CuentahabienteModelo cuentahabienteBeneficiario;

	/**
	 * Merge-only, so the branch must already be persisted.
	 */
	@ManyToOne(cascade=CascadeType.MERGE)
	private SucursalModelo sucursal;

	/**
	 * Balance type tied to the order. Its cascade is merge-only, like the catalog links.
	 */
	@ManyToOne(cascade=CascadeType.MERGE)
	private CatalogoSaldoModelo saldo;

	/** Estado de petición con que se responde la orden; no se guarda. */
	@Transient
	private int estadoAcuse;

	public int getOrdenEntidadId() {
		return ordenEntidadId;
	}

	public void setOrdenEntidadId(int ordenEntidadId) {
		this.ordenEntidadId = ordenEntidadId;
	}

	public String getIdentificador() {
		return identificador;
	}

	public void setIdentificador(String identificador) {
		this.identificador = identificador;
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

	public boolean isEntrada() {
		return entrada;
	}

	public void setEntrada(boolean entrada) {
		this.entrada = entrada;
	}

	public Date getFecha() {
		return fecha;
	}

	public void setFecha(Date fecha) {
		this.fecha = fecha;
	}

	public Date getHora() {
		return hora;
	}

	public void setHora(Date hora) {
		this.hora = hora;
	}

	public CatalogoModelo getEstado() {
		return estado;
	}

	public void setEstado(CatalogoModelo estado) {
		this.estado = estado;
	}

	public CatalogoModelo getCauseDevolucion() {
		return causeDevolucion;
	}

	public void setCauseDevolucion(CatalogoModelo causeDevolucion) {
		this.causeDevolucion = causeDevolucion;
	}

	public CatalogoModelo getEntidadOrdenante() {
		return entidadOrdenante;
	}

	public void setEntidadOrdenante(CatalogoModelo entidadOrdenante) {
		this.entidadOrdenante = entidadOrdenante;
	}

	public CatalogoModelo getEntidadBeneficiario() {
		return entidadBeneficiario;
	}

	public void setEntidadBeneficiario(CatalogoModelo entidadBeneficiario) {
		this.entidadBeneficiario = entidadBeneficiario;
	}

	public CuentahabienteModelo getCuentahabienteOrdenante() {
		return cuentahabienteOrdenante;
	}

	public void setCuentahabienteOrdenante(CuentahabienteModelo cuentahabienteOrdenante) {
		this.cuentahabienteOrdenante = cuentahabienteOrdenante;
	}

	public CuentahabienteModelo getCuentahabienteBeneficiario() {
		return cuentahabienteBeneficiario;
	}

	public void setCuentahabienteBeneficiario(CuentahabienteModelo cuentahabienteBeneficiario) {
		this.cuentahabienteBeneficiario = cuentahabienteBeneficiario;
	}

	public SucursalModelo getSucursal() {
		return sucursal;
	}

	public void setSucursal(SucursalModelo sucursal) {
		this.sucursal = sucursal;
	}

	public void setSaldo(CatalogoSaldoModelo saldo) {
		this.saldo = saldo;
	}

	public int getEstadoAcuse() {
		return estadoAcuse;
	}

	public void setEstadoAcuse(int estadoAcuse) {
		this.estadoAcuse = estadoAcuse;
	}

}
