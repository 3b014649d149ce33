/*
 * Builds test account holders (CuentahabienteModelo) that each hold one CuentaModelo with a
 * generated 18-digit CLABE-style number. Each public creator looks up the participant and account
 * type in catalogs, builds the number from a 3-digit participant prefix, an entity or fixed block,
 * random digits and a check digit from generaDigitoV, then names the holder. The static counter
 * contador is shared by every instance and creator, so each generated name carries a running
 * number. The entity variant reads the current participant and entity catalog through GeneralForm
 * and EntidadCatalogoForm, so those must be loaded before it is called.
 */
package form.mock;

import constantes.ParametrosNombre;

import form.ClabeForm;
import form.GeneralForm;
import form.SucursalForm;
import form.catalogo.EntidadCatalogoForm;
import form.catalogo.ParticipanteForm;
import form.catalogo.TipoCuentaForm;

import java.util.Random;

import modelo.general.CatalogoModelo;
import modelo.general.CuentaModelo;
import modelo.general.CuentahabienteModelo;
import modelo.general.CuentahabienteSucursalModelo;
import modelo.general.SucursalModelo;
import modelo.ws.entrada.ACUSEGENERACLABEWSModelo;

import util.Util;

/**
 * Clase crea cuentas de distintos tipos. Creando una cuenta trae el prefijo
 * con base en el participante y se castea la CLABE con base en el número de participante
 */
public class CreacionCuentahabienteMock {
    /**
     * Shared running number, raised by the constructor and by every creaCuentahabiente* method;
     * generated names read it after the raise, so successive holders get increasing numbers.
     */
    private static int contador=0;

    public CreacionCuentahabienteMock() {
        contador++;
    }
    
    /**
     * Crea una cuentahabiente con en una cuenta para el participante seleccionado
     * 
     * @param claveParticipante El número de participante
     * 
     * @return La cuantahabiente con la cuenta asociada
     */
    public static CuentahabienteModelo creaCuentahabiente(int claveParticipante){
        contador++;
        CuentahabienteModelo cuentahabiente=new CuentahabienteModelo();
        CuentaModelo cuenta=new CuentaModelo();
        // The participant catalog entry supplies the account's participant and the description
        // used in the holder's name.
        CatalogoModelo participante=ParticipanteForm.buscaCatalogoClave(claveParticipante);
        CatalogoModelo tipoCuenta=TipoCuentaForm.buscaCatalogoClave(40);
        // The account number is built from the same key, so a five-digit key such as 90642 becomes
        // prefix "642".
        String cuentaNumero=generaCuentaCLABEOrd(String.valueOf(claveParticipante));
        cuenta.setNumero(cuentaNumero);
        cuenta.setTipoCuenta(tipoCuenta);
        cuenta.setParticipante(participante);
        cuentahabiente.setCuenta(cuenta);
        // The name is built after contador was raised above, so it shows this holder's number.
        String nombre=generaNombreCuentahabiente(participante);
        cuentahabiente.setNombre(nombre);
        cuentahabiente.setRfc("ND");
        return cuentahabiente;
    }
    
    /**
     * Crea una cuentahabiente con en una cuenta para el participante seleccionado
     * 
     * @param claveParticipante El número de participante
     * 
     * @return La cuantahabiente con la cuenta asociada
     */
    public static CuentahabienteModelo creaCuentahabienteBen(int claveParticipante){
        // Same as creaCuentahabiente except the number uses the beneficiary layout with the fixed
        // "002" block instead of the entity block.
        contador++;
        CuentahabienteModelo cuentahabiente=new CuentahabienteModelo();
        CuentaModelo cuenta=new CuentaModelo();
        CatalogoModelo participante=ParticipanteForm.buscaCatalogoClave(claveParticipante);
        CatalogoModelo tipoCuenta=TipoCuentaForm.buscaCatalogoClave(40);
        String cuentaNumero=generaCuentaCLABEBen(String.valueOf(claveParticipante));
        cuenta.setNumero(cuentaNumero);
        cuenta.setTipoCuenta(tipoCuenta);
        cuenta.setParticipante(participante);
        cuentahabiente.setCuenta(cuenta);
        String nombre=generaNombreCuentahabiente(participante);
        cuentahabiente.setNombre(nombre);
        cuentahabiente.setRfc("ND");
        return cuentahabiente;
    }
    
