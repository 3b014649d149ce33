/*
 * Thin layer over UsuarioDao for users. It checks inputs before calling the DAO and turns raw
 * query rows into UsuarioModelo objects, each with its role and person attached, keeping no state
 * between calls.
 */
package form;

import dao.UsuarioDao;

import java.util.ArrayList;
import java.util.List;

import modelo.general.CatalogoRolModelo;
import modelo.general.PersonaModelo;
import modelo.general.UsuarioModelo;

public class UsuarioForm {

    public static List<UsuarioModelo> buscaUsuario() {
        List<Object[]> lUsuario = UsuarioDao.buscaUsuario();
        return convierteResultSetAUsuario(lUsuario);
    }

    /**
     * An empty nickname skips the query and returns null; a null nickname throws at equals.
     */
    public static UsuarioModelo buscaUsuarioPorNickname(String nickname) {
        UsuarioModelo usuario = null;
        if (!nickname.equals("")) {
            usuario = UsuarioDao.buscaUsuarioPorNickname(nickname);
        }
        return usuario;
    }

    /**
     * A null user or a user with no role never reaches the DAO and gives false.
     */
    public static boolean agregaActualizaUsuario(UsuarioModelo usuario) {
        boolean estadoActual = false;
        if (usuario != null && usuario.getCatalogorol() != null) {
            estadoActual = UsuarioDao.agregaActualizaUsuario(usuario);
        }
        return estadoActual;
    }

    /**
     * Uses the same role check as agregaActualizaUsuario.
     */
    public static boolean eliminaUsuario(UsuarioModelo usuario) {
        boolean estadoActual = false;
        if (usuario != null && usuario.getCatalogorol() != null) {
            estadoActual = UsuarioDao.eliminaUsuario(usuario);
        }
        return estadoActual;
    }

    /**
     * Each row must hold, in order: user id, nickname, password, role id, role description, person
     * id and person name. Ids are parsed from toString, so a null cell or a non-numeric id throws.
     * A null list gives an empty list.
     */
    public static List<UsuarioModelo> convierteResultSetAUsuario(List<Object[]> lObjeto) {

        List<UsuarioModelo> lUsuario = new ArrayList<>();

        if (lObjeto != null) {
            for (Object[] aObjeto : lObjeto) {
                UsuarioModelo usuario = new UsuarioModelo();
                CatalogoRolModelo rol = new CatalogoRolModelo();
                PersonaModelo persona = new PersonaModelo();

                usuario.setUsuarioId(Integer.parseInt(aObjeto[0].toString()));
                usuario.setNickname(aObjeto[1].toString());
                usuario.setContrasenia(aObjeto[2].toString());
                rol.setRolId(Integer.parseInt(aObjeto[3].toString()));
                rol.setDescripcion(aObjeto[4].toString());
                persona.setPersonaId(Integer.parseInt(aObjeto[5].toString()));
                persona.setNombre(aObjeto[6].toString());

                usuario.setCatalogorol(rol);
                usuario.setPersona(persona);

                lUsuario.add(usuario);
            }
        }
        return lUsuario;
    }

    /**
     * Se evalua si existe un Rol en la asignación de un Usuario.
     */
    public static boolean buscaRolEnUsuario(int rolId) {
        return UsuarioDao.buscaRolEnUsuario(rolId);
    }

}
