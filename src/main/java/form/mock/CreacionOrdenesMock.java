/*
 * Builds test payment instructions, orders and inter-entity orders filled with generated data, and
 * hands them to the application's forms, DAO and web-service clients. Private llena helpers create
 * single OrdenModelo objects, each stamped by llenaOrden or llenaOrdenError with the shared static
 * counter cont and a random three-letter suffix from generaDif. The creaInstruccion methods wrap
 * lists of these orders in an InstruccionModelo with fixed participants. Public entry points may
 * first ask for a count through JOptionPane, then save the instruction through InstruccionForm,
 * send it through OrdenCSVForm, or both. Instance methods read stored payments back through
 * OrdenDAO to change their state, send notifications or rebuild instruction lists.
 */
package form.mock;

import dao.CuentahabienteDAO;
import dao.OrdenDAO;

import form.GeneralForm;
import form.InstruccionForm;
import form.OrdenCSVForm;
import form.SaldoForm;
import form.SucursalForm;
import form.catalogo.EntidadCatalogoForm;
import form.catalogo.EstadoOrdenForm;
import form.catalogo.ParticipanteForm;
import form.catalogo.TipoPagoForm;
import form.e.E_General;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import javax.swing.JOptionPane;
import javax.swing.JTable;

import modelo.general.CatalogoModelo;
import modelo.general.CatalogoSaldoModelo;
import modelo.general.CuentahabienteModelo;
import modelo.general.DevolucionModelo;
import modelo.general.EntidadModeloNuevo;
import modelo.general.InstruccionModelo;
import modelo.general.NominaModelo;
import modelo.general.OrdenArchivoModelo;
import modelo.general.OrdenEntidadModelo;
import modelo.general.OrdenModelo;
import modelo.general.SucursalModelo;
import modelo.general.TerceroTerceroModelo;
import modelo.ws.entrada.OrdenWSModelo;

import util.Util;

import ws.cliente.CambioEstadoOrdenWS;
import ws.cliente.OrdenEntidadWS;

public class CreacionOrdenesMock {

    /**
     * Running order number shared by every order built in this class; llenaOrden and
     * llenaOrdenError put it into the concept and tracking key and only then increment it, so the
     * first order gets 0, the next 1, and so on while the class stays loaded.
     */
    private static int cont;
    /**
     * Participant key used as the ordering side of third-party orders and as the receiving side of
     * payroll orders.
     */
    private static final int CLAVE_PARTICIPANTE_ORDENANTE = 90642;
    /**
     * Suffix appended to the concept and tracking key of orders built through llenaOrden;
     * llenaOrdenError does not add it.
     */
    public static String cEspeciales = "";

    /**
     * Builds the common part of an order: zero ids, commission 0.00, IVA 1.00, the amount parsed
     * from monto and the payment type looked up by tipoPago. A monto that is not a valid decimal
     * string makes the BigDecimal constructor throw NumberFormatException before cont is
     * incremented.
     */
    private static OrdenModelo llenaOrden(String monto, int tipoPago) {
        OrdenModelo o = new OrdenModelo();
        o.setOrdenId(0);
        o.setFolioOrden(0);
        o.setConcepto("CONCEPTO NO: " + cont + cEspeciales);
        // With cont at 5 the key reads "CVE R: 5 " followed by three random capitals, such as "CVE
        // R: 5 QJD", and then cEspeciales; the random letters vary the key between runs, when cont
        // starts again from 0.
        o.setClaveRastreo("CVE R: " + cont + " " + generaDif() + cEspeciales);
        BigDecimal comisionB = new BigDecimal("0.00");
        o.setComision(comisionB);
        BigDecimal montoB = new BigDecimal(monto);
        o.setMonto(montoB);
        BigDecimal ivaB = new BigDecimal("1.00");
        o.setIva(ivaB);
        CatalogoModelo tpm = TipoPagoForm.buscaCatalogoClave(tipoPago);
        o.setTipoPago(tpm);
        cont++;
        return o;
    }

