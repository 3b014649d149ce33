/*
 * Saves and looks up account-holder, index and branch account-holder records through Hibernate.
 * Each method opens its own session and transaction and closes the session in a finally block, so
 * calls share no session state and can be made in any order. The save methods report success as a
 * boolean. The lookups run Criteria queries ending in uniqueResult. Failures go both to the
 * application error log through ErrorLogForm.insertaError and to java.util.logging.
 */
package dao;

import form.ErrorLogForm;

import hibernate.HibernateUtil;

import java.util.logging.Level;
import java.util.logging.Logger;

import modelo.general.CuentahabienteModelo;
import modelo.general.CuentahabienteSucursalModelo;
import modelo.general.IndiceModelo;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Restrictions;

public class ClabeDAO {

	/**
	 * Inserts or updates ch in one transaction. Returns true only once the commit succeeds; on a
	 * HibernateException it rolls back and returns false.
	 */
	public boolean guardaCuenta(CuentahabienteModelo ch) {
		Session session      = HibernateUtil.getSessionHibernate().openSession();
		Transaction tx        = null;
		boolean res = false;
		try{
			tx = session.beginTransaction();
			session.saveOrUpdate(ch);
			tx.commit();
			res = true;
		}catch(HibernateException ex) {
			ErrorLogForm.insertaError(1, 2, 
					"Ocurrió al tratar de guardar una cuenta.",
					ex.getMessage(),
					CatalogoDAO.class,
					"guardaCuenta(CuentahabienteModelo ch)");
			tx.rollback();
			Logger.getLogger(ClabeDAO.class.getName()).log(Level.SEVERE, null, ex); 
		}finally {
			// Clearing detaches every entity the session loaded before it closes, and this runs on
			// success and failure alike.
			session.clear();
			session.close();
		}
		return res;
	}
	
	/**
	 * Follows the same insert-or-update, commit-or-rollback pattern as guardaCuenta, for an
	 * IndiceModelo.
	 */
	public boolean guardaIndice(IndiceModelo im) {
		Session session      = HibernateUtil.getSessionHibernate().openSession();
		Transaction tx        = null;
		boolean res = false;
		try{
			tx = session.beginTransaction();
			session.saveOrUpdate(im);
			tx.commit();
			res = true;
		}catch(HibernateException ex) {
			ErrorLogForm.insertaError(1, 2, 
					"Ocurrió al tratar de guardar una Indice.",
					ex.getMessage(),
					CatalogoDAO.class,
					"guardaIndice(IndiceModelo im)");
			tx.rollback();
			Logger.getLogger(ClabeDAO.class.getName()).log(Level.SEVERE, null, ex); 
		}finally {
			session.clear();
			session.close();
		}
		return res;
	}
	
	

	/**
	 * Follows the same insert-or-update, commit-or-rollback pattern as guardaCuenta, for a
	 * CuentahabienteSucursalModelo.
	 */
	public boolean guardaCuentahabienteSucursal(CuentahabienteSucursalModelo csm) {
		Session session      = HibernateUtil.getSessionHibernate().openSession();
		Transaction tx        = null;
		boolean res = false;
		try{
			tx = session.beginTransaction();
			session.saveOrUpdate(csm);
			tx.commit();
			res = true;
		}catch(HibernateException ex) {
			ErrorLogForm.insertaError(1, 2, 
					"Ocurrió al tratar de guardar una Cuentahabiente de sucursal.",
					ex.getMessage(),
					CatalogoDAO.class,
					"guardaCuentahabienteSucursal(CuentahabienteSucursalModelo csm)");
			tx.rollback();
			Logger.getLogger(ClabeDAO.class.getName()).log(Level.SEVERE, null, ex); 
		}finally {
			session.clear();
			session.close();
		}
		return res;
	}
	
	/**
	 * Uses the passed ch only for its persona id and replaces it with the single row matching both
	 * that id and tipoCuenta. With no match, uniqueResult yields null. With two matches it throws
	 * NonUniqueResultException, a HibernateException, so the catch below also returns null.
	 */
	public CuentahabienteModelo getClabe(CuentahabienteModelo ch,int tipoCuenta){
		Session session    = HibernateUtil.getSessionHibernate().openSession();
		Transaction tx    = null;
		try{
			tx = session.beginTransaction();
			ch=(CuentahabienteModelo)session
					.createCriteria(CuentahabienteModelo.class)
					.add(Restrictions.eq("persona.personaid", ch.getPersonaId()))
					.add(Restrictions.eq("cuenta.tipoCuenta", tipoCuenta))
					.uniqueResult();
			tx.commit();
		}catch (HibernateException ex) {
			ErrorLogForm.insertaError(1, 2,
					"Ocurrió al tratar de cargar cuentahabiente.",
					ex.getMessage(),
					CatalogoDAO.class,
					"guardaCuenta(CuentahabienteModelo ch)");
			// Nulling ch here keeps a failed lookup from handing back the caller's own input
			// object as if it had been found.
			ch = null;
			Logger.getLogger(ClabeDAO.class.getName()).log(Level.SEVERE, null, ex); 
		}finally {
			session.clear();
			session.close();
		}
		return ch;
	}
	
	/**
	 * Matches on the identificador property. cs stays null both when no row matches and when the
	 * query fails, so callers cannot tell those cases apart.
	 */
	public CuentahabienteSucursalModelo buscaCuentahabienteSucursal(String identificador){
		Session session    	= HibernateUtil.getSessionHibernate().openSession();
		Transaction tx    	= null;
		CuentahabienteSucursalModelo cs = null;
		try{
			tx = session.beginTransaction();
			cs = (CuentahabienteSucursalModelo)session
					.createCriteria(CuentahabienteSucursalModelo.class)
					.add(Restrictions.eq("identificador", identificador))
					.uniqueResult();
			tx.commit();
		}catch (HibernateException ex) {
			ErrorLogForm.insertaError(1, 2,
					"Ocurrió al tratar de cargar cuentahabiente.",
					ex.getMessage(),
					CatalogoDAO.class,
					"getCuentahabienteSucursal(String identificador)");
			Logger.getLogger(ClabeDAO.class.getName()).log(Level.SEVERE, null, ex); 
		}finally {
			session.clear();
			session.close();
		}
		return cs;
	}
	
	
	/**
	 * Works like buscaCuentahabienteSucursal, but compares the argument with numeroCuentahabiente
	 * instead of identificador.
	 */
	public CuentahabienteSucursalModelo buscaCuentahabienteSucursalxclb(String identificador){
		Session session    	= HibernateUtil.getSessionHibernate().openSession();
		Transaction tx    	= null;
		CuentahabienteSucursalModelo cs = null;
		try{
			tx = session.beginTransaction();
			cs = (CuentahabienteSucursalModelo)session
					.createCriteria(CuentahabienteSucursalModelo.class)
					.add(Restrictions.eq("numeroCuentahabiente", identificador))
					.uniqueResult();
			tx.commit();
		}catch (HibernateException ex) {
			ErrorLogForm.insertaError(1, 2,
					"Ocurrió al tratar de cargar cuentahabiente.",
					ex.getMessage(),
					CatalogoDAO.class,
					"getCuentahabienteSucursal(String identificador)");
			Logger.getLogger(ClabeDAO.class.getName()).log(Level.SEVERE, null, ex); 
		}finally {
			session.clear();
			session.close();
		}
		return cs;
	}
}
