/*
 * Saves batches of payments and fills Swing tables with them. guardaPago splits a list into
 * incoming and outgoing payments and checks each group against the records PagoDAO finds for the
 * operation date. Only payments with no matching record get a new order status and are saved, and
 * the number saved is returned. The two print methods build rows from the list and JTable given to
 * the constructor. The header lists must follow the exact column order of their matching row
 * builders, since Util.defineTabla gets headers and rows as separate lists.
 */
package form;

import constantes.FormatoConstantes;

import dao.PagoDAO;

import form.catalogo.CausaDevolucionForm;
import form.catalogo.EstadoOrdenForm;
import form.e.E_General;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import modelo.general.CatalogoModelo;
import modelo.general.FormatoPagoModelo;
import modelo.general.PagoModelo;
import modelo.general.SucursalModelo;

import util.Util;

/**
 * Instances hold the payments and target table for the print methods, while the CLABE indices are
 * static and shared by all instances.
 */
public class PagoForm {

	/**
	 * Table filled by imprimeTabla and imprimeTablaTipoPago; it is null when the no-argument
	 * constructor is used.
	 */
	private JTable jtblPagos;
	/**
	 * Payments shown by the print methods; a null list makes both row builders return no rows.
	 */
	private List<PagoModelo> lPagos;
	/**
	 * Column header texts; the header builders and the row builders must use them in the same
	 * order.
	 */
	public static final String NO = "NO";
	public static final String TIPO_PAGO = "TIPO PAGO";
	public static final String FOLIO_ORDEN = "FOLIO ORDEN"; 
	public static final String FOLIO_INSTRUCCION = "FOLIO INSTRUCCION"; 
	public static final String CLAVE_RASTREO = "CLAVE RASTREO";
	public static final String PRIORIDAD = "PRIORIDAD";
	public static final String TOPOLOGIA = "TOPOLOGIA"; 
	public static final String MONTO = "MONTO"; 
	public static final String IVA = "IVA"; 
	public static final String ESTATUS_ORDEN = "ESTATUS"; 
	public static final String NOMBRE_O = "NOMBRE ORDENANTE"; 
	public static final String TIPO_CUENTA_O = "TCO"; 
	public static final String CUENTA_O = "CUENTA ORDENANTE"; 
	public static final String RFC_O = "RFC ORDENANTE"; 
	public static final String NOMBRE_B = "NOMBRE BENEFICIARIO"; 
	public static final String TIPO_CUENTA_B = "TCB"; 
	public static final String CUENTA_B = "CUENTA BENEFICIARIO"; 
	public static final String RFC_B = "RFC BENEFICIARIO"; 
	public static final String NOMBRE_B2 = "NOMBRE BENEFICIARIO 2"; 
	public static final String TIPO_CUENTA_B2 = "TCB 2"; 
	public static final String CUENTA_B2 = "CUENTA BENEFICIARIO 2"; 
	public static final String RFC_B2 = "RFC BENEFICIARIO 2"; 
	public static final String CONCEPTO = "CONCPETO"; 
	public static final String CONCPETO2 = "CONECPTO 2"; 
	public static final String REF_NUMERICA = "RER_NUMERICA"; 
	public static final String REF_COBRANZA = "REF_COBRANZA"; 
	public static final String TIPO_OPERACION = "TIPO_OPERACION"; 
	public static final String CAUSA_DEVOLUCION = "CAUSA_DEVOLUCION"; 
	public static final String CLAVE_RASTREO_DEV = "CLAVE DE RASTREO DEVOLUCION"; 
	public static final String PART_EMISOR = "CLAVE EMISOR"; 
	public static final String PART_RECEPTOR = "CLAVE RECEPTOR"; 
	public static final String FECHA = "FECHA"; 
	public static final String HORA = "HORA"; 
	public static final String ENTRADA = "ENTRADA"; 
	public static final String FIRMA = "FIRMA ELECTRONICA"; 
	public static final String CDE = "CODIGO DETECTO DE ERRORES"; 
	public static final String PAGO_ID = "PAGO ID";
	public static final String ENTIDAD_ID = "ENTIDAD ID";
	public static final String PAGOORIGINAL_ID = "PAGO ORIGINAL ID";
	public static final String SUCURSAL = "SUCURSAL";
	public static final String TIPO_SALDO = "TIPO SALDO";
	
	
	/**
	 * Start index (inclusive) of the branch digits inside a CLABE, read from parameters on first
	 * use; 0 means not yet loaded.
	 */
	private static int inicioClabe; 
	
