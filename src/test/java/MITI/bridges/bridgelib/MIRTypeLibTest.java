/*
 * Checks type factorization in MIRTypeLib on a store model with one schema and one table. newModel
 * builds the model, column adds a column with its own derived type based on the VARCHAR base type,
 * and count tallies the model's types by element type code before and after factorizeTypes.
 */
package MITI.bridges.bridgelib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRType;

import org.junit.jupiter.api.Test;

public class MIRTypeLibTest {

	/**
	 * Set by newModel and used by column, so every test must call newModel first.
	 */
	private MIRStoreModel model;
	private MIRClass table;

	private MIRStoreModel newModel() {
		model = new MIRStoreModel();
		model.setName("store");
		MIRDatabaseSchema schema = new MIRDatabaseSchema();
		schema.setName("S");
		model.addDataPackage(schema);
		table = new MIRClass();
		table.setName("T");
		schema.addNamespaceElement(table);
		return model;
	}

	/** A column with a type of its own, as the bridges create them: a derived type of the base type. */
	private MIRAttribute column(String name, String typeName, String dataType, int length) {
		MIRDerivedType type = new MIRDerivedType();
		type.setName(typeName);
		type.setDataType(dataType);
		type.setLength(length);
		type.addDerivedFromConcreteType(MIRTypeLib.getBaseType(model, "VARCHAR"));
		model.addType(type);
		MIRAttribute attribute = new MIRAttribute();
		attribute.setName(name);
		attribute.addType(type);
		table.addFeature(attribute);
		return attribute;
	}

	/**
	 * Counts the model's types whose element type code equals the given one.
	 */
	private int count(short elementType) {
		int n = 0;
		for (MIRType type : model.getTypes()) {
			if (type.getElementType() == elementType) {
				n++;
			}
		}
		return n;
	}

	@Test
	public void repeatedTypesOfAStoreModelBecomeSharedTypes() {
		newModel();
		MIRAttribute a = column("A", "VARCHAR2", "SQL_VARCHAR", 20);
		MIRAttribute b = column("B", "VARCHAR2", "SQL_VARCHAR", 20);
		MIRAttribute c = column("C", "VARCHAR2", "SQL_VARCHAR", 30);
		// A, B and D share name, data type and length 20; C differs only in its length of 30.
		MIRAttribute d = column("D", "VARCHAR2", "SQL_VARCHAR", 20);
		assertEquals(4, count((short) 5));

		MIRTypeLib.factorizeTypes(model, true, true);

		// The three equal types collapse into one shared type, and C keeps a type of its own.
		assertEquals(2, count((short) 5));
		assertSame(a.getType(), b.getType());
		assertSame(a.getType(), d.getType());
		assertNotSame(a.getType(), c.getType());
		assertEquals(30, c.getType().getLength());
		assertEquals(1, count((short) 4));
		// A lowercase lookup returns the same base type that the shared type derives from, so base
		// types are matched by name regardless of case.
		assertSame(MIRTypeLib.getBaseType(model, "varchar"), ((MIRDerivedType) a.getType()).getDerivedFromConcreteType());
	}

	@Test
	public void duplicateBaseTypesAreMergedAndTheirDerivedTypesFollow() {
		newModel();
		MIRAttribute a = column("A", "VARCHAR2", "SQL_VARCHAR", 20);
		// a second VARCHAR base type, as a bridge that creates its own would leave it
		MIRBaseType secondBase = MIRTypeLib.createBaseType("VARCHAR");
		model.addType(secondBase);
		MIRDerivedType type = new MIRDerivedType();
		type.setName("VARCHAR2");
		type.setDataType("SQL_VARCHAR");
		type.setLength(20);
		type.addDerivedFromConcreteType(secondBase);
		model.addType(type);
		MIRAttribute b = new MIRAttribute();
		b.setName("B");
		b.addType(type);
		table.addFeature(b);

		// The one-argument call merges the two base types, and the two equal derived types that
		// pointed at them then become one.
		MIRTypeLib.factorizeTypes(model);

		assertEquals(1, count((short) 4));
		assertEquals(1, count((short) 5));
		assertSame(a.getType(), b.getType());
	}

	@Test
	public void unusedTypesAreRemovedOnlyWhenAsked() {
		newModel();
		column("A", "VARCHAR2", "SQL_VARCHAR", 20);
		MIRDerivedType unused = new MIRDerivedType();
		unused.setName("CLOB");
		unused.setDataType("SQL_CLOB");
		unused.addDerivedFromConcreteType(MIRTypeLib.getBaseType(model, "CLOB"));
		model.addType(unused);
		// Makes the model hold the undefined base type, which no column uses.
		MIRTypeLib.getUndefinedBaseType(model);

		MIRTypeLib.factorizeTypes(model);
		// Without the flags the unused CLOB type and the unused base types remain.
		assertEquals(2, count((short) 5));
		assertEquals(3, count((short) 4));

		MIRTypeLib.factorizeTypes(model, true, true);
		// With both flags set, every type that no column uses is dropped.
		assertEquals(1, count((short) 5));
		assertEquals(1, count((short) 4));
	}
}
