/*
 * JPA entity for table cuenta, also bindable to XML. It holds an account number as text plus two
 * CatalogoModelo references, one for the account type and one for the participant, both cascading
 * merge only.
 */
package modelo.general;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "cuenta")
@XmlRootElement
public class CuentaModelo implements Serializable {

	/**
	 * Generated by the database identity column on insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "cuentaid")
	private int cuentaId;

	/**
	 * Kept as a String, so leading zeros and non-digit characters are preserved as entered.
	 */
	private String numero;

	/**
	 * Merge is the only operation that cascades, so a new catalog entry is not inserted when the
	 * account is persisted.
	 */
	@ManyToOne(cascade = CascadeType.MERGE)
	@PrimaryKeyJoinColumn
	private CatalogoModelo tipoCuenta;

	/**
	 * This is a second reference to the same catalog entity type, kept distinct from tipoCuenta by
	 * field name.
	 */
	@ManyToOne(cascade = CascadeType.MERGE)
	@PrimaryKeyJoinColumn
	private CatalogoModelo participante;

	@Override
	public void finalize() throws Throwable {
		super.finalize();
	}

	public int getCuentaId() {
		return cuentaId;
	}

	public void setCuentaId(int cuentaId) {
		this.cuentaId = cuentaId;
	}

	public CatalogoModelo getTipoCuenta() {
		return tipoCuenta;
	}

	public void setTipoCuenta(CatalogoModelo tipoCuenta) {
		this.tipoCuenta = tipoCuenta;
	}

	public String getNumero() {
		return numero;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	public CatalogoModelo getParticipante() {
		return participante;
	}

	public void setParticipante(CatalogoModelo participante) {
		this.participante = participante;
	}
}
