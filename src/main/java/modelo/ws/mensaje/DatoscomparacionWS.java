package modelo.ws.mensaje;

import java.util.List;

/**
 * Objeto que define la estructura de acuse de los datos de comparacion.
 * 
 */
public class DatoscomparacionWS {

	/** Estado peticion. Atributo. */
	private int estadoPeticion;
	
	/** Lista de datos de comparacion. Atributo. */
	private List<DatosComparacion> lDatosComparacion;
	
	/**
	 * Recupera valor de estadoPeticion.
	 * @return int estadoPeticion.
	 */
	public int getEstadoPeticion() {
		return estadoPeticion;
	}

	/**
	 * Coloca valor de estadoPeticion.
	 * @param estadoPeticion Atributo estadoPeticion.
	 */
	public void setEstadoPeticion(int estadoPeticion) {
		this.estadoPeticion = estadoPeticion;
	}

	/**
	 * Recupera valor de lDatosComparacion.
	 * @return List<DatosComparacion> lDatosComparacion.
	 */
	public List<DatosComparacion> getlDatosComparacion() {
		return lDatosComparacion;
	}

}
