/*
 * Persists and queries payment instructions (InstruccionModelo) and their orders through
 * Hibernate, and derives per-balance-type totals from them. Most methods open their own session,
 * run one criteria or HQL/SQL query or save inside a transaction, log failures through
 * ErrorLogForm and the JDK logger, and then clear and close the session. A few methods share the
 * static list lHilo: they pass it to Util.detenHilo before their work and to Util.liberaHilo in a
 * finally block. The instance session field is different: lEstado and getSucursalPago both query
 * through it, and it stays open until cerrarSession is called.
 */
package dao;

import form.ErrorLogForm;
import form.InstruccionForm;
import form.OrdenForm;
import form.SaldoForm;
import form.SucursalForm;
import form.catalogo.ParticipanteForm;

import hibernate.HibernateUtil;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import modelo.general.BitacoraEstadoOrdenModelo;
import modelo.general.CatalogoModelo;
import modelo.general.CatalogoSaldoModelo;
import modelo.general.DatosConexionBD;
import modelo.general.InstruccionModelo;
import modelo.general.OrdenModelo;
import modelo.general.SucursalModelo;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.hibernate.type.StandardBasicTypes;

import util.Util;

/**
 * Results for failed reads are usually an empty list, null, or a fresh empty InstruccionModelo
 * rather than an exception, so callers must check what comes back.
 */
public class InstruccionDAO {
    /**
     * Static, so one list is shared by every InstruccionDAO instance. It is handed to
     * Util.detenHilo and Util.liberaHilo around guardaInstruccion(InstruccionModelo),
     * guardaInstruccionMigracion, borraInstruccion and the two estado-filtered listaInstruccion
     * overloads, and is exposed through getlHilo.
     */
    private static final List<Object> lHilo = new ArrayList<>();
    /**
     * Saves or updates one instruction in its own transaction and returns true only if the commit
     * succeeds. The method is synchronized on this DAO instance, so it never runs at the same time
     * as the other synchronized methods of the same instance.
     */
    public synchronized boolean guardaInstruccion(InstruccionModelo im) {
        Session session = HibernateUtil.getSessionHibernate().openSession();
        // Called after the session is opened but before the transaction starts; the matching
        // Util.liberaHilo is in the finally block, so it runs whether the save succeeds or fails.
        Util.detenHilo(lHilo);
        Transaction transaction = null;
        boolean res = false;
        try {
            transaction = session.beginTransaction();
            // saveOrUpdate inserts the instruction when Hibernate sees it as new and updates it
            // otherwise, so one method serves both cases.
            session.saveOrUpdate(im);            
            transaction.commit();
            res = true;
        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 3, "Ocurrió al tratar de Guardar una Instruccion.", ex.getMessage(), InstruccionDAO.class, "guardaInstruccion(InstruccionModelo im)");
            transaction.rollback();
            Logger.getLogger(InstruccionDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            // Clearing detaches every entity this session loaded before it is closed, so the
            // caller's InstruccionModelo is no longer tied to this session.
            session.clear();            
            session.close();
            Util.liberaHilo(lHilo);
        }
        // Runs after the session is closed and whatever res is, so InstruccionForm records the
        // order state for the instruction even when the save was rolled back.
        InstruccionForm.insertaEstadoBitacoraOrden(im);
        return res;
    }
    
