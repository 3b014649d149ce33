/*
 * Shows a dialog with two text areas where the private and public certificate text is typed, and
 * saves both as one CertificadosLocal record through CertificadoLocalForm. The constructor builds
 * the widgets, clears the form, and then shows the dialog. Because setVisible(true) is the last
 * call, a modal dialog blocks the caller there until it closes. On Guardar the text areas are read
 * into the certificado field and passed to the form object. A zero status clears the screen, and
 * any other status keeps the typed text. Cancelar only clears the form, and Salir disposes the
 * dialog.
 */
package jd;

import form.CertificadoLocalForm;

import inteface.JD;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle.ComponentPlacement;

import modelo.general.CertificadosLocal;

import util.Util;

/**
 * Captura los certificados locales (privado y público) con los que se inicializa el sistema.
 */
public class JDCertificadoLocal extends javax.swing.JDialog implements JD {

    /**
     * Record built from the text areas at save time. It is null between saves because
     * iniciaPantalla resets it, and recolectaDatosPantalla replaces it on every attempt.
     */
    private CertificadosLocal certificado;

    /**
     * Order matters: initComponents must create the widgets before iniciaPantalla touches them.
     * setVisible(true) comes last so the title and position are set before a modal dialog starts
     * blocking.
     */
    public JDCertificadoLocal(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        iniciaPantalla();
        setTitle("CERTIFICADO LOCAL");
        setLocationRelativeTo(parent);
        setVisible(true);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        jtxaCertificadoPrivado = new JTextArea();
        jPanel2 = new JPanel();
        jScrollPane2 = new JScrollPane();
        jtxaCertificadoPublico = new JTextArea();
        jPanel3 = new JPanel();
        jbttnGuardar = new JButton();
        jbttnCancelar = new JButton();
        jbttnSalir = new JButton();

        // Closing through the window frame disposes the dialog, the same as Salir.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        jPanel1.setBorder(BorderFactory.createTitledBorder("Certificado Privado"));

        // Ten rows by 64 columns set the preferred size of each area, which pack() uses to size
        // the dialog. Longer certificate text scrolls inside the scroll pane.
        jtxaCertificadoPrivado.setColumns(64);
        jtxaCertificadoPrivado.setRows(10);
        jScrollPane1.setViewportView(jtxaCertificadoPrivado);

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addComponent(jScrollPane1)
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addComponent(jScrollPane1)
        );

        jPanel2.setBorder(BorderFactory.createTitledBorder("Certificado Público"));

        jtxaCertificadoPublico.setColumns(64);
        jtxaCertificadoPublico.setRows(10);
        jScrollPane2.setViewportView(jtxaCertificadoPublico);

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addComponent(jScrollPane2)
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addComponent(jScrollPane2)
        );

        // The empty title draws a plain frame around the button row with no caption.
        jPanel3.setBorder(BorderFactory.createTitledBorder(""));

        jbttnGuardar.setIcon(new ImageIcon(getClass().getResource("/iconos/add.png"))); // NOI18N
        jbttnGuardar.setText("Guardar");
        jbttnGuardar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jbttnGuardarActionPerformed(evt);
            }
        });

        jbttnCancelar.setIcon(new ImageIcon(getClass().getResource("/iconos/cancel.png"))); // NOI18N
        jbttnCancelar.setText("Cancelar");
        jbttnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jbttnCancelarActionPerformed(evt);
            }
        });

        jbttnSalir.setIcon(new ImageIcon(getClass().getResource("/iconos/door_out.png"))); // NOI18N
        jbttnSalir.setText("Salir");
        jbttnSalir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jbttnSalirActionPerformed(evt);
            }
        });

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        // Guardar and Cancelar sit together on the left. The stretchable gap before Salir pushes
        // it to the right edge as the dialog widens.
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
            jPanel3Layout.createParallelGroup(Alignment.CENTER)
            .addComponent(jbttnGuardar)
            .addComponent(jbttnCancelar)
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
                    .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Both certificate panels may grow vertically, while the button panel stays pinned to its
        // preferred height.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // pack() sizes the window from the preferred sizes above, so it must run after every
        // layout group is set.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jbttnGuardarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jbttnGuardarActionPerformed
        guardar();
    }//GEN-LAST:event_jbttnGuardarActionPerformed

    private void jbttnCancelarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jbttnCancelarActionPerformed
        // Discards the typed text and any collected record by going back to the initial state.
        reiniciaPantalla();
    }//GEN-LAST:event_jbttnCancelarActionPerformed

    private void jbttnSalirActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jbttnSalirActionPerformed
        dispose();
    }//GEN-LAST:event_jbttnSalirActionPerformed

    /**
     * Saves without calling valida(), which accepts everything in this dialog.
     * guardaCertificadoLocal returns an array: element 0 is a status parsed as an int, and element
     * 1 is the message to show. For example, {0, msg} shows msg with type 2 and clears the form,
     * while {1, msg} shows msg with type 1 and leaves both text areas filled so the user can
     * correct them.
     */
    private void guardar() {
        recolectaDatosPantalla();
        CertificadoLocalForm form = new CertificadoLocalForm();
        Object[] res = form.guardaCertificadoLocal(certificado);
        int estado = Integer.parseInt(res[0].toString());
        if (estado == 0) {
            Util.mensaje(res[1].toString(), 2);
            reiniciaPantalla();
        } else {
            Util.mensaje(res[1].toString(), 1);
        }
    }

    @Override
    public void iniciaPantalla() {
        // Dropping the record means the next save always starts from a fresh object built by
        // recolectaDatosPantalla.
        certificado = null;
        jtxaCertificadoPrivado.setText("");
        jtxaCertificadoPublico.setText("");
        // Guardar is enabled on every reset. This dialog only ever calls manejaBotones with true.
        manejaBotones(true);
    }

    @Override
    public void manejaBotones(boolean estado) {
        jbttnGuardar.setEnabled(estado);
    }

    @Override
    public void reiniciaPantalla() {
        // Resetting is the same as starting, since there is no selection or loaded record to keep.
        iniciaPantalla();
    }

    @Override
    public boolean valida() {
        // Los certificados los valida CertificadoLocalForm al guardarlos.
        return true;
    }

    @Override
    public void recolectaDatosPantalla() {
        // A new object is created on every save, so nothing from an earlier attempt carries over.
        certificado = new CertificadosLocal();
        // Surrounding spaces and blank lines left by pasting are trimmed. An empty area gives an
        // empty string, not null.
        certificado.setCertificadoPrivado(jtxaCertificadoPrivado.getText().trim());
        certificado.setCertificadoPublico(jtxaCertificadoPublico.getText().trim());
        // Every record saved from this dialog carries uso set to true.
        certificado.setUso(true);
    }

    @Override
    public void llenaPantalla() {
    }

    @Override
    public void teclaPredeterminada() {
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JButton jbttnCancelar;
    private JButton jbttnGuardar;
    private JButton jbttnSalir;
    /**
     * Source of the private certificate text. It is read only in recolectaDatosPantalla and
     * cleared in iniciaPantalla.
     */
    private JTextArea jtxaCertificadoPrivado;
    private JTextArea jtxaCertificadoPublico;
    // End of variables declaration//GEN-END:variables
}
