/*
 * Keeps one shared in-memory list of balance catalogue entries, loaded from SaldoDAO on first use
 * and reloaded whenever it is empty, and offers lookups, validation, arithmetic and persistence
 * over it. Most public methods call getlSaldos first so they work on the loaded list, and several
 * of them change the cached objects in place. Those include the calculation methods that overwrite
 * each entry's saldo with a total from InstruccionDAO. Totals, initial-balance log entries and the
 * entry log go straight to SaldoDAO, and iniciaSaldo refreshes the JFPrincipal balance table after
 * a successful save.
 */
package form;

import dao.InstruccionDAO;
import dao.OrdenEntidadDAO;
import dao.SaldoDAO;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import jd.JFPrincipal;

import modelo.general.BitacoraSaldoInicialModelo;
import modelo.general.BitacoraSaldoModelo;
import modelo.general.CatalogoModelo;
import modelo.general.CatalogoSaldoModelo;
import modelo.general.InstruccionModelo;
import modelo.general.OrdenEntidadModelo;
import modelo.general.OrdenModelo;

import util.Util;

public class SaldoForm {

    /**
     * Shared by every caller of this class; an empty list means "not loaded yet", so clearing it
     * forces a reload on the next access.
     */
    private static List<CatalogoSaldoModelo> lSaldos = new ArrayList<CatalogoSaldoModelo>();
    /**
     * Used by reiniciaSaldos and iniciaSaldo; totalSaldos and the log methods create their own
     * SaldoDAO instead.
     */
    private static SaldoDAO sdao = new SaldoDAO();

    /**
     * Lazy loader: loads the list through listaSaldos only when it is empty, then returns the
     * shared list itself rather than a copy.
     */
    public static List<CatalogoSaldoModelo> getlSaldos() {

        if (lSaldos.isEmpty() || lSaldos.size() < 1) {
            listaSaldos();
        }
        return lSaldos;

    }

    /**
     * Instance method that replaces the static list, so the change is seen by all callers of
     * SaldoForm.
     */
    public void setlSaldos(List<CatalogoSaldoModelo> lSaldos) {
        SaldoForm.lSaldos = lSaldos;
    }

    /**
     * Replaces the cached list with a fresh result from SaldoDAO.listaSaldo, dropping any unsaved
     * changes made to the old entries.
     */
    public static List<CatalogoSaldoModelo> listaSaldos() {
        lSaldos = SaldoDAO.listaSaldo();

        return lSaldos;
    }

    /**
     * Case-insensitive substring match on the name: "caja" matches "CAJA CHICA", and an empty
     * string matches every entry. A null name throws NullPointerException.
     */
    public static synchronized List<CatalogoSaldoModelo> buscaSaldoNombre(String nombre) {
        List<CatalogoSaldoModelo> lSaldoB;

        getlSaldos();
        lSaldoB = new ArrayList<CatalogoSaldoModelo>();

        for (CatalogoSaldoModelo s : lSaldos) {

            if (s.getNombre().toUpperCase().contains(nombre.toUpperCase())) {
                lSaldoB.add(s);
            }
        }
        return lSaldoB;
    }

    /**
     * Returns the first cached entry with that id, or null if none has it.
     */
    public static synchronized CatalogoSaldoModelo buscaSaldoId(int id) {
        getlSaldos();
        for (CatalogoSaldoModelo s : lSaldos) {
            if (s.getSaldoid() == id) {
                return s;

            }
        }
        return null;
    }

    /**
     * Returns the first entry flagged as entrada; validaGuardar and validaActualiza keep at most
     * one such entry per name check.
     */
    public static synchronized CatalogoSaldoModelo getSaldoEntrada() {

        getlSaldos();
        for (CatalogoSaldoModelo s : lSaldos) {
            if (s.isEntrada()) {
                return s;
            }
        }
        return null;
    }