    /**
     * Imprime el cuentahabiente generado
     */
    private static void imprimeCuentahabiente(CuentahabienteModelo c){
        String cadena="";
        cadena+="Nombre: "+c.getNombre();
        cadena+="";
        System.out.println(cadena);
    }
    
    private static String generaNombreCuentahabiente(CatalogoModelo participante){
        // Name format is "CH ", the participant description, " NO: ", the current counter, then
        // CreacionOrdenesMock.cEspeciales appended unchanged.
        String nombre="CH "+participante.getDescripcion()+" NO: "+contador+CreacionOrdenesMock.cEspeciales;
        return nombre;
    }
    
    private static String generaNombreCuentahabienteEntidad(String entidad){
        String nombre="CH "+entidad+" NO: "+contador+CreacionOrdenesMock.cEspeciales;
        return nombre;
    }
    
    public static void main(String[] args) {
        // Prints one sample beneficiary number for prefix "642" when run standalone.
        String cuenta=generaCuentaCLABEBen("642");
        System.out.println(cuenta);
    }
    
    /**
     * Crea la CLABE para ordenantes
     */
    private static String generaCuentaCLABEOrd(String clave){
        // Five-digit participant keys keep only their last three digits, so the prefix stays three
        // characters; other lengths pass through unchanged.
        if(clave.length()==5){
            clave=clave.substring(2, 5);
        }
        Random random=new Random();
        String cadena="";
        for (int i = 0; i < 1; i++) {
            // nextInt(100000000) gives 0 to 99999999, so this block has one to eight digits; the
            // nines appended below pad it.
            cadena+=String.valueOf(random.nextInt(100000000));
        }
        int numeroEntidad=GeneralForm.getEntidad().getNumero();
        // Layout is prefix, 3-digit entity, "001", random digits, filler nines. For prefix "642",
        // entity 1 and random 123: "642001001123" followed by nines.
        cadena=clave+colocaCero(numeroEntidad)+"001"+cadena+"99999999999999999";
        // Cutting to 17 characters leaves room for the check digit, giving 18 in total; the
        // example becomes "64200100112399999".
        cadena=cadena.substring(0,17);
            String digitoVerificaodr=generaDigitoV(cadena);
            cadena+=digitoVerificaodr;
        return cadena;
    }
    
    private static String generaCuentaCLABEBen(String clave){
        if(clave.length()==5){
            clave=clave.substring(2, 5);
        }
        Random random=new Random();
        String cadena="";
        for (int i = 0; i < 1; i++) {
            cadena+=String.valueOf(random.nextInt(100000000));
        }
        GeneralForm.getEntidad().getNumero();
        // The beneficiary layout has only six fixed characters before the random block, so 11
        // characters come from the random digits and nines.
        cadena=clave+"002"+cadena+"99999999999999999";
        cadena=cadena.substring(0,17);
            String digitoVerificaodr=generaDigitoV(cadena);
            cadena+=digitoVerificaodr;
        return cadena;
    }
    
