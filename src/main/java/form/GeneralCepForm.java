/*
 * Builds an encrypted CEP lookup URL from payment data, using an entity that is loaded once from
 * the DAO and cached in a static field. getEntidadWS copies only the entity's number and password
 * into the web-service Entidad. generalUrlCep checks the five-slot data array, reads the base URL
 * and serial number from parameters, and orders the participants by the direction of the payment.
 */
package form;

import dao.EntidadDAO;

import java.math.BigDecimal;

import modelo.general.EntidadModeloNuevo;
import modelo.general.ParametrosModelo;

import util.Aes128;

import modelo.ws.mensaje.Entidad;

public class GeneralCepForm {

	private static EntidadModeloNuevo entidadN;

	public static void setEntidad(EntidadModeloNuevo entidadN) {
		GeneralCepForm.entidadN = entidadN;
	}

	/**
	 * If the DAO finds no entity, the cache stays null and each call queries again.
	 */
	private static EntidadModeloNuevo getEntidad(){
		if (entidadN == null) {
			EntidadDAO entidadDao = new EntidadDAO();
			entidadN = entidadDao.getEntidad();
			System.out.println("Consulta Entidad: getEntidad()");
		}
		return entidadN;
	}

	public static Entidad getEntidadWS(){
		getEntidad();
		Entidad entidadWS = new Entidad();
		entidadWS.setNumero(entidadN.getNumero());
		entidadWS.setContrasena(entidadN.getContrasena());
		return entidadWS;
	}


	/**
	 * POSICIONES DE DATO:
	 * [0] - PARTICIPANTE FORANEO.
	 * [1] - FECHA OPERACION.
	 * [2] - CLAVE RASTREO.
	 * [3] - CUENTA BENEFICIARIO.
	 * [4] - MONTO.
	 * @param aDato
	 * @param pagoSalida true si el pago sale de la entidad.
	 * @return url cifrada, regresa vacio si faltan datos y null si los datos son incorrectos.
	 */
	public static String generalUrlCep(Object[] aDato, boolean pagoSalida){
		// Fewer than five slots gives an empty string, while missing or zero values below give
		// null.
		if(aDato.length < 5){
			return "";
		}
		// Slot 0 must hold an Integer and slot 4 a BigDecimal; other types make these casts throw.
		int participanteForaneo = (int) aDato[0];
		String fechaOperacion = String.valueOf(aDato[1]);
		String claveRastreo = String.valueOf(aDato[2]);
		String numeroCuentaBeneficiario = String.valueOf(aDato[3]);
		BigDecimal monto = (BigDecimal) aDato[4];
		StringBuilder url = new StringBuilder();
		String urlCifrada = null;


		// intValue drops the fraction, so an amount such as 0.50 counts as zero and yields null.
		if(participanteForaneo != 0 && !claveRastreo.equals("") && !numeroCuentaBeneficiario.equals("")
				&& (monto != null && monto.intValue() != 0)){

			int claveReforma = GeneralForm.getClaveParticipante();

			fechaOperacion = fechaOperacion.replace("/", "").replace("-", "");
			ParametrosModelo banxico = ParametrosForm.buscaParametroNombre("banxicourl");
			ParametrosModelo numeroSerie = ParametrosForm.buscaParametroNombre("numeroSerieCEP");
			url.append(banxico.getValor());

			url.append(claveReforma);
			url.append("&s=").append(numeroSerie.getValor());
			url.append("&d=").append(fechaOperacion).append("|T|").append(claveRastreo).append("|");
			// Outgoing payments put the own participant key first; incoming ones reverse it, e.g.
			// outgoing with key 40 and foreign 90 gives |40|90|account|amount.
			if(pagoSalida){
				url.append(claveReforma).append("|").append(participanteForaneo);
			}else{
				url.append(participanteForaneo).append("|").append(claveReforma);
			}
			url.append("|").append(numeroCuentaBeneficiario).append("|").append(monto);
			urlCifrada = Aes128.cifraCodificaUrl(url.toString());
		}
		return urlCifrada;
	}

}
