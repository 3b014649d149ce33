/*
 * JPA entity for table catalogo_saldo, also bindable to XML, describing one balance entry: name,
 * description, three boolean flags and a BigDecimal amount. Two of the flags carry database
 * defaults.
 */
package modelo.general;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name="catalogo_saldo")
@XmlRootElement
public class CatalogoSaldoModelo implements Serializable {

	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="catalogo_saldoid")
	private int saldoid;
	/**
	 * The fields from here to saldo have no annotations, so each maps to a column of the same
	 * name.
	 */
	private String nombre;
	private String descripcion;
	private boolean estatus;
	private boolean entrada;
	/**
	 * saldo is an object type, so it can be null, unlike the primitive flags, which are false
	 * until set.
	 */
	private BigDecimal saldo;
	
	/**
	 * The SQL default only applies to rows inserted without this column. A new object saved
	 * through JPA sends the Java value, false, unless setEditable(true) is called first.
	 */
	@Column(columnDefinition="boolean default true")
	private boolean editable;
	
	/**
	 * The same rule holds for transfer: a database default of true, but a Java default of false on
	 * every new instance.
	 */
	@Column(columnDefinition="boolean default true")
	private boolean transfer;
	
	public int getSaldoid() {
		return saldoid;
	}
	public void setSaldoid(int saldoid) {
		this.saldoid = saldoid;
	}
	public String getNombre() {
		return nombre;
	}
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
	public String getDescripcion() {
		return descripcion;
	}
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
	public boolean isEstatus() {
		return estatus;
	}
	public void setEstatus(boolean estatus) {
		this.estatus = estatus;
	}
	public boolean isEntrada() {
		return entrada;
	}
	public void setEntrada(boolean entrada) {
		this.entrada = entrada;
	}
	public BigDecimal getSaldo() {
		return saldo;
	}
	public void setSaldo(BigDecimal saldo) {
		this.saldo = saldo;
	}
	public boolean isEditable() {
		return editable;
	}
	public void setEditable(boolean editable) {
		this.editable = editable;
	}
	public boolean isTransfer() {
		return transfer;
	}
	public void setTransfer(boolean transfer) {
		this.transfer = transfer;
	}

}
