/*
 * Tests that run against PostgreSQL through the DAOs: a parameter is upserted by name, a catalog
 * type is loaded twice and its entries checked for active flags, and a user with a role and
 * screens is saved, read back by nickname and removed. Each test builds its names, keys or values
 * from System.nanoTime so repeated runs on the same database do not collide with rows left by
 * earlier runs.
 */
package dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import modelo.general.CatalogoModelo;
import modelo.general.CatalogoRolModelo;
import modelo.general.ParametrosModelo;
import modelo.general.PersonaModelo;
import modelo.general.UsuarioModelo;
import modelo.seguridad.PantallaModelo;

import org.junit.Test;

import prueba.DatosPrueba;

/** Parámetros, catálogos y usuarios con su rol en PostgreSQL. */
public class ConfiguracionCatalogoUsuarioTest {

    @Test
    public void parametroDelMCSSeGuardaPorNombreYSeEncuentra() {
        ParametrosDAO dao = new ParametrosDAO();
        for (int i = 0; i < 2; i++) { // la segunda vez el nombre ya existe: se actualiza, no se duplica
            ParametrosModelo p = new ParametrosModelo();
            p.setNombre("prueba_tdb");
            p.setDescripcion("Parametro de prueba");
            p.setValor("valor " + System.nanoTime());
            // The single parameter is wrapped in a new ArrayList, so the DAO gets a resizable list
            // rather than the fixed-size view of Arrays.asList.
            assertTrue(dao.actualizaListaParametrosME(new ArrayList<>(Arrays.asList(p))));
            // The expected value holds the nanoTime of this pass, so the second pass only succeeds
            // if the stored row was overwritten with the new value.
            assertEquals(p.getValor(), dao.buscaParametro("prueba_tdb").getValor());
        }
    }

    @Test
    public void catalogoSincronizadoDesactivaLasClavesQueYaNoVienen() {
        // claves nuevas: una clave que ya existe conserva su descripción (las del MCS, las de otra corrida)
        int uno = 1000 + (int) (System.nanoTime() % 1000000);
        // Example: if nanoTime % 1000000 is 654321, then uno is 655321 and the second key is
        // 655322; both fall in one fresh range.
        DatosPrueba.tipo(12, "PLAZA", uno, "PLAZA UNO");
        DatosPrueba.tipo(12, "PLAZA", uno + 1, "PLAZA DOS");

        List<CatalogoModelo> lc = CatalogoDAO.listaCatalogoModelo(12);
        CatalogoModelo a = null, b = null;
        for (CatalogoModelo c : lc) {
            // Each variable keeps the last entry whose key matches; if a key is missing from the
            // list, it stays null and the assertions below fail with a NullPointerException.
            a = c.getClave() == uno ? c : a;
            b = c.getClave() == uno + 1 ? c : b;
        }
        assertEquals("PLAZA UNO", a.getDescripcion());
        // The assertion requires that after the second load, which did not include uno, that entry
        // is inactive and only uno + 1 stays active.
        assertTrue(!a.isActivo() && b.isActivo());
        assertEquals("PLAZA", b.getTipo().getNombre());
    }

    @Test
    public void usuarioSeEncuentraPorNicknameConLasPantallasDeSuRol() {
        String nick = "tdb" + System.nanoTime();
        CatalogoRolModelo rol = new CatalogoRolModelo();
        rol.setDescripcion("ROL " + nick);
        // The first two stored screens are taken, so the table must already hold at least two.
        rol.setPantalla(PantallaDAO.buscaPantalla().subList(0, 2));
        assertTrue(RolDao.agregaActualizaRol(rol));
        PersonaModelo persona = new PersonaModelo();
        persona.setNombre("Persona " + nick);
        UsuarioModelo u = new UsuarioModelo();
        u.setNickname(nick);
        u.setContrasenia("x");
        u.setCatalogorol(rol);
        u.setPersona(persona);
        assertTrue(UsuarioDao.agregaActualizaUsuario(u));

        UsuarioModelo leido = UsuarioDao.buscaUsuarioPorNickname(nick);
        List<String> pantallas = new ArrayList<>();
        for (PantallaModelo p : leido.getCatalogorol().getPantalla()) {
            pantallas.add(p.getNombrePantalla());
        }
        assertEquals("ROL " + nick, leido.getCatalogorol().getDescripcion());
        assertEquals(new HashSet<>(Arrays.asList(rol.getPantalla().get(0).getNombrePantalla(), rol.getPantalla().get(1).getNombrePantalla())),
                new HashSet<>(pantallas)); // la lista de pantallas del rol no tiene orden
        // Cleanup runs only when every assertion passed, since there is no finally block.
        UsuarioDao.eliminaUsuario(leido);
        RolDao.eliminaRol(leido.getCatalogorol());
    }
}
