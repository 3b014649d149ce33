/*
 * JPA entity and JAXB root element for table catalogo: a generic catalog entry with a numeric key,
 * a description, an active flag, an update text and the catalog type it belongs to. Order states,
 * payment participants and payment types all point to this entity, so one table serves several
 * lists, told apart by tipo.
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
@Table(name="catalogo")
@XmlRootElement
public class CatalogoModelo implements Serializable {

	/**
	 * catalogoId is the generated surrogate key. clave is a separate business key with no unique
	 * constraint declared here, so it identifies an entry only together with its tipo.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="catalogoid")
	private int catalogoId;

	private int clave;

	private String descripcion;

	private boolean activo;

	private String actualizacion;

	/**
	 * Many entries share one TipoCatalogoModelo, and merging an entry also merges its type.
	 */
	@ManyToOne(cascade=CascadeType.MERGE)
	private TipoCatalogoModelo tipo;

	public int getCatalogoId() {
		return catalogoId;
	}

	public void setCatalogoId(int catalogoId) {
		this.catalogoId = catalogoId;
	}

	public int getClave() {
		return clave;
	}

	public void setClave(int clave) {
		this.clave = clave;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public boolean isActivo() {
		return activo;
	}

	public void setActivo(boolean activo) {
		this.activo = activo;
	}

	public String getActualizacion() {
		return actualizacion;
	}

	public void setActualizacion(String actualizacion) {
		this.actualizacion = actualizacion;
	}

	public TipoCatalogoModelo getTipo() {
		return tipo;
	}

	public void setTipo(TipoCatalogoModelo tipo) {
		this.tipo = tipo;
	}
}
