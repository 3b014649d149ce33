/*
 * Dialog that lists registered libraries in a two-column table (row number and address) and lets
 * the user add, delete or re-register them through LibreriaForm. The constructor builds the
 * components and then fills the table. Each action that LibreriaForm reports as successful calls
 * imprimeTabla, which reloads the whole list from LibreriaDAO instead of editing the table model
 * in place. The same LIBRERIA constant names the address column and is passed to
 * Util.getStringTabla when deleting, so changing it affects both places.
 */
package jd;

import dao.LibreriaDAO;

import form.LibreriaForm;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import modelo.general.LibreriaModelo;

import util.Util;

/**
 * Diálogo de las librerías (jar de la carpeta lib) registradas en la BD.
 */
public class JDLibreria extends javax.swing.JDialog {

    /**
     * Header of the row-number column, whose values are positions counted from 1, not database
     * ids.
     */
    private static final String NO = "#";
    /**
     * Header of the address column; also the key the delete handler uses to read the selected
     * row's address.
     */
    private static final String LIBRERIA = "LIBRERÍA";

    /**
     * One form instance serves all three action handlers for the life of the dialog.
     */
    private final LibreriaForm form = new LibreriaForm();

    /**
     * Constructor
     *
     * @param parent Frame padre
     * @param modal modal
     */
    public JDLibreria(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // This must run after initComponents because jtblLibreria is created there. Until it runs,
        // the table model has no columns.
        imprimeTabla();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        jtblLibreria = new javax.swing.JTable();
        jbttnAgregar = new javax.swing.JButton();
        jbttnEliminar = new javax.swing.JButton();
        jbttnReiniciar = new javax.swing.JButton();
        jbttnSalir = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("LIBRERÍAS");
        setResizable(false);
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // The empty model is a placeholder; imprimeTabla replaces its rows and columns through
        // Util.defineTabla.
        jtblLibreria.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        // With single selection, Eliminar acts on exactly one row.
        jtblLibreria.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jScrollPane1.setViewportView(jtblLibreria);

        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, 500, 280));

        jbttnAgregar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/add.png"))); // NOI18N
        jbttnAgregar.setText("Agregar");
        jbttnAgregar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbttnAgregarActionPerformed(evt);
            }
        });
        getContentPane().add(jbttnAgregar, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 315, 115, -1));

        jbttnEliminar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/delete.png"))); // NOI18N
        jbttnEliminar.setText("Eliminar");
        jbttnEliminar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbttnEliminarActionPerformed(evt);
            }
        });
        getContentPane().add(jbttnEliminar, new org.netbeans.lib.awtextra.AbsoluteConstraints(145, 315, 115, -1));

        jbttnReiniciar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/action_refresh.gif"))); // NOI18N
        jbttnReiniciar.setText("Reiniciar");
        jbttnReiniciar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbttnReiniciarActionPerformed(evt);
            }
        });
        getContentPane().add(jbttnReiniciar, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 315, 115, -1));

        jbttnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/door_out.png"))); // NOI18N
        jbttnSalir.setText("Salir");
        jbttnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbttnSalirActionPerformed(evt);
            }
        });
        getContentPane().add(jbttnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(415, 315, 105, -1));

        getContentPane().setPreferredSize(new java.awt.Dimension(540, 360));
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jbttnAgregarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jbttnAgregarActionPerformed
        // The table is refreshed and the message shown only when agregaLibreria returns true; on
        // false this handler does nothing further.
        if (form.agregaLibreria(this)) {
            imprimeTabla();
            Util.mensaje("Se agregó la librería.", 2);
        }
    }//GEN-LAST:event_jbttnAgregarActionPerformed

    private void jbttnEliminarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jbttnEliminarActionPerformed
        // getSelectedRow returns -1 when no row is selected, so the address is never read without
        // a selection.
        if (jtblLibreria.getSelectedRow() < 0) {
            Util.mensaje("Debe seleccionar una librería.", 1);
            return;
        }
        String direccion = Util.getStringTabla(LIBRERIA, jtblLibreria);
        int opc = JOptionPane.showConfirmDialog(this, "¿Desea eliminar la librería " + direccion + "?", "¿Eliminar librería?", JOptionPane.YES_NO_OPTION);
        // The && short-circuits, so form.eliminar runs only on YES; NO or closing the prompt
        // leaves the data untouched.
        if (opc == JOptionPane.YES_OPTION && form.eliminar(direccion)) {
            imprimeTabla();
            Util.mensaje("Se eliminó la librería.", 2);
        }
    }//GEN-LAST:event_jbttnEliminarActionPerformed

    private void jbttnReiniciarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jbttnReiniciarActionPerformed
        int opc = JOptionPane.showConfirmDialog(this, "¿Desea registrar de nuevo las librerías del classpath actual?", "¿Reiniciar librerías?", JOptionPane.YES_NO_OPTION);
        // As with deletion, reiniciaLibrerias runs only after YES, and the table is reloaded only
        // if it returns true.
        if (opc == JOptionPane.YES_OPTION && form.reiniciaLibrerias()) {
            imprimeTabla();
            Util.mensaje("Se reiniciaron las librerías.", 2);
        }
    }//GEN-LAST:event_jbttnReiniciarActionPerformed

    private void jbttnSalirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jbttnSalirActionPerformed
        // Same effect as closing the window, since the close operation is DISPOSE_ON_CLOSE.
        dispose();
    }//GEN-LAST:event_jbttnSalirActionPerformed

    /**
     * The order of these entries must match the order of values in each row array built by
     * imprimeTabla: number first, address second.
     */
    private List<Object[]> encabezadosTabla() {
        List<Object[]> encabezado = new ArrayList<>();
        encabezado.add(Util.columna(NO, false));
        encabezado.add(Util.columna(LIBRERIA, false));
        return encabezado;
    }

    /**
     * A new DAO is created on each call and the full list is read again, so the table always
     * reflects the database after any change. With three libraries, i runs 0..2 and the first
     * column shows 1, 2, 3. An empty list yields a table with headers and no rows.
     */
    private void imprimeTabla() {
        LibreriaDAO dao = new LibreriaDAO();
        List<LibreriaModelo> lLibreria = dao.listaAll();
        List<Object[]> lContenido = new ArrayList<>();
        for (int i = 0; i < lLibreria.size(); i++) {
            lContenido.add(new Object[]{i + 1, lLibreria.get(i).getDireccion()});
        }
        Util.defineTabla(jtblLibreria, lContenido, encabezadosTabla());
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JButton jbttnAgregar;
    private javax.swing.JButton jbttnEliminar;
    private javax.swing.JButton jbttnReiniciar;
    private javax.swing.JButton jbttnSalir;
    private javax.swing.JTable jtblLibreria;
    // End of variables declaration//GEN-END:variables
}
