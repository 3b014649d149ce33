/*
 * Validates an outgoing payment instruction and its orders, drops the orders that fail, and sends
 * what is left as payment packages. Each validator returns an int status code in which 0 means
 * accepted, and the first failing check decides the code. recibeOrdenEnvia works in this order:
 * branch check for web-service input, server check, instruction checks, then per-order checks
 * through validaListaOrden. It then removes rejected orders, builds CEP URLs and fills catalogs.
 * Fewer than 99 orders go out as one package; larger sets are split first. The instance fields
 * instruccion, sucursal and enviaPantalla are read and changed along the way, and a static list
 * guards the whole send.
 */
package ws.cliente;

import constantes.ParametrosNombre;

import dao.InstruccionDAO;
import dao.OrdenDAO;

import form.ClabeForm;
import form.CuentahabienteForm;
import form.ErrorLogForm;
import form.GeneralCepForm;
import form.GeneralForm;
import form.OrdenCSVForm;
import form.OrdenForm;
import form.SucursalForm;
import form.catalogo.CausaDevolucionForm;
import form.catalogo.EstadoOrdenForm;
import form.catalogo.ParticipanteForm;
import form.catalogo.TipoCuentaForm;
import form.catalogo.TipoPagoForm;
import form.e.E_General;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import modelo.general.CatalogoModelo;
import modelo.general.CuentaModelo;
import modelo.general.CuentahabienteModelo;
import modelo.general.DevolucionModelo;
import modelo.general.EntidadModeloNuevo;
import modelo.general.InstruccionModelo;
import modelo.general.OrdenModelo;
import modelo.general.SucursalModelo;
import modelo.general.TerceroTerceroModelo;
import modelo.ws.entrada.ACUSEORDENWSModelo;
import modelo.ws.entrada.OrdenWSModelo;
import modelo.ws.mensaje.salida.ENVIAPAQUETE;

import util.Util;

import ws.PaqueteWS;

/**
 * The shared helper classes do the lookups and sending; this class holds the validation order and
 * the status codes each step returns.
 */
public class RecibePaqueteEnviarWS {

    /**
     * Its order list is changed in place: the state is set, the branch is assigned, and rejected
     * orders are removed before sending.
     */
    private InstruccionModelo instruccion;
    private SucursalModelo sucursal;
    /**
     * When true, the input came from a screen, so the branch validation and the duplicate
     * tracking-key check are skipped.
     */
    private boolean enviaPantalla;

    /**
     * colocaEstadoParaEnviar runs at once, so instruccion and its order list must be non-null
     * here, or the constructor throws NullPointerException.
     */
    public RecibePaqueteEnviarWS(InstruccionModelo instruccion, SucursalModelo sucursal, boolean enviaPantalla) {
        this.instruccion = instruccion;
        this.sucursal = sucursal;
        this.enviaPantalla = enviaPantalla;
        colocaEstadoParaEnviar();
    }

    /**
     * Leaves every field null or false, so only methods that take their data as parameters can be
     * used on such an instance, such as validaParticipantes, validaSaldo, enviaListaPaquetes and
     * the static validators.
     */
    public RecibePaqueteEnviarWS() {
    }

    /**
     * Looks up the order-state catalog entry with clave 1 once and assigns that same
     * CatalogoModelo object to every order; an empty list changes nothing.
     */
    private void colocaEstadoParaEnviar() {
        List<OrdenModelo> lo = this.instruccion.getlOrden();
        CatalogoModelo cm;
        cm = EstadoOrdenForm.buscaCatalogoClave(1);
        for (int i = 0; i < lo.size(); i++) {
            OrdenModelo o = lo.get(i);
            o.setM_EstadoPago(cm);
        }
    }

    /**
     * Only orders with a valid payment type whose clave equals ParametrosNombre.T_DEVOLUCION are
     * examined, and only after the instruction's participants pass validaParticipantes.
     */
    private void verificaDevoluciones() {
        List<OrdenModelo> lo = this.instruccion.getlOrden();
        for (int i = 0; i < lo.size(); i++) {
            OrdenModelo o = lo.get(i);
            int estadoPeticion = validaTipoPago(o.getTipoPago());
            if (estadoPeticion == 0 && o.getTipoPago().getClave() == ParametrosNombre.T_DEVOLUCION) {
                estadoPeticion = validaParticipantes(this.instruccion);
                if (estadoPeticion == 0) {
                    CatalogoModelo participanteB = ParticipanteForm.buscaCatalogoClave(this.instruccion.getParticipanteBeneficiario().getClave());
                    // Finds the incoming payment with the same tracking key on the instruction
                    // date for the beneficiary participant; when one exists,
                    // E_General.colocaEstadoDevolver updates it together with this order,
                    // otherwise the order is left as it was.
                    InstruccionModelo im = OrdenDAO.getPagosEntrada(this.instruccion.getFecha(), o.getClaveRastreo(), participanteB);
                    if (im == null) {
                        estadoPeticion = 140;
                    } else {
                        E_General.colocaEstadoDevolver(im, o);
                    }
                }
            }
        }
    }

    /**
     * This one static list is shared by every instance. recibeOrdenEnvia passes it to
     * Util.detenHilo on entry and to Util.liberaHilo on each exit, including the RuntimeException
     * path.
     */
    private static final List<Object> lHilo = new ArrayList<Object>();
    /**
     * Limit applied to ordenante and beneficiary names.
     */
    public static final int NO_CARACTERES_NOMBRE = 40;
    /**
     * Limit applied to the concept and also to the optional collection reference refCobranza1.
     */
    public static final int NO_CARACTERES_CONCEPTO = 40;

    public static List<Object> getlHilo() {
        return lHilo;
    }

