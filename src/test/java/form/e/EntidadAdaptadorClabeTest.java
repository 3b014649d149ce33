/*
 * Tests three things: how the entity's password is read back, which bank adapter E_General chooses
 * from nombreCorto, and the CLABE that ClabeForm generates for a branch customer. The CLABE is
 * checked for length, prefix, the branch it resolves to and its check digit.
 */
package form.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dao.ParametrosDAO;

import form.ClabeForm;
import form.GeneralForm;
import form.SucursalForm;

import modelo.general.CuentahabienteModelo;
import modelo.general.CuentahabienteSucursalModelo;
import modelo.general.DatosWSModelo;
import modelo.general.EntidadModeloNuevo;
import modelo.general.SucursalModelo;
import modelo.ws.entrada.ACUSEGENERACLABEWSModelo;

import org.junit.Test;

import prueba.DatosPrueba;

import util.Seguridad;

import ws.cliente.OrdenesWS;

/** La entidad, el adaptador del banco que le toca y las CLABE de sus sucursales. */
public class EntidadAdaptadorClabeTest {

    @Test
    public void entidadLeidaTraeLaContrasenaDescifrada() {
        // Clearing the cached entity makes getEntidad load it again. Its password must come back
        // decrypted as "entidad", and the password from getEntidadWS must decrypt to that same
        // value.
        GeneralForm.setEntidad(null);
        EntidadModeloNuevo e = GeneralForm.getEntidad();
        assertEquals("entidad", e.getContrasena());
        assertEquals(e.getContrasena(), Seguridad.desencripta(GeneralForm.getEntidadWS().getContrasena()));
    }

    @Test
    public void adaptadorSegunNombreCortoYSinDefinirSiNoExiste() {
        EntidadModeloNuevo e = GeneralForm.getEntidad();
        String nombreCorto = e.getNombreCorto();
        // The finally block restores nombreCorto because the entity object is shared with other
        // tests.
        try {
            e.setNombreCorto("Reforma");
            // "Reforma" selects "Modulo REFORMA". An unknown name falls back to "SIN DEFINIR".
            assertEquals("Modulo REFORMA", new E_General().jarModuloEjecucion());
            e.setNombreCorto("Banco Desconocido");
            assertEquals("SIN DEFINIR", new E_General().jarModuloEjecucion());
        } finally {
            e.setNombreCorto(nombreCorto);
        }
    }

    @Test
    public void clabeGeneradaTienePrefijoSucursalYDigitoVerificador() {
        DatosPrueba.catalogos();
        SucursalModelo suc = new SucursalModelo(); // como la manda la sucursal 1 a ServidorWS.generaClabe
        suc.setNumeroClabe("1");
        suc.setDatosWS(new DatosWSModelo());
        // la contraseña vigente (al abrir la ventana se cambia una vez al día)
        suc.getDatosWS().setContrasena(SucursalForm.buscaSucursalNumeroClabe(1).getDatosWS().getContrasena());
        CuentahabienteModelo ch = new CuentahabienteModelo();
        ch.setNombre("CLIENTE DE PRUEBA");
        ch.setRfc("XAXX010101000");
        CuentahabienteSucursalModelo cs = new CuentahabienteSucursalModelo();
        // nanoTime makes the identifier unique on each run, so repeated runs never reuse an
        // existing customer.
        cs.setIdentificador("TDB" + System.nanoTime());
        cs.setCuentaHabiente(ch);

        ACUSEGENERACLABEWSModelo acuse = new ClabeForm().generaCuentaSucursal(cs, suc, 40);

        assertEquals(0, acuse.getEstadoPeticion());
        String clabe = acuse.getCuenta().getNumero();
        String participante = new ParametrosDAO().buscaParametro("clave_participante").getValor();
        // The CLABE must be 18 digits, and its first three must equal characters 2 to 4 of
        // clave_participante.
        assertTrue(clabe, clabe.matches("\\d{18}") && clabe.startsWith(participante.substring(2, 5)));
        // Resolving the generated CLABE must lead back to branch 1.
        assertEquals("1", OrdenesWS.defineSucursalCLABE(clabe).getNumeroClabe());
        // CLABE check digit: each of the first 17 digits is multiplied by weight 3, 7, 1 in turn,
        // and only the last digit of each product is added up. The 18th digit must be (10 − sum
        // mod 10) mod 10. For example, a sum of 123 gives 7, and a sum of 120 gives 0 rather than
        // 10.
        int[] peso = {3, 7, 1};
        int suma = 0;
        for (int i = 0; i < 17; i++) {
            suma += (clabe.charAt(i) - '0') * peso[i % 3] % 10;
        }
        assertEquals((10 - suma % 10) % 10, clabe.charAt(17) - '0');
    }
}
