/*
 * JPA entity for table cliente with a generated key, an identifier string and a name, read and
 * written through plain getters and setters.
 */
package modelo.general;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name="cliente")
public class ClienteModelo implements Serializable {

	/**
	 * clienteId is assigned by the database identity column on insert. identificador is a separate
	 * text field with no uniqueness declared in this mapping.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="clienteid")
	private int clienteId;

	private String identificador;

	private String nombre;

	public int getClienteId() {
		return clienteId;
	}

	public void setClienteId(int clienteId) {
		this.clienteId = clienteId;
	}

	public String getIdentificador() {
		return identificador;
	}

	public void setIdentificador(String identificador) {
		this.identificador = identificador;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
}
