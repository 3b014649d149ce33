/*
 * Seeds an existing ordenante and the CORRECTO petition state, writes a temporary CSV holding two
 * orders, and loads it through the Carga Archivo dialog. The two orders differ only in beneficiary
 * account and tracking key. The test checks that one row is counted as an error, that the detail
 * dialog for that row explains the bad account length, and that Insertar saves one instruction
 * dated today.
 */
package jd;

import form.catalogo.EstadoPeticionForm;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.Test;

import prueba.DatosPrueba;

import util.Util;

import static org.junit.Assert.assertEquals;

/**
 * Herramienta › Carga Archivo: un CSV con una orden correcta y otra con la cuenta del beneficiario mal; el doble clic
 * muestra el campo con error e Insertar guarda solo la correcta.
 */
public class JDOrdenArchivoCSVTest {

    @Test
    public void cargaValidaEInsertaLasOrdenesCorrectas() throws Exception {
        DatosPrueba.guardaInstruccion(DatosPrueba.claveRastreo("CA")); // el ordenante 642001001000000011 ya existe
        DatosPrueba.tipo(8, "ESTADO PETICION", 0, "CORRECTO");
        // Resetting the cached catalog list after seeding state 0 lets the form read the seeded
        // entry instead of an earlier copy.
        EstadoPeticionForm.setlCatalogo(null);
        // Separate keys with the CB and CM prefixes tell the valid row from the invalid one, both
        // in the table and in the final query.
        String bien = DatosPrueba.claveRastreo("CB"), mal = DatosPrueba.claveRastreo("CM");
        File csv = File.createTempFile("ordenes", ".csv");
        csv.deleteOnExit();
        // The second row's beneficiary account, 12345, has 5 digits against 18 in the first row.
        // That is the only difference besides the tracking key.
        Files.write(csv.toPath(), ("NOMBRE ORDENANTE,CUENTA ORDENANTE,RFC ORDENANTE,PARTICIPANTE ORDENANTE,NOMBRE BENEFICIARIO,"
                + "CUENTA BENEFICIARIO,RFC BENEFICIARIO,PARTICIPANTE BENEFICIARIO,MONTO,CLAVE RASTREO,CONCEPTO,TOPOLOGIA\n"
                + "ORDENANTE DE PRUEBA,642001001000000011,XAXX010101000,90642,BENEFICIARIO CSV,012180001234567891,XAXX010101000,40012,15.75," + bien + ",PAGO CSV,T\n"
                + "ORDENANTE DE PRUEBA,642001001000000011,XAXX010101000,90642,BENEFICIARIO CSV,12345,XAXX010101000,40012,15.75," + mal + ",PAGO CSV,T\n")
                .getBytes(StandardCharsets.UTF_8));

        Ventanas.click(Ventanas.campo(Ventanas.principal(), "jMenuItem5"));
        JDOrdenArchivoCSV dialogo = Ventanas.espera(JDOrdenArchivoCSV.class);
        Ventanas.click(Ventanas.campo(dialogo, "jbttnCargar"));
        Ventanas.eligeArchivo(csv);
        JTable ordenes = Ventanas.campo(dialogo, "jtblOrden");
        // esperaFila waits until the invalid row is in the table and returns its index for the
        // double click below.
        int fila = Ventanas.esperaFila(ordenes, "CLAVE DE RASTREO", mal);
        JLabel errores = Ventanas.campo(dialogo, "jlblError");
        // The error counter must read 1, meaning only the row with account 12345 failed.
        assertEquals("1", Ventanas.enEdt(errores::getText));

        Ventanas.dobleClic(ordenes, fila);
        JDEstadoOrdenCSV estado = Ventanas.espera(JDEstadoOrdenCSV.class);
        JTable campos = Ventanas.campo(estado, "jtblEstado");
        // The field row is found by its CAMPO text, so the check does not depend on the order of
        // fields in the state table.
        int cuenta = Ventanas.columna(campos, "CAMPO").indexOf("NUMERO CUENTA BENEFICIARIO");
        assertEquals("El tamaño de número de cuenta no corresponde a ningún tipo de cuenta.", Ventanas.columna(campos, "ESTADO").get(cuenta));
        Ventanas.click(Ventanas.campo(estado, "jbttnSalir"));
        Ventanas.esperaCierre(estado);

        Ventanas.click(Ventanas.campo(dialogo, "jbttnInsertar"));
        Ventanas.mensaje(); // ¿Estás seguro que quieres insertar los pagos? Sí
        assertEquals("Se insertaron correctamente 1 orden (es).", Ventanas.mensaje());
        // The query covers both keys but expects a single date. So only the valid order's
        // instruction was saved, and it is dated today.
        assertEquals(List.of(Util.fechaSistema('-', 1)), Ventanas.sql("select i.fecha from instruccion i join instruccion_orden io"
                + " on io.instruccion_instruccionid = i.instruccionid join orden o on o.ordenid = io.lorden_ordenid"
                + " where o.claverastreo in (?, ?)", bien, mal));
        Ventanas.click(Ventanas.campo(dialogo, "jbttnSalir"));
        Ventanas.esperaCierre(dialogo);
    }
}
