/*
 * Turns a sorting transformation into a tSortRow node with one input connection. Conversion
 * creates metadata for each output dataset and collects every output attribute that has a sort
 * item. It orders those attributes by the sort item's position. It then writes one group of
 * CRITERIA entries per attribute: the column name, a sort kind looked up from the attribute's SQL
 * data type in a static table, and asc or desc.
 */
package MITI.bridges.Talend.Export.Components.Converter;

import MITI.bridges.Talend.Common.Wrappers.ConnectionTypeWrapper;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRSortingTransformation;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataAttribute;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRTransformationSortItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.SortedSet;

import org.eclipse.emf.common.util.EList;
import org.talend.designer.core.model.utils.emf.talendfile.ElementParameterType;

/**
 * Export MIRTransformation of type MIRSortingTransformation
 */
public class SortExporter extends AbstractComponentExporter {

	/**
	 * Shared by every instance and incremented before use in each constructor, giving names
	 * tSortRow1, tSortRow2 and so on.
	 */
	static int counter = 0;

	/**
	 * constructor
	 */
	public SortExporter() {
		super("tSortRow", "tSortRow" + Integer.toString(++counter));
	}

	/**
	 * Maps SQL data type names to the three sort kinds written to CRITERIA: alpha, num or date. A
	 * type missing from the table maps to null.
	 */
	static private HashMap<String, String> sortingTypes = new HashMap<String, String>();
	static {
		sortingTypes.put("SQL_BINARY", "alpha");
		sortingTypes.put("SQL_VARBINARY", "alpha");
		sortingTypes.put("SQL_LONGVARBINARY", "alpha");
		sortingTypes.put("SQL_BLOB", "alpha");
		sortingTypes.put("SQL_BOOLEAN", "alpha");
		sortingTypes.put("SQL_CHAR", "alpha");
		sortingTypes.put("SQL_VARCHAR", "alpha");
		sortingTypes.put("SQL_LONGVARCHAR", "alpha");
		sortingTypes.put("SQL_CLOB", "alpha");
		sortingTypes.put("SQL_NCHAR", "alpha");
		sortingTypes.put("SQL_NVARCHAR", "alpha");
		sortingTypes.put("SQL_NLONGVARCHAR", "alpha");
		sortingTypes.put("SQL_NCLOB", "alpha");
		sortingTypes.put("SQL_REF", "alpha");
		sortingTypes.put("SQL_DATALINK", "alpha");

		sortingTypes.put("AUTOINCREMENT", "num");
		sortingTypes.put("SQL_BIGINT", "num");
		sortingTypes.put("SQL_TINYINT", "num");
		sortingTypes.put("SQL_SMALLINT", "num");
		sortingTypes.put("SQL_DECIMAL", "num");
		sortingTypes.put("SQL_DOUBLE", "num");
		sortingTypes.put("SQL_FLOAT", "num");
		sortingTypes.put("SQL_NUMERIC", "num");
		sortingTypes.put("SQL_REAL", "num");
		sortingTypes.put("SQL_INTEGER", "num");
		sortingTypes.put("SQL_INTERVAL_MONTH", "num");
		sortingTypes.put("SQL_INTERVAL_YEAR", "num");
		sortingTypes.put("SQL_INTERVAL_YEAR_TO_MONTH", "num");
		sortingTypes.put("SQL_INTERVAL_DAY", "num");
		sortingTypes.put("SQL_INTERVAL_HOUR", "num");
		sortingTypes.put("SQL_INTERVAL_MINUTE", "num");
		sortingTypes.put("SQL_INTERVAL_SECOND", "num");
		sortingTypes.put("SQL_INTERVAL_DAY_TO_HOUR", "num");
		sortingTypes.put("SQL_INTERVAL_DAY_TO_MINUTE", "num");
		sortingTypes.put("SQL_INTERVAL_DAY_TO_SECOND", "num");
		sortingTypes.put("SQL_INTERVAL_HOUR_TO_MINUTE", "num");
		sortingTypes.put("SQL_INTERVAL_HOUR_TO_SECOND", "num");
		sortingTypes.put("SQL_INTERVAL_MINUTE_TO_SECOND", "num");

		sortingTypes.put("SQL_DATE", "date");
		sortingTypes.put("SQL_TIME", "date");
		sortingTypes.put("SQL_TIME_WITH_TIME_ZONE", "date");
		sortingTypes.put("SQL_TIMESTAMP", "date");
		sortingTypes.put("SQL_TIMESTAMP_WITH_TIME_ZONE", "date");
	}

