/*
 * Reads and writes entity orders (OrdenEntidadModelo) and their state-log entries through
 * Hibernate. Each instance opens one session and begins one transaction when it is created. Every
 * public method uses that pair, then clears and closes the session in its finally block, so an
 * instance serves exactly one call and a new OrdenEntidadDAO is needed for each operation.
 * Failures that are caught are recorded through ErrorLogForm and the logger rather than thrown,
 * and the caller gets a default result such as 0, false, null or an empty list.
 */
package dao;

import form.ErrorLogForm;
import form.OrdenForm;

import hibernate.HibernateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import modelo.general.BitacoraEstadoOrdenEntidadModelo;
import modelo.general.CatalogoModelo;
import modelo.general.CatalogoSaldoModelo;
import modelo.general.OrdenEntidadModelo;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.hibernate.type.StandardBasicTypes;

public class OrdenEntidadDAO {

    
    /**
     * Field initialisers run in declaration order, so the session exists before the transaction
     * below is begun on it.
     */
    private final Session session   = HibernateUtil.getSessionHibernate().openSession();
    /**
     * Already active when any method runs; read-only methods commit it too, so the transaction is
     * ended before the session closes.
     */
    private final Transaction transaction = session.beginTransaction();
    /**
     * Guarda una orden de Entidad.
     * @param o
     * @return 
     */
    public int guardarOrden(OrdenEntidadModelo o) {
        // Stays 0 when saving fails, so a caller can treat 0 as not saved.
        int ordenid = 0;
        try {
            // saveOrUpdate inserts when the entity has no identifier yet and updates it otherwise.
            session.saveOrUpdate(o);
            transaction.commit();
            // Read after the commit so a generated identifier is already set on o; for example, a
            // new order assigned id 15 returns 15, and an existing order returns its own id.
            ordenid = o.getOrdenEntidadId();
        } catch (Exception e) {
            ErrorLogForm.insertaError(1, 3, "Ocurrió al tratar de Guardar una orden de Entidad.",
                    e.getMessage(), OrdenEntidadDAO.class, "guardarOrden(OrdenEntidadModelo o)");
            // Undoes the partial write so nothing from this order remains in the database.
            transaction.rollback();
            Logger.getLogger(OrdenEntidadDAO.class.getName()).log(Level.SEVERE, null, e);

        } finally {
            // Runs on success and failure alike and ends the single use of this instance's
            // session.
            session.clear();
            session.close();
        }

        return ordenid;
    }

    /**
     * guarda un registro en la bitacora de ordenes Entidad.
     * @param modelo
     * @return 
     */
    public boolean insertaBitacoraEstadoOrdenEntidad(BitacoraEstadoOrdenEntidadModelo modelo) {
        boolean res;
        try {
            // Same insert-or-update and commit sequence as guardarOrden; the boolean only reports
            // whether the commit completed.
            session.saveOrUpdate(modelo);
            transaction.commit();
            res = true;
        } catch (Exception ex) {
            ErrorLogForm.insertaError(1, 2, "Ocurrió al tratar de Guardar una Bitàcora de estado de una Orden de Entidad.",
                    ex.getMessage(), InstruccionDAO.class, "insertaBitacoraEstadoOrdenEntidad(BitacoraEstadoOrdenEntidadModelo modelo)");
            transaction.rollback();
            Logger.getLogger(OrdenEntidadDAO.class.getName()).log(Level.SEVERE, null, ex);
            res = false;
        } finally {
            session.clear();
            session.close();
        }
        return res;
    }

