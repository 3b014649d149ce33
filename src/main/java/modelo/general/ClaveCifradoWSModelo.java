package modelo.general;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

/**
 * Clave de cifrado de sesión (AES) recibida del MCS en el mensaje 44.
 * claveSimetrica y vectorInicio se guardan en Base64, cifrados con la clave local;
 * key e iv son los bytes en claro y no se guardan.
 * fecha es solo fecha: ClaveCifradoDAO busca ultimo = true y fecha = hoy.
 */
@Entity
@Table(name="clavecifrado")
public class ClaveCifradoWSModelo implements Serializable {

	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="clavecifradoid")
	private int claveCifradoId;

	private String claveSimetrica;

	private String vectorInicio;

	@Temporal(TemporalType.DATE)
	private Date fecha;

	@Temporal(TemporalType.TIME)
	private Date hora;

	private boolean ultimo;

	@Transient
	private byte[] key;

	@Transient
	private byte[] iv;

	public int getClaveCifradoId() {
		return claveCifradoId;
	}

	public void setClaveCifradoId(int claveCifradoId) {
		this.claveCifradoId = claveCifradoId;
	}

	public String getClaveSimetrica() {
		return claveSimetrica;
	}

	public void setClaveSimetrica(String claveSimetrica) {
		this.claveSimetrica = claveSimetrica;
	}

	public String getVectorInicio() {
		return vectorInicio;
	}

	public void setVectorInicio(String vectorInicio) {
		this.vectorInicio = vectorInicio;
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

	public boolean isUltimo() {
		return ultimo;
	}

	public void setUltimo(boolean ultimo) {
		this.ultimo = ultimo;
	}

	public byte[] getKey() {
		return key;
	}

	public void setKey(byte[] key) {
		this.key = key;
	}

	public byte[] getIv() {
		return iv;
	}

	public void setIv(byte[] iv) {
		this.iv = iv;
	}
}
