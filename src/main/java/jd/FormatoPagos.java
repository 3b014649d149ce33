/*
 * Picks and orders columns of payment data rows according to field formats taken from
 * TipoIndiceFormato. The busca methods filter those formats by payment catalog key or description,
 * and where asked by index type, into Object arrays of field identifier, field name and, for type
 * formats, layout position. The formato methods run one finder, then for each data row take the
 * cell at each 1-based position and convert it with toString. Values from all rows go into one
 * flat list, row after row.
 */
package jd;

import form.TipoIndiceFormato;

import java.util.ArrayList;
import java.util.List;

import modelo.general.FormatoPagoModelo;
import modelo.general.TipoFormatoModelo;

public class FormatoPagos {

    /**
     * Reads the layout position (element 2): positions 2, 0, 1 on row [A, B, C] give B then A,
     * since position 0 is skipped; output follows the finder's order, not the position value.
     */
    public static List<Object> formatoIndices(List<Object[]> lista_datos, int tipopago, int indicePago) {
        List<Object> datosformateados = new ArrayList<>();
        List<Object[]> lista_indices = buscaIndice(tipopago, indicePago);
        for (int i = 0; i < lista_datos.size(); i++) {
            Object[] valor = lista_datos.get(i);
            for (int j = 0; j < lista_indices.size(); j++) {
                Object[] indice = lista_indices.get(j);
                int valorindice = Integer.valueOf(indice[2].toString());
                if (valorindice > 0) {
                    // A position beyond the row length throws ArrayIndexOutOfBoundsException, and
                    // a null cell throws NullPointerException.
                    datosformateados.add(valor[valorindice - 1].toString());
                }
            }
        }
        return datosformateados;
    }

    /**
     * Takes each format's field identifier as a 1-based column for every field of the catalog key:
     * identifiers 1 and 5 read cells 0 and 4 of each row, so identifiers must lie between 1 and
     * the row length.
     */
    public static List<Object> formatoIndicePrincipal(List<Object[]> lista_datos, int tipopago) {
        List<Object> datosformateados = new ArrayList<>();
        List<Object[]> lista_indices = buscaTipoPago(tipopago);
        for (int i = 0; i < lista_datos.size(); i++) {
            Object[] valor = lista_datos.get(i);
            for (int j = 0; j < lista_indices.size(); j++) {
                Object[] indice = lista_indices.get(j);
                int valo = Integer.valueOf(indice[0].toString());
                valo--;
                datosformateados.add(valor[valo].toString());
            }
        }
        return datosformateados;
    }

    /**
     * Keeps only formats whose field name equals nombreFormato and reads the field identifier
     * (element 0), not the layout position; two formats with that name add two values per row.
     */
    public static List<Object> formatoDato(List<Object[]> lista_datos, int tipopago, int indicePago, String nombreFormato) {
        List<Object> datosformateados = new ArrayList<>();
        List<Object[]> ftp = buscaIndice(tipopago, indicePago);
        for (int i = 0; i < lista_datos.size(); i++) {
            Object[] valor = lista_datos.get(i);
            for (int j = 0; j < ftp.size(); j++) {
                Object[] indice = ftp.get(j);
                if (indice[1].equals(nombreFormato)) {
                    int valo = Integer.valueOf(indice[0].toString());
                    valo--;
                    datosformateados.add(valor[valo].toString());
                }
            }
        }
        return datosformateados;
    }

    /**
     * Returns [field identifier, field name, layout position] for each type format whose payment
     * catalog key equals tipopago and whose index type equals indicePago, or an empty list when
     * none match.
     */
    public static List<Object[]> buscaIndice(int tipopago, int indicePago) {
        List<Object[]> lista_indices = new ArrayList<>();
        TipoIndiceFormato tipo_indice_modelo = new TipoIndiceFormato();
        List<TipoFormatoModelo> tipo_formato_modelo = new ArrayList<>();
        //aqui empieza la validación del formato
        if (tipo_formato_modelo.isEmpty()) {
            tipo_formato_modelo = tipo_indice_modelo.getlFormatosPagos();
        }
        for (int i = 0; i < tipo_formato_modelo.size(); i++) {
            TipoFormatoModelo tipoformatomodelo = tipo_formato_modelo.get(i);
            if (tipoformatomodelo.getFormatoPagoModelo().getCatalogoModelo().getClave() == tipopago && tipoformatomodelo.getIndiceid().getTipoindice() == indicePago) {
                Object[] datosindice = new Object[3];
                datosindice[0] = tipoformatomodelo.getFormatoPagoModelo().getIndice();//IDENTIFICADOR
                datosindice[1] = tipoformatomodelo.getFormatoPagoModelo().getNombre();//NOMBRE DEL CAMPO
                datosindice[2] = tipoformatomodelo.getIndice();//ORDAN EN EL LAYOUT
                lista_indices.add(datosindice);
            }
        }
        return lista_indices;
    }
    
