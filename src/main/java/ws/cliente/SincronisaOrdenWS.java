/*
 * Compares the client's orders with the server's. Instructions of a given date in two order states
 * are gathered and passed to InstruccionForm.syncInstruccion. The server's answer is applied
 * through OrdenForm, which changes the state of the listed orders, and progress or a
 * nothing-to-sync notice is shown in the main window.
 */
package ws.cliente;

import form.GeneralForm;
import form.InstruccionForm;
import form.OrdenForm;
import form.catalogo.EstadoOrdenForm;

import java.util.ArrayList;
import java.util.List;

import jd.JFPrincipal;

import modelo.general.CatalogoModelo;
import modelo.general.InstruccionModelo;
import modelo.general.OrdenModelo;
import modelo.general.SaldosModelo;
import modelo.ws.entrada.OrdenWSModelo;

import util.Util;
import util.WebServicesCliente;

public class SincronisaOrdenWS {

    /**
     * The same InstruccionForm instance serves every call to getSyncOrdenes.
     */
    private InstruccionForm inf = new InstruccionForm();
    ;
    private int numeroOrdenes;
    private List<InstruccionModelo> lOrdenes = new ArrayList<>();

    /**
     * @param fecha : Recibe en la entrada la fecha de las ordenes a sincronizar
     */
    public void enviaSyncOrdenes(String fecha) {

        JFPrincipal.imprimeProgreso("Sincronizando \u00d3rdenes del Servidor...");

        WebServicesCliente.getServidor();
        GeneralForm.getEntidadWS().getNumero();

        // Obtiene una lista de instrucciones para sincronizar ordenes del servidor con las de ME
        List<OrdenWSModelo> lowm = getSyncOrdenes(fecha);

        if (lowm.isEmpty()) {
            Util.mensaje("No existen \u00f3rdenes a sincronizar", 3);
        }

        // The progress display started above is stopped whether or not any orders were found.
        JFPrincipal.detenProceso();
    }

    public List<OrdenWSModelo> getSyncOrdenes(String fecha) {
        // Only instructions in the order states with catalog keys 7 and 14 are listed.
        // numeroOrdenes keeps how many were found before syncing.
        CatalogoModelo estado1 = EstadoOrdenForm.buscaCatalogoClave(7);
        CatalogoModelo estado2 = EstadoOrdenForm.buscaCatalogoClave(14);

        List<InstruccionModelo> listOrdenes
                = inf.listaInstruccion(fecha, estado1, estado2);
        numeroOrdenes = listOrdenes.size();
        return inf.syncInstruccion(listOrdenes);
    }

    /**
     * Flattens instructions into one entry per order, each carrying its instruction folio and
     * entrada flag. Two instructions holding 3 and 1 orders give 4 entries.
     */
    public List<OrdenWSModelo> convierteOrdenEnvio(List<InstruccionModelo> lim) {
        List<OrdenWSModelo> lowm = new ArrayList<>();

        for (InstruccionModelo im : lim) {
            for (OrdenModelo om : im.getlOrden()) {
                OrdenWSModelo owm = new OrdenWSModelo();
                owm.setFolioInstruccion(im.getFolioInstruccion());
                owm.setFolioOrden(om.getFolioOrden());
                owm.setEntrada(im.isEntrada());
                lowm.add(owm);
            }
        }

        return lowm;
    }

    /**
     * @param lowm Lista de órdenes que se regresan una vez hecha la
     * comparativa, las Ids de ESTA lista son las ordenes en la ME
     */
    public boolean recibeSyncOrden(List<OrdenWSModelo> lowm, String contrasena,
            SaldosModelo saldoB) {
        boolean res = false;

        OrdenForm of = new OrdenForm();

        // Returns true only when the entity check passes and the list is not empty. Orders
        // OrdenForm cannot find are only logged and still count as success.
        if (of.validaEntidadEntrada(contrasena, saldoB)) {

            if (!lowm.isEmpty()) {
                if (!of.cambiaEstadoOrden(lowm)) {
                    System.out.println("Hay ordenes que no existen en el ME");
                }

                res = true;
            }
        } else {
            System.out.println("Las respuesta de sincronizacion del servidor es vacia");
        }

        return res;
    }
}
