/*
 * Modal search dialog over saldo entries. The constructor fills the table with
 * SaldoForm.getlSaldos(), then blocks in setVisible(true) until the dialog is disposed. While it
 * is open, each key release passes the name field to Util.convMayuscula, and the search button
 * replaces the rows with SaldoForm.buscaSaldoNombre results. A double-click resolves the row's ID
 * through SaldoForm.buscaSaldoId, stores it in saldo and closes the dialog, so the caller reads
 * the choice with getSaldo() once the constructor returns. The static imprimeTabla reuses the same
 * headers and row builder to fill any outside table, adding a totals row.
 */
package jd;

import form.SaldoForm;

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

import modelo.general.CatalogoSaldoModelo;

import util.Util;

/**
 * Busca un saldo por nombre. También imprime la tabla de saldos de la entidad.
 */
public class JDBuscaSaldo extends javax.swing.JDialog {

    /**
     * Holds the entry handed back to the caller. It stays null unless a row is double-clicked or
     * setSaldo is called, so closing with Salir or the window button yields null.
     */
    private CatalogoSaldoModelo saldo;

    /**
     * The dialog is modal, so setVisible(true) does not return until dispose() runs. Filling the
     * table, setting the title and positioning must therefore all happen before it.
     */
    public JDBuscaSaldo(JDialog parent) {
        super(parent, true);
        initComponents();
        imprimeTablaBusqueda(SaldoForm.getlSaldos());
        setTitle("BUSCA SALDO");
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
        jtblSaldos = new JTable();
        jPanel2 = new JPanel();
        jbttnSalir = new JButton();

        // Closing the window disposes it, which releases the blocked constructor just as Salir
        // does.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        jPanel1.setBorder(BorderFactory.createTitledBorder(""));

        jlblNombre.setText("Nombre:");

        jtxfNombre.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jtxfNombreKeyReleased(evt);
            }
        });

        // The icon is looked up on the classpath, so this resource path must exist when the dialog
        // is built.
        jbttnBuscar.setIcon(new ImageIcon(getClass().getResource("/iconos/busca.png"))); // NOI18N
        jbttnBuscar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jbttnBuscarActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The text field has a preferred width of 300 and can grow up to Short.MAX_VALUE, so extra
        // dialog width goes to it while the label and button keep their own size.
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

        // The table starts with an empty model, and imprimeTablaBusqueda replaces it before the
        // dialog appears.
        jtblSaldos.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        // Selection is taken from mouse clicks instead of the selection model, so a single click
        // only highlights a row.
        jtblSaldos.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jtblSaldosMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(jtblSaldos);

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
        // Only the scroll pane can stretch vertically (preferred height 180, up to
        // Short.MAX_VALUE). The two bordered panels are held at their preferred height, so extra
        // height all goes to the table.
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
     * Runs after every key release, so the text has already passed through Util.convMayuscula by
     * the time a search reads it.
     */
    private void jtxfNombreKeyReleased(KeyEvent evt) {//GEN-FIRST:event_jtxfNombreKeyReleased
        Util.convMayuscula(jtxfNombre);
    }//GEN-LAST:event_jtxfNombreKeyReleased

    private void jbttnBuscarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jbttnBuscarActionPerformed
        // The field text is sent as it stands and the results replace the whole table. An empty
        // result leaves a model with no columns.
        imprimeTablaBusqueda(SaldoForm.buscaSaldoNombre(jtxfNombre.getText()));
    }//GEN-LAST:event_jbttnBuscarActionPerformed

    private void jtblSaldosMouseClicked(MouseEvent evt) {//GEN-FIRST:event_jtblSaldosMouseClicked
        // getClickCount() > 1 accepts double and faster clicks. getSelectedRow() returns -1 when
        // no row is selected, which blocks a double-click on empty space.
        if (evt.getClickCount() > 1 && jtblSaldos.getSelectedRow() >= 0) {
            // The entry is fetched again by the value in its ID column, not taken from a list, so
            // the ID column must stay among the headers. dispose() then releases the waiting
            // constructor.
            saldo = SaldoForm.buscaSaldoId(Util.getIntTabla(ID, jtblSaldos));
            dispose();
        }
    }//GEN-LAST:event_jtblSaldosMouseClicked

    private void jbttnSalirActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jbttnSalirActionPerformed
        dispose();
    }//GEN-LAST:event_jbttnSalirActionPerformed

    public CatalogoSaldoModelo getSaldo() {
        return saldo;
    }

    /**
     * Lets a caller preset or clear the value that getSaldo returns.
     */
    public void setSaldo(CatalogoSaldoModelo saldo) {
        this.saldo = saldo;
    }

    /**
     * Header names double as column keys. ID is read back by the double-click handler, so renaming
     * it changes both the header and that lookup.
     */
    private static final String ID = "ID";
    private static final String NOMBRE = "NOMBRE";
    private static final String DESCRIPCION = "DESCRIPCIÓN";
    private static final String SALDO = "SALDO";

    /**
     * Every column is created non-editable. The order here must match the order of values in fila:
     * ID, NOMBRE, DESCRIPCION, SALDO.
     */
    private static List<Object[]> encabezadosTabla() {
        List<Object[]> lObj = new ArrayList<>();
        boolean editable = false;
        lObj.add(Util.columna(ID, editable));
        lObj.add(Util.columna(NOMBRE, editable));
        lObj.add(Util.columna(DESCRIPCION, editable));
        lObj.add(Util.columna(SALDO, editable));
        return lObj;
    }

    /**
     * Static so that both the dialog and the static imprimeTabla can build rows. The amount is
     * turned into text with toString() and passed through Util.formatoMoney, so the SALDO column
     * holds formatted text rather than a number.
     */
    private static Object[] fila(CatalogoSaldoModelo s) {
        List<Object> aloe = new ArrayList<>();
        aloe.add(s.getSaldoid());
        aloe.add(s.getNombre());
        aloe.add(s.getDescripcion());
        aloe.add(Util.formatoMoney(s.getSaldo().toString()));
        return Util.convArregloObj(aloe);
    }

    /**
     * An empty list installs a plain DefaultTableModel and skips Util.defineTabla. Otherwise there
     * is one row per entry, in list order.
     */
    private void imprimeTablaBusqueda(List<CatalogoSaldoModelo> ls) {
        if (ls.isEmpty()) {
            jtblSaldos.setModel(new DefaultTableModel());
            return;
        }
        List<Object[]> lc = new ArrayList<>();
        for (CatalogoSaldoModelo s : ls) {
            lc.add(fila(s));
        }
        Util.defineTabla(jtblSaldos, lc, encabezadosTabla());
    }

    /**
     * Imprime en la tabla los saldos de la entidad y en la última fila el total.
     *
     * @param jtbl Tabla donde se imprimen los saldos.
     */
    public static void imprimeTabla(JTable jtbl) {
        // Static, so other windows can fill their own table without opening this dialog. It reads
        // the same SaldoForm.getlSaldos() list that the constructor shows.
        List<CatalogoSaldoModelo> ls = SaldoForm.getlSaldos();
        if (ls.isEmpty()) {
            jtbl.setModel(new DefaultTableModel());
            return;
        }
        List<Object[]> lc = new ArrayList<>();
        for (CatalogoSaldoModelo s : ls) {
            lc.add(fila(s));
        }
        // The total row is built by the same fila, so SaldoForm.totalSaldos() must return an entry
        // whose four fields fila can read. With three saldos the table gets four rows, the last
        // being the total. An empty list returns earlier, so a total never appears alone.
        lc.add(fila(SaldoForm.totalSaldos()));
        Util.defineTabla(jtbl, lc, encabezadosTabla());
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    private JButton jbttnBuscar;
    private JButton jbttnSalir;
    private JLabel jlblNombre;
    private JTable jtblSaldos;
    private JTextField jtxfNombre;
    // End of variables declaration//GEN-END:variables
}
