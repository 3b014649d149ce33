/*
 * Works the branch administration dialog. One test fills every form field and saves a new branch,
 * then reads the stored branch together with its web service row and database connection row. The
 * other test stores a branch directly through SucursalForm, then finds it with the search dialog
 * three times: once to change its phone, once to clear the form, and once to deactivate it. @After
 * closes the dialog and deletes the branch and both linked rows in a single statement.
 */
package jd;

import form.SucursalForm;

import java.util.List;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import modelo.general.DatosConexionBD;
import modelo.general.DatosWSModelo;
import modelo.general.SucursalModelo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import util.Seguridad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Sucursales › Administra Sucursales: alta de una sucursal; la buscada se actualiza, se limpia y se da de baja. */
public class JDSucursalTest {

    private final String nombre = "SUCURSAL PRUEBA " + Ventanas.fresco();
    /**
     * For a non-negative fresco() this is a number from 100 to 999. For example, 12345 % 900 =
     * 645, and 645 + 100 = 745.
     */
    private final String numeroClabe = String.valueOf(Ventanas.fresco() % 900 + 100);
    private JDSucursal dialogo;

    @Before
    public void abre() throws Exception {
        Ventanas.click(Ventanas.campo(Ventanas.principal(), "jmniAdministraSursales"));
        dialogo = Ventanas.espera(JDSucursal.class);
    }

    @After
    public void cierra() throws Exception {
        Ventanas.click(Ventanas.campo(dialogo, "jbttnSalir"));
        Ventanas.esperaCierre(dialogo);
        assertFalse(dialogo.isShowing());
        // The first CTE deletes the branch and returns its two linked ids; d and the final delete
        // then remove the datosws and datosconexionbd rows with those ids. This works in one
        // statement because the ids are still available from the deleted branch row.
        Ventanas.sql("with s as (delete from sucursal where nombre = ? returning datosws_datoswsid w, datosconexionbd_datosconexionbdid c),"
                + " d as (delete from datosws where datoswsid in (select w from s))"
                + " delete from datosconexionbd where datosconexionbdid in (select c from s)", nombre);
    }

    /**
     * The field is typed as JTextComponent, so the same helper fills plain text fields and the
     * password field.
     */
    private void escribe(String campo, String texto) throws Exception {
        JTextComponent c = Ventanas.campo(dialogo, campo);
        Ventanas.enEdt(() -> {
            c.setText(texto);
            return null;
        });
    }

    /**
     * Returns the one matching branch joined to its linked rows: 0 numeroclabe, 1 telefono, 2
     * activa, 3 web service user, 4 web service password, 5 database password. get(0) throws when
     * no such branch exists.
     */
    private Object[] fila() {
        return (Object[]) Ventanas.sql("select s.numeroclabe, s.telefono, s.activa, w.usuario, w.contrasena cws, b.contrasena cbd"
                + " from sucursal s join datosws w on w.datoswsid = s.datosws_datoswsid"
                + " join datosconexionbd b on b.datosconexionbdid = s.datosconexionbd_datosconexionbdid where s.nombre = ?", nombre).get(0);
    }

    @Test
    public void guardaUnaSucursalNueva() throws Exception {
        escribe("jtxfNombre", nombre);
        escribe("jtxfTelefono", "5550100000");
        escribe("jtxfCorreo", "sucursal@prueba.mx");
        escribe("jtxfEncargado", "ENCARGADO");
        escribe("jtxfDireccion", "CONOCIDA");
        escribe("jtxfNumeroClabe", numeroClabe);
        escribe("jtxfNombreWS", "SucursalWS");
        // The web service user gets the same value as the CLABE number, and fila()[3] checks it
        // below.
        escribe("txtUsuarioWS", numeroClabe);
        escribe("jtxfPuertoWS", "9999");
        escribe("jtxfNombreBD", "sucursal_prueba");
        escribe("jtxfUsuarioBD", "spei");
        escribe("jtxfPuertoBD", "5432");
        escribe("jpsswContrasenaBD", "clave");
        Ventanas.click(Ventanas.campo(dialogo, "jbttnGuardar"));
        assertEquals("Se ha dado de alta exitosamente la sucursal ", Ventanas.mensaje());

        Object[] fila = fila();
        assertEquals(numeroClabe, fila[0]);
        assertEquals(true, fila[2]);
        assertEquals(numeroClabe, fila[3]);
        // No web service password is typed into the form, so only a non-empty stored value is
        // required.
        assertTrue(String.valueOf(fila[4]).length() > 0);
        // The database password is stored encrypted; decrypting it must give back clave.
        assertEquals("clave", Seguridad.desencripta((String) fila[5]));
    }

