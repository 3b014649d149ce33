/*
 * Saves and lists petitions, modules, petition types and petition log entries through Hibernate. A
 * single session and transaction are kept as instance fields. Every public method first calls
 * abreSesion, works in the current transaction, commits, and clears and closes the session in
 * finally, so each call ends with the session closed and the next call opens a new one. Write
 * failures are recorded through ErrorLogForm.insertaError and rolled back if the transaction is
 * still active. Read methods return null when the query fails.
 */
package dao;

import form.ErrorLogForm;

import hibernate.HibernateUtil;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import modelo.general.BitacoraPeticionModelo;
import modelo.general.ModuloModelo;
import modelo.general.PeticionModelo;
import modelo.general.TipoPeticionModelo;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class PeticionDAO {

    /**
     * Opened when the DAO is constructed and replaced by abreSesion after each method closes them.
     * Both fields are shared by every method of the instance, so two calls on one instance running
     * at once would work in the same session.
     */
    private Session session = HibernateUtil.getSessionHibernate().openSession();
    private Transaction transaction = session.beginTransaction();

    /**
     * Opens a new session and transaction only when the current session is closed. Example: the
     * first call finds the constructor's session open and uses it. That call closes the session in
     * finally, so the second call sees isOpen() false and starts a fresh one.
     */
    private void abreSesion() {
        if (!session.isOpen()) {
            session = HibernateUtil.getSessionHibernate().openSession();
            transaction = session.beginTransaction();
        }
    }

    /**
     * Saves every petition in one transaction. On failure it records the error, but nothing is
     * returned to tell the caller whether the save happened.
     */
    public void inserta(List<PeticionModelo> lPeticion) {
        abreSesion();
        try {
            for (PeticionModelo p : lPeticion) {
                session.saveOrUpdate(p);
            }
            transaction.commit();
        } catch (HibernateException e) {
            ErrorLogForm.insertaError(1, 1,
                    "Ocurrió al tratar de insertar una peticion.", e.getMessage(),
                    LibreriaDAO.class, "inserta(List<PeticionModelo> lPeticion)");
            if (transaction.isActive()) {
                transaction.rollback();
            }
        } finally {
            session.clear();
            session.close();
        }
    }

    public void insertaModulo(List<ModuloModelo> lModulo) {
        abreSesion();
        try {
            for (ModuloModelo modulo : lModulo) {
                session.saveOrUpdate(modulo);
            }
            transaction.commit();
        } catch (HibernateException e) {
            ErrorLogForm.insertaError(1, 1,
                    "Ocurrió al tratar de Insertar un Modulo.", e.getMessage(),
                    LibreriaDAO.class, "insertaModulo(List<ModuloModelo> lModulo)");
            if (transaction.isActive()) {
                transaction.rollback();
            }
        } finally {
            session.clear();
            session.close();
        }
    }

    /**
     * Saves one log entry. Unlike the list inserts, it also writes the exception to
     * java.util.logging.
     */
    public void insertaBitacoraPeticion(BitacoraPeticionModelo bpm) {
        abreSesion();
        try {
            session.saveOrUpdate(bpm);
            transaction.commit();
        } catch (HibernateException e) {
            ErrorLogForm.insertaError(1, 2,
                    "Ocurrió al tratar de una bitacora de peticion.", e.getMessage(),
                    LibreriaDAO.class, "insertaBitacoraPeticion(BitacoraPeticionModelo bpm)");
            if (transaction.isActive()) {
                transaction.rollback();
            }
            Logger.getLogger(PeticionDAO.class.getName()).log(Level.SEVERE, null, e);
        } finally {
            session.clear();
            session.close();
        }
    }

    /**
     * Returns every PeticionModelo in no set order, or null when the query fails. The list is
     * detached once the session closes.
     */
    public List<PeticionModelo> lista() {
        abreSesion();
        List<PeticionModelo> lp = null;
        try {
            lp = session.createCriteria(PeticionModelo.class).list();
            transaction.commit();
        } catch (HibernateException e) {
            ErrorLogForm.insertaError(1, 2,
                    "Ocurrió al tratar de listar las peticiones.", e.getMessage(),
                    LibreriaDAO.class, "lista()");
        } finally {
            session.clear();
            session.close();
        }
        return lp;
    }

    public List<ModuloModelo> listaModulo() {
        abreSesion();
        List<ModuloModelo> lm = null;
        try {
            lm = session.createCriteria(ModuloModelo.class).list();
            transaction.commit();
        } catch (HibernateException e) {
            ErrorLogForm.insertaError(1, 2,
                    "Ocurrió al tratar de listar las modulos de peticiones.", e.getMessage(),
                    LibreriaDAO.class, "listaModulo()");
        } finally {
            session.clear();
            session.close();
        }
        return lm;
    }

    /**
     * Uses the same save-all-then-commit pattern as inserta, applied to petition types.
     */
    public void crudTipoPeticion(List<TipoPeticionModelo> ltp) {
        abreSesion();
        try {
            for (TipoPeticionModelo tp : ltp) {
                session.saveOrUpdate(tp);
            }
            transaction.commit();
        } catch (HibernateException e) {
            ErrorLogForm.insertaError(1, 2,
                    "Ocurrió al tratar de crud un tipo de peticion.", e.getMessage(),
                    LibreriaDAO.class, "crudTipoPeticion(List<TipoPeticionModelo> ltp)");
            if (transaction.isActive()) {
                transaction.rollback();
            }
        } finally {
            session.clear();
            session.close();
        }
    }

    public List<TipoPeticionModelo> listaTipoPeticion() {
        abreSesion();
        // A raw List is returned unchecked as List<TipoPeticionModelo>, and it stays null if the
        // query fails.
        List ltp = null;
        try {
            ltp = session.createCriteria(TipoPeticionModelo.class).list();
            transaction.commit();
        } catch (HibernateException e) {
            ErrorLogForm.insertaError(1, 2,
                    "Ocurrió al tratar de listar Tipo de Peticiones.", e.getMessage(),
                    LibreriaDAO.class, "listaTipoPeticion()");
        } finally {
            session.clear();
            session.close();
        }
        return ltp;
    }

    /**
     * Does the same work as inserta, only with different error-log values.
     */
    public void crudPeticion(List<PeticionModelo> lPeticion) {
        abreSesion();
        try {
            for (PeticionModelo tp : lPeticion) {
                session.saveOrUpdate(tp);
            }
            transaction.commit();
        } catch (HibernateException e) {
            ErrorLogForm.insertaError(1, 2,
                    "Ocurrió al tratar de CRUD Peticion.", e.getMessage(),
                    LibreriaDAO.class, "crudPeticion(List<PeticionModelo> lPeticion)");
            if (transaction.isActive()) {
                transaction.rollback();
            }
        } finally {
            session.clear();
            session.close();
        }
    }
}
