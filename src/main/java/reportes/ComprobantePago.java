/*
 * Builds a PDF payment receipt for one order by collecting its data into a JasperReports parameter
 * map and filling a compiled report template. The order id is fixed at construction; getReporte
 * first runs defineMapa, which loads the payment instruction, formats dates, parties, amounts and
 * the legal text into parametros, and then runs creaReporte, which fills the template from that
 * map and exports the PDF bytes into reporte. The map and the byte array are instance state, so
 * creaReporte needs defineMapa to have run first. main is a desktop entry point that writes one
 * receipt to a temporary file and opens it.
 */
package reportes;

import dao.OrdenDAO;

import form.DatosEntidadForm;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import modelo.general.CuentaModelo;
import modelo.general.CuentahabienteModelo;
import modelo.general.EntidadModeloNuevo;
import modelo.general.InstruccionModelo;
import modelo.general.OrdenModelo;
import modelo.general.TerceroTerceroModelo;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.util.JRLoader;

import util.Util;

public class ComprobantePago {

    /**
     * Order id passed to OrdenDAO.getPago when the parameter map is built.
     */
    private final int ordenid;
    /**
     * Stays null until defineMapa runs; creaReporte returns without output while it is null.
     */
    private Map<String, Object> parametros;
    /**
     * Holds the exported PDF; it keeps its previous value, null at first, if filling or exporting
     * throws JRException.
     */
    private byte[] reporte;

    public ComprobantePago(int ordenid) {
        this.ordenid = ordenid;
    }

