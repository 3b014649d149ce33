/*
 * JPA entity for table cuentahabientesucursal, also bindable to XML. It links one
 * CuentahabienteModelo to a SucursalModelo and stores a free-form identificador and a unique
 * holder number. Both references cascade merge only, so the holder and the branch are expected to
 * exist or be merged along with this row.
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
import javax.persistence.OneToOne;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name="cuentahabientesucursal")
@XmlRootElement
public class CuentahabienteSucursalModelo implements Serializable {

	/**
	 * Generated by the database identity column on insert.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="cuentahabientesucursalid")
	private int id;
	
	 /**
	  * One-to-one from this side. Only merge cascades, so removing this link leaves the holder row
	  * untouched.
	  */
	 @OneToOne(cascade=CascadeType.MERGE)
	private CuentahabienteModelo cuentaHabiente;

	private String identificador;
	
	/**
	 * A duplicate holder number fails at insert under the unique constraint; null is allowed
	 * because no nullable=false is given.
	 */
	@Column(unique=true)
	private String numeroCuentahabiente;
	
	/**
	 * Many link rows may point to the same branch.
	 */
	@ManyToOne(cascade=CascadeType.MERGE)
	@PrimaryKeyJoinColumn
	private SucursalModelo sucursal;

	public String getNumeroCuentahabiente() {
		return numeroCuentahabiente;
	}

	public void setNumeroCuentahabiente(String numeroCuentahabiente) {
		this.numeroCuentahabiente = numeroCuentahabiente;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public CuentahabienteModelo getCuentaHabiente() {
		return cuentaHabiente;
	}

	public void setCuentaHabiente(CuentahabienteModelo cuentaHabiente) {
		this.cuentaHabiente = cuentaHabiente;
	}

	public String getIdentificador() {
		return identificador;
	}

	public void setIdentificador(String identificador) {
		this.identificador = identificador;
	}

	public SucursalModelo getSucursal() {
		return sucursal;
	}

	public void setSucursal(SucursalModelo sucursal) {
		this.sucursal = sucursal;
	}
}
