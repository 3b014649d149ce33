/*
 * Tests the jobs E_General and the web-service entry points run against a branch's database and a
 * local Cuallix service, and checks the state each leaves in the branch's tables and in the local
 * order records. The DatosSucursal helpers do the setup and the checks: orden and folio create an
 * order, pagoSalidaSucursal adds its outgoing payment on the branch side, enSucursal queries the
 * branch database, and estadoME and consulta read the local database. prepara must run first,
 * because it publishes the Cuallix service on a free local port. Tests switch the shared entity's
 * nombreCorto to choose the bank adapter, and regresaBanco puts it back after each one.
 */
package form.e;

import static form.e.DatosSucursal.HOY;
import static form.e.DatosSucursal.consulta;
import static form.e.DatosSucursal.enSucursal;
import static form.e.DatosSucursal.estadoME;
import static form.e.DatosSucursal.estadoSucursal;
import static form.e.DatosSucursal.folio;
import static form.e.DatosSucursal.orden;
import static form.e.DatosSucursal.pagoSalidaSucursal;
import static form.e.DatosSucursal.sql;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import cuallix.ServicioCuallix;

import form.GeneralForm;
import form.OrdenForm;
import form.ParametrosForm;
import form.SucursalForm;

import java.net.ServerSocket;
import java.util.List;

import javax.xml.ws.Endpoint;

import modelo.general.DatosConexionBD;
import modelo.general.SaldosModelo;
import modelo.general.SucursalModelo;
import modelo.query.NumeroPagos;
import modelo.ws.entrada.ACUSECANCELAPAGOWSModelo;
import modelo.ws.general.MENSAJEWS;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import util.Seguridad;

import ws.LiquidaOrdenWS;
import ws.servidor.ServidorWS;

/**
 * Trabajos que E_General pasa al adaptador del banco que nombra la entidad (nombreCorto), contra la base de la
 * sucursal (stand-in stubs/sucursal, de la conexión de la sucursal 1) y el stand-in de Cuallix (stubs/cuallix).
 */
public class E_GeneralSucursalTest {

    /**
     * Read once when the class loads, so regresaBanco can restore the bank name the configuration
     * had before any test changed it.
     */
    private static final String BANCO = GeneralForm.getEntidad().getNombreCorto();
    private static Endpoint cuallix;

    @BeforeClass
    public static void prepara() throws Exception {
        DatosSucursal.prepara();
        int puerto;
        // Opening a ServerSocket on port 0 makes the operating system pick a free port, and the
        // try block closes it again. That frees the port for the endpoint published just below.
        try (ServerSocket s = new ServerSocket(0)) {
            puerto = s.getLocalPort();
        }
        // The URL is set as the cuallix.ws.url system property and then read back to publish, so
        // the property and the service always point to the same address.
        System.setProperty("cuallix.ws.url", "http://127.0.0.1:" + puerto + "/SPEIServiceCLX");
        // The service receives the user and password stored in the usuario_ws_cuallix and
        // contrasena_ws_cuallix parameters, the same values the entity has configured.
        cuallix = Endpoint.publish(System.getProperty("cuallix.ws.url"), new ServicioCuallix(
                ParametrosForm.buscaParametroNombre("usuario_ws_cuallix").getValor(),
                ParametrosForm.buscaParametroNombre("contrasena_ws_cuallix").getValor()));
    }

    @AfterClass
    public static void termina() {
        // Stopping the endpoint frees its port when every test in the class has finished.
        cuallix.stop();
    }

    @After
    public void regresaBanco() {
        // Needed after every test because nombreCorto lives on the shared entity object, so a test
        // that switches banks would otherwise leave the next test on the wrong adapter.
        GeneralForm.getEntidad().setNombreCorto(BANCO);
    }

