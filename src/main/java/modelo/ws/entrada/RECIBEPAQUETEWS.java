package modelo.ws.entrada;

import java.util.List;

import modelo.general.SaldosModelo;
import modelo.ws.general.PaqueteWS;

/**
 * Objeto que trae los paquetes de ordenes recibidos.
 */
public class RECIBEPAQUETEWS {

    private SaldosModelo saldos;
    private List<PaqueteWS> lPaqueteWS;

    /**
     * obtiene el valor del atributo saldos
     * @return el valor del atributo saldos
     */
    public SaldosModelo getSaldos() {
        return saldos;
    }

    /**
     * obtiene el valor del atributo lPaqueteWS
     * @return el valor del atributo lPaqueteWS
     */
    public List<PaqueteWS> getlPaqueteWS() {
        return lPaqueteWS;
    }

}
