package modelo.general;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Par nombre/valor de una propiedad de Hibernate, guardado en hibernateparametros.xml
 * (xml.map.HibernateParametrosMap). No es una entidad.
 */
@XmlRootElement
public class HibernateParametrosModelo implements Serializable {

	private String nombre;

	private String valor;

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
}
