package modelo.seguridad;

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
 * One row per access of a user to a screen. The date and time come from the database, not from
 * this class.
 */
@Entity @Table(name = "accesousuario")
public class AccesoUsuarioModelo {
        
    /**
     * The database assigns this on insert through an identity column. On a new object it stays 0
     * until the object is persisted.
     */
    @Id
    @GeneratedValue(strategy=GenerationType.IDENTITY)
    private int idAcceso ; 
    /**
     * Only merge cascades. Merging this record also merges the linked user, but persisting it does
     * not persist a new user.
     */
    @ManyToOne(cascade=CascadeType.MERGE)
    private UsuarioModelo usuario;
    @ManyToOne(cascade=CascadeType.MERGE)
    private PantallaModelo pantalla;
    /**
     * Left out of INSERT statements, so the column default current_date fills it. Any value set on
     * the object beforehand is not written on insert.
     */
    @Column(nullable=false, insertable=false,columnDefinition="date default current_date")
    private Date fecha;
    /**
     * Filled the same way as fecha, from current_time. TIME keeps only the time of day.
     */
    @Column(nullable=false, insertable=false,columnDefinition="time default current_time")
    @Temporal(TemporalType.TIME) 
    private Date hora;

    /**
     * obtiene el valora del atributo 
     * @return el valor del atributo 
     */     
    public int getIdAcceso(){
        return idAcceso;
    }  

    /**
     * establece el valor para el atributo 
     * @param idAcceso el valor del atributo 
     */
    public void setIdAcceso(int idAcceso){
        this.idAcceso = idAcceso;
    }

    /**
     * obtiene el valora del atributo usuario
     * @return el valor del atributo usuario
     */
    public UsuarioModelo getUsuario() {
        return usuario;
    }

    /**
     * establece el valor para el atributo usuario
     * @param Usr el valor del atributo usuario
     */
    public void setUsuario(UsuarioModelo Usr) {
        this.usuario = Usr;
    }

    /**
     * obtiene el valora del atributo pantalla
     * @return el valor del atributo pantalla
     */
    public PantallaModelo getPantalla() {
        return pantalla;
    }

    /**
     * establece el valor para el atributo pantalla
     * @param Ventana el valor del atributo pantalla
     */
    public void setPantalla(PantallaModelo Ventana) {
        this.pantalla = Ventana;
    }

    /**
     * obtiene el valora del atributo fecha
     * @return el valor del atributo fecha
     */
    public Date getFecha() {
        return fecha;
    }

    /**
     * establece el valor para el atributo fecha
     * @param fecha el valor del atributo fecha
     */
    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    /**
     * obtiene el valora del atributo hora
     * @return el valor del atributo hora
     */
    public Date getHora() {
        return hora; 
    }

    /**
     * establece el valor para el atributo hora
     * @param hora el valor del atributo hora
     */
    public void setHora(Date hora) {
        this.hora = hora; 
    }

    @Override
    public String toString() {
        return "AccesoUsuario{" + "idAcceso=" + idAcceso + ", usuario=" + usuario + ", pantalla=" + pantalla + ", fecha=" + fecha + ", hora=" + hora + '}';
    }

    
    
    
    
}
