package modelo.seguridad;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Pantalla a la que un rol puede dar acceso. nombrePantalla es el nombre de la clase
 * sin paquete (SesionForm.permisoPantalla).
 */
@Entity
@Table(name = "pantalla")
public class PantallaModelo implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private int id;

    @Column(name = "nombrepantalla")
    private String nombrePantalla;

    /**
     * obtiene el valor del atributo id
     * @return el valor del atributo id
     */
    public int getId() {
        return id;
    }

    /**
     * establece el valor para el atributo id
     * @param id el valor del atributo id
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * obtiene el valor del atributo nombrePantalla
     * @return el valor del atributo nombrePantalla
     */
    public String getNombrePantalla() {
        return nombrePantalla;
    }

    /**
     * establece el valor para el atributo nombrePantalla
     * @param nombrePantalla el valor del atributo nombrePantalla
     */
    public void setNombrePantalla(String nombrePantalla) {
        this.nombrePantalla = nombrePantalla;
    }
}
