/*
 * Stores a petition-type catalog and a list of petitions sent by the server, arriving either as a
 * direct call checked with a password or as a JSON message body. Both entry points write the type
 * catalog through PeticionDAO first. They then pass the petitions to administraPeticion, which
 * resolves each one against that catalog and against stored petitions, saves them, and resets
 * PeticionForm's petition list.
 */
package ws.cliente;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import dao.PeticionDAO;

import form.GeneralForm;
import form.PeticionForm;

import inteface.RetornoProcesoInterface;

import java.util.ArrayList;
import java.util.List;

import modelo.general.PeticionModelo;
import modelo.general.TipoPeticionModelo;
import modelo.ws.entrada.ACUSEPETICIONWSModelo;
import modelo.ws.general.MENSAJEWS;
import modelo.ws.general.RetornoProceso;
import modelo.ws.mensaje.entrada.PETISIONWSModelo;

public class PeticionWS implements RetornoProcesoInterface {

    /**
     * Replaces each petition's type with the full catalog entry for its id. When a petition with
     * the same clave and type already exists, that petition's id is copied in, so the saved row
     * lines up with the existing one.
     */
    private void administraPeticion(List<PeticionModelo> lPeticion) {
        List<PeticionModelo> lPeticionN = new ArrayList<>();
        for (PeticionModelo p : lPeticion) {
            TipoPeticionModelo tp = p.getTipoPeticion();
            tp = PeticionForm.buscaTipoPeticion(tp.getTipoPeticionId());
            p.setTipoPeticion(tp);

            PeticionModelo petb = PeticionForm.buscaPeticionClaveTipoP(p.getClave(), tp.getTipoPeticionId());
            if (petb != null) {  //si es diferente de nullo asigno el id
                p.setPeticionid(petb.getPeticionid());
            }
            lPeticionN.add(p);

        }

        PeticionDAO dao
                = new PeticionDAO();
        dao.crudPeticion(lPeticionN);

        PeticionForm.reiniciaListaPeticion();
    }

    public ACUSEPETICIONWSModelo peticion(List<TipoPeticionModelo> ltp, List<PeticionModelo> lPeticion, String contrasena) {

        ACUSEPETICIONWSModelo acuse = new ACUSEPETICIONWSModelo();

        int validaCredencial = GeneralForm.validaCredencialMCS(contrasena);
        // Any positive credential result is a rejection code. It is returned as the acuse state
        // and nothing is written.
        if (validaCredencial > 0) {
            acuse.setEstadoPeticion(validaCredencial);
            return acuse;
        }

        // Actualiza el catalogo de tipos de peticion
        PeticionDAO dao
                = new PeticionDAO();
        // Types are written before petitions so that the type lookups in administraPeticion see
        // the types sent in the same call.
        dao.crudTipoPeticion(ltp);

        administraPeticion(lPeticion);
        return acuse;
    }

    @Override
    public RetornoProceso procesa(MENSAJEWS m) {
        Gson gson = new Gson();
        RetornoProceso retorno = new RetornoProceso();

        retorno.setObj(""); //Contiene un objeto de Respuesta

        PETISIONWSModelo objEntrada;
        try {
            objEntrada = gson.fromJson(m.getCuerpo(), PETISIONWSModelo.class);
        } catch (JsonSyntaxException e) {
            // State 170 marks a body Gson cannot parse; nothing is written in that case.
            retorno.setEstado(170);
            return retorno;
        }

        List<TipoPeticionModelo> ltp = objEntrada.getLtp();
        List<PeticionModelo> lPeticion = objEntrada.getlPeticion();
        ACUSEPETICIONWSModelo acuse = new ACUSEPETICIONWSModelo();

        // Actualiza el catalogo de tipos de peticion
        PeticionDAO dao
                = new PeticionDAO();
        dao.crudTipoPeticion(ltp);

        administraPeticion(lPeticion);

        retorno.setEstado(retorno.getEstado());
        retorno.setObj(""); //Contiene un objeto de Respuesta
        return retorno;
    }

}
