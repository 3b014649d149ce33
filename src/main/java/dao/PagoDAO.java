/*
 * Persists payments and their state-log entries through Hibernate, and reads payments back by
 * operation date and a chosen key. Each method opens its own session from HibernateUtil and closes
 * it in finally, so no session or transaction is shared between calls, and the entities it returns
 * are detached. The two write methods save a whole list in one transaction and commit only after
 * every element is saved. On a HibernateException they roll back and return 0. The read methods
 * report failures through ErrorLogForm and the logger instead of throwing, and return null in that
 * case.
 */
package dao;

import form.ErrorLogForm;
import form.catalogo.EstadoOrdenForm;

import hibernate.HibernateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import modelo.general.BitacoraEstadoOrdenEntidadModelo;
import modelo.general.BitacoraEstadoPagoModelo;
import modelo.general.PagoModelo;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;

import util.Util;

public class PagoDAO {

    /**
     * Guarda una lista de pagos directamente de la orden.
     *
     * @param lPago
     * @return
     */
    public int guardaPagos(List<PagoModelo> lPago) {
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = session.beginTransaction();
        int noPagosReg = 0;
        try {
            for (PagoModelo p : lPago) {
                // The payment is saved before its log entry so that the entry references an
                // already persistent payment.
                session.save(p);
                BitacoraEstadoPagoModelo bitEstado = new BitacoraEstadoPagoModelo();
                bitEstado.setPago(p);
                // Every payment gets exactly one log entry carrying the state found under catalog
                // key 0, stamped with the current time for both date and hour.
                bitEstado.setEstado(EstadoOrdenForm.buscaCatalogoClave(0));
                bitEstado.setFecha(new Date());
                bitEstado.setHora(new Date());
                session.save(bitEstado);
                // Counts saves that have not yet been committed, so a list of three payments
                // yields 3 only if the commit that follows succeeds.
                noPagosReg++;
            }
            transaction.commit();
        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 3, "Ocurrió al tratar de Guardar una lista de Pagos.",
                    ex.getMessage(), InstruccionDAO.class, "guardaPagos(List<PagoModelo> lPago)");
            transaction.rollback();
            // The rollback discards every save in the batch, so the counter is reset. A result of
            // 0 therefore means either failure or an empty list.
            noPagosReg = 0;
            Logger.getLogger(PagoDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            // Clearing before closing detaches every entity saved or loaded in this session.
            session.clear();
            session.close();
        }
        return noPagosReg;
    }