	/**
	 * End index (exclusive) of the branch digits, loaded together with inicioClabe.
	 */
	private static int finClabe; 
	
	
	/**
	 * Both arguments are kept by reference, so later changes to the list show up in the next
	 * printed table.
	 */
	public  PagoForm(List<PagoModelo> lp, JTable jtbl) {
		
		this.lPagos = lp;
		
		this.jtblPagos = jtbl;
		
	}
	
	
	/**
	 * Leaves the list and table null; this is enough for guardaPago and the static CLABE lookup,
	 * which do not touch them.
	 */
	public PagoForm() { 
		
		
	}


	/** Ve si hay pagos para registrar
	 * 
	 * @param lPago the l pago
	 * @return the int
	 */
	public int guardaPago(List<PagoModelo> lPago){
		
		// The private overload returns 0 for a list that mixes directions, so payments are split
		// into incoming and outgoing groups first.
		List<PagoModelo> lPagoEntrada = new ArrayList<PagoModelo>();
		
		List<PagoModelo> lPagoSalida = new ArrayList<PagoModelo>();
		
		for(PagoModelo pagoModelo : lPago){
			
			if(pagoModelo.isEntrada()){
				
				lPagoEntrada.add(pagoModelo);
				
			}else{
				
				lPagoSalida.add(pagoModelo);
				
			}
			
		}
		
		int cont = 0;
		
		// Each group is saved only when it has payments, and the two saved counts are added; for
		// example, 3 new incoming plus 2 new outgoing gives 5.
		if(!lPagoEntrada.isEmpty() && lPagoEntrada.size() > 0){
			
			cont += guardaPago(lPagoEntrada,true);
			
		}
		
		if(!lPagoSalida.isEmpty() && lPagoSalida.size() > 0){
			
			cont += guardaPago(lPagoSalida,false);
			
		}
		
		return cont;
		
	}
	
	
	/** Guarda lista de pagos en la BD
	 * 
	 * @param lPago
	 * @return
	 */
	private int guardaPago(List<PagoModelo> lPago, boolean entrada){
		
		// One lookup key per payment; the keys are compared against the SQL expression chosen
		// below.
		List<String> lFiltro = new ArrayList<String>();
		
		String sep = "-";
		
		PagoDAO dao1 = new PagoDAO();
		
		String fechaOperacion = "";
		
		int contEntrada = 0;
		
		int contSalida = 0;
		
		System.out.println(Util.getHoraActual() + " Prepara filtro" );
		
		// Builds the keys and counts both directions; fechaOperacion and entrada end up holding
		// the last payment's values, so every payment is taken to share one operation date and
		// direction.
		for(PagoModelo p : lPago){
			
			if(p.isEntrada()){
				
				// Incoming key: instruction folio, order folio and ordering participant key joined
				// by '-', e.g. 15, 3 and 40002 give "15-3-40002", the same form as the concat
				// filter below.
				lFiltro.add(p.getFolioInstruccion() + sep + p.getFolioOrden() + sep + p.getParticipanteOrdenante().getClave());
				
				contEntrada++;
				
			}else{
				
				lFiltro.add(p.getClaveRastreo());
				
				contSalida++;
				
			}
			
			entrada = p.isEntrada();
			
			fechaOperacion = Util.convierteDateToText(p.getFechaOperacion());
			
		}
		
		// A list with both directions cannot be checked with a single filter, so nothing is saved
		// and 0 is returned.
		if(contEntrada > 0 && contSalida > 0)
			return 0;
		
		String filtro;
		
		int estadoOrdenClave;
		
		// For incoming payments the key is built in SQL from three columns; for outgoing payments
		// the tracking key column is compared directly.
		if(entrada){
			
			filtro = " (concat(p.folioInstruccion, '-', p.folioOrden,'-',cpo.clave)) ";
			
			estadoOrdenClave = 4;
			
		}else{
			
			filtro = " p.claveRastreo ";
			
			estadoOrdenClave = 1;
			
		}
		
		// New payments get catalog status 4 when incoming and 1 when outgoing, found by key in
		// EstadoOrdenForm.
		CatalogoModelo estadoOrden = EstadoOrdenForm.buscaCatalogoClave(estadoOrdenClave);
		
		System.out.println(Util.getHoraActual() + " Inicia validacion " );
		
		// Returns rows already registered for these keys on that date; the validaPagoReg methods
		// read their fields by position.
		List<Object[]> lvp = dao1.validaPagoRegistrado(lFiltro.toArray(), fechaOperacion, entrada, filtro);
		
		System.out.println(Util.getHoraActual() + " Termina validacion " );
		
		List<PagoModelo> lPagoNueva = new ArrayList<PagoModelo>();
		
		// Already registered payments are removed from lPago, which is one of the group lists made
		// by the public guardaPago, so the caller's own list is left as it is.
		for(int i = 0; i < lPago.size(); i++){
			
			PagoModelo p = lPago.get(i);
			
			boolean isRegistrdo;
			
			if(entrada){
				
				isRegistrdo = validaPagoRegEntrada(p, lvp);
				
			}else{
				
				isRegistrdo = validaPagoRegSalida(p, lvp);
				
			}
			
			if(isRegistrdo){
				
				lPago.remove(p);
				
				// After a removal the next element moves down into index i, so i is stepped back
				// to avoid skipping it.
				i--;
				
			}else{
				
				p.setEstadoPago(estadoOrden);
				
				lPagoNueva.add(p);
				
			}
			
		}
		
		int res;
		
		// The DAO is called only when something is new; its return value becomes this method's
		// count.
		if(!lPagoNueva.isEmpty()){
			
			System.out.println(Util.getHoraActual() + " Inicia registro" );
			
			res =  dao1.guardaPagos(lPagoNueva);
			
		}else{
			
				res  = 0;
			
		}
		
		return res;
		
	}
	
	
	/** Valida si un pago ya fue registrado y uego de validar se correo la lista de lvp para optimizar el calculo
	 * 
	 * @param p
	 * @param lvp
	 * @return
	 */
	private boolean validaPagoRegEntrada(PagoModelo p, List<Object[]> lvp){
		
		// Looks for a stored row with the same instruction folio, order folio and ordering
		// participant key.
		for(int i = 0; i < lvp.size(); i++){
			
			Object[] obj = lvp.get(i);
			
			Object folioInstruccion = obj[0];
			
			Object folioOrden = obj[1];
			
			// Index 2 is not used here; index 4 holds the tracking key used for outgoing payments.
			Object participante = obj[3];
			
			// Object.equals needs matching types, so the participant key is boxed to Integer and
			// obj[3] must also be an Integer to match.
			if(folioInstruccion.equals(p.getFolioInstruccion()) && folioOrden.equals(p.getFolioOrden()) 
					&& participante.equals(p.getParticipanteOrdenante().getClave())){
				 
				// The matched row is removed so it cannot match a second payment and later
				// searches scan fewer rows.
				lvp.remove(obj);
				
				return true;
				
			}
		}
		
		return false;
		
	}
	
	
	