    /**
     * Same save as guardaInstruccion(InstruccionModelo) but without the detenHilo call, without
     * synchronization, and without writing the order-state log afterwards; returns true only on
     * commit.
     */
    public boolean guardaInstruccionSinEstado(InstruccionModelo im) {
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = null;
        boolean res = false;
        try {
            transaction = session.beginTransaction();
            session.saveOrUpdate(im);
            transaction.commit();
            res = true;
        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 3, "Ocurrió al tratar de Guardar una Instruccion.", ex.getMessage(), InstruccionDAO.class, "guardaInstruccionSinEstado(InstruccionModelo im)");
            transaction.rollback();
            Logger.getLogger(InstruccionDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();            
            session.close();
            Util.liberaHilo(lHilo);
        }
        return res;
    }
    /**
     * Returns every state-log row of the given order, oldest first by hora. DISTINCT_ROOT_ENTITY
     * collapses repeated root rows that joins could produce. The result is null if the query
     * fails, so callers must check for null.
     */
    public static List<BitacoraEstadoOrdenModelo> listaBitacoraEstadoOrden(OrdenModelo orden) {
        List<BitacoraEstadoOrdenModelo> lbe = null;
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = null;
        try {
            transaction = session.beginTransaction();
            lbe = session.createCriteria(BitacoraEstadoOrdenModelo.class)
                    .add(Restrictions.eq("orden", orden))
                    .addOrder(Order.asc("hora"))
                    .setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY).list();
            transaction.commit();
        } catch (Exception ex) {
            // The method signature recorded in the error log differs from the real parameter list;
            // search by the message text when tracing these entries.
            ErrorLogForm.insertaError(1, 2, "Ocurrió al tratar de cargar la Bitàcora de estado de Orden.", ex.getMessage(), InstruccionDAO.class, "listaBitacoraEstadoOrden(int ordenid)");
            Logger.getLogger(InstruccionDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        return lbe;
    }
    /**
     * Opened once when the DAO is constructed and shared by lEstado and getSucursalPago; those two
     * calls must come before cerrarSession, which flushes, clears and closes it.
     */
    Session session = HibernateUtil.getSessionHibernate().openSession();
    /**
     * Returns the latest state of one order as rows of {hora, fecha, estado clave}. The order is
     * found through its instruction folio, order folio, ordering participant clave and instruction
     * date, and the latest log row is the one whose concatenated fecha and hora equals the maximum
     * for that order. On any exception the initial empty list is returned.
     */
    public List<Object[]> lEstado(int folioInstruccio, int folioOrden, int partOrdeClave, String fecha){
        List res = new ArrayList();
        StringBuilder sql = new StringBuilder();
        // The three integer keys are appended straight into the HQL text and only fecha is bound
        // as a named parameter. The inner subquery must yield a single ordenId for the outer
        // equality to work.
        sql.append("select bem.hora, bem.fecha, ce.clave from BitacoraEstadoOrdenModelo bem "
                + " join bem.estado ce "
                + "where bem.orden.ordenId = (select o.ordenId from InstruccionModelo im join im.lOrden o join im.participanteOrdenante  cpo "
                + "where im.folioInstruccion = ").append(folioInstruccio).append(" and o.folioOrden = ").append(folioOrden)
                .append(" and cpo.clave = ").append(partOrdeClave)
                .append(" and im.fecha = :fecha) "
                + "and concat(fecha,' ',hora) = (select max(concat(fecha,' ',hora)) "
                + "from BitacoraEstadoOrdenModelo bes where bes.orden.ordenId  = bem.orden.ordenId) ");
        try {
            // Prints the generated HQL to standard output on every call before running it.
            System.out.println(sql.toString());
            Query query = session.createQuery(sql.toString());
            query.setParameter("fecha", fecha);
            res = query.list();
        } catch (Exception e) {
            Logger.getLogger(InstruccionDAO.class.getName()).log(Level.SEVERE, null, e);
        }
        return res;
    }
    
    /**
     * Returns {numeroClabe of the order's branch, ordenId} rows for the outgoing instruction
     * (entrada = false) matching the instruction folio, order folio and date. An empty list comes
     * back when nothing matches or the query fails. The partOrdeClave argument does not take part
     * in the query.
     */
    public List getSucursalPago(int folioInstruccion, int folioOrden, int partOrdeClave, String fecha){
        List<Object[]> res = new ArrayList<>();
        StringBuilder sql = new StringBuilder();
        // folioInstruccion is cast to int in HQL before the comparison, so the integer argument is
        // compared to the column's integer value.
        sql.append("select s.numeroClabe, o.ordenId from InstruccionModelo i join i.lOrden o "+
                "join o.sucursal s where cast(i.folioInstruccion as int) = ")
                .append(folioInstruccion).append(" and o.folioOrden = ")
                .append(folioOrden).append(" and i.fecha = :fecha")
                .append(" and i.entrada = false");
        try {
            Query query = session.createQuery(sql.toString());
            query.setParameter("fecha", fecha);
            res = query.list();
        } catch (Exception e) {
            Logger.getLogger(InstruccionDAO.class.getName()).log(Level.SEVERE, null, e);
        }
        return res;
    }
    
    /**
     * Flushes and closes the shared session used by lEstado and getSucursalPago; the DAO's other
     * methods open their own sessions and are unaffected.
     */
    public void cerrarSession(){
        session.flush();
        session.clear();
        session.close();
    }
    /**
     * Stores one order-state log entry in its own session and transaction. Errors are logged and
     * rolled back, and nothing is returned to the caller.
     */
    public static void insertaBitacoraEstadoOrden(BitacoraEstadoOrdenModelo beo) {
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = null;
        try {
            transaction = session.beginTransaction();
            session.saveOrUpdate(beo);
            transaction.commit();
        } catch (Exception ex) {
            ErrorLogForm.insertaError(1, 2, "Ocurrió al tratar de Guardar una Bitàcora de estado de una Orden.", ex.getMessage(), InstruccionDAO.class, "guardaInstruccion(InstruccionModelo im)");
            transaction.rollback();
            Logger.getLogger(InstruccionDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
    }
    /**
     * Saves a batch of instructions in a single transaction, skipping any instruction whose order
     * list is empty. Because there is only one commit, a failure on any item rolls back the whole
     * batch and the method returns false.
     */
    public synchronized boolean guardaInstruccion(List<InstruccionModelo> lim) {
        boolean res = false;
        Session s1 = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = null;
        try {
            transaction = s1.beginTransaction();
            for (InstruccionModelo im : lim) {
                // getlOrden() must not be null here; an empty list just skips that instruction,
                // and the method still returns true if the rest commit.
                if (im.getlOrden().size() > 0) {
                    s1.saveOrUpdate(im);
                }
            }
            // Returns true even when every instruction was skipped, since the empty transaction
            // still commits.
            transaction.commit();
            res = true;
        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 3, "Ocurrió al tratar de Guardar una Instruccion.", ex.getMessage(), InstruccionDAO.class, "guardaInstruccion(List<InstruccionModelo> lim)");
            transaction.rollback();
            Logger.getLogger(InstruccionDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            s1.clear();
            s1.close();
        }
        return res;
    }
    
      /**
     * 
     * Guarda las instrucciones que seran migradas
     * @param lim
     * @return
     */    
    public synchronized boolean guardaInstruccionMigracion(List<InstruccionModelo> lim) {
        // Works like guardaInstruccion(List) (one transaction, skips instructions without orders,
        // all-or-nothing) but wraps the work in the lHilo detenHilo/liberaHilo pair.
        Util.detenHilo(lHilo);
        boolean res = false;
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = null;
        try {
            transaction = session.beginTransaction();
            for (InstruccionModelo im : lim) {
                if (im.getlOrden().size() > 0) {
                    session.saveOrUpdate(im);
                }
            }
            transaction.commit();            
            res = true;
        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 3, "Ocurrió al tratar de Guardar una Instruccion.", ex.getMessage(), InstruccionDAO.class, "guardaInstruccionMigracion(List<InstruccionModelo> lim)");
            transaction.rollback();
            Logger.getLogger(InstruccionDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
            Util.liberaHilo(lHilo);
        }
        return res;
    }

    /**
     * Deletes every instruction that listaInstruccion(fecha) returns for the date, which means
     * only instructions having at least one order. Returns true only when there was something to
     * delete and the commit succeeded; an empty day returns false without opening a transaction.
     */
    public boolean borraInstruccion(String fecha) {        
        Util.detenHilo(lHilo);
        boolean res = false;
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = null;
        try {
            // The list comes from a separate session opened and closed by listaInstruccion(fecha),
            // so the instances are detached; session.delete below reattaches each one to this
            // session for removal.
            List<InstruccionModelo> lInstruccion = listaInstruccion(fecha);
            if (!lInstruccion.isEmpty()) {
                transaction = session.beginTransaction();
                for (InstruccionModelo im : lInstruccion) {
                    session.delete(im);
                }
                transaction.commit();
                res = true;
            }
        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 1, "Ocurrió al tratar de Borrar una Instruccion.", ex.getMessage(), InstruccionDAO.class, "borraInstruccion(String fecha)");
            transaction.rollback();
            Logger.getLogger(InstruccionDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
            Util.liberaHilo(lHilo);
        }
        return res;
    }

    /**
     * Loads every instruction with no date filter: entrada ones before the rest, then by
     * descending folioInstruccion. Returns an empty list if the query fails.
     */
    public List<InstruccionModelo> listaInstruccion() {
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = null;
        List<InstruccionModelo> lInstruccion = new ArrayList<>();
        try {
            transaction = session.beginTransaction();
            lInstruccion = session.createCriteria(InstruccionModelo.class)
                    .addOrder(Order.desc("entrada"))
                    .addOrder(Order.desc("folioInstruccion"))
                    .setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY).list();
            transaction.commit();
        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 2, "Ocurrió al tratar de cargar una lista de instrucciones.", ex.getMessage(), InstruccionDAO.class, "listaInstruccion()");
            Logger.getLogger(InstruccionDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        return lInstruccion;
    }

    /**
     * Lista las instrucciones de una fecha que tienen ordenes.
     *
     * @param fecha
     * @return
     */
    public synchronized List<InstruccionModelo> listaInstruccion(String fecha) {
        // This overload runs its criteria query without opening a transaction, unlike most of the
        // other readers.
        Session session = HibernateUtil.getSessionHibernate().openSession();
        List<InstruccionModelo> lInstruccion = new ArrayList<>();
        try {
            // createCriteria("lOrden") adds an inner join to the orders, so instructions with no
            // orders are left out. DISTINCT_ROOT_ENTITY then turns, for example, one instruction
            // with three orders into one list entry instead of three.
            lInstruccion = session.createCriteria(InstruccionModelo.class)
                    .add(Restrictions.eq("fecha", fecha))
                    .addOrder(Order.desc("entrada"))
                    .addOrder(Order.desc("folioInstruccion"))
                    .createCriteria("lOrden")
                .setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY).list();
        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 2, "Ocurrió al tratar de cargar una lista de instrucciones.", ex.getMessage(), InstruccionDAO.class, "listaInstruccion(String fecha)");
            Logger.getLogger(InstruccionDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        return lInstruccion;
    }
    
    /**
     * Returns instructions dated between fechaInicio and fechaFin (inclusive, as SQL BETWEEN) that
     * have at least one order at the given branch. Entrada ones come first, then descending folio.
     */
    public synchronized List<InstruccionModelo> 
        listaInstruccionRango(SucursalModelo sucursal,String fechaInicio, String fechaFin) {
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = null;
        List<InstruccionModelo> lInstruccion = new ArrayList<>();
        try {
            transaction = session.beginTransaction();
            lInstruccion = session.createCriteria(InstruccionModelo.class)
                    .add(Restrictions.between("fecha", fechaInicio, fechaFin))
                    .addOrder(Order.desc("entrada"))
                    .addOrder(Order.desc("folioInstruccion"))
                    .createCriteria("lOrden")
                    .add(Restrictions.eq("sucursal", sucursal))
                .setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY).list();
            transaction.commit();
        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 2, "Ocurrió al tratar de cargar una lista de instrucciones."
                    , ex.getMessage(), InstruccionDAO.class, "listaInstruccionRango(SucursalModelo sucursal, String fechaInicio, String fechaFin)");
            Logger.getLogger(InstruccionDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        return lInstruccion;
    }

    /**
     * Single-date counterpart of listaInstruccionRango: instructions of one day having at least
     * one order at the given branch, in the same order.
     */
    public synchronized List<InstruccionModelo> listaInstruccion(SucursalModelo sucursal, String fecha) {
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = null;
        List<InstruccionModelo> lInstruccion = new ArrayList<>();
        try {
            transaction = session.beginTransaction();
            lInstruccion = session.createCriteria(InstruccionModelo.class)
                    .add(Restrictions.eq("fecha", fecha))
                    .addOrder(Order.desc("entrada"))
                    .addOrder(Order.desc("folioInstruccion"))
                    .createCriteria("lOrden")
                    .add(Restrictions.eq("sucursal", sucursal))
                .setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY).list();
            transaction.commit();
        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 2, "Ocurrió al tratar de cargar una lista de instrucciones."
                    , ex.getMessage(), InstruccionDAO.class, "listaInstruccion(SucursalModelo sucursal, String fecha)");
            Logger.getLogger(InstruccionDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        return lInstruccion;
    }
    
    /**
     * Returns the day's instructions charged to balance type cs that have at least one order whose
     * payment state belongs to OrdenForm.getlEstadoPagoSaldo(), the same state list that
     * getCalculaSaldoTipo uses for its totals.
     */
    public synchronized List<InstruccionModelo> listaInstruccionCatalogoSaldo(String fecha,CatalogoSaldoModelo cs) {
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = null;
        List<InstruccionModelo> lInstruccion = new ArrayList<>();
        
        // Read before the session work starts; an empty list here would leave the IN restriction
        // with no values to match.
        List<CatalogoModelo> lep = OrdenForm.getlEstadoPagoSaldo();
        try {
            transaction = session.beginTransaction();
            lInstruccion = session.createCriteria(InstruccionModelo.class)
                    .add(Restrictions.eq("fecha", fecha))
                    .add(Restrictions.eq("saldo", cs))
                    .addOrder(Order.desc("entrada"))
                    .addOrder(Order.desc("folioInstruccion"))
                    .createCriteria("lOrden")
                    .add(Restrictions.in("m_EstadoPago", lep))
                .setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY).list();
            transaction.commit();
        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 2, "Ocurrió al tratar de cargar una lista de instrucciones.", ex.getMessage(), InstruccionDAO.class, "listaInstruccion(String fecha)");
            Logger.getLogger(InstruccionDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        return lInstruccion;
    }
    
    
    /**
     * Like listaInstruccionCatalogoSaldo but without the payment-state filter: instructions of the
     * day for balance type tipoSaldo that have an order inserted at or after hora. The time is
     * bound as SQL TIME.
     */
    public synchronized List<InstruccionModelo> listaInstruccionIMHora(String fecha,Date hora,CatalogoSaldoModelo tipoSaldo) {
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = null;
        List<InstruccionModelo> lInstruccion = new ArrayList<>();
        try {
            transaction = session.beginTransaction();            
            // The saldo restriction is added after the orderings but before createCriteria, so it
            // still applies to the instruction; the sqlRestriction below is attached to the order
            // subcriteria and is emitted as raw SQL against the order's horaInsercion column.
            lInstruccion = session.createCriteria(InstruccionModelo.class)
                    .add(Restrictions.eq("fecha", fecha))
                    .addOrder(Order.desc("entrada"))
                    .addOrder(Order.desc("folioInstruccion"))                    
                    .add(Restrictions.eq("saldo", tipoSaldo))
                    .createCriteria("lOrden")
                    .add(
                            Restrictions.sqlRestriction(
                                    " horaInsercion >= ?",hora,StandardBasicTypes.TIME))
                .setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY).list();
            transaction.commit();
        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 2, "Ocurrió al tratar de cargar una lista de instrucciones.", ex.getMessage(), InstruccionDAO.class, "listaInstruccion(String fecha)");
            Logger.getLogger(InstruccionDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        return lInstruccion;
    }
    
    
    
    /**
     * Computes the current balance for one balance type on a date. The base is the amount in the
     * newest balance-log entry of the day, or, when no log exists and the type is an entrada type,
     * the day's initial balance. The method then adds incoming order amounts and subtracts
     * outgoing ones, counting only orders in the payment states from
     * OrdenForm.getlEstadoPagoSaldo(). Returns null if a HibernateException occurs.
     */
    public static BigDecimal getCalculaSaldoTipo(String fecha,int tipoSaldoId){
        List<CatalogoModelo> lep = OrdenForm.getlEstadoPagoSaldo();
        
        String lEstado = "";
        // Joins the state claves with commas for the HQL IN list; for example claves 3 and 5 give
        // the string 3,5. An empty state list gives an empty string.
        for (int i = 0; i < lep.size(); i++) {
            CatalogoModelo catalogoModelo = lep.get(i);
            lEstado +=catalogoModelo.getClave();
            if (i < lep.size()-1) {
                lEstado +=",";
            }            
        }        
        BigDecimal saldoTotal = null;
        BigDecimal saldoBitacora = null;
        // Starts at zero so the final sum is unaffected when the initial-balance lookup is skipped
        // or finds nothing.
        BigDecimal saldoInicial = new BigDecimal(BigInteger.ZERO);
        Session session = HibernateUtil.getSessionHibernate().openSession();
        try {
            StringBuilder sql = new StringBuilder();
            
            // Takes the row with the highest bitacoraSaldoId among the day's balance logs, then
            // keeps only the amount for this balance type, returning {monto, hora}.
            sql.append("select sm.monto, bs.hora from BitacoraSaldoModelo bs "
                    + "join bs.lSaldoMonto sm join sm.tipoSaldo ts "
                    + "where bs.bitacoraSaldoId = "
                    + "(select max(bsh.bitacoraSaldoId) "
                    + "from BitacoraSaldoModelo bsh where bsh.fecha = :fecha"
            + ") and ts.saldoid = "+tipoSaldoId);
            Query query = session.createQuery(sql.toString());
            query.setParameter("fecha", java.sql.Date.valueOf(fecha));
            List<Object[]> res = query.list();
            String hora;
            // Any failure reading the first row, including an empty result, is treated as having
            // no balance log: the log amount becomes zero and hora becomes empty, which selects
            // the branch without a time filter below.
            try {
                saldoBitacora = new BigDecimal (res.get(0)[0].toString());
                hora = res.get(0)[1].toString();
            } catch (Exception e) {
                saldoBitacora = new BigDecimal(BigInteger.ZERO);
                hora = "";
            }
            
            sql = new StringBuilder();
            String consultaOrden;            
            // With no log, all of the day's qualifying orders are summed. With a log, only orders
            // inserted at or after the log's hora are summed, because earlier movements are
            // already contained in the logged amount.
            if (hora.isEmpty()) {
                consultaOrden = "select sum(o.monto), i.entrada from InstruccionModelo i join i.lOrden o join i.saldo sal join o.m_EstadoPago cep where sal.saldoid = "+tipoSaldoId+" and i.fecha = :fecha and cep.clave "
                        + "in ("+lEstado+") group by i.entrada ";
                
                // Only balance types flagged as entrada pick up the day's initial balance; the
                // initial balance is added at most once, and only when there is no log for the
                // day.
                CatalogoSaldoModelo cts = SaldoForm.buscaSaldoId(tipoSaldoId);
                if (cts.isEntrada()) {
                    String sqlSaldoInicial = "select bsi.saldo from BitacoraSaldoInicialModelo bsi where bsi.fecha = :fecha";
                    query = session.createQuery(sqlSaldoInicial);
                    query.setParameter("fecha", java.sql.Date.valueOf(fecha));
                    List<Object> resSI = query.list();
                    // A missing initial-balance row leaves zero, the same as the default above.
                    try {
                        saldoInicial = new BigDecimal(resSI.get(0).toString());
                    } catch (Exception e) {
                        saldoInicial = new BigDecimal(BigInteger.ZERO);                        
                    }
                    
                }
            } else {
                // The log time is spliced into the HQL as a quoted literal and compared to
                // horaInsercion.
                consultaOrden = "select sum(o.monto), i.entrada from InstruccionModelo i join i.lOrden o join i.saldo sal join o.m_EstadoPago cep where sal.saldoid = "+tipoSaldoId+" and i.fecha = :fecha and cep.clave "
                    + "in ("+lEstado+") and horaInsercion >= '"+hora+"' group by i.entrada ";
            }
            
            sql.append(consultaOrden);
            query = session.createQuery(sql.toString());
            // The first two queries bind fecha as a java.sql.Date, but this one binds the raw
            // String.
            query.setParameter("fecha", fecha);
            res = query.list();
            
            BigDecimal saldoEntrada = new BigDecimal(BigInteger.ZERO);
            BigDecimal saldoSalida = new BigDecimal(BigInteger.ZERO);
            // Rows are grouped by i.entrada, so at most two rows come back: one sum for incoming
            // instructions and one for outgoing.
            for (Object[] r : res) {
                BigDecimal saldo = new BigDecimal(r[0].toString());
                boolean entrada = Boolean.valueOf(r[1].toString());
                if (entrada) {
                    saldoEntrada = saldoEntrada.add(saldo);
                } else {
                    saldoSalida = saldoSalida.add(saldo);
                }
            }
            // For example incoming 500, outgoing 200, log amount 1000 and initial balance 0 give
            // 500 - 200 + 1000 + 0 = 1300.
            saldoTotal = saldoEntrada.subtract(saldoSalida);
            saldoTotal = saldoTotal.add(saldoBitacora);
            saldoTotal = saldoTotal.add(saldoInicial);
        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 2, "Ocurrió al tratar de calcular el saldo."
                    , ex.getMessage(), InstruccionDAO.class, "getCalculaSaldoTipo(String fecha, int tipoSaldoId)");
            Logger.getLogger(InstruccionDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }        
        
        return saldoTotal;
    }            

    /**
     * Returns instructions of one day with the given entrada flag that have at least one order.
     * The result is not explicitly ordered.
     */
    public List<InstruccionModelo> listaInstruccion(String fecha, boolean entrada) {
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = null;
        List<InstruccionModelo> lInstruccion = new ArrayList<>();
        try {
            transaction = session.beginTransaction();
            lInstruccion = session.createCriteria(InstruccionModelo.class)
                    .add(Restrictions.eq("entrada", entrada))
                    .add(Restrictions.eq("fecha", fecha))
                    .createCriteria("lOrden")
                .setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY).list();
            transaction.commit();
        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 2, "Ocurrió al tratar de cargar una lista de instrucciones.", ex.getMessage(), InstruccionDAO.class, "listaInstruccion(String fecha, boolean entrada)");
            Logger.getLogger(InstruccionDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        return lInstruccion;
    }

    /**
     * Returns the day's instructions that contain an order with the given tracking key
     * (claveRastreo). Normally one entry is expected, but the result is a list.
     */
    public List<InstruccionModelo> listaInstruccion(String fecha, String claveRastreo) {
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = null;
        List<InstruccionModelo> lInstruccion = new ArrayList<>();
        try {
            transaction = session.beginTransaction();
            lInstruccion = session.createCriteria(InstruccionModelo.class)
                    .add(Restrictions.eq("fecha", fecha))
                    .createCriteria("lOrden")
                    .add(Restrictions.eq("claveRastreo", claveRastreo))
                .setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY).list();
            transaction.commit();
        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 2, "Ocurrió al tratar de cargar una lista de instrucciones.", ex.getMessage(), InstruccionDAO.class, "listaInstruccion(String fecha, String claveRastreo)");
            Logger.getLogger(InstruccionDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        return lInstruccion;
    }

    /**
     * Returns the day's instructions having at least one order whose payment state is not estado.
     * The query is wrapped in the lHilo detenHilo/liberaHilo pair, and liberaHilo runs in the
     * finally block.
     */
    public List<InstruccionModelo> listaInstruccion(String fecha, CatalogoModelo estado) {
        Util.detenHilo(lHilo);
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = null;
        List<InstruccionModelo> lInstruccion = new ArrayList<>();
        try {
            transaction = session.beginTransaction();
            lInstruccion = session.createCriteria(InstruccionModelo.class).add(Restrictions.eq("fecha", fecha))
                    .createCriteria("lOrden")
                    .add(Restrictions.ne("m_EstadoPago", estado))
                    .setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY).list();
            transaction.commit();
        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 2, "Ocurrió al tratar de cargar una lista de instrucciones.", ex.getMessage(), InstruccionDAO.class, "listaInstruccion(String fecha, CatalogoModelo estado)");
            Logger.getLogger(InstruccionDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
            Util.liberaHilo(lHilo);
        }
        return lInstruccion;
    }

    /**
     * Like the single-state overload, but the matching order must differ from both estado1 and
     * estado2. Both restrictions apply to the same joined order row.
     */
    public List<InstruccionModelo> listaInstruccion(String fecha, CatalogoModelo estado1, CatalogoModelo estado2) {
        Util.detenHilo(lHilo);
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = null;
        List<InstruccionModelo> lInstruccion = new ArrayList<>();
        try {
            transaction = session.beginTransaction();
            lInstruccion = session.createCriteria(InstruccionModelo.class).add(Restrictions.eq("fecha", fecha))
                    .createCriteria("lOrden")
                    .add(Restrictions.ne("m_EstadoPago", estado1))
                    .add(Restrictions.ne("m_EstadoPago", estado2))
                    .setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY).list();
            transaction.commit();
        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 2, "Ocurrió al tratar de cargar una lista de instrucciones.", ex.getMessage(), InstruccionDAO.class, "listaInstruccion(String fecha, CatalogoModelo estado1, CatalogoModelo estado2)");
            Logger.getLogger(InstruccionDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
            Util.liberaHilo(lHilo);
        }
        return lInstruccion;
    }

    /**
     * Returns the day's instructions with folio folioI that have at least one order whose folio is
     * different from folioO.
     */
    public List<InstruccionModelo> listaInstruccion(String fecha, int folioI, int folioO) {
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = null;
        List<InstruccionModelo> lInstruccion = new ArrayList<>();
        try {
            transaction = session.beginTransaction();
            lInstruccion = session.createCriteria(InstruccionModelo.class)
                    .add(Restrictions.eq("folioInstruccion", folioI))
                    .add(Restrictions.eq("fecha", fecha))
                    .createCriteria("lOrden").add(Restrictions.ne("folioOrden", folioO))
                    .setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY).list();
            transaction.commit();
        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 2, "Ocurrió al tratar de cargar una lista de instrucciones.", ex.getMessage(), InstruccionDAO.class, " listaInstruccion(String fecha, int folioI, int folioO)");
            Logger.getLogger(InstruccionDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        return lInstruccion;
    }

    /**
     * Looks up the single instruction matching the direction, date, ordering participant (resolved
     * from its clave through ParticipanteForm), instruction folio and an order folio. The result
     * is null when nothing matches. When several instructions match, Hibernate's uniqueResult
     * throws a HibernateException; it is caught and logged, and the initial empty instance is
     * returned.
     */
    public static InstruccionModelo validaInstruccion(int folioI, int folioO, int claveParticipante, String fecha, boolean entrada) {
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = null;
        // This fresh instance is what the caller receives whenever the query throws, so a blank
        // model rather than null signals a failed lookup.
        InstruccionModelo Instruccion = new InstruccionModelo();
        CatalogoModelo participante = ParticipanteForm.buscaCatalogoClave(claveParticipante);
        try {
            transaction = session.beginTransaction();
            Instruccion = (InstruccionModelo) session.createCriteria(InstruccionModelo.class)
                    .add(Restrictions.eq("entrada", entrada))
                    .add(Restrictions.eq("fecha", fecha))
                    .add(Restrictions.eq("participanteOrdenante", participante))
                    .add(Restrictions.eq("folioInstruccion", folioI))
                    .createCriteria("lOrden").add(Restrictions.eq("folioOrden", folioO))
                    .setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY).uniqueResult();
            transaction.commit();
        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 2, "Ocurrió al tratar de Enlistar una Instruccion.", ex.getMessage(), InstruccionDAO.class, "validaInstruccion(int folioI, int folioO, int claveParticipante, String fecha, boolean entrada)");
            Logger.getLogger(InstruccionDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        return Instruccion;
    }
    
    /**
     * Returns true when no instruction with this folio, order folio, ordering participant clave
     * and date exists, of either direction. Returns false when at least one exists, and also when
     * the query fails, so an error is treated as already existing.
     */
    public static boolean validaPagoEntrada(int folioI, int folioO, int claveParticipante, String fecha){
        Session session = HibernateUtil.getSessionHibernate().openSession();
        List res = null;
        try {
            // All four values are bound as named parameters rather than concatenated into the HQL.
            String consulta = "select i.id"
                + " from InstruccionModelo i join i.lOrden lo join i.participanteOrdenante po"
                + " where i.folioInstruccion = :fi"
                + " and lo.folioOrden = :fo"
                + " and po.clave = :cp"
                + " and i.fecha = :fecha";
            Query query = session.createQuery(consulta);
            query.setParameter("fi",folioI);
            query.setParameter("fo", folioO);
            query.setParameter("cp", claveParticipante);
            query.setParameter("fecha", fecha);
            res = query.list();
        } catch (Exception ex) {
            ErrorLogForm.insertaError(1, 2, "Ocurrió un error al validar si un pago existe."
                    , ex.getMessage(), InstruccionDAO.class, "validaPagoEntrada(int folioI,"+
            " int folioO, int claveParticipante, String fecha)");
            return false;
        } finally{
            session.clear();
            session.close();
        }
        if (res == null) {
            return true;
        } else if(res.isEmpty()){
            return true;
        }
        return false;
    }
    /**
     * Runs validaPagoEntrada once with fixed arguments and ignores the result.
     */
    public static void main(String[] args) {
        validaPagoEntrada(2,2, 842,"2020-04-24");
    }

    /**
     * Returns the shared static list itself, not a copy, so callers work with the same object the
     * DAO passes to Util.
     */
    public static List<Object> getlHilo() {
        return lHilo;
    }

    /**
     * Returns the instructions owning any of the given order ids, one entry per instruction.
     */
    public synchronized List<InstruccionModelo> listaInstruccionIDs(List<Integer> lOrdenId) {
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = null;
        List<InstruccionModelo> lInstruccion = new ArrayList<>();
        try {
            transaction = session.beginTransaction();
            lInstruccion = session.createCriteria(InstruccionModelo.class)
                    .createCriteria("lOrden")
                    .add(Restrictions.in("ordenId", lOrdenId))
                    .setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY).list();
            transaction.commit();
        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 2, "Ocurrió al tratar de cargar una lista de instrucciones.", ex.getMessage(), InstruccionDAO.class, "listaInstruccionIDs(List<Integer> lOrdenId)");
            Logger.getLogger(InstruccionDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        return lInstruccion;
    }

    /**
     * Finds the instruction on fecha with the given instruction folio whose beneficiary
     * participant has clave clavePartBen and that has an order with both the given folio and
     * tracking key. Returns null when nothing matches. When more than one matches, or on any
     * Hibernate error, the caught exception is logged and an empty InstruccionModelo is returned.
     */
    public InstruccionModelo buscaInstruccion(String fecha, String claveRastreo
            , int folioInstruccion, int folioOrden, int clavePartBen) {
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = null;
        InstruccionModelo instruccion = new InstruccionModelo();
        try {
            transaction = session.beginTransaction();
            // createAlias produces inner joins, so instructions without a beneficiary participant
            // or without orders can never match.
            instruccion = (InstruccionModelo) session.createCriteria(InstruccionModelo.class
                ,"instruccion")
                    .createAlias("instruccion.lOrden","orden")
                    .createAlias("instruccion.participanteBeneficiario", "ben")
                    .add(Restrictions.eq("instruccion.fecha", fecha))
                    .add(Restrictions.eq("instruccion.folioInstruccion", folioInstruccion))
                    .add(Restrictions.eq("orden.folioOrden", folioOrden))                    
                    .add(Restrictions.eq("orden.claveRastreo", claveRastreo))
                    .add(Restrictions.eq("ben.clave", clavePartBen))
                .uniqueResult();
            transaction.commit();
        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 2
                    , "Ocurrió al tratar de cargar una lista de instrucciones.", ex.getMessage()
                    , InstruccionDAO.class, "listaInstruccionIDs(List<Integer> lOrdenId)");
            Logger.getLogger(InstruccionDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        return instruccion;
    }


    /**
     * Native SQL query that returns the tracking keys of the day's outgoing orders whose payment
     * state is one of three catalog entries, looked up by description. Returns null when a
     * HibernateException occurs. The session is closed after the try/catch whenever it was opened.
     */
    public static List<String> buscaClaveRastreo(String fecha){
        Session session = null;
        Transaction transaction = null;
        List<String> lClaveRastreo = null;
        try {
            session = HibernateUtil.getSessionHibernate().openSession();
            transaction = session.beginTransaction();
            String consulta
             ="select o.claverastreo from instruccion i\n" +
            "	join instruccion_orden io on io.instruccion_instruccionid = i.instruccionid\n" +
            "	join orden o on io.lorden_ordenid = o.ordenid\n" +
            "where i.fecha = :fecha and i.entrada = false \n"+
            "	and o.m_estadopago_catalogoid in (\n" +
            /* Cuando el estado de la orden cambie hay que modificar el query */        
            "			(select catalogoid from catalogo where descripcion = 'PARA ENVIAR'), \n" +
            "			(select catalogoid from catalogo where descripcion = 'POR LIQUIDAR'),\n" +
            "			(select catalogoid from catalogo where descripcion = 'LIQUIDADO'));";
            // Runs as a native SQL query, so table and column names here are database names rather
            // than entity properties; the list elements are the raw column values.
            Query query = session.createSQLQuery(consulta);
            query.setParameter("fecha", fecha);
            lClaveRastreo = query.list();
            
            transaction.commit();
        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 2, "Ocurrió al tratar de cargar una lista de instrucciones.", ex.getMessage(), InstruccionDAO.class, "List<String> buscaInstruccionEntrada()");
            Logger.getLogger(InstruccionDAO.class.getName()).log(Level.SEVERE, null, ex);
        }
        if (session != null) {
            session.clear();
            session.close();
        }
        return lClaveRastreo;
    }
    
    /**
     * Finds the database connection data for the branch of the order identified by date,
     * direction, instruction folio and order folio. The branch's numeroclabe is read with native
     * SQL (limit 1), parsed as an int, and resolved to a SucursalModelo through SucursalForm.
     * Returns null when no row matches or the query fails.
     */
    public static DatosConexionBD defineDatoConexionBD(String fecha, boolean entrada, int folioI,
            int folioO) {
        Session hibernateSesion = null;
        Transaction transaction = null;
        DatosConexionBD datoConexionBD = null;
        try {
            hibernateSesion = HibernateUtil.getSessionHibernate().openSession();
            transaction = hibernateSesion.beginTransaction();
            // entrada and both folios are concatenated into the SQL text; only fecha is bound as a
            // parameter.
            String consulta =
            "select s.numeroclabe from instruccion i\n" +
            "	join instruccion_orden io on io.instruccion_instruccionid = i.instruccionid\n" +
            "	join orden o on io.lorden_ordenid = o.ordenid\n" +
            "	join sucursal s on s.sucursalid = o.sucursal_sucursalid\n" +
            "             where i.fecha = :fecha \n" +
            "                 and i.entrada = "+entrada+"\n" +
            "                 and i.folioinstruccion =  "+folioI +"\n" +
            "                 and o.folioorden = "+folioO+" limit 1";
            List lista = hibernateSesion.createSQLQuery(consulta).setParameter("fecha", fecha).list();
            // With limit 1 the loop runs at most once. A numeroclabe that does not parse as an int
            // throws NumberFormatException, which the HibernateException catch does not handle.
            for (Object dato : lista) {
                SucursalModelo sucursal = SucursalForm
                        .buscaSucursalNumeroClabe(Integer.parseInt(dato.toString()));
                datoConexionBD = sucursal.getDatosConexionBD();
            }
            transaction.commit();
        } catch (HibernateException ex) {
            ex.printStackTrace();
            // The error is logged under OrdenDAO.class and a signature without the entrada
            // parameter, so log entries for this method appear under that name.
            ErrorLogForm.insertaError(1, 1, "Ocurrió al buscar los datos de conexión de la orden", ex.getMessage(), OrdenDAO.class, 
                    "defineDatoConexionBD(String fecha, int folioI, int folioO)");
        }
        if (hibernateSesion != null) {
            hibernateSesion.clear();
            hibernateSesion.close();
        }
        return datoConexionBD;
    } 
    
    /**
     * Same lookup as the folio-based overload, but the order is identified by its tracking key,
     * which is bound as a parameter together with fecha. It also returns null when nothing is
     * found or on a Hibernate error.
     */
    public static DatosConexionBD defineDatoConexionBD(String fecha, boolean entrada,
            String claveRastreo) {
        Session hibernateSesion = null;
        Transaction transaction = null;
        DatosConexionBD datoConexionBD = null;
        try {
            hibernateSesion = HibernateUtil.getSessionHibernate().openSession();
            transaction = hibernateSesion.beginTransaction();
            String consulta =
            "select s.numeroclabe from instruccion i\n" +
            "	join instruccion_orden io on io.instruccion_instruccionid = i.instruccionid\n" +
            "	join orden o on io.lorden_ordenid = o.ordenid\n" +
            "	join sucursal s on s.sucursalid = o.sucursal_sucursalid\n" +
            "             where i.fecha = :fecha \n" +
            "                 and i.entrada = "+entrada+"\n" +
            "                 and o.claveRastreo = :claveRastreo limit 1";

            // Both placeholders are bound by name; entrada alone is concatenated, and as a boolean
            // it can only produce true or false in the text.
            List lista = hibernateSesion.createSQLQuery(consulta)
                    .setParameter("fecha", fecha)
                    .setParameter("claveRastreo", claveRastreo).list();
            for (Object dato : lista) {
                SucursalModelo sucursal = SucursalForm
                        .buscaSucursalNumeroClabe(Integer.parseInt(dato.toString()));
                datoConexionBD = sucursal.getDatosConexionBD();
            }
            transaction.commit();
        } catch (HibernateException ex) {
            ex.printStackTrace();
            ErrorLogForm.insertaError(1, 1, "Ocurrió al buscar los datos de conexión de la orden"
                    , ex.getMessage(), OrdenDAO.class, "defineDatoConexionBD(String fecha, boolean entrada, String claveRastreo)");
        }
        if (hibernateSesion != null) {
            hibernateSesion.clear();
            hibernateSesion.close();
        }
        return datoConexionBD;
    }
}
