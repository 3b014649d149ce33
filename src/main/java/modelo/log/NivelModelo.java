/*
 * JPA entity for the nivel table, a small catalogue of error levels whose keys the caller sets
 * instead of the database generating them.
 */
package modelo.log;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Nivel del error: 1 BAJO, 2 MEDIO, 3 ALTO (ErrorLogForm.guardaNivel); id asignado.
 */
@Entity
@Table(name = "nivel")
public class NivelModelo implements Serializable {

    @Id
    @Column(name = "levelid")
    private int levelId;

    private String nombre;

    public int getLevelId() {
        return levelId;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }
}