	/** Valida si un pago ya fue registrado y ayuda para optimizar el calculo 
	 * 
	 * @param p
	 * @param lvp
	 * @return
	 */
	private boolean validaPagoRegSalida(PagoModelo p, List<Object[]> lvp){
		
		// Outgoing payments match only on the tracking key at column 4 of the stored row.
		for(int i = 0; i < lvp.size(); i++){
			
			Object[] obj = lvp.get(i);
			
			Object claveRastreo = obj[4]; 
			
			if(claveRastreo.equals(p.getClaveRastreo())){
				
				// Removing the matched row gives the same single-use, shrinking search as for
				// incoming payments.
				lvp.remove(obj);
				
				return true;
				
			}
			
		}
		
		return false;
		
	}
	
	
	/** Segun el tipo de sucursal se define y sucursal
	 * 
	 * @param p
	 */
	private static void defineSucursal(PagoModelo p){
		
		// Finds the beneficiary account type and number, then sets the payment's branch from that
		// account.
		Object[] infoAdicional = null;
		
		boolean entrada = p.isEntrada();
		
		String numeroCuentaBeneficiario = "";
		
		int tipoCuentaBeneficiario = 0;
			
		String fechaOperacion = Util.convierteDateToText(p.getFechaOperacion());
			
		int clavePartOrdenante = p.getParticipanteOrdenante().getClave();
			
		int clavePartBeneficiario = p.getParticipanteBeneficiario().getClave();
		
		
		p.getMonto();
		
		
		// The payment type key picks the info positions: types 1 and 12 read account type and
		// number from indices 5 and 6 when incoming and from 1 and 2 when outgoing, and type 5
		// reads 1 and 2 only when incoming.
		switch(p.getTipoPago().getClave()){
		
			case 0:
			
				// For type 0 the original payment's extra info is requested by date, tracking key
				// and both participant keys.
				PagoDAO dao1 = new PagoDAO();
				
				dao1.getInfoAdicionalPagoOriginal(fechaOperacion, p.getClaveRastreo(),
					clavePartOrdenante, clavePartBeneficiario);
			
			break;
		
			case 1:
			
				if(entrada){
				
					tipoCuentaBeneficiario = Integer.parseInt(infoAdicional[5].toString());
					
					numeroCuentaBeneficiario = infoAdicional[6].toString();
					
					clavePartOrdenante = p.getParticipanteBeneficiario().getClave();
					
				}else{

					tipoCuentaBeneficiario = Integer.parseInt(infoAdicional[1].toString());
					
					numeroCuentaBeneficiario = infoAdicional[2].toString();
					
					clavePartOrdenante = p.getParticipanteOrdenante().getClave();
					
				}
			
			break;
		
			case 5:
			
				if(entrada){
				
					tipoCuentaBeneficiario = Integer.parseInt(infoAdicional[1].toString());
					
					numeroCuentaBeneficiario = infoAdicional[2].toString();
					
					clavePartOrdenante = p.getParticipanteBeneficiario().getClave();
					
				}
			
			break;
			
			case 12:
			
				if(entrada){
				
					tipoCuentaBeneficiario = Integer.parseInt(infoAdicional[5].toString());
					
					numeroCuentaBeneficiario = infoAdicional[6].toString();
					
					clavePartOrdenante = p.getParticipanteBeneficiario().getClave();
					
				}else{

					tipoCuentaBeneficiario = Integer.parseInt(infoAdicional[1].toString());
					
					numeroCuentaBeneficiario = infoAdicional[2].toString();
					
					clavePartOrdenante = p.getParticipanteOrdenante().getClave();
					
				}
			
			break;
		
		}
		
		SucursalModelo suc = null;
		
		// Account type 3 resolves the branch from a debit account number and 40 from a CLABE; any
		// other type leaves suc null.
		switch(tipoCuentaBeneficiario){
		
			case 3:
			
				E_General eg = new E_General();
				
				suc = eg.defineSucursalDebito(numeroCuentaBeneficiario);
			
			break;
			
			case 40: 
			
				suc = defineSucursalCLABE(numeroCuentaBeneficiario);
				
			break;
		
		}
		
		// Always overwrites the branch, so an unresolved account clears any branch set before.
		p.setSucursal(suc);
		
	}
	
	
	/** Define la sucursal a partir de las posiciones de la CLABE indicadas en los parametros
	 * 
	 * @param CLABE
	 * @return
	 */
	public static SucursalModelo defineSucursalCLABE(String CLABE){
		
		// An empty CLABE gives no branch before any indices are loaded or parsed.
		if(CLABE.isEmpty())
			return null;
		
		// The indices are loaded lazily on the first call and kept in the static fields; a
		// configured start of 0 cannot be told apart from "not loaded", so it would be reread on
		// every call.
		if(inicioClabe == 0){
			
			cargaIndicesCLABE();
			
		}

		// Takes characters from inicioClabe up to, but not including, finClabe; with 3 and 6,
		// "002180..." gives "180", which parses to 180, so leading zeros do not matter for the
		// lookup.
		String noClabe = CLABE.substring(inicioClabe, finClabe);
		
		int numeroClabe = Integer.parseInt(noClabe);
		
		SucursalModelo sucursal = SucursalForm.buscaSucursalNumeroClabe(numeroClabe);
		
		return sucursal;
		
	}
	
	
	
