/*
 * Tests that the Comisión dialog saves a new commission: the limit and commission are typed in,
 * Guardar is pressed, and the test checks the message, the stored row and the table. The dialog is
 * closed and the row deleted afterwards.
 */
package jd;

import java.math.BigDecimal;
import java.util.List;

import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Parámetros › Comisión: se agrega una comisión por monto límite. */
public class JDAdministraComisionTest {

    @Test
    public void agregaUnaComision() throws Exception {
        // A limit unique to this run, built from Ventanas.fresco() plus ".50". For example, 812
        // becomes 812.50. The same value is used to find the row and to delete it.
        BigDecimal montoLimite = new BigDecimal(Ventanas.fresco() + ".50");
        Ventanas.click(Ventanas.campo(Ventanas.principal(), "jmiComision"));
        JDAdministraComision dialogo = Ventanas.espera(JDAdministraComision.class);
        try {
            JTextField monto = Ventanas.campo(dialogo, "jtxfMontoLimite");
            JTextField comision = Ventanas.campo(dialogo, "jtxfComision");
            // Both fields are filled inside Ventanas.enEdt, which takes a task that returns a
            // value, so the lambda returns null.
            Ventanas.enEdt(() -> {
                monto.setText(montoLimite.toString());
                comision.setText("7.25");
                return null;
            });
            Ventanas.click(Ventanas.campo(dialogo, "jbttnGuardar"));
            assertEquals("Se guardó la comisión.", Ventanas.mensaje());
            // Exactly one commission, 7.25, must be stored for this limit.
            assertEquals(List.of(new BigDecimal("7.25")),
                    Ventanas.sql("select comision from comision where montolimite = ?", montoLimite));
            JTable tabla = Ventanas.campo(dialogo, "jtblComision");
            assertTrue(Ventanas.columna(tabla, "MONTO LÍMITE").contains(montoLimite.toString()));
        } finally {
            Ventanas.click(Ventanas.campo(dialogo, "jbttnSalir"));
            Ventanas.esperaCierre(dialogo);
            Ventanas.sql("delete from comision where montolimite = ?", montoLimite);
        }
    }
}
