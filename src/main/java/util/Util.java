package util;

import com.toedter.calendar.JDateChooser;

import java.awt.Color;
import java.math.BigDecimal;
import java.sql.Array;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;
import javax.swing.text.JTextComponent;

/**
 * Métodos de uso general: mensajes, tablas, fechas, validaciones de campos,
 * control de hilos y armado de los objetos que se envían a las funciones de
 * PostgreSQL de las sucursales.
 */
public class Util {

    private static final String FORMATO_FECHA = "yyyy-MM-dd";
    private static final String FORMATO_HORA = "HH:mm:ss";

//  ------------------------------------------------------------------------------------------------------      mensajes
    /**
     * Muestra un mensaje al usuario.
     *
     * @param mensaje texto del mensaje
     * @param tipo 1 advertencia, 2 información, 3 error
     */
    public static void mensaje(String mensaje, int tipo) {
        switch (tipo) {
            case 2:
                JOptionPane.showMessageDialog(null, mensaje, "Información", JOptionPane.INFORMATION_MESSAGE);
                break;
            case 3:
                JOptionPane.showMessageDialog(null, mensaje, "Error", JOptionPane.ERROR_MESSAGE);
                break;
            default:
                JOptionPane.showMessageDialog(null, mensaje, "Advertencia", JOptionPane.WARNING_MESSAGE);
                break;
        }
    }

//  ------------------------------------------------------------------------------------------------------      tablas
    /**
     * Define una columna de la tabla.
     *
     * @param nombre nombre (identificador) de la columna
     * @param editable si la columna se puede editar
     * @return [nombre, editable]
     */
    public static Object[] columna(String nombre, boolean editable) {
        return new Object[]{nombre, editable};
    }

    /**
     * Coloca en la tabla un modelo con los encabezados y el contenido dados.
     *
     * @param tabla tabla a llenar
     * @param contenido filas de la tabla
     * @param encabezados columnas creadas con {@link #columna(String, boolean)}
     */
    public static void defineTabla(JTable tabla, List<Object[]> contenido, List<Object[]> encabezados) {
        Object[] nombres = new Object[encabezados.size()];
        final boolean[] editables = new boolean[encabezados.size()];
        for (int i = 0; i < encabezados.size(); i++) {
            nombres[i] = encabezados.get(i)[0];
            editables[i] = (Boolean) encabezados.get(i)[1];
        }
        Object[][] datos = contenido.toArray(new Object[contenido.size()][]);
        DefaultTableModel modelo = new DefaultTableModel(datos, nombres) {
            @Override
            public boolean isCellEditable(int fila, int columna) {
                return editables[columna];
            }

            @Override
            public Class<?> getColumnClass(int columna) {
                // los iconos (correcto/incorrecto) se dibujan como imagen
                return getRowCount() > 0 && getValueAt(0, columna) instanceof Icon ? Icon.class : Object.class;
            }
        };
        tabla.setModel(modelo);
    }

    /**
     * Convierte las filas de un ResultSet en una lista de arreglos.
     *
     * @param rs ResultSet posicionado antes de la primera fila
     * @return una fila por elemento con el valor de cada columna
     * @throws SQLException
     */
    public static List<Object[]> generaTabla(ResultSet rs) throws SQLException {
        List<Object[]> lFilas = new ArrayList<>();
        int columnas = rs.getMetaData().getColumnCount();
        while (rs.next()) {
            Object[] fila = new Object[columnas];
            for (int i = 0; i < columnas; i++) {
                fila[i] = rs.getObject(i + 1);
            }
            lFilas.add(fila);
        }
        return lFilas;
    }

    private static Object getValorTabla(String nombreColumna, int fila, JTable tabla) {
        int columna = tabla.getColumn(nombreColumna).getModelIndex();
        return tabla.getModel().getValueAt(fila, columna);
    }

    public static int getIntTabla(String nombreColumna, JTable tabla) {
        return getIntTabla(nombreColumna, tabla.getSelectedRow(), tabla);
    }

