package form;

import dao.ErrorLogDAO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import modelo.log.ErrorLogModelo;
import modelo.log.NivelModelo;
import modelo.log.TipoErrorLogModelo;

public class ErrorLogForm {
	
	/**
	 * Forms para guardar errores en la base de datos.
	 */
	
	private static List<TipoErrorLogModelo> lTipoErrorLog;
	/**
	 * Both catalogs are read from the database once per process. Later changes to those tables are
	 * not seen.
	 */
	private static List<NivelModelo> lNivel;
	
	public ErrorLogForm() {
		
	}
	
	private static List<TipoErrorLogModelo> getlTipoErrorLog(){ 
		cargaTipoError();
		return lTipoErrorLog;
	}

	private static void cargaTipoError(){
		// Only null triggers a load; an empty list returned by the DAO stays cached.
		if(lTipoErrorLog == null){
			ErrorLogDAO dao = new ErrorLogDAO();
			lTipoErrorLog = dao.listaTipoErrorLog();			
		}		
	}
	
	private static void cargaNivel(){
		if(lNivel == null){
			ErrorLogDAO dao = new ErrorLogDAO();
			lNivel = dao.listaNivel();
		}
	}
	
	/**
	 * Returns null for an unknown ID. insertaError then saves the log with no type.
	 */
	private static TipoErrorLogModelo buscaTipoErrorLogID(int id){
		cargaTipoError();
		for(TipoErrorLogModelo te : lTipoErrorLog){
			if(te.getTipoErrorLogId() == id) 
				return te;
		}
		return null;
	}
	
	private static TipoErrorLogModelo buscaTipoErrorLogNombre(String nombre){
		cargaTipoError();
		for(TipoErrorLogModelo te : lTipoErrorLog){
			if(te.getNombre().equals(nombre))
				return te;
		}
		return null;		
	}
	
	private static NivelModelo buscaNivelId(int id){
		cargaNivel();
		for(NivelModelo n : lNivel){
			if(n.getLevelId()==id)
				return n;
		}
		return null;
	}
	
	
	/**
	 * Seeds the catalog: IDs 1–3 are database errors and 10–12 are Java errors. tipoErrorCatalogo
	 * in insertaError must be one of these IDs.
	 */
	public static void guardaTipoErrorLog(){	
		List<TipoErrorLogModelo> ltel = new ArrayList<TipoErrorLogModelo>();
		TipoErrorLogModelo tel = new TipoErrorLogModelo();		
		//MODULO ENTIDAD
		tel.setTipoErrorLogId(1);
		tel.setNombre("Error BD - Modulo Entidad");		
		ltel.add(tel);		
		//MODULO SUCURSAL
		tel = new TipoErrorLogModelo();
		tel.setTipoErrorLogId(2);
		tel.setNombre("Error BD - Modulo Sucursal");
		ltel.add(tel);		
		//BD RELACIONAL
		tel = new TipoErrorLogModelo();
		tel.setTipoErrorLogId(3);
		tel.setNombre("Error BD");
		ltel.add(tel);
		//JAVA WEB SERVICE
		tel = new TipoErrorLogModelo();
		tel.setTipoErrorLogId(10);
		tel.setNombre("Error Java - Web Service");
		ltel.add(tel);
		//JAVA VALIDACION
		tel = new TipoErrorLogModelo();
		tel.setTipoErrorLogId(11);
		tel.setNombre("Error Java - Validación");
		ltel.add(tel);
		//JAVA
		tel = new TipoErrorLogModelo();
		tel.setTipoErrorLogId(12);
		tel.setNombre("Error Java");
		ltel.add(tel);
				
		ErrorLogDAO dao = new ErrorLogDAO();
		dao.insertaTipoErrorLog(ltel);
	}
	
	/**
	 * Levels run from 1 (BAJO) to 3 (ALTO); nivelid in insertaError expects one of these.
	 */
	public static void guardaNivel(){
		List<NivelModelo> lNivel = new ArrayList<NivelModelo>();
		NivelModelo nivel = new NivelModelo(); 
		nivel.setLevelId(1);
		nivel.setNombre("BAJO");
		lNivel.add(nivel);
		
		nivel = new NivelModelo(); 
		nivel.setLevelId(2);
		nivel.setNombre("MEDIO");
		lNivel.add(nivel);
		
		nivel = new NivelModelo(); 
		nivel.setLevelId(3);
		nivel.setNombre("ALTO");
		lNivel.add(nivel);
		
		ErrorLogDAO dao = new ErrorLogDAO();
		dao.insertaNivel(lNivel);		
	}
	
	/**
	 * Busca y asigna los valores para guardar el error de la clase a guardar.
	 * @param tipoErrorCatalogo Id del tipo de error (ver guardaTipoErrorLog).
	 * @param nivelid  Id del nivel del error (ver guardaNivel).
	 * @param nombreError Nombre o titulo breve del error.
	 * @param descripcion Descripcion o mensaje del error.
	 * @param clase Clase donde ocurre el error.
	 * @param nombreMetodo Nombre del metodo donde ocurre el error.
	 */
	public static void insertaError(int tipoErrorCatalogo, int nivelid,
			String nombreError, String descripcion, Class clase, String nombreMetodo){
		
		// Unknown IDs do not stop the insert; the log is stored with a null type or level.
		TipoErrorLogModelo tcel = buscaTipoErrorLogID(tipoErrorCatalogo);
		NivelModelo nivel = buscaNivelId(nivelid);
		//ERROR LOG
		ErrorLogModelo elog = new ErrorLogModelo();
		elog.setNombre(nombreError);
		elog.setDescripcion(descripcion);
		elog.setTipoError(tcel);
		elog.setNivel(nivel);
		// clase must not be null.
		elog.setNombreClase(clase.getName());
		elog.setNombreMetodo(nombreMetodo);	
		Date fecha = new Date();
		// The same Date is used for both fields, so date and time always describe one instant.
		elog.setFecha(fecha);
		elog.setHora(fecha);
		ErrorLogDAO dao = new ErrorLogDAO();
		dao.insertaErrorLog(elog);
	}
	
	/**
	 * Fills both catalogs; run it once before insertaError is used.
	 */
	public static void main(String[] args) {
		new ErrorLogForm();
		guardaTipoErrorLog();
		guardaNivel();
	}
	
}
