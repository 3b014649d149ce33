/*
 * JPA entity and JAXB root element for table datosws that stores the settings for one web service:
 * address, port, service label, user and password. Each is a plain field with a getter and a
 * setter.
 */
package modelo.general;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Datos del servicio web de una sucursal (o del MCS): ip, puerto, etiqueta (nombre del servicio),
 * usuario y contraseña.
 */
@Entity
@Table(name="datosws")
@XmlRootElement
public class DatosWSModelo implements Serializable {

	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="datoswsid")
	private int datosWSId;

	private String ip;

	/**
	 * Primitive int: a port that was never set reads 0, not null.
	 */
	private int puerto;

	private String etiqueta;

	private String usuario;

	/**
	 * The password is stored exactly as passed to setContrasena; this class applies no encoding or
	 * encryption.
	 */
	private String contrasena;

	public int getDatosWSId() {
		return datosWSId;
	}

	public void setDatosWSId(int datosWSId) {
		this.datosWSId = datosWSId;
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

	public String getEtiqueta() {
		return etiqueta;
	}

	public void setEtiqueta(String etiqueta) {
		this.etiqueta = etiqueta;
	}

	public String getUsuario() {
		return usuario;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	public String getContrasena() {
		return contrasena;
	}

	public void setContrasena(String contrasena) {
		this.contrasena = contrasena;
	}
}
