/*
 * JPA entity for a user session. It stores the date, start time and last-seen time as SQL
 * date/time columns and the end time as text, along with a duration, an active flag and the owning
 * user. The user reference cascades only MERGE, so the user row is expected to exist when a
 * session is persisted.
 */
package modelo.seguridad;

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

import modelo.general.UsuarioModelo;

/**
 * Sesión de un usuario (tabla sesion: idsesion, duracion, fecha, horafin, horainicio,
 * usuario_usuarioid). horaFin es texto (Util.getHoraActual(), SesionDAO hace coalesce(horafin, '')).
 */
@Entity
@Table(name = "sesion")
public class SesionModelo implements Serializable {

    /**
     * Identity-generated by the database; 0 until the row is inserted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "idsesion")
    private int idSesion;

    /**
     * Plain int with no unit given in this class; reads 0 until set.
     */
    private int duracion;

    @Temporal(TemporalType.DATE)
    private Date fecha;

    @Temporal(TemporalType.TIME)
    @Column(name = "horainicio")
    private Date horaInicio;

    /**
     * A String instead of a temporal type, so no date/time conversion is applied; it holds
     * whatever text the caller sets and stays null until then.
     */
    @Column(name = "horafin")
    private String horaFin;

    /**
     * Time of day only, like horaInicio, with no date part kept.
     */
    @Temporal(TemporalType.TIME)
    @Column(name = "ultimahora")
    private Date ultimaHora;

    /**
     * Primitive boolean, so it reads false until the setter is called.
     */
    private boolean activa;

    @ManyToOne(cascade = CascadeType.MERGE)
    private UsuarioModelo usuario;

    public int getIdSesion() {
        return idSesion;
    }

    public void setIdSesion(int idSesion) {
        this.idSesion = idSesion;
    }

    public int getDuracion() {
        return duracion;
    }

    public void setDuracion(int duracion) {
        this.duracion = duracion;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public Date getHoraInicio() {
        return horaInicio;
    }

    public void setHoraInicio(Date horaInicio) {
        this.horaInicio = horaInicio;
    }

    public String getHoraFin() {
        return horaFin;
    }

    public void setHoraFin(String horaFin) {
        this.horaFin = horaFin;
    }

    public Date getUltimaHora() {
        return ultimaHora;
    }

    public void setUltimaHora(Date ultimaHora) {
        this.ultimaHora = ultimaHora;
    }

    public boolean isActiva() {
        return activa;
    }

    public void setActiva(boolean activa) {
        this.activa = activa;
    }

    public UsuarioModelo getUsuario() {
        return usuario;
    }

    public void setUsuario(UsuarioModelo usuario) {
        this.usuario = usuario;
    }
}
