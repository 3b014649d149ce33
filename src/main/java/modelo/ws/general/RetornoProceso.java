package modelo.ws.general;

/**
 * Objeto que define el retorno del proceso de un mensaje recibido.
 * 
 */
public class RetornoProceso {

	/** Estado. Atributo. */
	private int estado;
	
	/** Objeto de respuesta. Atributo. */
	private Object obj;

	/**
	 * Recupera valor de estado.
	 * @return int estado.
	 */
	public int getEstado() {
		return estado;
	}

	/**
	 * Coloca valor de estado.
	 * @param estado Atributo estado.
	 */
	public void setEstado(int estado) {
		this.estado = estado;
	}

	/**
	 * Recupera valor de obj.
	 * @return Object obj.
	 */
	public Object getObj() {
		return obj;
	}

	/**
	 * Coloca valor de obj.
	 * @param obj Atributo obj.
	 */
	public void setObj(Object obj) {
		this.obj = obj;
	}
	
}
