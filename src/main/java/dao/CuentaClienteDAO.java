package dao;

import form.ErrorLogForm;

import hibernate.HibernateUtil;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import modelo.general.CuentaClienteModelo;

import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * Data access for CuentaClienteModelo. Each method uses its own session, closed in finally, so
 * returned entities are detached. Changes to them are not stored until they are passed to
 * modificaCuentaCliente.
 */
public class CuentaClienteDAO {
    /**
    * Método que guarda un objeto de tipo {@link CuentaClienteModelo} en la base de datos.
    * @param   cuentaCliente  Es almacenado en la base de datos.
    */
    public  boolean guardaCuentaCliente(CuentaClienteModelo cuentaCliente) {
        // Returns true only when the commit finishes; any exception is logged and reported as
        // false.
        boolean res = false;
        Transaction transaccion = null;
        Session session = HibernateUtil.getSessionHibernate().openSession();
        try {
            transaccion = session.beginTransaction(); 
            session.save(cuentaCliente);            
            transaccion.commit();
            res =  true;
        } catch(Exception ex){
            ErrorLogForm.insertaError(1, 2, 
                    "Ocurrió al tratar de guardar un cliente.", 
                    ex.getMessage(),
                    CuentaClienteDAO.class,
                    "modificaCliente(ClienteModelo cliente)");
            // This is null when beginTransaction itself throws, and then there is nothing to roll
            // back.
            if(transaccion != null){
                transaccion.rollback();
            }
            Logger.getLogger(CuentaClienteDAO.class.getName()).log(Level.SEVERE, null, ex);
        }finally{
            session.clear();
            session.close();
        }
        return res;
    }
    /**
    * Método que actualiza en la base de datos un objeto {@link CuentaClienteModelo}.
    * @param   cuentaCliente  Cuenta a actualizar.
    */
    public  boolean modificaCuentaCliente(CuentaClienteModelo cuentaCliente) {
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = null;
        // Returns true after the commit. It returns false after any logged exception, with the
        // transaction rolled back if it had begun.
        boolean res = false;
        try {
            transaction = session.beginTransaction();
            session.update(cuentaCliente);            
            transaction.commit();
            res =  true;
        } catch(Exception ex){
            ErrorLogForm.insertaError(1, 2, 
                    "Ocurrió al tratar de modificar la cuenta cliente:"+cuentaCliente.getClabe()+".", 
                    ex.getMessage(),
                    CuentaClienteDAO.class,
                    "modificarCuentaCliente(CuentaClienteModelo cuentaCliente)");
            if(transaction != null){
                transaction.rollback();
            }
            Logger.getLogger(CuentaClienteDAO.class.getName()).log(Level.SEVERE, null, ex);
        }finally{
            session.clear();
            session.close();
        }
        return res;
    }
    /**
    * Método que elimina de la base de datos una cuenta cliente, apoyado en su id.
    * @param   cuentaClienteId Id a eliminar de la base de datos
    */
    public  boolean eliminaCuentaCliente(int cuentaClienteId) {
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = null;
        boolean res = false;
        try {
            // The lookup and the delete run in one transaction, so a failure in either rolls back
            // and returns false.
            transaction = session.beginTransaction();
            CuentaClienteModelo cuentaCliente =(CuentaClienteModelo) 
                    session.createCriteria(CuentaClienteModelo.class)
                            .add(Restrictions.eq("cuentaClienteId",cuentaClienteId))
                            .uniqueResult();
            
            session.delete(cuentaCliente);
            transaction.commit();
            res =  true;
        } catch(Exception ex){
            ErrorLogForm.insertaError(1, 2, 
                    "Ocurrió al tratar de eliminar la cuenta cliente con Id:"+cuentaClienteId+".", 
                    ex.getMessage(),
                    CuentaClienteDAO.class,
                    "eliminaCuentaCliente(int cuentaClienteId)");
            if(transaction != null){
                transaction.rollback();
            }
            Logger.getLogger(CuentaClienteDAO.class.getName()).log(Level.SEVERE, null, ex);
        }finally{
            session.clear();
            session.close();
        }
        return res;
    }
    /**
    * Método que obtiene de la base de datos un objeto {@link CuentaClienteModelo}, apoyado en su id.
    * @param   cuentaClienteId Id de la cuenta a obtener.
    * @return Un objeto de tipo {@link CuentaClienteModelo}.
    */
    public  CuentaClienteModelo getCuentaCliente(int cuentaClienteId) 
    {
        // Returns null both when no row has this id and when the query fails.
        CuentaClienteModelo cuentaCliente = null;
        Session session = null; 
        session = HibernateUtil.getSessionFactory().openSession();
        try {
            cuentaCliente = (CuentaClienteModelo) session.createCriteria(CuentaClienteModelo.class)
                    .add(Restrictions.eq("cuentaClienteId", cuentaClienteId))
                    .uniqueResult();
        } catch(Exception ex){
            ErrorLogForm.insertaError(1, 2, 
                    "Ocurrió al tratar de obtener la cuenta de un cliente.", 
                    ex.getMessage(),
                    ClienteDAO.class,
                    "getCuentaCliente(int cuentaClienteId)");
            Logger.getLogger(CuentaClienteDAO.class.getName()).log(Level.SEVERE, null, ex);
        }finally{
            session.clear();
            session.close();
        }
        return cuentaCliente;
    }
    /**
    * Método que obtiene un objeto {@link CuentaClienteModelo} de la base de datos apoyado en su clabe.
    * @param clabe clabe a buscar.
    * @return Un objeto de tipo {@link CuentaClienteModelo}.
    */
    public  CuentaClienteModelo getCuentaClienteClabe(String clabe) 
    {
        CuentaClienteModelo cuentaCliente = null;
        Session session = null; 
        session = HibernateUtil.getSessionFactory().openSession();        
        try {
            // Exact match on clabe. If several rows share a clabe, uniqueResult throws, the error
            // is logged and null is returned.
            cuentaCliente = (CuentaClienteModelo) session.createCriteria(CuentaClienteModelo.class)
                    .add(Restrictions.eq("clabe", clabe))
                    .uniqueResult();
        } catch(Exception ex){
            ErrorLogForm.insertaError(1, 2, 
                    "Ocurrió al tratar de obtener un cliente.", 
                    ex.getMessage(),
                    CuentaClienteDAO.class,
                    "getCliente(String identificador)");
            Logger.getLogger(CuentaClienteDAO.class.getName()).log(Level.SEVERE, null, ex);
        }finally{
            session.flush();
            session.close();
        }
        return cuentaCliente;
    }
    
    /**
    * Método que obtiene las cuentas registradas en la base de datos. 
    * @return Una lista de tipo {@link CuentaClienteModelo}, que contiene las cuentas encontradas.
    */
    public  List<CuentaClienteModelo> getCuentasCliente()
    {
        List<CuentaClienteModelo> cuentasClientes = null;
        Session sesion =HibernateUtil.getSessionHibernate().openSession();
        try {           
            // Ordered by cuentaClienteId ascending. An empty table yields an empty list; a failed
            // query yields null.
            cuentasClientes = sesion.createCriteria(CuentaClienteModelo.class)
                    .addOrder(Order.asc("cuentaClienteId"))
                    .list();
        } catch(Exception ex){
            ErrorLogForm.insertaError(1, 2, 
                    "Ocurrió al tratar de obtener todos los clientes.", 
                    ex.getMessage(),
                    CuentaClienteDAO.class,
                    " getCuentasCliente()");
            Logger.getLogger(CuentaClienteDAO.class.getName()).log(Level.SEVERE, null, ex);
        }finally{
            sesion.clear();
            sesion.close();
        }
        return cuentasClientes;
    }
}
