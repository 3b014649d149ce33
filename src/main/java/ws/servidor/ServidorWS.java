/*
 * Publishes the branch-facing SOAP operations through JAX-WS. Most operations follow one pattern:
 * write an opening request record with PeticionForm.guardaImprimePeticion and status 0, hand the
 * inputs to a helper object created for that call, write a closing record carrying the status read
 * from the returned acknowledgment, and return that acknowledgment. The class has no fields, so
 * calls share no state here. getCatalogos and getFormatosPagos differ: they validate the branch
 * and assemble the answer themselves, using 0 for success, 56 when a lookup returns null, and the
 * validator's own positive code for a rejected branch.
 */
package ws.servidor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import form.ClabeForm;
import form.FormatoForm;
import form.GeneralForm;
import form.IndiceFormatoForm;
import form.PeticionForm;
import form.TipoIndiceFormato;
import form.catalogo.CatalogoForm;
import form.ws.MENSAJEForm;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebService;

import modelo.general.CatalogoModelo;
import modelo.general.CatalogoSaldoModelo;
import modelo.general.CuentahabienteSucursalModelo;
import modelo.general.FormatoPagoModelo;
import modelo.general.InstruccionModelo;
import modelo.general.OrdenEntidadModelo;
import modelo.general.SaldosModelo;
import modelo.general.SucursalModelo;
import modelo.general.TipoFormatoModelo;
import modelo.general.TipoIndiceModelo;
import modelo.ws.entrada.ACUSEADMINISTRASALDOSWSModelo;
import modelo.ws.entrada.ACUSEADMINISTRATELEFONOSWSModelo;
import modelo.ws.entrada.ACUSEALLPAGOSWSModelo;
import modelo.ws.entrada.ACUSECANCELAORDENWSModelo;
import modelo.ws.entrada.ACUSECANCELAPAGOWSModelo;
import modelo.ws.entrada.ACUSECATALOGOWSModelo;
import modelo.ws.entrada.ACUSECOMISIONWSModelo;
import modelo.ws.entrada.ACUSEFECHAHORAABONOWSModelo;
import modelo.ws.entrada.ACUSEFORMATOPAGOWSModelo;
import modelo.ws.entrada.ACUSEGENERACLABEWSModelo;
import modelo.ws.entrada.ACUSEGETPAGOSFILTROWSModelo;
import modelo.ws.entrada.ACUSEORDENENTIDADWSModelo;
import modelo.ws.entrada.ACUSEORDENWSModelo;
import modelo.ws.entrada.ACUSESALDOWSModelo;
import modelo.ws.entrada.AUCSEISACTIVOWSModelo;
import modelo.ws.entrada.AVISOCDAModelo;
import modelo.ws.entrada.OrdenWSModelo;
import modelo.ws.general.MENSAJEWS;
import modelo.ws.mensaje.ACUSEMENSAJEWS;

import ws.LiquidaOrdenWS;
import ws.cliente.AcuseCancelaOrdenWS;
import ws.cliente.AdministraTelefonosWS;
import ws.cliente.AllPagosWS;
import ws.cliente.AvisoCdaWS;
import ws.cliente.CancelaOrdenWS;
import ws.cliente.ComisionWS;
import ws.cliente.FechaHoraAbonoWS;
import ws.cliente.GeneralWS;
import ws.cliente.OrdenEntidadWS;
import ws.cliente.PagoFiltroWS;
import ws.cliente.RecibePaqueteEnviarWS;
import ws.cliente.SaldosWS;

@WebService
public class ServidorWS
{
	/**
	 * Método que verifica si el web service esta activo
	 * 
	 * @return Acuse de Estado
	 */
	@WebMethod
	public AUCSEISACTIVOWSModelo isActivo()
	{
		// Liveness probe. It writes no request record and calls no helper, so it answers 0
		// whenever the service can execute code.
		AUCSEISACTIVOWSModelo acuse = new AUCSEISACTIVOWSModelo();
		acuse.setEstadoPeticion(0);
		
		return acuse;
	}
	
