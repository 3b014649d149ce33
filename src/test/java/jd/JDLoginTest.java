/*
 * Each test first switches JFPrincipal.produccion on and clicks the Saldos menu item, which must
 * bring up JDLogin; escribe then fills the user and password fields and presses Entrar. The
 * admin/admin test expects the login to close, JDSaldos to open and a session for admin. The
 * wrong-password test expects a rejection message, the login still showing, and no session before
 * or after Cancelar. @After restores produccion and clears any session so later tests start logged
 * out.
 */
package jd;

import form.SesionForm;

import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Con el parámetro produccion en true, SesionForm pide usuario y contraseña con JDLogin antes de abrir una pantalla
 * (aquí Parámetros › Administrar Saldos). Usuario sembrado admin/admin.
 */
public class JDLoginTest {

    private JFPrincipal ventana;
    private JDLogin login;

    @Before
    public void pideLaSesion() throws Exception {
        ventana = Ventanas.principal();
        // produccion is static, so it must be set before the click and reset in @After, or every
        // later test would also be asked to log in.
        JFPrincipal.produccion = true;
        Ventanas.click(Ventanas.campo(ventana, "jmiSaldos"));
        login = Ventanas.espera(JDLogin.class);
    }

    @After
    public void cierraLaSesion() {
        JFPrincipal.produccion = false;
        // The null check skips limpiaSesion when the login was rejected or cancelled and no
        // session exists.
        if (SesionForm.getSesion() != null) {
            SesionForm.limpiaSesion();
        }
    }

    private void escribe(String usuario, String contrasena) throws Exception {
        JTextField jtxfUsuario = Ventanas.campo(login, "jtxfUsuario");
        JPasswordField jpsswContrasena = Ventanas.campo(login, "jpsswContrasena");
        // Both fields are filled in one enEdt call, before Entrar is clicked.
        Ventanas.enEdt(() -> {
            jtxfUsuario.setText(usuario);
            jpsswContrasena.setText(contrasena);
            return null;
        });
        Ventanas.click(Ventanas.campo(login, "jbttnEntrar"));
    }

    @Test
    public void aceptaAlUsuarioConSuContrasena() throws Exception {
        escribe("admin", "admin");
        // Waiting for JDSaldos before checking login.isShowing gives the login dialog time to
        // close.
        JDSaldos saldos = Ventanas.espera(JDSaldos.class);
        assertFalse(login.isShowing());
        assertEquals("admin", SesionForm.getSesion().getUsuario().getNickname());
        Ventanas.click(Ventanas.campo(saldos, "jbttnSalir"));
        Ventanas.esperaCierre(saldos);
    }

    @Test
    public void rechazaUnaContrasenaEquivocada() throws Exception {
        escribe("admin", "equivocada");
        assertEquals("Usuario o contraseña incorrectos.", Ventanas.mensaje());
        assertTrue(login.isShowing());
        assertNull(SesionForm.getSesion());
        Ventanas.click(Ventanas.campo(login, "jbttnCancelar"));
        Ventanas.esperaCierre(login);
        // Checking again after Cancelar shows that cancelling leaves no session behind either.
        assertNull(SesionForm.getSesion());
    }
}
