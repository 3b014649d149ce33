package form;

import dao.FormatoDAO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;

import jd.JFPrincipal;

import modelo.general.FormatoPagoModelo;

import util.Util;

import ws.cliente.FormatosWS;
import ws.cliente.GeneralWS;

public class FormatoForm {
		
	/**
	 * Shared cache. Null or empty means it is not loaded.
	 */
	private static List<FormatoPagoModelo> lFormato=null;
	
	public static List<FormatoPagoModelo> getlFormato() {
		return lFormato;
	}
	/**
	 * Establece una lista de FormatoPagoModelo.
	 * @param lFormato Lista para establecer.
	 */
	public static void setlFormato(List<FormatoPagoModelo> lFormato) {
		FormatoForm.lFormato = lFormato;
	}

	/**
	 * Regresa una lista con todos los FormatoPagoModelo.
	 * Si no esta lista, la llena.
	 * @return Lista de todos los FormatoPagoModelo.
	 */
	public static List<FormatoPagoModelo> getFormato(){
		// An empty list counts as not loaded, so an empty table is queried again on every call.
		if(lFormato == null || lFormato.size() < 1){
			lFormato = getFormatos();
		}
		return lFormato;
	}
	private static void cargaFormatoXML(){
		if(lFormato == null || lFormato.size() < 1){
			lFormato = getFormatos();
		}
	}
	/**
	 * Busca en los FormatoPagoModelo cargados, segun el indicador de formato de pago.
	 * @param clave Clave del formato.
	 * @return FormatoPagoModelo. Null si no lo encuentra.
	 */
	public static FormatoPagoModelo buscaFormatoClave(int clave){
		getFormato();
		for(int i=0; i<lFormato.size(); i++){
			FormatoPagoModelo cm = lFormato.get(i);
			if(cm.getFormatopago() == clave){
				return cm;
			}
		}
		return null;
	}

	/**
	 * Busca en los FormatoPagoModelo cargados, segun el catalogoModelo de formato de pago.
	 * @param claveTipoPgo Clave del tipo de pago.
	 * @return Lista de FormatoPagoModelo. Vacia si no encuentra ninguno.
	 */
	public static List<FormatoPagoModelo> buscaFormatoTipoPago(int claveTipoPgo){
		getFormato();
		List<FormatoPagoModelo> lFormatosTipoPago = new ArrayList<FormatoPagoModelo>();
		for(int i=0; i<lFormato.size(); i++){
			FormatoPagoModelo cm = lFormato.get(i);
			// Every format must have a catalogoModelo; only its clave is compared.
			if(cm.getCatalogoModelo().getClave()==claveTipoPgo){
				lFormatosTipoPago.add(cm);
			}
		}
		return lFormatosTipoPago;
	}
	/**
	 * Busca en los Formato cargados, segun su descripcion.
	 * @param clave Descripcion del Formato a buscar.
	 * @return FormatoPagoModelo. Null si no lo encuentra.
	 */
	public static FormatoPagoModelo buscaFormatoDescripcion(Object clave){
		cargaFormatoXML();
		for(int i=0; i<lFormato.size(); i++){
			FormatoPagoModelo cm = lFormato.get(i);
			// String.equals is true only for another String, so clave must be the description
			// text, such as a combo's selected item.
			if(cm.getDescripcion().equals(clave)){
				return cm;
			}
		}
		return null;
	}
	
	
	public static void llenaComboFormato(JComboBox jcmx){
		cargaFormatoXML();
		llenaComboBox(jcmx, lFormato);
	}
	

	public static void reiniciaFormato(){
		// Fetches the formats from the web service and stores them, then reloads the cache from
		// the database so it matches the stored rows.
		FormatoDAO.guardaFormato(FormatosWS.getFormatoWS(GeneralForm.getEntidadWS()));	
		lFormato = listaFormatoModelo();
	}
	
	public static void main(String[] args) {
		buscaFormatoTipoPago(0);
	}
	
