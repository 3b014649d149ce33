package dao;

import hibernate.HibernateUtil;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import modelo.seguridad.SesionModelo;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;

/**
 * Reads and writes user sessions. Each call opens and closes its own Hibernate session.
 */
public class SesionDAO {

    /**
     * Returns raw rows for the sessions of one date. Columns come in this order: idsesion,
     * duracion, fecha, horafin, horainicio, usuarioid, nickname. fecha is bound as a String, so it
     * must be in a form the database converts to the column type. Returns null if anything fails.
     */
    public static List<Object[]> buscaSesion(String fecha) {
        //Valiable que se va a regresar
        List<Object[] > lObjeto = null;

        Session session = null;

        try {
            //Abrir una session
            session = HibernateUtil.getSessionHibernate().openSession();
            //Iniciar una transaccion
            Transaction transaction = session.beginTransaction();
            // coalesce turns the null horafin of a session that has not ended into an empty
            // string.
            String consulta="select idsesion, duracion, fecha, coalesce(horafin, '') as horafin, horainicio, u.usuarioid, u.nickname from sesion s \n"
			+"	join usuario u \n     on s.usuario_usuarioid = u.usuarioid\n"
			+"	where s.fecha = :fecha;";
        System.out.println("********************EJECUTANDO CONSULTA: \n"+consulta);
        Query query = session.createSQLQuery(consulta);
        query.setParameter("fecha", fecha);
        lObjeto = query.list();
            
            //Confirmar la transaccion
            transaction.commit();
        } catch (Exception e) {
            Logger.getLogger(SesionDAO.class.getName()).log(Level.SEVERE, null, e);
        }
        //Cerrar la sesion
        if (session != null) {
            session.clear();
            session.close();
        }
        return lObjeto;
    }

    /**
     * Inserts or updates a session. Any exception is only logged, and the caller receives no
     * result.
     */
    public static void agregaSesion(SesionModelo sesionM) {
        //Session a la BD
        Session session = null;

        //Transaccion de la base de datos
        Transaction transaccion = null;

        try {
            //Obtener una session para la base de datos
            session = HibernateUtil.getSessionHibernate().openSession();

            //Iniciar la transaccion
            transaccion = session.beginTransaction();

            //Ejecutar una insert/update en base al objeto obtenido
            session.saveOrUpdate(sesionM);

            //Confirmar la transaccion
            transaccion.commit();
        } catch (Exception e) {
            Logger.getLogger(SesionDAO.class.getName()).log(Level.SEVERE, null, e);
        }
        //Cerrar la session 
        if (session != null) {
            session.clear();
            session.close();
        }
    }

}
