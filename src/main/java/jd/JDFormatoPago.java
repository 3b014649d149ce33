/*
 * Shows a modal dialog for browsing payment formats across three linked tables: payment types on
 * the left, the fields of the chosen format at the top right, and that field's indices at the
 * bottom right. Opening the dialog starts a worker thread that fills the payment-type table and
 * groups the format and index lists into the loFiltrod and loFiltroi fields. Clicking a
 * payment-type row filters loFiltrod by its CLAVE value. Clicking a field row filters loFiltroi by
 * its TIPO PAGO ID value. Each lookup runs off the event thread, and its table is then drawn
 * through EventQueue.invokeLater.
 */
package jd;

import form.FormatoForm;
import form.TipoIndiceFormato;
import form.catalogo.TipoPagoForm;

import inteface.JD;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.table.DefaultTableModel;

import modelo.general.CatalogoModelo;
import modelo.general.FormatoPagoModelo;
import modelo.general.TipoFormatoModelo;
import modelo.ws.entrada.ACUSEFORMATOPAGOWSModelo;

import util.Util;

/**
 * The dialog implements the JD screen interface, but only iniciaPantalla, reiniciaPantalla and
 * recolectaDatosPantalla run without throwing.
 */
public class JDFormatoPago extends JDialog implements JD {

    /**
     * Format models grouped by name, built by iniciadatosPantalla and searched by llenaAdicional;
     * every group added is non-empty, so get(0) on a group is always valid.
     */
    List<List<FormatoPagoModelo>> loFiltrod = new ArrayList<List<FormatoPagoModelo>>();
    /**
     * Format models grouped by catalog id in iniciadatosPantalla, or by catalog type id in
     * iniciadatospantallaIndice; each rebuild replaces the whole list.
     */
    List<List<FormatoPagoModelo>> loFiltros = new ArrayList<List<FormatoPagoModelo>>();
    /**
     * Index models grouped by their tipo indice id, built by iniciadatospantallaIndices and
     * scanned element by element in llenaAdicionalIndices.
     */
    List<List<TipoFormatoModelo>> loFiltroi = new ArrayList<List<TipoFormatoModelo>>();
    /**
     * The header names below are also the keys that Util.getIntTabla, Util.getStringTabla and
     * JTable.getColumn use to find columns, so renaming one changes both the visible header and
     * each lookup.
     */
    private static final String NO = "NO";
    private static final String NOMBRE = "NOMBRE";
    private static final String CLAVE = "CLAVE";
    private static final String ACTUALIZACION = "ACTUALIZACION";
    private static final String INDICE = "INDICE";
    private static final String ACEPTACION = "ACEPTACION";
    private static final String TIPO = "TIPO";
    private static final String OBLIGATORIO = "OBLIGATORIO";
    private static final String LONGITUD = "LONGITUD";
    private static final String INDICES = "INDICES";
    /**
     * Holds the same text as NOMBRE, which is why imprimeTablaIndices can size this column through
     * getColumn(NOMBRE).
     */
    private static final String NOMBREINDICES = "NOMBRE";
    private static final String TIPOINDICEID = "TIPO INDICE";
    private static final String TIPOPAGOFORMATOID = "TIPO PAGO ID";
    private static final String FORMATO_ID = "FORMATO ID";
    private static final String DESCRIPCION = "DESCRIPCION";
    private static final String CATALOGOINDICE = "CATALOGO INDICE";
    private int tipo;
    private String nombreCatalogo;
    /**
     * Static working list, so it is shared by every open instance; each grouping pass reassigns it
     * before reading it.
     */
    private static List<FormatoPagoModelo> lCatalogoTipoPago;
    private Thread thread;
    private JTable JTContenido;
    private JTable JTIndices;
    private JTable JTipopago;
    private JButton jButton1;
    private JMenu jMenu3;
    private JMenuBar jMenuBar1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JSplitPane jSplitPane1;
    private JSplitPane jSplitPane2;
    private JButton jbttnSalir;
    /**
     * Public so that code outside the dialog can reach the progress label and bar; inside this
     * class they are only changed on the event thread, through muestraProgreso or invokeLater.
     */
    public JLabel jlblProgreso;
    public JProgressBar jpbrProgreso;
    FormatoPagoModelo catalogoTipoPago;
    /**
     * Static source list for the index grouping, refilled from TipoIndiceFormato.getIndiceFormato
     * on each call to iniciadatospantallaIndices.
     */
    private static List<TipoFormatoModelo> lIndiceFormatoForm;

