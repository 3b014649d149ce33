/*
 * A dialog that lists the per-field validation results of one row of the order CSV file. Each
 * entry in lEstado is a list of [field, value, index, state description, correct flag].
 * imprimeTabla turns each entry into a table row of [sequence number, icon, field, value, state]
 * and leaves out the index. The constructor fills the table but does not call setVisible, so the
 * caller has to show the dialog.
 */
package jd;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.table.DefaultTableModel;

import util.Util;

/**
 * Muestra el resultado de la validación de cada campo de una fila del archivo CSV de órdenes.
 */
public class JDEstadoOrdenCSV extends javax.swing.JDialog {

    /**
     * The list is kept exactly as the caller passed it, with no copy made, and is read once by
     * imprimeTabla during construction.
     */
    private final List<Object> lEstado;

    /**
     * @param parent Frame de la ventana padre.
     * @param modal
     * @param lEstado Lista de validaciones de la fila, cada una es
     * [campo, valor, índice, descripción del estado, correcto].
     */
    public JDEstadoOrdenCSV(java.awt.Frame parent, boolean modal, List<Object> lEstado) {
        // Whether the dialog is modal depends on the caller. Because of that, showing it is left
        // to the caller rather than done here.
        super(parent, modal);
        this.lEstado = lEstado;
        initComponents();
        setTitle("ESTADO DE LA ORDEN");
        imprimeTabla();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        jtblEstado = new JTable();
        jPanel1 = new JPanel();
        jbttnSalir = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // The generated model has no rows or columns. imprimeTabla replaces it before the dialog
        // can be shown.
        jtblEstado.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        // With the table unable to take focus, it only displays results and no cell becomes active
        // or editable through keyboard focus.
        jtblEstado.setFocusable(false);
        jScrollPane1.setViewportView(jtblEstado);

        jPanel1.setBorder(BorderFactory.createTitledBorder(""));

        jbttnSalir.setIcon(new ImageIcon(getClass().getResource("/iconos/door_out.png"))); // NOI18N
        jbttnSalir.setText("Salir");
        jbttnSalir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jbttnSalirActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jbttnSalir)
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addComponent(jbttnSalir)
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 640, Short.MAX_VALUE)
                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 240, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jbttnSalirActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jbttnSalirActionPerformed
        dispose();
    }//GEN-LAST:event_jbttnSalirActionPerformed

    /**
     * These headers give the column order. It must match the order in which imprimeTabla adds the
     * five values of each row.
     */
    private static final String NO = "NO";
    private static final String INFO = "INFO";
    private static final String CAMPO = "CAMPO";
    private static final String VALOR = "VALOR";
    private static final String ESTADO = "ESTADO";

    /**
     * Builds one header descriptor per column with Util.columna, with editing turned off for all
     * five. The result is passed to Util.defineTabla together with the rows.
     */
    private List<Object[]> encabezadosTabla() {
        List<Object[]> lObj = new ArrayList<>();
        boolean editable = false;
        lObj.add(Util.columna(NO, editable));
        lObj.add(Util.columna(INFO, editable));
        lObj.add(Util.columna(CAMPO, editable));
        lObj.add(Util.columna(VALOR, editable));
        lObj.add(Util.columna(ESTADO, editable));
        return lObj;
    }

    private void imprimeTabla() {
        // A null or empty list leaves an empty model with no columns, so the dialog shows a blank
        // table rather than failing.
        if (lEstado == null || lEstado.isEmpty()) {
            jtblEstado.setModel(new DefaultTableModel());
            return;
        }
        List<Object[]> lc = new ArrayList<>();
        int cont = 1;
        for (Object obj : lEstado) {
            // Each entry must be a List with at least five elements, and element 4 must be a
            // non-null Boolean. Otherwise the cast, the get or the unboxing throws while the
            // dialog is being built.
            List<Object> lfila = (List<Object>) obj;
            boolean correcto = (boolean) lfila.get(4);
            // true selects correcto.png and false selects incorrecto.png from /iconos. The icon
            // shows the result in the INFO column.
            ImageIcon imagen = new ImageIcon(getClass().getResource("/iconos/" + (correcto ? "correcto.png" : "incorrecto.png")));
            imagen.setDescription(".");
            List<Object> aloe = new ArrayList<>();
            // Numbering starts at 1 and goes up once per entry, so three entries are numbered 1, 2
            // and 3 in list order.
            aloe.add(cont++);
            aloe.add(imagen);
            aloe.add(lfila.get(0));
            aloe.add(lfila.get(1));
            // Element 3, the state description, fills the ESTADO column. Element 2, the index, is
            // skipped.
            aloe.add(lfila.get(3));
            // Util.convArregloObj turns the five values into the Object[] form that
            // Util.defineTabla takes for a row.
            lc.add(Util.convArregloObj(aloe));
        }
        Util.defineTabla(jtblEstado, lc, encabezadosTabla());
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JButton jbttnSalir;
    private JTable jtblEstado;
    // End of variables declaration//GEN-END:variables
}
