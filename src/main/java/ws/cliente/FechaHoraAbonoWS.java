/*
 * Checks the credential, then fills in deposit date and time for each order from the stored
 * instruction state. Each order is looked up through InstruccionDAO.lEstado, whose first row
 * supplies hour, date and state in columns 0, 1 and 2. Orders whose stored state is 15 are left
 * out of the returned list. Any order marked 128, 57 or 127 makes the acknowledgement state 51.
 */
package ws.cliente;

import dao.InstruccionDAO;

import form.GeneralForm;

import java.util.ArrayList;
import java.util.List;

import modelo.ws.entrada.ACUSEFECHAHORAABONOWSModelo;
import modelo.ws.entrada.OrdenWSModelo;

public class FechaHoraAbonoWS
{
    private final String contrasena;

    public FechaHoraAbonoWS(String contrasena)
    {
        this.contrasena = contrasena;
    }

    public ACUSEFECHAHORAABONOWSModelo ejecuta(List<OrdenWSModelo> lOrden)
    {
        int validaCredencial = GeneralForm.validaCredencialMCS(contrasena);
        ACUSEFECHAHORAABONOWSModelo acuse = new ACUSEFECHAHORAABONOWSModelo();

        if(validaCredencial > 0)
        {
            acuse.setEstado(validaCredencial);
            return acuse;
        }
        InstruccionDAO dao = new InstruccionDAO();
        List<OrdenWSModelo> lNueva = new ArrayList<>();

        int cont = 0;
        for(int i = 0; i < lOrden.size(); i++)
        {
            boolean agrega = true;
            OrdenWSModelo o = lOrden.get(i);
            // The lookup runs for every order, even those whose incoming estadoId is already
            // positive and whose result is not read.
            List<Object[]> res = dao.lEstado(o.getFolioInstruccion(), o.getFolioOrden(), o.getClaveParticipanteEmisor(), o.getFecha());

            // A positive incoming state is replaced by 128 and counted, and the order stays in the
            // list without deposit data.
            if(o.getEstadoId() > 0)
            {
                o.setEstadoId(128);
                cont++;
            } else
            {
                if(res.size() < 1)
                {
                    o.setEstadoId(57); //no hay registro
                    cont++;
                } else
                {
                    // Only the first returned row is used; Integer.parseInt throws if column 2 is
                    // not an integer string.
                    Object[] obj = res.get(0);
                    if(o.getFolioInstruccion() == 34 && o.getFolioOrden() == 2)
                        System.out.println("");
                    int estado = Integer.parseInt(obj[2].toString());

                    switch(estado)
                    {
                        case 7:
                            o.setEstadoId(0); //autorizado
                            break;
                        case 15:
                            agrega = false;
                            o.setEstadoId(126); //en proceso para ser devuelto
                            break;
                        case 18:
                            o.setEstadoId(127); //devuelto
                            cont++;
                            break;
                        // Unlisted states map to 126 like state 15, but the order stays in the
                        // list and is not counted.
                        default:
                            o.setEstadoId(126);
                    }

                    String horaAbono = obj[0].toString();
                    String fechaAbono = obj[1].toString();

                    o.setFechaAbono(fechaAbono);
                    o.setHoraAbono(horaAbono);

                    System.out.println(i + " --FI: " + o.getFolioInstruccion() + " FO: " + o.getFolioOrden() + " CPO: " + o.getClaveParticipanteEmisor() + " EST: " + res.get(0)[2]
                        .toString());
                }
            }
            if(agrega) lNueva.add(o);
        }

        // Called after the whole loop. Orders, for example, with stored states 7 and 15 plus one
        // with no row leave two orders (0 and 57), cont 1, and state 51.
        dao.cerrarSession();
        // With no counted order setEstado is never called, so the acknowledgement keeps its
        // constructed default.
        if(cont > 0) acuse.setEstado(51);
        acuse.setlOrden(lNueva);
        return acuse;
    }
}