    /**
     * Obtiene la lista de pagos.
     *
     * @return
     */
    public List<PagoModelo> getPagos() {
        List<PagoModelo> lPagos = null;
        Session sesion = HibernateUtil.getSessionHibernate().openSession();
        Transaction trans = null;
        try {
            trans = sesion.beginTransaction();
            Criteria criteria = sesion.createCriteria(PagoModelo.class);
            // The criteria has no restrictions, so every stored payment row is loaded.
            lPagos = criteria.list();
            trans.commit();
        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 2, "Ocurrió un error al tratar de obtener los pagos.", ex.getMessage(),
                    PagoDAO.class, "getPagos()");
            // Returns null if the list call itself failed, or the loaded list if only the commit
            // failed.
            return lPagos;
        } finally {
            sesion.clear();
            sesion.close();
        }
        return lPagos;
    }

    /**
     * Guarda una lista de estados en la bitácora.
     *
     * @param lPago
     * @return
     */
    public int guardaBitacoraEstado(List<BitacoraEstadoOrdenEntidadModelo> lPago) {
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = session.beginTransaction();
        int noPagosReg = 0;
        try {
            // Unlike guardaPagos, no extra rows are created here; each element is saved as given.
            for (BitacoraEstadoOrdenEntidadModelo bp : lPago) {
                session.save(bp);
                noPagosReg++;
            }
            transaction.commit();
        
        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 3, "Ocurrió al tratar de Guardar una lista de Estados en la bitácora.",
                    ex.getMessage(), InstruccionDAO.class, "guardaBitacoraEstado(List<PagoModelo> lPago)");
            transaction.rollback();
            noPagosReg = 0;
            Logger.getLogger(PagoDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        return noPagosReg;
    }

    public static void main(String[] args) {
        List<String> lFiltro = new ArrayList<>();
        lFiltro.add("CVE R ME 2018-10-20 ROU");
        lFiltro.add("CVE R ME 2018-10-20 EPH");
        lFiltro.add("CVE R ME 2018-10-20 YFM");
        new PagoDAO();
    }
    /**
     * Obtiene los información del rastreo si este existe para la fecha de operación.
     *
     * @param lFiltro
     * @param entrada
     * @param fechaOperacion
     * @return
     */
    public List<Object[]> validaPagoRegistrado(Object[] lFiltro
            , String fechaOperacion, boolean entrada, String filtro) {
        Session session = HibernateUtil.getSessionHibernate().openSession();
        // Each result row is an Object[] of five values: instruction folio, order folio,
        // beneficiary key, ordering key and tracking key. The filtro text is inserted into the
        // query verbatim as the left side of IN, so it must be a path valid on p, cpb or cpo, such
        // as p.claveRastreo.
        String hql = new StringBuilder().append("select p.folioInstruccion, p.folioOrden"
             + ", cpb.clave,  cpo.clave, p.claveRastreo from ")
             .append(" PagoModelo p join p.participanteBeneficiario cpb ")
             .append(" join p.participanteOrdenante cpo")
             .append(" where p.fechaOperacion = :fo and ")
             .append(filtro).append(" in (:filtro) ")
             .append("and p.entrada = :entrada").toString();
            
        List<Object[]> res = null;
        try {
            Query query = session.createQuery(hql);
            // The operation date arrives as text and is converted by Util.convierteTextToDate, so
            // it must be in the format that method parses.
            query.setParameter("fo", Util.convierteTextToDate(fechaOperacion));
            query.setParameter("entrada", entrada);
            // The array is expanded into one bind value per element, so three tracking keys become
            // an IN list of three.
            query.setParameterList("filtro", lFiltro);            
            // Runs without a transaction. An empty list means none of the given keys was
            // registered for that date and direction.
            res = query.list();
        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 3, "Ocurrió al tratar de validar el registro de pagos.",
                    ex.getMessage(), InstruccionDAO.class, "validaPagoSalidaRegistrado(List<String> valida, String fechaOperacion)");
            Logger.getLogger(PagoDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        return res;
    }

    /**
     * obtiene información del pago original, de un pago de Comisión por rechazo.
     * @param fechaOperacion
     * @param claveRastreo
     * @param clavePartOrdenate
     * @param clavePartBeneficiario
     * @return  informacionAdicional del pago original.
     */
    public List<String> getInfoAdicionalPagoOriginal (String fechaOperacion,  String claveRastreo
            , int clavePartOrdenate, int clavePartBeneficiario){
        Session session = HibernateUtil.getSessionHibernate().openSession();
        // Only incoming payments (entrada true) are searched. The result can hold several strings,
        // or none, if the date, tracking key and participants match several or no payments.
        String hql = "select p.informacionAdicional from "
            + " PagoModelo p join p.participanteBeneficiario cpb"
            + " join p.participanteOrdenante cpo "
            + " where p.fechaOperacion = :fo and p.claveRastreo = :claveRastreo "
            + "and p.entrada = :entrada "
            + "and cpb.clave = :clavePartOrdenante and cpo.clave = :clavePartBeneficiario";
        List<String> res = null;
        try {
            Query query = session.createQuery(hql);
            query.setParameter("fo", Util.convierteTextToDate(fechaOperacion));
            query.setParameter("entrada", true);
            query.setParameter("claveRastreo", claveRastreo);
            query.setParameter("clavePartOrdenante", clavePartOrdenate);
            query.setParameter("clavePartBeneficiario",clavePartBeneficiario);
            // On a HibernateException res stays null, so callers must tell null (error) apart from
            // an empty list (no match).
            res = query.list();
        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 3, "Ocurrió al tratar de validar el registro de pagos.",
                    ex.getMessage(), InstruccionDAO.class, "validaPagoSalidaRegistrado(List<String> valida, String fechaOperacion)");
            Logger.getLogger(PagoDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        return res;
    }
    
}
