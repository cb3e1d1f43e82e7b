package MITI.bridges.sqlscript.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.expression.MIRExpressionLangType;
import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.MIRQueryMapping;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRStatementNode;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRType;
import MITI.util.log.MIRLogger;

import java.util.Collection;
import java.util.List;

/**
 * Analysis of a SQL statement
 */
class SqlScriptAnalyzer extends MIRExpressionAnalyzer
{
	/**
	 * The model collects every store connection, schema and type built across all statements.
	 */
	private final MIRQueryMapping model;
	/**
	 * This is the destination table of the current statement, replaced at each statement start or
	 * by setDstClassifier.
	 */
	private MIRQueryTable output;
	private MetaManager metaManager;
	private MIRDataTypeConverter mirDataTypeConverter;

	SqlScriptAnalyzer(MIRLogger logger, int ID, MIRQueryMapping model, MetaManager metaManager,
			MIRDataTypeConverter mirDataTypeConverter)
	{
		super(logger, 0, ID);

		this.model = model;
		this.metaManager = metaManager;
		this.mirDataTypeConverter = mirDataTypeConverter;

		applyDataTypes = true;
	}

	/**
	 * Signals the start of the next statement
	 *
	 * @param node
	 *            Statement node
	 */
	@Override
	public void startStatement(MIRStatementNode node)
	{
		// Each statement starts with its own "output" table. The previous destination classifier
		// is removed, so columns of one statement never land in another's output.
		this.output = new MIRQueryTable();
		this.output.setName("output");
		((MIRSqlQuery)cm.getTransformation()).addOutputTransformationDataSetUniqueName(this.output);
		cm.removeDestinationClassifier();
		cm.addDestinationClassifier(this.output);
	}

	/**
	 * Fetch src elements from an element node
	 *
	 * @param node
	 *            Element node
	 * @param classifiers
	 *            to search in (if object name is not fully defined)
	 * @param elements
	 *            to add findings to
	 */
	@Override
	public void getSrcElements(MIRElementNode node, Collection<MIRClassifier> classifiers,
			Collection<MIRElement> elements)
	{
		// The last name part is the element name, so the node needs at least one name part.
		final List parts = node.getElementNamePartByPosition();
		final String element = ((MIRElementNamePart)parts.get(parts.size() - 1)).getName();

		switch (node.getDestinationElementType())
		{
			// table
			case 75:
			{
				// A failure to load table metadata is only printed. The table is still added, and
				// its columns then fall back to the undefined type.
				final MIRQueryTable table = buildQueryTable(node);
				if (this.metaManager != null)
				{
					try
					{
						this.metaManager.loadTable(table.getNamespace().getName(), table.getName());
					}
					catch (final MIRException e)
					{
						e.printStackTrace();
					}
				}
				elements.add(table);
				break;
			}

			// column
			case 77:
				// With no classifiers, no column is resolved. An unknown column is created in
				// every candidate classifier.
				if (classifiers != null)
					for (MIRClassifier classifier : classifiers)
					{
						MIRFeature feature = classifier.getFeature(element);
						if (feature == null)
						{
							// The feature must be added to its classifier before buildType,
							// because buildType reads feature.getClassifier() to look up metadata.
							feature = new MIRQueryColumn();
							feature.setName(element);
							classifier.addFeature(feature);
							feature.addType(buildType(feature));

						}
						// ambiguous source: the column may come from any of the classifiers
						if (classifiers.size() > 1)
							feature.setLineageOption(1);

						elements.add(feature);
					}
				break;

			default:
				break;
		}
	}

	/**
	 * Get a destination feature
	 * 
	 * @param dstClassifier
	 *            classifier of the feature
	 * @param name
	 *            feature name to get
	 * @param position
	 *            position of the feature within the query
	 * @return New or existing feature
	 */
	@Override
	public MIRFeature getDstFeature(MIRClassifier dstClassifier, String name, int position)
	{
		// Columns are reused by name, so a repeated name keeps the position of its first
		// occurrence.
		MIRFeature feature = this.output.getFeature(name);
		if (feature == null)
		{
			feature = new MIRQueryColumn();
			feature.setName(name);
			feature.setPosition((short)position);
			this.output.addFeature(feature);

			if (this.metaManager != null)
			{
				try
				{
					// A classifier with no namespace passes an empty namespace name.
					final String namespaceName = dstClassifier.getNamespace() != null ? dstClassifier.getNamespace().getName() : "";
					metaManager.loadTable(namespaceName, dstClassifier.getName());
				}
				catch (MIRException e)
				{
					e.printStackTrace();
				}
			}

			feature.addType(buildType(feature));
		}
		return feature;
	}

	@Override
	public void setDstClassifier(final MIRElementNode node)
	{
		// The default "output" table is deleted and replaced by the named destination table.
		this.output.delete();
		this.output = buildQueryTable(node);
		cm.addDestinationClassifier(this.output);
	}

