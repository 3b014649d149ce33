/*
 * Caches the petition, module and petition-type catalogs read through PeticionDAO in static lists,
 * filling each on first lookup. guardaImprimePeticion resolves the branch, module and petition for
 * an incoming request and builds a log entry. It stores the entry when the petition is flagged to
 * save, and appends a row to the main window's petition table when it is flagged to print.
 * iniciaTabla must run before any row is added, because agregaFila writes straight into dtm.
 */
package form;

import dao.PeticionDAO;

import java.awt.Rectangle;
import java.util.Date;
import java.util.List;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import jd.JFPrincipal;

import modelo.general.BitacoraPeticionModelo;
import modelo.general.ModuloModelo;
import modelo.general.PeticionModelo;
import modelo.general.SucursalModelo;
import modelo.general.TipoPeticionModelo;

import util.Util;

public class PeticionForm {

    private static List<PeticionModelo> lPeticion;
    private static List<ModuloModelo> lModulo;
    /**
     * Read from JFPrincipal.jtblPeticion once, when this class initializes, so that field must
     * already be set by then; a later reassignment is not seen here.
     */
    private final static JTable jtbl = JFPrincipal.jtblPeticion;
    private final static String NO = "NO";
    private final static String HORA = "HORA";
    private final static String PETICION = "PETICION";
    private final static String ESTADO = "ESTADO";
    private final static String MODULO = "MODULO";
    private final static String SUCURSAL = "SUCURSAL";
    private static DefaultTableModel dtm;

    /**
     * Clears and reloads the petition and type caches together; lModulo is never cleared, so the
     * module list stays as first loaded.
     */
    public static void reiniciaListaPeticion() {
        lPeticion = null;
        lTipoPeticion = null;
        cargaTipoPeticion();
        cargaPeticion();
    }

    /**
     * Only a null list triggers a load, so an empty list returned by the DAO is kept and not
     * queried again.
     */
    private static void cargaPeticion() {
        if (lPeticion != null) {
            return;
        }
        PeticionDAO dao1 = new PeticionDAO();
        lPeticion = dao1.lista();
    }

    private static void cargaModulo() {
        if (lModulo != null) {
            return;
        }
        PeticionDAO dao1 = new PeticionDAO();
        lModulo = dao1.listaModulo();
    }

    /**
     * Compares the given id against getServidorid; with no match it returns null, and the log
     * entry then carries a null module.
     */
    private static ModuloModelo buscaModuloID(int moduloid) {
        cargaModulo();
        for (ModuloModelo mm : lModulo) {
            if (mm.getServidorid() == moduloid) {
                return mm;
            }
        }
        return null;
    }

    public static PeticionModelo buscaPeticion(int clave, int tipoPeticion) {
        cargaPeticion();
        for (PeticionModelo pm : lPeticion) {
            if (pm.getClave() == clave && pm.getTipoPeticion().getTipoPeticionId() == tipoPeticion) {
                return pm;
            }
        }
        return null;
    }

    private static PeticionModelo buscaPeticionID(int id) {
        cargaPeticion();
        for (PeticionModelo p : lPeticion) {
            if (p.getPeticionid() == id) {
                return p;
            }
        }
        return null;
    }

    /**
     * Uses the same match rule as buscaPeticion; if several petitions share clave and type, the
     * first in list order wins.
     */
    public static PeticionModelo buscaPeticionClaveTipoP(int clave, int tipoPet) {
        cargaPeticion();
        for (PeticionModelo p : lPeticion) {
            if (p.getClave() == clave && p.getTipoPeticion().getTipoPeticionId() == tipoPet) {
                return p;
            }
        }
        return null;
    }

    /**
     * Builds the model and column widths a single time; any later call returns early and leaves
     * existing rows in place.
     */
    public static void iniciaTabla() {
        if (dtm != null) {
            return;
        }

        dtm = new DefaultTableModel();
        dtm.addColumn(NO);
        dtm.addColumn(HORA);
        dtm.addColumn(PETICION);
        dtm.addColumn(ESTADO);
        dtm.addColumn(MODULO);
        dtm.addColumn(SUCURSAL);
        jtbl.setModel(dtm);
        jtbl.getColumn(NO).setPreferredWidth(5);
        jtbl.getColumn(HORA).setPreferredWidth(10);
        jtbl.getColumn(PETICION).setPreferredWidth(40);
        jtbl.getColumn(ESTADO).setPreferredWidth(5);
        jtbl.getColumn(MODULO).setPreferredWidth(5);
        jtbl.getColumn(SUCURSAL).setPreferredWidth(10);
        jtbl.getTableHeader().setReorderingAllowed(false);
    }
    /**
     * Running number shown in the NO column; it starts at 1, grows by one per added row and is not
     * reset when the caches reload.
     */
    private static int cont = 1;

    static Rectangle r;

    /**
     * Returns early while the interface is inactive, so cont does not advance for those entries. A
     * petition named X with clave 12 shows as "X (12)", and the MODULO column holds the petition
     * type's name.
     */
    private static void agregaFila(BitacoraPeticionModelo bp) {
        if (!JFPrincipal.isInterfazActiva()) {
            return;
        }

        PeticionModelo p = bp.getPeticion();
        String nombreSucursal = "";
        if (bp.getSucursal() != null) {
            nombreSucursal = bp.getSucursal().getNombre();
        } else {
            nombreSucursal = "SIN DEFINIR";
        }

        Object[] fila = {cont++, Util.getHoraActual(), p.getNombre() + " (" + p.getClave() + ")", String.valueOf(bp.getEstado()), p.getTipoPeticion().getNombre(), nombreSucursal};
        dtm.addRow(fila);
        enfocarUtimaFial();
    }

