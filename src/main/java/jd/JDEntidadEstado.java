/*
 * Shows a modal dialog that compares data from the external MCS service with the Middle's own
 * records for one date, and lists that date's error log and request log. The dialog opens only
 * after a session login check. The date is kept as text in a read-only field that a date chooser
 * fills, and every query reads that text when it runs. Opening the window sets the date and starts
 * ejecutaTabla, which loads the error log, request log and comparison tables in turn on a
 * background thread. The toolbar buttons start branch comparison, payment synchronization and
 * state synchronization on their own threads, and all of them report through the shared status
 * label and progress bar.
 */
package jd;

import com.toedter.calendar.JDateChooser;

import dao.ErrorLogDAO;

import form.OrdenForm;
import form.SesionForm;

import inteface.JD;
import inteface.TablaInterface;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

import modelo.general.BitacoraPeticionModelo;
import modelo.general.SucursalModelo;
import modelo.log.ErrorLogModelo;
import modelo.query.NumeroPagos;
import modelo.ws.entrada.DatosComparacionModelo;

import util.Util;

import ws.cliente.EntidadEstadoWS;

/**
 * Clase que presenta una comparacion de los datos del servicio externo (MCS)
 * vs. los datos internos del Middle, ademas, se presentan los log de errores y
 * la bitacora de peticiones.
 */
public class JDEntidadEstado extends javax.swing.JDialog implements JD, TablaInterface {

