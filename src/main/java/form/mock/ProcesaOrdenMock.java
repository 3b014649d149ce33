/*
 * Takes an incoming message whose body is JSON holding balances and payment packages, and
 * validates, converts and saves them into an acknowledgement of per-order statuses. procesa drives
 * the flow. validaListaPaquete checks each package header and each payment, and removes rejected
 * packages from the same list procesa later converts with OrdenesWS. guardaInstruccion then fills
 * in account holders and CEP URLs and persists each instruction. Validation must run before
 * conversion, because its removals are what keep rejected packages out of storage. Every check
 * returns 0 on success or a numeric status code, and the first failing check's code is the one
 * reported.
 */
package form.mock;

import com.google.gson.Gson;

import constantes.ParametrosNombre;

import dao.InstruccionDAO;

import form.CuentahabienteForm;
import form.ErrorLogForm;
import form.GeneralCepForm;
import form.GeneralForm;
import form.InstruccionForm;
import form.ParametrosForm;
import form.catalogo.CausaDevolucionForm;
import form.catalogo.EstadoOrdenForm;
import form.catalogo.ParticipanteForm;
import form.catalogo.TipoCuentaForm;
import form.catalogo.TipoPagoForm;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import jd.JFPrincipal;

import modelo.general.CatalogoModelo;
import modelo.general.CuentaModelo;
import modelo.general.CuentahabienteModelo;
import modelo.general.InstruccionModelo;
import modelo.general.NominaModelo;
import modelo.general.OrdenModelo;
import modelo.general.ParametrosModelo;
import modelo.general.ParticipanteTerceroModelo;
import modelo.general.TerceroTerceroModelo;
import modelo.ws.entrada.ACUSEORDENModelo;
import modelo.ws.entrada.RECIBEPAQUETEWS;
import modelo.ws.general.MENSAJEWS;
import modelo.ws.general.PagoWS;
import modelo.ws.general.PaqueteWS;
import modelo.ws.general.RetornoProceso;
import modelo.ws.mensaje.ACUSEMENSAJEWS;
import modelo.ws.mensaje.InstruccionOrdenWS;

import util.Util;

import ws.cliente.OrdenesWS;
import ws.cliente.RecibePaqueteEnviarWS;

/**
 * Holds no mutable state; the instance fields are fixed length limits read by the validators, so
 * one instance can serve several procesa calls.
 */
public class ProcesaOrdenMock {
	
	/**
	 * Wraps the static sample body cuerpo in an ACUSEMENSAJEWS and runs it through procesa,
	 * discarding the returned result.
	 */
	public static void main(String[] args) {
		MENSAJEWS m = new ACUSEMENSAJEWS();
		m.setCuerpo(cuerpo);
		ProcesaOrdenMock p = new ProcesaOrdenMock();
		p.procesa(m);
		
		
	}

