/*
 * Reads and writes three catalogs through Hibernate: payment formats (FormatoPagoModelo), index
 * types (TipoIndiceModelo) and the links between a format and an index (TipoFormatoModelo). Every
 * method is static and opens its own session, works inside a transaction, and clears and closes
 * that session in finally, so no state is kept between calls. Each save method first reads the
 * stored catalog through the matching list method, which runs in a separate session, and then
 * merges the incoming list against it; when nothing is stored, it loads the table with plain
 * inserts. Hibernate failures are recorded through ErrorLogForm and the logger instead of being
 * rethrown, so callers just see an empty list or nothing saved.
 */
package dao;

import form.ErrorLogForm;

import hibernate.HibernateUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import modelo.general.FormatoPagoModelo;
import modelo.general.TipoFormatoModelo;
import modelo.general.TipoIndiceModelo;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

public class FormatoDAO {

    /**
     * Merges an incoming list of payment formats into the table in one transaction, and an empty
     * list writes nothing. The stored list holds only active rows (see listaFormatoModelo), so an
     * incoming format can only take over the id of an active stored one; every other item goes to
     * saveOrUpdate with the id it already carries.
     */
    public static void guardaFormato(List<FormatoPagoModelo> lCatalogo) {
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = null;
        try {
            if (!lCatalogo.isEmpty()) {
                // Read before this session's transaction begins; listaFormatoModelo opens and
                // closes its own session, so these stored objects are not attached to this
                // session.
                List<FormatoPagoModelo> lCatalogoBase = listaFormatoModelo();
                transaction = session.beginTransaction();
                if (!lCatalogoBase.isEmpty()) {
                    for (FormatoPagoModelo cat_mcs : lCatalogo) {
                        boolean existe = false;
                        int catalogoId = 0;
                        for (FormatoPagoModelo cat_ms : lCatalogoBase) {
                            // A match needs the same formatopago and an active incoming item, so
                            // an inactive incoming item never picks up a stored id. Example:
                            // incoming formatopago 5 (active) against stored formatopago 5 with id
                            // 12 gives existe true and catalogoId 12.
                            if (cat_ms.getFormatopago() == cat_mcs.getFormatopago() && cat_mcs.isActivo()) {
                                catalogoId = cat_ms.getFormatopagosId();
                                existe = true;
                                break;
                            }
                        }
                        // Copying the stored id makes saveOrUpdate update that existing row rather
                        // than add a second row for the same format.
                        if (existe) {
                            cat_mcs.setActivo(existe);
                            cat_mcs.setFormatopagosId(catalogoId);
                        }
                        session.saveOrUpdate(cat_mcs);
                    }
                } else {
                    // With no active formats stored, every incoming item is inserted with save
                    // instead of being merged.
                    System.out.println("Cargando Formatos por primera vez");
                    for (FormatoPagoModelo c : lCatalogo) {
                        session.save(c);
                    }
                }
                // One commit covers the whole list, so a HibernateException on any item skips it
                // and the catch rolls the batch back.
                transaction.commit();
            } else {
                System.out.println("No hay formatos para descargar");
            }
        } catch (HibernateException ex) {
            // The failure is logged and not rethrown, so the caller cannot tell that nothing was
            // saved.
            ErrorLogForm.insertaError(1, 2, "Ocurrió un error al trata de guardar un formato.", ex.getMessage(), FormatoDAO.class, "guardaCatalogo(List<FormatoPago> lCatalogo)");
            transaction.rollback();
            Logger.getLogger(FormatoDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
    }

    /**
     * Same merge as guardaFormato for index types, keyed on tipoindice and copying the stored
     * tipoindiceid. listaIndiceModelo does not filter on activo, so an active incoming index can
     * match a stored row whether that row is active or not.
     */
    public static void guardaIndices(List<TipoIndiceModelo> lIndice) {
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = null;
        try {
            if (!lIndice.isEmpty()) {
                List<TipoIndiceModelo> lCatalogoBase = listaIndiceModelo();
                transaction = session.beginTransaction();
                if (!lCatalogoBase.isEmpty()) {
                    for (TipoIndiceModelo cat_mcs : lIndice) {
                        boolean existe = false;
                        int catalogoId = 0;
                        for (TipoIndiceModelo cat_ms : lCatalogoBase) {
                            if (cat_ms.getTipoindice() == cat_mcs.getTipoindice() && cat_mcs.isActivo()) {
                                catalogoId = cat_ms.getTipoindiceid();
                                existe = true;
                                break;
                            }
                        }
                        if (existe) {
                            cat_mcs.setActivo(existe);
                            cat_mcs.setTipoindiceid(catalogoId);
                        }
                        session.saveOrUpdate(cat_mcs);
                    }
                } else {
                    // Empty index table: every incoming index is inserted.
                    System.out.println("Cargando Indices por primera vez");
                    for (TipoIndiceModelo c : lIndice) {
                        session.save(c);
                    }
                }
                transaction.commit();
            } else {
                System.out.println("No hay indices para descargar");
            }
        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 2, "Ocurrió un error al trata de guardar un formato.", ex.getMessage(), FormatoDAO.class, "guardaCatalogo(List<FormatoPago> lCatalogo)");
            transaction.rollback();
            Logger.getLogger(FormatoDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
    }

    /**
     * Stores format-to-index links, matching on the pair of formatopago from the linked payment
     * format and tipoindice from the linked index. Unlike the other save methods it never updates:
     * when the pair is already stored, the incoming copy is dropped. Each incoming and stored link
     * needs a non-null formatoPagoModelo and indiceid, because the comparison reads through both.
     */
    public static void guardaIndicesFormato(List<TipoFormatoModelo> lIndice) {
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = null;
        try {
            if (!lIndice.isEmpty()) {
                List<TipoFormatoModelo> lCatalogoBase = listaIndiceFormatoModelo();
                transaction = session.beginTransaction();
                if (!lCatalogoBase.isEmpty()) {
                    for (TipoFormatoModelo cat_mcs : lIndice) {
                        boolean existe = false;
                        int catalogoId = 0;
                        for (TipoFormatoModelo cat_ms : lCatalogoBase) {
                            if (cat_ms.getFormatoPagoModelo().getFormatopago() == cat_mcs.getFormatoPagoModelo().getFormatopago()
                                    && cat_ms.getIndiceid().getTipoindice() == cat_mcs.getIndiceid().getTipoindice()) {
                                catalogoId = cat_ms.getTipoindiceid();
                                existe = true;
                                break;
                            }
                        }
                        // Only pairs of format and index not yet stored are saved
                        if (!existe) {
                            // catalogoId is still 0 here because no stored pair matched, so the
                            // new link goes to saveOrUpdate with id 0.
                            cat_mcs.setTipoindiceid(catalogoId);
                            session.saveOrUpdate(cat_mcs);
                        }

                    }
                } else {
                    // Empty link table: every incoming link is inserted without comparison.
                    System.out.println("Cargando Formatos por primera vez");
                    for (TipoFormatoModelo c : lIndice) {
                        session.save(c);
                    }
                }
                transaction.commit();
            } else {
                System.out.println("No hay formatos para descargar");
            }
        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 2, "Ocurrió un error al trata de guardar un formato.", ex.getMessage(), FormatoDAO.class, "guardaCatalogo(List<FormatoPago> lCatalogo)");
            transaction.rollback();
            Logger.getLogger(FormatoDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
    }

    /**
     * Returns only active payment formats ordered by indice; DISTINCT_ROOT_ENTITY collapses
     * repeated root rows that joined fetches can produce. After a HibernateException it returns
     * the empty list it started with, which makes guardaFormato treat the table as empty and
     * insert everything.
     */
    public static List<FormatoPagoModelo> listaFormatoModelo() {
        Session session = null;
        try {
            session = HibernateUtil.getSessionHibernate().openSession();
        } catch (Exception e) {
            System.out.println("ERROR!");
        }
        Transaction transaction = null;
        List<FormatoPagoModelo> lCatalogo = new ArrayList<>();
        try {
            transaction = session.beginTransaction();
            lCatalogo = session.createCriteria(FormatoPagoModelo.class).setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY).addOrder(Order.asc("indice"))
                    .add(Restrictions.eq("activo", true))
                    .list();
            transaction.commit();
        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 2, "Ocurrió un error al trata de guardar un formato.", ex.getMessage(), FormatoDAO.class, "listaFormatoModelo(int tipo)");
            Logger.getLogger(FormatoDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        return lCatalogo;
    }

    /**
     * Returns every index type, active or not, ordered by tipoindice; on a HibernateException it
     * logs and returns an empty list.
     */
    public static List<TipoIndiceModelo> listaIndiceModelo() {
        Session session = null;
        try {
            session = HibernateUtil.getSessionHibernate().openSession();
        } catch (Exception e) {
            System.out.println("ERROR!");
        }
        Transaction transaction = null;
        List<TipoIndiceModelo> lIndice = new ArrayList<>();
        try {
            transaction = session.beginTransaction();
            lIndice = session.createCriteria(TipoIndiceModelo.class).setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY).addOrder(Order.asc("tipoindice"))
                    .list();

            transaction.commit();
        } catch (HibernateException ex) {

            ErrorLogForm.insertaError(1, 2, "Ocurrió un error al trata de guardar un formato.", ex.getMessage(), FormatoDAO.class, "listaFormatoModelo(int tipo)");
            Logger.getLogger(FormatoDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        return lIndice;
    }

    /**
     * Bulk HQL delete of all FormatoPagoModelo rows in one statement; it runs without loading the
     * entities, so entity cascades and objects already held by other sessions are not touched.
     */
    public static void borraFormato() {
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = null;
        try {
            transaction = session.beginTransaction();
            session.createQuery("DELETE FROM FormatoPagoModelo").executeUpdate();
            transaction.commit();
        } catch (HibernateException ex) {

            ErrorLogForm.insertaError(1, 2, "Ocurrió al tratar de borra el formato.", ex.getMessage(), FormatoDAO.class, "borraCatalogo()");
            transaction.rollback();
            Logger.getLogger(FormatoDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
    }

    /**
     * Deletes only the formats whose catalogoModelo equals tipoPago; for example, tipoPago 3 runs
     * DELETE FROM FormatoPagoModelo where catalogoModelo= 3.
     */
    public static void borraFormato(int tipoPago) {
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = null;
        try {
            transaction = session.beginTransaction();
            session.createQuery("DELETE FROM FormatoPagoModelo where catalogoModelo= " + tipoPago).executeUpdate();
            transaction.commit();
        } catch (HibernateException ex) {

            ErrorLogForm.insertaError(1, 2, "Ocurrió al tratar de borra el formato.", ex.getMessage(), FormatoDAO.class, "borraFormato(int tipoPago)");
            transaction.rollback();
            Logger.getLogger(FormatoDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
    }

    /**
     * Returns every stored format-to-index link ordered by the link's own indice;
     * guardaIndicesFormato compares incoming links against this list.
     */
    public static List<TipoFormatoModelo> listaIndiceFormatoModelo() {
        Session session = null;
        try {
            session = HibernateUtil.getSessionHibernate().openSession();
        } catch (Exception e) {
            System.out.println("ERROR!");
        }
        Transaction transaction = null;
        List<TipoFormatoModelo> lIndice = new ArrayList<>();
        try {
            transaction = session.beginTransaction();
            lIndice = session.createCriteria(TipoFormatoModelo.class).setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY).addOrder(Order.asc("indice"))
                    .list();
            transaction.commit();
        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 2, "Ocurrió un error al trata de guardar un formato.", ex.getMessage(), FormatoDAO.class, "listaFormatoModelo(int tipo)");
            Logger.getLogger(FormatoDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        return lIndice;
    }

    /**
     * Returns every link ordered by the indice of its payment format, reached through the ftp
     * alias. createAlias joins with an inner join by default, so links without a payment format
     * are left out.
     */
    public static List<TipoFormatoModelo> listaFormatosPago() {
        Session session = null;
        try {
            session = HibernateUtil.getSessionHibernate().openSession();
        } catch (Exception e) {
            System.out.println("ERROR!");
        }
        Transaction transaction = null;
        List<TipoFormatoModelo> lIndice = new ArrayList<>();
        try {
            transaction = session.beginTransaction();
            Criteria c = session.createCriteria(TipoFormatoModelo.class, "tp");
            c.createAlias("tp.formatoPagoModelo", "ftp");
            lIndice = c.addOrder(Order.asc("ftp.indice")).setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY).list();
            transaction.commit();
        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 2, "Ocurrió un error al trata de guardar un formato.", ex.getMessage(), FormatoDAO.class, "listaFormatoModelo(int tipo)");
            Logger.getLogger(FormatoDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        return lIndice;
    }

    /**
     * Returns payment formats, not links: it joins each link to its format, keeps those whose
     * existe flag is true, and projects the formatoPagoModelo property so each result is the
     * format object, ordered by the format's indice.
     */
    public static List<FormatoPagoModelo> listaPagos() {
        Session session = null;
        try {
            session = HibernateUtil.getSessionHibernate().openSession();
        } catch (Exception e) {
            System.out.println("ERROR!");
        }
        Transaction transaction = null;
        List<FormatoPagoModelo> lIndice = new ArrayList<>();
        try {
            transaction = session.beginTransaction();
            Criteria c = session.createCriteria(TipoFormatoModelo.class, "tp");
            c.createAlias("tp.formatoPagoModelo", "ftp");
            c.add(Restrictions.eq("ftp.existe", true));

            c.setProjection(Projections.projectionList()
                    .add(Projections.property("tp.formatoPagoModelo")));

            lIndice = c.addOrder(Order.asc("ftp.indice")).setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY).list();
            transaction.commit();
        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 2, "Ocurrió un error al trata de guardar un formato.", ex.getMessage(), FormatoDAO.class, "listaFormatoModelo(int tipo)");
            Logger.getLogger(FormatoDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
        return lIndice;
    }

    /**
     * Bulk-deletes every link whose formatoPagoModelo equals tipoPago, without loading the links
     * first.
     */
    public static void borraFormatoIndices(int tipoPago) {
        Session session = HibernateUtil.getSessionHibernate().openSession();
        Transaction transaction = null;
        try {
            transaction = session.beginTransaction();
            session.createQuery("DELETE FROM TipoFormatoModelo where formatoPagoModelo= " + tipoPago).executeUpdate();
            transaction.commit();
        } catch (HibernateException ex) {

            ErrorLogForm.insertaError(1, 2, "Ocurrió al tratar de borra el formato.", ex.getMessage(), FormatoDAO.class, "borraFormato(int tipoPago)");
            transaction.rollback();
            Logger.getLogger(FormatoDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            session.clear();
            session.close();
        }
    }

}
