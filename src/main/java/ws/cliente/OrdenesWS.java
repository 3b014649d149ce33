/*
 * Receives a JSON batch of incoming payment packages from a web-service message, turns each
 * package into an instruction with one order, and stores the instructions that are not already
 * recorded. procesa drives the flow. It parses the body with Gson, calls convierteInstruccion for
 * each package, and assigns a branch to each order through defineSucursalInstruccion, which reads
 * branch digits out of account numbers using the static offsets that defineSucursalCLABE loads. It
 * then resolves account holders and the CEP link per payment type, refreshes catalog entries with
 * llenaCatalogosInstruccion, and saves through InstruccionForm. The returned acknowledgement
 * carries a per-order status built by defineRetornoPagosEntrada, while validaOrdenante separately
 * checks a holder and returns a numeric code.
 */
package ws.cliente;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import dao.OrdenDAO;

import form.AdministraTelefonosForm;
import form.CuentahabienteForm;
import form.ErrorLogForm;
import form.GeneralCepForm;
import form.InstruccionForm;
import form.ParametrosForm;
import form.SaldoForm;
import form.SucursalForm;
import form.catalogo.CausaDevolucionForm;
import form.catalogo.EstadoOrdenForm;
import form.catalogo.ParticipanteForm;
import form.catalogo.TipoCuentaForm;
import form.catalogo.TipoPagoForm;
import form.e.E_General;

import inteface.RetornoProcesoInterface;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import jd.JFPrincipal;

import modelo.general.AdministraTelefonosModelo;
import modelo.general.CatalogoModelo;
import modelo.general.CatalogoSaldoModelo;
import modelo.general.CuentaModelo;
import modelo.general.CuentahabienteModelo;
import modelo.general.DevolucionModelo;
import modelo.general.InstruccionModelo;
import modelo.general.NominaModelo;
import modelo.general.OrdenModelo;
import modelo.general.ParametrosModelo;
import modelo.general.ParticipanteTerceroModelo;
import modelo.general.SucursalModelo;
import modelo.general.TerceroTerceroModelo;
import modelo.ws.entrada.ACUSEORDENModelo;
import modelo.ws.entrada.RECIBEPAQUETEWS;
import modelo.ws.general.MENSAJEWS;
import modelo.ws.general.PagoWS;
import modelo.ws.general.PaqueteWS;
import modelo.ws.general.RetornoProceso;
import modelo.ws.mensaje.InstruccionOrdenWS;

import util.Util;

public class OrdenesWS implements RetornoProcesoInterface {

