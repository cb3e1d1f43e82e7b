/*
 * Builds the relational store model the MIX and profile tests share, and provides the table,
 * column and key helpers that ProfilerTest also uses to add objects. Each call to storeModel
 * builds a new graph, so a test can change its copy without affecting the others. Objects are
 * added to their owner before they are linked to each other.
 */
package MITI.sdk.mix;

import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRType;

/**
 * A small relational store model for the MIX and validation tests: a schema with two tables, their
 * columns, primary keys and a foreign key from ORDERS to CUSTOMER.
 */
public class SampleModels
{
	/**
	 * Fills in every kind of value the round-trip test reads back: a creation time, a metadata
	 * origin, and three types, of which VARCHAR(40) is derived from SQL_VARCHAR. It also sets an
	 * optional column whose description holds quotes and angle brackets.
	 */
	public static MIRStoreModel storeModel(String name)
	{
		MIRStoreModel model = new MIRStoreModel();
		model.setName(name);
		model.setStoreType((byte) 0);
		model.setSystemType("SQL Server");
		model.setAuthor("tester");
		model.setCreationTime(new MIRDate(1700000000000L));
		MIRMetadataOrigin origin = new MIRMetadataOrigin();
		origin.setBridgeName("Sample bridge");
		origin.setBridgeVersion("1.0");
		origin.setToolName("Sample tool");
		model.addMetadataOrigin(origin);

		MIRBaseType integer = new MIRBaseType();
		integer.setName("SQL_INTEGER");
		integer.setDataType("SQL_INTEGER");
		model.addType(integer);
		MIRBaseType varchar = new MIRBaseType();
		varchar.setName("SQL_VARCHAR");
		varchar.setDataType("SQL_VARCHAR");
		model.addType(varchar);
		MIRDerivedType name40 = new MIRDerivedType();
		name40.setName("VARCHAR(40)");
		name40.setDataType("SQL_VARCHAR");
		name40.setNativeDataType("VARCHAR");
		name40.setLength(40);
		model.addType(name40);
		// The derived type is both owned by the model and linked from its base type.
		varchar.addDerivedType(name40);

		MIRDatabaseSchema schema = new MIRDatabaseSchema();
		schema.setName("dbo");
		model.addDataPackage(schema);

		MIRClass customer = table(schema, "CUSTOMER");
		MIRAttribute customerId = column(customer, "CUSTOMER_ID", integer, 1);
		MIRAttribute customerName = column(customer, "NAME", name40, 2);
		customerName.setOptional(true);
		customerName.setDescription("Name of the customer, \"as given\" <full>");
		// The CUSTOMER primary key is kept so the foreign key can point at it below.
		MIRCandidateKey customerPk = primaryKey(customer, "PK_CUSTOMER", customerId);

		MIRClass orders = table(schema, "ORDERS");
		MIRAttribute ordersId = column(orders, "ID", integer, 1);
		MIRAttribute ordersCustomer = column(orders, "CUSTOMER_ID", integer, 2);
		primaryKey(orders, "PK_ORDERS", ordersId);
		MIRForeignKey fk = new MIRForeignKey();
		fk.setName("FK_ORDERS_CUSTOMER");
		// The foreign key is owned by ORDERS, then linked to its ORDERS column and to CUSTOMER's
		// primary key; the round-trip test checks both links by identity.
		orders.addKey(fk);
		fk.addAttribute(ordersCustomer);
		fk.addCandidateKey(customerPk);
		return model;
	}

	public static MIRClass table(MIRDatabaseSchema schema, String name)
	{
		MIRClass table = new MIRClass();
		table.setName(name);
		schema.addNamespaceElement(table);
		return table;
	}

	public static MIRAttribute column(MIRClass table, String name, MIRType type, int position)
	{
		MIRAttribute column = new MIRAttribute();
		column.setName(name);
		// The position is cast to short, so values outside the short range would wrap.
		column.setPosition((short) position);
		table.addFeature(column);
		column.addType(type);
		return column;
	}

	/**
	 * The key is added both as a key and as the primary candidate key of the table, and the
	 * columns are added in argument order; with no columns, the key has none.
	 */
	public static MIRCandidateKey primaryKey(MIRClass table, String name, MIRAttribute... columns)
	{
		MIRCandidateKey key = new MIRCandidateKey();
		key.setName(name);
		key.setUniqueKey(true);
		table.addKey(key);
		table.addPrimaryCandidateKey(key);
		for (MIRAttribute column : columns)
			key.addAttribute(column);
		return key;
	}
}
