/*
 * Backs the payments screen and the payment-order workflows: it turns InstruccionModelo lists into
 * JTable rows, checks the selected row before a cancellation, a devolución or a forward to a
 * sucursal, and rewrites order states through OrdenDAO and InstruccionDAO. Most state changes load
 * the whole instruction that holds the order, give the target order its new state catalogue entry,
 * re-read the other orders' states from EstadoOrdenForm and save the instruction back. A
 * devolución moves the original incoming payment to an intermediate state, sends a new outgoing
 * order through RecibePaqueteEnviarWS, and moves the original back if the send fails.
 * Synchronisation methods fetch payments from the MCS by message and match them by clave de
 * rastreo against the entity's and each sucursal's records. Two static lists are shared by all
 * instances: the tracking-key cache and the list of state catalogue entries.
 */
package form;

import com.google.gson.Gson;

import constantes.ParametrosNombre;

import dao.InstruccionDAO;
import dao.OrdenDAO;
import dao.SucursalDAO;

import form.catalogo.CausaDevolucionForm;
import form.catalogo.EstadoOrdenForm;
import form.catalogo.ParticipanteForm;
import form.catalogo.TipoPagoForm;
import form.e.E_General;
import form.mock.CreacionOrdenesMock;

import inteface.TablaInterface;

import java.io.File;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import jd.JDInsertaEstado;
import jd.JFPrincipal;

import modelo.general.BitacoraEstadoOrdenModelo;
import modelo.general.CatalogoModelo;
import modelo.general.CatalogoSaldoModelo;
import modelo.general.CuentahabienteModelo;
import modelo.general.DatosConexionBD;
import modelo.general.DevolucionModelo;
import modelo.general.InstruccionModelo;
import modelo.general.NominaModelo;
import modelo.general.OrdenModelo;
import modelo.general.ParametrosModelo;
import modelo.general.ParticipanteTerceroModelo;
import modelo.general.SaldosModelo;
import modelo.general.SucursalModelo;
import modelo.general.SucursalOrdenModelo;
import modelo.general.TerceroTerceroModelo;
import modelo.query.NumeroPagos;
import modelo.ws.entrada.ACUSEORDENModelo;
import modelo.ws.entrada.ACUSEORDENWSModelo;
import modelo.ws.entrada.OrdenWSModelo;
import modelo.ws.general.PaqueteWS;
import modelo.ws.mensaje.InstruccionOrdenWS;
import modelo.ws.mensaje.entrada.ACUSEMENSAJEWSModelo;
import modelo.ws.mensaje.entrada.ACUSEPAGOSFILTROSWSModelo;
import modelo.ws.mensaje.entrada.ACUSESALDOENTIDADWSModelo;
import modelo.ws.mensaje.salida.PAGOFILTRO;

import util.Util;

import ws.LiquidaOrdenWS;
import ws.cliente.CambioEstadoOrdenWS;
import ws.cliente.GeneralWS;
import ws.cliente.OrdenesWS;
import ws.cliente.RecibePaqueteEnviarWS;
import ws.cliente.SaldosWS;

import xml.map.OrdenMap;

/**
 * Implements TablaInterface so the generic table helpers can ask for headers (encabezadosTabla)
 * and rows (contenidoTabla). Most other members are independent operations that share only the
 * column-name constants and the static lists declared further down.
 */
public class OrdenForm implements TablaInterface {

    /**
     * Instructions that contenidoTabla renders, one row per order they contain. Only the
     * constructors set it, and a null value gives an empty table.
     */
    private List<InstruccionModelo> lInstruccion;
    /**
     * Target table for imprimeTabla; only the two-argument constructor sets it, so imprimeTabla
     * needs an instance built with that constructor.
     */
    private JTable jtblPagos;
    /**
     * Instruction and order folios that the three-argument cambiaEstadoOrden uses to locate the
     * order whose state it changes.
     */
    private int folioI;
    private int folioO;

    /**
     * Column labels for the payments table. encabezadosTabla uses them as headers, and the cell
     * readers in this class (Util.getIntTabla, getStringTabla, getBooleanTabla,
     * getBigDecimalTabla) receive the same strings to find a cell. Renaming a label therefore
     * changes both the header and every lookup that uses it.
     */
    public static final String NO = "NO";
    public static final String TIPO_PAGO = "TIPO PAGO";
    public static final String FOLIO_ORDEN = "FOLIO ORDEN";
    public static final String FOLIO_INSTRUCCION = "FOLIO INSTRUCCION";
    public static final String CLAVE_RASTREO = "CLAVE RASTREO";
    public static final String PRIORIDAD = "PRIORIDAD";
    public static final String TOPOLOGIA = "TOPOLOGIA";
    public static final String MONTO = "MONTO";
    public static final String IVA = "IVA";
    public static final String ESTATUS_ORDEN = "ESTATUS";
    public static final String NOMBRE_O = "NOMBRE ORDENANTE";
    public static final String TIPO_CUENTA_O = "TCO";
    public static final String CUENTA_O = "CUENTA ORDENANTE";
    public static final String RFC_O = "RFC ORDENANTE";
    public static final String NOMBRE_B = "NOMBRE BENEFICIARIO";
    public static final String TIPO_CUENTA_B = "TCB";
    public static final String CUENTA_B = "CUENTA BENEFICIARIO";
    public static final String RFC_B = "RFC BENEFICIARIO";
    public static final String NOMBRE_B2 = "NOMBRE BENEFICIARIO 2";
    public static final String TIPO_CUENTA_B2 = "TCB 2";
    public static final String CUENTA_B2 = "CUENTA BENEFICIARIO 2";
    public static final String RFC_B2 = "RFC BENEFICIARIO 2";
    public static final String CONCEPTO = "CONCPETO";
    public static final String CONCPETO2 = "CONECPTO 2";
    public static final String REF_NUMERICA = "RER_NUMERICA";
    public static final String REF_COBRANZA = "REF_COBRANZA";
    public static final String TIPO_OPERACION = "TIPO_OPERACION";
    public static final String CAUSA_DEVOLUCION = "CAUSA_DEVOLUCION";
    public static final String CLAVE_RASTREO_DEV = "CLAVE DE RASTREO DEVOLUCION";
    public static final String PART_EMISOR = "CLAVE EMISOR";
    public static final String PART_RECEPTOR = "CLAVE RECEPTOR";
    public static final String FECHA = "FECHA";
    public static final String HORA = "HORA";
    public static final String ENTRADA = "ENTRADA";
    public static final String FIRMA = "FIRMA ELECTRONICA";
    public static final String CDE = "CODIGO DETECTO DE ERRORES";
    public static final String INSTRUCCION_ID = "INSTRUCCION ID";
    public static final String ORDENGENERAL_ID = "ORDEN ID";
    public static final String ENTIDAD_ID = "ENTIDAD ID";
    public static final String ORDENORIGINAL_ID = "ORDEN ORIGINAL ID";
    public static final String SUCURSAL = "SUCURSAL";
    public static final String TIPO_SALDO = "TIPO SALDO";

    /**
     * Constructor usado al cargar los datos en la tabla
     *
     * @param lInstruccion
     * @param jtblPagos
     */
    public OrdenForm(List<InstruccionModelo> lInstruccion, JTable jtblPagos) {
        this.lInstruccion = lInstruccion;
        this.jtblPagos = jtblPagos;
    }

    /**
     * Builds a form that can produce the Object[] rows through contenidoTabla without any table
     * attached.
     */
    public OrdenForm(List<InstruccionModelo> lInstruccion) {
        this.lInstruccion = lInstruccion;
    }

    /**
     * Empty instance for operations that do not touch the table fields, such as the state updates
     * and devolución methods; contenidoTabla on it returns an empty list.
     */
    public OrdenForm() {
    }

    @Override
    public List<Object[]> encabezadosTabla() {
        // The order of the add calls fixes the column positions, and contenidoTabla appends cell
        // values in the same order, so a new column must be inserted at the same position in both
        // methods. Every column is created non-editable.
        List<Object[]> lObj = new ArrayList<>();
        boolean editable = false;
        lObj.add(Util.columna(NO, editable));
        lObj.add(Util.columna(TIPO_PAGO, editable));
        lObj.add(Util.columna(FOLIO_ORDEN, editable));
        lObj.add(Util.columna(FOLIO_INSTRUCCION, editable));
        lObj.add(Util.columna(CLAVE_RASTREO, editable));
        lObj.add(Util.columna(PRIORIDAD, editable));
        lObj.add(Util.columna(TOPOLOGIA, editable));
        lObj.add(Util.columna(MONTO, editable));
        lObj.add(Util.columna(IVA, editable));
        lObj.add(Util.columna(ESTATUS_ORDEN, editable));
        lObj.add(Util.columna(NOMBRE_O, editable));
        lObj.add(Util.columna(TIPO_CUENTA_O, editable));
        lObj.add(Util.columna(CUENTA_O, editable));
        lObj.add(Util.columna(RFC_O, editable));
        lObj.add(Util.columna(NOMBRE_B, editable));
        lObj.add(Util.columna(TIPO_CUENTA_B, editable));
        lObj.add(Util.columna(CUENTA_B, editable));
        lObj.add(Util.columna(RFC_B, editable));
        lObj.add(Util.columna(NOMBRE_B2, editable));
        lObj.add(Util.columna(TIPO_CUENTA_B2, editable));
        lObj.add(Util.columna(CUENTA_B2, editable));
        lObj.add(Util.columna(RFC_B2, editable));
        lObj.add(Util.columna(CONCEPTO, editable));
        lObj.add(Util.columna(CONCPETO2, editable));
        lObj.add(Util.columna(REF_NUMERICA, editable));
        lObj.add(Util.columna(REF_COBRANZA, editable));
        lObj.add(Util.columna(TIPO_OPERACION, editable));
        lObj.add(Util.columna(CAUSA_DEVOLUCION, editable));
        lObj.add(Util.columna(CLAVE_RASTREO_DEV, editable));
        lObj.add(Util.columna(PART_EMISOR, editable));
        lObj.add(Util.columna(PART_RECEPTOR, editable));
        lObj.add(Util.columna(FECHA, editable));
        lObj.add(Util.columna(HORA, editable));
        lObj.add(Util.columna(ENTRADA, editable));
        lObj.add(Util.columna(FIRMA, editable));
        lObj.add(Util.columna(CDE, editable));
        lObj.add(Util.columna(INSTRUCCION_ID, editable));
        lObj.add(Util.columna(ORDENGENERAL_ID, editable));
        lObj.add(Util.columna(ENTIDAD_ID, editable));
        lObj.add(Util.columna(ORDENORIGINAL_ID, editable));
        lObj.add(Util.columna(SUCURSAL, editable));
        lObj.add(Util.columna(TIPO_SALDO, editable));

        return lObj;
    }

