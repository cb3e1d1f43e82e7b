package org.talend.mdm.commmon.metadata;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.jupiter.api.Test;

public class MetadataRepositoryTest {

	/** A data model with entities, keys, foreign keys, simple and complex types and an enumeration. */
	@Test
	public void dataModelReadsIntoTheRepository() throws Exception {
		MetadataRepository repository = new MetadataRepository();
		try (InputStream input = getClass().getResourceAsStream("Shop.xsd")) {
			repository.load(input);
		}
		Map<String, TypeMetadata> simpleTypes = new HashMap<String, TypeMetadata>();
		for (TypeMetadata type : repository.getTypes()) {
			if (type instanceof SimpleTypeMetadata) {
				simpleTypes.put(type.getName(), type);
			}
		}
		assertEquals("http://www.w3.org/2001/XMLSchema", simpleTypes.get("string").getNamespace());
		TypeMetadata shortCode = simpleTypes.get("ShortCode");
		assertEquals("", shortCode.getNamespace());
		assertEquals("6", shortCode.getData("metadata.data.length"));
		assertSame(simpleTypes.get("ProductCode"), shortCode.getSuperTypes().iterator().next());
		assertEquals("string", simpleTypes.get("Status").getSuperTypes().iterator().next().getName());
		assertNull(simpleTypes.get("Status").getData("metadata.data.length"));

		List<ComplexTypeMetadata> entities = new ArrayList<ComplexTypeMetadata>(repository.getUserComplexTypes());
		assertEquals(2, entities.size());
		ComplexTypeMetadata customer = entities.get(0);
		assertEquals("Client", customer.getName(new Locale("fr")));
		assertEquals("Customer", customer.getName(new Locale("de")));
		List<FieldMetadata> customerFields = new ArrayList<FieldMetadata>(customer.getFields());
		FieldMetadata id = customerFields.get(0);
		assertTrue(id.isKey() && id.isMandatory() && !id.isMany());
		assertEquals("Nom", customerFields.get(1).getName(Locale.FRENCH));
		FieldMetadata address = customerFields.get(2);
		assertFalse(address.isKey() || address.isMandatory());
		assertTrue(address.isMany());
		assertEquals(2, ((ComplexTypeMetadata) address.getType()).getFields().size());

		List<FieldMetadata> orderFields = new ArrayList<FieldMetadata>(entities.get(1).getFields());
		assertEquals("ShortCode", orderFields.get(1).getType().getName());
		ReferenceFieldMetadata customerRef = (ReferenceFieldMetadata) orderFields.get(3);
		assertTrue(customerRef.isFKIntegrity());
		assertSame(customer, customerRef.getReferencedType());
		assertSame(id, customerRef.getReferencedField());
		ReferenceFieldMetadata salesRef = (ReferenceFieldMetadata) orderFields.get(4);
		assertFalse(salesRef.isFKIntegrity() || salesRef.isMandatory());
		assertSame(id, salesRef.getReferencedField());
		repository.close();
	}

	/** A foreign key to an entity the model lacks, or a type it lacks, stops the reading. */
	@Test
	public void unknownNamesAreRefused() {
		String head = "<xsd:schema xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><xsd:element name=\"A\"><xsd:complexType><xsd:sequence>";
		String tail = "</xsd:sequence></xsd:complexType></xsd:element></xsd:schema>";
		String badKey = "<xsd:element name=\"B\" type=\"xsd:string\"><xsd:annotation><xsd:appinfo source=\"X_ForeignKey\">Nobody/Id</xsd:appinfo></xsd:annotation></xsd:element>";
		String badType = "<xsd:element name=\"B\" type=\"Missing\"/>";
		for (String field : new String[] { badKey, badType }) {
			InputStream input = new ByteArrayInputStream((head + field + tail).getBytes(StandardCharsets.UTF_8));
			assertThrows(IllegalArgumentException.class, () -> new MetadataRepository().load(input));
		}
	}
}
