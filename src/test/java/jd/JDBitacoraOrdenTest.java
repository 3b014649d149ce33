/*
 * Tests the order log dialog: an instruction is stored under a new tracking key, the dialog is
 * filtered by DatosPrueba.FECHA and that key, and the test checks that only that order is listed.
 * Its detail window and its state list are checked before the dialog is closed.
 */
package jd;

import com.toedter.calendar.JDateChooser;

import java.text.SimpleDateFormat;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

import prueba.DatosPrueba;

import static org.junit.Assert.assertEquals;

/** Herramienta › Bitácora de Órdenes: las órdenes de la fecha elegida, los estados de la elegida y su detalle. */
public class JDBitacoraOrdenTest {

    @Test
    public void muestraLaOrdenDeLaFechaConSusEstados() throws Exception {
        // A tracking key with prefix "BO" is stored as an instruction, so the filter below must
        // find exactly that one order.
        String cr = DatosPrueba.claveRastreo("BO");
        DatosPrueba.guardaInstruccion(cr);
        Ventanas.click(Ventanas.campo(Ventanas.principal(), "jmiBitacoraOrdenes"));
        JDBitacoraOrden dialogo = Ventanas.espera(JDBitacoraOrden.class);
        JDateChooser fecha = Ventanas.campo(dialogo, "jdchFecha");
        JTextField clave = Ventanas.campo(dialogo, "jtxfClaveRastreo");
        // The date is parsed as yyyy-MM-dd, and both filters are set on the event thread before
        // Actualizar is pressed.
        Ventanas.enEdt(() -> {
            fecha.setDate(new SimpleDateFormat("yyyy-MM-dd").parse(DatosPrueba.FECHA));
            clave.setText(cr);
            return null;
        });
        Ventanas.click(Ventanas.campo(dialogo, "jbttnActualizar"));
        JTable ordenes = Ventanas.campo(dialogo, "jtblOrden");
        int fila = Ventanas.esperaFila(ordenes, "CLAVE RASTREO", cr);
        // The date filter combined with the key filter must leave exactly one row.
        assertEquals(1, ordenes.getRowCount());

        Ventanas.dobleClic(ordenes, fila);
        JDEstadoPago detalle = Ventanas.espera(JDEstadoPago.class);
        JLabel jlblClaveRastreo = Ventanas.campo(detalle, "jlblClaveRastreo");
        assertEquals(cr, Ventanas.enEdt(jlblClaveRastreo::getText));
        Ventanas.click(Ventanas.campo(detalle, "jbttnSalir"));
        Ventanas.esperaCierre(detalle);
        // The state table shows the states of the selected order, here only PARA ENVIAR.
        assertEquals(List.of("PARA ENVIAR"), Ventanas.columna(Ventanas.campo(dialogo, "jtblEstado"), "ESTADO"));

        Ventanas.click(Ventanas.campo(dialogo, "jbttnSalir"));
        Ventanas.esperaCierre(dialogo);
    }
}