	/**
	 * Metodo que Recibe un paquete de ordenes de pago desde un modulo de sucursal 
	 * 
	 * @param instruccion
	 *            Contiene la informacion de la instruccion
	 * @param sucursal
	 *            Contiene la informacion de la sucursal
	 * @return Acuse de Estado
	 */
	@WebMethod
	public ACUSEORDENWSModelo recibePaqueteEnviar(InstruccionModelo instruccion, SucursalModelo sucursal)
	{
		// Opening and closing records use consecutive codes with the same second and third
		// arguments. Here they are 3 before the work and 4 after it.
		PeticionForm.guardaImprimePeticion(3,2,1,0, sucursal);
		
		GeneralWS.imprimePeticion(true, "recibePaqueteEnviar(InstruccionModelo instruccion, SucursalModelo sucursal)");
		RecibePaqueteEnviarWS rpe = new RecibePaqueteEnviarWS(instruccion, sucursal, false);
		ACUSEORDENWSModelo arov = rpe.recibeOrdenEnvia();
		
		// The closing status comes from getEstadoInstruccion, not from a getEstado accessor as in
		// most other operations.
		PeticionForm.guardaImprimePeticion(4,2,1,arov.getEstadoInstruccion(), sucursal);
		
		return arov;
	}
	
	/**
	 * Metodo que obtiene los catalogos de un tipo
	 * @param tipoCatalogo
	 * @param sucursal
	 * @return Acuse de catalogo
	 */
	@WebMethod
	public ACUSECATALOGOWSModelo getCatalogos(int tipoCatalogo, SucursalModelo sucursal)
	{
		PeticionForm.guardaImprimePeticion(5,2,1,0, sucursal);
		
		GeneralWS.imprimePeticion(true, "getCatalogos(int tipoCatalogo, SucursalModelo sucursal)");
		ACUSECATALOGOWSModelo acm = new ACUSECATALOGOWSModelo();
		// validaSucursal returns a positive code when it rejects the branch. That code becomes the
		// response status.
		int res = GeneralForm.validaSucursal(sucursal);
		if(res > 0)
		{
			acm.setEstado(res);
			acm.setlCatalogo(null);
			// Returning here skips the closing record at the end, so a rejected branch leaves only
			// the opening record.
			return acm;
		}
		
		List<CatalogoModelo> lCatalogo = CatalogoForm.getCatalgos(tipoCatalogo);
		
		// Only null counts as a failed lookup. An empty list is not null, so it is returned with
		// status 0.
		if(lCatalogo == null)
		{
			acm.setEstado(56);
			acm.setlCatalogo(lCatalogo);
		}
		else
		{
			acm.setEstado(0);
			acm.setlCatalogo(lCatalogo);
		}
		
		PeticionForm.guardaImprimePeticion(6,2,1,acm.getEstado(), sucursal);
		
		return acm;
	}
	
	/**
	 * The tipo argument goes straight to ClabeForm.generaCuentaSucursal. The records use codes 9
	 * and 10, and the closing status is read with getEstadoPeticion.
	 */
	@WebMethod
	public ACUSEGENERACLABEWSModelo generaClabe(CuentahabienteSucursalModelo cs, SucursalModelo sucursal, int tipo)
	{
		PeticionForm.guardaImprimePeticion(9,2,1,0, sucursal);
			
		GeneralWS.imprimePeticion(true, "getCuenta(Cuentahabiente c, SucursalModelo s, int tipoCuenta)");
		ClabeForm cb = new ClabeForm();
		ACUSEGENERACLABEWSModelo gc = cb.generaCuentaSucursal(cs, sucursal, tipo);
			
		PeticionForm.guardaImprimePeticion(10,2,1,gc.getEstadoPeticion(), sucursal);
			
		return gc;
	}
	
	/**
	 * Metodo que Recibe la peticion para cancelar una orden
	 * 
	 * @param folioOrden
	 *            folio de la orden
	 * @param folioInstruccion
	 *            Contiene el folio de la instrución a la que pertenece la orden
	 * @param sucursal
	 *            Contiene la sucursal que iniciara la orden de cancelar la orden
	 * @return Acuse de canccelacion de orden
	 */
	@WebMethod
	public ACUSECANCELAPAGOWSModelo cancelaPagoWS(int folioOrden, int folioInstruccion, SucursalModelo sucursal)
	{
		PeticionForm.guardaImprimePeticion(11,2,1,0, sucursal);
		
		GeneralWS.imprimePeticion(true, "cancelaOrden(int folioOrden, int folioInstruccion, SucursalModelo sucursal);");		
		CancelaOrdenWS co_ws = new CancelaOrdenWS();
		// Both folios and the branch go straight to CancelaOrdenWS. This method adds no checks of
		// its own.
		ACUSECANCELAPAGOWSModelo acp = co_ws.cancelOrden(folioOrden, folioInstruccion, sucursal);
		
		PeticionForm.guardaImprimePeticion(12,2,1,acp.getEstado(), sucursal);
		
		return acp;
	}
	
