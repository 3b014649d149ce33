package util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Cifrado AES-128 de la URL del CEP con la clave local (ver
 * {@link Seguridad#cifradoAES_local(boolean, byte[])}).
 */
public class Aes128 {

    /**
     * Cifra la URL y la codifica para usarla como valor en una URL.
     *
     * @param url texto de la URL
     * @return URLEncoder(Base64(AES(url)))
     */
    public static String cifraCodificaUrl(String url) {
        byte[] cifrado = Seguridad.cifradoAES_local(true, url.getBytes(StandardCharsets.UTF_8));
        try {
            return URLEncoder.encode(Base64.getEncoder().encodeToString(cifrado), "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
