package modelo.general;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Table;

import modelo.seguridad.PantallaModelo;

/**
 * Rol de usuario con las pantallas a las que da acceso (tabla catalogorol_pantalla).
 * Las pantallas se leen fuera de la sesión de Hibernate (SesionForm, JDRolPantalla), por eso EAGER.
 */
@Entity
@Table(name="catalogorol")
public class CatalogoRolModelo implements Serializable {

	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="rolid")
	private int rolId;

	private String descripcion;

	@ManyToMany(fetch=FetchType.EAGER)
	@JoinTable(name="catalogorol_pantalla",
			joinColumns=@JoinColumn(name="catalogorol_rolid"),
			inverseJoinColumns=@JoinColumn(name="pantalla_id"))
	private List<PantallaModelo> pantalla;

	public int getRolId() {
		return rolId;
	}

	public void setRolId(int rolId) {
		this.rolId = rolId;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public List<PantallaModelo> getPantalla() {
		return pantalla;
	}

	public void setPantalla(List<PantallaModelo> pantalla) {
		this.pantalla = pantalla;
	}
}
