/*
 * Static helpers that list, look up, save and delete screen records (PantallaModelo), and check
 * whether a screen is assigned to any role. Each call opens its own Hibernate session, then clears
 * and closes it after the try/catch. Failures are only logged, and callers get an empty list, null
 * or false.
 */
package dao;

import hibernate.HibernateUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import modelo.seguridad.PantallaModelo;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class PantallaDAO {

    /**
     * Obtiene todas las pantallas.
     *
     * @return
     */
    public static List<PantallaModelo> buscaPantalla() {
        Session session = null;
        // Starts empty so a failed query returns an empty list rather than null.
        List<PantallaModelo> lPantalla = new ArrayList<>();
        Transaction transaction = null;
        try {
            session = HibernateUtil.getSessionHibernate().openSession();
            transaction = session.beginTransaction();
            Criteria criteria = session.createCriteria(PantallaModelo.class);
            // Ordered by id; DISTINCT_ROOT_ENTITY keeps one entry per screen even if joined rows
            // repeat it.
            criteria.addOrder(Order.asc("id"));
            criteria.setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY);
            lPantalla = criteria.list();
            transaction.commit();
        } catch (Exception e) {
            Logger.getLogger(PantallaDAO.class.getName()).log(Level.SEVERE, null, e);
            transaction.commit();
        }
        if (session != null) {
            session.clear();
            session.close();
        }
        return lPantalla;
    }

    public static PantallaModelo buscaPantallaPorNombre(String nombrePantalla) {
        Session session = null;
        PantallaModelo pantalla = null;
        try {
            session = HibernateUtil.getSessionHibernate().openSession();
            Transaction transaction = session.beginTransaction();
            Criteria criteria = session.createCriteria(PantallaModelo.class);
            criteria.add(Restrictions.eq("nombrePantalla", nombrePantalla));
            criteria.setResultTransformer(CriteriaSpecification.ROOT_ENTITY);
            // Limiting the query to one row means uniqueResult cannot fail on duplicate names and
            // returns one of them, or null when none matches.
            criteria.setMaxResults(1);
            pantalla = (PantallaModelo) criteria.uniqueResult();
            transaction.commit();
        } catch (Exception e) {
            Logger.getLogger(UsuarioDao.class.getName()).log(Level.SEVERE, null, e);
        }
        if (session != null) {
            session.clear();
            session.close();
        }
        return pantalla;
    }

    public static boolean agregaActualizaPantalla(PantallaModelo pantalla) {
        boolean estadoActual = false;
        Session session = null;
        Transaction transaccion = null;

        try {
            session = HibernateUtil.getSessionHibernate().openSession();
            transaccion = session.beginTransaction();
            // Inserts a new screen or updates an existing one depending on whether it already has
            // an identifier; true is returned only after the commit succeeds.
            session.saveOrUpdate(pantalla);
            transaccion.commit();
            estadoActual = true;
        } catch (Exception e) {
            Logger.getLogger(PantallaDAO.class.getName()).log(Level.SEVERE, null, e);
        }
        if (session != null) {
            session.clear();
            session.close();
        }
        return estadoActual;
    }

    public static boolean eliminaPantalla(PantallaModelo pantalla) {
        boolean estadoActual = false;
        Session session = null;
        Transaction transaccion = null;
        try {
            session = HibernateUtil.getSessionHibernate().openSession();
            transaccion = session.beginTransaction();
            // The screen is removed by its identifier; the result is false when the delete or the
            // commit throws.
            session.delete(pantalla);
            transaccion.commit();
            estadoActual = true;
        } catch (Exception e) {
            Logger.getLogger(PantallaDAO.class.getName()).log(Level.SEVERE, null, e);
        }
        if (session != null) {
            session.clear();
            session.close();
        }
        return estadoActual;
    }

    /**
     * Valida si esta pantalla esta en un rol...
     *
     * @param pantallaID
     * @return
     */
    public static boolean pantallaEnRol(int pantallaID) {
        boolean pantallaExistente = false;

        Session session = null;
        try {
            session = HibernateUtil.getSessionHibernate().openSession();
            // Native SQL count over the table that links roles to screens, so no entity mapping is
            // needed for that table.
            String consulta = "select count(*) from catalogorol_pantalla where pantalla_id = " + pantallaID;
            Query query = session.createSQLQuery(consulta);
            // The numeric type returned for count(*) can vary by driver, so it is read through
            // toString; for example, a count of 2 gives true and 0 gives false.
            int contador = Integer.parseInt(query.list().get(0).toString());
            if (contador > 0) {
                pantallaExistente = true;
            }
        } catch (Exception e) {
            // Any failure, including a parse error, leaves the result false.
            Logger.getLogger(PantallaDAO.class.getName()).log(Level.SEVERE, null, e);
        }
        if (session != null) {
            session.clear();
            session.close();
        }
        return pantallaExistente;
    }
}
