/*
 * JPA entity for the tipoindice table, also marked @XmlRootElement so JAXB can marshal it as an
 * XML root element. The database generates its key, while tipoindice holds a separate number that
 * comes from outside.
 */
package modelo.general;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Tipo de índice de los formatos de pago. tipoindice es el identificador que le da
 * el Módulo Cliente/Servidor.
 */
@Entity
@Table(name="tipoindice")
@XmlRootElement
public class TipoIndiceModelo implements Serializable {

	/**
	 * Filled by the database's identity column on insert; until then it reads 0, the int default.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="tipoindiceid")
	private int tipoindiceid;

	/**
	 * Kept apart from the generated key, so the two numbers can differ for the same row.
	 */
	private int tipoindice;

	private String nombre;

	/**
	 * Primitive boolean, so it reads false until the setter is called.
	 */
	private boolean activo;

	public int getTipoindiceid() {
		return tipoindiceid;
	}

	public void setTipoindiceid(int tipoindiceid) {
		this.tipoindiceid = tipoindiceid;
	}

	public int getTipoindice() {
		return tipoindice;
	}

	public void setTipoindice(int tipoindice) {
		this.tipoindice = tipoindice;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public boolean isActivo() {
		return activo;
	}

	public void setActivo(boolean activo) {
		this.activo = activo;
	}

}
