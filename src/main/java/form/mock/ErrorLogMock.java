/*
 * Writes one test error entry through ErrorLogForm.insertaError, with one random text shared by
 * its name and description; main runs it once.
 */
package form.mock;

import form.ErrorLogForm;

import util.Util;

public class ErrorLogMock {

    public void insertaError() {
        String cadena = Util.generaAleatorio();
        ErrorLogForm.insertaError(1, 3, "NOMBRE ERROR: " + cadena, "DESCRIPCION ERROR: " + cadena, getClass(), "pruebaMock()");
    }
    
    public static void main(String[] args) {
        ErrorLogMock e = new ErrorLogMock();
        e.insertaError();        
    }
    
}
