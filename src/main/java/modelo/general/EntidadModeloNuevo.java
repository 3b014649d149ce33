/*
 * JPA entity and JAXB root element for table entidad that stores the local entity's profile,
 * commission and balance, a status flag, a password and the address of its own web service. It is
 * a plain holder: every field has a matching getter and setter, and no field is derived from
 * another. Money uses BigDecimal, while the entry date is kept as text.
 */
package modelo.general;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Datos de la entidad local (una sola fila), recibidos del MCS (mensaje 9)
 * y guardados por DatosEntidadForm.cargaDatosEntidad.
 */
@Entity
@Table(name="entidad")
@XmlRootElement
public class EntidadModeloNuevo implements Serializable {

	/**
	 * Generated identity key. Since the table is meant to hold one row, updates should keep this
	 * id; an instance built with id 0 would be saved as a new row.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="entidadid")
	private int entidadID;

	private String nombreCorto;

	private String nombre;

	private String rfc;

	private String telefono;

	private String correo;

	private String contacto;

	/**
	 * The entry date is a String, not a Date, so it is stored in whatever text format it arrives
	 * in, with no parsing or check.
	 */
	private String fechaIngreso;

	/**
	 * Commission and balance are BigDecimal so amounts stay exact. An unset value here is null,
	 * whereas numero and puerto default to 0.
	 */
	private BigDecimal comision;

	private BigDecimal saldo;

	private int numero;

	/**
	 * Primitive boolean: an entity built without calling setEstatus reads false.
	 */
	private boolean estatus;

	private String numeroDebito;

	private String direccion;

	/**
	 * Stored exactly as passed to the setter; this class does no hashing or encryption.
	 */
	private String contrasena;

	// Datos del servicio web local
	private String ip;

	private int puerto;

	private String nombreWS;

	/**
	 * wsdl is free text kept beside ip, puerto and nombreWS. Nothing in this class builds it from
	 * those fields or checks that it matches them.
	 */
	private String wsdl;

	public int getEntidadID() {
		return entidadID;
	}

	public void setEntidadID(int entidadID) {
		this.entidadID = entidadID;
	}

	public String getNombreCorto() {
		return nombreCorto;
	}

	public void setNombreCorto(String nombreCorto) {
		this.nombreCorto = nombreCorto;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getRfc() {
		return rfc;
	}

	public void setRfc(String rfc) {
		this.rfc = rfc;
	}

	public String getTelefono() {
		return telefono;
	}

	public void setTelefono(String telefono) {
		this.telefono = telefono;
	}

	public String getCorreo() {
		return correo;
	}

	public void setCorreo(String correo) {
		this.correo = correo;
	}

	public String getContacto() {
		return contacto;
	}

	public void setContacto(String contacto) {
		this.contacto = contacto;
	}

	public String getFechaIngreso() {
		return fechaIngreso;
	}

	public void setFechaIngreso(String fechaIngreso) {
		this.fechaIngreso = fechaIngreso;
	}

	public BigDecimal getComision() {
		return comision;
	}

	public void setComision(BigDecimal comision) {
		this.comision = comision;
	}

	public BigDecimal getSaldo() {
		return saldo;
	}

	public void setSaldo(BigDecimal saldo) {
		this.saldo = saldo;
	}

	public int getNumero() {
		return numero;
	}

	public void setNumero(int numero) {
		this.numero = numero;
	}

	public boolean isEstatus() {
		return estatus;
	}

	public void setEstatus(boolean estatus) {
		this.estatus = estatus;
	}

	public String getNumeroDebito() {
		return numeroDebito;
	}

	public void setNumeroDebito(String numeroDebito) {
		this.numeroDebito = numeroDebito;
	}

	public String getDireccion() {
		return direccion;
	}

	public void setDireccion(String direccion) {
		this.direccion = direccion;
	}

	public String getContrasena() {
		return contrasena;
	}

	public void setContrasena(String contrasena) {
		this.contrasena = contrasena;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public int getPuerto() {
		return puerto;
	}

	public void setPuerto(int puerto) {
		this.puerto = puerto;
	}

	public String getNombreWS() {
		return nombreWS;
	}

	public void setNombreWS(String nombreWS) {
		this.nombreWS = nombreWS;
	}

	public String getWsdl() {
		return wsdl;
	}

	public void setWsdl(String wsdl) {
		this.wsdl = wsdl;
	}
}
