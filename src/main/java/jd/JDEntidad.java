/*
 * A modal dialog that shows the stored entity record and lets the user download it again by number
 * and password. On opening, initComponents builds the widgets, Util.defineNumero is applied to the
 * number field, and reiniciaPantalla copies GeneralForm.getEntidad() into the read-only fields.
 * The download button calls descargaEntidad, which validates the input on the calling thread and
 * then runs DatosEntidadForm.cargaDatosEntidad on a new thread. On success the shared entity in
 * GeneralForm is set to null, the JFPrincipal socket data is reloaded if that interface is active,
 * and the screen is refilled from GeneralForm. The download button stays disabled from the start
 * of that background work until it ends.
 */
package jd;

import form.DatosEntidadForm;
import form.GeneralForm;

import inteface.JD;

import java.util.logging.Level;
import java.util.logging.Logger;

import modelo.general.EntidadModeloNuevo;

import util.Seguridad;
import util.Util;

/**
 * Diálogo con los datos de la entidad; permite volver a descargarlos del MCS
 * con el número y la contraseña de la entidad.
 */
public class JDEntidad extends javax.swing.JDialog implements JD {

    /**
     * The entity last read from GeneralForm by reiniciaPantalla. It is the only source
     * llenaPantalla reads, so it must be set before any fill.
     */
    private EntidadModeloNuevo entidad;

    /**
     * Constructor
     *
     * @param parent Frame padre
     */
    public JDEntidad(java.awt.Frame parent) {
        // The dialog is modal, so the setVisible(true) call at the end of the constructor blocks
        // until the dialog is disposed.
        super(parent, true);
        initComponents();
        // Applied before the first fill, so the number written by llenaPantalla goes into a field
        // that already has this setup.
        Util.defineNumero(jtxfNumero, 5);
        iniciaPantalla();
        setLocationRelativeTo(parent);
        setVisible(true);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jlblNombre = new javax.swing.JLabel();
        jtxfNombre = new javax.swing.JTextField();
        jlblNombreCorto = new javax.swing.JLabel();
        jtxfNombreCorto = new javax.swing.JTextField();
        jlblIp = new javax.swing.JLabel();
        jtxfIp = new javax.swing.JTextField();
        jlblPuerto = new javax.swing.JLabel();
        jtxfPuerto = new javax.swing.JTextField();
        jlblNombreWS = new javax.swing.JLabel();
        jtxfNombreWS = new javax.swing.JTextField();
        jlblWSDL = new javax.swing.JLabel();
        jtxfWSDL = new javax.swing.JTextField();
        jSeparator1 = new javax.swing.JSeparator();
        jlblNumero = new javax.swing.JLabel();
        jtxfNumero = new javax.swing.JTextField();
        jlblContrasena = new javax.swing.JLabel();
        jpsswContrasena = new javax.swing.JPasswordField();
        jbttnActualizar = new javax.swing.JButton();
        jbttnSalir = new javax.swing.JButton();
        jpbrProgreso = new javax.swing.JProgressBar();

        // Closing the window disposes the dialog in the same way the Salir button does.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("DATOS DE LA ENTIDAD");
        setResizable(false);
        // AbsoluteLayout places each component at fixed coordinates given as (x, y, width,
        // height), so moving one widget means editing its constraints by hand.
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jlblNombre.setText("Nombre:");
        getContentPane().add(jlblNombre, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, 105, 25));

