package modelo.ws.mensaje.entrada;

import java.util.List;

import modelo.ws.mensaje.FormatoPagoModelo;
import modelo.ws.mensaje.TipoFormatoModelo;
import modelo.ws.mensaje.TipoIndiceModelo;

/**
 * Objeto que define una estructura de acuse de obtencion de formatos tipo de pagos.
 * 
 */
public class ACUSEFORMATOSTIPOPAGOSWSModelo {

	/** Estado. Atributo. */
	protected int estado;
	
	/** Lista de formato de tipo de pago. Atributo. */
	protected List<FormatoPagoModelo> lFormatoTipoPago;

	/** Lista de indices. Atributo. */
	protected List<TipoIndiceModelo> lIndices;
	
	/** Lista de formatos de indice. Atributo. */
	protected List<TipoFormatoModelo> lIndicesFormatos;
	
	/**
	 * Recupera valor de estado.
	 * @return int estado.
	 */
	public int getEstado() {
		// Reads 0 while unset; the field is named estado here, not estadoPeticion as in the other
		// acuses.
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
	 * Recupera valor de lFormatoTipoPago.
	 * @return List<FormatoPagoModelo> lFormatoTipoPago.
	 */
	public List<FormatoPagoModelo> getlFormatoTipoPago() {
		// Returns the stored list, not a copy, or null when never set.
		return lFormatoTipoPago;
	}

	/**
	 * Coloca valor de lFormatoTipoPago.
	 * @param lFormatoTipoPago Atributo lFormatoTipoPago.
	 */
	public void setlFormatoTipoPago(List<FormatoPagoModelo> lFormatoTipoPago) {
		// Stores the reference given, with no null check or copy.
		this.lFormatoTipoPago = lFormatoTipoPago;
	}

	/**
	 * Recupera valor de lIndices.
	 * @return List<TipoIndiceModelo> lIndices.
	 */
	public List<TipoIndiceModelo> getlIndices() {
		// Shares like lFormatoTipoPago: null until set, and edits through the returned list change
		// this object.
		return lIndices;
	}

	/**
	 * Coloca valor de lIndices.
	 * @param lIndices Atributo lIndices.
	 */
	public void setlIndices(List<TipoIndiceModelo> lIndices) {
		this.lIndices = lIndices;
	}

	/**
	 * Recupera valor de lIndicesFormatos.
	 * @return List<TipoFormatoModelo> lIndicesFormatos.
	 */
	public List<TipoFormatoModelo> getlIndicesFormatos() {
		// lIndicesFormatos is kept apart from lIndices; nothing here ties their sizes or order
		// together.
		return lIndicesFormatos;
	}

	/**
	 * Coloca valor de lIndicesFormatos.
	 * @param lIndicesFormatos Atributo lIndicesFormatos.
	 */
	public void setlIndicesFormatos(List<TipoFormatoModelo> lIndicesFormatos) {
		this.lIndicesFormatos = lIndicesFormatos;
	}
	
}