	/**
	 * Metodo que Recibe la respuesta del WS donde se ejecuto la peticion de cancelar orden
	 * 
	 * @param acpws
	 *            Contiene el estado de la peticion de cancelar un pago en el WS
	 */
	@WebMethod
	public void acuseCancelaPagoWS(ACUSECANCELAPAGOWSModelo acpws)
	{		
		// Callback that receives the result of a cancellation run elsewhere. It returns nothing to
		// the caller.
		GeneralWS.imprimePeticion(true, " acuseCancelaPagoWS(ACUSECANCELAPAGOWSModelo acpws)");			
		AcuseCancelaOrdenWS aco = new AcuseCancelaOrdenWS(acpws);
		aco.acuseCancelaOrden();
		
		// Only one record is written, after processing. It has code 8, second argument 1, no
		// branch, and the status taken unchanged from the incoming acknowledgment.
		PeticionForm.guardaImprimePeticion(8,1,1,acpws.getEstado(), null);
	}		
	
	/**
	 * Metodo que manda a traer los saldos
	 * 
	 * @param sucursal
	 *            Contiene el codigo de la sucursal de donde se hara la peticion
	 * @return Acuse de saldos
	 */	
	@WebMethod
	public ACUSESALDOWSModelo getSaldos(SucursalModelo sucursal)
	{
		// Unlike most operations, it prints before writing the opening record. It prints again
		// with false after the closing record.
		GeneralWS.imprimePeticion(true, " getSaldos(SucursalModelo sucursal)");			
		PeticionForm.guardaImprimePeticion(13, 2, 1, 0, sucursal);
		SaldosWS sws = new SaldosWS();
		ACUSESALDOWSModelo acuse = sws.getSaldosSucursal(sucursal);
				
		PeticionForm.guardaImprimePeticion(14, 2, 1, acuse.getEstado(), sucursal);
		GeneralWS.imprimePeticion(false, " acuseGetSaldos(SucursalModelo sucursal)");
		
		return acuse;
	}
	
	/**
	 * Metodo que permite administrar los saldos
	 * 
	 * @param lSaldo
	 *            Lista de saldos a administrar
	 * @param sucursal
	 *            Contiene el codigo de la sucursal de donde se hara la peticion
	 * @return Acuse de administracion de saldos
	 */	
	@WebMethod
	public ACUSEADMINISTRASALDOSWSModelo administraSaldo(List<CatalogoSaldoModelo> lSaldo, SucursalModelo sucursal)
	{
		GeneralWS.imprimePeticion(true, "administraSaldo(List<CatalogoSaldoModelo> lSaldo, SucursalModelo sucursal)");			
		PeticionForm.guardaImprimePeticion(15, 2, 1, 0, sucursal);
		SaldosWS sws = new SaldosWS();
		// The whole balance list goes to SaldosWS in one call, and the branch is passed alongside
		// it.
		ACUSEADMINISTRASALDOSWSModelo aas = sws.administraSaldoSucursal(lSaldo, sucursal);
				
		PeticionForm.guardaImprimePeticion(16, 2, 1, aas.getEstado(), sucursal);
		
		return aas;
	}	

	
	@WebMethod
	public ACUSECOMISIONWSModelo comision(SucursalModelo sucursal)
	{
		// Codes 17 and 18 wrap the commission query. The closing status is read with
		// getEstadoPeticion.
		PeticionForm.guardaImprimePeticion(17, 2, 1, 0, sucursal);
							
		GeneralWS.imprimePeticion(true,"comision(SucursalModelo sucursal)");
		ComisionWS comision = new ComisionWS();
		ACUSECOMISIONWSModelo acuse = comision.comision(sucursal);
		
		PeticionForm.guardaImprimePeticion(18, 2, 1, acuse.getEstadoPeticion(), sucursal);
		
		return acuse;
	}
	
	@WebMethod
	public ACUSEALLPAGOSWSModelo allPagos(SucursalModelo sucursal, String fecha)
	{
		ACUSEALLPAGOSWSModelo acuse = null;
		// This operation and allPagosRangos both call AllPagosWS.allPagos, with either one date or
		// a start and end date. Here the second argument is 3, and no branch is passed to the
		// record.
		PeticionForm.guardaImprimePeticion(19, 3, 1, 0, null);
		AllPagosWS all = new AllPagosWS();
		acuse = all.allPagos(fecha,sucursal);
		PeticionForm.guardaImprimePeticion(20,3,1,acuse.getEstado(), null);
		
		return acuse;
	}
	
