package jd;

import hibernate.HibernateParametrosForm;

import inteface.JD;

import java.util.ArrayList;

import modelo.general.DatosConexionBD;
import modelo.general.HibernateParametrosModelo;

import util.Util;

/**
 * Diálogo de los datos de conexión a la base de datos local (propiedades de
 * Hibernate guardadas en hibernateparametros.xml).
 */
public class JDBaseDatos extends javax.swing.JDialog implements JD {

    private final DatosConexionBD dcbd;
    private final HibernateParametrosForm hpf = new HibernateParametrosForm();

    /**
     * Constructor
     *
     * @param parent Frame padre
     * @param modal modal
     * @param dcbd datos de conexión que se llenan con la pantalla
     */
    public JDBaseDatos(java.awt.Frame parent, boolean modal, DatosConexionBD dcbd) {
        super(parent, modal);
        this.dcbd = dcbd;
        initComponents();
        Util.defineNumero(jtxfPuerto, 5);
        Util.defineTexto(jtxfNombreBD, 50);
        Util.defineTexto(jtxfUsuario, 50);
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
        jlblNombreBD = new javax.swing.JLabel();
        jtxfNombreBD = new javax.swing.JTextField();
        jlblUsuario = new javax.swing.JLabel();
        jtxfUsuario = new javax.swing.JTextField();
        jlblContrasena = new javax.swing.JLabel();
        jpsswContrasena = new javax.swing.JPasswordField();
        jbttnGuardar = new javax.swing.JButton();
        jbttnCancelar = new javax.swing.JButton();
        jbttnSalir = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("CONEXIÓN BASE DE DATOS");
        setResizable(false);
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jlblIp.setText("IP:");
        getContentPane().add(jlblIp, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, 88, 25));
        getContentPane().add(jcbxIp1, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 20, 60, 25));
        getContentPane().add(jcbxIp2, new org.netbeans.lib.awtextra.AbsoluteConstraints(175, 20, 60, 25));
        getContentPane().add(jcbxIp3, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 20, 60, 25));
        getContentPane().add(jcbxIp4, new org.netbeans.lib.awtextra.AbsoluteConstraints(305, 20, 60, 25));

        jlblPuerto.setText("Puerto:");
        getContentPane().add(jlblPuerto, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 55, 88, 25));
        getContentPane().add(jtxfPuerto, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 55, 80, 25));

        jlblNombreBD.setText("Nombre BD:");
        getContentPane().add(jlblNombreBD, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 90, 88, 25));
        getContentPane().add(jtxfNombreBD, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 90, 255, 25));

        jlblUsuario.setText("Usuario:");
        getContentPane().add(jlblUsuario, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 125, 88, 25));
        getContentPane().add(jtxfUsuario, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 125, 255, 25));

        jlblContrasena.setText("Contraseña:");
        getContentPane().add(jlblContrasena, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 160, 88, 25));
        getContentPane().add(jpsswContrasena, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 160, 255, 25));

        jbttnGuardar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/add.png"))); // NOI18N
        jbttnGuardar.setText("Guardar");
        jbttnGuardar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbttnGuardarActionPerformed(evt);
            }
        });
        getContentPane().add(jbttnGuardar, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 205, 115, -1));

        jbttnCancelar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/cancel.png"))); // NOI18N
        jbttnCancelar.setText("Cancelar");
        jbttnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbttnCancelarActionPerformed(evt);
            }
        });
        getContentPane().add(jbttnCancelar, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 205, 120, -1));

        jbttnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/door_out.png"))); // NOI18N
        jbttnSalir.setText("Salir");
        jbttnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbttnSalirActionPerformed(evt);
            }
        });
        getContentPane().add(jbttnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(265, 205, 100, -1));

        getContentPane().setPreferredSize(new java.awt.Dimension(385, 250));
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
     * Guarda url, usuario y contraseña de la conexión en hibernateparametros.xml
     */
    private void guardar() {
        if (!valida()) {
            return;
        }
        recolectaDatosPantalla();
        defineValor(JFPrincipal.URLCONEXION, HibernateParametrosForm.defineCadenaConexion(dcbd));
        defineValor(JFPrincipal.USUARIO, dcbd.getUsuario());
        defineValor(JFPrincipal.CONTRASENA, dcbd.getContrasena());
        HibernateParametrosForm.creaXML(HibernateParametrosForm.getLhpm());
        Util.mensaje("Se guardaron los datos de conexión a la base de datos.", 2);
    }

    private void defineValor(String nombre, String valor) {
        if (hpf.buscaNombrePropiedad(nombre) == null) {
            HibernateParametrosModelo hpm = new HibernateParametrosModelo();
            hpm.setNombre(nombre);
            hpm.setValor(valor);
            HibernateParametrosForm.getLhpm().add(hpm);
        } else {
            hpf.actualizaNombrePropiedad(nombre, valor);
        }
    }

    private String valorPropiedad(String nombre) {
        HibernateParametrosModelo hpm = hpf.buscaNombrePropiedad(nombre);
        return hpm == null ? null : hpm.getValor();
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

    /**
     * Lee las propiedades guardadas; la url tiene la forma
     * jdbc:postgresql://ip:puerto/nombreBD
     */
    @Override
    public void reiniciaPantalla() {
        // hibernateparametros.xml no existe hasta el primer Guardar
        if (new java.io.File("src/resources/xml/hibernateparametros.xml").exists()) {
            HibernateParametrosForm.cargaXML();
        }
        if (HibernateParametrosForm.getLhpm() == null) {
            HibernateParametrosForm.setLhpm(new ArrayList<HibernateParametrosModelo>());
        }
        String url = valorPropiedad(JFPrincipal.URLCONEXION);
        if (url != null) {
            String direccion = url.substring(url.indexOf("//") + 2);
            int dosPuntos = direccion.indexOf(':');
            int diagonal = direccion.indexOf('/');
            dcbd.setIpHost(direccion.substring(0, dosPuntos));
            dcbd.setPuerto(Integer.parseInt(direccion.substring(dosPuntos + 1, diagonal)));
            dcbd.setNombreBD(direccion.substring(diagonal + 1));
        }
        dcbd.setUsuario(valorPropiedad(JFPrincipal.USUARIO));
        dcbd.setContrasena(valorPropiedad(JFPrincipal.CONTRASENA));
        llenaPantalla();
    }

    @Override
    public boolean valida() {
        if (Util.validartxfVacio(jtxfPuerto, jlblPuerto)) {
            return false;
        }
        if (Util.validartxfVacio(jtxfNombreBD, jlblNombreBD)) {
            return false;
        }
        return !Util.validartxfVacio(jtxfUsuario, jlblUsuario);
    }

    @Override
    public void recolectaDatosPantalla() {
        dcbd.setIpHost(Util.regeneraDireccion(jcbxIp1, jcbxIp2, jcbxIp3, jcbxIp4));
        dcbd.setPuerto(Integer.parseInt(jtxfPuerto.getText()));
        dcbd.setNombreBD(jtxfNombreBD.getText());
        dcbd.setUsuario(jtxfUsuario.getText());
        dcbd.setContrasena(new String(jpsswContrasena.getPassword()));
    }

    @Override
    public void llenaPantalla() {
        if (dcbd.getIpHost() != null) {
            Util.llenaDireccion(dcbd.getIpHost(), jcbxIp1, jcbxIp2, jcbxIp3, jcbxIp4);
        }
        jtxfPuerto.setText(dcbd.getPuerto() == 0 ? "" : String.valueOf(dcbd.getPuerto()));
        jtxfNombreBD.setText(dcbd.getNombreBD());
        jtxfUsuario.setText(dcbd.getUsuario());
        jpsswContrasena.setText(dcbd.getContrasena());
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
    private javax.swing.JLabel jlblContrasena;
    private javax.swing.JLabel jlblIp;
    private javax.swing.JLabel jlblNombreBD;
    private javax.swing.JLabel jlblPuerto;
    private javax.swing.JLabel jlblUsuario;
    private javax.swing.JPasswordField jpsswContrasena;
    private javax.swing.JTextField jtxfNombreBD;
    private javax.swing.JTextField jtxfPuerto;
    private javax.swing.JTextField jtxfUsuario;
    // End of variables declaration//GEN-END:variables
}
