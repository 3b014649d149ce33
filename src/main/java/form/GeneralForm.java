/*
 * Holds process-wide cached settings and helpers shared by the client forms: the VAT rate, the
 * local entity with its password, the participant key and catalogue entry, and the order balance
 * record, most of them loaded on first use from the parameter table or DAOs and then kept in
 * static fields. Credential checks compare decrypted passwords against the cached entity or
 * against the local branch record and return numeric codes, with 0 meaning accepted. The rest are
 * console dumps of an instruction and its orders, a catalogue type name lookup, a URL builder and
 * an hour-window guard that can end the process.
 */
package form;

import dao.ComisionDAO;
import dao.EntidadDAO;

import form.catalogo.EstadoPeticionForm;
import form.catalogo.ParticipanteForm;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Calendar;
import java.util.List;

import modelo.general.CatalogoModelo;
import modelo.general.CatalogoSaldoModelo;
import modelo.general.ComisionModelo;
import modelo.general.CuentahabienteModelo;
import modelo.general.DevolucionModelo;
import modelo.general.EntidadModeloNuevo;
import modelo.general.InstruccionModelo;
import modelo.general.OrdenModelo;
import modelo.general.ParametrosModelo;
import modelo.general.SucursalModelo;
import modelo.general.TerceroTerceroModelo;
import modelo.ws.mensaje.Entidad;

import util.Seguridad;
import util.Util;

import ws.cliente.GeneralWS;

/**
 * 
 * Form para actividades en general.
 *
 */
public class GeneralForm {
	/**
	 * Static cache shared by every caller in the process; setIva overwrites it, but getIva reloads
	 * it from the "iva" parameter on each call.
	 */
	private static BigDecimal iva;
	/**
	 * Holds the entity with its password already decrypted once getEntidad has run.
	 */
	private static EntidadModeloNuevo entidad;
	/**
	 * Zero means not loaded yet; numeroCLABE relies on that to decide whether to fetch it.
	 */
	private static int claveParticipante;
	private static CatalogoModelo participanteActual;
	private static CatalogoSaldoModelo saldoOrdenEntidad;

	public static BigDecimal getIva() {
		// Always reloads from the parameter, so a value set through setIva is replaced; if the
		// parsed rate compares equal to zero (compareTo ignores scale, so "0.00" counts) it is
		// loaded one more time.
		cargaIva();
		
		if (iva.compareTo(new BigDecimal(BigInteger.ZERO)) == 0)
			cargaIva();
		return iva;
	}

	public static void setIva(BigDecimal iva) {
		GeneralForm.iva = iva;
	}
	
	private static void cargaIva() {
		ParametrosModelo p = ParametrosForm.buscaParametroNombre("iva");
		iva = new BigDecimal(p.getValor());
	}
	
	public static String getFechaOperacion() {
		return Util.fechaSistema('-', 1);
	}

	public static void setEntidad(EntidadModeloNuevo entidad) {
		GeneralForm.entidad = entidad;
	}

	public static EntidadModeloNuevo getEntidad() {
		// Lazy load: the first call reads the entity through the DAO and decrypts its password in
		// place, so every later caller sees the plain password.
		if (entidad == null) {
			System.out.println("Consulta Entidad: getEntidad()");
			EntidadDAO d = new EntidadDAO();
			entidad = d.getEntidad();
			String contrasena = entidad.getContrasena();
			contrasena = Seguridad.desencripta(contrasena);
			entidad.setContrasena(contrasena);
		}
		return entidad;
	}
	
	public static Entidad getEntidadWS() {
		getEntidad();
		int numeroEntidad = entidad.getNumero();
		String contrasena = entidad.getContrasena();
		// The cached password is plain, so it is encrypted again before it goes into the
		// web-service message; only the number and password are copied.
		contrasena = Seguridad.encripta(contrasena);
		
		Entidad entidadWS = new Entidad();
		entidadWS.setNumero(numeroEntidad);
		entidadWS.setContrasena(contrasena);
		
		return entidadWS;
	}

	public static String generaURLws(String ip, int puerto, String nombre) {
		String url = "http://" + ip + ":" + puerto + "/" + nombre;
		return url;
	}
	