    /**
     * Same selection as getSaldoEntrada, but also overwrites the cached entry's saldo with the
     * total InstruccionDAO computes for that date.
     */
    public static synchronized CatalogoSaldoModelo getSaldoEntradaCalculo(String fecha) {
        getlSaldos();
        BigDecimal saldo;
        for (CatalogoSaldoModelo s : lSaldos) {
            if (s.isEntrada()) {
                saldo = InstruccionDAO.getCalculaSaldoTipo(fecha, s.getSaldoid());
                s.setSaldo(saldo);
                return s;
            }
        }
        return null;

    }

    /**
     * Clears the shared list, so the next getlSaldos call reloads it from the database.
     */
    public static void reiniciaLista() {
        lSaldos.clear();
    }

    /**
     * Appends to the cache only; nothing is persisted here.
     */
    public static void addLSaldos(CatalogoSaldoModelo sa) {
        lSaldos.add(sa);
    }

    /**
     * Blocks a new entry when any cached entry has exactly the same name (case-sensitive) or when
     * both it and an existing entry are flagged entrada. It shows a message and returns false on
     * the first conflict found.
     */
    public static boolean validaGuardar(CatalogoSaldoModelo saldo) {
        getlSaldos();
        if (!lSaldos.isEmpty()) {
            for (int i = 0; i < lSaldos.size(); i++) {
                CatalogoSaldoModelo s = lSaldos.get(i);
                if (s.getNombre().equals(saldo.getNombre())) {
                    Util.mensaje("Ya existe un saldo con el mismo nombre, y no se puede guardar.", 1);
                    return false;
                }
                if (s.isEntrada() && saldo.isEntrada()) {
                    Util.mensaje("Ya existe un saldo de entrada, y no se puede guardar.", 1);
                    return false;
                }
            }
        }
        return true;

    }

    /**
     * Same checks as validaGuardar, but an entry with the same saldoid is skipped so an update
     * does not conflict with itself. It reads lSaldos as currently held, without calling
     * getlSaldos.
     */
    public static boolean validaActualiza(CatalogoSaldoModelo saldo) {
        if (!lSaldos.isEmpty()) {
            for (int i = 0; i < lSaldos.size(); i++) {
                CatalogoSaldoModelo s = lSaldos.get(i);
                if (s.getNombre().equals(saldo.getNombre()) && s.getSaldoid() != saldo.getSaldoid()) {
                    Util.mensaje("Ya existe un saldo con el mismo nombre, y no se puede guardar.", 1);
                    return false;
                }
                if (s.isEntrada() && saldo.isEntrada() && (s.getSaldoid() != saldo.getSaldoid())) {
                    Util.mensaje("Ya existe un saldo de entrada, y no se puede guardar.", 1);
                    return false;

                }

            }
        }
        return true;

    }

    /**
     * Changes the given object in place and returns it. Type 1 adds and type 2 subtracts, but id 3
     * is left unchanged on type 2. Any other type does nothing. Example: saldo 100 and monto 30
     * give 130 for type 1 and 70 for type 2.
     */
    public static synchronized CatalogoSaldoModelo sumaRestaSaldo(CatalogoSaldoModelo saldo, BigDecimal monto,
            int tipoOperacion) {

        System.out.println("-**-**-**-**-**-*-*-- Actualizando el saldo " + saldo.getNombre() + "  Monto: " + saldo.getSaldo());

        BigDecimal saldos = new BigDecimal(BigInteger.ZERO);
        switch (tipoOperacion) {
            case 1:
                saldos = saldo.getSaldo().add(monto);
                saldo.setSaldo(saldos);
                break;
            case 2:
                if (saldo.getSaldoid() != 3) {
                    saldos = saldo.getSaldo().subtract(monto);
                    saldo.setSaldo(saldos);
                }

                break;
            default:
                break;

        }
        return saldo;

    }

    /**
     * Sets every cached balance to zero and persists the whole list in one guardaSaldo call; a
     * failed save only shows a message.
     */
    public static void reiniciaSaldos() {
        getlSaldos();
        for (CatalogoSaldoModelo s : lSaldos) {
            s.setSaldo(BigDecimal.ZERO);
        }
        if (!sdao.guardaSaldo(lSaldos)) {
            Util.mensaje("Error al reiniciar saldos.", 1);
        }
    }

