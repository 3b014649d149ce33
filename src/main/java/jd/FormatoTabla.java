/*
 * Table cell renderer that prints each call's value, selection, focus, row and column to standard
 * output, then draws the cell as DefaultTableCellRenderer does.
 */
package jd;

import java.awt.Component;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import modelo.general.FormatoCelda;

public class FormatoTabla extends DefaultTableCellRenderer {

    private List<FormatoCelda> lFormatoCelda;

    /**
     * @return the lFormatoCelda
     */
    public List<FormatoCelda> getlFormatoCelda() {
        return lFormatoCelda;
    }

    /**
     * @param lFormatoCelda the lFormatoCelda to set
     */
    public void setlFormatoCelda(List<FormatoCelda> lFormatoCelda) {
        this.lFormatoCelda = lFormatoCelda;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean focused, int row, int column) {

        System.out.println(" value: " + value + " selected: " + selected + " focused: " + focused + " fila: " + row + " Columna: " + column);
        // The superclass call sets this label's text and colours for the cell; one renderer
        // instance serves every cell, so returning this hands the table a label reset on each
        // call.
        super.getTableCellRendererComponent(table, value, selected, focused, row, column);
        return this;
    }
}