	/**
	 * Returns status 170 with an empty-string payload when the body cannot be parsed. Otherwise
	 * the status is 0 when every acknowledgement entry is "0" and 51 when any entry differs, with
	 * an ACUSEORDENModelo listing validation failures first and save results after.
	 */
	public RetornoProceso procesa(MENSAJEWS m){

		
		// A new Gson per call maps the JSON body straight onto RECIBEPAQUETEWS field names such as
		// saldos and lPaqueteWS.
		Gson gson = new Gson();
		RetornoProceso retornoProceso = new RetornoProceso();
		retornoProceso.setObj("");
		
		RECIBEPAQUETEWS objEntrada = null;
		
		// Any parse exception ends processing here, before any balance is shown or any package is
		// touched.
		try{
			objEntrada = (RECIBEPAQUETEWS) gson.fromJson(m.getCuerpo(), RECIBEPAQUETEWS.class);
		}catch(Exception e){
			retornoProceso.setEstado(170);
			return retornoProceso;
		}
		
		// Balance display is only pushed to the UI when the interface reports itself active, so
		// headless runs skip it.
		if(JFPrincipal.isInterfazActiva()){
			JFPrincipal.actualizaSaldoEntidad(objEntrada.getSaldos());
		}
		
		
		List<PaqueteWS> lp_mcs = objEntrada.getlPaqueteWS();
		
		// This call mutates lp_mcs by removing every package that fails a check, so the loop below
		// only converts the survivors.
		List<InstruccionOrdenWS> lvalidacion = validaListaPaquete(lp_mcs);
		imprimeValidacion(lvalidacion);

		List<InstruccionModelo> lInstruccion = new ArrayList<InstruccionModelo>();
		
		// Each surviving package becomes one InstruccionModelo, keeping a one-to-one mapping
		// between packages and saved instructions.
		for (PaqueteWS p_mcs : lp_mcs) {
			InstruccionModelo ins = OrdenesWS.convierteInstruccion(p_mcs);
			lInstruccion.add(ins);
		}
		
		// Branch assignment runs on the whole list before saving, so guardaInstruccion sees
		// instructions that already carry it.
		OrdenesWS.defineSucursalInstruccion(lInstruccion);
		List<InstruccionOrdenWS> retGuarda = guardaInstruccion(lInstruccion);
		
		List<InstruccionOrdenWS> liows = new ArrayList<InstruccionOrdenWS>();
		
		liows.addAll(lvalidacion);
		liows.addAll(retGuarda);
		
		// Validation entries are only created for failures and so are never "0"; any rejected
		// package therefore forces the overall status to 51, even if every saved instruction
		// succeeded.
		boolean existeError = false;
		
		for (InstruccionOrdenWS liow : liows) {
			if(!liow.getEstadoPeticionOrden().equals("0")){
				existeError = true;
				break;
			}	
		}

		int estadoGeneral = 0;
		if(existeError){
			estadoGeneral = 51;
		}
		
		ACUSEORDENModelo acuse = new ACUSEORDENModelo();
		acuse.setlOrden(liows);
		
		retornoProceso.setEstado(estadoGeneral);
		retornoProceso.setObj(acuse);
		
		return retornoProceso;
	}

	
	/**
	 * Produces one acknowledgement per instruction, built from its first order. Status is 60 when
	 * resolving accounts or the CEP URL threw, 91 when InstruccionForm.guardaInstruccion returned
	 * false, and 0 otherwise. Each instruction needs at least one order, since get(0) is read
	 * unconditionally.
	 */
	private List<InstruccionOrdenWS> guardaInstruccion(List<InstruccionModelo> lGuardar) {
		
		
		// Boolean.valueOf gives true only for the text "true" in any letter case; any other value
		// of the "abona_pago" parameter leaves payment state unchanged.
		ParametrosModelo parametroAbonaPago = ParametrosForm.buscaParametroNombre("abona_pago");
		boolean isAbono = Boolean.valueOf(parametroAbonaPago.getValor());
		
		
		List<InstruccionOrdenWS> lOrdenRet= new ArrayList<InstruccionOrdenWS>();

		for (InstruccionModelo instruccion : lGuardar) {
			// Reset per instruction so a failure in one instruction does not mark the next one as
			// failed.
			int estadoTry = 0;

			// The try encloses the whole order loop, so the first exception skips the remaining
			// orders of that instruction but not later instructions.
			try {
				CuentaModelo cuentaBeneficiario;
				CuentaModelo cuentaOrdenante;
				CuentahabienteModelo cuentahabiente;
				CatalogoModelo participante;
				CatalogoModelo tCuenta;
				
				for (OrdenModelo ordenM : instruccion.getlOrden()) {
					 
					// Slots are emisor key, date, tracking key, beneficiary account number and
					// amount. Slot 3 is filled inside the type-specific branches, once the
					// beneficiary has been resolved.
					Object[] aDato= new Object[5];
					aDato[0] = instruccion.getParticipanteOrdenante().getClave();//Emisor
					aDato[1] = instruccion.getFecha();//Fecha
					aDato[2] = ordenM.getClaveRastreo();
					aDato[4] = ordenM.getMonto();
					
					CuentahabienteForm cuentahabienteForm = new CuentahabienteForm();
					
					// Catalog key 7 is applied to every order when the parameter is true, before
					// the type-specific handling.
					if(isAbono){
						ordenM.setM_EstadoPago(EstadoOrdenForm.buscaCatalogoClave(7));
					}

					// Only payment types 1, 5 and 12 are handled; any other type passes through
					// with its accounts and URL untouched.
					switch (ordenM.getTipoPago().getClave()) {
					case 1:

						TerceroTerceroModelo terceroTercero = ordenM.getP_terceroTercero();

						cuentaOrdenante = terceroTercero.getOrdenante().getCuenta();

						// A stored account holder found by the trimmed account number replaces the
						// incoming ordenante wholesale. Otherwise the incoming account keeps its
						// data and only gets its participant and account type resolved from the
						// catalogs.
						cuentahabiente = cuentahabienteForm.buscaCuentahabiente(cuentaOrdenante.getNumero().trim());

						// no registra la cuenta de realizar el pago
						if (cuentahabiente != null) {
							terceroTercero.setOrdenante(cuentahabiente);
						} else {
							// The ordenante account takes its participant from the instruction's
							// ordenante participant key, not from the account number.
							participante = ParticipanteForm.buscaCatalogoClave((instruccion.getParticipanteOrdenante()
									.getClave()));
							tCuenta = TipoCuentaForm.buscaCatalogoClave((cuentaOrdenante.getTipoCuenta().getClave()));

							terceroTercero.getOrdenante().getCuenta().setParticipante(participante);
							terceroTercero.getOrdenante().getCuenta().setTipoCuenta(tCuenta);
						}

						// Same lookup-or-complete step for the beneficiary, with the participant
						// taken from the instruction's beneficiary participant key.
						cuentaBeneficiario = terceroTercero.getBeneficiario().getCuenta();
						cuentahabiente = cuentahabienteForm.buscaCuentahabiente(cuentaBeneficiario.getNumero()
								.trim());
						// no registra la cuenta de realizar el pago
						if (cuentahabiente != null) {
							terceroTercero.setBeneficiario(cuentahabiente);
						} else {

							 participante = ParticipanteForm
									.buscaCatalogoClave(instruccion.getParticipanteBeneficiario().getClave());
							 tCuenta = TipoCuentaForm.buscaCatalogoClave(cuentaBeneficiario.getTipoCuenta().getClave());

							terceroTercero.getBeneficiario().getCuenta().setParticipante(participante);
							terceroTercero.getBeneficiario().getCuenta().setTipoCuenta(tCuenta);
						}
						
						// Read after resolution, so when a stored account holder replaced the
						// beneficiary, the CEP URL uses the stored account number.
						aDato[3] = terceroTercero.getBeneficiario().getCuenta().getNumero().trim();
						
						
						ordenM.setUrlCep(GeneralCepForm.generalUrlCep(aDato,false));
						

						break;
					// Type 5 resolves only the beneficiary and does not regenerate the CEP URL, so
					// the order keeps whatever URL conversion gave it.
					case 5:

						ParticipanteTerceroModelo pTercero = ordenM.getP_participanteTercero();

						cuentaBeneficiario = pTercero.getBeneficiario().getCuenta();
						cuentahabiente = cuentahabienteForm.buscaCuentahabiente(cuentaBeneficiario.getNumero()
								.trim());
						// no registra la cuenta de realizar el pago
						if (cuentahabiente != null) {
							pTercero.setBeneficiario(cuentahabiente);
						} else {

							 participante = ParticipanteForm
									.buscaCatalogoClave(instruccion.getParticipanteBeneficiario().getClave());
							 tCuenta = TipoCuentaForm.buscaCatalogoClave(cuentaBeneficiario.getTipoCuenta().getClave());

							pTercero.getBeneficiario().getCuenta().setParticipante(participante);
							pTercero.getBeneficiario().getCuenta().setTipoCuenta(tCuenta);
						}

						break;
					// Type 12 resolves both sides like type 1; unlike type 1, the beneficiary
					// number goes into the CEP data untrimmed.
					case 12:

						NominaModelo nomina = ordenM.getP_nomina();

						cuentaOrdenante = nomina.getOrdenante().getCuenta();

						cuentahabiente = cuentahabienteForm.buscaCuentahabiente(cuentaOrdenante.getNumero().trim());

						// no registra la cuenta de realizar el pago
						if (cuentahabiente != null) {
							nomina.setOrdenante(cuentahabiente);
						} else {
							participante = ParticipanteForm.buscaCatalogoClave((instruccion.getParticipanteOrdenante()
									.getClave()));
							tCuenta = TipoCuentaForm.buscaCatalogoClave((cuentaOrdenante.getTipoCuenta().getClave()));

							nomina.getOrdenante().getCuenta().setParticipante(participante);
							nomina.getOrdenante().getCuenta().setTipoCuenta(tCuenta);
						}

						cuentaBeneficiario = nomina.getBeneficiario().getCuenta();
						cuentahabiente = cuentahabienteForm.buscaCuentahabiente(cuentaBeneficiario.getNumero()
								.trim());
						// no registra la cuenta de realizar el pago
						if (cuentahabiente != null) {
							nomina.setBeneficiario(cuentahabiente);
						} else {

							 participante = ParticipanteForm
									.buscaCatalogoClave(instruccion.getParticipanteBeneficiario().getClave());
							 tCuenta = TipoCuentaForm.buscaCatalogoClave(cuentaBeneficiario.getTipoCuenta().getClave());

							nomina.getBeneficiario().getCuenta().setParticipante(participante);
							nomina.getBeneficiario().getCuenta().setTipoCuenta(tCuenta);
						}
						
						aDato[3] = nomina.getBeneficiario().getCuenta().getNumero();
						ordenM.setUrlCep(GeneralCepForm.generalUrlCep(aDato,false));
						
						break;
					}
				}
			} catch (Exception e) {
				// The error is logged against the tracking key of the instruction's first order,
				// whichever order actually failed.
				estadoTry ++;
				ErrorLogForm.insertaError(
						12,
						2,
						"Ocurrió validando orden con cve R: " + instruccion.getlOrden().get(0).getClaveRastreo(), e.getMessage(),
								OrdenesWS.class, "ACUSEORDENModelo recibeOrden("
								+ "" + "List<InstruccionModelo> lInstruccion, SaldosModelo saldos, String contrasena)");
			}


			// Catalog filling runs whether or not resolution failed, so the instruction is
			// complete for the acknowledgement in either case.
			OrdenesWS.llenaCatalogosInstruccion(instruccion);

			int estadoPeticion = 0;

			// An instruction whose resolution threw is never saved; only clean instructions reach
			// InstruccionForm.
			if (estadoTry>0) {
				estadoPeticion = 60;
			} else {
				InstruccionForm instruccionForm = new InstruccionForm();
				boolean res = instruccionForm.guardaInstruccion(instruccion);
				if (!res) {
					estadoPeticion = 91;
				}
			}

			// Emitter, receiver, payment type, order folio and URL all come from the first order,
			// so a multi-order instruction is reported as a single entry.
			OrdenModelo ord = instruccion.getlOrden().get(0);
			InstruccionOrdenWS o_ws = new InstruccionOrdenWS();
			o_ws.setClaveParticipanteEmisor(String.valueOf(instruccion.getParticipanteOrdenante().getClave()));
			o_ws.setClaveParticipanteReceptor(String.valueOf(instruccion.getParticipanteBeneficiario().getClave()));
			o_ws.setUrlCep(ord.getUrlCep());
			o_ws.setClaveTipoPago(String.valueOf(ord.getTipoPago().getClave()));
			o_ws.setEstadoPeticionOrden(String.valueOf(estadoPeticion));
			o_ws.setFolioOrden(String.valueOf(ord.getFolioOrden()));
			o_ws.setFolioInstruccion(String.valueOf(instruccion.getFolioInstruccion()));

			lOrdenRet.add(o_ws);
		}

		return lOrdenRet;
	}

	/**
	 * Writes one console line per validation failure with its status and both folios; it has no
	 * effect on the result.
	 */
	private void imprimeValidacion(List<InstruccionOrdenWS> lvalidacion) {
		
		for (InstruccionOrdenWS i : lvalidacion) {
			System.out.println("Estado: "+i.getEstadoPeticionOrden()+"    FI:"+i.getFolioInstruccion()+"  FO: "+i.getFolioOrden());
		}
		
	}

