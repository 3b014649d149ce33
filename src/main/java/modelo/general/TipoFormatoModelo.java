/*
 * Persists one slot of a payment-format layout: which index type sits at which position within
 * which payment format.
 */
package modelo.general;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Relación entre un campo de formato de pago y un tipo de índice, con su orden
 * (indice) en el layout.
 */
@Entity
@Table(name="tipoformato")
@XmlRootElement
public class TipoFormatoModelo implements Serializable {

	/**
	 * The field tipoindiceid holds this row's own key, mapped to column tipoformatoid, and the
	 * database assigns it on insert.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="tipoformatoid")
	private int tipoindiceid;

	/**
	 * Position in the layout. It is a primitive int, so it reads 0 when unset.
	 */
	private int indice;

	/**
	 * Despite its name, this field holds a TipoIndiceModelo entity, not a number. Like
	 * formatoPagoModelo, it cascades only merge, so both referenced rows must already exist.
	 */
	@ManyToOne(cascade=CascadeType.MERGE)
	private TipoIndiceModelo indiceid;

	@ManyToOne(cascade=CascadeType.MERGE)
	private FormatoPagoModelo formatoPagoModelo;

	public int getTipoindiceid() {
		return tipoindiceid;
	}

	public void setTipoindiceid(int tipoindiceid) {
		this.tipoindiceid = tipoindiceid;
	}

	public int getIndice() {
		return indice;
	}

	public void setIndice(int indice) {
		this.indice = indice;
	}

	public TipoIndiceModelo getIndiceid() {
		return indiceid;
	}

	public void setIndiceid(TipoIndiceModelo indiceid) {
		this.indiceid = indiceid;
	}

	public FormatoPagoModelo getFormatoPagoModelo() {
		return formatoPagoModelo;
	}

	public void setFormatoPagoModelo(FormatoPagoModelo formatoPagoModelo) {
		this.formatoPagoModelo = formatoPagoModelo;
	}

}
