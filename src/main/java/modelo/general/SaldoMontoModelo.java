/*
 * Persists one exact BigDecimal amount paired with a balance type, with a key assigned by the
 * database.
 */
package modelo.general;

import java.io.Serializable;
import java.math.BigDecimal;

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
 * Monto de un tipo de saldo dentro de un registro de la bitácora de saldos.
 */
@Entity
@Table(name="saldomonto")
@XmlRootElement
public class SaldoMontoModelo implements Serializable {

	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="saldomontoid")
	private int saldoMontoId;

	/**
	 * BigDecimal keeps the amount exact.
	 */
	private BigDecimal monto;

	/**
	 * Merge-only cascade, so the balance type must already be persisted.
	 */
	@ManyToOne(cascade=CascadeType.MERGE)
	private CatalogoSaldoModelo tipoSaldo;

	public void setMonto(BigDecimal monto) {
		this.monto = monto;
	}

	public void setTipoSaldo(CatalogoSaldoModelo tipoSaldo) {
		this.tipoSaldo = tipoSaldo;
	}

}
