package form;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;

/**
 * Agrega librerías (jar) en tiempo de ejecución.
 *
 * Desde Java 9 el cargador de clases del sistema no es un URLClassLoader, por
 * lo que los jar se agregan a un cargador propio hijo del cargador del
 * sistema.
 */
public class ModificadorClassPath {

    private static final CargadorLibrerias CARGADOR = new CargadorLibrerias();

    /**
     * Agrega el jar al cargador de librerías.
     *
     * @param archivo jar
     * @throws NoSuchMethodException
     * @throws MalformedURLException si la ruta del archivo no forma una URL
     */
    public void addArchivo(File archivo) throws NoSuchMethodException, MalformedURLException {
        CARGADOR.addURL(archivo.toURI().toURL());
        Thread.currentThread().setContextClassLoader(CARGADOR);
    }

    private static class CargadorLibrerias extends URLClassLoader {

        CargadorLibrerias() {
            super(new URL[0], ClassLoader.getSystemClassLoader());
        }

        @Override
        protected void addURL(URL url) {
            super.addURL(url);
        }
    }
}
