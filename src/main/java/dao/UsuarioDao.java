package dao;

import hibernate.HibernateUtil;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import modelo.general.UsuarioModelo;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Restrictions;

/**
 * User queries. Each call opens and closes its own Hibernate session.
 */
public class UsuarioDao {

    /**
     * Returns all users joined with their role and person, ordered by nickname. Columns are
     * usuarioid, nickname, contrasenia, rolid, descripcion, persona_id, nombre. Returns null on
     * any failure.
     */
    public static List<Object[]> buscaUsuario() {
        //Valiable que se va a regresar
        List<Object[] > lObjeto = null;

        Session session = null;

        try {
            //Abrir una session
            session = HibernateUtil.getSessionHibernate().openSession();
            //Iniciar una transaccion
            Transaction transaction = session.beginTransaction();
            String consulta="select u.usuarioid, u.nickname, u.contrasenia, cr.rolid, cr.descripcion, p.persona_id, p.nombre \n"+
                "	from usuario u join catalogorol cr\n"+
                "		on u.catalogorol_rolid = cr.rolid\n"+
                "	join persona p on u.persona_persona_id = p.persona_id\n"+
                "	order by nickname asc;";
        System.out.println("********************EJECUTANDO CONSULTA: \n"+consulta);
        Query query = session.createSQLQuery(consulta);
        lObjeto = query.list();
            
            //Confirmar la transaccion
            transaction.commit();
        } catch (Exception e) {
            Logger.getLogger(UsuarioDao.class.getName()).log(Level.SEVERE, null, e);
        }
        //Cerrar la sesion
        if (session != null) {
            session.clear();
            session.close();
        }
        return lObjeto;
    }

    /**
     * Returns null when no user has that nickname or the lookup fails. The exception uniqueResult
     * throws for more than one match is also caught, so that case gives null too.
     */
    public static UsuarioModelo buscaUsuarioPorNickname(String nickname) {

        //Generar el objeto o variable que se va a regresar
        UsuarioModelo usuario = null;

        //Construrir una session
        Session session = null;

        try {
            //Obtener una session para la base de datos
            session = HibernateUtil.getSessionHibernate().openSession();
            //Iniciar la transaccion
            Transaction transaction = session.beginTransaction();

            //Se tiene que invocar el criteria
            Criteria criteria = session.createCriteria(UsuarioModelo.class);
            //Se fija una restricion
            criteria.add(Restrictions.eq("nickname", nickname));
            //Se pide el objeto
            usuario = (UsuarioModelo) criteria.uniqueResult();

            //Confirmar la transacion
            transaction.commit();
        } catch (Exception e) {
            Logger.getLogger(UsuarioDao.class.getName()).log(Level.SEVERE, null, e);
        }

        //Cerrar la session
        if (session != null) {
            session.clear();
            session.close();
        }

        return usuario;
    }

    /**
     * Inserts or updates the user. Returns true only after the commit; any exception gives false.
     */
    public static boolean agregaActualizaUsuario(UsuarioModelo usuario) {
        //Variable de estado actual
        boolean estadoActual = false;

        //Session a la BD
        Session session = null;

        //Transaccion de la base de datos
        Transaction transaccion = null;

        //Usar una session para actualizar el objeto
        try {
            //Obtener una session para la base de datos
            session = HibernateUtil.getSessionHibernate().openSession();

            //Iniciar la transaccion
            transaccion = session.beginTransaction();

            //Ejecutar una insert/update en base al objeto obtenido
            session.saveOrUpdate(usuario);

            //Confirmar la transaccion
            transaccion.commit();

            //Confirmar el cambio de estado
            estadoActual = true;
        } catch (Exception e) {
            Logger.getLogger(UsuarioDao.class.getName()).log(Level.SEVERE, null, e);
        }

        //Cerrar la session
        if (session != null) {
            session.clear();
            session.close();
        }

        //Regresar el estado actual.
        return estadoActual;
    }

    /**
     * Deletes the given user. Returns true only after the commit; any exception gives false.
     */
    public static boolean eliminaUsuario(UsuarioModelo usuario) {
        //Variable de estado actual
        boolean estadoActual = false;

        //Session a la BD
        Session session = null;

        //Transaccion de la base de datos
        Transaction transaccion = null;

        //Usar una session para eliminar el objeto
        try {
            //Obtener una session para la base de datos
            session = HibernateUtil.getSessionHibernate().openSession();

            //Iniciar la transaccion
            transaccion = session.beginTransaction();

            //Ejecutar un delete en base al objeto obtenido
            session.delete(usuario);

            //Confirmar la transaccion
            transaccion.commit();

            //Confirmar el cambio de estado
            estadoActual = true;
        } catch (Exception e) {
            Logger.getLogger(UsuarioDao.class.getName()).log(Level.SEVERE, null, e);
        }

        //Cerrar la session
        if (session != null) {
            session.clear();
            session.close();
        }

        //Regresar el estado actual.
        return estadoActual;
    }

    /**
     * Tells whether any user has role rolId. This runs without a transaction, and any failure
     * returns false, which is the same answer as "no user has it".
     */
    public static boolean buscaRolEnUsuario(int rolId) {

        //Variable de estado actual
        boolean usuarioExistente = false;

        //Sesion a la base de datos
        Session session = null;

        try {
            //Conexion
            session = HibernateUtil.getSessionHibernate().openSession();

            //Definir la consulta
            String consulta = "SELECT COUNT(*) FROM usuario WHERE catalogorol_rolid = " + rolId;
            //Generar un query
            Query query = session.createSQLQuery(consulta);

            //Extraer resultado
            int contador = Integer.parseInt(query.list().get(0).toString());

            //Verificar resultado, Si es mayor que 0. el usuario existen
            if (contador > 0) {
                usuarioExistente = true;
            }
        } catch (Exception e) {
            Logger.getLogger(UsuarioDao.class.getName()).log(Level.SEVERE, null, e);
        }

        //Cerrar la sesion
        if (session != null) {
            session.clear();
            session.close();
        }

        //Devolver el estado actual
        return usuarioExistente;
    }

}
