/*
 * Resolves the names found in parsed expressions to model elements for the import bridge. It works
 * in one of two modes, chosen by the public context field. In reference mode, names are looked up
 * by backslash path or by dotted name, and misses are reported through the bridge. In SQL mode,
 * missing tables and columns are created instead. The bridge supplies lookup, creation, definition
 * checks and the shared objectsByQualifiedName map, so context must be set before the analyzer
 * calls these overrides.
 */
package MITI.bridges.bo.InformationDesignTool.Import;

import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRFeature;
import MITI.util.log.MIRLogger;

import java.util.Collection;
import java.util.List;

public class ExpressionParser extends MIRExpressionAnalyzer
{
	private MIRBoInformationDesignToolImport bridge = null;

	public static final int PARSING_CONTEXT_REF = 0;
	public static final int PARSING_CONTEXT_SQL = 1;
	/**
	 * Holds one of the two PARSING_CONTEXT constants. With any other value, the methods below
	 * return null or add nothing.
	 */
	public int context;

	public ExpressionParser(MIRLogger logger, MIRBoInformationDesignToolImport bridge)
	{
		super(logger, 3, 0);
		this.bridge = bridge;
	}

	/**
	 * The column is looked up only in SQL context, after quotes are stripped from the name; any
	 * other context yields null.
	 */
	public MIRFeature getDstFeature(MIRClassifier dstTable, String dstName, int itemNb)
	{
		MIRFeature dstFeature = null;

		if (this.context == PARSING_CONTEXT_SQL)
		{
			dstName = MIRBridgeLib.removeQuotes(dstName);
			dstFeature = this.bridge.findColumn(dstTable, dstName);
		}
		return dstFeature;
	}

	/**
	 * An existing feature named "SQL CONDITION" is reused only if it is of element type 84.
	 * Otherwise a new condition is added under a name made unique with the '_' separator, so a
	 * same-named feature of another type is left in place.
	 */
	public MIRCondition getDstCondition(MIRClassifier dstTable)
	{
		if (this.context == PARSING_CONTEXT_SQL)
		{
			MIRFeature dstFeature = dstTable.getFeature("SQL CONDITION");
			if (dstFeature == null || !dstFeature.isInstanceOf((short)84))
			{
				MIRCondition condition = new MIRCondition();
				condition.setName("SQL CONDITION");
				dstTable.addFeatureUniqueName(condition, '_');
				dstFeature = condition;
			}
			return (MIRCondition)dstFeature;
		}
		return null;
	}

