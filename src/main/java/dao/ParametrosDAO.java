/*
 * Reads and writes ParametrosModelo rows through Hibernate, one short-lived session per call. Each
 * method opens a session, works inside a transaction, and clears and closes the session in
 * finally, so every entity handed back is detached. Write methods return true only after a commit.
 * After a HibernateException they return false, record the error through ErrorLogForm.insertaError
 * and java.util.logging, and roll back. actualizaListaParametrosME first reads the stored rows
 * with listaParametro and merges them by nombre with the incoming list.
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

import modelo.general.ParametrosModelo;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class ParametrosDAO {

    /**
     * Inserts or updates one parameter with saveOrUpdate, so whether a row is created or changed
     * depends on the identifier already set on par. Returns false if the save or the commit fails.
     */
    public boolean guardaParametro(ParametrosModelo par) {
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = null;
        boolean res = false;
        try {
            transaction = session.beginTransaction();

            session.saveOrUpdate(par);
            transaction.commit();
            res = true;

        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 3,
                    "Ocurrió al tratar de Guardar un Parametro.", ex.getMessage(),
                    ParametrosDAO.class, "guardaParametro(ParametrosModelo par)");

            transaction.rollback();
            Logger.getLogger(ParametrosDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        return res;
    }

    /**
     * Merges a downloaded list of parameters with the stored ones in a single transaction and
     * changes the incoming objects in place before saving them. Returns true only when a non-empty
     * list was committed. An empty list returns false without touching the database.
     */
    public boolean actualizaListaParametrosME(List<ParametrosModelo> lp_mcs) {
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = null;
        // Computed once, so every record saved in this call gets the same actualizacion text, the
        // current local time formatted as yyyy-MM-dd HH:mm:ss.
        DateFormat fechaHoraF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        String fecha = fechaHoraF.format(date);
        boolean res = false;
        try {

            if (!lp_mcs.isEmpty()) {

                // listaParametro runs in its own session and may rethrow. It is called before
                // beginTransaction, so if it fails, transaction is still null here, which is why
                // the catch checks for null before rolling back.
                List<ParametrosModelo> lParametrosBase = listaParametro();
                transaction = session.beginTransaction();
                if (!lParametrosBase.isEmpty()) {
                    // Each incoming parameter is compared by exact nombre against the whole stored
                    // list, and the first match wins because of the break.
                    for (ParametrosModelo pe_mcs : lp_mcs) {
                        boolean existe = false;
                        int parametroID = 0;
                        int controlSwing = 1;
                        boolean editable = false;
                        for (ParametrosModelo p_me : lParametrosBase) {
                            if (p_me.getNombre().equals(pe_mcs.getNombre())) {
                                parametroID = p_me.getParametroId();
                                controlSwing = p_me.getControlSwing();
                                editable = p_me.isEditable();
                                existe = true;
                                break;
                            }

                        }
                        // A match copies the stored parametroId, so saveOrUpdate updates that row
                        // instead of adding a second one, and it keeps the stored controlSwing and
                        // editable values. Example: stored 'X' has id 5, controlSwing 2 and
                        // editable true; incoming 'X' is saved with id 5, controlSwing 2, editable
                        // true and activo true.
                        if (existe) {
                            pe_mcs.setParametroId(parametroID);
                            pe_mcs.setControlSwing(controlSwing);
                            pe_mcs.setEditable(editable);
                            pe_mcs.setActivo(true);
                        } else {
                            // Without a match the object keeps its own identifier and gets
                            // controlSwing 1 and editable false. saveOrUpdate then decides from
                            // that identifier whether to insert or update.
                            pe_mcs.setControlSwing(1);
                            pe_mcs.setEditable(false);
                            pe_mcs.setActivo(true);
                        }
                        pe_mcs.setActualizacion(fecha);
                        session.saveOrUpdate(pe_mcs);
                    }
                } else {
                    // An empty table means a first load, so every incoming parameter gets the same
                    // defaults as an unmatched one, with no name comparison.
                    System.out.println("Cargando Parametros por primera vez");
                    for (ParametrosModelo pe_nuevo : lp_mcs) {
                        pe_nuevo.setControlSwing(1);
                        pe_nuevo.setEditable(false);
                        pe_nuevo.setActualizacion(fecha);
                        pe_nuevo.setActivo(true);
                        session.saveOrUpdate(pe_nuevo);
                    }
                }

                // One commit covers the whole list, so a failure on any record rolls back all of
                // them.
                transaction.commit();
                res = true;
            }else{
                System.out.println("No hay Parametros para descargar");
            }

        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 3,
                    "Ocurrió al tratar de Guardar una lista de Parametro.", ex.getMessage(),
                    ParametrosDAO.class, "guardaParametro(List<ParametrosModelo> lpar)");

            if (transaction != null) {
                transaction.rollback();
            }
            Logger.getLogger(ParametrosDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        return res;
    }

    /**
     * Saves every parameter exactly as given, without the name merge or defaults of
     * actualizaListaParametrosME, in one transaction that is committed or rolled back as a whole.
     */
    public boolean actualizaListaParametros(List<ParametrosModelo> lParametros) {
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = null;
        boolean res = false;
        try {
            transaction = session.beginTransaction();
            for (ParametrosModelo par : lParametros) {
                session.saveOrUpdate(par);
            }
            transaction.commit();
            res = true;

        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 3,
                    "Ocurrió al tratar de Guardar una lista de Parametro.", ex.getMessage(),
                    ParametrosDAO.class, "guardaParametro(List<ParametrosModelo> lpar)");

            transaction.rollback();
            Logger.getLogger(ParametrosDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        return res;
    }

    public boolean actualizaParametro(ParametrosModelo par) {
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = null;
        boolean res = false;
        try {
            transaction = session.beginTransaction();
            session.saveOrUpdate(par);
            transaction.commit();
            res = true;

        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 3,
                    "Ocurrió al tratar de actualizar un parametro.", ex.getMessage(),
                    ParametrosDAO.class, "actualizaParametro(ParametrosModelo par)");

            transaction.rollback();
            Logger.getLogger(ParametrosDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        return res;
    }

    /**
     * Returns all parameters ordered by ascending parametroId, and DISTINCT_ROOT_ENTITY drops
     * repeated instances of the same root entity. Unlike the other methods, it logs a
     * HibernateException and then rethrows it, so callers such as actualizaListaParametrosME see
     * the failure rather than an empty list.
     */
    public List<ParametrosModelo> listaParametro() {
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = null;
        List<ParametrosModelo> lParametros = new ArrayList<>();

        try {
            transaction = session.beginTransaction();
            lParametros = session.createCriteria(ParametrosModelo.class).addOrder(Order.asc("parametroId"))
                    .setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY).list();
            transaction.commit();

        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 2,
                    "Ocurrió al tratar de cargar una lista de parametros.", ex.getMessage(),
                    ParametrosDAO.class, "listaParametro()");
            Logger.getLogger(ParametrosDAO.class.getName()).log(Level.SEVERE, null, ex);
            throw ex;
        } finally {
            session.clear();
            session.close();
        }
        return lParametros;

    }
    
    /**
     * Looks up one parameter by parametroId. uniqueResult yields null when no row matches and
     * throws when more than one does. A thrown HibernateException is only logged, and the method
     * then returns the blank ParametrosModelo created at the start, so callers can get a found
     * row, null, or an empty object.
     */
    public ParametrosModelo buscaParametro(int id) {
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = null;
        ParametrosModelo lParametros = new ParametrosModelo();

        try {
            transaction = session.beginTransaction();
            lParametros = (ParametrosModelo) session.createCriteria(ParametrosModelo.class).add(Restrictions.eq("parametroId", id))
                    .setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY).uniqueResult();
            transaction.commit();

        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 2,
                    "Ocurrió al buscar el parametro por id.", ex.getMessage(),
                    ParametrosDAO.class, "buscaParametro(int id)");
            Logger.getLogger(ParametrosDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        return lParametros;

    }
    
    /**
     * Looks up by exact nombre. If two stored rows share the name, uniqueResult throws; the
     * exception is logged and the blank ParametrosModelo is returned.
     */
    public ParametrosModelo buscaParametro(String nombre) {
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = null;
        ParametrosModelo lParametros = new ParametrosModelo();

        try {
            transaction = session.beginTransaction();
            lParametros = (ParametrosModelo) session.createCriteria(ParametrosModelo.class).add(Restrictions.eq("nombre", nombre))
                    .setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY).uniqueResult();
            transaction.commit();

        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 2,
                    "Ocurrió al buscar el parametro por id.", ex.getMessage(),
                    ParametrosDAO.class, "buscaParametro(String nombre)");
            Logger.getLogger(ParametrosDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        return lParametros;

    }
}
