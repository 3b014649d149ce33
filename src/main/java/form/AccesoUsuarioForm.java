package form;

import dao.AccesoUsuarioDAO;

import java.util.List;

import modelo.seguridad.AccesoUsuarioModelo;

/**
 *<p><b>AccesoUsuarioForm</b></p>
 *<p>Descripción: Clase para búsqueda y registro (bitácora) de los accesos de
 * usuarios a cada pantalla del sistema<p>
 * 
*/
public class AccesoUsuarioForm {

    /**
     * <p>Método para realizar la consulta de accesos por usuario en una 
     * fecha específica</p>
     * @param fecha {@code String} Formato: dd/MMM/yyyy Ejemplo: 25/Ago/2016
     * @return {@code List<Object[]>} Con la información obtenida, o null si la
     * fecha no tiene 11 caracteres.
     */
    public static List<Object[]> buscaAccesoUsuario(String fecha){
        // Only the length is checked: 11 characters, as in 25/Ago/2016. A null fecha throws
        // NullPointerException here instead of returning null.
        if (fecha.length()!=11) {
            return null;
        }
        return AccesoUsuarioDAO.buscaAccesoUsuario(fecha);
    }
    
    /**
     * <p>Método para almacenar los accesos de los usuarios del sistema a 
     * cada pantalla (Bitácora)</p>
     * @param acceso {@code AccesoUsuarioModelo}
     */
    public static void agregaAccesoUsuario(AccesoUsuarioModelo acceso){
        // Entries without a user or a screen are dropped silently, so the caller gets no sign that
        // nothing was logged.
        if (acceso==null || acceso.getUsuario()==null || 
                acceso.getPantalla()==null)
            return ;
        
        AccesoUsuarioDAO.agregaAccesoUsuario(acceso);
    }
}
