/*
 * Sends outgoing payment orders to a branch database as fixed-width text lines, and marks orders
 * the branch rejects as cancelled or returned. insertaPago walks each instruction's orders and
 * picks the ones to send. dineroTexto, colocaCero and trataClaveRastreo format the fields, and
 * cadenaConsulta places them in a 210-character line. That line is passed to the Ahorros_SPEI call
 * over the connection held in dcbd, which every database method shares. Most other interface
 * methods either throw UnsupportedOperationException or return a fixed value.
 */
package spring.entidad.huichapan.form;

import form.OrdenForm;
import form.ResultadoForm;
import form.SucursalForm;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import modelo.general.CuentahabienteModelo;
import modelo.general.DatosConexionBD;
import modelo.general.InstruccionModelo;
import modelo.general.NominaModelo;
import modelo.general.OrdenModelo;
import modelo.general.ParticipanteTerceroModelo;
import modelo.general.SucursalModelo;
import modelo.general.SucursalOrdenModelo;
import modelo.general.TerceroTerceroModelo;
import modelo.ws.mensaje.InstruccionOrdenWS;

import spring.entidad.huichapan.dao.HuichapanDAO;
import spring.interfaces.IGeneralForm;

import util.ConexionSqlServer;

public class HuichapanForm implements IGeneralForm {

    /**
     * Used by validaConexionBDSucursal and insertaPago; replaced by datosConexionBD, otherwise the
     * connection of branch 1 set by the constructor.
     */
    private DatosConexionBD dcbd; //datos de la conexion por default

    /**
     * Toma por defecto los datos de conexion de la sucursal 1.
     */
    public HuichapanForm() {
        // The branch lookup happens at construction, so even main, which never queries, goes
        // through it.
        dcbd = SucursalForm.buscaSucursalNumeroClabe(1).getDatosConexionBD();
    }

    @Override
    public void datosConexionBD(DatosConexionBD dcbd) {
        // Call this before insertaPago to target a branch other than 1, since each query opens its
        // connection from this field.
        this.dcbd = dcbd;
    }