    /**
     * Same shape as llenaOrden but with a fixed 1.00 amount, payment type 1, longer text labels
     * and no cEspeciales suffix.
     */
    private static OrdenModelo llenaOrdenError() {
        OrdenModelo o = new OrdenModelo();
        o.setOrdenId(0);
        o.setFolioOrden(0);
        o.setConcepto("CONCEPTO DE ORDEN NO: " + cont);
        o.setClaveRastreo("CLAVE DE RASTREO: " + cont + " " + generaDif());
        BigDecimal comisionB = new BigDecimal("0.00");
        o.setComision(comisionB);
        BigDecimal montoB = new BigDecimal("1.00");
        o.setMonto(montoB);
        BigDecimal ivaB = new BigDecimal("1.00");
        o.setIva(ivaB);
        CatalogoModelo tpm = TipoPagoForm.buscaCatalogoClave(1);
        o.setTipoPago(tpm);
        cont++;
        return o;
    }

    /**
     * Builds an outgoing instruction from the fixed ordering participant to claveBeneficiario
     * holding noPagos third-party orders of 1.00 each, all on the branch with CLABE number 1; a
     * noPagos of zero or less yields an empty order list.
     */
    public static InstruccionModelo creaInstruccion(int noPagos, int claveBeneficiario) {
        InstruccionModelo im = new InstruccionModelo();
        im.setFolioInstruccion(0);
        im.setPrioridad(0);
        im.setEntrada(false);
        im.setTopologia('T');
        im.setFecha(Util.fechaSistema('-', 1));
        // Catalogo Saldo Entrada  
        CatalogoSaldoModelo se = SaldoForm.getSaldoEntrada();
        im.setSaldo(se);
        CatalogoModelo cm_po = ParticipanteForm.buscaCatalogoClave(CLAVE_PARTICIPANTE_ORDENANTE);
        im.setParticipanteOrdenante(cm_po);
        CatalogoModelo cm_pb = ParticipanteForm.buscaCatalogoClave(claveBeneficiario);
        im.setParticipanteBeneficiario(cm_pb);
        List<OrdenModelo> lOrden = new ArrayList<OrdenModelo>();
        SucursalModelo sucursal = SucursalForm.buscaSucursalNumeroClabe(1);
        for (int i = 0; i < noPagos; i++) {
            OrdenModelo o = llenaTerceroTercero(claveBeneficiario, "1.00");
            o.setSucursal(sucursal);
            lOrden.add(o);
        }
        im.setlOrden(lOrden);
        // Replaces the entry balance set earlier, so the instruction ends up with the balance
        // whose id is 1.
        im.setSaldo(SaldoForm.buscaSaldoId(1));
        return im;
    }

    /**
     * Payroll counterpart of creaInstruccion: marked as entry, with the participants swapped so
     * claveBeneficiario orders and the fixed participant receives, and with its orders built by
     * llenaNomina.
     */
    private static InstruccionModelo creaInstruccionNomina(int noPagos, int claveBeneficiario) {
        InstruccionModelo im = new InstruccionModelo();
        im.setFolioInstruccion(0);
        im.setFolioInstruccion(0);
        im.setPrioridad(0);
        im.setEntrada(true);
        im.setTopologia('T');
        im.setFecha(Util.fechaSistema('-', 1));
        // Catalogo Saldo Entrada  
        CatalogoSaldoModelo se = SaldoForm.getSaldoEntrada();
        im.setSaldo(se);
        CatalogoModelo cm_po = ParticipanteForm.buscaCatalogoClave(claveBeneficiario);
        im.setParticipanteOrdenante(cm_po);
        CatalogoModelo cm_pb = ParticipanteForm.buscaCatalogoClave(CLAVE_PARTICIPANTE_ORDENANTE);
        im.setParticipanteBeneficiario(cm_pb);
        List<OrdenModelo> lOrden = new ArrayList<OrdenModelo>();
        SucursalModelo sucursal = SucursalForm.buscaSucursalNumeroClabe(1);
        for (int i = 0; i < noPagos; i++) {
            OrdenModelo o = llenaNomina(claveBeneficiario, "1.00");
            o.setSucursal(sucursal);
            lOrden.add(o);
        }
        im.setlOrden(lOrden);
        im.setSaldo(SaldoForm.buscaSaldoId(1));
        // Math.random() lies in [0, 1), so the folio falls from 1 to 500; a draw of 0.9991 gives
        // 499.55 + 1 = 500.55, cast down to 500. Folios can repeat between calls.
        im.setFolioInstruccion((int) (Math.random() * 500 + 1));

        return im;
    }

