/*
 * Validates, stores and sends entity orders using numeric state codes, where 0 means success and a
 * positive value names the first failed check. validaOrdenEntidad checks one order in a fixed
 * sequence and stops at the first failure. guardaOrden adds a duplicate check before persisting
 * the order and logging its state. validaPaquete runs those checks over a list and records each
 * result in the order's estadoAcuse. It then requires a single beneficiary entity and a total
 * within the configured balance. enviaListaOrden and enviaPaqueteOrden_MS send the accepted orders
 * and build the acknowledgement.
 */
package ws.cliente;

import dao.OrdenEntidadDAO;

import form.GeneralForm;
import form.SaldoForm;
import form.SucursalForm;
import form.catalogo.EstadoOrdenForm;
import form.catalogo.EstadoPeticionForm;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jd.JFPrincipal;

import modelo.general.BitacoraEstadoOrdenEntidadModelo;
import modelo.general.CatalogoModelo;
import modelo.general.CatalogoSaldoModelo;
import modelo.general.InstruccionModelo;
import modelo.general.OrdenEntidadModelo;
import modelo.general.OrdenModelo;
import modelo.general.SucursalModelo;
import modelo.ws.entrada.ACUSEORDENENTIDADWSModelo;

/**
 * Valida, guarda y envia las ordenes de entidad.
 */
public class OrdenEntidadWS {

    /**
     * Built once per instance with the current participant on both sides, and reused by
     * validaOrdenEntidad for the date, ordering account and beneficiary account checks.
     */
    private final RecibePaqueteEnviarWS tp;


    public OrdenEntidadWS() {
        // validaCuentaOrdenante/validaCuentaBeneficiario leen los participantes de la instrucción: en una orden de
        // entidad ambas cuentas son del participante de la entidad
        InstruccionModelo im = new InstruccionModelo();
        im.setParticipanteOrdenante(GeneralForm.getParticipanteActual());
        im.setParticipanteBeneficiario(GeneralForm.getParticipanteActual());
        im.setlOrden(new ArrayList<OrdenModelo>());
        this.tp = new RecibePaqueteEnviarWS(im, null, false);
    }

    /**
     * Returns the first validation code, 92 when an order with the same identifier and date
     * already exists, 91 when the DAO returns id 0, and otherwise 0 after logging the state
     * estado.
     */
    public int guardaOrden(OrdenEntidadModelo o, int estado) {

        int res = validaOrdenEntidad(o);

        if (res > 0) {
            return res;
        } else if (!validaIdentificadorOrden(o.getIdentificador(), o.getFecha())) {
            return 92;
        } else {
            OrdenEntidadDAO dao = new OrdenEntidadDAO();
            int ordenEntidadId = dao.guardarOrden(o);
            if (ordenEntidadId == 0) {
                return 91;
            }

            // Runs only after the save, because it reloads the order by the id the save returned,
            // then saves it again with the new state.
            insertaEstadoOrdenEntidad(ordenEntidadId, estado);

            return 0;

        }
    }


    public ACUSEORDENENTIDADWSModelo enviaPaqueteOrden(List<OrdenEntidadModelo> lo) {
        ACUSEORDENENTIDADWSModelo acuse = new ACUSEORDENENTIDADWSModelo();
        return acuse;
    }

    /**
     * Linear search that returns the id of the first order whose identifier matches, or 0 when
     * none does; identificador must not be null, since equals is called on it.
     */
    private int buscaIdOrden(List<OrdenEntidadModelo> lo, String identificador) {

        for (OrdenEntidadModelo o : lo) {
            if (identificador.equals(o.getIdentificador())) {
                return o.getOrdenEntidadId();
            }
        }
        return 0;
    }