    //Método para validar informacion de entrada, Envio orden 
    public ACUSEORDENWSModelo recibeOrdenEnvia() {
        // Every return below calls Util.liberaHilo before leaving, and the outer catch does the
        // same for runtime exceptions. Any new exit path must also release the list.
        Util.detenHilo(getlHilo());
        try {

        ACUSEORDENWSModelo acuseOrdenWS = new ACUSEORDENWSModelo();
        //*********************************************************************
        if (!this.enviaPantalla) {
            //mensajes llegaron del ws
            int resultado = GeneralForm.validaSucursal(this.sucursal);
            // A failed branch check returns only the status code; the acuse then carries no
            // per-order results.
            if (resultado != 0) {
                acuseOrdenWS.setEstadoInstruccion(resultado);
                Util.liberaHilo(getlHilo());
                return acuseOrdenWS;
            }
        }
        //*********************************************************************               
        List<OrdenModelo> lo = this.instruccion.getlOrden();
        // Each order first gets the branch object that came with the request; if sucursal is set,
        // it is later replaced by the branch record found in the database.
        for (int i = 0; i < lo.size(); i++) {
            OrdenModelo o = lo.get(i);
            o.setSucursal(this.sucursal);
        }

        // Status 9 is returned before any validation when GeneralWS reports the server as
        // inactive.
        if (!GeneralWS.isActivoServidor()) {
            acuseOrdenWS.setEstadoInstruccion(9);
            Util.liberaHilo(getlHilo());
            return acuseOrdenWS;
        }
        // An instruction-level failure rejects the whole request, and no per-order results are
        // returned.
        int estadoPeticion = validaInstruccion();
        if (estadoPeticion != 0) {
            acuseOrdenWS.setEstadoInstruccion(estadoPeticion);
            Util.liberaHilo(getlHilo());
            return acuseOrdenWS;
        }
        //realiza validaciones de las ordenes
        List<OrdenWSModelo> lo_ws = validaListaOrden();

        OrdenForm ordenForm = new OrdenForm();
        for (OrdenWSModelo ordenWS : lo_ws) {
            boolean quitarOrden = false;
            // Orders that already failed validation are logged and removed. Orders that passed are
            // checked for an already used tracking key on the instruction date, and only when the
            // input came from the web service.
            if (ordenWS.getEstadoId() != 0) {
                ErrorLogForm.insertaError(12, 1, "Ocurri\u00f3 validando orden con cve R: " + ordenWS.getClaveRastreo(), "Estado Petici\u00f3n: " + ordenWS.getEstadoId(), RecibePaqueteEnviarWS.class, "recibeOrdenEnvia()");
                quitarOrden = true;
            } else if (!this.enviaPantalla) {
                estadoPeticion = ordenForm.validaClaveRastreoRepetida(ordenWS.getClaveRastreo(), this.instruccion.getFecha());
                if (estadoPeticion != 0) {
                    ordenWS.setEstadoId(estadoPeticion);
                    ErrorLogForm.insertaError(12, 1, "Ocurri\u00f3 al enviar la orden con cve R: " + ordenWS.getClaveRastreo(), "El pago ya fue enviado anteriormente", RecibePaqueteEnviarWS.class, "recibeOrdenEnvia()");
                    quitarOrden = true;
                }
            }
            // One removed order is enough to set status 51 on the whole acuse, even though the
            // remaining valid orders are still sent.
            if (quitarOrden) {
                acuseOrdenWS.setEstadoInstruccion(51);
                // Removes only the first order whose tracking key matches. For example, a result
                // rejected with 75 has no tracking key set, so it removes the first order whose
                // key is null.
                for (int i = 0; i < this.instruccion.getlOrden().size(); i++) {
                    OrdenModelo orden = this.instruccion.getlOrden().get(i);
                    // Null-safe comparison, so orders without a tracking key can still be matched.
                    if (orden.getClaveRastreo() == null ? ordenWS.getClaveRastreo() == null : orden.getClaveRastreo().equals(ordenWS.getClaveRastreo())) {
                        this.instruccion.getlOrden().remove(i);
                        break;
                    }
                }
            }
        }

        // The acuse lists the results of all orders, both rejected and accepted, not only those
        // that are sent.
        acuseOrdenWS.setlOrden(lo_ws);
        // Counted after the removals; when it is zero nothing is sent, but the acuse with its
        // per-order results is still returned.
        int nOrdenAEnviar = this.instruccion.getlOrden().size();
        if (nOrdenAEnviar == 0) {
            Util.liberaHilo(getlHilo());
        } else {
            //Generar url de los pagos ce enviaran y actualizar los catalogos
            //genera url para cada una de las ordenes
            Object[] aUrlCep = new Object[4 + 1];
            aUrlCep[0] = this.instruccion.getParticipanteBeneficiario().getClave();
            aUrlCep[1] = this.instruccion.getFecha();
            for (OrdenModelo orden : this.instruccion.getlOrden()) {
                try {
                    // Orders without a payment type get no CEP URL. Any exception while building
                    // one is logged, and the loop moves on to the next order.
                    if (orden.getTipoPago() != null) {
                        aUrlCep[2] = orden.getClaveRastreo();
                        // Payment type 1 takes the account from the tercero-a-tercero data and
                        // type 12 from the payroll data.
                        switch (orden.getTipoPago().getClave()) {
                            case 1:
                                aUrlCep[3] = orden.getP_terceroTercero().getBeneficiario().getCuenta().getNumero();
                                break;
                            case 12://para nomina
                                aUrlCep[3] = orden.getP_nomina().getBeneficiario().getCuenta().getNumero();
                                break;
                        }
                        aUrlCep[4] = orden.getMonto();
                        orden.setUrlCep(GeneralCepForm.generalUrlCep(aUrlCep, true));
                    }
                } catch (Exception e) {
                    Logger.getLogger(RecibirPaqueteWS.class.getName()).log(Level.SEVERE, null, e);
                }
            }
            //Agrega Sucursal proveniente de la base de datos
            if (this.sucursal != null) {
                // numeroClabe must be numeric; Integer.parseInt otherwise throws a
                // NumberFormatException, which reaches the outer catch, where the lock is released
                // and the exception is rethrown.
                SucursalModelo sucursalLocal = SucursalForm.buscaSucursalNumeroClabe(Integer.parseInt(this.sucursal.getNumeroClabe()));
                for (OrdenModelo orden : this.instruccion.getlOrden()) {
                    orden.setSucursal(sucursalLocal);
                }
            }
            // Catalog values are filled in after the branch is replaced, so they are complete
            // before the instruction is registered and converted.
            OrdenesWS.llenaCatalogosInstruccion(this.instruccion);

            PaqueteWS pws = new PaqueteWS();
            // With 98 orders the instruction is registered and sent as one package. With 99 or
            // more it is split by OrdenCSVForm.empaqueta, and each piece is registered with type 2
            // before all of them are sent in one message.
            if (nOrdenAEnviar < 99) {
                pws.agregaInstruccionEnviada(2, this.instruccion);
                enviaUnaInstruccion(this.instruccion);
            } else {
                List<InstruccionModelo> lInstruccion = new ArrayList<InstruccionModelo>();
                lInstruccion.add(this.instruccion);
                lInstruccion = OrdenCSVForm.empaqueta(lInstruccion);
                for (InstruccionModelo instruccionModelo : lInstruccion) {
                    pws.agregaInstruccionEnviada(2, instruccionModelo);
                }
                System.out.println("-*-*-*-*-*-*-*-*-*-*-%%%%%-*-* 4 ENVIANDO PAQUETES");
                enviaListaPaquetes(lInstruccion);
                System.out.println("-*-*-*-*-*-*-*-*-*-*-%%%%%-*-* 4.1 ORDENES ENVIADAS");
            }
            Util.liberaHilo(getlHilo());
        }
        return acuseOrdenWS;
        } catch (RuntimeException e) {
            Util.liberaHilo(getlHilo());
            throw e;
        }
    }