    // Clabe
    private static int inicioClabe;
    private static int finClabe;
    // Debito
    private static int inicioDebito;
    private static int finDebito;
    
    
    /**
     * Builds an instruction from a package using only its first payment. Folios, participant keys,
     * payment type and state arrive as text and are parsed, so a non-numeric value throws
     * NumberFormatException and aborts the whole message in procesa. Every instruction gets
     * priority 0, topology 'V' and the incoming balance catalog, whatever its entrada flag says.
     * The participants, payment type and state are full catalog lookups here. The return cause is
     * a key-only entry that llenaCatalogosInstruccion later replaces.
     */
    public static InstruccionModelo convierteInstruccion(PaqueteWS otv) {

        // Further payments in the list are ignored, and an empty list throws
        // IndexOutOfBoundsException.
        PagoWS ows = otv.getlPagos().get(0);

        OrdenModelo om = new OrdenModelo();
        List<OrdenModelo> lOm = new ArrayList<>();
        InstruccionModelo im = new InstruccionModelo();
        im.setFolioInstruccion(Integer.parseInt(otv.getFolioInstruccion()));
        im.setPrioridad(0);
        im.setTopologia('V');
        im.setEntrada(Boolean.parseBoolean(otv.getEntrada()));

        CatalogoSaldoModelo se = SaldoForm.getSaldoEntrada();
        im.setSaldo(se);

        CatalogoModelo partOrdenante = ParticipanteForm.
                buscaCatalogoClave(Integer.parseInt(otv.
                getClaveParticipanteEmisor()));
        im.setParticipanteOrdenante(partOrdenante);

        CatalogoModelo partBen = ParticipanteForm.
                buscaCatalogoClave(Integer.parseInt(otv.
                getClaveParticipanteReceptor()));
        im.setParticipanteBeneficiario(partBen);

        om.setFolioOrden(Integer.parseInt(ows.getFolioOrden()));
        om.setClaveRastreo(ows.getClaveRastreo());
        om.setMonto(new BigDecimal(ows.getMonto()));

        CatalogoModelo ctp = TipoPagoForm.
                buscaCatalogoClave(Integer.parseInt(ows.getClaveTipoPago()));
        om.setTipoPago(ctp);

        CatalogoModelo estadoME = EstadoOrdenForm
                .buscaCatalogoClave(Integer.parseInt(ows.getEstadoPago()));
        om.setM_EstadoPago(estadoME);

        im.setFecha(otv.getFecha());
        // The time arrives as HH:mm:ss text. A parse failure is logged and the order keeps a null
        // time instead of failing the conversion. Because the pattern has no date part, the parsed
        // Date falls on the epoch day; the real date is kept separately on the instruction.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        Date date = null;
        try {
            date = formatter.parse(otv.getHora());
        } catch (ParseException ex) {
            Logger.getLogger(OrdenesWS.class.getName()).
                    log(Level.SEVERE, null, ex);
        }
        om.setHora(date);

        // The additional-information list is positional, and its layout depends on the payment
        // type key. A type not matched below leaves the order with no type-specific detail,
        // concept, VAT or reference.
        List<String> lia = ows.getInformacionAdicional();
        switch (ctp.getClave()) {
            case 0: {
                // For type 0 the list holds the original tracking key at index 0 and the numeric
                // return cause at index 1.
                String devClaveRastreo = lia.get(0);
                int causaDevolucion = Integer.parseInt(lia.get(1));
                DevolucionModelo dm = new DevolucionModelo();
                dm.setClaveRastreo(devClaveRastreo);
                dm.setCausaDevolucion(convierteCausaDevolucion(causaDevolucion));

                // Finds the earlier payment this return refers to. The lookup uses the same date,
                // participants and amount, the order's own tracking key, and the direction flag
                // inverted. The folios of that instruction and of its first order become the
                // return's reference, which defineSucursalInstruccion later uses to fetch the
                // original accounts.
                InstruccionModelo imo = OrdenDAO
                        .getPagos(im.getFecha(),
                        im.getParticipanteOrdenante().getClave(),
                        im.getParticipanteBeneficiario().getClave(),
                        om.getMonto(), !im.isEntrada(),
                        om.getClaveRastreo());
                dm.setDevFolioInstruccion(imo.getFolioInstruccion());
                dm.setDevFolioOrden(imo.getlOrden().get(0).getFolioOrden());

                om.setP_devolucion(dm);
            }
            break;
             case 1:
             case 12: {
                // Types 1 and 12 share a twelve-entry layout. Indices 0-3 hold the ordering holder
                // (name, account type, account, RFC), 4-7 the beneficiary in the same order, and
                // 8-11 the concept, VAT, numeric reference and collection reference.
                String ordNombre = lia.get(0);
                int ordTipoCuenta = Integer.parseInt(lia.get(1));
                String ordNumeroCuenta = lia.get(2);
                String ordRfc = lia.get(3);

                String benNombre = lia.get(4);
                int benTipoCuenta = Integer.parseInt(lia.get(5));
                String benNumeroCuenta = lia.get(6);
                String benRfc = lia.get(7);

                String concepto = lia.get(8);
                String iva = lia.get(9);
                String refNumerica = lia.get(10);
                String refCobranza = lia.get(11);
                BigDecimal ivaB;
                // VAT text that cannot be parsed, such as "abc", falls back to 0.00 instead of
                // rejecting the order.
                try {
                    ivaB = new BigDecimal(iva);
                } catch (Exception e) {
                    ivaB = new BigDecimal("0.00");
                }

                TerceroTerceroModelo ttm = new TerceroTerceroModelo();
                ttm.setBeneficiario(convierteCuentahabiente(benNombre,
                        benTipoCuenta, benNumeroCuenta, benRfc));
                ttm.setOrdenante(convierteCuentahabiente(ordNombre, ordTipoCuenta,
                        ordNumeroCuenta, ordRfc));
                ttm.setRefCobranza1(refCobranza);

                if (ctp.getClave() == 12) { // la nómina lleva los mismos datos que tercero a tercero
                    // The payroll model takes the holder objects already built into ttm, so both
                    // refer to the same instances. For type 12 the tercero-tercero slot of the
                    // order stays empty, and later steps read the payroll slot instead.
                    NominaModelo nm = new NominaModelo();
                    nm.setOrdenante(ttm.getOrdenante());
                    nm.setBeneficiario(ttm.getBeneficiario());
                    nm.setRefCobranza1(refCobranza);
                    om.setP_nomina(nm);
                } else {
                    om.setP_terceroTercero(ttm);
                }

                om.setConcepto(concepto);
                om.setIva(ivaB);
                // Integer.parseInt limits the numeric reference to the int range, so a reference
                // such as 9999999999 throws.
                om.setReferenciaNumerica(Integer.parseInt(refNumerica));
            }
            break;
            
             case 5: {
                // Type 5 carries only the beneficiary at indices 0-3, followed by the concept, VAT
                // and numeric reference at 4-6.
                String benNombre = lia.get(0);
                int benTipoCuenta = Integer.parseInt(lia.get(1));
                String benNumeroCuenta = lia.get(2);
                String benRfc = lia.get(3);

                String concepto = lia.get(4);
                String iva = lia.get(5);
                String refNumerica = lia.get(6);
                BigDecimal ivaB;
                try {
                    ivaB = new BigDecimal(iva);
                } catch (Exception e) {
                    ivaB = new BigDecimal("0.00");
                }

                ParticipanteTerceroModelo ptm = new ParticipanteTerceroModelo();
                ptm.setBeneficiario(convierteCuentahabiente(benNombre,
                        benTipoCuenta, benNumeroCuenta, benRfc));

                om.setConcepto(concepto);
                om.setIva(ivaB);
                om.setReferenciaNumerica(Integer.parseInt(refNumerica));
                
                om.setP_participanteTercero(ptm);
            }
            break;
        }

        lOm.add(om);
        im.setlOrden(lOm);
        return im;
    }

