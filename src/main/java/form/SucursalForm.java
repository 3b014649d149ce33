/*
 * Keeps one static, shared cache of branch records (SucursalModelo) and provides lookups,
 * duplicate checks and saving over it. The cache is filled lazily from SucursalDAO through
 * getlSucursal and listaSucursal, or from an XML file through cargaXMLSucursales;
 * reiniciaListaSucursal empties it so the next read reloads. The XML save, update and delete
 * methods change the cached list and then rewrite the whole file with creaXMLSucursal. New ids and
 * CLABE suffixes come from sucursalIDNueva, which only cargaXMLSucursales sets, so it must run
 * first for them to be fresh.
 */
package form;

import dao.SucursalDAO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComboBox;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import modelo.general.DatosWSModelo;
import modelo.general.SucursalModelo;

import util.Util;

import xml.map.SucursalMap;

public class SucursalForm {

    /**
     * Shared by every instance and static caller; null means not loaded yet.
     */
    private static List<SucursalModelo> lSucursal;

    /**
     * When the cache is empty, listaSucursal also stores the DAO result in the field, so later
     * direct reads of lSucursal see it.
     */
    public static List<SucursalModelo> getlSucursal() {
        if (lSucursal == null) {
            return listaSucursal();
        }
        return lSucursal;
    }

    public static void setlSucursal(List<SucursalModelo> lSucursal) {
        SucursalForm.lSucursal = lSucursal;
    }

    public static List<SucursalModelo> buscaSucursalNombre(String nombre) {
        // Called only for its side effect of filling lSucursal, since the loop reads the field
        // directly. The match is a case-insensitive substring test, so an empty nombre returns
        // every branch.
        getlSucursal();
        List<SucursalModelo> lSucursalB = new ArrayList<>();
        for (SucursalModelo s : lSucursal) {
            if (s.getNombre().toUpperCase().contains(nombre.toUpperCase())) {
                lSucursalB.add(s);
            }

        }
        return lSucursalB;

    }

    /**
     * Returns the first partial match in list order, not an exact one: "Centro" returns "Centro
     * Norte" if that entry comes first.
     */
    public static SucursalModelo buscaSucursalNombreSuc(String nombre) {
        if (lSucursal == null) {
            getlSucursal();
        }
        List<SucursalModelo> lSucursalB = new ArrayList<>();
        for (SucursalModelo s : lSucursal) {
            if (s.getNombre().toUpperCase().contains(nombre.toUpperCase())) {
                return s;
            }

        }
        return null;
    }

    public static SucursalModelo buscaSucursalNumeroClabe(int numeroCLABE) {
        if (lSucursal == null) {
            getlSucursal();
        }
        // Zero is taken to mean no number and matches nothing.
        if (numeroCLABE == 0) {
            return null;
        }
        for (SucursalModelo s : lSucursal) {
            // parseInt drops leading zeros, so a stored "007" matches 7; a non-numeric stored
            // value throws NumberFormatException.
            if (Integer.parseInt(s.getNumeroClabe()) == numeroCLABE) {
                return s;
            }

        }
        return null;

    }

    public static SucursalModelo buscaSucursalPorUsuario(String nombreUsuario) {

        getlSucursal();
        for (SucursalModelo sucursal : lSucursal) {
            DatosWSModelo datoWs = sucursal.getDatosWS();
            // Branches without web-service data are skipped.
            if (datoWs != null && datoWs.getUsuario().equals(nombreUsuario)) {
                return sucursal;
            }

        }

        return null;
    }

    public static void reiniciaListaSucursal() {
        lSucursal = null;
    }

