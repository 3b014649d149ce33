/*
 * Saves, deletes and lists LibreriaModelo rows through one Hibernate session and transaction,
 * which each instance opens as soon as it is created. Every public method ends by committing that
 * transaction or by rolling it back, and closes the session in finally, so one instance serves a
 * single call and the next call needs a new LibreriaDAO. The write methods return false after
 * logging through ErrorLogForm and rolling back a still-active transaction.
 */
package dao;

import form.ErrorLogForm;

import hibernate.HibernateUtil;

import java.util.List;

import modelo.general.LibreriaModelo;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Order;

public class LibreriaDAO {

    /**
     * Field initializers run in order, so the transaction below begins on this session at
     * construction.
     */
    private final Session session = HibernateUtil.getSessionHibernate().openSession();
    private final Transaction transaction = session.beginTransaction();

    /**
     * Saves or updates each library and commits them together; any exception rolls back the whole
     * batch and returns false, while an empty list just commits and returns true.
     */
    public boolean crudLista(List<LibreriaModelo> lLibreria) {
        try {
            for (LibreriaModelo libreriaModelo : lLibreria) {
                session.saveOrUpdate(libreriaModelo);
            }
            transaction.commit();

        } catch (Exception e) {
            ErrorLogForm.insertaError(1, 2, "Ocurrió al tratar de CURD librerias.", e.getMessage(), LibreriaDAO.class, "crud(List<LibreriaModelo> lLibreria)");
            if (transaction.isActive()) {
                transaction.rollback();
            }
            return false;
        } finally {
            session.clear();
            session.close();
        }
        return true;
    }

    public boolean crud(LibreriaModelo lib) {

        try {
            session.saveOrUpdate(lib);
            transaction.commit();
        } catch (Exception e) {
            ErrorLogForm.insertaError(1, 2, "Ocurrió al tratar de insertar o actualizar una libreria..", e.getMessage(), LibreriaDAO.class, "crud(LibreriaModelo lib)");
            if (transaction.isActive()) {
                transaction.rollback();
            }
            return false;
        } finally {
            session.clear();
            session.close();
        }
        return true;
    }

    public boolean delete(LibreriaModelo lib) {
        try {
            session.delete(lib);
            transaction.commit();
        } catch (Exception e) {
            ErrorLogForm.insertaError(1, 2, "Ocurrió al tratar de eliminar una libreria..", e.getMessage(), LibreriaDAO.class, "crud(LibreriaModelo lib)");
            if (transaction.isActive()) {
                transaction.rollback();
            }
            return false;
        } finally {
            session.clear();
            session.close();
        }
        return true;
    }

    public boolean deleteAll() {
        try {
            // A second instance does the listing because listaAll commits and closes its session;
            // using this instance would leave nothing open for the deletes that follow.
            LibreriaDAO dao = new LibreriaDAO();
            List<LibreriaModelo> lLib = dao.listaAll();
            for (LibreriaModelo libreriaModelo : lLib) {
                session.delete(libreriaModelo);
            }
            transaction.commit();
        } catch (Exception e) {
            ErrorLogForm.insertaError(1, 2, "Ocurrió al tratar de Eliminar todas las librerias.", e.getMessage(), LibreriaDAO.class, "deleteAll()");
            if (transaction.isActive()) {
                transaction.rollback();
            }
            return false;
        } finally {
            session.clear();
            session.close();
        }
        return true;
    }

    /**
     * Returns every library ordered by direccion, or null rather than an empty list after a
     * HibernateException; with null, the loop in deleteAll throws, so deleteAll rolls back and
     * returns false.
     */
    public List<LibreriaModelo> listaAll() {
        List<LibreriaModelo> lLibreria;
        try {
            lLibreria = session.createCriteria(LibreriaModelo.class).addOrder(Order.asc("direccion"))
                    .list();
            transaction.commit();
        } catch (HibernateException e) {
            ErrorLogForm.insertaError(1, 2, "Ocurrió al tratar de listar todas las librerias.", e.getMessage(), LibreriaDAO.class, "listaAll() ");
            return null;
        } finally {
            session.clear();
            session.close();
        }
        return lLibreria;
    }

}
