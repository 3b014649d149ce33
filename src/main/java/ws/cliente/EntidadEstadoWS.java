/*
 * Gathers a date's activity figures for the entity. The figures are payment counts split by
 * direction, two balances, error logs, request logs and per-branch payment counts. procesa answers
 * an incoming message with these as an ACUSEESTADOENTIDADModelo. getDatosComparacionMensaje sends
 * the counts to the server as message 17 and converts the comparison rows it gets back. Both rely
 * on cargaDatosComparacion filling the instance counters first.
 */
package ws.cliente;

import com.google.gson.Gson;

import dao.ErrorLogDAO;

import form.GeneralForm;
import form.InstruccionForm;
import form.OrdenForm;
import form.SaldoForm;

import inteface.RetornoProcesoInterface;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import modelo.general.BitacoraPeticionModelo;
import modelo.general.InstruccionModelo;
import modelo.general.OrdenModelo;
import modelo.general.SucursalModelo;
import modelo.log.ErrorLogModelo;
import modelo.query.NumeroPagos;
import modelo.ws.entrada.ACUSEESTADOENTIDADModelo;
import modelo.ws.entrada.DatosComparacionModelo;
import modelo.ws.entrada.FECHAWS;
import modelo.ws.general.MENSAJEWS;
import modelo.ws.general.RetornoProceso;
import modelo.ws.mensaje.DatosComparacion;
import modelo.ws.mensaje.DatoscomparacionWS;
import modelo.ws.mensaje.entrada.ACUSEMENSAJEWSModelo;
import modelo.ws.mensaje.salida.DATOSCOMPARACION;

public class EntidadEstadoWS implements RetornoProcesoInterface
{
    /**
     * Counters start at zero only at construction. cargaDatosComparacion adds to them, so a second
     * call on the same instance adds onto earlier totals.
     */
    private int totalPagos = 0;
    private int totalPagosEntrada = 0;
    private int totalPagosSalida = 0;
    private BigDecimal saldoGeneral = new BigDecimal(BigInteger.ZERO);
    private BigDecimal saldoPorDevolver = new BigDecimal(BigInteger.ZERO);
    private List<ErrorLogModelo> lErrorLog;
    private List<BitacoraPeticionModelo> lBitacoraPeticion;
    private List<NumeroPagos> lnoPagosSucursal;

    @Override
    public RetornoProceso procesa(MENSAJEWS m)
    {
        Gson gson = new Gson();
        RetornoProceso retorno = new RetornoProceso();
        retorno.setObj("");
        FECHAWS objEntrada;
        try
        {
            // A body that does not parse as FECHAWS ends processing with state 170 and an empty
            // string as the object.
            objEntrada = gson.fromJson(m.getCuerpo(), FECHAWS.class);
        } catch(Exception e)
        {
            retorno.setEstado(170);
            return retorno;
        }

        String fecha = objEntrada.getFecha();

        cargaDatosComparacion(fecha);

        cargaErrorLog(fecha);

        cargaBitacora(fecha);

        cargaNoPagosSucursal(fecha);

        // Fixed positional order read by the receiver: total, incoming, outgoing, general balance,
        // balance to return.
        List<Object> lDatos = new ArrayList<>();
        lDatos.add(totalPagos);
        lDatos.add(totalPagosEntrada);
        lDatos.add(totalPagosSalida);
        lDatos.add(saldoGeneral);
        lDatos.add(saldoPorDevolver);

        ACUSEESTADOENTIDADModelo acd = new ACUSEESTADOENTIDADModelo();
        acd.setEstadoPeticion(0);
        acd.setlDatos(lDatos);

        ErrorLogDAO daoE = new ErrorLogDAO();
        // The response carries the Object[] rows from these queries rather than the model lists
        // loaded into the fields above.
        List<Object[]> lel = daoE.listaErrorLogHQL(fecha);
        acd.setlErrorLog(lel);

        ErrorLogDAO daoB = new ErrorLogDAO();
        List<Object[]> lpb = daoB.getBitacoraPeticion(fecha);
        acd.setlBitacoraPeticion(lpb);

        OrdenForm of = new OrdenForm();
        List<Object[]> lnps = of.noPagosESSucursalLO(fecha);

        acd.setLnoPagosSucursal(lnps);

        retorno.setEstado(retorno.getEstado());
        retorno.setObj(acd);
        return retorno;
    }

