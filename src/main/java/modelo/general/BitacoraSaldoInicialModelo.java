/*
 * JPA entity and JAXB root element for table bitacorasaldoinicial that holds one opening balance
 * together with the day it applies to. The balance can be read and written; the date has only a
 * setter.
 */
package modelo.general;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Saldo inicial del día de operación que envía el Módulo Cliente/Servidor.
 */
@Entity
@Table(name="bitacorasaldoinicial")
@XmlRootElement
public class BitacoraSaldoInicialModelo implements Serializable {

	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="bitacorasaldoinicialid")
	private int bitacoraSaldoInicialId;

	/**
	 * BigDecimal keeps decimal amounts exact: for example, 0.10 plus 0.20 gives 0.30, not a binary
	 * approximation.
	 */
	private BigDecimal saldo;

	/**
	 * DATE keeps only the day, so any time of day in the Date passed to setFecha is dropped when
	 * the row is stored.
	 */
	@Temporal(TemporalType.DATE)
	private Date fecha;

	public BigDecimal getSaldo() {
		return saldo;
	}

	public void setSaldo(BigDecimal saldo) {
		this.saldo = saldo;
	}

	public void setFecha(Date fecha) {
		this.fecha = fecha;
	}

}