    private void defineMapa() {

        parametros = new HashMap<>();

        // The receipt is built from the first order in the instruction's order list, so the
        // instruction must have at least one order.
        InstruccionModelo inst = OrdenDAO.getPago(ordenid);
        OrdenModelo o = inst.getlOrden().get(0);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date fechaImpresion = null, fechaCaptura = null;
        try {
            // The print date is today's date from Util.getFechaActual, and the capture date comes
            // from the instruction; both are parsed as yyyy-MM-dd.
            fechaImpresion = sdf.parse(Util.getFechaActual());
            fechaCaptura = sdf.parse(inst.getFecha());

        } catch (ParseException ex) {
            Util.mensaje(ex.getMessage(), 1);
            Logger.getLogger(ComprobantePago.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Keys prefixed with i hold the print date and the unprefixed ones hold the capture date;
        // the year keys receive the whole formatted yyyy-MM-dd string, and the month and day keys
        // come from Util.obtenerAMD.
        parametros.put("iAnio1", sdf.format(fechaImpresion));
        parametros.put("iMes", Util.obtenerAMD(fechaImpresion, 2));
        parametros.put("iDia", Util.obtenerAMD(fechaImpresion, 3));

        parametros.put("anio", sdf.format(fechaCaptura));
        parametros.put("mes", Util.obtenerAMD(fechaCaptura, 2));
        parametros.put("dia", Util.obtenerAMD(fechaCaptura, 3));

        parametros.put("tipoPago", o.getTipoPago().getDescripcion().toUpperCase());
        parametros.put("topologia", inst.getTopologia());

        // Any positive priority prints ALTA; zero or a negative value prints BAJA, so 1 gives ALTA
        // and 0 gives BAJA.
        int prioridad = inst.getPrioridad();
        String prioridadS = "";
        if (prioridad > 0) {
            prioridadS = "ALTA";
        } else {
            prioridadS = "BAJA";
        }

        parametros.put("prioridad", prioridadS);
        parametros.put("tipoOperacion", "OTROS CONCEPTOS");
        parametros.put("claveRastreo", o.getClaveRastreo());

        String oTipoCuenta = null,
                oCuenta = null, oNombre = null, oRFC = null;
        String bTipoCuenta = null,
                bCuenta = null, bNombre = null, bRFC = null,
                bParicipante = null, concepto = null, ref_numerica = null,
                ref_cobranza = null, iva = null, monto = null, comision = null;
        TerceroTerceroModelo tt = null;
        CuentahabienteModelo ben = null, ord = null;
        CuentaModelo c = null;

        // Payment type key 1 fills the ordering and beneficiary account fields from the order's
        // third-party-to-third-party data. Key 0 sets the party fields to empty strings, and any
        // other key leaves them null. Fields that stay null become empty strings in valida.
        switch (o.getTipoPago().getClave()) {
            case 1:
                tt = o.getP_terceroTercero();
                ben = tt.getBeneficiario();
                ord = tt.getOrdenante();

                c = ord.getCuenta();
                oTipoCuenta = c.getTipoCuenta().getDescripcion();
                oCuenta = c.getNumero();
                oNombre = ord.getNombre();
                oRFC = ord.getRfc();

                c = ben.getCuenta();

                bTipoCuenta = c.getTipoCuenta().getDescripcion();
                bCuenta = c.getNumero();
                bNombre = ben.getNombre();
                bRFC = ben.getRfc();
                bParicipante = inst.getParticipanteBeneficiario().getDescripcion();
                concepto = o.getConcepto();

                ref_numerica = String.valueOf(o.getReferenciaNumerica());
                ref_cobranza = tt.getRefCobranza1();

                try {
                    // An exception while reading the VAT, such as a null value, falls back to
                    // 0.00.
                    iva = o.getIva().toString();
                } catch (Exception e) {
                    iva = "0.00";
                }

                break;

            case 0:

                if (inst.isEntrada()) {
                    oTipoCuenta = "";
                    oCuenta = "";
                    oNombre = "";
                    oRFC = "";
                    bTipoCuenta = "";
                    bCuenta = "";
                    bNombre = "";
                    bRFC = "";
                    bParicipante = "";
                } else {
                    oTipoCuenta = "";
                    oCuenta = "";
                    oNombre = "";
                    oRFC = "";
                    bTipoCuenta = "";
                    bCuenta = "";
                    bNombre = "";
                    bRFC = "";
                    bParicipante = "";
                }

                break;

        }

        // VAT stays null unless the key-1 branch ran, and then it is formatted from 0.00.
        if (iva == null) {
            iva = Util.formatoMoney("0.00");
        } else {
            iva = Util.formatoMoney(iva);
        }

        // Commission and amount fall back to the string 0.00 on any exception, so the BigDecimal
        // parsing below still gets a number.
        try {
            comision = o.getComision().toString();
        } catch (Exception e) {
            comision = "0.00";
        }

        try {
            monto = o.getMonto().toString();
        } catch (Exception e) {
            monto = "0.00";
        }

        parametros.put("oTipoCuenta", valida(oTipoCuenta));
        parametros.put("oCuenta", valida(oCuenta));
        parametros.put("oNombre", valida(oNombre));
        parametros.put("oRfc", valida(oRFC));

        parametros.put("bTipoCuenta", valida(bTipoCuenta));
        parametros.put("bCuenta", valida(bCuenta));
        parametros.put("bNombre", valida(bNombre));
        parametros.put("bRfc", valida(bRFC));
        parametros.put("bInstitucion", valida(bParicipante));
        parametros.put("conceptoPago", valida(concepto));
        parametros.put("referenciaNumerica", valida(ref_numerica));

        parametros.put("importe", valida(Util.formatoMoney(monto)));
        parametros.put("iva", valida(Util.formatoMoney(iva)));
        parametros.put("comision", Util.formatoMoney(comision));

        // The total is computed from the raw toString values rather than the formatted ones. For
        // example, an amount of 100.00 and a commission of 5.50 give 105.50, which is then passed
        // to Util.formatoMoney.
        BigDecimal importeB = new BigDecimal(monto);
        BigDecimal comoisionB = new BigDecimal(comision);
        BigDecimal totalB = importeB;
        totalB = totalB.add(comoisionB);

        parametros.put("total", valida(Util.formatoMoney(totalB.toString())));
        parametros.put("folio", valida(String.valueOf(o.getFolioOrden())));
        parametros.put("paquete", valida(String.valueOf(inst.getFolioInstruccion())));
        parametros.put("nombreFuncionario", valida(""));

        // The logos and the style template are passed to the report as class-path URLs, and
        // ClassLoader.getResource gives null for any resource it cannot find.
        ClassLoader classLoader = ComprobantePago.class.getClassLoader();
        parametros.put("urlLogoSPEI", classLoader.getResource("iconos/Logo_spei.jpg.jpeg"));
        parametros.put("urlLogoReforma", classLoader.getResource("iconos/logo.jpg"));

        parametros.put("urlEstilo", classLoader.getResource("form/Datos.jrtx"));
        parametros.put("textoLegal", definTextoLegal());

    }

    /**
     * Builds the sworn-statement text shown on the receipt, putting in the entity name from
     * DatosEntidadForm.getEntidad().
     */
    private String definTextoLegal() {
        EntidadModeloNuevo entidad = DatosEntidadForm.getEntidad();

        String textoLegal = ""
                + "Manifiesto bajo protesta de decir verdad, que la información que otorgué para la realización"
                + " de la presente transferencia bancaria es verídica y es bajo mi responsabilidad, la subsanación de alguno de los datos,"
                + " toda vez que el número de CLABE Interbancaria o número de tarjeta que aparece en supralíneas, "
                + "es el que yo proporcioné y deslindo a " + entidad.getNombre() + " de algún error u omisión que esto "
                + "pudiera  generar.";
        return textoLegal;

    }

    /**
     * Turns null or empty input into an empty string and returns any other text as it is, so null
     * gives "" and "abc" gives "abc".
     */
    public static String valida(String cadena) {
        if (cadena != null && cadena.length() >= 1) {
            return cadena;
        }
        return "";
    }

    /**
     * Rebuilds the parameter map on every call before filling, so each call reads the payment data
     * fresh from OrdenDAO.
     */
    public byte[] getReporte() {
        defineMapa();
        creaReporte();
        return reporte;
    }

    private void creaReporte() {
        try {
            if (parametros == null) {
                return;
            }
            // The compiled template is found through Util's class loader.
            String urlS = "resources/reporte/reporte_pago_spei.jasper";
            ClassLoader classLoader = Util.class
                    .getClassLoader();
            URL url = classLoader.getResource(urlS);
            System.out.println(url);
            // A one-element bean collection gives the report exactly one record, so the detail
            // band prints once; all the receipt data comes from the parameters.
            List<Object> lista = new ArrayList<>();
            lista.add(".");
            JasperReport jr = (JasperReport) JRLoader.loadObject(url);
            JasperPrint jasperPrint = JasperFillManager.fillReport(jr, parametros,
                    new JRBeanCollectionDataSource(lista));
            reporte = JasperExportManager.exportReportToPdf(jasperPrint);

        } catch (JRException ex) {
            Logger.getLogger(ComprobantePago.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Generates the receipt for a fixed order id, writes the bytes to a temporary .pdf file and
     * opens it with the desktop's default viewer.
     */
    public static void main(String[] args) throws IOException {

        ComprobantePago cp = new ComprobantePago(13667);
        cp.defineMapa();
        cp.creaReporte();
        // getReporte builds the map and fills the report again, replacing the results of the two
        // calls above it.
        byte[] rep = cp.getReporte();

        File f = null;
        f = File.createTempFile("XXXXXX", ".pdf");
        OutputStream out = new FileOutputStream(f);
        out.write(rep);

        File path = new File(f.getAbsolutePath());
        Desktop.getDesktop().open(path);
        out.close();

    }
}