	/**
	 * Performs model conversion
	 */
	protected void internalConvert(MIRTransformation source) {
		MIRSortingTransformation sourceTransformation = (MIRSortingTransformation) source;
		// Create metadata 
		for (MIRTransformationDataSet set : (SortedSet<MIRTransformationDataSet>) (SortedSet) sourceTransformation.getOutputTransformationDataSets()) {
			createMetadataFromDataSet(set);
		}

		ElementParameterType table = null;
		EList entries = null;
		List<MIRTransformationDataAttribute> attributes = new ArrayList<MIRTransformationDataAttribute>();

		// Comparator for MIRTransformationDataAttribute
		Comparator<MIRTransformationDataAttribute> comparator = new Comparator<MIRTransformationDataAttribute>() {

			@Override
			public int compare(MIRTransformationDataAttribute d1, MIRTransformationDataAttribute d2) {
				// Orders attributes by ascending sort item position. Both attributes must have a
				// sort item, which the collecting loop below ensures.
				return d1.getTransformationSortItem().getPosition() - d2.getTransformationSortItem().getPosition();
			}

		};

		// Collect MIRTransformationDataAttributes from outputDataSet->feature and sort them according transformationSortItem.getPosition
		for (MIRTransformationDataSet set : (SortedSet<MIRTransformationDataSet>) (SortedSet) sourceTransformation.getOutputTransformationDataSets()) {
			for (MIRFeature feature : (SortedSet<MIRFeature>) (SortedSet) set.getFeatures()) {
				// Every feature is cast to an attribute, so output features must be attributes.
				// Those without a sort item are ignored.
				if (((MIRTransformationDataAttribute) feature).getTransformationSortItem() != null) {
					if (table == null) {
						// The CRITERIA parameter is created lazily on the first sorted attribute.
						// While it comes back null, each later sorted attribute retries it and
						// none are collected, so no criteria are written.
						table = nodeType.setParameter("TABLE", "CRITERIA", null);
						if (table != null)
							entries = table.getElementValue();
					}

					if (entries != null) {
						attributes.add(((MIRTransformationDataAttribute) feature));
					}
				}
			}
		}

		// Sorting makes the CRITERIA entries follow the sort item positions rather than the order
		// of the dataset's features.
		Collections.sort(attributes, comparator);

		// Extract attributes
		for (MIRTransformationDataAttribute a : attributes) {
			MIRTransformationSortItem sort = a.getTransformationSortItem();

			String name = a.getName();
			// An attribute without a type is treated as SQL_CHAR, which the table maps to alpha.
			String dataType = (a.getType() == null) ? "SQL_CHAR" : a.getType().getDataType();
			// map to supported data type
			dataType = sortingTypes.get(dataType);

			// map to supported order
			String ascending = sort.getAscending() ? "asc" : "desc";

			// Each attribute adds three entries in a fixed order. For example, an ascending
			// SQL_DECIMAL column named amount gives COLNAME amount, SORT num, ORDER asc.
			addElementValue(entries, "COLNAME", name);
			addElementValue(entries, "SORT", dataType);
			addElementValue(entries, "ORDER", ascending);
		}
	}

	@Override
	protected List<ConnectionTypeWrapper> buildConnections(MIRTransformation transformation) {
		// A sort has a single input dataset, so the list holds at most one connection. It is empty
		// when no connection can be created.
		MIRTransformationDataSet ds = ((MIRSortingTransformation) transformation).getInputTransformationDataSet();
		List<ConnectionTypeWrapper> res = new ArrayList<ConnectionTypeWrapper>();
		ConnectionTypeWrapper conn = createConnection(ds);
		if (conn != null)
			res.add(conn);
		return res;
	}

}
