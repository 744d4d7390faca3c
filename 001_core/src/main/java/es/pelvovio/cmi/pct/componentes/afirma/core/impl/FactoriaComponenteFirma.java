/*
 * Holds the configured list of signing components and finds them by name or by platform version.
 * init must succeed before the lookups, since it rejects a null or empty list. Every lookup wraps
 * any exception, null arguments included, in AFirmaCoreException.
 */
package es.pelvovio.cmi.pct.componentes.afirma.core.impl;

import es.pelvovio.cmi.pct.componentes.afirma.core.exceptions.AFirmaCoreException;
import es.pelvovio.cmi.pct.componentes.afirma.core.exceptions.TiposErrorAfirma;
import es.pelvovio.cmi.pct.componentes.afirma.core.manager.IComponenteFirma;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FactoriaComponenteFirma implements Serializable {

	private static final long serialVersionUID = -5558784601428140458L;
	private List<IComponenteFirma> listaComponentesFirma;

	public List<IComponenteFirma> getListaComponentesFirma() {
		return listaComponentesFirma;
	}

	public void setListaComponentesFirma(List<IComponenteFirma> listaComponentesFirma) {
		this.listaComponentesFirma = listaComponentesFirma;
	}

	public void init() throws AFirmaCoreException {
		if (null == listaComponentesFirma || listaComponentesFirma.isEmpty()) {
			throw new AFirmaCoreException(TiposErrorAfirma.ERROR_AC_000004,
					TiposErrorAfirma.MENSAJE_AC_000004);
		}
	}

	public IComponenteFirma getComponenteFirma(String nombreComponente) throws AFirmaCoreException {
		IComponenteFirma componenteFirma = null;
		try {
			for (IComponenteFirma componente : listaComponentesFirma) {
				// The first component whose name matches wins, so a later component with the same
				// name is never returned. A null nombreComponente throws inside the try and comes
				// out wrapped.
				if (nombreComponente.equals(componente.getNombreComponenteFirma())) {
					componenteFirma = componente;
					break;
				}
			}
			if (null == componenteFirma) {
				throw new AFirmaCoreException(TiposErrorAfirma.ERROR_AC_000005,
						TiposErrorAfirma.MENSAJE_AC_000005
								+ nombreComponente);
			} else {
				return componenteFirma;
			}
		} catch (Exception e) {
			// The not-found exception raised above is caught here too, so callers receive a new
			// AFirmaCoreException whose cause carries the 000005 code.
			throw new AFirmaCoreException(e);
		}

	}

	public List<IComponenteFirma> getListaComponentesFirma(String versionPlataformaAfirma)
			throws AFirmaCoreException {
		List<IComponenteFirma> listaComponentes = new ArrayList<IComponenteFirma>();
		try {
			for (IComponenteFirma componente : listaComponentesFirma) {
				// Returns every matching component in list order; no match yields an empty list,
				// not an exception.
				if (versionPlataformaAfirma.equals(componente.getVersionAfirma())) {
					listaComponentes.add(componente);
				}
			}
		} catch (Exception e) {
			throw new AFirmaCoreException(e);
		}
		return listaComponentes;
	}

	public List<IComponenteFirma> getListaComponentesCustodia(String versionPlataformaCustodia)
			throws AFirmaCoreException {
		List<IComponenteFirma> listaComponentes = new ArrayList<IComponenteFirma>();
		try {
			for (IComponenteFirma componente : listaComponentesFirma) {
				// Same filtering as the signature version lookup, but on the custody version.
				if (versionPlataformaCustodia.equals(componente.getVersionCustodia())) {
					listaComponentes.add(componente);
				}
			}
		} catch (Exception e) {
			throw new AFirmaCoreException(e);
		}
		return listaComponentes;
	}

}
