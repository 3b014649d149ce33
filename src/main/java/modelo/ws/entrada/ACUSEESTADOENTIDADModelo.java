package modelo.ws.entrada;

import java.util.List;

/**
 * Response whose lists hold untyped rows. Callers must know the position and type of each element
 * to read them.
 */
public class ACUSEESTADOENTIDADModelo {
    
    private int estadoPeticion;  
    /**
     * Null until set. It accepts any object type.
     */
    private List<Object> lDatos;
    
    /**
     * Each element is an Object array, one per row. Nothing here fixes the array length or the
     * element types.
     */
    private List<Object[]> lErrorLog;
    private List<Object[]> lBitacoraPeticion;

    /**
     * obtiene el valor del atributo lnoPagosSucursal
     * @return el valor del atributo lnoPagosSucursal
     */
    public List<Object[]> getLnoPagosSucursal() {
        return lnoPagosSucursal;
    }

    /**
     * establece el valor para el atributo lnoPagosSucursal
     * @param lnoPagosSucursal el valor del atributo lnoPagosSucursal
     */
    public void setLnoPagosSucursal(List<Object[]> lnoPagosSucursal) {
        this.lnoPagosSucursal = lnoPagosSucursal;
    }

    
    /**
     * Declared after its accessors, which changes nothing in Java. Like the other lists, it starts
     * null.
     */
    private List<Object[]> lnoPagosSucursal;

    /**
     * obtiene el valor del atributo lErrorLog
     * @return el valor del atributo lErrorLog
     */
    public List<Object[]> getlErrorLog() {
        return lErrorLog;
    }

    /**
     * establece el valor para el atributo lErrorLog
     * @param lErrorLog el valor del atributo lErrorLog
     */
    public void setlErrorLog(List<Object[]> lErrorLog) {
        this.lErrorLog = lErrorLog;
    }

    /**
     * obtiene el valor del atributo lBitacoraPeticion
     * @return el valor del atributo lBitacoraPeticion
     */
    public List<Object[]> getlBitacoraPeticion() {
        return lBitacoraPeticion;
    }

    /**
     * establece el valor para el atributo lBitacoraPeticion
     * @param lBitacoraPeticion el valor del atributo lBitacoraPeticion
     */
    public void setlBitacoraPeticion(List<Object[]> lBitacoraPeticion) {
        this.lBitacoraPeticion = lBitacoraPeticion;
    }

    /**
     * obtiene el valor del atributo estadoPeticion
     * @return el valor del atributo estadoPeticion
     */
    public int getEstadoPeticion() {
        return estadoPeticion;
    }

    /**
     * establece el valor para el atributo estadoPeticion
     * @param estadoPeticion el valor del atributo estadoPeticion
     */
    public void setEstadoPeticion(int estadoPeticion) {
        this.estadoPeticion = estadoPeticion;
    }

    
    
    /**
     * obtiene el valor del atributo lDatos
     * @return el valor del atributo lDatos
     */
    public List<Object> getlDatos() {
        return lDatos;
    }

    /**
     * establece el valor para el atributo lDatos
     * @param lDatos el valor del atributo lDatos
     */
    public void setlDatos(List<Object> lDatos) {
        this.lDatos = lDatos;
    }

    
}
