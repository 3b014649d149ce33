/*
 * JPA entity for the errorlog table that records one error occurrence: a name, a message, the
 * class and method where it happened, the date and the time in two columns, and references to an
 * error type and a severity level. Both references cascade only MERGE, so the type and level rows
 * are expected to exist when a new entry is persisted.
 */
package modelo.log;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Error registrado por ErrorLogForm.insertaError.
 */
@Entity
@Table(name = "errorlog")
public class ErrorLogModelo implements Serializable {

    /**
     * Identity-generated; stays 0 until the row is inserted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "errorlogid")
    private int errorLogId;

    private String nombre;

    /** Mensaje de la excepción; puede ser largo. */
    @Column(columnDefinition = "text")
    private String descripcion;

    private String nombreClase;

    private String nombreMetodo;

    /**
     * TemporalType.DATE keeps only the calendar date of this Date; the time of day goes to hora.
     */
    @Temporal(TemporalType.DATE)
    private Date fecha;

    /**
     * TemporalType.TIME keeps only the time of day, so fecha and hora together rebuild the moment
     * of the error.
     */
    @Temporal(TemporalType.TIME)
    private Date hora;

    @ManyToOne(cascade = CascadeType.MERGE)
    private TipoErrorLogModelo tipoError;

    /**
     * NivelModelo ids are assigned rather than generated, so merge resolves the level by the id
     * set on it.
     */
    @ManyToOne(cascade = CascadeType.MERGE)
    private NivelModelo nivel;

    public int getErrorLogId() {
        return errorLogId;
    }

    public void setErrorLogId(int errorLogId) {
        this.errorLogId = errorLogId;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getNombreClase() {
        return nombreClase;
    }

    public void setNombreClase(String nombreClase) {
        this.nombreClase = nombreClase;
    }

    public String getNombreMetodo() {
        return nombreMetodo;
    }

    public void setNombreMetodo(String nombreMetodo) {
        this.nombreMetodo = nombreMetodo;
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

    public TipoErrorLogModelo getTipoError() {
        return tipoError;
    }

    public void setTipoError(TipoErrorLogModelo tipoError) {
        this.tipoError = tipoError;
    }

    public NivelModelo getNivel() {
        return nivel;
    }

    public void setNivel(NivelModelo nivel) {
        this.nivel = nivel;
    }
}