    /**
     * Wraps the parsed fields into a holder with one account, whose type is looked up in the
     * account-type catalog by key. The account's participant is left unset here. procesa fills it
     * when no registered holder is found, and llenaCatalogosInstruccion sets it again before
     * saving.
     */
    private static CuentahabienteModelo convierteCuentahabiente(String nombre,
            int tipoCuenta, String numeroCuenta, String rfc) {
        CuentahabienteModelo cm = new CuentahabienteModelo();
        cm.setNombre(nombre);

        CuentaModelo cuentaM = new CuentaModelo();
        cuentaM.setNumero(numeroCuenta);
        CatalogoModelo tcf = TipoCuentaForm.buscaCatalogoClave((int) tipoCuenta);
        cuentaM.setTipoCuenta(tcf);

        cm.setCuenta(cuentaM);
        cm.setRfc(rfc);
        return cm;
    }

    /**
     * Creates a catalog entry that carries only the key. The full return-cause entry is looked up
     * in llenaCatalogosInstruccion before saving.
     */
    private static CatalogoModelo convierteCausaDevolucion(int ccd) {
        CatalogoModelo cm = new CatalogoModelo();
        cm.setClave(ccd);
        return cm;
    }

    /**
     * Handles one message end to end and returns the acknowledgement together with its request
     * status. Package conversion runs before the try block, so an exception there propagates to
     * the caller instead of producing status 60. The balance table is reset on every path except
     * the early return for malformed JSON.
     */
    @Override
    public RetornoProceso procesa(MENSAJEWS m) {

        Gson gson = new Gson();
        RetornoProceso retorno = new RetornoProceso();
        // A default object is set so the early return for malformed JSON still carries one.
        retorno.setObj("");

        RECIBEPAQUETEWS objEntrada;
        try {
            objEntrada = gson.fromJson(m.getCuerpo(), RECIBEPAQUETEWS.class);
        } catch (JsonSyntaxException e) {
            // Malformed JSON is answered with status 170, and no package is converted or stored.
            retorno.setEstado(170);
            return retorno;
        }

        ACUSEORDENModelo acuse = new ACUSEORDENModelo();
        // Balances from the message update the screen only while the interface is active.
        if (JFPrincipal.isInterfazActiva()) {
            JFPrincipal.actualizaSaldoEntidad(objEntrada.getSaldos());
        }
        // The abona_pago parameter is read with Boolean.valueOf. Any text other than "true",
        // ignoring case, leaves payments in the state they arrived with.
        ParametrosModelo parametroAbonaPago = ParametrosForm.
                buscaParametroNombre("abona_pago");
        boolean isAbono = Boolean.valueOf(parametroAbonaPago.getValor());

        List<PaqueteWS> lp_mcs = objEntrada.getlPaqueteWS();

        List<InstruccionModelo> lInstruccion = new ArrayList<>();

        for (PaqueteWS p_mcs : lp_mcs) {
            InstruccionModelo ins = OrdenesWS.convierteInstruccion(p_mcs);
            lInstruccion.add(ins);
        }

        try {
            // Branches are assigned before the duplicate check. Orders of duplicate instructions
            // are therefore also looked up, and they can be marked and logged as having no branch.
            defineSucursalInstruccion(lInstruccion);

            List<InstruccionModelo> lGuardar = new ArrayList<>();
            List<InstruccionModelo> lNoGuardar = new ArrayList<>();
            for (InstruccionModelo im : lInstruccion) {
                // An instruction already stored in the same direction is kept out of the save list
                // and logged. It still stays in lInstruccion, so it still appears in the
                // acknowledgement.
                boolean res = InstruccionForm.
                        validaInstruccionExistente(im, im.isEntrada());
                if (res) {
                    lNoGuardar.add(im);
                    ErrorLogForm.insertaError(1, 3,
                            "Se trato de insertar una orden "
                            + "que ya existe.",
                            "Cve R:" + im.getlOrden().get(0).
                            getClaveRastreo(), OrdenesWS.class,
                            ""
                            + "recibeOrden(List<InstruccionModelo> lInstruccion,"
                            + " SaldosModelo saldos, String contrasena)");
                } else {
                    lGuardar.add(im);
                }
            }
            for (InstruccionModelo instruccion : lGuardar) {
                for (OrdenModelo ordenM : instruccion.getlOrden()) {
                    try {
                        // CEP inputs in index order: ordering participant key, date, tracking key,
                        // beneficiary account (filled per type below) and amount.
                        Object[] aDato = new Object[5];

                        aDato[0] = instruccion.getParticipanteOrdenante().getClave();
                        aDato[1] = instruccion.getFecha();
                        aDato[2] = ordenM.getClaveRastreo();
                        aDato[4] = ordenM.getMonto();
                        CuentahabienteForm cuentahabienteForm = new CuentahabienteForm();
                        CuentaModelo cuentaOrdenante;
                        CuentaModelo cuentaBeneficiario;
                        CuentahabienteModelo cuentahabiente;
                        CatalogoModelo participante;
                        CatalogoModelo tCuenta;
                        if (isAbono) {
                            // With abono enabled, every order about to be saved is switched to
                            // state 7 before the type-specific handling.
                            ordenM.setM_EstadoPago(EstadoOrdenForm.buscaCatalogoClave(7));
                        }
                        // For each type, the trimmed account number is used to look up a
                        // registered holder. A match replaces the holder from the message
                        // entirely. Otherwise the message's holder keeps its data and only gets
                        // the participant and account type from the catalogs. Type 0 has no branch
                        // here, so returns keep their state and get no CEP link.
                        switch (ordenM.getTipoPago().getClave()) {
                            case 1:
                                // Verificar y definir Ordenante
                                TerceroTerceroModelo terceroTercero = ordenM.getP_terceroTercero();
                                cuentaOrdenante = terceroTercero.getOrdenante().getCuenta();
                                cuentahabiente = cuentahabienteForm.buscaCuentahabiente(cuentaOrdenante.getNumero().trim());
                                if (cuentahabiente != null) {
                                    terceroTercero.setOrdenante(cuentahabiente);
                                } else {
                                    participante = ParticipanteForm.
                                            buscaCatalogoClave(instruccion.
                                            getParticipanteOrdenante().
                                            getClave());
                                    tCuenta = TipoCuentaForm.
                                            buscaCatalogoClave(cuentaOrdenante.
                                            getTipoCuenta().getClave());
                                    terceroTercero.getOrdenante().getCuenta().setParticipante(participante);
                                    terceroTercero.getOrdenante().getCuenta().setTipoCuenta(tCuenta);
                                }
                                // Definir Beneficiario
                                cuentaBeneficiario = terceroTercero.getBeneficiario().getCuenta();
                                cuentahabiente = cuentahabienteForm.buscaCuentahabiente(cuentaBeneficiario.getNumero().trim());
                                if (cuentahabiente != null) {
                                    terceroTercero.setBeneficiario(cuentahabiente);
                                } else {
                                    participante = ParticipanteForm.
                                            buscaCatalogoClave(instruccion.
                                            getParticipanteBeneficiario().
                                            getClave());
                                    tCuenta = TipoCuentaForm.
                                            buscaCatalogoClave(cuentaBeneficiario.
                                            getTipoCuenta().getClave());

                                    terceroTercero.getBeneficiario().getCuenta().setParticipante(participante);
                                    terceroTercero.getBeneficiario().getCuenta().setTipoCuenta(tCuenta);
                                }
                                aDato[3] = terceroTercero.getBeneficiario().getCuenta().getNumero().trim();
                                // The CEP link is produced only for types 1 and 12. Type 5
                                // resolves its beneficiary but leaves the link unset.
                                ordenM.setUrlCep(GeneralCepForm.generalUrlCep(aDato, false));
                                break;
                                case 5:
                                
                                ParticipanteTerceroModelo pTercero = ordenM.getP_participanteTercero();
                                cuentaBeneficiario = pTercero.getBeneficiario().getCuenta();
                                cuentahabiente = cuentahabienteForm.buscaCuentahabiente(cuentaBeneficiario.getNumero().trim());
                                if (cuentahabiente != null) {
                                    pTercero.setBeneficiario(cuentahabiente);
                                } else {
                                    participante = ParticipanteForm.
                                            buscaCatalogoClave(instruccion.
                                            getParticipanteBeneficiario().
                                            getClave());
                                    tCuenta = TipoCuentaForm.
                                            buscaCatalogoClave(cuentaBeneficiario.
                                            getTipoCuenta().getClave());

                                    pTercero.getBeneficiario().getCuenta().setParticipante(participante);
                                    pTercero.getBeneficiario().getCuenta().setTipoCuenta(tCuenta);
                                }
                                
                                break;
                            case 12:
                                NominaModelo nomina = ordenM.getP_nomina();
                                cuentaOrdenante = nomina.getOrdenante().getCuenta();
                                cuentahabiente = cuentahabienteForm.buscaCuentahabiente(cuentaOrdenante.getNumero().trim());
                                if (cuentahabiente != null) {
                                    nomina.setOrdenante(cuentahabiente);
                                } else {
                                    participante = ParticipanteForm.
                                            buscaCatalogoClave(instruccion.
                                            getParticipanteOrdenante().
                                            getClave());
                                    tCuenta = TipoCuentaForm.
                                            buscaCatalogoClave(cuentaOrdenante.
                                            getTipoCuenta().getClave());
                                    nomina.getOrdenante().getCuenta().setParticipante(participante);
                                    nomina.getOrdenante().getCuenta().setTipoCuenta(tCuenta);
                                }
                                // Definir Beneficiario
                                cuentaBeneficiario = nomina.getBeneficiario().getCuenta();
                                cuentahabiente = cuentahabienteForm.buscaCuentahabiente(cuentaBeneficiario.getNumero().trim());
                                if (cuentahabiente != null) {
                                    nomina.setBeneficiario(cuentahabiente);
                                } else {
                                    participante = ParticipanteForm.
                                            buscaCatalogoClave(instruccion.
                                            getParticipanteBeneficiario().
                                            getClave());
                                    tCuenta = TipoCuentaForm.
                                            buscaCatalogoClave(cuentaBeneficiario.
                                            getTipoCuenta().getClave());
                                    nomina.getBeneficiario().getCuenta().setParticipante(participante);
                                    nomina.getBeneficiario().getCuenta().setTipoCuenta(tCuenta);
                                }
                                aDato[3] = nomina.getBeneficiario().getCuenta().getNumero();
                                ordenM.setUrlCep(GeneralCepForm.generalUrlCep(aDato, false));
                                break;
                        }
                    } catch (Exception e) {
                        ErrorLogForm.insertaError(12, 2,
                                "Ocurrió validando orden con cve R: " + ordenM.getClaveRastreo(),
                                e.getMessage(),
                                OrdenesWS.class,
                                "ACUSEORDENModelo recibeOrden(List<InstruccionModelo> lInstruccion, SaldosModelo saldos, String contrasena)");
                    }
                }

            }
            // This runs after holder resolution. For types 1, 5 and 12 it therefore overwrites the
            // participants just set on the accounts, using the instruction's participant entries.
            for (InstruccionModelo im : lGuardar) {
                llenaCatalogosInstruccion(im);
            }

            if (!lGuardar.isEmpty()) {
                InstruccionForm instruccionForm = new InstruccionForm();
                // If the save returns false, the whole request is marked with status 60, which
                // also skips building the per-order acknowledgement.
                boolean res = instruccionForm.guardaInstruccion(lGuardar);
                if (!res) {
                    acuse.setEstadoPeticion(60);
                }
            }
        } catch (Exception e) {
            acuse.setEstadoPeticion(60);
            ErrorLogForm.insertaError(1, 3,
                    "Ocurrió al tratar de procesar la recepcion de una Instruccion.",
                    e.getMessage(), OrdenesWS.class,
                    "recibeOrden(List<InstruccionModelo> lInstruccion,"
                    + "SaldosModelo saldos, String contrasena)");
            Logger.getLogger(OrdenesWS.class.getName()).
                    log(Level.SEVERE, null, e);
        }
        // Per-order results are built only when the request did not fail. With status 60 the
        // acknowledgement keeps no order list.
        if (acuse.getEstadoPeticion() != 60) {
            defineRetornoPagosEntrada(acuse, lInstruccion);
        }
        JFPrincipal.reiniciaTablaSaldosEntidad();
        retorno.setEstado(acuse.getEstadoPeticion());
        retorno.setObj(acuse);
        return retorno;
    }

