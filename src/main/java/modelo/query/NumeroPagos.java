package modelo.query;

import modelo.general.SucursalModelo;

/**
 * Número de pagos de entrada y de salida de una sucursal, según el Módulo Entidad
 * (ME) y según la base de datos de la sucursal (MS).
 */
public class NumeroPagos {

	private SucursalModelo sucursal;

	private int noPagosEntradaME;

	private int noPagosEntradaMS;

	private int noPagosSalidaME;

	private int noPagosSalidaMS;

	public SucursalModelo getSucursal() {
		return sucursal;
	}

	public void setSucursal(SucursalModelo sucursal) {
		this.sucursal = sucursal;
	}

	public int getNoPagosEntradaME() {
		return noPagosEntradaME;
	}

	public void setNoPagosEntradaME(int noPagosEntradaME) {
		this.noPagosEntradaME = noPagosEntradaME;
	}

	public int getNoPagosEntradaMS() {
		return noPagosEntradaMS;
	}

	public void setNoPagosEntradaMS(int noPagosEntradaMS) {
		this.noPagosEntradaMS = noPagosEntradaMS;
	}

	public int getNoPagosSalidaME() {
		return noPagosSalidaME;
	}

	public void setNoPagosSalidaME(int noPagosSalidaME) {
		this.noPagosSalidaME = noPagosSalidaME;
	}

	public int getNoPagosSalidaMS() {
		return noPagosSalidaMS;
	}

	public void setNoPagosSalidaMS(int noPagosSalidaMS) {
		this.noPagosSalidaMS = noPagosSalidaMS;
	}

}
