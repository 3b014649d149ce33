/*
 * Modal dialog for listing, adding, updating and deleting commission tiers, each a monto limite
 * paired with a comision. The table is refilled from ComisionForm each time the screen is reset. A
 * double-click copies the chosen row into the shared comision field and the text boxes and
 * switches the buttons from add mode to update/delete mode. Saves and deletes go through
 * ComisionForm.crudComision with operation 1, 2 or 3, and on success the screen is reset, which
 * clears the selection and reloads the list.
 */
package jd;

import form.ComisionForm;
import form.GeneralForm;

import inteface.JD;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import modelo.general.ComisionModelo;

import util.Util;

/**
 * Diálogo de administración de las comisiones por monto límite.
 */
public class JDAdministraComision extends javax.swing.JDialog implements JD {

    /**
     * These column headers also act as keys: ID is passed to Util.getIntTabla to read the selected
     * row's identifier, so the header text and that lookup must stay identical.
     */
    private static final String ID = "ID";
    private static final String MONTO_LIMITE = "MONTO LÍMITE";
    private static final String COMISION = "COMISIÓN";

    /**
     * Holds the rows last loaded from the database. defineSeleccionado matches the table's ID
     * against this list, so the list must be reloaded whenever the table is.
     */
    private List<ComisionModelo> lComision;
    /**
     * The commission being edited; null means a new one is being entered, and
     * recolectaDatosPantalla creates it when needed. Update and delete act on whatever this field
     * holds.
     */
    private ComisionModelo comision;

