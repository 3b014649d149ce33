/*
 * Reads and writes balance catalogue rows (CatalogoSaldoModelo) and their two log tables through
 * Hibernate. Every method opens its own session and transaction and closes the session in finally,
 * so no session or entity state is shared between calls. Writes use saveOrUpdate and report
 * success as a boolean, and reads use Criteria queries or get. A caught HibernateException is
 * recorded through ErrorLogForm.insertaError, and in most methods also through the
 * java.util.logging logger. The method then returns a default value instead of rethrowing, so
 * callers must check for false, null, zero or a blank object.
 */
package dao;

import form.ErrorLogForm;
import form.SaldoForm;

import hibernate.HibernateUtil;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import modelo.general.BitacoraSaldoInicialModelo;
import modelo.general.BitacoraSaldoModelo;
import modelo.general.CatalogoSaldoModelo;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

public class SaldoDAO {
    /**
     * Inserts the row when the object has no saved identifier and updates it otherwise. Returns
     * true only after the commit succeeds; after a caught HibernateException it rolls back and
     * returns false.
     */
    public boolean guardaSaldo(CatalogoSaldoModelo s){
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = null;
        boolean res = false;
        try{
            transaction = session.beginTransaction();
            session.saveOrUpdate(s);
            transaction.commit();
            res = true;
        } catch(HibernateException ex){
           ErrorLogForm.insertaError(1,1, "Ocurrió al tratar de Guardar o actualizar saldo", ex.getMessage(), SaldoDAO.class, "guardaSaldo(CatalogoSaldoModelo s)");
            transaction.rollback();
            Logger.getLogger(SaldoDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            // clear detaches every entity this session holds before close, so objects passed in or
            // returned are no longer tracked by any session.
            session.clear();
            session.close();
        }
        return res;
    }
    
    /**
     * Saves the whole list in one transaction, so a HibernateException on any element rolls back
     * every save made by this call: the rows are stored all together or not at all. An empty list
     * commits nothing and still returns true.
     */
    public boolean guardaSaldo(List<CatalogoSaldoModelo> lSaldo) {
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = null;
        boolean res = false;
        try {
            transaction = session.beginTransaction();
            for (CatalogoSaldoModelo s: lSaldo){
                session.saveOrUpdate(s);
            }
            transaction.commit();
            res = true;
        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1,1, "Ocurrió al tratar de Guardar o actualizar saldo", ex.getMessage(), SaldoDAO.class, "guardaSaldo(List<CatalogoSaldoModelo> lSaldo)");
            transaction.rollback();
            Logger.getLogger(SaldoDAO.class.getName()).log(Level.SEVERE, null, ex);
        }  finally {
            session.clear();
            session.close();
        }
        return res;
    }
    
