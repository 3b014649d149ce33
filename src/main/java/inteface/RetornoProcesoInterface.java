/*
 * Processes a MENSAJEWS message and reports the outcome as RetornoProceso.
 */
package inteface;

import modelo.ws.general.MENSAJEWS;
import modelo.ws.general.RetornoProceso;

public interface RetornoProcesoInterface {

    public RetornoProceso procesa(MENSAJEWS msgws);
    
}
