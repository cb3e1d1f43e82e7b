/*
 * Tests the path language parser: attribute paths, link paths with filters, and boolean
 * conditions, each resolved against the element type code passed as the first argument. An
 * attribute or link that cannot be resolved, or a malformed expression, makes the parser return
 * null rather than throw. Parsed objects print back the text they came from through toMPath.
 */
package MITI.sdk.mpath;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.sdk.MIRElementType;
import MITI.server.services.common.mir.AttributeIdentifier;
import MITI.server.services.common.mir.AttributeValue;
import MITI.server.services.common.mir.Condition;
import MITI.server.services.common.mir.LinkIdentifier;

import org.junit.jupiter.api.Test;

/**
 * The path language of the profiles.
 */
class ParserTest
{
	/**
	 * Element type codes given to the parser as the starting point of every path in these tests.
	 */
	private static final short ATTRIBUTE = 14;
	private static final short CLASS = 13;

	@Test
	void attributesAndLinksResolveAgainstTheMetamodel()
	{
		AttributeIdentifier name = Parser.parseAttribute(ATTRIBUTE, "Name");
		assertTrue(name._isSimple());
		assertTrue(name.equals((short) 174));
		// A path through the Classifier link is not simple, is read-only, and prints back exactly
		// as written.
		AttributeIdentifier tableName = Parser.parseAttribute(ATTRIBUTE, "Classifier/@Name");
		assertFalse(tableName._isSimple());
		assertEquals("Classifier/@Name", tableName.toMPath());
		assertTrue(tableName._isReadOnly());
		assertNull(Parser.parseAttribute(ATTRIBUTE, "@NoSuchAttribute"));
		assertNull(Parser.parseAttribute(ATTRIBUTE, "NoSuchLink/@Name"));
		// A quoted name after @ resolves like a bare one.
		assertEquals("Owner", Parser.parseAttribute(ATTRIBUTE, "@\"Owner\"").getName());

		// The filter limits which features are kept. The link itself leads to many Feature
		// objects, while its reverse Classifier leads to one.
		LinkIdentifier columns = Parser.parseLink(CLASS, "Feature[@Name!='ID']");
		assertEquals(MIRElementType.getByName("Feature"), columns.destinationElementType());
		assertFalse(columns.unary());
		assertEquals("Classifier", columns.reverseLink().toMPath());
		assertTrue(columns.reverseLink().unary());
		assertEquals("Feature[@Name!='ID']", columns.toMPath());
		assertEquals("Feature/..", Parser.parseLink(CLASS, "Feature/..").toMPath());
		assertEquals("*/Classifier", Parser.parseLink(CLASS, "Feature/..").reverseLink().toMPath());
		assertNull(Parser.parseLink(CLASS, "Feature/NoSuchLink"));
		// A comparison with no value after = cannot be parsed, so the result is null.
		assertNull(Parser.parseLink(CLASS, "Feature[@Name=]"));
	}

	@Test
	void conditionsMatchLeftToRight()
	{
		// The condition uses i'...' for a case-insensitive match and '' for a quote inside a
		// literal; the toMPath check shows both are kept exactly as written.
		Condition condition = Parser.parseCondition(CLASS, "@NativeType='VIEW' or @NativeType=i'table' and @Name!='It''s'");
		assertEquals("@NativeType='VIEW' or @NativeType=i'table' and @Name!='It''s'", condition.toMPath());
		// listAttributes gives each attribute once, in order of first appearance, so NativeType
		// comes before Name.
		assertEquals(2, condition.listAttributes().length);
		AttributeIdentifier nativeType = condition.listAttributes()[0];
		AttributeIdentifier name = condition.listAttributes()[1];
		// (VIEW or TABLE) and not "It's"
		assertTrue(condition.match(new AttributeValue[] { new AttributeValue(nativeType, "VIEW"), new AttributeValue(name, "A") }));
		// "Table" matches i'table' because that comparison ignores case.
		assertTrue(condition.match(new AttributeValue[] { new AttributeValue(nativeType, "Table"), new AttributeValue(name, "A") }));
		assertFalse(condition.match(new AttributeValue[] { new AttributeValue(nativeType, "VIEW"), new AttributeValue(name, "It's") }));
		// With no NativeType value given, neither NativeType comparison holds, so the whole
		// condition fails.
		assertFalse(condition.match(new AttributeValue[] { new AttributeValue(name, "A") }));
		// With a null value array, a comparison with the empty literal holds.
		assertTrue(Parser.parseCondition(CLASS, "@Name=''").match(null));
		// An unknown operator, an unclosed quote, or an attribute with no comparison each give
		// null.
		assertNull(Parser.parseCondition(CLASS, "@Name='A' xor @Name='B'"));
		assertNull(Parser.parseCondition(CLASS, "@Name='open"));
		assertNull(Parser.parseCondition(CLASS, "@Name"));
	}
}
