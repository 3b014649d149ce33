/*
 * Caches three lists read through FormatoDAO: format index types, payment formats as
 * TipoFormatoModelo, and payments as FormatoPagoModelo. Each loading getter queries again when its
 * list is null or empty, so an empty DAO result is fetched again on every call.
 * reiniciaIndiceFormato fetches the indices from the web service, stores them through FormatoDAO
 * and reloads the first cache. cargaFormatoIndices runs that refresh on a background thread after
 * checking the server, reporting progress through JFPrincipal.
 */
package form;

import dao.FormatoDAO;

import java.util.List;

import jd.JFPrincipal;

import modelo.general.FormatoPagoModelo;
import modelo.general.TipoFormatoModelo;

import util.Util;

import ws.cliente.GeneralWS;
import ws.cliente.IndicesFormatoWS;

public class TipoIndiceFormato {

    /**
     * Index-type cache; getlTipoIndice returns it as it is, possibly null, while getIndiceFormato
     * loads it.
     */
    private static List<TipoFormatoModelo> lTipoIndiceFormato = null;

    public static List<TipoFormatoModelo> getlTipoIndice() {
        return lTipoIndiceFormato;
    }

    public static void setlTipoIndice(List<TipoFormatoModelo> lTipoIndice) {
        lTipoIndiceFormato = lTipoIndice;
    }

    public static List<TipoFormatoModelo> getIndiceFormato() {
        if (lTipoIndiceFormato == null || lTipoIndiceFormato.size() < 1) {
            lTipoIndiceFormato = getIndices();
        }
        return lTipoIndiceFormato;
    }

    /**
     * Makes sure the cache is loaded, then searches it in order by tipoindiceid; returns null when
     * no type matches.
     */
    public static TipoFormatoModelo buscaFormatoClave(int clave) {
        getIndiceFormato();
        for (int i = 0; i < lTipoIndiceFormato.size(); i++) {
            TipoFormatoModelo cm = lTipoIndiceFormato.get(i);
            if (cm.getTipoindiceid() == clave) {
                return cm;
            }

        }
        return null;

    }

    /**
     * The web-service result is saved first so that the DAO read that follows returns the
     * refreshed indices.
     */
    public static void reiniciaIndiceFormato() {
        FormatoDAO.guardaIndicesFormato(IndicesFormatoWS.getIndicesFormatoWS(GeneralForm.getEntidadWS()));
        lTipoIndiceFormato = listaIndiceFormatoModelo();
    }

    /**
     * Runs one refresh directly, without the thread or the progress display.
     */
    public static void main(String[] args) {
        reiniciaIndiceFormato();

    }

    public static List<TipoFormatoModelo> getIndices() {

        List<TipoFormatoModelo> lTipoIndice = null;
        lTipoIndice = listaIndiceFormatoModelo();

        return lTipoIndice;
    }

    public static List<TipoFormatoModelo> listaIndiceFormatoModelo() {
        return FormatoDAO.listaIndiceFormatoModelo();
    }

    /**
     * The work runs on a new named thread, so this method returns at once. With no server
     * connection it shows a message and leaves the cache unchanged; both paths end with
     * JFPrincipal.detenProceso.
     */
    public static void cargaFormatoIndices() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                JFPrincipal.imprimeProgreso("Validando conexión con el Modulo Cliente/Servidor.");
                if (!GeneralWS.isActivoServidor()) {
                    Util.mensaje("No existe conexión con el Modulo Cliente/Servidor, por lo cual no se cargaron los Indices del Formatos.", 1);
                    JFPrincipal.detenProceso();
                    return;
                }
                String cadena = "Obteniendo los Indices del Formato: ";
                // Prints the prefix followed by the number 1.
                JFPrincipal.imprimeProgreso(cadena + 1);
                TipoIndiceFormato.reiniciaIndiceFormato();
                JFPrincipal.detenProceso();

            }
        };
        Thread thread = new Thread(runnable);
        thread.setName("Cargando Indices del Formato.");
        thread.start();
    }

    /**
     * Second cache, filled from FormatoDAO.listaFormatosPago.
     */
    private static List<TipoFormatoModelo> lFormatosPagos = null;

    public static List<TipoFormatoModelo> getlFormatosPagos() {
        if (lFormatosPagos == null || lFormatosPagos.size() < 1) {
            lFormatosPagos = getFormatosIndices();
        }
        return lFormatosPagos;
    }

    public static void setlFormatosPagos(List<TipoFormatoModelo> lFormatosPagos) {
        TipoIndiceFormato.lFormatosPagos = lFormatosPagos;
    }

    public static List<TipoFormatoModelo> getFormatosIndices() {

        List<TipoFormatoModelo> lTipoIndice = null;
        lTipoIndice = listaFormatos();

        return lTipoIndice;
    }

    public static List<TipoFormatoModelo> listaFormatos() {
        return FormatoDAO.listaFormatosPago();
    }

    /**
     * Third cache, of FormatoPagoModelo, filled from FormatoDAO.listaPagos.
     */
    private static  List<FormatoPagoModelo> lFormatos = null;

    public static List<FormatoPagoModelo> getlFormatos() {
        if ( lFormatos == null || lFormatos.size() < 1) {
            lFormatos = getFormatosPagos();
        }
        return lFormatos;
    }

    public static void setlFormatos( List<FormatoPagoModelo>  lFormatos ) {
        TipoIndiceFormato.lFormatos = lFormatos;
    }

    public static List<FormatoPagoModelo> getFormatosPagos() {

        List<FormatoPagoModelo> lTipoIndice = null;
        lTipoIndice = listaFormatosPagos();

        return lTipoIndice;
    }

    public static List<FormatoPagoModelo> listaFormatosPagos() {
        return FormatoDAO.listaPagos();
    }
}
