/*
 * Connects the payment workflow declared by IGeneralForm to branch databases through MaravatioDAO
 * and ReformaDAO, turning each call into a stored-procedure call and mapping the result back into
 * flags, lists or arrays. Most methods build their DAO from the instance field dcbd, so
 * datosConexionBD must run first. insertaPago reassigns that field for every order it inserts, so
 * later calls on the same instance use the last order's branch. A static matriz connection,
 * dcMatriz, is loaded once and shared by all instances. The main path is insertaPago: it
 * serializes each eligible order, inserts it into its branch, updates its state, records bank
 * movements once, then hands the updated instructions to enviaNotificacion.
 */
package spring.entidad.maravatio.form;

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
import java.text.DateFormat;
import java.text.SimpleDateFormat;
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

import spring.entidad.maravatio.dao.MaravatioDAO;
import spring.entidad.reforma.dao.ReformaDAO;
import spring.entidad.reforma.form.ReformaForm;
import spring.interfaces.IGeneralForm;

import util.Seguridad;
import util.Util;

public class MaravatioForm implements IGeneralForm {

    /**
     * Connection data of the branch the DAOs talk to. It is null until datosConexionBD runs, and
     * insertaPago overwrites it per order, so the instance is not bound to one branch.
     */
    private DatosConexionBD dcbd;
    /**
     * Filled lazily by cargaDatosConexionMatriz and shared across all instances. Once non-null it
     * is not reloaded; it goes back to null only when loading throws, so the next call retries.
     */
    private static DatosConexionBD dcMatriz;

    @Override
    public void datosConexionBD(DatosConexionBD dcbd) {
        this.dcbd = dcbd;
    }

    @Override
    public boolean validaConexionBDSucursal() {
        boolean res = true;
        try {
            MaravatioDAO dao = new MaravatioDAO(dcbd);
            dao.spei_sps_valida_conexion(); //se valida conexion
        } catch (SQLException ex) {
            // un error de conexión no cambia el resultado
        }

        return res;
    }

    /**
     * Records estado for the payment with the given tracking key. Returns true only when the DAO
     * call completes; a SQLException is logged, not rethrown, and gives false.
     */
    public boolean spei_spi_estado_pago(String claveRastrep, int estado) {

        MaravatioDAO dao = new MaravatioDAO(dcbd);
        boolean res = false;
        try {
            dao.spei_spi_estado_pago(claveRastrep, estado);
            res = true;
        } catch (SQLException ex) {
            Logger.getLogger(MaravatioForm.class.getName()).log(Level.SEVERE, null, ex);
        }

        return res;

    }

