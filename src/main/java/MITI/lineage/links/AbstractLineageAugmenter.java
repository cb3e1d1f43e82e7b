/*
 * Walks a model in three passes and reports, through two abstract callbacks, the feature
 * dependencies that only its structure implies. These are conditions that govern the other
 * features of their classifier, grouped columns that govern the other columns of a query table,
 * and set-operation branches whose columns feed the output columns by position. run fixes the
 * order as conditions, grouping, then unions. The passes share only the model, so whatever a
 * subclass callback writes into it is visible to the passes that follow.
 */
package MITI.lineage.links;

import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.MIRQueryGroupBy;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRQueryUnion;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.util.ObjectCollector;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Finds the feature-level lineage that a model holds only in its structure, and hands each
 * dependency to addDataLink or addControlLink:
 * <ul>
 * <li>a condition of a classifier (query filter, join or lookup, or a condition feature) controls
 * every other feature of that classifier: each source of the condition's map gives a control
 * link;</li>
 * <li>the grouped columns of a query table control its other columns;</li>
 * <li>the columns of the two sides of a query union flow, by position, into the columns of the
 * union's output (a pass-through data link); the right side of an INTERSECT or EXCEPT controls
 * them instead.</li>
 * </ul>
 */
public abstract class AbstractLineageAugmenter
{
	/**
	 * The model every pass searches; set once by the constructor and never replaced.
	 */
	protected final MIRModel model;

	public AbstractLineageAugmenter(MIRModel model)
	{
		this.model = model;
	}

	/**
	 * Called once per control source and destination pair; repeats are removed within one
	 * classifier or table but not across passes.
	 */
	protected abstract void addControlLink(MIRFeature destinationFeature, MIRFeature sourceFeature);

	/**
	 * From this class passThrough is always true, because only union branches produce data links.
	 */
	protected abstract void addDataLink(MIRFeature destinationFeature, MIRFeature sourceFeature, boolean passThrough);

	public void run()
	{
		// Each pass collects its own objects from the model afresh, so it sees what the callbacks
		// of earlier passes added.
		processConditions();
		processGroupBys();
		processUnions();
	}

	/**
	 * Tests the same four type codes that the collector in processConditions uses, so the two
	 * lists must stay in step.
	 */
	private static boolean isCondition(MIRFeature feature)
	{
		return feature.isInstanceOf((short) 333) || feature.isInstanceOf((short) 334) || feature.isInstanceOf((short) 335)
				|| feature.isInstanceOf((short) 84);
	}

	/**
	 * Only features that are neither conditions nor of type code 337 receive control links and
	 * take part in positional union matching.
	 */
	private static boolean isDataFeature(MIRFeature feature)
	{
		return !isCondition(feature) && !feature.isInstanceOf((short) 337);
	}

	private void processConditions()
	{
		// A set, so a classifier holding several conditions is processed once.
		Set<MIRClassifier> classifiers = new TreeSet<MIRClassifier>();
		ObjectCollector<MIRFeature> collector = new ObjectCollector<MIRFeature>(new short[] { 333, 334, 335, 84 });
		for (MIRFeature condition : collector.collect(model))
		{
			// Only a condition that belongs to a classifier and has an incoming feature map marks
			// that classifier; a condition without sources controls nothing.
			if (condition.getClassifier() != null && condition.getDestinationOfFeatureMap() != null)
				classifiers.add(condition.getClassifier());
		}

		for (MIRClassifier classifier : classifiers)
		{
			// Holds the sources of all conditions of the classifier, each once and in first-seen
			// order, so every data feature gets each control link once.
			List<MIRFeature> controls = new ArrayList<MIRFeature>();
			for (MIRFeature feature : classifier.getFeatures())
			{
				MIRFeatureMap map = feature.getDestinationOfFeatureMap();
				if (isCondition(feature) && map != null)
				{
					for (MIRFeature source : map.getSourceFeatures())
					{
						if (!controls.contains(source))
							controls.add(source);
					}
				}
			}
			// Every data feature gets a link from every collected source: two conditions reading A
			// and B and three data features give six links.
			for (MIRFeature feature : classifier.getFeatures())
			{
				if (isDataFeature(feature))
				{
					for (MIRFeature control : controls)
						addControlLink(feature, control);
				}
			}
		}
	}

