package ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Envelope used by every Servidor operation. propOrder fixes the XML element order, alphabetical
 * here, and the peer must expect that same order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "mensajews", propOrder = {
    "clavePeticion",
    "contrasena",
    "cuerpo",
    "encabezado",
    "firma",
    "idClaveCifrado",
    "numeroEntidad",
    "usuario"
})
@XmlSeeAlso({
    // Registers the Acusemensajews subclass with JAXB, so a value typed as Mensajews can be
    // written and read as that subclass.
    Acusemensajews.class
})
public class Mensajews {

    protected String clavePeticion;
    protected String contrasena;
    protected String cuerpo;
    // With nillable, a null entry in the list is written as an xsi:nil element rather than
    // dropped, so the positions of the other entries are kept.
    @XmlElement(nillable = true)
    protected List<String> encabezado;
    protected String firma;
    protected String idClaveCifrado;
    protected String numeroEntidad;
    protected String usuario;

    /**
     * Obtiene el valor de la propiedad clavePeticion.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getClavePeticion() {
        return clavePeticion;
    }

    /**
     * Define el valor de la propiedad clavePeticion.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setClavePeticion(String value) {
        this.clavePeticion = value;
    }

    /**
     * Obtiene el valor de la propiedad contrasena.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getContrasena() {
        return contrasena;
    }

    /**
     * Define el valor de la propiedad contrasena.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setContrasena(String value) {
        this.contrasena = value;
    }

    /**
     * Obtiene el valor de la propiedad cuerpo.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCuerpo() {
        return cuerpo;
    }

    /**
     * Define el valor de la propiedad cuerpo.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCuerpo(String value) {
        this.cuerpo = value;
    }

    /**
     * Gets the value of the encabezado property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the encabezado property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEncabezado().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getEncabezado() {
        // Lazy creation means this never returns null, so callers can add to the result directly.
        // A null left by DefineMensajeWS.setMensaje becomes an empty list here.
        if (encabezado == null) {
            encabezado = new ArrayList<String>();
        }
        return this.encabezado;
    }

    /**
     * Obtiene el valor de la propiedad firma.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFirma() {
        return firma;
    }

    /**
     * Define el valor de la propiedad firma.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFirma(String value) {
        this.firma = value;
    }

    /**
     * Obtiene el valor de la propiedad idClaveCifrado.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIdClaveCifrado() {
        return idClaveCifrado;
    }

    /**
     * Define el valor de la propiedad idClaveCifrado.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIdClaveCifrado(String value) {
        this.idClaveCifrado = value;
    }

    /**
     * Obtiene el valor de la propiedad numeroEntidad.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNumeroEntidad() {
        return numeroEntidad;
    }

    /**
     * Define el valor de la propiedad numeroEntidad.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNumeroEntidad(String value) {
        this.numeroEntidad = value;
    }

    /**
     * Obtiene el valor de la propiedad usuario.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUsuario() {
        return usuario;
    }

    /**
     * Define el valor de la propiedad usuario.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUsuario(String value) {
        this.usuario = value;
    }

}