	public static String getNombreTipoCatalogo(int tipoCatalogo) {
		String nombre;
		switch (tipoCatalogo) {
			case 1:
				nombre = "TIPO PAGO";
				break;
			case 2:
				nombre = "TIPO CUENTA";
				break;
			case 3:
				nombre = "TIPO OPERACION";
				break;
			case 4:
				nombre = "CAUSA DEVOLUCION";
				break;
			case 5:
				nombre = "TIPO TRANSPASO";
				break;
			case 6:
				nombre = "PARTICIPANTE";
				break;
			case 7:
				nombre = "TIPO PAGO ES";
				break;
			case 8:
				nombre = "ESTADO PETICION";
				break;
			case 9:
				nombre = "ESTADO ORDEN";
				break;
			case 11:
				nombre = "ENTIDAD";
				break;
			// Codes outside 1 to 9 and 11, including 10, fall here.
			default:
				nombre = "NO DEFINIDO";
		}
		
		return nombre;
	}
	
	
	public static void imprimeOrden(InstruccionModelo i) {
		System.out.println("-----------------------------------");
		System.out.println("------- IMPRIME INSTRUCCION -------");
		System.out.println("-----------------------------------");
		System.out.println("-- FOLIO INSTRUCCION: " + i.getFolioInstruccion());
		System.out.println("-- PRIOORIDAD: " + i.getPrioridad());
		System.out.println("-- TOPOLOGIA: " + i.getTopologia());
		System.out.println("-- ENTRADA: " + i.isEntrada());
		System.out.println("-- PARTICIPANTE ORD: " + i.getParticipanteOrdenante().getDescripcion());
		System.out.println("-- PARTICIPANTE BEN: " + i.getParticipanteBeneficiario().getDescripcion());
		System.out.println("-- LISTA DE ORDENES -------------");
		List<OrdenModelo> lo = i.getlOrden();
		for (int j = 0; j < lo.size(); j++) {
			System.out.println("----------- PAGO No. " + (j+1));
			OrdenModelo o = lo.get(j);
			System.out.println("--- FOLIO ORDEN: " + o.getFolioOrden());
			System.out.println("--- CONCEPTO: " + o.getConcepto());
			System.out.println("--- CVE RASTREO: " + o.getClaveRastreo());
			System.out.println("--- COMISION: " + o.getComision());
			System.out.println("--- MONTO: " + o.getMonto());
			System.out.println("--- IVA: " + o.getIva());
			System.out.println("--- TIPO PAGO: " + o.getTipoPago().getDescripcion());
			System.out.println("");
			System.out.println("--- INFO: TERCERO A TERCERO --- ");
			System.out.println("");
			System.out.println("REFERENCIA NUMERICA: " + o.getReferenciaNumerica());
			imprimeInfoAdicional(o);
		}
	}
	
	private static void imprimeInfoAdicional(OrdenModelo o) {
		
		// Clave 0 prints return data and clave 1 third-party data; any other clave prints only the
		// trailing blank lines.
		switch (o.getTipoPago().getClave()) {
				
			case 0:
				DevolucionModelo dev = o.getP_devolucion();
				System.out.println("---- IMPRESION DE PAGO DEVOLUCION -----");
				System.out.println("CVE RASTREO: " + dev.getClaveRastreo());
				System.out.println("CAUSA DEVOLUCION: " + dev.getCausaDevolucion().getClave());
				break;
			case 1:
				TerceroTerceroModelo tt = o.getP_terceroTercero();
				CuentahabienteModelo ord = tt.getOrdenante();
				CuentahabienteModelo ben = tt.getBeneficiario();
			
				System.out.println("---- IMPRESION DE PAGO TERCERO A TERCERO -----");
				System.out.println("");
				System.out.println("ORD NOMBRE: " + ord.getNombre());
				System.out.println("ORD RFC: " + ord.getRfc());
				System.out.println("ORD NUERMO CUENTA: " + ord.getCuenta().getNumero());
				System.out.println("ORD TIPO CUENTA: " + ord.getCuenta().getTipoCuenta().getClave());
				System.out.println("");
				System.out.println("BEN NOMBRE: " + ben.getNombre());
				System.out.println("BEN RFC: " + ben.getRfc());
				System.out.println("BEN NUERMO CUENTA: " + ben.getCuenta().getNumero());
				System.out.println("BEN TIPO CUENTA: " + ben.getCuenta().getTipoCuenta().getClave());
				System.out.println("REFERENCIA DE COBRANZA 1:" + tt.getRefCobranza1());
				
		}

		System.out.println("");
		System.out.println("");
		System.out.println("");
	}
	

	public static void imprimeEstado(int estado) {
		// The catalogue lookup runs for every value, but a message is shown only for a positive
		// estado.
		CatalogoModelo c = EstadoPeticionForm.buscaCatalogoClave(estado);
		if (estado > 0)
			Util.mensaje("(" + c.getClave() + ")   " + c.getDescripcion(), 1);
	}

