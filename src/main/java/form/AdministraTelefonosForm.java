package form;

import dao.AdministraTelefonosDAO;

import modelo.general.AdministraTelefonosModelo;

/**
 * Clase para realizar la busqueda de los telefonos de una cuenta
 * en el monitoreo.
 */
public class AdministraTelefonosForm {
    /**
     * Metodo que realiza la busqueda de un telefono de un cliente especifico
     * @param numero {@code String} Numero Telefonico
     * @param numerocliente {@code String} Numero Cliente
     * @return {@code AdministraTelefonosModelo}
     */
    public AdministraTelefonosModelo buscaTelefono(
            String numero, String numerocliente) {
        // A new DAO is created on each call, and the form keeps no state between searches.
        AdministraTelefonosDAO atd = new AdministraTelefonosDAO();
        AdministraTelefonosModelo telefono = 
                atd.buscaTelefono(numero, numerocliente);
        return telefono;
    }
   
    /**
     * Metodo que realiza la busqueda de un telefono de cuenta
     * @param numero {@code String}
     * @return {@code AdministraTelefonosModelo}
     */
    public  AdministraTelefonosModelo buscaTelefonoCuenta(String numero) {
        // Only the number is passed, with no client filter, unlike buscaTelefono.
        AdministraTelefonosDAO atd = new AdministraTelefonosDAO();
        AdministraTelefonosModelo telefono = atd.buscaTelefonoCuenta(numero);
        return telefono;
    }
    /**
     * Metodo que elimina un telefono
     * @param numero {@code String}
     */
    public static void eliminaTelefono(String numero) {
        // Deletion uses a static DAO method, so no DAO instance is created.
        AdministraTelefonosDAO.eliminaTelefono(numero);
    }

}
