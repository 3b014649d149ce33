/*
 * Tracks which local certificate record is in use through its uso flag, with one session and
 * transaction per call. guardaCertificadoLocal clears the flag on every row and saves the given
 * record in the same transaction, so the saved record is the only one that can keep uso set.
 * getCertificadoLocal returns the single flagged record.
 */
package dao;

import form.ErrorLogForm;

import hibernate.HibernateUtil;

import java.util.logging.Level;
import java.util.logging.Logger;

import modelo.general.CertificadosLocal;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Restrictions;

public class CertificadoLocalDAO {

	public boolean guardaCertificadoLocal(CertificadosLocal c) {
		Session session    = HibernateUtil.getSessionHibernate().openSession();
		Transaction tx    = null;
		boolean res  = false;
		try{
			tx = session.beginTransaction();
			// Clearing every flag and saving inside one transaction means a failure rolls back
			// both steps, leaving the previous flagged record as it was.
			Query query=session.createQuery("update CertificadosLocal c set c.uso = false where c.uso = true");
			query.executeUpdate();
			session.saveOrUpdate(c);
			tx.commit();
			res = true;
		}catch (HibernateException ex) {
			ErrorLogForm.insertaError(1, 2,
					"Ocurrió al tratar de guardar certificados.",
					ex.getMessage(),
					CatalogoDAO.class,
					"guardaCertificadoLocal(CertificadosLocal c)");
			tx.rollback();
			Logger.getLogger(ClabeDAO.class.getName()).log(Level.SEVERE, null, ex); 
		}finally {
			session.clear();
			session.close();
		}
		return res;
	}

	
	public CertificadosLocal getCertificadoLocal(){
		Session session    = HibernateUtil.getSessionHibernate().openSession();
		Transaction tx    = null;
		CertificadosLocal ch=null;
		try{
			tx = session.beginTransaction();
			// uniqueResult yields null when no row is flagged; with several flagged rows it
			// throws, and the method returns null after logging.
			ch=(CertificadosLocal)session
					.createCriteria(CertificadosLocal.class)
					.add(Restrictions.eq("uso", true))
					.uniqueResult();
			tx.commit();
		}catch (HibernateException ex) {
			ErrorLogForm.insertaError(1, 2,
					"Ocurrió al tratar de cargar los certificados.",
					ex.getMessage(),
					CatalogoDAO.class,
					"getCertificadoLocal()");
			Logger.getLogger(ClabeDAO.class.getName()).log(Level.SEVERE, null, ex); 
		}finally {
			session.clear();
			session.close();
		}
		return ch;
	}
}