    /**
     * Creates the dialog as modal over parent. Because it is modal, the setVisible call below does
     * not return to the caller until the dialog is disposed.
     */
    public JDEntidadEstado(java.awt.Frame parent) {
        super(parent, true);

        //verifica sesion
        SesionForm sesion = new SesionForm();
        // The login key is this class's full name. A false result skips both initComponents and
        // setVisible, so the caller gets a dialog that was never built or shown.
        if (sesion.login(JDEntidadEstado.class.getName())) {
            //inicia componentes
            initComponents();

            // Positioning comes after initComponents, whose pack() gives the dialog its size.
            // setVisible comes last because on a modal dialog it blocks until the window closes.
            setLocationRelativeTo(parent);
            setVisible(true);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Every component is created before any layout is built, because the GroupLayout code
        // below refers to all of them.
        jPanel1 = new JPanel();
        jdchFechaInicio = new JDateChooser();
        jtxfFecha = new JTextField();
        jbttnRefrescar = new JButton();
        jbttnSincroPagos = new JButton();
        jbttnBitacoraOrdenes = new JButton();
        jbttnComparaSucursal = new JButton();
        jButton1 = new JButton();
        jPanel2 = new JPanel();
        jSplitPane1 = new JSplitPane();
        jScrollPane1 = new JScrollPane();
        jtblBitacoraPeticion = new JTable();
        jScrollPane2 = new JScrollPane();
        jtblDatosComparacion = new JTable();
        jPanel5 = new JPanel();
        jSplitPane2 = new JSplitPane();
        jScrollPane3 = new JScrollPane();
        jtblErrorLog = new JTable();
        jScrollPane4 = new JScrollPane();
        jtblDatosComparacionSucursal = new JTable();
        jPanel3 = new JPanel();
        jButton2 = new JButton();
        jbttnCancelar = new JButton();
        jPanel4 = new JPanel();
        jtxfProgreso = new JLabel();
        jpbarProgreso = new JProgressBar();

        // Closing the window disposes the dialog, the same as the Salir button.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        // windowOpened fires when the dialog first becomes visible. That is where iniciaPantalla
        // sets the date and starts the first load, so the tables fill only after the window is on
        // screen.
        addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent evt) {
                formWindowOpened(evt);
            }
        });

        jPanel1.setBorder(BorderFactory.createTitledBorder(""));

        // Any property change reported by the chooser copies its value into jtxfFecha through
        // Util.llenaJtxfFecha. The text field, not the chooser, is what every query reads.
        jdchFechaInicio.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                jdchFechaInicioPropertyChange(evt);
            }
        });
        // Delegates to jdchFechaInicioVetoableChange, whose body is empty, so no date change is
        // rejected.
        jdchFechaInicio.addVetoableChangeListener(new VetoableChangeListener() {
            public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
                jdchFechaInicioVetoableChange(evt);
            }
        });

        // Read-only, so the date can change only through the chooser or through iniciaPantalla.
        jtxfFecha.setEditable(false);

        // Refresh reloads the error log, request log and MCS comparison tables for the current
        // date.
        jbttnRefrescar.setIcon(new ImageIcon(getClass().getResource("/iconos/action_refresh.gif"))); // NOI18N
        jbttnRefrescar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jbttnRefrescarActionPerformed(evt);
            }
        });

        // Starts synchronization of payments for the chosen date, behind a second login check and
        // a confirmation.
        jbttnSincroPagos.setIcon(new ImageIcon(getClass().getResource("/iconos/16_sincronizacion_o.png"))); // NOI18N
        jbttnSincroPagos.setText("Sicro Pagos");
        jbttnSincroPagos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jbttnSincroPagosActionPerformed(evt);
            }
        });

        // Opens the order log dialog.
        jbttnBitacoraOrdenes.setIcon(new ImageIcon(getClass().getResource("/iconos/16_bitacora de salida.png"))); // NOI18N
        jbttnBitacoraOrdenes.setText("Bitácora Ordenes");
        jbttnBitacoraOrdenes.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jbttnBitacoraOrdenesActionPerformed(evt);
            }
        });

        // Loads the per-branch payment count comparison into the lower-left table.
        jbttnComparaSucursal.setIcon(new ImageIcon(getClass().getResource("/iconos/16_bitacora.png"))); // NOI18N
        jbttnComparaSucursal.setText("Compara Sucursal");
        jbttnComparaSucursal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jbttnComparaSucursalActionPerformed(evt);
            }
        });

        // Starts synchronization of payment states for the chosen date.
        jButton1.setIcon(new ImageIcon(getClass().getResource("/iconos/16_sincronizacion_o.png"))); // NOI18N
        jButton1.setText("Sincroniza Estados");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        // Toolbar layout: the four action buttons sit on the left, and a stretchable gap pushes
        // the chooser (25 px), the date field (77 px) and refresh (31 px) to the right edge.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jbttnBitacoraOrdenes)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jbttnSincroPagos)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jbttnComparaSucursal)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jButton1)
                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jdchFechaInicio, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jtxfFecha, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jbttnRefrescar, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        // All toolbar components are centered on one row.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.CENTER)
                    .addComponent(jdchFechaInicio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jtxfFecha, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jbttnRefrescar)
                    .addComponent(jbttnSincroPagos)
                    .addComponent(jbttnBitacoraOrdenes)
                    .addComponent(jbttnComparaSucursal)
                    .addComponent(jButton1))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel2.setBorder(BorderFactory.createTitledBorder(""));

        // The divider starts 500 pixels from the left: the MCS comparison is on the left and the
        // request log is on the right.
        jSplitPane1.setDividerLocation(500);

        // Placeholder model with four empty rows and no columns. imprimeBitacoraPeticion replaces
        // it with either Util.defineTabla's result or an empty DefaultTableModel.
        jtblBitacoraPeticion.setModel(new DefaultTableModel(
            new Object [][] {
                {},
                {},
                {},
                {}
            },
            new String [] {

            }
        ));
        jScrollPane1.setViewportView(jtblBitacoraPeticion);

        jSplitPane1.setRightComponent(jScrollPane1);

        // Same placeholder. imprimeTablaComparaDatos replaces it only when the service returns
        // rows.
        jtblDatosComparacion.setModel(new DefaultTableModel(
            new Object [][] {
                {},
                {},
                {},
                {}
            },
            new String [] {

            }
        ));
        jScrollPane2.setViewportView(jtblDatosComparacion);

        jSplitPane1.setLeftComponent(jScrollPane2);

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // Minimum width of 899 px for the split pane, growing with the dialog.
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jSplitPane1, GroupLayout.DEFAULT_SIZE, 899, Short.MAX_VALUE)
                .addContainerGap())
        );
        // Preferred height of 192 px. The main layout keeps this panel at its preferred height.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jSplitPane1, GroupLayout.DEFAULT_SIZE, 192, Short.MAX_VALUE)
                .addContainerGap())
        );

        jPanel5.setBorder(BorderFactory.createTitledBorder(""));

        // The second split also starts at 500 px: branch comparison on the left, error log on the
        // right.
        jSplitPane2.setDividerLocation(500);

        // A horizontal scroll bar is always shown, which pairs with the error log table's
        // auto-resize being off.
        jScrollPane3.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);

        jtblErrorLog.setModel(new DefaultTableModel(
            new Object [][] {
                {},
                {},
                {},
                {}
            },
            new String [] {

            }
        ));
        // With auto-resize off, columns keep their own widths instead of being squeezed to the
        // viewport, so long descriptions are reached by scrolling sideways.
        jtblErrorLog.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        jScrollPane3.setViewportView(jtblErrorLog);

        jSplitPane2.setRightComponent(jScrollPane3);

        // Placeholder model that imprimeTablaComparaDatosSucursal replaces.
        jtblDatosComparacionSucursal.setModel(new DefaultTableModel(
            new Object [][] {
                {},
                {},
                {},
                {}
            },
            new String [] {

            }
        ));
        jScrollPane4.setViewportView(jtblDatosComparacionSucursal);

        jSplitPane2.setLeftComponent(jScrollPane4);

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jSplitPane2, GroupLayout.DEFAULT_SIZE, 899, Short.MAX_VALUE)
                .addContainerGap())
        );
        // Preferred height of 237 px. This panel is the one given extra vertical space when the
        // dialog grows.
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jSplitPane2, GroupLayout.DEFAULT_SIZE, 237, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Bottom-right panel with Cancelar and Salir. Both buttons stretch to the same height.
        jPanel3.setBorder(BorderFactory.createTitledBorder(""));

        // Salir disposes the dialog.
        jButton2.setText("Salir");
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        // The Cancelar handler has an empty body.
        jbttnCancelar.setText("Cancelar");
        jbttnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jbttnCancelarActionPerformed(evt);
            }
        });

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jbttnCancelar)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jButton2)
                .addContainerGap())
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING, false)
                    .addComponent(jbttnCancelar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jButton2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel4.setBorder(BorderFactory.createTitledBorder(""));

        // Style 3 is Font.BOLD combined with Font.ITALIC (1 | 2), at 11 points.
        jtxfProgreso.setFont(new Font("Trebuchet MS", 3, 11)); // NOI18N
        jtxfProgreso.setHorizontalAlignment(SwingConstants.RIGHT);
        jtxfProgreso.setFocusTraversalPolicyProvider(true);
        jtxfProgreso.setHorizontalTextPosition(SwingConstants.CENTER);

        // Status panel: the label takes the free width and the progress bar is fixed at 140 px on
        // the right.
        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jtxfProgreso, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jpbarProgreso, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel4Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jtxfProgreso, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jpbarProgreso, GroupLayout.DEFAULT_SIZE, 23, Short.MAX_VALUE))
                .addContainerGap())
        );

        // Stacks, top to bottom: the toolbar, the first split panel at preferred height, the
        // second split panel taking any extra height, and a row with status on the left and
        // buttons on the right.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // Sizes the dialog to its preferred layout, so the split panels are at least about 899 px
        // wide.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Evento para cada vez que selecciona una fecha, llena el campo de texto
     * con la fecha seleccionada.
     *
     * @param evt la fecha seleccionada.
     */
    private void jdchFechaInicioPropertyChange(PropertyChangeEvent evt) {//GEN-FIRST:event_jdchFechaInicioPropertyChange
        // Runs on the event thread for every chooser property change, so jtxfFecha follows the
        // chooser before the next load reads it.
        Util.llenaJtxfFecha(jdchFechaInicio, jtxfFecha);
    }//GEN-LAST:event_jdchFechaInicioPropertyChange

    /**
     * Vetolabe para cambio de fecha.
     */
    private void jdchFechaInicioVetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {//GEN-FIRST:event_jdchFechaInicioVetoableChange
    }//GEN-LAST:event_jdchFechaInicioVetoableChange

    /**
     * Evento para refrescar datos de de los log de errores
     *
     * @param evt
     */
    private void jbttnRefrescarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jbttnRefrescarActionPerformed
        // The work runs off the event thread so the dialog stays responsive while the data is
        // loaded.
        Runnable runnable = new Runnable() {

            @Override
            public void run() {

                jtxfProgreso.setText("Cargando Órdenes...");
                jpbarProgreso.setIndeterminate(true);

                // ejecutaTabla starts its own thread and returns at once. The line after it clears
                // this label right away, and that inner thread then sets and clears its own
                // messages and stops the bar.
                ejecutaTabla();

                jtxfProgreso.setText("");
            }
        };

        Thread thread = new Thread(runnable);
        thread.setName("Buscando Ordenes.");
        thread.start();
    }//GEN-LAST:event_jbttnRefrescarActionPerformed

    /**
     * Disposing ends the modal wait in the constructor's setVisible call.
     */
    private void jButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        this.dispose();
    }//GEN-LAST:event_jButton2ActionPerformed

    private void jbttnCancelarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jbttnCancelarActionPerformed
    }//GEN-LAST:event_jbttnCancelarActionPerformed

    /**
     * Runs once, when the window first opens.
     */
    private void formWindowOpened(WindowEvent evt) {//GEN-FIRST:event_formWindowOpened
        iniciaPantalla();
    }//GEN-LAST:event_formWindowOpened

    /**
     * Payment synchronization passes through its own login check with the key
     * "form.SincronizaPagos", separate from the one that opened this dialog.
     */
    private void jbttnSincroPagosActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jbttnSincroPagosActionPerformed
        //entra a modulo que sincroniza todos los pagos con el middle
        SesionForm sesion = new SesionForm();
        if (sesion.login("form.SincronizaPagos")) {
            //preguta que realmente desea 
            int res = JOptionPane.showConfirmDialog(this, "¿Desea sincronizar los pagos?",
                    "Confirmación", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);

            // 0 is JOptionPane.YES_OPTION. No, or closing the confirmation, returns another value
            // and nothing runs.
            if (res == 0) {
                Runnable runnable = new Runnable() {

                    @Override
                    public void run() {
                        try {
                            jtxfProgreso.setText("Sincronizando ordenes...");
                            jpbarProgreso.setIndeterminate(true);

                            OrdenForm form = new OrdenForm();
                            // The date is read inside the worker thread, so it is the text shown
                            // when the thread starts, not when the button was pressed.
                            String fecha = jtxfFecha.getText();
                            // The returned count goes straight into the message; for example, 12
                            // gives "Se sincronizaron 12 ordenes".
                            int no = form.sincronizaOrdenes(fecha);

                            String mensaje = "Se sincronizaron " + no + " ordenes";
                            Util.mensaje(mensaje, JOptionPane.INFORMATION_MESSAGE);

                        } catch (Exception e) {
                            // A failure is only logged at SEVERE and no message reaches the user.
                            // Execution then continues to the reset below.
                            Logger.getLogger(JDEntidadEstado.class.getName()).log(Level.SEVERE, null, e);
                        }

                        // Reached after success or after a caught exception, so the label is
                        // cleared and the bar stopped in both cases.
                        jtxfProgreso.setText("");
                        jpbarProgreso.setIndeterminate(false);
                    }
                };

                Thread thread = new Thread(runnable);
                thread.setName("Buscando Ordenes.");
                thread.start();
            }
        }
    }//GEN-LAST:event_jbttnSincroPagosActionPerformed

    private void jbttnBitacoraOrdenesActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jbttnBitacoraOrdenesActionPerformed
        // Passes null and this dialog to JDBitacoraOrden's constructor.
        new JDBitacoraOrden(null, this);
    }//GEN-LAST:event_jbttnBitacoraOrdenesActionPerformed

    private void jbttnComparaSucursalActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jbttnComparaSucursalActionPerformed
        // The branch comparison query runs on its own thread so the event thread is not held while
        // counts are fetched.
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                // The bar is set to indeterminate before the load and back to determinate after
                // it, because the number of branches is not known ahead of time.
                jpbarProgreso.setIndeterminate(true);
                jtxfProgreso.setText("Cargando Datos de Comparación de Sucursal...");
                imprimeTablaComparaDatosSucursal();
                jtxfProgreso.setText("");
                jpbarProgreso.setIndeterminate(false);
            }
        };

        Thread thread = new Thread(runnable);
        thread.setName("Compara informacion de sucursales.");
        thread.start();
    }//GEN-LAST:event_jbttnComparaSucursalActionPerformed

    private void jButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                try {
                    // The date is read from the text field once, before synchronization starts.
                    String fecha = jtxfFecha.getText();
                    jpbarProgreso.setIndeterminate(true);
                    jtxfProgreso.setText("Sincronizando estados de pagos...");

                    OrdenForm form = new OrdenForm();
                    // A false result is reported as a missing MCS connection. A true result shows
                    // nothing, and only the status is cleared.
                    boolean res = form.sincronizaEstados(fecha);
                    if (res == false) {
                        Util.mensaje("No existe conexión con el MCS.", JOptionPane.INFORMATION_MESSAGE);
                    }
                } catch (Exception e) {
                }
                // Reached after the try block ends or its exception is caught, so the status
                // always resets on those paths.
                jtxfProgreso.setText("");
                jpbarProgreso.setIndeterminate(false);
            }
        };

        Thread thread = new Thread(runnable);
        thread.setName("Compara informacion de sucursales.");
        thread.start();
    }//GEN-LAST:event_jButton1ActionPerformed

    /**
     * Metodo que acciona en cuanto la forma es cargada, aqui se llenna la
     * pantalla y se muestran valores pre-ingresados...
     */
    @Override
    public void iniciaPantalla() {
        // The date must be set before ejecutaTabla, because all three loaders read jtxfFecha when
        // they run.
        jtxfFecha.setText(Util.fechaSistema('-', 1));
        ejecutaTabla();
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
     * Loads the three tables one after another on a single background thread: error log, request
     * log, then MCS comparison. Each loader reads the date field itself, and the status label
     * names the step in progress.
     */
    private void ejecutaTabla() {
        Runnable runnable = new Runnable() {

            @Override
            public void run() {

                // Set once for the whole sequence and cleared only after the third table is done.
                jpbarProgreso.setIndeterminate(true);

                jtxfProgreso.setText("Cargando lo es errores...");
                // If the error log is empty, this step clears the table before the request log
                // loads.
                imprimeTabla();

                jtxfProgreso.setText("Cargando datos de Bitacora de Petición...");
                imprimeBitacoraPeticion();

                jtxfProgreso.setText("Cargando Datos de Comparación...");
                // Last step. It can show an information message when the service returns no rows.
                imprimeTablaComparaDatos();

                // Reached only after all three loaders have returned.
                jpbarProgreso.setIndeterminate(false);
                jtxfProgreso.setText("");
            }
        };

        Thread thread = new Thread(runnable);
        thread.setName("Carga datos de consitencia y log de errores.");
        thread.start();
    }

    //<editor-fold defaultstate="collapsed" desc="Tabla Error Log">    
    private final String NO = "#";
    /**
     * Column titles shared by the four tables. For each table, the header list and the row builder
     * must add columns in the same order, because Util.defineTabla receives them as two separate
     * lists.
     */
    private final String NOMBRE = "NOMBRE";
    private final String VALOR_MCS = "VALOR MCS";
    private final String VALOR_ME = "VALOR ME";
    private final String DIFERENCIA = "DIFERENCIA";
    private final String IMAGEN = "V";
    private final String HORA = "HORA";
    private final String NOMBRE_CLASE = "NOMBRE CLASE";
    private final String NOMBRE_METODO = "NOMBRE METODO";
    private final String NIVEL = "NIVEL";
    private final String DESCRIPCION = "DESCRIPCION";
    private final String PETICION = "PETICION";
    private final String ESTADO = "ESTADO";
    private final String MODULO = "MODULO";
    private final String SUCURSAL = "SUCURSAL";
    private final String NO_ENTRADA_ME = "NO ENT ME";
    private final String NO_SALIDA_ME = "NO SAL ME";
    private final String NO_ENTRADA_MS = "NO ENT MS";
    private final String NO_SALIDA_MS = "NO SAL MS";

    /**
     * Header order for the error log table: number, name, time, method, class, level, description.
     * This matches the value order in contenidoTabla.
     */
    @Override
    public List<Object[]> encabezadosTabla() {
        List<Object[]> lObj = new ArrayList<>();
        boolean editable = false;
        lObj.add(Util.columna(NO, editable));
        lObj.add(Util.columna(NOMBRE, editable));
        lObj.add(Util.columna(HORA, editable));
        lObj.add(Util.columna(NOMBRE_METODO, editable));
        lObj.add(Util.columna(NOMBRE_CLASE, editable));
        lObj.add(Util.columna(NIVEL, editable));
        lObj.add(Util.columna(DESCRIPCION, editable));
        return lObj;
    }

    /**
     * Builds one row for each ErrorLogModelo that ErrorLogDAO.listaErrorLog returns for the date
     * in jtxfFecha. An empty result gives an empty list, and each row goes through
     * Util.convArregloObj to become an Object[].
     */
    @Override
    public List<Object[]> contenidoTabla() {
        List<Object[]> lObj = new ArrayList<>();
        //obtien fecha
        String fecha = jtxfFecha.getText();

        //llama error log
        ErrorLogDAO dao = new ErrorLogDAO();
        List<ErrorLogModelo> lErrorLog = dao.listaErrorLog(fecha);
        List<Object> aloe;
        // The row number comes from this counter, not from the log entry; for example, the third
        // entry in the list shows 3.
        int cont = 1;
        for (ErrorLogModelo el : lErrorLog) {
            aloe = new ArrayList<>();
            aloe.add(cont++);
            aloe.add(el.getNombre());
            // The hour is formatted by Util.defineHoraDate before it goes into the cell.
            aloe.add(Util.defineHoraDate(el.getHora()));
            aloe.add(el.getNombreMetodo());
            aloe.add(el.getNombreClase());
            // The level column shows the level object's name, so each entry is expected to carry a
            // level.
            aloe.add(el.getNivel().getNombre());
            aloe.add(el.getDescripcion());
            lObj.add(Util.convArregloObj(aloe));
        }

        return lObj;
    }

    /**
     * Fills the error log table. An empty result gets a blank model, so rows from an earlier date
     * do not stay on screen.
     */
    @Override
    public void imprimeTabla() {
        List<Object[]> lc = contenidoTabla();
        if (lc.size() < 1) {
            jtblErrorLog.setModel(new DefaultTableModel());
            return;
        }

        Util.defineTabla(jtblErrorLog, lc, encabezadosTabla());
    }
//</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Tabla Bitacora Peticion">    
    public List<Object[]> encabezadosTablaBitacoraPeticion() {
        // Header order for the request log: number, time, request, state, module, branch. This
        // matches contenidoTablaBitacoraPeticion.
        List<Object[]> lObj = new ArrayList<>();
        boolean editable = false;
        lObj.add(Util.columna(NO, editable));
        lObj.add(Util.columna(HORA, editable));
        lObj.add(Util.columna(PETICION, editable));
        lObj.add(Util.columna(ESTADO, editable));
        lObj.add(Util.columna(MODULO, editable));
        lObj.add(Util.columna(SUCURSAL, editable));
        return lObj;
    }

    /**
     * Builds one row for each BitacoraPeticionModelo that ErrorLogDAO.listaBitacoraPeticion
     * returns for the date, numbered from 1 in list order.
     */
    public List<Object[]> contenidoTablaBitacoraPeticion() {
        List<Object[]> lObj = new ArrayList<>();

        //llama error log
        ErrorLogDAO dao = new ErrorLogDAO();
        //obtien fecha
        String fecha = jtxfFecha.getText();
        //llamao metodo
        List<BitacoraPeticionModelo> jb = dao.listaBitacoraPeticion(fecha);
        List<Object> aloe;
        int cont = 1;
        for (BitacoraPeticionModelo bp : jb) {
            aloe = new ArrayList<>();
            aloe.add(cont++);
            aloe.add(Util.defineHoraDate(bp.getHora()));
            // Request and module are shown through their getNombre and getNombreCorto values,
            // while state is placed in the cell as returned.
            aloe.add(bp.getPeticion().getNombre());
            aloe.add(bp.getEstado());
            aloe.add(bp.getModulo().getNombreCorto());

            // A request with no branch shows "NO DEFINIDA" in the branch column instead of failing
            // on the getNombre call.
            String nombreSuc = "NO DEFINIDA";
            if (bp.getSucursal() != null) {
                nombreSuc = bp.getSucursal().getNombre();
            }

            aloe.add(nombreSuc);
            lObj.add(Util.convArregloObj(aloe));
        }

        return lObj;
    }

    /**
     * Same rule as the error log: no rows means a blank model rather than a stale table.
     */
    public void imprimeBitacoraPeticion() {
        List<Object[]> lc = contenidoTablaBitacoraPeticion();
        if (lc.size() < 1) {
            jtblBitacoraPeticion.setModel(new DefaultTableModel());
            return;
        }

        Util.defineTabla(jtblBitacoraPeticion, lc, encabezadosTablaBitacoraPeticion());
    }
//</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Tabla Comparacion Datos">    
    private List<Object[]> encabezadosTablaComparaDatos() {
        // Header order for the MCS comparison: number, name, two values, difference, and the "V"
        // column that holds the boolean result.
        List<Object[]> lObj = new ArrayList<>();
        boolean editable = false;
        lObj.add(Util.columna(NO, editable));
        lObj.add(Util.columna(NOMBRE, editable));
        lObj.add(Util.columna(VALOR_MCS, editable));
        lObj.add(Util.columna(VALOR_ME, editable));
        lObj.add(Util.columna(DIFERENCIA, editable));
        lObj.add(Util.columna(IMAGEN, editable));
        return lObj;
    }

    /**
     * Rows come from EntidadEstadoWS.getDatosComparacionMensaje for the date. The number column
     * uses dc.getNo() as supplied, not a local counter, and the last cell is the boolean from
     * isResultado.
     */
    private List<Object[]> contenidoTablaComparaDatos() {
        List<Object[]> lObj = new ArrayList<>();
        String fecha = jtxfFecha.getText();
        EntidadEstadoWS ee = new EntidadEstadoWS();
        List<DatosComparacionModelo> ldc = ee.getDatosComparacionMensaje(fecha);
        List<Object> aloe;
        for (int i = 0; i < ldc.size(); i++) {
            DatosComparacionModelo dc = ldc.get(i);
            aloe = new ArrayList<>();
            aloe.add(dc.getNo());
            aloe.add(dc.getNombre());
            aloe.add(dc.getValorLocal());
            aloe.add(dc.getValorExterno());
            aloe.add(dc.getDiferencia());
            aloe.add(dc.isResultado());
            lObj.add(Util.convArregloObj(aloe));
        }

        return lObj;
    }

    /**
     * Unlike the two log tables, an empty result shows an information message and leaves the table
     * with whatever model it had before.
     */
    public void imprimeTablaComparaDatos() {
        List<Object[]> lc = contenidoTablaComparaDatos();

        if (lc.size() < 1) {
            Util.mensaje("No existen datos para la comparación.", JOptionPane.INFORMATION_MESSAGE);
        } else {
            Util.defineTabla(jtblDatosComparacion, lc, encabezadosTablaComparaDatos());
        }
    }
//</editor-fold>    

    //<editor-fold defaultstate="collapsed" desc="Tabla Comparacion Datos Sucursal">   
    private List<Object[]> encabezadosTablaComparaDatosSucursal() {
        // Header order for the branch table: number, name, then entry and exit counts, each with
        // the MS column before the ME column.
        List<Object[]> lObj = new ArrayList<>();
        boolean editable = false;
        lObj.add(Util.columna(NO, editable));
        lObj.add(Util.columna(NOMBRE, editable));
        lObj.add(Util.columna(NO_ENTRADA_MS, editable));
        lObj.add(Util.columna(NO_ENTRADA_ME, editable));
        lObj.add(Util.columna(NO_SALIDA_MS, editable));
        lObj.add(Util.columna(NO_SALIDA_ME, editable));

        return lObj;
    }

    /**
     * Rows come from OrdenForm.noPagosESSucursal for the date. Each NumeroPagos is expected to
     * carry a SucursalModelo, whose fields fill the first two cells.
     */
    private List<Object[]> contenidoTablaComparaDatosSucursal() {
        List<Object[]> lObj = new ArrayList<>();
        String fecha = jtxfFecha.getText();
        OrdenForm dao = new OrdenForm();
        List<NumeroPagos> lnp = dao.noPagosESSucursal(fecha);

        List<Object> aloe;
        for (int i = 0; i < lnp.size(); i++) {
            NumeroPagos np = lnp.get(i);
            // A branch is listed only if it has at least one ME entry or ME exit payment. For
            // example, MS entry 5 with both ME counts at 0 is skipped, while ME exit 1 keeps the
            // row.
            if (np.getNoPagosEntradaME() != 0 || np.getNoPagosSalidaME() != 0) {
                aloe = new ArrayList<>();

                SucursalModelo suc = np.getSucursal();
                // The number column is filled with the branch's getNumeroClabe value, not a
                // running counter.
                aloe.add(suc.getNumeroClabe());
                aloe.add(suc.getNombre());
                aloe.add(np.getNoPagosEntradaMS());
                aloe.add(np.getNoPagosEntradaME());
                aloe.add(np.getNoPagosSalidaMS());
                aloe.add(np.getNoPagosSalidaME());

                lObj.add(Util.convArregloObj(aloe));
            }

        }

        return lObj;
    }

    /**
     * An empty result both clears the table and shows a message.
     */
    public void imprimeTablaComparaDatosSucursal() {
        List<Object[]> lc = contenidoTablaComparaDatosSucursal();

        if (lc.size() < 1) {
            jtblDatosComparacionSucursal.setModel(new DefaultTableModel());
            Util.mensaje("No existen datos para la comparación para los pagos de la sucursal.", JOptionPane.INFORMATION_MESSAGE);
        } else {
            Util.defineTabla(jtblDatosComparacionSucursal, lc, encabezadosTablaComparaDatosSucursal());
        }

    }

    //</editor-fold>    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton jButton1;
    /**
     * Salir button.
     */
    private JButton jButton2;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JSplitPane jSplitPane1;
    private JSplitPane jSplitPane2;
    /**
     * Opens the order log.
     */
    private JButton jbttnBitacoraOrdenes;
    private JButton jbttnCancelar;
    private JButton jbttnComparaSucursal;
    private JButton jbttnRefrescar;
    private JButton jbttnSincroPagos;
    /**
     * Date chooser. Its property changes feed jtxfFecha.
     */
    private JDateChooser jdchFechaInicio;
    /**
     * Shared by every background task, each of which switches it to indeterminate while it runs.
     */
    private JProgressBar jpbarProgreso;
    private JTable jtblBitacoraPeticion;
    private JTable jtblDatosComparacion;
    private JTable jtblDatosComparacionSucursal;
    private JTable jtblErrorLog;
    /**
     * Holds the date text that every query and synchronization reads.
     */
    private JTextField jtxfFecha;
    /**
     * Status text shown next to the progress bar. Background tasks set it before each step and
     * clear it at the end.
     */
    private JLabel jtxfProgreso;
    // End of variables declaration//GEN-END:variables
}
