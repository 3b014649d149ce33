/*
 * JPA entity for table cuentacliente, also bindable to XML. It links a required service-type
 * CatalogoModelo and a unique clabe string to a client id held as a plain int.
 */
package modelo.general;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name="cuentacliente")
@XmlRootElement
public class CuentaClienteModelo implements Serializable {

	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="cuenta_cliente_id")
	private int cuentaClienteId;

	/**
	 * nullable=false means the service type must be set before persisting. Only merge cascades, so
	 * the catalog row should already exist.
	 */
	@ManyToOne(cascade=CascadeType.MERGE)
	@JoinColumn(nullable=false)
	private CatalogoModelo tipoServicio;

	/**
	 * A second row with the same clabe is rejected at insert by the unique constraint, and a null
	 * value is rejected as well.
	 */
	@Column(unique=true,nullable=false)
	private String clabe;

	/**
	 * This is an int and not an entity reference, so no join or cascade happens. An unset value
	 * stores 0.
	 */
	@JoinColumn(name="cliente_id",nullable=false)
	private int clienteId;

	public int getCuentaClienteId() {
		return cuentaClienteId;
	}

	public void setCuentaClienteId(int cuentaClienteId) {
		this.cuentaClienteId = cuentaClienteId;
	}

	public CatalogoModelo getTipoServicio() {
		return tipoServicio;
	}

	public void setTipoServicio(CatalogoModelo tipoServicio) {
		this.tipoServicio = tipoServicio;
	}

	public int getClienteId() {
		return clienteId;
	}

	public void setClienteId(int clienteId) {
		this.clienteId = clienteId;
	}

	public String getClabe() {
		return clabe;
	}

	public void setClabe(String clabe) {
		this.clabe = clabe;
	}

}
