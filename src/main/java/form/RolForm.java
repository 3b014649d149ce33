package form;

import dao.RolDao;

import java.util.ArrayList;
import java.util.List;

import modelo.general.CatalogoRolModelo;

public class RolForm {

    /**
     * Método que obtiene todos los Roles
     *
     * @return List
     */
    public static List<CatalogoRolModelo> buscaRol() {
        return RolDao.buscaRol();
    }

    /**
     * Método que obtiene el registro de un rol a partir de su descripción
     *
     * @param descripcion String
     * @return Objeto Rol
     */
    public static CatalogoRolModelo buscaRolPorDescripcion(String descripcion) {
        return RolDao.buscaRolPorDescripcion(descripcion);
    }

    /**
     * Método que obtiene el registro de un rol a partir de su identificador
     *
     * @param id int
     * @return Objeto Rol
     */
    public static CatalogoRolModelo buscaRolPorID(int id) {
        return RolDao.buscaRolPorID(id);
    }

    /**
     * Método que agregar o actualiza un registro en la tabla rol
     *
     * @param rol Objeto Rol
     * @return boolean
     */
    public static boolean agregaActualizaRol(CatalogoRolModelo rol) {
        boolean estadoActual = false;
        // A null role returns false without reaching the DAO.
        if (rol != null) {
            estadoActual = RolDao.agregaActualizaRol(rol);
        }
        return estadoActual;
    }

    /**
     * Método que elimina un registro de la tabla rol_modulo y rol
     *
     * @param rol Objeto Rol
     * @return boolean
     */
    public static boolean eliminaRol(CatalogoRolModelo rol) {
        boolean estadoActual =
                false;
        // A null role gives false and nothing is deleted.
        if (rol != null) {
            estadoActual = RolDao.eliminaRol(rol);
        }
        return estadoActual;
    }

    public static List<modelo.general.CatalogoRolModelo> llenaListaPerfil() {
        List<CatalogoRolModelo> lRol = new ArrayList<>();
        List<Object[]> lObjeto = RolDao.buscaRoles();
        // Each row is read by position: index 0 is the role id, index 1 the description; extra
        // columns are ignored.
        for (Object[] objeto : lObjeto) {
            CatalogoRolModelo rol = new CatalogoRolModelo();
            // The id goes through toString, so a numeric or text column both parse; a null cell or
            // non-numeric text throws.
            rol.setRolId(Integer.parseInt(objeto[0].toString()));
            rol.setDescripcion(objeto[1].toString());
            lRol.add(rol);
        }
        return lRol;
    }
}
