/*
 * @Before inserts an active, editable parameter with value antes under a unique name, opens the
 * configuration dialog, double-clicks its row, and checks that the value field shows antes. @After
 * closes the dialog and deletes that row. One test saves despues and expects it both in the
 * database and in the table's VALOR column. The other clears the field and expects a
 * required-field message, with the stored value unchanged.
 */
package jd;

import java.util.List;

import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Parámetros › Configuración: un parámetro editable se muestra, se guarda, y un valor vacío se rechaza. */
public class JDParametrosTest {

    private String nombre;
    private JDParametros dialogo;

    @Before
    public void abreConUnParametroNuevo() throws Exception {
        JFPrincipal ventana = Ventanas.principal();
        nombre = "prueba_" + Ventanas.fresco();
        // editable is set to true because both tests change this row through jtxfValor.
        Ventanas.sql("insert into parametros (activo, controlswing, descripcion, editable, nombre, valor)"
                + " values (true, 1, 'Parámetro de prueba', true, ?, 'antes')", nombre);
        Ventanas.click(Ventanas.campo(ventana, "jmiConfiguracion"));
        dialogo = Ventanas.espera(JDParametros.class);
        JTable tabla = Ventanas.campo(dialogo, "jtblParametros");
        int fila = Ventanas.columna(tabla, "NOMBRE").indexOf(nombre);
        // Stops early if the inserted row is not in the table, since indexOf then gives -1.
        assertTrue(fila >= 0);
        Ventanas.dobleClic(tabla, fila);
        JTextField valor = Ventanas.campo(dialogo, "jtxfValor");
        // This check shows the double click loaded the row into the form before any test edits it.
        assertEquals("antes", Ventanas.enEdt(valor::getText));
    }

    @After
    public void cierra() throws Exception {
        Ventanas.click(Ventanas.campo(dialogo, "jbttnSalir"));
        Ventanas.esperaCierre(dialogo);
        Ventanas.sql("delete from parametros where nombre = ?", nombre);
    }

    @Test
    public void guardaElNuevoValor() throws Exception {
        JTextField valor = Ventanas.campo(dialogo, "jtxfValor");
        Ventanas.enEdt(() -> {
            valor.setText("despues");
            return null;
        });
        Ventanas.click(Ventanas.campo(dialogo, "jbttnGuardar"));
        assertEquals("Se actualizó el parámetro.", Ventanas.mensaje());
        assertEquals(List.of("despues"), Ventanas.sql("select valor from parametros where nombre = ?", nombre));
        JTable tabla = Ventanas.campo(dialogo, "jtblParametros");
        // The row is looked up by name again instead of reusing the index found in @Before.
        int fila = Ventanas.columna(tabla, "NOMBRE").indexOf(nombre);
        assertEquals("despues", Ventanas.columna(tabla, "VALOR").get(fila));
    }

    @Test
    public void rechazaElValorVacioConSuMensaje() throws Exception {
        JTextField valor = Ventanas.campo(dialogo, "jtxfValor");
        Ventanas.enEdt(() -> {
            valor.setText("");
            return null;
        });
        Ventanas.click(Ventanas.campo(dialogo, "jbttnGuardar"));
        assertEquals("El campo Valor es obligatorio.", Ventanas.mensaje());
        // The database still holds antes, so the rejected save wrote nothing.
        assertEquals(List.of("antes"), Ventanas.sql("select valor from parametros where nombre = ?", nombre));
    }
}
