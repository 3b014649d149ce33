/*
 * Implements IGeneralForm with no behaviour for an entity that has no implementation of its own:
 * each boolean method returns false, each method returning a List, array or ResultSet returns
 * null, defineSucursalDebito returns 0, and datosConexionBD is the only method that keeps state.
 * Callers have to treat false as nothing done and null-check results before using them.
 */
package spring.entidad.sindefinir;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import modelo.general.DatosConexionBD;
import modelo.general.InstruccionModelo;
import modelo.general.SucursalModelo;
import modelo.general.SucursalOrdenModelo;
import modelo.ws.mensaje.InstruccionOrdenWS;

import spring.interfaces.IGeneralForm;

/**
 * Implementacion de IGeneralForm para una entidad sin implementacion propia
 * (bean "sindefinir"); no ejecuta procesos hacia sucursales.
 */
public class SinDefinirForm implements IGeneralForm {

    private DatosConexionBD dcbd;

    public SinDefinirForm() {
    }

    @Override
    public void datosConexionBD(DatosConexionBD dcbd) {
        this.dcbd = dcbd;
    }

    @Override
    public boolean validaConexionBDSucursal() {
        // Returning false means no branch database connection is ever reported as valid, whatever
        // connection data was stored.
        return false;
    }

    @Override
    public String entidadEjecucion() {
        // Fixed label for this implementation, independent of the connection data.
        return "SIN DEFINIR";
    }

    @Override
    public boolean insertaEstadoCANCELADO(String claveRastreo, String fecha, int estado) {
        return false;
    }

    @Override
    public boolean insertaEstadoCANCELADO(int folioInstruccion, int folioOrden, String fecha) {
        return false;
    }

    @Override
    public boolean insertaEstadoDEVUELTO(int folio) {
        return false;
    }

    @Override
    public boolean insertaEstadoDEVUELTO(String claveRastreo, int folio, int estado) {
        return false;
    }

    @Override
    public boolean insertaEstadoLIQUIDADO(int folio, int estado) {
        return false;
    }

    @Override
    public boolean insertaMovimientosBancos(String fecha) {
        return false;
    }

    @Override
    public boolean insertsFolioPORLIQUIDAR(String claveRastreo, int folioOrden, int folioInstruccion) {
        return false;
    }

    @Override
    public ResultSet insetaPagoEntrada(String lGenral, String lDatosPagos) throws SQLException {
        // Returns null, not an empty ResultSet, so code that reads from it without a null check
        // fails with a NullPointerException.
        return null;
    }

    @Override
    public List<Integer> noPagosESSucursal(String fecha) throws SQLException {
        return null;
    }

    @Override
    public int defineSucursalDebito(String numeroDebito) throws SQLException {
        // 0 comes back for every debit number, null included, because the argument is never read.
        return 0;
    }

    @Override
    public boolean ejecutaProceso() {
        return false;
    }

    @Override
    public List<String> getPagosNoLiquidadosMS(String fecha) throws SQLException {
        return null;
    }

    @Override
    public Object[] sincronizaEstadoPago(List<Object[]> lDato) throws SQLException {
        return null;
    }

    @Override
    public List<Object> insertaPago(List<InstruccionModelo> lInstruccion) throws SQLException {
        // Returns null for any input list, including an empty one, so callers must null-check
        // before iterating.
        return null;
    }

    @Override
    public boolean enviaNotificacion(List<InstruccionModelo> l_im) {
        return false;
    }

    @Override
    public List<InstruccionOrdenWS> actualizaEstadoMasivo(List<SucursalOrdenModelo> ls) throws SQLException {
        return null;
    }

    @Override
    public boolean sincronizaContrasenaSucursal(List<SucursalModelo> lSucursal) {
        return false;
    }

}
