/*
 * Tests JDEstadoPago as opened from the main window's order table. Two orders are created, the
 * first of them is opened, and the test steps forward and back through the table. It then adds the
 * state POR LIQUIDAR through JDInsertaEstado and checks both the database and the detail table.
 */
package jd;

import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.Test;

import prueba.DatosPrueba;

import util.Util;

import static org.junit.Assert.assertEquals;

/**
 * Doble clic en una orden del día de la ventana principal: JDEstadoPago la muestra, Siguiente y Atrás recorren la
 * tabla, y Agregar (JDInsertaEstado) le guarda un estado.
 */
public class JDEstadoPagoTest {

    /**
     * Reads a label's text on the event thread.
     */
    private static String texto(JLabel etiqueta) throws Exception {
        return Ventanas.enEdt(etiqueta::getText);
    }

    @Test
    public void muestraRecorreYAgregaUnEstadoALaOrden() throws Exception {
        JFPrincipal ventana = Ventanas.principal();
        String cr1 = DatosPrueba.claveRastreo("EP"), cr2 = DatosPrueba.claveRastreo("EQ");
        // Stores two orders under the keys with prefixes "EP" and "EQ", so at least two adjacent
        // rows exist to step through.
        DatosPrueba.guardaInstruccion(Util.fechaSistema('-', 1), false, 1, cr1, cr2);
        Ventanas.click(Ventanas.campo(ventana, "jbttnActualiza"));
        JTable ordenes = Ventanas.campo(ventana, "jtblTablaOrdenes");
        Ventanas.esperaFila(ordenes, "CLAVE RASTREO", cr2);
        List<String> claves = Ventanas.columna(ordenes, "CLAVE RASTREO");
        // Of the two rows, the one with the smaller index is opened, so that Siguiente lands on
        // the other. For example, rows 4 and 5 open row 4.
        int fila = Math.min(claves.indexOf(cr1), claves.indexOf(cr2)); // la primera de las dos: la otra la sigue
        String cr = claves.get(fila);
        Ventanas.dobleClic(ordenes, fila);
        JDEstadoPago dialogo = Ventanas.espera(JDEstadoPago.class);
        JLabel clave = Ventanas.campo(dialogo, "jlblClaveRastreo");
        JLabel actual = Ventanas.campo(dialogo, "jlblNoPagosActual");
        // The position label is 1-based, so row index fila shows as fila + 1.
        assertEquals(List.of(cr, String.valueOf(fila + 1)), List.of(texto(clave), texto(actual)));

        Ventanas.click(Ventanas.campo(dialogo, "jbttnSiguiente"));
        // An empty task run through enEdt lets the click's handling finish before the labels are
        // read.
        Ventanas.enEdt(() -> null);
        assertEquals(List.of(claves.get(fila + 1), String.valueOf(fila + 2)), List.of(texto(clave), texto(actual)));
        Ventanas.click(Ventanas.campo(dialogo, "jbttnAtras"));
        Ventanas.enEdt(() -> null);
        assertEquals(cr, texto(clave));

        Ventanas.click(Ventanas.campo(dialogo, "jbttnAgregar"));
        JDInsertaEstado inserta = Ventanas.espera(JDInsertaEstado.class);
        JComboBox<?> estado = Ventanas.campo(inserta, "jcmbxEstado");
        Ventanas.enEdt(() -> {
            estado.setSelectedItem("POR LIQUIDAR");
            return null;
        });
        Ventanas.click(Ventanas.campo(inserta, "jbttnGuardar"));
        // The first message is the confirmation prompt and is answered yes. The second is the
        // result.
        Ventanas.mensaje(); // ¿Desea insertar el estado POR LIQUIDAR a la orden? Sí
        assertEquals("Se insertó correctamente el estado.", Ventanas.mensaje());
        Ventanas.esperaCierre(inserta);
        // After the insert, the order's current state must have catalog clave 3, which is the
        // value behind "POR LIQUIDAR".
        assertEquals(List.of(3), Ventanas.sql("select c.clave from orden o join catalogo c on c.catalogoid = o.m_estadopago_catalogoid"
                + " where o.claverastreo = ?", cr));
        JTable detalle = Ventanas.campo(dialogo, "jtblDetalle");
        assertEquals(List.of("PARA ENVIAR", "POR LIQUIDAR"), Ventanas.columna(detalle, "ESTADO"));
        Ventanas.click(Ventanas.campo(dialogo, "jbttnSalir"));
        Ventanas.esperaCierre(dialogo);
    }
}
