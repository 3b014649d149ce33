/*
 * Persists a request definition: an int key, a name, two flags for storing and printing, and a
 * link to its request type.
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
 * Petición (clave + tipo de petición) y si se guarda en bitácora y/o se imprime en pantalla.
 */
@Entity
@Table(name="peticion")
public class PeticionModelo implements Serializable {

	/**
	 * Generated surrogate key, assigned by the database on insert.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="peticionid")
	private int peticionid;

	/**
	 * Business key set by the caller. It is separate from peticionid, and nothing in this class
	 * makes it unique.
	 */
	private int clave;

	private String nombre;

	/**
	 * Like imprime, this is a primitive boolean that defaults to false, so a new request is
	 * neither stored nor printed until the flag is set.
	 */
	private boolean guardar;

	private boolean imprime;

	/**
	 * Merge-only cascade: persisting does not carry over to the type, so the referenced type row
	 * must already exist.
	 */
	@ManyToOne(cascade=CascadeType.MERGE)
	private TipoPeticionModelo tipoPeticion;

	public int getPeticionid() {
		return peticionid;
	}

	public void setPeticionid(int peticionid) {
		this.peticionid = peticionid;
	}

	public int getClave() {
		return clave;
	}

	public void setClave(int clave) {
		this.clave = clave;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public boolean isGuardar() {
		return guardar;
	}

	public void setGuardar(boolean guardar) {
		this.guardar = guardar;
	}

	public boolean isImprime() {
		return imprime;
	}

	public void setImprime(boolean imprime) {
		this.imprime = imprime;
	}

	public TipoPeticionModelo getTipoPeticion() {
		return tipoPeticion;
	}

	public void setTipoPeticion(TipoPeticionModelo tipoPeticion) {
		this.tipoPeticion = tipoPeticion;
	}
}
