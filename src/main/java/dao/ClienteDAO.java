/*
 * Creates, updates, deletes and looks up ClienteModelo rows through Hibernate. Every method opens
 * its own session and closes it in finally, so returned entities are detached from any session. On
 * success the writes return true. On any exception they log through ErrorLogForm, roll back when a
 * transaction was started, and return false. The reads return null on failure.
 */
package dao;

import form.ErrorLogForm;

import hibernate.HibernateUtil;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import modelo.general.ClienteModelo;

import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class ClienteDAO {
    /**
     * save is called before the transaction begins, and the commit follows right after. If save
     * throws, transaction is still null, which is why the rollback is guarded.
     */
    public  boolean guardaCliente(ClienteModelo cliente) {
       Session session = HibernateUtil.getSessionHibernate().openSession();
       Transaction transaction = null;
        boolean res = false;
        try {
            session.save(cliente);
            transaction = session.beginTransaction(); 
            transaction.commit();
            res =  true;
        } catch(Exception ex){
            ErrorLogForm.insertaError(1, 2, 
                    "Ocurrió al tratar de guardar un cliente.", 
                    ex.getMessage(),
                    ClienteDAO.class,
                    "guardaCliente(ClienteModelo cliente)");
            if(transaction != null){
                transaction.rollback();
            }
            Logger.getLogger(ClienteDAO.class.getName()).log(Level.SEVERE, null, ex);
        }finally{
            session.clear();
            session.close();
        }
        return res;
    }
    /**
     * Follows the same order as guardaCliente: update runs before beginTransaction. Any exception
     * is logged with the cliente's identificador and yields false.
     */
    public  boolean modificaCliente(ClienteModelo cliente) {
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = null;
        boolean res = false;
        try {
            session.update(cliente);
            transaction = session.beginTransaction();
            transaction.commit();
            res =  true;
        } catch(Exception ex){
            ErrorLogForm.insertaError(1, 2, 
                    "Ocurrió al tratar de modificar el cliente:"+cliente.getIdentificador()+".", 
                    ex.getMessage(),
                    ClienteDAO.class,
                    "modificaCliente(ClienteModelo cliente)");
            if(transaction != null){
                transaction.rollback();
            }
            Logger.getLogger(ClienteDAO.class.getName()).log(Level.SEVERE, null, ex);
            
        }finally{
            session.clear();
            session.close();
        }
        return res;
    }
    public  boolean eliminaCliente(int clienteId) {
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = null;
        boolean res = false;
        try {
            transaction = session.beginTransaction();
            // The row is loaded first so that delete works on an entity held by this session. If
            // several rows share the clienteId, uniqueResult throws, the transaction is rolled
            // back and the method returns false.
            ClienteModelo cliente =(ClienteModelo) 
                    session.createCriteria(ClienteModelo.class)
                            .add(Restrictions.eq("clienteId",clienteId))
                            .uniqueResult();
            session.delete(cliente);
            transaction.commit();
            res =  true;
        } catch(Exception ex){
            ErrorLogForm.insertaError(1, 2, 
                    "Ocurrió al tratar de eliminar el cliente con Id:"+clienteId+".", 
                    ex.getMessage(),
                    ClienteDAO.class,
                    "eliminaCliente(int clienteId)");
            if(transaction != null){
                transaction.rollback();
            }
            Logger.getLogger(ClienteDAO.class.getName()).log(Level.SEVERE, null, ex);
        }finally{
            session.clear();
            session.close();
        }
        return res;
    }
    
    /**
     * Returns the single cliente with this clienteId, or null when none exists or the query fails.
     * The session comes from getSessionFactory, not from the getSessionHibernate used by the
     * writes.
     */
    public  ClienteModelo getCliente(int clienteId) {
        ClienteModelo cliente = null;
        Session session = null; 
            session = HibernateUtil.getSessionFactory().openSession();
        try {
            cliente = (ClienteModelo) session.createCriteria(ClienteModelo.class)
                    .add(Restrictions.eq("clienteId", clienteId))
                    .uniqueResult();
        } catch(Exception ex){
            ErrorLogForm.insertaError(1, 2, 
                    "Ocurrió al tratar de obtener un cliente.", 
                    ex.getMessage(),
                    ClienteDAO.class,
                    "getCliente(int clienteId)");
            Logger.getLogger(ClienteDAO.class.getName()).log(Level.SEVERE, null, ex);
        }finally{
            session.clear();
            session.close();
        }
        return cliente;
    }
    
    /**
     * Duplicate identificador values make uniqueResult throw; the exception is logged and the
     * method returns null. The finally block flushes rather than clears before closing, but
     * nothing is changed in this session, so the flush has nothing to write.
     */
    public  ClienteModelo getClienteIdentif(String identificador) {
        ClienteModelo cliente = null;
        Session session = null; 
            session = HibernateUtil.getSessionFactory().openSession();      
        try {
            cliente = (ClienteModelo) session.createCriteria(ClienteModelo.class)
                    .add(Restrictions.eq("identificador", identificador))
                    .uniqueResult();
        } catch(Exception ex){
            ErrorLogForm.insertaError(1, 2, 
                    "Ocurrió al tratar de obtener un cliente.", 
                    ex.getMessage(),
                    ClienteDAO.class,
                    "getCliente(String identificador)");
            Logger.getLogger(ClienteDAO.class.getName()).log(Level.SEVERE, null, ex);
        }finally{
            session.flush();
            session.close();
        }
        return cliente;
    }
    /**
     * Matches the exact nombre. A name shared by two clientes makes uniqueResult throw, so the
     * method returns null instead of either row.
     */
    public  ClienteModelo getClienteNombre(String nombre) {
        ClienteModelo cliente = null;
        Session session = null; 
        session = HibernateUtil.getSessionFactory().openSession();        
        try { 
            cliente = (ClienteModelo) session.createCriteria(ClienteModelo.class)
                .add(Restrictions.eq("nombre", nombre))
                .uniqueResult();
        } catch(Exception ex){
            ErrorLogForm.insertaError(1, 2, 
                    "Ocurrió al tratar de obtener un cliente.", 
                    ex.getMessage(),
                    ClienteDAO.class,
                    "getClienteNombre(String nombre)");
            Logger.getLogger(ClienteDAO.class.getName()).log(Level.SEVERE, null, ex);
        }finally{
            session.flush();
            session.close();
        }
        return cliente;
    }
    
    /**
     * Returns all clientes sorted ascending by identificador, for example "A10" before "B2". An
     * empty table gives an empty list while a failure gives null, so callers must handle the two
     * cases differently.
     */
    public  List<ClienteModelo> getClientes() {
        List<ClienteModelo> clientes = null;
        Session sesion =HibernateUtil.getSessionHibernate().openSession();
        try {           
            clientes = sesion.createCriteria(ClienteModelo.class)
                    .addOrder(Order.asc("identificador"))
                    .list();
        } catch(Exception ex){
            ErrorLogForm.insertaError(1, 2, 
                    "Ocurrió al tratar de obtener todos los clientes.", 
                    ex.getMessage(),
                    ClienteDAO.class,
                    "getClientes()");
            Logger.getLogger(ClienteDAO.class.getName()).log(Level.SEVERE, null, ex);
        }finally{
            sesion.clear();
            sesion.close();
        }
        return clientes;
    }
    
}
