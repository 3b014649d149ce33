package jd;

import hibernate.HibernateUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.hibernate.SQLQuery;
import org.hibernate.Session;

import static org.junit.Assert.fail;

/**
 * Apoyo de las pruebas de ventanas (bajo Xvfb): el programa arrancado una sola vez con jd.Inicio, espera de ventanas
 * modales y de los mensajes de Util.mensaje, campos privados de los diálogos y SQL directo a la base de pruebas.
 */
final class Ventanas {

    /**
     * Set once by principal() under the class lock.
     */
    private static JFPrincipal principal;

    private Ventanas() {
    }

    /** La ventana principal, abierta por jd.Inicio con tipoArranque 1 como la abre el README; una vez por JVM. */
    static synchronized JFPrincipal principal() throws Exception {
        if (principal == null) {
            // Inicio.main may return before the window shows, so it is looked up by class below.
            Inicio.main(new String[]{"1"});
            JFPrincipal ventana = espera(JFPrincipal.class);
            // The window counts as ready once it has a title; after 60 s the loop goes on without
            // failing.
            long fin = System.currentTimeMillis() + 60000;
            while ((ventana.getTitle() == null || ventana.getTitle().isEmpty()) && System.currentTimeMillis() < fin) {
                Thread.sleep(100);
            }
            enEdt(() -> null); // iniciaPantalla (formWindowOpened) corre en el EDT: se espera a que termine
            principal = ventana;
        }
        return principal;
    }