	private void processGroupBys()
	{
		// Collects the objects of type code 243 and handles them as query tables.
		ObjectCollector<MIRQueryTable> collector = new ObjectCollector<MIRQueryTable>(new short[] { 243 });
		for (MIRQueryTable table : collector.collect(model))
		{
			MIRQueryGroupBy groupBy = table.getQueryGroupBy();
			// A table without grouping adds nothing.
			if (groupBy == null)
				continue;

			List<MIRFeature> controls = new ArrayList<MIRFeature>();
			for (MIRQueryColumn column : groupBy.getQueryColumns())
			{
				MIRFeatureMap map = column.getDestinationOfFeatureMap();
				// A grouped column with no sources (no map, or an empty one) is itself the
				// control; otherwise the columns its map reads stand in for it.
				if (map == null || map.getSourceFeatureCount() == 0)
				{
					if (!controls.contains(column))
						controls.add(column);
				}
				else
				{
					for (MIRFeature source : map.getSourceFeatures())
					{
						if (!controls.contains(source))
							controls.add(source);
					}
				}
			}

			for (MIRFeature feature : table.getFeatures())
			{
				// Only type-code-242 features that are not grouped themselves receive links:
				// grouping by REGION makes REGION's sources control TOTAL, but REGION gets
				// nothing.
				if (feature.isInstanceOf((short) 242) && !groupBy.containsQueryColumn((MIRQueryColumn) feature))
				{
					for (MIRFeature control : controls)
						addControlLink(feature, control);
				}
			}
		}
	}

	private void processUnions()
	{
		// Collects the objects of type code 318 and handles them as SQL queries.
		ObjectCollector<MIRSqlQuery> collector = new ObjectCollector<MIRSqlQuery>(new short[] { 318 });
		for (MIRSqlQuery query : collector.collect(model))
		{
			MIRQueryUnion union = query.getTopQueryUnion();
			MIRClassifier output = getOutput(query);
			// A query needs both a top union and an output data set; starting with control false
			// makes the outermost left branch give data links.
			if (union != null && output != null)
				processUnion(union, getColumns(output), false);
		}
	}

	/**
	 * Walks the union tree depth first, left before right. Control is inherited downward, so
	 * everything under the right side of an INTERSECT or EXCEPT gives control links even inside a
	 * plain UNION; for example, (A UNION B) EXCEPT C gives data links from A and B and control
	 * links from C.
	 */
	private void processUnion(MIRQueryUnion union, List<MIRFeature> outputColumns, boolean control)
	{
		// INTERSECT (1) and EXCEPT (2) keep rows of the left side only: the right side controls
		boolean rightIsControl = control || union.getUnionType() == 1 || union.getUnionType() == 2;

		// A nested union takes priority over a plain query on the same side, and a side with
		// neither is skipped.
		if (union.getLeftQueryUnion() != null)
			processUnion(union.getLeftQueryUnion(), outputColumns, control);
		else if (union.getLeftSqlQuery() != null)
			linkColumns(union.getLeftSqlQuery(), outputColumns, control);

		if (union.getRightQueryUnion() != null)
			processUnion(union.getRightQueryUnion(), outputColumns, rightIsControl);
		else if (union.getRightSqlQuery() != null)
			linkColumns(union.getRightSqlQuery(), outputColumns, rightIsControl);
	}

	/**
	 * Pairs branch columns with output columns by index and stops at the shorter list, so extra
	 * columns on either side stay unlinked.
	 */
	private void linkColumns(MIRSqlQuery side, List<MIRFeature> outputColumns, boolean control)
	{
		MIRClassifier sideOutput = getOutput(side);
		if (sideOutput == null)
			return;

		List<MIRFeature> sideColumns = getColumns(sideOutput);
		for (int i = 0; i < sideColumns.size() && i < outputColumns.size(); i++)
		{
			// When a branch shares the output's column, linking it would tie the column to itself,
			// so that pair is skipped.
			if (sideColumns.get(i) == outputColumns.get(i))
				continue;
			if (control)
				addControlLink(outputColumns.get(i), sideColumns.get(i));
			else
				addDataLink(outputColumns.get(i), sideColumns.get(i), true);
		}
	}

	/**
	 * Takes the first element of the output set, so with several outputs the set's iteration order
	 * decides which one is used; returns null when there are none.
	 */
	private static MIRClassifier getOutput(MIRSqlQuery query)
	{
		Set<MIRTransformationDataSet> outputs = query.getOutputTransformationDataSets();
		return outputs.isEmpty() ? null : outputs.iterator().next();
	}

	/**
	 * The data columns of a classifier in position order.
	 */
	private static List<MIRFeature> getColumns(MIRClassifier classifier)
	{
		// Conditions and type-code-337 features are left out, so positions count data columns only
		// and a condition between columns does not shift the union matching.
		List<MIRFeature> columns = new ArrayList<MIRFeature>();
		for (MIRFeature feature : classifier.getFeatureByPosition())
		{
			if (isDataFeature(feature))
				columns.add(feature);
		}
		return columns;
	}
}
