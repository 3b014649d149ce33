/*
 * Persists, looks up and deletes telephone entities through Hibernate, with each call using its
 * own short-lived session and transaction that the finally block clears and closes.
 * crudTelefonosSucursal chooses between delete and save-or-update from an option code. The two
 * lookups filter by phone number, one of them also by client number, and return a single match.
 * eliminaTelefono removes every row with a given number using a bulk HQL delete. Hibernate errors
 * are written to the application error log and the logger instead of propagating.
 */
package dao;

import form.ErrorLogForm;

import hibernate.HibernateUtil;

import java.util.logging.Level;
import java.util.logging.Logger;

import modelo.general.AdministraTelefonosModelo;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Restrictions;

public class AdministraTelefonosDAO {

	/**
	 * Returns true only when the commit succeeds; opc 3 deletes, and any other value saves or
	 * updates, so opc 1 and opc 2 both reach saveOrUpdate.
	 */
	public boolean crudTelefonosSucursal(AdministraTelefonosModelo atm, int opc) {
		Session session       = HibernateUtil.getSessionHibernate().openSession();
		Transaction tx      = null;
		boolean res 		= false;
		try {
			tx    = session.beginTransaction();
			// opc 3 = eliminar
			if(opc == 3){
				session.delete(atm);
			}else{
				session.saveOrUpdate(atm);
			}
			tx.commit();
			res = true;
		} catch (HibernateException ex) {
			ErrorLogForm.insertaError(1, 2, 
					"Ocurrió al tratar de guardar un telefono en catalogotelefonos.",
					ex.getMessage(),
					CatalogoDAO.class,
					"crudTelefonosSucursal(AdministraTelefonosModelo atm, int opc)");
			// Undoes the partial work before the finally block closes the session; the return that
			// follows yields false.
			tx.rollback();
			Logger.getLogger(AdministraTelefonosDAO.class.getName()).log(Level.SEVERE, null, ex);
			return res; 
		}finally {
			session.clear();
			session.close();
		}
		return res;
	}

	/**
	 * uniqueResult returns null when nothing matches; if several rows share both phone and client
	 * number it throws a HibernateException, which is logged, and null is returned.
	 */
	public AdministraTelefonosModelo buscaTelefono(String numero, String numerocliente) {
		Session session      = HibernateUtil.getSessionHibernate().openSession();
		Transaction tx        = null;

		AdministraTelefonosModelo telefono;
		telefono = null;
		try {
			tx    = session.beginTransaction();
			telefono = (AdministraTelefonosModelo) session
					.createCriteria(AdministraTelefonosModelo.class)
					.add(Restrictions.eq("telefono", numero))
					.add(Restrictions.eq("numerocliente", numerocliente))
					.uniqueResult();
			tx.commit();
		} catch (HibernateException ex) {
			ErrorLogForm.insertaError(1, 1, 
					"Ocurrió al tratar de cargar el numero telefonico.",
					ex.getMessage(),
					AdministraTelefonosDAO.class,
					"buscaTelefono(String numero, String numerocliente)");
			Logger.getLogger(SucursalDAO.class.getName()).log(Level.SEVERE, null, ex);
			return telefono;
		} finally {
			session.clear();
			session.close();
		}
		return telefono;
	}

	/**
	 * Matches on phone number alone, so a number stored under two clients makes uniqueResult throw
	 * and the method return null.
	 */
	public AdministraTelefonosModelo buscaTelefonoCuenta(String numero) {
		Session session      = HibernateUtil.getSessionHibernate().openSession();
		Transaction tx        = null;

		AdministraTelefonosModelo telefono;
		telefono = null;
		try {
			tx    = session.beginTransaction();
			telefono = (AdministraTelefonosModelo) session
					.createCriteria(AdministraTelefonosModelo.class)
					.add(Restrictions.eq("telefono", numero))
					.uniqueResult();
			tx.commit();
		} catch (HibernateException ex) {
			ErrorLogForm.insertaError(1, 1, 
					"Ocurrió al tratar de cargar el numero telefonico.",
					ex.getMessage(),
					AdministraTelefonosDAO.class,
					"buscaTelefonoCuenta(String numero)");
			Logger.getLogger(SucursalDAO.class.getName()).log(Level.SEVERE, null, ex);
			return telefono;
		} finally {
			session.clear();
			session.close();
		}
		return telefono;
	} 

	public static void eliminaTelefono(String numero) {
		Session session      = HibernateUtil.getSessionHibernate().openSession();
		Transaction tx        = null;

		try {
			tx    = session.beginTransaction();

			// The bulk HQL delete removes all rows with this number in one statement without
			// loading them; zero matching rows is not an error.
			session.createQuery("DELETE FROM AdministraTelefonosModelo WHERE telefono = :telefono")
					.setString("telefono", numero).executeUpdate();

			tx.commit();
		} catch (HibernateException ex) {
			ErrorLogForm.insertaError(1, 1, 
					"Ocurrió un error al eliminar el numero telefonico.",
					ex.getMessage(),
					AdministraTelefonosDAO.class,
					"listaTelefono()");
			Logger.getLogger(SucursalDAO.class.getName()).log(Level.SEVERE, null, ex);
			return;
		} finally {
			session.clear();
			session.close();
		}
	}
}
