package modelo.ws.mensaje.entrada;

import java.util.List;

import modelo.general.CatalogoRolModelo;
import modelo.general.UsuarioModelo;

/**
 * Objeto que define una estructura de sincronizar usuario.
 * 
 */
public class SINCRONIZAUSUARIOWSModelo {

	/** Lista de usuarios. Atributo. */
	private List<UsuarioModelo> lUsuario;
	
	/** Lista de roles. Atributo. */
	private List<CatalogoRolModelo> lRol;

	/**
	 * Recupera valor de lUsuario.
	 * @return List<UsuarioModelo> lUsuario.
	 */
	public List<UsuarioModelo> getlUsuario() {
		// Returns the list itself, or null until setlUsuario is called.
		return lUsuario;
	}

	/**
	 * Coloca valor de lUsuario.
	 * @param lUsuario Atributo lUsuario.
	 */
	public void setlUsuario(List<UsuarioModelo> lUsuario) {
		// Keeps the caller's list; later changes to it show here.
		this.lUsuario = lUsuario;
	}

	/**
	 * Recupera valor de lRol.
	 * @return List<CatalogoRolModelo> lRol.
	 */
	public List<CatalogoRolModelo> getlRol() {
		// lRol is set apart from lUsuario; nothing here links roles to users.
		return lRol;
	}

	/**
	 * Coloca valor de lRol.
	 * @param lRol Atributo lRol.
	 */
	public void setlRol(List<CatalogoRolModelo> lRol) {
		this.lRol = lRol;
	}
	
	
}
