/*
 * Persists a branch: its CLABE branch number, contact data, an active flag, the date of its last
 * WS password update, and two owned one-to-one rows with web-service data and database connection
 * data. Those two rows cascade every operation, so saving a new branch saves them and removing a
 * branch removes them. Field access applies, so the field names give the column names.
 */
package modelo.general;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name="sucursal")
@XmlRootElement
public class SucursalModelo implements Serializable {

	/**
	 * The database assigns this key on insert.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="sucursalid")
	private int sucursalId;

	/** Número de la sucursal dentro de la CLABE (cadena de dígitos, p. ej. "001"). */
	private String numeroClabe;

	private String nombre;

	private String telefono;

	private String encargado;

	private String correo;

	private String direccion;

	/**
	 * A primitive boolean, so a new branch reads as inactive until setActiva(true) is called.
	 */
	private boolean activa;

	/** Fecha (yyyy-MM-dd) de la última actualización de la contraseña del WS. */
	private String fechaActualizacion;

	/**
	 * Full cascade: each branch owns this row, and it is inserted, merged and removed with the
	 * branch.
	 */
	@OneToOne(cascade=CascadeType.ALL)
	private DatosWSModelo datosWS;

	/**
	 * Full cascade, the same as datosWS.
	 */
	@OneToOne(cascade=CascadeType.ALL)
	private DatosConexionBD datosConexionBD;

	public int getSucursalId() {
		return sucursalId;
	}

	public void setSucursalId(int sucursalId) {
		this.sucursalId = sucursalId;
	}

	public String getNumeroClabe() {
		return numeroClabe;
	}

	/**
	 * The value is stored as given, with no digit or length check, so "1" and "001" are different
	 * values.
	 */
	public void setNumeroClabe(String numeroClabe) {
		this.numeroClabe = numeroClabe;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getTelefono() {
		return telefono;
	}

	public void setTelefono(String telefono) {
		this.telefono = telefono;
	}

	public String getEncargado() {
		return encargado;
	}

	public void setEncargado(String encargado) {
		this.encargado = encargado;
	}

	public String getCorreo() {
		return correo;
	}

	public void setCorreo(String correo) {
		this.correo = correo;
	}

	public String getDireccion() {
		return direccion;
	}

	public void setDireccion(String direccion) {
		this.direccion = direccion;
	}

	public boolean isActiva() {
		return activa;
	}

	public void setActiva(boolean activa) {
		this.activa = activa;
	}

	public String getFechaActualizacion() {
		return fechaActualizacion;
	}

	/**
	 * Stored as given, with no check against the yyyy-MM-dd format.
	 */
	public void setFechaActualizacion(String fechaActualizacion) {
		this.fechaActualizacion = fechaActualizacion;
	}

	public DatosWSModelo getDatosWS() {
		return datosWS;
	}

	public void setDatosWS(DatosWSModelo datosWS) {
		this.datosWS = datosWS;
	}

	public DatosConexionBD getDatosConexionBD() {
		return datosConexionBD;
	}

	public void setDatosConexionBD(DatosConexionBD datosConexionBD) {
		this.datosConexionBD = datosConexionBD;
	}
}
