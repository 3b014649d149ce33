package form;

import dao.PantallaDAO;

import java.util.List;

import modelo.seguridad.PantallaModelo;

public class PantallaForm {

    /**
     * Método que obtiene todas las pantallas
     *
     * @return List
     */
    public static List<PantallaModelo> buscaPantalla() {
        return PantallaDAO.buscaPantalla();
    }

    /**
     * Método que obtiene el registro de la pantalla a partir de su nombre
     *
     * @param nombrePantalla Nombre de la pantalla a buscar
     * @return Objeto Pantalla
     */
    public static PantallaModelo buscaPantallaPorNombre(String nombrePantalla) {
        return PantallaDAO.buscaPantallaPorNombre(nombrePantalla);
    }

    /**
     * Método que agregar o actualiza un registro en la tabla pantalla
     *
     * @param pantalla Objeto Pantalla
     * @return boolean
     */
    public static boolean agregaActualizaPantalla(PantallaModelo pantalla) {
        // A null screen returns false without reaching the DAO, so callers cannot tell it apart
        // from a failed save.
        if (pantalla != null) {
            return PantallaDAO.agregaActualizaPantalla(pantalla);
        } else {
            return false;
        }
    }

    /**
     * Método que elimina un registro de la tabla pantalla
     *
     * @param pantalla Objeto Pantalla
     * @return boolean
     */
    public static boolean eliminaPantalla(PantallaModelo pantalla) {
        // Same null rule as the save: false is returned and nothing is deleted.
        if (pantalla != null) {
            return PantallaDAO.eliminaPantalla(pantalla);
        } else {
            return false;
        }
    }

    /**
     * Método que verifica si alguna pantalla es asignada a un rol.
     *
     * @param pantallaID ID de la pantalla a buscar
     * @return boolean
     */
    public static boolean pantallaEnRol(int pantallaID) {
        // Pass-through to the DAO with no cache here, so every call queries again.
        return PantallaDAO.pantallaEnRol(pantallaID);
    }
}