    /**
     * Builds an outgoing instruction holding a single third-party order of 5000.00; unlike
     * creaInstruccion it keeps the entry balance and leaves the order's branch as
     * llenaTerceroTercero set it.
     */
    private static InstruccionModelo creaInstruccionFondeoGem(int claveBeneficiario) {
        InstruccionModelo im = new InstruccionModelo();
        im.setFolioInstruccion(0);
        im.setPrioridad(0);
        im.setEntrada(false);
        im.setTopologia('T');
        im.setFecha(Util.fechaSistema('-', 1));
        // Catalogo Saldo Entrada  
        CatalogoSaldoModelo se = SaldoForm.getSaldoEntrada();
        im.setSaldo(se);
        CatalogoModelo cm_po = ParticipanteForm.buscaCatalogoClave(CLAVE_PARTICIPANTE_ORDENANTE);
        im.setParticipanteOrdenante(cm_po);
        CatalogoModelo cm_pb = ParticipanteForm.buscaCatalogoClave(claveBeneficiario);
        im.setParticipanteBeneficiario(cm_pb);
        List<OrdenModelo> lOrden = new ArrayList<OrdenModelo>();
        OrdenModelo o = llenaTerceroTercero(claveBeneficiario, "5000.00");
        lOrden.add(o);
        im.setlOrden(lOrden);
        return im;        
    }


    /**
     * Builds an entry instruction with noPagos orders from llenaTerceroTerceroError; no date or
     * balance is set on it.
     */
    private static InstruccionModelo creaInstruccionError(int noPagos, int claveBeneficiario) {
        InstruccionModelo im = new InstruccionModelo();
        im.setFolioInstruccion(0);
        im.setPrioridad(0);
        im.setEntrada(true);
        im.setTopologia('T');
        CatalogoModelo cm_po = ParticipanteForm.buscaCatalogoClave(CLAVE_PARTICIPANTE_ORDENANTE);
        im.setParticipanteOrdenante(cm_po);
        CatalogoModelo cm_pb = ParticipanteForm.buscaCatalogoClave(claveBeneficiario);
        im.setParticipanteBeneficiario(cm_pb);
        List<OrdenModelo> lOrden = new ArrayList<OrdenModelo>();
        for (int i = 0; i < noPagos; i++) {
            OrdenModelo o = llenaTerceroTerceroError(claveBeneficiario);
            lOrden.add(o);
        }
        im.setlOrden(lOrden);
        return im;
    }
    CuentahabienteDAO cuentahabienteDAO = new CuentahabienteDAO();

    /**
     * Creates one third-party order from the fixed ordering participant to claveBeneficiario. The
     * ordering account holder comes from creaCuentahabienteOrd while the beneficiary comes from
     * creaCuentahabiente. Payment type 1 and order state 1 are set, and IVA is reset to zero over
     * the 1.00 that llenaOrden put in.
     */
    private static OrdenModelo llenaTerceroTercero(int claveBeneficiario, String monto) {
        // Ordenante: 90642
        // Beneficiario: claveBeneficiario
        CuentahabienteModelo ord = CreacionCuentahabienteMock.creaCuentahabienteOrd(CLAVE_PARTICIPANTE_ORDENANTE);

        CuentahabienteModelo ben = CreacionCuentahabienteMock.creaCuentahabiente(claveBeneficiario);
        TerceroTerceroModelo ttm = new TerceroTerceroModelo();
        ttm.setOrdenante(ord);
        ttm.setBeneficiario(ben);
        ttm.setRefCobranza1("");
        OrdenModelo o = llenaOrden(monto, 1);
        o.setP_terceroTercero(ttm);
        o.setHora(new Date());
        SucursalModelo sucursal = SucursalForm.buscaSucursalNumeroClabe(1);
        o.setSucursal(sucursal);
        o.setIva(BigDecimal.ZERO);
        CatalogoModelo eom = EstadoOrdenForm.buscaCatalogoClave(1);
        o.setM_EstadoPago(eom);
        return o;
    }

