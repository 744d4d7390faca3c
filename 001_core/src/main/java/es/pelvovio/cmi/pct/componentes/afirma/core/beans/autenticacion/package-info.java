/**
 * Sets the XML namespace JAXB uses for this package's types and makes both elements and attributes
 * namespace-qualified.
 */
@XmlSchema(attributeFormDefault = XmlNsForm.QUALIFIED, elementFormDefault = XmlNsForm.QUALIFIED, namespace = "http://autenticacion.afirma.pelvovio.es")
package es.pelvovio.cmi.pct.componentes.afirma.core.beans.autenticacion;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
