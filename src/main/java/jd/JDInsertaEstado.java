/*
 * A modal dialog that inserts a chosen status into the first order of an instruction. The
 * constructor keeps the instruction and its first order. iniciaPantalla then shows the trace key
 * or concept, the folios and the date, and fills the status combo from EstadoOrdenForm. On
 * Guardar, guardar checks that the selection maps to a catalog entry and asks for confirmation. It
 * then sends the status key to one of three destinations: OrdenEntidadWS for entity orders,
 * otherwise OrdenForm's entry or exit update, depending on im.isEntrada(). A successful insert
 * closes the dialog, and a failure keeps it open.
 */
package jd;

import form.OrdenForm;
import form.catalogo.EstadoOrdenForm;

import inteface.JD;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

import modelo.general.CatalogoModelo;
import modelo.general.InstruccionModelo;
import modelo.general.OrdenModelo;

import util.Util;

import ws.cliente.OrdenEntidadWS;

/**
 * Inserta manualmente un estado a una orden (o a una orden de entidad).
 */
public class JDInsertaEstado extends javax.swing.JDialog implements JD {

    /**
     * The instruction supplies the folio, the date, the entry/exit flag and, for entry orders, the
     * ordering participant.
     */
    private final InstruccionModelo im;
    /**
     * The instruction's first order, taken once at construction. Every save and every label uses
     * this order.
     */
    private final OrdenModelo o;
    /**
     * Decides both the label on the first row and which destination guardar sends the status to.
     */
    private final boolean tipoOrdenEntidad;

    public JDInsertaEstado(JDialog parent, InstruccionModelo im, boolean tipoOrdenEntidad) {
        super(parent, true);
        this.im = im;
        // This requires a non-null instruction whose order list has at least one element. An empty
        // list throws here, before any UI is built.
        this.o = im.getlOrden().get(0);
        this.tipoOrdenEntidad = tipoOrdenEntidad;
        initComponents();
        // Must come after initComponents, because it writes into the labels and the combo that
        // initComponents creates.
        iniciaPantalla();
        setTitle("Inserta Estado.");
        setLocationRelativeTo(parent);
        // The dialog is modal, so the constructor returns only after the dialog is disposed,
        // either by Salir or after a successful save.
        setVisible(true);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jlblClaveRastreo = new JLabel();
        jLabel2 = new JLabel();
        jlblFolios = new JLabel();
        jLabel3 = new JLabel();
        jlblFecha = new JLabel();
        jlblEstado = new JLabel();
        // The combo is created empty. Its items come from EstadoOrdenForm.llenaComboCatalogo in
        // iniciaPantalla, and the selected item is resolved back through
        // EstadoOrdenForm.buscaCatalogoDescripcion.
        jcmbxEstado = new JComboBox();
        jPanel2 = new JPanel();
        jbttnGuardar = new JButton();
        jbttnSalir = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);

        jPanel1.setBorder(BorderFactory.createTitledBorder("Orden"));

        jLabel1.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        jLabel1.setText("Clave Rastreo:");

        jLabel2.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        jLabel2.setText("Folios:");

        jLabel3.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        jLabel3.setText("Fecha:");

