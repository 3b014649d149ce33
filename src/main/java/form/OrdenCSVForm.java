package form;

import com.csvreader.CsvReader;
import com.google.gson.Gson;

import constantes.ParametrosNombre;

import dao.CuentahabienteDAO;
import dao.InstruccionDAO;
import dao.OrdenDAO;
import dao.ParametrosDAO;

import form.catalogo.EstadoOrdenForm;
import form.catalogo.EstadoPeticionForm;
import form.catalogo.ParticipanteForm;
import form.catalogo.TipoCuentaForm;
import form.catalogo.TipoPagoForm;
import form.e.E_General;

import java.awt.Component;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFileChooser;
import javax.swing.JTable;
import javax.swing.filechooser.FileNameExtensionFilter;

import jd.JDConfirmaEnvioPagos;

import modelo.acuse.servlet.AcuseOrdenCSVModelo;
import modelo.general.ArchivoOrdenCSVModelo;
import modelo.general.CatalogoModelo;
import modelo.general.CatalogoSaldoModelo;
import modelo.general.ClaveRastreoEnviadaModelo;
import modelo.general.CuentaModelo;
import modelo.general.CuentahabienteModelo;
import modelo.general.DevolucionModelo;
import modelo.general.EntidadModeloNuevo;
import modelo.general.InstruccionModelo;
import modelo.general.OrdenArchivoModelo;
import modelo.general.OrdenModelo;
import modelo.general.ParametrosModelo;
import modelo.general.SucursalModelo;
import modelo.general.TerceroTerceroModelo;
import modelo.ws.entrada.ACUSEORDENWSModelo;
import modelo.ws.entrada.OrdenWSModelo;
import modelo.ws.general.PagoWS;
import modelo.ws.general.PaqueteWS;
import modelo.ws.mensaje.InstruccionOrdenWS;
import modelo.ws.mensaje.entrada.ACUSEENVIARPAQUETEWSModelo;
import modelo.ws.mensaje.entrada.ACUSEMENSAJEWSModelo;
import modelo.ws.mensaje.salida.ENVIAPAQUETE;

import util.Util;

import ws.cliente.GeneralWS;
import ws.cliente.RecibePaqueteEnviarWS;
import ws.cliente.SaldosWS;

public class OrdenCSVForm {

    /**
     * Expected number of cells in a full row; procesaArreglo also accepts rows with one cell
     * fewer, in which case the topology column is taken as absent.
     */
    private final int NOCOLUMNAS = 12;

    /**
     * Largest number of orders one package may hold; crearInstruccion hands larger groups to
     * divideOrden, and defineNoSublist builds its ranges to this width.
     */
    public final static int NOPAGOS_MAX = 99;
    /**
     * Pattern from Util.defineCadenaBanxico that every free-text check in this class passes to
     * Util.validarConExpresion, covering names, RFCs, tracking keys and concept.
     */
    private String cadenaValidacion = Util.defineCadenaBanxico();

