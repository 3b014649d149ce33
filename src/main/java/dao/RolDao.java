/*
 * Static lookups and writes for the role catalog through Hibernate. Each method opens its session
 * inside the try, catches any Exception and logs it, then clears and closes the session if one was
 * opened. Failures surface only as return values: an empty list or null from reads, and false from
 * writes.
 */
package dao;

import hibernate.HibernateUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import modelo.general.CatalogoRolModelo;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class RolDao {

    /**
     * Runs native SQL rather than a mapped query, so each element is an Object[] of catalogorol
     * columns in table order, sorted by descripcion. An empty list is returned if anything fails.
     */
    public static List<Object[]> buscaRoles() {
        Session session = null;
        List<Object[]> lRol= new ArrayList<>();
        try {
            session = HibernateUtil.getSessionHibernate().openSession();
            Transaction transaction = session.beginTransaction();
            String consulta = "select * from catalogorol ORDER BY descripcion;";
            Query query = session.createSQLQuery(consulta);
            lRol=query.list();
            transaction.commit();

        } catch (Exception e) {
            Logger.getLogger(RolDao.class.getName()).log(Level.SEVERE, null, e);
        }
        // Runs after the try/catch whether or not the query succeeded. The null check covers
        // openSession itself failing.
        if (session != null) {
            session.clear();
            session.close();
        }
        return lRol;
    }
    /**
     * Returns the same roles as mapped CatalogoRolModelo entities, sorted by descripcion.
     */
    public static List<CatalogoRolModelo> buscaRol() {
        Session session = null;
        List<CatalogoRolModelo> lRol= new ArrayList<>();
        try {
            session = HibernateUtil.getSessionHibernate().openSession();
            Transaction transaction = session.beginTransaction();
            Criteria criteria =session.createCriteria(CatalogoRolModelo.class);
            criteria.addOrder(Order.asc("descripcion"));
            lRol=criteria.list();
            transaction.commit();

        } catch (Exception e) {
            Logger.getLogger(RolDao.class.getName()).log(Level.SEVERE, null, e);
        }
        if (session != null) {
            session.clear();
            session.close();
        }
        return lRol;
    }
    
    /**
     * Matches descripcion exactly. Returns null when no role matches, and also when several match,
     * because uniqueResult then throws and the exception is only logged.
     */
    public static CatalogoRolModelo buscaRolPorDescripcion(String descripcion) {
        Session session = null;
        CatalogoRolModelo rol=null;
        try {
            session = HibernateUtil.getSessionHibernate().openSession();
            Transaction transaction = session.beginTransaction();
            Criteria criteria =session.createCriteria(CatalogoRolModelo.class);
            criteria.add(Restrictions.eq("descripcion", descripcion));
            criteria.setResultTransformer(CriteriaSpecification.ROOT_ENTITY);
            rol=(CatalogoRolModelo)criteria.uniqueResult();
            transaction.commit();
        } catch (Exception e) {
            Logger.getLogger(RolDao.class.getName()).log(Level.SEVERE, null, e);
        }
        if (session != null) {
            session.clear();
            session.close();
        }
        return rol;
    }
    
    /**
     * session.get returns null when no row has this id.
     */
    public static CatalogoRolModelo buscaRolPorID(int id) {
        Session session = null;
        CatalogoRolModelo rol=null;
        try {
            session = HibernateUtil.getSessionHibernate().openSession();
            Transaction transaction = session.beginTransaction();
            rol=(CatalogoRolModelo)session.get(CatalogoRolModelo.class, id);
            transaction.commit();
        } catch (Exception e) {
            Logger.getLogger(RolDao.class.getName()).log(Level.SEVERE, null, e);
        }
        if (session != null) {
            session.clear();
            session.close();
        }
        return rol;
    }
    

    /**
     * Inserts or updates through saveOrUpdate. Returns true only after the commit succeeds, and
     * false after any exception, which is logged under the CatalogoRolModelo logger name.
     */
    public static boolean agregaActualizaRol(CatalogoRolModelo rol) {
        boolean estadoActual = false;
        Session session = null;
        Transaction transaccion = null;
        try {
            session = HibernateUtil.getSessionHibernate().openSession();
            transaccion = session.beginTransaction();
            session.saveOrUpdate(rol);
            transaccion.commit();
            estadoActual = true;
        } catch (Exception e) {
            Logger.getLogger(CatalogoRolModelo.class.getName()).log(Level.SEVERE, null, e);
        }
        if (session != null) {
            session.clear();
            session.close();
        }
        return estadoActual;
    }

    /**
     * Deletes the row identified by the id of rol. Returns false and logs the error if the delete
     * or the commit throws.
     */
    public static boolean eliminaRol(CatalogoRolModelo rol) {
        boolean estadoActual = false;
        Session session = null;
        Transaction transaccion = null;
        try {
            session = HibernateUtil.getSessionHibernate().openSession();
            transaccion = session.beginTransaction();
            session.delete(rol);
            transaccion.commit();
            estadoActual = true;
        } catch (Exception e) {
            Logger.getLogger(RolDao.class.getName()).log(Level.SEVERE, null, e);
        }
        if (session != null) {
            session.clear();
            session.close();
        }
        return estadoActual;
    }

}
