/*
 * Holds the payroll part of an order in its own table: a generated key, the ordering and
 * beneficiary account holders, and one collection reference. Mapping uses field access because @Id
 * sits on a field, so field names, not getters, set the column names.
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
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Información adicional de una orden de pago de Nómina (tipo de pago 12).
 */
@Entity
@Table(name="nomina")
@XmlRootElement
public class NominaModelo implements Serializable {

	/**
	 * The database assigns this key on insert, so an unsaved instance still holds the int default
	 * 0.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="nominaid")
	private int nominaId;

	/**
	 * CascadeType.ALL carries persist, merge and remove over to the referenced account holder, so
	 * removing this row also removes that holder.
	 */
	@ManyToOne(cascade=CascadeType.ALL)
	private CuentahabienteModelo ordenante;

	@ManyToOne(cascade=CascadeType.ALL)
	private CuentahabienteModelo beneficiario;

	/**
	 * Stored as text, exactly as given.
	 */
	private String refCobranza1;

	public CuentahabienteModelo getOrdenante() {
		return ordenante;
	}

	public void setOrdenante(CuentahabienteModelo ordenante) {
		this.ordenante = ordenante;
	}

	public CuentahabienteModelo getBeneficiario() {
		return beneficiario;
	}

	public void setBeneficiario(CuentahabienteModelo beneficiario) {
		this.beneficiario = beneficiario;
	}

	public String getRefCobranza1() {
		return refCobranza1;
	}

	public void setRefCobranza1(String refCobranza1) {
		this.refCobranza1 = refCobranza1;
	}

}
