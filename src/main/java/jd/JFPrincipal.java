/*
 * Main window of the module. It builds a Swing frame with two connection panels, balance labels,
 * an orders table, a request log table, a balances table and a status bar, and wires its menus to
 * dialogs, catalog screens and web-service calls. When the window first opens, iniciaPantalla
 * fills the connection labels and syncs with the remote server if it answers. It then starts the
 * local web service, sets the operation date and starts two repeating timers. Most widgets are
 * static, so static helpers such as reiniciaCampos, cargaSaldo and imprimeProgreso can refresh
 * them from any class once the constructor has built them.
 */
package jd;

import dao.SaldoDAO;

import form.ConexionForm;
import form.ErrorLogForm;
import form.GeneralForm;
import form.InstruccionForm;
import form.OrdenCSVForm;
import form.OrdenForm;
import form.ParametrosForm;
import form.PeticionForm;
import form.SaldoForm;
import form.SesionForm;
import form.catalogo.CatalogoForm;
import form.e.E_General;
import form.mock.CreacionOrdenesMock;
import form.mock.PeticionMock;

import hibernate.HibernateParametrosForm;

import inteface.JD;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.event.AWTEventListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;

import modelo.general.CatalogoSaldoModelo;
import modelo.general.DatosConexionBD;
import modelo.general.DatosWSModelo;
import modelo.general.EntidadModeloNuevo;
import modelo.general.InstruccionModelo;
import modelo.general.SaldosModelo;
import modelo.ws.mensaje.SaldoEntidad;
import modelo.ws.mensaje.entrada.ACUSESALDOENTIDADWSModelo;

import util.Util;
import util.WebServiceServer;

import ws.cliente.CancelaOrdenWS;
import ws.cliente.ClaveCifradoWS;
import ws.cliente.GeneralWS;
import ws.cliente.ParametrosEntidadWS;
import ws.cliente.RecibePaqueteEnviarWS;
import ws.cliente.SaldosWS;
import ws.renroTia.RenroTia;

/**
 * The constructor stores the instance in the static frame field, which manejaImgConexion,
 * cargaDatosConexionSocketModeloLocal and the AWT listener helpers use. Building a second instance
 * would point those helpers and every static widget field at the newest window.
 */
public class JFPrincipal extends javax.swing.JFrame implements JD {

    /**
     * Null until the constructor runs. The static helpers that use it (manejaImgConexion,
     * cargaDatosConexionSocketModeloLocal, detectaMovimiento, limpiaResiduoFrame) throw
     * NullPointerException if they are called before any JFPrincipal exists.
     */
    public static JFrame frame;
    /**
     * Set to true by the constructor and never assigned false in this class. reiniciaCampos and
     * cargaPagosLocal return early while it is false, which keeps them away from the static
     * widgets that are still null before the window exists.
     */
    private static boolean interfazActiva;
    /**
     * Text that usuarioActivo(true) puts in the user label. usuarioActivo(false) resets it to an
     * empty string, so it must be set again through setNickname before the next login is shown.
     */
    public static String nickname;

    /**
     * Lets code outside this frame test whether the static widgets exist before asking for a
     * refresh.
     */
    public static boolean isInterfazActiva() {
        return interfazActiva;
    }

