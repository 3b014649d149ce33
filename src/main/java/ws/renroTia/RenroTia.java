package ws.renroTia;

import dao.InstruccionDAO;

import form.ErrorLogForm;
import form.OrdenForm;
import form.catalogo.EstadoOrdenForm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.Logger;

import modelo.general.CatalogoModelo;
import modelo.general.InstruccionModelo;
import modelo.general.OrdenModelo;

/**
 * Tarea de CDA (confirmacion de abono): las ordenes de entrada del dia de operacion
 * en estado ABONADO (7) pasan a CONFIRMADO (18), como lo hace el aviso de CDA del MCS
 * (AvisoCdaWS).
 */
public class RenroTia {

    /** Periodo de la tarea automatica de CDA (milisegundos). */
    private static final long PERIODO_TAREA_CDA = 60 * 1000;

    /** Claves de rastreo que la tarea automatica ya proceso. */
    private static final List<String> lCda = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Inicia la tarea automatica que genera el CDA de las ordenes ABONADAS.
     */
    public void ejecutaTareaCDA() {
        TimerTask tareaCDA = new TimerTask() {
            @Override
            public void run() {
                try {
                    verificaOrdenAbonada(true);
                } catch (Exception e) {
                    Logger.getLogger(RenroTia.class.getName()).log(Level.SEVERE, null, e);
                    ErrorLogForm.insertaError(12, 1,
                            "Error en la tarea de CDA de Ordenes ABONADAS",
                            e.getMessage(), RenroTia.class, "ejecutaTareaCDA()");
                }
            }
        };
        Timer timer = new Timer("TareaCDA", true);
        timer.schedule(tareaCDA, PERIODO_TAREA_CDA, PERIODO_TAREA_CDA);
    }

    /**
     * Busca las ordenes ABONADAS del dia de operacion y les coloca el estado CONFIRMADO.
     *
     * @param automatico true cuando lo ejecuta la tarea: omite las claves de rastreo ya
     * procesadas (lista CDA); false cuando se pide desde el menu: procesa todas.
     * @return numero de ordenes confirmadas.
     */
    public synchronized int verificaOrdenAbonada(boolean automatico) {
        OrdenForm of = new OrdenForm();
        List<InstruccionModelo> li = of.cargaOrdenAbonada();
        CatalogoModelo confirmado = EstadoOrdenForm.buscaCatalogoClave(18);
        InstruccionDAO dao = new InstruccionDAO();
        int cont = 0;
        for (InstruccionModelo i : li) {
            boolean cambio = false;
            for (OrdenModelo o : i.getlOrden()) {
                if (o.getM_EstadoPago().getClave() != 7) {
                    continue;
                }
                if (automatico && lCda.contains(o.getClaveRastreo())) {
                    continue;
                }
                System.out.println("-- -- -- CDA Inserta estado CONFIRMADO FI: " + i.getFolioInstruccion() + " FO: " + o.getFolioOrden());
                o.setM_EstadoPago(confirmado);
                lCda.add(o.getClaveRastreo());
                cambio = true;
                cont++;
            }
            if (cambio) {
                dao.guardaInstruccion(i);
            }
        }
        return cont;
    }

    /**
     * Limpia la lista de claves de rastreo procesadas por la tarea de CDA.
     */
    public static void reiniciaListaCda() {
        lCda.clear();
    }
}
