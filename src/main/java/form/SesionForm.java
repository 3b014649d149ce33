/*
 * Holds the single current user session in static state and controls access to screens.
 * iniciaSesion creates the session only when none exists, loads the screens allowed for the user's
 * role and persists the session through SesionDAO. After that, each permisoPantalla or login call
 * goes through mantenerSesionViva, which renews the last-activity time or, once the idle limit has
 * passed, ends the session with limpiaSesion. buscaSesion reads stored sessions for a date and
 * maps the raw rows to models.
 */
package form;

import dao.SesionDAO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jd.JDLogin;
import jd.JFPrincipal;

import modelo.general.CatalogoRolModelo;
import modelo.general.ParametrosModelo;
import modelo.general.UsuarioModelo;
import modelo.seguridad.AccesoUsuarioModelo;
import modelo.seguridad.PantallaModelo;
import modelo.seguridad.SesionModelo;

import util.Util;

public class SesionForm {

    /**
     * Idle limit in minutes, compared against the whole minutes computed in sesionEsValida.
     */
    private static final int tiempoMaxSesion = 5;
    private static SesionModelo sesion;
    /**
     * Screens allowed for the logged-in user's role; null means no screen is granted.
     */
    protected static List<PantallaModelo> lPantalla;

    public static SesionModelo getSesion() {
        return sesion;
    }

    /**
     * An empty date, or one shorter than ten characters, is replaced by the system date from
     * Util.fechaSistema. A null date throws NullPointerException.
     */
    public static List<SesionModelo> buscaSesion(String fecha) {
        List<SesionModelo> lSesion;
        SesionModelo sesion;
        UsuarioModelo usuario;
        List<Object[]> lObjetoSesion;

        if (fecha.equals("") || fecha.length() < 10) {
            fecha = Util.fechaSistema('-', 1);
        }
        lObjetoSesion = SesionDAO.buscaSesion(fecha);

        lSesion = new ArrayList<SesionModelo>();
        // Expected row layout: 0 id, 1 duration, 2 date, 3 end hour (null becomes ""), 4 start
        // hour, 5 user id, 6 nickname. Dates are parsed with the deprecated Date(String)
        // constructor.
        for (Object[] aSesion : lObjetoSesion) {
            sesion = new SesionModelo();
            usuario = new UsuarioModelo();
            String horaFin = aSesion[3] == null ? null : aSesion[3].toString();
            if (horaFin == null) {
                horaFin = "";
            }
            sesion.setIdSesion(Integer.parseInt(aSesion[0].toString()));
            sesion.setDuracion(Integer.parseInt(aSesion[1].toString()));
            sesion.setFecha(new Date(aSesion[2].toString()));
            sesion.setHoraFin(horaFin);
            sesion.setHoraInicio(new Date(aSesion[4].toString()));

            usuario.setUsuarioId(Integer.parseInt(aSesion[5].toString()));
            usuario.setNickname(aSesion[6].toString());
            sesion.setUsuario(usuario);

            lSesion.add(sesion);

        }

        return lSesion;
    }

    /**
     * Persists only when there is a session with a user attached; otherwise the call does nothing.
     */
    public static void agregaSesion(SesionModelo sesionM) {
        if (sesionM != null && sesionM.getUsuario() != null) {
            SesionDAO.agregaSesion(sesionM);
        }
    }

    /**
     * Does nothing if a session already exists, so a second login cannot replace the current user.
     */
    public static void iniciaSesion(UsuarioModelo usuario) {
        if (sesion == null) {
            JFPrincipal.limpiaResiduoFrame();
            Date fechaHora = new Date();
            sesion = new SesionModelo();
            sesion.setActiva(true);
            sesion.setFecha(fechaHora);
            sesion.setHoraInicio(fechaHora);
            sesion.setUltimaHora(fechaHora);
            sesion.setUsuario(usuario);
            JFPrincipal.setNickname(usuario.getNickname());
            cargaPantallaUsuario(usuario.getCatalogorol().getRolId());
            agregaSesion(sesion);
        }
    }

