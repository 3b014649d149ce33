/*
 * Stand-in for the central server MCS, for local runs and tests only (not part of the program).
 * Setup step: makes the test key pairs and self-signed certificates of the MCS and of the entity in stubs/mcs/llaves/
 * (keytool; PEM files mcs.key/mcs.crt, entidad.key/entidad.crt; git-ignored), stores the entity's pair as the
 * CertificadosLocal row in use through form.CertificadoLocalForm (as the "Certificado Local" dialog does) and points the
 * parameter certificado_mcs at stubs/mcs/llaves/mcs.crt. Runs again without changing anything already in place.
 *
 * mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=mcs.Llaves
 */
package mcs;

import dao.CertificadoLocalDAO;

import form.CertificadoLocalForm;
import form.ParametrosForm;

import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Base64;
import java.util.Collections;

import modelo.general.CertificadosLocal;
import modelo.general.ParametrosModelo;

public class Llaves {

    private static final String CLAVE = "mcs-stand-in";

    public static void main(String[] args) throws Exception {
        prepara();
        System.out.println("Llaves en " + Estado.LLAVES.toAbsolutePath() + "; CertificadosLocal y certificado_mcs listos.");
        System.exit(0);
    }

    public static void prepara() throws Exception {
        Files.createDirectories(Estado.LLAVES);
        genera("mcs");
        genera("entidad");

        String privado = texto("entidad.key");
        String publico = texto("entidad.crt");
        CertificadosLocal actual = new CertificadoLocalDAO().getCertificadoLocal();
        if (actual == null || !publico.equals(new CertificadoLocalForm().getCertificadoLocal().getCertificadoPublico())) {
            CertificadosLocal c = new CertificadosLocal();
            c.setCertificadoPrivado(privado);
            c.setCertificadoPublico(publico);
            c.setUso(true);
            Object[] r = new CertificadoLocalForm().guardaCertificadoLocal(c);
            if (!"0".equals(String.valueOf(r[0]))) {
                throw new IllegalStateException(String.valueOf(r[1]));
            }
        }

        String ruta = Estado.LLAVES.resolve("mcs.crt").toString();
        ParametrosModelo p = ParametrosForm.buscaParametroNombre("certificado_mcs");
        if (p == null || !ruta.equals(p.getValor())) {
            ParametrosModelo n = new ParametrosModelo();
            n.setNombre("certificado_mcs");
            n.setDescripcion("Certificado (PEM) del MCS");
            n.setValor(ruta);
            ParametrosForm.actualizaParametrosME(Collections.singletonList(n));
            ParametrosForm.reiniciaParametros();
        }
    }

    /** nombre.key (PKCS#8 PEM) and nombre.crt (X.509 PEM), from a keytool-made PKCS#12 store, if absent. */
    private static void genera(String nombre) throws Exception {
        Path key = Estado.LLAVES.resolve(nombre + ".key");
        Path crt = Estado.LLAVES.resolve(nombre + ".crt");
        if (Files.exists(key) && Files.exists(crt)) {
            return;
        }
        Path p12 = Estado.LLAVES.resolve(nombre + ".p12");
        Files.deleteIfExists(p12);
        String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
        Process pr = new ProcessBuilder(keytool, "-genkeypair", "-alias", nombre, "-keyalg", "RSA", "-keysize", "2048",
                "-sigalg", "SHA256withRSA", "-dname", "CN=" + nombre + " (stand-in MCS)", "-validity", "3650",
                "-storetype", "PKCS12", "-keystore", p12.toString(), "-storepass", CLAVE, "-keypass", CLAVE)
                .inheritIO().start();
        if (pr.waitFor() != 0) {
            throw new IllegalStateException("keytool falló");
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(p12.toFile())) {
            ks.load(in, CLAVE.toCharArray());
        }
        Files.write(key, pem("PRIVATE KEY", ks.getKey(nombre, CLAVE.toCharArray()).getEncoded()).getBytes(StandardCharsets.US_ASCII));
        Files.write(crt, pem("CERTIFICATE", ks.getCertificate(nombre).getEncoded()).getBytes(StandardCharsets.US_ASCII));
        Files.delete(p12);
    }

    private static String pem(String tipo, byte[] der) {
        return "-----BEGIN " + tipo + "-----\n" + Base64.getMimeEncoder(64, new byte[]{'\n'}).encodeToString(der)
                + "\n-----END " + tipo + "-----\n";
    }

    private static String texto(String archivo) throws Exception {
        return new String(Files.readAllBytes(Estado.LLAVES.resolve(archivo)), StandardCharsets.US_ASCII);
    }
}
