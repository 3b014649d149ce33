/*
 * Tests that a catalog row saved under type 12 appears, with its clave and description, in the
 * Plazas catalog dialog titled "CATÁLOGO PLAZA". The row is removed afterwards.
 */
package jd;

import javax.swing.JTable;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Catálogos › Plazas: el catálogo guardado en la base se muestra en JDCatalogo. */
public class JDCatalogoTest {

    @Test
    public void muestraElCatalogoGuardado() throws Exception {
        JFPrincipal ventana = Ventanas.principal();
        // A unique clave, so the row can be found and deleted without touching other catalog rows.
        int clave = Ventanas.fresco();
        // ON CONFLICT DO NOTHING keeps an existing type 12 row. That row is not deleted
        // afterwards.
        Ventanas.sql("insert into tipocatalogo (tipocatalogoid, nombre) values (12, 'PLAZA') on conflict do nothing");
        Ventanas.sql("insert into catalogo (activo, clave, descripcion, tipo_tipocatalogoid) values (true, ?, ?, 12)",
                clave, "PLAZA DE PRUEBA " + clave);
        try {
            Ventanas.click(Ventanas.campo(ventana, "jmitPlazas"));
            JDCatalogo dialogo = Ventanas.espera(JDCatalogo.class);
            assertEquals("CATÁLOGO PLAZA", dialogo.getTitle());
            JTable tabla = Ventanas.campo(dialogo, "jtblCatalogo");
            // The row is found by the clave column's text, and the description is read from the
            // same row index.
            int fila = Ventanas.columna(tabla, "CLAVE").indexOf(String.valueOf(clave));
            assertTrue(fila >= 0);
            assertEquals("PLAZA DE PRUEBA " + clave, Ventanas.columna(tabla, "DESCRIPCIÓN").get(fila));

            Ventanas.click(Ventanas.campo(dialogo, "jbttnSalir"));
            Ventanas.esperaCierre(dialogo);
            assertFalse(dialogo.isShowing());
        } finally {
            // Only this test's catalog row is deleted, and this happens even when an assertion
            // fails.
            Ventanas.sql("delete from catalogo where tipo_tipocatalogoid = 12 and clave = ?", clave);
        }
    }
}