    public static void creaXMLSucursal(List<SucursalModelo> lSucursal) {
        // Keys are 1..n in list order, independent of each branch's sucursalId.
        HashMap<Integer, SucursalModelo> map = new HashMap<>();
        int i = 0;
        int cont = 1;
        while (i < lSucursal.size()) {
            SucursalModelo sucursal = lSucursal.get(i);
            map.put(cont, sucursal);

            i++;
            cont++;
        }
        SucursalMap sucursalMap = new SucursalMap();
        sucursalMap.setSucursalMap(map);

        try {
            JAXBContext jaxbContext = JAXBContext.newInstance(SucursalMap.class);

            Marshaller jaxbMarshaller = jaxbContext.createMarshaller();
            // output pretty printed
            jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            jaxbMarshaller.setProperty(Marshaller.JAXB_ENCODING, "ISO-8859-1");
            // Replaces the whole file with the current list.
            jaxbMarshaller.marshal(sucursalMap, new File(defineURL()));

        } catch (JAXBException ex) {
            Logger.getLogger(SucursalForm.class.getName()).log(Level.SEVERE, null, ex);
            // Rethrowing unchecked stops guardaXML, actualizaXML and eliminarXML before they show
            // their success message.
            throw new IllegalStateException(ex);
        }

    }

    private static String defineURL() {
        // The path is built from the working directory, so the file is found only when the program
        // runs from the project root.
        File f = new File("");
        String url = f.getAbsolutePath()
                + "/src/resources/xml/"
                + "sucursal.xml";

        return url;
    }
    /**
     * Next id to hand out, computed in cargaXMLSucursales.
     */
    private static int sucursalIDNueva = 0;

    public static void cargaXMLSucursales() {
        // Does nothing if the cache is already loaded, from the DAO or from XML.
        if (lSucursal != null) {
            return;
        }

        List<Integer> lEntidadID = new ArrayList<Integer>();
        lSucursal = new ArrayList<>();
        try {
            JAXBContext jaxbContext = JAXBContext.newInstance(SucursalMap.class);

            Unmarshaller jaxbUnmarshaller = jaxbContext.createUnmarshaller();

            SucursalMap sucursalMap = (SucursalMap) jaxbUnmarshaller.unmarshal(new File(defineURL()));
            // On this early return the cache stays an empty list and sucursalIDNueva keeps its old
            // value.
            if (sucursalMap == null) {
                return;
            }
            for (Integer empId : sucursalMap.getSucursalMap().keySet()) {
                SucursalModelo sucursal = (SucursalModelo) sucursalMap.getSucursalMap().get(empId);
                lSucursal.add(sucursal);
                lEntidadID.add(sucursal.getSucursalId());
            }

        } catch (JAXBException ex) {
            Logger.getLogger(SucursalForm.class.getName()).log(Level.SEVERE, null, ex);
            // Resetting to null makes the next getlSucursal load from the DAO instead.
            lSucursal = null;
        }

        // An empty file, or a failed read before any entry, gives id 1.
        if (lEntidadID.size() < 1) {
            sucursalIDNueva = 1;
        } else {
            sucursalIDNueva = Util.mayorVector(lEntidadID) + 1;
        }

    }

    public boolean guardaXML(SucursalModelo sucursal) {
        getlSucursal();
        // The id is set before validation, and sucursalIDNueva is not advanced here.
        sucursal.setSucursalId(sucursalIDNueva);
        if (!validaGuardar(sucursal)) {
            return false;
        }
        lSucursal.add(sucursal);

        creaXMLSucursal(lSucursal);
        // The index entry is written only after the branch file has been rewritten.
        IndiceForm.creaIndiceXML(sucursal, 0);

        Util.mensaje("Los datos se guardaron correctamente.", 2);
        return true;

    }

    public boolean actualizaXML(SucursalModelo sucursal) {

        // Relies on lSucursal having been loaded by an earlier call; this method does not load it.
        if (!validaActualizar(sucursal)) {
            return false;
        }
        // Every entry with the same id is replaced.
        for (int i = 0; i < lSucursal.size(); i++) {
            if (lSucursal.get(i).getSucursalId() == sucursal.getSucursalId()) {
                lSucursal.set(i, sucursal);
            }
        }

        creaXMLSucursal(lSucursal);

        Util.mensaje("Los datos se actualizaron correctamente.", 2);
        return true;
    }

