/*
 * Stand-in for the central server MCS, for local runs and tests only (not part of the program).
 * Client view (SEI) of the MCS-facing operations of the program's own service ws.servidor.ServidorWS
 * (namespace http://servidor.ws/, parameters arg0..argN as the published WSDL names them), used by LlamadaME.
 */
package mcs;

import java.util.List;

import javax.jws.WebService;

import modelo.general.SaldosModelo;
import modelo.ws.entrada.ACUSECANCELAORDENWSModelo;
import modelo.ws.entrada.ACUSECANCELAPAGOWSModelo;
import modelo.ws.entrada.ACUSEFECHAHORAABONOWSModelo;
import modelo.ws.entrada.AVISOCDAModelo;
import modelo.ws.entrada.OrdenWSModelo;
import modelo.ws.general.MENSAJEWS;
import modelo.ws.mensaje.ACUSEMENSAJEWS;

@WebService(name = "ServidorWS", targetNamespace = "http://servidor.ws/")
public interface ServidorME {

    ACUSEMENSAJEWS enviaPeticionMCSaME(MENSAJEWS m);

    void liquidaOrden(List<OrdenWSModelo> lows, SaldosModelo saldoB, String contrasena);

    AVISOCDAModelo avisocda(List<OrdenWSModelo> lOrden, String contrasena);

    ACUSECANCELAORDENWSModelo cancelaOrdenes(String claveRastreo, String fecha, String contrasena);

    ACUSEFECHAHORAABONOWSModelo fechaHoraAbono(List<OrdenWSModelo> lOrden, String contrasena);

    void acuseCancelaPagoWS(ACUSECANCELAPAGOWSModelo acpws);
}
