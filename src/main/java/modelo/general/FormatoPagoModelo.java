/*
 * JPA entity and JAXB root element for table formatopago that describes one field of a payment
 * type's extra information: its letter, length, position, name, whether it is optional, its data
 * type and two flags. All fields of one payment type share the same CatalogoModelo through
 * catalogoModelo, and merging a field cascades to that catalog entry.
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
 * Campo del formato de la información adicional de un tipo de pago.
 * formatopago es el identificador que le da el Módulo Cliente/Servidor.
 */
@Entity
@Table(name="formatopago")
@XmlRootElement
public class FormatoPagoModelo implements Serializable {

	/**
	 * formatopagosId is the local generated key and is distinct from formatopago. Lookups by the
	 * identifier that comes from the other module must use formatopago.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="formatopagosid")
	private int formatopagosId;

	private int formatopago;

	private String descripcion;

	private char letra;

	/**
	 * longitud and indice are ints that default to 0. This class does not check that a length is
	 * positive or that an index is unique within a payment type.
	 */
	private int longitud;

	private int indice;

	private String nombre;

	/** 'O' opcional. */
	private char obliatorio;

	/** Tipo de dato, 'n' numérico. */
	private char tipo;

	private boolean activo;

	/** Filtro de FormatoDAO.listaPagos. */
	private boolean existe;

	/** Tipo de pago al que pertenece el campo. */
	@ManyToOne(cascade=CascadeType.MERGE)
	private CatalogoModelo catalogoModelo;

	public int getFormatopagosId() {
		return formatopagosId;
	}

	public void setFormatopagosId(int formatopagosId) {
		this.formatopagosId = formatopagosId;
	}

	public int getFormatopago() {
		return formatopago;
	}

	public void setFormatopago(int formatopago) {
		this.formatopago = formatopago;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public char getLetra() {
		return letra;
	}

	public void setLetra(char letra) {
		this.letra = letra;
	}

	public int getLongitud() {
		return longitud;
	}

	public void setLongitud(int longitud) {
		this.longitud = longitud;
	}

	public int getIndice() {
		return indice;
	}

	public void setIndice(int indice) {
		this.indice = indice;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public char getObliatorio() {
		return obliatorio;
	}

	public void setObliatorio(char obliatorio) {
		this.obliatorio = obliatorio;
	}

	public char getTipo() {
		return tipo;
	}

	public void setTipo(char tipo) {
		this.tipo = tipo;
	}

	public boolean isActivo() {
		return activo;
	}

	public void setActivo(boolean activo) {
		this.activo = activo;
	}

	public CatalogoModelo getCatalogoModelo() {
		return catalogoModelo;
	}

	public void setCatalogoModelo(CatalogoModelo catalogoModelo) {
		this.catalogoModelo = catalogoModelo;
	}

}
