/*
 * Keeps a static, lazily loaded list of index types read through FormatoDAO and serves lookups by
 * id or name and combo box filling from it. The list is loaded whenever it is null or empty.
 * reiniciaIndice pulls fresh indexes from the web service with the entity credentials, stores them
 * through the DAO and then rereads the list, and cargaIndices runs that refresh on a background
 * thread after checking that the server answers.
 */
package form;

import dao.FormatoDAO;

import java.util.List;

import javax.swing.JComboBox;

import jd.JFPrincipal;

import modelo.general.TipoIndiceModelo;

import util.Util;

import ws.cliente.GeneralWS;
import ws.cliente.IndicesWS;

/**
 *
 * Form para lista de tipo indices.
 * 
 */
public class IndiceFormatoForm {
	private static List<TipoIndiceModelo> lTipoIndice = null;

	/**
	 * @return the lTipoIndice
	 */
	public static List<TipoIndiceModelo> getlTipoIndice() {
		return lTipoIndice;
	}

	/**
	 * @param lTipoIndice
	 *            the lTipoIndice to set
	 */
	public static void setlTipoIndice(List<TipoIndiceModelo> lTipoIndice) {
		IndiceFormatoForm.lTipoIndice = lTipoIndice;
	}

	public static List<TipoIndiceModelo> getIndiceFormato() {
		// An empty result is not remembered as loaded, so an empty table is queried again on every
		// call.
		if ((lTipoIndice == null)|| lTipoIndice.size()<1)
			lTipoIndice = getIndices();

		return lTipoIndice;
	}
	
	private static void cargaFormatoXML() {
		if ((lTipoIndice == null) || lTipoIndice.size()<1)
			lTipoIndice = getIndices();
	}

	public static TipoIndiceModelo buscaFormatoClave(int clave) {
		getIndiceFormato();
		// Linear scan on the numeric id; null when no entry matches.
		for (int i = 0; i < lTipoIndice.size(); i++) {
			TipoIndiceModelo cm = lTipoIndice.get(i);

			if (cm.getTipoindiceid()==clave)
				return cm;
		}
		return null;
	}

	public static TipoIndiceModelo buscaFormatoDescripcion(Object clave) {
		cargaFormatoXML();
		for (int i = 0; i < lTipoIndice.size(); i++) {
			TipoIndiceModelo cm = lTipoIndice.get(i);

			// Matches by equals on the name, so the argument is normally the selected combo item;
			// a non-String argument never matches.
			if (cm.getNombre().equals(clave))
				return cm;
		}
		return null;
	}

	public static void llenaComboFormato(JComboBox jcmx) {
		cargaFormatoXML();
		llenaComboBox(jcmx, lTipoIndice);
	}

	public static void reiniciaIndice() {
		// Saves before rereading so the cache reflects the data just received.
		FormatoDAO.guardaIndices(IndicesWS.getIndicesWS(GeneralForm.getEntidadWS()));
		lTipoIndice = listaFormatoModelo();
	}

	public static void main(String[] args) {
		reiniciaIndice();
	}

	/**
	 * Obtiene la lista de tipos de indice.
	 */
	public static List<TipoIndiceModelo> getIndices() {
		// This local variable shadows the static field, so calling getIndices alone does not
		// update the cache.
		List<TipoIndiceModelo> lTipoIndice = null;
		lTipoIndice = listaFormatoModelo();
		return lTipoIndice;
	}

	/**
	 * Llena el comboBox con datos de un objeto.
	 * 
	 * @param jcmbx
	 *            JComboBox a llenar.
	 * @param lTipoIndice
	 *            Lista con datos con los que se llena el jcmbx.
	 */
	public static void llenaComboBox(JComboBox jcmbx, List<TipoIndiceModelo> lTipoIndice) {
		jcmbx.removeAllItems();
		// The placeholder comes first, so combo position i holds list entry i - 1.
		jcmbx.addItem(CPForm.inicioCombo());
		for (TipoIndiceModelo c : lTipoIndice)
			jcmbx.addItem(c.getNombre());
	}

	/**
	 * Lista de tipos de indice.
	 * 
	 * @return lista de tipos de indice.
	 */
	public static List<TipoIndiceModelo> listaFormatoModelo() {
		return FormatoDAO.listaIndiceModelo();
	}

	public static void cargaIndices() {

		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				JFPrincipal.imprimeProgreso("Validando conexión con el Modulo Cliente/Servidor.");
				boolean servidorUP = GeneralWS.isActivoServidor();
				// Both the failure path and the normal path call detenProceso, so the progress
				// display is always stopped.
				if (!servidorUP) {
					Util.mensaje("No existe conexión con el Modulo Cliente/Servidor, por lo cual no se cargaron los Indices.", 1);
					JFPrincipal.detenProceso();
					return ;

				}
				String cadena = "Obteniendo Indices: ";
				JFPrincipal.imprimeProgreso(cadena + 1);
				reiniciaIndice();
				JFPrincipal.detenProceso();
			}
		};

		Thread thread = new Thread(runnable);
		thread.setName("Cargando Indices.");
		thread.start();
	}
	
	
}
