/*
 * Builds three ModuloModelo records with server ids 1, 2 and 3, each with a name and short name,
 * and stores them with one PeticionDAO.insertaModulo call.
 */
package form.mock;

import dao.PeticionDAO;

import java.util.ArrayList;
import java.util.List;

import modelo.general.ModuloModelo;

public class PeticionMock {

    public static void crudModulo() {
        List<ModuloModelo> lmm = new ArrayList<>();
        ModuloModelo mm = new ModuloModelo();
        mm.setServidorid(1);
        mm.setNombre("Modulo Cliente Servidor");
        mm.setNombreCorto("MCS");
        lmm.add(mm);

        // Reassigning mm to a new object keeps three distinct entries in the list.
        mm = new ModuloModelo();
        mm.setServidorid(2);
        mm.setNombre("Modulo Entidad");
        mm.setNombreCorto("ME");
        lmm.add(mm);

        mm = new ModuloModelo();
        mm.setServidorid(3);
        mm.setNombre("Modulo Sucursal");
        mm.setNombreCorto("MS");
        lmm.add(mm);

        PeticionDAO dao1;
        
        dao1 = new PeticionDAO();
        
        dao1.insertaModulo(lmm);
    }
}
