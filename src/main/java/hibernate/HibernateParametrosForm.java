/*
 * Keeps Hibernate settings as name–value pairs in an XML file and turns them into a Hibernate
 * configuration. cargaXML reads the file into the static list lhpm, which every method and
 * instance shares, and later calls return at once while that list is set. buscaNombrePropiedad and
 * actualizaNombrePropiedad read and change entries of that list in memory, and creaXML writes a
 * given list back to the file. cargaDatosHibernate loads the list, copies each pair into an
 * AnnotationConfiguration, registers the entity classes, updates the database schema and then
 * validates it.
 */
package hibernate;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import modelo.general.BitacoraEstadoOrdenEntidadModelo;
import modelo.general.BitacoraEstadoOrdenModelo;
import modelo.general.BitacoraPeticionModelo;
import modelo.general.BitacoraSaldoInicialModelo;
import modelo.general.BitacoraSaldoModelo;
import modelo.general.CatalogoModelo;
import modelo.general.CatalogoSaldoModelo;
import modelo.general.ComisionModelo;
import modelo.general.CuentaModelo;
import modelo.general.CuentahabienteModelo;
import modelo.general.CuentahabienteSucursalModelo;
import modelo.general.DatosConexionBD;
import modelo.general.DatosWSModelo;
import modelo.general.DevolucionModelo;
import modelo.general.EntidadModeloNuevo;
import modelo.general.EstadoOrdenModelo;
import modelo.general.HibernateParametrosModelo;
import modelo.general.IndiceModelo;
import modelo.general.InstruccionModelo;
import modelo.general.LibreriaModelo;
import modelo.general.ModuloModelo;
import modelo.general.OrdenEntidadModelo;
import modelo.general.OrdenModelo;
import modelo.general.ParametrosModelo;
import modelo.general.PersonaModelo;
import modelo.general.PeticionModelo;
import modelo.general.SaldoMontoModelo;
import modelo.general.SucursalModelo;
import modelo.general.TerceroTerceroModelo;
import modelo.general.TipoCatalogoModelo;
import modelo.general.TipoPeticionModelo;
import modelo.log.ErrorLogModelo;
import modelo.log.NivelModelo;
import modelo.log.TipoErrorLogModelo;
import modelo.ws.entrada.OrdenWSModelo;

import org.hibernate.HibernateException;
import org.hibernate.cfg.AnnotationConfiguration;
import org.hibernate.tool.hbm2ddl.SchemaUpdate;
import org.hibernate.tool.hbm2ddl.SchemaValidator;

import xml.map.HibernateParametrosMap;

public class HibernateParametrosForm {

    /**
     * Cached settings: null until cargaXML succeeds or setLhpm sets it, and a non-null value stops
     * cargaXML from reading the file again.
     */
    private static List<HibernateParametrosModelo> lhpm;

    /**
     * The path is built from the process working directory, not the classpath: started in /app it
     * gives /app/src/resources/xml/hibernateparametros.xml, so the file is found only when the
     * program runs from the project root.
     */
    private static String defineURL() {
        File f = new File("");
        String url = f.getAbsolutePath() + "/src/resources/xml/" + "hibernateparametros.xml";
        return url;
    }

