/*
 * Opens the About dialog from the main window's menu and checks that its four labels show the
 * name, short name and number read straight from the entidad table, plus today's operation date,
 * then closes it with Aceptar.
 */
package jd;

import java.util.List;

import javax.swing.JLabel;

import org.junit.Test;

import util.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Ayuda › Acerca de: muestra la entidad cargada y la fecha de operación. */
public class JDInfoTest {

    @Test
    public void muestraLosDatosDeLaEntidad() throws Exception {
        // Only the first entidad row is compared; with no rows, get(0) throws before any window is
        // touched.
        Object[] entidad = (Object[]) Ventanas.sql("select nombre, nombrecorto, numero from entidad").get(0);
        Ventanas.click(Ventanas.campo(Ventanas.principal(), "jmAcercaDe"));
        JDInfo dialogo = Ventanas.espera(JDInfo.class);
        List<String> textos = Ventanas.enEdt(() -> List.of(
                ((JLabel) Ventanas.campo(dialogo, "jlblNombre")).getText(), ((JLabel) Ventanas.campo(dialogo, "jlblNombreCorto")).getText(),
                ((JLabel) Ventanas.campo(dialogo, "jlblNumero")).getText(), ((JLabel) Ventanas.campo(dialogo, "jlblFechaOperacion")).getText()));
        // The number goes through String.valueOf because the label holds text while the column may
        // come back as a number, so 90642 from the query must match the label "90642".
        assertEquals(List.of(entidad[0], entidad[1], String.valueOf(entidad[2]), Util.fechaSistema('-', 1)), textos);
        Ventanas.click(Ventanas.campo(dialogo, "jbttnAceptar"));
        // Waiting for the close first means isShowing is checked only after the dialog has gone
        // away.
        Ventanas.esperaCierre(dialogo);
        assertFalse(dialogo.isShowing());
    }
}