	/** Carga las variables con los indices de la CLABE
	 * 
	 */
	private static void cargaIndicesCLABE(){
		
		// Both values must be integer parameter texts, and the end must not exceed the CLABE
		// length, or substring fails.
		inicioClabe = Integer.parseInt(ParametrosForm.buscaParametroNombre("clabe_sucursal_inicio").getValor());
		
		finClabe = Integer.parseInt(ParametrosForm.buscaParametroNombre("clabe_sucursal_fin").getValor());
		
	}
	
	
	/** Encabezados de la tabla de pagos
	 * 
	 * @return Lista de encabezados
	 */
	private List<Object[]> encabezadosTabla(){

		// Headers for contenidoTabla; entry n must describe value n of each row, e.g. order folio
		// comes before instruction folio in both.
		List<Object[]> lObj = new ArrayList<Object[]>();
		
		// All columns are built read-only.
		final boolean editable = false;
		
		lObj.add(Util.columna(NO, editable));
		lObj.add(Util.columna(TIPO_PAGO, editable));
		
		lObj.add(Util.columna(FOLIO_ORDEN, editable));
		lObj.add(Util.columna(FOLIO_INSTRUCCION, editable));
		
		lObj.add(Util.columna(CLAVE_RASTREO, editable));
		
		lObj.add(Util.columna(PRIORIDAD, editable));
		lObj.add(Util.columna(TOPOLOGIA, editable));
		
		lObj.add(Util.columna(MONTO, editable));
		
		lObj.add(Util.columna(IVA, editable));
		
		lObj.add(Util.columna(ESTATUS_ORDEN, editable));
		
		lObj.add(Util.columna(NOMBRE_O, editable));
		
		lObj.add(Util.columna(TIPO_CUENTA_O, editable));
		
		lObj.add(Util.columna(CUENTA_O, editable));
		lObj.add(Util.columna(RFC_O, editable));
		
		lObj.add(Util.columna(NOMBRE_B, editable));
		lObj.add(Util.columna(TIPO_CUENTA_B, editable));
		lObj.add(Util.columna(CUENTA_B, editable));
		lObj.add(Util.columna(RFC_B, editable));
		
		lObj.add(Util.columna(NOMBRE_B2, editable));
		lObj.add(Util.columna(TIPO_CUENTA_B2, editable));
		lObj.add(Util.columna(CUENTA_B2, editable));
		lObj.add(Util.columna(RFC_B2, editable));
		
		lObj.add(Util.columna(CONCEPTO, editable));
		lObj.add(Util.columna(CONCPETO2, editable));
		
		lObj.add(Util.columna(REF_NUMERICA, editable));
		lObj.add(Util.columna(REF_COBRANZA, editable));
		
		lObj.add(Util.columna(TIPO_OPERACION, editable));
		
		lObj.add(Util.columna(CAUSA_DEVOLUCION, editable));
		
		lObj.add(Util.columna(CLAVE_RASTREO_DEV, editable));
		
		lObj.add(Util.columna(PART_EMISOR, editable));
		lObj.add(Util.columna(PART_RECEPTOR, editable));
		
		lObj.add(Util.columna(FECHA, editable));
		lObj.add(Util.columna(HORA, editable));
		
		lObj.add(Util.columna(ENTRADA, editable));
		 
		lObj.add(Util.columna(PAGO_ID, editable));
		
		lObj.add(Util.columna(SUCURSAL, editable));
		
		lObj.add(Util.columna(TIPO_SALDO, editable));
		 
		return lObj;
		 	
	}
	
	
	/** Segun el tipo de pago se define las columnas que se desean ver
	 * 
	 * @param tipoPago
	 * @return
	 */
	private List<Object[]> encabezadosTablaTipoPago(int tipoPago){
		
		// The payment type's format entries add one column each after the fixed ones, in the same
		// order setInfoAdic appends their values.
		List<FormatoPagoModelo> listaFormatoTipoPago = FormatoForm.buscaFormatoTipoPago(tipoPago);

		List<Object[]> lEncab = new ArrayList<Object[]>();
		
		final boolean editable = false;
		
		// The fixed columns must follow the order of contenidotablaTipoPago, where instruction
		// folio comes before order folio.
		lEncab.add(Util.columna(NO, editable));
		
		lEncab.add(Util.columna(TIPO_PAGO, editable));
		
		lEncab.add(Util.columna(FOLIO_INSTRUCCION, editable));
		
		lEncab.add(Util.columna(FOLIO_ORDEN, editable));
		
		lEncab.add(Util.columna(CLAVE_RASTREO, editable));
		
		lEncab.add(Util.columna(ESTATUS_ORDEN, editable));
		
		lEncab.add(Util.columna(MONTO, editable));
		
		lEncab.add(Util.columna(ENTRADA, editable));
		
		lEncab.add(Util.columna(PART_EMISOR, editable));
		lEncab.add(Util.columna(PART_RECEPTOR, editable));
		
		lEncab.add(Util.columna(HORA, editable));
		
		lEncab.add(Util.columna(PRIORIDAD, editable));
		lEncab.add(Util.columna(TOPOLOGIA, editable));

		lEncab.add(Util.columna(PAGO_ID, editable));
		
		lEncab.add(Util.columna(TIPO_SALDO, editable));
		
		lEncab.add(Util.columna(SUCURSAL, editable));

		for(FormatoPagoModelo f : listaFormatoTipoPago){
			
			// The header is the format name text before the first '.', upper-cased, e.g. "iva.x"
			// becomes "IVA"; each name must contain a '.', because indexOf returns -1 otherwise
			// and substring throws.
			String nombreColum = f.getNombre();

			int posicionPunto = nombreColum.indexOf('.');
			
			nombreColum = nombreColum.substring(0, posicionPunto);

			nombreColum = nombreColum.toUpperCase();
			
			lEncab.add(Util.columna(nombreColum, editable));		
			
		}
		
		return lEncab;
		
	}

	
	/**
	 * Builds rows for one payment type: 16 fixed values followed by that payment's parsed extra
	 * info.
	 */
	private List<Object[]> contenidotablaTipoPago(){

		List<Object[]> lObj = new ArrayList<Object[]>();
		
		if(lPagos == null)
			return lObj;
		
		int cont = 1;
		
		for (PagoModelo pago : lPagos) {
			
			List<Object> aloe = new ArrayList<Object>();
			
			// Row numbers start at 1 and follow the list order.
			aloe.add(cont++);
			
			aloe.add(pago.getTipoPago().getDescripcion());
			
			aloe.add(pago.getFolioInstruccion());
			
			aloe.add(pago.getFolioOrden());
			
			aloe.add(pago.getClaveRastreo());
			
			// The status key is mapped back to its catalog description for display.
			CatalogoModelo est = EstadoOrdenForm.buscaCatalogoClave(pago.getEstadoPago().getClave());
			
			aloe.add(est.getDescripcion());
			
			String montoD = Util.formatoMoney(pago.getMonto().toString());
			
			aloe.add(montoD);

			aloe.add(pago.isEntrada());
			
			aloe.add(pago.getParticipanteOrdenante().getDescripcion());
			aloe.add(pago.getParticipanteBeneficiario().getDescripcion());
			
			// Only the time of day of the payment's hour is shown.
			DateFormat formato = new SimpleDateFormat("HH:mm:ss");
			
			String hora = formato.format(pago.getHora());
			
			aloe.add(hora);

			aloe.add(pago.getPrioridad());
			
			aloe.add(pago.getTopologia());
			
			aloe.add(pago.getId());
			
			// Missing balance type or branch is shown as "ND", so these columns are never null.
			String tipoSaldo = "ND";
			
			if(pago.getSaldo() != null)
				tipoSaldo = pago.getSaldo().getNombre();
			
			aloe.add(tipoSaldo);
			
			String sucursal = "ND";
			
			if(pago.getSucursal() != null){
				
				sucursal = pago.getSucursal().getNombre();
				
			}
			
			aloe.add(sucursal);
			
			// Appends the extra info values after the 16 fixed columns, matching the format
			// headers.
			setInfoAdic(pago, aloe);
					
			lObj.add(Util.convArregloObj(aloe));
			
		}
		
		return lObj;
		
	}
	
	
	/** Obtione la información adicional de un pago y la pone en un listado de objetos
	 *  
	 * @param pago Datos del pago
	 * @param aloe Lista de objetos 
	 * @return Lista de objetos con la información adicional del pago
	 */
	private List<Object> setInfoAdic(PagoModelo pago, List<Object> aloe){
		
		// Parses the payment's stored extra info into a list whose positions match the format
		// entries of its payment type.
		List<Object> informacionAdicional = FormatoForm.extraeInfoAdicional(pago.getInformacionAdicional());
		
		// Runs before the values are appended, so the table shows return reason names instead of
		// their numeric keys.
		defineCausaDevolucion(pago.getTipoPago().getClave(), informacionAdicional);
		
		aloe.addAll(informacionAdicional);
		
		return aloe;
		
	}
	

