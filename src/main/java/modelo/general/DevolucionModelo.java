/*
 * JPA entity for table devolucion, also bindable to XML. It records one tracking-key string, a
 * CatalogoModelo cause and two integer folio numbers. The cause cascades merge only, so it is
 * expected to exist already.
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
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name="devolucion")
@XmlRootElement
public class DevolucionModelo implements Serializable {

	/**
	 * Generated by the database identity column on insert.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="catalogoid")
	private int devolucionId;

	/**
	 * No uniqueness is declared, so several rows may carry the same tracking key.
	 */
	private String claveRastreo;

	@ManyToOne(cascade=CascadeType.MERGE)
	private CatalogoModelo causaDevolucion;

	/**
	 * Primitive int, so an unset folio is stored as 0 rather than null.
	 */
	private int devFolioInstruccion;

	/**
	 * The same rule applies to this folio: 0 when it is never set.
	 */
	private int devFolioOrden;

	@Override
    public void finalize() throws Throwable
    {
	}

	public int getDevolucionId()
	{
		return devolucionId;
	}

	public void setDevolucionId(int devolucionId)
	{
		this.devolucionId = devolucionId;
	}

	public String getClaveRastreo()
	{
		return claveRastreo;
	}

	public void setClaveRastreo(String claveRastreo)
	{
		this.claveRastreo = claveRastreo;
	}

	public CatalogoModelo getCausaDevolucion()
	{
		return causaDevolucion;
	}

	public void setCausaDevolucion(CatalogoModelo causaDevolucion)
	{
		this.causaDevolucion = causaDevolucion;
	}

	public int getDevFolioInstruccion() {
		return devFolioInstruccion;
	}

	public void setDevFolioInstruccion(int devFolioInstruccion) {
		this.devFolioInstruccion = devFolioInstruccion;
	}

	public int getDevFolioOrden() {
		return devFolioOrden;
	}

	public void setDevFolioOrden(int devFolioOrden) {
		this.devFolioOrden = devFolioOrden;
	}

}