    /**
     * Converts each instruction into a PaqueteWS, puts all of them into a single ENVIAPAQUETE
     * carrying the local entity number as text, and sends it once as message type 27.
     */
    public void enviaListaPaquetes(List<InstruccionModelo> lInstruccion) {
        List<modelo.ws.general.PaqueteWS> lotv = new ArrayList<modelo.ws.general.PaqueteWS>();
        System.out.println("-*-*-*-*-*-*-*-*-*-*-%%%%%-*-* 3 CONVIRIENDO INSTRUCCION A ORDETOPOTV ");
        for (InstruccionModelo im : lInstruccion) {
            modelo.ws.general.PaqueteWS otv = OrdenCSVForm.convierteIM_aPaqWs(im);
            lotv.add(otv);
        }

        EntidadModeloNuevo entidad = GeneralForm.getEntidad();
        ENVIAPAQUETE ne = new ENVIAPAQUETE();
        ne.setNumeroEntidad(String.valueOf(entidad.getNumero()));
        ne.setlPaquete(lotv);
        GeneralWS.enviaMensajeWS(27, ne);
    }

    /**
     * Does the same as enviaListaPaquetes for a one-element list: one instruction, one package,
     * one message of type 27.
     */
    public void enviaUnaInstruccion(InstruccionModelo im_enviar) {
        List<InstruccionModelo> lInstruccion = new ArrayList<InstruccionModelo>();
        lInstruccion.add(im_enviar);

        List<modelo.ws.general.PaqueteWS> lotv = new ArrayList<modelo.ws.general.PaqueteWS>();
        System.out.println("-*-*-*-*-*-*-*-*-*-*-%%%%%-*-* 3 CONVIRIENDO INSTRUCCION A ORDETOPOTV ");
        for (InstruccionModelo im : lInstruccion) {
            modelo.ws.general.PaqueteWS otv = OrdenCSVForm.convierteIM_aPaqWs(im);
            lotv.add(otv);
        }
        EntidadModeloNuevo entidad = GeneralForm.getEntidad();
        ENVIAPAQUETE ne = new ENVIAPAQUETE();
        ne.setNumeroEntidad(String.valueOf(entidad.getNumero()));
        ne.setlPaquete(lotv);
        GeneralWS.enviaMensajeWS(27, ne);

    }

    //Comprueba los participantes y retorna el estado si es incorrecta la instruccion
    public int validaParticipantes(InstruccionModelo instruccion) {
        //valida ordenante
        if (instruccion.getParticipanteOrdenante() == null) {
            return 40;
        }
        int cveParticipanteO = instruccion.getParticipanteOrdenante().getClave();
        if (cveParticipanteO == 0) {
            return 40;
        }
        CatalogoModelo po = ParticipanteForm.buscaCatalogoClave(cveParticipanteO);
        if (po == null) {
            return 39;
        }
        // The ordenante is accepted only when its clave equals the clave of the catalog entry
        // looked up with 90642.
        CatalogoModelo reforma = ParticipanteForm.buscaCatalogoClave(90642);
        if (cveParticipanteO != reforma.getClave()) {
            return 106;
        }
        //valida beneficiario  
        if (instruccion.getParticipanteBeneficiario() == null) {
            return 42;
        }
        int cveParticipanteB = instruccion.getParticipanteBeneficiario().getClave();
        if (cveParticipanteB == 0) {
            return 42;
        }
        if (cveParticipanteO == cveParticipanteB) {
            return 117;
        }
        CatalogoModelo pb = ParticipanteForm.buscaCatalogoClave(cveParticipanteB);
        if (pb == null) {
            return 41;
        }

        return 0;
    }

    /**
     * Checks run in a fixed order and stop at the first failure. The order is: input direction
     * (96), date, topology, priority, participants, balance, and finally an empty order list (46).
     */
    public int validaInstruccion() {
        if (this.instruccion.isEntrada()) {
            return 96;
        }
        int estadoPeticion = validaFecha(this.instruccion.getFecha());
        if (estadoPeticion > 0) {
            return estadoPeticion;
        }
        estadoPeticion = validaTopologia(this.instruccion.getTopologia());
        if (estadoPeticion > 0) {
            return estadoPeticion;
        }
        estadoPeticion = validaPrioridad(this.instruccion.getPrioridad());
        if (estadoPeticion != 0) {
            return estadoPeticion;
        }
        estadoPeticion = validaParticipantes(this.instruccion);
        if (estadoPeticion > 0) {
            return estadoPeticion;
        }
        // An empty order list sums to zero here, so with a positive balance this check passes and
        // the 46 below is what gets reported.
        estadoPeticion = validaSaldo(this.instruccion);
        if (estadoPeticion > 0) {
            return estadoPeticion;
        }
        List<OrdenModelo> lo = this.instruccion.getlOrden();
        if (lo == null || lo.size() < 1) {
            return 46;
        }
        return estadoPeticion;
    }

