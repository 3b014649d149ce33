/*
 * A modal "about" dialog that shows the module title with the loaded entity's name, short name and
 * number, plus the operation date. llenaPantalla reads these from GeneralForm.getEntidad() and
 * GeneralForm.getFechaOperacion() once, before the dialog becomes visible. The dialog does not
 * refresh them while it is open, and Aceptar or closing the window disposes it.
 */
package jd;

import form.GeneralForm;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

import modelo.general.EntidadModeloNuevo;

/**
 * Acerca de: muestra los datos de la entidad que tiene cargados el Módulo Entidad.
 */
public class JDInfo extends javax.swing.JDialog {

    public JDInfo(java.awt.Frame parent) {
        // The dialog is modal, so setVisible(true) at the end of the constructor returns only
        // after the dialog has been disposed.
        super(parent, true);
        initComponents();
        // The values have to be filled before setVisible. A modal dialog blocks there, so any work
        // after that call would only run after the dialog closes.
        llenaPantalla();
        setTitle("ACERCA DE");
        setLocationRelativeTo(parent);
        setVisible(true);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new JPanel();
        jlblModulo = new JLabel();
        jLabel1 = new JLabel();
        jlblNombre = new JLabel();
        jLabel2 = new JLabel();
        jlblNombreCorto = new JLabel();
        jLabel3 = new JLabel();
        jlblNumero = new JLabel();
        jLabel4 = new JLabel();
        jlblFechaOperacion = new JLabel();
        jbttnAceptar = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // The user cannot resize the dialog. Its size comes only from the pack calls.
        setResizable(false);

        jPanel1.setBorder(BorderFactory.createTitledBorder(""));

        // Style 1 is Font.BOLD, so the title and the four captions are bold Tahoma at 14 and 11
        // points.
        jlblModulo.setFont(new Font("Tahoma", 1, 14)); // NOI18N
        jlblModulo.setIcon(new ImageIcon(getClass().getResource("/iconos/modulo_entidad.png"))); // NOI18N
        jlblModulo.setText("Módulo Entidad");

        jLabel1.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        jLabel1.setText("Entidad:");

        jLabel2.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        jLabel2.setText("Nombre Corto:");

        jLabel3.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        jLabel3.setText("Número:");

        jLabel4.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        jLabel4.setText("Fecha Operación:");

        // The layout has two columns. The captions are right-aligned against the values, and the
        // value labels are left-aligned, so each value starts at the same x.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jlblModulo)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING)
                            .addComponent(jLabel1)
                            .addComponent(jLabel2)
                            .addComponent(jLabel3)
                            .addComponent(jLabel4))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jlblNombre)
                            .addComponent(jlblNombreCorto)
                            .addComponent(jlblNumero)
                            .addComponent(jlblFechaOperacion))))
                .addContainerGap(40, Short.MAX_VALUE))
        );
        // Each caption and its value share a baseline row, with an 18-pixel gap between the module
        // title and the first row.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jlblModulo)
                .addGap(18, 18, 18)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(jlblNombre))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(jlblNombreCorto))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(jlblNumero))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel4)
                    .addComponent(jlblFechaOperacion))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jbttnAceptar.setText("Aceptar");
        jbttnAceptar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jbttnAceptarActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Trailing alignment puts Aceptar under the right edge of the panel.
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jbttnAceptar))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jbttnAceptar)
                .addContainerGap())
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jbttnAceptarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jbttnAceptarActionPerformed
        dispose();
    }//GEN-LAST:event_jbttnAceptarActionPerformed

    private void llenaPantalla() {
        // This requires an entity to be loaded in GeneralForm. The entity's number is shown
        // through String.valueOf.
        EntidadModeloNuevo entidad = GeneralForm.getEntidad();
        jlblNombre.setText(entidad.getNombre());
        jlblNombreCorto.setText(entidad.getNombreCorto());
        jlblNumero.setText(String.valueOf(entidad.getNumero()));
        jlblFechaOperacion.setText(GeneralForm.getFechaOperacion());
        // The value labels were empty at the first pack in initComponents. Packing again lets the
        // dialog widen to fit the real values.
        pack();
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JPanel jPanel1;
    private JButton jbttnAceptar;
    private JLabel jlblFechaOperacion;
    private JLabel jlblModulo;
    private JLabel jlblNombre;
    private JLabel jlblNombreCorto;
    private JLabel jlblNumero;
    // End of variables declaration//GEN-END:variables
}
