/*
 * Lists the parameters from ParametrosForm.getlParametros in a table and lets the user change the
 * value of one loaded by double-click, when that parameter is editable. The parametro field holds
 * the loaded record. After each reset it is null, and manejaBotones(false) disables Guardar and
 * the value field, so a save can only run after a row is loaded. Name and description are
 * display-only, and only the value is written back through ParametrosDAO.actualizaParametro. A
 * successful update resets the form and rebuilds the table.
 */
package jd;

import dao.ParametrosDAO;

import form.ParametrosForm;

import inteface.JD;

import java.util.ArrayList;
import java.util.List;

import modelo.general.ParametrosModelo;

import util.Util;

/**
 * Diálogo de consulta de los parámetros de la entidad; solo se modifica el
 * valor de los parámetros editables.
 */
public class JDParametros extends javax.swing.JDialog implements JD {

    /**
     * Column titles. ID is also the key Util.getIntTabla uses to read the selected parameter.
     */
    private static final String ID = "ID";
    private static final String NOMBRE = "NOMBRE";
    private static final String VALOR = "VALOR";
    private static final String DESCRIPCION = "DESCRIPCIÓN";

    /**
     * Parameter loaded from the table, or null while nothing is selected. recolectaDatosPantalla
     * writes into it, so it must be set before a save.
     */
    private ParametrosModelo parametro;