    /**
     * Constructor
     *
     * @param parent Frame padre
     */
    public JDAdministraComision(java.awt.Frame parent) {
        // The dialog is modal over parent, and setVisible(true) is the constructor's last step, so
        // the constructor does not return until the dialog is closed.
        super(parent, true);
        initComponents();
        // Must run after initComponents, because it fills the table and text fields that
        // initComponents creates.
        iniciaPantalla();
        setLocationRelativeTo(parent);
        setVisible(true);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        jtblComision = new javax.swing.JTable();
        jlblMontoLimite = new javax.swing.JLabel();
        jtxfMontoLimite = new javax.swing.JTextField();
        jlblComision = new javax.swing.JLabel();
        jtxfComision = new javax.swing.JTextField();
        jbttnGuardar = new javax.swing.JButton();
        jbttnActualizar = new javax.swing.JButton();
        jbttnEliminar = new javax.swing.JButton();
        jbttnCancelar = new javax.swing.JButton();
        jbttnSalir = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("ADMINISTRA COMISIONES");
        setResizable(false);
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // An empty placeholder model; reiniciaPantalla replaces it with the real rows and headers
        // through Util.defineTabla.
        jtblComision.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        // Single selection lets defineSeleccionado work from just one selected row.
        jtblComision.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jtblComision.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jtblComisionMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(jtblComision);

        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, 580, 200));

        jlblMontoLimite.setText("Monto límite:");
        getContentPane().add(jlblMontoLimite, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 235, 98, 25));
        getContentPane().add(jtxfMontoLimite, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 235, 150, 25));

        jlblComision.setText("Comisión:");
        getContentPane().add(jlblComision, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 235, 70, 25));
        getContentPane().add(jtxfComision, new org.netbeans.lib.awtextra.AbsoluteConstraints(375, 235, 150, 25));

        jbttnGuardar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/add.png"))); // NOI18N
        jbttnGuardar.setText("Guardar");
        jbttnGuardar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbttnGuardarActionPerformed(evt);
            }
        });
        getContentPane().add(jbttnGuardar, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 280, 115, -1));

        jbttnActualizar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/action_refresh.gif"))); // NOI18N
        jbttnActualizar.setText("Actualizar");
        jbttnActualizar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbttnActualizarActionPerformed(evt);
            }
        });
        getContentPane().add(jbttnActualizar, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 280, 115, -1));

        jbttnEliminar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/delete.png"))); // NOI18N
        jbttnEliminar.setText("Baja");
        jbttnEliminar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbttnEliminarActionPerformed(evt);
            }
        });
        getContentPane().add(jbttnEliminar, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 280, 110, -1));

        jbttnCancelar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/cancel.png"))); // NOI18N
        jbttnCancelar.setText("Cancelar");
        jbttnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbttnCancelarActionPerformed(evt);
            }
        });
        getContentPane().add(jbttnCancelar, new org.netbeans.lib.awtextra.AbsoluteConstraints(375, 280, 120, -1));

        jbttnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/door_out.png"))); // NOI18N
        jbttnSalir.setText("Salir");
        jbttnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbttnSalirActionPerformed(evt);
            }
        });
        getContentPane().add(jbttnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(500, 280, 100, -1));

        getContentPane().setPreferredSize(new java.awt.Dimension(620, 325));
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jtblComisionMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jtblComisionMouseClicked
        // Only a double (or longer) click loads the row into the form; a single click just selects
        // it.
        if (evt.getClickCount() > 1) {
            defineSeleccionado();
        }
    }//GEN-LAST:event_jtblComisionMouseClicked

    private void jbttnGuardarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jbttnGuardarActionPerformed
        // Operation 1 adds a commission and 2 updates one; eliminar uses 3. The value is passed
        // unchanged to ComisionForm.crudComision.
        guardar(1);
    }//GEN-LAST:event_jbttnGuardarActionPerformed

    private void jbttnActualizarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jbttnActualizarActionPerformed
        guardar(2);
    }//GEN-LAST:event_jbttnActualizarActionPerformed

    private void jbttnEliminarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jbttnEliminarActionPerformed
        eliminar();
    }//GEN-LAST:event_jbttnEliminarActionPerformed

    private void jbttnCancelarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jbttnCancelarActionPerformed
        // Cancelling drops unsaved edits and the selection, and also reloads the list from the
        // database.
        reiniciaPantalla();
    }//GEN-LAST:event_jbttnCancelarActionPerformed

    private void jbttnSalirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jbttnSalirActionPerformed
        dispose();
    }//GEN-LAST:event_jbttnSalirActionPerformed

    private void defineSeleccionado() {
        if (jtblComision.getSelectedRow() < 0) {
            Util.mensaje("Debe seleccionar una comisión.", 1);
            return;
        }
        // Reads the ID column of the selected row and searches the loaded list for it. If no
        // element matches, the form and buttons stay as they were.
        int id = Util.getIntTabla(ID, jtblComision);
        for (ComisionModelo c : lComision) {
            if (c.getComisionId() == id) {
                comision = c;
                llenaPantalla();
                // false shows Actualizar and Baja and hides Guardar, because a record is now
                // selected.
                manejaBotones(false);
                break;
            }
        }
    }

    /**
     * Guarda una comisión nueva (opc 1) o la seleccionada (opc 2).
     */
    private void guardar(int opc) {
        // After valida passes, both texts parse as BigDecimal, so the conversions below and in
        // recolectaDatosPantalla do not throw.
        if (!valida()) {
            return;
        }
        GeneralForm form = new GeneralForm();
        // If buscaComision returns a non-null result for the entered pair of values, a warning is
        // shown and nothing is saved.
        if (form.buscaComision(new BigDecimal(jtxfMontoLimite.getText()), new BigDecimal(jtxfComision.getText())) != null) {
            Util.mensaje("Ya existe una comisión con ese monto límite y comisión.", 1);
            return;
        }
        // Copies the text fields into comision, creating a new object when nothing is selected. So
        // operation 1 works on a fresh object and operation 2 on the selected one.
        recolectaDatosPantalla();
        // If the save fails, nothing is reset, so the entered values stay on screen for another
        // attempt.
        if (ComisionForm.crudComision(comision, opc)) {
            reiniciaPantalla();
            Util.mensaje("Se guardó la comisión.", 2);
        }
    }

    private void eliminar() {
        // Any answer other than Yes, including closing the confirmation window, cancels the
        // deletion.
        int opc = JOptionPane.showConfirmDialog(this, "¿Desea eliminar la comisión?", "¿Eliminar comisión?", JOptionPane.YES_NO_OPTION);
        if (opc != JOptionPane.YES_OPTION) {
            return;
        }
        // Operation 3 removes the commission currently held in comision, which is the row last
        // loaded with a double-click.
        if (ComisionForm.crudComision(comision, 3)) {
            reiniciaPantalla();
            Util.mensaje("Se eliminó la comisión.", 2);
        }
    }

    /**
     * Builds the three column descriptors in the same order that reiniciaPantalla fills each row:
     * id, limit, commission.
     */
    private List<Object[]> encabezadosTabla() {
        List<Object[]> encabezado = new ArrayList<>();
        encabezado.add(Util.columna(ID, false));
        encabezado.add(Util.columna(MONTO_LIMITE, false));
        encabezado.add(Util.columna(COMISION, false));
        return encabezado;
    }

    @Override
    public void iniciaPantalla() {
        reiniciaPantalla();
    }

    /**
     * @param nueva true para capturar una comisión nueva, false para una
     * seleccionada
     */
    @Override
    public void manejaBotones(boolean nueva) {
        // Guardar appears only in add mode, while Actualizar and Baja appear only when a record is
        // selected.
        jbttnGuardar.setVisible(nueva);
        jbttnActualizar.setVisible(!nueva);
        jbttnEliminar.setVisible(!nueva);
    }

    @Override
    public void reiniciaPantalla() {
        // Clearing comision first makes the next save create a new object instead of changing the
        // previous selection.
        comision = null;
        jtxfMontoLimite.setText("");
        jtxfComision.setText("");
        manejaBotones(true);
        // The list is reloaded on every reset so the table shows any save or delete just made.
        lComision = ComisionForm.getlComision();
        List<Object[]> lContenido = new ArrayList<>();
        for (ComisionModelo c : lComision) {
            // Values must follow the column order from encabezadosTabla; the id in the first
            // column is what defineSeleccionado reads back.
            lContenido.add(new Object[]{c.getComisionId(), c.getMontoLimite(), c.getComision()});
        }
        Util.defineTabla(jtblComision, lContenido, encabezadosTabla());
    }

    @Override
    public boolean valida() {
        if (Util.validartxfVacio(jtxfMontoLimite, jlblMontoLimite)) {
            return false;
        }
        if (Util.validartxfVacio(jtxfComision, jlblComision)) {
            return false;
        }
        // These parses only check the format: "12.50" passes, while "12,50" or "abc" throws
        // NumberFormatException and shows the message.
        try {
            new BigDecimal(jtxfMontoLimite.getText());
            new BigDecimal(jtxfComision.getText());
        } catch (NumberFormatException e) {
            Util.mensaje("El monto límite y la comisión deben ser números.", 1);
            return false;
        }
        return true;
    }

    @Override
    public void recolectaDatosPantalla() {
        if (comision == null) {
            comision = new ComisionModelo();
        }
        // The BigDecimal keeps the scale as typed, so "10" and "10.00" compare equal in value but
        // keep different scales.
        comision.setMontoLimite(new BigDecimal(jtxfMontoLimite.getText()));
        comision.setComision(new BigDecimal(jtxfComision.getText()));
    }

    @Override
    public void llenaPantalla() {
        // Expects comision to be set with both values non-null, which holds when it was picked
        // from the loaded list.
        jtxfMontoLimite.setText(comision.getMontoLimite().toString());
        jtxfComision.setText(comision.getComision().toString());
    }

    @Override
    public void teclaPredeterminada() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JButton jbttnActualizar;
    private javax.swing.JButton jbttnCancelar;
    private javax.swing.JButton jbttnEliminar;
    private javax.swing.JButton jbttnGuardar;
    private javax.swing.JButton jbttnSalir;
    private javax.swing.JLabel jlblComision;
    private javax.swing.JLabel jlblMontoLimite;
    private javax.swing.JTable jtblComision;
    private javax.swing.JTextField jtxfComision;
    private javax.swing.JTextField jtxfMontoLimite;
    // End of variables declaration//GEN-END:variables
}