    @Override
    public List<Object[]> contenidoTabla() {
        List<Object[]> lObj = new ArrayList<>();

        // With no instructions, the empty list makes imprimeTabla show its "No se encontraron
        // pagos." message instead of a table.
        if (lInstruccion == null) {
            return lObj;
        }

        // Numbering runs across all instructions, not per instruction: with two instructions
        // holding 2 and 3 orders, the NO column reads 1 to 5.
        int cont = 1;
        for (InstruccionModelo im : lInstruccion) {
            // Instruction-level values (folio, prioridad, topología, fecha, participants, saldo)
            // repeat on every row of that instruction; order-level values change from row to row.
            List<OrdenModelo> lo = im.getlOrden();
            for (OrdenModelo o : lo) {
                List<Object> aloe = new ArrayList<>();
                aloe.add(cont++);
                aloe.add(o.getTipoPago().getDescripcion());
                aloe.add(o.getFolioOrden());
                aloe.add(im.getFolioInstruccion());
                aloe.add(o.getClaveRastreo());
                aloe.add(im.getPrioridad());
                aloe.add(im.getTopologia());

                // Amounts are shown as formatted text built from BigDecimal.toString. A null IVA
                // is shown as the formatted "0.00" rather than as a blank cell.
                String montoD = Util.formatoMoney(o.getMonto().toString());
                aloe.add(montoD);

                String ivaD;
                if (o.getIva() != null) {
                    ivaD = Util.formatoMoney(o.getIva().toString());
                } else {
                    ivaD = Util.formatoMoney("0.00");
                }
                aloe.add(ivaD);

                // The state column shows the catalogue description that EstadoOrdenForm returns
                // for the order's state clave, not the description stored on the order.
                CatalogoModelo est = EstadoOrdenForm.buscaCatalogoClave(o.getM_EstadoPago().getClave());
                aloe.add(est.getDescripcion());

                // These defaults remain for any tipo de pago clave the switch does not cover, and
                // for any side a case does not fill. Such rows show empty names, accounts and RFCs
                // with account type 0.
                String nombre_o = "";
                int tipo_cuenta_o = 0;
                String cuenta_o = "";
                String rfc_o = "";

                String nombre_b = "";
                int tipo_cuenta_b = 0;
                String cuenta_b = "";
                String rfc_b = "";

                String ref_cobranza1 = "";

                int causaDevolucion = 0;
                String claveRastreoDev = "";

                // Account ids of the beneficiary and ordering accounts. Only cases 1, 5 and 12 set
                // them, and case 5 sets only the beneficiary id.
                int ordenId_ben = 0;
                int ordenId_ord = 0;

                int tipoPago = o.getTipoPago().getClave();
                switch (tipoPago) {
                    case 0: // Devolución
                        DevolucionModelo dev = o.getP_devolucion();
                        causaDevolucion = dev.getCausaDevolucion().getClave();

                        // For a devolución, the party data comes from the original outgoing
                        // payment, found by the instruction date and the folios kept in the
                        // DevolucionModelo. When no original is found, all party fields stay
                        // empty, but the cause and the devolución tracking key are still filled.
                        InstruccionModelo iOrg = OrdenDAO.getPagosSalida(im.getFecha(), dev.getDevFolioInstruccion(), dev.getDevFolioOrden());
                        if (iOrg != null) {
                            // Only the first order of the original instruction returned by the DAO
                            // is used.
                            OrdenModelo oOrg = iOrg.getlOrden().get(0);
                            TerceroTerceroModelo ttOrg = oOrg.getP_terceroTercero();
                            if (ttOrg == null) {
                                // La orden original no tiene datos de tercero, los datos quedan vacíos.
                                nombre_o = "";
                                tipo_cuenta_o = 0;
                                cuenta_o = "";
                                rfc_o = "";
                                nombre_b = "";
                                tipo_cuenta_b = 0;
                                cuenta_b = "";
                                rfc_b = "";
                            } else {
                                // En la devolución el beneficiario original pasa a ser ordenante y viceversa.
                                CuentahabienteModelo ben = ttOrg.getBeneficiario();
                                CuentahabienteModelo ord = ttOrg.getOrdenante();

                                nombre_o = ben.getNombre();
                                tipo_cuenta_o = ben.getCuenta().getTipoCuenta().getClave();
                                cuenta_o = ben.getCuenta().getNumero();
                                rfc_o = ben.getRfc();

                                nombre_b = ord.getNombre();
                                tipo_cuenta_b = ord.getCuenta().getTipoCuenta().getClave();
                                cuenta_b = ord.getCuenta().getNumero();
                                rfc_b = ord.getRfc();
                            }
                        }
                        claveRastreoDev = dev.getClaveRastreo();

                        break;
                    // Case 1 reads both parties and the first collection reference from the
                    // order's TerceroTerceroModelo. The order must carry one for these getters to
                    // work.
                    case 1:
                        TerceroTerceroModelo tt = o.getP_terceroTercero();
                        nombre_o = tt.getOrdenante().getNombre();
                        tipo_cuenta_o = tt.getOrdenante().getCuenta().getTipoCuenta().getClave();
                        cuenta_o = tt.getOrdenante().getCuenta().getNumero();
                        rfc_o = tt.getOrdenante().getRfc();

                        nombre_b = tt.getBeneficiario().getNombre();
                        tipo_cuenta_b = tt.getBeneficiario().getCuenta().getTipoCuenta().getClave();
                        cuenta_b = tt.getBeneficiario().getCuenta().getNumero();
                        rfc_b = tt.getBeneficiario().getRfc();

                        ref_cobranza1 = tt.getRefCobranza1();

                        ordenId_ben = tt.getBeneficiario().getCuenta().getCuentaId();
                        ordenId_ord = tt.getOrdenante().getCuenta().getCuentaId();
                        break;
                    // Case 5 reads a ParticipanteTerceroModelo and fills only the beneficiary
                    // side, so the ordering-party columns stay empty for this type.
                    case 5:
                        ParticipanteTerceroModelo pt = o.getP_participanteTercero();
                        nombre_b = pt.getBeneficiario().getNombre();
                        tipo_cuenta_b = pt.getBeneficiario().getCuenta().getTipoCuenta().getClave();
                        cuenta_b = pt.getBeneficiario().getCuenta().getNumero();
                        rfc_b = pt.getBeneficiario().getRfc();

                        ref_cobranza1 = pt.getRefCobranza();

                        ordenId_ben = pt.getBeneficiario().getCuenta().getCuentaId();
                        break;
                    // Case 12 fills both sides and both account ids from the NominaModelo, in the
                    // same way as case 1.
                    case 12:
                        NominaModelo n = o.getP_nomina();
                        nombre_o = n.getOrdenante().getNombre();
                        tipo_cuenta_o = n.getOrdenante().getCuenta().getTipoCuenta().getClave();
                        cuenta_o = n.getOrdenante().getCuenta().getNumero();
                        rfc_o = n.getOrdenante().getRfc();

                        nombre_b = n.getBeneficiario().getNombre();
                        tipo_cuenta_b = n.getBeneficiario().getCuenta().getTipoCuenta().getClave();
                        cuenta_b = n.getBeneficiario().getCuenta().getNumero();
                        rfc_b = n.getBeneficiario().getRfc();

                        ref_cobranza1 = n.getRefCobranza1();

                        ordenId_ben = n.getBeneficiario().getCuenta().getCuentaId();
                        ordenId_ord = n.getOrdenante().getCuenta().getCuentaId();
                        break;
                }
                aloe.add(nombre_o);
                aloe.add(tipo_cuenta_o);
                aloe.add(cuenta_o);
                aloe.add(rfc_o);
                aloe.add(nombre_b);
                aloe.add(tipo_cuenta_b);
                aloe.add(cuenta_b);
                aloe.add(rfc_b);

                // Blank cells for the four second-beneficiary columns, from NOMBRE BENEFICIARIO 2
                // to RFC BENEFICIARIO 2.
                aloe.add("");
                aloe.add("");
                aloe.add("");
                aloe.add("");

                aloe.add(o.getConcepto());
                // The second concept is left blank, and TIPO_OPERACION always receives the string
                // "0".
                aloe.add("");
                aloe.add(o.getReferenciaNumerica());
                aloe.add(ref_cobranza1);
                aloe.add("0");

                aloe.add(causaDevolucion);
                aloe.add(claveRastreoDev);
                // CLAVE EMISOR receives the ordering participant and CLAVE RECEPTOR the
                // beneficiary participant. obtenerDatosDev and insertaEstado read these two
                // columns back on that basis.
                aloe.add(im.getParticipanteOrdenante().getDescripcion());
                aloe.add(im.getParticipanteBeneficiario().getDescripcion());
                aloe.add(im.getFecha());

                // A new SimpleDateFormat is made for each row and formats only the time part of
                // the insertion timestamp, for example 14:05:09.
                DateFormat fechaHora = new SimpleDateFormat("HH:mm:ss");
                String convertido = fechaHora.format(o.getHoraInsercion());
                aloe.add(convertido); // HORA

                aloe.add(im.isEntrada());
                // FIRMA ELECTRONICA is left blank. The following cells fill CDE, INSTRUCCION ID
                // and ORDEN ID, and ENTIDAD ID and ORDEN ORIGINAL ID always receive 0.
                aloe.add(""); // FIRMA ELECTRONICA
                aloe.add(o.getCde());
                aloe.add(im.getId());
                aloe.add(o.getOrdenId());
                aloe.add(0); // ID ENTIDAD
                aloe.add(0); // ID ORDEN ORIGINAL
                // Orders without a sucursal show the text "SIN DEFINIR" in the SUCURSAL column.
                if (o.getSucursal() != null) {
                    aloe.add(o.getSucursal().getNombre());
                } else {
                    aloe.add("SIN DEFINIR");
                }
                aloe.add(im.getSaldo().getNombre());
                // The beneficiary and ordering account ids are appended after the TIPO SALDO cell;
                // encabezadosTabla declares 42 headers, none for these two positions.
                aloe.add(ordenId_ben);
                aloe.add(ordenId_ord);

                // Util.convArregloObj turns the cell list into the Object[] row that the table
                // helpers expect.
                lObj.add(Util.convArregloObj(aloe));
            }
        }
        return lObj;
    }

    @Override
    public void imprimeTabla() {
        List<Object[]> lc = contenidoTabla();
        // An empty result shows an information dialog and installs an empty DefaultTableModel, so
        // rows from an earlier search do not stay on screen.
        if (lc.size() < 1) {
            Util.mensaje("No se encontraron pagos.", JOptionPane.INFORMATION_MESSAGE);
            jtblPagos.setModel(new DefaultTableModel());
            return;
        }

        // Util.defineTabla receives the rows and the headers built by this class, so both must
        // follow the same column order.
        Util.defineTabla(jtblPagos, lc, encabezadosTabla());
    }

    /**
     * The MCS credential is validated first, and any non-zero result from validaCredencialMCS is
     * copied into the acuse as its request state and returned at once. With a valid credential, a
     * new ACUSEORDENModelo with no fields set is returned.
     */
    public static ACUSEORDENModelo recibeOrden(List<InstruccionModelo> lInstruccion, String contrasena) {
        ACUSEORDENModelo aeo = new ACUSEORDENModelo();
        int validaCredencial = GeneralForm.validaCredencialMCS(contrasena);
        if (validaCredencial != 0) {
            aeo.setEstadoPeticion(validaCredencial);
            return aeo;
        }

        ACUSEORDENModelo aom = new ACUSEORDENModelo();
        return aom;
    }