    /**
     * Calcula el Digito verificador a una CLABE bancaria
     */
    public static String generaDigitoV(String clabe) {
		String respuesta = "";
		// The weighted sum's last digit is subtracted from this constant below.
		int resta = ParametrosNombre.RESTA_DIGITO_VERIFICADOR;
		String[] aux = new String[clabe.length()];
		String[] ponderacion = new String[clabe.length()];

		String[] resultado = new String[clabe.length()];
		int sumaResultado = 0;

		int contadorPon = 1;

		// Digits are weighted 3, 7, 1 in a repeating cycle from the left; "642" gives products 18,
		// 28 and 2. A character that is not a digit makes Integer.parseInt throw
		// NumberFormatException.
		for (int i = 0; i < clabe.length(); i++) {
			aux[i] = String.valueOf(clabe.charAt(i));
			switch (contadorPon) {
			case 1:
				ponderacion[i] = String.valueOf(3);
				contadorPon++;
				break;
			case 2:
				ponderacion[i] = String.valueOf(7);
				contadorPon++;

				break;
			case 3:
				ponderacion[i] = String.valueOf(1);
				contadorPon = 1;
				break;

			default:
				break;
			}
			int digClabe = Integer.parseInt(aux[i]);
			int digPonde = Integer.parseInt(ponderacion[i]);
			resultado[i] = String.valueOf(digClabe * digPonde);
		}
		for (int j = 0; j < resultado.length; j++) {
			// A two-digit product is cut to one character taken from Util.invierteCadena's result,
			// the units digit when that call reverses the text, so 18 counts as 8.
			if (resultado[j].length() > 1) {
				String auxRes = resultado[j];
				auxRes = Util.invierteCadena(auxRes);
				auxRes = auxRes.substring(0, 1);
				resultado[j] = auxRes;
			}

			sumaResultado += Integer.parseInt(resultado[j]);

		}
		// A sum of two or more digits is likewise reduced to one digit before the subtraction; an
		// empty input leaves the sum at 0.
		if (String.valueOf(sumaResultado).length() > 1) {
			String auxSuma = String.valueOf(sumaResultado);
			auxSuma = Util.invierteCadena(auxSuma);
			sumaResultado = Integer.parseInt(auxSuma.substring(0, 1));
		}

		// The difference is reduced once more so the returned check digit is a single character.
		sumaResultado = resta - sumaResultado;
		String auxSuma = String.valueOf(sumaResultado);
		auxSuma = Util.invierteCadena(auxSuma);
		sumaResultado = Integer.parseInt(auxSuma.substring(0, 1));
		respuesta = String.valueOf(sumaResultado);

		return respuesta;
	}
    
    private static String generaCuentaCLABEEntidad(int numeroClabeEntidad){
        // The prefix comes from the participant currently selected in GeneralForm, not from a
        // parameter.
        CatalogoModelo particiapante=GeneralForm.getParticipanteActual();
        String clave=String.valueOf(particiapante.getClave());
        if(clave.length()==5){
            clave=clave.substring(2, 5);
        }
        Random random=new Random();
        String cadena="";
        for (int i = 0; i < 1; i++) {
            cadena+=String.valueOf(random.nextInt(100000000));
        }
        // The entity block is the catalog key found for the given entity number, padded to three
        // digits.
        int numeroEntidad=EntidadCatalogoForm.buscaCatalogoClave(numeroClabeEntidad).getClave();
        cadena=clave+colocaCero(numeroEntidad)+"001"+cadena+"99999999999999999";
        // Eighteen characters are kept here, one more than needed, because the 90642 substitution
        // below drops one character from the tail.
        cadena=cadena.substring(0,18);
        // Para el participante 90642 las posiciones 9 y 10 se sustituyen por "001", conservando 18 dígitos
        if(particiapante.getClave()==90642){
            String carenaInicio = cadena.substring(0, 9);
            String cadenaFin = cadena.substring(11, cadena.length()-1);
            cadena=carenaInicio+"001"+cadenaFin;
        }
        cadena=cadena.substring(0,17)+generaDigitoV(cadena.substring(0,17)); // validaCuentaOrdenante/Beneficiario exigen el dígito verificador
        return cadena;
    }
    
    /**
     * Pads one- and two-digit numbers to three characters, so 5 becomes "005" and 42 becomes
     * "042"; three or more digits come back unchanged.
     */
    public static String colocaCero(int numero){
        String numeroS=String.valueOf(numero);
        if(numeroS.length()==1){
            numeroS="00"+numeroS;
        }else if(numeroS.length()==2){
            numeroS="0"+numeroS;
        }
        return numeroS;
    }
    
