/*
 * Lists the screens from PantallaForm in a table and lets the user add one, rename the one picked
 * by double-click, or delete it. The pantalla field is the state every action shares: null means a
 * new name is being typed, and non-null means a row was loaded. manejaBotones shows Guardar in the
 * first case and Actualizar and Baja in the second. Each successful save or delete goes through
 * reiniciaPantalla, which clears the field and reloads the table. The constructor opens the dialog
 * modal and shows it, so it blocks until closed.
 */
package jd;

import form.PantallaForm;

import inteface.JD;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import modelo.seguridad.PantallaModelo;

import util.Util;

/**
 * Diálogo de administración de las pantallas a las que se da acceso por rol.
 */
public class JDPantalla extends javax.swing.JDialog implements JD {

    /**
     * Column titles. NOMBRE is also the key Util.getStringTabla uses to read the selected row.
     */
    private static final String ID = "ID";
    private static final String NOMBRE = "NOMBRE";

    /**
     * Screen loaded from the table, or null while a new one is typed. recolectaDatosPantalla
     * creates it on demand.
     */
    private PantallaModelo pantalla;

    /**
     * Constructor
     *
     * @param parent Frame padre
     */
    public JDPantalla(java.awt.Frame parent) {
        // Always modal; the caller cannot choose otherwise.
        super(parent, true);
        initComponents();
        Util.defineTexto(jtxfNombre, 100);
        // Loads the table and sets the buttons before setVisible(true), which blocks until the
        // dialog closes.
        iniciaPantalla();
        setLocationRelativeTo(parent);
        setVisible(true);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        jtblPantalla = new javax.swing.JTable();
        jlblNombre = new javax.swing.JLabel();
        jtxfNombre = new javax.swing.JTextField();
        jbttnGuardar = new javax.swing.JButton();
        jbttnActualizar = new javax.swing.JButton();
        jbttnEliminar = new javax.swing.JButton();
        jbttnCancelar = new javax.swing.JButton();
        jbttnSalir = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("ADMINISTRACIÓN DE PANTALLAS");
        setResizable(false);
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // Empty model; reiniciaPantalla replaces its rows and columns through Util.defineTabla.
        jtblPantalla.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        // Single selection, so getSelectedRow points to exactly one screen.
        jtblPantalla.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jtblPantalla.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jtblPantallaMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(jtblPantalla);

        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, 580, 220));

        jlblNombre.setText("Nombre:");
        getContentPane().add(jlblNombre, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 255, 70, 25));
        getContentPane().add(jtxfNombre, new org.netbeans.lib.awtextra.AbsoluteConstraints(95, 255, 505, 25));

        jbttnGuardar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/add.png"))); // NOI18N
        jbttnGuardar.setText("Guardar");
        jbttnGuardar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbttnGuardarActionPerformed(evt);
            }
        });
        getContentPane().add(jbttnGuardar, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 300, 115, -1));

        jbttnActualizar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/action_refresh.gif"))); // NOI18N
        jbttnActualizar.setText("Actualizar");
        jbttnActualizar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbttnActualizarActionPerformed(evt);
            }
        });
        getContentPane().add(jbttnActualizar, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 300, 115, -1));

        jbttnEliminar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/delete.png"))); // NOI18N
        jbttnEliminar.setText("Baja");
        jbttnEliminar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbttnEliminarActionPerformed(evt);
            }
        });
        getContentPane().add(jbttnEliminar, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 300, 110, -1));

        jbttnCancelar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/cancel.png"))); // NOI18N
        jbttnCancelar.setText("Cancelar");
        jbttnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbttnCancelarActionPerformed(evt);
            }
        });
        getContentPane().add(jbttnCancelar, new org.netbeans.lib.awtextra.AbsoluteConstraints(375, 300, 120, -1));

        jbttnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/door_out.png"))); // NOI18N
        jbttnSalir.setText("Salir");
        jbttnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbttnSalirActionPerformed(evt);
            }
        });
        getContentPane().add(jbttnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(500, 300, 100, -1));

        getContentPane().setPreferredSize(new java.awt.Dimension(620, 345));
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jtblPantallaMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jtblPantallaMouseClicked
        // Only double-clicks load a row; a single click just selects it.
        if (evt.getClickCount() > 1) {
            defineSeleccionado();
        }
    }//GEN-LAST:event_jtblPantallaMouseClicked

    private void jbttnGuardarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jbttnGuardarActionPerformed
        guardar();
    }//GEN-LAST:event_jbttnGuardarActionPerformed

    private void jbttnActualizarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jbttnActualizarActionPerformed
        // Actualizar runs the same code as Guardar. Whether a new screen or the loaded one is
        // stored depends on pantalla being null or set.
        guardar();
    }//GEN-LAST:event_jbttnActualizarActionPerformed

    private void jbttnEliminarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jbttnEliminarActionPerformed
        eliminar();
    }//GEN-LAST:event_jbttnEliminarActionPerformed

    private void jbttnCancelarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jbttnCancelarActionPerformed
        reiniciaPantalla();
    }//GEN-LAST:event_jbttnCancelarActionPerformed

    private void jbttnSalirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jbttnSalirActionPerformed
        dispose();
    }//GEN-LAST:event_jbttnSalirActionPerformed

    private void defineSeleccionado() {
        // A double-click outside any row leaves no selection, which is reported instead of read.
        if (jtblPantalla.getSelectedRow() < 0) {
            Util.mensaje("Debe seleccionar una pantalla.", 1);
            return;
        }
        // The row is resolved by reading its NOMBRE cell and looking the screen up again, so the
        // loaded object comes from the store with its id. If the lookup returns null, the form
        // stays in new mode.
        pantalla = PantallaForm.buscaPantallaPorNombre(Util.getStringTabla(NOMBRE, jtblPantalla));
        if (pantalla != null) {
            llenaPantalla();
            // Edit mode: Guardar is hidden, and Actualizar and Baja are shown.
            manejaBotones(false);
        }
    }

    /**
     * Da de alta una pantalla nueva o cambia el nombre de la seleccionada.
     */
    private void guardar() {
        // An empty name stops before any lookup.
        if (!valida()) {
            return;
        }
        // The typed name is looked up first. Any existing screen with that name stops the save
        // with nothing stored.
        if (PantallaForm.buscaPantallaPorNombre(jtxfNombre.getText().trim()) != null) {
            Util.mensaje("Ya existe una pantalla con ese nombre.", 1);
            return;
        }
        // Collecting only after both checks pass means a rejected attempt leaves pantalla as it
        // was.
        recolectaDatosPantalla();
        // On failure this method neither resets nor shows a message, so the typed name and mode
        // stay.
        if (PantallaForm.agregaActualizaPantalla(pantalla)) {
            reiniciaPantalla();
            Util.mensaje("Se guardó la pantalla.", 2);
        }
    }

    private void eliminar() {
        // Baja is visible only after defineSeleccionado loaded a row, so pantalla is set here. A
        // screen assigned to a role is refused before the confirmation is shown.
        if (PantallaForm.pantallaEnRol(pantalla.getId())) {
            Util.mensaje("La pantalla está asignada a un rol, no se puede eliminar.", 1);
            return;
        }
        int opc = JOptionPane.showConfirmDialog(this, "¿Desea eliminar la pantalla " + pantalla.getNombrePantalla() + "?", "¿Eliminar pantalla?", JOptionPane.YES_NO_OPTION);
        // Choosing No or closing the confirmation window both cancel.
        if (opc != JOptionPane.YES_OPTION) {
            return;
        }
        if (PantallaForm.eliminaPantalla(pantalla)) {
            reiniciaPantalla();
            Util.mensaje("Se eliminó la pantalla.", 2);
        }
    }

    /**
     * Column order must match the {id, name} arrays built in reiniciaPantalla.
     */
    private List<Object[]> encabezadosTabla() {
        List<Object[]> encabezado = new ArrayList<>();
        encabezado.add(Util.columna(ID, false));
        encabezado.add(Util.columna(NOMBRE, false));
        return encabezado;
    }

    @Override
    public void iniciaPantalla() {
        // Starting and resetting are the same: clear the form, show the new-mode buttons and
        // reload the table.
        reiniciaPantalla();
    }

    /**
     * @param nueva true para capturar una pantalla nueva, false para una
     * seleccionada
     */
    @Override
    public void manejaBotones(boolean nueva) {
        // Visibility is switched instead of enablement, so the row only offers the buttons for the
        // current mode.
        jbttnGuardar.setVisible(nueva);
        jbttnActualizar.setVisible(!nueva);
        jbttnEliminar.setVisible(!nueva);
    }

    @Override
    public void reiniciaPantalla() {
        pantalla = null;
        jtxfNombre.setText("");
        manejaBotones(true);
        // The table is rebuilt from PantallaForm.buscaPantalla on every reset, so saves and
        // deletes show at once. Each row is {id, name}.
        List<Object[]> lContenido = new ArrayList<>();
        for (PantallaModelo p : PantallaForm.buscaPantalla()) {
            lContenido.add(new Object[]{p.getId(), p.getNombrePantalla()});
        }
        Util.defineTabla(jtblPantalla, lContenido, encabezadosTabla());
    }

    @Override
    public boolean valida() {
        // Valid only when validartxfVacio returns false for the name field, the same test entrar
        // uses to stop on an empty user.
        return !Util.validartxfVacio(jtxfNombre, jlblNombre);
    }

    @Override
    public void recolectaDatosPantalla() {
        // In new mode a fresh model is created. In edit mode the loaded object is changed in place
        // and keeps its id.
        if (pantalla == null) {
            pantalla = new PantallaModelo();
        }
        // Trimmed, so " Ventas " is stored and checked as "Ventas".
        pantalla.setNombrePantalla(jtxfNombre.getText().trim());
    }

    @Override
    public void llenaPantalla() {
        jtxfNombre.setText(pantalla.getNombrePantalla());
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
    private javax.swing.JLabel jlblNombre;
    private javax.swing.JTable jtblPantalla;
    private javax.swing.JTextField jtxfNombre;
    // End of variables declaration//GEN-END:variables
}
