/*
 * Reads and updates payment instructions (InstruccionModelo) and their orders (the lOrden
 * collection) through Hibernate. Most query methods do the same steps: open a session, filter
 * instructions by operation-date string and the entrada flag, join into lOrden to filter on order
 * fields, collapse repeated roots with DISTINCT_ROOT_ENTITY, and close the session in finally.
 * Errors are written through ErrorLogForm.insertaError and java.util.logging, and the method then
 * returns whatever its result variable held. The three batch methods at the end walk a list of
 * InstruccionOrdenWS messages, run bulk HQL updates plus one bitacora row per order, and commit
 * the whole list in a single transaction.
 */
package dao;

import form.ErrorLogForm;
import form.GeneralForm;
import form.OrdenForm;
import form.catalogo.EstadoOrdenForm;
import form.catalogo.ParticipanteForm;

import hibernate.HibernateUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import modelo.general.BitacoraEstadoOrdenModelo;
import modelo.general.CatalogoModelo;
import modelo.general.ClaveRastreoEnviadaModelo;
import modelo.general.InstruccionModelo;
import modelo.general.SucursalModelo;
import modelo.ws.mensaje.InstruccionOrdenWS;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.Restrictions;

public class OrdenDAO {

    /**
     * Holds the session of the most recent instance-method call. Each instance method reassigns it
     * before use and clears and closes it in finally, so no state is meant to carry from one call
     * to the next.
     */
    Session session;
    StringBuilder query = new StringBuilder();

    /**
     * consulta una lista de comprobantes (solo de salida) apartir de la fecha
     *
     * @param fecha
     * @return una lista de instrucciones
     */
    public static List<InstruccionModelo> getPagosSalida(String fecha) {
        Session session = null;
        Transaction transaction = null;
        List<InstruccionModelo> lInstruccion = null;

        try {
            session = HibernateUtil.getSessionHibernate().openSession();
            transaction = session.beginTransaction();

            // The flag entrada false keeps only outgoing instructions. createCriteria on lOrden is
            // an inner join, so an instruction with no orders never appears. The join yields one
            // row per order, so an instruction with three orders would come back three times
            // without DISTINCT_ROOT_ENTITY, which reduces it to one entry in memory.
            lInstruccion = session.createCriteria(InstruccionModelo.class)
                    .add(Restrictions.eq("fecha", fecha))
                    .add(Restrictions.eq("entrada", false))
                    .createCriteria("lOrden")
                    .setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY)
                    .list();

            // The transaction only reads; committing just ends it before the session is cleared
            // and closed.
            transaction.commit();
        } catch (HibernateException ex) {
            // When the query fails, lInstruccion is never assigned, so the caller gets null rather
            // than an empty list and must check for it.
            ErrorLogForm.insertaError(1, 2, "Ocurrió al tratar de cargar una lista de instrucciones.",
                    ex.getMessage(), OrdenDAO.class, "validaInstruccion(int folioI, int folioO, int claveParticipante, String fecha, boolean entrada)");
            Logger.getLogger(OrdenDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        return lInstruccion;
    }
    
    
    
    
    /**
     * Valida si existe la clave de rastreo por fecha
     *
     * @param fecha
     * @param claveRastreo param claveRastreo
     * 
     * @return List<InstruccionModelo>
     */
    public static List<InstruccionModelo> getOrdenClaveRastreo(String fecha, String claveRastreo) {
        // The session is opened outside the try, so a failure while opening it reaches the caller
        // instead of being logged here.
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = null;
        List<InstruccionModelo> lInstruccion = null;
        try {
            transaction = session.beginTransaction();
            // The claveRastreo restriction sits on the order subcriteria. An outgoing instruction
            // on that date is returned when at least one of its orders carries the key. An empty
            // list therefore means no outgoing order used that key on that date.
            lInstruccion = session.createCriteria(InstruccionModelo.class)
                    .add(Restrictions.eq("fecha", fecha))
                    .add(Restrictions.eq("entrada", false))
                    .createCriteria("lOrden")
                    .add(Restrictions.eq("claveRastreo", claveRastreo))
                    .setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY)
                    .list();
            
            transaction.commit();
        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 2, "Ocurrió al tratar de validar si existen ordenes con una clave de rastreo.",
                    ex.getMessage(), OrdenDAO.class, "getOrdenClaveRastreo(String fecha, String claveRastreo)");
            Logger.getLogger(OrdenDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        return lInstruccion;
    }
    
    
    

    /**
     * consulta una lista de comprobantes apartir de una fecha y un estado
     *
     * @param fecha
     * @param estado estado que se excluye
     * @return una lista de instrucciones
     */
    public static List<InstruccionModelo> getPagosSalida(String fecha, CatalogoModelo estado) {

        Session session = HibernateUtil.getSessionHibernate().openSession();
        // Starting from an empty list means a failed query returns an empty list, unlike the
        // one-argument overload, which returns null.
        List<InstruccionModelo> lInstruccion = new ArrayList<InstruccionModelo>();
        try {
            Transaction transaction = session.beginTransaction();

            // Restrictions.ne on m_EstadoPago keeps orders whose state differs from estado. An
            // instruction with orders in states A and B, queried with estado A, is still returned,
            // because its order in state B matches.
            lInstruccion = session.createCriteria(InstruccionModelo.class)
                    .add(Restrictions.eq("fecha", fecha))
                    .add(Restrictions.eq("entrada", false))
                    .createCriteria("lOrden")
                    .add(Restrictions.ne("m_EstadoPago", estado))
                    .setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY)
                    .list();

            transaction.commit();
        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 2, "Ocurrio un error al tratar de Listar pagos.",
                    ex.getMessage(), OrdenDAO.class, "getPagosSalida(String fecha, CatalogoModelo estado)");
            Logger.getLogger(OrdenDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        return lInstruccion;
    }

    /**
     * consulta una lista de comprobantes (solo de entrada) apartir de la fecha
     *
     * @param fecha parametro fecha
     * @return List<instruccionModelo>
     */
    public static List<InstruccionModelo> getPagosEntrada(String fecha) {
        // Same steps as the outgoing list, with the session opened before the try, so an opening
        // failure propagates.
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = null;
        List<InstruccionModelo> lInstruccion = null;
        try {
            transaction = session.beginTransaction();

            // entrada true selects incoming instructions; the rest of the filter matches the
            // outgoing date query.
            lInstruccion = session.createCriteria(InstruccionModelo.class)
                    .add(Restrictions.eq("fecha", fecha))
                    .add(Restrictions.eq("entrada", true))
                    .createCriteria("lOrden")
                    .setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY)
                    .list();

            transaction.commit();
        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 2, "Ocurrió al tratar de cargar una lista de instrucciones.",
                    ex.getMessage(), OrdenDAO.class, "getPagosEntrada(String fecha)");
            Logger.getLogger(OrdenDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        return lInstruccion;
    }

    
    /**
     * Builds the same criteria as getPagosEntradaEstado: incoming instructions on the date with at
     * least one order in state epm, or null on failure.
     */
    public static List<InstruccionModelo> getPagosEntrada(String fecha, CatalogoModelo epm){
        Session session = HibernateUtil.getSessionHibernate().openSession();
        List<InstruccionModelo> lInstruccion = null;
        
        try {
            Transaction transaction = session.beginTransaction();
            lInstruccion = session.createCriteria(InstruccionModelo.class)
                    .add(Restrictions.eq("fecha", fecha))
                    .add(Restrictions.eq("entrada", true))
                    .createCriteria("lOrden")
                    .add(Restrictions.eq("m_EstadoPago", epm))
                    .setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY)
                    .list();
            transaction.commit();
        } catch(HibernateException ex) {
            ErrorLogForm.insertaError(1, 2, "Ocurrió al tratar de cargar una lista de instrucciones.",
                    ex.getMessage(), OrdenDAO.class, "getPagosEntrada(String fecha)");
            Logger.getLogger(OrdenDAO.class.getName()).log(Level.SEVERE, null, ex);
            
        } finally {
            session.clear();
            session.close();
        }
        return lInstruccion;
    }
    
    
    /**
     * Incoming instructions on the date with at least one order whose m_EstadoPago equals estado;
     * null when the query fails.
     */
    public static List<InstruccionModelo> getPagosEntradaEstado(String fecha, CatalogoModelo estado) {
        Session session = HibernateUtil.getSessionHibernate().openSession();
        List<InstruccionModelo> lInstruccion = null;
        try {
            Transaction transaction = session.beginTransaction();

            lInstruccion = session.createCriteria(InstruccionModelo.class)
                    .add(Restrictions.eq("fecha", fecha))
                    .add(Restrictions.eq("entrada", true))
                    .createCriteria("lOrden")
                    .add(Restrictions.eq("m_EstadoPago", estado))
                    .setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY)
                    .list();

            transaction.commit();
        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 2, "Ocurrió al tratar de cargar una lista de instrucciones.",
                    ex.getMessage(), OrdenDAO.class, "getPagosEntrada(String fecha)");
            Logger.getLogger(OrdenDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        return lInstruccion;
    }

