package jd;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import javax.swing.JTable;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Ayuda › Librerias: agrega un jar de la carpeta lib y Reiniciar registra de nuevo las del classpath. */
public class JDLibreriaTest {

    @Test
    public void agregaUnJarYReiniciaLasLibrerias() throws Exception {
        File lib = new File("lib");
        // mkdir returns false when lib already exists, so creada records whether cleanup may
        // delete the folder; a lib folder that was already there is left in place.
        boolean creada = lib.mkdir();
        File jar = new File(lib, "prueba-" + Ventanas.fresco() + ".jar");
        // Writing only a manifest produces a valid, empty jar. The stream is closed at once so the
        // file is complete before the dialog reads it.
        new JarOutputStream(new FileOutputStream(jar), new Manifest()).close();
        try {
            Ventanas.click(Ventanas.campo(Ventanas.principal(), "jmiLibrerias"));
            JDLibreria dialogo = Ventanas.espera(JDLibreria.class);
            JTable tabla = Ventanas.campo(dialogo, "jtblLibreria");
            Ventanas.click(Ventanas.campo(dialogo, "jbttnAgregar"));
            Ventanas.eligeArchivo(jar.getAbsoluteFile());
            assertEquals("Se agregó la librería.", Ventanas.mensaje());
            // The table entry must equal /lib/ followed by the jar's file name, for example
            // /lib/prueba-42.jar.
            assertTrue(Ventanas.columna(tabla, "LIBRERÍA").contains("/lib/" + jar.getName()));

            Ventanas.click(Ventanas.campo(dialogo, "jbttnReiniciar"));
            Ventanas.mensaje(); // ¿Desea registrar de nuevo las librerías del classpath actual? Sí
            assertEquals("Se reiniciaron las librerías.", Ventanas.mensaje());
            Set<String> classpath = new TreeSet<>();
            // Each classpath entry is cut to its file name and given the /lib/ prefix, so
            // target/classes becomes /lib/classes. The TreeSet drops duplicates and order.
            for (String ruta : System.getProperty("java.class.path").split(File.pathSeparator)) {
                classpath.add("/lib/" + new File(ruta).getName());
            }
            // Both sides are sets, so row order is ignored. Equality also means the jar added
            // above is expected to be gone after Reiniciar.
            assertEquals(classpath, new TreeSet<>(Ventanas.columna(tabla, "LIBRERÍA")));
            Ventanas.click(Ventanas.campo(dialogo, "jbttnSalir"));
            Ventanas.esperaCierre(dialogo);
        } finally {
            jar.delete();
            if (creada) {
                lib.delete();
            }
        }
    }
}
