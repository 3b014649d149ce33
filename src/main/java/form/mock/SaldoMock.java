/*
 * Writes a balance log entry through SaldoDAO.insertaBitacoraSaldo, holding one amount per balance
 * type listed by SaldoForm, with fecha and hora set from the same Date. abonaSaldoEntrada puts the
 * whole entry balance on the entry type; divideSaldoEntrada splits it evenly among the other
 * types. main runs only abonaSaldoEntrada.
 */
package form.mock;

import dao.SaldoDAO;

import form.SaldoForm;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import modelo.general.BitacoraSaldoModelo;
import modelo.general.CatalogoSaldoModelo;
import modelo.general.SaldoMontoModelo;

public class SaldoMock {

    /**
     * Example: types 1, 2 and 3, with entry type 1 holding 500, give amounts 500, 0.00 and 0.00;
     * type 3 is always 0.00 and takes its catalog object from buscaSaldoId(3).
     */
    private static void abonaSaldoEntrada() {
        BigDecimal saldoTotal = SaldoForm.getSaldoEntrada().getSaldo();
        List<CatalogoSaldoModelo> ls = SaldoForm.getlSaldos();
        List<SaldoMontoModelo> lSaldoMonto = new ArrayList<>();
        CatalogoSaldoModelo saldoEntrada = SaldoForm.getSaldoEntrada();
        for (int i = 0; i < ls.size(); i++) {
            CatalogoSaldoModelo tipoSaldo = ls.get(i);
            SaldoMontoModelo saldoMonto = new SaldoMontoModelo();
            if (3 == tipoSaldo.getSaldoid()) {
                CatalogoSaldoModelo spd = SaldoForm.buscaSaldoId(3);
                saldoMonto.setTipoSaldo(spd);
                saldoMonto.setMonto(new BigDecimal("0.00"));
            }
            else{
                saldoMonto.setTipoSaldo(tipoSaldo);
                if(saldoEntrada.getSaldoid()==tipoSaldo.getSaldoid())
                    saldoMonto.setMonto(saldoTotal);
                else
                    saldoMonto.setMonto(new BigDecimal("0.00"));
            }
            lSaldoMonto.add(saldoMonto);
        }
        BitacoraSaldoModelo bs = new BitacoraSaldoModelo();
        bs.setlSaldoMonto(lSaldoMonto);
        Date d = new Date();
        bs.setFecha(d);
        bs.setHora(d);

        SaldoDAO dao1 = new SaldoDAO();

        dao1.insertaBitacoraSaldo(bs);
        System.out.println("");
    }

    private static void divideSaldoEntrada() {
        List<CatalogoSaldoModelo> ls = SaldoForm.getlSaldos();
        List<SaldoMontoModelo> lSaldoMonto = new ArrayList<>();
        SaldoForm.getSaldoEntrada();
        BigDecimal saldoTotal = SaldoForm.getSaldoEntrada().getSaldo();
        // Divides by the count minus one to leave out type 3; this needs at least two types, since
        // a divisor of zero makes divide throw ArithmeticException.
        String cantDiv = String.valueOf(ls.size() - 1);
        // Scale 0 with HALF_UP: 1000 over three types gives 333 each, so the shares total 999.
        BigDecimal division = saldoTotal.divide(new BigDecimal(cantDiv), 0, RoundingMode.HALF_UP);

        for (CatalogoSaldoModelo tipoSaldo : ls) {
            SaldoMontoModelo saldoMonto = new SaldoMontoModelo();
            if (3 == tipoSaldo.getSaldoid())
                saldoMonto.setMonto(new BigDecimal("0.00"));
            else
                saldoMonto.setMonto(division);
            saldoMonto.setTipoSaldo(tipoSaldo);
            lSaldoMonto.add(saldoMonto);
        }
        BitacoraSaldoModelo bs = new BitacoraSaldoModelo();
        bs.setlSaldoMonto(lSaldoMonto);
        Date d = new Date();
        bs.setFecha(d);
        bs.setHora(d);

        SaldoDAO dao1 = new SaldoDAO();

        dao1.insertaBitacoraSaldo(bs);
    }

    public static void main(String[] args) {
        abonaSaldoEntrada();
    }
}
