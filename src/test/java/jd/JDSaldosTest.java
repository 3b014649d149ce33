/*
 * Opens the balances dialog before each test. After each test, closes it, deletes every
 * catalogo_saldo row starting with the unique name, and calls SaldoForm.listaSaldos. guarda fills
 * name and description, presses Guardar and expects the save message. One test saves two balances
 * in a row and checks both descriptions and both table rows. The other saves one, double-clicks
 * it, waits for the form to load it, and saves again with a new description.
 */
package jd;

import form.SaldoForm;

import java.util.List;

import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Parámetros › Administrar Saldos: alta de saldos uno tras otro y cambio del saldo elegido con doble clic. */
public class JDSaldosTest {

    private final String nombre = "SALDO " + Ventanas.fresco();
    private JDSaldos dialogo;

    @Before
    public void abre() throws Exception {
        Ventanas.click(Ventanas.campo(Ventanas.principal(), "jmiSaldos"));
        dialogo = Ventanas.espera(JDSaldos.class);
    }

    @After
    public void cierra() throws Exception {
        Ventanas.click(Ventanas.campo(dialogo, "jbttnSalir"));
        Ventanas.esperaCierre(dialogo);
        Ventanas.sql("delete from catalogo_saldo where nombre like ?", nombre + "%");
        // listaSaldos runs after the delete, so what it lists reflects the cleaned table.
        SaldoForm.listaSaldos();
    }

    /**
     * The nombre parameter hides the field of the same name, so callers pass the full name to
     * type.
     */
    private void guarda(String nombre, String descripcion) throws Exception {
        JTextComponent jtxfNombre = Ventanas.campo(dialogo, "jtxfNombre");
        JTextComponent jtxfDescripcion = Ventanas.campo(dialogo, "jtxfDescripcion");
        Ventanas.enEdt(() -> {
            jtxfNombre.setText(nombre);
            jtxfDescripcion.setText(descripcion);
            return null;
        });
        Ventanas.click(Ventanas.campo(dialogo, "jbttnGuardar"));
        assertEquals("Se ha dado de guardado exitosamente el saldo", Ventanas.mensaje());
    }

    @Test
    public void guardaDosSaldosNuevosSeguidos() throws Exception {
        guarda(nombre + " A", "PRIMERO");
        guarda(nombre + " B", "SEGUNDO");
        // ORDER BY nombre puts the A suffix before B, which matches PRIMERO before SEGUNDO.
        assertEquals(List.of("PRIMERO", "SEGUNDO"),
                Ventanas.sql("select descripcion from catalogo_saldo where nombre like ? order by nombre", nombre + "%"));
        JTable tabla = Ventanas.campo(dialogo, "jtblSaldos");
        // containsAll ignores row order and any other balances in the table.
        assertEquals(true, Ventanas.columna(tabla, "NOMBRE").containsAll(List.of(nombre + " A", nombre + " B")));
    }

    @Test
    public void cambiaLaDescripcionDelSaldoElegido() throws Exception {
        guarda(nombre, "ANTES");
        JTable tabla = Ventanas.campo(dialogo, "jtblSaldos");
        Ventanas.dobleClic(tabla, Ventanas.columna(tabla, "NOMBRE").indexOf(nombre));
        JTextComponent jtxfNombre = Ventanas.campo(dialogo, "jtxfNombre");
        // Polls up to 10 seconds for the double-clicked row to fill jtxfNombre, so guarda does not
        // type before the row has loaded.
        long fin = System.currentTimeMillis() + 10000;
        while (!nombre.equals(Ventanas.enEdt(jtxfNombre::getText)) && System.currentTimeMillis() < fin) {
            Thread.sleep(100);
        }
        guarda(nombre, "DESPUES");
        // A single DESPUES row means the second Guardar updated the loaded balance instead of
        // adding a new one.
        assertEquals(List.of("DESPUES"), Ventanas.sql("select descripcion from catalogo_saldo where nombre = ?", nombre));
    }
}
