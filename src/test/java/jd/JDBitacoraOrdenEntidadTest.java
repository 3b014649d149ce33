/*
 * Tests that the order-entity log dialog inserts an order to the chosen entity, shows it after
 * Actualizar, and opens its detail with the state PARA ENVIAR. Catalogs and an entity-type entry
 * are seeded first, along with an opening balance for the operation date. The finally block
 * restores the balance the date had before.
 */
package jd;

import form.GeneralForm;
import form.SaldoForm;
import form.catalogo.EntidadCatalogoForm;

import java.math.BigDecimal;

import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.Test;

import prueba.DatosPrueba;

import static org.junit.Assert.assertEquals;

/**
 * Herramienta › Bitácora de Órdenes Entidad: "Inserta Orden" (el mismo trabajo que Desarrollo › Guarda Orden Entidad)
 * guarda una orden a la entidad elegida, Actualizar la lista y el doble clic muestra su estado.
 */
public class JDBitacoraOrdenEntidadTest {

    @Test
    public void insertaUnaOrdenALaEntidadElegidaYMuestraSuEstado() throws Exception {
        DatosPrueba.catalogos();
        // Adds the destination entity type that the insert dialog offers as "ENTIDAD DESTINO". The
        // cached entity catalog is then cleared so the dialog reads it again.
        DatosPrueba.tipo(11, "ENTIDAD", 1, "CAJA POPULAR DE PRUEBA", 7, "ENTIDAD DESTINO");
        EntidadCatalogoForm.setlCatalogo(null);
        String hoy = GeneralForm.getFechaOperacion();
        // Snapshot of today's opening balance, which may be empty, taken before it is overwritten.
        List<?> saldoInicial = Ventanas.sql("select saldo from bitacorasaldoinicial where fecha = cast(? as date)", hoy);
        SaldoForm.insertaBitacoraSaldoInicial(new BigDecimal("1000000.00"), hoy); // como el MCS al iniciar el día
        try {
            insertaYMuestra();
        } finally {
            // With no earlier balance, the row this test added is deleted. Otherwise the earlier
            // amount is written back.
            if (saldoInicial.isEmpty()) {
                Ventanas.sql("delete from bitacorasaldoinicial where fecha = cast(? as date)", hoy);
            } else {
                SaldoForm.insertaBitacoraSaldoInicial((BigDecimal) saldoInicial.get(0), hoy);
            }
        }
    }

    private void insertaYMuestra() throws Exception {
        Ventanas.click(Ventanas.campo(Ventanas.principal(), "jMenuItem4"));
        JDBitacoraOrdenEntidad dialogo = Ventanas.espera(JDBitacoraOrdenEntidad.class);

        // coalesce yields 0 on an empty table, so the "> ?" query below still finds the first
        // order ever inserted.
        Object ultima = Ventanas.sql("select coalesce(max(ordenentidadid), 0) from ordenentidad").get(0);
        Ventanas.click(Ventanas.campo(dialogo, "jButton1"));
        // Answers the two prompts the insert button opens: the destination entity, then the value
        // 1.
        Ventanas.responde("ENTIDAD DESTINO");
        Ventanas.responde("1");
        JTable ordenes = Ventanas.campo(dialogo, "jtblOrden");
        // Column headers are used exactly as the table spells them, here and for "CONCPETO" below.
        Ventanas.esperaFila(ordenes, "EBTIDAD BENEFICIARIO", "ENTIDAD DESTINO");
        List<?> nueva = Ventanas.sql("select concepto from ordenentidad where ordenentidadid > ?", ultima);
        // Exactly one order must have been added since the snapshot, and its concepto becomes the
        // key to search for.
        assertEquals(1, nueva.size());
        String concepto = (String) nueva.get(0);

        Ventanas.click(Ventanas.campo(dialogo, "jbttnActualizar"));
        int fila = Ventanas.esperaFila(ordenes, "CONCPETO", concepto);
        // The detail dialog must show that concepto as the tracking key, with the single state
        // PARA ENVIAR.
        Ventanas.dobleClic(ordenes, fila);
        JDEstadoPago detalle = Ventanas.espera(JDEstadoPago.class);
        JLabel jlblClaveRastreo = Ventanas.campo(detalle, "jlblClaveRastreo");
        assertEquals(concepto, Ventanas.enEdt(jlblClaveRastreo::getText));
        assertEquals(List.of("PARA ENVIAR"), Ventanas.columna(Ventanas.campo(detalle, "jtblDetalle"), "ESTADO"));
        Ventanas.click(Ventanas.campo(detalle, "jbttnSalir"));
        Ventanas.esperaCierre(detalle);
        Ventanas.click(Ventanas.campo(dialogo, "jbttnSalir"));
        Ventanas.esperaCierre(dialogo);
    }
}
