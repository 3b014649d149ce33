/*
 * JPA entity and JAXB root element for table bitacora_estado_orden that records one state change
 * of an order: the order, the state entry from the catalog, the user who made the change, and the
 * date and time. Every field has a setter, but only estado and hora have getters.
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
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Bitácora de los estados por los que pasa una orden.
 */
@Entity
@Table(name="bitacora_estado_orden")
@XmlRootElement
public class BitacoraEstadoOrdenModelo implements Serializable {

	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="bitacoraestadoordenid")
	private int bitacoraEstadoOrdenId;

	/**
	 * Order, state and user are many-to-one, so many log rows can point at the same order or user.
	 * Only a merge of the log entry propagates to them.
	 */
	@ManyToOne(cascade=CascadeType.MERGE)
	private OrdenModelo orden;

	@ManyToOne(cascade=CascadeType.MERGE)
	private CatalogoModelo estado;

	/**
	 * Date and time are separate columns. DATE keeps only the day part and TIME only the clock
	 * part, so both setters can receive the same Date and each column stores its own half.
	 */
	@Temporal(TemporalType.DATE)
	private Date fecha;

	@Temporal(TemporalType.TIME)
	private Date hora;

	@ManyToOne(cascade=CascadeType.MERGE)
	private UsuarioModelo usuario;

	public void setBitacoraEstadoOrdenId(int bitacoraEstadoOrdenId) {
		this.bitacoraEstadoOrdenId = bitacoraEstadoOrdenId;
	}

	public void setOrden(OrdenModelo orden) {
		this.orden = orden;
	}

	public CatalogoModelo getEstado() {
		return estado;
	}

	public void setEstado(CatalogoModelo estado) {
		this.estado = estado;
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

	public void setUsuario(UsuarioModelo usuario) {
		this.usuario = usuario;
	}

}
