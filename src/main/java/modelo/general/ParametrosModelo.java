/*
 * Persists configuration parameters as name/value rows. Each row has a description, an int control
 * code, editable and active flags, and an update field held as text. Values are kept as Strings
 * whatever they hold, so a number such as 30 is stored as "30" and whoever reads it must parse it.
 */
package modelo.general;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name="parametros")
public class ParametrosModelo implements Serializable {

	/**
	 * The database assigns this key on insert.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="parametroid")
	private int parametroId;

	private String nombre;

	/**
	 * Always a String, so the meaning of the value is up to whoever reads it.
	 */
	private String valor;

	private String descripcion;

	/**
	 * A primitive int, so it reads 0 when unset.
	 */
	private int controlSwing;

	/**
	 * Like activo, this is a primitive boolean, so a new parameter is neither editable nor active
	 * until it is set.
	 */
	private boolean editable;

	private boolean activo;

	/**
	 * Held as free text, not as a date type, so no format is checked here.
	 */
	private String actualizacion;

	public int getParametroId() {
		return parametroId;
	}

	public void setParametroId(int parametroId) {
		this.parametroId = parametroId;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getValor() {
		return valor;
	}

	public void setValor(String valor) {
		this.valor = valor;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public int getControlSwing() {
		return controlSwing;
	}

	public void setControlSwing(int controlSwing) {
		this.controlSwing = controlSwing;
	}

	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public boolean isActivo() {
		return activo;
	}

	public void setActivo(boolean activo) {
		this.activo = activo;
	}

	public String getActualizacion() {
		return actualizacion;
	}

	public void setActualizacion(String actualizacion) {
		this.actualizacion = actualizacion;
	}
}
