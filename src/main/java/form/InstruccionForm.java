/*
 * Works on instrucciones, each holding a list of OrdenModelo orders. It searches in-memory lists
 * by folio pair or tracking key, turns orders into web-service records, and names and clears the
 * per-day XML files under src/resources/xml/orden in the working directory. Saving and listing
 * calls each create a fresh InstruccionDAO and hand its result straight back. Saving a list also
 * writes one state log row per order through insertaEstadoBitacoraOrden, which stamps the static
 * usuario, so definaUsuario must run first for those rows to carry a user.
 */
package form;

import dao.InstruccionDAO;
import dao.OrdenDAO;

import form.catalogo.EstadoOrdenForm;

import java.awt.Frame;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JDialog;

import jd.JDEstadoPago;
import jd.JFPrincipal;

import modelo.general.BitacoraEstadoOrdenModelo;
import modelo.general.CatalogoModelo;
import modelo.general.InstruccionModelo;
import modelo.general.OrdenModelo;
import modelo.general.SucursalModelo;
import modelo.general.UsuarioModelo;
import modelo.ws.entrada.OrdenWSModelo;

import util.Util;

public class InstruccionForm {

    /**
     * Matching the instruction folio is not enough: an instruction is returned only when one of
     * its orders also has folioOrden. Otherwise the scan goes on to later instructions with the
     * same folio, and it returns null if none qualifies.
     */
    public InstruccionModelo buscaInstruccion(int folioInstruccion, int folioOrden, List<InstruccionModelo> lInstruccion) {
        for (InstruccionModelo im : lInstruccion) {
            if (im.getFolioInstruccion() == folioInstruccion) {
                for (OrdenModelo om : im.getlOrden()) {
                    if (om.getFolioOrden() == folioOrden) {
                        return im;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the instruction that owns the first order whose claveRastreo equals the key. The
     * call is om.getClaveRastreo().equals(claveRastreo), so a null argument never matches and the
     * method returns null.
     */
    public InstruccionModelo buscaInstruccion(String claveRastreo, List<InstruccionModelo> lInstruccion) {
        for (InstruccionModelo im : lInstruccion) {
            for (OrdenModelo om : im.getlOrden()) {
                if (om.getClaveRastreo().equals(claveRastreo)) {
                    return im;
                }
            }
        }
        return null;
    }

    /**
     * Returns {index in lInstruccion, index in its order list} for the first order carrying the
     * key, or {-1,-1} when none does. Only instructions whose isEntrada() is false are compared; a
     * key on the third order of list element 1 gives {1,2}.
     */
    public synchronized int[] buscaInstruccionClaveEntrada(String claveRastreo, List<InstruccionModelo> lInstruccion) {
        int[] res = new int[2];
        res[0] = -1;
        res[1] = -1;
        for (int i = 0; i < lInstruccion.size(); i++) {
            InstruccionModelo im = lInstruccion.get(i);
            for (int j = 0; j < im.getlOrden().size(); j++) {
                OrdenModelo om = im.getlOrden().get(j);
                // The flag check sits inside the order loop, so the orders of entry instructions
                // are walked but never compared.
                if (!im.isEntrada()) {
                    if (om.getClaveRastreo().equals(claveRastreo)) {
                        res[0] = i;
                        res[1] = j;
                        return res;
                    }
                }
            }
        }
        return res;
    }

    /**
     * Gives the same index pair, matched by instruction folio and order folio. A match on the
     * first order of element 0 gives {0,0}, and no match gives {-1,-1}, so callers must test
     * res[0] before indexing.
     */
    public synchronized int[] buscaInstruccionIndice(int folioInstruccion, int folioOrden, List<InstruccionModelo> lInstruccion) {
        int[] res = new int[2];
        res[0] = -1;
        res[1] = -1;
        for (int i = 0; i < lInstruccion.size(); i++) {
            InstruccionModelo im = lInstruccion.get(i);
            if (im.getFolioInstruccion() == folioInstruccion) {
                for (int j = 0; j < im.getlOrden().size(); j++) {
                    OrdenModelo om = im.getlOrden().get(j);
                    if (om.getFolioOrden() == folioOrden) {
                        res[0] = i;
                        res[1] = j;

                        return res;
                    }
                }
            }
        }
        return res;
    }

    /**
     * Builds thin copies, one for each order whose payment-state clave equals claveEstado. Each
     * copy keeps only the instruction folio, the entrada flag and one order holding just its
     * folio. An instruction with two matching orders therefore yields two entries, and the input
     * objects are left unchanged.
     */
    public List<InstruccionModelo> buscaEstadoInstruccion(int claveEstado, List<InstruccionModelo> lInstruccion) {
        List<InstruccionModelo> li = new ArrayList<>();
        for (InstruccionModelo im : lInstruccion) {
            for (OrdenModelo om : im.getlOrden()) {
                if (om.getM_EstadoPago().getClave() == claveEstado) {
                    InstruccionModelo imo = new InstruccionModelo();
                    imo.setFolioInstruccion(im.getFolioInstruccion());
                    imo.setEntrada(im.isEntrada());
                    OrdenModelo omo = new OrdenModelo();
                    omo.setFolioOrden(om.getFolioOrden());
                    imo.getlOrden().add(omo);
                    li.add(imo);
                }
            }
        }
        return li;
    }

    /**
     * Flattens the list into one OrdenWSModelo per order, copying the instruction's folio, date,
     * entrada flag and ordering participant key onto each. Two instructions with three orders each
     * give six records. li is reassigned to the argument at once, so the loop reads the caller's
     * list itself.
     */
    public List<OrdenWSModelo> syncInstruccion(List<InstruccionModelo> lInstruccion) {
        List<InstruccionModelo> li = new ArrayList<>();
        li = lInstruccion;
        List<OrdenWSModelo> lowm = new ArrayList<>();
        for (InstruccionModelo im : li) {
            for (OrdenModelo om : im.getlOrden()) {
                OrdenWSModelo owm = new OrdenWSModelo();
                owm.setFolioInstruccion(im.getFolioInstruccion());
                owm.setFolioOrden(om.getFolioOrden());
                owm.setFecha(im.getFecha());
                owm.setEntrada(im.isEntrada());
                owm.setClaveParticipanteEmisor(im.getParticipanteOrdenante().getClave());
                lowm.add(owm);
            }
        }
        return lowm;
    }

    /**
     * new File("") resolves against the working directory. Entry files go to orden/entrada with
     * "le" and outgoing ones to orden/salida with "ls". For example, entity number 7, fecha "F"
     * and entrada true give <cwd>/src/resources/xml/orden/entrada/7-le-F.xml.
     */
    public String defineURLInstruccion(boolean entrada, String fecha) {
        File f1 = new File("");
        String url2 = "";
        if (entrada) {
            url2 = f1.getAbsolutePath() + "/src/resources/xml/orden/entrada/" + GeneralForm.getEntidad().getNumero() + "-" + "le" + "-" + fecha + ".xml";
        } else {
            url2 = f1.getAbsolutePath() + "/src/resources/xml/orden/salida/" + GeneralForm.getEntidad().getNumero() + "-" + "ls" + "-" + fecha + ".xml";
        }

        return url2;
    }

    /**
     * Checks only that something exists at the path; the file is not opened or parsed.
     */
    public boolean validaXMLInstruccion(String url) {
        boolean res = false;
        File f = new File(url);
        res = f.exists();
        return res;
    }

    /**
     * Deletes every entry directly inside the entrada and salida folders, between the progress
     * message and JFPrincipal.detenProceso. The result becomes true once any entry has been
     * listed, whatever each delete returns.
     */
    public static boolean eliminaXMLInstruccion() {

        JFPrincipal.imprimeProgreso("Eliminando Archivos");

        boolean res = false;
        File f1 = new File("");
        String urlEntrada = f1.getAbsolutePath() + "/src/resources/xml/orden/entrada/";
        String urlSalida = f1.getAbsolutePath() + "/src/resources/xml/orden/salida/";
        File f = new File(urlEntrada);
        File lista[] = f.listFiles();
        System.out.println("Borrando: " + urlEntrada);
        // listFiles gives null when the folder is missing, and the null test in the condition
        // skips the loop in that case.
        for (int i = 0; lista != null && i < lista.length; i++) {
            lista[i].delete();
            res = true;
        }
        f = new File(urlSalida);
        lista = f.listFiles();
        System.out.println("Borrando: " + urlSalida);
        for (int i = 0; lista != null && i < lista.length; i++) {
            lista[i].delete();
            res = true;
        }
        JFPrincipal.detenProceso();
        return res;
    }

    /**
     * Saves a single instruction; unlike the list overload, it writes no state log rows.
     */
    public synchronized boolean guardaInstruccion(InstruccionModelo im) {
        InstruccionDAO idao = new InstruccionDAO();
        boolean bandera = idao.guardaInstruccion(im);
        return bandera;
    }

    public synchronized boolean guardaInstruccion(List<InstruccionModelo> lim) {
        InstruccionDAO idao = new InstruccionDAO();
        boolean bandera = idao.guardaInstruccion(lim);
        // Log rows are written only after the DAO reports the whole list saved.
        // insertaEstadoBitacoraOrden also moves orders in state 11 to state 1, so the caller's
        // objects have changed when this returns true.
        if (bandera) {
            for (InstruccionModelo im : lim) {
                insertaEstadoBitacoraOrden(im);
            }
        }
        return bandera;
    }

    /**
     * A migration save writes no log rows and changes no order state.
     */
    public synchronized boolean guardaInstruccionMigracion(List<InstruccionModelo> lim) {
        InstruccionDAO idao = new InstruccionDAO();
        boolean bandera = idao.guardaInstruccionMigracion(lim);
        return bandera;
    }

    public boolean borraInstruccion(String fecha) {
        InstruccionDAO idao = new InstruccionDAO();
        boolean res = idao.borraInstruccion(fecha);
        return res;
    }

    /**
     * Each listaInstruccion overload only chooses the DAO query from its arguments. res is
     * overwritten by the DAO result, so whatever the DAO returns reaches the caller.
     */
    public List<InstruccionModelo> listaInstruccion() {
        List<InstruccionModelo> res = null;
        InstruccionDAO idao = new InstruccionDAO();
        res = idao.listaInstruccion();
        return res;
    }

    public List<InstruccionModelo> listaInstruccion(String fecha) {
        List<InstruccionModelo> res = null;
        InstruccionDAO idao = new InstruccionDAO();
        res = idao.listaInstruccion(fecha);
        return res;
    }

    public List<InstruccionModelo> listaInstruccion(String fecha, boolean entrada) {
        List<InstruccionModelo> res = null;
        InstruccionDAO idao = new InstruccionDAO();
        res = idao.listaInstruccion(fecha, entrada);
        return res;
    }

    public List<InstruccionModelo> listaInstruccion(String fecha, String claveRastreo) {
        List<InstruccionModelo> res = null;
        InstruccionDAO idao = new InstruccionDAO();
        res = idao.listaInstruccion(fecha, claveRastreo);
        return res;
    }

    public List<InstruccionModelo> listaInstruccion(String fecha, CatalogoModelo estado1, CatalogoModelo estado2) {
        List<InstruccionModelo> res = null;
        InstruccionDAO idao = new InstruccionDAO();
        res = idao.listaInstruccion(fecha, estado1, estado2);
        return res;
    }

    public List<InstruccionModelo> listaInstruccion(String fecha, CatalogoModelo estado) {
        List<InstruccionModelo> res = null;
        InstruccionDAO idao = new InstruccionDAO();
        res = idao.listaInstruccion(fecha, estado);
        return res;
    }

    public List<InstruccionModelo> listaInstruccion(String fecha, int folioI, int folioO) {
        List<InstruccionModelo> res = null;
        InstruccionDAO idao = new InstruccionDAO();
        res = idao.listaInstruccion(fecha, folioI, folioO);
        return res;
    }

    /**
     * Looks up each order in the store by instruction folio, order folio, ordering participant
     * key, date and the given direction. It returns true at the first order found and false when
     * none is found, which includes an instruction with no orders.
     */
    public static boolean validaInstruccionExistente(InstruccionModelo instruccion, boolean entrada) {

        InstruccionDAO dao = new InstruccionDAO();
        InstruccionModelo im = new InstruccionModelo();
        im = instruccion;
        for (OrdenModelo o : im.getlOrden()) {
            InstruccionModelo inst = InstruccionDAO.validaInstruccion(im.getFolioInstruccion(), o.getFolioOrden(), im.getParticipanteOrdenante().getClave(), im.getFecha(), entrada);
            if (inst != null) {
                return true;
            }
        }

        return false;

    }

    /**
     * Removes from the instruction's own list, in place, every order whose sucursal is null.
     */
    public static void eliminaOrdenInstruccion(InstruccionModelo i) {

        List<OrdenModelo> lo = i.getlOrden();

        for (int j = 0; j < lo.size(); j++) {
            OrdenModelo o = lo.get(j);
            if (o.getSucursal() == null) {
                lo.remove(j);
                // After a removal the next order slides into index j, so j-- makes the loop read
                // that index again. For [A,null,null,B] this leaves [A,B]; without the step, the
                // second null would be skipped.
                j--;
            }
        }

    }

    //Atributos de clase
    private static final List<Object> lHilo = new ArrayList<>();

    /**
     * Returns the same static instance every time, so all callers share and change one ArrayList.
     */
    public static List<Object> getlHilo() {
        return lHilo;
    }

    /**
     * The user stamped on every log row by insertaEstadoBitacoraOrden; it is shared by all
     * instances and stays null until definaUsuario runs.
     */
    private static UsuarioModelo usuario;

    /**
     * Replaces the user's sucursal with the one SucursalForm finds by that sucursal's name, then
     * keeps the given object itself as the static user. The incoming user must already have a
     * sucursal.
     */
    public static void definaUsuario(UsuarioModelo usuario) {
        SucursalModelo suc = SucursalForm.buscaSucursalNombreSuc(usuario.getSucursal().getNombre());
        usuario.setSucursal(suc);
        InstruccionForm.usuario = usuario;
    }

    /**
     * Writes one log row per order, each with a new Date used for both fecha and hora.
     */
    public static void insertaEstadoBitacoraOrden(InstruccionModelo im) {
        List<OrdenModelo> lo = im.getlOrden();
        for (OrdenModelo o : lo) {
            BitacoraEstadoOrdenModelo beo = new BitacoraEstadoOrdenModelo();
            Date fechaHora = new Date();
            // The state is captured before the swap below, so the row records 11 while the order
            // then holds state 1. Moving this line after the swap would log 1 instead.
            beo.setEstado(o.getM_EstadoPago());
            // Se registra el estado 11 en la bitácora y la orden pasa al estado 1
            if (o.getM_EstadoPago().getClave() == 11) {
                CatalogoModelo eParaEnviar = EstadoOrdenForm.buscaCatalogoClave(1);
                o.setM_EstadoPago(eParaEnviar);
            }
            // The row refers to the same order object, which now carries the new state.
            beo.setOrden(o);
            beo.setFecha(fechaHora);
            beo.setHora(fechaHora);
            beo.setUsuario(usuario);
            InstruccionDAO.insertaBitacoraEstadoOrden(beo);
        }
    }

    /**
     * Loads the instruction behind the order id through OrdenDAO.getPago. If nothing comes back,
     * it shows an error and stops; otherwise it builds JDEstadoPago with the frame, the owning
     * dialog, l_pagosid and posicion.
     */
    public static void muestraEstadoDetalle(Frame parent, JDialog jDialog, int ordenid, List<Object> l_pagosid, int posicion) {
        InstruccionModelo otv = OrdenDAO.getPago(ordenid);

        if (otv == null) {
            Util.mensaje("Ocurrió un error al tratar cargar los datos del estado de la orden.", 1);
            return;
        }
        JDEstadoPago dialog = new JDEstadoPago(parent, jDialog, otv, l_pagosid, posicion);
    }

}
