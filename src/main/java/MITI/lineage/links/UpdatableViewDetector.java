/*
 * Scans a model for view entities of type code 25 and keeps those that pass isUpdatable. That test
 * checks the source association count, the GROUP BY and HAVING clauses, and each attribute's
 * expression against its source column's name.
 */
package MITI.lineage.links;

import MITI.sdk.MIRFeature;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRSQLViewAttribute;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.util.ObjectCollector;

import java.util.Set;
import java.util.TreeSet;

/**
 * Finds the SQL views of a model that can be written through: a view over one source, with no
 * GROUP BY or HAVING, whose attributes each show one source column as it is.
 */
public class UpdatableViewDetector
{
	public static Set<MIRSQLViewEntity> list(MIRModel model)
	{
		// A sorted set using the entities' own ordering, so each view appears once.
		Set<MIRSQLViewEntity> updatable = new TreeSet<MIRSQLViewEntity>();
		ObjectCollector<MIRSQLViewEntity> collector = new ObjectCollector<MIRSQLViewEntity>(new short[] { 25 });
		for (MIRSQLViewEntity view : collector.collect(model))
		{
			if (isUpdatable(view))
				updatable.add(view);
		}
		return updatable;
	}

	private static boolean isUpdatable(MIRSQLViewEntity view)
	{
		// Exactly one incoming view association is required, so zero or two both reject the view.
		if (view.getDestinationOfSQLViewAssociationCount() != 1 || !view.getGroupByClause().trim().isEmpty()
				|| !view.getHavingClause().trim().isEmpty())
			return false;

		for (MIRFeature feature : view.getFeatures())
		{
			// Features that are not view attributes are ignored.
			if (!(feature instanceof MIRSQLViewAttribute))
				continue;
			MIRSQLViewAttribute attribute = (MIRSQLViewAttribute) feature;
			MIRFeature source = attribute.getSourceFeature();
			if (source == null)
				return false;
			String expression = attribute.getExpression().trim();
			// An empty expression, the bare column name in any case, or any dotted prefix before
			// the name passes: for column ID, "id", "T.ID" and "S.T.ID" pass and "ID+1" fails.
			if (!expression.isEmpty() && !expression.equalsIgnoreCase(source.getName())
					&& !expression.toUpperCase().endsWith("." + source.getName().toUpperCase()))
				return false;
		}
		return true;
	}
}
