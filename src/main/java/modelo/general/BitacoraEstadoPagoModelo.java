/*
 * JPA entity for table bitacora_estado_pago, also bindable to XML. Each row records a PagoModelo
 * reaching a CatalogoModelo status, together with a UsuarioModelo and a date and time. The entry
 * stamps itself with the current moment when it is constructed, so a caller only needs to set the
 * three references before persisting.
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
@Table(name="bitacora_estado_pago")
@XmlRootElement
public class BitacoraEstadoPagoModelo implements Serializable {

	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="bitacoraestadopagoid")
	private int bitacoraEstadoPagoId;

	/**
	 * All three references cascade merge only, so a new, unsaved payment, status or user is not
	 * inserted by persisting this entry.
	 */
	@ManyToOne(cascade=CascadeType.MERGE)
	@PrimaryKeyJoinColumn
	private PagoModelo pago;

	@ManyToOne(cascade=CascadeType.MERGE)
	@PrimaryKeyJoinColumn
	private CatalogoModelo estado;

	/**
	 * Set to the construction moment; when JPA loads a row, the stored value overwrites it. Only
	 * the date part reaches the column.
	 */
	@Temporal(TemporalType.DATE)
	private Date fecha=new Date();

	/**
	 * A second, separate new Date() call; only its time-of-day part is stored.
	 */
	@Temporal(TemporalType.TIME)
	private Date hora=new Date();

	@ManyToOne(cascade=CascadeType.MERGE)
	@PrimaryKeyJoinColumn
	private UsuarioModelo usuario;
	
	public int getBitacoraEstadoPagoId() {
		return bitacoraEstadoPagoId;
	}

	public void setBitacoraEstadoPagoId(int bitacoraEstadoPagoId) {
		this.bitacoraEstadoPagoId = bitacoraEstadoPagoId;
	}

	public PagoModelo getPago() {
		return pago;
	}

	public void setPago(PagoModelo pago) {
		this.pago = pago;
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

	public UsuarioModelo getUsuario() {
		return usuario;
	}

	public void setUsuario(UsuarioModelo usuario) {
		this.usuario = usuario;
	}

}
