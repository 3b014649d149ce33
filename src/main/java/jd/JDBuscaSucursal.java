/*
 * Modal search dialog over sucursales. The constructor fills the table through
 * SucursalForm.buscaSucursalNombre, then blocks in setVisible(true) until disposed. The search
 * button repeats that call with the field text, and imprimeTabla both redraws the rows and
 * remembers the list shown in lSucursal. Each row carries a running number in column NO, starting
 * at 1. A double-click turns that number back into an index into lSucursal, stores the element in
 * sucursal and closes, so the caller reads getSucursal() after the constructor returns. The rows
 * and lSucursal must always come from the same imprimeTabla call.
 */
package jd;

import form.SucursalForm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.table.DefaultTableModel;

import modelo.general.SucursalModelo;

import util.Util;

/**
 * Busca una sucursal por nombre.
 */
public class JDBuscaSucursal extends javax.swing.JDialog {

    /**
     * Holds the branch handed back to the caller. It is null unless a row is double-clicked, so
     * Salir or closing the window leaves it null; this class has no setter for it.
     */
    private SucursalModelo sucursal;
    /**
     * Holds the list currently on screen, in row order: table row n maps to element n-1. It is
     * replaced on every imprimeTabla call, including one with no results.
     */
    private List<SucursalModelo> lSucursal;

    /**
     * The dialog is modal, so setVisible(true) blocks until dispose(). The table must be filled
     * and the dialog placed before that call.
     */
    public JDBuscaSucursal(JDialog parent) {
        super(parent, true);
        initComponents();
        // The first fill uses the same search call as the button, with no name typed.
        imprimeTabla(SucursalForm.buscaSucursalNombre(""));
        setTitle("BUSCA SUCURSAL");
        setLocationRelativeTo(parent);
        setVisible(true);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new JPanel();
        jlblNombre = new JLabel();
        jtxfNombre = new JTextField();
        jbttnBuscar = new JButton();
        jScrollPane1 = new JScrollPane();
        jtblSucursal = new JTable();
        jPanel2 = new JPanel();
        jbttnSalir = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        jPanel1.setBorder(BorderFactory.createTitledBorder(""));

        jlblNombre.setText("Nombre:");

        // Every key release hands the field to Util.convMayuscula before any search reads its
        // text.
        jtxfNombre.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jtxfNombreKeyReleased(evt);
            }
        });

        jbttnBuscar.setIcon(new ImageIcon(getClass().getResource("/iconos/busca.png"))); // NOI18N
        jbttnBuscar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jbttnBuscarActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The text field can widen up to Short.MAX_VALUE, while the label and button stay at their
        // preferred width.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jlblNombre)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jtxfNombre, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jbttnBuscar)
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.CENTER)
                    .addComponent(jlblNombre)
                    .addComponent(jtxfNombre, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jbttnBuscar))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jtblSucursal.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        // Choosing a branch is driven by mouse clicks, so a single click only highlights a row.
        jtblSucursal.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jtblSucursalMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(jtblSucursal);

        jPanel2.setBorder(BorderFactory.createTitledBorder(""));

        jbttnSalir.setIcon(new ImageIcon(getClass().getResource("/iconos/door_out.png"))); // NOI18N
        jbttnSalir.setText("Salir");
        jbttnSalir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jbttnSalirActionPerformed(evt);
            }
        });

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jbttnSalir)
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addComponent(jbttnSalir)
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 420, Short.MAX_VALUE)
                    .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Runs on each key release, so the text is processed as it is typed.
     */
    private void jtxfNombreKeyReleased(KeyEvent evt) {//GEN-FIRST:event_jtxfNombreKeyReleased
        Util.convMayuscula(jtxfNombre);
    }//GEN-LAST:event_jtxfNombreKeyReleased

    private void jbttnBuscarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jbttnBuscarActionPerformed
        // New results replace both the table and lSucursal together, so a row number can never
        // point into an older list.
        imprimeTabla(SucursalForm.buscaSucursalNombre(jtxfNombre.getText()));
    }//GEN-LAST:event_jbttnBuscarActionPerformed

    private void jtblSucursalMouseClicked(MouseEvent evt) {//GEN-FIRST:event_jtblSucursalMouseClicked
        // Requires at least two clicks and a selected row, since getSelectedRow() returns -1 when
        // none is selected.
        if (evt.getClickCount() > 1 && jtblSucursal.getSelectedRow() >= 0) {
            // The NO value of the selected row is read through Util.getIntTabla, not the view row
            // index. One is subtracted because NO starts at 1: a row showing NO 3 returns
            // lSucursal.get(2). The element comes straight from the list with no second lookup.
            sucursal = lSucursal.get(Util.getIntTabla(NO, jtblSucursal) - 1);
            dispose();
        }
    }//GEN-LAST:event_jtblSucursalMouseClicked

    private void jbttnSalirActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jbttnSalirActionPerformed
        dispose();
    }//GEN-LAST:event_jbttnSalirActionPerformed

    public SucursalModelo getSucursal() {
        return sucursal;
    }

    /**
     * NO serves both as a header and as the key the double-click handler reads. The other three
     * names are only headers.
     */
    private static final String NO = "NO";
    private static final String NUMERO_CLABE = "NÚMERO CLABE";
    private static final String NOMBRE = "NOMBRE";
    private static final String ACTIVA = "ACTIVA";

    /**
     * Every column is non-editable. The order must match the values added in imprimeTabla:
     * counter, CLABE number, name, active flag.
     */
    private List<Object[]> encabezadosTabla() {
        List<Object[]> lObj = new ArrayList<>();
        boolean editable = false;
        lObj.add(Util.columna(NO, editable));
        lObj.add(Util.columna(NUMERO_CLABE, editable));
        lObj.add(Util.columna(NOMBRE, editable));
        lObj.add(Util.columna(ACTIVA, editable));
        return lObj;
    }

    /**
     * lSucursal is assigned before the empty check, so the list and the table stay in step even
     * when nothing is found. An empty list leaves a model with no columns.
     */
    private void imprimeTabla(List<SucursalModelo> ls) {
        lSucursal = ls;
        if (ls.isEmpty()) {
            jtblSucursal.setModel(new DefaultTableModel());
            return;
        }
        List<Object[]> lc = new ArrayList<>();
        // The counter starts at 1 and is incremented after each use, so the first row shows 1. The
        // double-click handler's minus one depends on this start value.
        int cont = 1;
        for (SucursalModelo s : ls) {
            List<Object> aloe = new ArrayList<>();
            aloe.add(cont++);
            aloe.add(s.getNumeroClabe());
            aloe.add(s.getNombre());
            aloe.add(s.isActiva());
            lc.add(Util.convArregloObj(aloe));
        }
        Util.defineTabla(jtblSucursal, lc, encabezadosTabla());
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    private JButton jbttnBuscar;
    private JButton jbttnSalir;
    private JLabel jlblNombre;
    private JTable jtblSucursal;
    private JTextField jtxfNombre;
    // End of variables declaration//GEN-END:variables
}