    /**
     * Obtiene una orden de entidad por su ID.
     * @param ordenEntidadID
     * @return 
     */
    public OrdenEntidadModelo getOrdenEntidad(int ordenEntidadID) {
        OrdenEntidadModelo orm = null;
        try {
            // uniqueResult returns null when no order has this id; more than one match raises a
            // HibernateException, which is caught and also leads to null.
            orm = (OrdenEntidadModelo) session.createCriteria(OrdenEntidadModelo.class)
                    .add(Restrictions.eq("ordenEntidadId", ordenEntidadID))
                    .uniqueResult();
            transaction.commit();
        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 2, "Ocurrió al tratar de obtener una Orden de Entidad.",
                    ex.getMessage(), InstruccionDAO.class, "getOrdenEntidad(int ordenEntidadID)");
            transaction.rollback();
            Logger.getLogger(OrdenEntidadDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        return orm;
    }

    public OrdenEntidadModelo getOrdenEntidad(String identificador, Date fecha) {
        OrdenEntidadModelo orm = null;
        try {
            // An order is found only when both identifier and fecha match; no match gives null.
            orm = (OrdenEntidadModelo) session.createCriteria(OrdenEntidadModelo.class)
                    .add(Restrictions.eq("identificador", identificador))
                    .add(Restrictions.eq("fecha", fecha))
                    .uniqueResult();
            transaction.commit();
        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 2, "Ocurrió al tratar de obtener una Orden de Entidad.",
                    ex.getMessage(), InstruccionDAO.class, "getOrdenEntidad(int ordenEntidadID)");
            transaction.rollback();
            Logger.getLogger(OrdenEntidadDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        return orm;
    }

    public List<BitacoraEstadoOrdenEntidadModelo> listaEstadosOrden(int ordenid) {
        // Stays null when the query fails, while a query with no matches gives an empty list.
        List<BitacoraEstadoOrdenEntidadModelo> le = null;
        try {
            // Sorts log entries by fecha and then hora. The nested criteria join to the owning
            // order to filter by its id, then to the state catalog, adding clave as the last sort
            // key so entries with the same date and time come out in state-key order.
            le = session.createCriteria(BitacoraEstadoOrdenEntidadModelo.class)
                    .addOrder(Order.asc("fecha"))
                    .addOrder(Order.asc("hora"))
                    .createCriteria("ordenEntidad")
                    .add(Restrictions.eq("ordenEntidadId", ordenid))
                    .createCriteria("estado")
                    .addOrder(Order.asc("clave"))
                    .list();
            transaction.commit();
        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 2, "Ocurrió al tratar de obtener una los estados de un orden de entidad.",
                ex.getMessage(), InstruccionDAO.class, "listaEstadosOrden(OrdenEntidadModelo o)");
            transaction.rollback();
            Logger.getLogger(OrdenEntidadDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        return le;
    }

    public List<OrdenEntidadModelo> listaEstadosOrden(List<Integer> lOrdenId) {
        List<OrdenEntidadModelo> le = null;
        try {
            // Fetches the orders themselves, not their log entries, for every id in lOrdenId; ids
            // with no order are simply absent from the result.
            le = session.createCriteria(OrdenEntidadModelo.class)
                    .add(Restrictions.in("ordenEntidadId", lOrdenId))
                    .list();
            transaction.commit();
        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 2, "Ocurrió al tratar de obtener una lista de ordenes.",
                    ex.getMessage(), InstruccionDAO.class, "listaEstadosOrden(List<Integer> lOrdenId)");
            transaction.rollback();
            Logger.getLogger(OrdenEntidadDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        return le;
    }

    /**
     * obtiene las ordenes de entidad segun la hora de la fecha.
     *
     * @param fecha
     * @param hora
     * @return
     */
    public List<OrdenEntidadModelo> listaOrdenEntidadHora(String fecha, Date hora,
            CatalogoSaldoModelo tipoSaldo) {
        // Starts as an empty list, so both catch branches return an empty list rather than null.
        List<OrdenEntidadModelo> loe = new ArrayList<>();
        // Parses fecha as year-month-day text; text in another shape throws ParseException, which
        // is caught below and leaves the empty list.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        try { 
            loe = session.createCriteria(OrdenEntidadModelo.class)
                .add(Restrictions.eq("fecha", formatter.parse(fecha)))
                .add(Restrictions.sqlRestriction(" hora >= ?", hora, StandardBasicTypes.TIME))
                .add(Restrictions.eq("saldo", tipoSaldo))
                .setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY).list();
            transaction.commit();
        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 2, "Ocurrió al tratar de cargar una lista de órdenes de entidad.",
                ex.getMessage(), InstruccionDAO.class, "listaOrdenEntidadHora(String fecha, Date hora, CatalogoSaldoModelo tipoSaldo)");
            Logger.getLogger(InstruccionDAO.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParseException ex) {
            ErrorLogForm.insertaError(1, 2, "Ocurrió al tratar de cargar una lista de órdenes de entidad.",
                ex.getMessage(), InstruccionDAO.class, "listaOrdenEntidadHora(String fecha, Date hora, CatalogoSaldoModelo tipoSaldo)");
            Logger.getLogger(OrdenEntidadDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        return loe;
    }

     /**
     * obtiene las ordenes de entidad segun el saldo se obtiene le fecha.
     *
     * @param fecha
     * @return
     */
    public List<OrdenEntidadModelo> listaOrdenEntidadSaldo(String fecha, CatalogoSaldoModelo cs) {
        List<OrdenEntidadModelo> loe = new ArrayList<>();
        // The payment states are fetched before the query, and only orders whose estado is one of
        // these catalog entries are returned.
        List<CatalogoModelo> lep = OrdenForm.getlEstadoPagoSaldo();
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            loe = session.createCriteria(OrdenEntidadModelo.class)
                .add(Restrictions.eq("fecha", formatter.parse(fecha)))
                .add(Restrictions.in("estado", lep))
                .add(Restrictions.eq("saldo", cs))
                .setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY).list();
            transaction.commit();

        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 2, "Ocurrió al tratar de cargar una lista de órdenes de entidad, segun su tipo de saldo.",
                    ex.getMessage(), InstruccionDAO.class, "listaOrdenEntidadSaldo(String fecha, CatalogoSaldoModelo cs)");
            Logger.getLogger(InstruccionDAO.class.getName()).log(Level.SEVERE, null, ex);  
        } catch (ParseException ex) {
            // A malformed fecha is only logged here, not recorded through ErrorLogForm, and the
            // empty list is returned.
            Logger.getLogger(OrdenEntidadDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }        
        return loe;
    }

}
