/*
 * Stand-in for the central server MCS, for local runs and tests only (not part of the program).
 * Its own crypto, written from /work/shared/mcs-protocol.md §3 (not util.Seguridad), so both sides check each other:
 * RSA/ECB/PKCS1Padding, SHA256withRSA signatures in Base64, session AES/CBC/PKCS5Padding, and the entity's password
 * transform Base64(AES/ECB/PKCS5 with the local key "ModuloEntidadAES").
 */
package mcs;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class Cifrado {

    private static final byte[] CLAVE_LOCAL = "ModuloEntidadAES".getBytes(StandardCharsets.US_ASCII);

    private Cifrado() {
    }

    static PrivateKey llavePrivada(Path pem) throws Exception {
        String b64 = new String(Files.readAllBytes(pem), StandardCharsets.US_ASCII).replaceAll("-----[A-Z ]+-----|\\s", "");
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(b64)));
    }

    static PublicKey llavePublica(Path crt) throws Exception {
        return CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(Files.readAllBytes(crt))).getPublicKey();
    }

    static String rsaCifra(PublicKey llave, String texto) throws GeneralSecurityException {
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        c.init(Cipher.ENCRYPT_MODE, llave);
        return Base64.getEncoder().encodeToString(c.doFinal(texto.getBytes(StandardCharsets.UTF_8)));
    }

    static String rsaDescifra(PrivateKey llave, String b64) throws GeneralSecurityException {
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        c.init(Cipher.DECRYPT_MODE, llave);
        return new String(c.doFinal(Base64.getDecoder().decode(b64)), StandardCharsets.UTF_8);
    }

    /** Session AES: clave and iv are Base64 (as sent in reply 44); texto is Base64 when descifrando. */
    static String aes(boolean cifra, String clave, String iv, String texto) throws GeneralSecurityException {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(cifra ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE,
                new SecretKeySpec(Base64.getDecoder().decode(clave), "AES"), new IvParameterSpec(Base64.getDecoder().decode(iv)));
        if (cifra) {
            return Base64.getEncoder().encodeToString(c.doFinal(texto.getBytes(StandardCharsets.UTF_8)));
        }
        return new String(c.doFinal(Base64.getDecoder().decode(texto)), StandardCharsets.UTF_8);
    }

    static String firma(PrivateKey llave, String texto) throws GeneralSecurityException {
        Signature s = Signature.getInstance("SHA256withRSA");
        s.initSign(llave);
        s.update(texto.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(s.sign());
    }

    static boolean verifica(PublicKey llave, String texto, String firma) {
        try {
            Signature s = Signature.getInstance("SHA256withRSA");
            s.initVerify(llave);
            s.update(texto.getBytes(StandardCharsets.UTF_8));
            return s.verify(Base64.getDecoder().decode(firma));
        } catch (GeneralSecurityException | IllegalArgumentException | NullPointerException e) {
            return false;
        }
    }

    /** The entity's password as it travels: Base64(AES/ECB/PKCS5(local key, password)). */
    static String encripta(String contrasena) throws GeneralSecurityException {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(CLAVE_LOCAL, "AES"));
        return Base64.getEncoder().encodeToString(c.doFinal(contrasena.getBytes(StandardCharsets.UTF_8)));
    }
}