	/**
	 * A package whose header fails gets one entry per payment, all carrying the header status. A
	 * package with a valid header gets entries only for payments that fail validaOrden. In both
	 * cases the package is removed from lPaquete, which the caller keeps using.
	 */
	private List<InstruccionOrdenWS> validaListaPaquete(List<PaqueteWS> lPaquete){
		
		List<InstruccionOrdenWS> lOrdenRet= new ArrayList<InstruccionOrdenWS>();
		
		// An index loop rather than an iterator, so packages can be removed from lPaquete during
		// the walk; the index is corrected at the end of each pass.
		for (int i=0; i< lPaquete.size(); i++) {
			PaqueteWS pWS = lPaquete.get(i); 
			List<PagoWS> lp = pWS.getlPagos();
			
			int estado = validaPaqueteEntrada(pWS);
			
			// Header statuses from validaPaqueteEntrada are always positive on failure, so this
			// branch covers every header rejection.
			if(estado>0){
				for(PagoWS pagoWS : lp){
					InstruccionOrdenWS o_ws = new InstruccionOrdenWS();
					o_ws.setClaveParticipanteEmisor(String.valueOf(pWS.getClaveParticipanteEmisor()));
					o_ws.setClaveParticipanteReceptor(String.valueOf(pWS.getClaveParticipanteReceptor()));
					o_ws.setUrlCep(pagoWS.getUrlCep());
					o_ws.setClaveTipoPago(String.valueOf(pagoWS.getClaveTipoPago()));
					o_ws.setEstadoPeticionOrden(String.valueOf(estado));
					o_ws.setFolioOrden(String.valueOf(pagoWS.getFolioOrden()));
					o_ws.setFolioInstruccion(String.valueOf(pWS.getFolioInstruccion()));
					lOrdenRet.add(o_ws);
					// Removal is by object and runs once per payment; the package is gone after
					// the first call, and later calls only repeat the same remove on the list.
					lPaquete.remove(pWS);
				}
			}else{
				for(PagoWS pagoWS : lp){
					InstruccionOrdenWS o_ws = new InstruccionOrdenWS();
					if(estado>0){
						
					}else{

						// These parses cannot fail here, because validaPaqueteEntrada already
						// confirmed both participant keys and the folio are integers.
						int calvePartOrd = Integer.parseInt(pWS.getClaveParticipanteEmisor());
						int calvePartBen = Integer.parseInt(pWS.getClaveParticipanteReceptor());
						int folioInstruccion = Integer.parseInt(pWS.getFolioInstruccion());
						// Each payment is checked on its own, so one failing payment removes the
						// whole package, including any payments in it that passed.
						int estadoPago = validaOrden(pagoWS, calvePartOrd,calvePartBen, folioInstruccion, pWS.getFecha());
						if(estadoPago!=0){
							o_ws.setClaveParticipanteEmisor(String.valueOf(pWS.getClaveParticipanteEmisor()));
							o_ws.setClaveParticipanteReceptor(String.valueOf(pWS.getClaveParticipanteReceptor()));
							o_ws.setUrlCep(pagoWS.getUrlCep());
							o_ws.setClaveTipoPago(String.valueOf(pagoWS.getClaveTipoPago()));
							o_ws.setEstadoPeticionOrden(String.valueOf(estadoPago));
							o_ws.setFolioOrden(String.valueOf(pagoWS.getFolioOrden()));
							o_ws.setFolioInstruccion(String.valueOf(pWS.getFolioInstruccion()));
							lOrdenRet.add(o_ws);
							lPaquete.remove(pWS);
						}
					}
				}
			}

			// si el paquete se quitó de la lista, el siguiente ocupa ahora la posición actual
			if (i < lPaquete.size() && lPaquete.get(i) != pWS) {
				// Example: with packages A, B, C, when A is removed at i=0, get(0) is now B, so i
				// becomes -1 and the loop increment brings it back to 0 to check B. When the last
				// package is removed, i equals size and no correction is needed.
				i--;
			}
		}
		
		return lOrdenRet;
	}
	
	/**
	 * Checks run in a fixed order and the first non-zero status is returned: tracking key, payment
	 * type, order folio, amount, entity number, type-specific additional data, then the duplicate
	 * lookup. A payment reaches the database check only after every other field has passed.
	 */
	private int validaOrden(PagoWS pago, int clavePartOrde,int clavePartBen, int folioInstruccion, String fecha){
		int result;
		
		// Tracking-key validation is delegated to RecibePaqueteEnviarWS, the same class that
		// supplies date and amount checks.
		String claveRastreo = pago.getClaveRastreo();
		result = RecibePaqueteEnviarWS.validaCalveRastreo(claveRastreo);
		
		if(result!=0){
			return result;
		}
		
		String claveTipoPagS = pago.getClaveTipoPago();
		result = validaTipoPago(claveTipoPagS);
		if(result!=0){
			return result;
		}
		String folioOrdenS = pago.getFolioOrden();
		result = validaFolioOrden(folioOrdenS);
		if(result!=0){
			return result;
		}
		
		String montoS = pago.getMonto();
		result = validaMonto(montoS);
		if(result!=0){
			return result;
		}
		
		String numeroEntidadS = pago.getNumeroEntidad();
		result = validaNumeroEntidad(numeroEntidadS);
		if(result!=0){
			return result;
		}
		
		
		// informacionAdicional is positional; each payment type reads a fixed number of slots, and
		// a shorter list throws IndexOutOfBoundsException out of this method.
		List<String> ia = pago.getInformacionAdicional();
		String ordNombre;
		String ordTipoCuenta;
		String ordNumero;
		String ordRFC;
		String benNombre;
		String benTipoCuenta;
		String benNumero;
		String benRFC;
		String concepto;
		String iva;
		String referenciaNumerica;
		String referenciaCobranza;
		String claveRastreoDev;
		String causaDevolucion;
		
		// Safe to parse here because validaTipoPago has already accepted claveTipoPagS as an
		// integer.
		int tipoPago = Integer.parseInt(claveTipoPagS);
		
		switch (tipoPago) {
		// Type 0 reads two slots: tracking key of the returned payment, then the return-cause key.
		case 0:
			claveRastreoDev = ia.get(0);
			causaDevolucion = ia.get(1);
			
			result = validaCalveRastreoDevolucion(claveRastreoDev);
			if(result!=0){
				return result;
			}
			
			result = validaCausaDevolucion(causaDevolucion);
			if(result!=0){
				return result;
			}
			
			break;
		// Type 1 reads twelve slots: ordenante name, account type, account and RFC; the same four
		// for the beneficiary; then concepto, iva, numeric reference and collection reference.
		case 1:
			ordNombre = ia.get(0);
			ordTipoCuenta = ia.get(1);
			ordNumero = ia.get(2);
			ordRFC = ia.get(3);
			benNombre = ia.get(4);
			benTipoCuenta = ia.get(5);
			benNumero = ia.get(6);
			benRFC = ia.get(7);
			concepto = ia.get(8);
			iva = ia.get(9);
			referenciaNumerica = ia.get(10);
			referenciaCobranza = ia.get(11);
			
			// iva is only tested as a decimal; an invalid value sets the local copy to "0" and
			// never rejects the payment.
			try{
				new BigDecimal(iva);
			}catch (Exception e) {
				iva="0";
			}
			
			result = validaConcepto(concepto);
			if(result!=0){
				return result;
			}
			
			
			result = validaOrdenante(ordNombre, ordTipoCuenta, ordNumero, ordRFC, clavePartOrde);
			if(result!=0){
				return result;
			}
			
			result = validaBeneficiario(benNombre, benTipoCuenta, benNumero, benRFC, clavePartBen);
			if(result!=0){
				return result;
			}
			
			result = validaReferenciaNumerica(referenciaNumerica);
			if(result!=0){
				return result;
			}
			
			
			// A null collection reference is accepted. A present one only has to pass the
			// 40-character limit, failing with 32, so an empty string is accepted too.
			if(esNulo(referenciaCobranza)){
				result = 0;
			}else{
				if(!Util.validaMaxCarac(referenciaCobranza, LIMITE_CARACTERES_REF_COBRANZA1)){
					result = 32;
					return result;
				}
				
			}
			
			break;
		// Type 5 reads seven slots: beneficiary name, account type, account and RFC, then
		// concepto, iva and numeric reference; no ordenante data is checked.
		case 5:
			 benNombre = ia.get(0);
			 benTipoCuenta = ia.get(1);
			 benNumero = ia.get(2);
			 benRFC = ia.get(3);
			 concepto = ia.get(4);
			 iva = ia.get(5);
			 referenciaNumerica = ia.get(6);
			 
			 try{
					new BigDecimal(iva);
				}catch (Exception e) {
					iva="0";
				}

			result = validaBeneficiario(benNombre, benTipoCuenta, benNumero, benRFC, clavePartBen);
			if(result!=0){
				return result;
			}
			
			result = validaConcepto(concepto);
			if(result!=0){
				return result;
			}
			
			result = validaReferenciaNumerica(referenciaNumerica);
			if(result!=0){
				return result;
			}
			
			break;

		// Other catalogued payment types skip type-specific checks and go straight to the
		// duplicate lookup.
		default:
			break;
		}
		
		// Safe because validaFolioOrden has already accepted it. A true result from the DAO for
		// this instruction folio, order folio, receiver and date yields 81.
		int folioOrden = Integer.parseInt(folioOrdenS);
		boolean isRegistrado = InstruccionDAO.validaPagoEntrada(folioInstruccion, folioOrden, clavePartBen, fecha);
		if(isRegistrado){
			return 81; 
		}
			
		return 0;
	}

	/**
	 * Returns 77 for null or blank, 76 when longer than LIMITE_CARACT_CLAVE_RASTREO (30),
	 * otherwise 0. Length is measured on the untrimmed string.
	 */
	public int validaCalveRastreoDevolucion(String claveRastreo){
		if(esNulo(claveRastreo) || estaVacio(claveRastreo)){
			return 77;
		}else{
			if(claveRastreo.length()>LIMITE_CARACT_CLAVE_RASTREO){
				return 76;
			}
		}

		return 0;
	}
	
	/**
	 * Returns 73 when the key is not an integer, 72 when the return-cause catalog has no entry for
	 * it, otherwise 0.
	 */
	public int validaCausaDevolucion(String causaDevolucion){
		int causaDevI;
		
		try {
			 causaDevI = Integer.parseInt(causaDevolucion);
		} catch (NumberFormatException e) {
			return 73;
		}


		CatalogoModelo cd = CausaDevolucionForm.buscaCatalogoClave(causaDevI);
		if(esNulo(cd)){
			return 72;
		}else{
			return 0;
		}
		

	}
	