    /**
     * Assigns a branch to every order by choosing which account identifies the local customer. For
     * types 1 and 12 that is the beneficiary when incoming and the ordering holder when outgoing;
     * type 5 uses the beneficiary only when incoming. Returns look up the original payment
     * instead. When no branch is found, the order is set to state 15 and logged. The result,
     * possibly null, is stored on the order either way.
     */
    public static void defineSucursalInstruccion(
            List<InstruccionModelo> lInstruccion) {
        SucursalModelo sucursal = null;
        for (InstruccionModelo i : lInstruccion) {
            for (OrdenModelo orden : i.getlOrden()) {
                // Reset per order so that a branch found for one order cannot carry over to the
                // next.
                sucursal = null;
                switch (orden.getTipoPago().getClave()) {
                    case 0:

                        // For a return, the original payment is fetched from the opposite
                        // direction using the stored folios. An incoming return uses the original
                        // outgoing payment's ordering account; an outgoing return uses the
                        // original incoming payment's beneficiary. Either account is read as a
                        // CLABE.
                        DevolucionModelo dev = orden.getP_devolucion();
                        InstruccionModelo iOrg;
                        if (i.isEntrada()) {
                            iOrg = OrdenDAO.getPagosSalida(i.getFecha(),
                                    dev.getDevFolioInstruccion(),
                                    dev.getDevFolioOrden());
                        } else {
                            iOrg = OrdenDAO.getPagosEntrada(i.getFecha(),
                                    dev.getDevFolioInstruccion(),
                                    dev.getDevFolioOrden(),
                                    i.getParticipanteBeneficiario());
                        }

                        // If no original payment is found, the branch stays null and the order
                        // takes the not-found path below. The original is read through its
                        // tercero-tercero slot only.
                        if (iOrg != null) {
                            OrdenModelo oOrg = iOrg.getlOrden().get(0);
                            TerceroTerceroModelo ttOrg = oOrg.
                                    getP_terceroTercero();
                            CuentahabienteModelo ordenanteOrig;
                            if (i.isEntrada()) {
                                ordenanteOrig = ttOrg.getOrdenante();
                            } else {
                                ordenanteOrig = ttOrg.getBeneficiario();
                            }
                            String cuentaOrg = ordenanteOrig.getCuenta()
                                    .getNumero();
                            sucursal = defineSucursalCLABE(cuentaOrg);
                        }
                        
                        break;
                    case 1:
                        TerceroTerceroModelo tt = orden.getP_terceroTercero();
                        CuentahabienteModelo chTT;
                        if (i.isEntrada()) {
                            chTT = tt.getBeneficiario();
                        } else {
                            chTT = tt.getOrdenante();
                        }
                        String cuenta = chTT.getCuenta().getNumero();
                        int tipoCuenta = chTT.getCuenta().getTipoCuenta().getClave();
                        // Only account types 3, 10 and 40 produce a branch. Any other type leaves
                        // it null.
                        switch (tipoCuenta) {
                            case 3: //Folio Tarjeta Debito
                                E_General eg = new E_General();
                                sucursal = eg.defineSucursalDebito(cuenta);
                                break;
                            case 10: // No. Teléfono
                                AdministraTelefonosForm atf = new AdministraTelefonosForm();
                                AdministraTelefonosModelo telefono = atf.buscaTelefonoCuenta(cuenta);
                                sucursal = telefono.getSucursal();

                                break;
                            case 40: // CLABE
                                sucursal = defineSucursalCLABE(cuenta);
                                break;
                        }
                        break;
                    case 5:
                        ParticipanteTerceroModelo pt = orden.getP_participanteTercero();
                        // An outgoing type 5 payment has no local holder to check, so chPT stays
                        // null and the order leaves with no branch.
                        CuentahabienteModelo chPT = null;
                        if (i.isEntrada()) {
                            chPT = pt.getBeneficiario();
                        }
                        if (chPT == null) {
                            break;
                        }
                        String cuentaPT = chPT.getCuenta().getNumero();
                        int tipoCuentaPT = chPT.getCuenta().getTipoCuenta().getClave();

                        switch (tipoCuentaPT) {
                            case 3: //Folio Tarjeta Debito
                                E_General eg = new E_General();
                                sucursal = eg.defineSucursalDebito(cuentaPT);
                                break;
                            case 10: // No. Teléfono
                                AdministraTelefonosForm atf = new AdministraTelefonosForm();
                                AdministraTelefonosModelo telefono = atf.buscaTelefonoCuenta(cuentaPT);
                                sucursal = telefono.getSucursal();

                                break;
                            case 40: // CLABE
                                sucursal = defineSucursalCLABE(cuentaPT);
                                break;
                        }
                        break;
                    case 12:
                        NominaModelo n = orden.getP_nomina();
                        CuentahabienteModelo chn;
                        if (i.isEntrada()) {
                            chn = n.getBeneficiario();
                        } else {
                            chn = n.getOrdenante();
                        }
                        String cuentan = chn.getCuenta().getNumero();
                        int tipoCuentan = chn.getCuenta().getTipoCuenta().getClave();
                        switch (tipoCuentan) {
                            case 3: //Folio Tarjeta Debito
                                E_General eg = new E_General();
                                sucursal = eg.defineSucursalDebito(cuentan);
                                break;
                            case 10: // No. Teléfono
                                AdministraTelefonosForm atf = new AdministraTelefonosForm();
                                AdministraTelefonosModelo telefono = atf.buscaTelefonoCuenta(cuentan);
                                sucursal = telefono.getSucursal();

                                break;
                            case 40: // CLABE
                                sucursal = defineSucursalCLABE(cuentan);
                                break;
                        }
                        break;
                }
                // The log cites the first order's tracking key. That is this order, because each
                // instruction built by convierteInstruccion holds exactly one.
                if (sucursal == null) {
                    CatalogoModelo epd = (CatalogoModelo) EstadoOrdenForm
                            .buscaCatalogoClave(15);
                    orden.setM_EstadoPago(epd);
                    ErrorLogForm.insertaError(1, 3,
                            "No se pudo definir la sucursa del pago con clave "
                            + "de rastreo.", "Cve R:" + i.getlOrden().get(0).
                            getClaveRastreo(),
                            OrdenesWS.class,
                            ""
                            + "defineSucursalInstruccion"
                            + "(List<InstruccionModelo> lInstruccion)");
                }
                orden.setSucursal(sucursal);
            }
        }
    }

