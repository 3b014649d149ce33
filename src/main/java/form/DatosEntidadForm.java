/*
 * Fetches the entity's data from a web service, maps it to the local model, encrypts its password
 * and saves it through the DAO, keeping the ID of any entity already stored. A static field caches
 * the stored entity with its password decrypted. A successful load clears that cache and asks
 * GeneralForm and the main window to reload. Other methods write the entity to an XML file or save
 * it directly in a Hibernate session.
 */
package form;

import dao.EntidadDAO;

import hibernate.HibernateUtil;

import java.io.File;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import jd.JFPrincipal;

import modelo.general.EntidadModeloNuevo;
import modelo.ws.mensaje.DatosConexionWS;
import modelo.ws.mensaje.Entidad;
import modelo.ws.mensaje.entrada.ACUSEDATOSENTIDADWSModelo;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;

import util.Seguridad;

import ws.cliente.EntidadWS;

import xml.map.DatosEntidadMap;

public class DatosEntidadForm {

	/**
	 * Cache filled lazily by getEntidad, holding the password in decrypted form.
	 */
	private static EntidadModeloNuevo entidad;
	
	public boolean cargaDatosEntidad(int numeroCLABE, String contrasena){
		EntidadWS ews = new EntidadWS();
		ACUSEDATOSENTIDADWSModelo acd = ews.datosEntidad(numeroCLABE, contrasena);		
		int estadoPeticion = acd.getEstadoPeticion();		
		// Any nonzero request state counts as failure; GeneralForm reports it and nothing is
		// saved.
		if(acd.getEstadoPeticion() != 0){
			GeneralForm.imprimeEstado(estadoPeticion);
			return false;
		}
		//Convierte Entidad webService a Entidad local		
		EntidadModeloNuevo e = convierteEntidad(acd.getEntidad());
		//Guarda datos
		EntidadDAO dao = new EntidadDAO();
		EntidadModeloNuevo entidadLocal = dao.getEntidad();
		// With an entity already stored, its ID replaces the one sent by the service; otherwise
		// the ID is set to 0.
		if(entidadLocal != null){//Existe una entidad registrada
			e.setEntidadID(entidadLocal.getEntidadID());
		}else{
			e.setEntidadID(0);
		}
		// The password is stored encrypted, and getEntidad decrypts it when it reloads the cache.
		e.setContrasena(Seguridad.encripta(e.getContrasena()));
		EntidadDAO daoCrud = new EntidadDAO();
		boolean res = daoCrud.crud(e);
		if(res){
			// The cache is cleared before the reloads, so the next getEntidad call reads the new
			// data from the DAO.
			EntidadModeloNuevo modelo = null;
			setEntidad(modelo);			
			GeneralForm.getEntidad();
			JFPrincipal.cargaDatosConexionSocketModeloLocal();
		}	
		return res;
	}


	//Convierte Entidad de WS a modelo local
	private EntidadModeloNuevo convierteEntidad(Entidad ent_ws){
		EntidadModeloNuevo em = new EntidadModeloNuevo();
		DatosConexionWS scws = ent_ws.getDatosConexionWS();
		em.setEntidadID(ent_ws.getEntidadID());		
		em.setNombreCorto(ent_ws.getNombreCorto());
		em.setNombre(ent_ws.getNombre());
		em.setRfc(ent_ws.getRfc());
		em.setTelefono(ent_ws.getTelefono());
		em.setCorreo(ent_ws.getCorreo());
		em.setContacto(ent_ws.getContacto());
		em.setFechaIngreso(ent_ws.getFechaIngreso());
		// Commission and balance start at zero and are not taken from the service; the connection
		// fields below come from the nested DatosConexionWS object.
		em.setComision(new BigDecimal(0));
		em.setSaldo(new BigDecimal(0));
		em.setNumero(ent_ws.getNumero());
		em.setEstatus(ent_ws.isEstatus());
		em.setNumeroDebito(ent_ws.getNumeroDebito());
		em.setDireccion(ent_ws.getDireccion());
		em.setContrasena(ent_ws.getContrasena());
		// Conexion WS
		ent_ws.getDatosConexionWS();
		em.setIp(scws.getIp());
		em.setPuerto(scws.getPuerto());		
		em.setNombreWS(scws.getNombreWS());
		em.setWsdl(scws.getWsdl());
		return em;
	}
	
	public void creaXML(EntidadModeloNuevo entidad){
		if(entidad==null) return;
		try {			
			// The entity is wrapped in a one-entry map under key 0 because DatosEntidadMap is the
			// marshalled root.
			HashMap<Integer, EntidadModeloNuevo> map = new HashMap<Integer, EntidadModeloNuevo>();
			map.put(0, entidad);
		    DatosEntidadMap oMap = new DatosEntidadMap();
		    oMap.setDatosEntidadMap(map);
		    JAXBContext jaxbContext = JAXBContext.newInstance( DatosEntidadMap.class ); 
		    Marshaller jaxbMarshaller = jaxbContext.createMarshaller(); 
		    jaxbMarshaller.setProperty( Marshaller.JAXB_FORMATTED_OUTPUT, true );
		    jaxbMarshaller.setProperty( Marshaller.JAXB_ENCODING, "ISO-8859-1" );
		    String url = defineURL();
		    jaxbMarshaller.marshal( oMap, new File(url) );
		    
		} catch (JAXBException ex) {
		    // Marshalling errors are only logged, so the caller gets no signal that the file was
		    // not written.
		    Logger.getLogger(DatosEntidadForm.class.getName()).log(Level.SEVERE, null, ex);
		}
		
	}
	/**
	 * Builds the path from the working directory, e.g. /home/app gives
	 * /home/app/src/resources/xml/datosentidad.xml.
	 */
	private static String defineURL(){
		File f = new File("");		
		String url = f.getAbsolutePath();
		url = url + "/src/resources/xml/"
				+ "datosentidad" + ".xml";
		return url;
	}
	
	/**
	 * When no entity is stored it returns null and leaves the cache empty, so the next call
	 * queries the DAO again.
	 */
	public static EntidadModeloNuevo getEntidad(){
		if(entidad==null){
			EntidadDAO dao = new EntidadDAO();
			entidad = dao.getEntidad();
			if(entidad == null) return null;
			String contrasena = entidad.getContrasena();
			contrasena = Seguridad.desencripta(contrasena);	
			entidad.setContrasena(contrasena);
		}
		return entidad;
	}

	public static void setEntidad(EntidadModeloNuevo entidad) {
		DatosEntidadForm.entidad = entidad;
	}

	//GUARDA ENTIDAD
	public synchronized boolean guardaEntidad(EntidadModeloNuevo e){
		// Each call opens its own session; synchronized serialises calls only on the same
		// instance.
		boolean res=false;
		Session session = HibernateUtil.getSessionHibernate().openSession();
		Transaction transaction=session.beginTransaction();
		try{
			session.saveOrUpdate(e);
			transaction.commit();
			res = true;
		}catch(HibernateException ex){
			// The failure is recorded in the database as error type 1 and level 1, and the
			// transaction is then rolled back.
			ErrorLogForm.insertaError(1,
					1,
					"Ocurrió un error al tratar de guardar una entidad.",
					ex.getMessage(),
					DatosEntidadForm.class,
					"guardaEntidad(EntidadModeloNuevo e)");
			transaction.rollback();  
			Logger.getLogger(DatosEntidadForm.class.getName()).log(Level.SEVERE, null, ex);
		}finally{
			// Clearing and closing in finally releases the session whether or not the save
			// succeeded.
			session.clear();
			session.close();
		}
		return res;
	}
}