	/** Muestra en lugar clave el nombre de las causas de devolución
	 * 
	 * @param tipopago
	 * @param lineas
	 * @return
	 */
	private List<Object> defineCausaDevolucion(int tipopago, List<Object> lineas){
		
		// Format entry i describes value i of lineas; the list is changed in place and also
		// returned.
		List<FormatoPagoModelo> listaFormatoTipoPago = FormatoForm.buscaFormatoTipoPago(tipopago);
		
		for(int i = 0; i < listaFormatoTipoPago.size(); i++){
			
			FormatoPagoModelo formato = listaFormatoTipoPago.get(i);
			
			String nombre = formato.getNombre();
			
			int posicionPunto = nombre.indexOf('.');
			
			nombre = nombre.substring(0,posicionPunto);
			
			if(nombre.equalsIgnoreCase(FormatoConstantes.CAUSADEVOLUCION)){
				
				// The value at the return reason position must be an integer text; a key above 0
				// is looked up in the catalog, and 0 or less shows "NO APLICA".
				int  claveCausaDev = Integer.parseInt(lineas.get(i).toString());
				
				Object nombreCD = "";
				
				if(claveCausaDev > 0)
					nombreCD =  CausaDevolucionForm.buscaCatalogoClave(claveCausaDev).getDescripcion();
				else
					nombreCD = "NO APLICA";
				
				lineas.set(i, nombreCD);
				
			}
			
		}
		
		return lineas;
		
	}

	
	/** Contenido de la tabla general de pagos, una fila por pago
	 * 
	 * @return
	 */
	private List<Object[]> contenidoTabla(){

		// Builds one row of 37 values per payment in the order of encabezadosTabla.
		List<Object[]> lObj = new ArrayList<Object[]>();
		
		if(lPagos == null)
			return lObj;
		
		int cont = 1;
		
		for (PagoModelo pago : lPagos) {
			
			List<Object> aloe = new ArrayList<Object>();
			
			aloe.add(cont++);
			
			aloe.add(pago.getTipoPago().getDescripcion());
			
			aloe.add(pago.getFolioOrden());
			
			aloe.add(pago.getFolioInstruccion());
			
			aloe.add(pago.getClaveRastreo());

			aloe.add(pago.getPrioridad());
			
			aloe.add(pago.getTopologia());
			
			String montoD = Util.formatoMoney(pago.getMonto().toString());
			
			aloe.add(montoD);

			// Extra info values are found through the type's format list, so each named field is
			// looked up by name, not by a fixed position.
			List<FormatoPagoModelo> lFormatos = FormatoForm.buscaFormatoTipoPago(pago.getTipoPago().getClave());
			
			List<Object> infoAdicional = null;
			
			infoAdicional = FormatoForm.extraeInfoAdicional(pago.getInformacionAdicional());
			
			String ivaD = encuentraValor(lFormatos, infoAdicional, FormatoConstantes.IVA);

			// A missing or empty VAT value is shown as money formatted from "0.00".
			if(ivaD != null && ivaD.length() > 0){
				
				ivaD = Util.formatoMoney(ivaD);
				
			}else{
				
				ivaD = Util.formatoMoney("0.00");
				
			}
			
			aloe.add(ivaD);

			CatalogoModelo est = EstadoOrdenForm.buscaCatalogoClave(pago.getEstadoPago().getClave());
			
			aloe.add(est.getDescripcion());
			
			String nombreOrdenante = encuentraValor(lFormatos, infoAdicional, FormatoConstantes.NOMBREORDENANTE);
			
			aloe.add(nombreOrdenante);
			
			String tipoCuentaOrdteS = encuentraValor(lFormatos, infoAdicional, FormatoConstantes.TIPOCUENTAORDENANTE);
			
			// An empty ordering account type stays an empty string; otherwise it is stored as an
			// Integer, while the beneficiary account types stay text.
			Object tipoCuentaOrdte = tipoCuentaOrdteS.isEmpty() ? tipoCuentaOrdteS : Integer.parseInt(tipoCuentaOrdteS);
			
			aloe.add(tipoCuentaOrdte);
			
			String cuentaOrdenante = encuentraValor(lFormatos, infoAdicional, FormatoConstantes.CUENTAORDENANTE);
			
			aloe.add(cuentaOrdenante);

			String rfcOrdenante = encuentraValor(lFormatos, infoAdicional, FormatoConstantes.RFCORDENANTE);
			
			aloe.add(rfcOrdenante);

			String nombreBeneficiario = encuentraValor(lFormatos, infoAdicional, FormatoConstantes.NOMBREBENEFICIARIO);
			
			aloe.add(nombreBeneficiario);
			
			String tipoCuentaBenefic = encuentraValor(lFormatos, infoAdicional, FormatoConstantes.TIPOCUENTABENEFICIARIO);
			
			aloe.add(tipoCuentaBenefic);
			
			String cuentaBeneficiario = encuentraValor(lFormatos, infoAdicional, FormatoConstantes.CUENTABENEFICIARIO);
			
			aloe.add(cuentaBeneficiario);
			
			String rfcBeneficiario = encuentraValor(lFormatos, infoAdicional, FormatoConstantes.RFCBENEFICIARIO);
			
			aloe.add(rfcBeneficiario);

			String nombreBeneficiario2 = encuentraValor(lFormatos, infoAdicional, FormatoConstantes.NOMBREBENEFICIARIO2);
			
			aloe.add(nombreBeneficiario2);
			
			String tipoCuentaBenefic2 = encuentraValor(lFormatos, infoAdicional, FormatoConstantes.TIPOCUENTABENEFICIARIO2);
			
			aloe.add(tipoCuentaBenefic2);
			
			String cuentaBeneficiario2 = encuentraValor(lFormatos, infoAdicional, FormatoConstantes.CUENTABENEFICIARIO2);
			
			aloe.add(cuentaBeneficiario2);
			
			String rfcBeneficiario2 = encuentraValor(lFormatos, infoAdicional, FormatoConstantes.RFCBENEFICIARIO2);
			
			aloe.add(rfcBeneficiario2);

			String concepto = encuentraValor(lFormatos, infoAdicional, FormatoConstantes.CONCEPTO);
			
			aloe.add(concepto);
			
			String concepto2 = encuentraValor(lFormatos, infoAdicional, FormatoConstantes.CONCEPTO2);
			
			aloe.add(concepto2);

			String referenciaNumerica = encuentraValor(lFormatos, infoAdicional, FormatoConstantes.REFERENCIANUMERICA);
			
			aloe.add(referenciaNumerica);
			
			String referenciaCobranza = encuentraValor(lFormatos, infoAdicional, FormatoConstantes.REFERENCIACOBRANZA);
			
			aloe.add(referenciaCobranza);
			
			String tipoOperacion = encuentraValor(lFormatos, infoAdicional, FormatoConstantes.TIPOOPERACION);
			
			aloe.add(tipoOperacion);
			
			String causaDev = encuentraValor(lFormatos, infoAdicional, FormatoConstantes.CAUSADEVOLUCION);
			
			aloe.add(causaDev);
			
			String claveRastreoDev = encuentraValor(lFormatos, infoAdicional, FormatoConstantes.CLAVERASTREODEV);
			
			aloe.add(claveRastreoDev);

			// Participant descriptions fall back to "ND" when the participant is missing.
			String partEmisor = "ND";
			
			if(pago.getParticipanteOrdenante() != null){
				
				partEmisor = pago.getParticipanteOrdenante().getDescripcion();
				
			}

			aloe.add(partEmisor);
			
			String partReceptor = "ND";
			
			if(pago.getParticipanteBeneficiario() != null){
				
				partReceptor = pago.getParticipanteBeneficiario().getDescripcion();
				
			}
	
			aloe.add(partReceptor);
			
			
			// A missing date or hour leaves an empty cell instead of "ND".
			String fecha = "";
			
			if(pago.getFechaOperacion() != null){
				
				DateFormat formato = new SimpleDateFormat("yyyy-MM-dd");
				
				fecha = formato.format(pago.getFechaOperacion());
				
			}
	
			aloe.add(fecha);
			
			
			String hora = "";
			
			if(pago.getHora() != null){
				
				DateFormat formato = new SimpleDateFormat("HH:mm:ss");
				
				hora = formato.format(pago.getHora());
				
			}

			aloe.add(hora);
			
			boolean entrada = pago.isEntrada();

			aloe.add(entrada);

			int pagoId = pago.getId();
			
			aloe.add(pagoId);
			
			String sucursal = "ND";
			
			if(pago.getSucursal() != null){
				
				sucursal = pago.getSucursal().getNombre();
				
			}
			
			aloe.add(sucursal);
			
			String tipoSaldo = "ND";
			
			if(pago.getSaldo() != null)
				tipoSaldo = pago.getSaldo().getNombre();
			
			aloe.add(tipoSaldo);
			
			lObj.add(Util.convArregloObj(aloe));
			
		}
		
		return lObj;
		
	}
	
	
	
