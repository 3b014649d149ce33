/*
 * Tests the local certificate dialog. keytool creates an RSA key pair in a temporary PKCS12 store,
 * and the key and certificate are exported as PEM. The PEM text is pasted into the dialog and
 * saved, and the test checks that CertificadoLocalForm reads back the same text. The rows in use
 * before the test are restored afterwards.
 */
package jd;

import form.CertificadoLocalForm;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Base64;
import java.util.List;

import javax.swing.JTextArea;

import modelo.general.CertificadosLocal;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Herramienta › Certificado Local: guarda la llave privada (PKCS#8 PEM) y el certificado X.509 PEM de la entidad. */
public class JDCertificadoLocalTest {

    /**
     * Wraps DER bytes as PEM: Base64 in 64-character lines separated by "\n", between BEGIN and
     * END lines carrying the given type.
     */
    private static String pem(String tipo, byte[] der) {
        return "-----BEGIN " + tipo + "-----\n" + Base64.getMimeEncoder(64, "\n".getBytes()).encodeToString(der)
                + "\n-----END " + tipo + "-----";
    }

    @Test
    public void guardaLaLlaveYElCertificadoGenerados() throws Exception {
        File dir = Files.createTempDirectory("certificado").toFile();
        File almacen = new File(dir, "entidad.p12");
        // Runs the keytool of the running JDK with a 2048-bit key valid for 30 days. Exit code 0
        // is required before the store is read.
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "entidad",
                "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=Entidad de prueba", "-validity", "30", "-storetype", "PKCS12",
                "-keystore", almacen.getPath(), "-storepass", "secreto", "-keypass", "secreto").inheritIO().start();
        assertEquals(0, keytool.waitFor());
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(almacen)) {
            ks.load(in, "secreto".toCharArray());
        }
        // getEncoded on the private key gives its PKCS#8 form, and on the certificate its X.509
        // DER, which pem then wraps.
        String privada = pem("PRIVATE KEY", ks.getKey("entidad", "secreto".toCharArray()).getEncoded());
        String certificado = pem("CERTIFICATE", ks.getCertificate("entidad").getEncoded());
        // Once the PEM strings are in memory, the store and its directory are no longer needed.
        almacen.delete();
        dir.delete();

        // Ids of the certificate rows in use before the test, kept so the finally block can mark
        // them in use again.
        List<?> anterior = Ventanas.sql("select catalogo_saldoid from certificadoslocal where uso");
        Ventanas.click(Ventanas.campo(Ventanas.principal(), "jMenuItem6"));
        JDCertificadoLocal dialogo = Ventanas.espera(JDCertificadoLocal.class);
        JTextArea jtxaPrivado = Ventanas.campo(dialogo, "jtxaCertificadoPrivado");
        JTextArea jtxaPublico = Ventanas.campo(dialogo, "jtxaCertificadoPublico");
        Ventanas.enEdt(() -> {
            jtxaPrivado.setText(privada);
            jtxaPublico.setText(certificado);
            return null;
        });
        Ventanas.click(Ventanas.campo(dialogo, "jbttnGuardar"));
        try {
            assertEquals("Se actualizaron los certificados locales correctamente.", Ventanas.mensaje());
            CertificadosLocal guardado = new CertificadoLocalForm().getCertificadoLocal();
            assertEquals(List.of(privada, certificado), List.of(guardado.getCertificadoPrivado(), guardado.getCertificadoPublico()));
            // After a successful save, the dialog clears the private-key area.
            assertEquals("", Ventanas.enEdt(jtxaPrivado::getText));
        } finally {
            Ventanas.click(Ventanas.campo(dialogo, "jbttnSalir"));
            Ventanas.esperaCierre(dialogo);
            // Deletes every row marked in use, including the one just saved, then flags the
            // earlier rows again.
            Ventanas.sql("delete from certificadoslocal where uso");
            for (Object id : anterior) {
                Ventanas.sql("update certificadoslocal set uso = true where catalogo_saldoid = ?", id);
            }
        }
    }
}
