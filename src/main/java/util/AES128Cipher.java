package util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Cifrado AES-128 de textos con la clave local (ver
 * {@link Seguridad#cifradoAES_local(boolean, byte[])}); el texto cifrado va en
 * Base64.
 */
public class AES128Cipher {

    /**
     * @param texto texto claro (cifrar) o Base64 cifrado (descifrar)
     * @param cifrar true cifra, false descifra
     * @return Base64 del texto cifrado, o el texto descifrado
     */
    public String encriptar(String texto, boolean cifrar) {
        if (cifrar) {
            byte[] cifrado = Seguridad.cifradoAES_local(true, texto.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(cifrado);
        }
        byte[] descifrado = Seguridad.cifradoAES_local(false, Base64.getDecoder().decode(texto));
        return new String(descifrado, StandardCharsets.UTF_8);
    }
}
