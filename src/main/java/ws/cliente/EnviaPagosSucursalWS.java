/*
 * Two entry points trigger automatic insertion of branch payments through E_General. Insertion
 * runs only when ParametrosForm.insertaPagosSucursalAut() returns true. enviaPagoSucursal first
 * checks the caller's credential. procesa only needs the message body to parse as NUMEROENTIDAD.
 * Both report state 0 whether or not insertion ran.
 */
package ws.cliente;

import com.google.gson.Gson;

import form.GeneralForm;
import form.ParametrosForm;
import form.e.E_General;

import inteface.RetornoProcesoInterface;

import modelo.ws.entrada.ACUSEENVIAPAGOSSUCURSALWSModelo;
import modelo.ws.general.MENSAJEWS;
import modelo.ws.general.RetornoProceso;
import modelo.ws.mensaje.salida.NUMEROENTIDAD;

public class EnviaPagosSucursalWS implements RetornoProcesoInterface
{
    //aquí se valida la credencial y no la entidad.
    public ACUSEENVIAPAGOSSUCURSALWSModelo enviaPagoSucursal(String contrasena)
    {
        ACUSEENVIAPAGOSSUCURSALWSModelo acuse = new ACUSEENVIAPAGOSSUCURSALWSModelo();

        // A positive validation code is returned as the state and nothing is inserted.
        int validaCredencial = GeneralForm.validaCredencialMCS(contrasena);

        if(validaCredencial > 0)
        {
            acuse.setEstado(validaCredencial);
            return acuse;
        }

        boolean insertaPago = ParametrosForm.insertaPagosSucursalAut();
        if(insertaPago)
        {
            E_General eg = new E_General();
            eg.insertaPagosSucursal();
        }
        acuse.setEstado(0);
        return acuse;
    }

    @Override
    public RetornoProceso procesa(MENSAJEWS m)
    {
        Gson gson = new Gson();
        RetornoProceso retorno = new RetornoProceso();
        retorno.setObj("");
        NUMEROENTIDAD objEntrada;
        try
        {
            // A body that fails to parse returns state 170 before any insertion.
            objEntrada = gson.fromJson(m.getCuerpo(), NUMEROENTIDAD.class);
        } catch(Exception e)
        {
            retorno.setEstado(170);
            return retorno;
        }

        // The insertion decision depends only on the parameter flag, not on the parsed entity
        // number.
        boolean insertaPago = ParametrosForm.insertaPagosSucursalAut();
        if(insertaPago)
        {
            E_General eg = new E_General();
            eg.insertaPagosSucursal();
        }
        retorno.setEstado(0);
        retorno.setObj("");
        return retorno;
    }

}
