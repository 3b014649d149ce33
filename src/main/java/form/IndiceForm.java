package form;

import hibernate.HibernateUtil;

import java.io.File;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import modelo.general.IndiceModelo;
import modelo.general.SucursalModelo;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Restrictions;

import xml.map.IndiceMap;

/**
 * Keeps each branch's folio index both in an XML file and in the database.
 */
public class IndiceForm {
	/**
	 * Lee el archivo xml que contiene los valores para generar las columnas que componen el folio 
	 * de las instrucciones. 
	 * @param sm SucursalModelo. 
	 * @return IndiceModelo valores para generar columnas que componen el folio de las instrucciones.
	*/
	public IndiceModelo leerIndiceXML(SucursalModelo sm) {
		// This empty model is returned if unmarshalling fails.
		IndiceModelo im = new IndiceModelo();
		String url = defineURLIndice(sm);
		// A missing file is first created with its counter at 0.
		if (!validaIndiceXML(url))
			creaIndiceXML(sm, 0);
		try {
			JAXBContext jaxbContext = JAXBContext.newInstance(IndiceMap.class);
			Unmarshaller jaxbUnmarshaller = jaxbContext.createUnmarshaller();
			IndiceMap indiceMap = (IndiceMap) jaxbUnmarshaller.unmarshal(new File(url));
			// Only the value from the last key survives. creaIndiceXML writes a single entry under
			// key 0, so that is the one read.
			for (Integer indiceId : indiceMap.getIndiceMap().keySet()) {
				im = (IndiceModelo) indiceMap.getIndiceMap().get(indiceId);
			}
		} catch (JAXBException ex) {
			Logger.getLogger(ClabeForm.class.getName()).log(Level.SEVERE, null, ex);
		}
		return im;
	}
	
	/**
	 * Crea archivo xml que contiene los valores para generar las columnas que componen el folio 
	 * de las instrucciones.
	 * @param s Sucursal en la que se crea el indices.
	 * @param contador entero inicio de contador para indice.     
	 */
	public static void creaIndiceXML(SucursalModelo s, int contador) {
		HashMap<Integer, IndiceModelo> map = new HashMap<>();
		IndiceModelo im = new IndiceModelo();
		im.setContador(contador);
		map.put(0, im);
		
		IndiceMap indiceMap = new IndiceMap();
		indiceMap.setIndiceMap(map);

		try {
			JAXBContext jaxbContext = JAXBContext.newInstance(IndiceMap.class);
			Marshaller jaxbMarshaller = jaxbContext.createMarshaller();
			jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
			jaxbMarshaller.setProperty(Marshaller.JAXB_ENCODING, "ISO-8859-1");
			// Overwrites any existing file for the branch.
			jaxbMarshaller.marshal(indiceMap, new File(defineURLIndice(s)));
		} catch (JAXBException ex) {
			Logger.getLogger(IndiceForm.class.getName()).log(Level.SEVERE, null, ex);
		}
	}
	
	/**
	 * Crea una cadena de texto que corresponde a la direccion en la que se creará el archivo xml.
	 * Esta dirección es "./src/resources/xml/indice/sucursalid-numeroclabe.xml"
	 * @param s Sucursal a la que pertenecera el archivo creado.
	 * @return String. 
	 */
	public static String defineURLIndice(SucursalModelo s) {
		// The path is relative to the working directory. Branch id 3 with CLABE "012" gives
		// ".../src/resources/xml/indice/3-012.xml".
		File f = new File("");
		String url = f.getAbsolutePath() + "/src/resources/xml/indice/" + s.getSucursalId() + "-"
				+ s.getNumeroClabe() + ".xml";
		return url;
	}
	
	/**
	 * Validación de la existencia del archivo xml.
	 * @param url Ruta del archivo a validar.
	 * @return true si los encontró y false si no.
	 */
	public boolean validaIndiceXML(String url) {
		File f = new File(url);
		return (f.exists());
	}
	
	/**
	 * Registro en DB del Indices.
	 * @param im IndiceModelo para registrar en DB.
	 * @return true si se guardó correctamente, false en caso contrario.
	 */
	public synchronized boolean guardaIndice(IndiceModelo im) {
		Session session = HibernateUtil.getSessionHibernate().openSession();
		Transaction transaction = session.beginTransaction();

		boolean res = false;

		try {
			session.saveOrUpdate(im);
			transaction.commit();
			res = true;
		} catch (HibernateException ex) {
			ErrorLogForm.insertaError(1, 2, "Ocurrió un error al tratar de guardar un indice.",
					ex.getMessage(), IndiceForm.class, "guardaIndice(IndiceModelo im)");
			transaction.rollback();
			Logger.getLogger(IndiceForm.class.getName()).log(Level.SEVERE, null, ex);
		} finally {
			session.clear();
			session.close();
		}
		return res;
	}
	
	/**
	 * Obtiene el indice de la sucursal especificada.
	 * @param s SucursalModelo corresponde al indicide buscado.
	 * @return IndiceModelo contiene el indice buscado.
	 */
	public IndiceModelo getIndice(SucursalModelo s) {
		// Returns null when the branch has no row. On any Hibernate error, including more than one
		// row, it returns an empty new model instead.
		Session session = HibernateUtil.getSessionHibernate().openSession();
		Transaction transaction = null;

		IndiceModelo im = new IndiceModelo();
		try {
			transaction = session.beginTransaction();

			im = (IndiceModelo) session.createCriteria(IndiceModelo.class)
					.add(Restrictions.eq("sucursal.sucursalId", s.getSucursalId())).uniqueResult();
			transaction.commit();
		} catch (HibernateException ex) {
			ErrorLogForm.insertaError(1, 2, "Ocurrió un error al tratar Obtener un indice.",
					ex.getMessage(), IndiceForm.class, "getIndice(SucursalModelo s)");
			Logger.getLogger(IndiceForm.class.getName()).log(Level.SEVERE, null, ex);
		} finally {
			session.clear();
			session.close();
		}

		return im;
	}
}
