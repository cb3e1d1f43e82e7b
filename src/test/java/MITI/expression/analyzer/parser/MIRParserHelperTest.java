/*
 * Checks MIRParserHelper on element nodes built by hand from name parts. element gives the parts
 * positions counting up from 0, and types prints the source element type of each part joined with
 * dots.
 */
package MITI.expression.analyzer.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;

import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;

import org.junit.jupiter.api.Test;

class MIRParserHelperTest {

	private static MIRElementNode element(String... parts) {
		MIRElementNode node = new MIRElementNode();
		short position = 0;
		for (String name : parts) {
			MIRElementNamePart part = new MIRElementNamePart();
			part.setName(name);
			part.setPosition(position++);
			node.addElementNamePart(part);
		}
		return node;
	}

	private static String types(MIRElementNode node) {
		StringBuilder sb = new StringBuilder();
		for (MIRElementNamePart part : node.getElementNamePartByPosition()) {
			sb.append(sb.length() == 0 ? "" : ".").append(part.getSourceElementType());
		}
		return sb.toString();
	}

	@Test
	void everyNodeOfAChainIsTypedFromTheSameType() {
		MIRElementNode first = element("s", "t", "c");
		MIRElementNode second = element("t", "d");
		// ADD_TO_LAST_NODE joins second onto the chain of first, so the single typing call on
		// first also types second. In each node the last part takes the type passed, 77, and the
		// parts before it take other types: s.t.c gets 144.75.77 and t.d gets 75.77.
		MIRParserHelper.ADD_TO_LAST_NODE(first, second);

		MIRParserHelper.SET_ELEMENT_NODE_TYPE(first, (short) 77);

		assertEquals("144.75.77", types(first));
		assertEquals("75.77", types(second));
		assertEquals(77, second.getDestinationElementType());
	}
}
