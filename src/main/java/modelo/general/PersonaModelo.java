package modelo.general;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Persona. CuentahabienteModelo la extiende (tabla cuentahabiente, @PrimaryKeyJoinColumn personaid)
 * y UsuarioModelo la referencia (usuario.persona_persona_id).
 * El id sale de una secuencia y no de IDENTITY: con IDENTITY, Hibernate 3.6 lee la llave generada
 * del insert en persona con el nombre de columna de la subclase (personaid) y falla al guardar
 * un cuentahabiente.
 */
@Entity
@Table(name="persona")
@Inheritance(strategy=InheritanceType.JOINED)
@XmlRootElement
public class PersonaModelo implements Serializable {

	@Id
	@GeneratedValue(strategy=GenerationType.SEQUENCE, generator="persona_seq")
	@SequenceGenerator(name="persona_seq", sequenceName="persona_seq", allocationSize=1)
	@Column(name="persona_id")
	private int personaId;

	private String nombre;

	public int getPersonaId() {
		return personaId;
	}

	public void setPersonaId(int personaId) {
		this.personaId = personaId;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
}
