/*
 * Shows entity orders in a Swing table and opens their state detail dialog. An instance holds the
 * order list and target JTable from its constructor. imprimeTabla feeds contenidoTabla rows and
 * encabezadosTabla headers to Util.defineTabla, or clears the table with a message when there are
 * no rows. The static methods load one order by id, wrap it as the InstruccionModelo that
 * JDEstadoPago takes, and show the dialog.
 */
package form;

import dao.OrdenEntidadDAO;

import inteface.TablaInterface;

import java.awt.Component;
import java.awt.Frame;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import jd.JDEstadoPago;

import modelo.general.CatalogoModelo;
import modelo.general.InstruccionModelo;
import modelo.general.OrdenEntidadModelo;
import modelo.general.OrdenModelo;
import modelo.general.TerceroTerceroModelo;

import util.Util;

public class OrdenEntidadForm implements TablaInterface {

    private List<OrdenEntidadModelo> lOrden;
    private JTable jtblOrden;

    /**
     * Leaves lOrden and jtblOrden null, so the table methods need the other constructor.
     */
    public OrdenEntidadForm() {

    }

    /**
     * Stores the references, not copies; changes to the list show up at the next imprimeTabla.
     */
    public OrdenEntidadForm(List<OrdenEntidadModelo> lOdene, JTable jtblOrden) {
        this.lOrden = lOdene;
        this.jtblOrden = jtblOrden;
    }

    /**
     * Header texts; their column order is fixed by encabezadosTabla.
     */
    public static final String NO = "NO";
    public static final String IDENTIFICADOR = "IDENTIFICAODR";
    public static final String CONCEPTO = "CONCPETO";
    public static final String MONTO = "MONTO";
    public static final String ESTADOORDEN = "ESTADO";
    public static final String NOMBRE_O = "NOMBRE ORDENANTE";
    public static final String TIPO_CUENTA_O = "TCO";
    public static final String CUENTA_O = "CUENTA ORDENANTE";
    public static final String RFC_O = "RFC ORDENANTE";
    public static final String SUCURSAL = "SUCURSAL";
    public static final String NOMBRE_B = "NOMBRE BENEFICIARIO";
    public static final String TIPO_CUENTA_B = "TCB";
    public static final String CUENTA_B = "CUENTA BENEFICIARIO";
    public static final String RFC_B = "RFC BENEFICIARIO";
    public static final String CAUSA_DEVOLUCION = "CAUSA DEVOLUCION";
    public static final String ENTIDAD_BENEFICIARIO = "EBTIDAD BENEFICIARIO";
    public static final String ENTIDAD_ORDENANTE = "ENTIDAD ORDENATE";
    public static final String FECHA = "FECHA";
    public static final String HORA = "HORA";
    public static final String ORDENGENERAL_ID = "ORDEN ID";

    /**
     * Defines 20 columns, none editable. Rows are plain arrays, so this order must match
     * contenidoTabla's value order position by position.
     */
    @Override
    public List<Object[]> encabezadosTabla() {
        List<Object[]> lObj = new ArrayList<>();
        boolean editable = false;
        lObj.add(Util.columna(NO, editable));
        lObj.add(Util.columna(IDENTIFICADOR, editable));
        lObj.add(Util.columna(CONCEPTO, editable));
        lObj.add(Util.columna(MONTO, editable));
        lObj.add(Util.columna(ESTADOORDEN, editable));
        lObj.add(Util.columna(NOMBRE_O, editable));
        lObj.add(Util.columna(TIPO_CUENTA_O, editable));
        lObj.add(Util.columna(CUENTA_O, editable));
        lObj.add(Util.columna(RFC_O, editable));
        lObj.add(Util.columna(NOMBRE_B, editable));
        lObj.add(Util.columna(TIPO_CUENTA_B, editable));
        lObj.add(Util.columna(CUENTA_B, editable));
        lObj.add(Util.columna(RFC_B, editable));
        lObj.add(Util.columna(SUCURSAL, editable));
        lObj.add(Util.columna(CAUSA_DEVOLUCION, editable));
        lObj.add(Util.columna(ENTIDAD_BENEFICIARIO, editable));
        lObj.add(Util.columna(ENTIDAD_ORDENANTE, editable));
        lObj.add(Util.columna(FECHA, editable));
        lObj.add(Util.columna(HORA, editable));
        lObj.add(Util.columna(ORDENGENERAL_ID, editable));
        return lObj;
    }

