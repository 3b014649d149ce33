package modelo.ws.mensaje.entrada;

import java.util.List;

import modelo.ws.mensaje.TipoCatalogo;

/**
 * Objeto que define una estructura de acuse de tipo de catalogo.
 * 
 */
public class ACUSETIPOCATALOGOWSModelo {
	
	/** Lista de tipo de catalogo. Atributo. */
	private List<TipoCatalogo> lTipoCatalogo;

	/**
	 * Recupera valor de lTipoCatalogo.
	 * @return List<TipoCatalogo> lTipoCatalogo.
	 */
	public List<TipoCatalogo> getlTipoCatalogo() {
		// Returns the list itself, or null while unset.
		return lTipoCatalogo;
	}

	/**
	 * Coloca valor de lTipoCatalogo.
	 * @param lTipoCatalogo Atributo lTipoCatalogo.
	 */
	public void setlTipoCatalogo(List<TipoCatalogo> lTipoCatalogo) {
		// Stores the caller's list with no copy.
		this.lTipoCatalogo = lTipoCatalogo;
	}
	
}
