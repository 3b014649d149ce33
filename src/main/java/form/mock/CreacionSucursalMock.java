/*
 * Supplies a list of ten generated branches, built on the first request and then reused from a
 * static field. Each branch takes its id and CLABE number from a running counter and a random text
 * that fills its name, manager, mail, address and web-service password.
 */
package form.mock;

import form.SucursalForm;

import java.util.ArrayList;
import java.util.List;

import modelo.general.DatosWSModelo;
import modelo.general.SucursalModelo;

import util.Util;

public class CreacionSucursalMock {

    private static List<SucursalModelo> lSucursal;

    public static List<SucursalModelo> getlSucursal() {
        if (lSucursal == null) {
            generaSucursal();
        }
        return lSucursal;
    }

    private static void generaSucursal() {
        lSucursal = new ArrayList();
        int i = 0;
        int x = 1;

        // i counts the ten branches while x, one ahead, numbers them: x = 1 gives id 1, CLABE
        // "001" and a network field ending in 1, while x = 10 gives CLABE "0010".
        while(i<10){
               String cadena = Util.generaAleatorio();
               SucursalModelo sucursal = new SucursalModelo();
               sucursal.setSucursalId(x);
               sucursal.setNombre("NOMBRE SUCURSAL " + cadena);
               sucursal.setTelefono("5550100000");
               sucursal.setEncargado("ENCARGADO " + cadena);
               sucursal.setCorreo(cadena + "@correo.com");
               sucursal.setDireccion("DIRECCION " + cadena);
               sucursal.setActiva(true);
               sucursal.setNumeroClabe("00" + String.valueOf(x));
               DatosWSModelo dcwa = new DatosWSModelo();
               dcwa.setContrasena(cadena);
               dcwa.setDatosWSId(0);
               dcwa.setEtiqueta("etiqueta" + cadena);
               dcwa.setIp("192.168.0." + x);
               dcwa.setPuerto(8182);
               sucursal.setDatosWS(dcwa);
               lSucursal.add(sucursal);
                i++;
                x++;  
              }
    }
    
    /**
     * The second getlSucursal call returns the cached list, so the printed list is the one just
     * passed to creaXMLSucursal.
     */
    public static void main(String[] args) {
        List<SucursalModelo> ls = getlSucursal();
        SucursalForm.creaXMLSucursal(ls);
        List<SucursalModelo> lSuc = CreacionSucursalMock.getlSucursal();
        System.out.println(lSuc);
    }
    
}
