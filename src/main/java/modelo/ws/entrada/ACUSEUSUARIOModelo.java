package modelo.ws.entrada;

import java.util.List;

import modelo.general.CatalogoRolModelo;
import modelo.general.UsuarioModelo;

/**
 * Response with the users, the role catalog and a status code. Both lists are null until set.
 */
public class ACUSEUSUARIOModelo {

    private List<UsuarioModelo> lUsuario;
    private List<CatalogoRolModelo> lRol;
    private int estadoAcuse;

    /**
     * obtiene el valor del atributo lUsuario
     *
     * @return el valor del atributo lUsuario
     */
    public List<UsuarioModelo> getlUsuario() {
        return lUsuario;
    }

    /**
     * establece el valor para el atributo lUsuario
     *
     * @param lUsuario el valor del atributo lUsuario
     */
    public void setlUsuario(List<UsuarioModelo> lUsuario) {
        this.lUsuario = lUsuario;
    }

    /**
     * obtiene el valor del atributo lRol
     *
     * @return el valor del atributo lRol
     */
    public List<CatalogoRolModelo> getlRol() {
        return lRol;
    }

    /**
     * establece el valor para el atributo lRol
     *
     * @param lRol el valor del atributo lRol
     */
    public void setlRol(List<CatalogoRolModelo> lRol) {
        this.lRol = lRol;
    }

    /**
     * obtiene el valor del atributo estadoAcuse
     *
     * @return el valor del atributo estadoAcuse
     */
    public int getEstadoAcuse() {
        return estadoAcuse;
    }

    /**
     * establece el valor para el atributo estadoAcuse
     *
     * @param estadoAcuse el valor del atributo estadoAcuse
     */
    public void setEstadoAcuse(int estadoAcuse) {
        this.estadoAcuse = estadoAcuse;
    }

    /**
     * Prints both lists through each element's toString, so the output grows with list size. A
     * null list prints as "null".
     */
    @Override
    public String toString() {
        return "ACUSEUSUARIOModelo{" + "lUsuario=" + lUsuario + ", lRol=" + lRol + ", estadoAcuse=" + estadoAcuse + '}';
    }

}
