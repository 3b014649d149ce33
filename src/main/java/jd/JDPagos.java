/*
 * A Swing dialog that searches payment records (PagoModelo) through Hibernate and lists the
 * matches in a table. The constructor builds the widgets, then fills the catalog combo boxes and
 * resets every filter. Pressing refresh runs reiniciaTabla, which calls getPagos; getPagos opens a
 * session and passes a Criteria to creaCriterios, which turns each filled filter widget into a
 * restriction. The rows found are handed to PagoForm for drawing. The field tipoPagoSelec is
 * shared state: creaCriterios writes it while building the query, and reiniciaTabla reads it
 * afterwards to pick the table layout.
 */
package jd;

import com.toedter.calendar.JDateChooser;

import dao.PagoDAO;

import form.ErrorLogForm;
import form.PagoForm;
import form.SucursalForm;
import form.catalogo.EstadoOrdenForm;
import form.catalogo.ParticipanteForm;
import form.catalogo.TipoPagoForm;

import hibernate.HibernateUtil;

import inteface.JD;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.table.DefaultTableModel;

import modelo.general.CatalogoModelo;
import modelo.general.PagoModelo;
import modelo.general.SucursalModelo;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.Restrictions;

import util.Util;

public class JDPagos extends JDialog implements JD{


    /**
     * Modality and owner pass straight to JDialog. initComponents must run first, because
     * iniciaPantalla uses the widget fields it creates, and those are null until then.
     */
    public JDPagos(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        iniciaPantalla();
    }
    
    /**
     * Sets every filter to its neutral state: a single date, no direction, no folio or tracking
     * text, and index 0 in each combo. Index 0 is the "no filter" choice that creaCriterios skips.
     * The combos are filled before setSelectedIndex(0) because JComboBox throws
     * IllegalArgumentException for index 0 when it has no items.
     */
    private void iniciaComponentes() {
        // The Rango box starts unchecked, so this hides the end-date widgets and labels the start
        // field as a single date.
        defineComponenteFecha();
        llenaComboBox();
        // Both read-only date fields get an initial value here. creaCriterios parses them with the
        // pattern yyyy-MM-dd, so this value must follow that pattern or the date filter gets a
        // null date.
        jtxfFechaInicio.setText(Util.fechaSistema('-', 1));
        jtxfFechaFin.setText(Util.fechaSistema('-', 1));
        jcbxEntrada.setSelected(false);
        jcbxSalida.setSelected(false);
        jcmxParticipanteReceptor.setSelectedIndex(0);
        jcmxParticipanteEmisor.setSelectedIndex(0);
        jtxfFolioInstruccion.setText("");
        jtxfFolioOrden.setText("");
        jtxfClaveRastreo.setText("");
        jcbxEstado.setSelectedIndex(0);
        jcbxSucursal.setSelectedIndex(0);
        jchbxTipoPago.setSelectedIndex(0);
    }
    
    /**
     * Switches between single-date and range mode. In range mode the end-date label, chooser and
     * field are shown and the start label reads "Fecha Inicio:". Otherwise they are hidden and the
     * label reads "Fecha:". Runs at start-up and on every click of the Rango box, and
     * creaCriterios reads the same checkbox to pick between and eq.
     */
    private void defineComponenteFecha(){
        if (jchbxRango.isSelected()) {
            jlblFechaFin.setVisible(true);
            jdchFechaFin.setVisible(true);
            jtxfFechaFin.setVisible(true);
            jlblFechaInicio.setText("Fecha Inicio:");
        }else{
            jlblFechaFin.setVisible(false);
            jdchFechaFin.setVisible(false);
            jtxfFechaFin.setVisible(false);
            jlblFechaInicio.setText("Fecha:");
        }
    }
    
