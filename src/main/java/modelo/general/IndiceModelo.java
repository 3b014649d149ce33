/*
 * JPA entity and JAXB root element for table indice that holds one counter per branch. The counter
 * is only read and written through getContador and setContador, so computing the next value is up
 * to the caller.
 */
package modelo.general;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Contador de una sucursal con el que se generan las columnas que componen el folio.
 */
@Entity
@Table(name="indice")
@XmlRootElement
public class IndiceModelo implements Serializable {

	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="indiceid")
	private int indiceId;

	/**
	 * Starts at 0 on a new instance. A caller reads it, works out the next value and writes it
	 * back; for example, it reads 41, sets 42 and saves.
	 */
	private int contador;

	/**
	 * One-to-one: each counter row belongs to a single branch, and merging the counter also merges
	 * that branch.
	 */
	@OneToOne(cascade=CascadeType.MERGE)
	private SucursalModelo sucursal;

	public int getContador() {
		return contador;
	}

	public void setContador(int contador) {
		this.contador = contador;
	}

	public SucursalModelo getSucursal() {
		return sucursal;
	}

	public void setSucursal(SucursalModelo sucursal) {
		this.sucursal = sucursal;
	}

}
