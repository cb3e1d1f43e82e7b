/*
 * Exercises the derivation of view lineage from view SQL. For each view in a model, the tables
 * named in its FROM clause become associations into the view, numbered in FROM order, and each
 * view column gets its source column and its select expression. Helpers build a model with one
 * schema S, add tables and views to it, and read a view's associations back sorted by sequence.
 * The tests cover plain resolution, creating absent tables and columns on request, and keeping or
 * replacing associations a view already has.
 */
package MITI.bridges.bridgelib.parsers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRSQLViewAssociation;
import MITI.sdk.MIRSQLViewAttribute;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoreModel;
import MITI.util.log.MIRLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.jupiter.api.Test;

public class SQLViewParserTest {

	/**
	 * Rebuilt by newModel; table and view add to this schema, so newModel must run first in each
	 * test.
	 */
	private MIRStoreModel model;
	private MIRDatabaseSchema schema;

	private MIRClass table(String name, String... columns) {
		MIRClass table = new MIRClass();
		table.setName(name);
		schema.addNamespaceElement(table);
		for (String column : columns) {
			MIRAttribute attribute = new MIRAttribute();
			attribute.setName(column);
			attribute.addType(MIRTypeLib.getUndefinedBaseType(model));
			table.addFeature(attribute);
		}
		return table;
	}

	private MIRSQLViewEntity view(String name, String sql, String... columns) {
		MIRSQLViewEntity view = new MIRSQLViewEntity();
		view.setName(name);
		view.setViewStatement(sql);
		schema.addNamespaceElement(view);
		// View columns are created without a source; the parser fills in their source feature and
		// expression.
		for (String column : columns) {
			MIRSQLViewAttribute attribute = new MIRSQLViewAttribute();
			attribute.setName(column);
			view.addFeature(attribute);
		}
		return view;
	}

	private void newModel() {
		model = new MIRStoreModel();
		model.setName("store");
		model.setStoreType((byte) 0);
		schema = new MIRDatabaseSchema();
		schema.setName("S");
		model.addDataPackage(schema);
	}

	private static List<MIRSQLViewAssociation> associations(MIRSQLViewEntity view) {
		List<MIRSQLViewAssociation> list = new ArrayList<MIRSQLViewAssociation>();
		for (Iterator<MIRSQLViewAssociation> it = view.getDestinationOfSQLViewAssociationIterator(); it.hasNext();) {
			list.add(it.next());
		}
		// The iterator order is not relied on: sorting by SQL table sequence lets the tests index
		// the list, so position 0 is the first table in the FROM clause.
		list.sort((a, b) -> Integer.compare(a.getSqlTableSequence(), b.getSqlTableSequence()));
		return list;
	}

	@Test
	public void associationsOfAViewAreDerivedFromItsSql() throws Exception {
		newModel();
		MIRClass customer = table("CUSTOMER", "ID", "NAME");
		MIRClass orders = table("ORDERS", "ID", "CUSTOMER_ID", "AMOUNT");
		MIRSQLViewEntity view = view("V_ORDERS",
				"SELECT c.NAME, o.AMOUNT * 2 AS DOUBLE_AMOUNT FROM S.CUSTOMER c JOIN ORDERS o ON c.ID = o.CUSTOMER_ID",
				"NAME", "DOUBLE_AMOUNT");

		// With all three flags false, no table or column is created and existing associations are
		// kept; the last two arguments are passed as zero.
		SQLViewParser.processSqlViewAssociations(MIRLogger.getLogger(), model, false, false, false, 0, 0);

		List<MIRSQLViewAssociation> list = associations(view);
		assertEquals(2, list.size());
		// CUSTOMER is named first in FROM, qualified as S.CUSTOMER, so it gets sequence 1; ORDERS
		// is unqualified but is still found in schema S and gets sequence 2.
		assertSame(customer, list.get(0).getSourceClassifier());
		assertEquals(1, list.get(0).getSqlTableSequence());
		assertSame(orders, list.get(1).getSourceClassifier());
		assertEquals(2, list.get(1).getSqlTableSequence());
		// The association is placed in the view's schema and named source table, underscore, view:
		// CUSTOMER plus V_ORDERS gives CUSTOMER_V_ORDERS.
		assertSame(schema, list.get(0).getNamespace());
		assertEquals("CUSTOMER_V_ORDERS", list.get(0).getName());

		MIRSQLViewAttribute name = (MIRSQLViewAttribute) view.getFeature("NAME");
		// The alias c is resolved to CUSTOMER, and the stored expression keeps the alias as
		// written in the SQL.
		assertSame(customer.getFeature("NAME"), name.getSourceFeature());
		assertEquals("c.NAME", name.getExpression());
		MIRSQLViewAttribute amount = (MIRSQLViewAttribute) view.getFeature("DOUBLE_AMOUNT");
		// For a computed column the source is the column inside the expression, and the name after
		// AS picks the view column it belongs to.
		assertSame(orders.getFeature("AMOUNT"), amount.getSourceFeature());
		assertEquals("o.AMOUNT * 2", amount.getExpression());
		// the transient mapping is gone
		assertEquals(0, view.getDestinationOfClassifierMapCount());
	}

