/*
 * Stores and reads Resultado rows through Hibernate, opening and closing one session per call.
 * Both methods catch any Exception and record it through ErrorLogForm.insertaError and
 * java.util.logging rather than passing it to the caller.
 */
package dao;

import form.ErrorLogForm;

import hibernate.HibernateUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import modelo.general.Resultado;

import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class ResultadoDAO {

    /**
     * Static, unlike listResultado. Saves the whole list in one transaction, and the caller is not
     * told whether the save succeeded.
     */
    public static void insertaResultado(List<Resultado> lRes) {
        Session session = HibernateUtil.getSessionHibernate().openSession();
        try {
            Transaction transaction = session.beginTransaction();
            for (Resultado r : lRes) {
                session.saveOrUpdate(r);
            }
            transaction.commit();
        } catch (Exception e) {
            ErrorLogForm.insertaError(1, 1,
                    "Ocurrió al tratar de guardar una Resultado.", e.getMessage(),
                    ResultadoDAO.class, "insertaResultado(Resultado resultado)");
            Logger.getLogger(ResultadoDAO.class.getName()).log(Level.SEVERE, null, e);
        } finally {
            session.clear();
            session.close();
        }
    }

    /**
     * Parses fecha with the yyyy-MM-dd pattern and returns the results stored for that day,
     * ordered by hora. Because the catch takes any Exception, a ParseException from badly formed
     * text follows the same logged path and the method returns null.
     */
    public List<Resultado> listResultado(String fecha) {
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = null;
        List<Resultado> lresutaldo = null;
        try {
            Date fechaD = simpleDateFormat.parse(fecha);

            transaction = session.beginTransaction();
            lresutaldo = session.createCriteria(Resultado.class).setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY)
                    .add(Restrictions.eq("fecha", fechaD)).addOrder(Order.asc("hora")).list();
            transaction.commit();
        } catch (Exception e) {
            ErrorLogForm.insertaError(1, 2,
                    "Ocurrió al buscar la lista de Resultados.", e.getMessage(),
                    ResultadoDAO.class, "listResultado(String fecha)");
            Logger.getLogger(ResultadoDAO.class.getName()).log(Level.SEVERE, null, e);
        } finally {
            session.clear();
            session.close();
        }
        return lresutaldo;
    }

}
