/*
 * Turns incoming payment instructions into one batch of ServiceCLXOrdenEntrada records, sends the
 * batch in a single registraOrden call, and then updates the state of each order from the matching
 * response. Orders are packed only when validaClaveRastreoEnvio returns false for their tracking
 * key, and each packed key is added to the shared list from E_General. Responses are matched back
 * to the input by tracking key through the extrae helpers, not by position. The shared thread
 * handle from E_General is passed to detenHilo before the work and to liberaHilo after it. Errors
 * are logged per order, per instruction or per response, so one bad item does not stop the rest.
 */
package ws.lorbeNix;

import constantes.ParametrosNombre;

import dao.OrdenDAO;

import form.ErrorLogForm;
import form.GeneralForm;
import form.OrdenForm;
import form.PeticionForm;
import form.catalogo.ParticipanteForm;
import form.e.E_General;

import java.util.ArrayList;
import java.util.List;

import javax.xml.ws.BindingProvider;

import jd.JFPrincipal;

import modelo.general.CuentahabienteModelo;
import modelo.general.DevolucionModelo;
import modelo.general.InstruccionModelo;
import modelo.general.NominaModelo;
import modelo.general.OrdenModelo;
import modelo.general.ParticipanteTerceroModelo;
import modelo.general.SucursalOrdenModelo;
import modelo.general.TerceroTerceroModelo;
import modelo.ws.mensaje.InstruccionOrdenWS;

import org.tempuri.ArrayOfServiceCLXOrdenEntrada;
import org.tempuri.ArrayOfServiceCLXResponse;
import org.tempuri.SPEIServiceCLX;
import org.tempuri.SPEIServiceCLXSoap;
import org.tempuri.ServiceCLXOrdenEntrada;
import org.tempuri.ServiceCLXResponse;

import util.Util;

public class OrdenCuallix {

