/*
 * Drives per-entity operations on payment instructions, orders, balances and branch (sucursal)
 * databases by handing each one to an IGeneralForm bean taken from a Spring context. The bean is
 * chosen by the current entity's lowercased short name, with "sindefinir" as the fallback. Most
 * instance methods first ask iForm.ejecutaProceso() and return early (null, false or nothing) when
 * it refuses. Many then point the bean at a branch database through datosConexionBD before the
 * real call. Several methods close the Spring context before returning, after which the instance
 * keeps only the bean it already fetched. The static lists are shared by every instance and
 * thread.
 */
package form.e;

import dao.InstruccionDAO;
import dao.OrdenDAO;
import dao.SaldoDAO;

import form.ErrorLogForm;
import form.GeneralForm;
import form.InstruccionForm;
import form.OrdenForm;
import form.SaldoForm;
import form.SucursalForm;
import form.catalogo.EstadoOrdenForm;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import modelo.general.CatalogoModelo;
import modelo.general.CatalogoSaldoModelo;
import modelo.general.DatosConexionBD;
import modelo.general.EntidadModeloNuevo;
import modelo.general.InstruccionModelo;
import modelo.general.OrdenModelo;
import modelo.general.SucursalModelo;
import modelo.general.SucursalOrdenModelo;
import modelo.ws.entrada.ACUSECANCELAORDENWSModelo;
import modelo.ws.entrada.ACUSECANCELAPAGOWSModelo;
import modelo.ws.entrada.OrdenWSModelo;
import modelo.ws.mensaje.InstruccionOrdenWS;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import spring.AppConfig;
import spring.interfaces.IGeneralForm;

import util.AES128Cipher;
import util.Util;

import ws.cliente.CambioEstadoOrdenWS;

public class E_General {

    
    /**
     * Each instance builds its own annotation context from AppConfig; cierraSpring closes this
     * same context.
     */
    private final ApplicationContext appContext = new AnnotationConfigApplicationContext( AppConfig.class );
    
    /**
     * Assigned once in the constructor; every operation below delegates to it.
     */
    private IGeneralForm iForm;

    public E_General() {
        // GeneralForm.getEntidad() must already hold an entity with a short name; a null there
        // throws outside the try below.
        EntidadModeloNuevo entidad = GeneralForm.getEntidad();
        String nombre = entidad.getNombreCorto().toLowerCase();
        
        try{
            // For example, a short name "ABC" looks up bean "abc"; any exception from getBean,
            // such as no bean with that name, switches to the "sindefinir" bean.
            iForm = (IGeneralForm) appContext.getBean(nombre);
        }catch(Exception e){
            iForm = (IGeneralForm) appContext.getBean( "sindefinir" );
        }
        
    }
    
    /**
     * The cast holds because appContext is always created as an
     * AnnotationConfigApplicationContext.
     */
    public void cierraSpring(){
        ((ConfigurableApplicationContext)appContext).close();
    }

    public static DatosConexionBD defineDCBD(int folioI, int folioO, boolean entrada, String fecha ) {
        
        // Reorders the arguments into the DAO's (fecha, entrada, folioI, folioO) order.
        return InstruccionDAO.defineDatoConexionBD(fecha, entrada, folioI, folioO);
    }

    public void colocaEstadoPORLIQUIDARSucursal( List<InstruccionOrdenWS> lows ) {
        
        if( !iForm.ejecutaProceso() )
            return;
        
        // Turns the web-service instruction/order pairs into branch-order models for the bulk
        // state update.
        List<SucursalOrdenModelo> ls = OrdenForm.defineListaOrdenes( lows );
        
        try {
            // A SQLException is only logged, and this method leaves the Spring context open,
            // unlike agretaEstadoSucrsal.
            iForm.actualizaEstadoMasivo(ls);
        } catch (SQLException ex) {
            Logger.getLogger(E_General.class.getName()).log(Level.SEVERE, null, ex);
        }
            
    }
    
