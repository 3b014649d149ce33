/*
 * Persists and queries the error-log catalogs (error types and levels), single error entries and
 * the request log, each method opening its own Hibernate session and closing it in finally. The
 * date-filtered listings share defineDia, which turns a yyyy-MM-dd string into a half-open range
 * from the start of that day to the start of the next. An unparsable date gives an empty list
 * without touching the database. Write methods return true only after commit, and list methods
 * return an empty list when the query fails.
 */
package dao;

import hibernate.HibernateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import modelo.general.BitacoraPeticionModelo;
import modelo.log.ErrorLogModelo;
import modelo.log.NivelModelo;
import modelo.log.TipoErrorLogModelo;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * Acceso a datos del log de errores y de la bitacora de peticiones.
 * Los errores de este DAO solo se registran en el Logger, para no volver a
 * llamar a ErrorLogForm.insertaError desde el propio log de errores.
 */
public class ErrorLogDAO {

    /**
     * Returns every error-type row, with no filter and no ordering. The list starts out empty, so
     * a failed query still gives a non-null result.
     */
    public List<TipoErrorLogModelo> listaTipoErrorLog() {
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = null;
        List<TipoErrorLogModelo> lTipoErrorLog = new ArrayList<>();
        try {
            transaction = session.beginTransaction();
            lTipoErrorLog = session.createCriteria(TipoErrorLogModelo.class).list();
            transaction.commit();
        } catch (HibernateException ex) {
            Logger.getLogger(ErrorLogDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        return lTipoErrorLog;
    }

    /**
     * Loads every level row, and like the error types returns an empty list on failure.
     */
    public List<NivelModelo> listaNivel() {
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = null;
        List<NivelModelo> lNivel = new ArrayList<>();
        try {
            transaction = session.beginTransaction();
            lNivel = session.createCriteria(NivelModelo.class).list();
            transaction.commit();
        } catch (HibernateException ex) {
            Logger.getLogger(ErrorLogDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        return lNivel;
    }

    /**
     * Saves or updates each entry in a single transaction, so a failure on any item rolls back all
     * of them and returns false. An empty list commits nothing and returns true.
     */
    public boolean insertaTipoErrorLog(List<TipoErrorLogModelo> lTipoErrorLog) {
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = null;
        boolean res = false;
        try {
            transaction = session.beginTransaction();
            for (TipoErrorLogModelo tel : lTipoErrorLog) {
                session.saveOrUpdate(tel);
            }
            transaction.commit();
            res = true;
        } catch (HibernateException ex) {
            transaction.rollback();
            Logger.getLogger(ErrorLogDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        return res;
    }

    /**
     * Works like insertaTipoErrorLog but for levels: all entries are committed together or none
     * are.
     */
    public boolean insertaNivel(List<NivelModelo> lNivel) {
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = null;
        boolean res = false;
        try {
            transaction = session.beginTransaction();
            for (NivelModelo nivel : lNivel) {
                session.saveOrUpdate(nivel);
            }
            transaction.commit();
            res = true;
        } catch (HibernateException ex) {
            transaction.rollback();
            Logger.getLogger(ErrorLogDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        return res;
    }

    /**
     * Uses save rather than saveOrUpdate, so each call schedules an insert of a new entry. If the
     * insert fails it rolls back and returns false.
     */
    public boolean insertaErrorLog(ErrorLogModelo elog) {
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = null;
        boolean res = false;
        try {
            transaction = session.beginTransaction();
            session.save(elog);
            transaction.commit();
            res = true;
        } catch (HibernateException ex) {
            transaction.rollback();
            Logger.getLogger(ErrorLogDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        return res;
    }

    /**
     * Lista los errores registrados en una fecha.
     *
     * @param fecha (yyyy-MM-dd)
     * @return lista de errores ordenada por hora.
     */
    public List<ErrorLogModelo> listaErrorLog(String fecha) {
        List<ErrorLogModelo> lErrorLog = new ArrayList<>();
        // A null range means the date did not parse, so the empty list is returned without opening
        // a session.
        Date[] dia = defineDia(fecha);
        if (dia == null) {
            return lErrorLog;
        }
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = null;
        try {
            transaction = session.beginTransaction();
            // The ge and lt pair keeps entries whose fecha falls within the requested day: a value
            // at 23:59 of that day matches, but midnight of the next day does not. Rows are then
            // ordered by hora, not by fecha.
            lErrorLog = session.createCriteria(ErrorLogModelo.class)
                    .add(Restrictions.ge("fecha", dia[0]))
                    .add(Restrictions.lt("fecha", dia[1]))
                    .addOrder(Order.asc("hora"))
                    .list();
            transaction.commit();
        } catch (HibernateException ex) {
            Logger.getLogger(ErrorLogDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        return lErrorLog;
    }

    /**
     * Lista los errores de una fecha como arreglos (para el acuse de estado de la entidad):
     * nombre, hora, nombreMetodo, nombreClase, nivel, descripcion.
     *
     * @param fecha (yyyy-MM-dd)
     * @return lista de arreglos.
     */
    public List<Object[]> listaErrorLogHQL(String fecha) {
        List<Object[]> lErrorLog = new ArrayList<>();
        Date[] dia = defineDia(fecha);
        if (dia == null) {
            return lErrorLog;
        }
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = null;
        try {
            transaction = session.beginTransaction();
            // The left join keeps errors that have no nivel, which then hold null in the level
            // column instead of being dropped.
            String hql = "select e.nombre, e.hora, e.nombreMetodo, e.nombreClase, n.nombre, e.descripcion "
                    + "from ErrorLogModelo e left join e.nivel n "
                    + "where e.fecha >= :pInicio and e.fecha < :pFin "
                    + "order by e.hora";
            Query query = session.createQuery(hql);
            // setTimestamp binds the full date and time, so the bounds are compared as the exact
            // midnights that defineDia built.
            query.setTimestamp("pInicio", dia[0]);
            query.setTimestamp("pFin", dia[1]);
            lErrorLog = query.list();
            transaction.commit();
        } catch (HibernateException ex) {
            Logger.getLogger(ErrorLogDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        return lErrorLog;
    }

    /**
     * Lista la bitacora de peticiones de una fecha.
     *
     * @param fecha (yyyy-MM-dd)
     * @return lista de la bitacora ordenada por hora.
     */
    public List<BitacoraPeticionModelo> listaBitacoraPeticion(String fecha) {
        List<BitacoraPeticionModelo> lBitacora = new ArrayList<>();
        Date[] dia = defineDia(fecha);
        if (dia == null) {
            return lBitacora;
        }
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = null;
        try {
            transaction = session.beginTransaction();
            // Applies the same day filter as listaErrorLog to the request-log rows.
            lBitacora = session.createCriteria(BitacoraPeticionModelo.class)
                    .add(Restrictions.ge("fecha", dia[0]))
                    .add(Restrictions.lt("fecha", dia[1]))
                    .addOrder(Order.asc("hora"))
                    .list();
            transaction.commit();
        } catch (HibernateException ex) {
            Logger.getLogger(ErrorLogDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        return lBitacora;
    }

    /**
     * Lista la bitacora de peticiones de una fecha como arreglos (para el acuse de
     * estado de la entidad): hora, peticion, estado, modulo, sucursal.
     *
     * @param fecha (yyyy-MM-dd)
     * @return lista de arreglos.
     */
    public List<Object[]> getBitacoraPeticion(String fecha) {
        List<Object[]> lBitacora = new ArrayList<>();
        Date[] dia = defineDia(fecha);
        if (dia == null) {
            return lBitacora;
        }
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = null;
        try {
            transaction = session.beginTransaction();
            // All three associations use left joins, so a request-log row with no peticion, modulo
            // or sucursal still appears, with null in those columns.
            String hql = "select b.hora, p.nombre, b.estado, m.nombreCorto, s.nombre "
                    + "from BitacoraPeticionModelo b left join b.peticion p left join b.modulo m "
                    + "left join b.sucursal s "
                    + "where b.fecha >= :pInicio and b.fecha < :pFin "
                    + "order by b.hora";
            Query query = session.createQuery(hql);
            query.setTimestamp("pInicio", dia[0]);
            query.setTimestamp("pFin", dia[1]);
            lBitacora = query.list();
            transaction.commit();
        } catch (HibernateException ex) {
            Logger.getLogger(ErrorLogDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        return lBitacora;
    }

    /**
     * Define el inicio del dia dado y el inicio del dia siguiente.
     *
     * @param fecha (yyyy-MM-dd)
     * @return [inicio, fin) o null si la fecha no es valida.
     */
    private Date[] defineDia(String fecha) {
        // A SimpleDateFormat instance is not thread-safe, so each call builds its own instead of
        // sharing one.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Strict parsing rejects out-of-range parts such as month 13 or day 32 with a
        // ParseException instead of rolling them into a later date.
        sdf.setLenient(false);
        try {
            Date inicio = sdf.parse(fecha);
            // Calendar adds one calendar day in the default time zone and keeps the time of day,
            // so the end is the next midnight even on a day that is not 24 hours long.
            Calendar c = Calendar.getInstance();
            c.setTime(inicio);
            c.add(Calendar.DAY_OF_MONTH, 1);
            // The array holds the start of the range at index 0 and the end at index 1. At the end
            // of a month the add rolls over: day 31 of a 31-day month gives day 1 of the following
            // month.
            return new Date[]{inicio, c.getTime()};
        } catch (ParseException ex) {
            Logger.getLogger(ErrorLogDAO.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }
}