    /**
     * Blank characters give 37; only 'T' or 'V', in upper case, are accepted, and any other
     * character gives 36.
     */
    public int validaTopologia(char topologia) {
        if (Character.isWhitespace(topologia)) {
            return 37;
        }
        if (Character.charCount(topologia) > 1) {
            return 38;
        }
        if (topologia != 'T' && topologia != 'V') {
            return 36;
        }
        return 0;
    }

    /**
     * Values with more than one character give 44 and single-digit values other than 0 and 1 give
     * 43. For example, 12 and -1 both give 44, because the minus sign counts, while 5 gives 43.
     */
    private int validaPrioridad(int prioridad) {
        if (String.valueOf(prioridad).length() > 1) {
            return 44;
        }
        if (prioridad != 0 && prioridad != 1) {
            return 43;
        }
        return 0;
    }

    /**
     * Adds up every non-null order amount and compares the total with the balance that
     * InstruccionDAO calculates for the operation date and the instruction's saldoid. A missing
     * saldo or a saldoid of 0 gives 80.
     */
    public int validaSaldo(InstruccionModelo instruccion) {
        System.out.println("-*-*-*-*-*-*-*-*-*-*-%%%%%-*-* 2.1.1 VALIDANDO SALDO");
        BigDecimal montoOrdenesB = new BigDecimal(BigInteger.ZERO);
        for (OrdenModelo orden : instruccion.getlOrden()) {
            if (orden.getMonto() != null) {
                montoOrdenesB = montoOrdenesB.add(orden.getMonto());
            }
        }
        if (instruccion.getSaldo() != null && instruccion.getSaldo().getSaldoid() != 0) {
            BigDecimal saldoCatSaldo = InstruccionDAO.getCalculaSaldoTipo(GeneralForm.getFechaOperacion(), instruccion.getSaldo().getSaldoid());
            // A total above the balance gives 49, and an equal total passes. For example, orders
            // of 100 and 50.25 against a balance of 150 sum to 150.25, which gives 49.
            if (montoOrdenesB.compareTo(saldoCatSaldo) > 0) {
                return 49;
            }
            int res = saldoCatSaldo.compareTo(montoOrdenesB);
            if (res < 0) {
                return 49;
            }
            System.out.println("-*-*-*-*-*-*-*-*-*-*-%%%%%-*-* 2.1.2 TERMINO VALIDANDO SALDO");
            return 0;
        } else {
            return 80;
        }
    }

