/*
 * Saves and loads the per-date encryption record (ClaveCifradoWSModelo) through Hibernate, and
 * each method opens and closes its own session. guardaClave first clears the ultimo flag on every
 * row with the record's fecha, then saves the record in the same transaction. getClaveCifrado
 * fetches the row flagged ultimo for the current date and Base64-decodes its stored key and IV. It
 * then deciphers them with Seguridad.cifradoAES_local and places the resulting bytes on the
 * returned object.
 */
package dao;

import form.ErrorLogForm;

import hibernate.HibernateUtil;

import java.util.Base64;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import modelo.general.ClaveCifradoWSModelo;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Restrictions;

import util.Seguridad;

public class ClaveCifradoDAO {
    
    /**
     * Returns true only after the commit succeeds. The bulk update and the save share one
     * transaction, so a failure in either rolls back both and leaves the earlier ultimo flags as
     * they were.
     */
    public boolean guardaClave(ClaveCifradoWSModelo ccm){
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = null;
        boolean res = false;
        try{
            transaction = session.beginTransaction(); 
            
            String hql = "update ClaveCifradoWSModelo c set ultimo = :pUltimo where fecha = :pFecha";
            Query queryHQL = session.createQuery(hql);
            queryHQL.setParameter("pUltimo", false);
            queryHQL.setParameter("pFecha", ccm.getFecha());
            queryHQL.executeUpdate();
            
            session.saveOrUpdate(ccm);
            transaction.commit();
            res = true;
        }catch(HibernateException ex){
            ErrorLogForm.insertaError(1, 2, 
                    "Ocurrió al tratar de guardar una cuenta.", 
                    ex.getMessage(),
                    CatalogoDAO.class,
                    "guardaCuenta(CuentahabienteModelo ch)");
            transaction.rollback();
            Logger.getLogger(ClaveCifradoDAO.class.getName()).log(Level.SEVERE, null, ex);
        }finally{
            session.clear();
            session.close();
        }
        return res;
    }
    
    public ClaveCifradoWSModelo getClaveCifrado(){
        Session session = HibernateUtil.getSessionHibernate().openSession();
        ClaveCifradoWSModelo ccwsm = null;
        try{
            Date fechaHora = new Date();
            // uniqueResult returns null when no row has both the flag and the current date, and
            // throws when more than one does. A HibernateException here is only logged, so the
            // method returns null because ccwsm was never assigned.
            ccwsm = (ClaveCifradoWSModelo) 
                    session.createCriteria(ClaveCifradoWSModelo.class)
                            .add(Restrictions.eq("ultimo", true))
                            .add(Restrictions.eq("fecha", fechaHora))
                            .uniqueResult();
            if(ccwsm == null)
                return null;
            // Decodificamos el key
            byte[] keyB = Base64.getDecoder().decode(ccwsm.getClaveSimetrica());
            // Decodificamos iv
            byte[] ivB = Base64.getDecoder().decode(ccwsm.getVectorInicio());
            
            // Desciframos con la clave del sistema
            byte[] ivBDec = Seguridad.cifradoAES_local(false, ivB);
            byte[] keyBDec = Seguridad.cifradoAES_local(false, keyB);
            String keyS;
            String ivS;
            System.out.println("Clv Cifr IV("+ivBDec.length+")  KEY ("+keyBDec.length+")");
            // The deciphered bytes go to iv and key. The string fields set just below receive the
            // Base64-decoded bytes from before deciphering.
            ccwsm.setIv(ivBDec);
            ccwsm.setKey(keyBDec);

            // Pasamos el key y el iv en byte[] a String
            keyS = new String(keyB);
            ivS = new String(ivB);
            ccwsm.setClaveSimetrica(keyS);
            ccwsm.setVectorInicio(ivS);
            
        }catch(HibernateException ex){
            Logger.getLogger(ClabeDAO.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(ClaveCifradoDAO.class.getName()).log(Level.SEVERE, null, ex);
            ErrorLogForm.insertaError(12, 2, 
                    "Ocurrió al tratar de obtener Decifrar la clave de cifrado.", 
                    ex.getMessage(),
                    CatalogoDAO.class,
                    "getClaveCifrado()");
            // Any other failure, including one raised while deciphering, drops the partly filled
            // object so the caller gets null.
            ccwsm = null;
        }finally{
            session.clear();
            session.close();
        }
        return ccwsm;
    }
}
