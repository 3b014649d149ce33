/*
 * JPA entity for table libreria that stores one jar path per row under a generated key. It only
 * keeps the path and loads nothing itself.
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
 * Librería (jar) cargada en el classpath; direccion es "/lib/&lt;jar&gt;".
 */
@Entity
@Table(name="libreria")
public class LibreriaModelo implements Serializable {

	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="libreriaid")
	private int libreriaId;

	/**
	 * The path is stored as given, with no check that it starts with /lib/ or that the file
	 * exists.
	 */
	private String direccion;

	public int getLibreriaId() {
		return libreriaId;
	}

	public void setLibreriaId(int libreriaId) {
		this.libreriaId = libreriaId;
	}

	public String getDireccion() {
		return direccion;
	}

	public void setDireccion(String direccion) {
		this.direccion = direccion;
	}
}
