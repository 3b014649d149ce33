package modelo.ws.mensaje;

import java.util.List;

/**
 * Objeto que define la estructura de un tipo de catalogo.
 * 
 */
public class TipoCatalogo {

	/** Clave. Atributo. */
	private int clave;
	
	/** Nombre. Atributo. */
	private String nombre;
	
	/** Lista de catalogos. Atributo. */
	private List<Catalogo> lCatalogo;
	
	/**
	 * Recupera valor de clave.
	 * @return int clave.
	 */
	public int getClave() {
		return clave;
	}

	/**
	 * Recupera valor de nombre.
	 * @return String nombre.
	 */
	public String getNombre() {
		return nombre;
	}

	/**
	 * Recupera valor de lCatalogo.
	 * @return List<Catalogo> lCatalogo.
	 */
	public List<Catalogo> getlCatalogo() {
		return lCatalogo;
	}

}
