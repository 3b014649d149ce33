package form.e;

import com.google.gson.Gson;

import form.GeneralForm;
import form.InstruccionForm;
import form.SucursalForm;
import form.catalogo.EstadoOrdenForm;
import form.catalogo.ParticipanteForm;
import form.catalogo.TipoCuentaForm;
import form.catalogo.TipoPagoForm;

import hibernate.HibernateUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import jd.JFPrincipal;

import modelo.general.InstruccionModelo;
import modelo.ws.general.PaqueteWS;

import org.hibernate.Session;

import util.ConexionPgSQL;

import ws.cliente.OrdenesWS;

/**
 * Datos de las pruebas de los adaptadores de banco: catálogos, órdenes de la sucursal 1 (Matriz) hechas como las
 * convierte el programa (OrdenesWS.convierteInstruccion) y consultas a la base local y a la de la sucursal (el
 * stand-in stubs/sucursal/sucursal.sql, con la conexión del renglón de la sucursal 1).
 */
class DatosSucursal {

    static final String HOY = GeneralForm.getFechaOperacion();
    static final String CUENTA = "646180000000000017";

    /** Catálogos que usan las órdenes, la ventana (sus etiquetas de progreso) y la lista de claves de rastreo. */
    static void prepara() {
        sql("INSERT INTO tipocatalogo VALUES (1,'TIPO PAGO'),(2,'TIPO CUENTA'),(6,'PARTICIPANTE'),(9,'ESTADO ORDEN')"
                + " ON CONFLICT DO NOTHING");
        sql("INSERT INTO catalogo (activo, clave, descripcion, tipo_tipocatalogoid) SELECT true, c, d, t FROM (VALUES"
                + " (1,1,'Tercero a Tercero'),(2,40,'CLABE'),(6,40012,'BANCO PRUEBA'),(6,90642,'ENTIDAD PRUEBA'),"
                + " (9,1,'PARA ENVIAR'),(9,3,'POR LIQUIDAR'),(9,4,'LIQUIDADO'),(9,6,'CANCELADO'),(9,7,'ABONADO'),"
                + " (9,14,'DEVUELTO'),(9,15,'POR DEVOLVER'),(9,16,'DEVUELTO ABONADO')) v(t, c, d) WHERE NOT EXISTS"
                + " (SELECT 1 FROM catalogo k WHERE k.tipo_tipocatalogoid = v.t AND k.clave = v.c)");
        EstadoOrdenForm.setlCatalogo(null);
        ParticipanteForm.setlCatalogo(null);
        TipoPagoForm.setlCatalogo(null);
        TipoCuentaForm.setlCatalogo(null);
        new JFPrincipal(1);
        E_General.setlCveRastreo(new ArrayList<String>());
    }

    /** Orden tercero a tercero de hoy, de la sucursal 1, guardada por InstruccionForm; regresa su clave de rastreo. */
    static String orden(boolean entrada, int estado, int folio) {
        String claveRastreo = "SUC" + System.nanoTime();
        String ord = entrada ? "40012" : "90642";
        String ben = entrada ? "90642" : "40012";
        String json = "{claveParticipanteEmisor:'" + ord + "',claveParticipanteReceptor:'" + ben + "',fecha:'" + HOY
                + "',hora:'10:00:00',folioInstruccion:'" + folio + "',entrada:'" + entrada + "',lPagos:[{claveRastreo:'"
                + claveRastreo + "',folioOrden:'" + folio + "',estadoPago:'" + estado + "',claveTipoPago:'1',"
                + "monto:'150.25',informacionAdicional:['ORDENANTE','40','012180000000000015','ND','BENEFICIARIO','40','"
                + CUENTA + "','ND','PAGO DE PRUEBA','0','123','REF']}]}";
        InstruccionModelo im = OrdenesWS.convierteInstruccion(new Gson().fromJson(json, PaqueteWS.class));
        im.getlOrden().get(0).setSucursal(SucursalForm.buscaSucursalNumeroClabe(1));
        new InstruccionForm().guardaInstruccion(im);
        return claveRastreo;
    }

    /** El pago de salida que la sucursal registró para una orden suya (como lo registra la sucursal). */
    static void pagoSalidaSucursal(String claveRastreo, int folio) throws SQLException {
        enSucursal("SELECT * FROM spei_spi_pagos(ARRAY['1','0','PAGO','150.25','0','" + claveRastreo + "','T','" + folio
                + "','','2','" + folio + "','0','-1','" + HOY + "',NULL]::text[], ARRAY['0','0','123']::text[], '00', 2)");
    }

    static String estadoSucursal(String claveRastreo) throws SQLException {
        return enSucursal("SELECT estado_pago_speiid FROM pago_spei WHERE NOT entrada AND clave_rastreo = '" + claveRastreo + "'");
    }

    /** Folio nuevo para las órdenes de una prueba. */
    static int folio() {
        return (int) (System.nanoTime() % 1000000000);
    }

    static int estadoME(String claveRastreo) {
        return Integer.parseInt(consulta("SELECT c.clave FROM orden o JOIN catalogo c ON c.catalogoid ="
                + " o.m_estadopago_catalogoid WHERE o.claverastreo = '" + claveRastreo + "'").get(0).toString());
    }

    static List<?> consulta(String sql) {
        Session s = HibernateUtil.getSessionHibernate().openSession();
        try {
            return s.createSQLQuery(sql).list();
        } finally {
            s.close();
        }
    }

    static void sql(String sql) {
        Session s = HibernateUtil.getSessionHibernate().openSession();
        s.beginTransaction();
        s.createSQLQuery(sql).executeUpdate();
        s.getTransaction().commit();
        s.close();
    }

    /** Primer valor de una consulta a la base de la sucursal 1 (null si no hay renglón). */
    static String enSucursal(String sql) throws SQLException {
        ResultSet rs = new ConexionPgSQL(SucursalForm.buscaSucursalNumeroClabe(1).getDatosConexionBD()).tablaException(sql);
        return rs.next() ? rs.getString(1) : null;
    }
}