    public int validaOrdenEntidad(OrdenEntidadModelo o) {
        int estadoPeticion = 0;
        // validaFecha takes a string, so the order date is formatted as yyyy-MM-dd first;
        // o.getFecha() must be non-null.
        DateFormat fechaHora = new SimpleDateFormat("yyyy-MM-dd");
        String fecha = fechaHora.format(o.getFecha());

        estadoPeticion = this.tp.validaFecha(fecha);
        if (estadoPeticion > 0) {
            return estadoPeticion;
        }

        int res = 0;

        // Only outgoing orders are checked against the balance; incoming ones skip straight to the
        // concept check.
        if (!o.isEntrada()) {
            res = validaSaldo(o.getMonto());
            if (res > 0) {
                return res;
            }
        }

        res = RecibePaqueteEnviarWS.validaConcepto(o.getConcepto());
        if (res > 0) {
            return res;
        }

        res = this.tp.validaOrdenante(o.getCuentahabienteOrdenante());
        if (res > 0) {
            return res;
        }

        res = this.tp.validaBeneficiario(o.getCuentahabienteBeneficiario());
        if (res > 0) {
            return res;
        }

        // The order must still carry state key 1, the state enviaPaqueteOrden_MS saves orders
        // with; any other state gives 95.
        if (o.getEstado().getClave() != 1) {
            return 95;
        }

        res = validaSucursal(o.getSucursal());
        if (res > 0) {
            return res;
        }

        return res;
    }

    /**
     * Returns 99 for a missing branch, 98 when SucursalForm finds no branch with that name, and 0
     * otherwise; only the name is compared.
     */
    private int validaSucursal(SucursalModelo sucursal) {
        if (sucursal == null) {
            return 99;
        } else if (SucursalForm.buscaSucursalNombre(sucursal.getNombre()) == null) {
            return 98;
        }

        return 0;
    }

    /**
     * True when no stored order has this identifier on this date, so the same identifier may be
     * reused on a different date.
     */
    private boolean validaIdentificadorOrden(String identificador, Date fecha) {
        OrdenEntidadDAO dao = new OrdenEntidadDAO();
        OrdenEntidadModelo o = dao.getOrdenEntidad(identificador, fecha);
        if (o == null) {
            return true;
        }
        return false;
    }

    /**
     * Takes the balance of the last entry marked isEntrada in the balance list for the operation
     * date. Example with a balance of 100: amount 100 gives 47, 150 gives 49, and 50 gives 0. The
     * maximum-amount check (48) is reached only when that amount is below the balance.
     */
    private int validaSaldo(BigDecimal monto) {
        List<CatalogoSaldoModelo> lsaldo = SaldoForm.calculaSaldosBitacora(GeneralForm.getFechaOperacion());
        BigDecimal saldoEntrada = null;
        for (CatalogoSaldoModelo csm : lsaldo) {
            if (csm.isEntrada()) {
                saldoEntrada = csm.getSaldo();
            }
        }

        if (monto.compareTo(saldoEntrada) == 0) {
            return 47;
        } else if (monto.compareTo(saldoEntrada) > 0) {
            return 49;
        } else if (monto.compareTo(new BigDecimal("9999999999999999.99")) == 0) {
            return 48;
        } else {
            return 0;
        }
    }

    /**
     * Loads the order by id, sets its state to the catalog entry for claveEstado, appends a log
     * row with the current time as both date and hour, then saves the order; it always returns
     * true.
     */
    public boolean insertaEstadoOrdenEntidad(int ordenEntidadID, int claveEstado) {

        OrdenEntidadDAO dao = new OrdenEntidadDAO();
        OrdenEntidadModelo oe = dao.getOrdenEntidad(ordenEntidadID);
        CatalogoModelo estado = EstadoOrdenForm.buscaCatalogoClave(claveEstado);
        BitacoraEstadoOrdenEntidadModelo b = new BitacoraEstadoOrdenEntidadModelo();
        Date fechaHora = new Date();
        oe.setEstado(estado);

        b.setOrdenEntidad(oe);
        b.setEstado(estado);
        b.setFecha(fechaHora);
        b.setHora(fechaHora);

        dao = new OrdenEntidadDAO();
        dao.insertaBitacoraEstadoOrdenEntidad(b);

        dao = new OrdenEntidadDAO();
        dao.guardarOrden(oe);
        return true;
    }

    public boolean insertarOrdenEstadoEntidad(String identificador, int claveEstado, Date fecha) {
        OrdenEntidadDAO dao = new OrdenEntidadDAO();
        // The order is looked up by identifier and date first, so one must exist for that pair.
        OrdenEntidadModelo o = dao.getOrdenEntidad(identificador, fecha);
        boolean res = insertaEstadoOrdenEntidad(o.getOrdenEntidadId(), claveEstado);
        return res;
    }