	/**
	 * Gets a new instance of a MIRType based on the "dataType" set as an attribute to the value node
	 *
	 * @param dataType
	 *            String
	 * @return a MIRType based on the dataType
	 */
	public MIRType getDataType(String dataType)
	{
		// Returns null when the data type does not parse into any token. Non-numeric length or
		// scale tokens throw NumberFormatException.
		MIRDerivedType type = null;
		String[] typeToken = MIRBridgeLib.parseDataType(dataType);
		if ((typeToken != null) && (typeToken.length != 0))
		{
			String baseName = typeToken[0];
			type = this.mirDataTypeConverter.getImportType(baseName.trim(), 0, 0, baseName.trim());

			if (typeToken.length > 1 && !typeToken[1].isEmpty())
			{
				type.setLength(Integer.valueOf(typeToken[1]));
			}
			if (typeToken.length > 2 && !typeToken[2].isEmpty())
			{
				type.setScale(Integer.valueOf(typeToken[2]));
			}
		}
		return type;
	}

	/**
	 * Builds a query table from the element's name parts: the last part being the query table name, the one before it
	 * the schema name and the one before that the database
	 *
	 * @param node
	 *            Element node
	 * @return the query table built
	 */
	private MIRQueryTable buildQueryTable(MIRElementNode node)
	{
		// For "db.sch.tbl" the store is db and the schema is sch. For "tbl" alone both are empty,
		// and a connection and a schema with an empty name are looked up or created.
		String store = "";
		String schema = "";
		String table = null;

		final List parts = node.getElementNamePartByPosition();
		final String element = ((MIRElementNamePart)parts.get(parts.size() - 1)).getName();

		if (parts.size() > 1)
		{
			schema = ((MIRElementNamePart)parts.get(parts.size() - 2)).getName();

			if (parts.size() > 2)
				store = ((MIRElementNamePart)parts.get(parts.size() - 3)).getName();
		}

		MIRStoreConnection db = model.getStoreConnection(store);
		if (db == null)
		{
			db = new MIRStoreConnection();
			db.setName(store);
			db.setSystemType(MIRExpressionLangType.getName(getDatabaseType()));
			this.model.addStoreConnection(db);
		}

		MIRConnectionPackage dbSchema = db.getConnectionPackage(schema);
		if (dbSchema == null)
		{
			dbSchema = new MIRConnectionPackage();
			dbSchema.setName(schema);
			db.addConnectionPackage(dbSchema);
		}

		table = element;
		// Any namespace element with this name is taken to be a MIRQueryTable.
		MIRQueryTable result = (MIRQueryTable)dbSchema.getNamespaceElement(table);
		if (result == null)
		{
			result = new MIRQueryTable();
			result.setName(table);
			dbSchema.addNamespaceElement(result);
		}
		return result;
	}

	/**
	 * Try to get the type of a row feature
	 *
	 * @param feature
	 * @return the known type, or the undefined base type
	 */
	private MIRType buildType(MIRFeature feature)
	{
		MIRType type = null;
		final String namespaceName = feature.getClassifier().getNamespace() != null ? feature.getClassifier()
				.getNamespace().getName() : "";
		if (this.metaManager != null)
		{
			final ColumnDefinition colDef = this.metaManager.getColumn(namespaceName, feature.getClassifier().getName(),
					feature.getName());
			if (colDef != null && colDef.getTypeName() != null)
			{
				type = importType(this.mirDataTypeConverter, this.model, colDef.getTypeName(), colDef.getTypeName(),
						colDef.getTypeLength(), colDef.getTypeDecimalDigits());
			}
		}

		// The undefined base type is used when there is no meta manager, no column definition, or
		// no match.
		if (type == null)
			type = MIRTypeLib.getUndefinedBaseType(this.model);

		return type;
	}

	private MIRType importType(MIRDataTypeConverter mirDataTypeConverter, MIRModel model, String how, String nativeName, long length, long scale)
	{
		String baseName = "";
		MIRBaseType baseType = null;

		// An unmapped or "undefined" name resolves the base type as "undefined".
		String mappedType = mirDataTypeConverter.getImportTypeName(how);
		if ((null == mappedType) || mappedType.equals("undefined"))
			mappedType = "undefined";

		baseName = mappedType;
		baseType = (MIRTypeLib.getBaseType(model, MIRBaseTypeList.getLogicalName(baseName)));

		// Length and scale are cast to int, so values past the int range wrap.
		MIRDerivedType type = mirDataTypeConverter.getImportType(how, (int) length, (int) scale, nativeName);

		// retry without the type modifiers when the full type is not recognized

		if (type.getName().equalsIgnoreCase("undefined"))
		{
			if (how.contains("("))
			{
				String[] typeToken = MIRBridgeLib.parseDataType(how);
				if ((typeToken != null) && (typeToken.length != 0))
				{
					String typeNoMods = typeToken[0];
					type = mirDataTypeConverter.getImportType(typeNoMods.trim(), (int) length, (int) scale,
							typeNoMods.trim());
				}
			}
		}

		// name the type
		String typeName = nativeName;
		// Examples: DECIMAL with length 10 and scale 2 becomes DECIMAL_10_2, length 0 and scale 2
		// gives DECIMAL_L_2, and 0 and 0 leaves DECIMAL.
		if (length > 0)
		{
			typeName += "_" + length;
			if (scale > 0)
				typeName += "_" + scale;
		}
		else if (scale > 0)
			typeName += "_L_" + scale;

		// Each call adds a new type to the model. Identical types are not merged here.
		type.setName(typeName);

		// associate type with base type
		type.addDerivedFromConcreteType(baseType);

		// add type to model
		model.addType(type);

		return type;
	}
}