    @Override
    public boolean validaConexionBDSucursal() {
        // res is never changed, so the result is true unless valida_conexion throws SQLException,
        // which is logged and gives false.
        boolean res = true;
        try {
            HuichapanDAO dao = new HuichapanDAO(dcbd);
            dao.valida_conexion();
        } catch (SQLException ex) {
            Logger.getLogger(HuichapanForm.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }

        return res;
    }

    @Override
    public String entidadEjecucion() {
        return "Huichapan"; //la entidad que representa
    }

    @Override
    public boolean insertaEstadoCANCELADO(int folioInstruccion, int folioOrden, String fecha) {
        throw new UnsupportedOperationException("Not supported yet.");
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
        return false;//No existe esta fucnión para esta entidad        
    }

    @Override
    public boolean insertsFolioPORLIQUIDAR(String claveRastreo, int folioOrden, int folioInstruccion) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public ResultSet insetaPagoEntrada(String lGenral, String lDatosPagos) throws SQLException {
        // Always returns null without touching the database.
        return null;
    }

    @Override
    public List<Integer> noPagosESSucursal(String fecha) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public int defineSucursalDebito(String numeroDebito) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean ejecutaProceso() {
        return false;
    }

    @Override
    public List<Object> insertaPago(List<InstruccionModelo> lInstruccion) throws SQLException {
        // A null list sends nothing and still returns null, as every path does.
        if (lInstruccion != null) { //si no es nula
            for (InstruccionModelo im : lInstruccion) {
                //Obtiene las ordenes de la instruccion
                List<OrdenModelo> lo = im.getlOrden();
                for (OrdenModelo o : lo) {
                    // Orders with no branch are skipped before their state is read.
                    if (o.getSucursal() == null) {
                        continue;
                    }
                    // Only states 4 and 14 are sent; orders in any other state get no call and no
                    // state change.
                    int estadoClave = o.getM_EstadoPago().getClave();
                    // aveirguar si es necesario registra el pago
                    if (estadoClave == 4 || estadoClave == 14) {
                        String montoS = dineroTexto(o.getMonto()); //caso de monto                        
                        String clabe=""; //cuenta del ordenate o del beneficiario dependiendo del TIPO DE PAGO
                        
                        // Payment types 1 and 5 take the beneficiary's account and type 12 takes
                        // the payroll ordering account; any other type leaves clabe empty, so its
                        // 18 positions become spaces.
                        switch (o.getTipoPago().getClave()) {
                            case 1:
                                TerceroTerceroModelo tt = o.getP_terceroTercero(); //beneficiaro
                                CuentahabienteModelo ord = tt.getBeneficiario(); //cuenta habiente
                                clabe = ord.getCuenta().getNumero();
                                break;                            
                            case 5:
                                ParticipanteTerceroModelo pt = o.getP_participanteTercero();
                                CuentahabienteModelo benPT = pt.getBeneficiario();
                                clabe=benPT.getCuenta().getNumero();
                                break;
                            case 12:
                                NominaModelo n  = o.getP_nomina();
                                CuentahabienteModelo ordn = n.getOrdenante();
                                clabe = ordn.getCuenta().getNumero();
                                break;
                        }                            
                        
                        // cadena de ancho fijo: posicion inicial, longitud y valor de cada campo
                        List<ParametroHuchapan> lp = new ArrayList<>();
                        // Positions are 1-based: account at 1-18, amount at 22-32, trace key at
                        // 34-45, reference at 52-61, ordering participant at 63-92, user at
                        // 185-209, and the gaps stay blank.
                        ParametroHuchapan p = new ParametroHuchapan(1,18,clabe);
                        lp.add(p);                        
                        p = new ParametroHuchapan(22,11,montoS);
                        lp.add(p);
                        // The trace key is cut to 12 characters so it ends at position 45, before
                        // the gap that comes before the reference at 52.
                        p = new ParametroHuchapan(34,12,trataClaveRastreo(o.getClaveRastreo(),12));
                        lp.add(p);
                        p = new ParametroHuchapan(52,10,String.valueOf(o.getReferenciaNumerica()));
                        lp.add(p);
                        p = new ParametroHuchapan(63,30,im.getParticipanteOrdenante().getDescripcion());
                        lp.add(p);
                        p = new ParametroHuchapan(185,25,"USU_SPEI");
                        lp.add(p);
                        String cadenaConsulta = cadenaConsulta(lp);
                        
                        // las comillas simples se duplican para no romper el literal de SQL
                        StringBuilder query = new StringBuilder();
                        query.append(" Ahorros_SPEI '")
                             .append(cadenaConsulta.replace("'", "''"))
                             .append("'");
                        // A new connection is opened for each order sent and closed once its
                        // result rows have been read.
                        ConexionSqlServer cpgsql = new ConexionSqlServer(dcbd);
                        ResultSet rs = cpgsql.tablaException(query.toString());
                        
                        int estadoPago = 0; //cancelado/devuelto depedendiendo del TIPO DE PAGO
                        int codigoRespuesta = 0;
                        String mensaje = "";
                        
                        // If several rows come back, the code and message of the last one are
                        // kept; with no rows both stay at 0 and "", and no state is changed.
                        while (rs.next()) {                            
                            codigoRespuesta = rs.getInt("CodigoRespuesta");
                            mensaje = rs.getString("Mensaje");
                            rs.getInt("FichaCaja");
                            rs.getString("Fecha");
                            rs.getString("Nombre");
                            rs.getString("RFC");
                            
                        }
                        System.out.println(mensaje);
                        ResultadoForm.insertaResultado(rs);
                        cpgsql.cerrar();
                        
                        // Only response code 11 changes the order: type 0 becomes 16, types 1, 5
                        // and 12 become 7. Any other type keeps estadoPago at 0, and that 0 is
                        // still passed to the update.
                        if (codigoRespuesta == 11) {
                            switch (o.getTipoPago().getClave()) {
                                case 0:
                                    estadoPago = 16; //devuelto
                                    break;
                                case 1:
                                    estadoPago = 7; //cancelado
                                    break;
                                case 5:
                                case 12:
                                    estadoPago = 7; //Cancelado
                            }
                            OrdenForm.actualizaEstadoOrdenEntrada(im.getFolioInstruccion(), o.getFolioOrden(), im.getParticipanteOrdenante(), estadoPago, im.getFecha());                                                        
                        }   
                
                    }
                }
            }
        }
        return null;
    }

    /**
     * Builds the line by copying each value's characters from its 1-based position, e.g. position
     * 22 fills indexes 21 onward. Only each value's own length is read here, so callers keep
     * values within their slots. A value reaching past index 209 throws
     * ArrayIndexOutOfBoundsException, and a later field overwrites an earlier one where they
     * overlap.
     */
    public String cadenaConsulta(List<ParametroHuchapan> lp){
        char[] ac = new char[210];
        for (ParametroHuchapan p: lp){
            int posicion = p.getPosicion()-1;
            int tamano= p.getValor().length();
            for (int i=0; i< tamano;i++){
                char letra = p.getValor().charAt(i);                
                ac[posicion] = letra;
                posicion++;                
            }
        }
        
        // las posiciones sin valor se rellenan con espacios
        String cadena = "";
        for (int i=0;i<ac.length;i++){
            if (ac[i]==0){
                cadena+=" ";
            }else{
                cadena+=ac[i];
            }
        }
        System.out.println(cadena);
        return cadena;
    }
    
    /**
     * Builds a sample line from fixed values and prints it; nothing is sent, although the
     * constructor still looks up branch 1.
     */
    public static void main(String[] args) {
        HuichapanForm f  = new HuichapanForm();
        
        List<ParametroHuchapan> lp  = new ArrayList<>();
        
        ParametroHuchapan p=null;
        p=new ParametroHuchapan(1,18,"642297001000000021");
        lp.add(p);
        
        p=new ParametroHuchapan(22,11,"00000000100");
        lp.add(p);
        
        p=new ParametroHuchapan(34,12,f.trataClaveRastreo("CVE R HUCH 0",12));
        lp.add(p);
        
        p=new ParametroHuchapan(52,10,String.valueOf("0000123457"));
        lp.add(p);
        
        p=new ParametroHuchapan(63,30,"GEM-REFORMA");
        lp.add(p);
        
        p=new ParametroHuchapan(185,25,"USU_SPEI");
        lp.add(p);
        f.cadenaConsulta(lp);
    }
    
    /**
     * Turns an amount into 11 digits with the decimal point removed and two implied decimals, e.g.
     * 12.5 gives "12.5", then "1250", then "00000001250", and 100 gives "100.00", then "10000",
     * then "00000010000".
     */
    private String dineroTexto( BigDecimal monto){
        int tamano= 11;
        String montoS=monto.toString();
        
        // Amounts equal to 0.1 through 0.9 under compareTo are given a two-digit fraction,
        // whatever their scale.
        if (monto.compareTo(new BigDecimal("0.1"))==0){
            montoS="0.10";
        }else if (monto.compareTo(new BigDecimal("0.2"))==0){
            montoS="0.20";
        }else if (monto.compareTo(new BigDecimal("0.3"))==0){
            montoS="0.30";
        }else if (monto.compareTo(new BigDecimal("0.4"))==0){
            montoS="0.40";
        }else if (monto.compareTo(new BigDecimal("0.5"))==0){
            montoS="0.50";
        }else if (monto.compareTo(new BigDecimal("0.6"))==0){
            montoS="0.60";
        }else if (monto.compareTo(new BigDecimal("0.7"))==0){
            montoS="0.70";
        }else if (monto.compareTo(new BigDecimal("0.8"))==0){
            montoS="0.80";
        }else if (monto.compareTo(new BigDecimal("0.9"))==0){
            montoS="0.90";
        }                
        
        // Whole amounts get ".00", so the split below always yields a decimal part at index 1.
        if (!montoS.contains(".")){
            montoS=montoS+".00";
        }
        
        String entero = "";
        String decimal = "";
        
        String [] etemp = montoS.split("\\.");
        entero = etemp[0];
        decimal = etemp[1];
        
        // A one-digit fraction gets a trailing zero; fractions of two or more digits are kept as
        // they are.
        if (decimal.length()<2){
            decimal = decimal +"0";
        }
        
        montoS = entero+ decimal;
        
        montoS = colocaCero(montoS,tamano);
        return montoS;
    }
    
    /**
     * Left-pads with zeros up to cantidad, e.g. "1250" with 11 gets seven zeros; strings already
     * that long or longer come back unchanged.
     */
    public String colocaCero(String numeroStr, int cantidad){
        String numeroRet="";
        int cantidadCadena=numeroStr.length();        
        if (cantidadCadena < cantidad){
            int cerosFaltantes = cantidad - cantidadCadena;
            // The string starts with one zero and the loop adds one more for each i after 0, so it
            // ends with exactly cerosFaltantes zeros.
            String cerosFalatantes = "0";
            for (int i = 0; i < cerosFaltantes;i++){
                if (i>0){
                    cerosFalatantes+="0";
                }
            }
            numeroRet = cerosFalatantes+numeroStr;
                    
        }
        else
        {
            numeroRet = numeroStr;
        }
        
        return numeroRet;
    }
        

    @Override
    public List<String> getPagosNoLiquidadosMS(String fecha) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Object[] sincronizaEstadoPago(List<Object[]> lDato) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Cuts the text to its first tamano characters; shorter text is returned unpadded, and
     * cadenaConsulta fills the rest of the slot with spaces.
     */
    public String trataClaveRastreo(String cadena,int tamano){
        if (cadena.length()>tamano){
            return cadena.substring(0,tamano);
        }else{
            return cadena;
        }
    }
        
    @Override
    public boolean enviaNotificacion(List<InstruccionModelo> l_im) {
        // Reports success without sending anything.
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
    public boolean insertaEstadoCANCELADO(String claveRastreo, String fecha, int estado) {
        return false;
    }   
}
