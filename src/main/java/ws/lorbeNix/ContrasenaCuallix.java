/*
 * Rotates a branch's web service password. It builds a SOAP client whose outbound messages carry
 * the authentication header from ResuelveManejoSeguridadWS, derives a new password from the first
 * branch's CLABE number and sends it with actualizaContrasena. The new password is stored in the
 * branch's service data, and the branch saved with today's date, only when the service answers
 * with error id zero. Every failure goes to the error log instead of being thrown.
 */
package ws.lorbeNix;

import form.ErrorLogForm;
import form.SucursalForm;
import form.e.E_General;

import java.util.List;

import javax.xml.ws.BindingProvider;

import modelo.general.SucursalModelo;

import org.tempuri.SPEIServiceCLX;
import org.tempuri.SPEIServiceCLXSoap;
import org.tempuri.ServiceCLXResponse;

import util.Util;

public class ContrasenaCuallix {

    /**
     * Genera una nueva contraseña para la sucursal y la actualiza en el WS.
     * @param lSucursal
     * @return estado actual (siempre false)
     */
    public static boolean sincronizaContrasena(List<SucursalModelo> lSucursal) {
        boolean estadoActual = false;
        
        try {
            SPEIServiceCLX servicioCLX = new SPEIServiceCLX();                   
            // The resolver must be set before getSPEIServiceCLXSoap, because JAX-WS applies it
            // only to ports created after it is set.
            servicioCLX.setHandlerResolver(new ResuelveManejoSeguridadWS());
            SPEIServiceCLXSoap servidor = servicioCLX.getSPEIServiceCLXSoap();
        
            //Configura el tiempo de respuesta del WS
            ((BindingProvider) servidor).getRequestContext().put("com.sun.xml.internal.ws.request.timeout", 60000);
            ((BindingProvider) servidor).getRequestContext().put("com.sun.xml.internal.ws.connect.timeout", 30000);

            //Actualiza la contraseña
            try {
                // Only the first branch is used; an empty or null list throws here and is logged
                // by the inner catch.
                SucursalModelo sucursal = lSucursal.get(0);
                String contrasena = E_General.generaContrasenaSucursal(sucursal.getNumeroClabe());

                ServiceCLXResponse serviceCLX = servidor.actualizaContrasena(contrasena);
                // A non-numeric error id throws NumberFormatException, which the inner catch logs
                // like a failed call.
                if (Integer.parseInt(serviceCLX.getErrorId()) != 0) {
                    ErrorLogForm.insertaError(10,
                            3, "La contraseña no pudo ser cambiada",
                            "Error " + serviceCLX.getError(), OrdenCuallix.class,
                            "sincronizaContrasena(List<SucursalModelo> lSucursal)");
                }
                else {
                    // Local data changes only after the remote change succeeds, so a rejected
                    // update leaves the stored password matching the one the service still holds.
                    sucursal.getDatosWS().setContrasena(contrasena);
                    sucursal.setFechaActualizacion(Util.getFechaActual_yyyymmdd());
                    new SucursalForm().guardaSucursal(sucursal);
                }
            } catch (Exception e) {
                ErrorLogForm.insertaError(10, 3,
                        "El Web Method de actualizar la contraseña no respondio correctamente", e.getMessage(),
                        OrdenCuallix.class, "sincronizaContrasena(List<SucursalModelo> lSucursal)");
            }                
        } catch (Exception e) {
            ErrorLogForm.insertaError(10, 3,
                        "Ocurrio al sincronizar la contraseña", e.getMessage(),
                        OrdenCuallix.class, "sincronizaContrasena(List<SucursalModelo> lSucursal) ");
        }
        return estadoActual;
    }
}
