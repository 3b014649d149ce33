/*
 * Answers a branch commission request. A positive code from GeneralForm.validaSucursal is returned
 * alone as the request state. Otherwise the commission list and IVA are attached with state 0.
 */
package ws.cliente;

import form.ComisionForm;
import form.GeneralForm;

import modelo.general.SucursalModelo;
import modelo.ws.entrada.ACUSECOMISIONWSModelo;

public class ComisionWS
{
    public ACUSECOMISIONWSModelo comision(SucursalModelo sucursal)
    {
        ACUSECOMISIONWSModelo acuse = new ACUSECOMISIONWSModelo();
        int res = GeneralForm.validaSucursal(sucursal);
        if(res > 0)
        {
            acuse.setEstadoPeticion(res);
            return acuse;
        }
        acuse.setlComision(ComisionForm.getlComision());
        acuse.setIva(GeneralForm.getIva());
        acuse.setEstadoPeticion(0);
        return acuse;
    }
}
