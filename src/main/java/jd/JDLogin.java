/*
 * Asks for a user name and a password, and starts the session and closes only when they match a
 * stored user. The name is looked up through UsuarioForm. The stored password is passed through
 * Seguridad.desencripta and compared with what was typed. Only on a match is
 * SesionForm.iniciaSesion called and the dialog disposed. Every failure keeps the dialog open with
 * the password field cleared, and Cancelar closes it without a session.
 */
package jd;

import form.SesionForm;
import form.UsuarioForm;

import modelo.general.UsuarioModelo;

import util.Seguridad;
import util.Util;

/**
 * Diálogo de inicio de sesión: valida usuario y contraseña contra la tabla
 * usuario y abre la sesión en SesionForm.
 */
public class JDLogin extends javax.swing.JDialog {

    /**
     * Creates new form JDLogin
     *
     * @param parent Frame padre
     * @param modal modal
     */
    public JDLogin(java.awt.Frame parent, boolean modal) {
        // Unlike the other dialogs, the constructor does not call setVisible, so the caller must
        // show it.
        super(parent, modal);
        initComponents();
        // Pressing Enter in either field triggers Entrar.
        getRootPane().setDefaultButton(jbttnEntrar);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jlblUsuario = new javax.swing.JLabel();
        jtxfUsuario = new javax.swing.JTextField();
        jlblContrasena = new javax.swing.JLabel();
        jpsswContrasena = new javax.swing.JPasswordField();
        jbttnEntrar = new javax.swing.JButton();
        jbttnCancelar = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("INICIO DE SESIÓN");
        // Fixed size, because the absolute positions below would not adapt to resizing.
        setResizable(false);
        // Each component gets a fixed x, y, width and height in its constraints. A width of -1,
        // used for both buttons, takes the component's preferred width.
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jlblUsuario.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jlblUsuario.setText("Usuario:");
        getContentPane().add(jlblUsuario, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, 90, 25));
        getContentPane().add(jtxfUsuario, new org.netbeans.lib.awtextra.AbsoluteConstraints(115, 20, 180, 25));

        jlblContrasena.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jlblContrasena.setText("Contraseña:");
        getContentPane().add(jlblContrasena, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 55, 90, 25));
        getContentPane().add(jpsswContrasena, new org.netbeans.lib.awtextra.AbsoluteConstraints(115, 55, 180, 25));

        jbttnEntrar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/key.png"))); // NOI18N
        jbttnEntrar.setText("Entrar");
        jbttnEntrar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbttnEntrarActionPerformed(evt);
            }
        });
        getContentPane().add(jbttnEntrar, new org.netbeans.lib.awtextra.AbsoluteConstraints(55, 95, 110, -1));

        jbttnCancelar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/cancel.png"))); // NOI18N
        jbttnCancelar.setText("Cancelar");
        jbttnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbttnCancelarActionPerformed(evt);
            }
        });
        getContentPane().add(jbttnCancelar, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 95, 125, -1));

        // 320 by 140 leaves a margin past the widest row, whose fields end at x 295. pack() then
        // sizes the window around this area.
        getContentPane().setPreferredSize(new java.awt.Dimension(320, 140));
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jbttnEntrarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jbttnEntrarActionPerformed
        entrar();
    }//GEN-LAST:event_jbttnEntrarActionPerformed

    private void jbttnCancelarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jbttnCancelarActionPerformed
        // Closes without starting a session.
        dispose();
    }//GEN-LAST:event_jbttnCancelarActionPerformed

    /**
     * Valida el usuario y su contraseña (guardada con Seguridad.encripta) e
     * inicia la sesión.
     */
    private void entrar() {
        // An empty user name stops here. An empty password is still checked against the stored
        // one.
        if (Util.validartxfVacio(jtxfUsuario, jlblUsuario)) {
            return;
        }
        // getPassword returns a char array, which is turned into a String for the equals
        // comparison.
        String contrasena = new String(jpsswContrasena.getPassword());
        UsuarioModelo usuario = UsuarioForm.buscaUsuarioPorNickname(jtxfUsuario.getText().trim());
        // An unknown user, a user with no stored password and a wrong password all give the same
        // message. The null check comes before desencripta so that it is never called with null.
        if (usuario == null || usuario.getContrasenia() == null
                || !contrasena.equals(Seguridad.desencripta(usuario.getContrasenia()))) {
            Util.mensaje("Usuario o contraseña incorrectos.", 1);
            // Only the password is cleared, so the user name stays for another try.
            jpsswContrasena.setText("");
            jpsswContrasena.requestFocus();
            return;
        }
        // The session starts before dispose, so it already exists when a modal caller's blocking
        // show returns.
        SesionForm.iniciaSesion(usuario);
        dispose();
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jbttnCancelar;
    private javax.swing.JButton jbttnEntrar;
    private javax.swing.JLabel jlblContrasena;
    private javax.swing.JLabel jlblUsuario;
    private javax.swing.JPasswordField jpsswContrasena;
    private javax.swing.JTextField jtxfUsuario;
    // End of variables declaration//GEN-END:variables
}