	/** Dado un tipo de pago busca el formato que corresponde a la lista de objetos
	 * 
	 * @param lFormatos
	 * @param infoAdicional
	 * @param dato
	 * @return
	 */
	private String encuentraValor(List<FormatoPagoModelo> lFormatos, List<Object> infoAdicional, String dato){
		
		// Returns "" when no format entry has that name; a found value is turned into text and
		// trimmed, so a null value becomes "null".
		String valor = "";
		
		for(int i = 0; i < lFormatos.size(); i++){
			
			FormatoPagoModelo formato = lFormatos.get(i);
			
			String nombre = formato.getNombre();
			
			int posicionPunto = nombre.indexOf('.');
			
			// The name is compared case-insensitively using only the text before the first '.',
			// e.g. "IVA.campo" matches "iva".
			nombre = nombre.substring(0,posicionPunto);
			
			if(nombre.equalsIgnoreCase(dato)){
				
				// Uses the format entry's position as the index into the parsed info, so both
				// lists must be aligned and at least as long.
				valor = String.valueOf(infoAdicional.get(i));

				valor = valor.trim();
				
				break;
				
			}
			
		}
		
		return valor;
		
	}
	
	
	public void imprimeTabla(){
		
		List<Object[]> lc = null;
		
		// Any exception while building rows is logged through ErrorLogForm and leaves lc null, so
		// it is handled like an empty result.
		try {
			
			lc = contenidoTabla();
			
		} catch (Exception e) {
			
			ErrorLogForm.insertaError(12, 3, e.getMessage(), "Ocuerrió un error al tratar de obtener el contenido de la tabla" +
					" " +jtblPagos.getName(), PagoForm.class, "contenidoTabla()");
			
		}
		
		// With no rows the user sees a message and the table gets an empty model, so older rows
		// are cleared.
		if(lc == null || lc.size() < 1){
			
			Util.mensaje("No se encontraron pagos.", 1);
			
			jtblPagos.setModel(new DefaultTableModel()); 
			
		    return;
		    
		}
		
		// Rows and headers go to Util.defineTabla as two separate lists, so their column orders
		// must match.
		Util.defineTabla(jtblPagos, lc, encabezadosTabla());
		
	}
	
	
	/**
	 * Same flow as imprimeTabla, but with the fixed columns plus the format columns of tipoPago.
	 */
	public void imprimeTablaTipoPago(int tipoPago){
		
		List<Object[]> lc = null;
		
		try {
			
			lc =  contenidotablaTipoPago();
			
		} catch (Exception e) {
			
			ErrorLogForm.insertaError(12, 3, e.getMessage(), "Ocuerrió un error al tratar de obtener el contenido de la tabla" +
					" " +jtblPagos.getName(), PagoForm.class, "contenidoTabla()");
			
		}
		
		if(lc == null || lc.size() < 1){
			
			Util.mensaje("No se encontraron pagos.", 1);
			
			jtblPagos.setModel(new DefaultTableModel()); 
			
		    return;
		    
		}
		
		// Headers are built from tipoPago while each row's extra columns come from that payment's
		// own type, so the list should hold only payments of that type.
		Util.defineTabla(jtblPagos, lc, encabezadosTablaTipoPago(tipoPago));
		
	}
 


	
}