    /**
     * Returns 9 when the server is not active and 46 for a null or empty list, both before any
     * order is checked. Per-order failures do not fail the package; they are only recorded in
     * estadoAcuse.
     */
    private int validaPaquete(List<OrdenEntidadModelo> lo) {
        if (!GeneralWS.isActivoServidor()) {
            return 9;
        } else if (lo == null || lo.size() < 1) {
            return 46;
        }

        //lista de entidades encontradas.
        List<CatalogoModelo> lEntidad = new ArrayList<>();

        //valida cada orden.
        for (OrdenEntidadModelo o : lo) {
            int res = validaOrdenEntidad(o);
            if (o.isEntrada()) {
                // Incoming orders are marked 96 whatever their own checks returned, which also
                // keeps them out of the balance sum.
                res = 96;
            }
            o.setEstadoAcuse(res);
            // The beneficiary entity is collected for every order, rejected ones included, so the
            // entity check covers the whole list.
            lEntidad.add(o.getEntidadBeneficiario());
        }

        //verificar que sean entidades iguales.
        boolean entidadRepetida = validaEntidadPaquete(lEntidad);
        if (!entidadRepetida) {
            return 97;
        }

        //verifica que la suma de las ordenes no sea mayor al saldo.
        int res = validaSaldoPaquete(lo);
        if (res > 0) {
            return res;
        }

        return 0;
    }

    /*
     Valida si la entidad es igual.
     return true si son iguales
     return false en otro caso
     */
    private boolean validaEntidadPaquete(List<CatalogoModelo> lEntidad) {
        // A single entity is trivially consistent; the list is never empty here, because
        // validaPaquete rejects empty packages first.
        if (lEntidad.size() == 1) {
            return true;
        }
        int cont = 0;
        CatalogoModelo primeraEntidad = lEntidad.get(0);
        for (int i = 1; i < lEntidad.size(); i++) {
            CatalogoModelo e = lEntidad.get(i);
            // Any entity whose key differs from the first one makes cont positive, and the method
            // then returns false, which validaPaquete turns into 97.
            if (primeraEntidad.getClave() != e.getClave()) {
                cont++;
            }
        }
        return cont <= 0;
    }

    /*
     Valida el saldo para el paquete de ordenes.
     */
    private int validaSaldoPaquete(List<OrdenEntidadModelo> lo) {
        BigDecimal montoOrdenesB = new BigDecimal(BigInteger.ZERO);
        for (OrdenEntidadModelo o : lo) {
            // Only orders still at estadoAcuse 0 are summed, so rejected orders do not count
            // against the balance.
            if (o.getEstadoAcuse() == 0) {
                montoOrdenesB = montoOrdenesB.add(o.getMonto());
            }
        }

        List<CatalogoSaldoModelo> lsaldo = SaldoForm.calculaSaldosBitacora(GeneralForm.getFechaOperacion());
        int cont = 0;
        BigDecimal saldoCatSaldo = new BigDecimal(BigInteger.ZERO);
        for (CatalogoSaldoModelo s : lsaldo) {
            // Picks the balance whose saldoid matches the configured order-entity balance; if none
            // matches, cont stays 0 and 49 is returned.
            if (s.getSaldoid() == GeneralForm.getSaldoOrdenEntidad().getSaldoid()) {
                cont = 1;
                saldoCatSaldo = s.getSaldo();
            }
        }

        if (cont < 1) {
            return 49;
        } else if (montoOrdenesB.compareTo(saldoCatSaldo) > 0) {
            return 49;
        } else {
            int res = saldoCatSaldo.compareTo(montoOrdenesB);
            if (res < 0) {
                return 49;
            }
        }

        return 0;
    }