	/**
	 * Returns 31 for null or blank and 143 when the trimmed text is not an int. Otherwise it
	 * returns 30 when the untrimmed text is longer than 7 characters. For example, " 1234567"
	 * parses but has length 8, so it gets 30.
	 */
	public int validaReferenciaNumerica(String referenciaNumerica){
		int estadoPeticion=0;
		
		if(esNulo(referenciaNumerica) || estaVacio(referenciaNumerica)){
			return 31;
		}
		
		// Integer.parseInt accepts a leading minus sign, so "-12" passes this check.
		try{
			Integer.parseInt(referenciaNumerica.trim());
		}catch(Exception e){
			return 143;
		}
		
		// The blank check above already returned 31 for an empty string, so only the length-over-7
		// branch can apply below.
		int longitudCadena =referenciaNumerica.length();
		

		if(longitudCadena==0){
			estadoPeticion = 31;
		}else if(longitudCadena>7){
			estadoPeticion = 30;
		}
		

		return estadoPeticion;
	}
	
	/**
	 * Returns 23 for null or blank, 22 when Util.validaMaxCarac rejects it against
	 * LIMITE_CARACTERES_CONCEPTO (40), otherwise 0.
	 */
	public int validaConcepto(String concepto){
		
		if(esNulo(concepto) || estaVacio(concepto)){
			return 23;
		}else if(!Util.validaMaxCarac(concepto, LIMITE_CARACTERES_CONCEPTO)){
			return 22;
		}
		return 0;
		
	}
	
	/**
	 * Both an unparseable value and a value different from the local entity number return the same
	 * status 165, so callers cannot tell the two apart.
	 */
	private int validaNumeroEntidad(String valor){
		int numeroEntida;
		try {
			numeroEntida = Integer.parseInt(valor);
		} catch (Exception e) {
			return 165;
		}

		// The local entity number is read from GeneralForm on each call rather than cached in this
		// class.
		int numeroEntidadLocal = GeneralForm.getEntidad().getNumero();
		if(numeroEntidadLocal!=numeroEntida){
			return 165;
		}
		
		
		return 0;
	}

	/**
	 * Returns 107 only for text BigDecimal cannot parse; range and scale checks on the parsed
	 * amount are delegated to RecibePaqueteEnviarWS.validaMonto, whose code is returned as is.
	 */
	private int validaMonto(String monto) {
		
		BigDecimal montoB ;
		
		try {
			montoB = new BigDecimal(monto);
		}catch (Exception e) {
			return 107;
		}

		return RecibePaqueteEnviarWS.validaMonto(montoB);
	}
	
	/**
	 * Returns 178 unless the text parses as an int; values such as 0 or negative numbers pass.
	 */
	private int validaFolioOrden(String valor){
		try {
			Integer.parseInt(valor);
			return 0;
		} catch (Exception e) {
			return 178;
		}
	}
	
	/**
	 * Returns 176 for a non-integer and 62 for an integer with no payment-type catalog entry. The
	 * text is parsed twice, once to test and once to use.
	 */
	private int validaTipoPago(String valor){
		try {
			Integer.parseInt(valor);
		} catch (NumberFormatException e) {
			return 176;
		}
		
		int valorI = Integer.parseInt(valor);
		
		CatalogoModelo tp = TipoPagoForm.buscaCatalogoClave(valorI);
		
		if(tp==null){
			return 62;
		}
		
		return 0;
		
	}
	
	/**
	 * Header checks in order: date, emitter, receiver, emitter different from receiver, entrada
	 * flag, instruction folio. The first non-zero status wins.
	 */
	private int validaPaqueteEntrada(PaqueteWS p){
		
		int result;
		
		RecibePaqueteEnviarWS val = new RecibePaqueteEnviarWS();
		
		String fechaS = p.getFecha();
		result = val.validaFecha(fechaS);
		if(result!=0){
			return result;
		}

		String cpeS = p.getClaveParticipanteEmisor();
		result = validaParticipanteEmisor(cpeS);
		if(result!=0){
			return result;
		}
		
		String cprS = p.getClaveParticipanteReceptor();
		result = validaParticipanteReceptor(cprS);
		if(result!=0){
			return result;
		}
		
		// Both parses are safe because the two participant validators already required integers.
		// Example: emitter 842 and receiver 842 return 117.
		int cpeI = Integer.parseInt(cpeS);
		int cprI = Integer.parseInt(cprS);
		if(cpeI==cprI){
			return 117 ;
		}
		
		
		String entradaS = p.getEntrada();
		result= validaEntrada(entradaS);
		if(result!=0){
			return result;
		}
		
		
		String folioInstruccionS = p.getFolioInstruccion();
		result = validaFolioInstruccion(folioInstruccionS);
		if(result!=0){
			return result;
		}
		
		return 0;
	}
	
	/**
	 * Returns 176 for a non-integer and 177 for zero; negative folios pass.
	 */
	private int validaFolioInstruccion(String valor){
		try {
			Integer.parseInt(valor);
		} catch (NumberFormatException e) {
			return 176;
		}
		
		int valorI = Integer.parseInt(valor);
		
		if(valorI==0){
			return 177;
		}
		return 0;
	}
	
	/**
	 * Boolean.parseBoolean maps any string, null included, to true or false without throwing, so
	 * this check returns 0 for every input.
	 */
	private int validaEntrada(String valor){
		try {
			Boolean.parseBoolean(valor);
			return 0;
		} catch (Exception e) {
			return 175;
		}
		
	}
	