	@WebMethod
	public ACUSEALLPAGOSWSModelo allPagosRangos(SucursalModelo sucursal,String fechaIncio, String fechaFin)
	{
		ACUSEALLPAGOSWSModelo acuse = null;
		// Codes 23 and 24 with second argument 2 keep the range query's records apart from the
		// single-date query's 19 and 20.
		PeticionForm.guardaImprimePeticion(23,2,1,0, null);
		AllPagosWS all = new AllPagosWS();
		acuse = all.allPagos(fechaIncio, fechaFin,sucursal);
		PeticionForm.guardaImprimePeticion(24,2,1,acuse.getEstado(), null);
		
		return acuse;
	}	
	
	@WebMethod
	public ACUSEGETPAGOSFILTROWSModelo getPagoFiltro(SucursalModelo sucursal,List<OrdenWSModelo> lOrdenWs, String fecha)
	{
		// Codes 21 and 22 also appear in cancelaOrdenes. Here the second argument is 2, there it
		// is 3, and that is what tells their records apart.
		PeticionForm.guardaImprimePeticion(21, 2, 1, 0, null);
		PagoFiltroWS form = new PagoFiltroWS();
		ACUSEGETPAGOSFILTROWSModelo acuse = form.pagoFiltro(sucursal, lOrdenWs, fecha);
		PeticionForm.guardaImprimePeticion(22, 2, 1, acuse.getEstado(), null);
		
		return acuse;
	}
	
	@WebMethod
	public ACUSEORDENENTIDADWSModelo enviarOrdenEntidad(SucursalModelo sucursal, List<OrdenEntidadModelo> lOrden)
	{
		PeticionForm.guardaImprimePeticion(25, 2, 1, 0,null);
		OrdenEntidadWS oews = new OrdenEntidadWS();
		// The branch and order list go to enviaPaqueteOrden_MS, which produces the acknowledgment
		// whose status closes the record.
		ACUSEORDENENTIDADWSModelo acuse = oews.enviaPaqueteOrden_MS(sucursal,lOrden);
		PeticionForm.guardaImprimePeticion(26, 2, 1, acuse.getEstado(), null);
		
		return acuse;
	}
	
	@WebMethod
	public ACUSEADMINISTRATELEFONOSWSModelo adminTelefonosME(SucursalModelo idsucursal, String telefono, String telefono1, int accion, String numerocliente)
	{
		PeticionForm.guardaImprimePeticion(27, 2, 1, 0, null);
		AdministraTelefonosWS atws = new AdministraTelefonosWS();
		// The parameter named idsucursal holds a full SucursalModelo. It, both phone numbers,
		// accion and numerocliente pass unchanged to insertaTelefonos.
		ACUSEADMINISTRATELEFONOSWSModelo acuse = atws.insertaTelefonos(idsucursal, telefono, telefono1, accion, numerocliente);
		
		PeticionForm.guardaImprimePeticion(28, 2, 1, acuse.getEstado(), null);
		return acuse;
	}
	
	@WebMethod
	public AVISOCDAModelo avisocda(List<OrdenWSModelo> lOrden,  String contrasena)
	{
		// No branch object is received. The password goes into the AvisoCdaWS constructor. Codes 3
		// and 4 match recibePaqueteEnviar but use second argument 6.
		PeticionForm.guardaImprimePeticion(3,6,1,0, null);
	
		AvisoCdaWS ws = new AvisoCdaWS(contrasena);
		AVISOCDAModelo res = ws.avisoCda(lOrden);
		
		PeticionForm.guardaImprimePeticion(4,6,1,res.getEstado(), null);
		
		return res;
	}

	@WebMethod
	public ACUSECANCELAORDENWSModelo cancelaOrdenes(String claveRastreo, String fecha, String contrasena)
	{
		PeticionForm.guardaImprimePeticion(21, 3, 1, 0, null);
		GeneralWS.imprimePeticion(true,"cancelaOrdenes(String claveRastreo, String fecha, String contrasena)"); 
		
		// Orders are identified by the claveRastreo and fecha pair rather than by folios. The
		// password travels with them to CancelaOrdenWS.
		ACUSECANCELAORDENWSModelo acuse = new CancelaOrdenWS().cancelaOrdenes(claveRastreo, fecha, contrasena);
		PeticionForm.guardaImprimePeticion(22, 3, 1, acuse.getEstado(), null);
		return acuse;
	}
	
