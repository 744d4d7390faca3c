/**
 * Binds the JAXB-mapped classes of this package to one XML namespace, qualifying both elements and
 * attributes.
 */
@XmlSchema(attributeFormDefault = XmlNsForm.QUALIFIED, elementFormDefault = XmlNsForm.QUALIFIED, namespace = "http://beans.afirma.pelvovio.es")
package es.pelvovio.cmi.pct.componentes.afirma.core.beans;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