    public static SucursalModelo defineSucursal(String tipoPago, Object datos[]) {

        return null;
    }

  

    /**
     * Reads the four offsets from named parameters through toString and Integer.parseInt. A
     * non-numeric value throws NumberFormatException, which procesa reports as status 60.
     */
    private static void cargaIndicesCLABE() {
        inicioClabe = Integer.parseInt(ParametrosForm.
                buscaParametroNombre("clabe_sucursal_inicio").getValor().toString());
        finClabe = Integer.parseInt(ParametrosForm.
                buscaParametroNombre("clabe_sucursal_fin").getValor().toString());
        inicioDebito = Integer.parseInt(ParametrosForm.
                buscaParametroNombre("debito_sucursal_inicio").getValor().toString());
        finDebito = Integer.parseInt(ParametrosForm.
                buscaParametroNombre("debito_sucursal_fin").getValor().toString());
    }

    /**
     * Cuts the branch digits out of the account using the configured offsets and looks up the
     * branch by that number. The offsets are loaded on first use, detected by inicioClabe still
     * being 0. For example, with offsets 3 and 6, "012345678901234567" gives "345", parsed to 345;
     * leading zeros are dropped, so "012" becomes 12. An account shorter than the end offset
     * throws StringIndexOutOfBoundsException.
     */
    public static SucursalModelo defineSucursalCLABE(String clabe) {
        if (inicioClabe == 00) {
            cargaIndicesCLABE();
        }
        String noClabe = clabe.substring(inicioClabe, finClabe);
        int numeroClabe = Integer.parseInt(noClabe);
        SucursalModelo sucursal = SucursalForm.buscaSucursalNumeroClabe(numeroClabe);
        return sucursal;
    }
    
