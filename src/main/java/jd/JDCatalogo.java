/*
 * Dialog that lists one catalog type, chosen by tipoCatalogo. The constructor titles it from
 * nombreTipoCatalogo() and fills the table from CatalogoForm.listaCatalogoModelo. The download
 * button starts a worker thread that runs CatalogoForm.sincronizaCatalogo(); if that completes,
 * the table is redrawn from the same source. Every component change made from that thread is
 * queued onto the Swing event thread with invokeLater. The constructor does not show the dialog,
 * so the caller must call setVisible.
 */
package jd;

import constantes.ParametrosNombre;

import form.catalogo.CatalogoForm;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import modelo.general.CatalogoModelo;

import util.Util;

/**
 * Diálogo de consulta de un catálogo; los catálogos se descargan del MCS.
 */
public class JDCatalogo extends javax.swing.JDialog {

    /**
     * The "#" column holds the row's position in the list, starting at 1.
     */
    private static final String NO = "#";
    private static final String CLAVE = "CLAVE";
    private static final String DESCRIPCION = "DESCRIPCIÓN";

    /**
     * Fixed at construction. It selects both the title and which list listaCatalogoModelo returns
     * on every redraw.
     */
    private final int tipoCatalogo;

    /**
     * Constructor
     *
     * @param parent Frame padre
     * @param modal modal
     * @param tipoCatalogo id del tipo de catálogo (ParametrosNombre.ID_*)
     */
    public JDCatalogo(java.awt.Frame parent, boolean modal, int tipoCatalogo) {
        // Whether showing the dialog blocks the caller depends on the modal flag passed in, since
        // this constructor never calls setVisible.
        super(parent, modal);
        this.tipoCatalogo = tipoCatalogo;
        // initComponents must run before imprimeTabla, because it creates jtblCatalogo.
        initComponents();
        setTitle("CATÁLOGO " + nombreTipoCatalogo());
        imprimeTabla();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        jtblCatalogo = new javax.swing.JTable();
        jpbrProgreso = new javax.swing.JProgressBar();
        jbttnDescargar = new javax.swing.JButton();
        jbttnSalir = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // The content uses AbsoluteLayout with fixed pixel positions. Disabling resizing keeps
        // those positions in line with the 600x410 content size.
        setResizable(false);
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jtblCatalogo.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        jScrollPane1.setViewportView(jtblCatalogo);

        // The table occupies 560x330 at (20,20). The progress bar and both buttons share a row
        // below it, at about y 365.
        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, 560, 330));
        getContentPane().add(jpbrProgreso, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 367, 200, 22));

        jbttnDescargar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/action_refresh.gif"))); // NOI18N
        jbttnDescargar.setText("Descargar del MCS");
        jbttnDescargar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbttnDescargarActionPerformed(evt);
            }
        });
        getContentPane().add(jbttnDescargar, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 365, 195, -1));

        jbttnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/iconos/door_out.png"))); // NOI18N
        jbttnSalir.setText("Salir");
        jbttnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbttnSalirActionPerformed(evt);
            }
        });
        getContentPane().add(jbttnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(475, 365, 105, -1));

        // The preferred content size is set before pack(), so the window is sized around a 600x410
        // content area.
        getContentPane().setPreferredSize(new java.awt.Dimension(600, 410));
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jbttnDescargarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jbttnDescargarActionPerformed
        descargaCatalogos();
    }//GEN-LAST:event_jbttnDescargarActionPerformed

    private void jbttnSalirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jbttnSalirActionPerformed
        dispose();
    }//GEN-LAST:event_jbttnSalirActionPerformed

    /**
     * Sincroniza los catálogos con el MCS (petición 25) y vuelve a mostrar el
     * catálogo.
     */
    private void descargaCatalogos() {
        // The sync runs on its own thread so the event thread stays responsive. Every change to
        // Swing components from here goes through invokeLater.
        Runnable runnable = new Runnable() {
            public void run() {
                javax.swing.SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        // While the sync runs, the download button is disabled and the progress
                        // bar animates without a set value.
                        jbttnDescargar.setEnabled(false);
                        jpbrProgreso.setIndeterminate(true);
                    }
                });
                try {
                    CatalogoForm form = new CatalogoForm();
                    form.sincronizaCatalogo();
                    // The redraw is queued only after sincronizaCatalogo returns without an
                    // exception. On failure the table keeps its previous rows.
                    javax.swing.SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            imprimeTabla();
                        }
                    });
                } catch (Exception e) {
                    // The exception is logged at SEVERE with no message and is not shown in the
                    // dialog.
                    Logger.getLogger(JDCatalogo.class.getName()).log(Level.SEVERE, null, e);
                }
                // Placed after the try/catch, so it runs after both a success and a caught
                // Exception. invokeLater keeps order, so on success the redraw runs before this
                // restore.
                javax.swing.SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        jpbrProgreso.setIndeterminate(false);
                        jbttnDescargar.setEnabled(true);
                    }
                });
            }
        };
        Thread thread = new Thread(runnable);
        // The name identifies this worker in thread dumps and in log output that prints thread
        // names.
        thread.setName("Cargando Catálogos.");
        thread.start();
    }

    private List<Object[]> encabezadosTabla() {
        List<Object[]> encabezado = new ArrayList<>();
        encabezado.add(Util.columna(NO, false));
        encabezado.add(Util.columna(CLAVE, false));
        encabezado.add(Util.columna(DESCRIPCION, false));
        return encabezado;
    }

    private void imprimeTabla() {
        // The list is read again on each call, so after a sync the rows reflect whatever
        // listaCatalogoModelo now returns. Rows are numbered i + 1; the third element shows as 3.
        // There is no empty check, so an empty list is passed straight to Util.defineTabla.
        List<CatalogoModelo> lCatalogo = CatalogoForm.listaCatalogoModelo(tipoCatalogo);
        List<Object[]> lContenido = new ArrayList<>();
        for (int i = 0; i < lCatalogo.size(); i++) {
            CatalogoModelo c = lCatalogo.get(i);
            lContenido.add(new Object[]{i + 1, c.getClave(), c.getDescripcion()});
        }
        Util.defineTabla(jtblCatalogo, lContenido, encabezadosTabla());
    }

    /**
     * Maps the catalog id to its display name. Ids without a case fall to the default, and the
     * title then carries no catalog name after "CATÁLOGO ". The case labels require the
     * ParametrosNombre IDs to be compile-time constants.
     */
    private String nombreTipoCatalogo() {
        switch (tipoCatalogo) {
            case ParametrosNombre.ID_TIPO_PAGO:
                return ParametrosNombre.NTC_TIPO_PAGO;
            case ParametrosNombre.ID_TIPO_CUENTA:
                return ParametrosNombre.NTC_TIPO_CUENTA;
            case ParametrosNombre.ID_TIPO_OPERACION:
                return ParametrosNombre.NTC_TIPO_OPERACION;
            case ParametrosNombre.ID_CAUSA_DEVOLUCION:
                return ParametrosNombre.NTC_CAUSA_DEVOLUCION;
            case ParametrosNombre.ID_TIPO_TRANSPASO:
                return ParametrosNombre.NTC_TIPO_TRANSPASO;
            case ParametrosNombre.ID_PARTICIPANTE:
                return ParametrosNombre.NTC_PARTICIPANTE;
            case ParametrosNombre.ID_TIPO_PAGO_ES:
                return ParametrosNombre.NTC_TIPO_PAGO_ES;
            case ParametrosNombre.ID_ESTADO_PETICION:
                return ParametrosNombre.NTC_ESTADO_PETICION;
            case ParametrosNombre.ID_ESTADO_ORDEN:
                return ParametrosNombre.NTC_ESTADO_ORDEN;
            case ParametrosNombre.ID_ENTIDAD:
                return ParametrosNombre.NTC_ENTIDAD;
            case ParametrosNombre.ID_PLAZA:
                return ParametrosNombre.NTC_PLAZA;
            case ParametrosNombre.ID_TIPO_SERVICIO:
                return ParametrosNombre.NTC_TIPO_SERVICIO;
            default:
                return "";
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JButton jbttnDescargar;
    private javax.swing.JButton jbttnSalir;
    private javax.swing.JProgressBar jpbrProgreso;
    private javax.swing.JTable jtblCatalogo;
    // End of variables declaration//GEN-END:variables
}