    /**
     * Minutes are computed by integer division, so 4 minutes 59 seconds of idleness counts as 4
     * and stays valid, while exactly 5 minutes is invalid.
     */
    public static boolean sesionEsValida() {
        boolean sesionValida = false;
        if (sesion != null && sesion.getUsuario() != null) {
            long tiempoSesion = (new Date().getTime() - sesion.getUltimaHora().getTime()) / 60000L;
            if (tiempoSesion < tiempoMaxSesion) {
                sesionValida = true;
            }
        }
        return sesionValida;
    }

    public static void mantenerSesionViva() {
        if (sesionEsValida()) {
            sesion.setUltimaHora(new Date());
        } else {
            limpiaSesion();
        }
    }

    /**
     * The end hour is stamped and the session saved again before the field is nulled, because
     * agregaSesion needs the session and its user.
     */
    public static void limpiaSesion() {
        sesion.setHoraFin(Util.getHoraActual());
        agregaSesion(sesion);
        sesion = null;
        JFPrincipal.usuarioActivo(false);
        JFPrincipal.limpiaResiduoFrame();

    }

    /**
     * Outside production every screen is allowed without any check. Otherwise, if no session
     * exists, the login dialog is shown and the session is checked again afterwards. The result
     * stays false when the dialog ends without creating one.
     */
    public boolean login(String nombrePantalla) {
        if(!JFPrincipal.produccion){
            return true;
        }
        JDLogin jdLogin;
        boolean estadoActual = false;
        if (sesion != null) {
            estadoActual = permisoPantalla(nombrePantalla);
        } else {
            jdLogin = new JDLogin(JFPrincipal.frame, true);
            jdLogin.setLocationRelativeTo(JFPrincipal.frame);
            jdLogin.setVisible(true);
            if (sesion != null) {
                JFPrincipal.detectaMovimiento();
                mantenerSesionViva();
                JFPrincipal.usuarioActivo(true);
                estadoActual = permisoPantalla(nombrePantalla);
            }
        }
        return estadoActual;

    }

    /**
     * Drops everything up to and including the first dot, so "pkg.JDClientes" is compared as
     * "JDClientes". A name without a dot is used whole, since indexOf returns -1. The first match
     * is recorded through AccesoUsuarioForm.
     */
    public boolean permisoPantalla(String nombrePantalla) {
        boolean estadoActual = false;
        int indiceP = nombrePantalla.indexOf(".") + 1;
        mantenerSesionViva();

        if (lPantalla != null && sesion != null) {
            for (PantallaModelo pantalla : lPantalla) {

                if (pantalla.getNombrePantalla().equals(nombrePantalla.substring(indiceP))) {
                    AccesoUsuarioModelo acceso = new AccesoUsuarioModelo();
                    acceso.setUsuario(sesion.getUsuario());
                    acceso.setPantalla(pantalla);
                    AccesoUsuarioForm.agregaAccesoUsuario(acceso);
                    estadoActual = true;
                    break;
                }
            }
        }

        if (!estadoActual) {
            Util.mensaje("Sin acceso a la pantalla", 1);
        }
        return estadoActual;
    }

    /**
     * Resets the screens first, so a missing role or a role with no screens leaves the list null
     * and every permission check fails.
     */
    public static void cargaPantallaUsuario(int rolId) {
        CatalogoRolModelo rol = RolForm.buscaRolPorID(rolId);
        lPantalla = null;
        if (rol != null && !rol.getPantalla().isEmpty()) {
            lPantalla = rol.getPantalla();
        }
    }

    /**
     * Only a "produccion" parameter whose value is "true", ignoring case, gives true; a missing or
     * empty value gives false.
     */
    public static boolean isProduccion() {
        ParametrosModelo parametro = ParametrosForm.buscaParametroNombre("produccion");
        if (parametro != null && parametro.getValor() != null && !parametro.getValor().equals("")) {
            return Boolean.valueOf(parametro.getValor());
        } else {
            return false;
        }

    }
}
