/*
 * JPA entity for table claverastreoenviada, also bindable to XML. Each row stores one string
 * together with the day it was recorded.
 */
package modelo.general;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name="claverastreoenviada")
@XmlRootElement
public class ClaveRastreoEnviadaModelo implements Serializable{

	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="claverastreoenviadaid")
	private int claverastreoenviadaid;
	
	/**
	 * No unique constraint is declared, so the same value can be inserted more than once.
	 */
	private String claverastreo;
	
	/**
	 * DATE keeps only the calendar day, so two values recorded at different times on the same day
	 * store the same fecha.
	 */
	@Temporal(TemporalType.DATE)
	private Date fecha;

	/**
	 * Sets only the string and the date; the id stays 0 until the database assigns it on persist.
	 */
	public ClaveRastreoEnviadaModelo(String claverastreo, Date fecha)
	{
		this.claverastreo=claverastreo;
		this.fecha=fecha;
	}

	/**
	 * JPA and JAXB both need a no-argument constructor to build instances when loading or
	 * unmarshalling.
	 */
	public ClaveRastreoEnviadaModelo()
	{
	}

	
	public int getClaverastreoenviadaid() {
		return claverastreoenviadaid;
	}

	public void setClaverastreoenviadaid(int claverastreoenviadaid) {
		this.claverastreoenviadaid = claverastreoenviadaid;
	}

	public String getClaverastreo() {
		return claverastreo;
	}

	public void setClaverastreo(String claverastreo) {
		this.claverastreo = claverastreo;
	}

	public Date getFecha() {
		return fecha;
	}

	public void setFecha(Date fecha) {
		this.fecha = fecha;
	}

}
