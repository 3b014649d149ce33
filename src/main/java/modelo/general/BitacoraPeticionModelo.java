/*
 * JPA entity for table bitacorapeticion in which each row logs one request. A row holds the
 * request, the module that handled it, the branch, a numeric status, the date and time in separate
 * DATE and TIME columns, and the header and body text. It is a plain holder: every field has a
 * getter and a setter, and the associations cascade merge only.
 */
package modelo.general;

import java.io.Serializable;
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

/**
 * Bitácora de las peticiones recibidas/enviadas (PeticionForm.guardaImprimePeticion).
 */
@Entity
@Table(name="bitacorapeticion")
public class BitacoraPeticionModelo implements Serializable {

	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="bitacorapeticionid")
	private int bitacoraPeticionId;

	/**
	 * Request, module and branch are many-to-one, so many log rows can share one of each. Merging
	 * a log row cascades to them; persisting or removing one does not.
	 */
	@ManyToOne(cascade=CascadeType.MERGE)
	private PeticionModelo peticion;

	@ManyToOne(cascade=CascadeType.MERGE)
	private ModuloModelo modulo;

	@ManyToOne(cascade=CascadeType.MERGE)
	private SucursalModelo sucursal;

	/**
	 * A plain int with no catalog link. The meaning of each status value is not fixed in this
	 * class.
	 */
	private int estado;

	/**
	 * The DATE column drops the time of day, and hora below keeps only the time, so one Date can
	 * be passed to both setters.
	 */
	@Temporal(TemporalType.DATE)
	private Date fecha;

	@Temporal(TemporalType.TIME)
	private Date hora;

	private String encabezado;

	/** PeticionForm lo limita a 3000 caracteres. */
	@Column(length=3000)
	private String cuerpo;

	public int getBitacoraPeticionId() {
		return bitacoraPeticionId;
	}

	public void setBitacoraPeticionId(int bitacoraPeticionId) {
		this.bitacoraPeticionId = bitacoraPeticionId;
	}

	public PeticionModelo getPeticion() {
		return peticion;
	}

	public void setPeticion(PeticionModelo peticion) {
		this.peticion = peticion;
	}

	public ModuloModelo getModulo() {
		return modulo;
	}

	public void setModulo(ModuloModelo modulo) {
		this.modulo = modulo;
	}

	public SucursalModelo getSucursal() {
		return sucursal;
	}

	public void setSucursal(SucursalModelo sucursal) {
		this.sucursal = sucursal;
	}

	public int getEstado() {
		return estado;
	}

	public void setEstado(int estado) {
		this.estado = estado;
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

	public String getEncabezado() {
		return encabezado;
	}

	public void setEncabezado(String encabezado) {
		this.encabezado = encabezado;
	}

	public String getCuerpo() {
		return cuerpo;
	}

	public void setCuerpo(String cuerpo) {
		this.cuerpo = cuerpo;
	}
}