    /** Herramienta › Sincroniza pagos de entrada: el pago por liquidar llega a la sucursal y queda abonado. */
    @Test
    public void insertaPagosSucursal() throws Exception {
        // The same check runs once for each bank name. Each pass creates its own order with a
        // fresh folio, so the second pass cannot match the first pass's rows.
        for (String banco : new String[]{"reforma", "maravatio"}) {
            GeneralForm.getEntidad().setNombreCorto(banco);
            String claveRastreo = orden(true, 4, folio());

            new E_General().insertaPagosSucursal();

            // Shared FROM clause for the incoming payment with this tracking key. It is used
            // directly for the state and as a subquery to find its pagoid.
            String pago = "FROM pago_spei WHERE entrada AND clave_rastreo = '" + claveRastreo + "'";
            assertEquals(banco, "7", enSucursal("SELECT estado_pago_speiid " + pago));
            // The payment must have exactly one bank movement, so the count must be "1".
            assertEquals(banco, "1", enSucursal("SELECT count(*) FROM movimiento_banco WHERE pagoid = (SELECT pagoid " + pago + ")"));
            assertEquals(banco, "7", enSucursal("SELECT estado FROM transferencia_spei WHERE claverastreo = '" + claveRastreo + "'"));
            assertEquals(banco, 7, estadoME(claveRastreo));
        }
    }

    /** La misma sincronización con Cuallix: la orden se registra en su servicio y su respuesta la deja abonada. */
    @Test
    public void registraOrdenCuallix() {
        GeneralForm.getEntidad().setNombreCorto("cuallix");
        String claveRastreo = orden(true, 4, folio());

        new E_General().insertaPagosSucursal();

        assertEquals(7, estadoME(claveRastreo));
    }

    /** Cambio diario de la contraseña de la sucursal (al iniciar): la sucursal o Cuallix la reciben y se guarda. */
    @Test
    public void sincronizaContrasenaSucursal() throws Exception {
        // Each row holds the branch id, its update date, its datosws id and its password, in that
        // order, which is how the finally block indexes s[0] to s[3].
        String sucursales = "SELECT s.sucursalid, s.fechaactualizacion, d.datoswsid, d.contrasena FROM sucursal s"
                + " JOIN datosws d ON d.datoswsid = s.datosws_datoswsid";
        List<?> antes = consulta(sucursales);
        try {
            for (String banco : new String[]{"reforma", "cuallix"}) {
                GeneralForm.getEntidad().setNombreCorto(banco);
                // Only branch 1 gets an old date and every other branch gets today's, so the daily
                // change applies to branch 1 alone.
                sql("UPDATE sucursal SET fechaactualizacion = CASE sucursalid WHEN 1 THEN '2000-01-01' ELSE '" + HOY + "' END");
                String anterior = contrasena();

                new E_General().sincronizaContrasenaSucursal();
                // The change runs on a thread with this name. The test joins each such thread for
                // up to 60 seconds so the new password is stored before contrasena() reads it
                // again.
                for (Thread t : Thread.getAllStackTraces().keySet()) {
                    if (t.getName().equals("Actualiza Contrasena Sucursal")) {
                        t.join(60000);
                    }
                }

                String nueva = contrasena();
                assertNotEquals(banco, anterior, nueva);
                assertEquals(banco, HOY, consulta("SELECT fechaactualizacion FROM sucursal WHERE sucursalid = 1").get(0));
                // Only the reforma pass checks the branch database for the new password. The
                // cuallix pass checks only the local password and the date.
                if (banco.equals("reforma")) {
                    assertEquals("1", enSucursal("SELECT count(*) FROM contrasena_sucursal WHERE contrasena = '" + nueva + "'"));
                }
            }
        } finally {
            // Puts every snapshot row back: the date as a quoted literal, or NULL when it was
            // null, and the original password in datosws.
            for (Object o : antes) {
                Object[] s = (Object[]) o;
                sql("UPDATE sucursal SET fechaactualizacion = " + (s[1] == null ? "NULL" : "'" + s[1] + "'") + " WHERE sucursalid = " + s[0]);
                sql("UPDATE datosws SET contrasena = '" + s[3] + "' WHERE datoswsid = " + s[2]);
            }
            // The branch list is reset after the table changes, and this happens even when an
            // assertion failed.
            SucursalForm.reiniciaListaSucursal();
        }
    }

    /**
     * Returns the current password of branch 1 as text, taken from the first row of the
     * sucursal–datosws join.
     */
    private static String contrasena() {
        return consulta("SELECT d.contrasena FROM sucursal s JOIN datosws d ON d.datoswsid = s.datosws_datoswsid"
                + " WHERE s.sucursalid = 1").get(0).toString();
    }