    /**
     * Payroll order with the roles of llenaTerceroTercero reversed, payment type 12, order state
     * 4, zero IVA and a random folio from 1 to 500 computed as in creaInstruccionNomina.
     */
    private static OrdenModelo llenaNomina(int claveBeneficiario, String monto) {
        // Ordenante: claveBeneficiario
        // Beneficiario: 90642
        CuentahabienteModelo ord = CreacionCuentahabienteMock.creaCuentahabiente(claveBeneficiario);
        CuentahabienteModelo ben = CreacionCuentahabienteMock.creaCuentahabiente(CLAVE_PARTICIPANTE_ORDENANTE);
        NominaModelo ttm = new NominaModelo();
        ttm.setOrdenante(ord);
        ttm.setBeneficiario(ben);
        ttm.setRefCobranza1("");
        OrdenModelo o = llenaOrden(monto, 12);
        o.setP_nomina(ttm);
        o.setHora(new Date());
        SucursalModelo sucursal = SucursalForm.buscaSucursalNumeroClabe(1);
        o.setSucursal(sucursal);
        o.setIva(BigDecimal.ZERO);
        CatalogoModelo eom = EstadoOrdenForm.buscaCatalogoClave(4);
        o.setM_EstadoPago(eom);
        o.setFolioOrden((int) (Math.random() * 500 + 1));
        return o;
    }

    /**
     * Third-party order built on llenaOrdenError; it sets no hour, branch or state and keeps the
     * 1.00 IVA.
     */
    private static OrdenModelo llenaTerceroTerceroError(int claveBeneficiario) {
        // Ordenante: 90642
        // Beneficiario: claveBeneficiario
        CuentahabienteModelo ord = CreacionCuentahabienteMock.creaCuentahabiente(CLAVE_PARTICIPANTE_ORDENANTE);
        CuentahabienteModelo ben = CreacionCuentahabienteMock.creaCuentahabiente(claveBeneficiario);
        TerceroTerceroModelo ttm = new TerceroTerceroModelo();
        ttm.setOrdenante(ord);
        ttm.setBeneficiario(ben);
        ttm.setRefCobranza1("");
        OrdenModelo o = llenaOrdenError();
        o.setP_terceroTercero(ttm);
        return o;
    }

    // Genera tres letras mayusculas aleatorias (A-Z)
    public static String generaDif() {
        Random rnd = new Random();
        String cadena = "";
        for (int i = 0; i < 3; i++) {
            // nextDouble is below 1, so res runs from 1 to 26 and adding 64 maps it onto the codes
            // of A to Z; a draw of 0.5 gives 13 + 1 = 14, then 78, which is N.
            int res = (int) (rnd.nextDouble() * 26 + 1);
            res += 64;
            cadena += (char) res;
        }
        return cadena;
    }

    /**
     * Asks how many payments to send and saves one instruction to participant 842 with that many
     * 1.00 orders through InstruccionForm, without sending it. Cancelling the dialog or entering
     * nothing returns silently; text that is not an integer shows an error and returns.
     */
    public static void enviarOrden() {
        String opc = JOptionPane.showInputDialog("¿Cuantos pagos desea enviar?");
        if (opc == null || opc.length() < 1) {
            return;
        }
        int numero = 0;
        try {
            numero = Integer.parseInt(opc);
        } catch (Exception e) {
            Util.mensaje("El dato es incorrecto.", 1);
            return;
        }
        InstruccionModelo im = creaInstruccion(numero, 842);
        InstruccionForm imf = new InstruccionForm();
        imf.guardaInstruccion(im);
    }