    /**
     * Constructor
     *
     * @param parent Frame padre
     */
    public JDParametros(java.awt.Frame parent) {
        // Always modal; setVisible(true) at the end blocks until the dialog closes.
        super(parent, true);
        initComponents();
        iniciaPantalla();
        setLocationRelativeTo(parent);
        setVisible(true);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        jtblParametros = new javax.swing.JTable();
        jlblNombre = new javax.swing.JLabel();
        jtxfNombre = new javax.swing.JTextField();
        jlblValor = new javax.swing.JLabel();
        jtxfValor = new javax.swing.JTextField();
        jlblDescripcion = new javax.swing.JLabel();
        jtxfDescripcion = new javax.swing.JTextField();
        jbttnGuardar = new javax.swing.JButton();
        jbttnCancelar = new javax.swing.JButton();
        jbttnSalir = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("PARÁMETROS");
        setResizable(false);
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jtblParametros.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        jtblParametros.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jtblParametros.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jtblParametrosMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(jtblParametros);

        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, 640, 280));

        jlblNombre.setText("Nombre:");
        getContentPane().add(jlblNombre, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 315, 88, 25));

        // Name and description are never editable. Only the value field is switched, by
        // manejaBotones.
        jtxfNombre.setEditable(false);
        getContentPane().add(jtxfNombre, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 315, 250, 25));

        jlblValor.setText("Valor:");
        getContentPane().add(jlblValor, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 350, 88, 25));
        getContentPane().add(jtxfValor, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 350, 550, 25));

        jlblDescripcion.setText("Descripción:");
        getContentPane().add(jlblDescripcion, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 385, 88, 25));

        jtxfDescripcion.setEditable(false);
        getContentPane().add(jtxfDescripcion, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 385, 550, 25));

        jbttnGuardar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/add.png"))); // NOI18N
        jbttnGuardar.setText("Guardar");
        jbttnGuardar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbttnGuardarActionPerformed(evt);
            }
        });
        getContentPane().add(jbttnGuardar, new org.netbeans.lib.awtextra.AbsoluteConstraints(290, 430, 125, -1));

        jbttnCancelar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/cancel.png"))); // NOI18N
        jbttnCancelar.setText("Cancelar");
        jbttnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbttnCancelarActionPerformed(evt);
            }
        });
        getContentPane().add(jbttnCancelar, new org.netbeans.lib.awtextra.AbsoluteConstraints(420, 430, 125, -1));

        jbttnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/door_out.png"))); // NOI18N
        jbttnSalir.setText("Salir");
        jbttnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbttnSalirActionPerformed(evt);
            }
        });
        getContentPane().add(jbttnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(550, 430, 110, -1));

        getContentPane().setPreferredSize(new java.awt.Dimension(680, 475));
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jtblParametrosMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jtblParametrosMouseClicked
        // Only double-clicks load a row; a single click just selects it.
        if (evt.getClickCount() > 1) {
            defineSeleccionado();
        }
    }//GEN-LAST:event_jtblParametrosMouseClicked

    private void jbttnGuardarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jbttnGuardarActionPerformed
        guardar();
    }//GEN-LAST:event_jbttnGuardarActionPerformed

    private void jbttnCancelarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jbttnCancelarActionPerformed
        reiniciaPantalla();
    }//GEN-LAST:event_jbttnCancelarActionPerformed

    private void jbttnSalirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jbttnSalirActionPerformed
        dispose();
    }//GEN-LAST:event_jbttnSalirActionPerformed

    private void defineSeleccionado() {
        // A click with no row selected is reported instead of read.
        if (jtblParametros.getSelectedRow() < 0) {
            Util.mensaje("Debe seleccionar un parámetro.", 1);
            return;
        }
        ParametrosForm form = new ParametrosForm();
        // The id read from the row is used to fetch the full record, including its editable flag,
        // instead of relying on the table cells.
        parametro = form.buscaParametro(Util.getIntTabla(ID, jtblParametros));
        // A null lookup leaves the form cleared with Guardar and the value field still locked.
        if (parametro != null) {
            llenaPantalla();
        }
    }

    private void guardar() {
        // An empty value stops the save before anything is written.
        if (!valida()) {
            return;
        }
        recolectaDatosPantalla();
        // The parameter is read through ParametrosForm, but the write goes straight to the DAO.
        ParametrosDAO dao = new ParametrosDAO();
        // On failure the loaded parameter and typed value stay, and this method shows no message.
        if (dao.actualizaParametro(parametro)) {
            reiniciaPantalla();
            Util.mensaje("Se actualizó el parámetro.", 2);
        }
    }

    private List<Object[]> encabezadosTabla() {
        List<Object[]> encabezado = new ArrayList<>();
        encabezado.add(Util.columna(ID, false));
        encabezado.add(Util.columna(NOMBRE, false));
        encabezado.add(Util.columna(VALOR, false));
        encabezado.add(Util.columna(DESCRIPCION, false));
        return encabezado;
    }

    /**
     * Rows are {id, name, value, description}, in the same order as encabezadosTabla.
     */
    private void imprimeTabla() {
        List<Object[]> lContenido = new ArrayList<>();
        for (ParametrosModelo p : ParametrosForm.getlParametros()) {
            lContenido.add(new Object[]{p.getParametroId(), p.getNombre(), p.getValor(), p.getDescripcion()});
        }
        Util.defineTabla(jtblParametros, lContenido, encabezadosTabla());
    }

    @Override
    public void iniciaPantalla() {
        reiniciaPantalla();
    }

    /**
     * One flag drives both the button and the value field, so a value can be typed only when it
     * can also be saved.
     */
    @Override
    public void manejaBotones(boolean estado) {
        jbttnGuardar.setEnabled(estado);
        jtxfValor.setEditable(estado);
    }

    @Override
    public void reiniciaPantalla() {
        parametro = null;
        jtxfNombre.setText("");
        jtxfValor.setText("");
        jtxfDescripcion.setText("");
        // Locked until a row is loaded; then llenaPantalla decides from the record.
        manejaBotones(false);
        imprimeTabla();
    }

    @Override
    public boolean valida() {
        // Only the value is checked, since name and description cannot change here.
        return !Util.validartxfVacio(jtxfValor, jlblValor);
    }

    @Override
    public void recolectaDatosPantalla() {
        // Only the value is copied, and it is stored untrimmed, unlike the name in JDPantalla.
        parametro.setValor(jtxfValor.getText());
    }

    @Override
    public void llenaPantalla() {
        jtxfNombre.setText(parametro.getNombre());
        jtxfValor.setText(parametro.getValor());
        jtxfDescripcion.setText(parametro.getDescripcion());
        // For example, a parameter whose isEditable() is false fills all three fields, but Guardar
        // and the value field stay disabled.
        manejaBotones(parametro.isEditable());
    }

    @Override
    public void teclaPredeterminada() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JButton jbttnCancelar;
    private javax.swing.JButton jbttnGuardar;
    private javax.swing.JButton jbttnSalir;
    private javax.swing.JLabel jlblDescripcion;
    private javax.swing.JLabel jlblNombre;
    private javax.swing.JLabel jlblValor;
    private javax.swing.JTable jtblParametros;
    private javax.swing.JTextField jtxfDescripcion;
    private javax.swing.JTextField jtxfNombre;
    private javax.swing.JTextField jtxfValor;
    // End of variables declaration//GEN-END:variables
}
