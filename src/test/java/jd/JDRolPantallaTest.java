/*
 * Before each test, creates a role and a screen with unique names. After each test, closes the
 * dialog and deletes the link rows first, since they point at both, then the screen and the role.
 * mueve opens the roles dialog, selects the role, and waits for the screen to appear in the given
 * table. It then selects that row, clicks the arrow label, and polls until the role's linked
 * screens equal the expected list. The right-arrow test starts with no link and expects one; the
 * left-arrow test inserts the link first and expects none.
 */
package jd;

import java.util.List;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Parámetros › Administra Roles: con → una pantalla disponible pasa al rol elegido y con ← sale de él. */
public class JDRolPantallaTest {

    private final String rol = "ROL PRUEBA " + Ventanas.fresco();
    private final String pantalla = "PantallaPrueba" + Ventanas.fresco();
    private JDRolPantalla dialogo;

    @Before
    public void creaRolYPantalla() {
        Ventanas.sql("insert into catalogorol (descripcion) values (?)", rol);
        Ventanas.sql("insert into pantalla (nombrepantalla) values (?)", pantalla);
    }

    @After
    public void cierra() throws Exception {
        // dialogo is assigned only inside mueve, so every test must call mueve before this cleanup
        // runs.
        Ventanas.click(Ventanas.campo(dialogo, "jButton1"));
        Ventanas.esperaCierre(dialogo);
        Ventanas.sql("delete from catalogorol_pantalla where pantalla_id in (select id from pantalla where nombrepantalla = ?)", pantalla);
        Ventanas.sql("delete from pantalla where nombrepantalla = ?", pantalla);
        Ventanas.sql("delete from catalogorol where descripcion = ?", rol);
    }

    /**
     * Returns the names of screens linked to this test's role, found through the link table and
     * the role's description.
     */
    private List<?> pantallasDelRol() {
        return Ventanas.sql("select p.nombrepantalla from catalogorol_pantalla rp join pantalla p on p.id = rp.pantalla_id"
                + " join catalogorol r on r.rolid = rp.catalogorol_rolid where r.descripcion = ?", rol);
    }

    /** Abre la ventana, elige el rol, selecciona la pantalla en la tabla dada y pulsa la flecha. */
    private void mueve(String tabla, String flecha, List<String> esperado) throws Exception {
        Ventanas.click(Ventanas.campo(Ventanas.principal(), "jmiAdminRol"));
        dialogo = Ventanas.espera(JDRolPantalla.class);
        JList<?> roles = Ventanas.campo(dialogo, "jlistaRol");
        Ventanas.enEdt(() -> {
            // setSelectedValue picks the role by its text. The separate click that follows lets
            // the dialog react to the choice the way it would to a user.
            roles.setSelectedValue(rol, true);
            return null;
        });
        Ventanas.clic(roles);
        JTable jtbl = Ventanas.campo(dialogo, tabla);
        // One 10-second deadline covers both polling loops, so the second loop gets only the time
        // the first one left.
        long fin = System.currentTimeMillis() + 10000;
        while (!Ventanas.columna(jtbl, "NOMBRE").contains(pantalla) && System.currentTimeMillis() < fin) {
            Thread.sleep(100);
        }
        int fila = Ventanas.columna(jtbl, "NOMBRE").indexOf(pantalla);
        Ventanas.enEdt(() -> {
            // A one-row interval selects only the screen's row.
            jtbl.setRowSelectionInterval(fila, fila);
            return null;
        });
        JLabel jl = Ventanas.campo(dialogo, flecha);
        Ventanas.clic(jl);
        // Whole lists are compared, so the role must hold exactly the expected screens: [pantalla]
        // after the right arrow, [] after the left.
        while (!pantallasDelRol().equals(esperado) && System.currentTimeMillis() < fin) {
            Thread.sleep(100);
        }
        // Asserting after the loop means a timeout reports the list actually found.
        assertEquals(esperado, pantallasDelRol());
    }

    @Test
    public void laFlechaDerechaAgregaLaPantallaAlRol() throws Exception {
        mueve("jTPantalla", "jLSiguiente", List.of(pantalla));
    }

    @Test
    public void laFlechaIzquierdaQuitaLaPantallaDelRol() throws Exception {
        Ventanas.sql("insert into catalogorol_pantalla (catalogorol_rolid, pantalla_id) select r.rolid, p.id"
                + " from catalogorol r, pantalla p where r.descripcion = ? and p.nombrepantalla = ?", rol, pantalla);
        mueve("jTPantallaPerfil", "jLAtras", List.of());
    }
}