    private void generaCLABE(){
        // Builds a holder for participant 90642, attaches a random identifier, and asks ClabeForm
        // to generate an account for the branch found by CLABE number 1, then prints the returned
        // account number.
        ClabeForm cf=new ClabeForm();
        CuentahabienteModelo chx=CreacionCuentahabienteMock.creaCuentahabiente(90642);
        String identificado="identificador"+Util.generaAleatorio();
        CuentahabienteSucursalModelo cs=new CuentahabienteSucursalModelo();
        cs.setCuentaHabiente(chx);
        cs.setIdentificador(identificado);
        SucursalModelo suc=SucursalForm.buscaSucursalNumeroClabe(1);
        ACUSEGENERACLABEWSModelo gs=cf.generaCuentaSucursal(cs,suc,0);
        System.out.println(gs.getCuenta().getNumero());
    }
    
    public static CuentahabienteModelo creaCuentahabienteEntidad(int claveCLABEEntidad){
        contador++;
        // Unlike the participant creators, this one uses the current participant from GeneralForm
        // and an entity-based number, looking the entity up again to name the holder.
        CuentahabienteModelo cuentahabiente=new CuentahabienteModelo();
        CuentaModelo cuenta=new CuentaModelo();
        CatalogoModelo participante=GeneralForm.getParticipanteActual();
        CatalogoModelo tipoCuenta=TipoCuentaForm.buscaCatalogoClave(40);
        String cuentaNumero=generaCuentaCLABEEntidad(claveCLABEEntidad);
        cuenta.setNumero(cuentaNumero);
        cuenta.setTipoCuenta(tipoCuenta);
        cuenta.setParticipante(participante);
        
        CatalogoModelo entidad=EntidadCatalogoForm.buscaCatalogoClave(claveCLABEEntidad);
        
        String nombre=generaNombreCuentahabienteEntidad(entidad.getDescripcion());
        cuentahabiente.setNombre(nombre);
        cuentahabiente.setRfc("XAXX010101000"); // RFC genérico: validaOrdenante rechaza "ND" (118)
        cuentahabiente.setCuenta(cuenta);
        
        // Writes the holder's name to standard output on every call.
        imprimeCuentahabiente(cuentahabiente);
        return cuentahabiente;
    }
    
    private static void creaCuentabienteAifco(){
        // Builds a holder with a fixed account number and current participant, then stores it
        // through ClabeForm.guardaCuenta instead of returning it.
        CuentahabienteModelo cuentahabiente=new CuentahabienteModelo();
        CuentaModelo cuenta=new CuentaModelo();
        CatalogoModelo participante=GeneralForm.getParticipanteActual();
        CatalogoModelo tipoCuenta=TipoCuentaForm.buscaCatalogoClave(40);
        cuenta.setNumero("642180004012009069");
        cuenta.setTipoCuenta(tipoCuenta);
        cuenta.setParticipante(participante);
        
        String nombre="EMPRESA EJEMPLO";
        cuentahabiente.setNombre(nombre);
        cuentahabiente.setRfc("EEJ000101AAA");
        cuentahabiente.setCuenta(cuenta);
        
        ClabeForm form1=new ClabeForm();
        form1.guardaCuenta(cuentahabiente);
    }
    
    /**
     * Crea una cuentahabiente con en una cuenta para el participante seleccionado
     * 
     * @param claveParticipante El número de participante
     * 
     * @return La cuantahabiente con la cuenta asociada
     */
    public static CuentahabienteModelo creaCuentahabienteOrd(int claveParticipante){
        // Uses the ordering layout like creaCuentahabiente, but sets a fixed holder name and RFC,
        // so contador rises without appearing in the name.
        contador++;
        CuentahabienteModelo cuentahabiente=new CuentahabienteModelo();
        CuentaModelo cuenta=new CuentaModelo();
        CatalogoModelo participante=ParticipanteForm.buscaCatalogoClave(claveParticipante);
        CatalogoModelo tipoCuenta=TipoCuentaForm.buscaCatalogoClave(40);
        String cuentaNumero=generaCuentaCLABEOrd(String.valueOf(claveParticipante));
        cuenta.setNumero(cuentaNumero);
        cuenta.setTipoCuenta(tipoCuenta);
        cuenta.setParticipante(participante);
        cuentahabiente.setCuenta(cuenta);
        String nombre="MARIO PEREZ LOPEZ";
        cuentahabiente.setNombre(nombre);
        cuentahabiente.setRfc("XAXX010101000");
        return cuentahabiente;
    }

}
