/*
 * Swing dialog for keeping a catalog of balance entries: each entry has a name, a description, an
 * active flag, an "Entrada" flag and an amount that is shown but never typed. The constructor
 * opens the dialog only when SesionForm.login accepts this class's name. The table at the top is
 * filled from SaldoForm through JDBuscaSaldo.imprimeTabla, and double-clicking a row loads that
 * entry into the form. Guardar validates the fields and copies them into the shared saldo field,
 * then saves through SaldoDAO. A null saldo means the next save creates a new entry; Cancelar and
 * every successful save put the dialog back in that state.
 */
package jd;

import dao.SaldoDAO;

import form.SaldoForm;
import form.SesionForm;

import inteface.JD;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.UIManager;
import javax.swing.border.SoftBevelBorder;
import javax.swing.table.DefaultTableModel;

import modelo.general.CatalogoSaldoModelo;

import util.Util;

/**
 * Implements the JD screen contract: iniciaPantalla, reiniciaPantalla, valida,
 * recolectaDatosPantalla, llenaPantalla and manejaBotones are the steps the dialog runs through.
 */
public class JDSaldos extends javax.swing.JDialog implements JD{
    
    /**
     * Entry currently in the form. It is null for a new entry, set by a table double-click or by
     * the search handler, and cleared by reiniciaPantalla. recolectaDatosPantalla creates it when
     * null, and guardar decides between insert and update from its id.
     */
    private CatalogoSaldoModelo saldo;
    
    /**
     * super is called with true, so the dialog is modal, and setVisible(true) as the last step
     * blocks until the dialog is closed. If login fails, no components are built and the dialog is
     * never shown. jbttnBuscar is hidden after iniciaPantalla, so the table double-click is the
     * way to pick an entry.
     */
    public JDSaldos(java.awt.Frame parent, boolean modal) {
        super(parent, true);
        SesionForm sesForm = new SesionForm();
        if(sesForm.login(JDSaldos.class.getName())){
            initComponents();
            iniciaPantalla();
            jbttnBuscar.setVisible(false);
            this.setLocationRelativeTo(parent);
            this.setVisible(true);
        }
    }