    /**
     * Outgoing counterpart of getPagosEntradaEstado: equality on the order state instead of the
     * exclusion used by getPagosSalida(String, CatalogoModelo).
     */
    public static List<InstruccionModelo> getPagosSalidaEstado(String fecha, CatalogoModelo ecm) {
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = null;
        List<InstruccionModelo> lInstruccion = null;
        try {
            transaction = session.beginTransaction();

            lInstruccion = session.createCriteria(InstruccionModelo.class)
                    .add(Restrictions.eq("fecha", fecha))
                    .add(Restrictions.eq("entrada", false))
                    .createCriteria("lOrden")
                    .add(Restrictions.eq("m_EstadoPago", ecm))
                    .setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY)
                    .list();

            transaction.commit();
        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 2, "Ocurrió al tratar de cargar una lista de instrucciones.",
                    ex.getMessage(), OrdenDAO.class, "getPagosEntradaEstado(String fecha)");
            Logger.getLogger(OrdenDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        return lInstruccion;
    }
    
    
    /**
     * Consulta la una orden de comprobantes apartir de una fecha,numero de
     * instruccion, numero de orden y un catalogo de paticipante
     *
     * @param fecha parametro numero fecha
     * @param folioInstruccion parametro numero de instruccion
     * @param folioOrden parametro numero de orden
     * @param catalogoPaticipanteOrd
     * @return InstruccionModelo
     */
    public static InstruccionModelo getPagosEntrada(String fecha, int folioInstruccion, int folioOrden, CatalogoModelo catalogoPaticipanteOrd) {
        // Identifies one incoming order by date, instruction folio, ordering participant and order
        // folio. uniqueResult returns null when nothing matches. If two different instructions
        // match, Hibernate throws NonUniqueResultException, a HibernateException, which the catch
        // logs, so the caller also gets null.
        Session session = HibernateUtil.getSessionHibernate().openSession();
        InstruccionModelo lInstruccion = null;
        try {
            Transaction transaction = session.beginTransaction();

            // The folio and participant restrictions apply to the instruction; only folioOrden is
            // tested on the joined orders.
            lInstruccion = (InstruccionModelo) session.createCriteria(InstruccionModelo.class)
                    .add(Restrictions.eq("fecha", fecha))
                    .add(Restrictions.eq("entrada", true))
                    .add(Restrictions.eq("folioInstruccion", folioInstruccion))
                    .add(Restrictions.eq("participanteOrdenante", catalogoPaticipanteOrd))
                    .createCriteria("lOrden")
                    .add(Restrictions.eq("folioOrden", folioOrden))
                    .setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY)
                    .uniqueResult();

            transaction.commit();
        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 2, "Ocurrió al tratar de cargar una lista de instrucciones.",
                    ex.getMessage(), OrdenDAO.class, "getPagosEntrada(String fecha, int folioInstruccion, int folioOrden, CatalogoModelo catalogoPaticipante)");
            Logger.getLogger(OrdenDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        return lInstruccion;
    }
    
    
    /**
     * Busqueda Flexible por fecha, participante ordenanate, participante beneficiario, monto y claverastreo
     *
     * @param fecha parametro numero fecha
     * @param clavePartOrdenante parametro participante ordenante
     * @param clavePartBene parametro participante beneficiario
     * @param monto monto de la orden
     * @param entrada true/false
     * @param claveRastreo
     * @return InstruccionModelo
     */
    