    /**
     * Stores each entry under its list position as key (0, 1, 2 and so on), so the map JAXB writes
     * holds one element per entry.
     */
    public static void creaXML(List<HibernateParametrosModelo> lhpm) {
        HashMap<Integer, HibernateParametrosModelo> map = new HashMap<>();
        // An empty list returns before anything is written, so the existing file stays as it was.
        if (lhpm.isEmpty()) {
            return;
        }
        for (int i = 0; i < lhpm.size(); i++) {
            HibernateParametrosModelo hpm = lhpm.get(i);
            map.put(i, hpm);
        }

        HibernateParametrosMap hpm = new HibernateParametrosMap();
        hpm.setParemtroMap(map);

        try {
            JAXBContext jaxbContext = JAXBContext.newInstance(HibernateParametrosMap.class);
            Marshaller jaxbMarshaller = jaxbContext.createMarshaller();

            // output pretty printed
            jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            // Output is formatted and written as ISO-8859-1, and JAXB records that encoding in the
            // XML declaration the reader uses.
            jaxbMarshaller.setProperty(Marshaller.JAXB_ENCODING, "ISO-8859-1");
            // Replaces the whole file; a JAXB failure is only logged, and the method returns
            // normally either way.
            jaxbMarshaller.marshal(hpm, new File(defineURL()));
        } catch (JAXBException ex) {
            Logger.getLogger(HibernateParametrosForm.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Reads the file only while lhpm is null; once loaded, edits made through
     * actualizaNombrePropiedad last for later calls because the file is not read again.
     */
    public static void cargaXML() {
        if (getLhpm() != null) {
            return;
        }
        try {
            JAXBContext jaxbContext = JAXBContext.newInstance(HibernateParametrosMap.class);

            Unmarshaller jaxbUnmarshaller = jaxbContext.createUnmarshaller();
            HibernateParametrosMap hibernateParametrosMap = (HibernateParametrosMap) jaxbUnmarshaller.unmarshal(new File(defineURL()));
            if (hibernateParametrosMap == null) {
                return;
            }
            // The list is created only after a successful unmarshal, so after a JAXB error lhpm
            // stays null and the next call tries the file again.
            lhpm = new ArrayList<>();
            for (Integer empId : hibernateParametrosMap.getParemtroMap().keySet()) {
                HibernateParametrosModelo hpm = hibernateParametrosMap.getParemtroMap()
                        .get(empId);
                // Each loaded pair is echoed to standard output as name --X-- value before it is
                // added.
                System.out.println(hpm.getNombre() + " --X-- " + hpm.getValor());
                getLhpm().add(hpm);
            }

        } catch (JAXBException ex) {
            Logger.getLogger(HibernateParametrosForm.class.getName()).log(Level.SEVERE, null, ex);
        }
        System.out.println("");
    }

    /**
     * Loads the settings if needed, then returns the first entry whose name equals clave exactly,
     * or null when none matches.
     */
    public HibernateParametrosModelo buscaNombrePropiedad(String clave) {
        cargaXML();
        for (int i = 0; i < lhpm.size(); i++) {
            HibernateParametrosModelo hpm = lhpm.get(i);
            if (hpm.getNombre().equals(clave)) {
                return hpm;
            }
        }
        return null;
    }

    /**
     * Sets the value of every entry named clave, not only the first, in the list already held in
     * memory; it neither loads nor saves the file, so creaXML must be called with the list to keep
     * the change.
     */
    public void actualizaNombrePropiedad(String clave, String par) {
        for (int i = 0; i < lhpm.size(); i++) {
            HibernateParametrosModelo hpm = lhpm.get(i);
            if (hpm.getNombre().equals(clave)) {
                hpm.setValor(par);
            }
        }
        
    }

    public static String defineCadenaConexion(DatosConexionBD db) {
        String result = "jdbc:postgresql://" + db.getIpHost() + ":" + db.getPuerto() + "/" + db.getNombreBD();
        System.out.println("-----Nueva cadena de conexión: " + result);
        return result;
    }

    /**
     * Runs the schema update and validation against the database as part of building the
     * configuration, so calling it needs a reachable database.
     */
    public static AnnotationConfiguration cargaDatosHibernate() {
        AnnotationConfiguration ac = null;
        try {
            ac = new AnnotationConfiguration();
            Properties p = new Properties();
            cargaXML();
            List<HibernateParametrosModelo> lista = getLhpm();
            // Each XML pair is set as a Hibernate property under its own name before configure()
            // runs.
            for (HibernateParametrosModelo hpm : lista) {
                ac.setProperty(hpm.getNombre(), hpm.getValor());
            }
            // An entity used by sessions from this configuration must be registered here, or
            // Hibernate and the schema update know nothing of its mapping and table.
            ac.addAnnotatedClass(InstruccionModelo.class);
            ac.addAnnotatedClass(OrdenModelo.class);
            ac.addAnnotatedClass(CatalogoModelo.class);
            ac.addAnnotatedClass(SucursalModelo.class);
            ac.addAnnotatedClass(DatosWSModelo.class);
            ac.addAnnotatedClass(CuentahabienteModelo.class);
            ac.addAnnotatedClass(CuentaModelo.class);
            ac.addAnnotatedClass(PersonaModelo.class);
            ac.addAnnotatedClass(TerceroTerceroModelo.class);
            ac.addAnnotatedClass(DevolucionModelo.class);
            ac.addAnnotatedClass(TipoCatalogoModelo.class);
            ac.addAnnotatedClass(EntidadModeloNuevo.class);
            ac.addAnnotatedClass(EstadoOrdenModelo.class);
            ac.addAnnotatedClass(CatalogoSaldoModelo.class);
            ac.addAnnotatedClass(IndiceModelo.class);
            ac.addAnnotatedClass(DatosConexionBD.class);
            ac.addAnnotatedClass(OrdenWSModelo.class);
            ac.addAnnotatedClass(ErrorLogModelo.class);
            ac.addAnnotatedClass(TipoErrorLogModelo.class);
            ac.addAnnotatedClass(NivelModelo.class);
            ac.addAnnotatedClass(PeticionModelo.class);
            ac.addAnnotatedClass(ModuloModelo.class);
            ac.addAnnotatedClass(BitacoraPeticionModelo.class);
            ac.addAnnotatedClass(ParametrosModelo.class);
            ac.addAnnotatedClass(BitacoraEstadoOrdenModelo.class);
            ac.addAnnotatedClass(CuentahabienteSucursalModelo.class);
            ac.addAnnotatedClass(CuentahabienteSucursalModelo.class);
            ac.addAnnotatedClass(BitacoraSaldoModelo.class);
            ac.addAnnotatedClass(BitacoraSaldoInicialModelo.class);
            ac.addAnnotatedClass(SaldoMontoModelo.class);
            ac.addAnnotatedClass(ComisionModelo.class);
            ac.addAnnotatedClass(TipoPeticionModelo.class);
            ac.addAnnotatedClass(LibreriaModelo.class);
            ac.addAnnotatedClass(OrdenEntidadModelo.class);
            ac.addAnnotatedClass(BitacoraEstadoOrdenEntidadModelo.class);
            // configure() with no argument also reads hibernate.cfg.xml from the classpath root.
            ac.configure();

            SchemaUpdate se = new SchemaUpdate(ac);
            // execute(true, true) prints the DDL script and applies it, creating or altering
            // tables to match the registered entities; a HibernateException from here or from the
            // steps above is logged, not rethrown.
            se.execute(true, true);

        } catch (HibernateException e) {
            Logger.getLogger(HibernateParametrosForm.class.getName()).log(Level.SEVERE, null, e);
        }
        SchemaValidator se = new SchemaValidator(ac);
        // Validation runs outside the try block, so a mismatch between mappings and tables reaches
        // the caller as a HibernateException.
        se.validate();
        return ac;
    }

    /**
     * @return the lhpm
     */
    public static List<HibernateParametrosModelo> getLhpm() {
        return lhpm;
    }

    /**
     * @param aLhpm the lhpm to set
     */
    public static void setLhpm(List<HibernateParametrosModelo> aLhpm) {
        // Setting null makes the next cargaXML read the file again.
        lhpm = aLhpm;
    }
}
