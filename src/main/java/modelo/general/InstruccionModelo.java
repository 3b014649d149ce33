/*
 * JPA entity and JAXB root element for table instruccion. It holds a folio number, priority,
 * topology code, entry flag and operation date, two catalog participants, a balance entry and the
 * list of orders it groups. The orders are linked through the join table instruccion_orden and are
 * loaded and cascaded together with the instruction.
 */
package modelo.general;

import java.io.Serializable;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Instrucción de pago: agrupa las órdenes de un participante ordenante hacia un
 * participante beneficiario en una fecha de operación.
 */
@Entity
@Table(name="instruccion")
@XmlRootElement
public class InstruccionModelo implements Serializable {

	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="instruccionid")
	private int id;

	/**
	 * folioInstruccion is separate from the generated id and is not generated in this class; the
	 * caller sets it.
	 */
	private int folioInstruccion;

	private int prioridad;

	private char topologia;

	/**
	 * Primitive boolean, false unless setEntrada is called.
	 */
	private boolean entrada;

	/** Fecha de operación, con formato yyyy-MM-dd. */
	private String fecha;

	/**
	 * Both participants are CatalogoModelo rows. Many-to-one lets many instructions share the same
	 * participant entries, and only merge cascades to them.
	 */
	@ManyToOne(cascade=CascadeType.MERGE)
	private CatalogoModelo participanteOrdenante;

	@ManyToOne(cascade=CascadeType.MERGE)
	private CatalogoModelo participanteBeneficiario;

	/**
	 * Only merge cascades to the CatalogoSaldoModelo row, so removing an instruction leaves that
	 * row in place.
	 */
	@ManyToOne(cascade=CascadeType.MERGE)
	private CatalogoSaldoModelo saldo;

	/**
	 * CascadeType.ALL makes persist, merge and remove on the instruction apply to each order in
	 * lOrden, so removing an instruction also removes its orders. EAGER loading fills the list
	 * whenever the instruction is read, so it stays usable after the session closes.
	 */
	@OneToMany(cascade=CascadeType.ALL, fetch=FetchType.EAGER)
	@JoinTable(name="instruccion_orden",
			joinColumns=@JoinColumn(name="instruccion_instruccionid"),
			inverseJoinColumns=@JoinColumn(name="lorden_ordenid"))
	private List<OrdenModelo> lOrden;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getFolioInstruccion() {
		return folioInstruccion;
	}

	public void setFolioInstruccion(int folioInstruccion) {
		this.folioInstruccion = folioInstruccion;
	}

	public int getPrioridad() {
		return prioridad;
	}

	public void setPrioridad(int prioridad) {
		this.prioridad = prioridad;
	}

	public char getTopologia() {
		return topologia;
	}

	public void setTopologia(char topologia) {
		this.topologia = topologia;
	}

	public boolean isEntrada() {
		return entrada;
	}

	public void setEntrada(boolean entrada) {
		this.entrada = entrada;
	}

	public String getFecha() {
		return fecha;
	}

	public void setFecha(String fecha) {
		this.fecha = fecha;
	}

	public CatalogoModelo getParticipanteOrdenante() {
		return participanteOrdenante;
	}

	public void setParticipanteOrdenante(CatalogoModelo participanteOrdenante) {
		this.participanteOrdenante = participanteOrdenante;
	}

	public CatalogoModelo getParticipanteBeneficiario() {
		return participanteBeneficiario;
	}

	public void setParticipanteBeneficiario(CatalogoModelo participanteBeneficiario) {
		this.participanteBeneficiario = participanteBeneficiario;
	}

	public CatalogoSaldoModelo getSaldo() {
		return saldo;
	}

	public void setSaldo(CatalogoSaldoModelo saldo) {
		this.saldo = saldo;
	}

	/**
	 * Returns the mapped list itself, not a copy, so orders added or removed through it change the
	 * association that is saved with the instruction.
	 */
	public List<OrdenModelo> getlOrden() {
		return lOrden;
	}

	public void setlOrden(List<OrdenModelo> lOrden) {
		this.lOrden = lOrden;
	}

}
