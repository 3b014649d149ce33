package util;

import form.CertificadoLocalForm;
import form.ParametrosForm;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Base64;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import modelo.general.CertificadosLocal;
import modelo.general.ClaveCifradoWSModelo;
import modelo.general.ParametrosModelo;

import ws.cliente.ClaveCifradoWS;

/**
 * Cifrado y firma de los mensajes con el MCS y cifrado local de datos
 * guardados.
 *
 * <ul>
 * <li>Llaves del ME: el registro de CertificadosLocal en uso (llave privada
 * PEM PKCS#8 y certificado X.509 PEM).</li>
 * <li>Certificado del MCS: archivo PEM X.509 cuya ruta es el valor del
 * parámetro {@code certificado_mcs}.</li>
 * <li>Clave de sesión: la clave AES-128 y el vector de inicio definidos con el
 * MCS (ClaveCifradoWS), AES/CBC/PKCS5Padding.</li>
 * <li>Cifrado local: AES/ECB/PKCS5Padding con una clave local que no se
 * intercambia; solo evita guardar datos en claro.</li>
 * </ul>
 */
public class Seguridad {

    /**
     * Clave local (16 bytes) para los datos guardados en la BD.
     */
    private static final byte[] CLAVE_LOCAL = "ModuloEntidadAES".getBytes(StandardCharsets.US_ASCII);

    /**
     * Parámetro con la ruta del certificado (PEM) del MCS.
     */
    private static final String PARAMETRO_CERTIFICADO_MCS = "certificado_mcs";

    /**
     * Cifra o descifra con la clave local.
     *
     * @param cifrar true cifra, false descifra
     * @param datos datos
     * @return resultado, o null si falla
     */
    public static byte[] cifradoAES_local(boolean cifrar, byte[] datos) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(cifrar ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(CLAVE_LOCAL, "AES"));
            return cipher.doFinal(datos);
        } catch (GeneralSecurityException ex) {
            Logger.getLogger(Seguridad.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }

    /**
     * Cifra o descifra con la clave de sesión acordada con el MCS.
     *
     * @param cifrar true cifra, false descifra
     * @param datos datos
     * @return resultado, o null si falla o no hay clave de sesión
     */
    public static byte[] cifradoAES128(boolean cifrar, byte[] datos) {
        try {
            ClaveCifradoWSModelo clave = ClaveCifradoWS.getClaveCifrado();
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(cifrar ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE,
                    new SecretKeySpec(clave.getKey(), "AES"), new IvParameterSpec(clave.getIv()));
            return cipher.doFinal(datos);
        } catch (Exception ex) {
            Logger.getLogger(Seguridad.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }

    /**
     * Cifra el mensaje con la llave pública del MCS (RSA/ECB/PKCS1Padding).
     *
     * @param mensaje mensaje
     * @return mensaje cifrado en Base64, o null si falla
     */
    public static String cifraPublicKeyMCS(String mensaje) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, getCertificadoMCS().getPublicKey());
            return Base64.getEncoder().encodeToString(cipher.doFinal(mensaje.getBytes()));
        } catch (GeneralSecurityException | IOException ex) {
            Logger.getLogger(Seguridad.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }

    /**
     * Descifra con la llave privada del ME (RSA/ECB/PKCS1Padding).
     *
     * @param mensaje mensaje cifrado
     * @return mensaje descifrado, o null si falla
     */
    public static byte[] decifraMensajeClavePrivada(byte[] mensaje) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, getClavePrivadaME());
            return cipher.doFinal(mensaje);
        } catch (GeneralSecurityException | IOException ex) {
            Logger.getLogger(Seguridad.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }

    /**
     * Firma el mensaje con la llave privada del ME.
     *
     * @param mensaje mensaje
     * @return firma en Base64, o null si falla
     */
    public static String firmaCertificadoPrivadoME(String mensaje) {
        try {
            return CryptoUtils.sign(getClavePrivadaME(), mensaje.getBytes());
        } catch (GeneralSecurityException | IOException ex) {
            Logger.getLogger(Seguridad.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }

    /**
     * Verifica la firma de un mensaje del MCS con su certificado.
     *
     * @param mensaje mensaje
     * @param firma firma en Base64
     * @return true si la firma es del MCS
     */
    public static boolean validaFirmaMCS(byte[] mensaje, String firma) {
        try {
            return CryptoUtils.verify(getCertificadoMCS().getPublicKey(), mensaje, firma);
        } catch (GeneralSecurityException | IOException ex) {
            Logger.getLogger(Seguridad.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
    }

    /**
     * Transforma una contraseña para guardarla o enviarla:
     * Base64(cifradoAES_local(contraseña en UTF-8)).
     */
    public static String encripta(String contrasena) {
        byte[] cifrado = cifradoAES_local(true, contrasena.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(cifrado);
    }

    /**
     * Regresa la contraseña transformada con {@link #encripta(String)}.
     */
    public static String desencripta(String contrasena) {
        byte[] descifrado = cifradoAES_local(false, Base64.getDecoder().decode(contrasena));
        return new String(descifrado, StandardCharsets.UTF_8);
    }

    private static PrivateKey getClavePrivadaME() throws IOException, NoSuchAlgorithmException {
        CertificadosLocal c = new CertificadoLocalForm().getCertificadoLocal();
        return CryptoUtils.readPrivateKey(c.getCertificadoPrivado().getBytes());
    }

    private static Certificate getCertificadoMCS() throws IOException, CertificateException {
        ParametrosModelo p = ParametrosForm.buscaParametroNombre(PARAMETRO_CERTIFICADO_MCS);
        return CryptoUtils.readCertificate(Files.readAllBytes(Paths.get(p.getValor())));
    }
}
