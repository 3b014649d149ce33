package modelo.general;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Tipo de catálogo. El id lo asigna el MCS (clave del tipo, ver ParametrosNombre),
 * por eso no es generado: CatalogoForm.sincronizaCatalogo lo fija y CatalogoDAO hace saveOrUpdate.
 */
@Entity
@Table(name="tipocatalogo")
@XmlRootElement
public class TipoCatalogoModelo implements Serializable {

	@Id
	@Column(name="tipocatalogoid")
	private int tipoCatalogoid;

	private String nombre;

	public int getTipoCatalogoid() {
		return tipoCatalogoid;
	}

	public void setTipoCatalogoid(int tipoCatalogoid) {
		this.tipoCatalogoid = tipoCatalogoid;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
}
