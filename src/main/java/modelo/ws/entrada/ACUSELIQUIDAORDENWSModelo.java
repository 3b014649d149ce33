package modelo.ws.entrada;

import java.util.List;

public class ACUSELIQUIDAORDENWSModelo {
    
    private int estadoPeticion;  
    /**
     * Exposed as lOws through getlOws and setlOws, not under its field name. Null until set.
     */
    private List<OrdenWSModelo> lOrden;

    /**
     * obtiene el valor del atributo estadoPeticion
     * @return el valor del atributo estadoPeticion
     */
    public int getEstadoPeticion() {
        return estadoPeticion;
    }

    /**
     * obtiene el valor del atributo lOws
     * @return el valor del atributo lOws
     */
    public List<OrdenWSModelo> getlOws() {
        return lOrden;
    }

    /**
     * establece el valor para el atributo estadoPeticion
     * @param estadoPeticion el valor del atributo estadoPeticion
     */
    public void setEstadoPeticion(int estadoPeticion) {
        this.estadoPeticion = estadoPeticion;
    }

    /**
     * establece el valor para el atributo lOws
     * @param lOws el valor del atributo lOws
     */
    public void setlOws(List<OrdenWSModelo> lOws) {
        this.lOrden = lOws;
    }
    
    
}
