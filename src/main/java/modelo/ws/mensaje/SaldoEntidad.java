package modelo.ws.mensaje;

import java.math.BigDecimal;

/**
 * Objeto que define la estructura de los saldos de la entidad.
 * 
 */
public class SaldoEntidad {

	/** Saldo general. Atributo. */
	private BigDecimal saldoGeneral;
	
	/** Saldo por devolver. Atributo. */
	private BigDecimal saldoPorDevolver;
	
	/**
	 * Recupera valor de saldoGeneral.
	 * @return BigDecimal saldoGeneral.
	 */
	public BigDecimal getSaldoGeneral() {
		return saldoGeneral;
	}

	/**
	 * Recupera valor de saldoPorDevolver.
	 * @return BigDecimal saldoPorDevolver.
	 */
	public BigDecimal getSaldoPorDevolver() {
		return saldoPorDevolver;
	}

}