	public static int validaSucursal(SucursalModelo sucursalWS) {
		if (sucursalWS == null )
			return 54;
		// Every missing field, unknown branch or password mismatch returns 54; an inactive branch
		// with a matching password returns 144; only a matching, active branch gives 0.
		if (sucursalWS.getNumeroClabe() == null || sucursalWS.getNumeroClabe().length() < 1)
			return 54;
		
		// The CLABE number must be numeric text, otherwise parseInt throws NumberFormatException
		// instead of returning a code.
		SucursalModelo sucursalLocal = SucursalForm.buscaSucursalNumeroClabe(Integer.parseInt(sucursalWS.getNumeroClabe()));
		if (sucursalLocal == null)
			return 54;
		if (sucursalWS.getDatosWS() == null || sucursalWS.getDatosWS().getContrasena() == null
				|| sucursalWS.getDatosWS().getContrasena().length() < 1)
			return 54;
		
		String contrasenaWS = sucursalWS.getDatosWS().getContrasena();
		String contrasenaLocal = sucursalLocal.getDatosWS().getContrasena();
		if (!contrasenaLocal.equals(contrasenaWS))
			return 54;
		
		if (!sucursalLocal.isActiva())
			return 144;
		
		return 0;
		
		
	}
	
	public static int validaCredencialMCS(String contrasena) {
		String contasenaLocal = getEntidad().getContrasena();
		int res = 54;
		
		// The incoming password arrives encrypted and is decrypted before comparing with the
		// cached plain password; a match returns 0, anything else 54.
		contrasena = Seguridad.desencripta(contrasena);
		if (contrasena.equals(contasenaLocal))
			res = 0;
		
		return res;
		
	}
	
	private static void ejecutaMetodo() {
		// The new exception has no message, so the first line printed is "null", followed by the
		// stack trace from this point.
		Throwable throwable = new IllegalArgumentException();
		System.out.println(throwable.getLocalizedMessage());
		System.out.println(getStackTrace(throwable));
	}
	
	public static String getStackTrace(final Throwable throwable) {
	    final Writer writer = new StringWriter();
	    final PrintWriter printWriter = new PrintWriter(writer);
	    // Captures the trace as text by printing it into an in-memory writer.
	    throwable.printStackTrace(printWriter);
	    return writer.toString();
	}
	
	public static int getClaveParticipante() {
		// Reads the parameter on every call and updates the static field as a side effect.
		ParametrosModelo p  = ParametrosForm.buscaParametroNombre("clave_participante");
		claveParticipante = Integer.parseInt(p.getValor());
		return claveParticipante;
	}
	
	public static String numeroCLABE() {
		if (claveParticipante == 0)
			getClaveParticipante();
		String cpS = String.valueOf(claveParticipante);
		// Takes characters 2 to 4 of the decimal key, e.g. 40012 gives "012"; keys with fewer than
		// five digits throw StringIndexOutOfBoundsException.
		String numerClabe = cpS.substring(2, 5);
		return numerClabe;
	}
	
	public static void validaRangoTimpo(int tipoArranque) {

		if (tipoArranque != 0)
			return;
		
		Calendar c = Calendar.getInstance();
		int horaActual = c.get(Calendar.HOUR_OF_DAY);
		
		int horaInicio = GeneralWS.getHoraInicioAplicativo();
		int horaFin = GeneralWS.getHoraCierreAplicativo();
		
		// A start or end hour of 0 disables the check.
		if (horaInicio == 0 || horaFin == 0)
			return;
		
		// Hours are compared whole: with start 8 and end 20, hour 20 (up to 20:59) still runs,
		// hour 21 or hour 7 ends the JVM with status 0.
		if (horaInicio > horaActual || horaFin < horaActual)
			System.exit(0);
	}

	public ComisionModelo buscaComision(BigDecimal montoLimite, BigDecimal comision) {
		List<ComisionModelo> lc = ComisionDAO.listaComision();
		
		// Returns the first entry matching both values by compareTo, so 10.0 equals 10.00; null
		// when none matches.
		for (ComisionModelo cm : lc) {
			if (cm.getComision().compareTo(comision) == 0 && cm.getMontoLimite().compareTo(montoLimite) == 0) 
				return cm;
		}	
		return null;
	}

	public static CatalogoModelo getParticipanteActual() {
		// Cached after the first non-null lookup; a null lookup result is retried on the next
		// call.
		if (participanteActual == null) {
			int claveParicipante = getClaveParticipante();
			participanteActual = ParticipanteForm.buscaCatalogoClave(claveParicipante);		
		}
		
		return participanteActual;
	}
	
	public static CatalogoSaldoModelo getSaldoOrdenEntidad() {
	
		if (saldoOrdenEntidad == null) {
			ParametrosModelo p = ParametrosForm.buscaParametroNombre("saldo_orden_entidad");
			// The parameter value is the numeric balance id, parsed as int and resolved once.
			saldoOrdenEntidad = SaldoForm.buscaSaldoId(Integer.parseInt(p.getValor()));
		}
		
		return saldoOrdenEntidad;
	}
	
}
