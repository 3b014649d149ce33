package reportes;

import static org.junit.Assert.assertTrue;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import modelo.general.OrdenModelo;

import org.junit.Test;

import prueba.DatosPrueba;

/** Comprobante PDF de una orden guardada por el programa. */
public class ComprobantePagoTest {

    @Test
    public void comprobanteTieneClaveRastreoMontoYBeneficiario() throws Exception {
        String cr1 = DatosPrueba.claveRastreo("CA"), cr2 = DatosPrueba.claveRastreo("CB");
        OrdenModelo o = DatosPrueba.guardaInstruccion(cr1, cr2).getlOrden().get(1);

        byte[] pdf = new ComprobantePago(o.getOrdenId()).getReporte();

        PdfReader lector = new PdfReader(pdf);
        StringBuilder texto = new StringBuilder();
        for (int p = 1; p <= lector.getNumberOfPages(); p++) {
            texto.append(new PdfTextExtractor(lector).getTextFromPage(p)).append('\n');
        }
        String t = texto.toString();
        assertTrue(t, t.contains(cr2));
        assertTrue(t, t.contains("$200.50"));
        assertTrue(t, t.contains("BENEFICIARIO " + cr2));
    }
}