        // Only the number and password fields are editable. The fields above the separator only
        // display what was downloaded.
        jtxfNombre.setEditable(false);
        getContentPane().add(jtxfNombre, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 20, 315, 25));

        jlblNombreCorto.setText("Nombre corto:");
        getContentPane().add(jlblNombreCorto, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 55, 105, 25));

        jtxfNombreCorto.setEditable(false);
        getContentPane().add(jtxfNombreCorto, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 55, 150, 25));

        jlblIp.setText("IP:");
        getContentPane().add(jlblIp, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 90, 105, 25));

        jtxfIp.setEditable(false);
        getContentPane().add(jtxfIp, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 90, 145, 25));

        jlblPuerto.setText("Puerto:");
        getContentPane().add(jlblPuerto, new org.netbeans.lib.awtextra.AbsoluteConstraints(285, 90, 60, 25));

        jtxfPuerto.setEditable(false);
        getContentPane().add(jtxfPuerto, new org.netbeans.lib.awtextra.AbsoluteConstraints(345, 90, 100, 25));

        jlblNombreWS.setText("Nombre WS:");
        getContentPane().add(jlblNombreWS, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 125, 105, 25));

        jtxfNombreWS.setEditable(false);
        getContentPane().add(jtxfNombreWS, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 125, 315, 25));

        jlblWSDL.setText("WSDL:");
        getContentPane().add(jlblWSDL, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 160, 105, 25));

        jtxfWSDL.setEditable(false);
        getContentPane().add(jtxfWSDL, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 160, 315, 25));
        getContentPane().add(jSeparator1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 200, 425, 10));

        jlblNumero.setText("Número:");
        getContentPane().add(jlblNumero, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 215, 105, 25));
        getContentPane().add(jtxfNumero, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 215, 100, 25));

        jlblContrasena.setText("Contraseña:");
        getContentPane().add(jlblContrasena, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 250, 105, 25));
        getContentPane().add(jpsswContrasena, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 250, 150, 25));

        jbttnActualizar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/action_refresh.gif"))); // NOI18N
        jbttnActualizar.setText("Descargar del MCS");
        jbttnActualizar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbttnActualizarActionPerformed(evt);
            }
        });
        // A height of -1 leaves the button at its preferred height, while x, y and width stay
        // fixed.
        getContentPane().add(jbttnActualizar, new org.netbeans.lib.awtextra.AbsoluteConstraints(255, 215, 190, -1));

        jbttnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/door_out.png"))); // NOI18N
        jbttnSalir.setText("Salir");
        jbttnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbttnSalirActionPerformed(evt);
            }
        });
        getContentPane().add(jbttnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(345, 290, 100, -1));
        getContentPane().add(jpbrProgreso, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 292, 245, 22));

        // The content pane asks for 465x330, and pack sizes the non-resizable dialog to that.
        getContentPane().setPreferredSize(new java.awt.Dimension(465, 330));
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jbttnActualizarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jbttnActualizarActionPerformed
        descargaEntidad();
    }//GEN-LAST:event_jbttnActualizarActionPerformed

    private void jbttnSalirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jbttnSalirActionPerformed
        dispose();
    }//GEN-LAST:event_jbttnSalirActionPerformed

    /**
     * Descarga del MCS los datos de la entidad (petición 9) y los guarda.
     */
    private void descargaEntidad() {
        // If valida fails it has already marked the empty field, so nothing is parsed and no
        // thread starts.
        if (!valida()) {
            return;
        }
        // Both values are read here on the calling thread and held as finals so the Runnable can
        // capture them. valida only checks that the field is not empty.
        final int numero = Integer.parseInt(jtxfNumero.getText());
        // The password char array becomes a String, and the value passed to cargaDatosEntidad is
        // the result of Seguridad.encripta, not the plain text.
        final String contrasena = Seguridad.encripta(new String(jpsswContrasena.getPassword()));
        Runnable runnable = new Runnable() {
            public void run() {
                // Disabling the download button while the request runs stops a second concurrent
                // download from being started by a repeated click.
                manejaBotones(false);
                jpbrProgreso.setIndeterminate(true);
                try {
                    DatosEntidadForm form = new DatosEntidadForm();
                    // When this returns false, nothing is reset, refreshed or reported here, and
                    // the dialog keeps its old values.
                    if (form.cargaDatosEntidad(numero, contrasena)) {
                        // The shared entity is cleared before reiniciaPantalla runs. That call
                        // then reads GeneralForm.getEntidad() again, so the screen shows whatever
                        // that call gives after the reset.
                        GeneralForm.setEntidad(null);
                        // The socket connection data is reloaded only when the main window reports
                        // its interface as active.
                        if (JFPrincipal.isInterfazActiva()) {
                            JFPrincipal.cargaDatosConexionSocketModeloLocal();
                        }
                        reiniciaPantalla();
                        Util.mensaje("Se actualizaron los datos de la entidad.", 2);
                    }
                } catch (Exception e) {
                    // Any Exception from the download or the refresh is logged at SEVERE and
                    // reported to the user. The steps after this block still run.
                    Logger.getLogger(JDEntidad.class.getName()).log(Level.SEVERE, null, e);
                    Util.mensaje("No se pudieron descargar los datos de la entidad.", 1);
                }
                // These lines sit after the try/catch, so the progress bar stops and the button
                // comes back on success, on a false result, and after a caught Exception.
                jpbrProgreso.setIndeterminate(false);
                manejaBotones(true);
            }
        };
        Thread thread = new Thread(runnable);
        // The thread gets a fixed name so it can be told apart in thread dumps and logs.
        thread.setName("Descarga datos entidad.");
        thread.start();
    }

    @Override
    public void iniciaPantalla() {
        // Opening the screen and resetting it do the same thing: re-read the entity and fill the
        // fields.
        reiniciaPantalla();
    }

    @Override
    public void manejaBotones(boolean estado) {
        // Only the download button is toggled. Salir stays usable during a download.
        jbttnActualizar.setEnabled(estado);
    }

    @Override
    public void reiniciaPantalla() {
        entidad = GeneralForm.getEntidad();
        // Clearing the password after each refill means a finished download never leaves the
        // password on screen.
        jpsswContrasena.setText("");
        llenaPantalla();
    }

    @Override
    public boolean valida() {
        // A true result from Util.validartxfVacio means the field is empty, so valida fails on the
        // number first and only then checks the password.
        if (Util.validartxfVacio(jtxfNumero, jlblNumero)) {
            return false;
        }
        return !Util.validartxfVacio(jpsswContrasena, jlblContrasena);
    }

    @Override
    public void recolectaDatosPantalla() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void llenaPantalla() {
        // This requires entidad to be non-null. Port and number are numeric and are shown through
        // String.valueOf, for example a port of 8080 is shown as "8080".
        jtxfNombre.setText(entidad.getNombre());
        jtxfNombreCorto.setText(entidad.getNombreCorto());
        jtxfIp.setText(entidad.getIp());
        jtxfPuerto.setText(String.valueOf(entidad.getPuerto()));
        jtxfNombreWS.setText(entidad.getNombreWS());
        jtxfWSDL.setText(entidad.getWsdl());
        jtxfNumero.setText(String.valueOf(entidad.getNumero()));
    }

    @Override
    public void teclaPredeterminada() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JButton jbttnActualizar;
    private javax.swing.JButton jbttnSalir;
    private javax.swing.JLabel jlblContrasena;
    private javax.swing.JLabel jlblIp;
    private javax.swing.JLabel jlblNombre;
    private javax.swing.JLabel jlblNombreCorto;
    private javax.swing.JLabel jlblNombreWS;
    private javax.swing.JLabel jlblNumero;
    private javax.swing.JLabel jlblPuerto;
    private javax.swing.JLabel jlblWSDL;
    private javax.swing.JProgressBar jpbrProgreso;
    private javax.swing.JPasswordField jpsswContrasena;
    private javax.swing.JTextField jtxfIp;
    private javax.swing.JTextField jtxfNombre;
    private javax.swing.JTextField jtxfNombreCorto;
    private javax.swing.JTextField jtxfNombreWS;
    private javax.swing.JTextField jtxfNumero;
    private javax.swing.JTextField jtxfPuerto;
    private javax.swing.JTextField jtxfWSDL;
    // End of variables declaration//GEN-END:variables
}
