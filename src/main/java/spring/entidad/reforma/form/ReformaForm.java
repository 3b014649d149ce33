/*
 * Registers and updates payments in branch databases through ReformaDAO, one stored-function call
 * per method in most cases. Most methods build a fresh ReformaDAO on the connection data held in
 * dcbd. They return false or propagate when a SQLException occurs. insertaPago is the main path:
 * it serializes each qualifying order, rebinds dcbd to that order's branch, inserts the payment
 * with insetaPagoEntrada and updates the order state. It then records bank movements on the lazily
 * loaded matrix connection and hands the updated instructions to enviaNotificacion. Because dcbd
 * is replaced per order, every later call on the instance uses whichever branch connection was set
 * last.
 */
package spring.entidad.reforma.form;

import constantes.ParametrosNombre;

import dao.OrdenDAO;

import form.ErrorLogForm;
import form.GeneralForm;
import form.OrdenForm;
import form.SucursalForm;
import form.catalogo.EstadoOrdenForm;
import form.e.E_General;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Array;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import jd.JFPrincipal;

import modelo.general.CatalogoModelo;
import modelo.general.CuentahabienteModelo;
import modelo.general.DatosConexionBD;
import modelo.general.DevolucionModelo;
import modelo.general.InstruccionModelo;
import modelo.general.NominaModelo;
import modelo.general.OrdenModelo;
import modelo.general.ParticipanteTerceroModelo;
import modelo.general.SucursalModelo;
import modelo.general.SucursalOrdenModelo;
import modelo.general.TerceroTerceroModelo;
import modelo.ws.mensaje.InstruccionOrdenWS;

import spring.entidad.reforma.dao.ReformaDAO;
import spring.interfaces.IGeneralForm;

import util.Seguridad;
import util.Util;

public class ReformaForm implements IGeneralForm {

    /**
     * Branch connection data used by most DAO calls; set by datosConexionBD, including once per
     * inserted order inside insertaPago.
     */
    private DatosConexionBD dcbd;
    /**
     * Matrix connection data, filled at most once by cargaDatosConexionMatriz; once non-null it is
     * never reloaded, even if the load query returned no rows or failed.
     */
    private DatosConexionBD dcMatriz;

    @Override
    public void datosConexionBD(DatosConexionBD dcbd) {
        this.dcbd = dcbd;
    }

    /**
     * Reports true when the validation call returns without a SQLException and false otherwise;
     * res itself is never changed.
     */
    @Override
    public boolean validaConexionBDSucursal() {
        boolean res = true;
        try {
            ReformaDAO dao = new ReformaDAO(this.dcbd);
            dao.spei_sps_valida_conexion();
            return res;
        } catch (SQLException ex) {
            return false;
        }
    }

    @Override
    public String entidadEjecucion() {
        return "Modulo REFORMA";
    }

