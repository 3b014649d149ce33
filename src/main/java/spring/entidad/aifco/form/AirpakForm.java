/*
 * Implements IGeneralForm for the AIRPAK entity by returning a fixed result from every operation.
 * The state-recording methods return constant booleans, and these differ from method to method.
 * The query methods return null or zero, and two batch operations throw
 * UnsupportedOperationException.
 */
package spring.entidad.aifco.form;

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
 * Implementacion de IGeneralForm para la entidad AIRPAK; sus operaciones no acceden a base de datos.
 */
public class AirpakForm implements IGeneralForm {

    private DatosConexionBD dcbd;

    public AirpakForm() {
    }

    @Override
    public void datosConexionBD(DatosConexionBD dcbd) {
        this.dcbd = dcbd;
    }

    @Override
    public boolean validaConexionBDSucursal() {
        // Always reports the branch connection as valid.
        return true;
    }

    @Override
    public String entidadEjecucion() {
        // Entity name reported to callers that identify which implementation is active.
        return "AIRPAK";
    }

    /**
     * The CANCELADO overload that takes a tracking key returns false, while the one at the end of
     * the class that takes folios returns true.
     */
    @Override
    public boolean insertaEstadoCANCELADO(String claveRastreo, String fecha, int estado) {
        return false;
    }

    @Override
    public boolean insertaEstadoDEVUELTO(int folio) {
        return true;
    }

    @Override
    public boolean insertaEstadoDEVUELTO(String claveRastreo, int folio, int estado) {
        return true;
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
        return true;
    }

    /**
     * Returns null instead of a ResultSet, so callers must check for null before reading rows.
     */
    @Override
    public ResultSet insetaPagoEntrada(String lGenral, String lDatosPagos) throws SQLException {
        return null;
    }

    /**
     * Returns null, not an empty list, for the branch payment query and for
     * getPagosNoLiquidadosMS.
     */
    @Override
    public List<Integer> noPagosESSucursal(String fecha) throws SQLException {
        return null;
    }

    /**
     * Returns branch 0 for any debit number.
     */
    @Override
    public int defineSucursalDebito(String numeroDebito) throws SQLException {
        return 0;
    }

    @Override
    public boolean ejecutaProceso() {
        return false;
    }

    @Override
    public List<String> getPagosNoLiquidadosMS(String fecha) {
        return null;
    }

    @Override
    public Object[] sincronizaEstadoPago(List<Object[]> lDato) throws SQLException {
        return null;
    }

    /**
     * Insert and bulk-update calls throw UnsupportedOperationException, so callers handling
     * several entities must not send AIRPAK batches here.
     */
    @Override
    public List<Object> insertaPago(List<InstruccionModelo> lInstruccion) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Reports the notification as sent without doing anything with the list.
     */
    @Override
    public boolean enviaNotificacion(List<InstruccionModelo> l_im) {

        return true;
    }

    @Override
    public List<InstruccionOrdenWS> actualizaEstadoMasivo(List<SucursalOrdenModelo> ls) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean sincronizaContrasenaSucursal(List<SucursalModelo> lSucursal) {
        return false;
    }

    @Override
    public boolean insertaEstadoCANCELADO(int folioInstruccion, int folioOrden, String fecha) {
        return true;
    }

}
