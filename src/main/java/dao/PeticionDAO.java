package dao;

import form.ErrorLogForm;

import hibernate.HibernateUtil;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import modelo.general.BitacoraPeticionModelo;
import modelo.general.ModuloModelo;
import modelo.general.PeticionModelo;
import modelo.general.TipoPeticionModelo;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class PeticionDAO {

    private final Session session = HibernateUtil.getSessionHibernate().openSession();
    private final Transaction transaction = session.beginTransaction();

    public void inserta(List<PeticionModelo> lPeticion) {
        try {
            for (PeticionModelo p : lPeticion) {
                session.saveOrUpdate(p);
            }
            transaction.commit();
        } catch (HibernateException e) {
            ErrorLogForm.insertaError(1, 1,
                    "Ocurrió al tratar de insertar una peticion.", e.getMessage(),
                    LibreriaDAO.class, "inserta(List<PeticionModelo> lPeticion)");
        } finally {
            session.clear();
            session.close();
        }
    }

    public void insertaModulo(List<ModuloModelo> lModulo) {
        try {
            for (ModuloModelo modulo : lModulo) {
                session.saveOrUpdate(modulo);
            }
            transaction.commit();
        } catch (HibernateException e) {
            ErrorLogForm.insertaError(1, 1,
                    "Ocurrió al tratar de Insertar un Modulo.", e.getMessage(),
                    LibreriaDAO.class, "insertaModulo(List<ModuloModelo> lModulo)");
        } finally {
            session.clear();
            session.close();
        }
    }

    public void insertaBitacoraPeticion(BitacoraPeticionModelo bpm) {
        try {
            session.saveOrUpdate(bpm);
            transaction.commit();
        } catch (HibernateException e) {
            ErrorLogForm.insertaError(1, 2,
                    "Ocurrió al tratar de una bitacora de peticion.", e.getMessage(),
                    LibreriaDAO.class, "insertaBitacoraPeticion(BitacoraPeticionModelo bpm)");
            Logger.getLogger(PeticionDAO.class.getName()).log(Level.SEVERE, null, e);
        } finally {
            session.clear();
            session.close();
        }
    }

    public List<PeticionModelo> lista() {
        List<PeticionModelo> lp = null;
        try {
            lp = session.createCriteria(PeticionModelo.class).list();
            transaction.commit();
        } catch (HibernateException e) {
            ErrorLogForm.insertaError(1, 2,
                    "Ocurrió al tratar de listar las peticiones.", e.getMessage(),
                    LibreriaDAO.class, "lista()");
        } finally {
            session.clear();
            session.close();
        }
        return lp;
    }

    public List<ModuloModelo> listaModulo() {
        List<ModuloModelo> lm = null;
        try {
            lm = session.createCriteria(ModuloModelo.class).list();
            transaction.commit();
        } catch (HibernateException e) {
            ErrorLogForm.insertaError(1, 2,
                    "Ocurrió al tratar de listar las modulos de peticiones.", e.getMessage(),
                    LibreriaDAO.class, "listaModulo()");
        } finally {
            session.clear();
            session.close();
        }
        return lm;
    }

    public void crudTipoPeticion(List<TipoPeticionModelo> ltp) {
        try {
            for (TipoPeticionModelo tp : ltp) {
                session.saveOrUpdate(tp);
            }
            transaction.commit();
        } catch (HibernateException e) {
            ErrorLogForm.insertaError(1, 2,
                    "Ocurrió al tratar de crud un tipo de peticion.", e.getMessage(),
                    LibreriaDAO.class, "crudTipoPeticion(List<TipoPeticionModelo> ltp)");
        } finally {
            session.clear();
            session.close();
        }
    }

    public List<TipoPeticionModelo> listaTipoPeticion() {
        List ltp = null;
        try {
            ltp = session.createCriteria(TipoPeticionModelo.class).list();
            transaction.commit();
        } catch (HibernateException e) {
            ErrorLogForm.insertaError(1, 2,
                    "Ocurrió al tratar de listar Tipo de Peticiones.", e.getMessage(),
                    LibreriaDAO.class, "listaTipoPeticion()");
        } finally {
            session.clear();
            session.close();
        }
        return ltp;
    }

    public void crudPeticion(List<PeticionModelo> lPeticion) {
        try {
            for (PeticionModelo tp : lPeticion) {
                session.saveOrUpdate(tp);
            }
            transaction.commit();
        } catch (HibernateException e) {
            ErrorLogForm.insertaError(1, 2,
                    "Ocurrió al tratar de CRUD Peticion.", e.getMessage(),
                    LibreriaDAO.class, "crudPeticion(List<PeticionModelo> lPeticion)");
        } finally {
            session.clear();
            session.close();
        }
    }
}
