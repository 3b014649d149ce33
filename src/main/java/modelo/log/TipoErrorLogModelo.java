package modelo.log;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Tipo de error. Los ids son fijos (1, 2, 3, 10, 11, 12) y los inserta
 * ErrorLogForm.guardaTipoErrorLog, por eso el id es asignado.
 */
@Entity
@Table(name = "tipoerrorlog")
public class TipoErrorLogModelo implements Serializable {

    @Id
    @Column(name = "tipoerrorlogid")
    private int tipoErrorLogId;

    private String nombre;

    public int getTipoErrorLogId() {
        return tipoErrorLogId;
    }

    public void setTipoErrorLogId(int tipoErrorLogId) {
        this.tipoErrorLogId = tipoErrorLogId;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }
}