	/**
	 * Also false for values outside int range, such as "99999999999", and for null.
	 */
	private boolean validaInt(String valor){
		try {
			Integer.parseInt(valor);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
	
	
	/**
	 * Returns 172 for a non-integer key and 39 for a key missing from the participant catalog,
	 * otherwise 0.
	 */
	private int validaParticipanteEmisor(String cpeS){
		boolean res;
		res = validaInt(cpeS);
		
		if(!res){
			return 172;
		}
		
		int cpeI = Integer.parseInt(cpeS);
		
		CatalogoModelo po = ParticipanteForm.buscaCatalogoClave(cpeI);
		if(po==null){
			return 39;
		}
		return 0;
	}


	/**
	 * Returns 173 for a non-integer key and 41 for a key missing from the catalog. It returns 106
	 * when the key is catalogued but differs from GeneralForm's current participant, so only
	 * packages addressed to this participant pass.
	 */
	private int validaParticipanteReceptor(String cpeS){
		boolean res;
		
		res = validaInt(cpeS);
		
		if(!res){
			return 173;
		}
		
		int cpeI = Integer.parseInt(cpeS);
		CatalogoModelo po = ParticipanteForm.buscaCatalogoClave(cpeI);
		
		if(po==null){
			return 41;
		}
		
		// Compared as primitive ints; the current participant must be set in GeneralForm before
		// validation runs.
		CatalogoModelo partActual = GeneralForm.getParticipanteActual();
		
		if(partActual.getClave() != cpeI){
			return 106;
		}
		
		return 0;
	}

	/**
	 * Applies the same per-order account resolution and CEP URL generation as guardaInstruccion,
	 * but with the try inside the order loop, so a failing order is logged and the instruction's
	 * next order still runs. It saves nothing and its result is null.
	 */
	private List<InstruccionOrdenWS> procesaGuardado(List<InstruccionModelo> lGuardar) {
		

		List<InstruccionOrdenWS> lOrdenRet= new ArrayList<InstruccionOrdenWS>();

		ParametrosModelo parametroAbonaPago = ParametrosForm.buscaParametroNombre("abona_pago");
		boolean isAbono = Boolean.valueOf(parametroAbonaPago.getValor());
		
		
		for (InstruccionModelo instruccion : lGuardar) {

			for (OrdenModelo ordenM : instruccion.getlOrden()) {
				
				
				// Errors here are logged with the failing order's own tracking key rather than the
				// first order's.
				try {
					CuentaModelo cuentaBeneficiario;
					CuentaModelo cuentaOrdenante;
					CuentahabienteModelo cuentahabiente;
					CatalogoModelo participante;
					CatalogoModelo tCuenta;
					
				
					 
					Object[] aDatoCEP= new Object[5];
					aDatoCEP[0] = instruccion.getParticipanteOrdenante().getClave();//Emisor
					aDatoCEP[1] = instruccion.getFecha();//Fecha
					aDatoCEP[2] = ordenM.getClaveRastreo();
					aDatoCEP[4] = ordenM.getMonto();
					
					CuentahabienteForm cuentahabienteForm = new CuentahabienteForm();
					
					if(isAbono){
						ordenM.setM_EstadoPago(EstadoOrdenForm.buscaCatalogoClave(7));
					}
					
					switch (ordenM.getTipoPago().getClave()) {
					case 1:

						TerceroTerceroModelo terceroTercero = ordenM.getP_terceroTercero();

						cuentaOrdenante = terceroTercero.getOrdenante().getCuenta();

						cuentahabiente = cuentahabienteForm.buscaCuentahabiente(cuentaOrdenante.getNumero().trim());

						// no registra la cuenta de realizar el pago
						if (cuentahabiente != null) {
							terceroTercero.setOrdenante(cuentahabiente);
						} else {
							participante = ParticipanteForm.buscaCatalogoClave((instruccion.getParticipanteOrdenante()
									.getClave()));
							tCuenta = TipoCuentaForm.buscaCatalogoClave((cuentaOrdenante.getTipoCuenta().getClave()));

							terceroTercero.getOrdenante().getCuenta().setParticipante(participante);
							terceroTercero.getOrdenante().getCuenta().setTipoCuenta(tCuenta);
						}

						cuentaBeneficiario = terceroTercero.getBeneficiario().getCuenta();
						cuentahabiente = cuentahabienteForm.buscaCuentahabiente(cuentaBeneficiario.getNumero()
								.trim());
						// no registra la cuenta de realizar el pago
						if (cuentahabiente != null) {
							terceroTercero.setBeneficiario(cuentahabiente);
						} else {

							 participante = ParticipanteForm
									.buscaCatalogoClave(instruccion.getParticipanteBeneficiario().getClave());
							 tCuenta = TipoCuentaForm.buscaCatalogoClave(cuentaBeneficiario.getTipoCuenta().getClave());

							terceroTercero.getBeneficiario().getCuenta().setParticipante(participante);
							terceroTercero.getBeneficiario().getCuenta().setTipoCuenta(tCuenta);
						}
						
						aDatoCEP[3]=terceroTercero.getBeneficiario().getCuenta().getNumero().trim();
						
						
						ordenM.setUrlCep(GeneralCepForm.generalUrlCep(aDatoCEP,false));
						

						break;
					case 5:

						ParticipanteTerceroModelo pTercero = ordenM.getP_participanteTercero();

						cuentaBeneficiario = pTercero.getBeneficiario().getCuenta();
						cuentahabiente = cuentahabienteForm.buscaCuentahabiente(cuentaBeneficiario.getNumero()
								.trim());
						// no registra la cuenta de realizar el pago
						if (cuentahabiente != null) {
							pTercero.setBeneficiario(cuentahabiente);
						} else {

							 participante = ParticipanteForm
									.buscaCatalogoClave(instruccion.getParticipanteBeneficiario().getClave());
							 tCuenta = TipoCuentaForm.buscaCatalogoClave(cuentaBeneficiario.getTipoCuenta().getClave());

							pTercero.getBeneficiario().getCuenta().setParticipante(participante);
							pTercero.getBeneficiario().getCuenta().setTipoCuenta(tCuenta);
						}

						break;
					case 12:

						NominaModelo nomina = ordenM.getP_nomina();

						cuentaOrdenante = nomina.getOrdenante().getCuenta();

						cuentahabiente = cuentahabienteForm.buscaCuentahabiente(cuentaOrdenante.getNumero().trim());

						// no registra la cuenta de realizar el pago
						if (cuentahabiente != null) {
							nomina.setOrdenante(cuentahabiente);
						} else {
							participante = ParticipanteForm.buscaCatalogoClave((instruccion.getParticipanteOrdenante()
									.getClave()));
							tCuenta = TipoCuentaForm.buscaCatalogoClave((cuentaOrdenante.getTipoCuenta().getClave()));

							nomina.getOrdenante().getCuenta().setParticipante(participante);
							nomina.getOrdenante().getCuenta().setTipoCuenta(tCuenta);
						}

						cuentaBeneficiario = nomina.getBeneficiario().getCuenta();
						cuentahabiente = cuentahabienteForm.buscaCuentahabiente(cuentaBeneficiario.getNumero()
								.trim());
						// no registra la cuenta de realizar el pago
						if (cuentahabiente != null) {
							nomina.setBeneficiario(cuentahabiente);
						} else {

							 participante = ParticipanteForm
									.buscaCatalogoClave(instruccion.getParticipanteBeneficiario().getClave());
							 tCuenta = TipoCuentaForm.buscaCatalogoClave(cuentaBeneficiario.getTipoCuenta().getClave());

							nomina.getBeneficiario().getCuenta().setParticipante(participante);
							nomina.getBeneficiario().getCuenta().setTipoCuenta(tCuenta);
						}

						aDatoCEP[3]=nomina.getBeneficiario().getCuenta().getNumero();
						
						ordenM.setUrlCep(GeneralCepForm.generalUrlCep(aDatoCEP,false));
						
						break;
					}
				} catch (Exception e) {
					ErrorLogForm.insertaError(
							12,
							2,
							"Ocurrió validando orden con cve R: " + ordenM.getClaveRastreo(), e.getMessage(),
									OrdenesWS.class, "ACUSEORDENModelo recibeOrden("
									+ "" + "List<InstruccionModelo> lInstruccion, SaldosModelo saldos, String contrasena)");
				}
			}

		}

		// Callers receive null, not an empty list.
		return null;
	}



	// CONSTANTE DE CAMPOS
	private final int LIMITE_CARACT_CLAVE_RASTREO = 30;
	/**
	 * Maximum length checked for both ordenante and beneficiary names through Util.validaMaxCarac.
	 */
	private final int LIMITE_CARACTERES_NOMBRE = 40;
	private final int LIMITE_CARACTERES_CONCEPTO = 40;
	/**
	 * Seven is also the literal limit used in validaReferenciaNumerica.
	 */
	private final int NUM_CARACTERES_REF_NUMERICA = 7;
	/**
	 * Maximum length of the type 1 collection reference; exceeding it yields 32.
	 */
	private final int LIMITE_CARACTERES_REF_COBRANZA1 = 40;
	/**
	 * Account-type keys longer than this are rejected with 13 (ordenante) or 19 (beneficiary).
	 */
	private final int NUM_CARACTERES_CLAVE_TIPO_CUENTA = 2;
	/**
	 * An 18-character identifier is routed to validarCurp and is also the upper bound applied to
	 * the ordenante RFC.
	 */
	private final int NUM_CARACTERES_CURP = 18;
	/**
	 * A 12-character identifier is routed to validarRfcMoral.
	 */
	private final int NUM_CARACTERES_RFC_MORAL = 12;
	/**
	 * A 13-character identifier is routed to validarRfcFisica.
	 */
	private final int NUM_CARACTERES_RFC_FISICA = 13;
	/**
	 * Upper bound for any account number, ordenante or beneficiary.
	 */
	private final int NUM_CARACTERES_CUENTA_CLABE = 20;
	/**
	 * Tighter bound applied only to beneficiary accounts of type 3.
	 */
	private final int NUM_CARACTERES_CUENTA_DEBITO = 16;
	/**
	 * Sixteen integer digits and two decimals, held as BigDecimal so no rounding occurs.
	 */
	private final BigDecimal MONTO_LIMITE = new BigDecimal("9999999999999999.99");
	
	
	
	
	/**
	 * Returns the first failing status among name (17, 16), account number (67, 68, 69), account
	 * type (20, 19, 18) and type-specific rules. Type 3 accounts are capped at 16 characters
	 * (134), and type 40 goes to validaCuentaBeneficiario; other catalogued types return 0 without
	 * extra checks.
	 */
	public int validaBeneficiario(String nombre, String tipoCuenta, String numeroCuenta, String rfc, int clavePartBeneficiario) {
		int estadoPeticion = 0;

		if (esNulo(nombre) || this.estaVacio(nombre)) {
			return 17;
		} else {// Valida la cantidad de caracteres del nombre

			if (!Util.validaMaxCarac(nombre, LIMITE_CARACTERES_NOMBRE)) {
				return 16;
			}

		}
		
		// Long.valueOf on the trimmed value requires digits only; a value of up to 20 digits can
		// still exceed the long range and return 69.
		if (esNulo(numeroCuenta) || estaVacio(numeroCuenta) ) {
			return 67;
		} else{
			if(!Util.validaMaxCarac(numeroCuenta, NUM_CARACTERES_CUENTA_CLABE)){
				return 68;
			}
			
			try{
				Long.valueOf(numeroCuenta.trim());
			}catch(Exception e){
				return 69;
			}
		}

		// Parsed before the length check, so "ab" returns 20 while "123" returns 19.
		int tipoCuentaI;
		try {
			tipoCuentaI = Integer.parseInt(tipoCuenta);
		} catch (Exception e) {
			return 20;
		}

		if (!Util.validaMaxCarac(tipoCuenta, NUM_CARACTERES_CLAVE_TIPO_CUENTA)) {
			return 19;
		}

		CatalogoModelo tc = TipoCuentaForm.buscaCatalogoClave(tipoCuentaI);
		
		if (esNulo(tc)) {
			return 18;
		}
		

		// estadoPeticion stays 0 for any account type other than 40, so only type 40 can return a
		// check-digit or prefix status from here.
		switch (tipoCuentaI) {
		case 3:
			if(!Util.validaMaxCarac(numeroCuenta, NUM_CARACTERES_CUENTA_DEBITO)){
				return 134;
			}
			
			break;

		case 40:
			
			estadoPeticion = validaCuentaBeneficiario(numeroCuenta, clavePartBeneficiario);
			
			break;
		}
		
		

		return estadoPeticion;
	}
	
	
	
	
	/**
	 * Null test used on both strings and catalog results throughout the validators.
	 */
	private boolean esNulo(Object campo){
		if(campo==null){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Static and null-tolerant: a string of only whitespace counts as empty.
	 */
	public static boolean estaVacio(final String nombre) {
        return nombre == null || nombre.trim().length() < 1;
    }
	
	
	/**
	 * Returns 109 when the first three characters of the account do not match the emitter's
	 * participant suffix, including when the account is too short to cut. Returns 130 when the
	 * last digit does not match generaDigitoV.
	 */
	public int validaCuentaOrdenante(String numeroCuenta, int claveEmisor) {
		
		try{
			String participante = String.valueOf(claveEmisor);
			String participanteN = participante;
	
			// Reduces a 5-digit key to its last three characters and a 4-digit key to its last
			// three; shorter keys are used whole. Example: 90642 becomes "642", while 742 stays
			// "742".
			if (participante.length() == 5) {
				participanteN = participante.substring(2, 5);
			} else if (participante.length() == 4) {
				participanteN = participante.substring(1, 4);
			}
	
			if (!numeroCuenta.substring(0, 3).equals(participanteN)) {// VALIDAMOS LA CLAVE DEL PARTICIPANTE EMISOR
				return 109;
			}
		}catch (Exception e) {
			return 109;
		}
		
		// Outside the try, so a non-numeric or too-short segment at positions 3 to 5 throws to the
		// caller instead of returning a status.
		Integer.parseInt(numeroCuenta.substring(3, 6));

		if (!validaDigitoVerificador(numeroCuenta.trim())) {
			return 130;
		}


		return 0;
		
	}

	/**
	 * Mirror of validaCuentaOrdenante for the receiving side, returning 110 for a prefix mismatch
	 * and 131 for a bad check digit. Example: receiver 90642 needs an account starting "642", as
	 * in the sample account 642180002001140478.
	 */
	public int validaCuentaBeneficiario(String numeroCuenta, int claveReceptor) {
		
		// Trimmed first, so surrounding spaces affect neither the prefix comparison nor the
		// check-digit split.
		numeroCuenta = numeroCuenta.trim();
		try{
			String participante = String.valueOf(claveReceptor);
			String participanteN = participante;
	
			if (participante.length() == 5) {
				participanteN = participante.substring(2, 5);
			} else if (participante.length() == 4) {
				participanteN = participante.substring(1, 4);
			}
	
			if (!numeroCuenta.substring(0, 3).equals(participanteN)) {// VALIDAMOS
																// LA
																// CLAVE
																// DEL
																// PARTICIPANTE
																// DE
																// ABONO
				return 110;
			}
		}catch (Exception e) {
			return 110;
		}

		// As with the ordenante, this parse has no handler, so a bad segment surfaces as an
		// exception rather than as 110.
		Integer.parseInt(numeroCuenta.substring(3, 6));

		// VALIDA EL DIGITO VERIFICADOR
		if (!validaDigitoVerificador(numeroCuenta.trim())) {
			return 131;
		}
 
		return 0;
	}
	

	/**
	 * Splits the account into all characters but the last and its last character, then compares
	 * that last character as a string with the digit generaDigitoV computes from the rest.
	 */
	private boolean validaDigitoVerificador(String cuenta) {

		// The body length comes from the trimmed string but the digit from the untrimmed one;
		// callers pass trimmed accounts, so both refer to the same characters.
		String nueva_cuenta = cuenta.substring(0, cuenta.trim().length() - 1);
		String digitoVerificador = cuenta.substring(cuenta.length() - 1);

		String digitoVerificadorValido = generaDigitoV(nueva_cuenta);
		if (!digitoVerificador.equals(digitoVerificadorValido)) {
			return false;
		}

		return true;
	}

	
	/**
	 * Returns the first failing status among name (11, 10), RFC presence and length (70, 15), RFC
	 * format (118), account number (64, 65, 66) and account type (14, 13, 12). Only account type
	 * 40 is accepted for the ordenante; any other catalogued type returns 135.
	 */
	public int validaOrdenante(String nombre, String tipoCuenta,String numeroCuenta, String rfc, int claveOrdenante) {


		if (esNulo(nombre) || this.estaVacio(nombre)) {
			return 11;
		} else {// Valida la cantidad de caracteres del nombre

			if (!Util.validaMaxCarac(nombre, LIMITE_CARACTERES_NOMBRE)) {
				return 10;
			}

		}

		
		// A null rfc short-circuits before trim, so null and blank both return 70.
		if(esNulo(rfc) || estaVacio(rfc.trim())){
			return 70;
		}else{
			if(!Util.validaMaxCarac(rfc, NUM_CARACTERES_CURP)){
				return 15;
			}
		}
		
		// Always true at this point, because the blank case has already returned 70.
		if (rfc != null && !this.estaVacio(rfc)) {

			boolean banderaRfc = false;// true es validado correctamente

			rfc = rfc.trim();
			int longitudRFC = rfc.length();
			// Accepts trimmed lengths 12, 13 and 18 or more, and rejects 14 to 17 with 118. A
			// length over 18 passes this range but matches none of the branches below, so
			// banderaRfc stays false and 118 is returned.
			if (longitudRFC >= NUM_CARACTERES_RFC_MORAL && (longitudRFC <= NUM_CARACTERES_RFC_FISICA || longitudRFC >= NUM_CARACTERES_CURP)) {
				if (longitudRFC == NUM_CARACTERES_CURP) {
					banderaRfc = validarCurp(rfc);
				} else {
					if (longitudRFC == NUM_CARACTERES_RFC_MORAL) {
						banderaRfc = validarRfcMoral(rfc);
					} else if (longitudRFC == NUM_CARACTERES_RFC_FISICA) {
						banderaRfc = validarRfcFisica(rfc);
					}
				}
			} else {
				banderaRfc = false;
			}

			if (!banderaRfc) {
				return 118;
			}

		}
		
		if (esNulo(numeroCuenta) || this.estaVacio(numeroCuenta)) {
			return 64;
		} else {// Valida la cantidad de caracteres de la cuenta

			if (!Util.validaMaxCarac(numeroCuenta, NUM_CARACTERES_CUENTA_CLABE)) {
				return 65;
			}
			
			try{
				Long.valueOf(numeroCuenta.trim());
			}catch(Exception e){
				return 66;
			}
		}

		int tipoCuentaI;
		try {
			tipoCuentaI = Integer.parseInt(tipoCuenta);
		} catch (Exception e) {
			return 14;
		}
		
		if (!Util.validaMaxCarac(tipoCuenta, NUM_CARACTERES_CLAVE_TIPO_CUENTA)) {
			return 13;
		}

		CatalogoModelo tc = TipoCuentaForm.buscaCatalogoClave(tipoCuentaI);
		if (esNulo(tc)) {
			return 12;
		}

		// The prefix and check-digit statuses (109, 130) from validaCuentaOrdenante are passed
		// through unchanged.
		switch (tipoCuentaI) {
		case 40:
			
			int estadoPeticion = validaCuentaOrdenante(numeroCuenta, claveOrdenante);
			if(estadoPeticion != 0 ){
				return estadoPeticion;
			}

			
			break;
		default:
			return 135;
		}

		
		return 0;
	}
	
	/**
	 * Uppercases before matching, so lowercase input is accepted: four letters, six digits, three
	 * letters or digits, 13 characters in all.
	 */
	private boolean validarRfcFisica(String rfc) { 
        rfc = rfc.toUpperCase().trim();
        return rfc.toUpperCase().matches("[A-Z]{4}[0-9]{6}[A-Z0-9]{3}"); 
    } 

    /**
     * Same layout as the 13-character form but with three leading letters, 12 characters in all.
     */
    private boolean validarRfcMoral(String rfc) { 
        rfc = rfc.toUpperCase().trim();
        return rfc.toUpperCase().matches("[A-Z]{3}[0-9]{6}[A-Z0-9]{3}"); 
    }
    
    /**
     * Uppercased, then matched as four letters, six digits, one character from the class [H,M],
     * five letters and two digits, 18 characters in all.
     */
    private boolean validarCurp(String curp){ 
    	curp=curp.toUpperCase().trim();
        return curp.matches("[A-Z]{4}[0-9]{6}[H,M][A-Z]{5}[0-9]{2}");  
    } 

	
	/**
	 * Weights the digits 3, 7, 1 repeating from the left and multiplies each digit by its weight.
	 * It reduces each product and the total to one character through Util.invierteCadena,
	 * subtracts that from ParametrosNombre.RESTA_DIGITO_VERIFICADOR and reduces the difference the
	 * same way. Any non-digit character throws NumberFormatException.
	 */
	public String generaDigitoV(String clabe) {
		String respuesta = "";
		int resta = ParametrosNombre.RESTA_DIGITO_VERIFICADOR;
		int i = 0;
		int contadorPon = 1;

		String[] aux = new String[clabe.length()];// Guarda los digitos de la
													// clave
		String[] ponderacion = new String[clabe.length()];// guarda los digitos
															// de la ponderacion
		String[] resultado = new String[clabe.length()];// Guarda la
														// multiplicacion de la
														// clabe y su
														// ponderacion

		int digClabe;// Digito de la clabe
		int digPonde;// Digito de la ponderacion
		int sumaResultado = 0;// Suma de todos los resultado

		// Extrae los digitos de la clabe y autoincrementa la ponderacion
		for (i = 0; i < clabe.length(); i++) {
			aux[i] = String.valueOf(clabe.charAt(i));
			// contadorPon cycles 1, 2, 3 and back to 1, giving weights 3, 7, 1. Example: "842"
			// gives products 8*3=24, 4*7=28 and 2*1=2.
			switch (contadorPon) {
			case 1:// Digito para ponderacion
				ponderacion[i] = String.valueOf(3);
				contadorPon++;
				break;
			case 2:// Segundo digito en la ponderacion
				ponderacion[i] = String.valueOf(7);
				contadorPon++;
				break;
			case 3:// Tercer digito de la ponderacion
				ponderacion[i] = String.valueOf(1);
				contadorPon = 1;
				break;
			default:
				break;
			}

			// Operacion de la multuplicacion de cada uno de los digitos
			// con su ponderacion
			digClabe = Integer.parseInt(aux[i]);// Convierte digito a entero
			digPonde = Integer.parseInt(ponderacion[i]);// Convierte digito de
														// ponderacion a entero
			resultado[i] = String.valueOf(digClabe * digPonde);// Guarda el
																// resultado de,
																// la
																// multiplicación
		}

		// Suma todos los digitos obtenidos de la ponderacion
		for (int j = 0; j < resultado.length; j++) {
			// Only multi-character products are reduced: 24 and 28 are replaced by the first
			// character of Util.invierteCadena's result, while a single-digit product such as 2 is
			// added as is.
			if (resultado[j].length() > 1) {
				String auxRes = resultado[j];
				auxRes = Util.invierteCadena(auxRes);
				auxRes = auxRes.substring(0, 1);
				resultado[j] = auxRes;
			}

			sumaResultado += Integer.parseInt(resultado[j]);
		}
		// A single-digit sum is kept whole; a longer one is cut to one character the same way as
		// the products.
		if (String.valueOf(sumaResultado).length() > 1) {
			String auxSuma = String.valueOf(sumaResultado);
			auxSuma = Util.invierteCadena(auxSuma);
			sumaResultado = Integer.parseInt(auxSuma.substring(0, 1));
		}

		// The difference is reduced once more, so the returned check digit is always a single
		// character string.
		sumaResultado = resta - sumaResultado;

		String auxSuma = String.valueOf(sumaResultado);
		auxSuma = Util.invierteCadena(auxSuma);
		sumaResultado = Integer.parseInt(auxSuma.substring(0, 1));

		respuesta = String.valueOf(sumaResultado);
		return respuesta;
	}

	
	/**
	 * Sample body for main, with a saldos object and ten packages, each holding one type 1
	 * payment. Their informacionAdicional lists follow the twelve-slot layout that validaOrden
	 * reads. All packages share receiver 90642 and instruction folio 2; the first has emitter 742
	 * and the rest 842.
	 */
	static String cuerpo =
					"{\"saldos\":{\"saldoGeneral\":10.00,\"saldoPorDevolver\":0.00,\"saldoTotal\":10.00},"
						+"\"lPaqueteWS\":["
							+"{\"claveParticipanteEmisor\":\"742\",\"claveParticipanteReceptor\":\"90642\",\"fecha\":\"2020-04-24\",\"hora\":\"13:52:43\",\"folioInstruccion\":\"2\",\"entrada\":\"true\",\"lPagos\":["
								+"{\"claveRastreo\":\"CVE R MASIVA 10 ESV\",\"folioOrden\":\"1\",\"estadoPeticion\":\"0\",\"estadoPago\":\"4\",\"claveTipoPago\":\"1\",\"monto\":\"1.00\",\"urlCep\":\"http://dspappbeta.banxico.org.mx:18080/cep/go?i\\u003d90642\\u0026s\\u003d20171124\\u0026d\\u003dDz5y%2BV%2BWnlHJoa8wTzC8Exx%2BUETHIn6v%2BHMxc5%2Bq15wtrBqkYTtOlPJC6GK126zQQzPJ3jSBJIywzu0lrF6Rv7J%2FppY476Pgg4svs02dj5Q%3D\",\"numeroEntidad\":\"168\",\"informacionAdicional\":[\"GEM-REFORMA 10\",\"40\",\"842001000000000018\",\"EXT990101NI4\",\"BENEFICIARIO REFORMA 10\",\"40\",\"642180002001140478\",\"EXT990101NI4\",\"CPTO MARAV MASIVA 10 DEB\",\"0.0\",\"0\",\"0\"]}]},"
								+"{\"claveParticipanteEmisor\":\"842\",\"claveParticipanteReceptor\":\"90642\",\"fecha\":\"2020-04-24\",\"hora\":\"13:52:43\",\"folioInstruccion\":\"2\",\"entrada\":\"true\",\"lPagos\":["
								+"{\"claveRastreo\":\"CVE R MASIVA 11 ASU\",\"folioOrden\":\"2\",\"estadoPeticion\":\"0\",\"estadoPago\":\"4\",\"claveTipoPago\":\"1\",\"monto\":\"1.00\",\"urlCep\":\"http://dspappbeta.banxico.org.mx:18080/cep/go?i\\u003d90642\\u0026s\\u003d20171124\\u0026d\\u003dDz5y%2BV%2BWnlHJoa8wTzC8E3hswDYbTi%2BnY73ecgxyYPMym45fnBjvtCkXyF%2FrtTpBlKvda51LZUQXm675nER310ZhiepnhVRLEE7juvacMRs%3D\",\"numeroEntidad\":\"168\",\"informacionAdicional\":[\"GEM-REFORMA 11\",\"40\",\"842001000000000018\",\"EXT990101NI4\",\"BENEFICIARIO REFORMA 11\",\"40\",\"642180002001140478\",\"EXT990101NI4\",\"CPTO MARAV MASIVA 11 KMK\",\"0.0\",\"0\",\"0\"]}]},"
								+"{\"claveParticipanteEmisor\":\"842\",\"claveParticipanteReceptor\":\"90642\",\"fecha\":\"2020-04-24\",\"hora\":\"13:52:43\",\"folioInstruccion\":\"2\",\"entrada\":\"true\",\"lPagos\":["
								+"{\"claveRastreo\":\"CVE R MASIVA 12 RSH\",\"folioOrden\":\"3\",\"estadoPeticion\":\"0\",\"estadoPago\":\"4\",\"claveTipoPago\":\"1\",\"monto\":\"1.00\",\"urlCep\":\"http://dspappbeta.banxico.org.mx:18080/cep/go?i\\u003d90642\\u0026s\\u003d20171124\\u0026d\\u003dDz5y%2BV%2BWnlHJoa8wTzC8E57h9sKyXqZsIaoETj9k7rKanhbrKuln29CXiz2hD7aofre9%2BoMSb1C8nP7YEWTEVmNt3lcsScdW0pTsIsfVAEE%3D\",\"numeroEntidad\":\"168\",\"informacionAdicional\":[\"GEM-REFORMA 12\",\"40\",\"842001000000000018\",\"EXT990101NI4\",\"BENEFICIARIO REFORMA 12\",\"40\",\"642180002001140478\",\"EXT990101NI4\",\"CPTO MARAV MASIVA 12 SCT\",\"0.0\",\"0\",\"0\"]}]},"
								+"{\"claveParticipanteEmisor\":\"842\",\"claveParticipanteReceptor\":\"90642\",\"fecha\":\"2020-04-24\",\"hora\":\"13:52:43\",\"folioInstruccion\":\"2\",\"entrada\":\"true\",\"lPagos\":["
								+"{\"claveRastreo\":\"CVE R MASIVA 13 MWY\",\"folioOrden\":\"4\",\"estadoPeticion\":\"0\",\"estadoPago\":\"4\",\"claveTipoPago\":\"1\",\"monto\":\"1.00\",\"urlCep\":\"http://dspappbeta.banxico.org.mx:18080/cep/go?i\\u003d90642\\u0026s\\u003d20171124\\u0026d\\u003dDz5y%2BV%2BWnlHJoa8wTzC8E8FEuHjPWI1DtH2m9kb3QVMVlQ4rM1ejsIEsq3JAayFJd0F3%2FZ%2B%2FCyBWVk9IdBkh8d2KPd0uElz%2F3guOaB6j82I%3D\",\"numeroEntidad\":\"168\",\"informacionAdicional\":[\"GEM-REFORMA 13\",\"40\",\"842001000000000018\",\"EXT990101NI4\",\"BENEFICIARIO REFORMA 13\",\"40\",\"642180002001140478\",\"EXT990101NI4\",\"CPTO MARAV MASIVA 13 NCI\",\"0.0\",\"0\",\"0\"]}]},"
								+"{\"claveParticipanteEmisor\":\"842\",\"claveParticipanteReceptor\":\"90642\",\"fecha\":\"2020-04-24\",\"hora\":\"13:52:43\",\"folioInstruccion\":\"2\",\"entrada\":\"true\",\"lPagos\":["
								+"{\"claveRastreo\":\"CVE R MASIVA 14 WNM\",\"folioOrden\":\"5\",\"estadoPeticion\":\"0\",\"estadoPago\":\"4\",\"claveTipoPago\":\"1\",\"monto\":\"1.00\",\"urlCep\":\"http://dspappbeta.banxico.org.mx:18080/cep/go?i\\u003d90642\\u0026s\\u003d20171124\\u0026d\\u003dDz5y%2BV%2BWnlHJoa8wTzC8E7P9KzJQXYSP4x3rKvLU16S0r5VAhaoehpqOorXviyMquge08tZMXH%2FkizrRwsDnui3gBA35kq6%2BuiLSR%2BkHXD0%3D\",\"numeroEntidad\":\"168\",\"informacionAdicional\":[\"GEM-REFORMA 14\",\"40\",\"842001000000000018\",\"EXT990101NI4\",\"BENEFICIARIO REFORMA 14\",\"40\",\"642180002001140478\",\"EXT990101NI4\",\"CPTO MARAV MASIVA 14 UYQ\",\"0.0\",\"0\",\"0\"]}]},"
								+"{\"claveParticipanteEmisor\":\"842\",\"claveParticipanteReceptor\":\"90642\",\"fecha\":\"2020-04-24\",\"hora\":\"13:52:43\",\"folioInstruccion\":\"2\",\"entrada\":\"true\",\"lPagos\":["
								+"{\"claveRastreo\":\"CVE R MASIVA 15 PDK\",\"folioOrden\":\"6\",\"estadoPeticion\":\"0\",\"estadoPago\":\"4\",\"claveTipoPago\":\"1\",\"monto\":\"1.00\",\"urlCep\":\"http://dspappbeta.banxico.org.mx:18080/cep/go?i\\u003d90642\\u0026s\\u003d20171124\\u0026d\\u003dDz5y%2BV%2BWnlHJoa8wTzC8E%2BWgv%2BepSlXCc0ctly2sDCDsmgtl4BHGSNA8LxeGLOpSLFXNi9zzBKjT%2B7ptaWWalgYbZAuKQS%2FAiknWgkPfv9U%3D\",\"numeroEntidad\":\"168\",\"informacionAdicional\":[\"GEM-REFORMA 15\",\"40\",\"842001000000000018\",\"EXT990101NI4\",\"BENEFICIARIO REFORMA 15\",\"40\",\"642180002001140478\",\"EXT990101NI4\",\"CPTO MARAV MASIVA 15 ABR\",\"0.0\",\"0\",\"0\"]}]},"
								+"{\"claveParticipanteEmisor\":\"842\",\"claveParticipanteReceptor\":\"90642\",\"fecha\":\"2020-04-24\",\"hora\":\"13:52:43\",\"folioInstruccion\":\"2\",\"entrada\":\"true\",\"lPagos\":["
								+"{\"claveRastreo\":\"CVE R MASIVA 16 VBX\",\"folioOrden\":\"7\",\"estadoPeticion\":\"0\",\"estadoPago\":\"4\",\"claveTipoPago\":\"1\",\"monto\":\"1.00\",\"urlCep\":\"http://dspappbeta.banxico.org.mx:18080/cep/go?i\\u003d90642\\u0026s\\u003d20171124\\u0026d\\u003dDz5y%2BV%2BWnlHJoa8wTzC8E433B97qI0S49O%2Bt2Wd4cMeaXw4wcN6GMs%2F8X3MfrQ30TInnHwIOw15urf%2BG%2BkqqhD9Y3Mr4Kqi7h5jUNsrlehw%3D\",\"numeroEntidad\":\"168\",\"informacionAdicional\":[\"GEM-REFORMA 16\",\"40\",\"842001000000000018\",\"EXT990101NI4\",\"BENEFICIARIO REFORMA 16\",\"40\",\"642180002001140478\",\"EXT990101NI4\",\"CPTO MARAV MASIVA 16 JRT\",\"0.0\",\"0\",\"0\"]}]},"
								+"{\"claveParticipanteEmisor\":\"842\",\"claveParticipanteReceptor\":\"90642\",\"fecha\":\"2020-04-24\",\"hora\":\"13:52:43\",\"folioInstruccion\":\"2\",\"entrada\":\"true\",\"lPagos\":["
								+"{\"claveRastreo\":\"CVE R MASIVA 17 FEQ\",\"folioOrden\":\"8\",\"estadoPeticion\":\"0\",\"estadoPago\":\"4\",\"claveTipoPago\":\"1\",\"monto\":\"1.00\",\"urlCep\":\"http://dspappbeta.banxico.org.mx:18080/cep/go?i\\u003d90642\\u0026s\\u003d20171124\\u0026d\\u003dDz5y%2BV%2BWnlHJoa8wTzC8E%2Fg7HfbtzdopHv%2F%2BK5PZ6W1uYExRPWQUf9c1nnipm4IBigwcYAmJk%2F1t3AWnQKMyAMxBlT8GH2yEGTDQnfoxKWE%3D\",\"numeroEntidad\":\"168\",\"informacionAdicional\":[\"GEM-REFORMA 17\",\"40\",\"842001000000000018\",\"EXT990101NI4\",\"BENEFICIARIO REFORMA 17\",\"40\",\"642180002001140478\",\"EXT990101NI4\",\"CPTO MARAV MASIVA 17 JHP\",\"0.0\",\"0\",\"0\"]}]},"
								+"{\"claveParticipanteEmisor\":\"842\",\"claveParticipanteReceptor\":\"90642\",\"fecha\":\"2020-04-24\",\"hora\":\"13:52:43\",\"folioInstruccion\":\"2\",\"entrada\":\"true\",\"lPagos\":["
								+"{\"claveRastreo\":\"CVE R MASIVA 18 QEZ\",\"folioOrden\":\"9\",\"estadoPeticion\":\"0\",\"estadoPago\":\"4\",\"claveTipoPago\":\"1\",\"monto\":\"1.00\",\"urlCep\":\"http://dspappbeta.banxico.org.mx:18080/cep/go?i\\u003d90642\\u0026s\\u003d20171124\\u0026d\\u003dDz5y%2BV%2BWnlHJoa8wTzC8Ewo4E8My9VuJLse1sJkQ2HFTZPwV3r35Y4CWHdw7HeIlY%2Bw0Rbxx1LWkBy0LnrRhFgSz3MJCpWRBgzb3cMl85hY%3D\",\"numeroEntidad\":\"168\",\"informacionAdicional\":[\"GEM-REFORMA 18\",\"40\",\"842001000000000018\",\"EXT990101NI4\",\"BENEFICIARIO REFORMA 18\",\"40\",\"642180002001140478\",\"EXT990101NI4\",\"CPTO MARAV MASIVA 18 OPG\",\"0.0\",\"0\",\"0\"]}]},"
								+"{\"claveParticipanteEmisor\":\"842\",\"claveParticipanteReceptor\":\"90642\",\"fecha\":\"2020-04-24\",\"hora\":\"13:52:43\",\"folioInstruccion\":\"2\",\"entrada\":\"true\",\"lPagos\":["
								+"{\"claveRastreo\":\"CVE R MASIVA 19 IVH\",\"folioOrden\":\"10\",\"estadoPeticion\":\"0\",\"estadoPago\":\"4\",\"claveTipoPago\":\"1\",\"monto\":\"1.00\",\"urlCep\":\"http://dspappbeta.banxico.org.mx:18080/cep/go?i\\u003d90642\\u0026s\\u003d20171124\\u0026d\\u003dDz5y%2BV%2BWnlHJoa8wTzC8E5GUAeIFtIg1C7358hgnV%2Fndvsfon4fljTfIcVFFNOFGx5z01rts6LvaSm1IR7HA%2FHGAeSoObnUsvI4p6oiA2i8%3D\",\"numeroEntidad\":\"168\",\"informacionAdicional\":[\"GEM-REFORMA 19\",\"40\",\"842001000000000018\",\"EXT990101NI4\",\"BENEFICIARIO REFORMA 19\",\"40\",\"642180002001140478\",\"EXT990101NI4\",\"CPTO MARAV MASIVA 19 XJB\",\"0.0\",\"0\",\"0\"]}]}"
								+"]}";


					 
}
