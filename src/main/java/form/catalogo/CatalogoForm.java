/*
 * Manages the catalogs for the catalog forms. It pulls every catalog type from the web service and
 * stores each one through CatalogoDAO. It can also read a type from a local XML file, fill Swing
 * combos, and hand a numeric type to the per-type form that caches it. The per-type forms call
 * listaCatalogoModelo or cargaXML with their own type number, so the numbers in defineURL and
 * getCatalgos must agree with the numbers those forms use.
 */
package form.catalogo;

import com.google.gson.Gson;

import dao.CatalogoDAO;

import form.CPForm;
import form.GeneralForm;
import form.SaldoForm;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComboBox;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

import modelo.general.CatalogoModelo;
import modelo.general.EntidadModeloNuevo;
import modelo.general.TipoCatalogoModelo;
import modelo.ws.mensaje.Catalogo;
import modelo.ws.mensaje.entrada.ACUSEMENSAJEWSModelo;
import modelo.ws.mensaje.entrada.ACUSETIPOCATALOGOWSModelo;
import modelo.ws.mensaje.salida.NUMEROENTIDAD;

import util.Util;

import ws.cliente.GeneralWS;

import xml.map.CatalogoMap;

public class CatalogoForm {
    
    private static List<TipoCatalogoModelo> lTipoCatalogo;
    
    /**
     * Clears the combo, adds the CPForm.inicioCombo() entry first, then each description in list
     * order. Combo index i+1 therefore matches list element i, so a three-item list gives four
     * entries. lCatalogo must not be null.
     */
    public static void llenaComboBox(JComboBox jcmbx, List<CatalogoModelo> lCatalogo){
        jcmbx.removeAllItems();
        jcmbx.addItem(CPForm.inicioCombo());
        for(CatalogoModelo c:lCatalogo){
            jcmbx.addItem(c.getDescripcion());
        }
    }
    /**
     * Unmarshals the file chosen by defineURL into a CatalogoMap and copies its map values in
     * key-set iteration order. A JAXBException is logged, and a null map also gives the empty
     * list, so this method never returns null.
     */
    public static List<CatalogoModelo> cargaXML(int tipo){
        List<CatalogoModelo> lCatalogo = new ArrayList<CatalogoModelo>();
        try {
            JAXBContext jaxbContext = JAXBContext.newInstance(CatalogoMap.class);
            Unmarshaller jaxbUnmarshaller = jaxbContext.createUnmarshaller();
            CatalogoMap pMap = (CatalogoMap) jaxbUnmarshaller.unmarshal(new File(defineURL(tipo)));
            
            if(pMap == null){
                return lCatalogo;
            }
            for(Integer empID : pMap.getParemtroMap().keySet()){
                CatalogoModelo c = pMap.getParemtroMap().get(empID);
                lCatalogo.add(c);
            }
        } catch (JAXBException ex) {
            Logger.getLogger(CatalogoForm.class.getName()).log(Level.SEVERE, null, ex);
        }
        return lCatalogo;
    }
    /**
     * The base is the process's working directory, because new File("") resolves there. From
     * working directory W, tipo 4 gives W/src/resources/xml/catalogo/causadevolucion.xml. Any tipo
     * outside 1 to 9 leaves the name empty, so the path names the catalog directory itself.
     */
    private static String defineURL(int tipo){
        String archivo = "";
        switch(tipo){
            case 1:
                archivo = "tipopago.xml";
                break;
            case 2:
                archivo = "tipocuenta.xml";
                break;
            case 3:
                archivo = "tipooperacion.xml";
                break;
            case 4:
                archivo = "causadevolucion.xml";
                break;
            case 5:
                archivo = "tipotraspaso.xml";
                break;
            case 6:
                archivo = "participante.xml";
                break;
            case 7:
                archivo = "tipopagoes.xml";
                break;
            case 8:
                archivo = "estadopeticion.xml";
                break;
            case 9:
                archivo = "estadoorden.xml";
                break;
        }
        File f = new File("");
        String url = f.getAbsolutePath() + "/src/resources/xml/catalogo/" + archivo;
        return url;
    }

    /**
     * Each tipo from 1 to 10 goes to a per-type getter that loads and caches on first use. In the
     * forms alongside, the number equals the one each form passes to listaCatalogoModelo, for
     * example 4 for CausaDevolucionForm. Any other tipo returns null, including 11 and 12, which
     * EntidadCatalogoForm and PlazaCatalogoForm use.
     */
    public static List<CatalogoModelo> getCatalgos(int tipo) {
        List<CatalogoModelo> lCatalgo = null;
        switch(tipo){
            case 1:
                lCatalgo = TipoPagoForm.getlTipoPago();
                break;
            case 2:
                lCatalgo = TipoCuentaForm.getlTipoCuenta();
                break;
            case 3:
                lCatalgo = TipoOperacionForm.getlTipoOperacion();
                break;
            case 4:
                lCatalgo = CausaDevolucionForm.getlCausaDevolucion();
                break;
            case 5:
                lCatalgo = TipoTraspadoForm.getlTipoTraspaso();
                break;
            case 6:
                lCatalgo = ParticipanteForm.getlParticipante();
                break;
            case 7:
                lCatalgo = TipoPagoESForm.getlTipoPagoES();
                break;
            case 8: 
                lCatalgo = EstadoPeticionForm.getlCatalogo();
                break;
            case 9:
                lCatalgo = EstadoOrdenForm.getlEstadoOrden();
                break;
            case 10:
                lCatalgo = SaldoForm.getCatalogo();
                break;
        }
        return lCatalgo;
    }
    