        jlblEstado.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        jlblEstado.setText("Estado:");

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Captions are right-aligned against their values, and the status combo is kept at a fixed
        // width of 220 pixels.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(jLabel3)
                    .addComponent(jlblEstado))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jlblClaveRastreo)
                    .addComponent(jlblFolios)
                    .addComponent(jlblFecha)
                    .addComponent(jcmbxEstado, GroupLayout.PREFERRED_SIZE, 220, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(jlblClaveRastreo))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(jlblFolios))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(jlblFecha))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jlblEstado)
                    .addComponent(jcmbxEstado, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel2.setBorder(BorderFactory.createTitledBorder(""));

        jbttnGuardar.setIcon(new ImageIcon(getClass().getResource("/iconos/add.png"))); // NOI18N
        jbttnGuardar.setText("Guardar");
        jbttnGuardar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jbttnGuardarActionPerformed(evt);
            }
        });

        jbttnSalir.setIcon(new ImageIcon(getClass().getResource("/iconos/door_in.png"))); // NOI18N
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
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jbttnGuardar)
                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jbttnSalir)
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel2Layout.createParallelGroup(Alignment.CENTER)
                .addComponent(jbttnGuardar)
                .addComponent(jbttnSalir))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jbttnGuardarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jbttnGuardarActionPerformed
        guardar();
    }//GEN-LAST:event_jbttnGuardarActionPerformed

    private void jbttnSalirActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jbttnSalirActionPerformed
        dispose();
    }//GEN-LAST:event_jbttnSalirActionPerformed

    private void guardar() {
        if (!valida()) {
            return;
        }
        // valida has just rejected a null lookup for this same selection, so estado is non-null
        // when the confirmation message reads its description.
        CatalogoModelo estado = EstadoOrdenForm.buscaCatalogoDescripcion(jcmbxEstado.getSelectedItem());
        int res = JOptionPane.showConfirmDialog(this, "¿Desea insertar el estado " + estado.getDescripcion() + " a la orden?",
                "Inserta Estado", JOptionPane.YES_NO_OPTION);
        // Any answer other than Yes, including closing the confirmation box, leaves the order
        // unchanged and the dialog open.
        if (res != JOptionPane.YES_OPTION) {
            return;
        }

        boolean resultado;
        // Entity orders go to the web service by order id, and im.isEntrada() is not consulted.
        // Entry orders are identified by instruction folio, order folio, ordering participant and
        // date. Exit orders are identified by trace key and date.
        if (tipoOrdenEntidad) {
            OrdenEntidadWS ws = new OrdenEntidadWS();
            resultado = ws.insertaEstadoOrdenEntidad(o.getOrdenId(), estado.getClave());
        } else if (im.isEntrada()) {
            resultado = OrdenForm.actualizaEstadoOrdenEntrada(im.getFolioInstruccion(), o.getFolioOrden(),
                    im.getParticipanteOrdenante(), estado.getClave(), im.getFecha());
        } else {
            resultado = OrdenForm.actualizaEstadoOrdenSalida(o.getClaveRastreo(), estado.getClave(), im.getFecha());
        }

        // On failure the dialog stays open with the same selection, so the user can try again or
        // leave.
        if (resultado) {
            Util.mensaje("Se insertó correctamente el estado.", 2);
            dispose();
        } else {
            Util.mensaje("Ocurrió un error al tratar de insertar el estado.", 1);
        }
    }

    @Override
    public void iniciaPantalla() {
        // Entity orders show their concept in place of the trace key, and the first caption is
        // relabeled to match.
        if (tipoOrdenEntidad) {
            jLabel1.setText("Concepto:");
            jlblClaveRastreo.setText(o.getConcepto());
        } else {
            jlblClaveRastreo.setText(o.getClaveRastreo());
        }
        // Shown as instruction folio, a slash, then order folio. For example, folios 12 and 3
        // display as "12 / 3".
        jlblFolios.setText(im.getFolioInstruccion() + " / " + o.getFolioOrden());
        // The date is followed by " (Entrada)" or " (Salida)" according to im.isEntrada(), for
        // entity orders as well.
        jlblFecha.setText(im.getFecha() + (im.isEntrada() ? " (Entrada)" : " (Salida)"));
        EstadoOrdenForm.llenaComboCatalogo(jcmbxEstado);
    }

    @Override
    public void manejaBotones(boolean estado) {
        jbttnGuardar.setEnabled(estado);
    }

    @Override
    public void reiniciaPantalla() {
        // This requires the combo to hold at least one item, because JComboBox rejects index 0 on
        // an empty model.
        jcmbxEstado.setSelectedIndex(0);
    }

    @Override
    public boolean valida() {
        // A selection for which the catalog lookup returns null counts as no status chosen. The
        // user is told, and guardar stops before the confirmation.
        if (EstadoOrdenForm.buscaCatalogoDescripcion(jcmbxEstado.getSelectedItem()) == null) {
            Util.mensaje("Debe seleccionar un estado.", 1);
            return false;
        }
        return true;
    }

    @Override
    public void recolectaDatosPantalla() {
    }

    @Override
    public void llenaPantalla() {
    }

    @Override
    public void teclaPredeterminada() {
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JButton jbttnGuardar;
    private JButton jbttnSalir;
    private JComboBox jcmbxEstado;
    private JLabel jlblClaveRastreo;
    private JLabel jlblEstado;
    private JLabel jlblFecha;
    private JLabel jlblFolios;
    // End of variables declaration//GEN-END:variables
}
