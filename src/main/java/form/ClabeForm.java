package form;

import constantes.ParametrosNombre;

import dao.ClabeDAO;

import form.catalogo.TipoCuentaForm;

import modelo.general.CuentaModelo;
import modelo.general.CuentahabienteModelo;
import modelo.general.CuentahabienteSucursalModelo;
import modelo.general.IndiceModelo;
import modelo.general.SucursalModelo;
import modelo.ws.entrada.ACUSEGENERACLABEWSModelo;

/**
 * Form para generar y validar cuentas CLABE.
 *
 * Nomenclatura de la CLABE generada (18 digitos):
 * Participante (3) - Entidad (3) - Sucursal (3) - Consecutivo (8) - Verificador (1).
 * El participante son los digitos 3 a 5 de la clave del participante (parametro clave_participante),
 * la entidad es el numero de la entidad, la sucursal su numero CLABE y el consecutivo el contador
 * del indice (IndiceModelo) de la sucursal.
 */
public class ClabeForm {

    private static final int[] PONDERACION = {3, 7, 1};

    /**
     * Genera una cuenta CLABE para el cuentahabiente de una sucursal y la registra.
     * Si el identificador del cuentahabiente ya tiene cuenta, regresa la cuenta existente.
     *
     * @param cs Cuentahabiente de la sucursal (identificador y datos del cuentahabiente).
     * @param sucursal Sucursal que hace la peticion.
     * @param tipo Tipo de cuenta solicitado por la sucursal (la cuenta generada siempre es CLABE).
     * @return Acuse con la cuenta generada y el estado de la peticion.
     */
    public ACUSEGENERACLABEWSModelo generaCuentaSucursal(CuentahabienteSucursalModelo cs, SucursalModelo sucursal, int tipo) {
        ACUSEGENERACLABEWSModelo acuse = new ACUSEGENERACLABEWSModelo();
        int res = GeneralForm.validaSucursal(sucursal);
        if (res > 0) {
            acuse.setEstadoPeticion(res);
            return acuse;
        }
        SucursalModelo sucursalLocal = SucursalForm.buscaSucursalNumeroClabe(Integer.parseInt(sucursal.getNumeroClabe()));

        ClabeDAO dao = new ClabeDAO();
        // El identificador ya tiene una cuenta.
        CuentahabienteSucursalModelo csLocal = dao.buscaCuentahabienteSucursal(cs.getIdentificador());
        if (csLocal != null) {
            acuse.setCuenta(csLocal.getCuentaHabiente().getCuenta());
            acuse.setEstadoPeticion(0);
            return acuse;
        }

        CuentaModelo cuenta = new CuentaModelo();
        cuenta.setTipoCuenta(TipoCuentaForm.buscaCatalogoClave(ParametrosNombre.TIPOCUENTA_CLABE));
        cuenta.setParticipante(GeneralForm.getParticipanteActual());

        CuentahabienteModelo ch = cs.getCuentaHabiente();

        synchronized (ClabeForm.class) {
            CuentahabienteSucursalModelo csExistente = dao.buscaCuentahabienteSucursal(cs.getIdentificador());
            if (csExistente != null) {
                acuse.setCuenta(csExistente.getCuentaHabiente().getCuenta());
                acuse.setEstadoPeticion(0);
                return acuse;
            }
            IndiceForm inf = new IndiceForm();
            IndiceModelo im = inf.getIndice(sucursalLocal);
            if (im == null) {
                im = new IndiceModelo();
                im.setSucursal(sucursalLocal);
                im.setContador(0);
            }
            int contador = im.getContador();
            String clabe;
            do {
                contador++;
                clabe = generaClabe(sucursalLocal, contador);
            } while (dao.buscaCuentahabienteSucursalxclb(clabe) != null);

            im.setContador(contador);
            if (!dao.guardaIndice(im)) {
                acuse.setEstadoPeticion(2);
                return acuse;
            }

            cuenta.setNumero(clabe);
            ch.setCuenta(cuenta);
            if (!dao.guardaCuenta(ch)) {
                acuse.setEstadoPeticion(2);
                return acuse;
            }

            cs.setId(0);
            cs.setCuentaHabiente(ch);
            cs.setSucursal(sucursalLocal);
            cs.setNumeroCuentahabiente(clabe);
            if (!dao.guardaCuentahabienteSucursal(cs)) {
                acuse.setEstadoPeticion(2);
                return acuse;
            }
        }

        acuse.setCuenta(cuenta);
        acuse.setEstadoPeticion(0);
        return acuse;
    }

    /**
     * Guarda un cuentahabiente con su cuenta.
     *
     * @param ch Cuentahabiente a guardar.
     * @return true si se guardó correctamente.
     */
    public boolean guardaCuenta(CuentahabienteModelo ch) {
        ClabeDAO dao = new ClabeDAO();
        return dao.guardaCuenta(ch);
    }

    /**
     * Valida el digito verificador (posicion 18) de una cuenta CLABE.
     *
     * @param clabe Cuenta CLABE de 18 digitos.
     * @return true si la cuenta tiene 18 digitos y el digito verificador es correcto.
     */
    public static boolean validaDigitoVerificador(String clabe) {
        if (clabe == null || !clabe.matches("\\d{18}")) {
            return false;
        }
        String digito = generaDigitoVerificador(clabe.substring(0, 17));
        return digito.equals(clabe.substring(17));
    }

    /**
     * Calcula el digito verificador de los primeros 17 digitos de una CLABE:
     * cada digito se multiplica por 3, 7, 1 (ponderacion ciclica), se suman los
     * residuos modulo 10 y el digito es (10 - suma mod 10) mod 10.
     *
     * @param clabe17 Los primeros 17 digitos de la CLABE.
     * @return El digito verificador.
     */
    private static String generaDigitoVerificador(String clabe17) {
        int suma = 0;
        for (int i = 0; i < clabe17.length(); i++) {
            int digito = Character.getNumericValue(clabe17.charAt(i));
            suma += (digito * PONDERACION[i % PONDERACION.length]) % 10;
        }
        int verificador = (ParametrosNombre.RESTA_DIGITO_VERIFICADOR - (suma % 10)) % 10;
        return String.valueOf(verificador);
    }

    /**
     * Arma la CLABE: participante, entidad, sucursal, consecutivo y digito verificador.
     */
    private static String generaClabe(SucursalModelo sucursal, int contador) {
        String participante = GeneralForm.numeroCLABE();
        int numeroEntidad = GeneralForm.getEntidad().getNumero();
        int numeroSucursal = Integer.parseInt(sucursal.getNumeroClabe());
        String clabe = participante
                + String.format("%03d", numeroEntidad)
                + String.format("%03d", numeroSucursal)
                + String.format("%08d", contador);
        return clabe + generaDigitoVerificador(clabe);
    }
}
