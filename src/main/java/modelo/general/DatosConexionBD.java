/*
 * JPA entity and JAXB root element for table datosconexionbd that stores what is needed to reach a
 * database: host, port, database name, user and password. It only holds these values and opens no
 * connection itself.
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
 * Datos de conexión a la base de datos de una sucursal. La contraseña se guarda
 * cifrada (Seguridad.encripta).
 */
@Entity
@Table(name="datosconexionbd")
@XmlRootElement
public class DatosConexionBD implements Serializable {

	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="datosconexionbdid")
	private int datosConexionBDId;

	private String ipHost;

	/**
	 * Port is a primitive int, so a port that was never set reads 0 rather than null.
	 */
	private int puerto;

	private String nombreBD;

	private String usuario;

	/**
	 * The setter stores the string exactly as given and does no encryption, so callers must pass
	 * the value already encrypted and decrypt it themselves after reading.
	 */
	private String contrasena;

	public int getDatosConexionBDId() {
		return datosConexionBDId;
	}

	public void setDatosConexionBDId(int datosConexionBDId) {
		this.datosConexionBDId = datosConexionBDId;
	}

	public String getIpHost() {
		return ipHost;
	}

	public void setIpHost(String ipHost) {
		this.ipHost = ipHost;
	}

	public int getPuerto() {
		return puerto;
	}

	public void setPuerto(int puerto) {
		this.puerto = puerto;
	}

	public String getNombreBD() {
		return nombreBD;
	}

	public void setNombreBD(String nombreBD) {
		this.nombreBD = nombreBD;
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
