package form;

import dao.ParametrosDAO;

import java.util.ArrayList;
import java.util.List;

import modelo.general.ParametrosModelo;
import modelo.ws.mensaje.ParametroEntidad;

public class ParametrosForm {

    private static List<ParametrosModelo> lParametros;
    private static int cierreHoraAplicativo;

    /**
     * Se actualizan los parametros recibidos, adicionalmente agrega lo valores
     * de los parametros si no existe registro
     *
     * @param lPar recibe una lista de parametros a actualizar
     * @return true si se actualizaron exitosamente
     */
    public static boolean actualizaParametrosME(List<ParametrosModelo> lPar) {
        ParametrosDAO pDao = new ParametrosDAO();
        return pDao.actualizaListaParametrosME(lPar);
    }

    /**
     * Se actualiza la tabla parametros a partir de una lista recibida
     *
     * @param lPar recibe una lista de parametros a actualizar
     * @return true si se actualizaron exitosamente
     */
    public static boolean actualizaListaParametros(List<ParametrosModelo> lPar) {
        ParametrosDAO pDao = new ParametrosDAO();
        return pDao.actualizaListaParametros(lPar);

    }

    /**
     * Lista todos los parametros de la tabala parametros
     *
     * @return la lista que se obtuvo de la consulta.
     */
    private static List<ParametrosModelo> listaParametro() {
        ParametrosDAO pDao = new ParametrosDAO();
        return pDao.listaParametro();
    }

    /**
     * Busca un parametro apartir un ID de la tabla parametros.
     *
     * @param id toma como referencia el id para la busqueda
     * @return regresa el parametro buscado.
     */
    public ParametrosModelo buscaParametro(int id) {
        ParametrosDAO pDao = new ParametrosDAO();
        return pDao.buscaParametro(id);
    }

    private static void cargaParametros() {
        // An empty list counts as not loaded, so an empty table is queried again on every lookup.
        if (lParametros == null || lParametros.isEmpty()) {
            lParametros = listaParametro();
        }
    }

    public static ParametrosModelo buscaParametroNombre(String nombre) {
        cargaParametros();
        for (ParametrosModelo pm : lParametros) {
            // Case-sensitive exact match; the first entry with that name wins and an unknown name
            // gives null.
            if (pm.getNombre().equals(nombre)) {
                return pm;
            }
        }
        return null;
    }

    public static List<ParametrosModelo> getlParametros() {
        // Always drops the cache and reloads, so this getter costs a query on each call.
        reiniciaParametros();
        return lParametros;
    }

    public static void reiniciaParametros() {
        lParametros = null;
        cargaParametros();
    }

    public static boolean insertaPagosSucursalAut() {
        ParametrosModelo p = ParametrosForm.buscaParametroNombre("inserta_pagos_sucursal");
        boolean res = false;
        try {
            // Only exactly "t" or "true" enable it; a missing parameter or value ends in the catch
            // and yields false.
            if (p.getValor().equals("t") || p.getValor().equals("true")) {
                res = true;
            }
            return res;
        } catch (Exception e) {
            return res;
        }
    }

    public static int getCierreHoraAplicativo() {
        // Zero means not read yet, so a stored value of 0 is parsed again on each call.
        if (cierreHoraAplicativo == 0) {
            ParametrosModelo pm = ParametrosForm.buscaParametroNombre("cierre_aplicativo");
            cierreHoraAplicativo = Integer.parseInt(pm.getValor());
        }
        return cierreHoraAplicativo;
    }

    public static boolean extraerParametros(List<ParametroEntidad> lp_mcs) {
        List<ParametrosModelo> lPar_act = new ArrayList<>();

        for (int i = 0; i < lp_mcs.size(); i++) {
            ParametroEntidad pe_mcs = lp_mcs.get(i);
            ParametrosModelo pe_modelo = new ParametrosModelo();
            pe_modelo.setNombre(pe_mcs.getNombre());
            pe_modelo.setDescripcion(pe_mcs.getDescripcion());
            pe_modelo.setValor(pe_mcs.getValor());
            lPar_act.add(pe_modelo);
        }

        boolean bandera = actualizaParametrosME(lPar_act);
        // The cache is reset whether or not the update succeeded, so later lookups read what the
        // table now holds.
        ParametrosForm.reiniciaParametros();
        return bandera;

    }

    public static boolean modoCoaActivo() {
        ParametrosModelo pe = ParametrosForm.buscaParametroNombre("coa_activo");
        String activo = pe.getValor();
        // Unlike the payments flag this comparison ignores case, so "TRUE" also activates it.
        if (activo.equalsIgnoreCase("true")) {
            return true;
        } else {
            return false;
        }
    }

}
