/*
 * Saves branch (SucursalModelo) rows and lists them by numeroClabe. It also counts, for each
 * branch, the payments linked to a given day's instructions, split by the instruction's entrada
 * flag. Each method opens its own Hibernate session and closes it in finally. Failures caught
 * inside the try blocks are recorded through ErrorLogForm and the java.util.logging logger and
 * turned into a false, empty or null result.
 */
package dao;

import form.ErrorLogForm;

import hibernate.HibernateUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import modelo.general.SucursalModelo;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Order;

public class SucursalDAO {       
        
    /**
     * beginTransaction runs before the try, so an exception while starting it is not caught here
     * and reaches the caller. Failures inside the try roll back and return false.
     */
    public boolean guardaSucursal(SucursalModelo s){
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = session.beginTransaction();
        boolean res = false;
        try{
            session.saveOrUpdate(s);
            transaction.commit();
            res = true;
        } 
        catch(HibernateException ex){
            ErrorLogForm.insertaError(1,1, "Ocurrió al tratar de Guardar una sucursal.", ex.getMessage(), SucursalDAO.class, "guardaSucursal(SucursalModelo s)");
            transaction.rollback();
            Logger.getLogger(SucursalDAO.class.getName()).log(Level.SEVERE, null, ex);
        }  
        finally {
            session.clear();
            session.close();
        }
        return res;
    }
    
    /**
     * Writes the given object with saveOrUpdate, exactly as guardaSucursal does. No row is
     * deleted: the object's own field values decide what is stored.
     */
    public boolean borraSucursal(SucursalModelo s){
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = session.beginTransaction();
        boolean res = false;
        try{
            session.saveOrUpdate(s);
            transaction.commit();
            res = true;
        } 
        catch(HibernateException ex){
            ErrorLogForm.insertaError(1,1, "Ocurrió al tratar de Borrar una sucursal.", ex.getMessage(), SucursalDAO.class, "borraSucursal(SucursalModelo s)");
            transaction.rollback();
            Logger.getLogger(SucursalDAO.class.getName()).log(Level.SEVERE, null, ex);
        }  
        finally {
            session.clear();
            session.close();
        }
        return res;
    }
    
    /**
     * Returns every branch ordered by numeroClabe. On failure the empty list created here is
     * returned rather than null.
     */
    public static List<SucursalModelo> listaSucursal(){
        Session session = HibernateUtil.getSessionHibernate().openSession();
        List<SucursalModelo> lSucursal = new ArrayList<>();
        try{
            Transaction transaction = session.beginTransaction();
            lSucursal = session.createCriteria(SucursalModelo.class).addOrder(Order.asc("numeroClabe")).list();
            transaction.commit();
        } catch (HibernateException ex){
            ErrorLogForm.insertaError(1,1, "Ocurrió al tratar de cargar la lista de sucursales..", ex.getMessage(), SucursalDAO.class, "listaSucursal()");
            Logger.getLogger(SucursalDAO.class.getName()).log(Level.SEVERE, null, ex);
        }  finally {
            session.clear();
            session.close();
        }
        return lSucursal;
    }
    
    /**
     * Returns one Object[6] per branch: [0] numeroclabe, [1] nombre, [2] the payment count for
     * instructions with entrada true, [4] the count for entrada false, and [3] and [5] always 0.
     * fecha is passed as text and compared with i.fecha by the database. Returns null if the query
     * fails, or the arrays built so far if the merge loop throws.
     */
    public List<Object[]> comparaPagos(String fecha){
        Session session = null;
        Transaction transaction = null;
        List<Object[]> lSucursal = null;
         // Grouping by branch and entrada gives at most two rows per branch. Ordering by
         // numeroclabe keeps a branch's rows next to each other, which the merge loop below relies
         // on.
         String consulta = "select s.numeroclabe, s.nombre, count(*) Pagos, i.entrada \n"
                + "	from instruccion i \n"
                + "		join instruccion_orden io on i.instruccionid = io.instruccion_instruccionid\n"
                + "		join orden o on o.ordenid = io.lorden_ordenid\n"
                + "		join sucursal s on s.sucursalid = o.sucursal_sucursalid\n"
                + "			where i.fecha = :fecha\n"
                + "			group by s.numeroclabe, s.nombre, i.entrada\n"
                + "                     order by s.numeroclabe asc, entrada asc;";
         
         try{
             session = HibernateUtil.getSessionHibernate().openSession();
             transaction = session.beginTransaction();
             List lista = session.createSQLQuery(consulta).setParameter("fecha", fecha).list();
             transaction.commit();
             lSucursal = new ArrayList<>();
             // Junta en un solo arreglo por sucursal los pagos de entrada (posicion 2) y de salida (posicion 4)
             for(int i = 0; i < lista.size(); i++){
                 Object[] aSucursal = new Object[6];
                 boolean agregar = true;
                 Object[] aArreglo = (Object[]) lista.get(i);
                 aSucursal[0] = aArreglo[0];
                 aSucursal[1] = aArreglo[1];
                 aSucursal[3] = 0;
                 aSucursal[5] = 0;
                 // Only the last merged array is checked, which works because a branch's rows
                 // arrive one after another. Example: rows (A, X, 5, false), (A, X, 7, true), (B,
                 // Y, 3, true) become [A, X, 7, 0, 5, 0] and [B, Y, 3, 0, 0, 0].
                 if(!lSucursal.isEmpty()){
                     Object[] aSucursalN = lSucursal.get(lSucursal.size() - 1);
                     if(aSucursalN[0].equals(aArreglo[0])){
                        aSucursal = aSucursalN;
                        agregar = false;
                     } 
                 }
                 // The flag is read through its text, so only a value whose toString is "true" (in
                 // any case) counts as entrada; anything else, such as "t" or "1", goes to
                 // position 4. A missing opposite count is filled with Integer 0, while real
                 // counts keep the numeric type the driver returns.
                 if(Boolean.valueOf(aArreglo[3].toString())){
                     aSucursal[2] = aArreglo[2];
                     aSucursal[4] = (aSucursal[4] == null) ? 0 : aSucursal[4];
                 } else {
                     aSucursal[4] = aArreglo[2];
                     aSucursal[2] = (aSucursal[2] == null) ? 0 : aSucursal[2];
                 }
                 if(agregar){
                     lSucursal.add(aSucursal);
                 }
             }
         } catch(Exception e){
             ErrorLogForm.insertaError(1,2, "Ocurrió al tratar de contar los pagos para compararlos.",e.getMessage(),SucursalDAO.class, "comparaPagos(String fecha)");
             Logger.getLogger(SucursalDAO.class.getName()).log(Level.SEVERE, null, e);
         } finally {
            session.clear();
            session.close();
         }
        return lSucursal;
    }
    
}