    /**
     * Sends a single 5000.00 order to participant 842 through OrdenCSVForm without saving it
     * first.
     */
    public static void enviaFondeoGem() {
        InstruccionModelo im = creaInstruccionFondeoGem(842);
        OrdenCSVForm form = new OrdenCSVForm();
        form.enviaUnPaquete(im);             
    }

    /**
     * The same instruction instance is first saved and then sent as one package.
     */
    public static void enviarUnaOrden() {
        InstruccionModelo im = creaInstruccion(1, 842);
        InstruccionForm imf = new InstruccionForm();
        imf.guardaInstruccion(im);
        OrdenCSVForm form = new OrdenCSVForm();
        form.enviaUnPaquete(im);        
    }
    
    /**
     * Sends the requested number of separate instructions, each with one 1.00 order, through a new
     * OrdenCSVForm per package; none of them is saved. Invalid input is handled as in enviarOrden,
     * and zero or a negative count sends nothing.
     */
    public static void enviarNPaquetesOrden() {
        String opc = JOptionPane.showInputDialog("¿Cuantos Paquete decea enviar?");
        if (opc == null || opc.length() < 1) {
            return;
        }
        int numero = 0;
        try {
            numero = Integer.parseInt(opc);
        } catch (Exception e) {
            Util.mensaje("El dato es incorrecto.", 1);
            return;
        }
        InstruccionForm imf = new InstruccionForm();
        for (int i = 0; i < numero; i++) {
            InstruccionModelo im = creaInstruccion(1, 842);
            OrdenCSVForm form = new OrdenCSVForm();
            form.enviaUnPaquete(im);            
        }
    }


    /**
     * Reads the "ORDEN ID" value from the table through Util.getIntTabla, loads that payment's
     * instruction from OrdenDAO and passes it to CambioEstadoOrdenWS.cambioEstadoOrdenPorDevolver.
     */
    public void actualizaEstadoOrden(JTable jtbl) {
        // Buscar instruccion
        int ordengeneralid = Util.getIntTabla("ORDEN ID", jtbl);
        InstruccionModelo im = OrdenDAO.getPago(ordengeneralid);
        CambioEstadoOrdenWS ceo = new CambioEstadoOrdenWS();
        ceo.cambioEstadoOrdenPorDevolver(im);
    }