    /**
     * Returns the current name groups; a later rebuild assigns a new list, so a caller's reference
     * may no longer be the one the dialog reads.
     */
    public List<List<FormatoPagoModelo>> getLoFiltrod() {
        return loFiltrod;
    }

    /**
     * Replaces the groups that llenaAdicional searches on the next payment-type click, until
     * iniciadatosPantalla builds them again.
     */
    public void setLoFiltrod(List<List<FormatoPagoModelo>> loFiltrod) {
        this.loFiltrod = loFiltrod;
    }

    /**
     * Builds the components but neither positions nor shows the dialog; the caller must call
     * setVisible, as main does.
     */
    public JDFormatoPago(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    /**
     * Always modal; because setVisible(true) is the last call, this constructor does not return
     * until the dialog is closed.
     */
    public JDFormatoPago(Frame parent) {
        super(parent, true);
        initComponents();
        // Replaces the GroupLayout set in initComponents on the payment-type panel so that the
        // logo label can be added with a BorderLayout "Center" constraint.
        this.jPanel1.setLayout(new BorderLayout());
        JLabel label = new JLabel();
        this.jPanel1.add(label, "Center");
        // getResource returns null when the image is not on the classpath.
        URL img = getClass().getResource("/iconos/logo_spei.jpg");
        ImageIcon icon = new ImageIcon(img);
        label.setIcon(icon);
        // Centring must happen before setVisible, because on a modal dialog setVisible blocks.
        this.setLocationRelativeTo(parent);
        this.setVisible(true);
    }

    /**
     * Lists four read-only columns, each made by Util.columna from a header name and a false
     * editable flag.
     */
    private List<Object[]> encabezadosTabla() {
        List<Object[]> lObj = new ArrayList<Object[]>();
        boolean editable = false;
        lObj.add(Util.columna(CLAVE, editable));
        lObj.add(Util.columna(NOMBRE, editable));
        lObj.add(Util.columna(ACEPTACION, editable));
        lObj.add(Util.columna(ACTUALIZACION, editable));
        return lObj;
    }

    /**
     * Columns for the index table, in the same order as the three-element rows built by
     * llenaAdicionalIndices: row number, index, name.
     */
    private List<Object[]> encabezadosTablaIndice() {
        List<Object[]> lObj = new ArrayList<Object[]>();
        boolean editable = false;
        lObj.add(Util.columna(NO, editable));
        lObj.add(Util.columna(INDICES, editable));
        lObj.add(Util.columna(NOMBREINDICES, editable));

        return lObj;
    }

    /**
     * Column order must match the eight-element rows from llenaAdicional; the last column, TIPO
     * PAGO ID, is read back by JTContenidoMouseClicked to filter the indices.
     */
    private List<Object[]> encabezadosTablaAdicional() {
        List<Object[]> lObj = new ArrayList<Object[]>();
        boolean editable = false;
        lObj.add(Util.columna(NO, editable));
        lObj.add(Util.columna(INDICE, editable));
        lObj.add(Util.columna(NOMBRE, editable));
        lObj.add(Util.columna(TIPO, editable));
        lObj.add(Util.columna(OBLIGATORIO, editable));
        lObj.add(Util.columna(LONGITUD, editable));
        lObj.add(Util.columna(DESCRIPCION, editable));
        lObj.add(Util.columna(TIPOPAGOFORMATOID, editable));
        return lObj;
    }

    /**
     * Builds the layout: a horizontal split with payment types on the left and, on the right, a
     * vertical split of the format fields over their indices, a refresh button above and the
     * progress and exit controls below.
     */
    private void initComponents() {

        jMenu3 = new JMenu();
        jSplitPane1 = new JSplitPane();
        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        JTipopago = new JTable();
        jPanel2 = new JPanel();
        jSplitPane2 = new JSplitPane();
        jScrollPane2 = new JScrollPane();
        JTContenido = new JTable();
        jScrollPane3 = new JScrollPane();
        JTIndices = new JTable();
        jPanel4 = new JPanel();
        jButton1 = new JButton();
        jPanel3 = new JPanel();
        jpbrProgreso = new JProgressBar();
        jbttnSalir = new JButton();
        jlblProgreso = new JLabel();
        jMenuBar1 = new JMenuBar();

        jMenu3.setText("jMenu3");

        // Closing disposes only this dialog; main adds its own listener to end the process.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        // windowOpened is the hook that triggers the first data load through iniciaPantalla; the
        // iconified handler does nothing.
        addWindowListener(new WindowAdapter() {

            @Override
            public void windowIconified(WindowEvent evt) {
                formWindowIconified(evt);
            }

            @Override
            public void windowOpened(WindowEvent evt) {
                formWindowOpened(evt);
            }
        });

        // Gives the payment-type panel 450 pixels of width at the start; the user can drag the
        // divider later.
        jSplitPane1.setDividerLocation(450);
        jSplitPane1.setMinimumSize(new Dimension(10, 9));

        jPanel1.setBorder(BorderFactory.createTitledBorder("Tipos de Pago"));

        // Placeholder model with four empty rows and no columns; Util.defineTabla replaces it once
        // the data arrives.
        JTipopago.setModel(new DefaultTableModel(
                new Object[][]{
                    {},
                    {},
                    {},
                    {}
                },
                new String[]{}));
        // A click on a payment-type row loads the matching format fields.
        JTipopago.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent evt) {
                JTipopagoMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(JTipopago);

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 437, Short.MAX_VALUE));
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addComponent(jScrollPane1, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 384, Short.MAX_VALUE));

        jSplitPane1.setLeftComponent(jPanel1);

        jPanel2.setBorder(BorderFactory.createTitledBorder("Formato"));

        // In a vertical split, the top component is shown above and the one set as the right
        // component is shown below.
        jSplitPane2.setDividerLocation(260);
        jSplitPane2.setOrientation(JSplitPane.VERTICAL_SPLIT);

        JTContenido.setModel(new DefaultTableModel(
                new Object[][]{
                    {},
                    {},
                    {},
                    {}
                },
                new String[]{}));
        // A click on a field row loads the indices for its TIPO PAGO ID.
        JTContenido.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent evt) {
                JTContenidoMouseClicked(evt);
            }
        });
        jScrollPane2.setViewportView(JTContenido);

        jSplitPane2.setTopComponent(jScrollPane2);

        JTIndices.setModel(new DefaultTableModel(
                new Object[][]{
                    {},
                    {},
                    {},
                    {}
                },
                new String[]{}));
        JTIndices.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent evt) {
                JTIndicesMouseClicked(evt);
            }
        });
        jScrollPane3.setViewportView(JTIndices);

        // For a vertical JSplitPane, setRightComponent sets the bottom pane, so the index table
        // sits under the field table.
        jSplitPane2.setRightComponent(jScrollPane3);

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
                jPanel2Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jSplitPane2, GroupLayout.DEFAULT_SIZE, 617, Short.MAX_VALUE)
                .addContainerGap()));
        jPanel2Layout.setVerticalGroup(
                jPanel2Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jSplitPane2, GroupLayout.DEFAULT_SIZE, 362, Short.MAX_VALUE)
                .addContainerGap()));

        jSplitPane1.setRightComponent(jPanel2);

        jPanel4.setBorder(BorderFactory.createTitledBorder(""));

        // Refresh button: clears the detail tables and reloads every list through
        // jButton1ActionPerformed.
        jButton1.setIcon(new ImageIcon(getClass().getResource("/iconos/action_refresh.gif"))); // NOI18N
        jButton1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
                jPanel4Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, jPanel4Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jButton1)
                .addContainerGap()));
        jPanel4Layout.setVerticalGroup(
                jPanel4Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jButton1)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        jPanel3.setBorder(BorderFactory.createTitledBorder(""));

        jbttnSalir.setIcon(new ImageIcon(getClass().getResource("/iconos/door_out.png"))); // NOI18N
        jbttnSalir.setText("Salir");
        jbttnSalir.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                jbttnSalirActionPerformed(evt);
            }
        });

        // The single space gives the label a text height before any progress message is set.
        jlblProgreso.setHorizontalAlignment(SwingConstants.RIGHT);
        jlblProgreso.setText(" ");

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
                jPanel3Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jlblProgreso, GroupLayout.PREFERRED_SIZE, 187, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jpbrProgreso, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jbttnSalir)
                .addContainerGap()));
        jPanel3Layout.setVerticalGroup(
                jPanel3Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.TRAILING)
                .addComponent(jbttnSalir, Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.TRAILING)
                .addComponent(jpbrProgreso, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                .addComponent(jlblProgreso))))
                .addContainerGap()));

        setJMenuBar(jMenuBar1);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jSplitPane1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap()));
        layout.setVerticalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jSplitPane1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap()));

        // Sizes the dialog to the preferred sizes given in the group layouts above.
        pack();
    }

    /**
     * Starts the first load once the window is on screen, so the dialog can appear before the data
     * is ready.
     */
    private void formWindowOpened(WindowEvent evt) {

        iniciaPantalla();
    }

    /**
     * Runs on the event thread: it clears the field table, reads the selected type's key there,
     * and then hands the search to a worker thread.
     */
    private void JTipopagoMouseClicked(MouseEvent evt) {
        this.JTContenido.setModel(new DefaultTableModel());
        // Read on the event thread before the worker starts, because it accesses the table; a
        // parsing failure is thrown here, and in that case no thread is started.
        final int clave = selecionaFormato();
        // The worker does the list search and sends only the table drawing and the progress reset
        // back to the event thread.
        Runnable runnable = new Runnable() {
            @Override
            public synchronized void run() {
                muestraProgreso(true, "Cargando los ordenes...");
                final List<Object[]> lc = llenaAdicional(clave);
                // Redraws the field table and stops the progress bar in one event-thread task,
                // after the rows are computed.
                EventQueue.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        imprimeTablaInfo(lc);
                        jpbrProgreso.setIndeterminate(false);
                        jlblProgreso.setText("");
                    }
                });
            }
        };
        // A local thread; the field named thread is not assigned here.
        Thread thread = new Thread(runnable);
        thread.setName("Cargando tabla de Ordenes COA.");
        thread.start();
        // Also clears the index table, since its rows belonged to the field selected before.
        JTIndices.setModel(new DefaultTableModel());

    }

    /**
     * reiniciaPantalla clears both detail tables and rebuilds the format groups on the event
     * thread, and iniciaPantalla then redraws the payment types and rebuilds the groups, including
     * the index groups, in the background.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        reiniciaPantalla();
        iniciaPantalla();
    }

    /**
     * Only disposes the dialog; the process keeps running unless a windowClosing listener such as
     * the one in main ends it.
     */
    private void jbttnSalirActionPerformed(ActionEvent evt) {
        this.dispose();
    }

    /**
     * Same pattern as the payment-type click: clear the index table, read the key on the event
     * thread, search in a worker, draw the result through invokeLater.
     */
    private void JTContenidoMouseClicked(MouseEvent evt) {
        JTIndices.setModel(new DefaultTableModel());
        // TIPO PAGO ID holds getFormatopagosId from llenaAdicional, the same id that
        // llenaAdicionalIndices compares against.
        final int f = Util.getIntTabla(TIPOPAGOFORMATOID, JTContenido.getSelectedRow(), JTContenido);
        Runnable runnable = new Runnable() {
            @Override
            public synchronized void run() {
                muestraProgreso(true, "Cargando los ordenes...");
                final List<Object[]> lc = llenaAdicionalIndices(f);
                EventQueue.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        imprimeTablaIndices(lc);
                        jpbrProgreso.setIndeterminate(false);
                        jlblProgreso.setText("");
                    }
                });
            }
        };
        Thread thread = new Thread(runnable);
        thread.setName("Cargando tabla de Ordenes COA.");
        thread.start();

    }

    /**
     * Clicks on the index table have no effect.
     */
    private void JTIndicesMouseClicked(MouseEvent evt) {


    }

    private void formWindowIconified(WindowEvent evt) {
    }

    /**
     * Worker threads call this, so the bar and label are changed inside invokeLater; tasks run in
     * posting order, so a later call's text replaces an earlier one.
     */
    private void muestraProgreso(final boolean activo, final String texto) {
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                jpbrProgreso.setIndeterminate(activo);
                jlblProgreso.setText(texto);
            }
        });
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {

        // Selects the Nimbus look and feel if it is installed; each failure is logged, and the
        // dialog still opens with the default look.
        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(JDFormatoPago.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(JDFormatoPago.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(JDFormatoPago.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(JDFormatoPago.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Builds and shows the dialog on the event thread with a fresh hidden JFrame as its
        // parent.
        EventQueue.invokeLater(new Runnable() {

            @Override
            public void run() {
                // The two-argument constructor neither centres nor shows the dialog, so setVisible
                // is called below.
                JDFormatoPago dialog = new JDFormatoPago(new JFrame(), true);
                // Closing this stand-alone dialog with the window button ends the whole JVM.
                dialog.addWindowListener(new WindowAdapter() {

                    @Override
                    public void windowClosing(WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    /**
     * The background thread first posts the payment-type table drawing, and then builds the format
     * groups and the index groups on the worker thread itself.
     */
    @Override
    public void iniciaPantalla() {

        Runnable runnable = new Runnable() {
            @Override
            public synchronized void run() {
                muestraProgreso(true, "Cargando lista de Formatos...");
                // The payment-type table depends only on TipoPagoForm and not on the groups, so it
                // can be drawn while the groups are still being built.
                EventQueue.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        imprimeTablaTipoPago();
                    }
                });
                // Both builds must finish before a click can find rows; until then the searches
                // read whatever lists are current.
                iniciadatosPantalla();
                iniciadatospantallaIndices();

                // Posted after the other updates, so the bar stops only after the groups are
                // built.
                muestraProgreso(false, "");

            }
        };
        Thread thread = new Thread(runnable);
        thread.setName("Cargando tabla de Formatos.");
        thread.start();

    }

    /**
     * Collects the rows of every name group whose first element's catalog key equals id, checking
     * only get(0) of each group; numbering in column 0 continues across groups. Example: groups
     * [a,b] with key 3 and [c] with key 5, and id 3, give rows numbered 1 and 2 from a and b.
     */
    private List<Object[]> llenaAdicional(int id) {
        List<Object[]> lista = new ArrayList<Object[]>();
        int cont = 1;
        for (int i = 0; i < loFiltrod.size(); i++) {
            if (loFiltrod.get(i).get(0).getCatalogoModelo().getClave()
                    == id) {

                List<FormatoPagoModelo> lo = new ArrayList<FormatoPagoModelo>();
                lo = loFiltrod.get(i);
                for (int j = 0; j < lo.size(); j++) {

                    // Field order must match encabezadosTablaAdicional: number, index, name, type,
                    // required, length, description, format id.
                    Object[] l = new Object[8];

                    l[0] = cont;
                    l[1] = lo.get(j).getIndice();
                    l[2] = lo.get(j).getNombre();
                    l[3] = lo.get(j).getTipo();
                    l[4] = lo.get(j).getObliatorio();
                    l[5] = lo.get(j).getLongitud();
                    l[6] = lo.get(j).getDescripcion();
                    l[7] = lo.get(j).getFormatopagosId();
                    cont++;
                    lista.add(l);

                }
            }
        }


        return lista;
    }

    /**
     * Unlike llenaAdicional, this checks every element of every group against id. Example: groups
     * [x(id 7), y(id 9)] and [z(id 7)] with id 7 give rows 1 from x and 2 from z.
     */
    private List<Object[]> llenaAdicionalIndices(int id) {
        int cont = 1;
        List<Object[]> lista = new ArrayList<Object[]>();
        for (int i = 0; i < loFiltroi.size(); i++) {

            List<TipoFormatoModelo> lo = new ArrayList<TipoFormatoModelo>();
            lo = loFiltroi.get(i);
            for (int j = 0; j < lo.size(); j++) {
                if (lo.get(j).getFormatoPagoModelo().getFormatopagosId()
                        == id) {
                    // Three values matching encabezadosTablaIndice: running number, index, and the
                    // name of the index's getIndiceid object.
                    Object[] l = new Object[3];
                    l[0] = cont;
                    l[1] = lo.get(j).getIndice();
                    l[2] = lo.get(j).getIndiceid().getNombre();
                    cont++;
                    lista.add(l);
                }
            }
        }

        return lista;
    }

    /**
     * The empty-list check does nothing; Util.defineTabla is called for any size, but column
     * widths are only set when there is at least one row.
     */
    private void imprimeTablaInfo(List<Object[]> laObj) {
        if (laObj.size() < 1) {
        }
        Util.defineTabla(JTContenido, laObj, encabezadosTablaAdicional());
        if (laObj.size() > 0) {
            JTContenido.getColumn(NO).setPreferredWidth(30);
            JTContenido.getColumn(INDICE).setPreferredWidth(45);
            JTContenido.getColumn(NOMBRE).setPreferredWidth(250);
            JTContenido.getColumn(TIPO).setPreferredWidth(35);
            JTContenido.getColumn(OBLIGATORIO).setPreferredWidth(84);
            JTContenido.getColumn(LONGITUD).setPreferredWidth(70);
            JTContenido.getColumn(DESCRIPCION).setPreferredWidth(55);
            JTContenido.getColumn(TIPOPAGOFORMATOID).setPreferredWidth(55);
            
        }
    }

    /**
     * Same flow as imprimeTablaInfo, for the three-column index table.
     */
    private void imprimeTablaIndices(List<Object[]> laObj) {
        if (laObj.size() < 1) {
        }

        Util.defineTabla(JTIndices, laObj, encabezadosTablaIndice());
        if (laObj.size() > 0) {
            JTIndices.getColumn(NO).setPreferredWidth(5);
            JTIndices.getColumn(INDICES).setPreferredWidth(35);
            JTIndices.getColumn(NOMBRE).setPreferredWidth(35);
        }
    }

    /**
     * Parses the CLAVE cell of the selected payment-type row. Example: a cell of "12" returns 12;
     * a non-numeric value makes Integer.valueOf throw NumberFormatException.
     */
    private int selecionaFormato() {
        int n = 0;
        String fila = Util.getStringTabla(CLAVE, this.JTipopago.getSelectedRow(), this.JTipopago);
        n = Integer.valueOf(fila);
        return n;

    }

    /**
     * Throws UnsupportedOperationException on every call, so JD callers must not invoke it on this
     * dialog.
     */
    @Override
    public void manejaBotones(boolean bol) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Rebuilds only loFiltrod and loFiltros; the index groups in loFiltroi are left as they were.
     */
    @Override
    public void reiniciaPantalla() {
        limpiaTablas();
        iniciadatosPantalla();
    }

    /**
     * Empty models drop both the rows and the columns of the two detail tables; the payment-type
     * table is kept.
     */
    private void limpiaTablas() {
        this.JTContenido.setModel(new DefaultTableModel());
        this.JTIndices.setModel(new DefaultTableModel());


    }

    /**
     * Throws UnsupportedOperationException on every call.
     */
    @Override
    public boolean valida() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Does nothing; there is no input to collect.
     */
    @Override
    public void recolectaDatosPantalla() {
    }

    /**
     * Throws UnsupportedOperationException on every call.
     */
    @Override
    public void llenaPantalla() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Throws UnsupportedOperationException on every call.
     */
    @Override
    public void teclaPredeterminada() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * First groups FormatoForm.getlFormato by exact name into loFiltrod, then groups
     * FormatoForm.getFormato by catalog id into loFiltros; each pass leaves out empty groups, and
     * a null name makes equals throw.
     */
    private void iniciadatosPantalla() {
        /* loFiltrod  */
        loFiltrod = new ArrayList<List<FormatoPagoModelo>>();
        List<String> nombre = new ArrayList<String>();
        lCatalogoTipoPago = new ArrayList<FormatoPagoModelo>();
        FormatoForm cf = new FormatoForm();
        lCatalogoTipoPago = FormatoForm.getlFormato();
        for (FormatoPagoModelo ct : lCatalogoTipoPago) {
            nombre.add(ct.getNombre());
        }

        // Each string returned by Util.unificaLetras becomes one candidate group of the models
        // whose name equals it.
        List<String> in = Util.unificaLetras(nombre);

        for (String str : in) {
            List<FormatoPagoModelo> FiltroA = new ArrayList<FormatoPagoModelo>();
            for (int i = 0; i < this.lCatalogoTipoPago.size(); i++) {
                FormatoPagoModelo im = this.lCatalogoTipoPago.get(i);
                if (im.getNombre().equals(str)) {
                    FiltroA.add(im);
                }
            }
            if (FiltroA.size() > 0) {
                this.loFiltrod.add(FiltroA);
            }
        }

        /*loFiltros*/
        this.loFiltros = new ArrayList<List<FormatoPagoModelo>>();
        List<Integer> id = new ArrayList<Integer>();
        lCatalogoTipoPago = new ArrayList<FormatoPagoModelo>();

        // Reads a second list, getFormato rather than getlFormato, so the two groupings can come
        // from different sources.
        lCatalogoTipoPago = FormatoForm.getFormato();
        for (FormatoPagoModelo ct : lCatalogoTipoPago) {
            id.add(ct.getCatalogoModelo().getCatalogoId());
        }

        if (id.size() > 0) {
            // One group for each key that Util.defineClaves returns. Example: with keys [2,5] and
            // models with ids 2, 5, 2, the groups are [first, third] and [second].
            List<Integer> inte = Util.defineClaves(id);

            for (Integer str : inte) {
                List<FormatoPagoModelo> FiltroA = new ArrayList<FormatoPagoModelo>();

                for (int i = 0; i < this.lCatalogoTipoPago.size(); i++) {
                    FormatoPagoModelo im = this.lCatalogoTipoPago.get(i);
                    if (im.getCatalogoModelo().getCatalogoId() == str) {
                        FiltroA.add(im);
                    }
                }
                if (FiltroA.size() > 0) {
                    this.loFiltros.add(FiltroA);
                }
            }
        }
    }

    /**
     * Clears only the index table, then regroups loFiltros by catalog type id.
     */
    private void reiniciapantallasindice() {
        this.JTIndices.setModel(new DefaultTableModel());
        iniciadatospantallaIndice();
    }

    /**
     * Fills loFiltros from the getlFormato list of a newly constructed ACUSEFORMATOPAGOWSModelo,
     * grouped by the catalog's type id instead of the catalog id.
     */
    private void iniciadatospantallaIndice() {
        /*loFiltros*/
        this.loFiltros = new ArrayList<List<FormatoPagoModelo>>();
        ACUSEFORMATOPAGOWSModelo cf = new ACUSEFORMATOPAGOWSModelo();
        lCatalogoTipoPago = cf.getlFormato();

        List<Integer> id = new ArrayList<Integer>();
        lCatalogoTipoPago = new ArrayList<FormatoPagoModelo>();

        lCatalogoTipoPago = cf.getlFormato();
        for (FormatoPagoModelo ct : lCatalogoTipoPago) {
            // Every model needs a catalog with a type, or this chain of getters throws.
            id.add(ct.getCatalogoModelo().getTipo().getTipoCatalogoid());
        }

        if (id.size() > 0) {
            List<Integer> inte = Util.defineClaves(id);

            for (Integer str : inte) {
                List<FormatoPagoModelo> FiltroA = new ArrayList<FormatoPagoModelo>();

                for (int i = 0; i < this.lCatalogoTipoPago.size(); i++) {
                    FormatoPagoModelo im = this.lCatalogoTipoPago.get(i);
                    if (im.getCatalogoModelo().getTipo().getTipoCatalogoid() == str) {
                        FiltroA.add(im);
                    }
                }
                if (FiltroA.size() > 0) {
                    this.loFiltros.add(FiltroA);
                }
            }
        }
    }

    /**
     * Converts each payment type into a row of key, description and catalog id, in the order of
     * encabezadosTablaTipoPago; a null list from TipoPagoForm would fail at size().
     */
    public List<Object[]> contenidoTablaTipoPago() {
        List<Object[]> lObj = new ArrayList<Object[]>();
        List<CatalogoModelo> lCatalogo = null;
        lCatalogo = TipoPagoForm.getlTipoPago();
        for (int i = 0; i < lCatalogo.size(); i++) {
            CatalogoModelo c = lCatalogo.get(i);
            List<Object> aloe = new ArrayList<Object>();
            aloe.add(c.getClave());
            aloe.add(c.getDescripcion());
            aloe.add(c.getCatalogoId());
            // The column order matters: selecionaFormato reads column CLAVE, the first value here.
            lObj.add(Util.convArregloObj(aloe));
        }
        return lObj;
    }

    /**
     * Runs on the event thread through iniciaPantalla; with no payment types it shows a message
     * and keeps the current model instead of defining the table.
     */
    public void imprimeTablaTipoPago() {
        List<Object[]> lc = contenidoTablaTipoPago();
        if (lc.size() < 1) {
            Util.mensaje("El catálogo no cuenta con  campos.", 1);
            return;
        }
        Util.defineTabla(this.JTipopago, lc, encabezadosTablaTipoPago());

    }

    /**
     * Three read-only columns for the payment-type table; CLAVE is the one selecionaFormato reads.
     */
    public List<Object[]> encabezadosTablaTipoPago() {
        List<Object[]> lObj = new ArrayList<Object[]>();
        boolean editable = false;
        lObj.add(Util.columna(CLAVE, editable));
        lObj.add(Util.columna(DESCRIPCION, editable));
        lObj.add(Util.columna(CATALOGOINDICE, editable));
        return lObj;
    }

    /**
     * Groups every index model by getTipoindiceid into loFiltroi, one group per key from
     * Util.defineClaves; no group is added when the source list is empty.
     */
    private void iniciadatospantallaIndices() {
        this.loFiltroi = new ArrayList<List<TipoFormatoModelo>>();
         TipoIndiceFormato cf = new TipoIndiceFormato();
        List<Integer> id = new ArrayList<Integer>();
         lIndiceFormatoForm = new ArrayList<TipoFormatoModelo>();

        lIndiceFormatoForm = TipoIndiceFormato.getIndiceFormato();
        for (TipoFormatoModelo ct : lIndiceFormatoForm) {
            id.add(ct.getTipoindiceid());
        }

        if (id.size() > 0) {
            List<Integer> inte = Util.defineClaves(id);

            for (Integer str : inte) {
                List<TipoFormatoModelo> FiltroA = new ArrayList<TipoFormatoModelo>();

                for (int i = 0; i < lIndiceFormatoForm.size(); i++) {
                    TipoFormatoModelo im = lIndiceFormatoForm.get(i);
                    // Keys are compared with ==, the same way as in the two other groupings above.
                    if (im.getTipoindiceid() == str) {
                        FiltroA.add(im);
                    }
                }
                if (FiltroA.size() > 0) {
                   this.loFiltroi.add(FiltroA);
                }
            }
        }
    }
}