    /**
     * Each order is checked in this order: tracking key, amount, IVA, time, payment type,
     * operation date, numeric reference, the type-specific checks, and finally the tracking key
     * length. The first failing code becomes its estadoId, and every order adds exactly one entry
     * to the result list.
     */
    public List<OrdenWSModelo> validaListaOrden() {
        List<OrdenWSModelo> lOrden = new ArrayList<OrdenWSModelo>();
        BigDecimal totalInstruccion = new BigDecimal(BigInteger.ZERO);

        for (OrdenModelo ordenM : this.instruccion.getlOrden()) {
            //crea orden
            OrdenWSModelo ordenWS = new OrdenWSModelo();
            // A null tracking key gives 75, and the result is added without a tracking key.
            int estadoPeticion = ordenM.getClaveRastreo() == null ? 75 : 0;
            if (estadoPeticion != 0) {
                ordenWS.setEstadoId(estadoPeticion);
                lOrden.add(ordenWS);

                continue;
            }
            ordenWS.setClaveRastreo(ordenM.getClaveRastreo());
            estadoPeticion = validaMonto(ordenM.getMonto());
            if (estadoPeticion != 0) {
                ordenWS.setEstadoId(estadoPeticion);
                lOrden.add(ordenWS);
                continue;
            }
            estadoPeticion = validaIVA(ordenM.getIva());
            if (estadoPeticion != 0) {
                ordenWS.setEstadoId(estadoPeticion);
                lOrden.add(ordenWS);

                continue;
            }
            estadoPeticion = validaHora(ordenM.getHora());
            if (estadoPeticion != 0) {
                ordenWS.setEstadoId(estadoPeticion);
                lOrden.add(ordenWS);

                continue;
            }
            // Passing validaTipoPago guarantees a non-null payment type, which the switch below
            // relies on.
            estadoPeticion = validaTipoPago(ordenM.getTipoPago());
            if (estadoPeticion != 0) {
                ordenWS.setEstadoId(estadoPeticion);
                lOrden.add(ordenWS);

                continue;
            }
            // The instruction's date is checked for every order, so a mismatch rejects all of them
            // with the same code.
            estadoPeticion = validaFechaOperacion(this.instruccion.getFecha());
            if (estadoPeticion != 0) {
                ordenWS.setEstadoId(estadoPeticion);
                lOrden.add(ordenWS);

                continue;
            }
            estadoPeticion = validaReferenciaNumerica(ordenM.getReferenciaNumerica());
            if (estadoPeticion != 0) {
                ordenWS.setEstadoId(estadoPeticion);
                lOrden.add(ordenWS);

                continue;
            }
            //valida primero el tipo de pago para después validar los datos 
            //de tercero a tercero
            switch (ordenM.getTipoPago().getClave()) {
                case 0: {
                    //valida devolucion
                    DevolucionModelo d = ordenM.getP_devolucion();
                    estadoPeticion = validaDevolucion(d);
                    if (estadoPeticion != 0) {
                        ordenWS.setEstadoId(estadoPeticion);
                        lOrden.add(ordenWS);
                        continue;
                    }
                    //valida clave rastreo  devolucion 
                    estadoPeticion = validaCalveRastreoDevolucion(d.getClaveRastreo());
                    if (estadoPeticion > 0) {
                        ordenWS.setEstadoId(estadoPeticion);
                        lOrden.add(ordenWS);
                        continue;
                    }
                    //valida que el pago no haya sido devuelto
                    estadoPeticion = validaPagoNoDevuelto(this.instruccion.getFecha(), ordenM.getClaveRastreo());
                    if (estadoPeticion != 0) {
                        ordenWS.setEstadoId(estadoPeticion);
                        lOrden.add(ordenWS);
                        continue;
                    }
                    //validando pago original (se busca en la base de datos)
                    estadoPeticion = validaPagoOriginal(this.instruccion.getFecha(), ordenM, this.instruccion.getParticipanteBeneficiario().getClave());
                    if (estadoPeticion != 0) {
                        ordenWS.setEstadoId(estadoPeticion);
                        lOrden.add(ordenWS);
                        continue;
                    }
                    break;
                }
                case 1: {
                    //valida concepto
                    estadoPeticion = validaConcepto(ordenM.getConcepto());
                    if (estadoPeticion != 0) {
                        ordenWS.setEstadoId(estadoPeticion);
                        lOrden.add(ordenWS);
                        continue;
                    }

                    TerceroTerceroModelo tt = ordenM.getP_terceroTercero();
                    //valida ordenante 
                    estadoPeticion = validaOrdenante(tt.getOrdenante());
                    if (estadoPeticion != 0) {
                        ordenWS.setEstadoId(estadoPeticion);
                        lOrden.add(ordenWS);
                        continue;
                    }
                    //valida beneficiario
                    CuentahabienteModelo cuentahabienteB = tt.getBeneficiario();
                    // validaBeneficiario may already have replaced an invalid RFC with "ND", and
                    // that value is what gets copied onto the stored record below.
                    estadoPeticion = validaBeneficiario(cuentahabienteB);
                    if (estadoPeticion != 0) {
                        ordenWS.setEstadoId(estadoPeticion);
                        lOrden.add(ordenWS);
                        continue;
                    }

                    //extraigo info del cuentahabienteB si existe la cuenta
                    if (cuentahabienteB.getCuenta().getCuentaId() == 0) {
                        CuentahabienteModelo cuentahabiente = new CuentahabienteForm().buscaCuentahabiente(cuentahabienteB.getCuenta().getNumero());
                        if (cuentahabiente != null) {
                            //actualizando rfc para guardarlo correctamente
                            cuentahabiente.setRfc(cuentahabienteB.getRfc().trim());
                            //asignando el tipo de cuenta
                            CatalogoModelo tipoCuenta = TipoCuentaForm.buscaCatalogoClave(cuentahabienteB.getCuenta().getTipoCuenta().getClave());
                            cuentahabiente.getCuenta().setTipoCuenta(tipoCuenta);
                            //asignando el tipo de participante  
                            CatalogoModelo participante = ParticipanteForm.buscaCatalogoClave(cuentahabienteB.getCuenta().getParticipante().getClave());
                            if (participante != null) {
                                cuentahabiente.getCuenta().setParticipante(participante);
                            }
                            tt.setBeneficiario(cuentahabiente);
                        }
                    }
                    //extraigo info del ordenante  si existe la cuenta
                    CuentahabienteModelo cuentahabienteO = tt.getOrdenante();
                    // Same replacement as for the beneficiary. Here validaOrdenante has already
                    // required a valid, non-blank RFC, so the trimmed value copied over is a real
                    // RFC or CURP.
                    if (cuentahabienteO.getCuenta().getCuentaId() == 0) {
                        CuentahabienteModelo cuentahabiente = new CuentahabienteForm().buscaCuentahabiente(cuentahabienteO.getCuenta().getNumero());
                        if (cuentahabiente != null) {
                            //actualizando rfc para guardarlo correctamente
                            cuentahabiente.setRfc(cuentahabienteO.getRfc().trim());
                            //Tipo de cuenta
                            CatalogoModelo tipoCuenta = TipoCuentaForm.buscaCatalogoClave(cuentahabienteO.getCuenta().getTipoCuenta().getClave());
                            cuentahabiente.getCuenta().setTipoCuenta(tipoCuenta);
                            //Tipo de participante  
                            CatalogoModelo participante = ParticipanteForm.buscaCatalogoClave(cuentahabienteO.getCuenta().getParticipante().getClave());
                            if (participante != null) {
                                cuentahabiente.getCuenta().setParticipante(participante);
                            }
                            tt.setOrdenante(cuentahabiente);
                        }
                    }
                    // The collection reference is optional; null or blank values are skipped, and
                    // values over 40 characters give 32.
                    if (tt.getRefCobranza1() != null && tt.getRefCobranza1().trim().length() > 0) {
                        if (!Util.validaMaxCarac(tt.getRefCobranza1(), NO_CARACTERES_CONCEPTO)) {
                            ordenWS.setEstadoId(32);//"Referencia de pago inv\u00E1lida. Excede el n\u00famero de caracteres.";                                    
                            lOrden.add(ordenWS);
                            continue;
                        }
                    }

                    break;
                }
                default:
                    ordenWS.setEstadoId(136);//Tipo pago no implementado
                    lOrden.add(ordenWS);
                    continue;
            }
            // The length check comes last, after the type-specific checks, so a key over 30
            // characters gives 74 only when everything else passed.
            estadoPeticion = validaCalveRastreo(ordenM.getClaveRastreo());
            if (estadoPeticion > 0) {
                ordenWS.setEstadoId(estadoPeticion);
                lOrden.add(ordenWS);
                continue;
            }
            // Only orders that pass every check reach this point, with no estadoId set on their
            // result.
            lOrden.add(ordenWS);
            totalInstruccion = totalInstruccion.add(ordenM.getMonto());
        }
        return lOrden;
    }

    // validaHora
    public int validaHora(Date hora) {
        // Only presence is checked; any non-null time passes.
        if (hora == null) {
            return 87;
        }
        return 0;
    }