    /**
     * Builds an inter-entity order of 1 from the entity currently loaded in GeneralForm to
     * numeroEntidadBen, with order state 1, the entry balance and the branch with CLABE 1. The
     * concept and identifier share one random suffix made of two Util.generaAleatorio values
     * joined, and the date and hour both hold the current moment.
     */
    public OrdenEntidadModelo creaOrdenEntidad(int numeroEntidadBen) {
        CatalogoModelo entidaActual = EntidadCatalogoForm.buscaCatalogoClave(GeneralForm.getEntidad().getNumero());
        CuentahabienteModelo chBen = CreacionCuentahabienteMock.creaCuentahabienteEntidad(numeroEntidadBen);
        CuentahabienteModelo chOrd = CreacionCuentahabienteMock.creaCuentahabienteEntidad(entidaActual.getClave());
        SucursalModelo sucursal = SucursalForm.buscaSucursalNumeroClabe(1);
        String aleatorio = Util.generaAleatorio() + Util.generaAleatorio();
        OrdenEntidadModelo oe = new OrdenEntidadModelo();
        oe.setConcepto("CONCEPTO DE PRUEBA " + aleatorio);
        oe.setCuentahabienteBeneficiario(chBen);
        oe.setCuentahabienteOrdenante(chOrd);
        oe.setFecha(new java.util.Date());
        oe.setHora(new java.util.Date());
        oe.setIdentificador("IDENTIFICADOR " + aleatorio);
        oe.setMonto(BigDecimal.ONE);
        oe.setSucursal(sucursal);
        CatalogoModelo entidadBen = EntidadCatalogoForm.buscaCatalogoClave(numeroEntidadBen);
        oe.setEntidadOrdenante(entidaActual);
        oe.setEntidadBeneficiario(entidadBen);
        CatalogoModelo estado = EstadoOrdenForm.buscaCatalogoClave(1);
        oe.setEstado(estado);
        oe.setSaldo(SaldoForm.getSaldoEntrada());
        return oe;
    }

    
    /**
     * Lets the user pick a destination entity by description, asks how many orders to create and
     * sends each through OrdenEntidadWS, printing the returned code with
     * GeneralForm.imprimeEstado. The entity list must hold at least one entry, because its first
     * description is the dialog's default.
     */
    public void guardarOrden() {
        List<CatalogoModelo> lentidad = EntidadCatalogoForm.getlEntidad();
        String[] possibleValues = new String[lentidad.size()];
        for (int i = 0; i < lentidad.size(); i++) {
            CatalogoModelo ent = lentidad.get(i);
            possibleValues[i] = ent.getDescripcion();
        }
        String selectedValue = (String) JOptionPane.showInputDialog(null, "Choose one", "Input", JOptionPane.INFORMATION_MESSAGE, null, possibleValues, possibleValues[0]);
        CatalogoModelo entidadSeleccionada = EntidadCatalogoForm.buscaCatalogoDescripcion(selectedValue);
        EntidadModeloNuevo entidadActual = GeneralForm.getEntidad();
        // Picking the entity currently loaded shows a message and stops before any order is built.
        if (entidadSeleccionada.getClave() == entidadActual.getNumero()) {
            Util.mensaje("No se puede enviar saldo a la misma entidad.", 1);
            return;
        }
        int numeroEntidadBen = entidadSeleccionada.getClave();
        String os = JOptionPane.showInputDialog(null, "¿Cuentos Ordenes quiere insertar?");
        int noOrdens = 0;
        // A cancelled or empty count leaves noOrdens at 0, so the loop below sends nothing; a
        // non-numeric count shows a message and returns.
        if (os != null && os.length() > 0) {
            try {
                noOrdens = Integer.parseInt(os);
            } catch (Exception e) {
                Util.mensaje("El valor no es numerico!!", 1);
                noOrdens = 0;
                return;
            }
        }
        for (int i = 0; i < noOrdens; i++) {
            OrdenEntidadModelo o = creaOrdenEntidad(numeroEntidadBen);
            OrdenEntidadWS ws = new OrdenEntidadWS();
            int res = ws.guardaOrden(o, 1);
            GeneralForm.imprimeEstado(res);
        }
    }

    private List<OrdenArchivoModelo> generaOrdenArchivo() {
        List<OrdenArchivoModelo> lOrden = new ArrayList();
        return lOrden;
    }

    /**
     * Loads the outgoing payments of a fixed date and turns each instruction into an OrdenWSModelo
     * with its participants, folio and date. The inner loop sets the same fields for every order,
     * so each model holds the tracking key, payment type and folio of the instruction's last
     * order, with state id 3. Each model is then looked up again by date and both folios, and a
     * counter with the instruction folio is printed between INICIO and TERMINO.
     */
    public void conusltaOrden() {                                                
        List<InstruccionModelo> li = OrdenDAO.getPagosSalida("2018-03-06");
        List<OrdenWSModelo> lows = new ArrayList();
        for (InstruccionModelo i : li) {
            OrdenWSModelo ows = new OrdenWSModelo();
            List<OrdenModelo> lo = i.getlOrden();
            ows.setClaveParticipanteEmisor(i.getParticipanteOrdenante().getClave());
            ows.setClaveParticipanteRecepto(i.getParticipanteBeneficiario().getClave());
            ows.setFolioInstruccion(i.getFolioInstruccion());
            ows.setFecha(i.getFecha());
            for (OrdenModelo o : lo) {
                ows.setClaveRastreo(o.getClaveRastreo());
                ows.setClaveTipoPago(o.getTipoPago().getClave());
                ows.setEstadoId(3);
                ows.setFolioOrden(o.getFolioOrden());
            }
            lows.add(ows);
        }
        System.out.println("INICIO");
        // Local counter for the printout; it hides the static cont and leaves it unchanged.
        int cont = 0;
        for (OrdenWSModelo o : lows) {
            InstruccionModelo instLocal = OrdenDAO.getPagosSalida(o.getFecha(), o.getFolioInstruccion(), o.getFolioOrden());
            System.out.println((cont++) + " Folio Ins: " + instLocal.getFolioInstruccion());
        }
        System.out.println("TERMINO");
    }

