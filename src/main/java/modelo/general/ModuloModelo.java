package modelo.general;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Módulo que origina o atiende una petición: 1 MCS, 2 ME, 3 MS (PeticionMock.crudModulo).
 * El id es fijo, lo asigna quien lo inserta.
 */
@Entity
@Table(name="modulo")
public class ModuloModelo implements Serializable {

	@Id
	@Column(name="servidorid")
	private int servidorid;

	private String nombre;

	private String nombreCorto;

	public int getServidorid() {
		return servidorid;
	}

	public void setServidorid(int servidorid) {
		this.servidorid = servidorid;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getNombreCorto() {
		return nombreCorto;
	}

	public void setNombreCorto(String nombreCorto) {
		this.nombreCorto = nombreCorto;
	}
}
