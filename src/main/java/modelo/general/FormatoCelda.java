package modelo.general;

/**
 * Formato de una celda de tabla (lista que guarda jd.FormatoTabla).
 */
public class FormatoCelda {

}
