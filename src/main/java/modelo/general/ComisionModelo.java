/*
 * JPA entity for table comision, also bindable to XML. Each row pairs a limit amount with a
 * commission amount, both held as BigDecimal.
 */
package modelo.general;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name="comision")
@XmlRootElement
public class ComisionModelo implements Serializable{

	/**
	 * Generated by the database identity column on insert.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="comisionid")
	private int comisionId;
	private BigDecimal montoLimite;
	private BigDecimal comision;
	
	public int getComisionId()
	{
		return comisionId;
	}
	public void setComisionId(int comisionId) {
		this.comisionId = comisionId;
	}
	public BigDecimal getMontoLimite()
	{
		return montoLimite;
	}
	public void setMontoLimite(BigDecimal montoLimite) {
		this.montoLimite = montoLimite;
	}
	public BigDecimal getComision() {
		return comision;
	}
	public void setComision(BigDecimal comision) {
		this.comision = comision;
	}
}
