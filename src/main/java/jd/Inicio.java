package jd;

import hibernate.HibernateUtil;

/**
 * Arranque del Módulo Entidad: crea o actualiza el esquema de la base de datos
 * (HibernateUtil) y abre la ventana principal con el tipo de arranque recibido
 * en la línea de comandos.
 */
public class Inicio {

    public static void main(String[] args) {
        HibernateUtil.getSessionFactory();
        final int tipoArranque = Integer.parseInt(args[0]);
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new JFPrincipal(tipoArranque).setVisible(true);
            }
        });
    }
}