    private void busca() throws Exception {
        Ventanas.click(Ventanas.campo(dialogo, "jbttnBuscar"));
        JDBuscaSucursal busca = Ventanas.espera(JDBuscaSucursal.class);
        JTable tabla = Ventanas.campo(busca, "jtblSucursal");
        // Double-clicking the branch row must close the search dialog and load the branch into the
        // main form, as the wait and the name check below confirm.
        Ventanas.dobleClic(tabla, Ventanas.columna(tabla, "NOMBRE").indexOf(nombre));
        Ventanas.esperaCierre(busca);
        JTextComponent jtxfNombre = Ventanas.campo(dialogo, "jtxfNombre");
        assertEquals(nombre, Ventanas.enEdt(jtxfNombre::getText));
    }

    @Test
    public void laSucursalBuscadaSeActualizaSeLimpiaYSeDaDeBaja() throws Exception {
        SucursalModelo s = new SucursalModelo();
        s.setNombre(nombre);
        s.setNumeroClabe(numeroClabe);
        s.setTelefono("5550100000");
        s.setCorreo("sucursal@prueba.mx");
        s.setEncargado("ENCARGADO");
        s.setDireccion("CONOCIDA");
        s.setActiva(true);
        DatosWSModelo ws = new DatosWSModelo();
        ws.setIp("127.0.0.1");
        ws.setEtiqueta("SucursalWS");
        ws.setUsuario(numeroClabe);
        ws.setContrasena(Seguridad.encripta("sucursal"));
        s.setDatosWS(ws);
        DatosConexionBD bd = new DatosConexionBD();
        bd.setIpHost("127.0.0.1");
        bd.setPuerto(5432);
        bd.setNombreBD("sucursal_prueba");
        bd.setUsuario("spei");
        bd.setContrasena(Seguridad.encripta("clave"));
        s.setDatosConexionBD(bd);
        // Storing through SucursalForm gives the search dialog an already saved branch without
        // going through the form.
        assertTrue(new SucursalForm().guardaSucursal(s));

        busca();
        escribe("jtxfTelefono", "5550199999");
        Ventanas.click(Ventanas.campo(dialogo, "jbttnActualizar"));
        Ventanas.mensaje(); // ¿Desea actualizar ...? Sí
        assertEquals("Se ha actualizado sucursal", Ventanas.mensaje());
        // Column 1 is telefono, so the stored phone must now be the new number.
        assertEquals("5550199999", fila()[1]);

        busca();
        Ventanas.click(Ventanas.campo(dialogo, "jbttnCancelar"));
        JTextComponent jtxfNombre = Ventanas.campo(dialogo, "jtxfNombre");
        JButton guardar = Ventanas.campo(dialogo, "jbttnGuardar");
        // Cancelar must empty the name field and show Guardar again. Both values are read together
        // in one enEdt call.
        assertEquals(List.of("", true), Ventanas.enEdt(() -> List.of(jtxfNombre.getText(), guardar.isVisible())));

        busca();
        Ventanas.click(Ventanas.campo(dialogo, "jbttnEliminar"));
        Ventanas.mensaje(); // ¿Desea eliminar la información? Sí
        assertEquals("Se ha dado de baja la sucursal ", Ventanas.mensaje());
        // After Eliminar the branch is still found with activa false. That is why fila() does not
        // throw here and why @After must still delete the row.
        assertEquals(false, fila()[2]);
    }
}
