/*
 * Finds an account holder by account number, first in a static list shared by all instances and
 * then through the DAO, caching each hit in that list.
 */
package form;

import dao.CuentahabienteDAO;

import java.util.ArrayList;
import java.util.List;

import modelo.general.CuentahabienteModelo;

public class CuentahabienteForm {
	
	static List<CuentahabienteModelo> listCuentahabiente;
	
	public CuentahabienteModelo buscaCuentahabiente(String numeroCuenta){
		numeroCuenta = numeroCuenta.trim();
		if (listCuentahabiente == null || listCuentahabiente.isEmpty())
			listCuentahabiente = new ArrayList<CuentahabienteModelo>();		
		for(CuentahabienteModelo cm : listCuentahabiente){			
			if(cm.getCuenta().getNumero().equals(numeroCuenta)){
				return cm;
			}
		}
		//Entidad Local
		CuentahabienteModelo ch_local = new CuentahabienteDAO().getCuehtahabiente(numeroCuenta);
		// A miss returns null and is not cached, so each later lookup for that number queries the
		// DAO again.
		if (ch_local == null)
			return null;
		listCuentahabiente.add(ch_local);
		return ch_local;
	}

}