    /**
     * Looks the entry up in the cache, sets and saves its balance, and refreshes the entity
     * balance table only when the save succeeds.
     */
    public static void iniciaSaldo(BigDecimal saldo, int idSaldo) {
        boolean res;
        CatalogoSaldoModelo s = buscaSaldoId(idSaldo);
        if (s != null) {
            s.setSaldo(saldo);
            res = sdao.guardaSaldo(s);
            if (res) {
                JFPrincipal.reiniciaTablaSaldosEntidad();
            }
        } else {
            Util.mensaje("No existe saldo con identificador: " + idSaldo, 1);
        }
    }

    /**
     * Converts each cached entry into a CatalogoModelo, using saldoid as the clave and the name as
     * the descripcion.
     */
    public static List<CatalogoModelo> getCatalogo() {
        getlSaldos();

        List<CatalogoModelo> lSaldo = new ArrayList<CatalogoModelo>();
        for (CatalogoSaldoModelo s : lSaldos) {
            CatalogoModelo saldo = new CatalogoModelo();
            saldo.setClave(s.getSaldoid());
            saldo.setDescripcion(s.getNombre());
            lSaldo.add(saldo);
        }
        return lSaldo;
    }

    /**
     * Builds a display-only row with an empty name, "TOTAL:" as description and the database sum
     * as its balance; the local SaldoDAO hides the static one.
     */
    public static CatalogoSaldoModelo totalSaldos() {
        CatalogoSaldoModelo saldoTotal = new CatalogoSaldoModelo();
        SaldoDAO sdao = new SaldoDAO();
        saldoTotal.setNombre("");
        saldoTotal.setDescripcion("TOTAL:");
        saldoTotal.setSaldo(sdao.sumaSaldo());

        return saldoTotal;

    }

    /**
     * True only when the local total is strictly greater than the total held by JFPrincipal: 150
     * against 100 gives true, while equal or lower gives false.
     */
    public static boolean validaDesfaceSaldos(CatalogoSaldoModelo total) {
        boolean res = false;
        if (total.getSaldo().compareTo(JFPrincipal.getsTotal().getSaldo()) > 0) {
            System.out.println("\tDesface en saldo total>>>> Saldo Local: "
                    + total.getSaldo() + " Saldo MCS: " + JFPrincipal.getsTotal().getSaldo());
            res = true;
        }

        return res;
    }

    /**
     * Stores a log entry stamped with the current date and time.
     */
    public static boolean insertaBitacoraSaldo(List<CatalogoSaldoModelo> lSaldo, BigDecimal montoActual) {
        BitacoraSaldoModelo bsm = new BitacoraSaldoModelo();
        Date fechaHora = new Date();
        bsm.setFecha(fechaHora);
        SaldoDAO dao = new SaldoDAO();
        return dao.insertaBitacoraSaldo(bsm);
    }

    /**
     * Parses the date as yyyy-MM-dd; on a parse error the failure is logged and the date stays
     * null.
     */
    public static boolean insertaBitacoraSaldoInicial(BigDecimal saldo, String sfecha) {
        BitacoraSaldoInicialModelo si = new BitacoraSaldoInicialModelo();
        si.setSaldo(saldo);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = formatter.parse(sfecha);
        } catch (ParseException ex) {
            Logger.getLogger(SaldoForm.class.getName()).log(Level.SEVERE, null, ex);
        }
        si.setFecha(date);

        SaldoDAO dao = new SaldoDAO();
        // If an initial-balance entry already exists for that date, the first one is reused with
        // only its saldo replaced, keeping its stored fields, before it is passed to
        // insertaBitacoraSaldoInicial.
        List<BitacoraSaldoInicialModelo> lp = dao.listaBitacoraSaldoInicio(sfecha);
        if (lp != null && lp.size() > 0) {
            si = lp.get(0);
            si.setSaldo(saldo);
        }

        boolean res = dao.insertaBitacoraSaldoInicial(si);

