/*
 * JPA entity for a module user that links a nickname and password to a role, a person and a branch
 * through three many-to-one references. The key comes from an identity column. Saving a user can
 * write its person, but for the role and the branch it only merges.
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

/**
 * Usuario del módulo (tabla usuario: usuarioid, nickname, contrasenia,
 * catalogorol_rolid, persona_persona_id).
 */
@Entity
@Table(name="usuario")
public class UsuarioModelo implements Serializable {

	/**
	 * Zero until the database assigns the identity value on insert.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="usuarioid")
	private int usuarioId;

	private String nickname;

	/**
	 * Stored exactly as passed to the setter; nothing in this class transforms it.
	 */
	private String contrasenia;

	/**
	 * MERGE only: merging a user merges the role, but persisting a user does not persist a new
	 * role, so the role row is expected to exist already.
	 */
	@ManyToOne(cascade=CascadeType.MERGE)
	private CatalogoRolModelo catalogorol;

	// La persona se guarda/actualiza junto con el usuario (SincronizaUsuarioWS)
	@ManyToOne(cascade=CascadeType.ALL)
	private PersonaModelo persona;

	/**
	 * Same MERGE-only cascade as the role, so the branch row is expected to exist before a new
	 * user is persisted.
	 */
	@ManyToOne(cascade=CascadeType.MERGE)
	private SucursalModelo sucursal;

	public int getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(int usuarioId) {
		this.usuarioId = usuarioId;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getContrasenia() {
		return contrasenia;
	}

	public void setContrasenia(String contrasenia) {
		this.contrasenia = contrasenia;
	}

	public CatalogoRolModelo getCatalogorol() {
		return catalogorol;
	}

	public void setCatalogorol(CatalogoRolModelo catalogorol) {
		this.catalogorol = catalogorol;
	}

	public PersonaModelo getPersona() {
		return persona;
	}

	public void setPersona(PersonaModelo persona) {
		this.persona = persona;
	}

	public SucursalModelo getSucursal() {
		return sucursal;
	}

	public void setSucursal(SucursalModelo sucursal) {
		this.sucursal = sucursal;
	}
}