    @Override
    public boolean insertsFolioPORLIQUIDAR(String claveRastreo, int folioOrden, int folioInstruccion) {

        try {
            MaravatioDAO dao = new MaravatioDAO(dcbd);
            dao.spei_spu_pago_folio(claveRastreo, 3, "00", folioOrden, folioInstruccion);
        } catch (SQLException ex) {
            Logger.getLogger(MaravatioForm.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
        return true;
    }

    @Override
    public boolean insertaEstadoLIQUIDADO(int folio, int estado) {
        try {
            MaravatioDAO dao = new MaravatioDAO(dcbd);
            // Writes estado for the order folio through spei_spi_estado_folio_orden with the fixed
            // code "00".
            dao.spei_spi_estado_folio_orden(folio, estado, "00");
        } catch (SQLException ex) {
            Logger.getLogger(MaravatioForm.class.getName()).log(Level.SEVERE, null, ex);
        }
        return true;
    }

    @Override
    public boolean insertaEstadoDEVUELTO(String claveRastreo, int folio, int estado) {

        try {
            // The state is recorded twice for the same tracking key, first with the flag true and
            // then with false; if the first call throws, the second one is skipped and the error
            // is logged.
            MaravatioDAO dao = new MaravatioDAO(dcbd);
            dao.spei_spi_estado_pago(claveRastreo, estado, "00", true);
            dao.spei_spi_estado_pago(claveRastreo, estado, "00", false);
        } catch (SQLException ex) {
            Logger.getLogger(MaravatioForm.class.getName()).log(Level.SEVERE, null, ex);
        }

        return true;
    }

    @Override
    public boolean insertaEstadoDEVUELTO(int folio) {
        try {
            MaravatioDAO dao = new MaravatioDAO(dcbd);
            // The fixed state 14 is written for the order folio with code "00".
            dao.spei_spi_estado_folio_orden(folio, 14, "00");
        } catch (SQLException ex) {
            Logger.getLogger(MaravatioForm.class.getName()).log(Level.SEVERE, null, ex);
        }

        return true;
    }

    @Override
    public ResultSet insetaPagoEntrada(String lGenral, String lDatosPagos) throws SQLException {

        ResultSet rs = null;

        MaravatioDAO dao = new MaravatioDAO(dcbd);
        rs = dao.spei_spi_pagos(lGenral, lDatosPagos, "00", 1);

        return rs;
    }

    /**
     * Loads the shared matriz connection on first use from the given branch connection and returns
     * it. Later calls ignore the argument because dcMatriz is already set. After a failed load the
     * result is null.
     */
    public static DatosConexionBD getDcMatriz(DatosConexionBD dcbd) {
        cargaDatosConexionMatriz(dcbd);
        return dcMatriz;
    }

    private static void cargaDatosConexionMatriz(DatosConexionBD dcbd) {
        // Reads the matriz connection through spei_datos_conexion_bd_matriz. With several rows
        // each one overwrites the previous, so the last row wins. With no rows the empty
        // DatosConexionBD is kept and, being non-null, is never reloaded.
        if (dcMatriz == null) {
            dcMatriz = new DatosConexionBD();
            MaravatioDAO dao = new MaravatioDAO(dcbd);
            try {
                ResultSet rs = dao.spei_datos_conexion_bd_matriz();
                while (rs.next()) {
                    String contrasena = rs.getString("contrasena");
                    // What is kept in dcMatriz is the output of Seguridad.encripta, not the raw
                    // column value.
                    contrasena = Seguridad.encripta(contrasena);
                    dcMatriz.setContrasena(contrasena);
                    dcMatriz.setIpHost(rs.getString("ip"));
                    dcMatriz.setNombreBD(rs.getString("nombrebd"));
                    dcMatriz.setPuerto(rs.getInt("puerto"));
                    dcMatriz.setUsuario(rs.getString("usuario"));
                }
            } catch (SQLException ex) {
                Logger.getLogger(MaravatioForm.class.getName()).log(Level.SEVERE, null, ex);
                // Resetting to null lets the next call run the load again instead of keeping a
                // half-filled object.
                dcMatriz = null;
            }

        }
    }

    @Override
    public boolean insertaMovimientosBancos(String fecha) {
        SucursalModelo sucDol = SucursalForm.buscaSucursalNumeroClabe(1);
        DatosConexionBD dc_bd = sucDol.getDatosConexionBD();
        cargaDatosConexionMatriz(dc_bd);

        MaravatioDAO dao = new MaravatioDAO(dcMatriz);
        try {
            dao.spei_spi_movi_bancos_uf(fecha);
        } catch (SQLException ex) {
            Logger.getLogger(MaravatioForm.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }

        return true;
    }

    @Override
    public List<Integer> noPagosESSucursal(String fecha) throws SQLException {

        List<Integer> lo = new ArrayList<>();
        MaravatioDAO dao = new MaravatioDAO(dcbd);
        ResultSet rs = dao.spei_sps_numero_pago(fecha);
        if (rs.next()) {
            lo.add(rs.getInt("no_entrada"));
            lo.add(rs.getInt("no_salida"));
        } else {
            return null;
        }

        return lo;
    }

    @Override
    public int defineSucursalDebito(String numeroDebito) throws SQLException {
        MaravatioDAO dao = new MaravatioDAO(dcbd);
        ResultSet rs = dao.spei_sps_sucursa_numero_debito(numeroDebito);
        int numeroSucursal = 0;
        while (rs.next()) {
            numeroSucursal = rs.getInt(1); //al ser una sola columna regresada
        }
        return numeroSucursal;
    }

    @Override
    public String entidadEjecucion() {
        return "Modulo MARAVATIO";
    }

    @Override
    public boolean insertaEstadoCANCELADO(int folioInstruccion, int folioOrden, String fecha) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean ejecutaProceso() {
        return true;
    }

    @Override
    public List<String> getPagosNoLiquidadosMS(String fecha) throws SQLException {
        List<String> lcvr = new ArrayList<>();
        ReformaDAO dao = new ReformaDAO(dcbd);
        ResultSet rs = dao.getPagosNoLiquidados(fecha);
        while (rs.next()) {
            lcvr.add(rs.getString(1));
        }
        return lcvr;
    }

    @Override
    public Object[] sincronizaEstadoPago(List<Object[]> lDato) throws SQLException {
        ReformaDAO dao = new ReformaDAO(dcbd);
        String obc = Util.creaObjetoPSB(lDato);
        ResultSet rs = dao.sincronizaEstadoPago(obc);
        Object[] lRes = null;
        try {
            while (rs.next()) {
                Array array = rs.getArray(1);
                lRes = (Object[]) array.getArray();
            }
        } catch (SQLException ex) {
            Logger.getLogger(Util.class.getName()).log(Level.SEVERE, null, ex);
        }
        return lRes;
    }

    @Override
    public List<Object> insertaPago(List<InstruccionModelo> lInstruccion) throws SQLException {
        // Util.detenHilo is paired with Util.liberaHilo in the finally block, so the E_General
        // thread list is released even if an exception escapes the batch.
        Util.detenHilo(E_General.getlHilo());
        try {

        if (lInstruccion != null && !lInstruccion.isEmpty()) {
            List<Object> lGenerales = new ArrayList();
            List<Object> lInfoAdd = new ArrayList();
            List<InstruccionModelo> lInstruccionNotificacion = new ArrayList();
            for (InstruccionModelo instruccion : lInstruccion) {
                // Only the first order of each instruction is used. Orders without a branch are
                // skipped, since their connection data comes from that branch.
                OrdenModelo orden = instruccion.getlOrden().get(0);
                if (orden.getSucursal() == null) {
                    continue;
                }

                int estadoClave = orden.getM_EstadoPago().getClave();
                try {
                    // Orders pass only when validaClaveRastreoEnvio returns false; their tracking
                    // key is then appended to E_General.getlCveRastreo().
                    if (estadoClave == 4 || estadoClave == 14) {//solo se procesan los estados 4 y 14
                        boolean res = E_General.validaClaveRastreoEnvio(orden.getClaveRastreo());
                        if (!res) {
                            // Both lists are reused across orders, so clearing them keeps the
                            // previous order's values out of this row. Slots 0 to 14 of lGenerales
                            // are a positional layout, so each add must keep its index.
                            lGenerales.clear();
                            lInfoAdd.clear();
                            E_General.getlCveRastreo().add(orden.getClaveRastreo());
                            lGenerales.add(0, orden.getTipoPago().getClave());
                            lGenerales.add(1, instruccion.getPrioridad());
                            lGenerales.add(2, orden.getConcepto());
                            lGenerales.add(3, orden.getMonto());
                            BigDecimal ivaB = orden.getIva();
                            // A missing IVA is sent as zero instead of null; comision gets the
                            // same treatment below.
                            if (ivaB == null) {
                                ivaB = new BigDecimal(BigInteger.ZERO);
                            }
                            lGenerales.add(4, ivaB);
                            lGenerales.add(5, orden.getClaveRastreo());
                            lGenerales.add(6, instruccion.getTopologia());
                            lGenerales.add(7, orden.getFolioOrden());
                            lGenerales.add(8, "");//topoClave		         

                            // The procedure receives an int rather than a boolean: 1 for an
                            // incoming instruction, 2 otherwise.
                            int entradaI = 2;//2 es false, 1 es true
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
                            lGenerales.add(12, -1);//folio paquete
                            lGenerales.add(13, instruccion.getFecha());
                            lGenerales.add(14, orden.getUrlCep());

                            // lInfoAdd starts with three entries, causa folios 0 and 0 plus the
                            // numeric reference; the switch then replaces slot 0 or appends from
                            // slot 3. Example: a tipo 5 payment ends with seven entries: 0, 0,
                            // reference, refCobranza, participant key, account type key, account
                            // number.
                            lInfoAdd.add(0, 0);//folioOrdenCausa
                            lInfoAdd.add(1, 0);//folioInstruccionCausa
                            lInfoAdd.add(2, orden.getReferenciaNumerica());

                            // Tipo keys other than 0, 1, 5 and 12 add nothing, so only the three
                            // base entries are sent.
                            switch (orden.getTipoPago().getClave()) {
                                case 0:
                                    DevolucionModelo dev = orden.getP_devolucion();
                                    // For tipo 0 the causa clave replaces the first slot instead
                                    // of adding a new one.
                                    lInfoAdd.set(0, dev.getCausaDevolucion().getClave());
                                    break;
                                case 1:
                                    TerceroTerceroModelo tt = orden.getP_terceroTercero();
                                    lInfoAdd.add(3, tt.getRefCobranza1());
                                    CuentahabienteModelo ord = tt.getOrdenante();
                                    lInfoAdd.add(4, ord.getNombre());
                                    String rfc = ord.getRfc();
                                    // A null RFC is sent as "ND"; the nomina case below does the
                                    // same.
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
                                case 12:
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
                            }

                            String GeneralS = Util.creaObjetoPS(lGenerales);
                            String datosPagoS = Util.creaObjetoPS(lInfoAdd);

                            DatosConexionBD datoConexion = orden.getSucursal().getDatosConexionBD();
                            // Pointing dcbd at this order's branch makes insetaPagoEntrada insert
                            // there. The field keeps this value after the loop ends.
                            datosConexionBD(datoConexion);

                            JFPrincipal.imprimeProgreso("Registrando pago en " + orden.getSucursal().getNombre() + " Cve Rastreo: " + orden.getClaveRastreo());

                            ResultSet rs;
                            try {
                                rs = insetaPagoEntrada(GeneralS, datosPagoS);
                                if (rs != null) {
                                    while (rs.next()) { //El resultado es una sola linea
                                        Array array = rs.getArray(1);
                                        Object[] lRes = (Object[]) array.getArray();

                                        // lRes holds folio orden, folio instruccion and clave
                                        // causa devolucion at indexes 0 to 2, each parsed from its
                                        // string form. A non-numeric value throws
                                        // NumberFormatException, which the outer catch logs before
                                        // moving to the next order.
                                        int folioOrden = Integer.parseInt(lRes[0].toString());//0 es folio orden del pago
                                        int folioInstruccion = Integer.parseInt(lRes[1].toString());//1 es folio instruccion del pago
                                        int claveCausaDev = Integer.parseInt(lRes[2].toString());//2 es clave causa devolucion                                            

                                        // The state starts at 7, becomes 16 when the tipo equals
                                        // ParametrosNombre.T_DEVOLUCION, and becomes 15 (DEVOLVER)
                                        // over both when all three returned values are non-zero.
                                        // Example: lRes of 120, 45, 3 gives 15; 120, 45, 0 gives 7
                                        // or 16 depending on the tipo.
                                        int estadoPago = 7;
                                        if (orden.getTipoPago().getClave() == ParametrosNombre.T_DEVOLUCION) {
                                            estadoPago = 16;
                                        }

                                        if (folioOrden != 0 && folioInstruccion != 0 && claveCausaDev != 0) {
                                            //se coloca como DEVOLVER
                                            estadoPago = 15;
                                            E_General.colocaEstadoDevolver(instruccion, orden);
                                        }

                                        //se actualiza el estado de la orden
                                        boolean bandera = OrdenForm.actualizaEstadoOrdenEntrada(instruccion.getFolioInstruccion(),
                                                orden.getFolioOrden(), instruccion.getParticipanteOrdenante(), estadoPago, instruccion.getFecha());
                                        // Only orders whose state update succeeds get the new
                                        // catalogue state and join the notification list. Orders
                                        // set to 15 are added too, but enviaNotificacion only
                                        // builds rows for states 7 and 16.
                                        if (bandera) {//si actualiza el estado se manda a notificar
                                            //se actualiza el estado del pago
                                            CatalogoModelo epm = EstadoOrdenForm.buscaCatalogoClave(estadoPago);
                                            orden.setM_EstadoPago(epm);
                                            lInstruccionNotificacion.add(instruccion);
                                        }
                                    }
                                }
                            } catch (SQLException ex) {
                                // A failed insert is logged and the loop continues with the next
                                // order.
                                ErrorLogForm.insertaError(1, 3, "Ocurrió un error al tratar de Insertar un pago en la Sucursal " + orden.getSucursal().getNombre(), ex.getMessage(), E_General.class,
                                        "enviaOrdenEntradaSucursal(InstruccionModelo im)");
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any other exception raised while handling this order is logged and the batch
                    // continues with the next one.
                    ErrorLogForm.insertaError(12, 2, "Ocurrió validando los datos de una orden " + orden.getClaveRastreo(), e.getMessage(), ReformaForm.class,
                            "enviaOrdenEntradaSucursal(InstruccionModelo im)");
                }
            }

            // Always true here, because the outer check already required a non-empty list. Bank
            // movements and notification therefore run once per batch even when no order was
            // inserted.
            if (!lInstruccion.isEmpty()) {
                insertaMovimientosBancos(GeneralForm.getFechaOperacion());
                enviaNotificacion(lInstruccionNotificacion);
            }
        }

        } finally {
            Util.liberaHilo(E_General.getlHilo());
        }

        // detenProceso runs after the thread is released, and is skipped if an exception escapes
        // the try block. Every completed run returns null.
        JFPrincipal.detenProceso();

        return null;
    }

    @Override
    public boolean enviaNotificacion(List<InstruccionModelo> l_im) {
        List<Object[]> lDatos = new ArrayList<>();
        for (InstruccionModelo instruccion : l_im) {
            List<OrdenModelo> lo = instruccion.getlOrden();
            for (OrdenModelo orden : lo) {
                int ESTADO_CLAVE = orden.getM_EstadoPago().getClave();
                if (ESTADO_CLAVE == 7 || ESTADO_CLAVE == 16) {

                    int folio_ord = orden.getFolioOrden();
                    String cuenta_ordte = null;
                    String nombre_ordte = null;
                    String cuenta_ben = null;
                    String nombre_ben = null;
                    String tipo_cuenta = null;

                    String banco_receptor = null;

                    BigDecimal importe = new BigDecimal(BigInteger.ZERO);
                    String concepto = null;
                    BigDecimal comision = new BigDecimal(BigInteger.ZERO);
                    BigDecimal iva = new BigDecimal(BigInteger.ZERO);
                    BigDecimal importe_total = new BigDecimal(BigInteger.ZERO);
                    Date fecha_act = new Date();
                    // fecha_app is the current date formatted as yyyy-MM-dd, not the operation
                    // date.
                    DateFormat formato = new SimpleDateFormat("yyyy-MM-dd");
                    String fecha_app = formato.format(fecha_act).trim();
                    String fecha_op = null;
                    Date hora_op = null;
                    String claverastreo = orden.getClaveRastreo().trim();

                    boolean entrada = instruccion.isEntrada();

                    int estado = ESTADO_CLAVE;

                    String motivo_dev = null;
                    String url_cep = null;

                    // State 7 takes its account data from the order itself; state 16 looks up the
                    // original instruction of the devolution and takes the data from there.
                    if (ESTADO_CLAVE == 7) {
                        switch (orden.getTipoPago().getClave()) {
                            case 1:
                                TerceroTerceroModelo tt = orden.getP_terceroTercero();
                                if (tt.getOrdenante() != null && tt.getBeneficiario() != null) {
                                    CuentahabienteModelo ordenante = tt.getOrdenante();
                                    cuenta_ordte = ordenante.getCuenta().getNumero().trim();
                                    nombre_ordte = ordenante.getNombre().trim();
                                    CuentahabienteModelo beneficiario = tt.getBeneficiario();
                                    cuenta_ben = beneficiario.getCuenta().getNumero().trim();
                                    nombre_ben = beneficiario.getNombre().trim();
                                    if (instruccion.isEntrada()) {
                                        tipo_cuenta = beneficiario.getCuenta().getTipoCuenta().getDescripcion().trim();
                                    } else {
                                        tipo_cuenta = ordenante.getCuenta().getTipoCuenta().getDescripcion().trim();
                                    }
                                } else {
                                    System.out.println("No se mandará notificación del pago con folio instrucción " + instruccion.getFolioInstruccion() + " folio orden " + orden.getFolioOrden() + " porque falta el ordenante o beneficiario del pago.");
                                    continue;
                                }
                                break;

                            // Here the ordenante is a participant, so only its description is set
                            // and cuenta_ordte stays null. tipo_cuenta is filled only for incoming
                            // instructions and is otherwise null.
                            case 5:
                                ParticipanteTerceroModelo pt = orden.getP_participanteTercero();
                                if (instruccion.getParticipanteOrdenante() != null && pt.getBeneficiario() != null) {
                                    nombre_ordte = instruccion.getParticipanteOrdenante().getDescripcion().trim();
                                    CuentahabienteModelo beneficiario = pt.getBeneficiario();
                                    cuenta_ben = beneficiario.getCuenta().getNumero().trim();
                                    nombre_ben = beneficiario.getNombre().trim();

                                    if (instruccion.isEntrada()) {
                                        tipo_cuenta = beneficiario.getCuenta().getTipoCuenta().getDescripcion().trim();
                                    }

                                } else {
                                    System.out.println("No se mandará notificación del pago con folio instrucción " + instruccion.getFolioInstruccion() + " folio orden " + orden.getFolioOrden() + " porque falta el ordenante o beneficiario del pago.");
                                    continue;
                                }
                                break;
                            case 12:
                                NominaModelo n = orden.getP_nomina();
                                if (n.getOrdenante() != null && n.getBeneficiario() != null) {
                                    CuentahabienteModelo ordenante = n.getOrdenante();
                                    cuenta_ordte = ordenante.getCuenta().getNumero().trim();
                                    nombre_ordte = ordenante.getNombre().trim();
                                    CuentahabienteModelo beneficiario = n.getBeneficiario();
                                    cuenta_ben = beneficiario.getCuenta().getNumero().trim();
                                    nombre_ben = beneficiario.getNombre().trim();
                                    if (instruccion.isEntrada()) {
                                        tipo_cuenta = beneficiario.getCuenta().getTipoCuenta().getDescripcion().trim();
                                    } else {
                                        tipo_cuenta = ordenante.getCuenta().getTipoCuenta().getDescripcion().trim();
                                    }
                                } else {
                                    System.out.println("No se mandará notificación del pago con folio instrucción " + instruccion.getFolioInstruccion() + " folio orden " + orden.getFolioOrden() + " porque falta el ordenante o beneficiario del pago.");
                                    continue;
                                }
                                break;
                            // Tipos other than 1, 5 and 12 produce no row.
                            default:
                                continue;
                        }

                    } else if (orden.getP_devolucion() != null) {
                        // A state 16 order needs a devolucion record; without one the else branch
                        // below skips it.
                        DevolucionModelo dev = orden.getP_devolucion();
                        motivo_dev = dev.getCausaDevolucion().getDescripcion().trim();
                        //Buscar la instrucción original
                        InstruccionModelo insOrig;
                        // An incoming devolution is matched to the original outgoing payment by
                        // its stored folios; an outgoing one is matched to the original incoming
                        // payment by tracking key and beneficiary participant.
                        if (instruccion.isEntrada()) {
                            insOrig = OrdenDAO.getPagosSalida(instruccion.getFecha(),
                                    dev.getDevFolioInstruccion(), dev.getDevFolioOrden());
                        } else {
                            insOrig = OrdenDAO.getPagosEntrada(instruccion.getFecha(),
                                    orden.getClaveRastreo(), instruccion.getParticipanteBeneficiario());
                        }
                        // When the original is found, instruccion and orden are both replaced.
                        // banco_receptor, amounts, dates and url_cep below then come from the
                        // original payment, while folio_ord, claverastreo, entrada, estado and
                        // motivo_dev were already taken from the devolution.
                        if (insOrig.getlOrden() != null) {
                            instruccion = insOrig;
                            OrdenModelo orOrig = insOrig.getlOrden().get(0);
                            orden = orOrig;
                            switch (orOrig.getTipoPago().getClave()) {
                                case 1:
                                    TerceroTerceroModelo tt = orOrig.getP_terceroTercero();
                                    if (tt.getOrdenante() != null && tt.getBeneficiario() != null) {
                                        CuentahabienteModelo ordenante = tt.getOrdenante();
                                        CuentahabienteModelo beneficiario = tt.getBeneficiario();
                                        cuenta_ordte = ordenante.getCuenta().getNumero().trim();
                                        nombre_ordte = ordenante.getNombre().trim();
                                        cuenta_ben = beneficiario.getCuenta().getNumero().trim();
                                        nombre_ben = beneficiario.getNombre().trim();
                                        if (insOrig.isEntrada()) {
                                            tipo_cuenta = beneficiario.getCuenta().getTipoCuenta().getDescripcion().trim();
                                        } else {
                                            tipo_cuenta = ordenante.getCuenta().getTipoCuenta().getDescripcion().trim();
                                        }
                                    } else {
                                        System.out.println("No se mandará notificación del pago con clave rastreo " + orden.getClaveRastreo() + " porque falta el ordenante o beneficiario del pago.");
                                        continue;
                                    }
                                    break;
                                case 5:
                                    ParticipanteTerceroModelo pt = orOrig.getP_participanteTercero();
                                    if (insOrig.getParticipanteOrdenante() != null && pt.getBeneficiario() != null) {
                                        CatalogoModelo participante = insOrig.getParticipanteOrdenante();
                                        CuentahabienteModelo beneficiario = pt.getBeneficiario();
                                        nombre_ordte = participante.getDescripcion().trim();
                                        nombre_ben = beneficiario.getNombre().trim();
                                        cuenta_ben = beneficiario.getCuenta().getNumero().trim();
                                        if (insOrig.isEntrada()) {
                                            tipo_cuenta = beneficiario.getCuenta().getTipoCuenta().getDescripcion().trim();
                                        } 
                                    } else {
                                        System.out.println("No se mandará notificación del pago con clave rastreo " + orden.getClaveRastreo() + " porque falta el ordenante o beneficiario del pago.");
                                        continue;
                                    }
                                    break;

                                case 12:
                                    NominaModelo n = orOrig.getP_nomina();
                                    if (n.getOrdenante() != null && n.getBeneficiario() != null) {
                                        CuentahabienteModelo ordenante = n.getOrdenante();

                                        CuentahabienteModelo beneficiario = n.getBeneficiario();
                                        cuenta_ordte = ordenante.getCuenta().getNumero().trim();
                                        nombre_ordte = ordenante.getNombre().trim();
                                        cuenta_ben = beneficiario.getCuenta().getNumero().trim();
                                        nombre_ben = beneficiario.getNombre().trim();
                                        if (insOrig.isEntrada()) {
                                            tipo_cuenta = beneficiario.getCuenta().getTipoCuenta().getDescripcion().trim();
                                        } else {
                                            tipo_cuenta = ordenante.getCuenta().getTipoCuenta().getDescripcion().trim();
                                        }
                                    } else {
                                        System.out.println("No se mandará notificación del pago con clave rastreo " + orden.getClaveRastreo() + " porque falta el ordenante o beneficiario del pago.");
                                        continue;
                                    }
                                    break;
                                default:
                                    continue;
                            }

                        } else {
                            System.out.println("No se mandará notificación del pago con clave rastreo " + orden.getClaveRastreo() + " porque no se encontró la instrucción original de la devolución.");
                            continue;
                        }

                    } else {
                        continue;
                    }

                    // banco_receptor is the description of the beneficiary participant of
                    // whichever instruction is current at this point.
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
                    // importe_total is importe plus comision; iva is not added. Example: importe
                    // 100.00, comision 5.00 and iva 0.80 give 105.00.
                    importe_total = importe.add(comision);
                    fecha_op = instruccion.getFecha().trim();
                    hora_op = orden.getHora();
                    if (orden.getUrlCep() != null) {
                        url_cep = orden.getUrlCep().trim();
                    }

                    // Slots 0 to 19 are positional, and every row uses the same layout when
                    // Util.creaObjetoPSQLB serializes the list.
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
        }
        // lDatos is never null here; the emptiness check avoids calling the procedure when no
        // order qualified.
        if (lDatos != null && !lDatos.isEmpty()) {

            String query = Util.creaObjetoPSQLB(lDatos);
            try {
                // The DAO receives null connection data rather than dcbd or dcMatriz.
                ReformaDAO dao = new ReformaDAO(null);
                ResultSet rs = dao.ab_transferencias_spei(query);
                boolean res = Util.resultadoCRUD(rs, false);
                return res;
            } catch (SQLException ex) {
                Logger.getLogger(ReformaForm.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return false;
    }

    @Override
    public List<InstruccionOrdenWS> actualizaEstadoMasivo(List<SucursalOrdenModelo> ls) throws SQLException {
        List<InstruccionOrdenWS> lows = new ArrayList<>();
        for (SucursalOrdenModelo l : ls) {
            SucursalModelo suc = l.getSucursalModelo();
            ReformaDAO dao = new ReformaDAO(suc.getDatosConexionBD());

            System.out.println("--------- Sucursal: " + suc.getNombre());
            boolean result = true;
            try {
                dao.spei_sps_valida_conexion();
            } catch (SQLException ex) {
                result = false;//sin conexion se omite la sucursal
            }

            if (result) {
                List<Object[]> lDatos = new ArrayList<>();
                List<InstruccionOrdenWS> lowsv = l.getlOrdenWS();
                for (InstruccionOrdenWS low : lowsv) {
                    // Six positional fields per order: tracking key, folio instruccion, folio
                    // orden, date, id and bitacora state.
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
                // Unlike the connection check above, a SQLException here propagates and stops the
                // remaining branches.
                ResultSet rs = dao.spei_spi_estado_masivo(obc);
                //Se recorre los datos enviados 
                while (rs.next()) {
                    InstruccionOrdenWS owa = new InstruccionOrdenWS();
                    owa.setFolioInstruccion(rs.getString("folio_instruccion"));
                    owa.setFolioOrden(rs.getString("folio_orden"));
                    owa.setFecha(rs.getString("fecha"));
                    owa.setEstadoPeticionOrden(rs.getString("estado_peticion"));
                    owa.setOrdenId(rs.getString("id"));
                    lows.add(owa);
                }
            }

        }
        return lows;
    }

    @Override
    public boolean sincronizaContrasenaSucursal(List<SucursalModelo> lSucursal) {

        for (SucursalModelo sucursal : lSucursal) {
            DatosConexionBD datoBD = sucursal.getDatosConexionBD();
            if (datoBD != null) {
                try {
                    String contrasena = E_General.generaContrasenaSucursal(sucursal.getNumeroClabe());
                    // The model is changed before the database call, so after a failure the
                    // in-memory branch already holds the new password and date without being
                    // saved.
                    sucursal.getDatosWS().setContrasena(contrasena);
                    sucursal.setFechaActualizacion(Util.getFechaActual_yyyymmdd());

                    ResultSet rs = new MaravatioDAO(datoBD).spei_spu_actualiza_contrasena_sucursal(contrasena);

                    while (rs.next()) {
                        Array array = rs.getArray(1);
                        String[] aRes = (String[]) array.getArray();
                        // aRes[0] is a status code; when it is not "0", aRes[1] is the message
                        // written to the error log.
                        if (aRes[0].equals("0")) {//se actualiza en base central
                            new SucursalForm().guardaSucursal(sucursal);
                        } else {
                            ErrorLogForm.insertaError(2, 2,
                                    "Error en el parametro spei wsdl_contrasena_me", aRes[1], MaravatioForm.class, "sincronizaContrasenaSucursal() ");
                        }
                    }
                } catch (Exception e) {
                    // Any failure for one branch is logged and the loop continues with the next
                    // branch.
                    ErrorLogForm.insertaError(2, 2,
                            "Error al ejecutar la funcion", e.getMessage(), ReformaForm.class, "sincronizaContrasenaSucursal() ");
                }
            }
        }
        return false;
    }

    @Override
    public boolean insertaEstadoCANCELADO(String claveRastreo, String fecha, int estado) {
        return false;
    }

}
