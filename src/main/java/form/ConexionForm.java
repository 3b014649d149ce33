package form;

import hibernate.HibernateUtil;

import java.util.logging.Level;
import java.util.logging.Logger;

import modelo.general.DatosWSModelo;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;

/**
 * Datos de conexión con el Web Service del Módulo Cliente/Servidor (MCS).
 *
 * Se guardan en la BD local como el registro de DatosWSModelo que no
 * pertenece a ninguna sucursal.
 */
public class ConexionForm {

    private static DatosWSModelo cdcsmCS;

    /**
     * Datos de conexión con el MCS que usa el módulo; se leen una vez de la BD
     * local y se conservan hasta que se guardan otros.
     *
     * @return datos de conexión en uso
     */
    public static DatosWSModelo getCdcsmCS() {
        if (cdcsmCS == null) {
            cdcsmCS = getCdcsmCSLocal();
        }
        return cdcsmCS;
    }

    /**
     * Datos de conexión con el MCS tal como están guardados en la BD local.
     *
     * @return datos guardados o null si no existen
     */
    public static DatosWSModelo getCdcsmCSLocal() {
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = null;
        DatosWSModelo datosWS = null;
        try {
            transaction = session.beginTransaction();
            datosWS = (DatosWSModelo) session.createQuery("FROM DatosWSModelo d WHERE d.datosWSId NOT IN "
                    + "(SELECT s.datosWS.datosWSId FROM SucursalModelo s WHERE s.datosWS IS NOT NULL) "
                    + "ORDER BY d.datosWSId")
                    .setMaxResults(1)
                    .uniqueResult();
            transaction.commit();
        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 1,
                    "Ocurrió un error al tratar de cargar los datos de conexión con el MCS.",
                    ex.getMessage(), ConexionForm.class, "getCdcsmCSLocal()");
            Logger.getLogger(ConexionForm.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        return datosWS;
    }

    /**
     * Guarda los datos de conexión con el MCS y los deja en uso.
     *
     * @param datosWS datos de conexión
     * @return true si se guardaron
     */
    public static boolean guardaCdcsmCS(DatosWSModelo datosWS) {
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = null;
        boolean res = false;
        try {
            transaction = session.beginTransaction();
            session.saveOrUpdate(datosWS);
            transaction.commit();
            cdcsmCS = datosWS;
            res = true;
        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 1,
                    "Ocurrió un error al tratar de guardar los datos de conexión con el MCS.",
                    ex.getMessage(), ConexionForm.class, "guardaCdcsmCS(DatosWSModelo datosWS)");
            transaction.rollback();
            Logger.getLogger(ConexionForm.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        return res;
    }
}