    /**
     * Forwards the tracking key and both folios together with the fixed values 3 and "00"; a
     * failure is logged and reported as false.
     */
    @Override
    public boolean insertsFolioPORLIQUIDAR(String claveRastreo, int folioOrden, int folioInstruccion) {
        try {
            ReformaDAO dao = new ReformaDAO(this.dcbd);
            dao.spei_spu_pago_folio(claveRastreo, 3, "00", folioOrden, folioInstruccion);
            return true;
        } catch (SQLException ex) {
            Logger.getLogger(ReformaForm.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
    }

    /**
     * Unlike the cancel and return variants, the state code comes from the caller and is sent
     * unchanged with "00".
     */
    @Override
    public boolean insertaEstadoLIQUIDADO(int folio, int estado) {
        try {
            ReformaDAO dao = new ReformaDAO(this.dcbd);
            dao.spei_spi_estado_folio_orden(folio, estado, "00");

            return true;
        } catch (SQLException ex) {
            Logger.getLogger(ReformaForm.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
    }

    /**
     * Only folioOrden reaches the DAO, with the fixed code 6 and "00"; failures return false
     * without logging.
     */
    @Override
    public boolean insertaEstadoCANCELADO(int folioInstruccion, int folioOrden, String fecha) {
        try {
            ReformaDAO dao = new ReformaDAO(this.dcbd);
            dao.spei_spi_estado_folio_orden(folioOrden, 6, "00");

            return true;
        } catch (SQLException ex) {
            return false;
        }
    }

    /**
     * Sends the caller's state code with the flag true; the overload taking a date sends false and
     * also checks the returned rows.
     */
    @Override
    public boolean insertaEstadoDEVUELTO(String claveRastreo, int folio, int estado) {
        try {
            ReformaDAO dao = new ReformaDAO(this.dcbd);
            dao.spei_spi_estado_pago(claveRastreo, estado, "00", true);

            return true;
        } catch (SQLException ex) {
            return false;
        }
    }

    /**
     * Same update as insertaEstadoLIQUIDADO but with the fixed code 14.
     */
    @Override
    public boolean insertaEstadoDEVUELTO(int folio) {
        try {
            ReformaDAO dao = new ReformaDAO(this.dcbd);
            dao.spei_spi_estado_folio_orden(folio, 14, "00");

            return true;
        } catch (SQLException ex) {
            return false;
        }
    }

    /**
     * The code argument is passed already wrapped in single quotes, and the trailing 1 is fixed.
     * The raw ResultSet is returned for the caller to read; insertaPago treats null as "skip this
     * order".
     */
    @Override
    public ResultSet insetaPagoEntrada(String lGenral, String lDatosPagos) throws SQLException {
        ReformaDAO dao = new ReformaDAO(this.dcbd);
        ResultSet rs = dao.spei_spi_pagos(lGenral, lDatosPagos, "'00'", 1);
        return rs;
    }

    /**
     * Loads the matrix connection from the given connection only when dcMatriz is still null. With
     * several rows the last row wins. The stored password goes through Seguridad.encripta before
     * being kept. On SQLException the error is logged and the partly filled object stays cached.
     */
    private void cargaDatosConexionMatriz(DatosConexionBD dcbd) {
        if (this.dcMatriz == null) {
            this.dcMatriz = new DatosConexionBD();
            ReformaDAO dao = new ReformaDAO(dcbd);
            try {
                ResultSet rs = dao.spei_datos_conexion_bd_matriz();
                while (rs.next()) {

                    String contrasena = rs.getString("contrasena");
                    contrasena = Seguridad.encripta(contrasena);
                    this.dcMatriz.setContrasena(contrasena);

                    this.dcMatriz.setIpHost(rs.getString("ip"));
                    this.dcMatriz.setNombreBD(rs.getString("nombrebd"));
                    this.dcMatriz.setPuerto(rs.getInt("puerto"));
                    this.dcMatriz.setUsuario(rs.getString("usuario"));
                }
            } catch (SQLException ex) {
                Logger.getLogger(ReformaForm.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Uses the branch whose CLABE number is 1 only to read the matrix connection data the first
     * time; the movement function itself runs on dcMatriz with the given date.
     */
    @Override
    public boolean insertaMovimientosBancos(String fecha) {
        SucursalModelo sucDol = SucursalForm.buscaSucursalNumeroClabe(1);

        DatosConexionBD dc_bd = sucDol.getDatosConexionBD();
        // The return value is ignored; the call is made for its side effect of filling dcMatriz.
        getDcMatriz(dc_bd);
        ReformaDAO dao = new ReformaDAO(this.dcMatriz);
        try {
            dao.spei_spi_movi_bancos_uf(fecha);
            return true;
        } catch (SQLException ex) {
            Logger.getLogger(ReformaForm.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
    }

    /**
     * Three outcomes. A null ResultSet gives [-1, -1]. A first row gives [no_entrada, no_salida],
     * for example [12, 30]. An empty ResultSet returns null, so callers must handle both the
     * sentinel list and null.
     */
    @Override
    public List<Integer> noPagosESSucursal(String fecha) throws SQLException {
        List<Integer> lo = new ArrayList<Integer>();
        ReformaDAO dao = new ReformaDAO(this.dcbd);
        ResultSet rs = dao.spei_sps_numero_pago(fecha);
        if (rs == null) {
            lo.add(-1);
            lo.add(-1);
            return lo;
        }
        if (rs.next()) {
            lo.add(rs.getInt("no_entrada"));
            lo.add(rs.getInt("no_salida"));
            return lo;
        } else {
            return null;
        }
    }

    /**
     * Reads every row and keeps the first column of the last one; returns 0 when no row comes
     * back.
     */
    @Override
    public int defineSucursalDebito(String numeroDebito) throws SQLException {
        ReformaDAO dao = new ReformaDAO(this.dcbd);
        ResultSet rs = dao.spei_sps_sucursa_numero_debito(numeroDebito);
        int numeroSucursal = 0;
        while (rs.next()) {
            numeroSucursal = rs.getInt(1);
        }

        return numeroSucursal;
    }

    /**
     * Ensures the matrix data is loaded before returning the cached instance; the argument is only
     * used on the first load.
     */
    private DatosConexionBD getDcMatriz(DatosConexionBD dcbd) {
        cargaDatosConexionMatriz(dcbd);
        return this.dcMatriz;
    }

    @Override
    public boolean ejecutaProceso() {
        return true;
    }

    /**
     * Collects the first column of every row, in the order the function returns them; an empty
     * result gives an empty list.
     */
    @Override
    public List<String> getPagosNoLiquidadosMS(String fecha) throws SQLException {
        List<String> lcvr = new ArrayList<String>();
        ReformaDAO dao = new ReformaDAO(dcbd);
        ResultSet rs = dao.getPagosNoLiquidados(fecha);
        while (rs.next()) {
            lcvr.add(rs.getString(1));
        }

        return lcvr;
    }

    /**
     * Serializes all rows with Util.creaObjetoPSB and sends them in one call. The returned arrays
     * are read row by row, but the method's result is built from the input.
     */
    @Override
    public Object[] sincronizaEstadoPago(List<Object[]> lDato) throws SQLException {
        ReformaDAO dao = new ReformaDAO(dcbd);
        String obc = Util.creaObjetoPSB(lDato);
        List<Object> lOrdenSincronizada = new ArrayList<Object>();
        try {
            ResultSet rs = dao.sincronizaEstadoPago(obc);
            while (rs.next()) {
                Array array = rs.getArray(1);
                Object[] array1 = (Object[]) array.getArray();
            }
            // The result holds aDato[0] of every input row in input order. It is filled only after
            // the whole ResultSet was read, so any exception before this point yields an empty
            // array.
            for (Object[] aDato : lDato) {
                lOrdenSincronizada.add(aDato[0]);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return lOrdenSincronizada.toArray();
    }

    /**
     * Processes only the first order of each instruction, and only when its state is 4 or 14 and
     * its tracking key passes the duplicate check.
     */
    @Override
    public List<Object> insertaPago(List<InstruccionModelo> lInstruccion) throws SQLException {
        // Paired with liberaHilo in the finally block, so the thread is released and the progress
        // display stopped even when processing throws or the list is empty.
        Util.detenHilo(E_General.getlHilo());
        try {
        if (lInstruccion != null && !lInstruccion.isEmpty()) {
            List<InstruccionModelo> lInstruccionNotificacion = new ArrayList<>();

            for (InstruccionModelo instruccion : lInstruccion) {
                /*Cada orden de cada instrucción*/
                OrdenModelo orden = instruccion.getlOrden().get(0);
                // Orders without a branch cannot be routed to a database, so they are skipped
                // without any state change.
                if (orden.getSucursal() == null) {
                    continue;
                }
                List<Object> lGenerales = new ArrayList<Object>();
                List<Object> lInfoAdd = new ArrayList<Object>();
                int estadoClave = orden.getM_EstadoPago().getClave();
                try {
                    if (estadoClave == 4
                            || estadoClave == 14) {
                        /*No permitir clave rastreo duplicados*/
                        boolean res = E_General.validaClaveRastreoEnvio(orden.getClaveRastreo());
                        // When the check returns false the key is added to E_General's list before
                        // the insert is tried, so it stays recorded even if the insert then fails
                        // or returns nothing.
                        if (!res) {
                            /*Al ser un dato que se envia a la sucursal se debe guardar la clave de rastreo*/
                            E_General.getlCveRastreo().add(orden.getClaveRastreo());

                            /*Información general*/
                            lGenerales.add(0, orden.getTipoPago().getClave());
                            // lGenerales is positional (indices 0 to 14) and Util.creaObjetoPS
                            // serializes it in that order, so inserting or removing an entry
                            // shifts every later field the stored function reads.
                            lGenerales.add(1, instruccion.getPrioridad());
                            lGenerales.add(2, orden.getConcepto());
                            lGenerales.add(3, orden.getMonto());
                            // A missing IVA is sent as zero rather than null; commission at index
                            // 11 gets the same treatment.
                            BigDecimal ivaB = orden.getIva();
                            if (ivaB == null) {
                                ivaB = new BigDecimal(BigInteger.ZERO);
                            }
                            lGenerales.add(4, ivaB);
                            lGenerales.add(5, orden.getClaveRastreo());
                            lGenerales.add(6, instruccion.getTopologia());
                            lGenerales.add(7, orden.getFolioOrden());
                            // Index 8 is always an empty string and index 12 always -1, keeping
                            // the positions fixed.
                            lGenerales.add(8, "");
                            /*1 es entrada y 2 es salida*/
                            int entradaI = 2;
                            if (instruccion.isEntrada()) {
                                entradaI = 1;
                            }
                            lGenerales.add(9, entradaI);
                            lGenerales.add(10, instruccion.getFolioInstruccion());
                            BigDecimal comisionB = orden.getComision();
                            if (comisionB == null) {
                                comisionB = new BigDecimal(BigInteger.ZERO);
                            }
                            lGenerales.add(11, comisionB);
                            lGenerales.add(12, -1);
                            lGenerales.add(13, instruccion.getFecha());
                            lGenerales.add(14, orden.getUrlCep());

                            // lInfoAdd starts with three entries: indices 0 and 1 set to 0, then
                            // the numeric reference. Type 0 only overwrites index 0 with the
                            // return-cause key. Types 1 and 12 append up to index 10 (11 entries),
                            // type 5 up to index 6 (7 entries), and any other type sends just the
                            // three.
                            lInfoAdd.add(0, 0);
                            lInfoAdd.add(1, 0);
                            lInfoAdd.add(2, orden.getReferenciaNumerica());

                            switch (orden.getTipoPago().getClave()) {
                                case 0:
                                    DevolucionModelo dev = orden.getP_devolucion();
                                    lInfoAdd.set(0, dev.getCausaDevolucion().getClave());
                                    break;
                                case 1:
                                    TerceroTerceroModelo tt = orden.getP_terceroTercero();
                                    lInfoAdd.add(3, tt.getRefCobranza1());
                                    CuentahabienteModelo ord = tt.getOrdenante();
                                    lInfoAdd.add(4, ord.getNombre());
                                    String rfc = ord.getRfc();
                                    // A missing RFC is sent as "ND"; the payroll case below does
                                    // the same.
                                    if (rfc == null) {
                                        rfc = "ND";
                                    }
                                    lInfoAdd.add(5, rfc);
                                    lInfoAdd.add(6, ord.getCuenta().getTipoCuenta().getClave());
                                    lInfoAdd.add(7, ord.getCuenta().getNumero());
                                    lInfoAdd.add(8, instruccion.getParticipanteOrdenante().getClave());
                                    CuentahabienteModelo ben = tt.getBeneficiario();
                                    lInfoAdd.add(9, ben.getCuenta().getTipoCuenta().getClave());
                                    lInfoAdd.add(10, ben.getCuenta().getNumero());
                                    break;
                                case 5:
                                    ParticipanteTerceroModelo pt = orden.getP_participanteTercero();
                                    lInfoAdd.add(3, pt.getRefCobranza());
                                    lInfoAdd.add(4, instruccion.getParticipanteOrdenante().getClave());
                                    CuentahabienteModelo benPT = pt.getBeneficiario();
                                    lInfoAdd.add(5, benPT.getCuenta().getTipoCuenta().getClave());
                                    lInfoAdd.add(6, benPT.getCuenta().getNumero());
                                    break;
                                case 12: //Nomina
                                    NominaModelo n = orden.getP_nomina();
                                    lInfoAdd.add(3, n.getRefCobranza1());
                                    CuentahabienteModelo ordn = n.getOrdenante();
                                    lInfoAdd.add(4, ordn.getNombre());
                                    String rfcn = ordn.getRfc();
                                    if (rfcn == null) {
                                        rfcn = "ND";
                                    }
                                    lInfoAdd.add(5, rfcn);
                                    lInfoAdd.add(6, ordn.getCuenta().getTipoCuenta().getClave());
                                    lInfoAdd.add(7, ordn.getCuenta().getNumero());
                                    lInfoAdd.add(8, instruccion.getParticipanteOrdenante().getClave());
                                    CuentahabienteModelo benn = n.getBeneficiario();
                                    lInfoAdd.add(9, benn.getCuenta().getTipoCuenta().getClave());
                                    lInfoAdd.add(10, benn.getCuenta().getNumero());
                                    break;
                                default:
                                    break;
                            }
                            String generalS = Util.creaObjetoPS(lGenerales);
                            String datosPagoS = Util.creaObjetoPS(lInfoAdd);
                            // Rebinds this.dcbd to the order's branch so that insetaPagoEntrada
                            // writes there; the binding persists after this method returns.
                            DatosConexionBD datoConexion = orden.getSucursal().getDatosConexionBD();
                            datosConexionBD(datoConexion);
                            JFPrincipal.imprimeProgreso("Registrando pago en " + orden.getSucursal().getNombre() + " Cve Rastreo: " + orden.getClaveRastreo());
                            try {
                                /*Inserta el pago nuevo en la sucursal*/
                                ResultSet rs = insetaPagoEntrada(generalS, datosPagoS);
                                // A null result skips the order without a state update, although
                                // its tracking key was already recorded above.
                                if (rs == null) {
                                    continue;
                                }
                                while (rs.next()) {

                                    // The first column of each row is an SQL array read as at
                                    // least three values: order folio, instruction folio and
                                    // return cause, each parsed through toString.
                                    Array array = rs.getArray(1);
                                    Object[] lRes = (Object[]) array.getArray();
                                    int folioOrden = Integer.parseInt(lRes[0].toString());
                                    int folioInstruccion = Integer.parseInt(lRes[1].toString());
                                    int claveCausaDev = Integer.parseInt(lRes[2].toString());

                                    // The state defaults to 7, becomes 16 when the payment type
                                    // equals T_DEVOLUCION, and is overridden to 15 when all three
                                    // returned values are non-zero. For example [120, 45, 3] gives
                                    // 15 and calls colocaEstadoDevolver, while [0, 0, 0] on a
                                    // non-return payment keeps 7.
                                    int estadoPago = 7;
                                    if (orden.getTipoPago().getClave() == ParametrosNombre.T_DEVOLUCION) {
                                        estadoPago = 16;
                                    }
                                    //Si la función regresa folios y causa de devolución, el pago se marca para devolver
                                    if (folioOrden != 0 && folioInstruccion != 0 && claveCausaDev != 0) {
                                        estadoPago = 15;
                                        E_General.colocaEstadoDevolver(instruccion, orden);
                                    }
                                    // Only a successful update replaces the in-memory state and
                                    // queues the instruction. enviaNotificacion later keeps just
                                    // states 7 and 16, so orders set to 15 are queued but produce
                                    // no notification.
                                    boolean bandera = OrdenForm.actualizaEstadoOrdenEntrada(instruccion.getFolioInstruccion(), orden.getFolioOrden(), instruccion.getParticipanteOrdenante(), estadoPago, instruccion.getFecha());
                                    if (bandera) {
                                        CatalogoModelo epm = EstadoOrdenForm.buscaCatalogoClave(estadoPago);
                                        orden.setM_EstadoPago(epm);
                                        lInstruccionNotificacion.add(instruccion);
                                    }
                                }
                            } catch (SQLException ex) {
                                // SQL errors affect only this order; they are logged and the loop
                                // moves on.
                                ErrorLogForm.insertaError(1, 3, "Ocurrió un error al tratar de Insertar un pago en la Sucursal " + orden.getSucursal().getNombre(), ex.getMessage(), E_General.class, "enviaOrdenEntradaSucursal(InstruccionModelo im)");
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any other exception for this instruction is logged with its tracking key,
                    // and processing continues with the next instruction. This covers, for
                    // example, a NullPointerException from a missing nested model.
                    ErrorLogForm.insertaError(12, 2, "Ocurrió validando los datos de una orden " + orden.getClaveRastreo(), e.getMessage(), ReformaForm.class, "enviaOrdenEntradaSucursal(InstruccionModelo im)");
                }
            }
            // Inside the outer non-empty check this always holds. Bank movements and notifications
            // therefore run once per call even if no order was inserted; with an empty
            // notification list enviaNotificacion just returns false.
            if (!lInstruccion.isEmpty()) {
                insertaMovimientosBancos(GeneralForm.getFechaOperacion());
                enviaNotificacion(lInstruccionNotificacion);
            }
        }
        } finally {
            Util.liberaHilo(E_General.getlHilo());
            JFPrincipal.detenProceso();
        }
        return null;
    }

    /**
     * Builds one 20-value row per instruction whose first order is in state 7 or 16 and sends all
     * rows in a single call. It returns false when no row qualified or the call fails, and
     * otherwise the outcome from Util.resultadoCRUD.
     */
    @Override
    public boolean enviaNotificacion(List<InstruccionModelo> l_im) {
        List<Object[]> lDatos = new ArrayList<Object[]>();
        for (InstruccionModelo instruccion : l_im) {
            OrdenModelo orden = instruccion.getlOrden().get(0);
            int ESTADO_CLAVE = orden.getM_EstadoPago().getClave();
            if (ESTADO_CLAVE != 7 && ESTADO_CLAVE != 16) {
                continue;
            } else {
                int folio_ord = orden.getFolioOrden();
                String cuenta_ordte = null; /*Cuenta ordenante*/
                String nombre_ordte = null; /*Nombre ordenante*/
                String cuenta_ben = null; /*Cuenta beneficiario*/
                String nombre_ben = null; /*Nombre beneficiario*/
                String tipo_cuenta = null; /*Descripción tipo cuenta*/
                String banco_receptor = null; /*Banco beneficiario*/
                BigDecimal importe = new BigDecimal(BigInteger.ZERO);
                String concepto = null; /*Concepto de pago*/
                BigDecimal comision = new BigDecimal(BigInteger.ZERO);
                BigDecimal iva = new BigDecimal(BigInteger.ZERO);
                BigDecimal importe_total = new BigDecimal(BigInteger.ZERO);/*Importe + comisión*/
                // The application date is taken from Util when the row is built, whereas the
                // operation date below comes from the instruction.
                String fecha_app = Util.getFechaActual_yyyymmdd();
                String fecha_op = null; /*Fecha de operación*/
                Date hora_op = null; /*Hora de operación*/
                String claverastreo = orden.getClaveRastreo().trim();
                boolean entrada = instruccion.isEntrada();
                int estado = ESTADO_CLAVE;
                String motivo_dev = null;
                String url_cep = null;
                // State 7 takes the parties from the order itself; state 16 first looks up the
                // original payment being returned and takes the parties from that payment.
                if (ESTADO_CLAVE == 7) {
                    switch (orden.getTipoPago().getClave()) {
                        case 1:
                            TerceroTerceroModelo tt = orden.getP_terceroTercero();
                            // Orders missing either party are reported on the console and left out
                            // of the notification batch.
                            if (tt.getOrdenante() == null || tt.getBeneficiario() == null) {
                                System.out.println("No se mandará notificación del pago con folio instrucción " + instruccion.getFolioInstruccion() + " folio orden " + orden.getFolioOrden() + " porque falta el ordenante o beneficiario del pago.");
                                continue;
                            }
                            CuentahabienteModelo ordenante = tt.getOrdenante();
                            cuenta_ordte = ordenante.getCuenta().getNumero().trim();
                            nombre_ordte = ordenante.getNombre().trim();

                            CuentahabienteModelo beneficiario = tt.getBeneficiario();
                            cuenta_ben = beneficiario.getCuenta().getNumero().trim();
                            nombre_ben = beneficiario.getNombre().trim();

                            // Incoming payments describe the beneficiary's account type, outgoing
                            // ones the ordering party's.
                            if (instruccion.isEntrada()) {
                                tipo_cuenta = beneficiario.getCuenta().getTipoCuenta().getDescripcion().trim();
                            } else {
                                tipo_cuenta = ordenante.getCuenta().getTipoCuenta().getDescripcion().trim();
                            }
                            break;
                        // Here the ordering party is the participant, so only its description is
                        // kept; the ordering account stays null, and for outgoing payments the
                        // account type stays null too.
                        case 5:
                            ParticipanteTerceroModelo pt = orden.getP_participanteTercero();
                            if (instruccion.getParticipanteOrdenante() == null || pt.getBeneficiario() == null) {
                                System.out.println("No se mandará notificación del pago con folio instrucción " + instruccion.getFolioInstruccion() + " folio orden " + orden.getFolioOrden() + " porque falta el ordenante o beneficiario del pago.");
                                continue;
                            }
                            nombre_ordte = instruccion.getParticipanteOrdenante().getDescripcion().trim();
                            beneficiario = pt.getBeneficiario();
                            cuenta_ben = beneficiario.getCuenta().getNumero().trim();
                            nombre_ben = beneficiario.getNombre().trim();

                            if (instruccion.isEntrada()) {
                                tipo_cuenta = beneficiario.getCuenta().getTipoCuenta().getDescripcion().trim();
                            }
                            break;
                        case 12:
                            NominaModelo n = orden.getP_nomina();
                            if (n.getOrdenante() == null || n.getBeneficiario() == null) {
                                System.out.println("No se mandará notificación del pago con folio instrucción " + instruccion.getFolioInstruccion() + " folio orden " + orden.getFolioOrden() + " porque falta el ordenante o beneficiario del pago.");
                                continue;
                            }
                            ordenante = n.getOrdenante();
                            cuenta_ordte = ordenante.getCuenta().getNumero().trim();
                            nombre_ordte = ordenante.getNombre().trim();

                            beneficiario = n.getBeneficiario();
                            cuenta_ben = beneficiario.getCuenta().getNumero().trim();
                            nombre_ben = beneficiario.getNombre().trim();

                            if (instruccion.isEntrada()) {
                                tipo_cuenta = beneficiario.getCuenta().getTipoCuenta().getDescripcion().trim();
                            } else {
                                tipo_cuenta = ordenante.getCuenta().getTipoCuenta().getDescripcion().trim();
                            }
                            break;
                        // Payment types other than 1, 5 and 12 produce no notification.
                        default:
                            continue;
                    }
                } else {
                    // A state-16 order without return data cannot be linked to its original
                    // payment, so it is skipped.
                    if (orden.getP_devolucion() == null) {
                        continue;
                    }
                    DevolucionModelo dev = orden.getP_devolucion();
                    motivo_dev = dev.getCausaDevolucion().getDescripcion().trim();
                    /*Buscamos la instruccion original*/
                    InstruccionModelo insOrig = null;
                    // An incoming return is matched against outgoing payments by the original
                    // folios stored in the return. An outgoing return is matched against incoming
                    // payments by tracking key and beneficiary participant.
                    if (instruccion.isEntrada()) {
                        insOrig = OrdenDAO.getPagosSalida(instruccion.getFecha(), dev.getDevFolioInstruccion(), dev.getDevFolioOrden());
                    } else {
                        insOrig = OrdenDAO.getPagosEntrada(instruccion.getFecha(), orden.getClaveRastreo(), instruccion.getParticipanteBeneficiario());
                    }
                    // The lookup result is used directly; only an empty order list on it is
                    // treated as "original not found".
                    if (insOrig.getlOrden() == null) {
                        System.out.println("No se mandará notificación del pago con clave rastreo " + orden.getClaveRastreo() + " porque no se encontró la instrucción original" + " de la devolución.");
                        continue;
                    }

                    // From here on, instruccion and orden are the original payment. Bank, amounts,
                    // concept, date and time therefore describe the original, while folio_ord,
                    // claverastreo, entrada and estado were captured from the return before the
                    // swap.
                    instruccion = insOrig;
                    OrdenModelo orOrig = insOrig.getlOrden().get(0);
                    orden = orOrig;
                    switch (orOrig.getTipoPago().getClave()) {
                        case 1:
                            TerceroTerceroModelo tt = orOrig.getP_terceroTercero();
                            if (tt.getOrdenante() == null || tt.getBeneficiario() == null) {
                                System.out.println("No se mandará notificación del pago con clave rastreo " + orden.getClaveRastreo() + " porque falta el ordenante o beneficiario del pago.");
                                continue;
                            }
                            CuentahabienteModelo ordenante = tt.getOrdenante();
                            CuentahabienteModelo beneficiario = tt.getBeneficiario();
                            cuenta_ordte = ordenante.getCuenta().getNumero().trim();
                            nombre_ordte = ordenante.getNombre().trim();

                            cuenta_ben = beneficiario.getCuenta().getNumero().trim();
                            nombre_ben = beneficiario.getNombre().trim();
                            // The account type follows the original payment's direction, not the
                            // return's.
                            if (insOrig.isEntrada()) {
                                tipo_cuenta = beneficiario.getCuenta().getTipoCuenta().getDescripcion().trim();
                            } else {
                                tipo_cuenta = ordenante.getCuenta().getTipoCuenta().getDescripcion().trim();
                            }
                            break;
                        case 5:
                            ParticipanteTerceroModelo pt = orOrig.getP_participanteTercero();
                            if (insOrig.getParticipanteOrdenante() == null || pt.getBeneficiario() == null) {
                                System.out.println("No se mandará notificación del pago con clave rastreo " + orden.getClaveRastreo() + " porque falta el ordenante o beneficiario del pago.");
                                continue;
                            }
                            CatalogoModelo participante = insOrig.getParticipanteOrdenante();
                            beneficiario = pt.getBeneficiario();

                            nombre_ordte = participante.getDescripcion().trim();
                            nombre_ben = beneficiario.getNombre().trim();

                            cuenta_ben = beneficiario.getCuenta().getNumero().trim();
                            if (insOrig.isEntrada()) {
                                tipo_cuenta = beneficiario.getCuenta().getTipoCuenta().getDescripcion().trim();
                            }
                            break;
                        case 12:
                            NominaModelo n = orOrig.getP_nomina();
                            if (n.getOrdenante() == null || n.getBeneficiario() == null) {
                                System.out.println("No se mandará notificación del pago con clave rastreo " + orden.getClaveRastreo() + " porque falta el ordenante o beneficiario del pago.");
                                continue;
                            }
                            ordenante = n.getOrdenante();
                            cuenta_ordte = ordenante.getCuenta().getNumero().trim();
                            nombre_ordte = ordenante.getNombre().trim();

                            beneficiario = n.getBeneficiario();
                            cuenta_ben = beneficiario.getCuenta().getNumero().trim();
                            nombre_ben = beneficiario.getNombre().trim();

                            if (insOrig.isEntrada()) {
                                tipo_cuenta = beneficiario.getCuenta().getTipoCuenta().getDescripcion().trim();
                            } else {
                                tipo_cuenta = ordenante.getCuenta().getTipoCuenta().getDescripcion().trim();
                            }
                            break;
                        default:
                            continue;
                    }//switch parametro original
                }//Dev
                //Inicializa datos comunes para ambos casos
                banco_receptor = instruccion.getParticipanteBeneficiario().getDescripcion().trim();
                if (orden.getMonto() != null) {
                    importe = orden.getMonto();
                }

                if (orden.getConcepto() != null) {
                    concepto = orden.getConcepto().trim();
                }
                if (orden.getComision() != null) {
                    comision = orden.getComision();
                }
                if (orden.getIva() != null) {
                    iva = orden.getIva();
                }

                // The total adds only the commission; IVA is reported separately. For example
                // amount 1000.00 and commission 5.00 give 1005.00, with IVA 0.80 kept in its own
                // slot.
                importe_total = importe.add(comision);
                fecha_op = instruccion.getFecha().trim();
                hora_op = orden.getHora();
                if (orden.getUrlCep() != null) {
                    url_cep = orden.getUrlCep().trim();
                }
                // Fixed 20-slot layout read positionally by Util.creaObjetoPSQLB. Slots left null
                // mark data that does not apply, such as the return reason on state-7 rows.
                Object[] datos = new Object[20];
                datos[0] = folio_ord;
                datos[1] = cuenta_ordte;
                datos[2] = nombre_ordte;
                datos[3] = cuenta_ben;
                datos[4] = nombre_ben;
                datos[5] = tipo_cuenta;
                datos[6] = banco_receptor;
                datos[7] = importe;
                datos[8] = concepto;
                datos[9] = comision;
                datos[10] = iva;
                datos[11] = importe_total;
                datos[12] = fecha_app;
                datos[13] = fecha_op;
                datos[14] = hora_op;
                datos[15] = claverastreo;
                datos[16] = entrada;
                datos[17] = estado;
                datos[18] = motivo_dev;
                datos[19] = url_cep;

                lDatos.add(datos);
            }
        }
        // When no order qualified nothing is sent, and the method reports false, the same as a
        // failed send.
        if (!lDatos.isEmpty() && lDatos != null) {
            //Se construye el query o sentencia.
            String query = Util.creaObjetoPSQLB(lDatos);
            try {

                // The DAO is built with null connection data rather than dcbd or dcMatriz.
                ReformaDAO dao = new ReformaDAO(null);
                ResultSet rs = dao.ab_transferencias_spei(query);
                boolean res = Util.resultadoCRUD(rs, false);
                return res;
            } catch (SQLException ex) {
                Logger.getLogger(ReformaForm.class.getName()).log(Level.SEVERE, null, ex);
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Handles each branch in turn. Branches that fail connection validation are skipped silently;
     * for the others, the pending orders are serialized and sent in one call. Every returned row
     * becomes a new InstruccionOrdenWS, and the results of all branches are concatenated.
     */
    @Override
    public List<InstruccionOrdenWS> actualizaEstadoMasivo(List<SucursalOrdenModelo> ls) throws SQLException {
        List<InstruccionOrdenWS> lows = new ArrayList<>();
        for (SucursalOrdenModelo l : ls) {
            SucursalModelo suc = l.getSucursalModelo();
            ReformaDAO dao = new ReformaDAO(suc.getDatosConexionBD());
            System.out.println("--------- Sucursal: " + suc.getNombre());
            try {
                dao.spei_sps_valida_conexion();
            } catch (SQLException ex) {
                continue;
            }
            List<Object[]> lDatos = new ArrayList<>();
            List<InstruccionOrdenWS> lowsv = l.getlOrdenWS();
            for (InstruccionOrdenWS low : lowsv) {
                // Six positional values per order, read in this order by the stored function after
                // Util.creaObjetoPSB serializes them.
                Object[] dPago = new Object[6];
                dPago[0] = low.getClaveRastreo();
                dPago[1] = low.getFolioInstruccion();
                dPago[2] = low.getFolioOrden();
                dPago[3] = low.getFecha();
                dPago[4] = low.getOrdenId();
                dPago[5] = low.getEstadoBitacora();

                lDatos.add(dPago);
            }
            String obc = Util.creaObjetoPSB(lDatos);
            // A SQLException here or while reading rows propagates, abandoning the remaining
            // branches and the results collected so far.
            ResultSet rs = dao.spei_spi_estado_masivo(obc);
            while(rs.next()) {
                InstruccionOrdenWS owa = new InstruccionOrdenWS();
                owa.setFolioInstruccion(rs.getString("folio_instruccion"));
                owa.setFolioOrden(rs.getString("folio_orden"));
                owa.setFecha(rs.getString("fecha"));
                owa.setEstadoPeticionOrden(rs.getString("estado_peticion"));
                owa.setOrdenId(rs.getString("id"));
                lows.add(owa);
            }
        }
        return lows;
    }

    /**
     * For each branch that has connection data, generates a password from its CLABE number and
     * pushes it to the branch database. The branch is saved only when the database confirms.
     */
    @Override
    public boolean sincronizaContrasenaSucursal(List<SucursalModelo> lSucursal) {
        SucursalModelo sucursal;
        DatosConexionBD datoBD;
        for (SucursalModelo l : lSucursal) {
            sucursal = l;
            datoBD = sucursal.getDatosConexionBD();
            if (datoBD != null) {
                try {
                    // The new password and update date are set on the in-memory model before the
                    // database call, so they stay set even if the update fails.
                    String contrasena = E_General.generaContrasenaSucursal(sucursal.getNumeroClabe());
                    sucursal.getDatosWS().setContrasena(contrasena);
                    sucursal.setFechaActualizacion(Util.getFechaActual_yyyymmdd());
                    ResultSet rs = new ReformaDAO(datoBD).spei_spu_actualiza_contrasena_sucursal(contrasena);
                    while (rs.next()) {
                        Array array = rs.getArray(1);
                        String[] aRes = (String[]) array.getArray();
                        // "0" in the first element confirms the update; any other value logs the
                        // message found in the second element.
                        if (aRes[0].equals("0")) {
                            new SucursalForm().guardaSucursal(sucursal);
                        } else {
                            ErrorLogForm.insertaError(2, 2, "Error en el parametro spei wsdl_contrasena_me", aRes[1], ReformaForm.class, "sincronizaContrasenaSucursal() ");
                        }
                    }
                } catch (Exception e) {
                    // A failure on one branch is logged with its name and does not stop the
                    // remaining branches.
                    ErrorLogForm.insertaError(2, 2, "Error al ejecutar la funcion", e.getMessage() + " en " + sucursal.getNombre(), ReformaForm.class, "sincronizaContrasenaSucursal() ");
                }
            }
        }
        return false;
    }

    /**
     * Sends the caller's state with the flag false and returns Util.resultadoCRUD's reading of the
     * rows; a SQLException gives false.
     */
    @Override
    public boolean insertaEstadoCANCELADO(String claveRastreo, String fecha, int estado) {
        try {
            ReformaDAO dao = new ReformaDAO(this.dcbd);
            ResultSet rs = dao.spei_spi_estado_pago(claveRastreo, estado, "00",false);
            boolean res = Util.resultadoCRUD(rs, false);
            return res;

        } catch (SQLException ex) {
            return false;
        }
        
    }

}
