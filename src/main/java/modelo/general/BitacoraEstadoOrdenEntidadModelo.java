/*
 * JPA entity for table bitacora_estado_ordenentidad, also bindable to XML through JAXB. Each row
 * is one log entry that ties an OrdenEntidadModelo to a CatalogoModelo status, with the moment
 * stored as separate date and time columns.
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
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name="bitacora_estado_ordenentidad")
@XmlRootElement
public class BitacoraEstadoOrdenEntidadModelo implements Serializable {

	/**
	 * Filled by the database identity column on insert, so it stays 0 on a new object until it is
	 * persisted.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="bitacoraestadoordenentidadid")
	private int bitacoraEstadoOrdenId;

	/**
	 * Persist, merge, refresh and detach cascade to the order, but remove does not, so deleting a
	 * log entry leaves its order in place; persisting an entry with a new order also inserts that
	 * order.
	 */
	@ManyToOne(cascade={CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH, CascadeType.DETACH})
	@PrimaryKeyJoinColumn
	private OrdenEntidadModelo ordenEntidad;

	/**
	 * Only merge cascades, so the status row is expected to exist already.
	 */
	@ManyToOne(cascade=CascadeType.MERGE)
	@PrimaryKeyJoinColumn
	private CatalogoModelo estado;

	/**
	 * There is no default here, unlike the payment log, so the caller must set both fields or the
	 * columns are stored null; DATE keeps only the calendar day of the Date.
	 */
	@Temporal(TemporalType.DATE)
	private Date fecha;

	/**
	 * TIME keeps only the time of day, so passing the same Date to both setters splits one instant
	 * across the two columns.
	 */
	@Temporal(TemporalType.TIME)
	private Date hora;

	public int getBitacoraEstadoOrdenId() {
		return bitacoraEstadoOrdenId;
	}

	public void setBitacoraEstadoOrdenId(int bitacoraEstadoOrdenId) {
		this.bitacoraEstadoOrdenId = bitacoraEstadoOrdenId;
	}

	public OrdenEntidadModelo getOrdenEntidad() {
		return ordenEntidad;
	}

	public void setOrdenEntidad(OrdenEntidadModelo ordenEntidad) {
		this.ordenEntidad = ordenEntidad;
	}

	public CatalogoModelo getEstado() {
		return estado;
	}

	public void setEstado(CatalogoModelo estado) {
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

}