    /** Espera a que se muestre una ventana de la clase dada (los diálogos modales se abren desde invokeLater). */
    static <T extends Window> T espera(Class<T> clase) throws Exception {
        // Polls every 100 ms for up to 30 s; only an exact class match counts, and the first
        // showing window found wins.
        long fin = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < fin) {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && w.getClass() == clase) {
                    return clase.cast(w);
                }
            }
            Thread.sleep(100);
        }
        // fail throws; the return only satisfies the compiler.
        fail("No se abrió " + clase.getSimpleName());
        return null;
    }

    /** Espera a que una ventana se cierre. */
    static void esperaCierre(Window w) throws Exception {
        long fin = System.currentTimeMillis() + 30000;
        // After 30 s it returns silently, even if the window is still showing.
        while (w.isShowing() && System.currentTimeMillis() < fin) {
            Thread.sleep(100);
        }
    }

    /** Espera el JOptionPane de Util.mensaje, lo cierra con su botón y devuelve su texto. */
    static String mensaje() throws Exception {
        return responde(null);
    }

    /** Como {@link #mensaje()}, pero antes escribe o elige la respuesta de un JOptionPane de captura. */
    static String responde(Object respuesta) throws Exception {
        long fin = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < fin) {
            for (Window w : Window.getWindows()) {
                // Only JDialogs are searched, so a JOptionPane inside another kind of window isn't
                // found.
                JOptionPane pane = w.isShowing() && w instanceof JDialog ? buscaEn(((JDialog) w).getContentPane(), JOptionPane.class) : null;
                if (pane != null) {
                    // recién mostrado, el diálogo reinicia su valor al atender su componentShown: se le da tiempo y se
                    // contesta hasta que cierre (si no, queda abierto o regresa CLOSED_OPTION)
                    Thread.sleep(300);
                    while (w.isShowing()) {
                        enEdt(() -> {
                            if (respuesta != null) {
                                pane.setInputValue(respuesta);
                            }
                            // Setting the value closes the pane; OK_OPTION and YES_OPTION are both
                            // 0, so this also answers yes on confirmations.
                            pane.setValue(JOptionPane.OK_OPTION);
                            return null;
                        });
                        Thread.sleep(100);
                    }
                    // String.valueOf turns a non-string message, or null, into text.
                    return String.valueOf(pane.getMessage());
                }
            }
            Thread.sleep(100);
        }
        fail("No apareció ningún mensaje");
        return null;
    }

    /**
     * Depth-first; returns the first match, or null.
     */
    private static <T> T buscaEn(Container c, Class<T> clase) {
        for (Component k : c.getComponents()) {
            if (clase.isInstance(k)) {
                return clase.cast(k);
            }
            if (k instanceof Container) {
                T p = buscaEn((Container) k, clase);
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }

    /** Pulsa un botón o elemento de menú desde invokeLater: lo que abre puede ser modal y bloquear el EDT. */
    static void click(Object boton) {
        // Anything that isn't an AbstractButton fails with ClassCastException on the caller's
        // thread.
        SwingUtilities.invokeLater(((AbstractButton) boton)::doClick);
    }

    /** Un clic sobre el componente (una etiqueta con acción, por ejemplo). */
    static void clic(Component c) {
        // A single left click at (2, 2) inside the component.
        SwingUtilities.invokeLater(() -> c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED,
                System.currentTimeMillis(), 0, 2, 2, 1, false, MouseEvent.BUTTON1)));
    }

    /** Elige el archivo en el JFileChooser que el programa abrió. */
    static void eligeArchivo(File archivo) throws Exception {
        long fin = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < fin) {
            for (Window w : Window.getWindows()) {
                JFileChooser fc = w.isShowing() && w instanceof JDialog ? buscaEn(((JDialog) w).getContentPane(), JFileChooser.class) : null;
                if (fc != null) {
                    // approveSelection closes the chooser as if the user confirmed the file.
                    enEdt(() -> {
                        fc.setSelectedFile(archivo);
                        fc.approveSelection();
                        return null;
                    });
                    return;
                }
            }
            Thread.sleep(100);
        }
        fail("No se abrió el selector de archivos");
    }

    /**
     * invokeAndWait can't be called from the EDT itself; exceptions from accion are rethrown on
     * the caller's thread.
     */
    static <T> T enEdt(Callable<T> accion) throws Exception {
        AtomicReference<T> res = new AtomicReference<>();
        AtomicReference<Exception> error = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                res.set(accion.call());
            } catch (Exception e) {
                error.set(e);
            }
        });
        if (error.get() != null) {
            throw error.get();
        }
        return res.get();
    }

    /** Campo privado (de instancia o estático) de una ventana. */
    @SuppressWarnings("unchecked")
    static <T> T campo(Object objeto, String nombre) throws Exception {
        // Only fields declared by the runtime class itself are found; inherited ones give
        // NoSuchFieldException. For static fields the object is ignored.
        Field f = objeto.getClass().getDeclaredField(nombre);
        f.setAccessible(true);
        return (T) f.get(objeto);
    }

    /** Los valores de una columna de la tabla, como texto. */
    static List<String> columna(JTable tabla, String nombre) throws Exception {
        return enEdt(() -> {
            List<String> valores = new ArrayList<>();
            // getColumn throws IllegalArgumentException for an unknown header; values are read
            // through the model index, so moving columns doesn't change the result.
            int c = tabla.getColumn(nombre).getModelIndex();
            for (int f = 0; f < tabla.getRowCount(); f++) {
                valores.add(String.valueOf(tabla.getModel().getValueAt(f, c)));
            }
            return valores;
        });
    }

    /** Espera a que la columna de la tabla (que se llena en otro hilo) muestre el valor; devuelve su fila. */
    static int esperaFila(JTable tabla, String nombre, String valor) throws Exception {
        long fin = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < fin) {
            try {
                int fila = columna(tabla, nombre).indexOf(valor);
                if (fila >= 0) {
                    return fila;
                }
            } catch (IllegalArgumentException sinColumnaTodavia) {
            }
            Thread.sleep(100);
        }
        fail("La tabla no muestra " + valor);
        return -1;
    }

    /** Selecciona la fila y le da doble clic, como el usuario. */
    static void dobleClic(JTable tabla, int fila) {
        SwingUtilities.invokeLater(() -> {
            // The row is selected before the event, so the handler sees it as current.
            tabla.changeSelection(fila, 0, false, false); // como el clic del usuario: fila y columna
            Rectangle r = tabla.getCellRect(fila, 0, true);
            // clickCount 2 makes this a double click, 2 px inside the first cell.
            tabla.dispatchEvent(new MouseEvent(tabla, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                    r.x + 2, r.y + 2, 2, false, MouseEvent.BUTTON1));
        });
    }

    static int fresco() {
        // Six digits: 100000 to 999999.
        return ThreadLocalRandom.current().nextInt(100000, 1000000);
    }

    /** SQL directo: filas de un select, o el número de filas cambiadas. */
    static List<?> sql(String sql, Object... parametros) {
        Session s = HibernateUtil.getSessionFactory().openSession();
        try {
            s.beginTransaction();
            SQLQuery q = s.createSQLQuery(sql);
            for (int i = 0; i < parametros.length; i++) {
                // Hibernate positional parameters here start at 0.
                q.setParameter(i, parametros[i]);
            }
            // Only text starting with "select" (any case, after trimming) is run as a query;
            // anything else runs as an update and returns a one-element list with the count.
            List<?> res = sql.trim().toLowerCase().startsWith("select") ? q.list() : List.of(q.executeUpdate());
            // Committed per call, so the program's own sessions see the change at once.
            s.getTransaction().commit();
            return res;
        } finally {
            s.close();
        }
    }
}
