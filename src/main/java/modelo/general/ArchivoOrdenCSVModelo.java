package modelo.general;

import java.util.List;

/**
 * Resultado de procesar un archivo CSV de órdenes: las órdenes leídas, o el estado
 * y la descripción del error cuando el archivo no se puede procesar.
 */
public class ArchivoOrdenCSVModelo {

	private int estado;

	private String descripcion;

	private List<OrdenArchivoModelo> lOrden;

	public void setEstado(int estado) {
		this.estado = estado;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public List<OrdenArchivoModelo> getlOrden() {
		return lOrden;
	}

	public void setlOrden(List<OrdenArchivoModelo> lOrden) {
		this.lOrden = lOrden;
	}

}