    /**
     * Asks the database for SUM(saldo) over all catalogue rows with a single projection query,
     * without loading the entities.
     */
    public BigDecimal sumaSaldo(){
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = null;
        BigDecimal saldo = new BigDecimal(BigInteger.ZERO);
        String res = "0.0"; 
        try{
            transaction = session.beginTransaction();
            saldo = (BigDecimal) session.createCriteria(CatalogoSaldoModelo.class).setProjection(Projections.sum("saldo")).uniqueResult();
            // SQL SUM over zero rows yields null, so an empty table gives 0 here rather than null.
            // A caught failure also returns 0, because saldo still holds its initial value when
            // uniqueResult throws.
            if (saldo == null) {
                saldo = new BigDecimal(BigInteger.ZERO);
            }
            transaction.commit();
        } catch (HibernateException ex){
            ErrorLogForm.insertaError(1,1, "Ocurrió al tratar de obtener la suma de saldos", ex.getMessage(), SaldoDAO.class, "sumaSaldo()");
            transaction.rollback();
            Logger.getLogger(SaldoDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        return saldo;
    }
    
    /**
     * Returns all rows ordered by saldoid ascending. On a HibernateException the empty list
     * created here is returned, so callers get an empty list rather than null.
     */
    public static List<CatalogoSaldoModelo> listaSaldo(){
        Session session = null;
        List<CatalogoSaldoModelo> lSaldo = new ArrayList<>();
        try{
            session = HibernateUtil.getSessionHibernate().openSession();
            Transaction transaction = session.beginTransaction();
            lSaldo = session.createCriteria(CatalogoSaldoModelo.class).addOrder(Order.asc("saldoid")).list();
            transaction.commit();
        } catch (HibernateException ex){
            ErrorLogForm.insertaError(1,1, "Ocurrió al tratar de cargar la lista de saldos..", ex.getMessage(), SaldoDAO.class, "listaSaldo()");
            Logger.getLogger(SaldoDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        return lSaldo;
    }
    
    /**
     * Uses the same ordering as listaSaldo but keeps only rows whose estatus equals activo. Unlike
     * listaSaldo, it returns null when the query fails.
     */
    public List<CatalogoSaldoModelo> listaSaldoEstado(boolean activo){
        Session session = HibernateUtil.getSessionHibernate().openSession();
        List<CatalogoSaldoModelo> lSaldo = null;
        try{
            Transaction transaction = session.beginTransaction();
            lSaldo = session.createCriteria(CatalogoSaldoModelo.class).add(Restrictions.eq("estatus", activo)).addOrder(Order.asc("saldoid")).list();
            transaction.commit();
        } catch (HibernateException ex){
            ErrorLogForm.insertaError(1,1, "Ocurrió al tratar de cargar la lista de saldos..", ex.getMessage(), SaldoDAO.class, "listaSaldoEstado(boolean activo)");
            Logger.getLogger(SaldoDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally{
            session.clear();
            session.close();
        }
        return lSaldo;
    }
    
    /**
     * Returns the row whose nombre equals the argument, or null when none matches. If several rows
     * share the name, uniqueResult throws NonUniqueResultException, which is a HibernateException,
     * so the blank CatalogoSaldoModelo created above is returned. Any other query failure returns
     * the same blank object.
     */
    public static CatalogoSaldoModelo buscaSaldoNombre(String nombre){
        Session session = HibernateUtil.getSessionHibernate().openSession();
        CatalogoSaldoModelo saldo = new CatalogoSaldoModelo();
        try{
            Transaction transaction = session.beginTransaction();
            saldo = (CatalogoSaldoModelo) session.createCriteria(CatalogoSaldoModelo.class).add(Restrictions.eq("nombre", nombre)).uniqueResult();
            transaction.commit();
        } catch (HibernateException ex){
            ErrorLogForm.insertaError(1,1, "Ocurrió al tratar de cargar la lista de saldos..", ex.getMessage(), SaldoDAO.class, "buscaSaldoNombre(String nombre)");
            Logger.getLogger(SaldoDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally{
            session.clear();
            session.close();
        }
        return saldo;
    }
    
    /**
     * Loads by primary key. get returns null for an id with no row, while a failure returns the
     * blank object made above, so callers must handle both.
     */
    public static CatalogoSaldoModelo buscaSaldoId(int id){
        Session session = HibernateUtil.getSessionHibernate().openSession();
        CatalogoSaldoModelo saldo = new CatalogoSaldoModelo();
        try{
            Transaction transaction = session.beginTransaction();
            saldo = (CatalogoSaldoModelo) session.get(CatalogoSaldoModelo.class, id);
            transaction.commit();
        } catch (HibernateException ex){
            ErrorLogForm.insertaError(1,1, "Ocurrió al tratar de cargar la lista de saldos..", ex.getMessage(), SaldoDAO.class, "buscaSaldoId(int  id)");
            Logger.getLogger(SaldoDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally{
            session.clear();
            session.close();
        }
        return saldo;
    }
    
    /**
     * Looks up the row by its entrada flag, so at most one row may exist per flag value. A second
     * match makes uniqueResult throw and the blank object above is returned; no match gives null.
     */
    public static CatalogoSaldoModelo buscaSaldoTipo(boolean entrada){
        Session session = HibernateUtil.getSessionHibernate().openSession();
        CatalogoSaldoModelo saldo = new CatalogoSaldoModelo();
        try {
            Transaction transaction = session.beginTransaction();
            saldo = (CatalogoSaldoModelo) session.createCriteria(CatalogoSaldoModelo.class).add(Restrictions.eq("entrada", entrada)).uniqueResult();
            transaction.commit();
        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1,1, "Ocurrió al tratar de cargar la lista de saldos..", ex.getMessage(), SaldoDAO.class, "buscaSaldoTipo(boolean  entrada)");
            Logger.getLogger(SaldoDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        return saldo;
    }    
    
    /**
     * Performs the same saveOrUpdate as guardaSaldo(CatalogoSaldoModelo), but res starts true and
     * only the catch sets it to false. The catch records only through ErrorLogForm.
     */
    public boolean actualizaSaldo(CatalogoSaldoModelo saldo){
        boolean res = true;
        Session session = HibernateUtil.getSessionHibernate().openSession();
        try{ 
            Transaction transaction = session.beginTransaction();
            session.saveOrUpdate(saldo);
            transaction.commit();
        } catch (HibernateException ex){
            res = false;
            ErrorLogForm.insertaError(1,3, "Ocurrió al tratar de actalizar los saldos.", ex.getMessage(), SaldoDAO.class, "actualizaSaldo(CatalogoSaldoModelo saldo)");
         }  finally {
            session.clear();
            session.close();
        }
        return res;
    }
    
    /**
     * Stores one BitacoraSaldoModelo log entry with saveOrUpdate, so an entry that already has an
     * id is updated rather than added. Returns false on a caught HibernateException.
     */
    public boolean insertaBitacoraSaldo(BitacoraSaldoModelo bitacoraSaldo){
        boolean res = true;
        Session session = HibernateUtil.getSessionHibernate().openSession();
        try{ 
            Transaction transaction = session.beginTransaction();
            session.saveOrUpdate(bitacoraSaldo);
            transaction.commit();
        } catch (HibernateException ex){
            res = false;
            ErrorLogForm.insertaError(1,3, "Ocurrió al tratar de insertar un registro en la bitacora de saldo.", ex.getMessage(), SaldoDAO.class, "insertaBitacoraSaldo(BitacoraSaldo bitacoraSaldo)");
            Logger.getLogger(SaldoDAO.class.getName()).log(Level.SEVERE, null, ex);
         }  finally {
            session.clear();
            session.close();
        }
        return res;
    }
    
    /**
     * Stores one initial-balance log entry the same way as insertaBitacoraSaldo. Its catch records
     * only through ErrorLogForm.
     */
    public boolean insertaBitacoraSaldoInicial(BitacoraSaldoInicialModelo si){
        boolean res = true;
        Session session = HibernateUtil.getSessionHibernate().openSession();
        try{ 
            Transaction transaction = session.beginTransaction();
            session.saveOrUpdate(si);
            transaction.commit();
        } catch (HibernateException ex){
            res = false;
            ErrorLogForm.insertaError(1,3, "Ocurrió al tratar de insertar un registro en la bitacora de saldo inicial.", ex.getMessage(), SaldoDAO.class, "insertaBitacoraSaldoInicial(BitacoraSaldoInicialModelo si)");
         }  finally {
            session.clear();
            session.close();
        }
        return res;
    }

    /**
     * Lists the initial-balance log rows whose fecha equals the given day. fecha must be text in
     * yyyy-MM-dd form, and it is turned into a Date before the query runs.
     */
    public List<BitacoraSaldoInicialModelo> listaBitacoraSaldoInicio(String fecha) {
        Session session = HibernateUtil.getSessionHibernate().openSession();
        List<BitacoraSaldoInicialModelo> lsi = null;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            // SimpleDateFormat is lenient by default, so an out-of-range month such as 13 rolls
            // into the following year instead of failing. A real parse failure is only logged:
            // date stays null and the query below still runs with it.
            date = formatter.parse(fecha);
        } catch (ParseException ex) {
            Logger.getLogger(SaldoForm.class.getName()).log(Level.SEVERE, null, ex);
        }
        try {
            Transaction transaction = session.beginTransaction();
            lsi = session.createCriteria(BitacoraSaldoInicialModelo.class).add(Restrictions.eq("fecha", date)).list();
            transaction.commit();
        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 2, "Ocurrió al tratar de listar la bitacora de saldos de inicio.", ex.getMessage(), SaldoDAO.class, "listaBitacoraSaldoInicio(Date fecha)");
            Logger.getLogger(SaldoDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        return lsi;
    }
    
    /**
     * Lists the balance log entries of one day, each with its amounts. Parsing works as in
     * listaBitacoraSaldoInicio, including the null date after a parse failure, and the method
     * returns null if the query fails.
     */
    public static List<BitacoraSaldoModelo> listaBitacoraSaldo(String fecha) {
        Session session = HibernateUtil.getSessionHibernate().openSession();
        List<BitacoraSaldoModelo> lsi = null;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = formatter.parse(fecha);
        } catch (ParseException ex) {
            Logger.getLogger(SaldoForm.class.getName()).log(Level.SEVERE, null, ex);
        }
        try {
            Transaction transaction = session.beginTransaction();
            // createCriteria on lSaldoMonto inner-joins each entry to its amounts, so entries with
            // no amounts are left out. Rows are ordered by hora, then by each amount's
            // tipoSaldo.saldoid. The join yields one SQL row per amount, and DISTINCT_ROOT_ENTITY
            // collapses them back to one BitacoraSaldoModelo per entry, in order of first
            // appearance.
            lsi = session.createCriteria(BitacoraSaldoModelo.class).add(Restrictions.eq("fecha", date))
                    .addOrder(Order.asc("hora"))
                    .createCriteria("lSaldoMonto").addOrder(Order.asc("tipoSaldo.saldoid"))
                    .setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY).list();
            transaction.commit();
        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 2, "Ocurrió al tratar de listar la bitacora de saldos.", ex.getMessage(), SaldoDAO.class, "listaBitacoraSaldoInicio(Date fecha)");
            Logger.getLogger(SaldoDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        return lsi;
    }
}