    /** Liquidación que manda el MCS (mensaje 11): el estado llega a la sucursal y la orden queda abonada. */
    @Test
    public void liquidacion() throws Exception {
        int folio = folio();
        String claveRastreo = orden(false, 3, folio);
        pagoSalidaSucursal(claveRastreo, folio);
        // The current saldo of catalogo_saldo row 3 is copied into saldoPorDevolver, so the
        // message reports the balance the database already holds.
        Object porDevolver = consulta("SELECT saldo FROM catalogo_saldo WHERE catalogo_saldoid = 3").get(0);
        MENSAJEWS m = new MENSAJEWS();
        // A single-order body: the tracking key, today's date and the same folio for both
        // folioInstruccion and folioOrden, matching the payment created above.
        m.setCuerpo("{lOrden:[{claveRastreo:'" + claveRastreo + "',fecha:'" + HOY + "',claveTipoPago:'1',estadoBitacora:'4',"
                + "folioInstruccion:'" + folio + "',folioOrden:'" + folio + "'}],saldos:{saldoGeneral:0,saldoPorDevolver:"
                + porDevolver + ",saldoTotal:0}}");

        new LiquidaOrdenWS().procesa(m);

        assertEquals("4", estadoSucursal(claveRastreo));
        assertEquals(7, estadoME(claveRastreo));
    }

    /** Cancelaciones: la que pide la sucursal, el acuse del MCS y la de contingencia; la sucursal queda cancelada. */
    @Test
    public void cancelacion() throws Exception {
        int f1 = folio();
        String paraEnviar = orden(false, 1, f1);
        pagoSalidaSucursal(paraEnviar, f1);
        // Cancellation requested by branch 1, found by its CLABE number, with f1 passed as both
        // folios. The reply state must be 52, and the branch payment state must be "6".
        assertEquals(52, new ServidorWS().cancelaPagoWS(f1, f1, SucursalForm.buscaSucursalNumeroClabe(1)).getEstado());
        assertEquals("6", estadoSucursal(paraEnviar));

        int f2 = folio();
        String conAcuse = orden(false, 3, f2);
        pagoSalidaSucursal(conAcuse, f2);
        // The acknowledgement carries the same folio as instruction and order, today's date and an
        // empty SaldosModelo.
        ACUSECANCELAPAGOWSModelo acuse = new ACUSECANCELAPAGOWSModelo();
        acuse.setFolioInstruccion(f2);
        acuse.setFolioOrden(f2);
        acuse.setFecha(HOY);
        acuse.setSaldos(new SaldosModelo());
        new ServidorWS().acuseCancelaPagoWS(acuse);
        assertEquals("6", estadoSucursal(conAcuse));
        assertEquals(6, estadoME(conAcuse));

        int f3 = folio();
        String contingencia = orden(false, 3, f3);
        pagoSalidaSucursal(contingencia, f3);
        // cancelaOrdenes receives the entity password encrypted with Seguridad.encripta, and a
        // reply state of 0 is expected.
        String contrasenaMCS = Seguridad.encripta(GeneralForm.getEntidad().getContrasena());
        assertEquals(0, new ServidorWS().cancelaOrdenes(contingencia, HOY, contrasenaMCS).getEstado());
        assertEquals("6", estadoSucursal(contingencia));
        assertEquals(6, estadoME(contingencia));
    }

    /** Estado de la Entidad › Compara Sucursal: los pagos del día que dice la sucursal son los que ella tiene. */
    @Test
    public void comparaSucursal() throws Exception {
        int folio = folio();
        pagoSalidaSucursal(orden(false, 3, folio), folio);
        String nombre = SucursalForm.buscaSucursalNumeroClabe(1).getNombre();
        // Prefix for today's payment count. The loop appends "entrada" for incoming payments or
        // "NOT entrada" for outgoing ones.
        String pagos = "SELECT count(*) FROM pago_spei WHERE fecha = '" + HOY + "' AND ";

        // Only the first comparison whose branch name matches is checked, and the test then
        // returns. If no entry matches, control falls through to the AssertionError.
        for (NumeroPagos np : new OrdenForm().noPagosESSucursal(HOY)) {
            if (np.getSucursal().getNombre().equals(nombre)) {
                assertEquals(enSucursal(pagos + "entrada"), String.valueOf(np.getNoPagosEntradaMS()));
                assertEquals(enSucursal(pagos + "NOT entrada"), String.valueOf(np.getNoPagosSalidaMS()));
                return;
            }
        }
        throw new AssertionError("Sin comparación para la sucursal " + nombre);
    }
}
