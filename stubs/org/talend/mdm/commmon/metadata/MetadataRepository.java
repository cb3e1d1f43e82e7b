/*
 * Stand-in for the Talend MDM metadata library's org.talend.mdm.commmon.metadata.MetadataRepository:
 * reads an MDM data model (an XSD) with the JDK's DOM parser into types and entities. Top-level
 * elements are the entities; their xs:unique/xs:key fields are the keys; named simple types are the
 * simple types (restriction base = super type, maxLength/length = "metadata.data.length"); a field
 * annotated X_ForeignKey ("Entity/Field" or "Entity") is a reference, X_FKIntegrity ("false") turns
 * the integrity off; X_Label_<language> annotations give the labels.
 */
package org.talend.mdm.commmon.metadata;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class MetadataRepository {

	private static final String XSD = "http://www.w3.org/2001/XMLSchema";

	private final Map<String, TypeMetadata> types = new LinkedHashMap<String, TypeMetadata>();
	private final Map<String, ComplexTypeMetadata> entities = new LinkedHashMap<String, ComplexTypeMetadata>();
	private final Map<String, Element> complexTypeElements = new HashMap<String, Element>();
	private final Map<ReferenceFieldMetadata, String> foreignKeys = new LinkedHashMap<ReferenceFieldMetadata, String>();
	private String targetNamespace = "";

	public MetadataRepository() {
	}

	public void load(InputStream input) {
		Element schema;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			schema = factory.newDocumentBuilder().parse(input).getDocumentElement();
		} catch (ParserConfigurationException | SAXException | IOException e) {
			throw new IllegalArgumentException("Could not read the data model: " + e.getMessage(), e);
		}
		if (!XSD.equals(schema.getNamespaceURI()) || !"schema".equals(schema.getLocalName())) {
			throw new IllegalArgumentException("Could not read the data model: the root element <" + schema.getNodeName() + "> is no XML schema");
		}
		targetNamespace = schema.getAttribute("targetNamespace");
		// Named types first, so that elements can use them in any order.
		for (Element child : children(schema, "simpleType")) {
			simpleType(child.getAttribute("name"), targetNamespace);
		}
		for (Element child : children(schema, "simpleType")) {
			readSimpleType(child, (SimpleTypeMetadata) types.get(child.getAttribute("name")));
		}
		for (Element child : children(schema, "complexType")) {
			complexTypeElements.put(child.getAttribute("name"), child);
		}
		for (Element child : children(schema, "complexType")) {
			complexType(child.getAttribute("name"));
		}
		for (Element child : children(schema, "element")) {
			String name = child.getAttribute("name");
			ComplexTypeMetadata entity = new ComplexTypeMetadata(name, targetNamespace);
			readLabels(child, entity);
			Element inline = first(child, "complexType");
			if (inline != null) {
				readComplexType(inline, entity);
			} else if (child.hasAttribute("type")) {
				TypeMetadata named = typeOf(child, child.getAttribute("type"));
				if (named instanceof ComplexTypeMetadata) {
					entity.superTypes.add(named);
					entity.fields.addAll(((ComplexTypeMetadata) named).fields);
				}
			}
			for (Element key : children(child, "unique", "key")) {
				for (Element field : children(key, "field")) {
					FieldMetadata keyField = entity.getField(stripPath(field.getAttribute("xpath")));
					if (keyField != null) {
						keyField.key = true;
					}
				}
			}
			entities.put(name, entity);
			types.put(name, entity);
		}
		for (Map.Entry<ReferenceFieldMetadata, String> reference : foreignKeys.entrySet()) {
			String[] path = reference.getValue().split("/");
			ComplexTypeMetadata referenced = entities.get(path[0]);
			if (referenced == null) {
				throw new IllegalArgumentException("The foreign key of '" + reference.getKey().getName() + "' names the unknown entity '" + path[0] + "'");
			}
			reference.getKey().referencedType = referenced;
			reference.getKey().referencedField = path.length > 1 ? referenced.getField(stripPath(path[1])) : firstKey(referenced);
			if (reference.getKey().referencedField == null) {
				throw new IllegalArgumentException("The foreign key of '" + reference.getKey().getName() + "' names the unknown field '" + reference.getValue() + "'");
			}
		}
	}

	/** Every type of the model: XSD built-in types it uses, simple types, complex types and entities. */
	public Collection<TypeMetadata> getTypes() {
		return new ArrayList<TypeMetadata>(types.values());
	}

	/** The entities of the model. */
	public Collection<ComplexTypeMetadata> getUserComplexTypes() {
		return new ArrayList<ComplexTypeMetadata>(entities.values());
	}

	public void close() {
		types.clear();
		entities.clear();
		complexTypeElements.clear();
		foreignKeys.clear();
	}

	private SimpleTypeMetadata simpleType(String name, String namespace) {
		TypeMetadata type = types.get(name);
		if (type == null) {
			type = new SimpleTypeMetadata(name, namespace);
			types.put(name, type);
		}
		return (SimpleTypeMetadata) type;
	}

	private ComplexTypeMetadata complexType(String name) {
		TypeMetadata type = types.get(name);
		if (type == null) {
			ComplexTypeMetadata complex = new ComplexTypeMetadata(name, targetNamespace);
			types.put(name, complex);
			readComplexType(complexTypeElements.get(name), complex);
			type = complex;
		}
		return (ComplexTypeMetadata) type;
	}

	private void readSimpleType(Element definition, SimpleTypeMetadata type) {
		Element restriction = first(definition, "restriction");
		if (restriction == null) {
			return;
		}
		if (restriction.hasAttribute("base")) {
			type.superTypes.add(typeOf(restriction, restriction.getAttribute("base")));
		}
		for (Element facet : children(restriction, "maxLength", "length")) {
			type.setData("metadata.data.length", facet.getAttribute("value"));
		}
	}

	private void readComplexType(Element definition, ComplexTypeMetadata type) {
		Element content = first(definition, "complexContent");
		Element extension = content == null ? null : first(content, "extension");
		if (extension != null) {
			ComplexTypeMetadata base = complexType(localName(extension.getAttribute("base")));
			type.superTypes.add(base);
			type.fields.addAll(base.fields);
			definition = extension;
		}
		readParticles(definition, type);
	}

	/** Reads the elements of the sequences, choices and "all" groups below a definition, at any depth. */
	private void readParticles(Element parent, ComplexTypeMetadata type) {
		for (Element child : children(parent, "element", "sequence", "choice", "all")) {
			if ("element".equals(child.getLocalName())) {
				type.fields.add(readField(child));
			} else {
				readParticles(child, type);
			}
		}
	}

	private FieldMetadata readField(Element element) {
		String name = element.getAttribute("name");
		Map<String, String> appInfo = appInfo(element);
		FieldMetadata field;
		if (appInfo.containsKey("X_ForeignKey")) {
			ReferenceFieldMetadata reference = new ReferenceFieldMetadata(name);
			reference.fkIntegrity = !"false".equalsIgnoreCase(appInfo.get("X_FKIntegrity"));
			foreignKeys.put(reference, appInfo.get("X_ForeignKey"));
			field = reference;
		} else {
			field = new FieldMetadata(name);
		}
		readLabels(element, field);
		String minOccurs = element.getAttribute("minOccurs");
		String maxOccurs = element.getAttribute("maxOccurs");
		field.mandatory = minOccurs.isEmpty() || Integer.parseInt(minOccurs) > 0;
		field.many = "unbounded".equals(maxOccurs) || (!maxOccurs.isEmpty() && Integer.parseInt(maxOccurs) > 1);
		Element inlineSimple = first(element, "simpleType");
		Element inlineComplex = first(element, "complexType");
		if (element.hasAttribute("type")) {
			field.type = typeOf(element, element.getAttribute("type"));
		} else if (inlineSimple != null) {
			// An anonymous simple type takes the name of the type it restricts.
			Element restriction = first(inlineSimple, "restriction");
			TypeMetadata base = restriction == null ? simpleType("string", XSD) : typeOf(restriction, restriction.getAttribute("base"));
			SimpleTypeMetadata anonymous = new SimpleTypeMetadata(base.getName(), base.getNamespace());
			readSimpleType(inlineSimple, anonymous);
			field.type = anonymous;
		} else if (inlineComplex != null) {
			ComplexTypeMetadata anonymous = new ComplexTypeMetadata(name, targetNamespace);
			readComplexType(inlineComplex, anonymous);
			field.type = anonymous;
		} else {
			field.type = simpleType("anyType", XSD);
		}
		return field;
	}

	/** The type a qualified name in the schema names: an XSD built-in type or a type of the model. */
	private TypeMetadata typeOf(Element context, String qualifiedName) {
		int colon = qualifiedName.indexOf(':');
		String prefix = colon < 0 ? null : qualifiedName.substring(0, colon);
		String name = qualifiedName.substring(colon + 1);
		if (XSD.equals(context.lookupNamespaceURI(prefix))) {
			return simpleType(name, XSD);
		}
		if (types.containsKey(name)) {
			return types.get(name);
		}
		if (complexTypeElements.containsKey(name)) {
			return complexType(name);
		}
		throw new IllegalArgumentException("The data model uses the undefined type '" + qualifiedName + "'");
	}

	private static void readLabels(Element element, MetadataExtensible target) {
		for (Map.Entry<String, String> info : appInfo(element).entrySet()) {
			if (info.getKey().startsWith("X_Label_")) {
				target.labels.put(info.getKey().substring("X_Label_".length()).toLowerCase(), info.getValue());
			}
		}
	}

	/** The xs:appinfo texts of an element's annotation, by their source. */
	private static Map<String, String> appInfo(Element element) {
		Map<String, String> result = new LinkedHashMap<String, String>();
		for (Element annotation : children(element, "annotation")) {
			for (Element info : children(annotation, "appinfo")) {
				result.put(info.getAttribute("source"), info.getTextContent().trim());
			}
		}
		return result;
	}

	private static FieldMetadata firstKey(ComplexTypeMetadata entity) {
		for (FieldMetadata field : entity.fields) {
			if (field.isKey()) {
				return field;
			}
		}
		return null;
	}

	private static String stripPath(String xpath) {
		String path = xpath.trim();
		if (path.startsWith("./")) {
			path = path.substring(2);
		}
		int bracket = path.indexOf('[');
		return bracket < 0 ? path : path.substring(0, bracket);
	}

	private static String localName(String qualifiedName) {
		return qualifiedName.substring(qualifiedName.indexOf(':') + 1);
	}

	private static Element first(Element parent, String localName) {
		List<Element> found = children(parent, localName);
		return found.isEmpty() ? null : found.get(0);
	}

	/** The child elements of the XSD namespace with one of the local names. */
	private static List<Element> children(Element parent, String... localNames) {
		List<Element> result = new ArrayList<Element>();
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && XSD.equals(node.getNamespaceURI())) {
				for (String localName : localNames) {
					if (localName.equals(node.getLocalName())) {
						result.add((Element) node);
					}
				}
			}
		}
		return result;
	}
}
