/*
 * Builds one SessionFactory when the class is first loaded, from hibernate.cfg.xml under
 * src/resources/xml in the working directory, and both getters return that same instance.
 */
package hibernate;

import form.ErrorLogForm;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.hibernate.HibernateException;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.AnnotationConfiguration;

import util.Util;

public class HibernateUtil {

    private static SessionFactory sessionFactory;
    static {
        // A HibernateException shows a message and is rethrown as ExceptionInInitializerError, so
        // the class fails to load; any other Throwable is logged and recorded through
        // ErrorLogForm, and the class loads with sessionFactory left null.
        try {
            File f = new File("");
            String url = f.getAbsolutePath() + "/src/resources/xml/" + "hibernate.cfg.xml";
 
            f = new File(url);
            sessionFactory = new AnnotationConfiguration().configure(f).buildSessionFactory();
        }
        catch (HibernateException ex) {
            Logger.getLogger(HibernateUtil.class.getName()).log(Level.SEVERE, null, ex);
            Util.mensaje("No existe conexión con la Base de Datos", 3);
            throw new ExceptionInInitializerError(ex);
        } catch (Throwable exe) {
            Logger.getLogger(HibernateUtil.class.getName()).log(Level.SEVERE, null, exe);
            ErrorLogForm.insertaError(12, 2, "Ocurrió un error en HibernateUtil.", exe.getMessage(), HibernateUtil.class, "");
        }
        System.out.println();
    }

    public static SessionFactory getSessionFactory() {
        return sessionFactory;
    }

    public static SessionFactory getSessionHibernate() {
        return sessionFactory;
    }
}