    /**
     * The target rectangle is kept in the static r so the Runnable, run later on the Swing event
     * thread through invokeLater, scrolls to the row that was last when this was called.
     */
    private static void enfocarUtimaFial() {
        r = jtbl.getCellRect((jtbl.getRowCount() - 1), 0, true);
        Runnable scrollToPlayer = new Runnable() {
            @Override
            public void run() {
                JFPrincipal.jspBitacora.getViewport().scrollRectToVisible(r);
            }
        };
        SwingUtilities.invokeLater(scrollToPlayer);
    }

    /**
     * A branch number that fails to parse becomes 0 and is still looked up. An unknown clave and
     * type pair returns before saving or printing. The "Modulo C/S" placeholder is set only after
     * the insert, so the saved entry keeps a null branch.
     */
    public static void guardaImprimePeticion(int clave, int tipoPeticion, int moduloid, int estado, SucursalModelo sucursal) {
        SucursalModelo suc = null;
        if (sucursal != null) {
            int numeroCLABE;
            try {
                numeroCLABE = Integer.parseInt(sucursal.getNumeroClabe());
            } catch (Exception e) {
                numeroCLABE = 0;
            }
            suc = SucursalForm.buscaSucursalNumeroClabe(numeroCLABE);
        }
        ModuloModelo mmb = buscaModuloID(moduloid);
        BitacoraPeticionModelo bp = new BitacoraPeticionModelo();
        bp.setModulo(mmb);
        PeticionModelo p = buscaPeticion(clave, tipoPeticion);

        Date fechaHora = new Date();
        bp.setFecha(fechaHora);
        bp.setHora(fechaHora);
        bp.setEstado(estado);
        bp.setSucursal(suc);
        if (p == null) {
            return;
        }
        bp.setPeticion(p);
        if (p.isGuardar()) {
            PeticionDAO dao1 = new PeticionDAO();
            dao1.insertaBitacoraPeticion(bp);
        }

        if (p.isImprime()) {
            if (suc == null) {
                suc = new SucursalModelo();
                suc.setNombre("Modulo C/S");
                bp.setSucursal(suc);
            }
            agregaFila(bp);
        }
    }

    /**
     * Follows the same flow and adds a header and body; lEncabezado and cuerpo must not be null.
     * Headers are joined with "|", so ["A","B"] builds "A|B|" and is trimmed to "A|B".
     */
    public static void guardaImprimePeticion(int clave, int tipoPeticion, int moduloid, int estado, SucursalModelo sucursal, List<String> lEncabezado, String cuerpo) {
        SucursalModelo suc = null;
        if (sucursal != null) {
            int numeroCLABE;
            try {
                numeroCLABE = Integer.parseInt(sucursal.getNumeroClabe());
            } catch (Exception e) {
                numeroCLABE = 0;
            }
            suc = SucursalForm.buscaSucursalNumeroClabe(numeroCLABE);
        }
        ModuloModelo mmb = buscaModuloID(moduloid);
        BitacoraPeticionModelo bp = new BitacoraPeticionModelo();
        bp.setModulo(mmb);
        String encabezadoS = "";
        for (int i = 0; i < lEncabezado.size(); i++) {
            encabezadoS += lEncabezado.get(i) + "|";
        }
        // quita el ultimo separador
        if (!encabezadoS.isEmpty()) {
            encabezadoS = encabezadoS.substring(0, encabezadoS.length() - 1);
        }

        PeticionModelo p = buscaPeticion(clave, tipoPeticion);

        Date fechaHora = new Date();
        bp.setFecha(fechaHora);
        bp.setHora(fechaHora);
        bp.setEstado(estado);
        bp.setSucursal(suc);
        bp.setEncabezado(encabezadoS);

        if (!cuerpo.isEmpty()) {
            // se limita el cuerpo a 3000 caracteres
            if (cuerpo.length() > 3000) {
                cuerpo = cuerpo.substring(0, 3000);
            }
        }
        bp.setCuerpo(cuerpo);
        if (p == null) {
            return;
        }
        bp.setPeticion(p);
        if (p.isGuardar()) {
            PeticionDAO dao1 = new PeticionDAO();
            dao1.insertaBitacoraPeticion(bp);
        }

        if (p.isImprime()) {
            if (suc == null) {
                suc = new SucursalModelo();
                suc.setNombre("Modulo C/S");
                bp.setSucursal(suc);
            }
            agregaFila(bp);
        }
    }

    /**
     * Filled lazily by cargaTipoPeticion and also cleared by reiniciaListaPeticion.
     */
    private static List<TipoPeticionModelo> lTipoPeticion;

    private static void cargaTipoPeticion() {
        if (lTipoPeticion == null) {
            PeticionDAO dao1 = new PeticionDAO();
            lTipoPeticion = dao1.listaTipoPeticion();
        }
    }

    public static List<TipoPeticionModelo> getlTipoPeticion() {
        cargaTipoPeticion();
        return lTipoPeticion;
    }

    /**
     * Returns null when no type has the given id.
     */
    public static TipoPeticionModelo buscaTipoPeticion(int id) {
        cargaTipoPeticion();
        for (TipoPeticionModelo tp : lTipoPeticion) {
            if (tp.getTipoPeticionId() == id) {
                return tp;
            }
        }
        return null;
    }

}
