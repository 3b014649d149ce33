/*
 * Captures, edits and deactivates branch records (SucursalModelo), each with its general data, its
 * CLABE branch number, its web service endpoint and its database connection. The constructor
 * builds and shows the modal dialog only when the session login succeeds, and the window-opened
 * event then loads the catalog and fills the entity and branch numbers. The shared `sucursal`
 * field sets the mode: null means a new capture with only Guardar shown, and a record loaded
 * through the search dialog switches to edit mode with Actualizar, Baja and the connection test.
 * Save and update run `valida`, copy the screen into the model with `recolectaDatosPantalla`, pass
 * it to SucursalForm and call `reiniciaPantalla` on success. Delete follows the same path but
 * skips `valida`.
 */
package jd;

import form.GeneralForm;
import form.SesionForm;
import form.SucursalForm;
import form.e.E_General;

import inteface.JD;

import java.awt.Color;

import javax.swing.GroupLayout;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;

import modelo.general.DatosConexionBD;
import modelo.general.DatosWSModelo;
import modelo.general.EntidadModeloNuevo;
import modelo.general.SucursalModelo;

import util.Seguridad;
import util.Util;

/**
 * Diálogo de captura de la sucursal
 *
 */
public class JDSucursal extends JDialog implements JD {

    /**
     * Record on screen. It is null while capturing a new branch, is set by the search button to
     * the chosen record, and is filled or created by `recolectaDatosPantalla`. `reiniciaPantalla`
     * sets it back to null, so the next save builds a fresh model instead of overwriting the last
     * one.
     */
    private SucursalModelo sucursal;

    /**
     * Constructor
     *
     * @param parent Frame padre
     */
    public JDSucursal(java.awt.Frame parent) {
        // The second argument makes the dialog modal, so `setVisible(true)` below blocks and the
        // constructor returns only after the dialog is disposed through Salir or the window close
        // button.
        super(parent, true);
        SesionForm sesion = new SesionForm();
        // When `login` returns false, `initComponents` never runs, every component field stays
        // null and the dialog is never shown, so no other method of this class may be reached in
        // that case.
        if (sesion.login(JDBitacoraOrden.class.getName())) {
            initComponents();
            // Each input is set up through Util before display: plain text fields with
            // `defineTexto`, numeric ones with `defineNumero` and two fields with
            // `defineTextoPass`. The second argument is the size given for each field, for example
            // 250 for the name and 500 for the address.
            Util.defineTexto(jtxfNombre, 250);
            Util.defineNumero(jtxfTelefono, 15);
            Util.defineTexto(jtxfEncargado, 250);
            Util.defineTexto(jtxfDireccion, 500);
            Util.defineTexto(jtxfNombreWS, 20);
            Util.defineNumero(jtxfPuertoWS, 5);
            Util.defineNumero(jtxfNumeroClabe, 3);
            Util.defineTextoPass(txtUsuarioWS, 25);
            Util.defineTexto(jtxfNombreBD, 50);
            Util.defineTexto(jtxfUsuarioBD, 50);
            Util.defineNumero(jtxfPuertoBD, 50);
            Util.defineTextoPass(jpsswContrasenaBD, 50);
            setTitle("ADMINISTRACIÓN DE SUCURSALES");
            // Runs after `initComponents`, which ends with `pack()`. The dialog already has its
            // final size here, so centering on the parent uses the real dimensions.
            setLocationRelativeTo(parent);
            // Showing the dialog fires `windowOpened`, which calls `iniciaPantalla`. The combos
            // and the CLABE numbers are therefore filled only after this call, not inside the
            // constructor.
            setVisible(true);
        }
    }

    /**
     * Método que llena los componentes dentro del JD
     */
    @SuppressWarnings("unchecked")// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel3 = new javax.swing.JPanel();
        jbttnGuardar = new javax.swing.JButton();
        jbttnActualizar = new javax.swing.JButton();
        jbttnEliminar = new javax.swing.JButton();
        jbttnSalir = new javax.swing.JButton();
        jbttnCancelar = new javax.swing.JButton();
        jpnlBloqueDio = new javax.swing.JPanel();
        jLabel3 = new javax.swing.JLabel();
        jTextField1 = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        jtxfNumeroEntidad = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        jtxfNumeroClabe = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        jTextField4 = new javax.swing.JTextField();
        jLabel8 = new javax.swing.JLabel();
        jTextField5 = new javax.swing.JTextField();
        jLabel9 = new javax.swing.JLabel();
        jPanel1 = new javax.swing.JPanel();
        jtxfWSDL = new javax.swing.JTextField();
        jPanel4 = new javax.swing.JPanel();
        jLabel7 = new javax.swing.JLabel();
        jcbxIp1 = new javax.swing.JComboBox();
        jcbxIp2 = new javax.swing.JComboBox();
        jcbxIp3 = new javax.swing.JComboBox();
        jcbxIp4 = new javax.swing.JComboBox();
        jLabel1 = new javax.swing.JLabel();
        jtxfNombreWS = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        jtxfPuertoWS = new javax.swing.JTextField();
        jlblContrasenaWS = new javax.swing.JLabel();
        txtUsuarioWS = new javax.swing.JTextField();
        jpnlBloqueUno = new javax.swing.JPanel();
        jlblNombre = new javax.swing.JLabel();
        jtxfNombre = new javax.swing.JTextField();
        jlblTelefono = new javax.swing.JLabel();
        jtxfTelefono = new javax.swing.JTextField();
        jlblCorreo = new javax.swing.JLabel();
        jtxfCorreo = new javax.swing.JTextField();
        jlblContacto = new javax.swing.JLabel();
        jtxfEncargado = new javax.swing.JTextField();
        jchbxEstatus = new javax.swing.JCheckBox();
        jlblDireccion = new javax.swing.JLabel();
        jtxfDireccion = new javax.swing.JTextField();
        jbttnBuscar = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        jPanel5 = new javax.swing.JPanel();
        jpsswContrasenaBD = new javax.swing.JPasswordField();
        jtxfNombreBD = new javax.swing.JTextField();
        jtxfUsuarioBD = new javax.swing.JTextField();
        jtxfPuertoBD = new javax.swing.JTextField();
        jlblPuerto = new javax.swing.JLabel();
        jPanel6 = new javax.swing.JPanel();
        jlblIP = new javax.swing.JLabel();
        jcbxIpBD1 = new javax.swing.JComboBox();
        jcbxIpBD2 = new javax.swing.JComboBox();
        jcbxIpBD3 = new javax.swing.JComboBox();
        jcbxIpBD4 = new javax.swing.JComboBox();
        jlblUsuario = new javax.swing.JLabel();
        jlblContrasena1 = new javax.swing.JLabel();
        jlblNombreBd = new javax.swing.JLabel();
        jbttnValidaConexion = new javax.swing.JButton();
        jlblTestConexionBD = new javax.swing.JLabel();