    public void agretaEstadoSucrsal( List<InstruccionOrdenWS> lows ) {
        
        if( !iForm.ejecutaProceso() )
            return;
        
        List<SucursalOrdenModelo> ls = OrdenForm.defineListaOrdenes( lows );
        try {
            // The list returned by the bulk update replaces the input, so only the entries it
            // returns are inserted as ABONADO.
            lows = iForm.actualizaEstadoMasivo(ls);
            
            // Every returned element is copied into a fresh ArrayList, so the DAO gets a separate
            // list from the one the bean returned.
            List<InstruccionOrdenWS> lowsn = new ArrayList<>();
             
            for (InstruccionOrdenWS ows : lows) {
                lowsn.add(ows);
            }
            
            OrdenDAO.insertaEstadoABONADO( lowsn );
        } catch (SQLException ex) {
            Logger.getLogger(E_General.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        // Reached both after success and after a logged SQLException; the early return above skips
        // it.
        cierraSpring();
    }
    
    public void insertaEstadoCancelado( ACUSECANCELAPAGOWSModelo acpws ){
        
        if( !iForm.ejecutaProceso() )
            return;
        
        try {
            // entrada=false selects connection data for the outgoing side, from the instruction
            // folio, order folio and date.
            DatosConexionBD dcbd = defineDCBD( acpws.getFolioInstruccion() , acpws.getFolioOrden() , false, acpws.getFecha() );
            
            iForm.datosConexionBD(dcbd);
            
            iForm.insertaEstadoCANCELADO(acpws.getFolioInstruccion(), acpws.getFolioOrden(), acpws.getFecha());
            
        } catch ( Exception ex) {
                // Any exception goes to the error log with codes 2 and 3 and to the logger;
                // finally closes the context in both outcomes.
                ErrorLogForm.insertaError( 2, 3, "Ocurrió un error al tratar de insertar el estado cancelado en una sucursal.", ex.getMessage(), E_General.class, "insertaEstadoCancelado(ACUSECANCELAPAGOWSModelo acpws)");
                Logger.getLogger(E_General.class.getName()).log(Level.SEVERE, null, ex);
            
        }finally{
            cierraSpring();
        }
    }    
    
//  ------------------------------------------------------------------------------------------------------      proceso pago enviar
    private static List<Object> lHilo = new ArrayList<>();
    /**
     * Must be set through setlCveRastreo before validaClaveRastreoEnvio runs, or its loop throws
     * on the null list.
     */
    private static List<String> lCveRastreo;

    public static List<Object> getlHilo() {
        // Returns the shared list itself, so callers change the one static instance.
        return lHilo;
    }

    public static List<String> getlCveRastreo() {
        return lCveRastreo;
    }

    public static void setlCveRastreo(List<String> lCveRastreo) {
        E_General.lCveRastreo = lCveRastreo;
    }
    
    public void enviaOrdenEntradaSucursal( List<InstruccionModelo> lInstruccion ){
        
        // insertaPago runs only for a non-null, non-empty list with the process enabled, but the
        // context is closed in every case.
        if( lInstruccion != null && !lInstruccion.isEmpty() && iForm.ejecutaProceso() ){
            try {
                iForm.insertaPago(lInstruccion);
            } catch (SQLException ex) {
                Logger.getLogger(E_General.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        
        cierraSpring();

    }
    
    public static boolean validaClaveRastreoEnvio( String claveRastreo ){
        // Linear scan comparing trimmed values, so " AB12 " matches "AB12"; a null claveRastreo
        // throws.
        for( String crL : lCveRastreo ) {
            if( claveRastreo.trim().equals( crL.trim() ) ) {
                return true;
            }
        }
        return false;
    }

    /**
     * Moves the order amount from the instruction's entry balance into balance id 3, saves the
     * instruction, and notifies the state change. For example, an entry balance of 1000 with monto
     * 250 becomes 750, and balance 3 grows by 250.
     */
    public static void colocaEstadoDevolver(InstruccionModelo im,OrdenModelo o){
         // Obtenemos el saldo de la clave de saldo de entrada.
            CatalogoSaldoModelo saldoEntrada = im.getSaldo();
            // Reloaded by id so the subtraction uses the stored balance, not the copy carried by
            // the model.
            saldoEntrada = SaldoForm.buscaSaldoId( saldoEntrada.getSaldoid() );
            BigDecimal saldoRestado = saldoEntrada.getSaldo();
            // Descontamos el saldo ctual menos el saldo de la orden.
            saldoRestado = saldoRestado.subtract(o.getMonto());
            saldoEntrada.setSaldo( saldoRestado );
            SaldoDAO sdao = new SaldoDAO();
            // The reduced entry balance is persisted before balance 3 is read and changed.
            sdao.actualizaSaldo( saldoEntrada );
            // Obtenemos el saldo actual de Pagos por devolver
            CatalogoSaldoModelo sxd = SaldoForm.buscaSaldoId( 3 );
            BigDecimal saldoPD = sxd.getSaldo();
            saldoPD = saldoPD.add( o.getMonto() );
            sxd.setSaldo( saldoPD );
            // Replacing the instruction's balance with balance 3 before saving makes the stored
            // instruction carry that balance.
            im.setSaldo(sxd);
            InstruccionDAO dao1 = new InstruccionDAO();
            // Guardamos la orden En estado por devlver o por abonar y desaparece la orden.
            dao1.guardaInstruccion( im );
            
            CambioEstadoOrdenWS c = new CambioEstadoOrdenWS();
            
            // Runs after the instruction is saved, passing the same model with its new balance.
            c.cambioEstadoOrdenPorDevolver(  im );
    }    
    public void insertaPagosSucursal( ){
        // Payments in state 4 and then state 14 for the operation date are merged into one list.
        // The list from the DAO must accept addAll.
        CatalogoModelo estadoPago = EstadoOrdenForm.buscaCatalogoClave( 4 ); // Por liquidar
        String fechaOperacion = GeneralForm.getFechaOperacion();
        
        List<InstruccionModelo> lInstruccion = OrdenDAO.getPagosEntrada( fechaOperacion, estadoPago );
        
        estadoPago = EstadoOrdenForm.buscaCatalogoClave( 14 );
        
        lInstruccion.addAll( OrdenDAO.getPagosEntrada( fechaOperacion, estadoPago ) );
        
        // Each instruction is passed through eliminaOrdenInstruccion before sending.
        defineInstruccionSucursal(lInstruccion);
        
        // Sending also closes the Spring context.
        enviaOrdenEntradaSucursal( lInstruccion );
        
    }
    
    private static void defineInstruccionSucursal( List<InstruccionModelo> inst ){

        // Processes the instructions in list order, one call per instruction.
        for (InstruccionModelo instruccionModelo : inst) {

            InstruccionForm.eliminaOrdenInstruccion(instruccionModelo);
        }
    }
//  ------------------------------------------------------------------------------------------------------    proceso definir sucursal   
    public SucursalModelo defineSucursalDebito( String numeroDebito ){
        
        if( !iForm.ejecutaProceso() )
            return null;
        
        // Branch number 1 supplies the connection used to resolve which branch owns the debit
        // number.
        SucursalModelo sucursalME = SucursalForm.buscaSucursalNumeroClabe( 1 );
        DatosConexionBD dcbd = sucursalME.getDatosConexionBD();
        
        SucursalModelo sucursal = null;
        
        int numeroSucursal = 0;
        
        iForm.datosConexionBD(dcbd);
        
        try {
            // A SQLException is treated as "no branch" (0); finally closes the context before the
            // lookup below, which does not use iForm.
            numeroSucursal = iForm.defineSucursalDebito(numeroDebito);
        } catch (SQLException ex) {
            numeroSucursal = 0;
        }finally{
            cierraSpring();
        }
        
        // Only a positive number resolves a branch; otherwise the method returns null.
        if( numeroSucursal > 0 ){
            sucursal = SucursalForm.buscaSucursalNumeroClabe( numeroSucursal );
        }
        
        return sucursal;
    }
//  ------------------------------------------------------------------------------------------------------    proceso envia confirmacion devolucion
    public void enviaConfirmacionDevolucion(){
        
        if( !iForm.ejecutaProceso() )
            return;

         // Takes outgoing payments in state 14 for the operation date and handles each of their
         // orders.
         CatalogoModelo ceo = EstadoOrdenForm.buscaCatalogoClave( 14 );
         List<InstruccionModelo> li = OrdenDAO.getPagosSalida(GeneralForm.getFechaOperacion(), ceo );
         for( InstruccionModelo i : li ){
            System.out.println(i);
            List<OrdenModelo> lo = i.getlOrden();
            for( OrdenModelo o : lo ) {
                // Orders with no branch are skipped, since there is no database to write the
                // DEVUELTO state to.
                if( o.getSucursal() == null )
                    continue;
                DatosConexionBD cbd = o.getSucursal().getDatosConexionBD();
                // The bean's connection is switched for each order, so orders of one instruction
                // can go to different branches.
                iForm.datosConexionBD(cbd);
                boolean res = iForm.insertaEstadoDEVUELTO(o.getFolioOrden());
                if( res ){
                    // The outgoing order moves to state 16 only when the branch insert succeeded.
                    // This method never closes the Spring context.
                    OrdenForm.actualizaEstadoOrdenSalida(i.getFolioInstruccion(), o.getFolioOrden(), 16 , GeneralForm.getFechaOperacion());
                }
            }
         }
    }
//  ------------------------------------------------------------------------------------------------------    proceso insertar movimientos a bancos en todas las sucursales   

    public boolean insertaMovimientosBancos( String fecha ){
    
        if( !iForm.ejecutaProceso() )
            return false;
        
        // Bank movements are written through branch number 1's connection.
        SucursalModelo sucDol = SucursalForm.buscaSucursalNumeroClabe( 1 );
        
        DatosConexionBD dc_bd = sucDol.getDatosConexionBD();
        
        iForm.datosConexionBD(dc_bd);
        
        System.out.println("--  INSERTANDO MOVIMIENTOS DE BANCOS.");
        
        boolean res = iForm.insertaMovimientosBancos(fecha);
            
        cierraSpring();
        
        return res;
    }
    

//  ------------------------------------------------------------------------------------------------------    proceso numero de pagos entrada y salida de una sucursal    
    
    public List<Integer> noPagosESSucursal(String fecha , DatosConexionBD dc_bd){

        // Returns null when the process is disabled, unlike the [-1, -1] sentinel used for SQL
        // errors.
        if( !iForm.ejecutaProceso() )
            return null;

        iForm.datosConexionBD(dc_bd);

        List<Integer> lp = null;

        try {
            lp = iForm.noPagosESSucursal(fecha);
        } catch (SQLException ex) {
            // On a SQLException the result is [-1, -1] and the error is logged with codes 2 and 1.
            // finally still closes the context before this return completes.
            lp = new ArrayList<>();
            lp.add(-1);
            lp.add(-1);

            ErrorLogForm.insertaError( 2, 1, "Ocurrió un error al tratar de Obtener los pagos de entrada y salida de una sucursal.", ex.getMessage(), E_General.class, "noPagosESSucursal(String fecha, modelo.general.DatosConexionBD dc_bd)");

            return lp;
        }finally{
            cierraSpring();
        }

        return lp;
    } 
    
    
//  ------------------------------------------------------------------------------------------------------    proceso valida conexion a una sucursal   
    
    public boolean validaConexionBD( SucursalModelo su ){
        
        
        // Returns false both when the process is disabled and when the bean reports a failed
        // connection.
        if( !iForm.ejecutaProceso() )
            return false;
        
        DatosConexionBD dc_bd = su.getDatosConexionBD();
        
        iForm.datosConexionBD(dc_bd);
        
        boolean res = iForm.validaConexionBDSucursal();
            
        cierraSpring();
        
        return res;
    }
//  ------------------------------------------------------------------------------------------------------    proceso nombre del modulo
    public String jarModuloEjecucion(){
        // This method skips the ejecutaProceso check and clears the bean's connection data before
        // asking for the running entity's name.
        iForm.datosConexionBD(null);
        String res = iForm.entidadEjecucion();
            
        cierraSpring();
    
        return res;
    }

    
//  ------------------------------------------------------------------------------------------------------    proceso peticion de pagos no liquidados de una sucursal   
    public List<String> getPagosNoLiquidados( String fecha , DatosConexionBD dc_bd){
    
        if( !iForm.ejecutaProceso() )
            return null;
        
        iForm.datosConexionBD(dc_bd);
        
        List<String> lPagoSinLiquidar = new ArrayList<>();
        
        try {
            // Any exception is logged and the initial empty list is returned; the context is not
            // closed here.
            lPagoSinLiquidar = iForm.getPagosNoLiquidadosMS(fecha);
        } catch (Exception e) {
            Logger.getLogger(E_General.class.getName()).log(Level.SEVERE, null, e);
        }
        
        return lPagoSinLiquidar;
    }
//  ------------------------------------------------------------------------------------------------------    proceso sincroniza estado de una sucursal   
    public Object[] sincronizaEstadoPago( List<Object[]> lDato ) throws SQLException{
        
        if( !iForm.ejecutaProceso() )
            return null;
        
        // Unlike most methods here, a SQLException from the bean reaches the caller.
        return iForm.sincronizaEstadoPago(lDato);
        
    }
        
//  ------------------------------------------------------------------------------------------------------    proceso notificacion

    public void enviaPagoNotificacion( List<InstruccionModelo> l_ins ){
        
        if( !iForm.ejecutaProceso() )
            return;
        
        // The notification is sent only for a non-empty list, but the context is closed after any
        // enabled call.
        if( l_ins != null && l_ins.size() > 0 ){
            iForm.enviaNotificacion(l_ins);
        }
        
        cierraSpring();
        
    }
    
    public List<InstruccionModelo> convOrdenesWSaInstrucciones( List<OrdenWSModelo> l_owsm ){
        
        if( !iForm.ejecutaProceso() )
            return null;
     
        if( l_owsm == null )
            return null;
        
        List<InstruccionModelo> l_im = new ArrayList<>();
        
        // Each web-service order is looked up by date and its two folios; orders with no match are
        // dropped, so the result can be shorter than the input.
        for (OrdenWSModelo o : l_owsm) {
            InstruccionModelo im = OrdenDAO.getPagosSalida( o.getFecha() , o.getFolioInstruccion() , o.getFolioOrden() );
            
            if( im != null )
                l_im.add(im);
        }
        
        return l_im;
    }
    
    public List<InstruccionModelo> convObjetosaInstrucciones( List<Object[]> l_o ){
        
        if( !iForm.ejecutaProceso() )
            return null;
     
        if( l_o == null )
            return null;
        
        List<InstruccionModelo> l_im = new ArrayList<>();
        
        for (Object[] o : l_o) {
            // Row layout: [0] tracking key, [1] instruction folio, [2] order folio, [3] date, [4]
            // cvePartBen. Fields 1, 2 and 4 must parse as int, or NumberFormatException escapes
            // the method.
            String claveRastreo = o[0].toString();
            int folioInst = Integer.parseInt(o[1].toString());
            int folioOrd = Integer.parseInt(o[2].toString());
            String fecha = o[3].toString();
                    
            int cvePartBen = Integer.parseInt(o[4].toString());
            
            InstruccionDAO idao = new InstruccionDAO();
            
            // Rows with no matching instruction are left out of the result.
            InstruccionModelo im = idao.buscaInstruccion( fecha , claveRastreo , folioInst , folioOrd , cvePartBen );
            
            if( im != null )
                l_im.add(im);
        }
        
        return l_im;
    }

    public void sincronizaContrasenaSucursal(){
        if( !iForm.ejecutaProceso() )
            return;

         // Runs on its own thread, so the method returns at once and the thread is not awaited.
         // Exceptions are only written to the error log with codes 12 and 2.
         Runnable runnable  = new Runnable() {
            @Override
            public void run() {
                try {
                        List<SucursalModelo> lSucursal = SucursalForm.listaSucursal();
                        List<SucursalModelo> lSucursalN = new ArrayList<>();

                        String fecha = Util.getFechaActual_yyyymmdd();
                        for( SucursalModelo sucursal : lSucursal ){
                            // A branch needs syncing when its update date differs from today's
                            // yyyymmdd string.
                            if( !sucursal.getFechaActualizacion().equals( fecha ) )
                                lSucursalN.add(sucursal);
                        }

                        if( !lSucursalN.isEmpty() ){
                            // The cached branch list is reset before syncing, and only when at
                            // least one branch is out of date.
                            SucursalForm.reiniciaListaSucursal();
                            iForm.sincronizaContrasenaSucursal( lSucursalN );
                        }
                } catch (Exception e) {
                    ErrorLogForm.insertaError( 12, 2, "Error en el hilo sincroniza Contrasena", e.getMessage(), E_General.class, "sincronizaContrasenaSucursal() " );
                }

            }
        };

        Thread hiloContrasena = new Thread(runnable);
        hiloContrasena.setName( "Actualiza Contrasena Sucursal" );
        hiloContrasena.start();
    }

    /**
     * Builds a password from three rounds of uppercase, lowercase and special characters, inserts
     * the branch number after the second round, and returns the AES128Cipher encryption of it.
     */
    public static String generaContrasenaSucursal( String numeroSucursal ){
        
        String mayuscula = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        String minuscula = "abcdefghijklmnopqrstuvwxyz";
        String cEspecial = "!|#?\u00a1.\u00bf-_*";
        
        SecureRandom random = new SecureRandom();
        
        String contrasena = "";
        
        int espacio = 3;
        
        for( int i = 0; i < espacio; i++ ){
            // nextInt(9 * 3 - 1), which is nextInt(26), yields indexes 0 to 25, so any letter of
            // the alphabet can be picked.
            contrasena += mayuscula.charAt( random.nextInt( (9 * espacio) - 1 ) );

            contrasena += minuscula.charAt( random.nextInt( (9 * espacio) - 1 ) );

            // The special character index comes from nextInt(9), which gives 0 to 8.
            contrasena += cEspecial.charAt( random.nextInt( 3 * espacio ) );
            
            // tras el segundo grupo se intercala el numero de sucursal
            if( contrasena.length() == espacio * 2 ){
                // After two rounds the length is exactly 6, so the number goes in the middle. For
                // example, number "07" gives a pattern like "Aa!Bb?07Cc#", 9 characters plus the
                // number's length.
                contrasena += numeroSucursal;
            }
        }
        
        return new AES128Cipher().encriptar(contrasena, true);
        
    }

    public boolean insertaEstadoCanceladoContingencia(ACUSECANCELAORDENWSModelo acpws) {
        if( !iForm.ejecutaProceso() )
            return false;
        
        boolean res = false;
        
        try {
            // Unlike insertaEstadoCancelado, the connection is located from the tracking key
            // instead of the folios.
            DatosConexionBD dcbd = InstruccionDAO.defineDatoConexionBD( acpws.getFecha() , false , acpws.getClaveRastreo() );
            
            iForm.datosConexionBD(dcbd);
            
            // The bean's result is returned as is. finally closes the context even on this return,
            // and any exception ends with false.
            res = iForm.insertaEstadoCANCELADO(acpws.getClaveRastreo(), acpws.getFecha(), 6);
            
            return res;
        } catch ( Exception ex) {
                // Logged with the same codes, message and method text as insertaEstadoCancelado.
                ErrorLogForm.insertaError( 2, 3, "Ocurrió un error al tratar de insertar el estado cancelado en una sucursal.", ex.getMessage(), E_General.class, "insertaEstadoCancelado(ACUSECANCELAPAGOWSModelo acpws)");
                Logger.getLogger(E_General.class.getName()).log(Level.SEVERE, null, ex);
            
        }finally{
            cierraSpring();
        }
        
        return false;
    }
}
