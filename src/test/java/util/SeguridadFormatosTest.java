package util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import form.ClaveCifradoForm;

import hibernate.HibernateUtil;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import modelo.general.ClaveCifradoWSModelo;

import org.hibernate.Session;
import org.junit.Test;

import ws.cliente.ClaveCifradoWS;

/** Cifrado, firma, contraseñas, formatos de pantalla y arreglos para las funciones del banco. */
public class SeguridadFormatosTest {

    @Test
    public void cuerpoCifradoConLaClaveDeSesionDelMCS() throws Exception {
        byte[] clave = new byte[16], iv = new byte[16];
        new SecureRandom().nextBytes(clave);
        new SecureRandom().nextBytes(iv);
        ClaveCifradoWSModelo previa = ClaveCifradoWS.getClaveCifrado();
        try {
            // Como ClaveCifradoWS.defineClaveCifrado guarda la clave recibida en el mensaje 44
            ClaveCifradoWSModelo cs = new ClaveCifradoWSModelo();
            cs.setClaveSimetrica(Base64.getEncoder().encodeToString(Seguridad.cifradoAES_local(true, clave)));
            cs.setVectorInicio(Base64.getEncoder().encodeToString(Seguridad.cifradoAES_local(true, iv)));
            cs.setFecha(new Date());
            cs.setHora(new Date());
            cs.setUltimo(true);
            assertTrue(new ClaveCifradoForm().insertaClaveCifrado(cs));

            byte[] cuerpo = "{\"numero\":1,\"texto\":\"año\"}".getBytes(StandardCharsets.UTF_8);
            byte[] cifrado = Seguridad.cifradoAES128(true, cuerpo);
            Cipher mcs = Cipher.getInstance("AES/CBC/PKCS5Padding");
            mcs.init(Cipher.DECRYPT_MODE, new SecretKeySpec(clave, "AES"), new IvParameterSpec(iv));
            assertArrayEquals(cuerpo, mcs.doFinal(cifrado));
            assertArrayEquals(cuerpo, Seguridad.cifradoAES128(false, cifrado));
        } finally { // la clave de sesión que había sigue siendo la última
            Session s = HibernateUtil.getSessionHibernate().openSession();
            s.beginTransaction();
            s.createSQLQuery("update clavecifrado set ultimo = (clavecifradoid = "
                    + (previa == null ? 0 : previa.getClaveCifradoId()) + ") where fecha = current_date").executeUpdate();
            s.getTransaction().commit();
            s.close();
        }
    }

    @Test
    public void firmaSeVerificaYSeRechazaSiCambiaElTexto() throws Exception {
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
        kpg.initialize(2048);
        KeyPair kp = kpg.generateKeyPair();
        String pem = "-----BEGIN PRIVATE KEY-----\n"
                + Base64.getMimeEncoder().encodeToString(kp.getPrivate().getEncoded())
                + "\n-----END PRIVATE KEY-----\n";

        String firma = CryptoUtils.sign(CryptoUtils.readPrivateKey(pem.getBytes()), "{\"numero\":1}".getBytes());
        assertTrue(CryptoUtils.verify(kp.getPublic(), "{\"numero\":1}".getBytes(), firma));
        assertFalse(CryptoUtils.verify(kp.getPublic(), "{\"numero\":2}".getBytes(), firma));
    }

    @Test
    public void contrasenaCifradaSeRecupera() {
        String cifrada = Seguridad.encripta("contraseña 1");
        assertNotEquals("contraseña 1", cifrada);
        assertEquals("contraseña 1", Seguridad.desencripta(cifrada));
    }

    @Test
    public void formatosDeDineroYFechaDeLasPantallas() throws Exception {
        assertEquals("$1,234,567.50", Util.formatoMoney("1234567.5"));
        assertEquals("$1,234,567.50", Util.formatoMoney("$1,234,567.50"));
        Date d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2001-02-05 07:08:09");
        assertEquals("2001-02-05", Util.convierteDateToText(d));
        assertEquals("02", Util.obtenerAMD(d, 2));
        assertEquals("05", Util.obtenerAMD(d, 3));
    }

    @Test
    public void arregloDeFilasComoLoRecibeUnaFuncionDelBanco() {
        List<Object[]> filas = new ArrayList<>();
        filas.add(new Object[]{"O'Brien", 1});
        filas.add(new Object[]{new BigDecimal("12.50"), null});
        final String literal = Util.creaObjetoPSB(filas);
        final List<String> recibido = new ArrayList<>();
        Session s = HibernateUtil.getSessionHibernate().openSession();
        s.doWork(c -> {
            ResultSet rs = c.createStatement().executeQuery(
                    "select x[1][1], x[1][2], x[2][1], x[2][2] is null, array_dims(x) from (select " + literal + " as x) t");
            rs.next();
            for (int i = 1; i <= 5; i++) {
                recibido.add(rs.getString(i));
            }
        });
        s.close();
        assertEquals("[O'Brien, 1, 12.50, t, [1:2][1:2]]", recibido.toString());
    }
}
