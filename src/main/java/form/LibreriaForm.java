/*
 * Keeps a stored list of JAR libraries in line with the lib folder under the working directory.
 * Every stored path is "/lib/" plus a file name. Adding a library goes through the chooser, then
 * valida for location and duplicates, then the DAO save, then ModificadorClassPath to put the JAR
 * on the running class path. reiniciaLibrerias rebuilds the whole list from java.class.path.
 */
package form;

import dao.LibreriaDAO;

import java.awt.Component;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

import modelo.general.LibreriaModelo;

import util.Util;

public class LibreriaForm {

    /**
     * Prefix for stored paths; joined to the working directory, it is also the folder the chooser
     * opens in and the one valida insists on.
     */
    private static final String DIRECCION_LIB = "/lib/";

    /**
     * Computed once per instance from the working directory at construction.
     */
    private final String urlAbsoluta = new File("").getAbsolutePath() + DIRECCION_LIB;

    public LibreriaForm() {
    }

    /**
     * Empties the table first and returns false if that fails; otherwise the result is
     * crudLista's. Each class path entry is stored by file name alone, so build/x.jar is recorded
     * as /lib/x.jar even though it is not in lib.
     */
    public boolean reiniciaLibrerias() {
        LibreriaDAO dao1 = new LibreriaDAO();
        if (!dao1.deleteAll()) {
            return false;
        }
        List<LibreriaModelo> lLibreria = new ArrayList<>();
        for (String ruta : System.getProperty("java.class.path").split(File.pathSeparator)) {
            LibreriaModelo lib = new LibreriaModelo();
            File archivo = new File(ruta);
            lib.setDireccion(DIRECCION_LIB + archivo.getName());
            lLibreria.add(lib);
        }
        // A fresh DAO is used for the second operation.
        dao1 = new LibreriaDAO();
        return dao1.crudLista(lLibreria);
    }

    /**
     * Returns false on cancel or a failed check; otherwise returns the DAO save result. The class
     * path step runs even when the save failed, and its exceptions are only logged, so they never
     * change the result.
     */
    public boolean agregaLibreria(Component parent) {
        File rutaJar = getRutaJar(parent);
        if (rutaJar == null) {
            return false;
        }
        boolean res = valida(rutaJar);
        if (!res) {
            return false;
        }
        LibreriaModelo lib = new LibreriaModelo();
        lib.setDireccion(DIRECCION_LIB + rutaJar.getName());
        LibreriaDAO dao1 = new LibreriaDAO();
        res = dao1.crud(lib);
        try {
            ModificadorClassPath mc = new ModificadorClassPath();
            mc.addArchivo(rutaJar);
        } catch (NoSuchMethodException ex) {
            Logger.getLogger(LibreriaForm.class.getName()).log(Level.SEVERE, null, ex);
        } catch (MalformedURLException ex) {
            Logger.getLogger(LibreriaForm.class.getName()).log(Level.SEVERE, null, ex);
        }
        return res;
    }

    /**
     * Accepts only a file whose absolute path equals <cwd>/lib/<name>, so a same-named JAR
     * elsewhere is refused. It then refuses any name that a stored entry already ends with,
     * comparing file names only.
     */
    private boolean valida(File archivo) {
        File rutaLib = new File(urlAbsoluta + archivo.getName());
        boolean res = rutaLib.getAbsoluteFile().equals(archivo.getAbsoluteFile());
        if (!res) {
            Util.mensaje("La librería la debe de seleccionar de la carpeta  \"" + "lib" + "\" del proyecto.", 1);
            return false;
        }
        LibreriaDAO dao1 = new LibreriaDAO();
        List<LibreriaModelo> lLib = dao1.listaAll();
        for (LibreriaModelo lib : lLib) {
            File libBD = new File(new File("").getAbsolutePath() + lib.getDireccion());
            if (libBD.getName().equals(archivo.getName())) {
                Util.mensaje("Ya existe esa librería.", 1);
                return false;
            }
        }
        return true;
    }

    /**
     * Opens at the lib folder filtered to .jar. A file comes back only on approval; on error or
     * cancel a message is shown and null is returned.
     */
    public File getRutaJar(Component parent) {
        File archivo = null;
        JFileChooser explorador = new JFileChooser();
        explorador.setFileFilter(new FileNameExtensionFilter("JAR", "jar"));
        explorador.setCurrentDirectory(new File(urlAbsoluta));
        int seleccion = explorador.showOpenDialog(parent);
        switch (seleccion) {
            case JFileChooser.ERROR_OPTION:
                Util.mensaje("Ocurrió un error en el proceso", 3);
                break;

            case JFileChooser.APPROVE_OPTION:
                archivo = explorador.getSelectedFile();
                break;

            case JFileChooser.CANCEL_OPTION:
                Util.mensaje("Debes seleccionar un archivo", 3);
                break;
        }
        return archivo;
    }

    /**
     * Needs an exact match on the stored form, such as "/lib/x.jar"; returns null when absent.
     */
    private LibreriaModelo buscaLibreria(String direccion) {
        LibreriaDAO dao1 = new LibreriaDAO();
        List<LibreriaModelo> lLib = dao1.listaAll();
        for (LibreriaModelo lib : lLib) {
            if (lib.getDireccion().equals(direccion)) {
                return lib;
            }
        }
        return null;
    }

    /**
     * libS must be in stored form; the lookup result goes to delete unchecked.
     */
    public boolean eliminar(String libS) {
        LibreriaModelo lib = buscaLibreria(libS);
        LibreriaDAO dao1 = new LibreriaDAO();
        return dao1.delete(lib);
    }

    public static void main(String[] args) {
        LibreriaForm form1 = new LibreriaForm();
        form1.reiniciaLibrerias();
    }

    /**
     * Shows one class path entry per line, taken from the system loader's URLs when it is a
     * URLClassLoader and from java.class.path otherwise. Each entry is preceded by "\n", so the
     * message opens with a blank line.
     */
    public void imprimeLibrerias() {
        ClassLoader cargador = ClassLoader.getSystemClassLoader();
        String cadena = new String();
        if (cargador instanceof URLClassLoader) {
            URL[] lIib = ((URLClassLoader) cargador).getURLs();
            for (URL url : lIib) {
                cadena += "\n" + url.getFile();
            }
        } else {
            for (String ruta : System.getProperty("java.class.path").split(File.pathSeparator)) {
                cadena += "\n" + ruta;
            }
        }
        Util.mensaje(cadena, 1);
    }

}