    //Validaci\u00f3n de Fecha
    public int validaFecha(String fecha) {

        // Null or empty gives 88, a value that fails strict yyyy-MM-dd parsing gives 90, and any
        // text not exactly equal to the operation date gives 63.
        if (fecha == null || fecha.isEmpty()) {
            return 88;
        }
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            // Non-lenient parsing rejects out-of-range months and days instead of rolling them
            // into the next month.
            formatter.setLenient(false);
            formatter.parse(fecha);
        } catch (ParseException e) {
            return 90;
        }
        String fechaOperacion = GeneralForm.getFechaOperacion();
        //63 cuando la fecha es diferente de la fecha de operacion
        if (!fechaOperacion.equals(fecha)) {
            return 63;
        }
        return 0;
    }

    // validaPagoNoDevuelto
    public int validaPagoNoDevuelto(String fecha, String claveRastreo) {
        //definiendo tipo de pago
        CatalogoModelo cdm = TipoPagoForm.buscaCatalogoClave(0);
        InstruccionModelo intOrg = OrdenDAO.getPagosSalida(fecha, cdm, claveRastreo);
        if (intOrg == null) {
            return 0;
        }
        return 78;
    }

    //validacion de clave de rastreo    
    public static int validaCalveRastreo(String claveRastreo) {
        // The length is not trimmed, so spaces count: null or empty gives 75, and more than 30
        // characters gives 74.
        if (claveRastreo == null || claveRastreo.length() < 1) {
            return 75;
        }
        if (claveRastreo.length() > 30) {
            return 74;
        }
        return 0;
    }

