/*
 * Reads and records screen-access entries through Hibernate, with each method opening its own
 * session and transaction and closing the session before returning. buscaAccesoUsuario runs a
 * native SQL join that pairs access rows for one date with user nicknames and screen names.
 * agregaAccesoUsuario inserts or updates a single access entity. Exceptions are logged and not
 * rethrown, so a failed call gives the caller null or has no effect.
 */
package dao;

import hibernate.HibernateUtil;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import modelo.seguridad.AccesoUsuarioModelo;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class AccesoUsuarioDAO {

	/**
	 * Each row is [nickname, screen name, fecha, hora]; the method returns null on failure,
	 * because lObjeto starts null and the exception is only logged.
	 */
	public static List<Object[]> buscaAccesoUsuario(String fecha){
		Session session		  = null;
		Transaction tx		  = null;
		List<Object[]> lObjeto  = null;
		try{
			session       = HibernateUtil.getSessionHibernate().openSession();
			tx 			  = session.beginTransaction();
			String consulta = "select u.nickname, pa.nombrepantalla, au.fecha, au.hora from accesousuario au \n"+
					"	join usuario u \n"+
					"		on u.usuarioid = au.usuario_usuarioid\n"+
					"	join pantalla pa\n"+
					"		on pa.id = au.pantalla_id\n"+
					"	where fecha = :fecha;";
			System.out.println("********************EJECUTANDO CONSULTA: \n"+consulta);
			Query query = session.createSQLQuery(consulta);
			query.setString("fecha", fecha);
			lObjeto     = query.list();
			tx.commit();
		}catch(Exception e){
			Logger.getLogger(AccesoUsuarioDAO.class.getName()).log(Level.SEVERE, null, e);
		}
		// Cleanup sits after the catch, so it runs on both success and failure; session is still
		// null only if openSession itself threw.
		if (session != null) {
			session.clear();
			session.close();
		}
		return lObjeto;
	}

	public static void agregaAccesoUsuario(AccesoUsuarioModelo acceso) {
		Session session  	= null;
		Transaction transaccion	= null;
		try {
			session = HibernateUtil.getSessionHibernate().openSession();
			transaccion = session.beginTransaction();
			session.saveOrUpdate(acceso);
			transaccion.commit();
		} catch (Exception e) {
			Logger.getLogger(AccesoUsuarioDAO.class.getName()).log(Level.SEVERE, null, e);
		}
		if(session != null){
			session.clear();
			session.close();
		}
	}
}