    /**
     * Loads the two participant combos from the same catalog, then the order-state, payment-type
     * and branch catalogs. creaCriterios later looks up entities by the text of the selected item,
     * so each combo's item text must match a description (or branch name) the lookup methods can
     * resolve.
     */
    private void llenaComboBox(){
        ParticipanteForm.llenaComboCatalogo(jcmxParticipanteReceptor);
        ParticipanteForm.llenaComboCatalogo(jcmxParticipanteEmisor);
        EstadoOrdenForm.llenaComboCatalogo(jcbxEstado);
        TipoPagoForm.llenaComboCatalogo(jchbxTipoPago);
        SucursalForm.llenaComboBox(jcbxSucursal);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new JPanel();
        jcbxEntrada = new JCheckBox();
        jcbxSalida = new JCheckBox();
        jtxfClaveRastreo = new JTextField();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jtxfFolioInstruccion = new JTextField();
        jtxfFolioOrden = new JTextField();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jcbxEstado = new JComboBox<>();
        jcbxSucursal = new JComboBox<>();
        jdchFechaInicio = new JDateChooser();
        jlblFechaInicio = new JLabel();
        jtxfFechaInicio = new JTextField();
        jbttnRefrescar = new JButton();
        jLabel7 = new JLabel();
        jcmxParticipanteEmisor = new JComboBox<>();
        jLabel8 = new JLabel();
        jcmxParticipanteReceptor = new JComboBox<>();
        jchbxRango = new JCheckBox();
        jlblFechaFin = new JLabel();
        jdchFechaFin = new JDateChooser();
        jtxfFechaFin = new JTextField();
        jchbxTipoPago = new JComboBox<>();
        jLabel6 = new JLabel();
        jPanel2 = new JPanel();
        jScrollPane1 = new JScrollPane();
        jtblOrden = new JTable();
        jPanel3 = new JPanel();
        jbtnSalir = new JButton();
        jPanel4 = new JPanel();
        jlblProgreso = new JLabel();
        jpbrProgreso = new JProgressBar();

        // Closing the window disposes only this dialog; the standalone launcher in main adds its
        // own exit-on-close listener.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        jPanel1.setBorder(BorderFactory.createTitledBorder(""));

        jcbxEntrada.setText("Entrada");

        jcbxSalida.setText("Salida");

        jLabel1.setText("Cve. Rastreo:");

        jLabel2.setText("Folio Ins:");

        jLabel3.setText("Folio Ord:");

        jLabel4.setText("Estado:");

        jLabel5.setText("Sucursal:");

        // Each date chooser fires property changes, and every one copies the chosen date into the
        // matching read-only text field. That text field is what the search reads, not the
        // chooser.
        jdchFechaInicio.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                jdchFechaInicioPropertyChange(evt);
            }
        });

        jlblFechaInicio.setText("Fecha:");

        // Not editable, so the date text can change only through the chooser or iniciaComponentes.
        jtxfFechaInicio.setEditable(false);

        // getResource returns null when the icon is missing from the classpath, and ImageIcon then
        // throws NullPointerException, so the dialog would fail to build.
        jbttnRefrescar.setIcon(new ImageIcon(getClass().getResource("/iconos/action_refresh.gif"))); // NOI18N
        jbttnRefrescar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jbttnRefrescarActionPerformed(evt);
            }
        });

        jLabel7.setText("Part. Emisor:");

        jLabel8.setText("Part. Receptor:");

        jchbxRango.setText("Rango");
        // Puts the label text to the left of the check box.
        jchbxRango.setHorizontalTextPosition(SwingConstants.LEFT);
        jchbxRango.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jchbxRangoActionPerformed(evt);
            }
        });

        jlblFechaFin.setText("Fecha Fin:");

        jdchFechaFin.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                jdchFechaFinPropertyChange(evt);
            }
        });

        jtxfFechaFin.setEditable(false);

        jLabel6.setText("Tipo Pago:");

        // The filter panel uses three rows. The first holds Entrada, receptor, instruction folio,
        // state and start date. The second holds Salida, emitter, order folio, branch and end
        // date. The third holds tracking key, payment type and Rango. The refresh button spans the
        // full height on the right.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jcbxEntrada)
                        .addGap(8, 8, 8)
                        .addComponent(jLabel8))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jcbxSalida)
                        .addGap(25, 25, 25)
                        .addComponent(jLabel7))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(75, 75, 75)
                        .addComponent(jLabel1)))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jtxfClaveRastreo)
                    .addComponent(jcmxParticipanteReceptor, 0, 153, Short.MAX_VALUE)
                    .addComponent(jcmxParticipanteEmisor, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(14, 14, 14)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel2)
                        .addGap(5, 5, 5))
                    .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel3)
                        .addPreferredGap(ComponentPlacement.RELATED)))
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING, false)
                    .addComponent(jtxfFolioInstruccion, GroupLayout.DEFAULT_SIZE, 62, Short.MAX_VALUE)
                    .addComponent(jtxfFolioOrden))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING)
                    .addComponent(jLabel5)
                    .addComponent(jLabel4)
                    .addComponent(jLabel6))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jcbxEstado, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jcbxSucursal, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jchbxTipoPago, 0, 154, Short.MAX_VALUE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jlblFechaFin, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jdchFechaFin, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jlblFechaInicio)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jdchFechaInicio, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING, false)
                            .addComponent(jtxfFechaInicio, GroupLayout.DEFAULT_SIZE, 83, Short.MAX_VALUE)
                            .addComponent(jtxfFechaFin)))
                    .addComponent(jchbxRango))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jbttnRefrescar, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        // Rows are built from nested parallel groups so that check boxes, labels and fields with
        // different heights line up by center or baseline within each row.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                            .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.CENTER)
                                        .addComponent(jLabel4)
                                        .addComponent(jtxfFechaInicio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jdchFechaInicio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                    .addGroup(Alignment.TRAILING, jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(jLabel2)
                                        .addComponent(jcmxParticipanteReceptor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabel8)
                                        .addComponent(jtxfFolioInstruccion, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                                .addComponent(jcbxEstado, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jlblFechaInicio, Alignment.TRAILING))
                            .addComponent(jcbxEntrada, Alignment.TRAILING))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                            .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.CENTER)
                                        .addComponent(jcbxSucursal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabel5)
                                        .addComponent(jlblFechaFin)
                                        .addComponent(jtxfFechaFin, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jdchFechaFin, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                    .addGroup(Alignment.TRAILING, jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(jcbxSalida)
                                        .addComponent(jLabel7)))
                                .addGroup(Alignment.TRAILING, jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                                    .addComponent(jLabel3)
                                    .addComponent(jtxfFolioOrden, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                            .addComponent(jcmxParticipanteEmisor, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                            .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                                .addComponent(jchbxTipoPago, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jLabel6)
                                .addComponent(jchbxRango))
                            .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                                .addComponent(jLabel1)
                                .addComponent(jtxfClaveRastreo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                        .addGap(0, 1, Short.MAX_VALUE))
                    .addComponent(jbttnRefrescar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        jPanel2.setBorder(BorderFactory.createTitledBorder(""));

        // The vertical scroll bar is always shown, so the viewport width stays the same whether or
        // not rows overflow.
        jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

        // The table starts with no rows and no columns; PagoForm supplies both when a search runs.
        jtblOrden.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        // With auto-resize off, columns keep their own widths and the scroll pane shows a
        // horizontal bar when they exceed the view.
        jtblOrden.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        jtblOrden.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jtblOrdenMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(jtblOrden);

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 198, Short.MAX_VALUE)
                .addContainerGap())
        );

        jPanel3.setBorder(BorderFactory.createTitledBorder(""));

        jbtnSalir.setIcon(new ImageIcon(getClass().getResource("/iconos/door_out.png"))); // NOI18N
        jbtnSalir.setText("Salir");
        jbtnSalir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jbtnSalirActionPerformed(evt);
            }
        });

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jbtnSalir)
                .addContainerGap())
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jbtnSalir)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel4.setBorder(BorderFactory.createTitledBorder(""));

        // Style 3 is Font.BOLD (1) plus Font.ITALIC (2), so the progress text is bold italic at
        // size 11.
        jlblProgreso.setFont(new Font("Trebuchet MS", 3, 11));
        jlblProgreso.setHorizontalAlignment(SwingConstants.RIGHT);
        jlblProgreso.setFocusTraversalPolicyProvider(true);
        jlblProgreso.setHorizontalTextPosition(SwingConstants.CENTER);

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jlblProgreso, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jpbrProgreso, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel4Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jlblProgreso, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jpbrProgreso, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        // The content pane stacks the filter panel, then the table panel, then a bottom row with
        // the progress panel on the left and the exit panel on the right. The table panel is fixed
        // at its preferred size vertically, roughly 198 pixels of table plus gaps.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(16, 16, 16)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                    .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        // Sizes the dialog to the preferred sizes set by the groups above.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Fires for any chooser property change, so the text field is refreshed with the chooser's
     * current date each time.
     */
    private void jdchFechaInicioPropertyChange(PropertyChangeEvent evt) {//GEN-FIRST:event_jdchFechaInicioPropertyChange
        Util.llenaJtxfFecha(jdchFechaInicio,jtxfFechaInicio);
    }//GEN-LAST:event_jdchFechaInicioPropertyChange

    /**
     * Refresh is the only action that runs a search; changing a filter alone does not reload the
     * table.
     */
    private void jbttnRefrescarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jbttnRefrescarActionPerformed
        reiniciaTabla();       
    }//GEN-LAST:event_jbttnRefrescarActionPerformed

    /**
     * Only toggles widget visibility; the table is not reloaded until refresh is pressed.
     */
    private void jchbxRangoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jchbxRangoActionPerformed
        defineComponenteFecha();
    }//GEN-LAST:event_jchbxRangoActionPerformed

    private void jdchFechaFinPropertyChange(PropertyChangeEvent evt) {//GEN-FIRST:event_jdchFechaFinPropertyChange
        Util.llenaJtxfFecha(jdchFechaFin, jtxfFechaFin);
    }//GEN-LAST:event_jdchFechaFinPropertyChange

    private void jtblOrdenMouseClicked(MouseEvent evt) {//GEN-FIRST:event_jtblOrdenMouseClicked
    }//GEN-LAST:event_jtblOrdenMouseClicked

    /**
     * Releases the dialog's native resources. The standalone launcher's exit listener is attached
     * to windowClosing, so this button does not stop the JVM.
     */
    private void jbtnSalirActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jbtnSalirActionPerformed
        this.dispose();
    }//GEN-LAST:event_jbtnSalirActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel.
         */
        try {
            // Picks Nimbus only if it is installed; otherwise the default look and feel stays.
            // Each failure is logged and start-up continues.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(JDPagos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(JDPagos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(JDPagos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(JDPagos.class.getName()).log(Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                // The dialog is given a new, never-shown JFrame as owner so it can run on its own.
                // Being modal, setVisible blocks until it closes.
                JDPagos dialog = new JDPagos(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {

                    public void windowClosing(java.awt.event.WindowEvent e) {
                        // Ends the whole process when the window's close box is used in standalone
                        // mode.
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    /**
     * Runs a search and redraws the table. The progress label and bar are set, getPagos runs the
     * query, and PagoForm fills jtblOrden. Then the bar is stopped and the label is cleared.
     * getPagos must run before the payment-type branch, because creaCriterios sets tipoPagoSelec
     * during that call.
     */
    private void reiniciaTabla(){
        jlblProgreso.setText("Cargando Órdenes...");
        jpbrProgreso.setIndeterminate(true);
        List<PagoModelo> lPagos = getPagos();
        PagoForm form = new PagoForm(lPagos, jtblOrden);
        // A payment type other than index 0 means creaCriterios has just stored its key in
        // tipoPagoSelec, so the type-specific layout is used. Otherwise the general layout is
        // drawn, and any value left in tipoPagoSelec from an earlier search is ignored.
        if(jchbxTipoPago.getSelectedIndex()>0){
            form.imprimeTablaTipoPago(tipoPagoSelec);
        }else{
            form.imprimeTabla();
        }
        Util.detenProgress(jpbrProgreso);
        jlblProgreso.setText("");
    }
    
    /**
     * Opens a fresh session for each call, applies the filters through creaCriterios and lists the
     * matching PagoModelo rows. On a HibernateException the error is recorded through ErrorLogForm
     * and the list returned is the empty one created at the start, so the table is cleared rather
     * than left showing old rows.
     */
    public List<PagoModelo> getPagos(){
        List<PagoModelo> lPagos = new ArrayList<>();
        Session sesion = HibernateUtil.getSessionHibernate().openSession();
        Transaction trans = null;
        try {
            Criteria criterio = sesion.createCriteria(PagoModelo.class);
            // Filters are added before the query runs. If a filter input is invalid, creaCriterios
            // shows a message and the query still runs with the restrictions added so far.
            creaCriterios(criterio);
            trans = sesion.beginTransaction();            
            lPagos = criterio.list();
        } catch (HibernateException ex) {
            ErrorLogForm.insertaError(1, 2, ex.getMessage(), "Ocurrió un error al tratar de obtener los pagos.", PagoDAO.class,"getPagos()");
            // Returning from inside catch still runs the finally block, so the session is closed
            // on both paths.
            return lPagos;
        }finally{
            // The session is cleared and closed before the list is returned, so the PagoModelo
            // objects handed to PagoForm are no longer attached to any session.
            sesion.clear();
            sesion.close();
        }
        return lPagos;
    }
    
    /**
     * Key of the payment type chosen in the last search, or -1 before any typed search. Set only
     * in creaCriterios and read only in reiniciaTabla.
     */
    int tipoPagoSelec = -1;
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JScrollPane jScrollPane1;
    private JButton jbtnSalir;
    private JButton jbttnRefrescar;
    private JCheckBox jcbxEntrada;
    private JComboBox jcbxEstado;
    private JCheckBox jcbxSalida;
    private JComboBox jcbxSucursal;
    private JCheckBox jchbxRango;
    /**
     * Payment-type combo. Its selected index decides both whether a tipoPago restriction is added
     * and which PagoForm print method reiniciaTabla calls.
     */
    private JComboBox jchbxTipoPago;
    private JComboBox jcmxParticipanteEmisor;
    private JComboBox jcmxParticipanteReceptor;
    private JDateChooser jdchFechaFin;
    private JDateChooser jdchFechaInicio;
    private JLabel jlblFechaFin;
    private JLabel jlblFechaInicio;
    private JLabel jlblProgreso;
    private JProgressBar jpbrProgreso;
    private JTable jtblOrden;
    private JTextField jtxfClaveRastreo;
    private JTextField jtxfFechaFin;
    private JTextField jtxfFechaInicio;
    private JTextField jtxfFolioInstruccion;
    private JTextField jtxfFolioOrden;
    // End of variables declaration//GEN-END:variables

    public void creaCriterios(Criteria criterio){
        // SimpleDateFormat is lenient by default, so an out-of-range field rolls over instead of
        // failing; for example, month 13 parses as month 1 of the following year.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // The two direction boxes each add a restriction on the same property, and Criteria joins
        // restrictions with AND. With only Entrada checked, only entrada = true rows match; with
        // both checked, no row can match; with neither, direction is not filtered.
        if(jcbxEntrada.isSelected()){            
            criterio.add(Restrictions.eq("entrada", true));
        }
        if(jcbxSalida.isSelected()){            
            criterio.add(Restrictions.eq("entrada", false));
        }
        // In range mode the filter is an inclusive SQL between on fechaOperacion. Otherwise
        // fechaOperacion must equal the single date.
        if(jchbxRango.isSelected()){
            String fechaInicioS = jtxfFechaInicio.getText();
            String fechaFinS = jtxfFechaFin.getText();
            Date fechaInicio = null;
            Date fechaFin = null;
            try {
                fechaInicio = format.parse(fechaInicioS);
                fechaFin = format.parse(fechaFinS);
            } catch (ParseException ex) {
                Logger.getLogger(JDPagos.class.getName()).log(Level.SEVERE, null, ex);
            }
            criterio.add(Restrictions.between("fechaOperacion", fechaInicio, fechaFin));
        }else{
            String fechaInicioS = jtxfFechaInicio.getText();
            Date fechaInicio = null;
            try {
                fechaInicio = format.parse(fechaInicioS);
            } catch (ParseException ex) {
                Logger.getLogger(JDPagos.class.getName()).log(Level.SEVERE, null, ex);
            }
            criterio.add(Restrictions.eq("fechaOperacion", fechaInicio));
        }
        // An empty field adds no filter. Text that is not an int, such as "12a", makes parseInt
        // throw: a message is shown, this filter is skipped, and building continues with the next
        // filters.
        String folioInstruccionS =  jtxfFolioInstruccion.getText();
        int folioInstruccionI = 0;
        if(folioInstruccionS.length()>0){
            try{
                folioInstruccionI = Integer.parseInt(folioInstruccionS);
                criterio.add(Restrictions.eq("folioInstruccion", folioInstruccionI));
            }catch(Exception e){
                Util.mensaje("En el campo Folio Instrucción existe un dato incorrecto.", 1);
            }
        }
        // Index 0 means any emitter. Otherwise the selected text is resolved to its catalog
        // entity, and the restriction compares the participanteOrdenante association with that
        // entity.
        if(jcmxParticipanteEmisor.getSelectedIndex()>0){
            String partEmisor = jcmxParticipanteEmisor.getSelectedItem().toString();
            CatalogoModelo pe = ParticipanteForm.buscaCatalogoDescripcion(partEmisor);
            criterio.add(Restrictions.eq("participanteOrdenante", pe));
        }
        if(jcmxParticipanteReceptor.getSelectedIndex()>0){
            String partReceptor = jcmxParticipanteReceptor.getSelectedItem().toString();
            CatalogoModelo cr = ParticipanteForm.buscaCatalogoDescripcion(partReceptor);
            criterio.add(Restrictions.eq("participanteBeneficiario", cr));
        }
        // The text is wrapped in % on both sides, so "ABC" becomes "%ABC%" and matches any key
        // containing ABC. A % or _ typed by the user acts as a SQL wildcard too.
        String claveRastreo = jtxfClaveRastreo.getText();
        if(claveRastreo.length()>0){
            criterio.add(Restrictions.like("claveRastreo", "%"+claveRastreo+"%"));
        }
        if(jcbxEstado.getSelectedIndex()>0){
            String estado = jcbxEstado.getSelectedItem().toString();
            CatalogoModelo est = EstadoOrdenForm.buscaCatalogoDescripcion(estado);
            criterio.add(Restrictions.eq("estado", est));
        }
        // Branches are looked up by name through SucursalForm, not through a description catalog
        // as the other combos are.
        if(jcbxSucursal.getSelectedIndex()>0){
            String sucursal = jcbxSucursal.getSelectedItem().toString();
            SucursalModelo suc = SucursalForm.buscaSucursalNombreSuc(sucursal);
            criterio.add(Restrictions.eq("sucursal", suc));
        }
        if(jchbxTipoPago.getSelectedIndex()>0){
            String tipoPago = jchbxTipoPago.getSelectedItem().toString();
            CatalogoModelo tp = TipoPagoForm.buscaCatalogoDescripcion(tipoPago);
            // Records the chosen type's key for reiniciaTabla before the restriction is added.
            // This runs whether or not the folio-order step below returns early.
            tipoPagoSelec = tp.getClave();
            criterio.add(Restrictions.eq("tipoPago", tp));
        }
        // Unlike the instruction folio, a bad order folio makes the method return after its
        // message, so the distinct-root transformer below is not set for that search.
        String folioOrdenS = jtxfFolioOrden.getText();
        int folioOrdenI = 0;
        if(folioOrdenS.length()>0){
            try{
                folioOrdenI = Integer.parseInt(folioOrdenS);
            }catch(Exception e){
                Util.mensaje("En el campo Folio Orden existe un dato incorrecto.", 1);
                return;
            }
            criterio.add(Restrictions.eq("folioOrden", folioOrdenI));
        }
        // Makes Hibernate drop duplicate PagoModelo instances in memory, which can appear when
        // joins return the same root row more than once.
        criterio.setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY);
    }
    
    /**
     * JD entry point called by the constructor. It only delegates to iniciaComponentes, so the
     * start-up reset and the interface hook stay the same.
     */
    @Override
    public void iniciaPantalla() {
        iniciaComponentes();
    }

    @Override
    public void manejaBotones(boolean bol) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void reiniciaPantalla() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean valida() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void recolectaDatosPantalla() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void llenaPantalla() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void teclaPredeterminada() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