	@WebMethod
	public ACUSEFORMATOPAGOWSModelo getFormatosPagos(SucursalModelo sucursal)
	{
		PeticionForm.guardaImprimePeticion(39,2,1,0, sucursal);
		GeneralWS.imprimePeticion(true, "getFormatosPagos(SucursalModelo sucursal)");
		
		ACUSEFORMATOPAGOWSModelo acm = new ACUSEFORMATOPAGOWSModelo();
		
		// A rejected branch gets its validation code with all three lists set to null. It returns
		// before the closing record with code 40.
		int res = GeneralForm.validaSucursal(sucursal);
		if(res > 0)
		{
			acm.setEstado(res);
			acm.setlFormato(null);
			acm.setlIndiceModelo(null);
			acm.setlTipoformato(null);
			return acm;
		}
		
		// The three lookups are independent and all run before any of their results is checked.
		List<FormatoPagoModelo> lFormatos = FormatoForm.getFormatos();
		List<TipoIndiceModelo> lIndices = IndiceFormatoForm.getIndices();
		List<TipoFormatoModelo> lFormatoIndice =  TipoIndiceFormato.getIndices();
		
		// One null list is enough for status 56. The lists that did load are still returned. For
		// example, if formats and indices load but the format-index list is null, the answer is 56
		// with two lists filled.
		if(lFormatos == null || lIndices == null || lFormatoIndice == null)
		{
			acm.setEstado(56);
			acm.setlFormato(lFormatos);
			acm.setlIndiceModelo(lIndices);
			acm.setlTipoformato(lFormatoIndice);
		}
		else
		{
			acm.setEstado(0);
			acm.setlFormato(lFormatos);
			acm.setlIndiceModelo(lIndices);
			acm.setlTipoformato(lFormatoIndice);
		}
		
		PeticionForm.guardaImprimePeticion(40,2,1,acm.getEstado(), sucursal);
		return acm;
	}
	
	@WebMethod
	public void liquidaOrden(List<OrdenWSModelo> lows, SaldosModelo saldoB, String contrasena)
	{
		GeneralWS.imprimePeticion(true,"liquidaOrden(List<OrdenWSModelo> lows, String contrasena)");
		// Void operation. Only the opening record with code 11 and second argument 3 is written,
		// and the caller gets no acknowledgment.
		PeticionForm.guardaImprimePeticion(11, 3, 1, 0, null);
		LiquidaOrdenWS liquidaows = new LiquidaOrdenWS();
		// The list, the balance and the password go together to LiquidaOrdenWS in one call.
		liquidaows.liquidaOrdenWS(lows,saldoB, contrasena);
	}
	
	@WebMethod
	public ACUSEMENSAJEWS enviaPeticionMCSaME(MENSAJEWS m)
	{
	    // One pretty-printing Gson instance serializes both the incoming message and the outgoing
	    // acknowledgment.
	    Gson gson = new GsonBuilder().setPrettyPrinting().create();
	    // Gson escapa '=' como \u003d; se restaura para la impresion
	    String jsonEntrada = gson.toJson(m).replaceAll("\\\\u003d", "=");
	    // This operation prints JSON to standard output instead of writing PeticionForm records.
	    System.out.println("-*---- RECIBE MENSAJE ENTRADA -----");
	    System.out.println(jsonEntrada);
	    
	    MENSAJEForm form = new MENSAJEForm();
		// MENSAJEForm.direccionaMensaje decides how the message is handled and builds the
		// acknowledgment.
		ACUSEMENSAJEWS acuse = form.direccionaMensaje(m);
		
	    System.out.println("-*---- RESPONDE MENSAJE ENTRADA -----");
	    String jsonSalida = gson.toJson(acuse).replaceAll("\\\\u003d", "=");
		System.out.println(jsonSalida);
		return acuse;
	}
	
	@WebMethod
	public ACUSEFECHAHORAABONOWSModelo fechaHoraAbono(List<OrdenWSModelo> lOrden,String contrasena)
	{
		// Codes 5 and 6 with second argument 6 wrap the call. The password goes into the
		// FechaHoraAbonoWS constructor.
		PeticionForm.guardaImprimePeticion(5,6,1,0, null);
		
		FechaHoraAbonoWS fechaHora = new FechaHoraAbonoWS(contrasena);
		ACUSEFECHAHORAABONOWSModelo acuse= fechaHora.ejecuta(lOrden);
		
		// The closing record passes a fixed 0 as its status. It does not read a value from the
		// acknowledgment.
		PeticionForm.guardaImprimePeticion(6,6,1,0, null);
		return acuse;
	}
}
