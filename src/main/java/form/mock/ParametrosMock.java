/*
 * Provides a fixed, lazily built list of four configuration parameters, and main hands them to
 * ParametrosForm.actualizaListaParametros. getlParametros builds the list only while the static
 * field is null, so every later call returns the same list instance and changes made by callers
 * stay visible.
 */
package form.mock;

import form.ParametrosForm;

import java.util.ArrayList;
import java.util.List;

import modelo.general.ParametrosModelo;

public class ParametrosMock {

    /**
     * Null until the first getlParametros call; generaParametros replaces it with a new list each
     * time it runs.
     */
    private static List<ParametrosModelo> lParametros;

    public static List<ParametrosModelo> getlParametros() {
        if (lParametros == null) {
            generaParametros();
        }
        return lParametros;
    }

    private static void generaParametros() {
        lParametros = new ArrayList<>();
        // All four entries use controlSwing 1 and editable true; values are kept as text, so
        // numbers such as "180" or "8" are strings.
        ParametrosModelo pNombreEntidad = new ParametrosModelo();
        pNombreEntidad.setNombre("entidad_nombre");
        pNombreEntidad.setDescripcion("Define el nombre de la entidad que se conecta al Modulo Cliente/Servidor");
        pNombreEntidad.setControlSwing(1);
        pNombreEntidad.setEditable(true);
        pNombreEntidad.setValor("Reforma");
        pNombreEntidad.setActualizacion("2014-01-30");

        ParametrosModelo pEntidadNumero = new ParametrosModelo();
        pEntidadNumero.setNombre("entidad_numero");
        pEntidadNumero.setDescripcion("Define el numero de entidad");
        pEntidadNumero.setControlSwing(1);
        pEntidadNumero.setEditable(true);
        pEntidadNumero.setValor("180");
        pEntidadNumero.setActualizacion("2014-01-30");
        
        ParametrosModelo pEntidadIniClabeSucursal = new ParametrosModelo();
        pEntidadIniClabeSucursal.setNombre("clabe_sucursal_inicio");
        pEntidadIniClabeSucursal.setDescripcion("Define el inicio de la posicion que se tomara en cuenta para definir la sucursal, de unc cuenta CLABE.");
        pEntidadIniClabeSucursal.setControlSwing(1);
        pEntidadIniClabeSucursal.setEditable(true);
        pEntidadIniClabeSucursal.setValor("8");
        pEntidadIniClabeSucursal.setActualizacion("2014-07-15");

        ParametrosModelo pEntidadFinClabeSucursal = new ParametrosModelo();
        pEntidadFinClabeSucursal.setNombre("clabe_sucursal_fin");
        pEntidadFinClabeSucursal.setDescripcion("Define el fin de la posicion que se tomara en cuenta para definir la sucursal, de unc cuenta CLABE.");
        pEntidadFinClabeSucursal.setControlSwing(1);
        pEntidadFinClabeSucursal.setEditable(true);
        pEntidadFinClabeSucursal.setValor("3");
        pEntidadFinClabeSucursal.setActualizacion("2014-07-15");

        // Insertion order fixes the indexes: 0 entidad_nombre, 1 entidad_numero, 2
        // clabe_sucursal_inicio, 3 clabe_sucursal_fin.
        lParametros.add(pNombreEntidad);
        lParametros.add(pEntidadNumero);
        lParametros.add(pEntidadIniClabeSucursal);
        lParametros.add(pEntidadFinClabeSucursal);
    }

    /**
     * Builds or reuses the cached list and passes it to ParametrosForm for update.
     */
    public static void main(String[] args) {
        List<ParametrosModelo> lp = getlParametros();
        ParametrosForm.actualizaListaParametros(lp);
    }

}