    public static InstruccionModelo getPagos(String fecha, int clavePartOrdenante, int clavePartBene, BigDecimal monto, boolean entrada,String claveRastreo) {
        // Both participant restrictions use ne. An instruction matches only when its ordering
        // participant differs from the catalog found for clavePartOrdenante and its beneficiary
        // differs from the catalog found for clavePartBene. Its amount and tracking key must also
        // match exactly. Both catalog lookups run while the criteria is being built, inside the
        // open transaction.
        Session session = HibernateUtil.getSessionHibernate().openSession();
        InstruccionModelo lInstruccion = null;
        try {
            Transaction transaction = session.beginTransaction();
            lInstruccion = (InstruccionModelo) session.createCriteria(InstruccionModelo.class)
                    .add(Restrictions.eq("fecha", fecha))
                    .add(Restrictions.ne("participanteOrdenante", ParticipanteForm.buscaCatalogoClave(clavePartOrdenante)))
                    .add(Restrictions.ne("participanteBeneficiario", ParticipanteForm.buscaCatalogoClave(clavePartBene)))
                    .add(Restrictions.eq("entrada", entrada))
                    .createCriteria("lOrden")
                    .add(Restrictions.eq("monto", monto))
                    .add(Restrictions.eq("claveRastreo", claveRastreo))
                    .setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY)
                    .uniqueResult();
            transaction.commit();
        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 2, "Ocurrió al tratar de cargar una lista de instrucciones.",
                    ex.getMessage(), OrdenDAO.class, "getPagosEntrada(String fecha, int folioInstruccion, int folioOrden, CatalogoModelo catalogoPaticipante)");
            Logger.getLogger(OrdenDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        return lInstruccion;
    }
    
    

    /**
     *
     * @param fecha
     * @param claveRastreo
     * @param catalogoPaticipanteOrd
     * @return InstruccionModelo
     */
    public static InstruccionModelo getPagosEntrada(String fecha, String claveRastreo, CatalogoModelo catalogoPaticipanteOrd) {
        Session session = HibernateUtil.getSessionHibernate().openSession();
        // The placeholder survives only if the query throws. A query that finds nothing returns
        // null, so the caller sees an empty model on error but null on no match.
        InstruccionModelo lInstruccion = new InstruccionModelo();
        try {
            Transaction transaction = session.beginTransaction();
            lInstruccion = (InstruccionModelo) session.createCriteria(InstruccionModelo.class)
                    .add(Restrictions.eq("fecha", fecha))
                    .add(Restrictions.eq("entrada", true))
                    .add(Restrictions.eq("participanteOrdenante", catalogoPaticipanteOrd))
                    .createCriteria("lOrden")
                    .add(Restrictions.eq("claveRastreo", claveRastreo))
                    .setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY)
                    .uniqueResult();
            transaction.commit();

        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 2, "Ocurrió al tratar de cargar una lista de instrucciones.",
                    ex.getMessage(), OrdenDAO.class, "getPagosEntrada(String fecha, String claveRastreo, CatalogoModelo catalogoPaticipanteOrd)");
            Logger.getLogger(OrdenDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        return lInstruccion;
    }

