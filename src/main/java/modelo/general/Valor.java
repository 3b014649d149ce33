/*
 * JPA entity for the valor table that holds one text value, campo, under an identity-generated
 * key.
 */
package modelo.general;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Un campo (columna) de una fila de Resultado.
 */
@Entity
@Table(name="valor")
public class Valor implements Serializable {

	/**
	 * Assigned by the database on insert; 0 before that.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="valorid")
	private int valorId;

	private String campo;

	public int getValorId() {
		return valorId;
	}

	public void setValorId(int valorId) {
		this.valorId = valorId;
	}

	public String getCampo() {
		return campo;
	}

	public void setCampo(String campo) {
		this.campo = campo;
	}
}
