/*
 * Keeps a local private/public certificate pair in the database through CertificadoLocalDAO.
 * Before saving, validaCertificado checks that both texts are present, parses the public
 * certificate and the private key, signs a fixed test string with the private key and verifies it
 * with the public key. A pair that passes is encrypted with Seguridad.cifradoAES_local,
 * Base64-encoded and handed to the DAO. getCertificadoLocal reverses this by Base64-decoding and
 * then decrypting. Results are a three-slot Object[] of status, message and a third value that is
 * 0 on every path here.
 */
package form;

import dao.CertificadoLocalDAO;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Base64;
import java.util.logging.Level;
import java.util.logging.Logger;

import modelo.general.CertificadosLocal;

import util.CryptoUtils;
import util.Seguridad;

/**
 * Clase para el manejo de los certificados locales que inicializan el sistema.
 */
public class CertificadoLocalForm {
    /**
     * Método que guarda los certificados y los cifra en la Base de Datos
     * @param c {@code CertificadosLocal}
     * @return {@code Object[]} [ESTADO (1 ERROR  - 0 OK), MENSAJE, NUMERO DE CUENTA]
     */
    public Object[] guardaCertificadoLocal(CertificadosLocal c) {
        
        // Status 0 means the pair passed every check; any other status is returned unchanged so
        // the caller sees the exact validation message.
        Object[] objRet = validaCertificado(c);
        int estado = Integer.parseInt(objRet[0].toString());
        if (estado != 0) {
            return objRet;
        }
       
        String certificadoPrivado = c.getCertificadoPrivado();
        String certificadoPublico = c.getCertificadoPublico();
       
        // getBytes uses the platform default charset, and getCertificadoLocal rebuilds the text
        // with new String, which also uses it, so saving and reading must run under the same
        // default encoding for the text to come back intact.
        byte[] certPrivCifrado = Seguridad.cifradoAES_local(true, certificadoPrivado.getBytes());
        byte[] certPubCifrado = Seguridad.cifradoAES_local(true, certificadoPublico.getBytes());
        
        // The encrypted bytes are stored as Base64 text, which is why getCertificadoLocal decodes
        // before it decrypts.
        certificadoPrivado = Base64.getEncoder().encodeToString(certPrivCifrado);
        certificadoPublico = Base64.getEncoder().encodeToString(certPubCifrado);
                
        // The caller's object is changed in place, so after this call c holds the encrypted Base64
        // values even if the DAO save then fails.
        c.setCertificadoPrivado(certificadoPrivado);
        c.setCertificadoPublico(certificadoPublico);

        CertificadoLocalDAO dao = new CertificadoLocalDAO();
        
        boolean ret = dao.guardaCertificadoLocal(c);

        // On a failed save, the success message left by validation is overwritten with the
        // database error.
        if (ret == false) {
            objRet[0] = 1;
            objRet[1] = "Al tratar de guardar los certificados en la BD falló.";
            objRet[2] = 0;
            return objRet;
        }

        return objRet;
    }
    /**
     * Método obtener los certificado de la Base de Datos ya cifrados los decifra.
     * @return {@code CertificadosLocal}
     */
    public CertificadosLocal getCertificadoLocal() {
        CertificadoLocalDAO dao = new CertificadoLocalDAO();
        CertificadosLocal c = dao.getCertificadoLocal();

        String certificadoPrivado = c.getCertificadoPrivado();
        String certificadoPublico = c.getCertificadoPublico();
        
        byte[] pubK = Base64.getDecoder().decode(certificadoPublico);
        byte[] privK = Base64.getDecoder().decode(certificadoPrivado);

        // The false flag selects the reverse of the true pass used when saving, turning the stored
        // bytes back into certificate text.
        byte[] certPrivCifrado = Seguridad.cifradoAES_local(false, privK);
        byte[] certPubCifrado = Seguridad.cifradoAES_local(false, pubK);
       
        certificadoPrivado = new String(certPrivCifrado);
        certificadoPublico = new String(certPubCifrado);
        c.setCertificadoPrivado(certificadoPrivado);
        c.setCertificadoPublico(certificadoPublico);

        return c;
    }
    /**
     * Método para validar los certificados al momento de capturarlos.
     * @param c
     * @return 
     */
    private Object[] validaCertificado(CertificadosLocal c) {
        // Starts as a success result; each failed check overwrites status and message and returns
        // at once, so only the first failure is reported.
        Object[] objRet = new Object[3];
        objRet[0] = 0;
        objRet[1] = "Se actualizaron los certificados locales correctamente.";
        objRet[2] = 0;
        
        if (c == null) {
            objRet[0] = 1;
            objRet[1] = "Los certificados se encuentran vacíos.";
            objRet[2] = 0;
            return objRet;
        }
        
        if (c.getCertificadoPrivado() == null ||
                c.getCertificadoPrivado().isEmpty()) {
            objRet[0] = 1;
            objRet[1] = "El certificado privado se encuentra vacío";
            objRet[2] = 0;
            return objRet;
        }
        
        if (c.getCertificadoPublico() == null ||
                c.getCertificadoPublico().isEmpty()) {
            objRet[0] = 1;
            objRet[1] = "El certificado público se encuentra vacío";
            objRet[2] = 0;
            return objRet;
        }
//--VALIDACIONES DE LOS CERTIFICADOS PÚBLICO Y PRIVADO.------------------------

        String certificadoPublico = c.getCertificadoPublico();
        PublicKey pubk = null;
        try {
            // The public key taken from this certificate is kept for the verification step further
            // down.
            Certificate cert = CryptoUtils.readCertificate(certificadoPublico.getBytes());
            pubk = cert.getPublicKey();
        } catch (IOException | CertificateException ex) {
            Logger.getLogger(Seguridad.class.getName()).log(Level.SEVERE, null, ex);
            objRet[0] = 1;
            objRet[1] = "El certificado público es incorrecto.";
            objRet[2] = 0;
            return objRet;
        }

        String certificadoPrivado = c.getCertificadoPrivado();
        PrivateKey prik;
        // The test text can be any constant, since only the sign-then-verify round trip matters
        // and the signature is never stored.
        String cadena = "cadena";
        String firma = "";
                
        try {
            prik = CryptoUtils.readPrivateKey(certificadoPrivado.getBytes());
        } catch (IOException | NoSuchAlgorithmException ex) {
            objRet[0] = 1;
            objRet[1] = "El certificado privado es incorrecto.";
            objRet[2] = 0;
            return objRet;

        }
        
        try {
            firma = CryptoUtils.sign(prik, cadena.getBytes());
        } catch (InvalidKeyException | NoSuchAlgorithmException | SignatureException ex) {
            objRet[0] = 1;
            objRet[1] = "Ocurrió un error al hacer la prueba de firmado.";
            objRet[2] = 0;
            return objRet;
        }
        
        // An empty or null signature is treated the same as a signing exception.
        if (firma == null || firma.isEmpty()) {
            objRet[0] = 1;
            objRet[1] = "Ocurrió un error al hacer la prueba de firmado.";
            objRet[2] = 0;
            return objRet;
        }
        
        boolean validaFirma;
        try {
            validaFirma = CryptoUtils.verify(pubk, cadena.getBytes(), firma);
        } catch (InvalidKeyException | NoSuchAlgorithmException | SignatureException | IOException ex) {
            Logger.getLogger(CertificadoLocalForm.class.getName()).log(Level.SEVERE, null, ex);
            objRet[0] = 1;
            objRet[1] = "Ocurrió un error al hacer la prueba de firmado.";
            objRet[2] = 0;
            return objRet;
        }
        
        // A signature that does not verify means the private key and the public certificate do not
        // belong together; it gets the same message as signing errors, so the caller cannot tell
        // the two cases apart.
        if (!validaFirma) {
            objRet[0] = 1;
            objRet[1] = "Ocurrió un error al hacer la prueba de firmado.";
            objRet[2] = 0;
            return objRet;
        }
//------------------------------------------------------------------------------

        return objRet;
    }
    
   
}
