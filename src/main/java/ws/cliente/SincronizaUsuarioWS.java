/*
 * Copies users and roles sent from the server into the entity's store, either from a JSON message
 * or from a direct call checked with a password. Both entry points start a background thread named
 * SINCRONIZA_USUARIO and return at once, so the reply only confirms receipt. The thread merges
 * roles first and users second, because each user's role is looked up by description among
 * RolForm's roles, which by then include any role just added. Roles are matched by description and
 * users by nickname; matches are updated or skipped and the rest are added.
 */
package ws.cliente;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import form.GeneralForm;
import form.RolForm;
import form.UsuarioForm;

import inteface.RetornoProcesoInterface;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import modelo.general.CatalogoRolModelo;
import modelo.general.UsuarioModelo;
import modelo.ws.entrada.ACUSEUSUARIOModelo;
import modelo.ws.general.MENSAJEWS;
import modelo.ws.general.RetornoProceso;
import modelo.ws.mensaje.entrada.SINCRONIZAUSUARIOWSModelo;

public class SincronizaUsuarioWS implements RetornoProcesoInterface {

    @Override
    public RetornoProceso procesa(MENSAJEWS m) {

        Gson gson = new Gson();
        RetornoProceso retorno = new RetornoProceso();

        retorno.setObj(""); //Contiene un objeto de Respuesta

        SINCRONIZAUSUARIOWSModelo objEntrada;
        try {
            objEntrada = gson.fromJson(m.getCuerpo(), SINCRONIZAUSUARIOWSModelo.class);
        } catch (JsonSyntaxException e) {
            retorno.setEstado(170);
            return retorno;
        }
        // A body that parses to null or lacks either list gets the same state 170 as unparsable
        // JSON.
        if (objEntrada == null || objEntrada.getlUsuario() == null || objEntrada.getlRol() == null) {
            retorno.setEstado(170);
            return retorno;
        }

        List<UsuarioModelo> lUsuario = objEntrada.getlUsuario();
        List<CatalogoRolModelo> lRol = objEntrada.getlRol();

        List<UsuarioModelo> lUsuarioMCS = lUsuario;
        List<CatalogoRolModelo> lRolMCS = lRol;

        // The thread starts when at least one list has entries; each compare method does nothing
        // for an empty list.
        if (!lUsuarioMCS.isEmpty() || !lRolMCS.isEmpty()) {
            Runnable runnable = new Runnable() {   // hilo que sincroniza roles y usuarios
                @Override
                public void run() {
                    try {
                        SincronizaUsuarioWS sincronizaUsuario = new SincronizaUsuarioWS();
                        sincronizaUsuario.comparaRolMCSConRolME(lRolMCS);            //compara la lista de roles de MCS con ME
                        sincronizaUsuario.comparaUsuarioMCSConUsuarioME(lUsuarioMCS);
                    } catch (Exception ex) {
                        // An exception in the thread is only logged and never reaches the caller,
                        // which gets state 0 regardless.
                        Logger.getLogger(SincronizaUsuarioWS.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
            };
            Thread hiloSincroniza = new Thread(runnable);
            hiloSincroniza.setName("SINCRONIZA_USUARIO");
            hiloSincroniza.start();
        }
        retorno.setEstado(0);
        retorno.setObj(""); //Contiene un objeto de Respuesta
        return retorno;
    }

    public static ACUSEUSUARIOModelo sincronizaUsuario(List<UsuarioModelo> lUsuario, List<CatalogoRolModelo> lRol, String contrasena) {

        ACUSEUSUARIOModelo acuse = new ACUSEUSUARIOModelo();

        int validaCredencial = GeneralForm.validaCredencialMCS(contrasena);
        // A positive credential result rejects the call before any thread starts and is returned
        // as the acuse state.
        if (validaCredencial > 0) {
            acuse.setEstadoAcuse(validaCredencial);
            return acuse;
        }

        List<UsuarioModelo> lUsuarioMCS = lUsuario;
        List<CatalogoRolModelo> lRolMCS = lRol;
        if (!lUsuarioMCS.isEmpty() || !lRolMCS.isEmpty()) {
            Runnable runnable = new Runnable() {   // hilo que sincroniza roles y usuarios
                @Override
                public void run() {
                    try {
                        SincronizaUsuarioWS sincronizaUsuario = new SincronizaUsuarioWS();
                        sincronizaUsuario.comparaRolMCSConRolME(lRolMCS);            //compara la lista de roles de MCS con ME
                        sincronizaUsuario.comparaUsuarioMCSConUsuarioME(lUsuarioMCS);
                    } catch (Exception ex) {
                        Logger.getLogger(SincronizaUsuarioWS.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
            };
            Thread hiloSincroniza = new Thread(runnable);
            hiloSincroniza.setName("SINCRONIZA_USUARIO");
            hiloSincroniza.start();
        }
        return acuse;
    }

    /**
     * The role for each server user is resolved first. If there are no local users, the user is
     * added as is. Otherwise a nickname match has its password, person name and role overwritten
     * and saved, and a user still unmatched at the last local entry is added. Example: local users
     * a and b with server user c; j=0 fails, then j=1 reaches size minus one, so c is added.
     */
    protected void comparaUsuarioMCSConUsuarioME(List<UsuarioModelo> lUsuarioMCS) {
        if (!lUsuarioMCS.isEmpty()) {
            List<UsuarioModelo> lUsuarioME = UsuarioForm.buscaUsuario();

            for (UsuarioModelo usuarioMCS : lUsuarioMCS) {

                CatalogoRolModelo rol = this.asignaRol(usuarioMCS.getCatalogorol());
                if (lUsuarioME.size() == 0) {
                    usuarioMCS.setCatalogorol(rol);
                    UsuarioForm.agregaActualizaUsuario(usuarioMCS);
                } else {
                    for (int j = 0; j < lUsuarioME.size(); j++) {
                        UsuarioModelo usuarioME = lUsuarioME.get(j);
                        if (usuarioMCS.getNickname().equals(usuarioME.getNickname())) {
                            usuarioME.setContrasenia(usuarioMCS.getContrasenia());
                            usuarioME.getPersona().setNombre(usuarioMCS.getPersona().getNombre());
                            usuarioME.setCatalogorol(rol);
                            UsuarioForm.agregaActualizaUsuario(usuarioME);
                            break;
                        } else if (lUsuarioME.size() == (j + 1)) {
                            usuarioMCS.setCatalogorol(rol);
                            UsuarioForm.agregaActualizaUsuario(usuarioMCS);
                        }

                    }
                }

            }

        }
    }

    protected void comparaRolMCSConRolME(List<CatalogoRolModelo> lRolMCS) {
        if (!lRolMCS.isEmpty()) {
            List<CatalogoRolModelo> lRolME = RolForm.buscaRol();//buscar los rol que se encuentra regustrado en la entidad

            int tamanoListaME = lRolME.size();
            int tamanoListaMCS = lRolMCS.size();

            // With no local roles, every server role is added, including roles without a
            // description.
            if (lRolME.isEmpty()) {
                for (CatalogoRolModelo rol : lRolMCS) {
                    RolForm.agregaActualizaRol(rol);
                }
            } else {
                for (CatalogoRolModelo rolMCS : lRolMCS) {
                    // When local roles exist, roles with a null description are skipped. The rest
                    // are added only if no local description matches, checked at the last index
                    // against the size read before the loop.
                    if (rolMCS.getDescripcion() != null) {
                        for (int i = 0; i < lRolME.size(); i++) {
                            CatalogoRolModelo rolNME = lRolME.get(i);
                            if (rolMCS.getDescripcion().equals(rolNME.getDescripcion())) {
                                break;
                            } else if (tamanoListaME == (i + 1)) {
                                RolForm.agregaActualizaRol(rolMCS);
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null when the role is null or its description is null or empty; otherwise returns
     * the role RolForm finds by that description.
     */
    protected CatalogoRolModelo asignaRol(CatalogoRolModelo rol) {
        CatalogoRolModelo rolN = null;
        if (rol != null) {
            String descripcion = rol.getDescripcion();
            if (descripcion != null && !descripcion.equals("")) {
                rolN = RolForm.buscaRolPorDescripcion(descripcion);
            }
        }
        return rolN;
    }

}
