package spring.interfaces;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import modelo.general.DatosConexionBD;
import modelo.general.InstruccionModelo;
import modelo.general.SucursalModelo;
import modelo.general.SucursalOrdenModelo;
import modelo.ws.mensaje.InstruccionOrdenWS;

/**
 * Operaciones que cada entidad (banco) implementa para comunicar el Modulo Entidad
 * con sus sucursales. form.e.E_General obtiene la implementacion por Spring (spring.AppConfig)
 * con el nombre corto de la entidad.
 */
public interface IGeneralForm {

    /**
     * Define los datos de conexion a la base de datos de la sucursal.
     */
    void datosConexionBD(DatosConexionBD dcbd);

    /**
     * Valida la conexion con la base de datos de la sucursal.
     */
    boolean validaConexionBDSucursal();

    /**
     * Nombre del modulo (entidad) en ejecucion.
     */
    String entidadEjecucion();

    boolean insertaEstadoCANCELADO(String claveRastreo, String fecha, int estado);

    boolean insertaEstadoCANCELADO(int folioInstruccion, int folioOrden, String fecha);

    boolean insertaEstadoDEVUELTO(int folio);

    boolean insertaEstadoDEVUELTO(String claveRastreo, int folio, int estado);

    boolean insertaEstadoLIQUIDADO(int folio, int estado);

    boolean insertaMovimientosBancos(String fecha);

    boolean insertsFolioPORLIQUIDAR(String claveRastreo, int folioOrden, int folioInstruccion);

    ResultSet insetaPagoEntrada(String lGenral, String lDatosPagos) throws SQLException;

    /**
     * Numero de pagos de entrada y salida de la sucursal en una fecha.
     */
    List<Integer> noPagosESSucursal(String fecha) throws SQLException;

    int defineSucursalDebito(String numeroDebito) throws SQLException;

    /**
     * Indica si la entidad ejecuta los procesos hacia sus sucursales.
     */
    boolean ejecutaProceso();

    List<String> getPagosNoLiquidadosMS(String fecha) throws SQLException;

    Object[] sincronizaEstadoPago(List<Object[]> lDato) throws SQLException;

    List<Object> insertaPago(List<InstruccionModelo> lInstruccion) throws SQLException;

    boolean enviaNotificacion(List<InstruccionModelo> l_im);

    List<InstruccionOrdenWS> actualizaEstadoMasivo(List<SucursalOrdenModelo> ls) throws SQLException;

    boolean sincronizaContrasenaSucursal(List<SucursalModelo> lSucursal);
}
