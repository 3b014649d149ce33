/*
 * JPA entity for table cuentahabiente, a subclass of PersonaModelo. Its primary key column
 * personaid joins the parent entity's key, so each holder row shares its id with a person row. It
 * adds an rfc string, an active flag and one CuentaModelo.
 */
package modelo.general;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.ManyToOne;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name="cuentahabiente")
@PrimaryKeyJoinColumn(name="personaid")
@XmlRootElement
public class CuentahabienteModelo extends  PersonaModelo implements Serializable {

	private String rfc;

	/**
	 * Starts as true, so a new holder is active unless setEstado(false) is called. A loaded row
	 * replaces it with the stored value.
	 */
	private boolean estado=true;

	/**
	 * CascadeType.ALL means persisting a holder inserts a new account, and removing a holder also
	 * removes the account it references.
	 */
	@ManyToOne(cascade=CascadeType.ALL)
	private CuentaModelo cuenta;
	
	public CuentaModelo getCuenta() 
	{
		return cuenta;
	}
	
	public void setCuenta(CuentaModelo cuenta) 
	{	
		this.cuenta = cuenta;
	}

	@Override
	public void finalize() throws Throwable {
		super.finalize();
	}

	public String getRfc() {
		return rfc;
	}

	public void setRfc(String rfc) {
		this.rfc = rfc;
	}

	public boolean getEstado()
	{
		return estado;
	}

	public void setEstado(boolean estado)
	{
		this.estado = estado;
	}
}
