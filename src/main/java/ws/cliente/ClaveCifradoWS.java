/*
 * Runs a key exchange with the server and caches the result in a static field. defineClaveCifrado
 * sends a timestamp seed as message 43 and reads back a JSON key model. It stores the key and IV
 * encrypted locally through ClaveCifradoForm, then keeps the raw decoded bytes on the cached
 * model. getClaveCifrado replaces that cache with whatever ClaveCifradoDAO returns, so readers
 * always see the stored key rather than the in-memory one.
 */
package ws.cliente;

import com.google.gson.Gson;

import dao.ClaveCifradoDAO;

import form.ClaveCifradoForm;
import form.ErrorLogForm;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

import modelo.general.ClaveCifradoWSModelo;
import modelo.ws.mensaje.entrada.ACUSEMENSAJEWSModelo;
import modelo.ws.mensaje.salida.NUMEROALEATORIO;

import util.Seguridad;

public class ClaveCifradoWS
{
    /**
     * Shared by every caller in the JVM; written by defineClaveCifrado, setClaveCifrado and each
     * getClaveCifrado call.
     */
    private static ClaveCifradoWSModelo claveCifrado;

    public static void main(String[] args)
    {
        defineClaveCifrado();
    }

    public static int defineClaveCifrado()
    {
        String numeroAleatorio = generaSemillaDinamica(30);

        // Clearing first means an early return of 1 leaves the field null.
        setClaveCifrado(null);
        NUMEROALEATORIO na = new NUMEROALEATORIO();
        na.setAleatorio(numeroAleatorio);

        ACUSEMENSAJEWSModelo acuse = GeneralWS.enviaMensajeWS(43, na);
        // A positive message state, or a null body below, ends the exchange with 1 and nothing is
        // stored.
        if(acuse.getEstadoMensaje() > 0) return 1;

        String desifrado = acuse.getCuerpo();
        if(desifrado == null)
        {
            ErrorLogForm.insertaError(12,
                3,
                "El cifrado es incorrecto al tratar de definir la clave de cifrado.",
                "Error.",
                ClaveCifradoWS.class,
                "defineClaveCifrado()");
            return 1;
        }
        Gson gson = new Gson();
        ClaveCifradoWSModelo cs = (ClaveCifradoWSModelo) gson.fromJson(desifrado, ClaveCifradoWSModelo.class);

        //Insertar la clave de cifrado
        Date fechaHora = new Date();
        cs.setFecha(fechaHora);
        cs.setHora(fechaHora);
        cs.setUltimo(true);

        // The server sends both values Base64-encoded; they are decoded to raw bytes before local
        // encryption.
        byte[] ivB = Base64.getDecoder().decode(cs.getVectorInicio());
        byte[] csB = Base64.getDecoder().decode(cs.getClaveSimetrica());

        String ivS = Base64.getEncoder().encodeToString(Seguridad.cifradoAES_local(true, ivB));
        String csS = Base64.getEncoder().encodeToString(Seguridad.cifradoAES_local(true, csB));

        // The model passed to insertaClaveCifrado carries the locally encrypted Base64 strings,
        // not the server's values.
        cs.setClaveSimetrica(csS);
        cs.setVectorInicio(ivS);

        ClaveCifradoForm form = new ClaveCifradoForm();
        form.insertaClaveCifrado(cs);

        // The raw bytes are set only after the insert call, for in-memory use by whoever reads the
        // cached model.
        cs.setIv(ivB);
        cs.setKey(csB);
        claveCifrado = cs;

        // Positive states returned earlier, so the value returned here is never positive.
        int estado = acuse.getEstadoMensaje();

        return estado;
    }

    /*
     * La semilla es la fecha y hora actual; nNumero no se usa.
     */
    public static String generaSemillaDinamica(int nNumero)
    {
        Date date = new Date();
        // The pattern yields 17 digits: 4 for the year and 2 each for month, day, hour, minute and
        // second, plus 3 for milliseconds.
        DateFormat hourFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        return hourFormat.format(date);
    }

    public static void setClaveCifrado(ClaveCifradoWSModelo claveCifrado)
    {
        ClaveCifradoWS.claveCifrado = claveCifrado;
    }

    public static ClaveCifradoWSModelo getClaveCifrado()
    {
        // Each call queries the database and overwrites the static cache, even when
        // defineClaveCifrado set it moments before.
        ClaveCifradoDAO dao = new ClaveCifradoDAO();
        claveCifrado = dao.getClaveCifrado();
        return claveCifrado;
    }

    public static boolean isDefinidaClaveCifrado()
    {
        ClaveCifradoWSModelo cc = getClaveCifrado();
        return (cc != null);
    }

}
