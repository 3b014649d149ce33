package prueba;

import dao.CatalogoDAO;

import form.GeneralForm;
import form.InstruccionForm;
import form.OrdenForm;
import form.SaldoForm;
import form.SucursalForm;
import form.catalogo.EstadoOrdenForm;
import form.catalogo.ParticipanteForm;
import form.catalogo.TipoCuentaForm;
import form.catalogo.TipoPagoForm;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import modelo.general.CatalogoModelo;
import modelo.general.CuentaModelo;
import modelo.general.CuentahabienteModelo;
import modelo.general.InstruccionModelo;
import modelo.general.OrdenModelo;
import modelo.general.TerceroTerceroModelo;
import modelo.general.TipoCatalogoModelo;

/**
 * Datos que las pruebas necesitan: los catálogos (como los guarda la sincronización con el MCS)
 * y órdenes de salida guardadas con InstruccionForm.
 */
public class DatosPrueba {

    /** Fecha de operación de las órdenes de prueba (pasada: no toca los saldos del día). */
    public static final String FECHA = "2001-02-05";
    public static final int PARTICIPANTE_BENEFICIARIO = 40012;

    /** Catálogos que usan las órdenes; las formas los vuelven a leer de la base. */
    public static void catalogos() {
        tipo(1, "TIPO PAGO", 1, "Tercero a Tercero");
        tipo(2, "TIPO CUENTA", 40, "CLABE");
        tipo(6, "PARTICIPANTE", GeneralForm.getClaveParticipante(), "CAJA POPULAR DE PRUEBA", PARTICIPANTE_BENEFICIARIO, "BBVA MEXICO");
        tipo(9, "ESTADO ORDEN", 1, "PARA ENVIAR", 3, "POR LIQUIDAR", 4, "LIQUIDADO", 7, "ABONADO", 13, "PREDEVUELTO",
                14, "DEVUELTO", 15, "POR DEVOLVER", 16, "DEVUELTO Y ABONADO", 18, "CONFIRMADO");
        TipoPagoForm.setlCatalogo(null);
        TipoCuentaForm.setlCatalogo(null);
        ParticipanteForm.setlCatalogo(null);
        EstadoOrdenForm.setlCatalogo(null);
        OrdenForm.defineEstadoPagoSaldo();
    }

    /** Guarda un tipo de catálogo con sus pares clave, descripción (CatalogoForm.sincronizaCatalogo). */
    public static void tipo(int id, String nombre, Object... claveDescripcion) {
        TipoCatalogoModelo tc = new TipoCatalogoModelo();
        tc.setTipoCatalogoid(id);
        tc.setNombre(nombre);
        List<CatalogoModelo> lc = new ArrayList<>();
        for (int i = 0; i < claveDescripcion.length; i += 2) {
            CatalogoModelo c = new CatalogoModelo();
            c.setClave((Integer) claveDescripcion[i]);
            c.setDescripcion((String) claveDescripcion[i + 1]);
            c.setTipo(tc);
            lc.add(c);
        }
        new CatalogoDAO().guardaTipoCatalogo(tc, lc);
    }

    /** Clave de rastreo nueva en cada corrida. */
    public static String claveRastreo(String prefijo) {
        return prefijo + System.currentTimeMillis() % 100000000 + (int) (Math.random() * 100);
    }

    /**
     * Guarda con InstruccionForm.guardaInstruccion una instrucción de salida, tercero a tercero,
     * con una orden por clave de rastreo (montos 100.50, 200.50, ...).
     */
    public static InstruccionModelo guardaInstruccion(String... clavesRastreo) {
        return guardaInstruccion(FECHA, false, 1, clavesRastreo);
    }

    /**
     * Igual, con la fecha, el estado de las órdenes y la dirección dados; una de entrada va del beneficiario de prueba
     * a la entidad y lleva folios.
     */
    public static InstruccionModelo guardaInstruccion(String fecha, boolean entrada, int estado, String... clavesRastreo) {
        catalogos();
        InstruccionModelo im = new InstruccionModelo();
        im.setFecha(fecha);
        im.setEntrada(entrada);
        im.setTopologia('T');
        im.setSaldo(SaldoForm.getSaldoEntrada());
        CatalogoModelo propio = ParticipanteForm.buscaCatalogoClave(GeneralForm.getClaveParticipante());
        CatalogoModelo otro = ParticipanteForm.buscaCatalogoClave(PARTICIPANTE_BENEFICIARIO);
        im.setParticipanteOrdenante(entrada ? otro : propio);
        im.setParticipanteBeneficiario(entrada ? propio : otro);
        im.setFolioInstruccion(entrada ? (int) (System.nanoTime() % 1000000) : 0);
        List<OrdenModelo> lo = new ArrayList<>();
        for (int i = 0; i < clavesRastreo.length; i++) {
            OrdenModelo o = new OrdenModelo();
            o.setClaveRastreo(clavesRastreo[i]);
            o.setMonto(new BigDecimal(100 * (i + 1) + ".50"));
            o.setIva(BigDecimal.ZERO);
            o.setConcepto("PAGO DE PRUEBA " + (i + 1));
            o.setTipoPago(TipoPagoForm.buscaCatalogoClave(1));
            o.setM_EstadoPago(EstadoOrdenForm.buscaCatalogoClave(estado));
            o.setFolioOrden(entrada ? i + 1 : 0);
            o.setSucursal(SucursalForm.buscaSucursalNumeroClabe(1));
            TerceroTerceroModelo tt = new TerceroTerceroModelo();
            tt.setOrdenante(cuentahabiente("ORDENANTE DE PRUEBA", "642001001000000011", im.getParticipanteOrdenante()));
            tt.setBeneficiario(cuentahabiente("BENEFICIARIO " + clavesRastreo[i], "012180001234567891", im.getParticipanteBeneficiario()));
            tt.setRefCobranza1("");
            o.setP_terceroTercero(tt);
            lo.add(o);
        }
        im.setlOrden(lo);
        new InstruccionForm().guardaInstruccion(new ArrayList<>(Arrays.asList(im)));
        return im;
    }

    private static CuentahabienteModelo cuentahabiente(String nombre, String clabe, CatalogoModelo participante) {
        CuentaModelo c = new CuentaModelo();
        c.setNumero(clabe);
        c.setTipoCuenta(TipoCuentaForm.buscaCatalogoClave(40));
        c.setParticipante(participante);
        CuentahabienteModelo ch = new CuentahabienteModelo();
        ch.setNombre(nombre);
        ch.setRfc("XAXX010101000");
        ch.setCuenta(c);
        return ch;
    }

    /** La orden guardada con esa clave de rastreo, leída de la base. */
    public static OrdenModelo orden(List<InstruccionModelo> li, String claveRastreo) {
        for (InstruccionModelo im : li) {
            for (OrdenModelo o : im.getlOrden()) {
                if (claveRastreo.equals(o.getClaveRastreo())) {
                    return o;
                }
            }
        }
        return null;
    }
}
