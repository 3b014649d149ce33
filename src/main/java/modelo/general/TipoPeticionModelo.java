package modelo.general;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Tipo de petición. El catálogo llega del MCS con su id (PeticionWS), por eso el id es asignado.
 */
@Entity
@Table(name="tipopeticion")
public class TipoPeticionModelo implements Serializable {

	@Id
	@Column(name="tipopeticionid")
	private int tipoPeticionId;

	private String nombre;

	public int getTipoPeticionId() {
		return tipoPeticionId;
	}

	public void setTipoPeticionId(int tipoPeticionId) {
		this.tipoPeticionId = tipoPeticionId;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
}