    /**
     * Builds the table, the form panel and the button bar, and wires each component event to the
     * matching handler method below.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jpnlBloqueUno = new JPanel();
        jlblNombre = new JLabel();
        jtxfNombre = new JTextField();
        jlblDescripcion = new JLabel();
        jchbxEstatus = new JCheckBox();
        jbttnBuscar = new JButton();
        jchbxEntrada = new JCheckBox();
        jlblSaldo = new JLabel();
        jtxfSaldo = new JTextField();
        jScrollPane1 = new JScrollPane();
        jtxfDescripcion = new JTextArea();
        jPanel3 = new JPanel();
        jbttnGuardar = new JButton();
        jbttnSalir = new JButton();
        jbttnCancelar = new JButton();
        jScrollPane2 = new JScrollPane();
        jtblSaldos = new JTable();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("ADMINISTRA SALDOS");

        jpnlBloqueUno.setBorder(BorderFactory.createTitledBorder(""));

        jlblNombre.setText("Nombre:");

        // Runs jtxfNombreKeyReleased after each key release in the name field.
        jtxfNombre.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jtxfNombreKeyReleased(evt);
            }
        });

        jlblDescripcion.setText("Descripción:");

        jchbxEstatus.setText("Activo");
        jchbxEstatus.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jchbxEstatusActionPerformed(evt);
            }
        });

        jbttnBuscar.setIcon(new ImageIcon(getClass().getResource("/iconos/busca.png"))); // NOI18N
        jbttnBuscar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jbttnBuscarActionPerformed(evt);
            }
        });

        jchbxEntrada.setText("Entrada");
        jchbxEntrada.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jchbxEntradaActionPerformed(evt);
            }
        });

        jlblSaldo.setText("Saldo:");

        // The amount can only be displayed. recolectaDatosPantalla never reads this field, so the
        // amount on a saved entry comes from the model, not from the screen.
        jtxfSaldo.setEditable(false);

        jtxfDescripcion.setColumns(20);
        jtxfDescripcion.setRows(5);
        jScrollPane1.setViewportView(jtxfDescripcion);

        GroupLayout jpnlBloqueUnoLayout = new GroupLayout(jpnlBloqueUno);
        jpnlBloqueUno.setLayout(jpnlBloqueUnoLayout);
        jpnlBloqueUnoLayout.setHorizontalGroup(
            jpnlBloqueUnoLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(jpnlBloqueUnoLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jpnlBloqueUnoLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(jpnlBloqueUnoLayout.createSequentialGroup()
                            .addGap(17, 17, 17)
                            .addComponent(jlblNombre)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addGroup(jpnlBloqueUnoLayout.createParallelGroup(Alignment.LEADING)
                                .addComponent(jtxfNombre)
                                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 368, Short.MAX_VALUE)))
                        .addGroup(jpnlBloqueUnoLayout.createSequentialGroup()
                            .addGroup(jpnlBloqueUnoLayout.createParallelGroup(Alignment.TRAILING)
                                .addComponent(jlblSaldo)
                                .addComponent(jlblDescripcion))
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(jtxfSaldo, GroupLayout.PREFERRED_SIZE, 126, GroupLayout.PREFERRED_SIZE)
                            .addGap(0, 0, Short.MAX_VALUE)))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jpnlBloqueUnoLayout.createParallelGroup(Alignment.LEADING, false)
                        .addComponent(jchbxEstatus)
                        .addComponent(jchbxEntrada, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jbttnBuscar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addContainerGap(42, Short.MAX_VALUE))
        );
        jpnlBloqueUnoLayout.setVerticalGroup(
            jpnlBloqueUnoLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, jpnlBloqueUnoLayout.createSequentialGroup()
                    .addGroup(jpnlBloqueUnoLayout.createParallelGroup(Alignment.TRAILING)
                        .addComponent(jbttnBuscar)
                        .addGroup(jpnlBloqueUnoLayout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(jtxfNombre, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jlblNombre)))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jpnlBloqueUnoLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(jpnlBloqueUnoLayout.createSequentialGroup()
                            .addComponent(jchbxEntrada)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(jchbxEstatus))
                        .addComponent(jlblDescripcion)
                        .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(jpnlBloqueUnoLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jlblSaldo)
                        .addComponent(jtxfSaldo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGap(45, 45, 45))
        );

        jPanel3.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
        jbttnGuardar.setIcon(new ImageIcon(getClass().getResource("/iconos/add.png"))); // NOI18N
        jbttnGuardar.setText("Guardar");
        jbttnGuardar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jbttnGuardarActionPerformed(evt);
            }
        });

        jbttnSalir.setIcon(new ImageIcon(getClass().getResource("/iconos/door_out.png"))); // NOI18N
        jbttnSalir.setText("Salir");
        jbttnSalir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jbttnSalirActionPerformed(evt);
            }
        });

        jbttnCancelar.setIcon(new ImageIcon(getClass().getResource("/iconos/cancel.png"))); // NOI18N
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
                .addGroup(jPanel3Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jbttnGuardar)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(jbttnCancelar)
                    .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jbttnSalir)
                    .addContainerGap())
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                    .addGroup(jPanel3Layout.createParallelGroup(Alignment.CENTER)
                        .addComponent(jbttnGuardar)
                        .addComponent(jbttnCancelar)
                        .addComponent(jbttnSalir))
                    .addGap(0, 0, Short.MAX_VALUE))
        );

        // Placeholder model with four empty rows and no columns. It stays until iniciaPantalla
        // hands the table to JDBuscaSaldo.imprimeTabla.
        jtblSaldos.setModel(new DefaultTableModel(
            new Object [][] {
                {},
                {},
                {},
                {}
            },
            new String [] {

            }
        ));
        // Clicks go to jtblSaldosMouseClicked, which acts only on double-clicks.
        jtblSaldos.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jtblSaldosMouseClicked(evt);
            }
        });
        jScrollPane2.setViewportView(jtblSaldos);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                        .addComponent(jScrollPane2)
                        .addComponent(jpnlBloqueUno, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jPanel3, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addContainerGap())
        );
        // Vertical order from top to bottom: table (fixed 165 px), form panel (fixed 157 px), then
        // the button bar at its preferred height.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 165, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(jpnlBloqueUno, GroupLayout.PREFERRED_SIZE, 157, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap())
        );

        // pack runs before the constructor calls setLocationRelativeTo, so the dialog is centered
        // using its packed size.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The selection is read from the search dialog first, then cleared there with setSaldo(null).
     * A null result resets the form instead of filling it. The button is hidden by the
     * constructor, so this runs only if it is made visible again.
     */
    private void jbttnBuscarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jbttnBuscarActionPerformed
        JDBuscaSaldo jddc = new JDBuscaSaldo(this);
        saldo = jddc.getSaldo();
        jddc.setSaldo(null);
        if(saldo!=null)
            llenaPantalla();
        else
            iniciaPantalla();
    }//GEN-LAST:event_jbttnBuscarActionPerformed

    private void jchbxEstatusActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jchbxEstatusActionPerformed
    }//GEN-LAST:event_jchbxEstatusActionPerformed

    private void jtxfNombreKeyReleased(KeyEvent evt) {//GEN-FIRST:event_jtxfNombreKeyReleased
        // Hands the name field to Util.convMayuscula after every key release, so it acts on the
        // text as it is typed.
        Util.convMayuscula(jtxfNombre);
    }//GEN-LAST:event_jtxfNombreKeyReleased

    private void jchbxEntradaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jchbxEntradaActionPerformed
    }//GEN-LAST:event_jchbxEntradaActionPerformed

    private void jbttnGuardarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jbttnGuardarActionPerformed
        // All saving logic lives in guardar.
        guardar();
    }//GEN-LAST:event_jbttnGuardarActionPerformed

    private void jbttnSalirActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jbttnSalirActionPerformed
        dispose();
    }//GEN-LAST:event_jbttnSalirActionPerformed

    private void jbttnCancelarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jbttnCancelarActionPerformed
        // Resets the form and forgets the loaded entry, so the next Guardar inserts a new entry
        // instead of updating the old one.
        reiniciaPantalla();
    }//GEN-LAST:event_jbttnCancelarActionPerformed

    private void jtblSaldosMouseClicked(MouseEvent evt) {//GEN-FIRST:event_jtblSaldosMouseClicked
        // Only double-clicks act. The last row is skipped: with 5 rows and row 4 selected, 5 == 4
        // + 1, so nothing happens. With rows present but none selected, the check compares the row
        // count with -1 + 1 = 0, so defineSeleccionado runs and reports the missing selection. In
        // an empty table, 0 == -1 + 1, so nothing happens.
        if(evt.getClickCount()>1){
            if(jtblSaldos.getRowCount()!=jtblSaldos.getSelectedRow()+1)
                defineSeleccionado();
        }
    }//GEN-LAST:event_jtblSaldosMouseClicked

    /**
    * @param args the command line arguments
    */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel.
         */
        try {
            // Switches to Nimbus only if it is installed. Otherwise the loop ends without a match
            // and the default look and feel stays.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each failure to set the look and feel is only logged, and the dialog is still
            // created afterwards.
            Logger.getLogger(JDSaldos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(JDSaldos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(JDSaldos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            Logger.getLogger(JDSaldos.class.getName()).log(Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // A throwaway JFrame serves as parent. The constructor's login check still
                // applies, so the dialog may never appear.
                JDSaldos dialog = new JDSaldos(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        // Closing the window ends the whole JVM, not just the dialog.
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JPanel jPanel3;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JButton jbttnBuscar;
    private JButton jbttnCancelar;
    private JButton jbttnGuardar;
    private JButton jbttnSalir;
    private JCheckBox jchbxEntrada;
    private JCheckBox jchbxEstatus;
    private JLabel jlblDescripcion;
    private JLabel jlblNombre;
    private JLabel jlblSaldo;
    private JPanel jpnlBloqueUno;
    private JTable jtblSaldos;
    private JTextArea jtxfDescripcion;
    private JTextField jtxfNombre;
    private JTextField jtxfSaldo;
    // End of variables declaration//GEN-END:variables

    @Override
    public void iniciaPantalla() {
        // Clears the shared SaldoForm list before reloading it with listaSaldos, so the table
        // shows only the freshly loaded entries and no duplicates. The amount field shows "0.0"
        // for a new entry. bloquearPantalla(true) makes the name, description and both check boxes
        // editable again after a read-only entry was shown. The saldo field is not touched here;
        // reiniciaPantalla clears it.
        SaldoForm.reiniciaLista();
        manejaBotones(true);
        jtxfNombre.setText("");
        jtxfNombre.setEditable(true);
        jtxfDescripcion.setText("");
        jtxfSaldo.setText("0.0");
        bloquearPantalla(true);
        SaldoForm.listaSaldos();
        JDBuscaSaldo.imprimeTabla(jtblSaldos);
    }

    /**
     * Only the Guardar button depends on this flag. Salir and Cancelar stay enabled.
     */
    @Override
    public void manejaBotones(boolean bol) {
        jbttnGuardar.setEnabled(bol);
    }

    /**
     * saldo is cleared after iniciaPantalla, so the next recolectaDatosPantalla builds a new model
     * with id 0.
     */
    @Override
    public void reiniciaPantalla() {
        iniciaPantalla();
        saldo = null;
    }

    /**
     * Returns true only when neither the name nor the description is empty.
     */
    @Override
    public boolean valida() {
        if(validaVacios()) return false;
        return true;
    }

    /**
     * Reuses the loaded model when there is one, so its id and amount are kept for an update.
     * Otherwise it starts a fresh CatalogoSaldoModelo.
     */
    @Override
    public void recolectaDatosPantalla() {
        if(saldo==null)
            saldo = new CatalogoSaldoModelo();
        saldo.setNombre(jtxfNombre.getText());
        saldo.setDescripcion(jtxfDescripcion.getText());
        saldo.setEstatus(jchbxEstatus.isSelected());
        saldo.setEntrada(jchbxEntrada.isSelected());
        // New entries (id 0) always start with an amount of BigDecimal.ZERO. An existing entry
        // keeps the amount it was loaded with, because the amount field is never read.
        if(saldo.getSaldoid()==0)
            saldo.setSaldo(BigDecimal.ZERO);
    }

    /**
     * Needs a non-null saldo whose getSaldo() is non-null, because toString is called on it
     * directly.
     */
    @Override
    public void llenaPantalla() {
        jtxfNombre.setText(saldo.getNombre());
        jtxfDescripcion.setText(saldo.getDescripcion());
        jtxfSaldo.setText(saldo.getSaldo().toString());
        jchbxEntrada.setSelected(saldo.isEntrada());
        jchbxEstatus.setSelected(saldo.isEstatus());
        // For an editable entry, the fields are unlocked except the name, which stays fixed. The
        // Entrada box can be changed only while it is unchecked: an entry loaded with Entrada set
        // gets a disabled box, so it cannot be unchecked from here. A non-editable entry has all
        // four inputs locked.
        if(saldo.isEditable()){
            bloquearPantalla(saldo.isEditable());
            jtxfNombre.setEditable(false);
            jchbxEntrada.setEnabled(!saldo.isEntrada());
        }
        else{
            bloquearPantalla(saldo.isEditable());
        }
    }

    /**
     * Despite the name, true makes the fields editable and enabled and false locks them. jtxfSaldo
     * is not affected because it is never editable.
     */
    private void bloquearPantalla(boolean bloqueo) {
        jtxfNombre.setEditable(bloqueo);
        jchbxEstatus.setEnabled(bloqueo);
        jchbxEntrada.setEnabled(bloqueo);
        jtxfDescripcion.setEnabled(bloqueo);
    }

    @Override
    public void teclaPredeterminada() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Returns true when a field is empty. The name is checked first, so when it is empty the
     * description is not checked at all. Each field is passed to Util.validartxfVacio together
     * with its label.
     */
    private boolean validaVacios() {
        if(Util.validartxfVacio(jtxfNombre, jlblNombre)) return true;
        return Util.validartxfVacio(jtxfDescripcion, jlblDescripcion);
    }

    /**
     * Order matters: validate, then copy the screen into saldo, then pick insert or update by id.
     * Id 0 means insert, checked by SaldoForm.validaGuardar. Any other id means update, checked by
     * validaActualiza. Both paths call the same SaldoDAO.guardaSaldo. If a check fails, resultado
     * stays false, the form is left as it is, and no message is shown here.
     */
    private void guardar() {
        if(!valida()) return;
        recolectaDatosPantalla();
        SaldoDAO sDa = new SaldoDAO();
        boolean resultado = false;
        if(saldo.getSaldoid()==0){
            if(SaldoForm.validaGuardar(saldo)){
                resultado = sDa.guardaSaldo(saldo);
                // The model is appended to the SaldoForm list whatever guardaSaldo returned, as
                // long as validaGuardar passed.
                SaldoForm.addLSaldos(saldo);
            }
        }
        else{
            if(SaldoForm.validaActualiza(saldo))
                resultado = sDa.guardaSaldo(saldo);
        }
        if(resultado){
            // After a successful save the form is reset and the table is reloaded from SaldoForm,
            // then the success message is shown.
            reiniciaPantalla();
            Util.mensaje("Se ha dado de guardado exitosamente el saldo", 2);
        }
    }

    /**
     * Reads the "ID" column of the selected row through Util.getIntTabla and takes the matching
     * entry from the SaldoForm list, not from the table cells. llenaPantalla then needs that
     * lookup to have returned an entry.
     */
    private void defineSeleccionado() {
        if(jtblSaldos.getSelectedRow()<0){
            Util.mensaje("Debe seleccionar un saldo.", 1);
            return;
        }
        int id = Util.getIntTabla("ID", jtblSaldos);
        saldo = SaldoForm.buscaSaldoId(id);
        llenaPantalla();
    }
}
