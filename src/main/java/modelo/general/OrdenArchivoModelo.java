/*
 * Carries one order as read from a CSV line, before any conversion. Every value, the amount
 * included, stays a raw String, so a cell that is not a valid number can still be held alongside
 * the others. It is neither a JPA entity nor Serializable, so it exists only in memory while a
 * file is processed.
 */
package modelo.general;

import java.util.List;

/**
 * Orden leída de un renglón del archivo CSV de órdenes, con el resultado de su
 * validación (estado y lEstado, una lista por columna).
 */
public class OrdenArchivoModelo {

	/**
	 * Ordering side: name, account number, RFC and participant key, all kept as text.
	 */
	private String nombreOrdenante;

	private String numeroCuentaOrdenante;

	private String rfcOrdenante;

	private String claveParticipanteOrdenante;

	/**
	 * Beneficiary side, with the same four text values as the ordering side.
	 */
	private String nombreBeneficiario;

	private String numeroCuentaBeneficiario;

	private String rfcBeneficiario;

	private String claveParticipanteBeneficiario;

	/**
	 * Nothing here parses the amount. A cell such as "1,000.50" is stored exactly as written,
	 * commas included.
	 */
	private String monto;

	/**
	 * Kept as plain text, so it is not checked against any format here.
	 */
	private String claveRastreo;

	private String concepto;

	private char topologia;

	/**
	 * A primitive boolean, so it reads false until setEstado is called.
	 */
	private boolean estado;

	/**
	 * Typed List<Object>, so entries can be of any type and readers must cast them. The field is
	 * null until a list is set.
	 */
	private List<Object> lEstado;

	public String getNombreOrdenante() {
		return nombreOrdenante;
	}

	public void setNombreOrdenante(String nombreOrdenante) {
		this.nombreOrdenante = nombreOrdenante;
	}

	public String getNumeroCuentaOrdenante() {
		return numeroCuentaOrdenante;
	}

	public void setNumeroCuentaOrdenante(String numeroCuentaOrdenante) {
		this.numeroCuentaOrdenante = numeroCuentaOrdenante;
	}

	public String getRfcOrdenante() {
		return rfcOrdenante;
	}

	public void setRfcOrdenante(String rfcOrdenante) {
		this.rfcOrdenante = rfcOrdenante;
	}

	public String getClaveParticipanteOrdenante() {
		return claveParticipanteOrdenante;
	}

	public void setClaveParticipanteOrdenante(String claveParticipanteOrdenante) {
		this.claveParticipanteOrdenante = claveParticipanteOrdenante;
	}

	public String getNombreBeneficiario() {
		return nombreBeneficiario;
	}

	public void setNombreBeneficiario(String nombreBeneficiario) {
		this.nombreBeneficiario = nombreBeneficiario;
	}

	public String getNumeroCuentaBeneficiario() {
		return numeroCuentaBeneficiario;
	}

	public void setNumeroCuentaBeneficiario(String numeroCuentaBeneficiario) {
		this.numeroCuentaBeneficiario = numeroCuentaBeneficiario;
	}

	public String getRfcBeneficiario() {
		return rfcBeneficiario;
	}

	public void setRfcBeneficiario(String rfcBeneficiario) {
		this.rfcBeneficiario = rfcBeneficiario;
	}

	public String getClaveParticipanteBeneficiario() {
		return claveParticipanteBeneficiario;
	}

	public void setClaveParticipanteBneneficiario(String claveParticipanteBeneficiario) {
		this.claveParticipanteBeneficiario = claveParticipanteBeneficiario;
	}

	public String getMonto() {
		return monto;
	}

	public void setMonto(String monto) {
		this.monto = monto;
	}

	public String getClaveRastreo() {
		return claveRastreo;
	}

	public void setClaveRastreo(String claveRastreo) {
		this.claveRastreo = claveRastreo;
	}

	public String getConcepto() {
		return concepto;
	}

	public void setConcepto(String concepto) {
		this.concepto = concepto;
	}

	public char getTopologia() {
		return topologia;
	}

	public void setTopologia(char topologia) {
		this.topologia = topologia;
	}

	public boolean isEstado() {
		return estado;
	}

	public void setEstado(boolean estado) {
		this.estado = estado;
	}

	public List<Object> getlEstado() {
		return lEstado;
	}

	public void setlEstado(List<Object> lEstado) {
		this.lEstado = lEstado;
	}

}