    /**
     * Envia las ordenes de entrada a Cuallix y actualiza su estado segun la respuesta.
     * @param lInstruccion Instrucciones con las ordenes de entrada
     */
    public static void enviaInstruccionACuallix(List<InstruccionModelo> lInstruccion) {
        // Collects the packed orders of every instruction; it is sent only if it ends up
        // non-empty.
        ArrayOfServiceCLXOrdenEntrada obClxOrdenEntrada = new ArrayOfServiceCLXOrdenEntrada();
        
        // Paired with liberaHilo at the end of the method, which is reached even when nothing is
        // sent.
        Util.detenHilo(E_General.getlHilo());        
        for (InstruccionModelo instruccion : lInstruccion) {
            try {
                int folioI              = instruccion.getFolioInstruccion();
                // The date is sent with slashes instead of dashes, for example 2020-01-31 becomes
                // 2020/01/31, and the same string fills both FechaOperacion and Fecha.
                String fecha = instruccion.getFecha().replace('-', '/');
                int participanteBeneficiarioId = instruccion.getParticipanteBeneficiario().getClave();
                int participanteOrdenanteId = instruccion.getParticipanteOrdenante().getClave();
                // Declared once per instruction, not per order, so an order whose type sets no
                // reference (devolution or an unlisted type) carries the value left by an earlier
                // order of the same instruction, or the empty string.
                String referenciaCobranza = "";
                
                for (OrdenModelo orden : instruccion.getlOrden()) {
                    try {
                        // The order is packed only when this returns false.
                        boolean res =  E_General.validaClaveRastreoEnvio(orden.getClaveRastreo());

                        if (!res) {                        
                            // The key is added before the order is built, so it stays in the list
                            // even if building it fails below.
                            E_General.getlCveRastreo().add(orden.getClaveRastreo());

                            ServiceCLXOrdenEntrada serviceCLXOrdenEntrada = new ServiceCLXOrdenEntrada();
                            int tipoPago = orden.getTipoPago().getClave();
                            CuentahabienteModelo beneficiario = null;
                            CuentahabienteModelo ordenante = null;

                            // Only types 5, 1, 12 and 0 fill in the parties; any other type leaves
                            // both null and sends only the common fields. Type 5 sets no ordering
                            // party.
                            switch (tipoPago) {
                                case 5: //Participante a tercero
                                    ParticipanteTerceroModelo participanteTercero = orden.getP_participanteTercero();
                                    beneficiario = participanteTercero.getBeneficiario();
                                    referenciaCobranza = participanteTercero.getRefCobranza();
                                    break;
                                case 1: //Tercero a tercero
                                    TerceroTerceroModelo terceroTercero = orden.getP_terceroTercero();
                                    ordenante = terceroTercero.getOrdenante();
                                    beneficiario = terceroTercero.getBeneficiario();
                                    referenciaCobranza = terceroTercero.getRefCobranza1();
                                    break;
                                case 12: //Nomina
                                    NominaModelo nomina = orden.getP_nomina();
                                    ordenante = nomina.getOrdenante();
                                    beneficiario = nomina.getBeneficiario();
                                    referenciaCobranza = nomina.getRefCobranza1();
                                    break;
                                // A devolution takes its parties from the original outgoing order,
                                // swapped: that order's ordering party becomes the beneficiary
                                // here, and its beneficiary becomes the ordering party.
                                case 0: //Devolucion
                                    DevolucionModelo devolucion = orden.getP_devolucion();

                                    //Obtiene la Orden de Salida devuelta
                                    InstruccionModelo instruccionSalida = OrdenDAO.getPagosSalida(instruccion.getFecha(),
                                            devolucion.getDevFolioInstruccion(),
                                            devolucion.getDevFolioOrden());
                                    // If the lookup returns no orders, this throws and the
                                    // per-order catch skips the devolution after its tracking key
                                    // was already recorded.
                                    OrdenModelo ordenSalida = instruccionSalida.getlOrden().get(0);
                                    TerceroTerceroModelo terceroDevolucion = ordenSalida.getP_terceroTercero();
                                    beneficiario = terceroDevolucion.getOrdenante();
                                    ordenante = terceroDevolucion.getBeneficiario();
                                    
                                    int causaDevolucion = devolucion.getCausaDevolucion().getClave();
                                    serviceCLXOrdenEntrada.setCausaDevolucion(causaDevolucion);
                                    break;
                            }

                            serviceCLXOrdenEntrada.setFechaOperacion(fecha);
                            // The counterpart institution is the ordering participant's key, the
                            // same value later sent as ClaveParticipanteOrdenante.
                            serviceCLXOrdenEntrada.setInstitucionContraparte(participanteOrdenanteId);
                            serviceCLXOrdenEntrada.setClaveRastreo(orden.getClaveRastreo());
                            serviceCLXOrdenEntrada.setMonto(orden.getMonto());
                            serviceCLXOrdenEntrada.setTipoPago(tipoPago);
                            serviceCLXOrdenEntrada.setConceptoPago(orden.getConcepto());
                            serviceCLXOrdenEntrada.setReferenciaNumerica(String.valueOf(orden.getReferenciaNumerica()));
                            serviceCLXOrdenEntrada.setReferenciaCobranza(referenciaCobranza);
                            serviceCLXOrdenEntrada.setFolioInstruccion(folioI);
                            serviceCLXOrdenEntrada.setFolioOrden(orden.getFolioOrden());
                            serviceCLXOrdenEntrada.setFecha(fecha);
                            serviceCLXOrdenEntrada.setUrl(orden.getUrlCep());

                            // Party fields are set only when a party was found, so their absence
                            // is not an error.
                            if (ordenante != null) {
                                serviceCLXOrdenEntrada.setNombreOrdenante(ordenante.getNombre());
                                serviceCLXOrdenEntrada.setCuentaOrdenante(ordenante.getCuenta().getNumero());
                                serviceCLXOrdenEntrada.setRfcCurpOrdenante(ordenante.getRfc());
                            }
                            serviceCLXOrdenEntrada.setClaveParticipanteOrdenante(participanteOrdenanteId);

                            if (beneficiario != null) {
                                serviceCLXOrdenEntrada.setNombreBeneficiario(beneficiario.getNombre());
                                serviceCLXOrdenEntrada.setTipoCuentaBeneficiario(beneficiario.getCuenta().getTipoCuenta().getClave());
                                serviceCLXOrdenEntrada.setCuentaBeneficiario(beneficiario.getCuenta().getNumero());
                                serviceCLXOrdenEntrada.setRfcCurpBeneficiario(beneficiario.getRfc());
                            }
                            serviceCLXOrdenEntrada.setClaveParticipanteBeneficiario(participanteBeneficiarioId);

                            obClxOrdenEntrada.getServiceCLXOrdenEntrada().add(serviceCLXOrdenEntrada);
                        }
                    } catch (Exception e) {
                        // Logs and moves on to the next order of the same instruction.
                        e.printStackTrace();
                        ErrorLogForm.insertaError(12, 3,
                            "Error al leer los datos de una orden ", "CVE RASTREO: " + orden.getClaveRastreo(),
                            OrdenCuallix.class, "enviaInstruccionACuallix(List<InstruccionModelo> lInstruccion)");
                    }
                }
            } catch (Exception e) {
                // A failure reading instruction-level data, such as a null date or participant,
                // skips all orders of that instruction.
                e.printStackTrace();
                ErrorLogForm.insertaError(12, 3,
                            "Error al leer los datos de una instruccion ", "Instruccion ID: " + instruccion.getId(),
                            OrdenCuallix.class, "enviaInstruccionACuallix(List<InstruccionModelo> lInstruccion)");
            }
        }
        
        List<ServiceCLXOrdenEntrada> lServiceCLX = obClxOrdenEntrada.getServiceCLXOrdenEntrada();
        // With no packed orders, no request is recorded and the service is not called.
        if (lServiceCLX != null && !lServiceCLX.isEmpty()) {
            PeticionForm.guardaImprimePeticion(3, 4,
                            2, -45, null);

            //Envia la orden a cuallix para registrar sus ordenes.
            SPEIServiceCLX servicioCLX = new SPEIServiceCLX();
            try {
                // Set before the port is obtained so that every message from this port carries the
                // authentication header.
                servicioCLX.setHandlerResolver(new ResuelveManejoSeguridadWS());
                SPEIServiceCLXSoap servidor = servicioCLX.getSPEIServiceCLXSoap();
                
                //Configura el tiempo de respuesta del WS
                ((BindingProvider) servidor).getRequestContext().put("com.sun.xml.internal.ws.request.timeout", 240000);
                ((BindingProvider) servidor).getRequestContext().put("com.sun.xml.internal.ws.connect.timeout", 60000);

                //Recibe las respuestas a las ordenes enviadas a cuallix
                ArrayOfServiceCLXResponse serviceCLX = servidor.registraOrden(obClxOrdenEntrada);
                // Each response carries its own tracking key and folios, which are used both to
                // find the input order and to update it.
                for (ServiceCLXResponse clxResponse : serviceCLX.getServiceCLXResponse()) {
                    try {                                                 
                        // A non-numeric error id throws here and is logged by the per-response
                        // catch, so that order is not updated.
                        int errorId = Integer.parseInt(clxResponse.getErrorId());
                        boolean actualizaOrden = true;
                        PeticionForm.guardaImprimePeticion(4, 4, 
                                3, errorId, null);
                        
                        // Default state for an accepted order. Example: error id 0 for a
                        // devolution gives 16, for any other type it stays 7, and error id -12
                        // gives 15.
                        int estadoOrden = 7;
                        switch (errorId) {
                            case 0:
                            // Error id -13 is treated exactly like 0.
                            case -13:
                                int tipoPago = extraeTipoPago(lInstruccion, clxResponse.getClaveRastreo());
                                // A result of -1 means the tracking key matches no order in the
                                // input, so there is nothing local to update.
                                if (tipoPago == -1) {
                                    actualizaOrden = false;
                                }
                                else {
                                    if (tipoPago == ParametrosNombre.T_DEVOLUCION) estadoOrden = 16;
                                }
                                break;
                            case -12:
                                estadoOrden = 15;

                                // Here the state update also runs when the instruction is not
                                // found; colocaEstadoDevolver is called only when it is found.
                                InstruccionModelo instruccionEntrada = extraeInstruccion(lInstruccion, clxResponse.getClaveRastreo());
                                if (instruccionEntrada != null) {
                                    // Not null here, because extraeInstruccion returned this
                                    // instruction after finding an order with the same key.
                                    OrdenModelo ordenEntrada = extraeOrden(instruccionEntrada, clxResponse.getClaveRastreo());
                                    E_General.colocaEstadoDevolver(instruccionEntrada, ordenEntrada);
                                }
                                break;
                            // Any other error id is logged with its text and leaves the order
                            // unchanged.
                            default:
                                actualizaOrden = false;
                                ErrorLogForm.insertaError(12, 2,
                                        "Error al procesar la orden CVE R: " + clxResponse.getClaveRastreo(),
                                        errorId + " - " + clxResponse.getError(),
                                        OrdenCuallix.class, "enviaInstruccionACuallix(List<InstruccionModelo> lInstruccion)");
                                break;
                        }                        
                        //Actualiza el estado de la orden
                        if (actualizaOrden) {
                            // The participant is looked up from the response's ordering
                            // participant key, and the operation date comes from GeneralForm, not
                            // from the instruction.
                            OrdenForm.actualizaEstadoOrdenEntrada(clxResponse.getFolioInstruccion(), clxResponse.getFolioOrden(),
                                        ParticipanteForm.buscaCatalogoClave(clxResponse.getClaveParticipanteOrdenante()), estadoOrden, GeneralForm.getFechaOperacion());
                        }                       
                    } catch (Exception e) {
                        ErrorLogForm.insertaError(12, 2,
                                "Error al leer la respuesta de CUALLIX CVE R: " + clxResponse.getClaveRastreo(),
                                e.getMessage(), OrdenCuallix.class, "enviaInstruccionACuallix(List<InstruccionModelo> lInstruccion)");
                    }
                }
            } catch (Exception e) {
                // A failure of the call itself, or of reading the response list, leaves every
                // order of the batch without a state update.
                e.printStackTrace();
                ErrorLogForm.insertaError(10, 2,
                        "Error en el WS CUALLIX", e.getMessage(), OrdenCuallix.class, "enviaInstruccionACuallix(List<InstruccionModelo> lInstruccion)");
            }
        }
        
        JFPrincipal.detenProceso();
        Util.liberaHilo(E_General.getlHilo());
    }

