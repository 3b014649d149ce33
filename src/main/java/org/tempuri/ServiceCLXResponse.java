/*
 * Holds the service's reply, filled by JAXB from the response elements in propOrder sequence and
 * exposed through getters only. When the reply omits an element, errorId, error and claveRastreo
 * stay null while the int folios and participant key read 0.
 */
package org.tempuri;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServiceCLXResponse", propOrder = {
    "errorId",
    "error",
    "claveRastreo",
    "folioInstruccion",
    "folioOrden",
    "claveParticipanteOrdenante"
})
public class ServiceCLXResponse {

    protected String errorId;
    protected String error;
    protected String claveRastreo;
    protected int folioInstruccion;
    protected int folioOrden;
    protected int claveParticipanteOrdenante;

    public String getErrorId() {
        return errorId;
    }

    public String getError() {
        return error;
    }

    public String getClaveRastreo() {
        return claveRastreo;
    }

    public int getFolioInstruccion() {
        return folioInstruccion;
    }

    public int getFolioOrden() {
        return folioOrden;
    }

    public int getClaveParticipanteOrdenante() {
        return claveParticipanteOrdenante;
    }

}
