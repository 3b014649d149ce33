/*
 * Generates test payments and saves them through PagoDAO. creaPagoTT looks up the catalogs and the
 * branch once. It then fills each PagoModelo with fixed values, a trace key made from the current
 * time, the operation date and a random text, and an additional-information string that
 * FormatoForm.convierteACadena builds from a twelve-value list. main builds 50 payments and prints
 * the time before and after guardaPagos, along with its result.
 */
package form.mock;

import dao.PagoDAO;

import form.FormatoForm;
import form.GeneralForm;
import form.PagoForm;
import form.SaldoForm;
import form.SucursalForm;
import form.catalogo.EstadoOrdenForm;
import form.catalogo.ParticipanteForm;
import form.catalogo.TipoPagoForm;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import modelo.general.CatalogoModelo;
import modelo.general.CatalogoSaldoModelo;
import modelo.general.PagoModelo;
import modelo.general.SucursalModelo;

import util.Util;

public class PagoMock {

    /**
     * Returns an empty list when noPagos is zero or negative; otherwise every payment holds
     * references to the same catalog and branch objects looked up above.
     */
    public static List<PagoModelo> creaPagoTT(int noPagos) {
        CatalogoSaldoModelo se = SaldoForm.getSaldoEntrada();
        CatalogoModelo cm_po = ParticipanteForm.buscaCatalogoClave(90642);
        CatalogoModelo cm_pb = ParticipanteForm.buscaCatalogoClave(842);
        SucursalModelo sucursal = SucursalForm.buscaSucursalNumeroClabe(1);
        CatalogoModelo eom = EstadoOrdenForm.buscaCatalogoClave(1);
        CatalogoModelo tp = TipoPagoForm.buscaCatalogoClave(1);

        List<PagoModelo> lPagos = new ArrayList<>();

        for (int i = 0; i < noPagos; i++) {
            // The same random text ends both the trace key and the concept, so the two carry a
            // matching suffix per payment.
            String aleatorio = Util.generaAleatorio();
            PagoModelo p = new PagoModelo();
            p.setFolioInstruccion(0);
            p.setFolioOrden(0);
            p.setPrioridad(0);
            p.setEntrada(false);
            p.setTopologia('T');
            p.setFechaOperacion(Util.convierteTextToDate(GeneralForm.getFechaOperacion()));
            p.setSaldo(se);
            p.setParticipanteOrdenante(cm_po);
            p.setParticipanteBeneficiario(cm_pb);
            p.setSucursal(sucursal);
            p.setHora(new Date());
            p.setEstadoPago(eom);
            // Example: at 10:15:30.250 the key is "CVE R ME 10:15:30.250 - " followed by the
            // operation date, a space and the random text; payments built in the same millisecond
            // differ only by that text.
            p.setClaveRastreo("CVE R ME " + getHoraActual() + " - " + GeneralForm.getFechaOperacion() + " " + aleatorio);
            p.setComision(BigDecimal.ZERO);
            p.setTipoPago(tp);
            p.setUrlCep("");
            p.setMonto(BigDecimal.ONE);
            List<Object> lord = creaCuentahabienteOrd();
            List<Object> lben = creaCuentahabienteBen();
            // Positions 0 to 3 hold the ordering account holder, 4 to 7 the beneficiary, then the
            // concept, a zero amount, the integer 0 and an empty string.
            List<Object> aia = new ArrayList<>();

            aia.add(lord.get(0));
            aia.add(lord.get(1));
            aia.add(lord.get(2));
            aia.add(lord.get(3));

            aia.add(lben.get(0));
            aia.add(lben.get(1));
            aia.add(lben.get(2));
            aia.add(lben.get(3));

            aia.add("CONCEPTO " + aleatorio);
            aia.add(BigDecimal.ZERO);
            aia.add(0);
            aia.add("");

            String cadena = FormatoForm.convierteACadena(aia);
            p.setInformacionAdicional(cadena);
            lPagos.add(p);
        }

        return lPagos;
    }

    /**
     * Creates a new formatter on each call; the pattern gives 24-hour time with milliseconds.
     */
    public static String getHoraActual() {
        Date ahora = new Date();
        SimpleDateFormat formateador = new SimpleDateFormat("HH:mm:ss.SSS");
        return formateador.format(ahora);
    }

    public static void main(String[] args) {
        List<PagoModelo> lp = creaPagoTT(50);
        new PagoForm();

        PagoDAO dao1 = new PagoDAO();
        System.out.println(Util.getHoraActual() + " Inicia Proceso: ");
        int res = dao1.guardaPagos(lp);
        System.out.println(Util.getHoraActual() + " Registro: " + res);

    }

    private static List<Object> creaCuentahabienteOrd() {
        List<Object> lc = new ArrayList<>();
        lc.add("ORDENANTE ME");
        lc.add(40);
        lc.add("642358209393944");
        lc.add("XAXX010101000");
        return lc;
    }

    private static List<Object> creaCuentahabienteBen() {
        List<Object> lc = new ArrayList<>();
        lc.add("BENEFICIARIO ME");
        lc.add(40);
        lc.add("229239429349101293");
        lc.add("XAXX010101000");
        return lc;
    }

}
