/*
 * JPA entity for table bitacorasaldo, a dated and timed snapshot that owns a list of
 * SaldoMontoModelo rows. The list is fetched eagerly and every operation cascades to it, so the
 * snapshot and its amounts are saved, merged and deleted as one unit. The list is left out of XML
 * output.
 */
package modelo.general;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@Entity
@Table(name="bitacorasaldo")
@XmlRootElement
public class BitacoraSaldoModelo implements Serializable {

	/**
	 * Generated by the database identity column on insert, so it is 0 until the entity is
	 * persisted.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="bitcaorasaldoid")
	private int bitacoraSaldoId;

	@Temporal(TemporalType.DATE)
	private Date fecha;

	@Temporal(TemporalType.TIME)
	private Date hora;

	/**
	 * CascadeType.ALL means removing a snapshot also removes its amount rows. EAGER loads them on
	 * every fetch of the snapshot, even when only the date is needed.
	 */
	@OneToMany(cascade=CascadeType.ALL,fetch=FetchType.EAGER)
	@PrimaryKeyJoinColumn
	private List<SaldoMontoModelo> lSaldoMonto;

	public int getBitacoraSaldoId() {
		return bitacoraSaldoId;
	}

	public void setBitacoraSaldoId(int bitacoraSaldoId) {
		this.bitacoraSaldoId = bitacoraSaldoId;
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

	/**
	 * JAXB reads properties through public getters by default, so annotating the getter keeps the
	 * amount list out of the XML for this class.
	 */
	@XmlTransient
	public List<SaldoMontoModelo> getlSaldoMonto() {
		return lSaldoMonto;
	}

	public void setlSaldoMonto(List<SaldoMontoModelo> lSaldoMonto) {
		this.lSaldoMonto = lSaldoMonto;
	}

}
