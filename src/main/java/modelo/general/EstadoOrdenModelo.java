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
 * Entidad registrada en la configuración de Hibernate (HibernateParametrosForm);
 * los estados de una orden se leen del catálogo ESTADO ORDEN (CatalogoModelo).
 */
@Entity
@Table(name="estadoorden")
@XmlRootElement
public class EstadoOrdenModelo implements Serializable {

	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="estadoordenid")
	private int estadoOrdenId;

}