    /**
     * Writes the orders to the XML file for the given direction and date only when that file does
     * not exist yet. An existing file is left untouched and the method returns false, as it also
     * does when marshalling throws.
     */
    public boolean creaXMLOrden(boolean entrada, List<OrdenModelo> lOrden, String fecha) {
        boolean respuesta = false;
        String url = defineURLOrden(entrada, fecha);
        if (!validaXMLOrden(url)) {
            // Orders are keyed 1, 2, 3 and so on, in list order: for three orders, the map holds 1
            // for the first, 2 for the second and 3 for the third. OrdenMap carries this map to
            // JAXB.
            HashMap<Integer, OrdenModelo> map = new HashMap<>();

            int i = 0;
            int cont = 1;
            while (i < lOrden.size()) {
                OrdenModelo o = lOrden.get(i);
                map.put(cont, o);
                i++;
                cont++;
            }

            OrdenMap oMap = new OrdenMap();
            oMap.setOrdenMap(map);

            try {
                JAXBContext jaxbContext = JAXBContext.newInstance(OrdenMap.class);
                Marshaller jaxbMarshaller = jaxbContext.createMarshaller();
                // Output is indented and encoded as ISO-8859-1. leerXMLOrden reads the same file
                // back through the same OrdenMap class.
                jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
                jaxbMarshaller.setProperty(Marshaller.JAXB_ENCODING, "ISO-8859-1");

                jaxbMarshaller.marshal(oMap, new File(url));
                respuesta = true;
            } catch (JAXBException ex) {
                Logger.getLogger(OrdenForm.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return respuesta;
    }

    /**
     * Reads back the file that creaXMLOrden writes for the same direction and date. A missing or
     * unreadable file is logged and gives an empty list rather than an exception. The result
     * follows the key-set order of the unmarshalled map.
     */
    public List<OrdenModelo> leerXMLOrden(boolean entrada, String fecha) {
        List<OrdenModelo> lo = new ArrayList<>();
        String url = defineURLOrden(entrada, fecha);
        try {
            JAXBContext jaxbContext = JAXBContext.newInstance(OrdenMap.class);
            Unmarshaller jaxbUnmarshaller = jaxbContext.createUnmarshaller();
            OrdenMap ordenMap = (OrdenMap) jaxbUnmarshaller.unmarshal(new File(url));

            for (Integer ordenId : ordenMap.getOrdenMap().keySet()) {
                OrdenModelo o = ordenMap.getOrdenMap().get(ordenId);
                lo.add(o);
            }
        } catch (JAXBException ex) {
            Logger.getLogger(OrdenForm.class.getName()).log(Level.SEVERE, null, ex);
        }
        return lo;
    }

    /**
     * Linear search by exact clave de rastreo. It returns the first match, or null when nothing
     * matches or the list is empty.
     */
    public OrdenModelo buscaOrden(String busca, List<OrdenModelo> lOrden) {
        for (OrdenModelo om : lOrden) {
            if (om.getClaveRastreo().equals(busca)) {
                return om;
            }
        }
        return null;
    }

    /**
     * The path starts at the process working directory, which is the absolute path of an empty
     * File. Incoming orders go to the entrada folder with prefix "le", outgoing ones to salida
     * with prefix "ls". For fecha "F" and entrada true, the result ends in
     * /src/resources/xml/orden/entrada/le-F.xml.
     */
    public String defineURLOrden(boolean entrada, String fecha) {
        File f1 = new File("");
        String url2 = "";
        if (entrada) {
            url2 = f1.getAbsolutePath() + "/src/resources/xml/orden/entrada/" + "le" + "-" + fecha + ".xml";
        } else {
            url2 = f1.getAbsolutePath() + "/src/resources/xml/orden/salida/" + "ls" + "-" + fecha + ".xml";
        }
        return url2;
    }

    /**
     * True when a file exists at the path; creaXMLOrden uses this so it never overwrites an
     * existing file.
     */
    public boolean validaXMLOrden(String url) {
        File f = new File(url);
        return f.exists();
    }

    /**
     * Valida que esten los elementos necesarios para poder cancelar la orden.
     *
     * @param jTable
     * @return
     */
    private boolean validaCancelaOrden(JTable jTable) {
        // Validar que sea de SALIDA
        boolean entrada = Util.getBooleanTabla(ENTRADA, jTable);
        // Only outgoing orders can be cancelled, so the ENTRADA cell must hold false.
        if (entrada) {
            Util.mensaje("La orden es de entrada, por lo cual no se puede cancelar.", JOptionPane.INFORMATION_MESSAGE);
            return false;
        }

        // Validar que sea POR LIQUIDAR
        String estadoDescripcion = Util.getStringTabla(ESTATUS_ORDEN, jTable);
        // The state is recovered from the description shown in the table, so the table text must
        // match a catalogue description. Only clave 3, which the message calls POR LIQUIDAR, is
        // accepted.
        CatalogoModelo ce = EstadoOrdenForm.buscaCatalogoDescripcion(estadoDescripcion);
        if (ce.getClave() != 3) {
            Util.mensaje("El pago debe de tener el estado POR LIQUIDAR, para poder cancelarla.", JOptionPane.INFORMATION_MESSAGE);
            return false;
        }
        return true;
    }

    /**
     * The checks run in a fixed order: a row must be selected, the user must answer Yes (result 0
     * from showConfirmDialog), the row must pass validaCancelaOrden, and contingency mode must be
     * off. The request is recorded through PeticionForm.guardaImprimePeticion only when GeneralWS
     * reports the server active. In that case state 0 is shown; otherwise state 55 is shown.
     */
    public void cancelaOrdenPantalla(JTable jTable) {
        if (jTable.getSelectedRow() < 0) {
            Util.mensaje("Debe seleccionar una orden.", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        int res = JOptionPane.showConfirmDialog(null, "¿Desea cancelar la orden?");
        if (res != 0) {
            return;
        }

        boolean resultado = validaCancelaOrden(jTable);
        if (!resultado) {
            return;
        }

        if (ParametrosForm.modoCoaActivo()) {
            Util.mensaje("No se puede realizar esta operación en modo contigencia.", JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        int folioInstruccion = Util.getIntTabla(FOLIO_INSTRUCCION, jTable);
        int folioOrden = Util.getIntTabla(FOLIO_ORDEN, jTable);
        System.out.println("Folio Instruccion: " + folioInstruccion + "   Foio Orden: " + folioOrden);
        GeneralWS.imprimePeticion(false, "cancelOrden(int folioOrden, int folioInstruccion)");

        int estado;
        if (GeneralWS.isActivoServidor()) {
            PeticionForm.guardaImprimePeticion(7 /*cancelaOrden*/, 1 /*msg*/, 1 /*peticion*/, 0, null);
            estado = 0;
        } else {
            estado = 55;
        }
        GeneralForm.imprimeEstado(estado);
    }

    /**
     * Cambia el estado de la orden.
     *
     * @param entrada
     * @param fecha
     * @param claveEstadoOrden Clave del nuevo estado de la orden.
     * @return
     */
    public synchronized boolean cambiaEstadoOrden(boolean entrada, String fecha, int claveEstadoOrden) {
        // Loads every instruction for the date and direction and finds the order by folioI and
        // folioO. It then sets the catalogue entry for the new state and saves only the
        // instruction that holds the order. If either index from buscaInstruccionIndice is
        // negative, the user sees a "Folios inexistentes" message and the method returns false.
        InstruccionForm inf = new InstruccionForm();
        boolean res = false;
        List<InstruccionModelo> lm = new ArrayList<>();

        CatalogoModelo cm = EstadoOrdenForm.buscaCatalogoClave(claveEstadoOrden);

        lm.addAll(inf.listaInstruccion(fecha, entrada));
        int[] indice = inf.buscaInstruccionIndice(folioI, folioO, lm);

        // buscaInstruccionIndice returns a pair: the instruction's index in lm and the order's
        // index inside that instruction. Both must be non-negative to go on.
        if (indice[0] >= 0 && indice[1] >= 0) {
            OrdenModelo om = lm.get(indice[0]).getlOrden().get(indice[1]);
            om.setM_EstadoPago(cm);
            lm.get(indice[0]).getlOrden().set(indice[1], om);
            res = inf.guardaInstruccion(lm.get(indice[0]));
        } else {
            Util.mensaje("Error no existe la orden (Folios inexistentes)", JOptionPane.INFORMATION_MESSAGE);
        }
        return res;
    }

    /**
     * Cambia el estado de las ordenes recibidas.
     *
     * @param lows
     * @return true si se modifico la información y false en caso contrario.
     */
    public synchronized boolean cambiaEstadoOrden(List<OrdenWSModelo> lows) {
        // All orders are looked up among the instructions for the first order's date, so the list
        // is expected to hold a single date. An empty list returns false without touching the
        // database.
        InstruccionForm inf = new InstruccionForm();
        boolean res = false;
        List<InstruccionModelo> lm = new ArrayList<>();
        List<InstruccionModelo> lmGuardar = new ArrayList<>();
        if (!lows.isEmpty()) {
            String fecha = lows.get(0).getFecha();
            lm.addAll(inf.listaInstruccion(fecha));
            // Each matched order gets its new state, and its instruction is added to lmGuardar
            // once per match. Folios that match nothing are only printed.
            for (OrdenWSModelo ows : lows) {
                CatalogoModelo cm = EstadoOrdenForm.buscaCatalogoClave(ows.getEstadoId());
                int[] indice = inf.buscaInstruccionIndice(ows.getFolioInstruccion(),
                        ows.getFolioOrden(), lm);

                if (indice[0] >= 0 && indice[1] >= 0) {
                    OrdenModelo om = lm.get(indice[0]).getlOrden().get(indice[1]);
                    om.setM_EstadoPago(cm);
                    lm.get(indice[0]).getlOrden().set(indice[1], om);
                    lmGuardar.add(lm.get(indice[0]));
                    res = true;
                } else {
                    res = false;
                    System.out.println("Error no existe la orden (Folios inexistentes)"
                            + "\nFolio Instruccion: " + ows.getFolioInstruccion()
                            + "  Folio Orden" + ows.getFolioOrden()
                            + "\n" + OrdenForm.class.getName());
                }
            }
            // Guarda la información
            res = inf.guardaInstruccion(lmGuardar);
        }

        return res;
    }

    /**
     * Cambia el estado de las ordenes, liquidado o devuelto.
     *
     * @param lows Lista de las ordenes a cambiar el estado.
     * @return No. de ordenes que no se pudieron actualizar.
     */
    public int agregaEstadoLiquidadoDevuelto(List<OrdenWSModelo> lows) {
        // Returns the number of orders that could not be updated. Orders that throw are logged and
        // marked but not counted. For three orders where only the second update returns false, the
        // result is 1 and the second order's estadoId becomes 83.
        int cont = 0;
        for (OrdenWSModelo o_ws : lows) {
            // State 4 is the default. An order with tipo de pago clave 0, the devolución type in
            // contenidoTabla, gets state 16 instead, together with saldo id 3.
            int estado = 4;
            if (o_ws.getClaveTipoPago() == 0) {
                estado = 16;
            }
            
            try {
                System.out.println("-*-*-*-*-*-*- INSETADO ESTADO " + estado + " CVE R: " + o_ws.getClaveRastreo());
                boolean res;

                if (estado == 16) {
                    CatalogoSaldoModelo sxp = SaldoForm.buscaSaldoId(3);
                    res = actualizaEstadoTipoSaldoOrdenSalida(o_ws.getFolioInstruccion(),
                            o_ws.getFolioOrden(), estado, o_ws.getFecha(), sxp);
                } else {
                    res = actualizaEstadoOrdenSalida(o_ws.getFolioInstruccion(),
                            o_ws.getFolioOrden(), estado, o_ws.getFecha());
                }

                // A failed update marks the order with estadoId 83 in the caller's list and skips
                // the rest of the step, so the related incoming order is not touched.
                if (!res) {
                    o_ws.setEstadoId(83);
                    
                    cont++;
                    System.out.println("\t agregaEstadoLiquidadoDevuelto>>>>> Ocurrio error a liquidar pago"
                            + " FI: " + o_ws.getFolioInstruccion()
                            + " FO: " + o_ws.getFolioOrden());
                    continue;
                }

                // For a devolución, the original incoming order receives the same state 16. It is
                // identified by the devolución folios and the receiving participant.
                if (o_ws.getClaveTipoPago() == 0) {
                    CatalogoModelo cpr = ParticipanteForm.buscaCatalogoClave(o_ws.getClaveParticipanteRecepto());
                    actualizaEstadoOrdenEntrada(o_ws.getDevFolioInstruccion(), o_ws.getDevFolioOrden(),
                            cpr, estado, o_ws.getFecha());
                }
            } catch (Exception e) {
                // Any exception is written to the error log and the order gets estadoId 1, after
                // which the loop moves on to the next order.
                ErrorLogForm.insertaError(1,
                        2,
                        "Ocurrió un error al trata de colocar el estado Liquidao o devuelto.",
                        e.getMessage(), OrdenForm.class, "agregaEstadoLiquidadoDevuelto(List<OrdenWSModelo> lows)");
                o_ws.setEstadoId(1);
                System.out.println("OCURRIO UN ERROR AL TRATAR DE COLOCARLE EL ESTADO LIQUIDADO.");
            }
        }
        return cont;
    }

    /**
     * Unlike the other overloads, this one copies the folios carried by ows onto the stored
     * instruction and order before saving, so the local record takes the incoming folios.
     * Instructions are loaded by date and by the state catalogue entry.
     */
    public synchronized boolean cambiaEstadoOrden(OrdenWSModelo ows, int estado) {
        InstruccionForm inf = new InstruccionForm();
        boolean res = false;

        String fecha = ows.getFecha();

        CatalogoModelo cm = EstadoOrdenForm.buscaCatalogoClave(estado);

        List<InstruccionModelo> lm = inf.listaInstruccion(fecha, cm);
        int[] indice = inf.buscaInstruccionIndice(ows.getFolioInstruccion(),
                ows.getFolioOrden(), lm);

        if (indice[0] >= 0 && indice[1] >= 0) {
            OrdenModelo om = lm.get(indice[0]).getlOrden().get(indice[1]);
            lm.get(indice[0]).setFolioInstruccion(ows.getFolioInstruccion());
            om.setFolioOrden(ows.getFolioOrden());
            om.setM_EstadoPago(cm);
            lm.get(indice[0]).getlOrden().set(indice[1], om);
            res = inf.guardaInstruccion(lm.get(indice[0]));
        } else {
            res = false;
            System.out.println("Error no existe la orden (Folios inexistentes)"
                    + "\nFolio Instruccion: " + ows.getFolioInstruccion()
                    + "  Folio Orden" + ows.getFolioOrden()
                    + "\n" + OrdenForm.class.getName());
        }

        return res;
    }

    /**
     * Builds an unsaved devolución instruction from the selected row, or returns null when
     * validaDevolucionOrden rejects the row. The participants are swapped: the new ordering
     * participant comes from CLAVE RECEPTOR and the beneficiary from CLAVE EMISOR, which
     * contenidoTabla fills with the original beneficiary and ordering participants.
     */
    private InstruccionModelo obtenerDatosDev(JTable jTable) {
        InstruccionModelo im = null;
        List<OrdenModelo> lom = new ArrayList<>();
        CatalogoModelo tp = TipoPagoForm.buscaCatalogoClave(0);
        boolean resultado = OrdenForm.validaDevolucionOrden(jTable);
        if (resultado) {
            im = new InstruccionModelo();
            // La orden almacenada seria la de devolucion.
            CatalogoModelo po = ParticipanteForm.buscaCatalogoDescripcion(Util.getStringTabla(PART_RECEPTOR, jTable));
            CatalogoModelo pb = ParticipanteForm.buscaCatalogoDescripcion(Util.getStringTabla(PART_EMISOR, jTable));
            im.setParticipanteOrdenante(po);
            im.setParticipanteBeneficiario(pb);
            // Topología is the first character of its trimmed cell, so an empty cell makes charAt
            // throw.
            im.setTopologia(Util.getStringTabla(TOPOLOGIA, jTable).trim().charAt(0));

            OrdenModelo om = new OrdenModelo();
            om.setTipoPago(tp);
            // The new order's tracking key is generated with CreacionOrdenesMock.generaDif, while
            // the original order's key goes into the DevolucionModelo along with the fixed cause
            // clave 1.
            om.setClaveRastreo("CVE RAS DEVOLUCION:" + CreacionOrdenesMock.generaDif()); // CLAVE DE RASTREO DE DEVOLUCION
            om.setMonto(Util.getBigDecimalTabla(MONTO, jTable));

            DevolucionModelo dm = new DevolucionModelo();
            dm.setClaveRastreo(Util.getStringTabla(CLAVE_RASTREO, jTable));
            dm.setCausaDevolucion(CausaDevolucionForm.buscaCatalogoClave(1));
            om.setP_devolucion(dm);

            lom.add(om);
            im.setlOrden(lom);
        }
        return im;
    }

    /**
     * Devuelve el pago. Coloca en el estado REGISTRADO el pago a devolver.
     *
     * @param folioInstruccion Folio de la instrucción donde se encuentra el
     * pago a devolver.
     * @param folioOrden Folio de la orden del pago a devolver.
     * @param clavePartOrdenante Clave del participante ordenante.
     * @param claveCausaDeb Causa de petición de la devolución.
     * @return
     */
    public ACUSEORDENWSModelo devuelvePago(int folioInstruccion, int folioOrden, int clavePartOrdenante, int claveCausaDeb) {
        // The order of steps matters. The original incoming payment moves to state 13 before the
        // devolución is sent, and moves to 15 if the send reports an error, so a failed send does
        // not leave it at 13.
        CatalogoModelo catPartOrdenante = ParticipanteForm.buscaCatalogoClave(clavePartOrdenante);
        CatalogoModelo catCausaDev = CausaDevolucionForm.buscaCatalogoClave(claveCausaDeb);

        // The incoming payment must exist for the operation date, folios and ordering participant,
        // because its instruction is read directly in the following steps.
        InstruccionModelo iOriginal = OrdenDAO.getPagosEntrada(GeneralForm.getFechaOperacion(),
                folioInstruccion, folioOrden, catPartOrdenante);

        // Cambia el estado de la orden original.
        actualizaEstadoOrdenEntrada(folioInstruccion, folioOrden,
                iOriginal.getParticipanteOrdenante(), 13,
                iOriginal.getFecha());

        List<OrdenModelo> lOrdenOrig = iOriginal.getlOrden();
        OrdenModelo oOriginal = lOrdenOrig.get(0);   // SOLO SE TRATA DE LA PRIMERA ORDEN
        // Define la nueva Instruccion.
        InstruccionModelo im = new InstruccionModelo();
        // Folio de la instrucción.
        im.setFolioInstruccion(0);
        // Prioridad
        im.setPrioridad(0);
        // Entrada o salida.
        im.setEntrada(false);
        // Asigna la topologia
        im.setTopologia(iOriginal.getTopologia());
        // Estable la fecha.
        im.setFecha(iOriginal.getFecha());
        // Será el mismo participante de la orden original, pero ordenante pasara a ser beneficiario.
        im.setParticipanteBeneficiario(iOriginal.getParticipanteOrdenante());
        // Será el mismo participante de la orden original, pero beneficiario pasara a ser ordenante.
        im.setParticipanteOrdenante(iOriginal.getParticipanteBeneficiario());

        // Define el saldo origenal.
        im.setSaldo(iOriginal.getSaldo());

        // The new order starts in state 2 with zero comisión and IVA and the full original amount.
        // It reuses the original's CDE, sucursal and clave de rastreo.
        CatalogoModelo estadoOrden = EstadoOrdenForm.buscaCatalogoClave(2);
        // Define la nueva Orden.
        OrdenModelo o = new OrdenModelo();
        //Comisión
        BigDecimal comisionB = new BigDecimal("0.00");
        o.setComision(comisionB);
        // Monto
        o.setMonto(oOriginal.getMonto());
        // IVA
        BigDecimal ivaB = new BigDecimal("0.00");
        o.setIva(ivaB);
        // Estado
        o.setM_EstadoPago(estadoOrden);

        // Hora
        o.setHora(new Date());
        // Tipo de pago.
        CatalogoModelo tpm = TipoPagoForm.buscaCatalogoClave(ParametrosNombre.T_DEVOLUCION);
        o.setTipoPago(tpm);
        // CDE
        o.setCde(oOriginal.getCde());
        // Sucursal
        o.setSucursal(oOriginal.getSucursal());
        // Clave de rastreo de la orden origianl.
        o.setClaveRastreo(oOriginal.getClaveRastreo());

        // Define la devolución.
        DevolucionModelo dev = new DevolucionModelo();
        // The DevolucionModelo links back to the original. Its folios are what contenidoTabla
        // later passes to OrdenDAO.getPagosSalida when it displays a devolución row.
        dev.setCausaDevolucion(catCausaDev);
        dev.setClaveRastreo(oOriginal.getClaveRastreo());
        dev.setDevFolioInstruccion(folioInstruccion);
        dev.setDevFolioOrden(folioOrden);
        o.setP_devolucion(dev);

        List<OrdenModelo> lom = new ArrayList<>();
        lom.add(o);
        im.setlOrden(lom);

        // Envía el paquete de la devolución.
        RecibePaqueteEnviarWS rpews = new RecibePaqueteEnviarWS(im, oOriginal.getSucursal(), true);
        ACUSEORDENWSModelo acuse = rpews.recibeOrdenEnvia();
        if (acuse.getEstadoInstruccion() > 0) {
            // Si falla el envío, la orden original regresa a POR DEVOLVER.
            actualizaEstadoOrdenEntrada(folioInstruccion, folioOrden,
                    iOriginal.getParticipanteOrdenante(), 15,
                    iOriginal.getFecha());
        }
        // The result state is shown to the user in both outcomes, and the acuse is returned to
        // callers such as devuelvePagoLIQUIDADO.
        GeneralForm.imprimeEstado(acuse.getEstadoInstruccion());
        return acuse;
    }

    /**
     * Static because obtenerDatosDev and devuelvePago(JTable) both call it through the class. A
     * devolución needs an incoming order (ENTRADA true) whose displayed state maps to clave 15 or
     * 4.
     */
    private static boolean validaDevolucionOrden(JTable jTable) {
        // Validar que sea de ENTRADA
        boolean entrada = Util.getBooleanTabla(ENTRADA, jTable);
        if (!entrada) {
            Util.mensaje("La orden es de salida, por lo cual no se puede devolver.", JOptionPane.INFORMATION_MESSAGE);
            return false;
        }

        // Validar que sea POR DEVOLVER o LIQUIDADO
        String estadoDescripcion = Util.getStringTabla(ESTATUS_ORDEN, jTable);
        CatalogoModelo ce = EstadoOrdenForm.buscaCatalogoDescripcion(estadoDescripcion);

        List<Integer> lEstado = new ArrayList<>();
        lEstado.add(15);
        lEstado.add(4);

        if (!lEstado.contains(ce.getClave())) {
            Util.mensaje("La orden debe de contener el estado POR DEVOLVER"
                    + " o LIQUIDADO", JOptionPane.INFORMATION_MESSAGE);
            return false;
        }
        return true;
    }

    /**
     * Devuelve el Pago (Entrada), que contenga el estado LIQUIDADO.
     *
     * @param ordengeneralid int, ID del Pago tabla orden_general, Que extado es
     * LIQUIDADO y Entrada
     * @param claveCausaDev int, Causa de devolucion
     * @return boolean si se ejecuta correctamente.
     */
    public boolean devuelvePagoLIQUIDADO(int ordengeneralid, int claveCausaDev) {
        // Three stages must succeed in order: the MCS change to POR DEVOLVER through
        // CambioEstadoOrdenWS, the local update to state 15 with saldo id 3, and then the
        // devolución itself. The first failure returns false and the later stages are not tried.
        // Outgoing payments return false before any call is made.
        InstruccionModelo im = OrdenDAO.getPago(ordengeneralid);
        int folioInstruccion = im.getFolioInstruccion();
        // The folios come from the instruction that OrdenDAO.getPago returns for the id, taking
        // the order folio from its first order.
        int folioOrden = im.getlOrden().get(0).getFolioOrden();

        if (!im.isEntrada()) {
            return false;
        }

        // Solicita el cambio de estado de la orden a POR DEVOLVER
        CambioEstadoOrdenWS ceo = new CambioEstadoOrdenWS();
        int estado = ceo.cambioEstadoOrdenPorDevolver(im);
        if (estado > 0) { // Existio un error en el cambio.
            return false;
        }

        // Coloca la orden en POR DEVOLVER con el tipo de saldo 3.
        CatalogoSaldoModelo tipoSaldo = SaldoForm.buscaSaldoId(3);
        boolean res = actualizaEstadoTipoSaldoOrdenEntrada(folioInstruccion, folioOrden,
                im.getParticipanteOrdenante(), 15,
                im.getFecha(), tipoSaldo);
        if (!res) {
            return res;
        }

        // Devuelve el pago.
        OrdenForm of = new OrdenForm();
        ACUSEORDENWSModelo acuseDev = of.devuelvePago(folioInstruccion, folioOrden,
                im.getParticipanteOrdenante().getClave(), claveCausaDev);
        estado = acuseDev.getEstadoInstruccion();
        if (estado > 0) {
            return false;
        }

        return true;
    }

    /**
     * Devuelve el Pago (Entrada), que contenga el estado POR_DEVOLVER.
     *
     * @param ordengeneralid int, ID del Pago tabla orden_general, Que extado es
     * POR_DEVOLVER y Entrada
     * @param claveCausaDev int, Causa de devolucion
     */
    public void devuelvePagoPORDEVOLVER(int ordengeneralid, int claveCausaDev) {
        // Skips the state change that devuelvePagoLIQUIDADO performs, because the javadoc expects
        // the payment to be in POR DEVOLVER already. The returned acuse is not inspected.
        InstruccionModelo im = OrdenDAO.getPago(ordengeneralid);
        int folioInstruccion = im.getFolioInstruccion();
        int folioOrden = im.getlOrden().get(0).getFolioOrden();
        int clavePartOrd = im.getParticipanteOrdenante().getClave();

        OrdenForm of = new OrdenForm();
        of.devuelvePago(folioInstruccion, folioOrden, clavePartOrd, claveCausaDev);
    }

    /**
     * Se valida si la contraseña es correcta, de ser así, se actualiza el
     * saldo de la entidad en la interfaz (si está activa).
     *
     * @param contrasena Contraseña del MCS.
     * @param saldos Información del saldo de la entidad.
     * @return true en caso de exito y en caso contrario devuelve false.
     */
    public boolean validaEntidadEntrada(String contrasena, SaldosModelo saldos) {
        // The saldo is pushed to the main window only when JFPrincipal reports the interface
        // active; a valid credential returns true either way.
        int validaCredencial = GeneralForm.validaCredencialMCS(contrasena);

        boolean res = false;
        if (validaCredencial != 0) {
            return res;
        }
        if (JFPrincipal.isInterfazActiva()) {
            JFPrincipal.actualizaSaldoEntidad(saldos);
        }
        res = true;
        return res;
    }

    /**
     * Contiene las claves de rastreos.
     */
    private static List<String> lClaveRastreo = new ArrayList<>();

    /**
     * Replaces the shared list object itself, not its contents, so later calls to
     * validaClaveRastreoRepetida add keys to the list passed in here.
     */
    public static void setlClaveRastreo(List<String> lClaveRastreo) {
        OrdenForm.lClaveRastreo = lClaveRastreo;
    }

    /**
     * Returns 0 for a new key and 81 for a repeated one. The key goes into the static list on
     * first sight, before the database is consulted, so a second call with the same key returns 81
     * from the list alone. The database query takes its date from Util.getFechaActual_yyyymmdd().
     */
    public int validaClaveRastreoRepetida(String claveR, String fecha) {
        // Busca en la variable lClaveRastreo para conocer si la clave de rastreo ya existe.
        // Esto previene que no ocupe un acceso a la BD
        if (lClaveRastreo.isEmpty()) {
            lClaveRastreo.add(claveR);
        } else {
            // The size is read once, so the add inside the loop does not extend the loop. The key
            // is appended after the last stored entry has been compared without a match. With the
            // list ["A"] and claveR "B", index 0 differs, 0 + 1 equals the size, and "B" is
            // appended.
            int tamanoLista = lClaveRastreo.size();
            for (int i = 0; i < tamanoLista; i++) {
                String cvr = lClaveRastreo.get(i);
                if (cvr.equals(claveR)) {
                    return 81;
                }
                if (tamanoLista == i + 1) {
                    lClaveRastreo.add(claveR);
                }
            }
        }

        // Busca en la base de datos.
        List<InstruccionModelo> li = OrdenDAO.getOrdenClaveRastreo(Util.getFechaActual_yyyymmdd(), claveR);
        if (li == null || li.isEmpty()) {
            return 0;
        }
        return 81;
    }

    /**
     * Checks only the database for the given date, without the cached list: 0 when no instruction
     * holds the key, 81 otherwise.
     */
    public int validaClaveRastreoRepetidaBD(String clabeRastreo, String fecha) {
        // Busca en la base de datos.
        List<InstruccionModelo> li = OrdenDAO.getOrdenClaveRastreo(fecha, clabeRastreo);
        if (li == null || li.size() <= 0) {
            return 0;
        }
        return 81;
    }

    /**
     * Cambia el estado de la orden.
     *
     * @param folioInstrucion Folio de la instrucción donde se encuentre cargada
     * la orden.
     * @param folioOrden Folió de la orden para conocer cual es la orden donde
     * se le cambiara el estado.
     * @param cpom
     * @param estado Estado de la orden.
     * @param fecha Fecha del pago.
     * @return Regresa true si todo ocurrio correctamente o false si existio un
     * error en el proceso.
     */
    public static boolean actualizaEstadoOrdenEntrada(int folioInstrucion,
            int folioOrden, CatalogoModelo cpom, int estado, String fecha) {
        // Loads the incoming instruction that holds the order and rewrites the state of every
        // order in it. The order with the given folio gets the new state, and each other order
        // gets the catalogue entry for its current clave. When no order matches the folio, nothing
        // is saved and the method returns false.
        InstruccionModelo i = OrdenDAO.getPagosEntrada(fecha, folioInstrucion, folioOrden, cpom);
        List<OrdenModelo> lo = i.getlOrden();
        int cont = 0;
        CatalogoModelo estadoAbonado = new CatalogoModelo();
        for (OrdenModelo o : lo) {
            if (o.getFolioOrden() == folioOrden) {
                estadoAbonado = EstadoOrdenForm.buscaCatalogoClave(estado);
                o.setM_EstadoPago(estadoAbonado);

                // With state 6, the instruction's saldo is replaced by the catalogue entry for its
                // own saldo id.
                if (6 == estado) {
                    CatalogoSaldoModelo s = SaldoForm.
                            buscaSaldoId(i.getSaldo().getSaldoid());
                    i.setSaldo(s);
                }
                cont++;
            } else {
                estadoAbonado = new CatalogoModelo();
                estadoAbonado = EstadoOrdenForm.buscaCatalogoClave(o.getM_EstadoPago().getClave());
                o.setM_EstadoPago(estadoAbonado);
            }
        }
        if (cont > 0) {
            InstruccionDAO dao1 = new InstruccionDAO();
            return dao1.guardaInstruccion(i);
        }
        return false;
    }

    /**
     * Cambia el estado de la orden y el tipo de saldo.
     *
     * @param folioInstrucion Folio de la instrucción donde se encuentre cargada
     * la orden.
     * @param folioOrden Folió de la orden para conocer cual es la orden donde
     * se le cambiara el estado.
     * @param cpom Catalogo Participante Ordenante.
     * @param estado Estado de la orden.
     * @param fecha Fecha del pago.
     * @param cs Tipo de saldo de la orden.
     * @return Regresa true si todo ocurrio correctamente o false si existio un
     * error en el proceso.
     */
    public static boolean actualizaEstadoTipoSaldoOrdenEntrada(int folioInstrucion,
            int folioOrden, CatalogoModelo cpom, int estado, String fecha, CatalogoSaldoModelo cs) {
        // Same steps as actualizaEstadoOrdenEntrada. When a matching order is found, it also sets
        // the given tipo de saldo cs on the instruction before saving it.
        InstruccionModelo i = OrdenDAO.getPagosEntrada(fecha, folioInstrucion, folioOrden, cpom);
        List<OrdenModelo> lo = i.getlOrden();
        int cont = 0;
        CatalogoModelo estadoAbonado = new CatalogoModelo();
        for (OrdenModelo o : lo) {
            if (o.getFolioOrden() == folioOrden) {
                estadoAbonado = EstadoOrdenForm.buscaCatalogoClave(estado);
                o.setM_EstadoPago(estadoAbonado);

                if (6 == estado) {
                    CatalogoSaldoModelo s = SaldoForm.
                            buscaSaldoId(i.getSaldo().getSaldoid());
                    i.setSaldo(s);
                }
                cont++;
            } else {
                estadoAbonado = new CatalogoModelo();
                estadoAbonado = EstadoOrdenForm.buscaCatalogoClave(o.getM_EstadoPago().getClave());
                o.setM_EstadoPago(estadoAbonado);
            }
        }
        if (cont > 0) {
            i.setSaldo(cs);
            InstruccionDAO dao1 = new InstruccionDAO();
            return dao1.guardaInstruccion(i);
        }
        return false;
    }

    /**
     * Modifica el estado del pago mandando Folio Instruccion, Folio del Pago,
     * Estado, Fecha de carga
     *
     * @param folioInstrucion int, Folio Instruccion, BD (Instruccion.folio)
     * @param folioOrden int, Folio del Pago, BD (orden_general.folio_orden)
     * @param estado int, estado del pago
     * @param fecha String fecha de carga o procesamiento de datos, BD
     * (Instruccion.fecha)
     * @return boolean Si cambia el estado es TRUE, en caso contrario es
     * FALSE.
     */
    public static boolean actualizaEstadoOrdenSalida(int folioInstrucion, int folioOrden, int estado, String fecha) {
        // Outgoing counterpart of the entrada update. A missing instruction is printed and logged
        // through ErrorLogForm, and the method returns false. Here the saldo refresh runs for both
        // state 6 and state 15.
        InstruccionModelo i = OrdenDAO.getPagosSalida(fecha, folioInstrucion, folioOrden);
        CatalogoModelo estadoAbonado = new CatalogoModelo();
        int cont = 0;
        if (i!= null)
        {
            for (OrdenModelo o : i.getlOrden()) {
                if (o.getFolioOrden() == folioOrden) {
                    estadoAbonado = EstadoOrdenForm.buscaCatalogoClave(estado);
                    o.setM_EstadoPago(estadoAbonado);

                    // For state 6 or 15, the instruction's saldo is replaced by the catalogue
                    // entry for its own saldo id.
                    if ((6 == estado)
                            || (15 == estado)) {
                        CatalogoSaldoModelo s = SaldoForm.
                                buscaSaldoId(i.getSaldo().getSaldoid());
                        i.setSaldo(s);
                    }
                    cont++;
                } else {
                    estadoAbonado = new CatalogoModelo();
                    estadoAbonado = EstadoOrdenForm.buscaCatalogoClave(o.getM_EstadoPago().getClave());
                    o.setM_EstadoPago(estadoAbonado);
                }
            }
            if (cont > 0) {
                InstruccionDAO dao1 = new InstruccionDAO();
                return dao1.guardaInstruccion(i);
            }
        }
        
        else
        {
            System.out.println("\tNO SE ENCONTRO EL PAGO");            
            ErrorLogForm.insertaError(1, 3,
                        "Ocurrió al tratar de actualizar el estado de orden de salida..", null, 
                          OrdenForm.class, "actualizaEstadoOrdenSalida(int folioInstrucion, int folioOrden, int estado, String fecha)");
        }
      
        return false;
    }

    /**
     * Same as the folio-based overload, but the instruction and the order are found by clave de
     * rastreo; every order whose key equals claveRastreo gets the new state.
     */
    public static boolean actualizaEstadoOrdenSalida(String claveRastreo, int estadoId, String fecha) {
        InstruccionModelo i = OrdenDAO.getPagosSalida(fecha, claveRastreo);
        CatalogoModelo estado = new CatalogoModelo();
        int cont = 0;
        if (i!=null)
        {    
            for (OrdenModelo o : i.getlOrden()) {
                if (o.getClaveRastreo().equals(claveRastreo)) {
                    estado = EstadoOrdenForm.buscaCatalogoClave(estadoId);
                    o.setM_EstadoPago(estado);

                    if ((6 == estadoId)
                            || (15 == estadoId)) {
                        CatalogoSaldoModelo s = SaldoForm.
                                buscaSaldoId(i.getSaldo().getSaldoid());
                        i.setSaldo(s);
                    }
                    cont++;
                } else {
                    estado = new CatalogoModelo();
                    estado = EstadoOrdenForm.buscaCatalogoClave(o.getM_EstadoPago().getClave());
                    o.setM_EstadoPago(estado);
                }
            }
            if (cont > 0) {
                InstruccionDAO dao1 = new InstruccionDAO();
                return dao1.guardaInstruccion(i);
            }
        }
        
        else
        {
            System.out.println("\tNO SE ENCONTRO EL PAGO");            
            ErrorLogForm.insertaError(1, 3,
                        "Ocurrió al tratar de actualizar el estado de orden de salida..", null, 
                          OrdenForm.class, "actualizaEstadoOrdenSalida(String claveRastreo,\n int estadoId, String fecha)");
        }
        return false;
    }

    /**
     * Like the folio-based actualizaEstadoOrdenSalida, but csm is set on the instruction for each
     * matching order, so csm is the saldo saved. agregaEstadoLiquidadoDevuelto calls it with saldo
     * id 3.
     */
    public static boolean actualizaEstadoTipoSaldoOrdenSalida(int folioInstrucion, int folioOrden,
            int estado, String fecha, CatalogoSaldoModelo csm) {
        InstruccionModelo i = OrdenDAO.getPagosSalida(fecha, folioInstrucion, folioOrden);
        CatalogoModelo estadoAbonado = new CatalogoModelo();        
        int cont = 0;
        if (i!= null)
        {    
            for (OrdenModelo o : i.getlOrden()) {
                if (o.getFolioOrden() == folioOrden) {
                    estadoAbonado = EstadoOrdenForm.buscaCatalogoClave(estado);
                    o.setM_EstadoPago(estadoAbonado);
                    if ((6 == estado)
                            || (15 == estado)) {
                        CatalogoSaldoModelo s = SaldoForm.
                                buscaSaldoId(i.getSaldo().getSaldoid());
                        i.setSaldo(s);
                    }
                    i.setSaldo(csm);
                    cont++;
                } else {
                    estadoAbonado = new CatalogoModelo();
                    estadoAbonado = EstadoOrdenForm.buscaCatalogoClave(o.getM_EstadoPago().getClave());
                    o.setM_EstadoPago(estadoAbonado);
                }
            }
            if (cont > 0) {
                InstruccionDAO dao1 = new InstruccionDAO();
                return dao1.guardaInstruccion(i);
            }
        }
        
        else
        {
            System.out.println("\tNO SE ENCONTRO EL PAGO");            
            ErrorLogForm.insertaError(1, 3,
                        "Ocurrió al tratar de actualizar el estado de orden de salida..", null, 
                          OrdenForm.class, "actualizaEstadoTipoSaldoOrdenSalida(int folioInstrucion, int folioOrden, int estado, String fecha)");
        }
       
        return false;
    }

    /**
     * Asks for confirmation, validates the row, and then dispatches by displayed state with cause
     * clave 1: clave 4 goes through devuelvePagoLIQUIDADO and clave 15 through
     * devuelvePagoPORDEVOLVER. validaDevolucionOrden lets only these two claves through.
     */
    public void devuelvePago(JTable jTable) {
        int res = JOptionPane.showConfirmDialog(null, "¿Desea devolver el pago?");
        if (res != 0) {
            return;
        }

        boolean resultado = OrdenForm.validaDevolucionOrden(jTable);
        if (!resultado) {
            return;
        }

        // Obtener el ID
        int ordenid = Util.getIntTabla(ORDENGENERAL_ID, jTable);

        // Obtener el estado del pago
        CatalogoModelo estatus = EstadoOrdenForm.buscaCatalogoDescripcion(
                Util.getStringTabla(ESTATUS_ORDEN, jTable));

        int claveCausaDev = 1;
        if (4 == estatus.getClave()) {
            devuelvePagoLIQUIDADO(ordenid, claveCausaDev);
        } else if (15 == estatus.getClave()) {
            devuelvePagoPORDEVOLVER(ordenid, claveCausaDev);
        }
    }

    /**
     * Abre una pantalla para la insersión del estado.
     *
     * @param jtblPagos
     * @param jDialog
     */
    public static void insertaEstado(JTable jtblPagos, JDialog jDialog) {
        // Collects only what the state dialog needs from the selected row: the instruction and
        // order folios, the clave de rastreo, the direction, the date and the ordering participant
        // read from CLAVE EMISOR. JDInsertaEstado then runs with jDialog as owner and false as its
        // third argument.
        if (jtblPagos.getSelectedRow() < 0) {
            Util.mensaje("Debe seleccionar una orden.", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        InstruccionModelo im = new InstruccionModelo();
        im.setFolioInstruccion(Util.getIntTabla(FOLIO_INSTRUCCION, jtblPagos));

        List<OrdenModelo> lo = new ArrayList<>();
        OrdenModelo om = new OrdenModelo();

        String descPartEmisor = Util.getStringTabla(PART_EMISOR, jtblPagos);
        CatalogoModelo cpm = ParticipanteForm.buscaCatalogoDescripcion(descPartEmisor);

        im.setParticipanteOrdenante(cpm);

        om.setFolioOrden(Util.getIntTabla(FOLIO_ORDEN, jtblPagos));
        om.setClaveRastreo(Util.getStringTabla(CLAVE_RASTREO, jtblPagos));
        im.setEntrada(Util.getBooleanTabla(ENTRADA, jtblPagos));
        im.setFecha(Util.getStringTabla(FECHA, jtblPagos));
        lo.add(om);
        im.setlOrden(lo);

        new JDInsertaEstado(jDialog, im, false);
    }

    /**
     * En caso de que la orden de entrada se haya asociado a una sucursal, se
     * enviará la información a la sucursal.
     *
     * @param jtblPagos JTable donde estan cargados los pagos.
     */
    public static void enviaPagoSucursal(JTable jtblPagos) {
        // Forwarding needs a selected incoming row in state clave 4, called LIQUIDADO in the
        // message, whose stored first order has a sucursal. Any failed check shows a message and
        // stops before E_General is called.
        if (jtblPagos.getSelectedRow() < 0) {
            Util.mensaje("Debe de seleccionar una orden.", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        // Obtiene los folios
        int folioInstruccion = Util.getIntTabla(FOLIO_INSTRUCCION, jtblPagos),
                folioOrden = Util.getIntTabla(FOLIO_ORDEN, jtblPagos);

        String descPartEmisor = Util.getStringTabla(PART_EMISOR, jtblPagos);
        CatalogoModelo cpm = ParticipanteForm.buscaCatalogoDescripcion(descPartEmisor);

        boolean entrada = Util.getBooleanTabla(ENTRADA, jtblPagos);
        if (!entrada) {
            Util.mensaje("El pago debe ser de Entrada.", JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        String estado = Util.getStringTabla(ESTATUS_ORDEN, jtblPagos);
        CatalogoModelo eom = EstadoOrdenForm.buscaCatalogoDescripcion(estado);
        if (4 != eom.getClave()) {
            Util.mensaje("La orden debe de tener el estado LIQUIDADO.", JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        String fecha = Util.getStringTabla(FECHA, jtblPagos);

        // Busca la orden
        InstruccionModelo im = OrdenDAO.getPagosEntrada(fecha,
                folioInstruccion, folioOrden, cpm);

        // The sucursal is read from the database copy of the order, not from the table's SUCURSAL
        // text.
        if (im.getlOrden().get(0).getSucursal() == null) {
            Util.mensaje("El pago no pertenece a ninguna sucursal.", JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        List<InstruccionModelo> lInstruccion = new ArrayList<>();
        lInstruccion.add(im);
        // Envia el pago hacia la sucursal
        E_General eg = new E_General();
        eg.enviaOrdenEntradaSucursal(lInstruccion);
    }

    /**
     * Devuelve los pagos por devolver almacenados en la base de datos..
     */
    public static void devuelvePagos() {
        // Runs on a separate thread named hiloDevolucionEntrada, so the caller returns at once.
        // For the operation date, it loads the incoming instructions in state 15 and returns each
        // order through devuelvePago with cause clave 1.
        Runnable r = new Runnable() {
            @Override
            public void run() {
                String fecha = GeneralForm.getFechaOperacion();

                CatalogoModelo estado = EstadoOrdenForm.buscaCatalogoClave(15);
                List<InstruccionModelo> lInstruccioPorDevolver = OrdenDAO.getPagosEntradaEstado(fecha, estado);
                OrdenForm of = new OrdenForm();
                int claveCausaDev = 1;
                for (InstruccionModelo instruccion : lInstruccioPorDevolver) {
                    for (OrdenModelo orden : instruccion.getlOrden()) {
                        // Busca el saldo disponible en la entidad.
                        // Si no existe suficiente saldo, deja de devolver
                        // las ordenes de esta instrucción.

                        boolean valSaldo = validaSaldoDisponible(orden.getMonto());
                        // A failed balance check ends only the inner loop. The remaining orders of
                        // that instruction are skipped, and the next instruction starts again with
                        // a new balance query.
                        if (!valSaldo) {
                            break;
                        }
                        of.devuelvePago(instruccion.getFolioInstruccion(),
                                orden.getFolioOrden(),
                                instruccion.getParticipanteOrdenante().getClave(),
                                claveCausaDev);
                    }
                }
            }
        };
        Thread hiloDevolucionEntrada = new Thread(r);
        hiloDevolucionEntrada.setName("hiloDevolucionEntrada");
        hiloDevolucionEntrada.start();
    }

    /**
     * Solicita el saldo disponible de la entidad y valida si el saldo es
     * suficiente.
     *
     * @param saldoPagoB Saldo a evaluar con respecto al saldo de la entidad
     * @return false cuando el saldoPago es mayor al saldo de la entidad o no
     * se pudo cargar el saldo, en cualquier otro caso se devolvera true.
     */
    private static boolean validaSaldoDisponible(BigDecimal saldoPagoB) {
        // Each call sends a new balance request through SaldosWS. A request state above 0 shows a
        // message and counts as not enough balance.
        ACUSESALDOENTIDADWSModelo saldoEntidad = SaldosWS.getSaldoEntidad();
        if (saldoEntidad.getEstadoPeticion() > 0) {
            Util.mensaje("Ocurrió un error al tratar de cargar el saldo.", JOptionPane.INFORMATION_MESSAGE);
            return false;
        }

        BigDecimal saldoEntidadB = saldoEntidad.getSaldoEntidad().getSaldoPorDevolver();
        // The check uses saldoPorDevolver. With 100.00 available and a payment of 150.00,
        // compareTo is negative and the method returns false; equal amounts pass.
        if (saldoEntidadB.compareTo(saldoPagoB) < 0) {
            Util.mensaje("No existe saldo para devolver el pago.", JOptionPane.INFORMATION_MESSAGE);
            return false;
        }

        return true;
    }

    /**
     * Define el número de pagos de entrada y de salida, tanto para la base de
     * datos de la sucursal como para la entidad.
     *
     * @param fecha Día a validar.
     * @return
     */
    public List<NumeroPagos> noPagosESSucursal(String fecha) {
        // Each comparaPagos row is read by position: index 0 is the sucursal number, and indexes 2
        // and 4 are the incoming and outgoing counts from the entity's data. Rows where both
        // counts are 0 are skipped, as are sucursales for which E_General returns null. The other
        // two counts come from the sucursal's own database connection.
        List<NumeroPagos> lnp = new ArrayList<>();

        List<Object[]> ld = new SucursalDAO().comparaPagos(fecha);
        for (Object[] datos : ld) {
            NumeroPagos np = new NumeroPagos();
            int noPagEntradaME = Integer.parseInt(datos[2].toString());
            int noPagSalidaME = Integer.parseInt(datos[4].toString());
            if (noPagEntradaME == 0 && noPagSalidaME == 0) {
                continue;
            }

            int numeroSucursal = Integer.parseInt(datos[0].toString());
            SucursalModelo suc = SucursalForm.buscaSucursalNumeroClabe(numeroSucursal);

            List<Integer> lnop = new E_General().noPagosESSucursal(fecha, suc.getDatosConexionBD());
            if (lnop == null) {
                continue;
            }

            // The list from E_General holds the incoming count at index 0 and the outgoing count
            // at index 1.
            int noPagEntradaMS = lnop.get(0);
            int noPagSalidaMS = lnop.get(1);

            // The result holds a new SucursalModelo carrying only the name, not the looked-up
            // sucursal with its connection data.
            SucursalModelo sucNew = new SucursalModelo();
            sucNew.setNombre(suc.getNombre());

            np.setSucursal(sucNew);
            np.setNoPagosEntradaME(noPagEntradaME);
            np.setNoPagosEntradaMS(noPagEntradaMS);
            np.setNoPagosSalidaME(noPagSalidaME);
            np.setNoPagosSalidaMS(noPagSalidaMS);

            lnp.add(np);
        }

        return lnp;
    }
    
    /**
     * Same counts as noPagosESSucursal, returned as six-element rows: entity incoming, sucursal
     * incoming, entity outgoing, sucursal outgoing, name and the getNumeroClabe value. For a
     * sucursal with counts 5, 5, 2 and 1, the row is [5, 5, 2, 1, name, number].
     */
    public List<Object[]> noPagosESSucursalLO(String fecha) {
        List<Object[]> lnp = new ArrayList<>();

        List<Object[]> ld = new SucursalDAO().comparaPagos(fecha);
        for (Object[] datos : ld) {            
            int noPagEntradaME = Integer.parseInt(datos[2].toString());
            int noPagSalidaME = Integer.parseInt(datos[4].toString());
            if (noPagEntradaME == 0 && noPagSalidaME == 0) {
                continue;
            }

            int numeroSucursal = Integer.parseInt(datos[0].toString());
            SucursalModelo suc = SucursalForm.buscaSucursalNumeroClabe(numeroSucursal);

            List<Integer> lnop = new E_General().noPagosESSucursal(fecha, suc.getDatosConexionBD());
            if (lnop == null) {
                continue;
            }

            int noPagEntradaMS = lnop.get(0);
            int noPagSalidaMS = lnop.get(1);

            SucursalModelo sucNew = new SucursalModelo();
            sucNew.setNombre(suc.getNombre());
                        
            Object[] f = new Object[6];
            f[0] = noPagEntradaME;
            f[1] = noPagEntradaMS;
            f[2] = noPagSalidaME;
            f[3] = noPagSalidaMS;
            f[4] = suc.getNombre();
            f[5] = suc.getNumeroClabe();
            lnp.add(f);
            
        }

        return lnp;
    }

    /**
     * List of the state catalogue entries for claves 4, 7, 14, 15, 3, 16, 13 and 18, built on
     * demand and shared by all callers of getlEstadoPagoSaldo.
     */
    private static List<CatalogoModelo> lEstadoPagoSaldo;

    public static List<CatalogoModelo> getlEstadoPagoSaldo() {
        // The list is built on first use, and an empty list also triggers a rebuild.
        if (lEstadoPagoSaldo == null || lEstadoPagoSaldo.size() < 1) {
            defineEstadoPagoSaldo();
        }
        return lEstadoPagoSaldo;
    }

    /**
     * Always assigns a new list, so callers still holding the previous list keep its old contents.
     */
    public static void defineEstadoPagoSaldo() {
        lEstadoPagoSaldo = new ArrayList<>();
        lEstadoPagoSaldo.add(EstadoOrdenForm.buscaCatalogoClave(4));
        lEstadoPagoSaldo.add(EstadoOrdenForm.buscaCatalogoClave(7));
        lEstadoPagoSaldo.add(EstadoOrdenForm.buscaCatalogoClave(14));
        lEstadoPagoSaldo.add(EstadoOrdenForm.buscaCatalogoClave(15));
        lEstadoPagoSaldo.add(EstadoOrdenForm.buscaCatalogoClave(3));
        lEstadoPagoSaldo.add(EstadoOrdenForm.buscaCatalogoClave(16));
        lEstadoPagoSaldo.add(EstadoOrdenForm.buscaCatalogoClave(13));
        lEstadoPagoSaldo.add(EstadoOrdenForm.buscaCatalogoClave(18));
    }

    /**
     * Sincroniza las ordenes de la fecha indicada.
     *
     * @param fechaInicio Fecha de los pagos a sincronizar.
     * @return No. de ordenes agregadas.
     */
    public int sincronizaOrdenes(String fechaInicio) {
        // Fetches tipo de pago 1 and then 0 from the MCS, stores each batch with
        // guardaInstruccionMigracion and returns the combined instruction count. getOrdenesMensaje
        // drops instructions whose key already exists locally, so those are neither stored nor
        // counted.
        InstruccionForm form = new InstruccionForm();

        List<InstruccionModelo> itt = getOrdenesMensaje(fechaInicio, 1);
        form.guardaInstruccionMigracion(itt);

        List<InstruccionModelo> idev = getOrdenesMensaje(fechaInicio, 0);
        form.guardaInstruccionMigracion(idev);

        int no = itt.size() + idev.size();
        return no;
    }

    public static void main(String[] args) {
        // Manual entry point that runs getOrdenesMensaje once for a fixed date with tipo de pago 1
        // and discards the result.
        OrdenForm form = new OrdenForm();
        form.getOrdenesMensaje("2020-03-11", 1);
        System.out.println("");
    }

    /**
     * Sends message type 3 with a PAGOFILTRO holding the date, this entity's number and the tipo
     * de pago, then parses the JSON body with Gson. A message state above 0, or a request state
     * other than 0, gives an empty list. Unlike getOrdenesMensaje, no saldo, duplicate check or
     * sucursal assignment is applied.
     */
    public List<InstruccionModelo> getInstruccionMCS(String fecha, int tipoPago) {
        List<InstruccionModelo> li = new ArrayList<>();

        PAGOFILTRO pet = new PAGOFILTRO();
        pet.setFecha(fecha);
        pet.setNumeroEntidad(String.valueOf(GeneralForm.getEntidadWS().getNumero()));
        pet.setTipoPago(String.valueOf(tipoPago));

        ACUSEMENSAJEWSModelo acuse = GeneralWS.enviaMensajeWS(3, pet);
        if (acuse.getEstadoMensaje() > 0) {
            return li;
        }

        Gson gson = new Gson();
        ACUSEPAGOSFILTROSWSModelo se = gson.fromJson(acuse.getCuerpo(), ACUSEPAGOSFILTROSWSModelo.class);
        if (se.getEstadoPeticion() == 0) {
            List<PaqueteWS> lo = se.getlPaquete();
            for (PaqueteWS lo1 : lo) {
                InstruccionModelo instruccion = OrdenesWS.convierteInstruccion(lo1);
                li.add(instruccion);
            }
        }
        return li;
    }

    private List<InstruccionModelo> getOrdenesMensaje(String fechaInicio, int tipoPago) {
        List<InstruccionModelo> li = new ArrayList<>();

        // Tipo de pago 0 uses saldo id 3, and every other value uses the entrada saldo from
        // SaldoForm. The saldo is resolved before the connection check.
        int saldo = 0;
        switch (tipoPago) {
            case 0:
                saldo = 3;
                break;
            case 1:
                saldo = SaldoForm.getSaldoEntrada().getSaldoid();
                break;
            default:
                saldo = SaldoForm.getSaldoEntrada().getSaldoid();
        }

        CatalogoSaldoModelo sa = SaldoForm.buscaSaldoId(saldo);

        // Without a server connection, the user sees a message and an empty list is returned
        // before any request is sent.
        boolean coenxion = GeneralWS.isActivoServidor();
        if (!coenxion) {
            Util.mensaje("No existe conexión con el MCS.", JOptionPane.INFORMATION_MESSAGE);
            return li;
        }

        PAGOFILTRO pet = new PAGOFILTRO();
        pet.setFecha(fechaInicio);
        pet.setNumeroEntidad(String.valueOf(GeneralForm.getEntidadWS().getNumero()));
        pet.setTipoPago(String.valueOf(tipoPago));
        ACUSEMENSAJEWSModelo acuse = GeneralWS.enviaMensajeWS(3, pet);
        if (acuse.getEstadoMensaje() > 0) {
            return li;
        }

        Gson gson = new Gson();
        ACUSEPAGOSFILTROSWSModelo se = gson.fromJson(acuse.getCuerpo(), ACUSEPAGOSFILTROSWSModelo.class);
        OrdenesWS ows = new OrdenesWS();
        if (se.getEstadoPeticion() == 0) {            
            List<PaqueteWS> lp = se.getlPaquete();            
            for (PaqueteWS lo1 : lp) {
                InstruccionModelo instruccion = ows.convierteInstruccion(lo1);

                instruccion.setSaldo(sa);
                // Only the first order of each instruction is checked for a repeated key. Incoming
                // instructions use validaClaveRastreoRepetidaEntrada (repeat code 6) and outgoing
                // ones use validaClaveRastreoRepetidaBD (81). Any non-zero result drops the
                // instruction.
                OrdenModelo owsx = instruccion.getlOrden().get(0);

                OrdenForm oForm = new OrdenForm();
                int cvrRepetida;
                if (instruccion.isEntrada()) {
                    cvrRepetida = oForm.validaClaveRastreoRepetidaEntrada(owsx.getClaveRastreo(), instruccion.getFecha());
                } else {
                    cvrRepetida = oForm.validaClaveRastreoRepetidaBD(owsx.getClaveRastreo(), instruccion.getFecha());
                }
                if (cvrRepetida == 0) {
                    li.add(instruccion);
                }
            }
            // Sucursales are assigned only to the instructions that were kept.
            ows.defineSucursalInstruccion(li);
        }
        return li;
    }

    /**
     * Incoming counterpart of validaClaveRastreoRepetidaBD: 0 when the key is absent for the date,
     * 6 when it is present.
     */
    public int validaClaveRastreoRepetidaEntrada(String clabeRastreo, String fecha) {
        // Busca en la base de datos.
        List<InstruccionModelo> li = OrdenDAO.getOrdenClaveRastreoEntrada(fecha, clabeRastreo);
        if (li == null || li.size() <= 0) {
            return 0;
        }
        return 6;
    }

    public List<Object[]> sincronizaEstadosMS(String fecha, List<InstruccionModelo> lInstruccionMCS) {
        // For each sucursal with outgoing payments (index 4 above 0), takes the keys returned by
        // getPagosNoLiquidados and matches each one against the outgoing MCS instructions whose
        // first order passes estadoValido. Each match becomes a five-element record [key,
        // instruction folio, order folio, date, beneficiary participant clave] sent to
        // E_General.sincronizaEstadoPago. Only the records it confirms are returned.
        List<Object[]> lPagoPorSucursal = new SucursalDAO().comparaPagos(fecha);
        List<Object[]> lDatos = new ArrayList<>();
        E_General eGeneral = new E_General();
        List<Object[]> lPagoSincronizadoMS = new ArrayList<>();

        for (Object[] datoSucursal : lPagoPorSucursal) {
            int pagoSalida = Integer.parseInt(datoSucursal[4].toString());
            if (pagoSalida > 0) {
                // lDatos starts empty for each sucursal, so records are sent per sucursal and
                // never carried over to the next one.
                lDatos = new ArrayList<>();
                int clabeSucursal = Integer.parseInt(datoSucursal[0].toString());
                SucursalModelo sucursal = SucursalForm.buscaSucursalNumeroClabe(clabeSucursal);
                DatosConexionBD dcbd = sucursal.getDatosConexionBD();

                try {
                    List<String> lPagoSinLiquidar = eGeneral.getPagosNoLiquidados(fecha, dcbd);
                    for (String claveRastreoMS : lPagoSinLiquidar) {

                        for (InstruccionModelo instruccion : lInstruccionMCS) {
                            if (!instruccion.isEntrada()) {
                                OrdenModelo ordenMCS = instruccion.getlOrden().get(0);
                                boolean estadoValido = estadoValido(ordenMCS.getM_EstadoPago().getClave());
                                if (estadoValido) {
                                    if (ordenMCS.getClaveRastreo().equals(claveRastreoMS)) {
                                        Object[] dPago = new Object[5];
                                        dPago[0] = ordenMCS.getClaveRastreo();
                                        dPago[1] = instruccion.getFolioInstruccion();
                                        dPago[2] = ordenMCS.getFolioOrden();
                                        dPago[3] = instruccion.getFecha();
                                        dPago[4] = instruccion.getParticipanteBeneficiario().getClave();
                                        lDatos.add(dPago);
                                        // Only the first matching MCS instruction produces a
                                        // record for a given key.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    if (!lDatos.isEmpty()) {
                        Object[] aObjeto = eGeneral.sincronizaEstadoPago(lDatos);
                        // When E_General returns as many items as were sent, every record counts
                        // as synchronised. Otherwise only records whose key equals a returned item
                        // are kept: with records A, B and C and returned {A, C}, A and C are kept.
                        if (aObjeto.length == lDatos.size()) {
                            lPagoSincronizadoMS.addAll(lDatos);
                        } else {
                            // Contiene solo los datos que si se cambiaron.                            
                            List<Object[]> lDatoNueva = new ArrayList<>();
                            for (Object claveRastreo : aObjeto) {
                                for (Object[] aDato : lDatos) {                                    
                                    if (aDato[0].toString().equals(claveRastreo)) {
                                        lDatoNueva.add(aDato);
                                        break;
                                    }
                                }
                            }
                            lPagoSincronizadoMS.addAll(lDatoNueva);
                        }
                    }
                } catch (SQLException ex) {
                    // A database error is logged and only that sucursal is skipped; the loop
                    // continues with the next row.
                    ErrorLogForm.insertaError(1, 2,
                            "Ocurrió un error al tratar de sincronizar los estados del MS.",
                            ex.getMessage(), OrdenForm.class, "sincronizaEstados(String fecha)");
                    Logger.getLogger(OrdenForm.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
        return lPagoSincronizadoMS;
    }

    /**
     * Returns false only when the server is unreachable, and true otherwise, even when nothing was
     * synchronised. Outgoing MCS payments of tipo 1 and 0 are matched first against the
     * sucursales, and only when Boolean.valueOf reads the entidad_con_sucursales parameter as true
     * (the text "true" in any case). They are then matched against the entity's own instructions.
     */
    public boolean sincronizaEstados(String fecha) {
        boolean conexion = GeneralWS.isActivoServidor();
        if (!conexion) {
            return conexion;
        }

        List<InstruccionModelo> lInstruccionMCS = new ArrayList<>();
        List<InstruccionModelo> lInstruccionEn = getInstruccionMCS(fecha, 1);
        lInstruccionEn.addAll(getInstruccionMCS(fecha, 0));

        // Solo copia la instruccion de Salida
        for (InstruccionModelo instruccion : lInstruccionEn) {
            if (!instruccion.isEntrada()) {
                lInstruccionMCS.add(instruccion);
            }
        }

        if (!lInstruccionMCS.isEmpty()) {
            ParametrosModelo p_sucursal = ParametrosForm.buscaParametroNombre("entidad_con_sucursales");
            boolean entidadConSucursal = Boolean.valueOf(p_sucursal.getValor());
            List<Object[]> lArregloMS = new ArrayList<>();
            if (entidadConSucursal) {
                lArregloMS = sincronizaEstadosMS(fecha, lInstruccionMCS);
            }

            // Records from both sides are merged, with sucursal records taking precedence for the
            // same key, and handed to LiquidaOrdenWS.sincronzaEstadosMCS. Only the sucursal
            // records are turned back into instructions for the notification that E_General sends.
            List<Object[]> l_me = sincronizaEstadosME(fecha, lInstruccionMCS, lArregloMS, entidadConSucursal);
            List<Object[]> l = eliminaPagosLista(lArregloMS, l_me);

            LiquidaOrdenWS lows = new LiquidaOrdenWS();
            lows.sincronzaEstadosMCS(l);

            E_General e = new E_General();
            List<InstruccionModelo> l_inst = e.convObjetosaInstrucciones(lArregloMS);
            e.enviaPagoNotificacion(l_inst);
        }

        return true;
    }

    /**
     * Elimina todos los pagos que esten repetidos. Los pagos repetidos se les
     * coloca la clave de rastreo iguales y estas en esta nueva lista solo podra
     * haber un Pago con esta clave.
     *
     * @param l_ms Lista resultante de sucursales.
     * @param l_me Lista resultante de las ordenes da la entidad.
     * @return Lista con de pagos sin repetidos.
     */
    private List<Object[]> eliminaPagosLista(List<Object[]> l_ms, List<Object[]> l_me) {
        // Removes from l_me each entry whose key also appears in l_ms, at most one per l_ms entry,
        // and returns l_ms followed by what is left of l_me. The caller's l_me list is changed in
        // place. With l_ms [A] and l_me [A, B], the result is [A from l_ms, B].
        List<Object[]> l = new ArrayList<>();

        for (Object[] p_ms : l_ms) {
            for (int i = 0; i < l_me.size(); i++) {
                Object[] p_me = l_me.get(i);
                // Obtiene la cvr del objeto
                String cve_r_me = p_me[0].toString();
                String cve_r_ms = p_ms[0].toString();

                if (cve_r_me.equals(cve_r_ms)) {
                    // The break right after removing by object ends the inner scan, so the index
                    // is not used again after the list shrinks.
                    l_me.remove(p_me);
                    break;
                }
            }
        }

        l.addAll(l_ms);
        l.addAll(l_me);
        return l;
    }

    public List<Object[]> sincronizaEstadosME(String fecha, List<InstruccionModelo> lInstruccionMCS,
            List<Object[]> lArregloMS, boolean entidadConSucusal) {
        // Updates the entity's own outgoing instructions from the MCS by matching each local
        // instruction's first order by key. When the MCS state passes estadoValido and the local
        // state is 1, 3 or 4, the local record takes the MCS folios and state 7 and is saved at
        // once. A five-element record in the same layout as in sincronizaEstadosMS is also
        // collected.
        List<Object[]> lDatos = new ArrayList<>();
        InstruccionDAO instruccionDao = new InstruccionDAO();

        List<InstruccionModelo> lInstruccionSalidaME = instruccionDao.listaInstruccion(fecha, false);
        CatalogoModelo estadoAbonado = EstadoOrdenForm.buscaCatalogoClave(7);
        List<InstruccionModelo> lInstruccionME = new ArrayList<>();

        lInstruccionME = lInstruccionSalidaME;

        for (InstruccionModelo instruccionME : lInstruccionME) {

            OrdenModelo ordenME = instruccionME.getlOrden().get(0);

            for (InstruccionModelo instruccionMCS : lInstruccionMCS) {
                OrdenModelo ordenMCS = instruccionMCS.getlOrden().get(0);
                if (ordenMCS.getClaveRastreo().equals(ordenME.getClaveRastreo())) {
                    int estado_me = ordenME.getM_EstadoPago().getClave();
                    int estado_mcs = ordenMCS.getM_EstadoPago().getClave();
                    boolean estadoValido = estadoValido(estado_mcs);
                    // When this condition fails, the scan goes on to later MCS instructions with
                    // the same key; the break runs only after a successful update.
                    if (estadoValido && (estado_me == 1
                            || estado_me == 3
                            || estado_me == 4)) {
                        instruccionME.setFolioInstruccion(instruccionMCS.getFolioInstruccion());
                        ordenME.setFolioOrden(ordenMCS.getFolioOrden());
                        ordenME.setM_EstadoPago(estadoAbonado);
                        Object[] dPago = new Object[5];
                        dPago[0] = ordenMCS.getClaveRastreo();
                        dPago[1] = instruccionMCS.getFolioInstruccion();
                        dPago[2] = ordenMCS.getFolioOrden();
                        dPago[3] = instruccionMCS.getFecha();
                        dPago[4] = instruccionMCS.getParticipanteBeneficiario().getClave();
                        lDatos.add(dPago);
                        instruccionDao.guardaInstruccion(instruccionME);

                        break;
                    }
                }
            }

        }
        return lDatos;
    }

    /**
     * @param claveEstado
     * @return True si la clave del estado es 4, 7, 16 o 14.
     */
    public boolean estadoValido(int claveEstado) {
        // Shared filter for both synchronisation paths: only MCS orders in these states are
        // matched against local or sucursal records.
        return claveEstado == 4
                || claveEstado == 7
                || claveEstado == 16
                || claveEstado == 14;
    }
    
    public List<InstruccionModelo> cargaOrdenAbonada(){
    // Passes straight through to OrdenDAO.cargaOrdenAbonada.
    return  OrdenDAO.cargaOrdenAbonada();
    }
    
    // Agrupa las ordenes por la sucursal a la que pertenecen

    public static List<modelo.general.SucursalOrdenModelo> defineListaOrdenes(List<InstruccionOrdenWS> lows)
    {
        // Groups the orders by sucursal number. The numbers are parsed from strings, so
        // non-numeric text makes Integer.parseInt throw. Util.defineClaves derives the keys to
        // group by, and each key gets its SucursalModelo and every order carrying that number.
        // With orders for "7", "3" and "7" and keys 7 and 3, the result holds 7 with two orders
        // and 3 with one.
        List<Integer> lSucursal = new ArrayList<>();
        for (InstruccionOrdenWS ows : lows) {
            lSucursal.add(Integer.parseInt(ows.getNumeroSucursal()));
        }

        // Define las claves de las sucursales.
        List<Integer> lClabeSucursal = Util.defineClaves(lSucursal);
        List<SucursalOrdenModelo> lsom = new ArrayList<>();
        for (Integer numeroSucursal : lClabeSucursal) {
            SucursalModelo s = SucursalForm.buscaSucursalNumeroClabe(numeroSucursal);
            SucursalOrdenModelo som = new SucursalOrdenModelo();
            som.setSucursalModelo(s);

            List<InstruccionOrdenWS> lowsn = new ArrayList<>();
            for (InstruccionOrdenWS ows : lows) {
                // numeroSucursal is an Integer that is unboxed here, so the comparison is by
                // numeric value.
                if (Integer.parseInt(ows.getNumeroSucursal()) == numeroSucursal) {
                    lowsn.add(ows);
                }
            }

            som.setlOrdenWS(lowsn);
            lsom.add(som);
        }
        return lsom;
    }
    
    /**
     * Builds a log entry without saving it: id 0, the catalogue entry for the state, one Date used
     * for both fecha and hora, an OrdenModelo holding only the id, and no user.
     */
    public static BitacoraEstadoOrdenModelo defineBitacora(int ordenId, int estado) {
        Date fechaHora = new Date();
        BitacoraEstadoOrdenModelo b = new BitacoraEstadoOrdenModelo();

        CatalogoModelo em = EstadoOrdenForm.buscaCatalogoClave(estado);
        OrdenModelo o = new modelo.general.OrdenModelo();
        o.setOrdenId(ordenId);

        b.setBitacoraEstadoOrdenId(0);
        b.setEstado(em);
        b.setFecha(fechaHora);
        b.setHora(fechaHora);
        b.setOrden(o);
        b.setUsuario(null);

        return b;
    }
}
