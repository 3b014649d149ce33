/*
 * Each test opens the screen administration dialog. Each @After closes it and deletes every
 * pantalla whose name starts with this instance's name, which also catches the renamed copy ending
 * in B. guarda types a name, presses the given button and expects the save message; elige
 * double-clicks a row by its name and waits for the form to show it. One test adds a screen
 * through the dialog; the other inserts one with SQL, renames it and then deletes it.
 */
package jd;

import java.util.List;

import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Parámetros › Administra Pantallas: alta de una pantalla, cambio de nombre de la elegida y su baja. */
public class JDPantallaTest {

    /**
     * JUnit builds a new instance for every test method, so this name is computed again for each
     * test.
     */
    private final String nombre = "PantallaPrueba" + Ventanas.fresco();
    private JDPantalla dialogo;
    private JTable tabla;

    @Before
    public void abre() throws Exception {
        Ventanas.click(Ventanas.campo(Ventanas.principal(), "jmiAdminPantalla"));
        dialogo = Ventanas.espera(JDPantalla.class);
        tabla = Ventanas.campo(dialogo, "jtblPantalla");
    }

    @After
    public void cierra() throws Exception {
        Ventanas.click(Ventanas.campo(dialogo, "jbttnSalir"));
        Ventanas.esperaCierre(dialogo);
        Ventanas.sql("delete from pantalla where nombrepantalla like ?", nombre + "%");
    }

    private void guarda(String boton, String texto) throws Exception {
        JTextComponent jtxfNombre = Ventanas.campo(dialogo, "jtxfNombre");
        Ventanas.enEdt(() -> {
            jtxfNombre.setText(texto);
            return null;
        });
        Ventanas.click(Ventanas.campo(dialogo, boton));
        assertEquals("Se guardó la pantalla.", Ventanas.mensaje());
    }

    private void elige(String texto) throws Exception {
        Ventanas.dobleClic(tabla, Ventanas.columna(tabla, "NOMBRE").indexOf(texto));
        JTextComponent jtxfNombre = Ventanas.campo(dialogo, "jtxfNombre");
        // Polls every 100 ms for up to 10 seconds until the text field holds the chosen name. On
        // timeout it returns without failing.
        long fin = System.currentTimeMillis() + 10000;
        while (!texto.equals(Ventanas.enEdt(jtxfNombre::getText)) && System.currentTimeMillis() < fin) {
            Thread.sleep(100);
        }
    }

    @Test
    public void guardaUnaPantallaNueva() throws Exception {
        guarda("jbttnGuardar", nombre);
        assertEquals(List.of(nombre), Ventanas.sql("select nombrepantalla from pantalla where nombrepantalla = ?", nombre));
        assertTrue(Ventanas.columna(tabla, "NOMBRE").contains(nombre));
    }

    @Test
    public void renombraYDaDeBajaLaPantallaElegida() throws Exception {
        Ventanas.sql("insert into pantalla (nombrepantalla) values (?)", nombre);
        Ventanas.click(Ventanas.campo(dialogo, "jbttnCancelar"));
        elige(nombre);
        // Actualizar saves the new name over the row picked by elige. The LIKE check below expects
        // exactly one match, so the original name must no longer exist.
        guarda("jbttnActualizar", nombre + "B");
        assertEquals(List.of(nombre + "B"), Ventanas.sql("select nombrepantalla from pantalla where nombrepantalla like ?", nombre + "%"));

        elige(nombre + "B");
        Ventanas.click(Ventanas.campo(dialogo, "jbttnEliminar"));
        Ventanas.mensaje(); // ¿Desea eliminar la pantalla ...? Sí
        assertEquals("Se eliminó la pantalla.", Ventanas.mensaje());
        // After Eliminar, no pantalla name with the prefix may remain.
        assertEquals(List.of(), Ventanas.sql("select nombrepantalla from pantalla where nombrepantalla like ?", nombre + "%"));
    }
}