    /**
     * Prints the name of the branch found for a fixed 18-digit account. If the lookup yields null,
     * this throws NullPointerException.
     */
    public static void main(String [] args){
        SucursalModelo suc = defineSucursalCLABE("012345678901234567");
        System.out.println(suc.getNombre());
    }

    /**
     * Replaces the key-only catalog references of an instruction and its orders with full entries
     * looked up by key: participants, order state, payment type, return cause and account types.
     * It also sets the participants onto the holders' accounts. It then decides the balance:
     * incoming instructions use the incoming balance, outgoing ones reload their own balance by
     * id.
     */
    public static void llenaCatalogosInstruccion(InstruccionModelo im) {
        CatalogoModelo participanteO = ParticipanteForm.
                buscaCatalogoClave(im.getParticipanteOrdenante().getClave());
        CatalogoModelo participanteB = ParticipanteForm.
                buscaCatalogoClave(im.getParticipanteBeneficiario().getClave());
        im.setParticipanteOrdenante(participanteO);
        im.setParticipanteBeneficiario(participanteB);

        CatalogoSaldoModelo saldo;

        if (im.isEntrada()) // Entrada
        {
            saldo = SaldoForm.getSaldoEntrada();
        } else // Salida
        {
            saldo = SaldoForm.buscaSaldoId(im.getSaldo().getSaldoid());
        }

        for (OrdenModelo orden : im.getlOrden()) {

            CatalogoModelo estado = EstadoOrdenForm.buscaCatalogoClave(orden.
                    getM_EstadoPago().getClave());
            CatalogoModelo tipoPago = TipoPagoForm.buscaCatalogoClave(orden.
                    getTipoPago().getClave());

            // Each order is given id 0 before it is saved.
            orden.setOrdenId(0);
            orden.setM_EstadoPago(estado);
            orden.setTipoPago(tipoPago);
            // saldo is shared across the loop. Once any order of an incoming instruction has state
            // 15, the instruction keeps balance 3 even if later orders do not.
            if (im.isEntrada() && estado.getClave() == 15) {
                CatalogoSaldoModelo saldoDev = SaldoForm.buscaSaldoId(3);
                saldo = saldoDev;
            }

            CatalogoModelo tcf, tcb, ptcb;
            switch (tipoPago.getClave()) {

                case 0:
                    DevolucionModelo devolucion = orden.getP_devolucion();
                    devolucion.setCausaDevolucion(CausaDevolucionForm.
                            buscaCatalogoClave(
                            devolucion.getCausaDevolucion().getClave()));
                    orden.setP_devolucion(devolucion);
                    break;
                case 1:
                    TerceroTerceroModelo tt = orden.getP_terceroTercero();
                    CuentahabienteModelo ordenante = tt.getOrdenante();
                    CuentahabienteModelo beneficiario = tt.getBeneficiario();
                    tcf = TipoCuentaForm.buscaCatalogoClave(ordenante.getCuenta().getTipoCuenta().getClave());
                    ordenante.getCuenta().setTipoCuenta(tcf);
                    ordenante.getCuenta().setParticipante(participanteO);
                    beneficiario.getCuenta().setParticipante(participanteB);
                    tcb = TipoCuentaForm.buscaCatalogoClave(beneficiario.
                            getCuenta().getTipoCuenta().getClave());
                    beneficiario.getCuenta().setTipoCuenta(tcb);
                    tt.setOrdenante(ordenante);
                    tt.setBeneficiario(beneficiario);
                    orden.setP_terceroTercero(tt);
                    break;
                    case 5:
                    ParticipanteTerceroModelo pt = orden.getP_participanteTercero();
                    CuentahabienteModelo pbeneficiario = pt.getBeneficiario();
                    pbeneficiario.getCuenta().setParticipante(participanteB);
                    ptcb = TipoCuentaForm.buscaCatalogoClave(pbeneficiario.
                            getCuenta().getTipoCuenta().getClave());
                    pbeneficiario.getCuenta().setTipoCuenta(ptcb);
                    pt.setBeneficiario(pbeneficiario);
                    orden.setP_participanteTercero(pt);
                    break;
                    
                case 12:
                    NominaModelo n = orden.getP_nomina();
                    CuentahabienteModelo ordenanten = n.getOrdenante();
                    CuentahabienteModelo beneficiarion = n.getBeneficiario();
                    tcf = TipoCuentaForm.buscaCatalogoClave(ordenanten.getCuenta().getTipoCuenta().getClave());
                    ordenanten.getCuenta().setTipoCuenta(tcf);
                    ordenanten.getCuenta().setParticipante(participanteO);
                    beneficiarion.getCuenta().setParticipante(participanteB);
                    tcb = TipoCuentaForm.buscaCatalogoClave(beneficiarion.
                            getCuenta().getTipoCuenta().getClave());
                    beneficiarion.getCuenta().setTipoCuenta(tcb);
                    n.setOrdenante(ordenanten);
                    n.setBeneficiario(beneficiarion);
                    orden.setP_nomina(n);
                    break;
            }
        }
        im.setSaldo(saldo);
    }