	/**
	 * Name parts are read right-aligned, so the last part is always the table (type 75) or the
	 * column (type 77). For example, "db.own.T" with type 75 gives database db, owner own and
	 * table T, while "T.C" with type 77 gives table T and column C. Part counts outside the
	 * handled cases leave every name empty.
	 */
	public void getSrcElements(MIRElementNode node, Collection<MIRClassifier> dstTables, Collection<MIRElement> elements)
	{
		String nodeName = node.getOriginalText();
		short childNodeType = node.getDestinationElementType();
		String database = "";
		String owner = "";
		String table = "";
		String column = "";
		List namePartList = node.getElementNamePartByPosition();
		int count = namePartList.size();
		if (childNodeType == 75)
		{
			if (count == 3)
			{
				database = ((MIRElementNamePart)namePartList.get(0)).getName();
				owner = ((MIRElementNamePart)namePartList.get(1)).getName();
				table = ((MIRElementNamePart)namePartList.get(2)).getName();
			}
			else if (count == 2)
			{
				owner = ((MIRElementNamePart)namePartList.get(0)).getName();
				table = ((MIRElementNamePart)namePartList.get(1)).getName();
			}
			else if (count == 1)
			{
				table = ((MIRElementNamePart)namePartList.get(0)).getName();
			}
		}
		else if (childNodeType == 77)
		{
			if (count == 4)
			{
				database = ((MIRElementNamePart)namePartList.get(0)).getName();
				owner = ((MIRElementNamePart)namePartList.get(1)).getName();
				table = ((MIRElementNamePart)namePartList.get(2)).getName();
				column = ((MIRElementNamePart)namePartList.get(3)).getName();
			}
			else if (count == 3)
			{
				owner = ((MIRElementNamePart)namePartList.get(0)).getName();
				table = ((MIRElementNamePart)namePartList.get(1)).getName();
				column = ((MIRElementNamePart)namePartList.get(2)).getName();
			}
			else if (count == 2)
			{
				table = ((MIRElementNamePart)namePartList.get(0)).getName();
				column = ((MIRElementNamePart)namePartList.get(1)).getName();
			}
			else if (count == 1)
			{
				column = ((MIRElementNamePart)namePartList.get(0)).getName();
			}
		}
		if (this.context == PARSING_CONTEXT_REF)
		{
			if (nodeName.indexOf('\\') != -1)	// Is relative path?
			{
				// Escaped sequences are turned back into plain characters before the map lookup,
				// so "a§(b§)" becomes "a(b)".
				String qualifiedName = nodeName.replace("§(", "(");
				qualifiedName = qualifiedName.replace("§)", ")");
				qualifiedName = qualifiedName.replace("§§", "§");
				MIRFeature feature = this.bridge.objectsByQualifiedName.get(qualifiedName);
				if (feature != null)
				{
					elements.add(feature);
				}
				else
				{
					this.bridge.complainObjectNotFound(nodeName);
				}
			}
			else if (nodeName.indexOf('.') != -1)	// Is qualified name?
			{
				if (childNodeType == 75)
				{
					MIRClassifier table2 = this.bridge.findTable(database, owner, table);
					if (table2 != null)
					{
						elements.add(table2);
					}
					else
					{
						this.bridge.complainObjectNotFound(nodeName);
					}
				}
				else if (childNodeType == 77)
				{
					MIRClassifier table2 = this.bridge.findTable(database, owner, table);
					if (table2 != null)
					{
						MIRFeature column2 = this.bridge.findColumn(table2, column);
						if (column2 != null)
						{
							elements.add(column2);
						}
						else
						{
							this.bridge.complainObjectNotFound(nodeName);
						}
					}
					else
					{
						this.bridge.complainObjectNotFound(nodeName);
					}
				}
			}
		}
		else if (this.context == PARSING_CONTEXT_SQL)
		{
			// A missing table is created, so a table element is always added here.
			if (childNodeType == 75)
			{
				MIRClassifier table2 = this.bridge.findTable(database, owner, table);
				if (table2 == null)
				{
					table2 = this.bridge.createTable(database, owner, table);
				}
				elements.add(table2);
			}
			else if (childNodeType == 77)
			{
				// The column name is tried against every destination table, so one name may add
				// several columns or none, with no complaint. A column is created only in a type
				// 13 table that the bridge does not report as defined.
				for (MIRClassifier table2 : dstTables)
				{
					MIRFeature column2 = this.bridge.findColumn(table2, column);
					if (column2 == null && table2.getElementType() == 13 && !this.isClassifierDefined(table2))
					{
						column2 = this.bridge.createColumn((MIRClass)table2, column);
					}
					if (column2 != null)
					{
						elements.add(column2);
					}
				}
			}
		}
	}

	public boolean isStarCandidate(MIRFeature feature, boolean isFQN)
	{
		// Every feature except those of element type 84 counts as a candidate.
		return (feature.getElementType() != 84);
	}

	public boolean isClassifierDefined(MIRClassifier classifier)
	{
		// Classifiers other than type 13 count as defined, so only type 13 asks the bridge.
		boolean result = true;
		switch (classifier.getElementType())
		{
		case 13:
			result = this.bridge.isTableDefined((MIRClass)classifier);
			break;
		}
		return result;
	}
}
