/*
 * Records acknowledgement states for a batch of entity orders after the credential check passes.
 * The list is held by reference, so the caller's own OrdenEntidadModelo objects are modified and
 * returned.
 */
package ws.cliente;

import form.GeneralForm;

import java.util.List;

import modelo.general.OrdenEntidadModelo;
import modelo.ws.entrada.ACUSEESTADOORDENENTIDADWSModelo;

public class EstadoOrdenEntidadWS
{
    private List<OrdenEntidadModelo> lOrden;
    private String contrasena;

    public EstadoOrdenEntidadWS(List<OrdenEntidadModelo> lOrden, String contrasena)
    {
        this.lOrden = lOrden;
        this.contrasena = contrasena;
    }

    public ACUSEESTADOORDENENTIDADWSModelo estadoOrdenEntidad()
    {
        ACUSEESTADOORDENENTIDADWSModelo acuse = new ACUSEESTADOORDENENTIDADWSModelo();
        int validaCredencial = GeneralForm.validaCredencialMCS(contrasena);

        if(validaCredencial > 0)
        {
            acuse.setEstado(validaCredencial);
            return acuse;
        }

        OrdenEntidadWS ows = new OrdenEntidadWS();
        // recorrer la lista para insertar en la BD
        for(OrdenEntidadModelo o : lOrden)
        {
            // The incoming estadoAcuse is what gets stored. It is then overwritten with 86 if the
            // insert fails or 0 if it succeeds, so the returned list reports insert outcomes
            // rather than the original states.
            boolean res = ows.insertarOrdenEstadoEntidad(o.getIdentificador(), o.getEstadoAcuse(), o.getFecha());
            if(!res)
            {
                o.setEstadoAcuse(86);
                continue;
            }
            o.setEstadoAcuse(0);
        }
        acuse.setlOrden(lOrden);
        return acuse;
    }
}
