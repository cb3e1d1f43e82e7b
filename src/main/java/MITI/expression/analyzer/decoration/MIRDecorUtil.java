/*
 * Static helpers that read an element node's name parts through their position list and follow the
 * references of the last part. Each one returns null rather than failing when the node, the parts
 * or the references are missing.
 */
package MITI.expression.analyzer.decoration;

import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;

import java.util.List;

/**
 * Reading the name parts of element nodes: a.b.c has parts a, b and c by position.
 */
public class MIRDecorUtil {

	/**
	 * The last name part (c of a.b.c), or null when the node has none.
	 */
	public static MIRElementNamePart getLastPart(MIRElementNode node) {
		if (node == null) {
			return null;
		}
		List<MIRElementNamePart> parts = node.getElementNamePartByPosition();
		// An empty part list gives null instead of reading index -1.
		return parts.isEmpty() ? null : parts.get(parts.size() - 1);
	}

	/**
	 * The part that names the classifier of a column reference (b of a.b.c), or null when the name
	 * has a single part.
	 */
	public static MIRElementNamePart getClassifierPart(MIRElementNode node) {
		if (node == null) {
			return null;
		}
		List<MIRElementNamePart> parts = node.getElementNamePartByPosition();
		// This is the second part from the end. For a.b.c the list has size 3, so index 1 gives b;
		// a one-part name such as c gives null.
		return parts.size() < 2 ? null : parts.get(parts.size() - 2);
	}

	/**
	 * The element the last name part references last, or null when it references nothing.
	 */
	public static MIRElement getLastReference(MIRElementNode node) {
		MIRElementNamePart part = getLastPart(node);
		if (part == null || part.getReferencedElementCount() == 0) {
			return null;
		}
		MIRElement last = null;
		// Only a count and an iteration are available here, so the loop walks all the references
		// and keeps the one yielded last.
		for (MIRElement element : part.getReferencedElements()) {
			last = element;
		}
		return last;
	}
}
