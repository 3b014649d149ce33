/*
 * Holds one payment order as the JAXB type ServiceCLXOrdenEntrada; callers fill it through
 * setters, and since it has no getters JAXB reads the fields directly when marshalling. The amount
 * travels as BigDecimal, while folios, participant keys, account type, payment type, counterpart
 * institution and return cause are plain ints.
 */
package org.tempuri;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access makes JAXB serialize the protected fields themselves, and propOrder fixes the order
 * of the XML elements; each field has to be listed there, so adding or renaming a field without
 * updating propOrder makes JAXB reject the class when its context is built.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServiceCLXOrdenEntrada", propOrder = {
    "causaDevolucion",
    "fechaOperacion",
    "institucionContraparte",
    "claveRastreo",
    "monto",
    "tipoPago",
    "conceptoPago",
    "referenciaNumerica",
    "referenciaCobranza",
    "folioInstruccion",
    "folioOrden",
    "fecha",
    "url",
    "nombreOrdenante",
    "cuentaOrdenante",
    "rfcCurpOrdenante",
    "claveParticipanteOrdenante",
    "nombreBeneficiario",
    "tipoCuentaBeneficiario",
    "cuentaBeneficiario",
    "rfcCurpBeneficiario",
    "claveParticipanteBeneficiario"
})
public class ServiceCLXOrdenEntrada {

    // Int fields that are never set stay 0 and JAXB writes that 0 into the XML, so an unset folio,
    // key or cause cannot be told apart from a real zero.
    protected int causaDevolucion;
    protected String fechaOperacion;
    protected int institucionContraparte;
    protected String claveRastreo;
    // Unlike the ints, a null monto is left out of the XML rather than sent as zero.
    protected BigDecimal monto;
    protected int tipoPago;
    protected String conceptoPago;
    protected String referenciaNumerica;
    protected String referenciaCobranza;
    protected int folioInstruccion;
    protected int folioOrden;
    protected String fecha;
    protected String url;
    protected String nombreOrdenante;
    protected String cuentaOrdenante;
    protected String rfcCurpOrdenante;
    protected int claveParticipanteOrdenante;
    protected String nombreBeneficiario;
    protected int tipoCuentaBeneficiario;
    protected String cuentaBeneficiario;
    protected String rfcCurpBeneficiario;
    protected int claveParticipanteBeneficiario;

    // Setters store the value as given, with no check of length, format or range; any validation
    // has to happen before they are called.
    public void setCausaDevolucion(int value) {
        this.causaDevolucion = value;
    }

    public void setFechaOperacion(String value) {
        this.fechaOperacion = value;
    }

    public void setInstitucionContraparte(int value) {
        this.institucionContraparte = value;
    }

    public void setClaveRastreo(String value) {
        this.claveRastreo = value;
    }

    public void setMonto(BigDecimal value) {
        this.monto = value;
    }

    public void setTipoPago(int value) {
        this.tipoPago = value;
    }

    public void setConceptoPago(String value) {
        this.conceptoPago = value;
    }

    public void setReferenciaNumerica(String value) {
        this.referenciaNumerica = value;
    }

    public void setReferenciaCobranza(String value) {
        this.referenciaCobranza = value;
    }

    public void setFolioInstruccion(int value) {
        this.folioInstruccion = value;
    }

    public void setFolioOrden(int value) {
        this.folioOrden = value;
    }

    public void setFecha(String value) {
        this.fecha = value;
    }

    public void setUrl(String value) {
        this.url = value;
    }

    public void setNombreOrdenante(String value) {
        this.nombreOrdenante = value;
    }

    public void setCuentaOrdenante(String value) {
        this.cuentaOrdenante = value;
    }

    public void setRfcCurpOrdenante(String value) {
        this.rfcCurpOrdenante = value;
    }

    public void setClaveParticipanteOrdenante(int value) {
        this.claveParticipanteOrdenante = value;
    }

    public void setNombreBeneficiario(String value) {
        this.nombreBeneficiario = value;
    }

    public void setTipoCuentaBeneficiario(int value) {
        this.tipoCuentaBeneficiario = value;
    }

    public void setCuentaBeneficiario(String value) {
        this.cuentaBeneficiario = value;
    }

    public void setRfcCurpBeneficiario(String value) {
        this.rfcCurpBeneficiario = value;
    }

    public void setClaveParticipanteBeneficiario(int value) {
        this.claveParticipanteBeneficiario = value;
    }

}
