/*
 * Looks up one locally stored account holder by the number of the account linked to it, using a
 * Hibernate criteria query in a session and transaction opened for this call alone. A failure is
 * recorded through ErrorLogForm and the standard logger, and the caller then gets null, the same
 * as when no row matches.
 */
package dao;

import form.ErrorLogForm;

import hibernate.HibernateUtil;

import java.util.logging.Level;
import java.util.logging.Logger;

import modelo.general.CuentahabienteModelo;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Restrictions;

public class CuentahabienteDAO {

    /**
     * Busca el cuentahabiente registrado localmente con el numero de cuenta dado.
     *
     * @param numeroCuenta numero de la cuenta (CLABE, debito, ...).
     * @return el cuentahabiente o null si no existe.
     */
    public CuentahabienteModelo getCuehtahabiente(String numeroCuenta) {
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = null;
        CuentahabienteModelo ch = null;
        try {
            transaction = session.beginTransaction();
            // The alias c joins the cuenta association so the restriction can filter on the
            // account's numero. setMaxResults(1) keeps uniqueResult from throwing when several
            // holders share that number, so one of them is returned.
            ch = (CuentahabienteModelo) session.createCriteria(CuentahabienteModelo.class)
                    .createAlias("cuenta", "c")
                    .add(Restrictions.eq("c.numero", numeroCuenta))
                    .setMaxResults(1)
                    .uniqueResult();
            transaction.commit();
        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 2,
                    "Ocurrió al tratar de cargar un cuentahabiente.",
                    ex.getMessage(),
                    CuentahabienteDAO.class,
                    "getCuehtahabiente(String numeroCuenta)");
            Logger.getLogger(CuentahabienteDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        return ch;
    }
}
