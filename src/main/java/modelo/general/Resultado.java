/*
 * Persists one result row with its date and time, plus an ordered list of Valor entities that hold
 * its columns.
 */
package modelo.general;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Fila del resultado de una consulta a la base de una sucursal (ResultadoForm.insertaResultado);
 * cada columna es un Valor.
 */
@Entity
@Table(name="resultado")
public class Resultado implements Serializable {

	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="resultadoid")
	private int resultadoId;

	/**
	 * The date and the time of day are stored in separate columns, fecha and hora.
	 */
	@Temporal(TemporalType.DATE)
	private Date fecha;

	@Temporal(TemporalType.TIME)
	private Date hora;

	/**
	 * Unidirectional one-to-many with no mappedBy or join column, so JPA links the rows through a
	 * join table. Full cascade saves and removes the Valor rows with the result. EAGER fetch loads
	 * them with every Resultado, so the list can still be read after the session closes.
	 */
	@OneToMany(cascade=CascadeType.ALL, fetch=FetchType.EAGER)
	private List<Valor> lValor;

	public int getResultadoId() {
		return resultadoId;
	}

	public void setResultadoId(int resultadoId) {
		this.resultadoId = resultadoId;
	}

	public Date getFecha() {
		return fecha;
	}

	public void setFecha(Date fecha) {
		this.fecha = fecha;
	}

	public Date getHora() {
		return hora;
	}

	public void setHora(Date hora) {
		this.hora = hora;
	}

	public List<Valor> getlValor() {
		return lValor;
	}

	public void setlValor(List<Valor> lValor) {
		this.lValor = lValor;
	}
}