    public static int getIntTabla(String nombreColumna, int fila, JTable tabla) {
        return Integer.parseInt(getValorTabla(nombreColumna, fila, tabla).toString());
    }

    public static String getStringTabla(String nombreColumna, JTable tabla) {
        return getStringTabla(nombreColumna, tabla.getSelectedRow(), tabla);
    }

    public static String getStringTabla(String nombreColumna, int fila, JTable tabla) {
        return getValorTabla(nombreColumna, fila, tabla).toString();
    }

    public static boolean getBooleanTabla(String nombreColumna, JTable tabla) {
        return Boolean.parseBoolean(getValorTabla(nombreColumna, tabla.getSelectedRow(), tabla).toString());
    }

    /**
     * Obtiene el monto de la fila seleccionada; acepta el texto de
     * {@link #formatoMoney(String)}.
     */
    public static BigDecimal getBigDecimalTabla(String nombreColumna, JTable tabla) {
        String valor = getValorTabla(nombreColumna, tabla.getSelectedRow(), tabla).toString();
        return new BigDecimal(valor.replaceAll("[^0-9.\\-]", ""));
    }

    /**
     * Obtiene todos los valores de una columna de la tabla.
     */
    public static List<Object> getColumnaTabla(String nombreColumna, JTable tabla) {
        List<Object> lValores = new ArrayList<>();
        int columna = tabla.getColumn(nombreColumna).getModelIndex();
        TableModel modelo = tabla.getModel();
        for (int i = 0; i < modelo.getRowCount(); i++) {
            lValores.add(modelo.getValueAt(i, columna));
        }
        return lValores;
    }

    public static Object[] convArregloObj(List<Object> lObj) {
        return lObj.toArray();
    }

//  ------------------------------------------------------------------------------------------------------      fechas y montos
    /**
     * Fecha del sistema.
     *
     * @param separador caracter entre año, mes y día
     * @param formato 1 año-mes-día; cualquier otro día-mes-año
     * @return fecha del sistema
     */
    public static String fechaSistema(char separador, int formato) {
        String patron;
        if (formato == 1) {
            patron = "yyyy" + separador + "MM" + separador + "dd";
        } else {
            patron = "dd" + separador + "MM" + separador + "yyyy";
        }
        return new SimpleDateFormat(patron).format(new Date());
    }

    /**
     * @return fecha actual con formato yyyy-MM-dd
     */
    public static String getFechaActual() {
        return new SimpleDateFormat(FORMATO_FECHA).format(new Date());
    }

    /**
     * @return fecha actual con formato yyyy-MM-dd
     */
    public static String getFechaActual_yyyymmdd() {
        return new SimpleDateFormat(FORMATO_FECHA).format(new Date());
    }

    /**
     * @return hora actual con formato HH:mm:ss
     */
    public static String getHoraActual() {
        return new SimpleDateFormat(FORMATO_HORA).format(new Date());
    }

    public static String defineHoraDate(Date hora) {
        return new SimpleDateFormat(FORMATO_HORA).format(hora);
    }

    public static String convierteDateToText(Date fecha) {
        return new SimpleDateFormat(FORMATO_FECHA).format(fecha);
    }