        return res;
    }

    /**
     * Overwrites the saldo of every cached entry with the InstruccionDAO total for that date and
     * returns the shared list itself.
     */
    public static List<CatalogoSaldoModelo> calculaSaldosBitacora(String fechaActual) {
        List<CatalogoSaldoModelo> ls = getlSaldos();
        BigDecimal res;
        for (CatalogoSaldoModelo l : ls) {
            res = InstruccionDAO.getCalculaSaldoTipo(fechaActual, l.getSaldoid());
            l.setSaldo(res);
        }

        return ls;
    }

    /**
     * Computes each balance as incoming minus outgoing amounts. An instruction's order amounts
     * count as incoming or outgoing by the instruction's own flag, while OrdenEntidad amounts go
     * by each record's own flag. The initial balance for the date, or zero if none is logged, is
     * added only to the entrada entry. Example: orders in 500, out 200 and an initial 100 on the
     * entrada entry give 400.
     */
    private static List<CatalogoSaldoModelo> calculaSaldosPagos(String fechaActual) {
        BigDecimal saldoInicial;
        List<CatalogoSaldoModelo> ls = getlSaldos();
        SaldoDAO saldoDao = new SaldoDAO();
        List<BitacoraSaldoInicialModelo> lpx = saldoDao.listaBitacoraSaldoInicio(fechaActual);
        if (lpx == null || lpx.size() < 1) {
            saldoInicial = new BigDecimal(BigInteger.ZERO);
        } else {
            saldoInicial = lpx.get(0).getSaldo();
        }
        for (int i = 0; i < ls.size(); i++) {
            CatalogoSaldoModelo l = ls.get(i);
            InstruccionDAO dao = new InstruccionDAO();
            List<InstruccionModelo> li = dao.listaInstruccionCatalogoSaldo(fechaActual, l);
            BigDecimal saldoEntrada = new BigDecimal(BigInteger.ZERO);
            BigDecimal saldoSalida = new BigDecimal(BigInteger.ZERO);
            CatalogoSaldoModelo cs = l;
            for (InstruccionModelo im : li) {
                List<OrdenModelo> lo = im.getlOrden();
                for (OrdenModelo o : lo) {
                    if (im.isEntrada()) {
                        saldoEntrada = saldoEntrada.add(o.getMonto());
                    } else {
                        saldoSalida = saldoSalida.add(o.getMonto());
                    }
                }
            }
            OrdenEntidadDAO daoe = new OrdenEntidadDAO();
            List<OrdenEntidadModelo> loe = daoe.listaOrdenEntidadSaldo(fechaActual, l);
            for (OrdenEntidadModelo oe : loe) {
                if (oe.isEntrada()) {
                    saldoEntrada = saldoEntrada.add(oe.getMonto());
                } else {
                    saldoSalida = saldoSalida.add(oe.getMonto());
                }
            }
            if (l.isEntrada()) {
                saldoEntrada = saldoEntrada.add(saldoInicial);
            }

            BigDecimal saldoTotal = saldoEntrada.subtract(saldoSalida);

            cs.setSaldo(saldoTotal);

        }
        return ls;
    }

    /**
     * Refreshes every cached balance through calculaSaldosBitacora, then sums all of them except
     * id 3.
     */
    public static BigDecimal getSaldoGenralLocal(String fecha) {
        List<CatalogoSaldoModelo> ls = calculaSaldosBitacora(fecha);
        BigDecimal saldoGenral = new BigDecimal(BigInteger.ZERO);
        for (CatalogoSaldoModelo l : ls) {
            if (l.getSaldoid() == 3) {
                continue;
            }
            saldoGenral = saldoGenral.add(l.getSaldo());
        }
        return saldoGenral;
    }

    /**
     * Computes only id 3 for the date, the entry that getSaldoGenralLocal leaves out.
     */
    public static BigDecimal getSaldoPorDevolverLocal(String fecha) {
        BigDecimal saldoPorDevolver = InstruccionDAO.getCalculaSaldoTipo(fecha, 3);
        return saldoPorDevolver;
    }

    /**
     * Runs calculaSaldosBitacora once for a fixed date when started on its own.
     */
    public static void main(String[] args) {
        calculaSaldosBitacora("2015-03-09");
    }

}