//validacion de clave de claveRastreoDevolucion  
    public int validaCalveRastreoDevolucion(String claveRastreo) {
        // Same bounds as validaCalveRastreo but with devolución codes: empty gives 77, and more
        // than 30 characters gives 76.
        if (claveRastreo == null || claveRastreo.length() < 1) {
            return 77;
        }
        if (claveRastreo.length() > 30) {
            return 76;
        }
        return 0;
    }

    //validacion de devolucion   
    public int validaDevolucion(DevolucionModelo d) {
        // Only the cause of the devolución is checked here; the other devolución fields are
        // checked by the caller.
        int res = validaCausaDevolucion(d.getCausaDevolucion());
        if (res > 0) {
            return res;
        }
        return 0;
    }

    //Validacion de causa de devolucion 
    public int validaCausaDevolucion(CatalogoModelo causaDevolucion) {
        // A missing cause gives 73, and a clave not found in the causes catalog gives 72.
        if (causaDevolucion == null) {
            return 73;
        }
        CatalogoModelo cd = CausaDevolucionForm.buscaCatalogoClave(causaDevolucion.getClave());
        if (cd == null) {
            return 72;
        }
        return 0;
    }

    //validacion de beneficiario    
    public int validaBeneficiario(CuentahabienteModelo ch) {
        // Codes are checked in this order: missing holder (142), name, RFC, account number,
        // account type, then type-specific rules. An RFC of the wrong shape is replaced with "ND"
        // instead of rejecting the order.
        int estadoPeticion = ch == null ? 142 : 0;
        if (estadoPeticion != 0) {
            return estadoPeticion;
        }
        //nombre
        if (ch.getNombre() == null || !validaVacio(ch.getNombre())) {
            return 17;
        }
        if (!Util.validaMaxCarac(ch.getNombre(), NO_CARACTERES_NOMBRE)) {
            return 16;
        }
        //rfc
        if (ch.getRfc() == null) {
            ch.setRfc("ND");
        } else {
            if (!Util.validaMaxCarac(ch.getRfc(), 18)) {
                return 21;
            }

            String rfc = ch.getRfc().trim();

            if (!ch.getRfc().equals("ND")) {
                boolean banderaRfc = false;
                int longitudRFC = rfc.length();
                // Only trimmed lengths 12, 13 and 18 reach a pattern check (company RFC,
                // individual RFC and CURP). Any other length leaves banderaRfc false, so the RFC
                // becomes "ND".
                if (longitudRFC >= 12 && (longitudRFC <= 13 || longitudRFC >= 18)) {
                    if (longitudRFC == 18) {
                        banderaRfc = validarCurp(rfc);
                    } else if (longitudRFC == 12) {
                        banderaRfc = validarRfcMoral(rfc);
                    } else if (longitudRFC == 13) {
                        banderaRfc = validarRfcFisica(rfc);
                    }
                } else {
                    banderaRfc = false;
                }
                if (!banderaRfc) {
                    ch.setRfc("ND");
                }
            }
        }

        //cuenta
        CuentaModelo c = ch.getCuenta();
        // A missing or blank account gives 67, more than 20 characters gives 68, and a value that
        // is not a number gives 69.
        if (c == null || !validaVacio(c.getNumero())) {
            return 67;
        }
        if (!Util.validaMaxCarac(c.getNumero(), 20)) {
            return 68;
        }
        try {
            // Long.valueOf also rejects 20-digit numbers above 9223372036854775807, so such
            // accounts get 69 even though they fit the 20-character limit.
            Long.valueOf(c.getNumero().trim());
        } catch (Exception e) {
            return 69;
        }
        //tipocuenta
        CatalogoModelo tc = ch.getCuenta().getTipoCuenta();
        // Codes here are: missing or 0 gives 20, a clave over two characters gives 19, and a clave
        // not in the catalog gives 18.
        if (tc == null || tc.getClave() == 0) {
            return 20;
        }
        if (!Util.validaMaxCarac(tc.getClave(), 2)) {
            return 19;
        }
        tc = TipoCuentaForm.buscaCatalogoClave(ch.getCuenta().getTipoCuenta().getClave());
        if (tc == null) {
            return 18;
        }
        // Type 3 accounts may have at most 16 characters (134). Type 40 accounts go through the
        // CLABE checks in validaCuentaBeneficiario. Any other type is accepted as it is.
        switch (c.getTipoCuenta().getClave()) {
            case 3:
                if (!Util.validaMaxCarac(c.getNumero(), 16)) {
                    return 134;
                }
                break;
            case 40:
                estadoPeticion = validaCuentaBeneficiario(c);
                break;
            default:
        }
        return estadoPeticion;
    }

    //validacion de ordenante    
    public int validaOrdenante(CuentahabienteModelo ch) {
        // Stricter than validaBeneficiario: the RFC is required (70), an invalid RFC shape is
        // rejected with 118 rather than replaced, and only account type 40 is accepted, with any
        // other type giving 135.
        int estadoPeticion = ch == null ? 141 : 0;
        if (estadoPeticion != 0) {
            return estadoPeticion;
        }
        //nombre
        if (ch.getNombre() == null || !validaVacio(ch.getNombre())) {
            return 11;
        }
        if (!Util.validaMaxCarac(ch.getNombre(), 40)) {
            return 10;
        }
        //rfc
        if (ch.getRfc() == null || !validaVacio(ch.getRfc())) {
            return 70;
        }
        if (!Util.validaMaxCarac(ch.getRfc(), 18)) {
            return 15;
        }

        boolean banderaRfc = false;
        String rfc = ch.getRfc().trim();
        int longitudRFC = rfc.length();
        // Same length dispatch as for the beneficiary: only trimmed lengths 12, 13 and 18 can
        // pass.
        if (longitudRFC >= 12 && (longitudRFC <= 13 || longitudRFC >= 18)) {
            if (longitudRFC == 18) {
                banderaRfc = validarCurp(rfc);
            } else if (longitudRFC == 12) {
                banderaRfc = validarRfcMoral(rfc);
            } else if (longitudRFC == 13) {
                banderaRfc = validarRfcFisica(rfc);
            }
        } else {
            banderaRfc = false;
        }
        if (!banderaRfc) {
            return 118;
        }
        //cuenta
        CuentaModelo c = ch.getCuenta();
        if (c == null || !validaVacio(c.getNumero())) {
            return 64;
        }

        if (!Util.validaMaxCarac(c.getNumero(), 20)) {
            return 65;
        }
        // Numeric check on the trimmed number; a failure gives 66.
        try {
            Long.valueOf(c.getNumero().trim());
        } catch (Exception e) {
            return 66;
        }
        //tipocuenta
        CatalogoModelo tc = c.getTipoCuenta();
        if (tc == null || tc.getClave() == 0) {
            return 14;
        }
        if (!Util.validaMaxCarac(tc.getClave(), 2)) {
            return 13;
        }
        tc = TipoCuentaForm.buscaCatalogoClave(ch.getCuenta().getTipoCuenta().getClave());
        if (tc == null) {
            return 12;
        }
        // After passing the catalog checks (14, 13, 12), type 40 accounts must pass
        // validaCuentaOrdenante, and every other type gives 135.
        switch (c.getTipoCuenta().getClave()) {
            case 40:
                estadoPeticion = validaCuentaOrdenante(c);
                if (estadoPeticion != 0) {
                    return estadoPeticion;
                }
                break;
            default:
                return 135;
        }
        return 0;
    }

    /**
     * Individual RFC: 4 letters, 6 digits and 3 letters or digits, 13 characters in total, matched
     * after upper-casing.
     */
    private boolean validarRfcFisica(String rfc) {
        rfc = rfc.toUpperCase().trim();
        return rfc.toUpperCase().matches("[A-Z]{4}[0-9]{6}[A-Z0-9]{3}");
    }

    /**
     * Company RFC: 3 letters, 6 digits and 3 letters or digits, 12 characters in total.
     */
    private boolean validarRfcMoral(String rfc) {
        rfc = rfc.toUpperCase().trim();
        return rfc.toUpperCase().matches("[A-Z]{3}[0-9]{6}[A-Z0-9]{3}");
    }

    /**
     * CURP: 4 letters, 6 digits, one character from the class [H,M], 5 letters and 2 digits, 18
     * characters in total.
     */
    private boolean validarCurp(String curp) {
        curp = curp.toUpperCase().trim();
        return curp.matches("[A-Z]{4}[0-9]{6}[H,M][A-Z]{5}[0-9]{2}");
    }

    //Validaci\u00f3n de fecha de operacion
    public int validaFechaOperacion(String fechaOperacion) {
        // Unlike validaFecha, there is no format check here: null or empty gives 88, and any
        // difference from the operation date gives 63.
        int estadoPeticion = fechaOperacion == null || fechaOperacion.isEmpty() ? 88 : 0;
        if (estadoPeticion != 0) {
            return estadoPeticion;
        }
        if (!GeneralForm.getFechaOperacion().equals(fechaOperacion)) {
            return 63;
        }
        return estadoPeticion;
    }

    //Validaci\u00f3n de tipo de tipo de pago 
    public static int validaTipoPago(CatalogoModelo tipoPago) {
        // Null gives 139, and a clave not found in the payment-type catalog gives 62.
        int estadoPeticion = 0;
        if (tipoPago == null) {
            estadoPeticion = 139;
        }
        if (estadoPeticion != 0) {
            return estadoPeticion;
        }
        CatalogoModelo tp = TipoPagoForm.buscaCatalogoClave(tipoPago.getClave());
        if (tp == null) {
            return 62;
        }
        return 0;
    }

    //Metodo para validar el Monto 
    public static int validaMonto(BigDecimal montoB) {
        // Null, zero and negative amounts give 47, and amounts above 9999999999999999.99 give 48.
        // compareTo ignores scale, so 0.00 gives 47 while 0.01 passes.
        if (montoB == null) {
            return 47;
        }
        int valor = montoB.compareTo(new BigDecimal(BigInteger.ZERO));
        if (valor < 1) {
            return 47;
        }
        if (montoB.compareTo(new BigDecimal("9999999999999999.99")) == 1) {
            return 48;
        }
        return 0;
    }
//Metodo para validar el iva  
    public static int validaIVA(BigDecimal iva) {
        // IVA is optional; null and any value up to the same upper bound as the amount return 0,
        // and only larger values give 29.
        if (iva == null) {
            return 0;
        }
        if (iva.compareTo(new BigDecimal("9999999999999999.99")) == 1) {
            return 29;
        }
        return 0;
    }

    //Metodo para validar el concepto    
    public static int validaConcepto(String concepto) {
        // Blank concepts give 23, and concepts over 40 characters give 22.
        if (!validaVacio(concepto)) {
            return 23;
        }
        if (!Util.validaMaxCarac(concepto, NO_CARACTERES_CONCEPTO)) {
            return 22;
        }
        return 0;
    }

    //Metodo para validar la referencia numerica    
    public static int validaReferenciaNumerica(int referenciaNumerica) {
        // The int is checked through its decimal text, and more than 7 characters gives 30. For
        // example, 12345678 gives 30, and so does -1234567, because the minus sign makes it 8
        // characters long.
        String referenciaN = String.valueOf(referenciaNumerica);
        int longitudCadena = referenciaN.length();
        if (longitudCadena == 0) {
            return 31;

        }
        try {
            Integer.parseInt(referenciaN.trim());
        } catch (Exception e) {
            return 143;
        }
        int estadoPeticion = 0;
        if (longitudCadena > 7) {
            estadoPeticion = 30;
        }
        return estadoPeticion;
    }