    /**
     * Parses the uploaded bytes as CSV and hands the rows to procesaArreglo. The bytes are decoded
     * with the platform default charset, because the InputStreamReader is built without one. The
     * sucursal argument is not read here.
     */
    public ArchivoOrdenCSVModelo procesaArchivoCSV(byte[] archivo, int sucursal) {
        Reader targetReader = new InputStreamReader(new ByteArrayInputStream(archivo));
        List<List<String>> llObj = new ArrayList<>();
        try {
            CsvReader csvReader = new CsvReader(targetReader);
            // The first line is consumed as the header and never becomes an order. The header's
            // column count fixes how many cells are read from every record, so all rows come out
            // the same length, and procesaArreglo then tests that length against 11 or 12.
            csvReader.readHeaders();
            int noColumnas = csvReader.getHeaderCount();

            while (csvReader.readRecord()) {
                List<String> lObjs = new ArrayList<>();
                for (int i = 0; i < noColumnas; i++) {
                    lObjs.add(csvReader.get(i));
                }
                llObj.add(lObjs);
            }
            targetReader.close();
        } catch (FileNotFoundException ex) {
            Logger.getLogger(OrdenForm.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(OrdenForm.class.getName()).log(Level.SEVERE, null, ex);
        }
        // An empty row list gives a result whose order list is set and empty, not an error state.
        ArchivoOrdenCSVModelo aOrden = procesaArreglo(llObj);

        return aOrden;
    }

    /**
     * Tracking keys of every row, gathered by procesaArreglo before any row is validated so that
     * validaClaveRastreo can count repeats within the file. Each procesaArreglo call on the same
     * instance appends to it, and nothing in this class clears it.
     */
    List<String> lCaveRastreo = new ArrayList<>();

    /**
     * Runs three passes over the rows. The first rejects the whole file if any row has a length
     * other than 11 or 12; the result then has estado 1, a message and no order list. The second
     * pass collects the tracking keys. The third builds and validates one OrdenArchivoModelo per
     * row, and each row's pass or fail outcome is stored on the order itself.
     */
    public ArchivoOrdenCSVModelo procesaArreglo(List<List<String>> lObjlObj) {
        List<OrdenArchivoModelo> lOrden = new ArrayList<>();
        ArchivoOrdenCSVModelo aOrden = new ArchivoOrdenCSVModelo();
        for (List<String> list : lObjlObj) {
            // With a 12-column header every row has 12 cells and is accepted. A 13-column header
            // makes every row 13 cells long, so the file is rejected at the first row.
            if (list.size() != NOCOLUMNAS && list.size() != (NOCOLUMNAS - 1)) {
                aOrden.setEstado(1);
                aOrden.setDescripcion("El archivo no corresponde con el número de columnas.");
                return aOrden;
            }
        }
        for (List<String> list : lObjlObj) {
            // All keys are collected first, so a key that repeats later in the file also fails the
            // earlier row. For example, if rows 1 and 5 share a key, both rows fail.
            lCaveRastreo.add(list.get(9));
        }

        for (List<String> list : lObjlObj) {
            int tamano = list.size();
            OrdenArchivoModelo o = new OrdenArchivoModelo();
            o.setNombreOrdenante(list.get(0));
            o.setNumeroCuentaOrdenante(list.get(1));
            o.setRfcOrdenante(list.get(2));
            o.setClaveParticipanteOrdenante(list.get(3));
            o.setNombreBeneficiario(list.get(4));
            o.setNumeroCuentaBeneficiario(list.get(5));
            o.setRfcBeneficiario(list.get(6));
            o.setClaveParticipanteBneneficiario(list.get(7));
            o.setMonto(list.get(8));
            o.setClaveRastreo(list.get(9));
            o.setConcepto(list.get(10));
            // An 11-cell row takes topology 'T'. A 12-cell row takes the first character of the
            // twelfth cell, so an empty twelfth cell makes charAt(0) throw
            // StringIndexOutOfBoundsException.
            char topologia = 'T';
            if (tamano > (NOCOLUMNAS - 1)) {
                topologia = list.get(11).charAt(0);
            }
            o.setTopologia(topologia);
            // The row's estado is true only when all twelve field checks pass; insertaOrden later
            // reads it to decide which rows to store.
            boolean res = validaOrdeCSV(o);
            o.setEstado(res);
            lOrden.add(o);
        }
        aOrden.setlOrden(lOrden);
        return aOrden;
    }

    /*validacion nombre ordenante,numero cuenta, RFC, Clave participante ordenante,
    nombre beneficiario, cuenta beneficiario, RFC, clave participante benef,
    monto, clave rastreo, concepto, topologia*/
    private boolean validaOrdeCSV(OrdenArchivoModelo o) {
        // Every validator returns [field label, value, position 1–12, description, passed]. The
        // outer list keeps the column order, and element 4 of each inner list is the boolean. All
        // twelve checks run even after one fails, so every cell gets a status and a message.
        List<Object> lo = new ArrayList<>();
        List<Object> ln_o = validaNombreOrdenante(o.getNombreOrdenante());/*0*/
        List<Object> lnc_o = validaNumeroCuentaOrdenante(o.getNumeroCuentaOrdenante());/*1*/
        List<Object> lrfc_o = validaRFCOrdenante(o.getRfcOrdenante());/*2*/
        List<Object> lcp_p = validaParticipanteOrdenate(o);/*3*/
        List<Object> ln_b = validaNombreBeneficiario(o.getNombreBeneficiario());/*4*/
        List<Object> lnc_b = validaNumeroCuentaBeneficiario(o.getNumeroCuentaBeneficiario());/*5*/
        List<Object> lrfc_b = validaRFCBeneficiario(o.getRfcBeneficiario());/*6*/
        List<Object> lcp_b = validaParticipanteBeneficiario(o);/*7*/
        List<Object> lm = validaMonto(o);/*8*/
        List<Object> lcvrr = validaClaveRastreo(o.getClaveRastreo());/*9*/
        List<Object> lconc = validaConcepto(o);/*10*/
        List<Object> ltop = validaTopologia(o.getTopologia());/*11*/

        lo.add(ln_o);
        lo.add(lnc_o);
        lo.add(lrfc_o);
        lo.add(lcp_p);
        lo.add(ln_b);
        lo.add(lnc_b);
        lo.add(lrfc_b);
        lo.add(lcp_b);
        lo.add(lm);
        lo.add(lcvrr);
        lo.add(lconc);
        lo.add(ltop);

        o.setlEstado(lo);

        List<Object> le = o.getlEstado();
        // Stops at the first failed field. The full per-field list is already stored on the order
        // by this point, so nothing is lost for display.
        for (Object le1 : le) {
            List<Object> lfila = (List<Object>) le1;
            boolean estadoCelda = (boolean) lfila.get(4);
            if (!estadoCelda) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks in this order: not empty through RecibePaqueteEnviarWS.validaVacio (catalog key 11),
     * at most 40 characters (key 10), then the character pattern. The first failing check decides
     * the message, and success uses the description of catalog key 0.
     */
    private List<Object> validaNombreOrdenante(String nombre) {
        List<Object> lo = new ArrayList<>();
        lo.add("NOMBRE ORDENANTE");
        lo.add(nombre);
        int indice = 1;
        if (!RecibePaqueteEnviarWS.validaVacio(nombre)) {
            CatalogoModelo estado = EstadoPeticionForm.buscaCatalogoClave(11);
            lo.add(indice);
            lo.add(estado.getDescripcion());
            lo.add(false);
            return lo;
        }

        if (!Util.validaMaxCarac(nombre, 40)) {
            CatalogoModelo estado = EstadoPeticionForm.buscaCatalogoClave(10);
            lo.add(indice);
            lo.add(estado.getDescripcion());
            lo.add(false);
            return lo;
        }

        if (!Util.validarConExpresion(cadenaValidacion, nombre)) {
            lo.add(indice);
            lo.add("Existe un carácter incorrecto en el campo.");
            lo.add(false);
            return lo;
        }

        CatalogoModelo estado = EstadoPeticionForm.buscaCatalogoClave(0);
        lo.add(indice);
        lo.add(estado.getDescripcion());
        lo.add(true);
        return lo;
    }

    /**
     * Accepts only account numbers of 10, 16 or 18 characters. Within those lengths the number
     * must be at most 20 characters and all digits, and it must belong to an account holder found
     * through CuentahabienteForm. Any other length fails with a fixed message.
     */
    private List<Object> validaNumeroCuentaOrdenante(String numero) {
        List<Object> lo = new ArrayList<>();
        lo.add("NUMERO ORDENANTE");
        lo.add(numero);
        int indice = 2;
        if (!RecibePaqueteEnviarWS.validaVacio(numero)) {
            CatalogoModelo estado = EstadoPeticionForm.buscaCatalogoClave(64);
            lo.add(indice);
            lo.add(estado.getDescripcion());
            lo.add(false);
            return lo;
        }

        // The length is measured before any trim, so surrounding spaces change which case is
        // taken. For example, " 1234567890" has 11 characters and falls to the default branch.
        int numerCaracteres = numero.length();
        // Cases 10 and 16 have no break, so all three accepted lengths run the same checks written
        // under case 18.
        switch (numerCaracteres) {
            case 10:

            case 16:

            case 18:
                if (!Util.validaMaxCarac(numero, 20)) {
                    CatalogoModelo estado = EstadoPeticionForm.buscaCatalogoClave(65);
                    lo.add(indice);
                    lo.add(estado.getDescripcion());
                    lo.add(false);
                    return lo;
                }

                boolean res = validaNumeroCuentaNumeros(numero);
                if (!res) {
                    CatalogoModelo estado = EstadoPeticionForm.buscaCatalogoClave(66);
                    lo.add(indice);
                    lo.add(estado.getDescripcion());
                    lo.add(false);
                }

                //Buscar en cuenta habiente
                CuentahabienteForm form1 = new CuentahabienteForm();
                // The lookup uses the trimmed number. A null result means the ordering account is
                // not a known account holder, and the field fails with catalog key 108.
                CuentahabienteModelo ch = form1.buscaCuentahabiente(numero.trim());
                if (ch == null) {
                    CatalogoModelo estado = EstadoPeticionForm.buscaCatalogoClave(108);
                    lo.add(indice);
                    lo.add(estado.getDescripcion());
                    lo.add(false);
                    return lo;
                }

                CatalogoModelo estado = EstadoPeticionForm.buscaCatalogoClave(0);
                lo.add(indice);
                lo.add(estado.getDescripcion());
                lo.add(true);
                return lo;

            default:
                lo.add(indice);
                lo.add("El tamaño de número de cuenta no corresponde a ningún tipo de cuenta.");
                lo.add(false);
                return lo;
        }
    }

    /**
     * Unlike the beneficiary RFC, a null ordering RFC fails outright with catalog key 70. After
     * that it must be at most 18 characters (key 15) and match the character pattern.
     */
    private List<Object> validaRFCOrdenante(String rfc) {
        List<Object> lo = new ArrayList<>();
        int indice = 3;
        lo.add("RFC ORDENANTE");
        lo.add(rfc);

        if (rfc == null) {
            CatalogoModelo estado = EstadoPeticionForm.buscaCatalogoClave(70);
            lo.add(indice);
            lo.add(estado.getDescripcion());
            lo.add(false);
            return lo;
        }

        if (!Util.validaMaxCarac(rfc, 18)) {
            CatalogoModelo estado = EstadoPeticionForm.buscaCatalogoClave(15);
            lo.add(indice);
            lo.add(estado.getDescripcion());
            lo.add(false);
            return lo;
        }

        if (!Util.validarConExpresion(cadenaValidacion, rfc)) {
            lo.add(indice);
            lo.add("Existe un carácter incorrecto en el campo.");
            lo.add(false);
            return lo;
        }

        CatalogoModelo estado = EstadoPeticionForm.buscaCatalogoClave(0);
        lo.add(indice);
        lo.add(estado.getDescripcion());
        lo.add(true);
        return lo;
    }

    /**
     * Checks the ordering participant key in order: it must parse as an int (else catalog key 41);
     * it must equal the key of GeneralForm.getParticipanteActual(), so a file can only hold orders
     * of the local participant (else key 106); it must exist in the participant catalog (else key
     * 41); and its last three characters must match the first three of the ordering account (else
     * key 109).
     */
    private List<Object> validaParticipanteOrdenate(OrdenArchivoModelo o) {
        int indice = 4;
        List<Object> lo = new ArrayList<>();
        lo.add("CLAVE PARTICIPANTE ORDENANTE");
        int clavePaticipanteLocal = GeneralForm.getParticipanteActual().getClave();
        int claveParticipanteOrdenante = 0;
        try {
            // The raw value is added before parsing, so the list keeps its five-element shape even
            // when the parse fails.
            lo.add(o.getClaveParticipanteOrdenante());
            claveParticipanteOrdenante = Integer.parseInt(o.getClaveParticipanteOrdenante());
        } catch (Exception e) {
            CatalogoModelo estado = EstadoPeticionForm.buscaCatalogoClave(41);
            lo.add(indice);
            lo.add(estado.getDescripcion());
            lo.add(false);
            return lo;
        }
        try {
            claveParticipanteOrdenante = Integer.parseInt(o.getClaveParticipanteOrdenante());
        } catch (Exception e) {

        }

        if (clavePaticipanteLocal != claveParticipanteOrdenante) {
            CatalogoModelo estado = EstadoPeticionForm.buscaCatalogoClave(106);
            lo.add(indice);
            lo.add(estado.getDescripcion());
            lo.add(false);
            return lo;
        }

        CatalogoModelo pb = ParticipanteForm.buscaCatalogoClave(claveParticipanteOrdenante);
        if (pb == null) {
            CatalogoModelo estado = EstadoPeticionForm.buscaCatalogoClave(41);
            lo.add(indice);
            lo.add(estado.getDescripcion());
            lo.add(false);
            return lo;
        }

        // The original string is passed, not the parsed int, so comparaClavePartNumeroCLABE works
        // on the characters exactly as written in the file.
        boolean res = comparaClavePartNumeroCLABE(o.getNumeroCuentaOrdenante(), o.getClaveParticipanteOrdenante());
        if (!res) {
            CatalogoModelo estado = EstadoPeticionForm.buscaCatalogoClave(109);
            lo.add(indice);
            lo.add(estado.getDescripcion());
            lo.add(false);
            return lo;
        }

        CatalogoModelo estado = EstadoPeticionForm.buscaCatalogoClave(0);
        lo.add(indice);
        lo.add(estado.getDescripcion());
        lo.add(true);
        return lo;
    }

    /**
     * Compares the last three characters of a 3-, 4- or 5-character participant key with the first
     * three characters of the account. For example, key "12345" gives substring(2,5) "345", which
     * matches an account starting "345". Any other key length leaves inicio and fin at 0, so the
     * empty substring never equals three characters and the result is false. An account shorter
     * than 3 characters also returns false.
     */
    private boolean comparaClavePartNumeroCLABE(String clabe, String claveS) {
        int inicio = 0;
        int fin = 0;
        if (claveS.length() == 4) {
            inicio = 1;
            fin = inicio + 3;
        } else if (claveS.length() == 5) {
            inicio = 2;
            fin = inicio + 3;
        } else if (claveS.length() == 3) {
            inicio = 0;
            fin = inicio + 3;
        }

        if (clabe.length() < 3) {
            return false;
        }
        String clavePartR = claveS.substring(inicio, fin);
        String calvePartClabe = clabe.substring(0, 3);

        if (!clavePartR.equals(calvePartClabe)) {
            return false;
        }
        System.out.println("");
        return true;
    }

    /**
     * Runs the same three checks as validaNombreOrdenante: empty (catalog key 17), more than 40
     * characters (key 16), then the character pattern.
     */
    private List<Object> validaNombreBeneficiario(String nombre) {
        List<Object> lo = new ArrayList<>();
        lo.add("NOMBRE BENEFICIARIO");
        lo.add(nombre);
        int indice = 5;
        if (!RecibePaqueteEnviarWS.validaVacio(nombre)) {
            CatalogoModelo estado = EstadoPeticionForm.buscaCatalogoClave(17);
            lo.add(indice);
            lo.add(estado.getDescripcion());
            lo.add(false);
            return lo;
        }

        if (!Util.validaMaxCarac(nombre, 40)) {
            CatalogoModelo estado = EstadoPeticionForm.buscaCatalogoClave(16);
            lo.add(indice);
            lo.add(estado.getDescripcion());
            lo.add(false);
            return lo;
        }
        if (!Util.validarConExpresion(cadenaValidacion, nombre)) {
            lo.add(indice);
            lo.add("Existe un carácter incorrecto en el campo.");
            lo.add(false);
            return lo;
        }

        CatalogoModelo estado = EstadoPeticionForm.buscaCatalogoClave(0);
        lo.add(indice);
        lo.add(estado.getDescripcion());
        lo.add(true);
        return lo;
    }

    /**
     * The length switch runs first, so a null number throws at length(). Only 10, 16 or 18
     * characters are accepted, and only the 18 case repeats the emptiness check, using key 67.
     * After the switch every accepted length must be at most 20 characters (key 68) and all digits
     * (key 69). Unlike the ordering account, there is no lookup among local account holders.
     */
    private List<Object> validaNumeroCuentaBeneficiario(String numero) {
        List<Object> lo = new ArrayList<>();
        lo.add("NUMERO CUENTA BENEFICIARIO");
        lo.add(numero);
        int indice = 6;
        int numerCaracteres = numero.length();
        switch (numerCaracteres) {
            case 10: {
                break;
            }
            case 16: {
                break;
            }
            case 18: {
                if (!RecibePaqueteEnviarWS.validaVacio(numero)) {
                    CatalogoModelo estado = EstadoPeticionForm.buscaCatalogoClave(67);
                    lo.add(indice);
                    lo.add(estado.getDescripcion());
                    lo.add(false);
                    return lo;
                }
                break;
            }
            default: {
                lo.add(indice);
                lo.add("El tamaño de número de cuenta no corresponde a ningún tipo de cuenta.");
                lo.add(false);
                return lo;
            }
        }

        if (!Util.validaMaxCarac(numero, 20)) {
            CatalogoModelo estado = EstadoPeticionForm.buscaCatalogoClave(68);
            lo.add(indice);
            lo.add(estado.getDescripcion());
            lo.add(false);
            return lo;
        }
        boolean res = validaNumeroCuentaNumeros(numero);
        if (!res) {
            CatalogoModelo estado = EstadoPeticionForm.buscaCatalogoClave(69);
            lo.add(indice);
            lo.add(estado.getDescripcion());
            lo.add(false);
            return lo;
        }

        CatalogoModelo estado = EstadoPeticionForm.buscaCatalogoClave(0);
        lo.add(indice);
        lo.add(estado.getDescripcion());
        lo.add(true);
        return lo;
    }

    /**
     * A null beneficiary RFC skips only the 18-character limit (catalog key 21). The value is
     * still passed to the pattern check whatever it is.
     */
    private List<Object> validaRFCBeneficiario(String rfc) {
        List<Object> lo = new ArrayList<>();
        lo.add("RFC DEL BENEFICIARIO");
        lo.add(rfc);
        int indice = 7;

        if (rfc != null) {
            if (!Util.validaMaxCarac(rfc, 18)) {
                CatalogoModelo estado = EstadoPeticionForm.buscaCatalogoClave(21);
                lo.add(indice);
                lo.add(estado.getDescripcion());
                lo.add(false);
                return lo;
            }
        }

        if (!Util.validarConExpresion(cadenaValidacion, rfc)) {
            lo.add(indice);
            lo.add("Existe un carácter incorrecto en el campo.");
            lo.add(false);
            return lo;
        }

        CatalogoModelo estado = EstadoPeticionForm.buscaCatalogoClave(0);
        lo.add(indice);
        lo.add(estado.getDescripcion());
        lo.add(true);
        return lo;
    }

    /**
     * Which checks run depends on the beneficiary account length. For 10 or 16 characters the key
     * only has to parse as an int. For 18 characters it must also match the account's first three
     * characters (catalog key 110) and exist in the participant catalog (key 40). Any other length
     * fails with a fixed message. After those checks, a beneficiary found in the local
     * account-holder table must be active.
     */
    private List<Object> validaParticipanteBeneficiario(OrdenArchivoModelo o) {
        int indice = 8;
        List<Object> lo = new ArrayList<>();
        lo.add("CLAVE PARTICIAPNTE BENEFICIARIO");
        int claveParticipanteBeneficiario = 0;
        String numero = o.getNumeroCuentaBeneficiario();
        int numerCaracteres = numero.length();
        switch (numerCaracteres) {
            case 10:
            case 16: {
                try {
                    // Each branch adds the raw value before parsing, including the default branch,
                    // so every return keeps the five-element layout that validaOrdeCSV reads.
                    lo.add(o.getClaveParticipanteBeneficiario()); // [campo, valor, índice, descripción, correcto]
                    claveParticipanteBeneficiario = Integer.parseInt(o.getClaveParticipanteBeneficiario());
                } catch (Exception e) {
                    CatalogoModelo estado = EstadoPeticionForm.buscaCatalogoClave(40);
                    lo.add(indice);
                    lo.add(estado.getDescripcion());
                    lo.add(false);
                    return lo;
                }
                break;
            }
            case 18: {
                try {
                    lo.add(o.getClaveParticipanteBeneficiario());
                    claveParticipanteBeneficiario = Integer.parseInt(o.getClaveParticipanteBeneficiario());
                } catch (Exception e) {
                    CatalogoModelo estado = EstadoPeticionForm.buscaCatalogoClave(40);
                    lo.add(indice);
                    lo.add(estado.getDescripcion());
                    lo.add(false);
                    return lo;
                }
                boolean res = comparaClavePartNumeroCLABE(o.getNumeroCuentaBeneficiario(), o.getClaveParticipanteBeneficiario());
                if (!res) {
                    CatalogoModelo estado = EstadoPeticionForm.buscaCatalogoClave(110);
                    lo.add(indice);
                    lo.add(estado.getDescripcion());
                    lo.add(false);
                    return lo;
                }
                CatalogoModelo pb = ParticipanteForm.buscaCatalogoClave(claveParticipanteBeneficiario);
                if (pb == null) {
                    CatalogoModelo estado = EstadoPeticionForm.buscaCatalogoClave(40);
                    lo.add(indice);
                    lo.add(estado.getDescripcion());
                    lo.add(false);
                    return lo;
                }

                break;
            }
            default: {
                lo.add(o.getClaveParticipanteBeneficiario()); // [campo, valor, índice, descripción, correcto]
                lo.add(indice);
                lo.add("El tamaño de número de cuenta no corresponde a ningún tipo de cuenta.");
                lo.add(false);
                return lo;
            }
        }
        //Verificar si el beneficiario está activo
        CuentahabienteDAO dao1 = new CuentahabienteDAO();
        // A beneficiary that is not found locally, such as an account at another participant,
        // gives null and skips the active check.
        CuentahabienteModelo ch_local = dao1.getCuehtahabiente(o.getNumeroCuentaBeneficiario());
        if (ch_local != null) {
            boolean activo = ch_local.getEstado();
            if (!activo) {
                lo.add(indice);
                lo.add("El beneficiario se encuentra inactivo");
                // activo is false on this path, so the passed flag is false.
                lo.add(activo);
                return lo;
            }
        }

        CatalogoModelo estado = EstadoPeticionForm.buscaCatalogoClave(0);
        lo.add(indice);
        lo.add(estado.getDescripcion());
        lo.add(true);
        return lo;
    }

    /**
     * The trimmed text must parse as a BigDecimal, else catalog key 107 is used. A null amount
     * also lands there, because the NullPointerException from trim() is caught by the same
     * handler. For example, " 150.50 " parses, but "1,000.00" fails because BigDecimal does not
     * accept grouping commas.
     */
    private List<Object> validaMonto(OrdenArchivoModelo o) {
        int indice = 9;
        List<Object> lo = new ArrayList<>();
        lo.add("MONTO");
        lo.add(o.getMonto());
        BigDecimal monto = null;
        try {
            monto = new BigDecimal(o.getMonto().trim());
        } catch (Exception e) {
            CatalogoModelo estadom = EstadoPeticionForm.buscaCatalogoClave(107);
            lo.add(indice);
            lo.add(estadom.getDescripcion());
            lo.add(false);
            return lo;
        }
        // RecibePaqueteEnviarWS.validaMonto returns a catalog key in which 0 means valid. Any
        // other value is used directly to look up the message description.
        int estado = RecibePaqueteEnviarWS.validaMonto(monto);
        if (estado != 0) {
            CatalogoModelo estadom = EstadoPeticionForm.buscaCatalogoClave(estado);
            lo.add(indice);
            lo.add(estadom.getDescripcion());
            lo.add(false);
            return lo;
        }

        CatalogoModelo estadom = EstadoPeticionForm.buscaCatalogoClave(0);
        lo.add(indice);
        lo.add(estadom.getDescripcion());
        lo.add(true);
        return lo;
    }

    /**
     * Checks in order: format through RecibePaqueteEnviarWS.validaCalveRastreo, whose non-zero
     * result is the catalog key of the message; repeats in the current file; an order already
     * stored under this key for today's date (catalog key 6); and finally the character pattern.
     */
    private List<Object> validaClaveRastreo(String claveRastreo) {
        int indice = 10;
        List<Object> lo = new ArrayList<>();
        lo.add("CLAVE DE RASTREO");
        lo.add(claveRastreo);
        int res = RecibePaqueteEnviarWS.validaCalveRastreo(claveRastreo);
        if (0 != res) {
            CatalogoModelo estadom = EstadoPeticionForm.buscaCatalogoClave(res);
            lo.add(indice);
            lo.add(estadom.getDescripcion());
            lo.add(false);
            return lo;
        }
        int cont = 0;
        // The comparison is on trimmed values, so "ABC1" and "ABC1 " count as the same key.
        for (String string : lCaveRastreo) {
            if (string.trim().equals(claveRastreo.trim())) {
                cont++;
            }
        }
        // The row's own key is always in the list once, so a count above 1 means another row
        // shares it.
        if (cont > 1) {
            lo.add(indice);
            lo.add("La clave de rastreo se encuenra mas de una vez en el archivo");
            lo.add(false);
            return lo;
        }

        // The date comes from Util.getFechaActual_yyyymmdd(), so a key stored on an earlier day
        // does not block this one.
        List<InstruccionModelo> li = OrdenDAO.getOrdenClaveRastreo(Util.getFechaActual_yyyymmdd(), claveRastreo);
        if (li != null && li.size() > 0) {
            CatalogoModelo estadom = EstadoPeticionForm.buscaCatalogoClave(6);
            lo.add(indice);
            lo.add(estadom.getDescripcion());
            lo.add(false);
            return lo;
        }

        if (!Util.validarConExpresion(cadenaValidacion, claveRastreo)) {
            lo.add(indice);
            lo.add("Existe un carácter incorrecto en el campo.");
            lo.add(false);
            return lo;
        }

        CatalogoModelo estadom = EstadoPeticionForm.buscaCatalogoClave(0);
        lo.add(indice);
        lo.add(estadom.getDescripcion());
        lo.add(true);
        return lo;
    }

    /**
     * Only the 40-character limit (catalog key 22) and the character pattern are applied. This
     * method makes no separate emptiness check.
     */
    private List<Object> validaConcepto(OrdenArchivoModelo o) {
        List<Object> lo = new ArrayList<>();
        lo.add("CONCEPTO");
        lo.add(o.getConcepto());
        int indice = 11;
        if (!Util.validaMaxCarac(o.getConcepto(), 40)) {
            CatalogoModelo estadom = EstadoPeticionForm.buscaCatalogoClave(22);
            lo.add(indice);
            lo.add(estadom.getDescripcion());
            lo.add(false);
            return lo;
        }

        if (!Util.validarConExpresion(cadenaValidacion, o.getConcepto())) {
            lo.add(indice);
            lo.add("Existe un carácter incorrecto en el campo.");
            lo.add(false);
            return lo;
        }

        CatalogoModelo estadom = EstadoPeticionForm.buscaCatalogoClave(0);
        lo.add(indice);
        lo.add(estadom.getDescripcion());
        lo.add(true);
        return lo;
    }

    /**
     * The comparison is case-sensitive, so 't' or 'v' fails.
     */
    private List<Object> validaTopologia(char topologia) {
        List<Object> lo = new ArrayList<>();
        lo.add("TOPOLOGIA");
        lo.add(topologia);
        int indice = 12;
        if (topologia != 'T' && topologia != 'V') {
            lo.add(indice);
            lo.add("La topología es incorrecta.");
            lo.add(false);
            return lo;
        }

        CatalogoModelo estadom = EstadoPeticionForm.buscaCatalogoClave(0);
        lo.add(indice);
        lo.add(estadom.getDescripcion());
        lo.add(true);
        return lo;
    }

    /**
     * Parses each character separately, so signs, dots and spaces fail. An empty string has no
     * characters to test and returns true.
     */
    private boolean validaNumeroCuentaNumeros(String numero) {
        for (int i = 0; i < numero.length(); i++) {
            try {
                Integer.parseInt(String.valueOf(numero.charAt(i)));
            } catch (Exception e) {
                return false;
            }
        }
        return true;
    }

    /**
     * The chooser is new, so nothing is preselected, and dismissing the dialog leaves
     * getSelectedFile() null; the method then returns null instead of a path.
     */
    public static String abrirArchivo(Component component) {
        JFileChooser file = new JFileChooser();
        FileNameExtensionFilter filtro
                = new FileNameExtensionFilter("*.CSV", "csv");
        file.setFileFilter(filtro);
        file.showOpenDialog(component);
        File archivoSeleccionado = file.getSelectedFile();
        if (archivoSeleccionado == null) {
            return null;
        }
        String url = file.getSelectedFile().getPath();
        return url;
    }

    /**
     * Builds one outgoing instruction per row, each holding exactly one order of type
     * ParametrosNombre.T_TERCERO_TERCERO with order state catalog key 1. The parses here throw on
     * bad input, so only rows that passed validation may be passed in, which insertaOrden ensures.
     * Every order consumes one value from calculaReferenciaNumerica, which writes a parameter each
     * time.
     */
    public List<InstruccionModelo> convierteOrdenCSV(List<OrdenArchivoModelo> lo_csv, int sucursalClabe) {
        List<InstruccionModelo> li = new ArrayList<>();
        for (OrdenArchivoModelo o_csv : lo_csv) {
            InstruccionModelo im = new InstruccionModelo();
            im.setFolioInstruccion(0);
            im.setPrioridad(0);
            im.setEntrada(false);
            im.setTopologia(o_csv.getTopologia());
            im.setFecha(Util.fechaSistema('-', 1));

            // The entry-side balance from SaldoForm is attached to every instruction built here.
            CatalogoSaldoModelo se = SaldoForm.getSaldoEntrada();
            im.setSaldo(se);

            // Both participant keys are parsed again from text; they already passed
            // validaParticipanteOrdenate and validaParticipanteBeneficiario.
            CatalogoModelo cm_po = ParticipanteForm.buscaCatalogoClave(Integer.parseInt(o_csv.getClaveParticipanteOrdenante()));
            im.setParticipanteOrdenante(cm_po);
            CatalogoModelo cm_pb = ParticipanteForm.buscaCatalogoClave(Integer.parseInt(o_csv.getClaveParticipanteBeneficiario()));
            im.setParticipanteBeneficiario(cm_pb);
            List<OrdenModelo> lOrden = new ArrayList<>();
            OrdenModelo o = new OrdenModelo();

            o.setClaveRastreo(o_csv.getClaveRastreo());
            o.setConcepto(o_csv.getConcepto());
            o.setMonto((new BigDecimal(o_csv.getMonto().trim())));
            o.setIva(BigDecimal.ZERO);

            SucursalModelo sucursal = SucursalForm.buscaSucursalNumeroClabe(sucursalClabe);
            o.setSucursal(sucursal);

            TerceroTerceroModelo ttm = new TerceroTerceroModelo();
            CuentahabienteModelo ben = gemeraCuentahabiente(o_csv.getNombreBeneficiario(), o_csv.getNumeroCuentaBeneficiario(),
                    o_csv.getRfcBeneficiario(), Integer.parseInt(o_csv.getClaveParticipanteBeneficiario()));
            CuentahabienteForm form1 = new CuentahabienteForm();
            // The ordering account holder must exist, because its account is dereferenced two
            // lines below; validaNumeroCuentaOrdenante checks for it during validation.
            CuentahabienteModelo ord = form1.buscaCuentahabiente(o_csv.getNumeroCuentaOrdenante());
            ttm.setRefCobranza1("");
            ord.getCuenta().setParticipante(cm_po);
            // The account type is replaced by the full catalog entry found by its own key, so the
            // type carries its description when the package is built.
            ord.getCuenta().setTipoCuenta(TipoCuentaForm.buscaCatalogoClave(ord.getCuenta().getTipoCuenta().getClave()));
            ttm.setOrdenante(ord);
            ben.getCuenta().setParticipante(cm_pb);
            ben.getCuenta().setTipoCuenta(TipoCuentaForm.buscaCatalogoClave(ben.getCuenta().getTipoCuenta().getClave()));
            ben.getEstado();
            ttm.setBeneficiario(ben);
            o.setP_terceroTercero(ttm);

            // Each order takes its own reference number, so converting N rows advances the counter
            // N times.
            o.setReferenciaNumerica(calculaReferenciaNumerica());
            o.setHora(new Date());
            CatalogoModelo tpf = TipoPagoForm.buscaCatalogoClave(ParametrosNombre.T_TERCERO_TERCERO);
            o.setTipoPago(tpf);
            CatalogoModelo eom = EstadoOrdenForm.buscaCatalogoClave(1);
            o.setM_EstadoPago(eom);
            lOrden.add(o);
            im.setlOrden(lOrden);
            li.add(im);
        }
        return li;
    }

    /**
     * Returns the stored account holder when the account number is known. Otherwise it builds one
     * in memory that is active and has the given name, RFC and participant, with the account type
     * taken from the number's length through defineTipoCuenta.
     */
    private CuentahabienteModelo gemeraCuentahabiente(String nombre, String numeroCuenta, String rfc, int claveParticipante) {
        CuentahabienteForm form1 = new CuentahabienteForm();
        CuentahabienteModelo ch = form1.buscaCuentahabiente(numeroCuenta);
        if (ch == null) {
            ch = new CuentahabienteModelo();
            ch.setNombre(nombre);
            ch.setRfc(rfc);
            ch.setEstado(true);
            int tipoCuenta = defineTipoCuenta(numeroCuenta);
            CatalogoModelo p = ParticipanteForm.buscaCatalogoClave(claveParticipante);
            CatalogoModelo tc = TipoCuentaForm.buscaCatalogoClave(tipoCuenta);
            CuentaModelo c = new CuentaModelo();
            c.setNumero(numeroCuenta);
            c.setTipoCuenta(tc);
            c.setParticipante(p);
            ch.setCuenta(c);
        }
        return ch;
    }

    /**
     * Chooses the account type catalog key from the length alone: 18 characters give 40 and 16
     * give 3. Every other length, including the 10-character accounts the validators accept, gives
     * 0.
     */
    public static int defineTipoCuenta(String cuenta) {
        if (cuenta.length() == 18) {
            return 40;
        } else if (cuenta.length() == 16) {
            return 3;
        } else {
            return 0;
        }

    }

    /**
     * Keeps a per-day counter in the parameter "cont_referencia_numerica". If its update date
     * equals the operation date, the stored value is returned and the value plus one is saved; for
     * example, a stored 5 returns 5 and saves 6. On any other date the value is set to "1", the
     * date is updated, and 1 is returned.
     */
    private int calculaReferenciaNumerica() {
        int refActual = 0;
        ParametrosModelo param = ParametrosForm.buscaParametroNombre("cont_referencia_numerica");
        if (param.getActualizacion().equals(GeneralForm.getFechaOperacion())) {
            refActual = Integer.parseInt(param.getValor());
            ParametrosDAO dao1 = new ParametrosDAO();
            param.setValor(String.valueOf(refActual + 1));
            dao1.actualizaParametro(param);
        } else {
            ParametrosDAO dao1 = new ParametrosDAO();
            param.setValor("1");
            param.setActualizacion(GeneralForm.getFechaOperacion());
            dao1.actualizaParametro(param);
            refActual = 1;
        }
        return refActual;
    }

    /**
     * Returns [code, message], where code 0 means success and 1 means failure. Rows that failed
     * validation are counted and skipped. An empty input also gives "all incorrect", because 0
     * failed rows equals the size 0.
     */
    public List<Object> insertaOrden(List<OrdenArchivoModelo> lo) {
        List<Object> loRes = new ArrayList<>();
        List<OrdenArchivoModelo> loFiltro = new ArrayList<>();
        int cont = 0;
        for (OrdenArchivoModelo ocsv : lo) {
            if (ocsv.isEstado()) {
                loFiltro.add(ocsv);
            } else {
                cont++;
            }
        }

        if (cont == lo.size()) {
            loRes.add(1);
            loRes.add("Todas las órdenes son incorrectas.");
            return loRes;
        }

        // The branch argument is fixed at 1 here, and it is passed to
        // SucursalForm.buscaSucursalNumeroClabe for every order.
        List<InstruccionModelo> li = convierteOrdenCSV(loFiltro, 1);
        InstruccionForm form1 = new InstruccionForm();
        boolean res = form1.guardaInstruccion(li);
        System.out.println("");
        if (!res) {
            loRes.add(1);
            loRes.add("Ocurrió un error al tratar de insertar las órdenes.");
            return loRes;
        }

        loRes.add(0);
        // The count is the number of converted instructions, which equals the number of valid rows
        // because convierteOrdenCSV makes one instruction per row.
        loRes.add("Se insertaron correctamente " + li.size() + " orden (es).");
        return loRes;
    }

    /**
     * Collects the "ORDEN ID" value of each selected row and runs enviaListaOrden with enviar
     * false. Only the preview and summary are built, nothing is sent or recorded, and the result
     * is shown in a modal JDConfirmaEnvioPagos dialog.
     */
    public void enviaPagosTabla(JTable tbl, Component component) {
        int filaSeleccionada = tbl.getSelectedRow();
        if (filaSeleccionada < 0) {
            Util.mensaje("Debe seleccionar por lo menos una orden.", 1);
            return;
        }
        int[] filasSeleccionadas = tbl.getSelectedRows();
        List<Integer> laOrdeEntidadId = new ArrayList<>();
        for (int i : filasSeleccionadas) {
            int ordenId = Integer.parseInt(getObjTabla("ORDEN ID", i, tbl).toString());
            laOrdeEntidadId.add(ordenId);
        }

        AcuseOrdenCSVModelo acuse = enviaListaOrden(laOrdeEntidadId, false);
        JDConfirmaEnvioPagos jddc = new JDConfirmaEnvioPagos(null, true, acuse);
        jddc.setLocationRelativeTo(component);
        jddc.setVisible(true);
    }

    /**
     * Tracking keys recorded as sent during one enviaListaOrden call with enviar true. The list is
     * cleared at the start of each call and used to delete those records again when sending does
     * not succeed.
     */
    private List<ClaveRastreoEnviadaModelo> lClaceRastreoEnviados = new ArrayList<>();

    /**
     * Loads the instructions by id and drops each order that is inbound, whose payment state key
     * is neither 1 nor 11, or whose tracking key is already recorded as sent for the current date.
     * If no instruction keeps an order, the acuse carries only the messages. Otherwise the orders
     * are regrouped into packages, and a preview row plus summary totals are built. Only when
     * enviar is true are the keys recorded and the packages sent.
     */
    public AcuseOrdenCSVModelo enviaListaOrden(List<Integer> laOrdeEntidadId, boolean enviar) {
        lClaceRastreoEnviados.clear();
        List<String> lEstado = new ArrayList<>();
        InstruccionDAO dao1 = new InstruccionDAO();
        List<InstruccionModelo> li = dao1.listaInstruccionIDs(laOrdeEntidadId);
        OrdenDAO odao = new OrdenDAO();
        Date fechaD = new Date();

        AcuseOrdenCSVModelo acuse = new AcuseOrdenCSVModelo();
        //Comparar las clave de rastreo
        List<InstruccionModelo> liCorrecta = new ArrayList<>();
        int noPaquetes = 0;
        int noOrdenes = 0;
        BigDecimal montoTotal = new BigDecimal(BigInteger.ZERO);

        BigDecimal saldoActual = new BigDecimal(BigInteger.ZERO);
        List<Object[]> lPrevew = new ArrayList<>();

        for (int i = 0; i < li.size(); i++) {
            InstruccionModelo im = li.get(i);
            List<OrdenModelo> lo = im.getlOrden();
            for (int j = 0; j < lo.size(); j++) {
                OrdenModelo o = lo.get(j);
                String estado = "La orden con clave de rastreo  " + o.getClaveRastreo() + " ";
                String error = "Error: ";

                if (im.isEntrada()) {
                    error = error + "La Ordene es de entrada, debe ser de salida.";
                    lEstado.add(estado + error);
                    // Decrementing j after the removal keeps the loop on the element that moved
                    // into position j.
                    lo.remove(j);
                    j--;
                } else if (o.getM_EstadoPago().getClave() != 11 && o.getM_EstadoPago().getClave() != 1) {
                    error = error + "La orden debe de tener el estado para enviar.";
                    lEstado.add(estado + error);
                    lo.remove(j);
                    j--;
                } else {
                    String claveRastreo = o.getClaveRastreo();
                    // The sent-key list is read from OrdenDAO again for every order that reaches
                    // this branch.
                    List<String> lcr = listaCveRastreoEnviada(fechaD);
                    if (lcr.contains(claveRastreo)) {
                        error = error + "La Orden se envio anteriormente.";
                        lEstado.add(estado + error);
                        lo.remove(j);
                        j--;
                    }
                }

            }
            if (lo.size() > 0) {
                liCorrecta.add(im);
            } else {
                li.remove(i);
                i--;
            }
        }
        acuse.setlEstadoOrden(lEstado);
        if (liCorrecta.size() < 1) {
            return acuse;
        }

        // empaqueta regroups orders across instructions by beneficiary participant and topology,
        // so noPaquetes can differ from the number of instructions loaded.
        List<InstruccionModelo> liCorrectaPaq = empaqueta(liCorrecta);
        noPaquetes = liCorrectaPaq.size();
        List<Integer> lOrdenID = new ArrayList<>();

        for (InstruccionModelo inm : liCorrectaPaq) {
            // Preview row layout: [beneficiary participant key, its description, order count,
            // amount total, topology].
            Object[] prevew = new Object[5];
            if (inm.getParticipanteBeneficiario() == null) {
                System.out.println("");
            }
            prevew[0] = inm.getParticipanteBeneficiario().getClave();
            prevew[1] = inm.getParticipanteBeneficiario().getDescripcion();
            List<OrdenModelo> lo = inm.getlOrden();
            int contOrden = 0;
            BigDecimal montoTotalOrden = new BigDecimal(BigInteger.ZERO);
            // Marks where this package's keys start, so only that package's new entries are saved.
            // For example, if the first package adds keys 0–2, the second package starts at 3.
            int inicioCvr = lClaceRastreoEnviados.size();
            for (OrdenModelo ordenModelo : lo) {
                contOrden++;
                noOrdenes++;
                montoTotal = montoTotal.add(ordenModelo.getMonto());
                montoTotalOrden = montoTotalOrden.add(ordenModelo.getMonto());
                lOrdenID.add(ordenModelo.getOrdenId());
                if (enviar) {
                    ClaveRastreoEnviadaModelo crem = new ClaveRastreoEnviadaModelo();
                    crem.setClaverastreo(ordenModelo.getClaveRastreo());
                    crem.setFecha(fechaD);
                    lClaceRastreoEnviados.add(crem);
                }

            }
            if (enviar) {
                // subList is a view of the shared list, so a copy is passed to the DAO.
                odao.guardaListaClaveRastreoEnviada(new ArrayList<>(lClaceRastreoEnviados.subList(inicioCvr, lClaceRastreoEnviados.size())));
            }
            prevew[2] = contOrden;
            prevew[3] = montoTotalOrden;
            prevew[4] = inm.getTopologia();
            lPrevew.add(prevew);
        }

        // Adds the TOTAL row after all package rows, so lPrevew ends with one more row than there
        // are packages.
        defineUltimaFilaComparaPagos(lPrevew);
        // The general balance comes from SaldosWS; a null balance is shown as 0.00.
        saldoActual = SaldosWS.getSaldoEntidad().getSaldoEntidad().getSaldoGeneral();
        if (saldoActual == null) {
            saldoActual = new BigDecimal("0.00");
        }

        // Summary keys: 0 is the package count, 1 the order count, 2 the total amount, and 3 the
        // current balance.
        Map<Integer, Object> map = new HashMap<>();
        map.put(0, noPaquetes);
        map.put(1, noOrdenes);
        map.put(2, montoTotal);
        map.put(3, saldoActual);
        acuse.setEstadoGeneral(map);
        acuse.setlOrdenId(lOrdenID);
        ACUSEORDENWSModelo acuseEnvio = null;
        if (enviar) {
            System.out.println("-*-*-*-*-*-*-*-*-*-*-%%%%%-*-* 1 ADMINISTARDO PARA ENVIANDO ORDENES - - ");
            acuseEnvio = enviaPaquete(liCorrectaPaq);
            // A null acuse or any estadoInstruccion above 0 deletes the keys just recorded, so the
            // same orders pass the "sent before" filter on a later try. This includes code 55,
            // which enviaPaquete returns when the server is inactive.
            if (acuseEnvio == null) {
                lEstado.add("No se recibió acuse del envío de los paquetes.");
                eliminaCvrEnviados(lClaceRastreoEnviados, fechaD);
            } else if (acuseEnvio.getEstadoInstruccion() > 0) {
                eliminaCvrEnviados(lClaceRastreoEnviados, fechaD);
            }
        }
        acuse.setlPrevew(lPrevew);
        acuse.setAcuseEnvio(acuseEnvio);
        return acuse;
    }

    /**
     * Sends a single instruction as a one-element list; the acuse returned by enviaPaquete is not
     * kept.
     */
    public void enviaUnPaquete(InstruccionModelo imo) {
        List<InstruccionModelo> list = new ArrayList<>();
        list.add(imo);
        enviaPaquete(list);
        System.out.println("");

    }

    /**
     * Removes the records for the given date and keys through OrdenDAO and returns whatever count
     * the DAO reports.
     */
    public int eliminaCvrEnviados(List<ClaveRastreoEnviadaModelo> lcre, Date fecha) {
        List<String> lcr = new ArrayList<>();
        for (ClaveRastreoEnviadaModelo cvr : lcre) {
            lcr.add(cvr.getClaverastreo());
        }
        OrdenDAO dao1 = new OrdenDAO();
        int res = dao1.eliminaListaClaveRastreoEnviada(lcr, fecha);
        return res;
    }

    /**
     * Returns just the tracking-key strings recorded as sent for the given date, so callers can
     * use contains().
     */
    private List<String> listaCveRastreoEnviada(Date fechaD) {
        OrdenDAO dao1 = new OrdenDAO();
        List<ClaveRastreoEnviadaModelo> lcre = dao1.listaClaveRastreoEnviada(fechaD);
        List<String> lcrS = new ArrayList<>();
        for (ClaveRastreoEnviadaModelo cvr : lcre) {
            lcrS.add(cvr.getClaverastreo());
        }
        return lcrS;
    }

    /**
     * Sums the count and amount columns through their string forms. For example, rows (3, 150.00)
     * and (2, 50.50) give [0, "TOTAL", 5, 200.50, ""]. It must run once, after the package rows
     * are added, or the total would include itself.
     */
    private void defineUltimaFilaComparaPagos(List<Object[]> lPrevew) {
        Object[] oUltimaFila = new Object[5];
        int noOrdenes = 0;
        BigDecimal monto = new BigDecimal(BigInteger.ZERO);
        for (Object[] o : lPrevew) {
            noOrdenes += Integer.parseInt(o[2].toString());
            monto = monto.add((new BigDecimal(o[3].toString())));
        }
        oUltimaFila[0] = 0;
        oUltimaFila[1] = "TOTAL";
        oUltimaFila[2] = noOrdenes;
        oUltimaFila[4] = "";
        oUltimaFila[3] = monto;
        lPrevew.add(oUltimaFila);
    }

    /**
     * Stops early with estadoInstruccion 55 when GeneralWS reports the server inactive. Next it
     * validates every instruction and its orders and sums all amounts. It returns 49 when the
     * total exceeds the entry balance, then 51 when any order has an error, so the balance code
     * wins when both apply. After that it converts the instructions to packages, sends message 27
     * with the entity number, and returns null when no acuse arrives. From the reply, accepted
     * packages have their orders moved on for settlement and rejected packages have their keys
     * deleted from the sent records.
     */
    public ACUSEORDENWSModelo enviaPaquete(List<InstruccionModelo> li) {

        ACUSEORDENWSModelo acuseME = new ACUSEORDENWSModelo();
        List<OrdenWSModelo> lOrdenWS = new ArrayList<>();
        if (!GeneralWS.isActivoServidor()) {
            acuseME.setEstadoInstruccion(55);
            return acuseME;
        }

        int cont = 0;
        String fechaOperacion = "";
        BigDecimal montoTotal = new BigDecimal(BigInteger.ZERO);
        System.out.println("-*-*-*-*-*-*-*-*-*-*-%%%%%-*-* 2 VALIDANDO ORDENES ");
        for (InstruccionModelo im : li) {
            // Each pass overwrites the date, so the balance below is computed for the date of the
            // last instruction in the list.
            fechaOperacion = im.getFecha();
            RecibePaqueteEnviarWS fws = new RecibePaqueteEnviarWS(im, null, true);
            System.out.println("-*-*-*-*-*-*-*-*-*-*-%%%%%-*-* 2.1 VALIDANDO INSTRUCCION");
            int estadoPeticion = fws.validaInstruccion();
            // A 49 from validaInstruccion is ignored here. The balance is checked once below
            // against the combined total of all instructions.
            if (49 == estadoPeticion) {
                estadoPeticion = 0;
            }
            if (estadoPeticion != 0) {
                acuseME.setEstadoInstruccion(estadoPeticion);
                return acuseME;
            }
            System.out.println("-*-*-*-*-*-*-*-*-*-*-%%%%%-*-* 2.2 VALIDANDO ORDEN");
            List<OrdenWSModelo> lo_ws = fws.validaListaOrden();
            for (OrdenWSModelo ows : lo_ws) {
                // Orders with an error are counted but still added, so the acuse lists every order
                // with its state.
                if (ows.getEstadoId() > 0) {
                    cont++;
                }
                lOrdenWS.add(ows);
            }

            List<OrdenModelo> lo = im.getlOrden();
            for (OrdenModelo o : lo) {
                montoTotal = montoTotal.add(o.getMonto());
            }
        }

        acuseME.setlOrden(lOrdenWS);

        CatalogoSaldoModelo saldoActual = SaldoForm.getSaldoEntradaCalculo(fechaOperacion);
        if (montoTotal.compareTo(saldoActual.getSaldo()) > 0) {

            acuseME.setEstadoInstruccion(49);
            return acuseME;
        }
        int res = saldoActual.getSaldo().compareTo(montoTotal);
        if (res < 0) {
            acuseME.setEstadoInstruccion(49);
            return acuseME;
        }

        if (cont > 0) {
            acuseME.setEstadoInstruccion(51);
            return acuseME;
        }

        List<PaqueteWS> lotv = new ArrayList<>();
        System.out.println("-*-*-*-*-*-*-*-*-*-*-%%%%%-*-* 3 CONVIRIENDO INSTRUCCION A ORDETOPOTV ");
        for (InstruccionModelo im : li) {
            PaqueteWS otv = convierteIM_aPaqWs(im);
            lotv.add(otv);
        }

        System.out.println("-*-*-*-*-*-*-*-*-*-*-%%%%%-*-* 4 ENVIANDO PAQUETES");
        EntidadModeloNuevo entidad = GeneralForm.getEntidad();
        ENVIAPAQUETE ne = new ENVIAPAQUETE();
        ne.setNumeroEntidad(String.valueOf(entidad.getNumero()));
        ne.setlPaquete(lotv);
        ACUSEMENSAJEWSModelo acuse = GeneralWS.enviaMensajeWS(27, ne);
        System.out.println("-*-*-*-*-*-*-*-*-*-*-%%%%%-*-* 4.1 ORDENES ENVIADAS");
        if (acuse == null) {
            return null;
        }

        Gson gson = new Gson();
        // The reply body is JSON and is mapped with Gson onto ACUSEENVIARPAQUETEWSModelo to read
        // each package's state and payments.
        ACUSEENVIARPAQUETEWSModelo se = gson.fromJson(acuse.getCuerpo(), ACUSEENVIARPAQUETEWSModelo.class);
        List<PaqueteWS> lPaqWS = se.getlPaquete();

        List<String> lElimCR = new ArrayList<>();
        List<InstruccionOrdenWS> lowsPorLiq = new ArrayList<>();

        // A positive overall state writes a text with package and payment states to the error log
        // through ErrorLogForm. The per-package handling below runs either way.
        if (se.getEstadoPeticion() > 0) {
            String mensaje = "";
            List<PaqueteWS> lp = se.getlPaquete();
            for (PaqueteWS paqueteWS : lp) {

                int estadoPaquete = Integer.parseInt(paqueteWS.getEstadoPeticionPaquete());
                mensaje = "En el paq exist erroes (";
                if (estadoPaquete > 0) {
                    mensaje = mensaje + estadoPaquete + ",";
                }
                mensaje = mensaje + ") ";

                List<PagoWS> lpag = paqueteWS.getlPagos();
                mensaje = mensaje + " en los pagos contiene el estado ( ";
                for (PagoWS pagoWS : lpag) {
                    mensaje = mensaje + "Estado [" + pagoWS.getEstadoPeticion() + "] " + "Clave Rast: " + pagoWS.getClaveRastreo() + ",";
                }
                mensaje = mensaje + ") ";
            }
            ErrorLogForm.insertaError(10, 3, mensaje, "", OrdenCSVForm.class, "enviaPaquete(List<InstruccionModelo> li)");
        }
        for (PaqueteWS paqueteWS : lPaqWS) {

            // The package state is compared as the text "0". Only those packages go on for
            // settlement; any other state sends every payment key of the package to lElimCR.
            if (paqueteWS.getEstadoPeticionPaquete().equals("0")) {
                List<InstruccionOrdenWS> lows = conviertePaqWS_a_OWSM(paqueteWS);
                lowsPorLiq.addAll(lows);
            } else {
                List<PagoWS> lp = paqueteWS.getlPagos();
                for (PagoWS pagoWS : lp) {
                    lElimCR.add(pagoWS.getClaveRastreo());
                }
            }
        }

        // Util.liberaHilo is called with the list from RecibePaqueteEnviarWS.getlHilo() after the
        // reply has been read and before the stored states change.
        Util.liberaHilo(RecibePaqueteEnviarWS.getlHilo());

        System.out.println("-*-*-*-*-*-*-*-*-*-*-%%%%%-*-* 5 LISTA INICIA INSERCION DE ESTADOS POR LIQUIDAR/ELIMINADO-*-*-");
        if (!lElimCR.isEmpty()) {
            OrdenDAO odao = new OrdenDAO();
            Date fecha = new Date();
            odao.eliminaListaClaveRastreoEnviada(lElimCR, fecha);
        }

        if (!lowsPorLiq.isEmpty()) {
            // The DAO's returned list replaces lowsPorLiq, and E_General then receives that
            // returned list.
            lowsPorLiq = OrdenDAO.actualizaEstadoPorLiquidarFolios(lowsPorLiq);
            E_General eg = new E_General();
            eg.colocaEstadoPORLIQUIDARSucursal(lowsPorLiq);
        }

        return acuseME;
    }

    /**
     * Builds one InstruccionOrdenWS per payment and copies the package-level participants,
     * direction, date and instruction folio onto each.
     */
    private List<InstruccionOrdenWS> conviertePaqWS_a_OWSM(PaqueteWS paqWS) {
        List<InstruccionOrdenWS> lo = new ArrayList<>();
        List<PagoWS> lpagWS = paqWS.getlPagos();
        for (PagoWS pagoWS : lpagWS) {
            InstruccionOrdenWS ordWS = new InstruccionOrdenWS();
            ordWS.setClaveParticipanteEmisor(paqWS.getClaveParticipanteEmisor());
            ordWS.setClaveParticipanteReceptor(paqWS.getClaveParticipanteReceptor());
            ordWS.setClaveTipoPago(pagoWS.getClaveTipoPago());
            ordWS.setClaveRastreo(pagoWS.getClaveRastreo());
            ordWS.setEntrada(paqWS.getEntrada());
            ordWS.setFecha(paqWS.getFecha());
            ordWS.setFolioInstruccion(paqWS.getFolioInstruccion());
            ordWS.setFolioOrden(pagoWS.getFolioOrden());
            lo.add(ordWS);
        }

        return lo;
    }

    /**
     * Copies the instruction header into a PaqueteWS and builds one PagoWS per order with request
     * state "0" and an empty hour and CEP URL. The extra-information list depends on the payment
     * type key. Key 0 gives [returned tracking key, return cause key]. Key 1 gives twelve entries:
     * name, account type, trimmed number and RFC of the ordering party, the same four for the
     * beneficiary, then concept, IVA, reference number and collection reference. Every other type
     * gives an empty list.
     */
    public static PaqueteWS convierteIM_aPaqWs(InstruccionModelo im) {
        PaqueteWS pws = new PaqueteWS();
        pws.setClaveParticipanteEmisor(String.valueOf(im.getParticipanteOrdenante().getClave()));
        pws.setClaveParticipanteReceptor(String.valueOf(im.getParticipanteBeneficiario().getClave()));
        pws.setEntrada(String.valueOf(im.isEntrada()));
        pws.setFecha(im.getFecha());
        pws.setFolioInstruccion(String.valueOf(im.getFolioInstruccion()));
        pws.setHora("");
        List<OrdenModelo> lom = im.getlOrden();
        List<PagoWS> lPagos = new ArrayList<>();
        for (OrdenModelo om : lom) {
            PagoWS pagws = new PagoWS();
            pagws.setClaveRastreo(om.getClaveRastreo());
            pagws.setClaveTipoPago(String.valueOf(om.getTipoPago().getClave()));
            pagws.setEstadoPeticion("0");
            pagws.setFolioOrden(String.valueOf(om.getFolioOrden()));
            pagws.setMonto(String.valueOf(om.getMonto()));
            pagws.setUrlCep("");

            List<String> lInfoAdicional = new ArrayList<>();
            switch (om.getTipoPago().getClave()) {
                case 0: {
                    DevolucionModelo devolucion = om.getP_devolucion();
                    lInfoAdicional.add(0, devolucion.getClaveRastreo());
                    lInfoAdicional.add(1, String.valueOf(devolucion.getCausaDevolucion().getClave()));
                    break;
                }
                case 1: {
                    TerceroTerceroModelo ttm = om.getP_terceroTercero();
                    CuentahabienteModelo ben = ttm.getBeneficiario();
                    CuentahabienteModelo ord = ttm.getOrdenante();

                    String ivaS;
                    // A null IVA is sent as "0" and a null collection reference as "", so the
                    // twelve positions are always filled.
                    if (om.getIva() == null) {
                        ivaS = String.valueOf(0);
                    } else {
                        ivaS = String.valueOf(om.getIva());
                    }
                    String refCobranza;
                    if (ttm.getRefCobranza1() == null) {
                        refCobranza = "";
                    } else {
                        refCobranza = ttm.getRefCobranza1();
                    }
                    lInfoAdicional.add(0, ord.getNombre());
                    lInfoAdicional.add(1, String.valueOf(ord.getCuenta().getTipoCuenta().getClave()));
                    lInfoAdicional.add(2, String.valueOf(ord.getCuenta().getNumero().trim()));
                    lInfoAdicional.add(3, ord.getRfc());

                    lInfoAdicional.add(4, ben.getNombre());
                    lInfoAdicional.add(5, String.valueOf(ben.getCuenta().getTipoCuenta().getClave()));
                    lInfoAdicional.add(6, String.valueOf(ben.getCuenta().getNumero().trim()));
                    lInfoAdicional.add(7, ben.getRfc());

                    lInfoAdicional.add(8, om.getConcepto());
                    lInfoAdicional.add(9, ivaS);
                    lInfoAdicional.add(10, String.valueOf(om.getReferenciaNumerica()));
                    lInfoAdicional.add(11, refCobranza);
                    break;
                }
                default:
                    break;
            }
            pagws.setInformacionAdicional(lInfoAdicional);
            lPagos.add(pagws);
        }
        pws.setlPagos(lPagos);
        return pws;
    }

    public static List<Object> lHilo = new ArrayList<>();

    /**
     * Gathers the distinct beneficiary participant keys, then for each key collects the orders of
     * every instruction with that key, split into 'T' and everything else. For each key the 'V'
     * package or packages come first, then the 'T' ones. For example, A(key 5, T, 2 orders), B(key
     * 5, V, 1) and C(key 7, T, 3) give [5V(1), 5T(2), 7T(3)].
     */
    public static List<InstruccionModelo> empaqueta(List<InstruccionModelo> liCorrecta) {
        List<Integer> lClaveParBen = new ArrayList<>();
        List<InstruccionModelo> liCorrectaPaq = new ArrayList<>();

        for (InstruccionModelo im : liCorrecta) {
            lClaveParBen.add(im.getParticipanteBeneficiario().getClave());
        }

        // defineClaves empties the list it is given; lClaveParBen is local, so only this copy is
        // consumed.
        List<Integer> lcpFiltro = defineClaves(lClaveParBen);

        for (Integer clavePartBen : lcpFiltro) {
            List<OrdenModelo> loFiltroT = new ArrayList<>();
            List<OrdenModelo> loFiltroV = new ArrayList<>();

            for (int i = 0; i < liCorrecta.size(); i++) {
                InstruccionModelo im = liCorrecta.get(i);
                if (clavePartBen == im.getParticipanteBeneficiario().getClave()) {
                    List<OrdenModelo> lo = im.getlOrden();
                    for (OrdenModelo ordenModelo : lo) {
                        if (im.getTopologia() == 'T') {
                            loFiltroT.add(ordenModelo);
                        } else {
                            loFiltroV.add(ordenModelo);
                        }
                    }
                }
            }
            crearInstruccion(loFiltroV, clavePartBen, liCorrectaPaq, 'V');
            crearInstruccion(loFiltroT, clavePartBen, liCorrectaPaq, 'T');
        }
        return liCorrectaPaq;
    }

    /**
     * Builds a new outbound instruction dated today, with the local participant as ordering party,
     * folio and id 0, and the given topology. Groups above NOPAGOS_MAX orders go to divideOrden,
     * groups of 1 to 99 orders are added whole, and an empty group adds nothing, so a topology
     * with no orders makes no package.
     */
    public static void crearInstruccion(List<OrdenModelo> loFiltro, int clavePartBen, List<InstruccionModelo> liCorrectaPaq, char topologia) {
        InstruccionModelo imFiltro = new InstruccionModelo();
        imFiltro.setEntrada(false);
        imFiltro.setFecha(Util.getFechaActual_yyyymmdd());
        imFiltro.setFolioInstruccion(0);
        imFiltro.setId(0);

        CatalogoModelo po = ParticipanteForm.buscaCatalogoClave(clavePartBen);
        imFiltro.setParticipanteBeneficiario(po);

        imFiltro.setParticipanteOrdenante(GeneralForm.getParticipanteActual());
        imFiltro.setPrioridad(0);
        imFiltro.setSaldo(SaldoForm.getSaldoEntrada());
        imFiltro.setTopologia(topologia);
        imFiltro.setlOrden(loFiltro);
        if (imFiltro.getlOrden().size() > NOPAGOS_MAX) {
            divideOrden(liCorrectaPaq, imFiltro);
        } else if (imFiltro.getlOrden().size() > 0) {
            liCorrectaPaq.add(imFiltro);
        }

    }

    /**
     * Splits the orders into consecutive inclusive ranges from defineNoSublist, turning each end
     * into an exclusive bound for subList. Every piece is a subList view of the same backing list,
     * not a copy, and carries the header fields copied by setDatosInstruccion.
     */
    private static void divideOrden(List<InstruccionModelo> lli, InstruccionModelo im) {
        List<OrdenModelo> lo = im.getlOrden();
        List<List<Integer>> lnp = defineNoSublist(lo.size());
        for (List<Integer> ln : lnp) {
            InstruccionModelo imNueva = new InstruccionModelo();
            int inicio = Integer.parseInt(ln.get(0).toString());
            int fin = Integer.parseInt(ln.get(1).toString()) + 1;
            List<OrdenModelo> lof = lo.subList(inicio, fin);

            setDatosInstruccion(im, imNueva);

            imNueva.setlOrden(lof);
            lli.add(imNueva);
        }

    }

    /**
     * Copies every header field except the order list, which the caller sets for each piece.
     */
    public static void setDatosInstruccion(InstruccionModelo im, InstruccionModelo imNueva) {
        imNueva.setEntrada(im.isEntrada());
        imNueva.setFecha(im.getFecha());
        imNueva.setFolioInstruccion(im.getFolioInstruccion());
        imNueva.setId(im.getId());
        imNueva.setParticipanteBeneficiario(im.getParticipanteBeneficiario());
        imNueva.setParticipanteOrdenante(im.getParticipanteOrdenante());
        imNueva.setPrioridad(im.getPrioridad());
        imNueva.setSaldo(im.getSaldo());
        imNueva.setTopologia(im.getTopologia());
    }

    /**
     * Returns inclusive [start, end] ranges 99 orders wide, starting with a fixed [0, 98]; callers
     * pass more than NOPAGOS_MAX orders. For 150 orders the loop adds [99, 197], whose end is then
     * cut to 149, giving pieces of 99 and 51. For 198 orders the loop also adds [198, 296], whose
     * start equals the count, so that range is removed, leaving two pieces of 99.
     */
    private static List<List<Integer>> defineNoSublist(int numeroOrdenes) {
        List<List<Integer>> lsl = new ArrayList<>();
        int contador = 1;
        List<Integer> lp = new ArrayList<>();
        lp.add(0);
        lp.add(98);
        lsl.add(lp);
        for (int i = 0; i < numeroOrdenes; i++) {

            // After the first range, contador reaches 99 at i = 98, 197, 296 and so on, and each
            // time the next range starts at i + 1.
            if (contador >= NOPAGOS_MAX) {
                List<Integer> l = new ArrayList<>();
                int inicio = i + 1;
                int fin = i + contador;
                l.add(inicio);
                l.add(fin);
                lsl.add(l);
                contador = 0;
            }

            contador++;
        }
        // Only the last range can extend past the orders, so only its end is corrected.
        List<Integer> lpf = lsl.get(lsl.size() - 1);
        lpf.set(1, numeroOrdenes);
        if (lpf.get(0).equals(lpf.get(1))) {
            lsl.remove(lsl.size() - 1);
        } else {
            lpf.set(1, numeroOrdenes - 1);
        }
        for (List<Integer> integer : lsl) {
            System.out.println("INICIO: " + integer.get(0) + "  FIN: " + integer.get(1) + " NO ENTRE: " + (integer.get(0) - integer.get(1)));
        }
        return lsl;
    }

    /**
     * Returns the distinct keys in first-seen order and removes every element from the input. Each
     * pass resets i to 0, tests the head of the input against the output, appends it if new, and
     * removes it, ending when the input is empty. For example, [5, 7, 5, 9] gives [5, 7, 9]. The
     * input must not be empty, because get(0) runs first; enviaListaOrden only reaches empaqueta
     * with at least one instruction.
     */
    private static List<Integer> defineClaves(List<Integer> lClavesE) {
        List<Integer> lClavesS = new ArrayList<>();
        lClavesS.add(lClavesE.get(0));
        int tamClavesE = lClavesE.size();
        int tamClavesS = lClavesS.size();
        boolean existe = false;
        for (int i = 0; i < tamClavesE + 1; i++) {
            i = 0;
            for (int j = 0; j < tamClavesS; j++) {
                int entrada = lClavesE.get(i);
                int salida = lClavesS.get(j);
                if (entrada == salida) {
                    existe = true;
                }
            }
            if (!existe) {
                lClavesS.add(lClavesE.get(i)); // Si no existe se agrega a la lista de salida
            }
            existe = false;
            lClavesE.remove(i);
            tamClavesE = lClavesE.size();
            tamClavesS = lClavesS.size();
        }
        return lClavesS;
    }

    /**
     * Finds the column by header name, so a table without an "ORDEN ID" column makes
     * JTable.getColumn throw IllegalArgumentException. The column is converted to its model index,
     * while the row index is used as given.
     */
    private Object getObjTabla(String nomColumna, int indice, JTable tbl) {
        int columna = tbl.getColumn(nomColumna).getModelIndex();
        return tbl.getModel().getValueAt(indice, columna);
    }

}