    /**
     * Builds one acknowledgement entry per received instruction, duplicates included, from its
     * first order. Each entry holds the participants, type, folios, CEP link and an order status:
     * 71 when no branch was assigned, otherwise 0. If any entry is nonzero, the request status
     * becomes 51; otherwise the acknowledgement keeps the status it already had.
     */
    private static void defineRetornoPagosEntrada(ACUSEORDENModelo aom,
            List<InstruccionModelo> lInstruccion) {

        List<InstruccionOrdenWS> lOrdenWS = new ArrayList<>();

        int cont = 0;
        for (InstruccionModelo inst : lInstruccion) {
            InstruccionOrdenWS o_ws = new InstruccionOrdenWS();

            int cpe = inst.getParticipanteOrdenante().getClave();
            int cpb = inst.getParticipanteBeneficiario().getClave();

            OrdenModelo ordenM = inst.getlOrden().get(0);

            int estadoOrden = ordenM.getSucursal() == null ? 71 : 0;

            o_ws.setClaveParticipanteEmisor(String.valueOf(cpe));
            o_ws.setClaveParticipanteReceptor(String.valueOf(cpb));
            o_ws.setUrlCep(ordenM.getUrlCep());
            o_ws.setClaveTipoPago(String.valueOf(ordenM.getTipoPago().
                    getClave()));
            o_ws.setEstadoPeticionOrden(String.valueOf(estadoOrden));
            o_ws.setFolioOrden(String.valueOf(ordenM.getFolioOrden()));
            o_ws.setFolioInstruccion(String.valueOf(inst.getFolioInstruccion()));

            if (estadoOrden > 0) {
                cont++;
            }

            lOrdenWS.add(o_ws);
        }
        // For example, three instructions where only the second has no branch give entry statuses
        // 0, 71 and 0, so cont is 1 and the request status becomes 51.
        if (cont > 0) {
            aom.setEstadoPeticion(51);
        }
        aom.setlOrden(lOrdenWS);
    }

