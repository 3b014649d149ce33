package util;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

/**
 * Lectura de certificados y llaves RSA en texto PEM, y firma/verificación
 * (SHA256withRSA, firma en Base64).
 */
public class CryptoUtils {

    private static final String ALGORITMO_FIRMA = "SHA256withRSA";

    /**
     * Lee un certificado X.509 (PEM o DER).
     *
     * @param certificado bytes del certificado
     * @return el certificado
     * @throws IOException
     * @throws CertificateException si el certificado es incorrecto
     */
    public static Certificate readCertificate(byte[] certificado) throws IOException, CertificateException {
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        try (InputStream in = new ByteArrayInputStream(certificado)) {
            return cf.generateCertificate(in);
        }
    }

    /**
     * Lee una llave privada RSA en PEM PKCS#8 ("-----BEGIN PRIVATE KEY-----").
     *
     * @param llave bytes del texto PEM
     * @return la llave privada
     * @throws IOException si el texto no es una llave PKCS#8
     * @throws NoSuchAlgorithmException
     */
    public static PrivateKey readPrivateKey(byte[] llave) throws IOException, NoSuchAlgorithmException {
        String pem = new String(llave, StandardCharsets.US_ASCII)
                .replace("-----BEGIN PRIVATE KEY-----", "")
                .replace("-----END PRIVATE KEY-----", "")
                .replaceAll("\\s", "");
        try {
            byte[] der = Base64.getDecoder().decode(pem);
            return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
        } catch (IllegalArgumentException | InvalidKeySpecException ex) {
            throw new IOException("La llave privada es incorrecta.", ex);
        }
    }

    /**
     * Firma los datos.
     *
     * @return firma en Base64
     */
    public static String sign(PrivateKey llave, byte[] datos) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException {
        Signature firma = Signature.getInstance(ALGORITMO_FIRMA);
        firma.initSign(llave);
        firma.update(datos);
        return Base64.getEncoder().encodeToString(firma.sign());
    }

    /**
     * Verifica la firma (Base64) de los datos.
     *
     * @return true si la firma corresponde
     * @throws IOException si la firma no está en Base64
     */
    public static boolean verify(PublicKey llave, byte[] datos, String firmaB64) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException, IOException {
        byte[] firmaB;
        try {
            firmaB = Base64.getDecoder().decode(firmaB64);
        } catch (IllegalArgumentException ex) {
            throw new IOException("La firma no está en Base64.", ex);
        }
        Signature firma = Signature.getInstance(ALGORITMO_FIRMA);
        firma.initVerify(llave);
        firma.update(datos);
        return firma.verify(firmaB);
    }
}
