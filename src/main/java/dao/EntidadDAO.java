/*
 * Reads and writes the entity record kept in the local database, each call with its own Hibernate
 * session and transaction. getEntidad returns the first row found, or null when the table is empty
 * or the query fails. crud inserts or updates the given object and reports success as a boolean,
 * after logging any failure through ErrorLogForm and the standard logger.
 */
package dao;

import form.ErrorLogForm;

import hibernate.HibernateUtil;

import java.util.logging.Level;
import java.util.logging.Logger;

import modelo.general.EntidadModeloNuevo;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class EntidadDAO {

    /**
     * Obtiene la entidad registrada en la base de datos local (un solo registro).
     *
     * @return la entidad o null si no hay ninguna registrada.
     */
    public EntidadModeloNuevo getEntidad() {
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = null;
        EntidadModeloNuevo entidad = null;
        try {
            transaction = session.beginTransaction();
            // There is no ordering and only one row is fetched, so if several rows exist one of
            // them is returned without error instead of uniqueResult throwing.
            entidad = (EntidadModeloNuevo) session.createCriteria(EntidadModeloNuevo.class)
                    .setMaxResults(1)
                    .uniqueResult();
            transaction.commit();
        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 2,
                    "Ocurrió al tratar de cargar la entidad.",
                    ex.getMessage(),
                    EntidadDAO.class,
                    "getEntidad()");
            Logger.getLogger(EntidadDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        return entidad;
    }

    /**
     * Guarda o actualiza la entidad.
     *
     * @param e entidad a guardar.
     * @return true si se guardó correctamente.
     */
    public boolean crud(EntidadModeloNuevo e) {
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = null;
        boolean res = false;
        try {
            transaction = session.beginTransaction();
            // saveOrUpdate chooses between insert and update from the object's identifier state,
            // so one method serves both a new entity and one loaded earlier.
            session.saveOrUpdate(e);
            transaction.commit();
            res = true;
        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 1,
                    "Ocurrió al tratar de guardar la entidad.",
                    ex.getMessage(),
                    EntidadDAO.class,
                    "crud(EntidadModeloNuevo e)");
            // The rollback undoes the failed write before finally closes the session, and res
            // stays false so the caller sees the failure.
            transaction.rollback();
            Logger.getLogger(EntidadDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        return res;
    }
}