    /**
     * Builds one 20-value array per order. The first value is a running number starting at 1, not
     * a stored field. Every nested getter except the return cause is read without a null check, so
     * those sub-objects must be present.
     */
    @Override
    public List<Object[]> contenidoTabla() {
        List<Object[]> lc = new ArrayList<>();
        int cont = 1;
        for (OrdenEntidadModelo o : lOrden) {
            List<Object> aloe = new ArrayList<>();
            aloe.add(cont++);
            aloe.add(o.getIdentificador());
            aloe.add(o.getConcepto());
            aloe.add(o.getMonto());
            aloe.add(o.getEstado().getDescripcion());
            aloe.add(o.getCuentahabienteOrdenante().getNombre());
            aloe.add(o.getCuentahabienteOrdenante().getCuenta().getTipoCuenta().getClave());
            aloe.add(o.getCuentahabienteOrdenante().getCuenta().getNumero());
            aloe.add(o.getCuentahabienteOrdenante().getRfc());
            aloe.add(o.getCuentahabienteBeneficiario().getNombre());
            aloe.add(o.getCuentahabienteBeneficiario().getCuenta().getTipoCuenta().getClave());
            aloe.add(o.getCuentahabienteBeneficiario().getCuenta().getNumero());
            aloe.add(o.getCuentahabienteBeneficiario().getRfc());
            aloe.add(o.getSucursal().getNombre());
            // Stays empty when there is no return cause; clave 5 with description X gives "(5) -
            // X".
            String causaDev = "";
            if(o.getCauseDevolucion()!=null){
                causaDev = "("+o.getCauseDevolucion().getClave()+") - "+o.getCauseDevolucion().getDescripcion();
            }
            aloe.add(causaDev);
            aloe.add(o.getEntidadBeneficiario().getDescripcion());
            aloe.add(o.getEntidadOrdenante().getDescripcion());
            aloe.add(o.getFecha());
            // The time is added as text via toString, while the date goes in as the object itself.
            aloe.add(o.getHora().toString());
            aloe.add(o.getOrdenEntidadId());
            lc.add(Util.convArregloObj(aloe));
        }
        return lc;
    }

    /**
     * With no rows, shows a message and sets an empty DefaultTableModel so earlier rows disappear.
     */
    @Override
    public void imprimeTabla() {
        List<Object[]> lc = contenidoTabla();
        if (lc.size() < 1) {
            Util.mensaje("No se encontraron pagos.", 1);
            jtblOrden.setModel(new DefaultTableModel());
            return;
        }
        Util.defineTabla(jtblOrden, lc, encabezadosTabla());
    }

    /**
     * Loads the order with a fresh DAO, converts it and shows the dialog as modal or not per the
     * flag, centred on c.
     */
    public static void muestraEstadoDetalle(Frame parent, Component c, boolean modal, int ordenid, List<Object> l_pagosid, int posicion) {
        OrdenEntidadDAO dao1 = new OrdenEntidadDAO();
        OrdenEntidadModelo oe = dao1.getOrdenEntidad(ordenid);
        InstruccionModelo otv = convierteOndenEntidadAInstruccion(oe);
        if (otv == null) {
            Util.mensaje("Ocurrió un error al tratar cargar los datos del estado de la orden.", 1);
            return;
        }
        JDEstadoPago dialog = new JDEstadoPago(parent, modal, otv, l_pagosid, posicion, true);
        dialog.setLocationRelativeTo(c);
        dialog.setVisible(true);
    }
    
    /**
     * Wraps one entity order as an instruction with exactly one order. It copies the entrada flag,
     * the date as yyyy-MM-dd text, concept, time, amount, id (as ordenId), sucursal and both
     * account holders inside a TerceroTerceroModelo. oe and its date must be non-null, and no
     * folios are set.
     */
    public static InstruccionModelo convierteOndenEntidadAInstruccion(OrdenEntidadModelo oe){
        DateFormat fechaF = new SimpleDateFormat("yyyy-MM-dd");
        String fecha = fechaF.format(oe.getFecha());
        InstruccionModelo im = new InstruccionModelo();
        im.setEntrada(oe.isEntrada());
        im.setFecha(fecha);
        OrdenModelo o = new OrdenModelo();
        o.setConcepto(oe.getConcepto());
        o.setHora(oe.getHora());
        o.setMonto(oe.getMonto());
        o.setOrdenId(oe.getOrdenEntidadId());
        o.setSucursal(oe.getSucursal());
        // Builds a synthetic payment type (clave 0, description "ORDEN ENTIDAD", active) fresh on
        // each call instead of reading it from a catalogue.
        CatalogoModelo tipoPago = new CatalogoModelo();
        tipoPago.setActivo(true);
        tipoPago.setDescripcion("ORDEN ENTIDAD");
        tipoPago.setClave(0);
        o.setTipoPago(tipoPago);
        TerceroTerceroModelo tt = new TerceroTerceroModelo();
        tt.setOrdenante(oe.getCuentahabienteOrdenante());
        tt.setBeneficiario(oe.getCuentahabienteBeneficiario());
        o.setP_terceroTercero(tt);
        List<OrdenModelo> lOrden = new ArrayList<>();
        lOrden.add(o);
        im.setlOrden(lOrden);
        return im;
    }
   
}