    /**
     * Devuelve una lista vacia de ordenes.
     * @param lOrdenSucursal
     * @return 
     */
    public static List<InstruccionOrdenWS> actualizaEstadoOrden(List<SucursalOrdenModelo> lOrdenSucursal) {
        List<InstruccionOrdenWS> lOrden = new ArrayList<>();
            
        return lOrden;
    }
    
    public static int extraeIDOrden(List<SucursalOrdenModelo> lOrdenSucursal, int folioIn, int folioO){
        return -1;
    }
    
    /**
     * Searches the instructions in order and returns the payment type of the first order whose
     * tracking key equals the given one, or -1 if none does. An order with a null tracking key
     * throws.
     */
    public static int extraeTipoPago(List<InstruccionModelo> lInstruccion, String claveRastreo) {
        for (InstruccionModelo instruccion : lInstruccion) {
            for (OrdenModelo orden : instruccion.getlOrden()) {
                if (orden.getClaveRastreo().equals(claveRastreo)) {
                    return orden.getTipoPago().getClave();
                }    
            }
        }
        
        return -1;
    }
    
    /**
     * Uses the same search as extraeTipoPago, but returns the owning instruction, or null when no
     * order matches.
     */
    public static InstruccionModelo extraeInstruccion(List<InstruccionModelo> lInstruccion, String claveRastreo) {
        for (InstruccionModelo instruccion : lInstruccion) {
            for (OrdenModelo orden : instruccion.getlOrden()) {
                if (orden.getClaveRastreo().equals(claveRastreo)) {
                    return instruccion;
                }    
            }
        }
        
        return null;
    }

    /**
     * Looks inside a single instruction and returns the first order with the given tracking key,
     * or null.
     */
    private static OrdenModelo extraeOrden(InstruccionModelo instruccion, String claveRastreo) {
        for (OrdenModelo orden : instruccion.getlOrden()) {
            if (orden.getClaveRastreo().equals(claveRastreo)) {
                return orden;
            }
        }
        return null;
    }
}
