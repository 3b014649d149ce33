/*
 * JPA entity for table catalogotelefonos that ties a phone number and a client number to one
 * branch. It holds no logic: the persistence layer reads and writes each field through its getter
 * and setter.
 */
package modelo.general;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Teléfono (usado como cuenta) de un cliente de una sucursal.
 */
@Entity
@Table(name="catalogotelefonos")
public class AdministraTelefonosModelo implements Serializable {

	/**
	 * Identity key catalogotelefonosid is filled in by the database on insert, so a new instance
	 * holds 0 until it is saved unless setId is called.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="catalogotelefonosid")
	private int id;

	private String telefono;

	private String numerocliente;

	/**
	 * Only the merge operation cascades to the branch; persist and remove on a phone entry leave
	 * the referenced SucursalModelo alone.
	 */
	@ManyToOne(cascade=CascadeType.MERGE)
	private SucursalModelo sucursal;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTelefono() {
		return telefono;
	}

	public void setTelefono(String telefono) {
		this.telefono = telefono;
	}

	public String getNumerocliente() {
		return numerocliente;
	}

	public void setNumerocliente(String numerocliente) {
		this.numerocliente = numerocliente;
	}

	public SucursalModelo getSucursal() {
		return sucursal;
	}

	public void setSucursal(SucursalModelo sucursal) {
		this.sucursal = sucursal;
	}
}