    public boolean eliminarXML(SucursalModelo sucursal) {
        for (int i = 0; i < lSucursal.size(); i++) {
            if (lSucursal.get(i).getSucursalId() == sucursal.getSucursalId()) {
                lSucursal.remove(i);
            }
        }
        // The file is rewritten and true returned whether or not any entry matched.
        creaXMLSucursal(lSucursal);
        Util.mensaje("Los datos se eliminaron correctamente.", 2);
        return true;
    }

    public boolean validaActualizar(SucursalModelo sucursal) {

        for (int i = 0; i < lSucursal.size(); i++) {
            SucursalModelo sucursalMetodo = lSucursal.get(i);

            // A duplicate CLABE or name is accepted only when it belongs to the record being
            // edited, found by equal id.
            if (sucursalMetodo.getNumeroClabe().equals(sucursal.getNumeroClabe())
                    && sucursalMetodo.getSucursalId() != sucursal.getSucursalId()) {
                Util.mensaje("Ya existe una sucursal con el mismo numero de cuenta CLABE.", 1);
                return false;
            }

            if (sucursalMetodo.getNombre().equals(sucursal.getNombre())
                    && sucursalMetodo.getSucursalId() != sucursal.getSucursalId()) {
                Util.mensaje("Actualmente existe una sucursal con ese nombre.", 1);
                return false;
            }
        }

        return true;
    }

    public boolean validaGuardar(SucursalModelo sucursal) {
        getlSucursal();
        for (int i = 0; i < lSucursal.size(); i++) {
            SucursalModelo sucursalMetodo = lSucursal.get(i);

            // Any match rejects, because a new record has no existing entry of its own; comparison
            // is exact and case-sensitive, unlike the searches above.
            if (sucursalMetodo.getNumeroClabe().equals(sucursal.getNumeroClabe())) {
                Util.mensaje("Ya existe una sucursal con el mismo numero de cucenta CLABE, y no se puede guardar.", 1);
                return false;
            }

            if (sucursalMetodo.getNombre().equals(sucursal.getNombre())) {
                Util.mensaje("Actualmente existe una sucursal con ese nombre, y no se puede guardar.", 1);
                return false;
            }
        }

        return true;
    }

    public static String calculaNumeroClabe() {
        String numeroStr = String.valueOf(sucursalIDNueva);
        // Overwrites the previous line's value. Example: id 42 gives "00000042", reversed
        // "24000000", first three "240", reversed again "042".
        numeroStr = "000000" + sucursalIDNueva;

        // keeps the last three digits of the zero-padded id
        numeroStr = Util.invierteCadena(numeroStr);
        numeroStr = numeroStr.substring(0, 3);
        numeroStr = Util.invierteCadena(numeroStr);

        return numeroStr;
    }

    public boolean guardaSucursal(SucursalModelo s) {
        boolean res = new SucursalDAO().guardaSucursal(s);
        if (res) {
            // The cache is refreshed from the DAO only when the insert succeeded.
            listaSucursal();
        }
        return res;
    }

    public boolean borraSucursal(SucursalModelo s) {
        SucursalDAO sDAO = new SucursalDAO();
        // The cache is not refreshed here, so reads keep returning the deleted branch until
        // listaSucursal or reiniciaListaSucursal runs.
        return sDAO.borraSucursal(s);
    }

    public static List<SucursalModelo> listaSucursal() {
        lSucursal = SucursalDAO.listaSucursal();
        return lSucursal;
    }

    public static void llenaComboBox(JComboBox jcmx) {
        getlSucursal();
        jcmx.removeAllItems();
        // The placeholder takes index 0, so combo index i corresponds to lSucursal index i-1.
        jcmx.addItem(CPForm.inicioCombo());
        for (SucursalModelo sm : lSucursal) {
            jcmx.addItem(sm.getNombre());
        }
    }
}