	@Test
	public void missingTablesAndColumnsAreCreatedOnlyWhenAsked() throws Exception {
		newModel();
		// The view declares no columns, and the table its SQL reads does not exist in schema S.
		MIRSQLViewEntity view = view("V", "SELECT x.A, x.B FROM S.MISSING x");

		// Without the creation flags nothing resolves, so neither an association nor a view column
		// is made.
		SQLViewParser.processSqlViewAssociations(MIRLogger.getLogger(), model, false, false, false, 0, 0);
		assertEquals(0, associations(view).size());
		assertEquals(0, view.getFeatureCount());

		// With both creation flags set, the missing table is added to S with the referenced
		// columns A and B, and the view gets matching columns whose sources point at them.
		SQLViewParser.processSqlViewAssociations(MIRLogger.getLogger(), model, true, true, false, 0, 0);
		List<MIRSQLViewAssociation> list = associations(view);
		assertEquals(1, list.size());
		MIRNamespaceElement created = schema.getNamespaceElement("MISSING");
		assertNotNull(created);
		assertSame(created, list.get(0).getSourceClassifier());
		MIRFeature a = ((MIRClass) created).getFeature("A");
		assertNotNull(a);
		assertEquals(2, view.getFeatureCount());
		assertSame(a, ((MIRSQLViewAttribute) view.getFeature("A")).getSourceFeature());
	}

	@Test
	public void viewsWithAssociationsAreDerivedAgainOnlyOnReplace() throws Exception {
		newModel();
		MIRClass first = table("FIRST", "A");
		MIRClass second = table("SECOND", "A");
		MIRSQLViewEntity view = view("V", "SELECT A FROM SECOND", "A");
		// A hand-made association from FIRST, which the view SQL does not read, shows whether the
		// parser keeps or rebuilds it.
		MIRSQLViewAssociation existing = new MIRSQLViewAssociation();
		existing.setName("FIRST_V");
		existing.addSourceClassifier(first);
		existing.addDestinationSQLViewEntity(view);
		schema.addNamespaceElement(existing);

		// Without the replace flag, a view that already has an association is skipped, so the
		// hand-made one survives.
		SQLViewParser.processSqlViewAssociations(MIRLogger.getLogger(), model, false, false, false, 0, 0);
		assertEquals(1, associations(view).size());
		assertSame(first, associations(view).get(0).getSourceClassifier());

		// With the replace flag the old association is dropped and a new one is derived from the
		// SQL, now from SECOND.
		SQLViewParser.processSqlViewAssociations(MIRLogger.getLogger(), model, false, false, true, 0, 0);
		assertEquals(1, associations(view).size());
		assertSame(second, associations(view).get(0).getSourceClassifier());
	}
}
