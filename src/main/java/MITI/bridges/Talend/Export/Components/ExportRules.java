/*
 * Keeps one process-wide set of expression transformations that must be exported by column
 * position. Preprocessing registers them and exporters query the set afterwards, so registration
 * has to come first. Adding the same expression twice has no effect, and nothing ever removes an
 * entry.
 */
package MITI.bridges.Talend.Export.Components;

import MITI.sdk.MIRExpressionTransformation;

import java.util.HashSet;
import java.util.Set;

/**
 * Rules the preprocessing of a model sets for the export of its components.
 */
public class ExportRules {

	/**
	 * The expressions that pass their rows on by column position (the ones put in front of a
	 * writer to align its schema): their output schema keeps the order of the features.
	 */
	private static final Set<MIRExpressionTransformation> positionalExpressions = new HashSet<MIRExpressionTransformation>();

	public static void putExpressionToExportPositionally(MIRExpressionTransformation expression) {
		positionalExpressions.add(expression);
	}

	public static boolean isExportByPosition(MIRExpressionTransformation expression) {
		return positionalExpressions.contains(expression);
	}
}
