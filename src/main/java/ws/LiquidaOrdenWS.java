/*
 * Handles order liquidation messages. procesa parses the JSON body of a MENSAJEWS into a
 * LIQUIDAORDENWS, refreshes the entity balance on screen when the interface is active, and records
 * states through OrdenDAO. It then splits orders into accepted and rejected, passes the accepted
 * ones to E_General, and returns a RetornoProceso holding a general state and an
 * ACUSELIQUIDAORDEN. liquidaOrdenWS applies a credential check and the same counting to
 * OrdenWSModelo lists. sincronzaEstadosMCS packs database rows into a LIQUIDAORDENWS and sends it
 * through GeneralWS with code 45.
 */
package ws;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import dao.OrdenDAO;

import form.GeneralForm;
import form.PeticionForm;
import form.e.E_General;

import inteface.RetornoProcesoInterface;

import java.util.ArrayList;
import java.util.List;

import jd.JFPrincipal;

import modelo.general.SaldosModelo;
import modelo.ws.entrada.ACUSELIQUIDAORDENWSModelo;
import modelo.ws.entrada.OrdenWSModelo;
import modelo.ws.general.MENSAJEWS;
import modelo.ws.general.RetornoProceso;
import modelo.ws.mensaje.InstruccionOrdenWS;
import modelo.ws.mensaje.salida.ACUSELIQUIDAORDEN;
import modelo.ws.mensaje.salida.LIQUIDAORDENWS;

import ws.cliente.GeneralWS;

public class LiquidaOrdenWS implements RetornoProcesoInterface{
       public LiquidaOrdenWS(){
        
    }     

    @Override
    public RetornoProceso procesa(MENSAJEWS m) {
        Gson gson = new Gson();
        RetornoProceso retorno = new RetornoProceso();
        // The object starts as a placeholder, so the early parse-error return still carries a
        // non-null object instead of an acuse.
        retorno.setObj("");
        
        LIQUIDAORDENWS objEntrada;
        try{
            // Malformed JSON raises JsonSyntaxException, which is answered with state 170 before
            // any balance or order state is touched.
            objEntrada = gson.fromJson(m.getCuerpo(), LIQUIDAORDENWS.class);
        }catch(JsonSyntaxException error_json){
            retorno.setEstado(170); // 170 Formato en peticion incorrecto.
            return retorno;
        }
        
        List<InstruccionOrdenWS> lows = objEntrada.getlOrdenWs();
        
        // Actualiza informacion del saldo de la entidad
        SaldosModelo saldos = objEntrada.getSaldos();
        
        if(JFPrincipal.isInterfazActiva())
            JFPrincipal.actualizaSaldoEntidad(saldos);
        
        /// Aqui debe de cambiar los estados
        lows = OrdenDAO.insertaEstadoLiquidadoDevuelto(lows);
        
        // Checar si las ordenes fueron procesadas correctamente
        int contError=0;
        List<InstruccionOrdenWS> lows_liq = new ArrayList<InstruccionOrdenWS>();
        for(InstruccionOrdenWS o : lows){
            // The state arrives as a string; a non-numeric value throws NumberFormatException,
            // which this method does not catch.
            int estadoPeticion = Integer.parseInt(o.getEstadoPeticionOrden()) ;
            // Any positive state counts as rejected; zero or negative counts as accepted.
            if(estadoPeticion>0)
            {
                    contError++;
                    continue;
            }    
            lows_liq.add(o);
        }
        //Define estado general de la operacion
        int estadoGeneral;
        // For example, orders with states "0", "5" and "0" give contError 1 and general state 82,
        // while all zeros give 0.
        if(contError==0)
            estadoGeneral = 0;
        else
            estadoGeneral = 82; // 82 -> Alguna orden fue rechazada
        
        /// Agrega estados a estado de ordenes
        E_General eg = new E_General();
        // Only accepted orders reach agretaEstadoSucrsal.
        eg.agretaEstadoSucrsal(lows_liq);
        
        // Aqui debe de componer respuesta
        ACUSELIQUIDAORDEN acuseLiquida = new ACUSELIQUIDAORDEN();
        // The acuse carries the whole DAO list, rejected orders included, each with its own state.
        acuseLiquida.setLows(lows);
        
        // Completa objeto de retorno
        retorno.setEstado(estadoGeneral);
        retorno.setObj(acuseLiquida);
        
        return retorno;
    }

    
    public void liquidaOrdenWS(List<OrdenWSModelo> lows, SaldosModelo saldos,String contrasena) {
        System.out.println("-/-*-*-*-* LIQUIDANDO "+lows.size()+"  Ordenes.");
        //Response
        ACUSELIQUIDAORDENWSModelo alows = new ACUSELIQUIDAORDENWSModelo();
        // Valida Credencial
        
        int validaCredencial = GeneralForm.validaCredencialMCS(contrasena);
        // A nonzero credential result is stored through guardaImprimePeticion, and the method
        // returns before balances or orders are looked at.
        if(validaCredencial != 0 ) // Falla Autenticacion
        {
            alows.setEstadoPeticion(validaCredencial);
            PeticionForm.guardaImprimePeticion(12, 1, 1,alows.getEstadoPeticion(), null);
            return;
        }
        // Actualiza informacion del saldo de la entidad
        if(JFPrincipal.isInterfazActiva())
            JFPrincipal.actualizaSaldoEntidad(saldos);
        
        // Checar si las ordenes fueron procesadas correctamente
        int contError=0;
        List<OrdenWSModelo> lows_liq = new ArrayList<OrdenWSModelo>();
        for(OrdenWSModelo o : lows){
            // Here the numeric estadoId is compared directly, with the same rule: above zero means
            // rejected.
            if(o.getEstadoId()>0)
            {
                    contError++;
                    continue;
            }    
            lows_liq.add(o);
        }
        if(contError==0)
            alows.setEstadoPeticion(0);
        else
            alows.setEstadoPeticion(82); // 82 -> Alguna orden fue rechazada
    }
    
    /*Sincronizando estados instruciones WS*/
    public void sincronzaEstadosMCS(List<Object[]> l){
        // An empty row list returns without building or sending a message.
        if(l.size()<1)
            return;
        LIQUIDAORDENWS acue = new LIQUIDAORDENWS();
        List<InstruccionOrdenWS> lo_mcs = new ArrayList<>();
        for(Object[] obj : l){
            InstruccionOrdenWS ws = new InstruccionOrdenWS();
            // Each row supplies the receiver key at index 4, the instruction folio at index 1 and
            // the order folio at index 2; a null element at any of these throws on toString.
            ws.setClaveParticipanteReceptor(obj[4].toString()); 
            ws.setFolioInstruccion(obj[1].toString());
            ws.setFolioOrden(obj[2].toString());
            lo_mcs.add(ws);
        }
        acue.setlOrdenWs(lo_mcs);
        
        GeneralWS.enviaMensajeWS(45, acue);
    }
}
