/*
 * Maintains the catalog tables, where each CatalogoModelo belongs to a TipoCatalogoModelo, through
 * a Hibernate session opened and closed per call. listaCatalogoModelo reads one type's entries
 * ordered by clave. guardaCatalogo and guardaTipoCatalogo merge an incoming list into the stored
 * entries by matching on clave, reusing stored rows so existing entries are updated instead of
 * duplicated, and stamp each entry with the current time. borraCatalogo deletes entries before
 * their types, either for all types or for one. Errors go to the error log and the logger and are
 * not rethrown.
 */
package dao;

import form.ErrorLogForm;

import hibernate.HibernateUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import modelo.general.CatalogoModelo;
import modelo.general.TipoCatalogoModelo;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class CatalogoDAO {

	/**
	 * Returns an empty list, not null, when the query fails, because the initial ArrayList is
	 * kept; DISTINCT_ROOT_ENTITY collapses repeated root entities in the result.
	 */
	public static List<CatalogoModelo> listaCatalogoModelo(int tipo){
		Session session      = HibernateUtil.getSessionHibernate().openSession();
		Transaction tx        = null;
		List<CatalogoModelo> lCatalogo = new ArrayList<CatalogoModelo>();
		try {
			tx    = session.beginTransaction();
			lCatalogo = session
					.createCriteria(CatalogoModelo.class)
					.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY)
					.add(Restrictions.eq("tipo.tipoCatalogoid", tipo))
					.addOrder(Order.asc("clave"))
					.list();
			tx.commit();
		} catch (HibernateException ex) {
			ErrorLogForm.insertaError(1, 2, 
					"Ocurrió un error al trata de guardar un catálogo.",
					ex.getMessage(),
					CatalogoDAO.class,
					"listaCatalogoModelo(int tipo)");
			Logger.getLogger(CatalogoDAO.class.getName()).log(Level.SEVERE, null, ex);
			return lCatalogo;
		} finally {
			session.clear();
			session.close();
		}
		return lCatalogo;
	}

	public static void borraCatalogo(){
		Session session      = HibernateUtil.getSessionHibernate().openSession();
		Transaction tx        = null;
		try {
			tx    = session.beginTransaction();
			// Entries are removed before types, so rows that refer to a type are gone before the
			// type row itself is deleted.
			session.createQuery("DELETE FROM CatalogoModelo").executeUpdate();
			session.createQuery("DELETE FROM TipoCatalogoModelo").executeUpdate();
			tx.commit();
		} catch (HibernateException ex) {
			ErrorLogForm.insertaError(1, 2, 
					"Ocurrió al tratar de borra el catalogo.",
					ex.getMessage(),
					CatalogoDAO.class,
					"borraCatalogo()");
			tx.rollback();
			Logger.getLogger(CatalogoDAO.class.getName()).log(Level.SEVERE, null, ex);
			return; 
		}finally {
			session.clear();
			session.close();
		}
	}

	public static void borraCatalogo(int tipoPago) {
		Session session      = HibernateUtil.getSessionHibernate().openSession();
		Transaction tx        = null;

		try {
			tx    = session.beginTransaction();
			// Same order as the no-argument version but limited to one type: first its entries,
			// then the type row whose id equals tipoPago.
			session.createQuery("DELETE FROM CatalogoModelo where tipo= " + tipoPago).executeUpdate();
			session.createQuery("DELETE FROM TipoCatalogoModelo where tipoCatalogoid =" + tipoPago).executeUpdate();
			tx.commit();
		} catch (HibernateException ex) {
			ErrorLogForm.insertaError(1, 2, 
					"Ocurrió al tratar de borra el catalogo.",
					ex.getMessage(),
					CatalogoDAO.class,
					"bborraCatalogo(int tipoPago)");
			tx.rollback();
			Logger.getLogger(CatalogoDAO.class.getName()).log(Level.SEVERE, null, ex);
			return; 
		}finally {
			session.clear();
			session.close();
		}
	}

	/**
	 * Every entry in lCatalogo is treated as sharing the first entry's type, since only that
	 * type's stored rows are read for matching.
	 */
	public static void guardaCatalogo(List<CatalogoModelo> lCatalogo){
		Session session      	= HibernateUtil.getSessionHibernate().openSession();
		Transaction tx        	= null;
		// Formatted once before the loop, so every entry saved in this call gets the identical
		// actualizacion string.
		DateFormat fechaHoraF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date             = new Date();
		String fechaHora      = fechaHoraF.format(date);
		try{
			if(!lCatalogo.isEmpty()){
				int tipo=lCatalogo.get(0).getTipo().getTipoCatalogoid();
				// Stored rows are read in a separate session that listaCatalogoModelo opens and
				// closes, before this session's transaction begins.
				List<CatalogoModelo> lCatalogoBase=listaCatalogoModelo(tipo);
				tx    = session.beginTransaction();			
				if(!lCatalogoBase.isEmpty()){
					for(CatalogoModelo cat_mcs: lCatalogo){
						boolean existe=false;
						int catalogoId = 0;
						for(CatalogoModelo cat_ms: lCatalogoBase){
							// On a match the stored catalogoId is copied onto the incoming entry,
							// so saveOrUpdate updates that row; for example, incoming clave 5
							// matching stored id 12 becomes an update of row 12, while an
							// unmatched clave keeps whatever id it arrived with.
							if(cat_ms.getClave() == cat_mcs.getClave()){
								catalogoId=cat_ms.getCatalogoId();
								existe=true;
								break;
							}	
						}
						if(existe){
							cat_mcs.setCatalogoId(catalogoId);
							cat_mcs.setActivo(true);
						}
						else{
							cat_mcs.setActivo(true);
						}	
						cat_mcs.setActualizacion(fechaHora);	
						session.saveOrUpdate(cat_mcs);
					}
				}else{
					// On a first load, entries are saved as received, without setting activo or
					// actualizacion.
					System.out.println("Cargando Catalogos por primera vez");
					for(CatalogoModelo c: lCatalogo){
						session.saveOrUpdate(c);
					}
				}
				tx.commit();
			}else{
				System.out.println("No hay catalogos para descargar");
			}	
		}catch (HibernateException ex) {
			ErrorLogForm.insertaError(1, 2, 
					"Ocurrió un error al trata de guardar un catálogo.",
					ex.getMessage(),
					CatalogoDAO.class,
					"guardaCatalogo(List<CatalogoModelo> lCatalogo)");
			tx.rollback();
			Logger.getLogger(CatalogoDAO.class.getName()).log(Level.SEVERE, null, ex);
			return; 
		}finally {
			session.clear();
			session.close();
		}
	}

	/**
	 * Works in one session: it saves the type, marks all of that type's stored entries inactive,
	 * then reactivates or inserts each incoming entry, so stored entries absent from lc_mcs end up
	 * inactive.
	 */
	public void guardaTipoCatalogo(TipoCatalogoModelo tc,List<CatalogoModelo> lc_mcs){
		Session session      	= HibernateUtil.getSessionHibernate().openSession();
		DateFormat fechaHoraF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date             = new Date();
		String fechaHora      = fechaHoraF.format(date);
		try{
			Transaction tx = session.beginTransaction();
			session.saveOrUpdate(tc);
			// The flush writes the type row before the bulk update and the criteria query filter
			// on its id.
			session.flush();
			Query query = session.createQuery("update CatalogoModelo as cat set activo = false where  cat.tipo.tipoCatalogoid = :tipoCatalogoId");
			query.setParameter("tipoCatalogoId", tc.getTipoCatalogoid());
			query.executeUpdate();
			List<CatalogoModelo> lc_bd=session
					.createCriteria(CatalogoModelo.class)
					.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY)
					.add(Restrictions.eq("tipo.tipoCatalogoid", tc.getTipoCatalogoid()))
					.addOrder(Order.asc("catalogoId"))
					.list();
			if(!lc_bd.isEmpty()){
				//Recorrer lista recibida (mcs)
				for(CatalogoModelo cat_mcs : lc_mcs){
					//Verificar si la cave existe en el catalogo existente (bd)
					boolean existe=false;
					CatalogoModelo cat_pro=null;
					// On a match the loaded stored entity is reused, so its id and type stay as
					// stored and only activo and the timestamp change.
					for(CatalogoModelo cat_db:lc_bd){
						if(cat_db.getClave()== cat_mcs.getClave()){
							existe=true;	
							cat_pro=cat_db;
							break;
						}	
					}
					if(!existe){
						cat_pro=cat_mcs;
						// A new entry takes its type from the first stored entry, which was
						// selected by tc's id.
						cat_pro.setTipo(lc_bd.get(0).getTipo());
					}
					cat_pro.setActivo(true);
					cat_pro.setActualizacion(fechaHora);	
					session.saveOrUpdate(cat_pro);
				}
			}
			else{
				System.out.println("Cargando Catalogos por primera vez: " + tc.getNombre() );
				for(CatalogoModelo c : lc_mcs){
					// On a first load, each entry is tied to tc, activated and stamped before it
					// is saved.
					c.setTipo(tc);
					c.setActivo(true);
					c.setActualizacion(fechaHora);
					session.saveOrUpdate(c);
				}
			}
			tx.commit();
		}catch(HibernateException ex){
			ErrorLogForm.insertaError(1, 2,
					"Ocurrió al tratar Guardar/Actualiza un tipo de catalogo.",
					ex.getMessage(),
					CatalogoDAO.class,
					"guardaTipoCatalogo(TipoCatalogoModelo tc)");
			Logger.getLogger(CatalogoDAO.class.getName()).log(Level.SEVERE, null, ex); 
		}finally {
			session.clear();
			session.close();
		}
	}

}