    /**
     * Loads the outgoing payments of a fixed date that are in order state 3, sets every order in
     * them to state 16 with the current time of day, and passes the whole list to
     * E_General.enviaPagoNotificacion. The orders are changed in place, so the list sent carries
     * the new state and hour.
     */
    public void enviaNotificacion() throws ParseException {                                        
        E_General eg = new E_General();
        CatalogoModelo epm = EstadoOrdenForm.buscaCatalogoClave(3);
        List<InstruccionModelo> li = OrdenDAO.getPagosSalidaEstado("2018-03-26", epm);
        // epm is reused: after the query it holds state 16, the value written to every order
        // below.
        epm = EstadoOrdenForm.buscaCatalogoClave(16);
        SimpleDateFormat formato = new SimpleDateFormat("HH:mm:ss");
        String fecha = formato.format(new Date());
        // Formatting to HH:mm:ss and parsing back keeps only the time of day; the date part
        // becomes the format's default day and milliseconds are dropped.
        Date x = formato.parse(fecha);        
        for (InstruccionModelo i : li) {
            OrdenWSModelo ows = new OrdenWSModelo();
            List<OrdenModelo> lo = i.getlOrden();            
            for (OrdenModelo o : lo) {
                DevolucionModelo d = new DevolucionModelo();
                o.setM_EstadoPago(epm);
                o.setHora(x);
            }
        }
        eg.enviaPagoNotificacion(li);
    }
    
    
    /**
     * Looks up each incoming model's stored instruction by date, instruction folio and order
     * folio, printing both folios first. Lookups that return null are skipped, so the result keeps
     * input order but may be shorter than the input.
     */
    public List<InstruccionModelo> convierteListaInstruccion(List<OrdenWSModelo> l_owsm) {
        List<InstruccionModelo> l_im = new ArrayList();
        for (OrdenWSModelo o : l_owsm) {
            System.out.println("Fi: " + o.getFolioInstruccion() + " FO: " + o.getFolioOrden());
            InstruccionModelo im = new InstruccionModelo();
            im = OrdenDAO.getPagosSalida(o.getFecha(), o.getFolioInstruccion(), o.getFolioOrden());
            if (im != null) {
                l_im.add(im);
            }
        }
        return l_im;
    }
    
    /**
     * Each run builds one instruction of 20 orders, sends it through enviarUnaOrden(int) and then
     * logs the current hour from Util.getHoraActual.
     */
    public static Runnable enviaOrdenCada1Minuto = new Runnable() {
        @Override
        public void run() {
            enviarUnaOrden(20);
            System.out.println("--- ---- --- --- -- Enviando 100 Ordenes Utomaticas: " + util.Util.getHoraActual());
        }
    };

    public static void enviaOrdenAutomatico() {
    }

    /**
     * Builds an instruction of numero orders of 1.00 to participant 842 and sends it without
     * saving it, unlike the no-argument enviarUnaOrden.
     */
    public static void enviarUnaOrden(int numero) {        
        InstruccionModelo im = creaInstruccion(numero, 842);
        OrdenCSVForm form = new OrdenCSVForm();
        form.enviaUnPaquete(im);        
    }
    
    public static void main(String[] args) {
        enviaOrdenAutomatico();
    }
    
    
}