    /**
     * Consulta la una orden de comprobantes apartir de una fecha,numero de
     * instruccion y numero de orden
     *
     * @param fecha parametro numero fecha
     * @param folioInstruccion parametro numero de instruccion
     * @param folioOrden parametro numero de orden
     * @return InstruccionModelo
     */
    public static InstruccionModelo getPagosSalida(String fecha, int folioInstruccion, int folioOrden) {
        // No distinct transformer is set here; the result is the instruction owning the outgoing
        // order with these folios on the date. The empty-model placeholder is returned only on
        // failure.
        Session session = HibernateUtil.getSessionHibernate().openSession();
        InstruccionModelo lInstruccion = new InstruccionModelo();
        try {
            Transaction transaction = session.beginTransaction();
            lInstruccion = (InstruccionModelo) session.createCriteria(InstruccionModelo.class)
                    .add(Restrictions.eq("fecha", fecha))
                    .add(Restrictions.eq("entrada", false))
                    .add(Restrictions.eq("folioInstruccion", folioInstruccion))
                    .createCriteria("lOrden")
                    .add(Restrictions.eq("folioOrden", folioOrden))
                    .uniqueResult();

            transaction.commit();
        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 2, "Ocurrió al tratar de cargar una lista de instrucciones.",
                    ex.getMessage(), OrdenDAO.class, "getPagosSalida(String fecha, int folioInstruccion, int folioOrden)");
            Logger.getLogger(OrdenDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        return lInstruccion;
    }
    
    
    /**
     * Consulta la una orden por fecha, tipo de pago y clave de rastreo
     *
     * @param fecha parametro numero fecha
     * @param claveRastreo parametro clavre de rastreo
     * @param ctp catalogo de pago
     * @return InstruccionModelo
     */
    public static InstruccionModelo getPagosSalida(String fecha, CatalogoModelo ctp, String claveRastreo) {
        // Matches an outgoing order by payment-type catalog ctp and tracking key on the date. As
        // in the folio overload, no match gives null and a failed query leaves the empty
        // placeholder.
        Session session = HibernateUtil.getSessionHibernate().openSession();
        InstruccionModelo lInstruccion = new InstruccionModelo();
        try {
            Transaction transaction = session.beginTransaction();
            lInstruccion = (InstruccionModelo) session.createCriteria(InstruccionModelo.class)
                    .add(Restrictions.eq("fecha", fecha))
                    .add(Restrictions.eq("entrada", false))
                    .createCriteria("lOrden")
                    .add(Restrictions.eq("tipoPago", ctp))
                    .add(Restrictions.eq("claveRastreo", claveRastreo))
                    .uniqueResult();

            transaction.commit();
        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 2, "Ocurrió al tratar de cargar una lista de instrucciones.",
                    ex.getMessage(), OrdenDAO.class, "getPagosSalida(String fecha, int folioInstruccion, int folioOrden)");
            Logger.getLogger(OrdenDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        return lInstruccion;
    }

    
    /**
     * Single-result form of getOrdenClaveRastreo: the outgoing instruction whose order has this
     * tracking key, null if none, the empty placeholder on error.
     */
    public static InstruccionModelo getPagosSalida(String fecha, String claveRastreo) {
        Session session = HibernateUtil.getSessionHibernate().openSession();
        InstruccionModelo lInstruccion = new InstruccionModelo();
        try {
            Transaction transaction = session.beginTransaction();
            lInstruccion = (InstruccionModelo) session.createCriteria(InstruccionModelo.class)
                    .add(Restrictions.eq("fecha", fecha))
                    .add(Restrictions.eq("entrada", false))
                    .createCriteria("lOrden")
                    .add(Restrictions.eq("claveRastreo", claveRastreo))
                    .setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY)
                    .uniqueResult();
            transaction.commit();
        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 2, "Ocurrió al tratar de cargar una lista de instrucciones.",
                    ex.getMessage(), OrdenDAO.class, "getPagosSalida(String fecha, String claveRastreo)");
            Logger.getLogger(OrdenDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        return lInstruccion;
    }

    
    
    
    /**
     * No entrada restriction, so incoming and outgoing instructions of the date are both returned,
     * each once, provided it has at least one order.
     */
    public static List<InstruccionModelo> getPagos(String fecha) {
        Session session = null;
        Transaction transaction = null;
        List<InstruccionModelo> lInstruccion = null;

        try {
            session = HibernateUtil.getSessionHibernate().openSession();
            transaction = session.beginTransaction();

            lInstruccion = session.createCriteria(InstruccionModelo.class)
                    .add(Restrictions.eq("fecha", fecha))
                    .createCriteria("lOrden")
                    .setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY)
                    .list();
            transaction.commit();
        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 2, "Ocurrió al tratar de cargar una lista de instrucciones.",
                    ex.getMessage(), OrdenDAO.class, "getPagos(String fecha)");
            Logger.getLogger(OrdenDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        return lInstruccion;
    }

    /**
     * Finds the instruction owning order ordenid. There is no date or direction filter; ordenid
     * alone selects the row.
     */
    public static InstruccionModelo getPago(int ordenid) {
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = null;
        InstruccionModelo inst = new InstruccionModelo();
        try {
            transaction = session.beginTransaction();
            // No distinct transformer: the restriction on ordenId lets at most the owning
            // instruction match through its single order row.
            inst = (InstruccionModelo) session.createCriteria(InstruccionModelo.class)
                    .createCriteria("lOrden")
                    .add(Restrictions.eq("ordenId", ordenid))
                    .uniqueResult();
            transaction.commit();
        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 2, "Ocurrió al tratar de cargar una lista de instrucciones.",
                    ex.getMessage(), OrdenDAO.class, "getPagos(String fecha)");
            Logger.getLogger(OrdenDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        if (inst != null) { // Hibernate 3.6 carga todas las órdenes de la instrucción, no solo la buscada
            // Trims the collection in memory after the session is closed, so callers see only the
            // requested order. For ordenid 42 and orders 41, 42 and 43, only 42 remains. A null
            // result from uniqueResult skips this step.
            inst.getlOrden().removeIf(o -> o.getOrdenId() != ordenid);
        }
        return inst;
    }
    
    
    /**
     * consulta una lista de comprobantes asopciados a una sucurusal por fecha de inicio y fecha final
     *
     * @param fechaInicio
     * @param fechaFin
     * @param sucursal
     * @return una lista de instrucciones
     */
    public static List<InstruccionModelo> getConsolidadoPagos(String fechaInicio, String fechaFin, SucursalModelo sucursal) {
        // Incoming and outgoing instructions are both included. Restrictions.between is inclusive
        // at both ends, and the bounds are strings compared against the same fecha property used
        // elsewhere. An instruction is kept when any of its orders belongs to sucursal.
        Session session = HibernateUtil.getSessionHibernate().openSession();
        List<InstruccionModelo> lInstruccion = new ArrayList<InstruccionModelo>();
        try {
            Transaction transaction = session.beginTransaction();
            lInstruccion = session.createCriteria(InstruccionModelo.class)
                    .add(Restrictions.between("fecha", fechaInicio, fechaFin))
                    .createCriteria("lOrden")
                    .add(Restrictions.eq("sucursal", sucursal))
                    .setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY)
                    .list();

            transaction.commit();
        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 2, "Ocurrió al tratar de cargar una lista de instrucciones.",
                    ex.getMessage(), InstruccionDAO.class, "getConsolidadoPagos(String fechaInicio, String fechaFin, SucursalModelo sucursal)");
            Logger.getLogger(InstruccionDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        return lInstruccion;
    }
    
    
    /**
     *Guarda una lista de la clave de rastreo enviada en listas clave rastreo
     *
     * @param lClaveRastreo
     * @return boolean
     */
     public synchronized boolean guardaListaClaveRastreoEnviada(List<ClaveRastreoEnviadaModelo> lClaveRastreo) {
        // synchronized only orders calls to this method on one instance, which all share the
        // session field. The transaction is begun before the try, so a failure in beginTransaction
        // reaches the caller.
        session = HibernateUtil.getSessionHibernate().openSession();

        Transaction transaction = session.beginTransaction();
        boolean res= false;
        try {
                // saveOrUpdate inserts new entities and updates ones that already have an
                // identifier. Every element goes into the same transaction, so either the whole
                // list is stored or, after the rollback below, none of it is.
                for (ClaveRastreoEnviadaModelo cvr : lClaveRastreo) {
                    session.saveOrUpdate(cvr);
                }
            transaction.commit();
            // res turns true only after the commit succeeds. An empty list commits nothing and
            // still returns true.
            res = true;
        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 3, "Ocurrió al tratar de Guardar una lista de instruccion.",
                    ex.getMessage(), InstruccionDAO.class, "guardaListaClaveRastreoEnviada( List<ClaveRastreoEnviadaModelo> lClaveRastreo, String recha)");
            // Rolling back discards any rows already saved in this loop before the failing
            // element.
            transaction.rollback();
            Logger.getLogger(OrdenDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {

            session.clear();
            session.close();
        }
        return res;
    } 
     
     /**
      * Genera la lista de claves de rastreos enviadas en una sola operacion.
      *
      * @param fecha
      * @return List<ClaveRastreoEnviadaModelo>
      */
     
     public List<ClaveRastreoEnviadaModelo> listaClaveRastreoEnviada(Date fecha){
        // Uses the shared session field like the other instance methods; the transaction is begun
        // outside the try.
        session = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = session.beginTransaction();
        List<ClaveRastreoEnviadaModelo> inst = new ArrayList<ClaveRastreoEnviadaModelo>();
        try{
            // Filters by a java.util.Date, unlike the instruction queries, which compare fecha as
            // a string. A failed query leaves the initial empty list as the result.
            inst = session.createCriteria(ClaveRastreoEnviadaModelo.class)
            .add(Restrictions.eq("fecha",fecha))
            .list();
            transaction.commit();
        } catch(HibernateException ex) {
            ErrorLogForm.insertaError(1, 1, "Ocurrió al tratar de cargar una lista de claves de rastreo enviadas.",
                    ex.getMessage(), OrdenDAO.class, "listaClaveRastreoEnviada(Date fecha)");
            Logger.getLogger(OrdenDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        return inst; 
     }
     
     public int eliminaListaClaveRastreoEnviada(List<String> lClaveRastreo, Date fecha) {
        int result = 0;
        // Opens a fresh session into the shared field; the transaction starts outside the try.
        session = HibernateUtil.getSessionHibernate().openSession();

        Transaction transaction = session.beginTransaction();
        try {
                // A bulk HQL delete: rows are removed directly in the database by tracking key
                // list and date, without loading entities. executeUpdate returns how many rows
                // were deleted.
                String hql = "DELETE FROM ClaveRastreoEnviadaModelo c where c.claverastreo in (:lclaverastreo) and fecha = :pfecha";
                Query queryHQL = session.createQuery(hql);
                // setParameterList expands the IN clause to one bound value per element of
                // lClaveRastreo.
                queryHQL.setParameterList("lclaverastreo", lClaveRastreo);
                queryHQL.setParameter("pfecha", fecha);
                result =  queryHQL.executeUpdate();
            transaction.commit();
        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 3, "Ocurrió al tratar de eliminar una lista de instruccion.",
                    ex.getMessage(), InstruccionDAO.class, "eliminaListaClaveRastreoEnviada(List<String> lClaveRastreo, Date fecha)");
            // On failure the delete is undone and result stays 0, so callers cannot tell an error
            // from a call that matched nothing.
            transaction.rollback();
            Logger.getLogger(OrdenDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {

            session.clear();
            session.close();
        }
        return result;
    }
    
     
    /**
     * Carga las ordenes de entrada por fecha y clave rastreo.
     *
     * @param fecha
     * @param claveRastreo clave de rastreo
     * @return List<InstruccionModelo>
     */
    
     public static List<InstruccionModelo> getOrdenClaveRastreoEntrada(String fecha, String claveRastreo) {
        // Incoming counterpart of getOrdenClaveRastreo: incoming instructions of the date with at
        // least one order carrying claveRastreo, or null on failure.
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = null;
        List<InstruccionModelo> lInstruccion = null;
        try {
            transaction = session.beginTransaction();
            lInstruccion = session.createCriteria(InstruccionModelo.class)
                    .add(Restrictions.eq("fecha", fecha))
                    .add(Restrictions.eq("entrada", true))
                    .createCriteria("lOrden")
                    .add(Restrictions.eq("claveRastreo", claveRastreo))
                    .setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY)
                    .list();
            
            transaction.commit();
        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 2, "Ocurrió al tratar de validar si existen ordenes con una clave de rastreo.",
                    ex.getMessage(), OrdenDAO.class, "getOrdenClaveRastreo(String fecha, String claveRastreo)");
            Logger.getLogger(OrdenDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        return lInstruccion;
    }
     
     /**
     * Consulta todas las instruciones (entrada) del dia de operacion cuyas ordenes fueron abonadas
     * @return List<InstruccionModelo>
     */
    public static List<InstruccionModelo> cargaOrdenAbonada() {

        // The date is not a parameter; it is read from GeneralForm.getFechaOperacion on every
        // call.
        String fechaOperacion = GeneralForm.getFechaOperacion();
        // There is no try/catch here, so a Hibernate failure propagates to the caller without
        // being logged through ErrorLogForm.
        Session sesion = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = sesion.beginTransaction();
        Criteria criteria = sesion.createCriteria(InstruccionModelo.class);
       
        
        // createAlias joins are inner joins. An instruction must have an order with both a state
        // and a payment type to be considered, and the aliases let the restrictions below reach
        // into those catalogs.
        criteria.createAlias("lOrden", "lo");
        criteria.createAlias("lo.m_EstadoPago", "estado");
        criteria.createAlias("lo.tipoPago", "tipopago");

        // Both filters compare catalog descriptions as literal text. An order matches only if its
        // payment-type description is one of the three strings and its state description is
        // exactly ABONADO.
        criteria.add(Restrictions.in("tipopago.descripcion", new String[]{"Tercero a Tercero", "Nomina", "Pago Factura"}));
        criteria.add(Restrictions.eq("estado.descripcion", "ABONADO"));
        criteria.add(Restrictions.eq("fecha", fechaOperacion));
        criteria.add(Restrictions.eq("entrada", true));
        // Removes the repeated instructions produced when several of their orders pass the joined
        // filters.
        criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
        List<InstruccionModelo> lInstruccionM = criteria.list();
        transaction.commit();
        sesion.clear();
        sesion.close();
        return lInstruccionM;
    }
     
    
    /***
     * Actualiza una orden con estado por liquidar 
     * con el numero de folio de Instruccion y numero de folio de orden
      * @param lows
      * @return 
      */
      public static List<InstruccionOrdenWS> actualizaEstadoPorLiquidarFolios(List<InstruccionOrdenWS> lows) {
        // For each outgoing order identified by tracking key and date, records the instruction and
        // order folios sent in the message and moves the order to the state catalog with clave 3.
        // Only orders currently in the state with clave 1 are moved. All messages share one
        // transaction.
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction tx = session.beginTransaction();
        // Looked up once before the loop and outside the try, so a failure here reaches the caller
        // and the open session is not closed by this method.
        CatalogoModelo ce = EstadoOrdenForm.buscaCatalogoClave(3);
        
        try {
            for (InstruccionOrdenWS o : lows) {                           
                StringBuilder sql =new StringBuilder();
                StringBuilder sqlInstruccion =new StringBuilder();
                StringBuilder sqlOrden =new StringBuilder();
                // One row per order is selected: instruction id, order id, the branch's
                // numeroClabe and the current state clave. entrada is compared with the literal
                // 'false'. A message matching no order makes res.get(0) throw; the outer catch
                // then rolls back every message in the list.
                sql.append("select i.id, o.ordenId, s.numeroClabe, cest.clave from InstruccionModelo i join i.lOrden o join o.sucursal s join o.m_EstadoPago cest  where i.entrada = 'false' and o.claveRastreo = :pclaveRastreo and  i.fecha = :pfecha");
                Query query = session.createQuery(sql.toString());
                query.setParameter("pclaveRastreo", String.valueOf(o.getClaveRastreo()));
                query.setParameter("pfecha", String.valueOf(o.getFecha()));
                // When several rows match, only the first is used.
                List<Object[]> res = query.list();
                int instucionId = Integer.parseInt(res.get(0)[0].toString());
                String ordenId = res.get(0)[1].toString();
                String numeroSucursal = res.get(0)[2].toString();
                int estadoOrden = Integer.parseInt(res.get(0)[3].toString());
                // These message fields are filled before the state check, so a skipped order still
                // returns with its order id, branch number and the clave of the target state.
                o.setOrdenId(ordenId);
                o.setNumeroSucursal(numeroSucursal);
                o.setEstadoBitacora(String.valueOf(ce.getClave()));
                
                // Orders whose current state clave is anything other than 1 are left unchanged in
                // the database and the loop moves on.
                if(estadoOrden != 1) continue;                               
                // The instruction id is appended into the HQL text, while the folio is bound as a
                // parameter. A non-numeric folio in the message throws NumberFormatException,
                // which the outer catch handles by rolling back the whole batch.
                sqlInstruccion.append("update InstruccionModelo i set i.folioInstruccion = :pfolioInstruccion where i.id = ").append(instucionId);
                Query queryUpInstruccion = session.createQuery(sqlInstruccion.toString());
                queryUpInstruccion.setParameter("pfolioInstruccion", Integer.parseInt(o.getFolioInstruccion()));
                queryUpInstruccion.executeUpdate();
                // Sets the order folio and points m_EstadoPago at the catalog row of ce by id, in
                // one bulk update.
                sqlOrden.append("update OrdenModelo o set o.folioOrden = :pfolioOrden, o.m_EstadoPago.catalogoId = ").append(ce.getCatalogoId()).append(" where o.ordenId = ").append(ordenId);
                Query queryUpOrden = session.createQuery(sqlOrden.toString());
                queryUpOrden.setParameter("pfolioOrden", Integer.parseInt(o.getFolioOrden()));
                queryUpOrden.executeUpdate();
                
                // A bitacora entry records the new state for this order. It is saved in the same
                // transaction, so it is committed or rolled back together with the updates.
                BitacoraEstadoOrdenModelo eb = OrdenForm.defineBitacora(Integer.parseInt(ordenId), ce.getClave());
                session.save(eb);
               
            }                    
            // One commit for the whole list: either every qualifying order is updated or, on any
            // exception, none are.
            tx.commit();                    
        } catch(Exception e) {
            ErrorLogForm.insertaError(1, 2, "Ocurrió al tratar actualizar ordenes POR LIQUIDAR.",
                    e.getMessage(), OrdenDAO.class, "actualizaEstadoPorLiquidarFolios(List<OrdenWSModelo> lows)");
            // After the rollback the list is returned as it stood when the error happened, so
            // earlier messages may already carry order ids and branch numbers that were never
            // persisted.
            if (tx != null) {
                tx.rollback();
                e.printStackTrace();
            }                    
            return lows;
        } finally{
            session.close();
        }
        return lows;
    }
      
      
      /**** 
       * Actualiza una orden con estado liquidado o devuelto. Para entrada y salida.
       * Reembolso tambien para entrada y salida.
       * @param lows
       * @return 
       */
     
    public static List<InstruccionOrdenWS> insertaEstadoLiquidadoDevuelto(List<InstruccionOrdenWS> lows) {
        // Applies the final state sent in each message to the outgoing order found by tracking key
        // and date. For a return, it also moves the original incoming order to the same state.
        // Every message gets estadoPeticionOrden: 57 when no order is found, 0 when processed, 83
        // when its folio or update step fails.
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction tx = session.beginTransaction();
        int cont = 0;
        
        
        try {
            for (InstruccionOrdenWS o : lows) {                           
                StringBuilder sql =new StringBuilder();
                
                // Besides the order ids and branch, the query fetches the beneficiary
                // participant's catalog id. Later it is matched against the ordering participant
                // of the incoming order being returned.
                sql.append("select i.id, o.ordenId, s.numeroClabe, pb.catalogoId  from InstruccionModelo i join i.lOrden o join o.sucursal s "
                        + " join i.participanteBeneficiario pb where i.entrada = 'false' and o.claveRastreo = :pclaveRastreo and  i.fecha = :pfecha");
                Query query = session.createQuery(sql.toString());
                query.setParameter("pclaveRastreo", String.valueOf(o.getClaveRastreo()));
                query.setParameter("pfecha", String.valueOf(o.getFecha()));
                List<Object[]> res = query.list();
                // A message with no matching outgoing order is marked 57 and skipped without
                // touching the database.
                if(res.isEmpty()){
                    o.setEstadoPeticionOrden(String.valueOf(57));
                    continue;
                }
                
                int instucionId = Integer.parseInt(res.get(0)[0].toString());
                int ordenId = Integer.parseInt(res.get(0)[1].toString());
                String numeroSucursal = res.get(0)[2].toString();
                int partOrdId = Integer.parseInt(res.get(0)[3].toString());
                
                // An order id of 0 is treated the same as no match.
                if(ordenId == 0){
                    o.setEstadoPeticionOrden(String.valueOf(57));
                    continue;                    
                }
                
                o.setOrdenId(String.valueOf(ordenId));
                o.setNumeroSucursal(numeroSucursal);                              
                // Provisional success code; the inner catch below replaces it with 83 if this
                // message's update step fails.
                o.setEstadoPeticionOrden(String.valueOf(0));
                
                
                // These two parses run outside the inner try. A non-numeric payment type or
                // bitacora state sends control to the outer catch and rolls back the whole batch.
                int claveTipoPago = Integer.parseInt(o.getClaveTipoPago());
                int estadoOrdenBitMCS = Integer.parseInt(o.getEstadoBitacora());
                CatalogoModelo ce;
                
               
                // Failures inside this block affect only the current message. Updates already
                // executed for it before the failure stay in the shared transaction and are
                // committed with the rest.
                try{                    
                    int folioOrden = Integer.parseInt(o.getFolioOrden());
                    int folioInstruccion = Integer.parseInt(o.getFolioInstruccion());
                    // Payment type 0: bitacora state 12 selects catalog clave 12, any other value
                    // selects clave 16. For example, estadoBitacora "12" gives catalog 12 and no
                    // return step, while "16" gives catalog 16 and triggers the return step below.
                    if(claveTipoPago == 0){ /***if CLAVE TIPO DE PAGO  = 0 Entrada y salida*/
                        
                        if(estadoOrdenBitMCS == 12){//Propias Liquidado
                            ce = EstadoOrdenForm.buscaCatalogoClave(12); //LIQUIDADO                           
                        }else {
                            ce = EstadoOrdenForm.buscaCatalogoClave(16); //LIQUIDADO DEVUELTO
                        }
                        
                        StringBuilder sqlOrden =new StringBuilder();
                        // Writes the chosen catalog's clave, not its catalogoId, into the
                        // instruction's saldo reference.
                        sqlOrden.append("update InstruccionModelo i set i.saldo.saldoid = ").append(ce.getClave()).append(" where i.id = ").append(instucionId);
                        Query queryUpOrden = session.createQuery(sqlOrden.toString());
                        queryUpOrden.executeUpdate();
                        o.setEstadoBitacora(String.valueOf(ce.getClave()));
                    } else { //Para Entrada - Interbancarios                        
                        // For other payment types the state is taken directly from the clave sent
                        // in the message, and no saldo update is made.
                        ce = EstadoOrdenForm.buscaCatalogoClave(estadoOrdenBitMCS); 
                        o.setEstadoBitacora(String.valueOf(ce.getClave()));
                    }
                    /**
                     * Actualiza en la tabla Ordenes con el estado respectivo
                     */
                    StringBuilder sqlOrden =new StringBuilder();
                    // The order's state and folio are updated together; ordenId is appended into
                    // the text, the folio is bound.
                    sqlOrden.append("update OrdenModelo o set  o.m_EstadoPago.catalogoId = ").append(ce.getCatalogoId()).append(", o.folioOrden = :pfolioOrden where o.ordenId = ").append(ordenId);
                    Query queryUpOrden = session.createQuery(sqlOrden.toString());
                    queryUpOrden.setParameter("pfolioOrden", folioOrden);
                    queryUpOrden.executeUpdate();                
                    StringBuilder sqlInstruccion =new StringBuilder();
                    sqlInstruccion.append("update InstruccionModelo i set i.folioInstruccion = :pfolioInstruccion where i.id = ").append(instucionId);
                    Query queryUpInstruccion = session.createQuery(sqlInstruccion.toString());
                    queryUpInstruccion.setParameter("pfolioInstruccion", folioInstruccion);
                    queryUpInstruccion.executeUpdate();
                     /**
                     * Inserta el estado en la bitacora
                     */
                    BitacoraEstadoOrdenModelo eb = OrdenForm.defineBitacora(ordenId, ce.getClave());
                    session.save(eb);
                    
                } catch(Exception e) {
                    o.setEstadoPeticionOrden(String.valueOf(83));
                    cont ++;
                    continue;
                } 
                // This return step sits outside the inner try. Any failure here, such as a missing
                // devolution record or incoming order, goes to the outer catch and rolls back
                // every message.
                if((claveTipoPago == 0) && (estadoOrdenBitMCS != 12)){ /***if CLAVE TIPO DE PAGO  = 0 Entrada y salida*/
                
                    StringBuilder sqlDev =new StringBuilder();
                    // Reads the instruction and order folios of the original payment that this
                    // outgoing order returns.
                    sqlDev.append("select pd.devFolioInstruccion, pd.devFolioOrden from OrdenModelo o join o.p_devolucion pd where o.ordenId = ").append(ordenId);
                    Query queryDev = session.createQuery(sqlDev.toString());
                    res = queryDev.list();
                    int devFolioInstruccion = Integer.parseInt(res.get(0)[0].toString());
                    int devFolioOrden = Integer.parseInt(res.get(0)[1].toString());
                
                    /***Busca el id de la orden que va a ser devuelta*/
                    sqlDev = new StringBuilder();
                    // Finds that original order among the incoming instructions of the same date.
                    // Its ordering participant must equal the beneficiary fetched earlier, and its
                    // instruction and order folios must be the ones read from the devolution
                    // record.
                    sqlDev.append("select  o.ordenId from InstruccionModelo i join i.lOrden o join i.participanteOrdenante cpo where i.entrada = 'true' and i.folioInstruccion = ").append(devFolioInstruccion).append(" and o.folioOrden = ").append(devFolioOrden).append(" and  i.fecha = :pfecha and cpo.catalogoId = ").append(partOrdId);
                    System.out.println(sqlDev);
                    queryDev = session.createQuery(sqlDev.toString());
                    queryDev.setParameter("pfecha", String.valueOf(o.getFecha()));
                              
                    // Only the first matching order id is used; it replaces ordenId for the
                    // bitacora row and state update that follow.
                    ordenId = Integer.parseInt(queryDev.list().get(0).toString());
                    BitacoraEstadoOrdenModelo eb = OrdenForm.defineBitacora(ordenId, ce.getClave());
                    session.save(eb);
                    StringBuilder sqlOrdenDev =new StringBuilder();
                    // The original incoming order gets the same state catalog as the outgoing
                    // return.
                    sqlOrdenDev.append("update OrdenModelo o set  o.m_EstadoPago.catalogoId = ").append(ce.getCatalogoId()).append(" where o.ordenId = ").append(ordenId);
                    Query queryUpOrden = session.createQuery(sqlOrdenDev.toString());
                    queryUpOrden.executeUpdate();
                }                                                                                                                                                                            
            }                    
            // Single commit for all messages; messages marked 57 or 83 contributed no completed
            // update of their own, but any partial updates from an 83 message are included.
            tx.commit();
            
        } catch (Exception e) {
            // The outer catch covers parse errors outside the inner try and every failure of the
            // return step; all work in the batch is rolled back.
            ErrorLogForm.insertaError(1, 2, "Ocurrió al tratar actualizar el estado LIQUIDADO.",
                    e.getMessage(), OrdenDAO.class, "insertaEstadoLiquidadoDevuelto(List<OrdenWSModelo> lows)");
            if (tx != null) {
                tx.rollback();
            }                    
            return lows;
        } finally{
            session.close();
        }
        return lows;
    }
    
    /***
     * Actualiza una orden con estado ABONADO
     * @param lows
     * @return 
     */
    public static List<InstruccionOrdenWS> insertaEstadoABONADO(List<InstruccionOrdenWS> lows) {
        // Moves each order named in the messages to the state catalog with clave 7 and adds a
        // bitacora row. The orders are addressed directly by the ordenId field, with no lookup by
        // tracking key.
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction tx = session.beginTransaction();
        
        // Catalog lookup happens once, before the try, so its failure is not caught here.
        CatalogoModelo ce = EstadoOrdenForm.buscaCatalogoClave(7); //ABONADO    
        try {
            for (InstruccionOrdenWS o : lows) {                           
                
                StringBuilder sqlOrden =new StringBuilder();
                // A non-numeric or null ordenId throws NumberFormatException, the only exception
                // this method catches; it triggers the rollback of every order in the batch.
                int ordenId = Integer.parseInt(o.getOrdenId());
                o.setOrdenId(o.getOrdenId());               
                
                // Bulk update by order id; an id with no matching row updates nothing but still
                // gets a bitacora row below.
                sqlOrden.append("update OrdenModelo o set o.m_EstadoPago.catalogoId = ").append(ce.getCatalogoId()).append(" where o.ordenId = ").append(ordenId);
                Query queryUpOrden = session.createQuery(sqlOrden.toString());
                queryUpOrden.executeUpdate();
                System.out.println(sqlOrden);
                //Inserta el estado de la Bitacora
                BitacoraEstadoOrdenModelo eb = OrdenForm.defineBitacora(ordenId, ce.getClave());
                session.save(eb);
                
            }  
            // The list is committed as one unit. Exceptions other than NumberFormatException pass
            // to the caller after the finally block closes the session.
            tx.commit();
        } catch (NumberFormatException e) {
            ErrorLogForm.insertaError(1, 2, "Ocurrió al tratar actualizar ordenes ABONADO.",
                    e.getMessage(), OrdenDAO.class, "insertaEstadoABONADO(List<OrdenWSModelo> lows)");
            if (tx != null) {
                tx.rollback();
            }                    
            return lows;
        } finally{
            session.close();
        }
        return lows;
    }
      
}
