package jd;

import form.ConexionForm;
import form.GeneralForm;

import inteface.JD;

import modelo.general.DatosWSModelo;

import util.Util;

/**
 * Diálogo de los datos de conexión con el Web Service del Módulo
 * Cliente/Servidor (MCS).
 */
public class JDConexionWS extends javax.swing.JDialog implements JD {

    private DatosWSModelo datosWS;

    /**
     * Constructor
     *
     * @param parent Frame padre
     */
    public JDConexionWS(java.awt.Frame parent) {
        super(parent, true);
        initComponents();
        Util.defineNumero(jtxfPuerto, 5);
        Util.defineTexto(jtxfNombreWS, 50);
        iniciaPantalla();
        setLocationRelativeTo(parent);
        setVisible(true);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jlblIp = new javax.swing.JLabel();
        jcbxIp1 = new javax.swing.JComboBox();
        jcbxIp2 = new javax.swing.JComboBox();
        jcbxIp3 = new javax.swing.JComboBox();
        jcbxIp4 = new javax.swing.JComboBox();
        jlblPuerto = new javax.swing.JLabel();
        jtxfPuerto = new javax.swing.JTextField();
        jlblNombreWS = new javax.swing.JLabel();
        jtxfNombreWS = new javax.swing.JTextField();
        jlblURL = new javax.swing.JLabel();
        jtxfURL = new javax.swing.JTextField();
        jbttnGuardar = new javax.swing.JButton();
        jbttnCancelar = new javax.swing.JButton();
        jbttnSalir = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("CONEXIÓN SERVIDOR (MCS)");
        setResizable(false);
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jlblIp.setText("IP:");
        getContentPane().add(jlblIp, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, 90, 25));
        getContentPane().add(jcbxIp1, new org.netbeans.lib.awtextra.AbsoluteConstraints(115, 20, 60, 25));
        getContentPane().add(jcbxIp2, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 20, 60, 25));
        getContentPane().add(jcbxIp3, new org.netbeans.lib.awtextra.AbsoluteConstraints(245, 20, 60, 25));
        getContentPane().add(jcbxIp4, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 20, 60, 25));

        jlblPuerto.setText("Puerto:");
        getContentPane().add(jlblPuerto, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 55, 90, 25));
        getContentPane().add(jtxfPuerto, new org.netbeans.lib.awtextra.AbsoluteConstraints(115, 55, 80, 25));

        jlblNombreWS.setText("Nombre WS:");
        getContentPane().add(jlblNombreWS, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 90, 90, 25));
        getContentPane().add(jtxfNombreWS, new org.netbeans.lib.awtextra.AbsoluteConstraints(115, 90, 255, 25));

        jlblURL.setText("URL:");
        getContentPane().add(jlblURL, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 125, 90, 25));

        jtxfURL.setEditable(false);
        getContentPane().add(jtxfURL, new org.netbeans.lib.awtextra.AbsoluteConstraints(115, 125, 295, 25));

        jbttnGuardar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/add.png"))); // NOI18N
        jbttnGuardar.setText("Guardar");
        jbttnGuardar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbttnGuardarActionPerformed(evt);
            }
        });
        getContentPane().add(jbttnGuardar, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 170, 120, -1));

        jbttnCancelar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/cancel.png"))); // NOI18N
        jbttnCancelar.setText("Cancelar");
        jbttnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbttnCancelarActionPerformed(evt);
            }
        });
        getContentPane().add(jbttnCancelar, new org.netbeans.lib.awtextra.AbsoluteConstraints(155, 170, 120, -1));

        jbttnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/door_out.png"))); // NOI18N
        jbttnSalir.setText("Salir");
        jbttnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbttnSalirActionPerformed(evt);
            }
        });
        getContentPane().add(jbttnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(290, 170, 120, -1));

        getContentPane().setPreferredSize(new java.awt.Dimension(430, 215));
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jbttnGuardarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jbttnGuardarActionPerformed
        guardar();
    }//GEN-LAST:event_jbttnGuardarActionPerformed

    private void jbttnCancelarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jbttnCancelarActionPerformed
        reiniciaPantalla();
    }//GEN-LAST:event_jbttnCancelarActionPerformed

    private void jbttnSalirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jbttnSalirActionPerformed
        dispose();
    }//GEN-LAST:event_jbttnSalirActionPerformed

    /**
     * Guarda los datos de conexión con el MCS y actualiza los que muestra la
     * pantalla principal.
     */
    private void guardar() {
        if (!valida()) {
            return;
        }
        recolectaDatosPantalla();
        if (ConexionForm.guardaCdcsmCS(datosWS)) {
            if (JFPrincipal.isInterfazActiva()) {
                JFPrincipal.cargaDatosConexionSocketModeloCS();
            }
            llenaPantalla();
            Util.mensaje("Se guardaron los datos de conexión con el MCS.", 2);
        } else {
            Util.mensaje("Ocurrió un error al guardar los datos de conexión con el MCS.", 1);
        }
    }

    @Override
    public void iniciaPantalla() {
        Util.llenaComboRed(jcbxIp1);
        Util.llenaComboRed(jcbxIp2);
        Util.llenaComboRed(jcbxIp3);
        Util.llenaComboRed(jcbxIp4);
        reiniciaPantalla();
    }

    @Override
    public void manejaBotones(boolean estado) {
        jbttnGuardar.setEnabled(estado);
    }

    @Override
    public void reiniciaPantalla() {
        datosWS = ConexionForm.getCdcsmCSLocal();
        if (datosWS != null) {
            llenaPantalla();
        }
    }

    @Override
    public boolean valida() {
        if (Util.validartxfVacio(jtxfPuerto, jlblPuerto)) {
            return false;
        }
        return !Util.validartxfVacio(jtxfNombreWS, jlblNombreWS);
    }

    @Override
    public void recolectaDatosPantalla() {
        if (datosWS == null) {
            datosWS = new DatosWSModelo();
        }
        datosWS.setIp(Util.regeneraDireccion(jcbxIp1, jcbxIp2, jcbxIp3, jcbxIp4));
        datosWS.setPuerto(Integer.parseInt(jtxfPuerto.getText()));
        datosWS.setEtiqueta(jtxfNombreWS.getText());
    }

    @Override
    public void llenaPantalla() {
        Util.llenaDireccion(datosWS.getIp(), jcbxIp1, jcbxIp2, jcbxIp3, jcbxIp4);
        jtxfPuerto.setText(String.valueOf(datosWS.getPuerto()));
        jtxfNombreWS.setText(datosWS.getEtiqueta());
        jtxfURL.setText(GeneralForm.generaURLws(datosWS.getIp(), datosWS.getPuerto(), datosWS.getEtiqueta()));
    }

    @Override
    public void teclaPredeterminada() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jbttnCancelar;
    private javax.swing.JButton jbttnGuardar;
    private javax.swing.JButton jbttnSalir;
    private javax.swing.JComboBox jcbxIp1;
    private javax.swing.JComboBox jcbxIp2;
    private javax.swing.JComboBox jcbxIp3;
    private javax.swing.JComboBox jcbxIp4;
    private javax.swing.JLabel jlblIp;
    private javax.swing.JLabel jlblNombreWS;
    private javax.swing.JLabel jlblPuerto;
    private javax.swing.JLabel jlblURL;
    private javax.swing.JTextField jtxfNombreWS;
    private javax.swing.JTextField jtxfPuerto;
    private javax.swing.JTextField jtxfURL;
    // End of variables declaration//GEN-END:variables
}