    /**
     * Creates new form JFPrincipal
     *
     * @param tipoArranque
     */
    public JFPrincipal(int tipoArranque) {
        // This call must come first. Every widget field, the static ones included, stays null
        // until initComponents creates it, and the lines below use several of them.
        initComponents();
        // The popup can only be attached after both it and the table exist. Right-clicking the
        // orders table then offers Cancela Orden, Devolver Pago and Enviar Pagos, and each of
        // their handlers receives jtblTablaOrdenes itself.
        jtblTablaOrdenes.setComponentPopupMenu(jpopPagos);
        // This assignment must come before manejaImgConexion below, which loads its icon through
        // frame.getClass(). With the two lines swapped, the first window would fail with a
        // NullPointerException.
        frame = this;
        // If the icon resource is missing from the classpath, getResource returns null and the
        // ImageIcon constructor throws, so the frame fails to build.
        this.setIconImage(new ImageIcon(getClass().getResource("/iconos/modulo_entidad.png")).getImage());
        interfazActiva = true;

        // sTotal is a static object created during class initialization, so it already exists
        // here. Zeroing it gives callers of getsTotal a defined value until cargaSaldo receives
        // its first answer.
        sTotal.setSaldo(BigDecimal.ZERO);
        // Kept until the window opens, when iniciaPantalla passes it to
        // GeneralForm.validaRangoTimpo.
        this.tipoArranque = tipoArranque;

        // Besides the icon, this call sets the status label's tooltip to Conectado. initComponents
        // gives that label no tooltip, and the click handler compares the tooltip text. Without
        // this call, the first click would read a null tooltip.
        manejaImgConexion(true);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        // The popup items are created before the panels because the constructor attaches jpopPagos
        // to the orders table as soon as this method returns.
        jpopPagos = new javax.swing.JPopupMenu();
        jmiCancelaPago = new javax.swing.JMenuItem();
        jmiDevuelvePago = new javax.swing.JMenuItem();
        jmiEnviarPagos = new javax.swing.JMenuItem();
        jPanel1 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        jlblwsslPuerto = new javax.swing.JLabel();
        jLabel10 = new javax.swing.JLabel();
        jlblwsslIp = new javax.swing.JLabel();
        jlblwsslNombre = new javax.swing.JLabel();
        jlblwsslEstado = new javax.swing.JLabel();
        jPanel9 = new javax.swing.JPanel();
        jLabel18 = new javax.swing.JLabel();
        jLabel21 = new javax.swing.JLabel();
        jLabel22 = new javax.swing.JLabel();
        jlblwsmcsPuerto = new javax.swing.JLabel();
        jlblwsmcsIp = new javax.swing.JLabel();
        jlblwsmcsNombre = new javax.swing.JLabel();
        jPanel10 = new javax.swing.JPanel();
        jbttnActualiza = new javax.swing.JButton();
        jLabel4 = new javax.swing.JLabel();
        jlblSaldoEntidad = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        jlblSaldoPorDevolver = new javax.swing.JLabel();
        jPanel3 = new javax.swing.JPanel();
        jSplitPane1 = new javax.swing.JSplitPane();
        jScrollPane1 = new javax.swing.JScrollPane();
        jtblTablaOrdenes = new javax.swing.JTable();
        jPanel11 = new javax.swing.JPanel();
        jPanel12 = new javax.swing.JPanel();
        jspBitacora = new javax.swing.JScrollPane();
        jtblPeticion = new javax.swing.JTable();
        jPanel13 = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        jtblSaldos = new javax.swing.JTable();
        jPanel8 = new javax.swing.JPanel();
        jPanel14 = new javax.swing.JPanel();
        jLabel11 = new javax.swing.JLabel();
        lblUsuario = new javax.swing.JLabel();
        jPanel15 = new javax.swing.JPanel();
        jLabel13 = new javax.swing.JLabel();
        jlblFechaOperacion = new javax.swing.JLabel();
        jPanel16 = new javax.swing.JPanel();
        jlblProgreso = new javax.swing.JLabel();
        jpbrProgreso = new javax.swing.JProgressBar();
        jMenuBar1 = new javax.swing.JMenuBar();
        jmArchivo = new javax.swing.JMenu();
        jmniExit = new javax.swing.JMenuItem();
        jmSucursales = new javax.swing.JMenu();
        jmniAdministraSursales = new javax.swing.JMenuItem();
        jmCatalogos = new javax.swing.JMenu();
        jmiTipoPago = new javax.swing.JMenuItem();
        jmiTipoCuenta = new javax.swing.JMenuItem();
        jmiTipoOpracion = new javax.swing.JMenuItem();
        jmiCausaDevolucion = new javax.swing.JMenuItem();
        jmiTipoTranspaso = new javax.swing.JMenuItem();
        jmiParticipante = new javax.swing.JMenuItem();
        jmiTipoPagoES = new javax.swing.JMenuItem();
        jmiEstadoPeticion = new javax.swing.JMenuItem();
        jmiEstadoOrden = new javax.swing.JMenuItem();
        jmiEntidadCatalogo = new javax.swing.JMenuItem();
        jmitParametros = new javax.swing.JMenuItem();
        jmitPlazas = new javax.swing.JMenuItem();
        jmitTipoServicio = new javax.swing.JMenuItem();
        jmiDescargar = new javax.swing.JMenuItem();
        jmParametros = new javax.swing.JMenu();
        jmiConfiguracion = new javax.swing.JMenuItem();
        jMenuItem1 = new javax.swing.JMenuItem();
        jmiValidaConexionMCS = new javax.swing.JMenuItem();
        jmiEntidad = new javax.swing.JMenuItem();
        jmiConexionBD = new javax.swing.JMenuItem();
        jmiSaldos = new javax.swing.JMenuItem();
        jmiComision = new javax.swing.JMenuItem();
        jmiAdminRol = new javax.swing.JMenuItem();
        jmiAdminPantalla = new javax.swing.JMenuItem();
        jmnHerramienta = new javax.swing.JMenu();
        jmiBitacoraOrdenes = new javax.swing.JMenuItem();
        jmiEntidadEstado = new javax.swing.JMenuItem();
        jmiEnviarPagoSucursal = new javax.swing.JMenuItem();
        jMenuItem2 = new javax.swing.JMenuItem();
        jmiSolicitaLiquidacion = new javax.swing.JMenuItem();
        jmiReiniciaSaldos = new javax.swing.JMenuItem();
        jmiLimpiaCveRastreo = new javax.swing.JMenuItem();
        jMenuItem4 = new javax.swing.JMenuItem();
        jMenuItem5 = new javax.swing.JMenuItem();
        jMenuItem6 = new javax.swing.JMenuItem();
        generarCdaItem = new javax.swing.JMenuItem();
        jMenu1 = new javax.swing.JMenu();
        jmiLibrerias = new javax.swing.JMenuItem();
        jmAcercaDe = new javax.swing.JMenuItem();
        jmDesarrollo = new javax.swing.JMenu();
        jMenuItem8 = new javax.swing.JMenuItem();
        jmiEnviarUnaOrden = new javax.swing.JMenuItem();
        jmnEnviarOrden = new javax.swing.JMenuItem();
        jmiEnviaFondeoGEM = new javax.swing.JMenuItem();
        jmiCambiaEntidad = new javax.swing.JMenuItem();
        jmiEnviaNPaquetes = new javax.swing.JMenuItem();
        jmiInsertaEstado = new javax.swing.JMenuItem();
        jMenuItem3 = new javax.swing.JMenuItem();
        jmiDevuelvePagoLiquidado = new javax.swing.JMenuItem();
        jmiEnviaOrdenEntidad = new javax.swing.JMenuItem();
        jMenuItem9 = new javax.swing.JMenuItem();
        jliEnviaOrdenesMinuto = new javax.swing.JMenuItem();

        // setLabel stores the same button text that setText stores on the other two popup items.
        jmiCancelaPago.setLabel("Cancela Orden");
        jmiCancelaPago.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmiCancelaPagoActionPerformed(evt);
            }
        });
        // Items appear in the popup in the order they are added: cancel, return, send.
        jpopPagos.add(jmiCancelaPago);

        jmiDevuelvePago.setText("Devolver Pago");
        jmiDevuelvePago.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmiDevuelvePagoActionPerformed(evt);
            }
        });
        jpopPagos.add(jmiDevuelvePago);

        jmiEnviarPagos.setText("Enviar Pagos");
        jmiEnviarPagos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmiEnviarPagosActionPerformed(evt);
            }
        });
        jpopPagos.add(jmiEnviarPagos);

        // The window's close button ends the process directly. It skips the confirmation and the
        // GeneralWS.cierraModuloEntidad call that the Salir menu item performs.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        // windowOpened fires only the first time the window becomes visible. iniciaPantalla, with
        // its timers and new threads, therefore runs once per frame, which matters because its
        // TimerTask objects can be scheduled only once.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowOpened(java.awt.event.WindowEvent evt) {
                formWindowOpened(evt);
            }
        });

        jPanel1.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("Datos WS Servidor Local"));

        // In the Font constructor a style of 1 equals Font.BOLD; size 12 is in points.
        jLabel6.setFont(new java.awt.Font("Trebuchet MS", 1, 12));
        jLabel6.setText("IP:");
        jLabel6.setFocusTraversalPolicyProvider(true);

        jLabel7.setFont(new java.awt.Font("Trebuchet MS", 1, 12));
        jLabel7.setText("Puerto:");
        jLabel7.setFocusTraversalPolicyProvider(true);

        jLabel8.setFont(new java.awt.Font("Trebuchet MS", 1, 12));
        jLabel8.setText("Nombre:");
        jLabel8.setFocusTraversalPolicyProvider(true);

        // These placeholders are overwritten by cargaDatosConexionSocketModeloLocal during
        // iniciaPantalla with the entity's web-service name, port and IP.
        jlblwsslPuerto.setText("00000");

        jLabel10.setFont(new java.awt.Font("Trebuchet MS", 1, 12));
        jLabel10.setText("Estado:");
        jLabel10.setFocusTraversalPolicyProvider(true);

        jlblwsslIp.setText("000.000.000.000");

        jlblwsslNombre.setText("NOMBRE DEL WS");

        // The label starts with the desconectado image. The constructor immediately replaces it
        // through manejaImgConexion(true), and clicks on it later start or stop the local web
        // service.
        jlblwsslEstado.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/desconectado.png"))); // NOI18N
        jlblwsslEstado.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        // The click is handled by jlblwsslEstadoMouseClicked, which checks a permission before
        // doing anything.
        jlblwsslEstado.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jlblwsslEstadoMouseClicked(evt);
            }
        });

        // This builds two rows of label/value pairs. Nombre and Estado sit in the first row, and
        // Puerto and IP in the second. Labels sit in right-aligned columns next to left-aligned
        // value columns, and a trailing gap absorbs extra width.
        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel7)
                    .addComponent(jLabel8))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jlblwsslPuerto)
                    .addComponent(jlblwsslNombre))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel10)
                    .addComponent(jLabel6))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jlblwsslIp)
                    .addComponent(jlblwsslEstado))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // CENTER alignment lines up each row's labels and values on their vertical centers. Puerto
        // is pinned at 14 px high to match its row.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(jLabel8)
                    .addComponent(jlblwsslEstado)
                    .addComponent(jLabel10)
                    .addComponent(jlblwsslNombre))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(jlblwsslPuerto)
                    .addComponent(jLabel6)
                    .addComponent(jLabel7, javax.swing.GroupLayout.PREFERRED_SIZE, 14, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jlblwsslIp)))
        );

        // This panel has the same layout as the local one but no status icon. It shows the remote
        // web-service endpoint.
        jPanel9.setBorder(javax.swing.BorderFactory.createTitledBorder("Datos WS Servidor (MCS)"));

        jLabel18.setFont(new java.awt.Font("Trebuchet MS", 1, 12));
        jLabel18.setText("IP:");
        jLabel18.setFocusTraversalPolicyProvider(true);

        jLabel21.setFont(new java.awt.Font("Trebuchet MS", 1, 12));
        jLabel21.setText("Puerto:");
        jLabel21.setFocusTraversalPolicyProvider(true);

        jLabel22.setFont(new java.awt.Font("Trebuchet MS", 1, 12));
        jLabel22.setText("Nombre:");
        jLabel22.setFocusTraversalPolicyProvider(true);

        // Filled by cargaDatosConexionSocketModeloCSLocal at startup, or by
        // cargaDatosConexionSocketModeloCS, which writes the same three labels.
        jlblwsmcsPuerto.setText("00000");

        jlblwsmcsIp.setText("000.000.000.000");

        jlblwsmcsNombre.setText("NOMBRE DEL WS");

        javax.swing.GroupLayout jPanel9Layout = new javax.swing.GroupLayout(jPanel9);
        jPanel9.setLayout(jPanel9Layout);
        jPanel9Layout.setHorizontalGroup(
            jPanel9Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel9Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel9Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel21)
                    .addComponent(jLabel22))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel9Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jlblwsmcsPuerto)
                    .addComponent(jlblwsmcsNombre))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel18)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jlblwsmcsIp)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel9Layout.setVerticalGroup(
            jPanel9Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel9Layout.createSequentialGroup()
                .addGroup(jPanel9Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(jlblwsmcsNombre)
                    .addComponent(jLabel22))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel9Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(jlblwsmcsIp)
                    .addComponent(jlblwsmcsPuerto)
                    .addComponent(jLabel21, javax.swing.GroupLayout.PREFERRED_SIZE, 14, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel18)))
        );

        // Balance panel. Its two red labels are the ones cargaSaldo and actualizaSaldoEntidad
        // rewrite.
        jPanel10.setBorder(javax.swing.BorderFactory.createTitledBorder("Saldo Entidad"));

        // The refresh button calls reiniciaCampos, which reloads the balance, the orders and the
        // balances table on three separate threads.
        jbttnActualiza.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/16_sincronizacion_o.png"))); // NOI18N
        jbttnActualiza.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbttnActualizaActionPerformed(evt);
            }
        });

        jLabel4.setFont(new java.awt.Font("Trebuchet MS", 1, 11));
        jLabel4.setText("Saldo General:");

        jlblSaldoEntidad.setFont(new java.awt.Font("Trebuchet MS", 1, 12));
        // Red text. The "$0.00" placeholder stays until a balance answer arrives or
        // actualizaSaldoEntidad is called.
        jlblSaldoEntidad.setForeground(new java.awt.Color(255, 0, 0));
        jlblSaldoEntidad.setText("$0.00");

        jLabel5.setFont(new java.awt.Font("Trebuchet MS", 1, 11));
        jLabel5.setText("Saldo Por Devolver:");

        jlblSaldoPorDevolver.setFont(new java.awt.Font("Trebuchet MS", 1, 12));
        jlblSaldoPorDevolver.setForeground(new java.awt.Color(255, 0, 0));
        jlblSaldoPorDevolver.setText("$0.00");

        javax.swing.GroupLayout jPanel10Layout = new javax.swing.GroupLayout(jPanel10);
        jPanel10.setLayout(jPanel10Layout);
        // Both value labels stretch up to Short.MAX_VALUE, so extra width goes to them. The
        // refresh button stays at 49 px to the right.
        jPanel10Layout.setHorizontalGroup(
            jPanel10Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel10Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel10Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel4)
                    .addComponent(jLabel5))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel10Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jlblSaldoPorDevolver, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jlblSaldoEntidad, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jbttnActualiza, javax.swing.GroupLayout.PREFERRED_SIZE, 49, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        // Labels and values share a baseline. The button spans the full height of both rows
        // because it is placed in the outer parallel group.
        jPanel10Layout.setVerticalGroup(
            jPanel10Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel10Layout.createSequentialGroup()
                .addGroup(jPanel10Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel4)
                    .addComponent(jlblSaldoEntidad))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel10Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel5)
                    .addComponent(jlblSaldoPorDevolver)))
            .addComponent(jbttnActualiza)
        );

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Top strip: the two connection panels keep their preferred widths and the balance panel
        // takes whatever width is left.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel9, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel10, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        // The non-resizable parallel group gives all three panels the same height, so the titled
        // borders line up.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(jPanel9, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel10, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        // Divider at 400 px from the left. The request log and balances panel go on the left and
        // the orders table on the right.
        jSplitPane1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jSplitPane1.setDividerLocation(400);

        // Combined with AUTO_RESIZE_OFF below, columns keep their own widths and a wide table
        // scrolls sideways instead of squeezing columns.
        jScrollPane1.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        jScrollPane1.setAutoscrolls(true);

        // Placeholder model with four empty rows and no columns. cargaPagosLocal later passes this
        // table to OrdenForm for printing when the day has orders.
        jtblTablaOrdenes.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {},
                {},
                {},
                {}
            },
            new String [] {

            }
        ));
        jtblTablaOrdenes.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        // Only double clicks do anything; see jtblTablaOrdenesMouseClicked.
        jtblTablaOrdenes.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jtblTablaOrdenesMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(jtblTablaOrdenes);

        jSplitPane1.setRightComponent(jScrollPane1);

        jPanel12.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        // Empty placeholder model. This table and its scroll pane are public static so code
        // outside this class can reach them.
        jtblPeticion.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        jspBitacora.setViewportView(jtblPeticion);

        javax.swing.GroupLayout jPanel12Layout = new javax.swing.GroupLayout(jPanel12);
        jPanel12.setLayout(jPanel12Layout);
        jPanel12Layout.setHorizontalGroup(
            jPanel12Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jspBitacora, javax.swing.GroupLayout.DEFAULT_SIZE, 394, Short.MAX_VALUE)
        );
        // The scroll pane grows vertically from a 219 px preferred height, so this log takes the
        // spare height of the left side.
        jPanel12Layout.setVerticalGroup(
            jPanel12Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jspBitacora, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 219, Short.MAX_VALUE)
        );

        jPanel13.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        // Placeholder rows. reiniciaTablaSaldosEntidad hands this table to
        // JDBuscaSaldo.imprimeTabla on a background thread.
        jtblSaldos.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {},
                {},
                {},
                {}
            },
            new String [] {

            }
        ));
        jScrollPane2.setViewportView(jtblSaldos);

        javax.swing.GroupLayout jPanel13Layout = new javax.swing.GroupLayout(jPanel13);
        jPanel13.setLayout(jPanel13Layout);
        jPanel13Layout.setHorizontalGroup(
            jPanel13Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane2, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
        );
        jPanel13Layout.setVerticalGroup(
            jPanel13Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 138, Short.MAX_VALUE)
        );

        javax.swing.GroupLayout jPanel11Layout = new javax.swing.GroupLayout(jPanel11);
        jPanel11.setLayout(jPanel11Layout);
        jPanel11Layout.setHorizontalGroup(
            jPanel11Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanel12, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jPanel13, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // The request panel grows, while the balances panel is fixed at its preferred height below
        // it.
        jPanel11Layout.setVerticalGroup(
            jPanel11Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel11Layout.createSequentialGroup()
                .addComponent(jPanel12, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel13, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        // The left side of the split holds the stacked request and balances panels. The right side
        // was set to the orders scroll pane above.
        jSplitPane1.setLeftComponent(jPanel11);

        javax.swing.GroupLayout jPanel3Layout = new javax.swing.GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jSplitPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jSplitPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 375, Short.MAX_VALUE))
        );

        // Bottom status bar with the user, the operation date, and the progress label and bar that
        // every background task drives.
        jPanel8.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));

        jPanel14.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        jLabel11.setText("Usuario:");

        // Style 3 is Font.BOLD plus Font.ITALIC.
        lblUsuario.setFont(new java.awt.Font("Arial", 3, 10)); // NOI18N
        lblUsuario.setForeground(new java.awt.Color(255, 51, 102));
        // cerrarSesion compares the label against this exact initial text. It also treats a null
        // session as not logged in.
        lblUsuario.setText("No conectado");
        // A click on the user name asks whether to close the session.
        lblUsuario.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                lblUsuarioMouseClicked(evt);
            }
        });

        javax.swing.GroupLayout jPanel14Layout = new javax.swing.GroupLayout(jPanel14);
        jPanel14.setLayout(jPanel14Layout);
        jPanel14Layout.setHorizontalGroup(
            jPanel14Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel14Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel11)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblUsuario, javax.swing.GroupLayout.DEFAULT_SIZE, 79, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel14Layout.setVerticalGroup(
            jPanel14Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel14Layout.createSequentialGroup()
                .addGroup(jPanel14Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel11)
                    .addComponent(lblUsuario))
                .addGap(0, 0, Short.MAX_VALUE))
        );

        jPanel15.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        jLabel13.setFont(new java.awt.Font("Dialog", 1, 10));
        jLabel13.setText("Fecha");

        jlblFechaOperacion.setFont(new java.awt.Font("Dialog", 1, 10));
        // The placeholder is replaced in iniciaPantalla before the first orders load.
        // cargaPagosLocal reads this label's text as the date filter, so the order of those steps
        // matters.
        jlblFechaOperacion.setText("00-00-0000");

        javax.swing.GroupLayout jPanel15Layout = new javax.swing.GroupLayout(jPanel15);
        jPanel15.setLayout(jPanel15Layout);
        jPanel15Layout.setHorizontalGroup(
            jPanel15Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel15Layout.createSequentialGroup()
                .addComponent(jLabel13)
                .addGap(18, 18, 18)
                .addComponent(jlblFechaOperacion, javax.swing.GroupLayout.PREFERRED_SIZE, 99, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        jPanel15Layout.setVerticalGroup(
            jPanel15Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel15Layout.createSequentialGroup()
                .addGroup(jPanel15Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel13)
                    .addComponent(jlblFechaOperacion))
                .addGap(0, 0, Short.MAX_VALUE))
        );

        jPanel16.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        // Right-aligned so the message sits next to the progress bar placed after it.
        jlblProgreso.setFont(new java.awt.Font("Trebuchet MS", 3, 10));
        jlblProgreso.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jlblProgreso.setFocusTraversalPolicyProvider(true);
        jlblProgreso.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);

        javax.swing.GroupLayout jPanel16Layout = new javax.swing.GroupLayout(jPanel16);
        jPanel16.setLayout(jPanel16Layout);
        jPanel16Layout.setHorizontalGroup(
            jPanel16Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel16Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jlblProgreso, javax.swing.GroupLayout.DEFAULT_SIZE, 395, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jpbrProgreso, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
        jPanel16Layout.setVerticalGroup(
            jPanel16Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel16Layout.createSequentialGroup()
                .addGroup(jPanel16Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(jlblProgreso, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 14, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jpbrProgreso, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout jPanel8Layout = new javax.swing.GroupLayout(jPanel8);
        jPanel8.setLayout(jPanel8Layout);
        // The user panel keeps its preferred width, the date panel is fixed at 150 px, and the
        // progress panel takes the rest.
        jPanel8Layout.setHorizontalGroup(
            jPanel8Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel8Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel14, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel15, javax.swing.GroupLayout.PREFERRED_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel16, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel8Layout.setVerticalGroup(
            jPanel8Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel8Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel8Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(jPanel14, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel16, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel15, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Each top-level menu below holds items whose listeners forward to a handler method of the
        // same name plus ActionPerformed.
        jMenuBar1.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));

        jmArchivo.setText("Archivo");
        jmArchivo.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));

        jmniExit.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/door_out.png"))); // NOI18N
        jmniExit.setText("Salir");
        jmniExit.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jmniExit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmniExitActionPerformed(evt);
            }
        });
        jmArchivo.add(jmniExit);

        jMenuBar1.add(jmArchivo);

        jmSucursales.setText("Sucursales");
        jmSucursales.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));

        jmniAdministraSursales.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/16_entidad.png"))); // NOI18N
        jmniAdministraSursales.setText("Administra Sucursales");
        jmniAdministraSursales.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jmniAdministraSursales.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmniAdministraSursalesActionPerformed(evt);
            }
        });
        jmSucursales.add(jmniAdministraSursales);

        jMenuBar1.add(jmSucursales);

        jmCatalogos.setText("Catálogos");
        jmCatalogos.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));

        // Every catalog item below calls ejecutaCatalogo with its own number, except Descargar,
        // which reloads all catalogs.
        jmiTipoPago.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/16_folios.png"))); // NOI18N
        jmiTipoPago.setText("Tipo Pago");
        jmiTipoPago.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jmiTipoPago.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmiTipoPagoActionPerformed(evt);
            }
        });
        jmCatalogos.add(jmiTipoPago);

        jmiTipoCuenta.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/16_folios.png"))); // NOI18N
        jmiTipoCuenta.setText("Tipo Cuenta");
        jmiTipoCuenta.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jmiTipoCuenta.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmiTipoCuentaActionPerformed(evt);
            }
        });
        jmCatalogos.add(jmiTipoCuenta);

        jmiTipoOpracion.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/16_folios.png"))); // NOI18N
        jmiTipoOpracion.setText("Tipo Operación");
        jmiTipoOpracion.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jmiTipoOpracion.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmiTipoOpracionActionPerformed(evt);
            }
        });
        jmCatalogos.add(jmiTipoOpracion);

        jmiCausaDevolucion.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/16_folios.png"))); // NOI18N
        jmiCausaDevolucion.setText("Causa Devolución");
        jmiCausaDevolucion.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jmiCausaDevolucion.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmiCausaDevolucionActionPerformed(evt);
            }
        });
        jmCatalogos.add(jmiCausaDevolucion);

        jmiTipoTranspaso.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/16_folios.png"))); // NOI18N
        jmiTipoTranspaso.setText("Tipo Traspaso");
        jmiTipoTranspaso.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jmiTipoTranspaso.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmiTipoTranspasoActionPerformed(evt);
            }
        });
        jmCatalogos.add(jmiTipoTranspaso);

        jmiParticipante.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/16_folios.png"))); // NOI18N
        jmiParticipante.setText("Participante");
        jmiParticipante.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jmiParticipante.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmiParticipanteActionPerformed(evt);
            }
        });
        jmCatalogos.add(jmiParticipante);

        jmiTipoPagoES.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/16_folios.png"))); // NOI18N
        jmiTipoPagoES.setText("Tipo Pago ES");
        jmiTipoPagoES.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jmiTipoPagoES.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmiTipoPagoESActionPerformed(evt);
            }
        });
        jmCatalogos.add(jmiTipoPagoES);

        jmiEstadoPeticion.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/16_folios.png"))); // NOI18N
        jmiEstadoPeticion.setText("Estado Petición");
        jmiEstadoPeticion.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jmiEstadoPeticion.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmiEstadoPeticionActionPerformed(evt);
            }
        });
        jmCatalogos.add(jmiEstadoPeticion);

        jmiEstadoOrden.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/16_folios.png"))); // NOI18N
        jmiEstadoOrden.setText("Estados Orden");
        jmiEstadoOrden.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jmiEstadoOrden.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmiEstadoOrdenActionPerformed(evt);
            }
        });
        jmCatalogos.add(jmiEstadoOrden);

        jmiEntidadCatalogo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/16_folios.png"))); // NOI18N
        jmiEntidadCatalogo.setText("Entidad");
        jmiEntidadCatalogo.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jmiEntidadCatalogo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmiEntidadCatalogoActionPerformed(evt);
            }
        });
        jmCatalogos.add(jmiEntidadCatalogo);

        jmitParametros.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/16_folios.png"))); // NOI18N
        jmitParametros.setText("Parámetros");
        jmitParametros.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jmitParametros.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmitParametrosActionPerformed(evt);
            }
        });
        jmCatalogos.add(jmitParametros);

        jmitPlazas.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/16_folios.png"))); // NOI18N
        jmitPlazas.setText("Plazas");
        jmitPlazas.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jmitPlazas.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmitPlazasActionPerformed(evt);
            }
        });
        jmCatalogos.add(jmitPlazas);

        jmitTipoServicio.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/16_folios.png"))); // NOI18N
        jmitTipoServicio.setText("Tipos de Servicio");
        jmitTipoServicio.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jmitTipoServicio.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmitTipoServicioActionPerformed(evt);
            }
        });
        jmCatalogos.add(jmitTipoServicio);

        jmiDescargar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/16_descargar.png"))); // NOI18N
        jmiDescargar.setText("Descargar");
        jmiDescargar.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jmiDescargar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmiDescargarActionPerformed(evt);
            }
        });
        jmCatalogos.add(jmiDescargar);

        jMenuBar1.add(jmCatalogos);

        jmParametros.setText("Parámetros");
        jmParametros.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jmParametros.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmParametrosActionPerformed(evt);
            }
        });

        // Configuración and the Parámetros item in Catálogos both open JDParametros.
        jmiConfiguracion.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/cog_edit.png"))); // NOI18N
        jmiConfiguracion.setText("Configuración");
        jmiConfiguracion.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jmiConfiguracion.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmiConfiguracionActionPerformed(evt);
            }
        });
        jmParametros.add(jmiConfiguracion);

        jMenuItem1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/lock_go.png"))); // NOI18N
        jMenuItem1.setText("Conexión Servidor (MCS)");
        jMenuItem1.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jMenuItem1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem1ActionPerformed(evt);
            }
        });
        jmParametros.add(jMenuItem1);

        jmiValidaConexionMCS.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/lock_go.png"))); // NOI18N
        jmiValidaConexionMCS.setText("Valida Conexión con MCS");
        jmiValidaConexionMCS.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jmiValidaConexionMCS.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmiValidaConexionMCSActionPerformed(evt);
            }
        });
        jmParametros.add(jmiValidaConexionMCS);

        jmiEntidad.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/participante.png"))); // NOI18N
        jmiEntidad.setText("Entidad");
        jmiEntidad.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jmiEntidad.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmiEntidadActionPerformed(evt);
            }
        });
        jmParametros.add(jmiEntidad);

        jmiConexionBD.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/servidor.png"))); // NOI18N
        jmiConexionBD.setText("Conexión Base");
        jmiConexionBD.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jmiConexionBD.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmiConexionBDActionPerformed(evt);
            }
        });
        jmParametros.add(jmiConexionBD);

        jmiSaldos.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/16_bitacora_ac.png"))); // NOI18N
        jmiSaldos.setText("Administrar Saldos");
        jmiSaldos.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jmiSaldos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmiSaldosActionPerformed(evt);
            }
        });
        jmParametros.add(jmiSaldos);

        jmiComision.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/money.png"))); // NOI18N
        jmiComision.setText("Comisión");
        jmiComision.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jmiComision.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmiComisionActionPerformed(evt);
            }
        });
        jmParametros.add(jmiComision);

        jmiAdminRol.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/16_editar-usuario.png"))); // NOI18N
        jmiAdminRol.setText("Administra Roles");
        jmiAdminRol.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jmiAdminRol.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmiAdminRolActionPerformed(evt);
            }
        });
        jmParametros.add(jmiAdminRol);

        jmiAdminPantalla.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/picture.png"))); // NOI18N
        jmiAdminPantalla.setText("Administra Pantallas");
        jmiAdminPantalla.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jmiAdminPantalla.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmiAdminPantallaActionPerformed(evt);
            }
        });
        jmParametros.add(jmiAdminPantalla);

        jMenuBar1.add(jmParametros);

        jmnHerramienta.setText("Herramienta");
        jmnHerramienta.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));

        // Items in Herramienta run maintenance tasks. Several of them check a permission first or
        // start a background thread so the window stays responsive.
        jmiBitacoraOrdenes.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/16_bitacora.png"))); // NOI18N
        jmiBitacoraOrdenes.setText("Bitácora de Órdenes");
        jmiBitacoraOrdenes.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jmiBitacoraOrdenes.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmiBitacoraOrdenesActionPerformed(evt);
            }
        });
        jmnHerramienta.add(jmiBitacoraOrdenes);

        jmiEntidadEstado.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/16_orden.png"))); // NOI18N
        jmiEntidadEstado.setText("Estado de la Entidad");
        jmiEntidadEstado.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jmiEntidadEstado.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmiEntidadEstadoActionPerformed(evt);
            }
        });
        jmnHerramienta.add(jmiEntidadEstado);

        jmiEnviarPagoSucursal.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/16_sincronizacion_o.png"))); // NOI18N
        jmiEnviarPagoSucursal.setText("Sincroniza pagos de entrada");
        jmiEnviarPagoSucursal.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jmiEnviarPagoSucursal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmiEnviarPagoSucursalActionPerformed(evt);
            }
        });
        jmnHerramienta.add(jmiEnviarPagoSucursal);

        jMenuItem2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/fechaSalida.png"))); // NOI18N
        jMenuItem2.setText("Devuelve todos los pagos POR DEVOLVER");
        jMenuItem2.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jMenuItem2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem2ActionPerformed(evt);
            }
        });
        jmnHerramienta.add(jMenuItem2);

        jmiSolicitaLiquidacion.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/16_registro-pp.png"))); // NOI18N
        jmiSolicitaLiquidacion.setText("Solicita Liquidación");
        jmiSolicitaLiquidacion.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jmiSolicitaLiquidacion.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmiSolicitaLiquidacionActionPerformed(evt);
            }
        });
        jmnHerramienta.add(jmiSolicitaLiquidacion);

        jmiReiniciaSaldos.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/16_sincronizacion_o.png"))); // NOI18N
        jmiReiniciaSaldos.setText("Reinicia Saldos");
        jmiReiniciaSaldos.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jmiReiniciaSaldos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmiReiniciaSaldosActionPerformed(evt);
            }
        });
        jmnHerramienta.add(jmiReiniciaSaldos);

        jmiLimpiaCveRastreo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/cog.png"))); // NOI18N
        jmiLimpiaCveRastreo.setText("Limpia Lista Clave Rastreo");
        jmiLimpiaCveRastreo.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jmiLimpiaCveRastreo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmiLimpiaCveRastreoActionPerformed(evt);
            }
        });
        jmnHerramienta.add(jmiLimpiaCveRastreo);

        jMenuItem4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/16_registro-pp.png"))); // NOI18N
        jMenuItem4.setText("Bitácora de Órdenes Entidad");
        jMenuItem4.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jMenuItem4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem4ActionPerformed(evt);
            }
        });
        jmnHerramienta.add(jMenuItem4);

        jMenuItem5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/control_eject_blue.png"))); // NOI18N
        jMenuItem5.setText("Carga Archivo");
        jMenuItem5.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jMenuItem5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem5ActionPerformed(evt);
            }
        });
        jmnHerramienta.add(jMenuItem5);

        jMenuItem6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/key.png"))); // NOI18N
        jMenuItem6.setText("Certificado Local");
        jMenuItem6.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jMenuItem6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem6ActionPerformed(evt);
            }
        });
        jmnHerramienta.add(jMenuItem6);

        generarCdaItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/devolver.png"))); // NOI18N
        generarCdaItem.setText("Generar CDA Ordenes ABONADAS");
        generarCdaItem.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        generarCdaItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                generarCdaItemActionPerformed(evt);
            }
        });
        jmnHerramienta.add(generarCdaItem);

        jMenuBar1.add(jmnHerramienta);

        jMenu1.setText("Ayuda");
        jMenu1.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));

        jmiLibrerias.setText("Librerias");
        jmiLibrerias.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jmiLibrerias.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmiLibreriasActionPerformed(evt);
            }
        });
        jMenu1.add(jmiLibrerias);

        jmAcercaDe.setText("Acerca de");
        jmAcercaDe.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jmAcercaDe.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmAcercaDeActionPerformed(evt);
            }
        });
        jMenu1.add(jmAcercaDe);

        jMenuBar1.add(jMenu1);

        // This whole menu is hidden at the end of iniciaPantalla when SesionForm.isProduccion() is
        // true.
        jmDesarrollo.setText("Desarrollo");

        jMenuItem8.setText("Libreria Ejecucion");
        // Items disabled here fire no action events, so their handlers run only if something
        // enables them.
        jMenuItem8.setEnabled(false);
        jMenuItem8.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem8ActionPerformed(evt);
            }
        });
        jmDesarrollo.add(jMenuItem8);

        jmiEnviarUnaOrden.setText("Enviar Una Orden");
        jmiEnviarUnaOrden.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmiEnviarUnaOrdenActionPerformed(evt);
            }
        });
        jmDesarrollo.add(jmiEnviarUnaOrden);

        jmnEnviarOrden.setText("Enviar Orden");
        jmnEnviarOrden.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmnEnviarOrdenActionPerformed(evt);
            }
        });
        jmDesarrollo.add(jmnEnviarOrden);

        jmiEnviaFondeoGEM.setText("Envia Fondeo a GEM");
        jmiEnviaFondeoGEM.setEnabled(false);
        jmiEnviaFondeoGEM.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmiEnviaFondeoGEMActionPerformed(evt);
            }
        });
        jmDesarrollo.add(jmiEnviaFondeoGEM);

        jmiCambiaEntidad.setText("Clave Cifrado");
        jmiCambiaEntidad.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmiCambiaEntidadActionPerformed(evt);
            }
        });
        jmDesarrollo.add(jmiCambiaEntidad);

        jmiEnviaNPaquetes.setText("Saldo");
        jmiEnviaNPaquetes.setEnabled(false);
        jmiEnviaNPaquetes.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmiEnviaNPaquetesActionPerformed(evt);
            }
        });
        jmDesarrollo.add(jmiEnviaNPaquetes);

        jmiInsertaEstado.setText("Inserta Estado");
        jmiInsertaEstado.setEnabled(false);
        jmiInsertaEstado.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmiInsertaEstadoActionPerformed(evt);
            }
        });
        jmDesarrollo.add(jmiInsertaEstado);

        jMenuItem3.setText("Cambio Estado Orden en MCS");
        jMenuItem3.setEnabled(false);
        jMenuItem3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem3ActionPerformed(evt);
            }
        });
        jmDesarrollo.add(jMenuItem3);

        jmiDevuelvePagoLiquidado.setText("Devuelve Pago Liquidado");
        jmiDevuelvePagoLiquidado.setEnabled(false);
        jmiDevuelvePagoLiquidado.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmiDevuelvePagoLiquidadoActionPerformed(evt);
            }
        });
        jmDesarrollo.add(jmiDevuelvePagoLiquidado);

        jmiEnviaOrdenEntidad.setText("Guarda Orden Entidad");
        jmiEnviaOrdenEntidad.setEnabled(false);
        jmiEnviaOrdenEntidad.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmiEnviaOrdenEntidadActionPerformed(evt);
            }
        });
        jmDesarrollo.add(jmiEnviaOrdenEntidad);

        jMenuItem9.setText("Cancela Ordenes POR LIQUIDAR");
        jMenuItem9.setEnabled(false);
        jMenuItem9.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem9ActionPerformed(evt);
            }
        });
        jmDesarrollo.add(jMenuItem9);

        jliEnviaOrdenesMinuto.setText("Envia Ordenes cada 1 Minuto");
        jliEnviaOrdenesMinuto.setEnabled(false);
        jliEnviaOrdenesMinuto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jliEnviaOrdenesMinutoActionPerformed(evt);
            }
        });
        jmDesarrollo.add(jliEnviaOrdenesMinuto);

        jMenuBar1.add(jmDesarrollo);

        setJMenuBar(jMenuBar1);

        // The root layout stacks two overlapping groups. In the first, the status bar is pinned to
        // the bottom after a container gap of at least 500 px. In the second, the top strip and
        // the split pane run from the top and end with a fixed 66 px gap that leaves room for the
        // status bar.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel8, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jPanel3, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addContainerGap()))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(500, Short.MAX_VALUE)
                .addComponent(jPanel8, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(jPanel3, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGap(66, 66, 66)))
        );

        // pack sizes the frame to the layouts' preferred sizes, including the 500 px minimum gap.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Only the Yes answer exits; No or closing the dialog leaves the application running.
     */
    private void jmniExitActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jmniExitActionPerformed
        int res = JOptionPane.showConfirmDialog(this, "¿Desea salir del aplicativo?",
                "Confirme Cierre", JOptionPane.YES_NO_OPTION);
        if (res == JOptionPane.YES_OPTION) {
            // Runs before System.exit because nothing after exit executes. The exit status passed
            // is 0.
            GeneralWS.cierraModuloEntidad();
            System.exit(0);
        }
    }//GEN-LAST:event_jmniExitActionPerformed

    /**
     * Each dialog here receives this frame as its owner. Any showing, sizing and positioning is
     * left to the dialog's constructor.
     */
    private void jmniAdministraSursalesActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jmniAdministraSursalesActionPerformed
        new JDSucursal(this);
    }//GEN-LAST:event_jmniAdministraSursalesActionPerformed

    /**
     * The catalog id passed to ejecutaCatalogo picks the catalog. The menu items use ids 1 to 9
     * and 11 to 13.
     */
    private void jmiTipoPagoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jmiTipoPagoActionPerformed
        ejecutaCatalogo(1);
    }//GEN-LAST:event_jmiTipoPagoActionPerformed

    private void jmiTipoCuentaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jmiTipoCuentaActionPerformed
        ejecutaCatalogo(2);
    }//GEN-LAST:event_jmiTipoCuentaActionPerformed

    private void jmiTipoOpracionActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jmiTipoOpracionActionPerformed
        ejecutaCatalogo(3);
    }//GEN-LAST:event_jmiTipoOpracionActionPerformed

    private void jmiCausaDevolucionActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jmiCausaDevolucionActionPerformed
        ejecutaCatalogo(4);
    }//GEN-LAST:event_jmiCausaDevolucionActionPerformed

    private void jmiTipoTranspasoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jmiTipoTranspasoActionPerformed
        ejecutaCatalogo(5);
    }//GEN-LAST:event_jmiTipoTranspasoActionPerformed

    private void jmiParticipanteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jmiParticipanteActionPerformed
        ejecutaCatalogo(6);
    }//GEN-LAST:event_jmiParticipanteActionPerformed

    private void jmiTipoPagoESActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jmiTipoPagoESActionPerformed
        ejecutaCatalogo(7);
    }//GEN-LAST:event_jmiTipoPagoESActionPerformed

    private void jmiEstadoPeticionActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jmiEstadoPeticionActionPerformed
        ejecutaCatalogo(8);
    }//GEN-LAST:event_jmiEstadoPeticionActionPerformed

    private void jmiEstadoOrdenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jmiEstadoOrdenActionPerformed
        ejecutaCatalogo(9);
    }//GEN-LAST:event_jmiEstadoOrdenActionPerformed

    private void jmiEntidadCatalogoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jmiEntidadCatalogoActionPerformed
        ejecutaCatalogo(11);
    }//GEN-LAST:event_jmiEntidadCatalogoActionPerformed

    /**
     * This is the same catalog reload that sincronizaWS performs at startup. It runs on the event
     * thread, so the window waits until it returns.
     */
    private void jmiDescargarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jmiDescargarActionPerformed
        CatalogoForm.cargaCatalogos();
    }//GEN-LAST:event_jmiDescargarActionPerformed

    private void jmiConfiguracionActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jmiConfiguracionActionPerformed
        new JDParametros(this);
    }//GEN-LAST:event_jmiConfiguracionActionPerformed

    private void jMenuItem1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItem1ActionPerformed
        new JDConexionWS(this);
    }//GEN-LAST:event_jMenuItem1ActionPerformed

    private void jmiValidaConexionMCSActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jmiValidaConexionMCSActionPerformed
        validaConexionMCS();
    }//GEN-LAST:event_jmiValidaConexionMCSActionPerformed

    /**
     * Runs the reachability check on a new thread so a slow server does not freeze the window. The
     * progress label is set before the check and cleared after either outcome.
     */
    private static void validaConexionMCS() {
        Runnable runnable = new Runnable() {
            public void run() {
                imprimeProgreso("Validando conexión con el servidor del Módulo Cliente/Servidor.");

                boolean isActivo = GeneralWS.isActivoServidor();
                // The two outcomes differ only in text and in the second argument to Util.mensaje,
                // 2 for connected and 1 for not connected.
                if (isActivo) {
                    Util.mensaje("Actualmente se tiene conexión con el Web Service del Módulo Cliente/Servidor.", 2);
                } else {
                    Util.mensaje("No existe conexión con el Modulo Cliente/Servidor.", 1);
                }

                detenProceso();
            }
        };
        // A named thread is easy to spot in thread dumps. Each menu click starts another one, with
        // no guard against overlapping checks.
        Thread thread = new Thread(runnable);
        thread.setName("Validando conexión.");
        thread.start();
    }

    private void jmiEntidadActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jmiEntidadActionPerformed
        new JDEntidad(this);
    }//GEN-LAST:event_jmiEntidadActionPerformed

    /**
     * The dialog gets no owner but is centered over this frame. The second argument is the
     * inherited JFrame field rootPaneCheckingEnabled, which is true once a JFrame is constructed.
     */
    private void ejecutaCatalogo(int tipoCatalogo) {
        JDCatalogo jddc = new JDCatalogo(null, rootPaneCheckingEnabled, tipoCatalogo);
        jddc.setLocationRelativeTo(this);
        jddc.setVisible(true);
    }

    private void jmiConexionBDActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jmiConexionBDActionPerformed
        // Passes the instance field dcbd, which setDcbd can replace. The dialog therefore sees
        // whatever object was set last.
        new JDBaseDatos(null, rootPaneCheckingEnabled, dcbd);
    }//GEN-LAST:event_jmiConexionBDActionPerformed

    private void jmiSaldosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jmiSaldosActionPerformed
        new JDSaldos(null, rootPaneCheckingEnabled);
    }//GEN-LAST:event_jmiSaldosActionPerformed

    private void jmiComisionActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jmiComisionActionPerformed
        new JDAdministraComision(this);
    }//GEN-LAST:event_jmiComisionActionPerformed

    private void jmParametrosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jmParametrosActionPerformed
    }//GEN-LAST:event_jmParametrosActionPerformed

    private void jmiBitacoraOrdenesActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jmiBitacoraOrdenesActionPerformed
        new JDBitacoraOrden(this, null);
    }//GEN-LAST:event_jmiBitacoraOrdenesActionPerformed

    private void jmiEntidadEstadoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jmiEntidadEstadoActionPerformed
        new JDEntidadEstado(this);
    }//GEN-LAST:event_jmiEntidadEstadoActionPerformed

    private void jmiEnviarPagoSucursalActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jmiEnviarPagoSucursalActionPerformed
        // The string passed to login is a permission key. Nothing below runs unless login returns
        // true.
        SesionForm sesion = new SesionForm();
        boolean tienePermiso = sesion.login("form.SincronizaOrdenEntrada");
        if (tienePermiso) {
            // The work runs on its own thread so insertaPagosSucursal does not block the event
            // thread.
            Runnable runnable = new Runnable() {
                public void run() {
                    try {
                        jpbrProgreso.setIndeterminate(true);
                        jlblProgreso.setText("Enviando pagos de entrada a sucursal...");

                        // The catch discards any exception, so the progress reset after the try
                        // always runs.
                        E_General eg = new E_General();
                        eg.insertaPagosSucursal();
                    } catch (Exception e) {
                    }

                    jpbrProgreso.setIndeterminate(false);
                    jlblProgreso.setText("");
                }
            };
            Thread thread = new Thread(runnable);
            thread.setName("Envia pagos entrada a sucursal.");
            thread.start();
        }
    }//GEN-LAST:event_jmiEnviarPagoSucursalActionPerformed

    private void jMenuItem2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItem2ActionPerformed
        // The whole runnable, confirmation dialog included, runs off the event thread. The
        // progress bar is already spinning while the question is shown.
        Runnable runnable = new Runnable() {
            public void run() {
                jpbrProgreso.setIndeterminate(true);
                jlblProgreso.setText("Enviando pagos de entrada a sucursal...");

                // Uses the default option type, which adds a Cancel button. Only Yes calls
                // devuelvePagos; No, Cancel or closing the dialog just clear the progress.
                int res = JOptionPane.showConfirmDialog(null, "¿Desea devolver todos los pagos con estado POR DEVOLVER?");
                if (res == JOptionPane.YES_OPTION) {
                    OrdenForm.devuelvePagos();
                }
                jpbrProgreso.setIndeterminate(false);
                jlblProgreso.setText("");
            }
        };
        Thread thread = new Thread(runnable);
        thread.setName("Devolviendo pagos con estado POR DEVOLVER.");
        thread.start();
    }//GEN-LAST:event_jMenuItem2ActionPerformed

    private void jmiSolicitaLiquidacionActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jmiSolicitaLiquidacionActionPerformed
    }//GEN-LAST:event_jmiSolicitaLiquidacionActionPerformed

    /**
     * Runs on the event thread with no permission check. It first calls iniciaModuloEntidad and
     * then resynchronizes the branch passwords.
     */
    private void jmiReiniciaSaldosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jmiReiniciaSaldosActionPerformed
        GeneralWS.iniciaModuloEntidad();
        new E_General().sincronizaContrasenaSucursal();
    }//GEN-LAST:event_jmiReiniciaSaldosActionPerformed

    private void jmiLimpiaCveRastreoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jmiLimpiaCveRastreoActionPerformed
        // A fresh list is installed instead of clearing the old one, so any code still holding the
        // previous list reference keeps its contents.
        List<String> lCveRastreo = new ArrayList<>();
        E_General.setlCveRastreo(lCveRastreo);
        // Also resets RenroTia's CDA list and passes RecibePaqueteEnviarWS's thread list to
        // Util.liberaHilo. All three resets happen together on the event thread.
        RenroTia.reiniciaListaCda();
        Util.liberaHilo(RecibePaqueteEnviarWS.getlHilo());
    }//GEN-LAST:event_jmiLimpiaCveRastreoActionPerformed

    private void jMenuItem4ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItem4ActionPerformed
        new JDBitacoraOrdenEntidad(this);
    }//GEN-LAST:event_jMenuItem4ActionPerformed

    private void jMenuItem5ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItem5ActionPerformed
        new JDOrdenArchivoCSV(this);
    }//GEN-LAST:event_jMenuItem5ActionPerformed

    private void generarCdaItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_generarCdaItemActionPerformed
        SesionForm sesion = new SesionForm();
        // The permission key is a string literal rather than a class name lookup, so it does not
        // follow a rename of the RenroTia class.
        boolean puedeEntrar = sesion.login("ws.RenroTia");
        if (puedeEntrar) {
            Runnable runnable = new Runnable() {
                public void run() {
                    try {
                        jlblProgreso.setText("Procesando CDA de ordenes Abonadas.");
                        jpbrProgreso.setIndeterminate(true);

                        // verificaOrdenAbonada runs on the named BuscaOrdenAbonada thread, so the
                        // window stays usable while the search runs.
                        RenroTia renroTia = new RenroTia();
                        renroTia.verificaOrdenAbonada(false);
                    } catch (Exception e) {
                        // A failure is logged at SEVERE level and also written through
                        // ErrorLogForm.insertaError with codes 12 and 1, the message, this class
                        // and the handler name.
                        Logger.getLogger(JFPrincipal.class.getName()).log(Level.SEVERE, null, e);
                        ErrorLogForm.insertaError(12, 1,
                                "Error al procesar la busqueda de Ordenes ABONADAS",
                                e.getMessage(), JFPrincipal.class,
                                "generarCdaItemActionPerformed(java.awt.event.ActionEvent evt)");
                    }

                    // Reached after both the normal and the failed path, so the progress bar and
                    // label are always cleared.
                    Util.detenProgress(jpbrProgreso);
                    jlblProgreso.setText("");
                }
            };
            Thread hiloBuscaOrdenAbonada = new Thread(runnable);
            hiloBuscaOrdenAbonada.setName("BuscaOrdenAbonada");
            hiloBuscaOrdenAbonada.start();
        }
    }//GEN-LAST:event_generarCdaItemActionPerformed

    private void jmiLibreriasActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jmiLibreriasActionPerformed
        // The same construction pattern as ejecutaCatalogo: no owner, the rootPaneCheckingEnabled
        // flag, then centered on this frame.
        JDLibreria jddc = new JDLibreria(null, rootPaneCheckingEnabled);
        jddc.setLocationRelativeTo(this);
        jddc.setVisible(true);
    }//GEN-LAST:event_jmiLibreriasActionPerformed

    private void jMenuItem8ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItem8ActionPerformed
        E_General form1 = new E_General();
        // The string returned by jarModuloEjecucion is shown to the user as is, with message type
        // 2.
        String res = form1.jarModuloEjecucion();
        Util.mensaje(res, 2);
    }//GEN-LAST:event_jMenuItem8ActionPerformed

    private void jmiEnviarUnaOrdenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jmiEnviarUnaOrdenActionPerformed
        // The mock calls in this menu run directly on the event thread, so the window is
        // unresponsive until each one returns.
        CreacionOrdenesMock.enviarUnaOrden();
    }//GEN-LAST:event_jmiEnviarUnaOrdenActionPerformed

    private void jmnEnviarOrdenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jmnEnviarOrdenActionPerformed
        CreacionOrdenesMock.enviarOrden();
    }//GEN-LAST:event_jmnEnviarOrdenActionPerformed

    private void jmiEnviaFondeoGEMActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jmiEnviaFondeoGEMActionPerformed
        CreacionOrdenesMock.enviaFondeoGem();
    }//GEN-LAST:event_jmiEnviaFondeoGEMActionPerformed

    private void jmiCambiaEntidadActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jmiCambiaEntidadActionPerformed
        // Calls the same routine that sincronizaWS runs first at startup.
        ClaveCifradoWS.defineClaveCifrado();
    }//GEN-LAST:event_jmiCambiaEntidadActionPerformed

    private void jmiEnviaNPaquetesActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jmiEnviaNPaquetesActionPerformed
        // The answer is discarded here. cargaSaldo is the path that reads this call's result and
        // updates the labels.
        SaldosWS.getSaldoEntidad();
    }//GEN-LAST:event_jmiEnviaNPaquetesActionPerformed

    private void jmiInsertaEstadoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jmiInsertaEstadoActionPerformed
    }//GEN-LAST:event_jmiInsertaEstadoActionPerformed

    private void jMenuItem3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItem3ActionPerformed
        CreacionOrdenesMock com = new CreacionOrdenesMock();
        // Hands over the orders table itself; the mock reads whatever selection it needs from it.
        com.actualizaEstadoOrden(jtblTablaOrdenes);
    }//GEN-LAST:event_jMenuItem3ActionPerformed

    private void jmiDevuelvePagoLiquidadoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jmiDevuelvePagoLiquidadoActionPerformed
        // Reads the ORDEN ID column of the selected row through Util.getIntTabla. The 1 passed
        // below is forwarded unchanged to OrdenForm.
        int ordengeneralid = Util.getIntTabla("ORDEN ID", jtblTablaOrdenes);
        OrdenForm of = new OrdenForm();
        boolean res = of.devuelvePagoLIQUIDADO(ordengeneralid, 1);
        // The boolean result only decides which message is shown. The orders table is not reloaded
        // afterwards.
        if (res) {
            Util.mensaje("Se devolvio correctamente el pago.", 2);
        } else {
            Util.mensaje("Ocurrio un error al de devolver el pago.", 1);
        }
    }//GEN-LAST:event_jmiDevuelvePagoLiquidadoActionPerformed

    private void jmiEnviaOrdenEntidadActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jmiEnviaOrdenEntidadActionPerformed
        CreacionOrdenesMock mock = new CreacionOrdenesMock();
        mock.guardarOrden();
    }//GEN-LAST:event_jmiEnviaOrdenEntidadActionPerformed

    private void jMenuItem9ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItem9ActionPerformed
        CancelaOrdenWS cws = new CancelaOrdenWS();
        cws.cancelaOrdenPorLiquidad();
    }//GEN-LAST:event_jMenuItem9ActionPerformed

    private void jlblwsslEstadoMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jlblwsslEstadoMouseClicked
        SesionForm sesion = new SesionForm();
        // The permission key is WebServiceServer's fully qualified class name, so moving or
        // renaming that class changes the key that must be granted.
        boolean tienePermiso = sesion.login(WebServiceServer.class.getName());

        if (tienePermiso) {
            String text = jlblwsslEstado.getToolTipText();
            // The tooltip doubles as the service state flag. manejaImgConexion is the only method
            // here that sets it, to either CONECTADO or DESCONECTADO.
            if (text.equals(DESCONECTADO)) {
                // iniciaWS switches the icon to conectado before starting the server. The success
                // message follows as soon as that call returns.
                iniciaWS();
                Util.mensaje("El Web Service se inició correctamente", 2);

            } else {
                int res = JOptionPane.showConfirmDialog(this, "Estas seguro que quiere detener el Servicio Web del Servidor.", "Confirme Desconexión", JOptionPane.YES_NO_OPTION);
                // OK_OPTION and YES_OPTION both equal 0, so answering Yes to the YES_NO dialog
                // passes this test.
                if (res == JOptionPane.OK_OPTION) {
                    WebServiceServer.detenerWebService();
                    // The icon and tooltip switch to desconectado only after the stop call
                    // returns, so the next click offers to start the service again.
                    manejaImgConexion(false);
                }
            }
        }
    }//GEN-LAST:event_jlblwsslEstadoMouseClicked

    private void jbttnActualizaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jbttnActualizaActionPerformed
        reiniciaCampos();
    }//GEN-LAST:event_jbttnActualizaActionPerformed

    private void jtblTablaOrdenesMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jtblTablaOrdenesMouseClicked
        // A click count above 1 means double click or faster; single clicks fall through with no
        // effect.
        if (evt.getClickCount() > 1) {
            // getSelectedRow returns -1 when nothing is selected. In that case a message is shown
            // and the detail view is skipped.
            if (jtblTablaOrdenes.getSelectedRow() < 0) {
                Util.mensaje("Por lo menos debe de seleccionar una Orden.", 1);
                return;
            }
            // All three values come from named columns of the table. ORDEN ID gives the order, and
            // the full ORDEN ID column becomes the list the detail view can step through.
            int ordenid = Util.getIntTabla("ORDEN ID", jtblTablaOrdenes);
            List<Object> lo = Util.getColumnaTabla("ORDEN ID", jtblTablaOrdenes);
            // Converts the row's NO value into a zero-based index into that list. For example, NO
            // 5 gives position 4.
            int posicion = Util.getIntTabla("NO", jtblTablaOrdenes) - 1;

            InstruccionForm.muestraEstadoDetalle(this, null, ordenid, lo, posicion);
        }
    }//GEN-LAST:event_jtblTablaOrdenesMouseClicked

    private void jmiCancelaPagoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jmiCancelaPagoActionPerformed
        // The popup handlers pass the whole table, and OrdenForm works out which rows are
        // selected.
        OrdenForm of = new OrdenForm();
        of.cancelaOrdenPantalla(jtblTablaOrdenes);
    }//GEN-LAST:event_jmiCancelaPagoActionPerformed

    private void jmiDevuelvePagoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jmiDevuelvePagoActionPerformed
        OrdenForm form1 = new OrdenForm();
        form1.devuelvePago(jtblTablaOrdenes);
    }//GEN-LAST:event_jmiDevuelvePagoActionPerformed

    private void jmiEnviarPagosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jmiEnviarPagosActionPerformed
        OrdenCSVForm form1 = new OrdenCSVForm();
        // This frame is passed along, as the parent for any dialog the form opens.
        form1.enviaPagosTabla(jtblTablaOrdenes, this);
    }//GEN-LAST:event_jmiEnviarPagosActionPerformed

    private void jmitParametrosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jmitParametrosActionPerformed
        new JDParametros(this);
    }//GEN-LAST:event_jmitParametrosActionPerformed

    private void formWindowOpened(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowOpened
        // Entry point of all startup work, reached through the windowOpened listener registered in
        // initComponents.
        iniciaPantalla();
    }//GEN-LAST:event_formWindowOpened

    private void jmiAdminRolActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jmiAdminRolActionPerformed
        new JDRolPantalla(this);
    }//GEN-LAST:event_jmiAdminRolActionPerformed

    private void jmiAdminPantallaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jmiAdminPantallaActionPerformed
        new JDPantalla(this);
    }//GEN-LAST:event_jmiAdminPantallaActionPerformed

    private void lblUsuarioMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_lblUsuarioMouseClicked
        // Clicking the user name asks to close the session; see cerrarSesion for when the click is
        // ignored.
        cerrarSesion();
    }//GEN-LAST:event_lblUsuarioMouseClicked

    private void jmAcercaDeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jmAcercaDeActionPerformed
        new JDInfo(this);
    }//GEN-LAST:event_jmAcercaDeActionPerformed

    private void jmitPlazasActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jmitPlazasActionPerformed
        ejecutaCatalogo(12);
    }//GEN-LAST:event_jmitPlazasActionPerformed

    private void jmitTipoServicioActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jmitTipoServicioActionPerformed
        ejecutaCatalogo(13);
    }//GEN-LAST:event_jmitTipoServicioActionPerformed

    /**
     * true means the next click on jliEnviaOrdenesMinuto starts periodic sending; false means it
     * stops it.
     */
    private boolean enviaOrdenAuto = true;
    // Ejecutor del envío automático de órdenes; se conserva para poder detenerlo
    private ScheduledExecutorService timerEnviaOrdenes;
    /**
     * CONECTADO and DESCONECTADO are stored as the status label's tooltip and compared in the
     * click handler. Changing either string changes both sides together.
     */
    private static final String CONECTADO = "Conectado";
    private static final String DESCONECTADO = "Desconectado";

    private JMenuItem generarCdaItem;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel13;
    private JLabel jLabel18;
    private JLabel jLabel21;
    private JLabel jLabel22;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JMenu jMenu1;
    private JMenuBar jMenuBar1;
    private JMenuItem jMenuItem1;
    private JMenuItem jMenuItem2;
    private JMenuItem jMenuItem3;
    private JMenuItem jMenuItem4;
    private JMenuItem jMenuItem5;
    private JMenuItem jMenuItem6;
    private JMenuItem jMenuItem8;
    private JMenuItem jMenuItem9;
    private JPanel jPanel1;
    private JPanel jPanel10;
    private JPanel jPanel11;
    private JPanel jPanel12;
    private JPanel jPanel13;
    private JPanel jPanel14;
    private JPanel jPanel15;
    private JPanel jPanel16;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel8;
    private JPanel jPanel9;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JSplitPane jSplitPane1;
    private JButton jbttnActualiza;
    /**
     * The widgets that static methods update are declared static. They are still assigned by
     * initComponents, so they exist only after a JFPrincipal has been constructed.
     */
    private static JLabel jlblFechaOperacion;
    private static JLabel jlblProgreso;
    private static JLabel jlblSaldoEntidad;
    private static JLabel jlblSaldoPorDevolver;
    private static JLabel jlblwsmcsIp;
    private static JLabel jlblwsmcsNombre;
    private static JLabel jlblwsmcsPuerto;
    private static JLabel jlblwsslEstado;
    private static JLabel jlblwsslIp;
    private static JLabel jlblwsslNombre;
    private static JLabel jlblwsslPuerto;
    private JMenuItem jliEnviaOrdenesMinuto;
    private JMenuItem jmAcercaDe;
    private JMenu jmArchivo;
    private JMenu jmCatalogos;
    private JMenu jmDesarrollo;
    private JMenu jmParametros;
    private JMenu jmSucursales;
    private JMenuItem jmiAdminPantalla;
    private JMenuItem jmiAdminRol;
    private JMenuItem jmiBitacoraOrdenes;
    private JMenuItem jmiCambiaEntidad;
    private JMenuItem jmiCancelaPago;
    private JMenuItem jmiCausaDevolucion;
    private JMenuItem jmiComision;
    private JMenuItem jmiConexionBD;
    private JMenuItem jmiConfiguracion;
    private JMenuItem jmiDescargar;
    private JMenuItem jmiDevuelvePago;
    private JMenuItem jmiDevuelvePagoLiquidado;
    private JMenuItem jmiEntidad;
    private JMenuItem jmiEntidadCatalogo;
    private JMenuItem jmiEntidadEstado;
    private JMenuItem jmiEnviaFondeoGEM;
    private JMenuItem jmiEnviaNPaquetes;
    private JMenuItem jmiEnviaOrdenEntidad;
    private JMenuItem jmiEnviarPagoSucursal;
    private JMenuItem jmiEnviarPagos;
    private JMenuItem jmiEnviarUnaOrden;
    private JMenuItem jmiEstadoOrden;
    private JMenuItem jmiEstadoPeticion;
    private JMenuItem jmiInsertaEstado;
    private JMenuItem jmiLibrerias;
    private JMenuItem jmiLimpiaCveRastreo;
    private JMenuItem jmiParticipante;
    private JMenuItem jmiReiniciaSaldos;
    private JMenuItem jmiSaldos;
    private JMenuItem jmiSolicitaLiquidacion;
    private JMenuItem jmiTipoCuenta;
    private JMenuItem jmiTipoOpracion;
    private JMenuItem jmiTipoPago;
    private JMenuItem jmiTipoPagoES;
    private JMenuItem jmiTipoTranspaso;
    private JMenuItem jmiValidaConexionMCS;
    private JMenuItem jmitParametros;
    private JMenuItem jmitPlazas;
    private JMenuItem jmitTipoServicio;
    private JMenuItem jmnEnviarOrden;
    private JMenu jmnHerramienta;
    private JMenuItem jmniAdministraSursales;
    private JMenuItem jmniExit;
    private static JProgressBar jpbrProgreso;
    private JPopupMenu jpopPagos;
    /**
     * Public so that classes outside this one can use the request log table and its scroll pane
     * directly.
     */
    public static JScrollPane jspBitacora;
    public static JTable jtblPeticion;
    private static JTable jtblSaldos;
    private static JTable jtblTablaOrdenes;
    private static JLabel lblUsuario;
    // End of variables declaration//GEN-END:variables

    private void jliEnviaOrdenesMinutoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jliEnviaOrdenesMinutoActionPerformed
        // Toggles between starting and stopping the scheduled mock sender, and the item text shows
        // which state it is in.
        if (enviaOrdenAuto) {
            // A new single-thread executor is created for each start. The shutdown below stops the
            // previous one, so only one sender runs at a time.
            timerEnviaOrdenes = Executors.newSingleThreadScheduledExecutor();
            // Initial delay 0 and period 1 minute. The first send happens immediately, then at
            // minutes 1, 2, 3 and so on after the click.
            timerEnviaOrdenes.scheduleAtFixedRate(CreacionOrdenesMock.enviaOrdenCada1Minuto, 0, 1, TimeUnit.MINUTES);
            jliEnviaOrdenesMinuto.setText("Enviando Ordenes");
            enviaOrdenAuto = false;
        } else {
            // shutdown lets a send already in progress finish but cancels all later runs of the
            // periodic task.
            timerEnviaOrdenes.shutdown();
            enviaOrdenAuto = true;
            jliEnviaOrdenesMinuto.setText("Envia Ordenes cada 1 Minuto");
        }
    }//GEN-LAST:event_jliEnviaOrdenesMinutoActionPerformed

    private void jMenuItem6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItem6ActionPerformed
        // Unlike the other dialogs, this one also receives true as a second constructor argument.
        new JDCertificadoLocal(this, true);

    }//GEN-LAST:event_jMenuItem6ActionPerformed

    private void cerrarSesion() {
        // Returns silently when the label still shows the initial "No conectado" text or
        // SesionForm holds no session, so a click with nobody logged in does nothing.
        if (lblUsuario.getText().equals("No conectado") || SesionForm.getSesion() == null) {
            return;
        }

        int res = JOptionPane.showConfirmDialog(this, "¿Cerrar Sesión?", "Confirmar cierre sesión", JOptionPane.YES_NO_OPTION);
        if (res == JOptionPane.YES_OPTION) {
            // Only the Yes answer clears the session; the label itself is left for other code to
            // update through usuarioActivo.
            SesionForm.limpiaSesion();
        }
    }

    /**
     * All three calls start their own threads and return at once. The balance, the orders and the
     * balances table therefore load concurrently, with no ordering between them.
     */
    public static void reiniciaCampos() {
        if (!isInterfazActiva()) {
            return;
        }

        cargaSaldo();
        cargaPagos();
        reiniciaTablaSaldosEntidad();
    }

    /**
     * Running total kept by cargaSaldo: general balance plus the balance still to be returned.
     */
    public static CatalogoSaldoModelo getsTotal() {
        return sTotal;
    }

    public static void setsTotal(CatalogoSaldoModelo asTotal) {
        sTotal = asTotal;
    }

    public static boolean isInicioCargaSaldo() {
        return inicioCargaSaldo;
    }

    /**
     * Only stores the name. usuarioActivo(true) is what displays it.
     */
    public static void setNickname(String nickname) {
        JFPrincipal.nickname = nickname;
    }

    /**
     * cargaSaldo clears this flag after its first successful answer. Setting it true again makes
     * the next successful load re-run the SaldoForm initialization.
     */
    public static void setInicioCargaSaldo(boolean aInicioCargaSaldo) {
        inicioCargaSaldo = aInicioCargaSaldo;
    }

    public static void cargaSaldo() {
        // The web-service call runs on a named background thread, and the progress label and bar
        // show while it waits.
        Runnable runnable = new Runnable() {
            public void run() {
                jlblProgreso.setText("Cargando Saldo...");
                jpbrProgreso.setIndeterminate(true);

                ACUSESALDOENTIDADWSModelo saldoEntidad = SaldosWS.getSaldoEntidad();
                // A null answer just clears the progress indicators. The labels and sTotal keep
                // their previous values.
                if (saldoEntidad == null) {
                    Util.detenProgress(jpbrProgreso);
                    jlblProgreso.setText("");
                    return;
                }

                int estadoPeticion = saldoEntidad.getEstadoPeticion();

                // Only an estadoPeticion of 0 updates totals and labels. Any other value falls
                // through to clearing the progress, leaving displayed balances unchanged.
                if (estadoPeticion == 0) {
                    SaldoEntidad saldos = saldoEntidad.getSaldoEntidad();
                    String saldoEntidadS = Util.formatoMoney(saldos.getSaldoGeneral().toString());
                    String saldoPorDevolverS = Util.formatoMoney(saldos.getSaldoPorDevolver().toString());

                    // sTotal ends as general plus por-devolver. For example, a general balance of
                    // 1000.00 and 250.00 to return first store 1000.00, then 1250.00.
                    sTotal.setSaldo(saldos.getSaldoGeneral());
                    sTotal.setSaldo(sTotal.getSaldo().add(saldos.getSaldoPorDevolver()));

                    // Runs only on the first successful load, or after setInicioCargaSaldo(true).
                    // Later calls update only sTotal and the labels.
                    if (isInicioCargaSaldo()) {
                        setInicioCargaSaldo(false);

                        // SaldoForm's balances are reset first. The general balance is then stored
                        // under the entry balance's own saldoid, and the por-devolver balance
                        // under id 3, the same id used to load porDevolver.
                        SaldoForm.reiniciaSaldos();
                        CatalogoSaldoModelo saldoEntrada = SaldoForm.getSaldoEntrada();

                        SaldoForm.iniciaSaldo(saldos.getSaldoGeneral(), saldoEntrada.getSaldoid());
                        SaldoForm.iniciaSaldo(saldos.getSaldoPorDevolver(), 3);
                    }

                    // The formatted strings were computed above from the same saldos object, so
                    // the labels match what was stored in sTotal.
                    jlblSaldoEntidad.setText(saldoEntidadS);
                    jlblSaldoPorDevolver.setText(saldoPorDevolverS);
                }

                Util.detenProgress(jpbrProgreso);
                jlblProgreso.setText("");
            }
        };
        Thread thread = new Thread(runnable);
        thread.setName("Cargando saldos.");
        thread.start();
    }

    private static void cargaPagos() {
        // A thin thread wrapper, so reiniciaCampos and iniciaPantalla never block on the orders
        // query.
        Runnable runnable = new Runnable() {
            public void run() {
                cargaPagosLocal();
            }
        };
        Thread thread = new Thread(runnable);
        thread.setName("Buscando Ordenes.");
        thread.start();
    }

    /**
     * Public and synchronous, so a caller can run it on its own thread and use the result. It
     * returns true only when at least one order was found and printed.
     */
    public static boolean cargaPagosLocal() {
        if (!isInterfazActiva()) {
            return false;
        }

        boolean res = false;
        // The date filter is whatever text the status bar shows. Until iniciaPantalla sets it,
        // that is the "00-00-0000" placeholder.
        String fecha = jlblFechaOperacion.getText();
        jlblProgreso.setText("Cargando Órdenes...");
        jpbrProgreso.setIndeterminate(true);

        InstruccionForm inf = new InstruccionForm();
        List<InstruccionModelo> l = inf.listaInstruccion(fecha);
        // With an empty list the table is not touched, so rows from an earlier load stay on
        // screen.
        if (!l.isEmpty()) {
            res = true;
            OrdenForm of = new OrdenForm(l, jtblTablaOrdenes);
            of.imprimeTabla();
        }

        // The progress indicators are cleared on both the found and not-found paths.
        Util.detenProgress(jpbrProgreso);
        jlblProgreso.setText("");
        return res;
    }

    /**
     * Sets both the icon and the tooltip. The tooltip is the state the click handler reads, so the
     * icon shown and the click behaviour always agree.
     */
    public static void manejaImgConexion(boolean bool) {
        String nomImagen;
        if (bool) {
            nomImagen = "conectado";
            jlblwsslEstado.setToolTipText(CONECTADO);
        } else {
            nomImagen = "desconectado";
            jlblwsslEstado.setToolTipText(DESCONECTADO);
        }

        // The resource path is built from the state, giving "/iconos/conectado.png" or
        // "/iconos/desconectado.png". The class of frame is used for the lookup, so frame must
        // already be set.
        ImageIcon icon = new ImageIcon(frame.getClass().getResource("/iconos/" + nomImagen + ".png"));
        jlblwsslEstado.setIcon(icon);

    }

    private void iniciaWS() {
        // The icon and tooltip switch to conectado before the server start call is made.
        manejaImgConexion(true);
        WebServiceServer.iniciaWebSevice();
    }

    public static void cargaDatosConexionSocketModeloLocal() {
        // Reads the entity from GeneralForm and copies its web-service name, port and IP into the
        // local panel. The port number is converted with String.valueOf.
        EntidadModeloNuevo dc = GeneralForm.getEntidad();

        jlblwsslNombre.setText(dc.getNombreWS());
        jlblwsslPuerto.setText(String.valueOf(dc.getPuerto()));
        jlblwsslIp.setText(dc.getIp());

        // The window title becomes the entity's name. The entity is fetched from GeneralForm a
        // second time for this.
        frame.setTitle(GeneralForm.getEntidad().getNombre());
    }

    /**
     * Fills the same three MCS labels as cargaDatosConexionSocketModeloCSLocal but from
     * ConexionForm's other endpoint, so whichever of the two runs last decides what is shown.
     */
    public static void cargaDatosConexionSocketModeloCS() {
        DatosWSModelo cl = ConexionForm.getCdcsmCS();
        jlblwsmcsNombre.setText(cl.getEtiqueta());
        jlblwsmcsPuerto.setText(String.valueOf(cl.getPuerto()));
        jlblwsmcsIp.setText(cl.getIp());
    }

    public static void cargaDatosConexionSocketModeloCSLocal() {
        DatosWSModelo cl = ConexionForm.getCdcsmCSLocal();
        jlblwsmcsNombre.setText(cl.getEtiqueta());
        jlblwsmcsPuerto.setText(String.valueOf(cl.getPuerto()));
        jlblwsmcsIp.setText(cl.getIp());
    }

    /**
     * Updates both labels from the given model, then copies the por-devolver amount into
     * porDevolver and saves it through SaldoDAO. sTotal is not changed here.
     */
    public static void actualizaSaldoEntidad(SaldosModelo saldoB) {
        jlblSaldoEntidad.setText(Util.formatoMoney(saldoB.getSaldoGeneral().toString()));
        jlblSaldoPorDevolver.setText(Util.formatoMoney(saldoB.getSaldoPorDevolver().toString()));

        // porDevolver is the single object loaded at class initialization, so every call mutates
        // and saves that same instance.
        porDevolver.setSaldo(saldoB.getSaldoPorDevolver());
        sdao.guardaSaldo(porDevolver);
    }

    /**
     * Connection data handed to JDBaseDatos from the Conexión Base menu. It can be replaced
     * through setDcbd.
     */
    private DatosConexionBD dcbd = new DatosConexionBD();
    /**
     * Standard Hibernate property names for the JDBC URL, user name and password.
     */
    static final String URLCONEXION = "hibernate.connection.url";
    static final String USUARIO = "hibernate.connection.username";
    static final String CONTRASENA = "hibernate.connection.password";
    HibernateParametrosForm hpf = new HibernateParametrosForm();

    /**
     * Starts true so the first successful cargaSaldo also initializes SaldoForm's balances.
     */
    private static boolean inicioCargaSaldo = true;
    private static SaldoDAO sdao = new SaldoDAO();
    /**
     * Evaluated once, when the class is first initialized and before any constructor runs.
     * SaldoForm must already be usable at that moment.
     */
    private static CatalogoSaldoModelo porDevolver = SaldoForm.buscaSaldoId(3);
    /**
     * Static and created during class initialization, which is why the constructor can call
     * setSaldo on it directly.
     */
    private static CatalogoSaldoModelo sTotal = new CatalogoSaldoModelo();

    private final int tipoArranque;
    public static boolean produccion;

    /**
     * Scheduled every 5 seconds from iniciaPantalla. With a closing hour of 20, the process keeps
     * running at 20:59 because 20 is not greater than 20, and exits at the first check from 21:00.
     */
    private static TimerTask timerTask = new TimerTask() {
        public void run() {
            Calendar c = Calendar.getInstance();
            int horaActual = c.get(Calendar.HOUR_OF_DAY);
            // The closing hour is read from ParametrosForm on every run, so a changed parameter
            // takes effect within one 5-second period.
            int hora = ParametrosForm.getCierreHoraAplicativo();
            if (horaActual > hora) {
                // This exit path calls System.exit directly and skips the cierraModuloEntidad call
                // that the Salir menu item makes.
                System.exit(0);
            }
        }
    };

    /**
     * Runs every 5 minutes from iniciaPantalla. The date comes from GeneralForm rather than from
     * the status bar label.
     */
    private static final TimerTask tpSincronizaEstados = new TimerTask() {
        public void run() {
            String fecha = GeneralForm.getFechaOperacion();
            jlblProgreso.setText("Sincronizando estados de pagos...");

            OrdenForm form1 = new OrdenForm();
            form1.sincronizaEstados(fecha);

            jlblProgreso.setText("");
        }
    };

    private void sincronizaWS() {
        // When the remote server does not answer, none of the sync steps run and startup continues
        // with local data.
        boolean isActivo = GeneralWS.isActivoServidor();
        if (!isActivo) {
            return;
        }

        // The steps run in this order on the caller's thread: cipher key, entity parameters,
        // module start, then catalogs. Only cargaSaldo at the end starts its own thread.
        ClaveCifradoWS.defineClaveCifrado();
        ParametrosEntidadWS.actualizarParametros();
        GeneralWS.iniciaModuloEntidad();
        CatalogoForm.cargaCatalogos();
        cargaSaldo();
    }

    /**
     * Called once, from windowOpened. Its steps are ordered: labels before sync, sync before
     * starting the local service, and the date set before the first orders load reads it.
     */
    @Override
    public void iniciaPantalla() {
        List<String> lCveRastreo = new ArrayList<>();
        // A fresh empty list is installed at every start, the same reset the Limpia Lista Clave
        // Rastreo menu item does.
        E_General.setlCveRastreo(lCveRastreo);

        PeticionForm.iniciaTabla();
        cargaDatosConexionSocketModeloLocal();
        // Startup shows the CSLocal endpoint in the MCS panel. The remote check in sincronizaWS
        // runs only afterwards.
        cargaDatosConexionSocketModeloCSLocal();
        sincronizaWS();
        // iniciaWS runs even when sincronizaWS returned early because the server did not answer.
        iniciaWS();

        RenroTia renroTia = new RenroTia();
        // RenroTia's CDA task is started after the local service, on whatever scheduling
        // ejecutaCatalogo-style callers set up inside RenroTia.
        renroTia.ejecutaTareaCDA();

        new E_General().sincronizaContrasenaSucursal();

        // The system date, built with '-' as separator, replaces the placeholder label.
        // cargaPagosLocal reads it as its filter two steps later.
        String fechaOperacion = Util.fechaSistema('-', 1);
        jlblFechaOperacion.setText(fechaOperacion);

        cargaDatosInicio();
        cargaPagos();

        // Each java.util.Timer runs its tasks on its own thread, with the first run at delay 0.
        // Both TimerTask objects are static, and a task can be scheduled only once, so a second
        // call here would throw IllegalStateException.
        Timer timer = new Timer();
        // 5 * 1000 ms gives a 5-second period for the closing-hour check.
        timer.schedule(timerTask, 0, 5 * 1000);

        Timer timerSE = new Timer();
        // 300 * 1000 ms is 300 seconds, so order states are synced every 5 minutes.
        timerSE.schedule(tpSincronizaEstados, 0, 300 * 1000);

        // The startup mode passed to the constructor is used only here.
        GeneralForm.validaRangoTimpo(this.tipoArranque);
        reiniciaTablaSaldosEntidad();

        // In production the Desarrollo menu is hidden and the public produccion flag is set.
        // Outside production the flag keeps its default false.
        if (SesionForm.isProduccion()) {
            produccion = true;
            jmDesarrollo.setVisible(false);
        }
    }

    @Override
    public void manejaBotones(boolean bol) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void reiniciaPantalla() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean valida() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void recolectaDatosPantalla() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void llenaPantalla() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void teclaPredeterminada() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Shared by the background tasks to show a message and an indeterminate bar; detenProceso
     * undoes both.
     */
    public static void imprimeProgreso(String progreso) {
        jlblProgreso.setText(progreso);
        jpbrProgreso.setIndeterminate(true);
    }

    public static void detenProceso() {
        jlblProgreso.setText("");
        jpbrProgreso.setIndeterminate(false);
    }

    private void cargaDatosInicio() {
        // Error log types and levels are saved before PeticionMock.crudModulo runs, and all three
        // calls run on the caller's thread.
        ErrorLogForm.guardaTipoErrorLog();
        ErrorLogForm.guardaNivel();
        PeticionMock.crudModulo();
    }

    public DatosConexionBD getDcbd() {
        return dcbd;
    }

    public void setDcbd(DatosConexionBD dcbd) {
        this.dcbd = dcbd;
    }

    public static void reiniciaTablaSaldosEntidad() {
        // Runs on a named background thread so the printing done by JDBuscaSaldo does not block
        // the caller.
        Runnable runnable = new Runnable() {
            public void run() {
                JDBuscaSaldo.imprimeTabla(jtblSaldos);

            }
        };
        Thread thread = new Thread(runnable);
        thread.setName("Carga tabla de saldos.");
        thread.start();
    }

    /**
     * Performs the same work as the Sincroniza pagos de entrada menu item, but with no permission
     * check and no try around insertaPagosSucursal. The progress reset runs only if that call
     * returns normally.
     */
    public static void enviaPagos() {
        Runnable runnable = new Runnable() {
            public void run() {
                jpbrProgreso.setIndeterminate(true);
                jlblProgreso.setText("Enviando pagos de entrada a sucursal...");

                E_General eg = new E_General();
                eg.insertaPagosSucursal();

                jpbrProgreso.setIndeterminate(false);
                jlblProgreso.setText("");
            }
        };
        Thread thread = new Thread(runnable);
        thread.setName("Envia pagos entrada a sucursal.");
        thread.start();
    }

    public static void detectaMovimiento() {
        // Registers a toolkit-wide listener, so every mouse or key event in any window of the
        // application calls mantenerSesionViva. The mask is 0x10 plus 0x08, which is 0x18. Each
        // call to this method adds one more listener.
        frame.getToolkit().addAWTEventListener(new AWTEventListener() {
            public void eventDispatched(AWTEvent event) {
                SesionForm.mantenerSesionViva();
            }
        }, AWTEvent.MOUSE_EVENT_MASK + AWTEvent.KEY_EVENT_MASK);
    }
    
    public static void limpiaResiduoFrame(){
        // Removes every listener the toolkit reports for the combined mouse and key mask,
        // including each one added by detectaMovimiento. Without this, repeated detectaMovimiento
        // calls would stack listeners, and each input event would call mantenerSesionViva once per
        // listener.
        AWTEventListener[] listeners = frame.getToolkit().getAWTEventListeners(AWTEvent.MOUSE_EVENT_MASK + AWTEvent.KEY_EVENT_MASK);
        for (int i = 0; i < listeners.length; i++) {
            frame.getToolkit().removeAWTEventListener(listeners[i]);
        }
    }

    /**
     * true shows the stored nickname in black with a Cerrar Sesión tooltip. false shows "No
     * Conectado" in red, removes the tooltip and clears nickname.
     */
    public static void usuarioActivo(boolean usuarioActivo) {
        if (usuarioActivo) {
            lblUsuario.setText(nickname);
            lblUsuario.setForeground(Color.black);
            lblUsuario.setToolTipText("Cerrar Sesión");
        } else {
            lblUsuario.setText("No Conectado");
            lblUsuario.setForeground(Color.red);
            lblUsuario.setToolTipText("");
            nickname = "";
        }
    }
}