	public static List<FormatoPagoModelo> getFormatos(){
		List<FormatoPagoModelo> lCatalgo = null;
		lCatalgo = listaFormatoModelo();
		return lCatalgo;
	}
	
	//Llena combo
	public static void llenaComboBox(JComboBox jcmbx, List<FormatoPagoModelo> lCatalogo){
    	jcmbx.removeAllItems();
    	// The placeholder takes index 0, so combo index i maps to format i-1.
    	jcmbx.addItem(CPForm.inicioCombo());
	    	for(FormatoPagoModelo c : lCatalogo){
	    		jcmbx.addItem(c.getDescripcion());
	    	}
    }
	
	
	/**
	 * Devuelve la lista de todos los objetos FormatoPagoModelo.
	 * La obtiene de la base de datos.
	 * @return Lista FormatoPagoModelo.
	 */
	public static List<FormatoPagoModelo> listaFormatoModelo(){
		return FormatoDAO.listaFormatoModelo();
	}
			
	public static void cargaFormatos(){
		// Runs on a background thread and returns at once. detenProceso() is called on both the
		// failure path and the success path.
		Runnable runnable = new Runnable() {
			public void run(){
				JFPrincipal.imprimeProgreso("Validando conexión con el Modulo Cliente/Servidor.");
				if(!GeneralWS.isActivoServidor()){
					Util.mensaje("No existe conexión con el Modulo Cliente/Servidor, por lo cual no se cargaron los Formatos.", 1);	
					JFPrincipal.detenProceso();
					return;
				}
				String cadena = "Obteniendo Formato: ";
				JFPrincipal.imprimeProgreso(cadena+1);
				FormatoForm.reiniciaFormato();
				JFPrincipal.detenProceso();
			}
		};
		Thread thread = new Thread(runnable);
		thread.setName("Cargando Catálogos."); 
		thread.start();
	}


	/**
	  * Este metodo pasar los campos opcionales con tipo de informacion numerico a tipo de informacion cadena
	  * cuando esten vacios se coloca 0
	  * @return Regresa una listade Object con tipo de campo numrico
	  */
	public static List<Object> camposOpcionales(List<Object> informacion_adicional, List<FormatoPagoModelo> lista_formato){
		// The two lists are parallel by index, and informacion_adicional must be at least as long
		// as lista_formato. Only optional ('O') numeric ('n') fields that are blank become 0.
		for(int i = 0 ; i < lista_formato.size(); i++){
	 		FormatoPagoModelo formato = lista_formato.get(i);
			if(formato.getObliatorio()=='O' && formato.getTipo()=='n'){
				Object valor = informacion_adicional.get(i);
				if(valor == null || valor.equals("") || valor.toString().length()==0){
					// set() is supported on lists from extraeInfoAdicional (Arrays.asList); add()
					// and remove() are not.
					informacion_adicional.set(i, 0);
				}
			}
		}
		return informacion_adicional;
	}
		
  	/**
  	 * Metodo para extran la informacion de la cadena mandada por en listado de objectos
  	 * @param infoAdicional
  	 * @return Lista con Objectos
  	 */
  	public static List<Object> extraeInfoAdicional(String infoAdicional){
  		// Limit -1 keeps trailing empty fields: "a~~" gives ["a", "", ""], so the field count is
  		// the separator count plus one.
  		List<Object> infoAdicionalLista = Arrays.asList( (Object[]) infoAdicional.split("~",-1) );
		return infoAdicionalLista;
  	}
  	
  	public static String convierteACadena(List<Object> lobj){
		String cadena = "";
  		for(int i=0; i<lobj.size(); i++){
			Object object = lobj.get(i);
			cadena +=object;
			// i < size always holds, so "~" follows every element and the last one is removed
			// below. [a, 0, b] becomes "a~0~b", and a null element becomes "null".
			if(i<lobj.size()){
				cadena += "~";
			}
		}
  		//quita el ~ final
  		if(cadena.length() > 0){
  			cadena = cadena.substring(0, cadena.length()-1);
  		}
  		return cadena;
	}
	
}