    private void cargaDatosComparacion(String fecha)
    {
        InstruccionForm inf = new InstruccionForm();
        List<InstruccionModelo> li = inf.listaInstruccion(fecha);
        // One payment is counted per order of each instruction, classed by the instruction's
        // entrada flag. For example, an incoming instruction with 3 orders plus an outgoing one
        // with 2 give totals 5, 3 and 2.
        for(InstruccionModelo i : li)
        {
            List<OrdenModelo> lo = i.getlOrden();
            for(OrdenModelo o : lo)
            {
                totalPagos++;

                if(i.isEntrada()) totalPagosEntrada++;
                else totalPagosSalida++;
            }
        }

        // Unlike the counters, the two balances are replaced on each call, not accumulated.
        saldoPorDevolver = SaldoForm.getSaldoPorDevolverLocal(fecha);
        saldoGeneral = SaldoForm.getSaldoGenralLocal(fecha);
    }

    private void cargaErrorLog(String fecha)
    {
        ErrorLogDAO dao = new ErrorLogDAO();
        lErrorLog = dao.listaErrorLog(fecha);
    }

    private void cargaBitacora(String fecha)
    {
        ErrorLogDAO dao = new ErrorLogDAO();
        lBitacoraPeticion = dao.listaBitacoraPeticion(fecha);
        for(BitacoraPeticionModelo errorLogModelo : lBitacoraPeticion)
        {
            BitacoraPeticionModelo bpmNew = new BitacoraPeticionModelo();

            errorLogModelo = bpmNew;
        }
    }

    /**
     * Returns an empty list when the server is inactive, when sending fails, or when the server's
     * state is nonzero, so callers cannot tell these cases from having no comparison rows.
     */
    public List<DatosComparacionModelo> getDatosComparacionMensaje(String fecha)
    {
        List<DatosComparacionModelo> ldc = new ArrayList<>();
        //cargar los valores
        cargaDatosComparacion(fecha);

        //cargar los datos
        List<String> lDatos = new ArrayList<>();
        // Same five-value order as procesa, sent as strings.
        lDatos.add(String.valueOf(totalPagos));
        lDatos.add(String.valueOf(totalPagosEntrada));
        lDatos.add(String.valueOf(totalPagosSalida));
        lDatos.add(String.valueOf(saldoGeneral));
        lDatos.add(String.valueOf(saldoPorDevolver));

        if(!GeneralWS.isActivoServidor())
        {
            DatoscomparacionWS adc = new DatoscomparacionWS();
            adc.setEstadoPeticion(55);
            return ldc;
        }

        //Enviar
        DATOSCOMPARACION dc = new DATOSCOMPARACION();
        dc.setFecha(fecha);
        dc.setNumeroEntidad(GeneralForm.getEntidadWS().getNumero());
        dc.setlObj(lDatos);

        // A positive message state means the send failed and the body is not parsed.
        ACUSEMENSAJEWSModelo acuse = GeneralWS.enviaMensajeWS(17, dc);

        if(acuse.getEstadoMensaje() > 0)
        {
            DatoscomparacionWS adc = new DatoscomparacionWS();
            adc.setEstadoPeticion(acuse.getEstadoMensaje());
            return ldc;
        }

        Gson gson = new Gson();
        DatoscomparacionWS adc = gson.fromJson(acuse.getCuerpo(), DatoscomparacionWS.class);
        GeneralForm.imprimeEstado(adc.getEstadoPeticion());
        // Only a server state of 0 fills the result; any other state is only printed.
        if(adc.getEstadoPeticion() == 0)
        {
            cargaListaDatosComparacion(ldc, adc.getlDatosComparacion());
        }
        return ldc;
    }

    private void cargaListaDatosComparacion(List<DatosComparacionModelo> ldc, List<DatosComparacion> ldc_mcs)
    {
        // No is the 1-based position in the server's list; the third entry gets No 3. Rows are
        // appended to ldc, keeping any it already holds.
        for(int i = 0; i < ldc_mcs.size(); i++)
        {
            DatosComparacion dc_mcs = ldc_mcs.get(i);
            DatosComparacionModelo dc = new DatosComparacionModelo();
            dc.setNo(i + 1);
            dc.setDiferencia(dc_mcs.getDiferencia());
            dc.setNombre(dc_mcs.getNombre());
            dc.setResultado(dc_mcs.isResultado());
            dc.setTipo(dc_mcs.getTipo());
            dc.setValorExterno(dc_mcs.getValorExterno());
            dc.setValorLocal(dc_mcs.getValorLocal());
            ldc.add(dc);
        }
    }

    private void cargaNoPagosSucursal(String fecha)
    {
        OrdenForm dao = new OrdenForm();
        lnoPagosSucursal = dao.noPagosESSucursal(fecha);
        // Each branch is replaced by a new SucursalModelo carrying only its name, so the other
        // branch fields are dropped from the objects kept in lnoPagosSucursal.
        for(NumeroPagos lpg : lnoPagosSucursal)
        {
            SucursalModelo suc = lpg.getSucursal();
            SucursalModelo sucNew = new SucursalModelo();
            sucNew.setNombre(suc.getNombre());
            lpg.setSucursal(sucNew);

        }
    }

}