//Metodo para validar vac\u00EDo    
    public static boolean validaVacio(String nombre) {
        // trim removes leading and trailing spaces and control characters, so a string made only
        // of spaces returns false.
        boolean bandera = nombre != null && nombre.trim().length() >= 1;
        return bandera;
    }

    //Metodo para validar cuenta ordenante 
//retorna 0, si no hay error
    public int validaCuentaOrdenante(CuentaModelo cuenta) {
        // The first three CLABE digits must match the ordenante participant. A 5-digit clave such
        // as 90642 becomes "642", and a 4-digit clave drops its first digit. Any mismatch, or an
        // account shorter than three characters, gives 109.
        String numeroCuenta = cuenta.getNumero().trim();
        //nomenclatura CLABE
        //Participante = (000) - (XXX) - Entidad - Plaza - Sucursal - Propietario - Verificador
        try {
            String participante = String.valueOf(this.instruccion.getParticipanteOrdenante().getClave());
            String participanteN = participante;
            if (participante.length() == 5) {
                participanteN = participante.substring(2, 5);
            } else if (participante.length() == 4) {
                participanteN = participante.substring(1, 4);
            }
            if (!numeroCuenta.substring(0, 3).equals(participanteN)) {
                return 109;
            }
        } catch (Exception e) {
            return 109;
        }
        int entidadNumCuenta;
        try {
            // Characters 3 to 5 must be numeric and equal to the local entity number; otherwise
            // the result is 132.
            entidadNumCuenta = Integer.parseInt(numeroCuenta.substring(3, 6));
        } catch (Exception e) {
            return 132;
        }
        EntidadModeloNuevo entidad = GeneralForm.getEntidad();
        if (entidadNumCuenta != entidad.getNumero()) {
            return 132;
        }
        // The branch is derived from the CLABE itself. When no branch is found the result is 138,
        // and when this instance has a sucursal, both numeroClabe values must be equal as integers
        // (137).
        SucursalModelo sucursalEncontrada = OrdenesWS.defineSucursalCLABE(numeroCuenta);
        //ahora valida la sucursal 

        if (sucursalEncontrada == null) {
            return 138;
        }
        if (this.sucursal != null) {
            int sucursalNumCta = Integer.parseInt(sucursalEncontrada.getNumeroClabe());
            int sucursalBase = Integer.parseInt(this.sucursal.getNumeroClabe());
            if (sucursalNumCta != sucursalBase) {
                return 137;
            }
        }
        // The check digit is validated last; a wrong digit gives 130.
        if (!ClabeForm.validaDigitoVerificador(numeroCuenta)) {
            return 130;
        }
        return 0;
    }

    //Metodo para validar cuenta beneficiario
    public int validaCuentaBeneficiario(CuentaModelo cuenta) {
        // Same participant-prefix rule as validaCuentaOrdenante, but using the beneficiary
        // participant and code 110. No entity or branch checks are made for the beneficiary.
        String numeroCuenta = cuenta.getNumero().trim();
        //nomenclatura CLABE=
        //Participante = (000) - (XXX) - Entidad - Plaza - Sucursal - Propietario - Verificador
        try {
            String participante = String.valueOf(this.instruccion.getParticipanteBeneficiario().getClave());
            String participanteN = participante;
            if (participante.length() == 5) {
                participanteN = participante.substring(2, 5);
            } else if (participante.length() == 4) {
                participanteN = participante.substring(1, 4);
            }
            if (!numeroCuenta.substring(0, 3).equals(participanteN)) {
                return 110;
            }
        } catch (Exception e) {
            return 110;
        }

        // The parsed value is not used; only an exception thrown by the substring or the parse can
        // affect the caller.
        Integer.parseInt(numeroCuenta.substring(3, 6));

        // A wrong check digit gives 131.
        if (!ClabeForm.validaDigitoVerificador(numeroCuenta)) {
            return 131;
        }
        return 0;
    }

    //Validacion de participante sucursal
    private int validaSucural(SucursalModelo sucursal) {
        // A missing branch gives 99, a numeroClabe not found in the database gives 98, and an
        // inactive branch gives 144.
        if (sucursal == null) {
            return 99;
        }
        int numeroClabe = Integer.parseInt(sucursal.getNumeroClabe());

        SucursalModelo sucursalEncontrada = SucursalForm.buscaSucursalNumeroClabe(numeroClabe);

        if (sucursalEncontrada == null) {
            return 98;
        }
        if (!sucursalEncontrada.isActiva()) {
            return 144;//"La sucursal tiene el estado de inactiva." 
        }
        return 0;
    }

    //Metodo para validar pago original
    private int validaPagoOriginal(String fecha, OrdenModelo orden, int cvePartBeneficiario) {
        // Looks up the incoming payment with this devolución order's tracking key for the
        // beneficiary participant. When there is no match, or the match has no order list, the
        // result is 140. Otherwise E_General.colocaEstadoDevolver updates the incoming payment
        // together with this order before 0 is returned.
        CatalogoModelo participanteB = ParticipanteForm.buscaCatalogoClave(cvePartBeneficiario);
        //valida clave de rastreo 
        InstruccionModelo im = OrdenDAO.getPagosEntrada(fecha, orden.getClaveRastreo(), participanteB);
        if (im == null || im.getlOrden() == null) {
            return 140;
        }
        E_General.colocaEstadoDevolver(im, orden);
        return 0;
    }
}