    /**
     * @param fecha texto yyyy-MM-dd
     * @return la fecha o null si el texto no es una fecha
     */
    public static Date convierteTextToDate(String fecha) {
        try {
            return new SimpleDateFormat(FORMATO_FECHA).parse(fecha);
        } catch (ParseException ex) {
            Logger.getLogger(Util.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }

    /**
     * @param fecha texto a revisar
     * @return true si la fecha tiene el formato yyyy-MM-dd
     */
    public static boolean validaFormatoFecha(String fecha) {
        SimpleDateFormat formato = new SimpleDateFormat(FORMATO_FECHA);
        formato.setLenient(false);
        try {
            formato.parse(fecha);
            return true;
        } catch (ParseException ex) {
            return false;
        }
    }

    /**
     * Obtiene una parte de la fecha.
     *
     * @param fecha fecha
     * @param parte 1 año (yyyy), 2 mes (MM), 3 día (dd)
     * @return la parte pedida
     */
    public static String obtenerAMD(Date fecha, int parte) {
        String patron;
        switch (parte) {
            case 1:
                patron = "yyyy";
                break;
            case 2:
                patron = "MM";
                break;
            default:
                patron = "dd";
                break;
        }
        return new SimpleDateFormat(patron).format(fecha);
    }

    /**
     * Coloca en el campo de texto la fecha elegida en el calendario.
     */
    public static void llenaJtxfFecha(JDateChooser calendario, JTextField campo) {
        if (calendario.getDate() != null) {
            campo.setText(new SimpleDateFormat(FORMATO_FECHA).format(calendario.getDate()));
        }
    }

    /**
     * Da formato de dinero a una cantidad, por ejemplo "1234.5" a "$1,234.50".
     * También acepta una cantidad que ya tiene ese formato.
     */
    public static String formatoMoney(String cantidad) {
        BigDecimal monto = new BigDecimal(cantidad.replaceAll("[^0-9.\\-]", ""));
        DecimalFormat formato = new DecimalFormat("$#,##0.00", DecimalFormatSymbols.getInstance(Locale.US));
        return formato.format(monto);
    }

//  ------------------------------------------------------------------------------------------------------      cadenas y listas
    public static String colocaCero(int numero, int cantidad) {
        return String.format("%0" + cantidad + "d", numero);
    }

    public static String invierteCadena(String cadena) {
        return new StringBuilder(cadena).reverse().toString();
    }

    public static String generaAleatorio() {
        return String.valueOf(new Random().nextInt(100000));
    }

    public static int mayorVector(List<Integer> lNumero) {
        int mayor = lNumero.get(0);
        for (Integer numero : lNumero) {
            if (numero > mayor) {
                mayor = numero;
            }
        }
        return mayor;
    }

    /**
     * @return las claves sin repetir, en el orden en que aparecen
     */
    public static List<Integer> defineClaves(List<Integer> lClave) {
        List<Integer> lUnicas = new ArrayList<>();
        for (Integer clave : lClave) {
            if (!lUnicas.contains(clave)) {
                lUnicas.add(clave);
            }
        }
        return lUnicas;
    }

    /**
     * @return los textos sin repetir, en el orden en que aparecen
     */
    public static List<String> unificaLetras(List<String> lTexto) {
        List<String> lUnicos = new ArrayList<>();
        for (String texto : lTexto) {
            if (!lUnicos.contains(texto)) {
                lUnicos.add(texto);
            }
        }
        return lUnicos;
    }

//  ------------------------------------------------------------------------------------------------------      validaciones
    /**
     * @return true si la cadena no excede el número de caracteres
     */
    public static boolean validaMaxCarac(String cadena, int maximo) {
        return cadena.length() <= maximo;
    }

    /**
     * @return true si el número no excede la cantidad de dígitos
     */
    public static boolean validaMaxCarac(int numero, int maximo) {
        return String.valueOf(numero).length() <= maximo;
    }

    /**
     * Expresión con los caracteres que acepta SPEI (Banxico) en los campos
     * de texto: ASCII imprimible, sin acentos ni eñes.
     */
    public static String defineCadenaBanxico() {
        return "^[\\x20-\\x7E]*$";
    }

    public static boolean validarConExpresion(String expresion, String cadena) {
        return cadena.matches(expresion);
    }

    public static boolean validaEmail(String correo) {
        return correo.matches("^[\\w.+\\-]+@[\\w\\-]+(\\.[\\w\\-]+)+$");
    }

    /**
     * Revisa si el campo está vacío; si lo está avisa al usuario.
     *
     * @return true si el campo está vacío
     */
    public static boolean validartxfVacio(JTextComponent campo, JLabel etiqueta) {
        return validartxfVacio(campo, etiqueta.getText());
    }

    /**
     * Revisa si el campo está vacío; si lo está avisa al usuario.
     *
     * @return true si el campo está vacío
     */
    public static boolean validartxfVacio(JTextComponent campo, String nombre) {
        if (campo.getText().trim().isEmpty()) {
            mensaje("El campo " + nombre.replace(":", "").trim() + " es obligatorio.", 1);
            campo.requestFocus();
            return true;
        }
        return false;
    }

//  ------------------------------------------------------------------------------------------------------      componentes
    /**
     * Sombrea (marca) o limpia el fondo de un componente.
     */
    public static void campoSombreado(JComponent campo, boolean sombreado) {
        if (sombreado) {
            campo.setBackground(new Color(255, 204, 204));
        } else {
            campo.setBackground(Color.WHITE);
        }
    }

    public static void convMayuscula(JTextField campo) {
        String texto = campo.getText();
        if (!texto.equals(texto.toUpperCase())) {
            campo.setText(texto.toUpperCase());
        }
    }

    /**
     * El campo acepta texto hasta el número de caracteres.
     */
    public static void defineTexto(JTextField campo, int maximo) {
        ((AbstractDocument) campo.getDocument()).setDocumentFilter(new FiltroCampo(maximo, false));
    }

    /**
     * El campo acepta texto (contraseña) hasta el número de caracteres.
     */
    public static void defineTextoPass(JTextField campo, int maximo) {
        ((AbstractDocument) campo.getDocument()).setDocumentFilter(new FiltroCampo(maximo, false));
    }

    /**
     * El campo acepta solo dígitos hasta el número de caracteres.
     */
    public static void defineNumero(JTextField campo, int maximo) {
        ((AbstractDocument) campo.getDocument()).setDocumentFilter(new FiltroCampo(maximo, true));
    }

    /**
     * Llena el combo con los valores 0 a 255 de un segmento de IP.
     */
    public static void llenaComboRed(JComboBox combo) {
        combo.removeAllItems();
        for (int i = 0; i <= 255; i++) {
            combo.addItem(String.valueOf(i));
        }
    }

    /**
     * Selecciona en los cuatro combos los segmentos de la IP.
     */
    public static void llenaDireccion(String ip, JComboBox c1, JComboBox c2, JComboBox c3, JComboBox c4) {
        String[] segmentos = ip.split("\\.");
        c1.setSelectedIndex(Integer.parseInt(segmentos[0]));
        c2.setSelectedIndex(Integer.parseInt(segmentos[1]));
        c3.setSelectedIndex(Integer.parseInt(segmentos[2]));
        c4.setSelectedIndex(Integer.parseInt(segmentos[3]));
    }

    /**
     * @return la IP formada por los segmentos elegidos en los cuatro combos
     */
    public static String regeneraDireccion(JComboBox c1, JComboBox c2, JComboBox c3, JComboBox c4) {
        return c1.getSelectedItem() + "." + c2.getSelectedItem() + "." + c3.getSelectedItem() + "." + c4.getSelectedItem();
    }

    public static void iniciaProgress(JProgressBar progreso) {
        progreso.setIndeterminate(true);
    }

    public static void detenProgress(JProgressBar progreso) {
        progreso.setIndeterminate(false);
    }

//  ------------------------------------------------------------------------------------------------------      hilos
    /**
     * Espera a que la lista quede libre y la ocupa con el hilo actual.
     *
     * @param lHilo lista que funciona como candado
     */
    public static void detenHilo(List<Object> lHilo) {
        synchronized (lHilo) {
            while (!lHilo.isEmpty()) {
                try {
                    lHilo.wait();
                } catch (InterruptedException ex) {
                    Logger.getLogger(Util.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            lHilo.add(Thread.currentThread());
        }
    }

    /**
     * Libera la lista para que continúe el hilo que espera.
     *
     * @param lHilo lista que funciona como candado
     */
    public static void liberaHilo(List<Object> lHilo) {
        synchronized (lHilo) {
            lHilo.clear();
            lHilo.notifyAll();
        }
    }

//  ------------------------------------------------------------------------------------------------------      PostgreSQL
    /**
     * Arreglo de texto de PostgreSQL con los datos, por ejemplo
     * {@code ARRAY['1','0','CONCEPTO',NULL]::text[]}.
     *
     * @param lDato datos
     * @return literal del arreglo
     */
    public static String creaObjetoPS(List<Object> lDato) {
        StringBuilder sb = new StringBuilder("ARRAY[");
        agregaElementos(sb, lDato.toArray());
        sb.append("]::text[]");
        return sb.toString();
    }

    /**
     * Arreglo de texto de dos dimensiones de PostgreSQL, una fila por
     * elemento, por ejemplo {@code ARRAY[['a','1'],['b','2']]::text[]}.
     *
     * @param lDato filas (todas del mismo tamaño)
     * @return literal del arreglo
     */
    public static String creaObjetoPSB(List<Object[]> lDato) {
        StringBuilder sb = new StringBuilder("ARRAY[");
        for (int i = 0; i < lDato.size(); i++) {
            if (i > 0) {
                sb.append(",");
            }
            sb.append("[");
            agregaElementos(sb, lDato.get(i));
            sb.append("]");
        }
        sb.append("]::text[]");
        return sb.toString();
    }

    /**
     * Filas para las funciones de PostgreSQL; mismo literal que
     * {@link #creaObjetoPSB(List)}.
     */
    public static String creaObjetoPSQLB(List<Object[]> lDato) {
        return creaObjetoPSB(lDato);
    }

    private static void agregaElementos(StringBuilder sb, Object[] aDato) {
        for (int i = 0; i < aDato.length; i++) {
            if (i > 0) {
                sb.append(",");
            }
            Object dato = aDato[i];
            if (dato == null) {
                sb.append("NULL");
                continue;
            }
            String texto;
            if (dato instanceof Date) {
                DateFormat formato = new SimpleDateFormat(FORMATO_FECHA + " " + FORMATO_HORA);
                texto = formato.format((Date) dato);
            } else if (dato instanceof BigDecimal) {
                texto = ((BigDecimal) dato).toPlainString();
            } else {
                texto = dato.toString();
            }
            sb.append("'").append(texto.replace("'", "''")).append("'");
        }
    }

    /**
     * Lee el resultado de una función CRUD de la sucursal: la columna 1 es un
     * arreglo [clave, mensaje] donde la clave "0" indica éxito.
     *
     * @param rs resultado de la función
     * @param muestraMensaje si se muestra el mensaje de la función al usuario
     * @return true si la función respondió "0"
     * @throws SQLException
     */
    public static boolean resultadoCRUD(ResultSet rs, boolean muestraMensaje) throws SQLException {
        boolean res = false;
        while (rs.next()) {
            Array array = rs.getArray(1);
            Object[] aRes = (Object[]) array.getArray();
            res = "0".equals(String.valueOf(aRes[0]));
            if (muestraMensaje && aRes.length > 1) {
                mensaje(String.valueOf(aRes[1]), res ? 2 : 1);
            }
        }
        return res;
    }

    /**
     * Filtro que limita el número de caracteres de un campo y, si se pide,
     * acepta solo dígitos.
     */
    private static class FiltroCampo extends DocumentFilter {

        private final int maximo;
        private final boolean soloNumeros;

        FiltroCampo(int maximo, boolean soloNumeros) {
            this.maximo = maximo;
            this.soloNumeros = soloNumeros;
        }

        @Override
        public void insertString(FilterBypass fb, int offset, String texto, AttributeSet attr) throws BadLocationException {
            replace(fb, offset, 0, texto, attr);
        }

        @Override
        public void replace(FilterBypass fb, int offset, int longitud, String texto, AttributeSet attrs) throws BadLocationException {
            if (texto == null) {
                super.replace(fb, offset, longitud, texto, attrs);
                return;
            }
            if (soloNumeros && !texto.matches("\\d*")) {
                return;
            }
            if (fb.getDocument().getLength() - longitud + texto.length() > maximo) {
                return;
            }
            super.replace(fb, offset, longitud, texto, attrs);
        }
    }
}
