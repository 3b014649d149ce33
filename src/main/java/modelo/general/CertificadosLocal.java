/*
 * JPA entity with no @Table, so its table name comes from the entity name. It stores a pair of
 * certificate texts and one boolean flag, uso.
 */
package modelo.general;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;

@Entity
public class CertificadosLocal implements Serializable {

	/**
	 * Generated by the database identity column on insert.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="catalogo_saldoid")
	private int id;

	@Lob
	@Column(nullable=false)
	private String certificadoPrivado;

	/**
	 * Same large-text, not-null rule as the other certificate field.
	 */
	@Lob
	@Column(nullable=false)
	private String certificadoPublico;

	/**
	 * Primitive boolean, so it is false on any new instance until set.
	 */
	private boolean uso;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCertificadoPrivado() {
		return certificadoPrivado;
	}

	public void setCertificadoPrivado(String certificadoPrivado) {
		this.certificadoPrivado = certificadoPrivado;
	}

	public String getCertificadoPublico() {
		return certificadoPublico;
	}

	public void setCertificadoPublico(String certificadoPublico) {
		this.certificadoPublico = certificadoPublico;
	}

	public boolean isUso() {
		return uso;
	}

	public void setUso(boolean uso) {
		this.uso = uso;
	}

}
