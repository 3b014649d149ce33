/*
 * Writes and lists ComisionModelo rows through Hibernate, and each method uses its own session and
 * transaction. crudComision chooses between delete and saveOrUpdate from an option code.
 * listaComision returns every comision ordered by montoLimite.
 */
package dao;

import form.ErrorLogForm;

import hibernate.HibernateUtil;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import modelo.general.ComisionModelo;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Order;

public class ComisionDAO {
    public boolean crudComision(ComisionModelo cd, int opc){
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = null;
        boolean res = false;
        try{
            transaction = session.beginTransaction();
            // Only opc 3 deletes. Any other value, such as 1 or 2, goes to saveOrUpdate, which
            // inserts or updates depending on the entity's identifier.
            if(opc == 3)
                session.delete(cd);
            else
                session.saveOrUpdate(cd);
            transaction.commit();
            res = true;
        }catch(HibernateException ex){
            ErrorLogForm.insertaError(1, 2, 
                    "Ocurrió al tratar de administrar una comision.", 
                    ex.getMessage(),
                    CatalogoDAO.class,
                    "crudComision(ComisionModelo cd)");
            transaction.rollback();
            Logger.getLogger(ComisionDAO.class.getName()).log(Level.SEVERE, null, ex);
        }finally{
            session.clear();
            session.close();
        }
        return res;
    }
    
    /**
     * Static, unlike crudComision. Rows come back ascending by montoLimite, so a comision with
     * limit 500 comes before one with 1000. A HibernateException leaves the result null rather
     * than an empty list.
     */
    public static List<ComisionModelo> listaComision() {
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = null;
        List<ComisionModelo> lcm = null;
        try{
            transaction = session.beginTransaction(); 
           
            lcm = session.createCriteria(ComisionModelo.class)
                            .addOrder(Order.asc("montoLimite"))
                            .list();
            transaction.commit();
            
        }catch(HibernateException ex){
            ErrorLogForm.insertaError(1, 2, 
                    "Ocurrió al tratar de cargar cuentahabiente.", 
                    ex.getMessage(),
                    CatalogoDAO.class,
                    "guardaCuenta(CuentahabienteModelo ch)");
            Logger.getLogger(ClabeDAO.class.getName()).log(Level.SEVERE, null, ex);
        }finally{
            session.clear();
            session.close();
        }
        return lcm;
    }
}