    /**
     * Matches the catalog description with equals, so case and spaces must match exactly; returns
     * [field identifier, field name] for each hit.
     */
    public static List<Object[]> buscaTipoPagoDescripcionFormato(String nombrepago) {
        List<Object[]> lista_indices = new ArrayList<>();
        TipoIndiceFormato tipo_indice_modelo = new TipoIndiceFormato();
        List<FormatoPagoModelo> tipo_formato_modelo = new ArrayList<>();

        //aqui empieza la validación del formato
        if (tipo_formato_modelo.isEmpty()) {
            tipo_formato_modelo = tipo_indice_modelo.getlFormatos();
        }
        for (int i = 0; i < tipo_formato_modelo.size(); i++) {
            FormatoPagoModelo ct = tipo_formato_modelo.get(i);
            if (ct.getCatalogoModelo().getDescripcion().equals(nombrepago)) {
                Object[] datosindice = new Object[2];
                datosindice[0] = ct.getIndice();
                datosindice[1] = ct.getNombre();
                lista_indices.add(datosindice);
            }
        }
        return lista_indices;
    }

    /**
     * Returns [field identifier, field name] for each payment format whose catalog key equals
     * tipopago.
     */
    public static List<Object[]> buscaTipoPago(int tipopago) {
        List<Object[]> lista_indices = new ArrayList<>();
        TipoIndiceFormato tipo_indice_modelo = new TipoIndiceFormato();
        List<FormatoPagoModelo> tipo_formato_modelo = new ArrayList<>();

        //aqui empieza la validación del formato
        if (tipo_formato_modelo.isEmpty()) {
            tipo_formato_modelo = tipo_indice_modelo.getlFormatos();
        }
        for (int i = 0; i < tipo_formato_modelo.size(); i++) {
            FormatoPagoModelo ct = tipo_formato_modelo.get(i);
            if (ct.getCatalogoModelo().getClave() == tipopago) {
                Object[] t = new Object[2];
                t[0] = ct.getIndice();
                t[1] = ct.getNombre();
                lista_indices.add(t);
            }
        }
        return lista_indices;
    }

    /**
     * Counterpart of buscaIndice keyed by catalog description instead of key, returning the same
     * three-element arrays.
     */
    public static List<Object[]> buscaTipoPagoIndiceDescripcion(String nombreFormato, int indicePago) {
        List<Object[]> lista_indices = new ArrayList<>();
        TipoIndiceFormato tipo_indice_modelo = new TipoIndiceFormato();
        List<TipoFormatoModelo> tipo_formato_modelo = new ArrayList<>();

        //aqui empieza la validación del formato
        if (tipo_formato_modelo.isEmpty()) {
            tipo_formato_modelo = tipo_indice_modelo.getlFormatosPagos();
        }
        for (int i = 0; i < tipo_formato_modelo.size(); i++) {
            TipoFormatoModelo ct = tipo_formato_modelo.get(i);
            if (ct.getFormatoPagoModelo().getCatalogoModelo().getDescripcion().equals(nombreFormato) && ct.getIndiceid().getTipoindice() == indicePago) {
                Object[] datosindice = new Object[3];
                datosindice[0] = ct.getFormatoPagoModelo().getIndice();//IDENTIFICADOR
                datosindice[1] = ct.getFormatoPagoModelo().getNombre();//NOMBRE DEL CAMPO
                datosindice[2] = ct.getIndice();//ORDAN EN EL LAYOUT
                lista_indices.add(datosindice);
            }
        }
        return lista_indices;
    }

    /**
     * Manual check: builds one 12-column sample row, prints the values formatoIndicePrincipal
     * picks for catalog key 1, then prints identifier and name of each format for key 16.
     */
    public static void main(String[] args) {
        //***********************PRUEBA*******************************//
        List<Object[]> loFiltroT = new ArrayList<>();

        Object[] c = new Object[12];
        c[0] = "PEDRO RAMOS SOTO";//NOMBRE BENEFICIARIO
        c[1] = 40;//cuenta
        c[2] = 64;//plaza
        c[3] = "XAXX010101000";//referencia
        c[4] = "LUIS GOMEZ DIAZ";//NOMBRE PAGADOR
        c[5] = 40;//cuenta
        c[6] = 842;//plaza
        c[7] = "ND";//cuenta orden
        c[8] = "PRUEBA-REFORMA 90642-842";//concepto
        c[9] = 0.00;//importe orden
        c[10] = 0;//id tercero
        c[11] = 0;//id forma pago
        loFiltroT.add(c);
        List<Object> lp = formatoIndicePrincipal(loFiltroT, 1);
        for (Object object : lp) {
            System.out.println(object);
        }
        List<Object[]> lt = buscaTipoPago(16);
        for (Object[] objects : lt) {
            System.out.println(objects[0]);
            System.out.println(objects[1]);
        }

    }
}
