/*
 * Splits one instruction carrying several orders into one instruction per order and saves them
 * together through InstruccionForm. Each order without a payment state receives the catalog entry
 * found for the given state key. A static list is shared by every instance and exposed live
 * through getlHilo.
 */
package ws;

import form.InstruccionForm;
import form.OrdenCSVForm;
import form.catalogo.EstadoOrdenForm;

import java.util.ArrayList;
import java.util.List;

import modelo.general.CatalogoModelo;
import modelo.general.InstruccionModelo;
import modelo.general.OrdenModelo;

public class PaqueteWS {

    public PaqueteWS() {
    }

    public PaqueteWS(boolean meweb) {
        this.meweb = meweb;
    }
    private boolean meweb;
    private InstruccionForm imf = new InstruccionForm();
    private InstruccionModelo im = new InstruccionModelo();
    private List<InstruccionModelo> lInstruccion;
    private boolean isDevolucion = false;
    private static final List<Object> lHilo = new ArrayList<Object>();
    private static int contador;

    public static List<Object> getlHilo() {
        return lHilo;
    }

    /**
     * Locks only this instance, and replaces imf and lInstruccion on each call, so the saved list
     * holds just this call's instructions.
     */
    public synchronized boolean agregaInstruccionEnviada(
            int claveEstado, InstruccionModelo im) {
        imf = new InstruccionForm();
        CatalogoModelo cm = EstadoOrdenForm.buscaCatalogoClave(claveEstado);
        lInstruccion = new ArrayList<>();
        // Crea una instruccion por cada orden
        for (int i = 0; i < im.getlOrden().size(); i++) {
            OrdenModelo o = im.getlOrden().get(i);
            // An order that already has a payment state keeps it; cm is only a default.
            if (o.getM_EstadoPago() == null) {
                o.setM_EstadoPago(cm);
            }
            InstruccionModelo imc = new InstruccionModelo();
            // The new instruction copies the shared data of im, then gets its own one-order list.
            OrdenCSVForm.setDatosInstruccion(im, imc);
            List<OrdenModelo> lom = new ArrayList();
            lom.add(o);
            imc.setlOrden(lom);
            lInstruccion.add(imc);
        }
        return imf.guardaInstruccion(lInstruccion);
    }
}
