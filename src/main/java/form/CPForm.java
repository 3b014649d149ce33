package form;

import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

import util.Util;

/**
 * Clase base para las diversas operaciones que se realizaran en el monitoreo.
 */
public class CPForm { 
    
    //Variable para el acceso al sistema
    static String nivelAcceso;
    /**
     * Metodo que regresa la variable de acceso al sistema
     * @return {@code String}
     */
    public static String getNivelAcceso() {
        // nivelAcceso is static, so every form in the JVM shares one value. Only setNivelAcceso
        // assigns it.
        return nivelAcceso;
    }
    /**
     * Metodo que asigna la variable de acceso al sistema
     * @param nivelAcceso {@code String}
     */
    public static void setNivelAcceso(String nivelAcceso) {
        CPForm.nivelAcceso = nivelAcceso;
    }
    //Creamos una intancia a frame desde donde se lanzara.
     static Frame frame;
    
    /**
     * The nivelAcceso parameter is ignored. Only the frame is kept, in a static field, so each new
     * instance replaces the frame for all instances.
     */
    public CPForm(Frame f, String nivelAcceso) {
        super();
        CPForm.frame=f;
               
    }

    public CPForm() {
        
    }

    /**
     * Construye un JOptionPane con Si, No, Cancelar
     * @param opc {@code int}
     * @return {@code int}
     */
    public static int confirmCrud(int opc) {
        // For any opc outside 1 to 4 no dialog is shown and 0 is returned. 0 equals
        // JOptionPane.YES_OPTION, so the caller cannot tell this case from a "Yes".
        int res=0;

        switch (opc) {
           
            case 1:
                res=JOptionPane.showConfirmDialog(null, "¿Desea Guardar los datos?");
                break;
           
            case 2:
                res=JOptionPane.showConfirmDialog(null, "¿Desea Actualizar los datos?");
                break;
            case 3:
                res=JOptionPane.showConfirmDialog(null, "¿Desea Eliminar los datos?");
                break;
                case 4:
                res=JOptionPane.showConfirmDialog(null, "¿Desea Cancelar?");
                break;
        }
        return res;
    }
    /**
     * Construye un mensaje de confirmacion en los procesos de Insert, Update y Delete
     * @param opc {@code int}
     */
    public static void msjCrud(int opc) {
        // Code 4 reports "Registraron"; any value outside 1 to 4 shows nothing.
        switch (opc) {
            case 1:
                Util.mensaje("Los datos se Guardaron correctamente.", 2);
                break;
            case 2:
                Util.mensaje("Los datos se Actualizaron correctamente.", 2);
                break;
            case 3:
                Util.mensaje("Los datos se Eliminaron correctamente.", 2);
                break;
            case 4:                
            Util.mensaje("Los datos se Registraron correctamente.", 2);
                break;
            
        }
    }
    /**
     * Construye un mensaje de Error en los procesos de Insert, Update y Delete
     * @param opc {@code int}
     */
    public static void msjCrudErr(int opc) {
        // Only codes 1 to 3 produce a message; 4 and every other value do nothing.
        switch (opc) {
            case 1:
                Util.mensaje("Ocurrio un error mientras se Guardaban  los datos.", 1);
                break;
            case 2:
                Util.mensaje("Ocurrio un error mientras se Actualizaban  los datos.", 1);
                break;
            case 3:
                Util.mensaje("Ocurrio un error mientras se Eliminaban  los datos.", 1);
                break;
            
        }
    }
    /**
     * Metodo para construir el Texto del boton (Operacion de la venta JDialog)
     * @param opc {@code int}
     * @param boton {@code JButton}
     * @return {@code String}
     */
    public static String nomBotton(int opc,JButton boton) {
        String nombre="";
        // Codes 1 to 4 match confirmCrud and msjCrud. Any other value labels the button "Sin
        // Nombre", so the returned text always equals the button text.
        switch (opc) {
            case 1:
                nombre="Guardar";
                boton.setText(nombre);                
                break;
            case 2:                
                nombre="Actualizar";
                boton.setText(nombre);     
                break;
            case 3:                
                nombre="Eliminar";
                boton.setText(nombre);     
                break;
            case 4:                
                nombre="Cancelar";
                boton.setText(nombre);     
                break;
            case 5:                
                nombre="Salir";
                boton.setText(nombre);     
                break;
            case 6:                
                nombre="Imprimir";
                boton.setText(nombre);     
                break;
            case 7:                
                nombre="Aceptar";
                boton.setText(nombre);     
                break;
            case 8:                
                nombre="Generar";
                boton.setText(nombre);     
                break;    
            default:
                nombre="Sin Nombre";
                boton.setText(nombre);      
        }
        return nombre;
    }
    /**
     * Regresa un valor fijo para el combo de inicio
     * @return 
     */
    public static String inicioCombo() {
        return "-- Selecciona --";
    }
    /**
     * Metodo para ejecutar un JDialog
     * @param jd {@code JDialog} 
     */   
    
    public void llamaDialog(JDialog jd) {
        // The location must be set before setVisible, because setVisible blocks until a modal
        // dialog is closed.
        jd.setLocationRelativeTo(jd);
        jd.setVisible(true);
    }

}
