/*
 * Checks the "type" property of a node against fixed type names. Callers use these checks to
 * decide which wrapper a node stands for.
 */
package MITI.bridges.pentaho.di.graphml.parser;

import MITI.bridges.pentaho.di.graphml.parser.objects.BaseNodeItem;

/**
 * Tests of the node type of a GraphML node. A null node is of no type.
 */
public class RepositoryUtils {

	private static boolean isOfType(BaseNodeItem item, String type) {
		// Calling equals on the constant means a node without a type yields false, not an
		// exception. For example, a node whose type is null is no "Job".
		return item != null && type.equals(item.getType());
	}

	public static boolean isJob(BaseNodeItem item) {
		return isOfType(item, "Job");
	}

	public static boolean isJobEntry(BaseNodeItem item) {
		return isOfType(item, "Job Entry");
	}

	public static boolean isTransformation(BaseNodeItem item) {
		return isOfType(item, "Transformation");
	}

	public static boolean isTransformationStep(BaseNodeItem item) {
		return isOfType(item, "Transformation Step");
	}

	public static boolean isTransformationStreamField(BaseNodeItem item) {
		return isOfType(item, "Transformation Stream field");
	}

	/**
	 * A field of a file or a column of a database table.
	 */
	public static boolean isBasicConnectionField(BaseNodeItem item) {
		// Either of the two type names counts, so callers need not tell files and tables apart.
		return isOfType(item, "File Field") || isOfType(item, "Database Column");
	}
}