    /**
     * Loads the orders by id and validates them as a package; on failure it returns that code with
     * every order and does nothing else. Otherwise it sends the orders at estadoAcuse 0 through a
     * new OrdenEntidadWS. The overall state is 0, or 51 when at least one order was rejected.
     */
    public ACUSEORDENENTIDADWSModelo enviaListaOrden(List<Integer> lOrdenId) {

        OrdenEntidadDAO dao = new OrdenEntidadDAO();

        System.out.println("LISTANDO ORDEN POR ID");
        List<OrdenEntidadModelo> lo = dao.listaEstadosOrden(lOrdenId);

        System.out.println("VALIDANDO LISTA DE ORDEN.");
        int res = validaPaquete(lo);
        System.out.println("Validacion VALIDACION TERMINADA.");

        if (res > 0) {
            ACUSEORDENENTIDADWSModelo acuse = new ACUSEORDENENTIDADWSModelo();
            acuse.setlOrden(lo);
            acuse.setEstado(res);
            return acuse;
        }

        //Filtra aquellas ordenes que estan listas para ser enviadas al MS.
        List<OrdenEntidadModelo> loEnviar = new ArrayList<>();
        int cuentaError = 0;

        for (OrdenEntidadModelo o : lo) {

            System.out.println("DEFINIENDO ORDENE. " + o.getIdentificador());
            if (o.getEstadoAcuse() == 0) {
                loEnviar.add(o);
            } else {
                cuentaError++;
            }
        }

        ACUSEORDENENTIDADWSModelo acuse = new ACUSEORDENENTIDADWSModelo();
        if (!loEnviar.isEmpty()) {
            OrdenEntidadWS ws = new OrdenEntidadWS();
            ws.enviaPaqueteOrden(loEnviar);
        }

        acuse.setlOrden(lo);
        acuse.setEstado(0);
        if (cuentaError > 0) {
            acuse.setEstado(51);
        }

        // Every state code, overall and per order, must exist in the EstadoPeticionForm catalog,
        // because the lookup result is dereferenced directly.
        imprimeEstadoAcuse(acuse);

        // Resets the main window's fields after every package that passes validation, including
        // one with rejected orders.
        JFPrincipal.reiniciaCampos();
        return acuse;
    }

    private void imprimeEstadoAcuse(ACUSEORDENENTIDADWSModelo acuse) {
        List<OrdenEntidadModelo> lo = acuse.getlOrden();
        CatalogoModelo c = EstadoPeticionForm.buscaCatalogoClave(acuse.getEstado());
        String estado = "(" + c.getClave() + ")   " + c.getDescripcion();
        System.out.println("Estado GENERAL: " + estado);
        for (OrdenEntidadModelo o : lo) {
            c = EstadoPeticionForm.buscaCatalogoClave(o.getEstadoAcuse());
            estado = "(" + c.getClave() + ")   " + c.getDescripcion();
            System.out.println("Identificador: " + o.getIdentificador() + "  Estado: " + estado);
        }

    }

    /**
     * Unlike enviaListaOrden, the orders arrive from a branch and are saved here before sending. A
     * failed save marks the order as rejected and makes the overall state 51.
     */
    public ACUSEORDENENTIDADWSModelo enviaPaqueteOrden_MS(SucursalModelo sucursal, List<OrdenEntidadModelo> lOrden) {
        ACUSEORDENENTIDADWSModelo acuse = new ACUSEORDENENTIDADWSModelo();
        int res = GeneralForm.validaSucursal(sucursal);
        if (res > 0) {
            acuse.setlOrden(lOrden);
            acuse.setEstado(res);
            return acuse;
        }

        // Las ordenes son nuevas, de salida y pertenecen a la sucursal que las envia.
        SucursalModelo sucursalLocal = SucursalForm.buscaSucursalNumeroClabe(Integer.parseInt(sucursal.getNumeroClabe()));
        if (lOrden != null) {
            for (OrdenEntidadModelo o : lOrden) {
                // The id, branch and balance are overwritten on each order before validation, so
                // the values the branch sent for these fields are ignored.
                o.setOrdenEntidadId(0);
                o.setSucursal(sucursalLocal);
                o.setSaldo(GeneralForm.getSaldoOrdenEntidad());
            }
        }

        res = validaPaquete(lOrden);
        if (res > 0) {
            acuse.setlOrden(lOrden);
            acuse.setEstado(res);
            return acuse;
        }

        //Guarda y filtra aquellas ordenes que estan listas para ser enviadas.
        List<OrdenEntidadModelo> loEnviar = new ArrayList<>();
        int cuentaError = 0;

        for (OrdenEntidadModelo o : lOrden) {
            if (o.getEstadoAcuse() == 0) {
                // guardaOrden validates the order again, adds the duplicate check and saves it
                // with state 1; its result replaces estadoAcuse, so a failed save counts as an
                // error below.
                int resGuarda = guardaOrden(o, 1);
                o.setEstadoAcuse(resGuarda);
            }
            if (o.getEstadoAcuse() == 0) {
                loEnviar.add(o);
            } else {
                cuentaError++;
            }
        }

        if (!loEnviar.isEmpty()) {
            enviaPaqueteOrden(loEnviar);
        }

        acuse.setlOrden(lOrden);
        acuse.setEstado(0);
        if (cuentaError > 0) {
            acuse.setEstado(51);
        }

        return acuse;
    }
}
