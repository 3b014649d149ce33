package modelo.general;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Saldos de la entidad que envía el Módulo Cliente/Servidor (saldo general, saldo
 * por devolver y saldo total).
 */
@XmlRootElement
public class SaldosModelo implements Serializable {

	private BigDecimal saldoGeneral;

	private BigDecimal saldoPorDevolver;

	private BigDecimal saldoTotal;

	public BigDecimal getSaldoGeneral() {
		return saldoGeneral;
	}

	public void setSaldoGeneral(BigDecimal saldoGeneral) {
		this.saldoGeneral = saldoGeneral;
	}

	public BigDecimal getSaldoPorDevolver() {
		return saldoPorDevolver;
	}

	public void setSaldoPorDevolver(BigDecimal saldoPorDevolver) {
		this.saldoPorDevolver = saldoPorDevolver;
	}

	public BigDecimal getSaldoTotal() {
		return saldoTotal;
	}

	public void setSaldoTotal(BigDecimal saldoTotal) {
		this.saldoTotal = saldoTotal;
	}

}
