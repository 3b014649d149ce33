/*
 * Implements the IGeneralForm operations for the CUALLIX entity by handing work to OrdenCuallix,
 * ContrasenaCuallix, OrdenDAO and InstruccionDAO. Outgoing payments go out through insertaPago.
 * State changes go through OrdenCuallix.actualizaEstadoOrden, reached from actualizaEstadoMasivo,
 * sincronizaEstadoPago and the tracking-key form of insertaEstadoCANCELADO. The other operations
 * return fixed values or throw UnsupportedOperationException. The connection data given to
 * datosConexionBD is kept in the instance field.
 */
package spring.entidad.cuallix.form;

import dao.InstruccionDAO;
import dao.OrdenDAO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import modelo.general.DatosConexionBD;
import modelo.general.InstruccionModelo;
import modelo.general.OrdenModelo;
import modelo.general.SucursalModelo;
import modelo.general.SucursalOrdenModelo;
import modelo.ws.entrada.OrdenWSModelo;
import modelo.ws.mensaje.InstruccionOrdenWS;

import spring.interfaces.IGeneralForm;

import ws.lorbeNix.ContrasenaCuallix;
import ws.lorbeNix.OrdenCuallix;

public class CuallixForm implements IGeneralForm {

    private DatosConexionBD dcbd;

    @Override
    public void datosConexionBD(DatosConexionBD dcbd) {
        this.dcbd = dcbd;
    }

    @Override
    public boolean validaConexionBDSucursal() {
        return false;
    }

    @Override
    public String entidadEjecucion() {
        return "CUALLIX";
    }

    /**
     * Runs OrdenDAO.getPagosSalida with the date and both folios, ignores what it returns, and
     * reports true whatever the lookup found.
     */
    @Override
    public boolean insertaEstadoCANCELADO(int folioInstruccion, int folioOrden, String fecha) {
        OrdenDAO.getPagosSalida(fecha, folioInstruccion, folioOrden);
        return true;
    }

    @Override
    public boolean insertaEstadoDEVUELTO(int folio) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean insertaEstadoDEVUELTO(String claveRastreo, int folio, int estado) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean insertaEstadoLIQUIDADO(int folio, int estado) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean insertaMovimientosBancos(String fecha) {
        return true;
    }

    @Override
    public boolean insertsFolioPORLIQUIDAR(String claveRastreo, int folioOrden, int folioInstruccion) {
        return true;
    }

    @Override
    public ResultSet insetaPagoEntrada(String lGenral, String lDatosPagos) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public List<Integer> noPagosESSucursal(String fecha) throws SQLException {
        return null;
    }

    @Override
    public int defineSucursalDebito(String numeroDebito) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean ejecutaProceso() {
        return true;
    }

    @Override
    public boolean enviaNotificacion(List<InstruccionModelo> l_im) {
        return true;
    }

    /**
     * Hands back the tracking keys that InstruccionDAO.buscaClaveRastreo finds for the date, with
     * no filtering here.
     */
    @Override
    public List<String> getPagosNoLiquidadosMS(String fecha) throws SQLException {
        List<String> lClaveRastro = InstruccionDAO.buscaClaveRastreo(fecha);
        return lClaveRastro;

    }

    /**
     * Builds one SucursalOrdenModelo holding one InstruccionOrdenWS per input row and sends it
     * through actualizaEstadoMasivo. Because lOrden always has one element, the remote update is
     * always called, even for an empty lDato.
     */
    @Override
    public Object[] sincronizaEstadoPago(List<Object[]> lDato) throws SQLException {
        List<SucursalOrdenModelo> lOrden = new ArrayList<>();
        SucursalOrdenModelo ordenSucursal = new SucursalOrdenModelo();

        List<InstruccionOrdenWS> lOrdenWS = new ArrayList<>();

        // Only the number of rows matters here; the contents of each Object[] are not read.
        for (Object[] aObjeto : lDato) {
            InstruccionOrdenWS ordenWS = new InstruccionOrdenWS();
            lOrdenWS.add(ordenWS);
        }

        ordenSucursal.setlOrdenWS(lOrdenWS);
        lOrden.add(ordenSucursal);
        lOrdenWS = actualizaEstadoMasivo(lOrden);

        List<Object> lOrdenLiquidada = new ArrayList<>();

        // lOrdenLiquidada is never filled, so the caller always gets a zero-length array.
        return lOrdenLiquidada.toArray();
    }

    /**
     * A null or empty list makes no call to OrdenCuallix; the method returns null in every case.
     */
    @Override
    public List<Object> insertaPago(List<InstruccionModelo> lInstruccion) throws SQLException {
        if (lInstruccion != null && !lInstruccion.isEmpty()) {
            OrdenCuallix.enviaInstruccionACuallix(lInstruccion);
        }
        return null;
    }

    /**
     * Returns null for a null or empty list; otherwise it returns whatever
     * OrdenCuallix.actualizaEstadoOrden gives back.
     */
    @Override
    public List<InstruccionOrdenWS> actualizaEstadoMasivo(List<SucursalOrdenModelo> ls) throws SQLException {
        if (ls != null && !ls.isEmpty()) {
            return OrdenCuallix.actualizaEstadoOrden(ls);
        }
        return null;
    }

    @Override
    public boolean sincronizaContrasenaSucursal(List<SucursalModelo> lSucursal) {
        return ContrasenaCuallix.sincronizaContrasena(lSucursal);
    }

    /**
     * Loads the instruction by tracking key and date. It makes one OrdenWSModelo per order and
     * calls OrdenCuallix.actualizaEstadoOrden only when there was at least one order. It reports
     * true even when nothing was found.
     */
    @Override
    public boolean insertaEstadoCANCELADO(String claveRastreo, String fecha, int estado) {
        InstruccionModelo instruccion = OrdenDAO.getPagosSalida(claveRastreo, fecha);
        if (instruccion != null) {
            List<OrdenWSModelo> lOrdenWS = new ArrayList<>();
            OrdenWSModelo ordenWS;

            // Every OrdenWSModelo gets the same receiving participant key, taken from the
            // instruction's beneficiary participant, plus that order's own tracking key and id and
            // the requested state.
            for (OrdenModelo orden : instruccion.getlOrden()) {
                ordenWS = new OrdenWSModelo();
                ordenWS.setClaveParticipanteRecepto(instruccion.getParticipanteBeneficiario().getClave());
                ordenWS.setClaveRastreo(orden.getClaveRastreo());
                ordenWS.setEstadoBitacora(estado);
                ordenWS.setId(orden.getOrdenId());

                lOrdenWS.add(ordenWS);
            }

            if (!lOrdenWS.isEmpty()) {
                SucursalOrdenModelo ordenSucursal = new SucursalOrdenModelo();
                List<SucursalOrdenModelo> lOrdenSucursal = new ArrayList<>();
                lOrdenSucursal.add(ordenSucursal);

                OrdenCuallix.actualizaEstadoOrden(lOrdenSucursal);
            }
        }
        return true;
    }
}