    /**
     * Checks a holder in a fixed order and returns the code of the first failing check, or 0 when
     * all pass. The codes are: null holder 108, blank trimmed name 11, RFC failing
     * Util.validaMaxCarac with limit 18 gives 15, malformed RFC 118, non-numeric account 66, and
     * account failing the 20-character limit 65.
     */
    public static int validaOrdenante(CuentahabienteModelo ch) {
        int estadoPeticion = ch == null ? 108 : 0;

        if (estadoPeticion != 0) {
            return estadoPeticion;
        }

        if (ch.getNombre().trim().equals("")) {
            return 11;
        }

        if (!Util.validaMaxCarac(ch.getRfc(), 18)) {
            return 15;
        }
        boolean banderaRfc = false;
        String rfc = ch.getRfc().trim();
        int longitudRFC = rfc.length();

        // The trimmed RFC must have 12, 13 or 18 characters. Lengths 14 to 17 fail at once, and
        // longer ones match no pattern. Each allowed length has its own uppercase pattern. For
        // example, length 13 needs four letters, six digits and three letters or digits, so
        // "ABCD800101XY1" passes.
        if (longitudRFC < 12 || (longitudRFC > 13 && longitudRFC < 18)) {
            banderaRfc = false;
        } else {
            if (longitudRFC == 18) {// PERSONA FISICA
                banderaRfc = rfc
                        .matches("[A-Z]{4}[0-9]{6}[H,M][A-Z]{5}[0-9]{2}");
            } else if (longitudRFC == 12) {// PERSONA Moral
                banderaRfc = rfc.matches("[A-Z]{3}[0-9]{6}[A-Z0-9]{3}");
            } else if (longitudRFC == 13) {// PERSONA FISICA
                banderaRfc = rfc.matches("[A-Z]{4}[0-9]{6}[A-Z0-9]{3}");
            }
        }

        if (!banderaRfc) {
            return 118;
        }
        CuentaModelo c = ch.getCuenta();
        try {
            // Long.valueOf only tests that the trimmed account is numeric and fits in a long.
            // Twenty nines exceed 9223372036854775807, so that account returns 66 before the
            // length check is reached.
            Long.valueOf(c.getNumero().trim());
        } catch (NumberFormatException e) {
            return 66;
        }
        if (!Util.validaMaxCarac(c.getNumero(), 20)) {
            return 65;
        }
        return 0;
    }

    
}