        // Closing the window disposes it just as Salir does, which releases the blocked
        // `setVisible` call in the constructor.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // The listener sits on the dialog itself. `formMouseClicked` uses it to put the grey "000"
        // placeholder back into the branch number field when the user clicks away and leaves that
        // field empty.
        addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                formMouseClicked(evt);
            }
        });
        // `windowOpened` fires once, on first display. That single call to `iniciaPantalla` is
        // where the catalog list is reset and the IP combos are filled.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowOpened(java.awt.event.WindowEvent evt) {
                formWindowOpened(evt);
            }
        });

        // Bottom button bar. Each button forwards to a private handler, and `manejaBotones`
        // decides which of them are visible.
        jPanel3.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));

        jbttnGuardar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/add.png"))); // NOI18N
        jbttnGuardar.setText("Guardar");
        jbttnGuardar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbttnGuardarActionPerformed(evt);
            }
        });

        jbttnActualizar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/action_refresh.gif"))); // NOI18N
        jbttnActualizar.setText("Actualizar");
        jbttnActualizar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbttnActualizarActionPerformed(evt);
            }
        });

        jbttnEliminar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/delete.png"))); // NOI18N
        jbttnEliminar.setText("Baja");
        jbttnEliminar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbttnEliminarActionPerformed(evt);
            }
        });

        jbttnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/door_out.png"))); // NOI18N
        jbttnSalir.setText("Salir");
        jbttnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbttnSalirActionPerformed(evt);
            }
        });

        jbttnCancelar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/cancel.png"))); // NOI18N
        jbttnCancelar.setText("Cancelar");
        jbttnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbttnCancelarActionPerformed(evt);
            }
        });

        // Guardar, Actualizar and Baja sit on the left. The stretchable preferred gap pushes
        // Cancelar and Salir to the right edge as the dialog widens.
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jbttnGuardar)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jbttnActualizar)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jbttnEliminar)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jbttnCancelar)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jbttnSalir)
                .addContainerGap())
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jbttnGuardar)
                    .addComponent(jbttnActualizar)
                    .addComponent(jbttnEliminar)
                    .addComponent(jbttnCancelar)
                    .addComponent(jbttnSalir))
                .addGap(0, 0, Short.MAX_VALUE))
        );

        // CLABE row: read-only fixed pieces, the entity number and the editable branch number
        // (`jtxfNumeroClabe`), each with a small caption above it.
        jpnlBloqueDio.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        jLabel3.setText("Porción CLABE:");

        jTextField1.setEditable(false);
        jTextField1.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jTextField1.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        // Fixed read-only text. No method in this class reads it back or changes it.
        jTextField1.setText("642");

        jLabel4.setFont(new java.awt.Font("Tahoma", 1, 9)); // NOI18N
        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel4.setText("Part.");

        jtxfNumeroEntidad.setEditable(false);
        jtxfNumeroEntidad.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jtxfNumeroEntidad.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        // The "000" here is only the initial text. `iniciaPantalla` and `reiniciaPantalla`
        // overwrite it with the current entity number.
        jtxfNumeroEntidad.setText("000");

        jLabel5.setFont(new java.awt.Font("Tahoma", 1, 9)); // NOI18N
        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel5.setText("Entidad");

        jtxfNumeroClabe.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        // The grey color and the "000" text together act as a placeholder. Clicking the field
        // clears it only while it still reads exactly "000", and `formMouseClicked` restores both
        // when the field is left empty.
        jtxfNumeroClabe.setForeground(new java.awt.Color(204, 204, 204));
        jtxfNumeroClabe.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        jtxfNumeroClabe.setText("000");
        jtxfNumeroClabe.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jtxfNumeroClabeMouseClicked(evt);
            }
        });

        jLabel6.setFont(new java.awt.Font("Tahoma", 1, 9)); // NOI18N
        jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel6.setText("Sucursal");

        jTextField4.setEditable(false);
        jTextField4.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jTextField4.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        // Read-only display. It keeps its initial text because no method here updates it.
        jTextField4.setText("00000000");

        jLabel8.setFont(new java.awt.Font("Tahoma", 1, 9)); // NOI18N
        jLabel8.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel8.setText("Sucursal");

        jTextField5.setEditable(false);
        jTextField5.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jTextField5.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        // Read-only display with the same behavior as the field above: nothing in this class
        // writes to it after construction.
        jTextField5.setText("0");

        jLabel9.setFont(new java.awt.Font("Tahoma", 1, 9)); // NOI18N
        jLabel9.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel9.setText("V");

        GroupLayout jpnlBloqueDioLayout = new GroupLayout(jpnlBloqueDio);
        jpnlBloqueDio.setLayout(jpnlBloqueDioLayout);
        jpnlBloqueDioLayout.setHorizontalGroup(
            jpnlBloqueDioLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jpnlBloqueDioLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel3)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jpnlBloqueDioLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jLabel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jTextField1, GroupLayout.DEFAULT_SIZE, 40, Short.MAX_VALUE))
                .addGap(14, 14, 14)
                .addGroup(jpnlBloqueDioLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel5)
                    .addComponent(jtxfNumeroEntidad, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jpnlBloqueDioLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jLabel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jtxfNumeroClabe))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jpnlBloqueDioLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jTextField4)
                    .addComponent(jLabel8, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE))
                .addGap(6, 6, 6)
                .addGroup(jpnlBloqueDioLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jTextField5, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel9, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        jpnlBloqueDioLayout.setVerticalGroup(
            jpnlBloqueDioLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jpnlBloqueDioLayout.createSequentialGroup()
                .addGroup(jpnlBloqueDioLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(jpnlBloqueDioLayout.createSequentialGroup()
                        .addGroup(jpnlBloqueDioLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel8)
                            .addComponent(jLabel9))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jpnlBloqueDioLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jTextField4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jTextField5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(jpnlBloqueDioLayout.createSequentialGroup()
                        .addGroup(jpnlBloqueDioLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(jLabel4)
                            .addComponent(jLabel5)
                            .addComponent(jLabel6))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jpnlBloqueDioLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jtxfNumeroClabe, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jtxfNumeroEntidad, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel3, GroupLayout.Alignment.CENTER)
                            .addComponent(jTextField1, GroupLayout.Alignment.CENTER, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                .addGap(0, 0, Short.MAX_VALUE))
        );

        // Web service block. The WSDL field is not editable and is filled only by `llenaPantalla`
        // from the loaded record, so edits to the IP, port or name do not refresh it until the
        // record is loaded again.
        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "URL WSDL", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Trebuchet MS", 1, 11)));

        jtxfWSDL.setEditable(false);
        jtxfWSDL.setFont(new java.awt.Font("Trebuchet MS", 1, 11)); // NOI18N
        jtxfWSDL.setText("http://");

        jLabel7.setText("IP:");

        // Four IP octet combos at a fixed width of 55. `Util.regeneraDireccion` reads them back as
        // one address and `Util.llenaDireccion` fills them from one.
        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel7)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jcbxIp1, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jcbxIp2, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jcbxIp3, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jcbxIp4, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jLabel7)
                    .addComponent(jcbxIp1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jcbxIp2, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jcbxIp3, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jcbxIp4, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jLabel1.setText("Nombre:");

        jLabel2.setText("Puerto:");

        jtxfPuertoWS.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        // The default "0" means `validaVacios` never finds the WS port empty unless the user
        // clears it. A value of 0 then parses as port 0 in `recolectaDatosPantalla`.
        jtxfPuertoWS.setText("0");
        jtxfPuertoWS.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));

        jlblContrasenaWS.setText("Usuario:");

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jtxfWSDL))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jtxfNombreWS))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(6, 6, 6)
                        .addComponent(jLabel2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jtxfPuertoWS, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jlblContrasenaWS)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(txtUsuarioWS)))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(jLabel1)
                            .addComponent(jtxfNombreWS, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jtxfWSDL, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2)
                    .addComponent(jtxfPuertoWS, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jlblContrasenaWS)
                    .addComponent(txtUsuarioWS, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // General data block, with the search button in the top right corner.
        jpnlBloqueUno.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        jlblNombre.setText("Nombre:");

        // Each key release passes the name field to `Util.convMayuscula`. Encargado and Dirección
        // have the same listener, but Correo does not.
        jtxfNombre.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jtxfNombreKeyReleased(evt);
            }
        });

        jlblTelefono.setText("Telefono:");

        jlblCorreo.setText("Correo:");

        jlblContacto.setText("Encargado:");

        jtxfEncargado.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jtxfEncargadoKeyReleased(evt);
            }
        });

        // New captures start as active. `reiniciaPantalla` and `iniciaPantalla` select it again,
        // and `llenaPantalla` replaces it with the record's own flag.
        jchbxEstatus.setSelected(true);
        jchbxEstatus.setText("Estatus");

        jlblDireccion.setText("Dirección:");

        jtxfDireccion.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jtxfDireccionKeyReleased(evt);
            }
        });

        // Opens the branch search dialog and, when a record is chosen, switches the screen into
        // edit mode.
        jbttnBuscar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/busca.png"))); // NOI18N
        jbttnBuscar.setBorder(null);
        jbttnBuscar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbttnBuscarActionPerformed(evt);
            }
        });

        GroupLayout jpnlBloqueUnoLayout = new GroupLayout(jpnlBloqueUno);
        jpnlBloqueUno.setLayout(jpnlBloqueUnoLayout);
        jpnlBloqueUnoLayout.setHorizontalGroup(
            jpnlBloqueUnoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jpnlBloqueUnoLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jpnlBloqueUnoLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(jpnlBloqueUnoLayout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(jbttnBuscar, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jpnlBloqueUnoLayout.createSequentialGroup()
                        .addGroup(jpnlBloqueUnoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jlblContacto, GroupLayout.Alignment.TRAILING)
                            .addComponent(jlblTelefono, GroupLayout.Alignment.TRAILING)
                            .addComponent(jlblNombre, GroupLayout.Alignment.TRAILING))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jpnlBloqueUnoLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(jtxfEncargado, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 221, Short.MAX_VALUE)
                            .addComponent(jtxfTelefono, GroupLayout.Alignment.TRAILING)
                            .addComponent(jtxfNombre, GroupLayout.Alignment.TRAILING))
                        .addGap(18, 18, 18)
                        .addGroup(jpnlBloqueUnoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jlblDireccion, GroupLayout.Alignment.TRAILING)
                            .addComponent(jlblCorreo, GroupLayout.Alignment.TRAILING))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jpnlBloqueUnoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jtxfCorreo)
                            .addComponent(jtxfDireccion)
                            .addGroup(jpnlBloqueUnoLayout.createSequentialGroup()
                                .addComponent(jchbxEstatus)
                                .addGap(0, 0, Short.MAX_VALUE)))))
                .addContainerGap())
        );
        jpnlBloqueUnoLayout.setVerticalGroup(
            jpnlBloqueUnoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jpnlBloqueUnoLayout.createSequentialGroup()
                .addComponent(jbttnBuscar, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jpnlBloqueUnoLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jlblNombre)
                    .addComponent(jtxfNombre, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(jpnlBloqueUnoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jtxfCorreo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jlblCorreo)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jpnlBloqueUnoLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jlblTelefono)
                    .addComponent(jtxfTelefono, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jlblDireccion)
                    .addComponent(jtxfDireccion, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jpnlBloqueUnoLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jlblContacto)
                    .addComponent(jtxfEncargado, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jchbxEstatus))
                .addContainerGap())
        );

        // Bordered panel with no children. It fills the space to the right of the CLABE block,
        // with a minimum height of 49 in its vertical group.
        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 49, Short.MAX_VALUE)
        );

        // Database connection block: name, port, user, password, a four-octet host IP and the
        // connection test button.
        jPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder("Datos Base de Datos"));

        jlblPuerto.setText("Puerto:");

        jlblIP.setText("IP:");

        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel6Layout.createSequentialGroup()
                .addGap(10, 10, 10)
                .addComponent(jlblIP)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jcbxIpBD1, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jcbxIpBD2, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jcbxIpBD3, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jcbxIpBD4, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jlblIP)
                    .addComponent(jcbxIpBD1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jcbxIpBD2, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jcbxIpBD4, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jcbxIpBD3, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jlblUsuario.setText("Usuario:");

        jlblContrasena1.setText("Contraseña:");

        jlblNombreBd.setText("Nombre BD:");

        // Hidden in new-record mode by `manejaBotones(true)`, because its handler reads the
        // `sucursal` field, which only a search sets.
        jbttnValidaConexion.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/conectado.png"))); // NOI18N
        jbttnValidaConexion.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbttnValidaConexionActionPerformed(evt);
            }
        });

        jlblTestConexionBD.setText("Valida Conexión:");

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel5Layout.createSequentialGroup()
                        .addComponent(jlblNombreBd)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jtxfNombreBD, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jlblPuerto)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jtxfPuertoBD, GroupLayout.PREFERRED_SIZE, 127, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jlblUsuario))
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel5Layout.createSequentialGroup()
                        .addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jlblContrasena1, GroupLayout.Alignment.TRAILING)
                            .addComponent(jlblTestConexionBD, GroupLayout.Alignment.TRAILING))))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jbttnValidaConexion, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jpsswContrasenaBD, GroupLayout.PREFERRED_SIZE, 108, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jtxfUsuarioBD, GroupLayout.PREFERRED_SIZE, 111, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(jlblNombreBd)
                        .addComponent(jtxfNombreBD, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(jlblPuerto)
                        .addComponent(jtxfPuertoBD, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jlblUsuario)
                        .addComponent(jtxfUsuarioBD, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel5Layout.createSequentialGroup()
                        .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jpsswContrasenaBD, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jlblContrasena1))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(jlblTestConexionBD)
                            .addComponent(jbttnValidaConexion))))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The dialog is stacked top to bottom: general data, the CLABE row beside the spacer
        // panel, the database block, the web service block and the button bar. Every block
        // stretches horizontally.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jpnlBloqueUno, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jpnlBloqueDio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jpnlBloqueUno, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jpnlBloqueDio, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // Sizes the dialog to its preferred layout before the constructor centers it.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    //<editor-fold defaultstate="collapsed" desc=" GENERATED CODE ">
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JTextField jTextField1;
    private javax.swing.JTextField jTextField4;
    private javax.swing.JTextField jTextField5;
    private javax.swing.JButton jbttnActualizar;
    private javax.swing.JButton jbttnBuscar;
    private javax.swing.JButton jbttnCancelar;
    private javax.swing.JButton jbttnEliminar;
    private javax.swing.JButton jbttnGuardar;
    private javax.swing.JButton jbttnSalir;
    private javax.swing.JButton jbttnValidaConexion;
    private javax.swing.JComboBox jcbxIp1;
    private javax.swing.JComboBox jcbxIp2;
    private javax.swing.JComboBox jcbxIp3;
    private javax.swing.JComboBox jcbxIp4;
    private javax.swing.JComboBox jcbxIpBD1;
    private javax.swing.JComboBox jcbxIpBD2;
    private javax.swing.JComboBox jcbxIpBD3;
    private javax.swing.JComboBox jcbxIpBD4;
    private javax.swing.JCheckBox jchbxEstatus;
    private javax.swing.JLabel jlblContacto;
    private javax.swing.JLabel jlblContrasena1;
    private javax.swing.JLabel jlblContrasenaWS;
    private javax.swing.JLabel jlblCorreo;
    private javax.swing.JLabel jlblDireccion;
    private javax.swing.JLabel jlblIP;
    private javax.swing.JLabel jlblNombre;
    private javax.swing.JLabel jlblNombreBd;
    private javax.swing.JLabel jlblPuerto;
    private javax.swing.JLabel jlblTelefono;
    private javax.swing.JLabel jlblTestConexionBD;
    private javax.swing.JLabel jlblUsuario;
    private javax.swing.JPanel jpnlBloqueDio;
    private javax.swing.JPanel jpnlBloqueUno;
    private javax.swing.JPasswordField jpsswContrasenaBD;
    private javax.swing.JTextField jtxfCorreo;
    private javax.swing.JTextField jtxfDireccion;
    private javax.swing.JTextField jtxfEncargado;
    private javax.swing.JTextField jtxfNombre;
    private javax.swing.JTextField jtxfNombreBD;
    private javax.swing.JTextField jtxfNombreWS;
    private javax.swing.JTextField jtxfNumeroClabe;
    private javax.swing.JTextField jtxfNumeroEntidad;
    private javax.swing.JTextField jtxfPuertoBD;
    private javax.swing.JTextField jtxfPuertoWS;
    private javax.swing.JTextField jtxfTelefono;
    private javax.swing.JTextField jtxfUsuarioBD;
    private javax.swing.JTextField jtxfWSDL;
    private javax.swing.JTextField txtUsuarioWS;
    // End of variables declaration//GEN-END:variables
    //</editor-fold>

    /**
     * Método que guarda una sucursal en el catálogo
     */
    private void guardar() {

        // `valida` shows its own message and moves the focus to the offending field. Returning
        // here leaves `sucursal` untouched.
        if (!valida()) {
            return;
        }

        // With `sucursal` null this creates a new model together with new WS and database
        // sub-objects, then copies every screen value into them.
        recolectaDatosPantalla();

        SucursalForm form = new SucursalForm();
        boolean resultado = false;

        // When `validaGuardar` rejects the record, `resultado` stays false. Nothing is saved, and
        // this method shows no message of its own.
        if (form.validaGuardar(sucursal)) {

            // The WS password is derived from the three-digit branch number and is not typed by
            // the user. This happens only on save, so `actualizar` keeps whatever password the
            // loaded record already had.
            String contrasena = E_General.generaContrasenaSucursal(sucursal.getNumeroClabe());
            sucursal.getDatosWS().setContrasena(contrasena);
            // The update date is stamped only on save. The update path does not change it.
            sucursal.setFechaActualizacion(Util.getFechaActual_yyyymmdd());
            resultado = form.guardaSucursal(sucursal);
        }

        // Success clears the screen and sets `sucursal` to null, so the next capture starts from a
        // new model.
        if (resultado) {
            reiniciaPantalla();
            Util.mensaje("Se ha dado de alta exitosamente la sucursal ", 2);

        }
    }

    /**
     * Método que actualiza la información de una sucursal
     */
    private void actualizar() {

        // Reads the name of the loaded record, not the edited field, so `sucursal` must be
        // non-null here. Actualizar is visible only after a search has set it, which guarantees
        // that. The method returns early only on NO_OPTION.
        int opc = JOptionPane.showConfirmDialog(this, "¿Desea actualizar " + sucursal.getNombre() + "?", "¿Actualizar Sucursal?", JOptionPane.YES_NO_OPTION);
        if (opc == JOptionPane.NO_OPTION) {
            return;
        }

        if (!valida()) {
            return;
        }
        // Copies the screen into the loaded model and its existing WS and database objects in
        // place, so a rejected update still leaves the edited values in memory until the screen is
        // reset.
        recolectaDatosPantalla();

        SucursalForm form = new SucursalForm();
        boolean resultado = false;

        // Uses the same `guardaSucursal` call as a save, gated by `validaActualizar` instead of
        // `validaGuardar`. The WS password and the update date are not regenerated.
        if (form.validaActualizar(sucursal)) {
            resultado = form.guardaSucursal(sucursal);
        }
        if (resultado) {
            reiniciaPantalla();
            Util.mensaje("Se ha actualizado sucursal", 2);
        }
    }

    /**
     * Método que elimina la información de una sucursal
     */
    private void eliminar() {

        // Zero is JOptionPane.YES_OPTION. No, Cancel and closing the prompt all return non-zero
        // values and abort the delete.
        int opc = JOptionPane.showConfirmDialog(this, "¿Desea eliminar la información?");
        if (opc != 0) {
            return;
        }

        // No `valida` call precedes this collection, so the numeric fields go straight to
        // `Integer.parseInt` as they stand on screen.
        recolectaDatosPantalla();

        // Runs after `recolectaDatosPantalla`, so the record is sent as inactive whatever the
        // Estatus checkbox shows.
        sucursal.setActiva(false);
        SucursalForm form = new SucursalForm();
        boolean resultado = form.borraSucursal(sucursal);

        if (resultado) {
            reiniciaPantalla();
            Util.mensaje("Se ha dado de baja la sucursal ", 2);
        }
    }

    private void jbttnGuardarActionPerformed(java.awt.event.ActionEvent evt) {        //GEN-FIRST:event_jbttnGuardarActionPerformed
        // Forwards the Guardar button to `guardar`.
        guardar();
    }//GEN-LAST:event_jbttnGuardarActionPerformed

    private void jbttnActualizarActionPerformed(java.awt.event.ActionEvent evt) {        //GEN-FIRST:event_jbttnActualizarActionPerformed
        // Forwards the Actualizar button to `actualizar`.
        actualizar();
    }//GEN-LAST:event_jbttnActualizarActionPerformed

    private void jbttnEliminarActionPerformed(java.awt.event.ActionEvent evt) {        //GEN-FIRST:event_jbttnEliminarActionPerformed
        // Forwards the Baja button to `eliminar`.
        eliminar();
    }//GEN-LAST:event_jbttnEliminarActionPerformed

    private void jbttnSalirActionPerformed(java.awt.event.ActionEvent evt) {        //GEN-FIRST:event_jbttnSalirActionPerformed
        // Disposing the dialog lets the modal `setVisible` call in the constructor return.
        dispose();
    }//GEN-LAST:event_jbttnSalirActionPerformed

    private void jbttnCancelarActionPerformed(java.awt.event.ActionEvent evt) {        //GEN-FIRST:event_jbttnCancelarActionPerformed
        // Cancelar discards the loaded record and any edits by resetting the screen to new-record
        // mode.
        reiniciaPantalla();
    }//GEN-LAST:event_jbttnCancelarActionPerformed

    private void formWindowOpened(java.awt.event.WindowEvent evt) {        //GEN-FIRST:event_formWindowOpened

        // Runs once when the dialog first opens and prepares the combos, the catalog list and the
        // CLABE numbers.
        iniciaPantalla();
    }//GEN-LAST:event_formWindowOpened

    private void jbttnValidaConexionActionPerformed(java.awt.event.ActionEvent evt) {        //GEN-FIRST:event_jbttnValidaConexionActionPerformed

        // Tests the connection stored in `sucursal` as loaded by the search, not the values
        // currently on screen, because nothing collects the screen first. The result picks between
        // a success message and a failure message.
        boolean res = new E_General().validaConexionBD(sucursal);
        if (res) {
            Util.mensaje("Conexión disponible con la BD de " + sucursal.getNombre(), 3);

        } else {
            Util.mensaje("Sin conexión a la BD de " + sucursal.getNombre(), 1);
        }
    }//GEN-LAST:event_jbttnValidaConexionActionPerformed

    private void jbttnBuscarActionPerformed(java.awt.event.ActionEvent evt) {        //GEN-FIRST:event_jbttnBuscarActionPerformed

        // The search dialog is built with this dialog as its parent. Its `getSucursal` result
        // decides the mode: null resets to new-record mode, and a record fills the screen and
        // shows the edit buttons.
        JDBuscaSucursal jddc = new JDBuscaSucursal(this);
        sucursal = jddc.getSucursal();
        if (sucursal == null) {
            reiniciaPantalla();
        } else {
            llenaPantalla();
            // Called after `llenaPantalla`, so the edit buttons appear only once the fields show
            // the loaded record.
            manejaBotones(false);
        }
    }//GEN-LAST:event_jbttnBuscarActionPerformed

    private void jtxfDireccionKeyReleased(java.awt.event.KeyEvent evt) {        //GEN-FIRST:event_jtxfDireccionKeyReleased
        // Runs on every key release, so the address text is passed to `Util.convMayuscula` as the
        // user types.
        Util.convMayuscula(jtxfDireccion);
    }//GEN-LAST:event_jtxfDireccionKeyReleased

    private void jtxfEncargadoKeyReleased(java.awt.event.KeyEvent evt) {        //GEN-FIRST:event_jtxfEncargadoKeyReleased
        // Same key-release handling for the person in charge.
        Util.convMayuscula(jtxfEncargado);
    }//GEN-LAST:event_jtxfEncargadoKeyReleased

    private void jtxfNombreKeyReleased(java.awt.event.KeyEvent evt) {        //GEN-FIRST:event_jtxfNombreKeyReleased
        // Same key-release handling for the branch name.
        Util.convMayuscula(jtxfNombre);
    }//GEN-LAST:event_jtxfNombreKeyReleased

    private void jtxfNumeroClabeMouseClicked(java.awt.event.MouseEvent evt) {        //GEN-FIRST:event_jtxfNumeroClabeMouseClicked
        String texto = jtxfNumeroClabe.getText();
        // Only the exact placeholder "000" is cleared. A real number such as "005", or a computed
        // value shown in grey, is left as it is. Clearing also switches the text to black for
        // typed input.
        if (texto.equals("000")) {
            jtxfNumeroClabe.setText("");
            jtxfNumeroClabe.setForeground(Color.black);
        }
    }//GEN-LAST:event_jtxfNumeroClabeMouseClicked

    private void formMouseClicked(java.awt.event.MouseEvent evt) {        //GEN-FIRST:event_formMouseClicked
        String texto = jtxfNumeroClabe.getText();
        // Restores the grey "000" only when the field is empty. A typed value stays, and a click
        // anywhere on the dialog surface triggers this check.
        if (texto.equals("")) {
            jtxfNumeroClabe.setText("000");
            jtxfNumeroClabe.setForeground(new Color(204, 204, 204));
        }
    }//GEN-LAST:event_formMouseClicked

    @Override
    public void iniciaPantalla() {
        // Only this method calls `SucursalForm.reiniciaListaSucursal`. `reiniciaPantalla` calls
        // `listaSucursal` without resetting first.
        SucursalForm.reiniciaListaSucursal();
        manejaBotones(true);
        jchbxEstatus.setSelected(true);
        // The eight IP combos are filled once here. `reiniciaPantalla` only changes their
        // selection and does not refill them.
        Util.llenaComboRed(jcbxIp1);
        Util.llenaComboRed(jcbxIp2);
        Util.llenaComboRed(jcbxIp3);
        Util.llenaComboRed(jcbxIp4);
        Util.llenaComboRed(jcbxIpBD1);
        Util.llenaComboRed(jcbxIpBD2);
        Util.llenaComboRed(jcbxIpBD3);
        Util.llenaComboRed(jcbxIpBD4);
        SucursalForm.listaSucursal();
        // `GeneralForm.getEntidad` must return a non-null entity, because its number is read at
        // once and passed to `Util.colocaCero` with width 3.
        EntidadModeloNuevo entidad = GeneralForm.getEntidad();
        jtxfNumeroEntidad.setText(Util.colocaCero(entidad.getNumero(), 3));
        // The branch number is computed through SucursalForm after `listaSucursal` has run, and it
        // replaces the "000" placeholder in the field.
        String porClabe = SucursalForm.calculaNumeroClabe();
        jtxfNumeroClabe.setText(porClabe);

    }

    @Override
    public void manejaBotones(boolean bol) {

        // Both branches set the same five components. With `true` only Guardar is visible. With
        // `false` Guardar is hidden and Actualizar, Baja, the connection test button and its label
        // are shown.
        if (bol) {
            jbttnGuardar.setVisible(bol);
            jbttnActualizar.setVisible(!bol);
            jbttnEliminar.setVisible(!bol);
            jbttnValidaConexion.setVisible(!bol);
            jlblTestConexionBD.setVisible(!bol);
        } else {
            jbttnGuardar.setVisible(bol);
            jbttnActualizar.setVisible(!bol);
            jbttnEliminar.setVisible(!bol);
            jbttnValidaConexion.setVisible(!bol);
            jlblTestConexionBD.setVisible(!bol);
        }
    }

    @Override
    public void reiniciaPantalla() {
        // Clearing the record makes the next `recolectaDatosPantalla` build a new model, and
        // together with `manejaBotones(true)` returns the dialog to new-record mode.
        sucursal = null;
        manejaBotones(true);

        jchbxEstatus.setSelected(true);

        // Passes the autoboxed Integer 0 as the item to select in each octet combo.
        jcbxIp1.setSelectedItem(0);
        jcbxIp2.setSelectedItem(0);
        jcbxIp3.setSelectedItem(0);
        jcbxIp4.setSelectedItem(0);
        jcbxIpBD1.setSelectedItem(0);
        jcbxIpBD2.setSelectedItem(0);
        jcbxIpBD3.setSelectedItem(0);
        jcbxIpBD4.setSelectedItem(0);

        jtxfNombreWS.setText("");
        jtxfPuertoWS.setText("0");
        jtxfWSDL.setText("http://");
        txtUsuarioWS.setText("");

        jtxfNombre.setText("");
        jtxfTelefono.setText("");
        jtxfEncargado.setText("");
        jtxfCorreo.setText("");
        jtxfDireccion.setText("");
        jtxfNombreWS.setText("");
        // Turns the branch number grey again, but the text below is the newly computed number and
        // not "000". A click on the field clears it only when that computed value happens to be
        // "000".
        jtxfNumeroClabe.setForeground(new Color(204, 204, 204));

        jtxfNombreBD.setText("");
        jtxfPuertoBD.setText("");
        jtxfUsuarioBD.setText("");
        jpsswContrasenaBD.setText("");

        // Repeats the number setup of `iniciaPantalla`, so each new capture shows the current
        // entity number and a freshly computed branch number.
        SucursalForm.listaSucursal();
        EntidadModeloNuevo entidad = GeneralForm.getEntidad();
        jtxfNumeroEntidad.setText(Util.colocaCero(entidad.getNumero(), 3));
        String porClabe = SucursalForm.calculaNumeroClabe();

        jtxfNumeroClabe.setText(porClabe);
    }

    @Override
    public boolean valida() {

        // The empty-field checks run first and stop at the first empty field, so the e-mail format
        // and length checks run only when every required field has text.
        if (!validaVacios()) {
            return false;
        }
        String correo = jtxfCorreo.getText();
        // Format and length are checked separately. An address of 121 characters that passes
        // `Util.validaEmail` is still rejected by the length check below, and 120 characters is
        // the largest accepted.
        if (!Util.validaEmail(correo)) {
            Util.mensaje("Error con el formato de correo", 1);
            jtxfCorreo.requestFocus();
            return false;
        }

        if (correo.length() > 120) {
            Util.mensaje("El campo correo solo acepta 120 caracteres.", 1);
            jtxfCorreo.requestFocus();
            return false;
        }
        return true;
    }

    private boolean validaVacios() {

        // A true result from `Util.validartxfVacio` marks the field as empty and aborts. The order
        // of these checks decides which field is reported when several are blank.
        if (Util.validartxfVacio(jtxfNombre, jlblNombre)) {
            return false;
        }
        if (Util.validartxfVacio(jtxfTelefono, jlblTelefono)) {
            return false;
        }

        if (Util.validartxfVacio(jtxfCorreo, jlblCorreo)) {
            return false;
        }
        if (Util.validartxfVacio(jtxfEncargado, jlblContacto)) {
            return false;
        }
        // Passes a text label instead of a JLabel. The grey "000" placeholder is not empty, so it
        // passes this check and later parses as 0.
        if (Util.validartxfVacio(jtxfNumeroClabe, "Número Sucursal")) {
            return false;
        }
        if (Util.validartxfVacio(jtxfDireccion, jlblDireccion)) {
            return false;
        }
        // The WS name check reuses the general Nombre label, the same label used by the branch
        // name check above.
        if (Util.validartxfVacio(jtxfNombreWS, jlblNombre)) {
            return false;
        }
        if (Util.validartxfVacio(jtxfPuertoWS, jLabel2)) {
            return false;
        }
        if (Util.validartxfVacio(txtUsuarioWS, jlblContrasenaWS)) {
            return false;
        }
        // The database password and the IP combos are not among these checks, so an empty password
        // still reaches `Seguridad.encripta`.
        if (Util.validartxfVacio(jtxfNombreBD, jlblNombreBd)) {
            return false;
        }
        if (Util.validartxfVacio(jtxfUsuarioBD, jlblUsuario)) {
            return false;
        }
        if (Util.validartxfVacio(jtxfPuertoBD, jlblPuerto)) {
            return false;
        }

        return true;
    }

    @Override
    public void recolectaDatosPantalla() {
        // A null `sucursal` means a new record, so new WS and database sub-objects are created.
        // Otherwise the loaded record's own sub-objects are reused and modified in place.
        DatosWSModelo dcws = null;
        DatosConexionBD dcBD = null;
        if (sucursal == null) {
            sucursal = new SucursalModelo();
            dcws = new DatosWSModelo();
            dcBD = new DatosConexionBD();
        } else {
            dcws = sucursal.getDatosWS();
            dcBD = sucursal.getDatosConexionBD();
        }
        sucursal.setNombre(jtxfNombre.getText());
        sucursal.setTelefono(jtxfTelefono.getText());
        sucursal.setEncargado(jtxfEncargado.getText());
        sucursal.setCorreo(jtxfCorreo.getText());
        sucursal.setDireccion(jtxfDireccion.getText());

        // Copies the Estatus checkbox straight into the active flag. `eliminar` overrides it
        // afterwards.
        if (jchbxEstatus.isSelected()) {
            sucursal.setActiva(true);
        } else {
            sucursal.setActiva(false);
        }

        // `Integer.parseInt` throws NumberFormatException on text that is not an integer, which
        // `validaVacios` does not rule out. Leading zeros are dropped before formatting: "05"
        // becomes 5 and is then passed to `Util.colocaCero` with width 3.
        int numeroCla = Integer.parseInt(jtxfNumeroClabe.getText());
        String numeroClabe = Util.colocaCero(numeroCla, 3);
        sucursal.setNumeroClabe(numeroClabe);

        // The four octet combos are joined into one address string by `Util.regeneraDireccion`.
        // `llenaPantalla` splits it back with `Util.llenaDireccion`.
        String ip = Util.regeneraDireccion(jcbxIp1, jcbxIp2, jcbxIp3, jcbxIp4);
        dcws.setIp(ip);
        dcws.setEtiqueta(jtxfNombreWS.getText());
        String usuarioWS = txtUsuarioWS.getText();
        dcws.setUsuario(usuarioWS);
        // The WS port is parsed the same way and throws on non-numeric text. The field starts at
        // "0".
        int puerto = Integer.parseInt(jtxfPuertoWS.getText());
        dcws.setPuerto(puerto);

        // The model receives the output of `Seguridad.encripta`, not the typed password.
        // `llenaPantalla` reverses it with `Seguridad.desencripta` when a record is shown.
        String contrasenaBD = Seguridad.encripta(jpsswContrasenaBD.getText());
        sucursal.setDatosWS(dcws);

        dcBD.setContrasena(contrasenaBD);
        String ipBD = Util.regeneraDireccion(jcbxIpBD1, jcbxIpBD2, jcbxIpBD3, jcbxIpBD4);
        dcBD.setIpHost(ipBD);
        dcBD.setNombreBD(jtxfNombreBD.getText());
        // The database port has no default text, so any non-numeric entry throws here.
        // `validaVacios` only ensures the field is not blank.
        dcBD.setPuerto(Integer.parseInt(jtxfPuertoBD.getText()));
        dcBD.setUsuario(jtxfUsuarioBD.getText());
        sucursal.setDatosConexionBD(dcBD);
    }

    @Override
    public void llenaPantalla() {
        // Requires `sucursal` and both of its sub-objects to be non-null. The search handler calls
        // this only after checking the record itself against null.
        jtxfNombre.setText(sucursal.getNombre());
        jchbxEstatus.setSelected(sucursal.isActiva());
        jtxfTelefono.setText(sucursal.getTelefono());
        jtxfEncargado.setText(sucursal.getEncargado());
        jtxfCorreo.setText(sucursal.getCorreo());
        jtxfDireccion.setText(sucursal.getDireccion());
        jtxfNumeroClabe.setText(sucursal.getNumeroClabe());
        DatosWSModelo dcws = sucursal.getDatosWS();
        String ip = dcws.getIp();
        // Splits the stored IP into the four octet combos. The following `setIp` writes the same
        // string back unchanged.
        Util.llenaDireccion(ip, jcbxIp1, jcbxIp2, jcbxIp3, jcbxIp4);
        dcws.setIp(ip);
        jtxfNombreWS.setText(dcws.getEtiqueta());
        // The port and the name travel through the text fields and back into the model, so the
        // model ends up holding what the fields actually show.
        jtxfPuertoWS.setText(String.valueOf(dcws.getPuerto()));
        dcws.setEtiqueta(jtxfNombreWS.getText());
        int puerto = Integer.parseInt(jtxfPuertoWS.getText());
        dcws.setPuerto(puerto);
        sucursal.setDatosWS(dcws);
        // The WSDL text is built from the loaded IP, port and name through
        // `GeneralForm.generaURLws`. It is the only place where `jtxfWSDL` receives a real
        // address.
        String url = GeneralForm.generaURLws(dcws.getIp(), dcws.getPuerto(), dcws.getEtiqueta());
        txtUsuarioWS.setText(dcws.getUsuario());
        jtxfWSDL.setText(url);

        DatosConexionBD dbd = sucursal.getDatosConexionBD();
        jtxfNombreBD.setText(dbd.getNombreBD());
        jtxfPuertoBD.setText(String.valueOf(dbd.getPuerto()));
        jtxfUsuarioBD.setText(dbd.getUsuario());
        // Shows the decrypted database password in the password field, so the next collection
        // encrypts it again from that plain text.
        String contrasena = Seguridad.desencripta(dbd.getContrasena());
        jpsswContrasenaBD.setText(contrasena);
        String ipBd = dbd.getIpHost();
        Util.llenaDireccion(ipBd, jcbxIpBD1, jcbxIpBD2, jcbxIpBD3, jcbxIpBD4);
    }

    @Override
    public void teclaPredeterminada() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    private void llenaPantallaPrueba() {
        String aleatoria = Util.generaAleatorio();
        jtxfNombre.setText("NOMBRE ENTIDAD " + aleatoria);
        jtxfTelefono.setText("5550100000");
        jtxfCorreo.setText(aleatoria + "@correo.com");
        jtxfEncargado.setText("NOMBRE DEL CONTACTO " + aleatoria);
        jtxfDireccion.setText("DIRECCION " + aleatoria);
        jcbxIp1.setSelectedIndex(192);
        jcbxIp2.setSelectedIndex(168);
        jcbxIp3.setSelectedIndex(0);
        jcbxIp4.setSelectedIndex(1);
        jtxfNombreWS.setText("NOMBRE_WS_" + aleatoria);
        jtxfPuertoWS.setText("8080");
    }
}