    /**
     * Returns at once while sincronizaCatalogo runs on its own named thread, so callers cannot
     * assume the database is filled yet.
     */
    public static void cargaCatalogos(){
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                CatalogoForm form = new CatalogoForm();
                form.sincronizaCatalogo();
            }
        };

        Thread thread = new Thread(runnable);
        thread.setName("Cargando Catálogos.");
        thread.start();
    }
    
    /**
     * These are static pass-throughs to CatalogoDAO; listaCatalogoModelo is the database loader
     * behind every cargaCatalogo.
     */
    public static void guardaCatalogo(List<CatalogoModelo> lCatalogo){
        CatalogoDAO.guardaCatalogo(lCatalogo);
    }
    public static List<CatalogoModelo> listaCatalogoModelo(int tipo){
        return CatalogoDAO.listaCatalogoModelo(tipo);
    }
    public static void borraCatalogo(){
        CatalogoDAO.borraCatalogo();
    }
    public static void borraCatalogo(int tipoPago){
        CatalogoDAO.borraCatalogo(tipoPago);
    }
    
    /**
     * Método para poder recuperar los catalogos del servicio web y guardarlos en la base de datos
     */
    public void sincronizaCatalogo(){
        // The message 25 request carries only the current entity's number, taken from GeneralForm.
        EntidadModeloNuevo entidad = GeneralForm.getEntidad();
        NUMEROENTIDAD ne = new NUMEROENTIDAD();
        ne.setNumero(entidad.getNumero());
        
        ACUSEMENSAJEWSModelo acuse = GeneralWS.enviaMensajeWS(25, ne);
        // A positive estadoMensaje ends the sync with nothing parsed or saved.
        if(acuse.getEstadoMensaje() > 0){
            return;
        }
        
        Gson gson = new Gson();
        // Gson maps the JSON body onto one entry per catalog type, and each of those entries holds
        // its own list of entries.
        ACUSETIPOCATALOGOWSModelo se = gson.fromJson(acuse.getCuerpo(), ACUSETIPOCATALOGOWSModelo.class);
        
        List<modelo.ws.mensaje.TipoCatalogo> ltc_ws = se.getlTipoCatalogo();
        System.out.println("--- INICIO TIPO CATALOGO: " +  Util.getHoraActual());
        for(modelo.ws.mensaje.TipoCatalogo tc_mcs:ltc_ws){
            TipoCatalogoModelo tc_me = new TipoCatalogoModelo();
            tc_me.setNombre(tc_mcs.getNombre());
            tc_me.setTipoCatalogoid(tc_mcs.getClave());
            
            List<Catalogo> lc_ws = tc_mcs.getlCatalogo();
            
            List<CatalogoModelo> lCatalogo_me = new ArrayList<CatalogoModelo>();
            for(Catalogo lc_mcs:lc_ws){
                int clave_mcs;
                // Entries whose clave is not a decimal integer are dropped. "07" becomes 7, while
                // "A1" or "" throw NumberFormatException and are skipped.
                try{
                    clave_mcs = Integer.parseInt(lc_mcs.getClave());
                }catch(NumberFormatException e){
                    continue;
                }
                String descripcion_mcs = lc_mcs.getDescripcion();
                // Entries with an empty description are also dropped. Each entry that is kept
                // points back to its type through setTipo.
                if(descripcion_mcs.isEmpty()){
                    continue;
                }
                
                CatalogoModelo c_me = new CatalogoModelo();
                c_me.setClave(clave_mcs);
                c_me.setDescripcion(descripcion_mcs);
                c_me.setTipo(tc_me);
                
                lCatalogo_me.add(c_me);
            }
            System.out.println("----- Administra BD TIPO CAT: " +  tc_me.getNombre() + "  TAM: " + lCatalogo_me.size());            
            // Each type gets its own guardaTipoCatalogo call, in response order, even when every
            // entry was dropped and the list is empty.
            CatalogoDAO dao = new CatalogoDAO();
            dao.guardaTipoCatalogo(tc_me,lCatalogo_me);
        }
        System.out.println("--- FIN TIPO CATALOGO: " +  Util.getHoraActual());
    }
}
