/*
 * Supplies table headers and rows as object arrays, and prints the table.
 */
package inteface;

import java.util.List;

public interface TablaInterface {

    List<Object[]> encabezadosTabla();

    List<Object[]> contenidoTabla();

    void imprimeTabla();
    
}
