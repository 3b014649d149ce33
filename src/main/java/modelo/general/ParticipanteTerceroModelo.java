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
 * Información adicional de una orden de pago Participante a Tercero (tipo de pago 5).
 * El ordenante es el propio participante, por eso solo guarda al beneficiario.
 */
@Entity
@Table(name="participantetercero")
@XmlRootElement
public class ParticipanteTerceroModelo implements Serializable {

	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="participanteterceroid")
	private int participanteTerceroId;

	@ManyToOne(cascade=CascadeType.ALL)
	private CuentahabienteModelo beneficiario;

	private String refCobranza;

	public CuentahabienteModelo getBeneficiario() {
		return beneficiario;
	}

	public void setBeneficiario(CuentahabienteModelo beneficiario) {
		this.beneficiario = beneficiario;
	}

	public String getRefCobranza() {
		return refCobranza;
	}

	public void setRefCobranza(String refCobranza) {
		this.refCobranza = refCobranza;
	}

}
