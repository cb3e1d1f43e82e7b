/*
 * Resolves the names found while parsing a stored procedure's SQL into model objects, and creates
 * arguments, parameters, tables, attributes and maps when lookups fail. processOperations collects
 * the model's stored procedures and runs a new parser over each one whose semantics are non-empty.
 * After each parse it removes classifier maps, and the result data set, that parsing left empty.
 * The overriding methods resolve sources and destinations against the operation in op, the model
 * and the superclass's defaultSchema. Several branches create objects only for particular
 * getDatabaseType codes.
 */
package MITI.bridges.bridgelib.parsers;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.messages.MIRExpressionLib.EXPLIB;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRAliasFeature;
import MITI.sdk.MIRArgument;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRDataAttribute;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRObject;
import MITI.sdk.MIROperation;
import MITI.sdk.MIROperationNode;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoredProcedure;
import MITI.sdk.MIRType;
import MITI.sdk.util.ObjectCollector;
import MITI.util.log.MIRLogger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.SortedSet;
import java.util.regex.Pattern;

public class OperationParser extends RelationalParser {
	/**
	 * Schema that holds tables created on demand for unresolved, unqualified names beginning with
	 * "#"; it is added to the model on first use and then reused.
	 */
	private static final String TEMP_SCHEMA_NAME = "__temp__";
	/**
	 * Prefix for features created for unnamed output columns; the field index is appended, so
	 * field 3 gives "Output_3".
	 */
	private static final String OUTPUT = "Output_";

	/**
	 * Same object handed to super, kept as MIROperation so its arguments, parameter data set and
	 * classifier maps can be reached.
	 */
	private MIROperation op = null;

	public OperationParser(MIRLogger logger, MIRStoreModel model, MIROperation op) {
		super(logger, model, op, 0, 0);
		this.op = op;
	}

	@Override
	public void getSrcElements(MIRElementNode elemNode, Collection<MIRClassifier> readTargets, Collection<MIRElement> parsedEndPoints) {
		// The last name part is the unqualified name, so for a.b.c it is c.
		List<MIRElementNamePart> names = elemNode.getElementNamePartByPosition();
		String name = names.get(names.size() - 1).getName();

		// Argument references are matched case-insensitively on the original text; a missing one
		// is appended at position getArgumentCount, so with two existing arguments the new one
		// gets position 2.
		if (elemNode.getDestinationElementType() == 24) {
			MIRArgument argument = (MIRArgument) (Object) getObjectIgnoreCase(op.getArguments(), elemNode.getOriginalText());
			if (argument == null) {
				argument = new MIRArgument();
				argument.setName(elemNode.getOriginalText());
				argument.setKind(elemNode.getKind());
				argument.setPosition((short) op.getArgumentCount());
				argument.setDefaultValue(elemNode.getDescription());
				argument.addType(getDataType(elemNode));
				op.addArgument(argument);
			}
			// For stored procedures the argument is mirrored as a feature of the parameters data
			// set, typed like the argument; that feature, found or created, becomes the end point.
			if (op instanceof MIRStoredProcedure) {
				MIRDataSet parameterDS = ((MIRStoredProcedure) op).getParametersDataSet();
				MIRFeature parameter = (MIRFeature) getObjectIgnoreCase(parameterDS.getFeatures(), elemNode.getOriginalText());
				if (parameter == null) {
					parameter = new MIRDataAttribute();
					parameter.setName(elemNode.getOriginalText());
					parameter.addType(argument.getType());
					// Kind 2 is recorded as "out"; every other kind is recorded as "in".
					parameter.setNativeType(elemNode.getKind() == 2 ? "out" : "in");
					parameterDS.addFeature(parameter);
				}
				parsedEndPoints.add(parameter);
			}
		}

		else {
			if (elemNode.getDestinationElementType() == 75) {
				// More than two name parts counts as fully qualified; that choice decides which
				// creation helper runs below.
				boolean fullyQualified = elemNode.getElementNamePartCount() > 2;
				MIRDataPackage schema = getDataPackage(elemNode, fullyQualified);
				MIRElement element = null;
				if (schema != null)
					element = getClassifier(name, schema);

				if (element == null) {
					// If the named or default schema does not hold the table, each alternative
					// package is tried in order and the first hit wins.
					MIRDataPackage[] finalSchemaList = getAlternativeDataPackages(elemNode);
					for (MIRDataPackage sch : finalSchemaList) {
						element = getClassifier(name, sch);
						if (element != null)
							break;
					}
				}

				if (element == null) {
					// The external-table helper needs a schema and database type 2; the
					// temporary-table helper needs database type 2 and a "#" name; otherwise
					// either returns null.
					if (fullyQualified)
						element = getOrCreateExternalTable(name, schema);
					else
						element = getOrCreateTemporaryTable(name);
				}

				if (element != null)
					parsedEndPoints.add(element);

				else if (schema != null && getDatabaseType() == 2) {
					// Reached only when a schema was found, the name was not fully qualified and
					// it lacks "#"; the new table carries lineage option 2048, which getDstFeature
					// and the column branch below test.
					MIRClass newTable = new MIRClass();
					newTable.setName(name);
					newTable.setLineageOption(2048);
					schema.addNamespaceElement(newTable);
					parsedEndPoints.add(newTable);

				}

				else
					EXPLIB.WRN_CANNOT_FIND_SRC_CLASSIFIER.log(getLog(), elemNode.getName());

			}

			else if (elemNode.getDestinationElementType() == 23) {
				// A data-set reference resolves only for stored procedures, to the parameters data
				// set; for other operations nothing is added.
				if (op instanceof MIRStoredProcedure) {
					parsedEndPoints.add(((MIRStoredProcedure) op).getParametersDataSet());
				}
			}

			else if (elemNode.getDestinationElementType() == 77) {
				// Column lookup order: the read targets, then a procedure parameter, then a newly
				// created feature.
				List<MIRFeature> features = getFeatures(name, readTargets);
				if (features.size() == 0) {
					MIRFeature parameter = getParameter(name);
					if (parameter != null) {
						features.add(parameter);
					}

					else {
						MIRClassifier source = null;
						// An owning source is assumed only when exactly one read target exists.
						if (readTargets.size() == 1) {
							source = readTargets.iterator().next();
						}

						// For a single source of element type 101 an alias is added; if a
						// classifier map feeds that source, the alias is also mapped from the
						// same-named feature of the map's first source, which is created if
						// absent.
						if (source != null && source.getElementType() == 101) {
							MIRAliasFeature alias = new MIRAliasFeature();
							alias.setName(name);
							alias.addType(MIRTypeLib.getUndefinedBaseType(model));
							source.addFeature(alias);
							features.add(alias);
							MIRClassifierMap prev = source.getDestinationOfClassifierMap();

							if (prev != null) {
								MIRClassifier first = (MIRClassifier) prev.getSourceClassifiers().first();
								if (first != null) {
									MIRFeature ft = first.getFeature(name);
									if (ft == null) {
										ft = new MIRAttribute();
										ft.setName(name);
										ft.addType(MIRTypeLib.getUndefinedBaseType(model));
										first.addFeature(ft);
									}
									MIRFeatureMap fm = new MIRFeatureMap();
									fm.addSourceFeature(ft);
									fm.addDestinationFeature(alias);
									prev.addFeatureMap(fm);
								}
							}
						}

						else {
							// Otherwise every read target flagged 1024 or 2048, or whose parent
							// has element type 215, gets its own new attribute; if none qualifies,
							// features stays empty and nothing is added.
							List<MIRClassifier> list = new ArrayList<>();
							for (MIRClassifier target : readTargets) {
								if (target.hasLineageOption(1024) || target.hasLineageOption(2048)
										|| target.getParent().getElementType() == 215) {
									list.add(target);
								}
							}
							for (MIRClassifier target : list) {
								MIRAttribute attr = new MIRAttribute();
								attr.setName(name);
								attr.setNativeType(target.getNativeType());
								attr.addType(MIRTypeLib.getUndefinedBaseType(model));
								// With two or more candidate targets each copy is marked with
								// lineage option 1; a single candidate is left unmarked.
								if (list.size() > 1) {
									attr.setLineageOption(1);
								}
								target.addFeature(attr);
								features.add(attr);
							}
						}

					}
				}
				parsedEndPoints.addAll(features);
			}
		}
	}

	// positional parameter references such as $1
	private static Pattern parameterPattern = Pattern.compile("\\$\\d+");

	/**
	 * Parameters are resolved only for stored procedures under database type 5; in every other
	 * case the caller falls through to creating features.
	 */
	private MIRFeature getParameter(String name) {
		if (!(op instanceof MIRStoredProcedure) || getDatabaseType() != 5)
			return null;
		else {
			MIRClassifier parameterDS = ((MIRStoredProcedure) op).getParametersDataSet();
			// Names like "$n" are positional; any other name is looked up by name in the
			// parameters data set.
			if (parameterPattern.matcher(name).matches()) {
				// The digits after "$" are a one-based index into the position-ordered
				// parameters, so "$3" reads get(2).
				int i = Integer.valueOf(name.substring(1));
				return (MIRFeature) parameterDS.getFeatureByPosition().get(i - 1);
			}
			else
				return parameterDS.getFeature(name);
		}
	}

	/**
	 * Returns the existing element of that name in the schema, or adds a plain class with no
	 * lineage option set.
	 */
	private MIRElement getOrCreateExternalTable(String name, MIRDataPackage schema) {
		if (schema != null && getDatabaseType() == 2) {
			MIRNamespaceElement table = schema.getNamespaceElement(name);
			if (table == null) {
				MIRClass newTable = new MIRClass();
				newTable.setName(name);
				schema.addNamespaceElement(newTable);
				table = newTable;
			}
			return table;
		}
		return null;
	}

	private MIRElement getOrCreateTemporaryTable(String name) {
		// Tables created here carry lineage option 1024, which getDstFeature and the column branch
		// of getSrcElements check.
		if (getDatabaseType() == 2 && name.startsWith("#")) {
			MIRDataPackage tempSchema = model.getDataPackage(TEMP_SCHEMA_NAME);
			if (tempSchema == null) {
				tempSchema = new MIRDatabaseSchema();
				tempSchema.setName(TEMP_SCHEMA_NAME);
				model.addDataPackage(tempSchema);
			}
			MIRNamespaceElement table = tempSchema.getNamespaceElement(name);
			if (table == null) {
				MIRClass newTable = new MIRClass();
				newTable.setName(name);
				newTable.setLineageOption(1024);
				tempSchema.addNamespaceElement(newTable);
				table = newTable;
			}
			return table;
		}
		return null;
	}

	private MIRType getDataType(MIRElementNode node) {
		MIRType dataType = null;
		// The node's type is upper-cased and prefixed, so "varchar" becomes "SQL_VARCHAR"; numeric
		// names map to "number", string names to "text", and all others to "undefined".
		String typeName = "SQL_" + node.getDataType().toUpperCase();
		String baseTypeName = "undefined";
		if (MIRBaseTypeList.isMIRNumeric(typeName))
			baseTypeName = "number";
		else if (MIRBaseTypeList.isMIRString(typeName))
			baseTypeName = "text";
		// Reuses the first model type of element type 4 with that name; only when none exists is a
		// base type created and added, so later calls find it.
		for (MIRType type : (SortedSet<MIRType>) (SortedSet) model.getTypes()) {
			if ((type.getElementType() == 4) && type.getName().equals(baseTypeName)) {
				dataType = type;
				break;
			}
		}
		if (dataType == null) {
			dataType = MIRTypeLib.createBaseType(baseTypeName);
			model.addType(dataType);
		}
		return dataType;
	}

	/**
	 * Linear, case-insensitive scan in which the first match wins; a null name returns null
	 * without scanning.
	 */
	private <T extends MIRObject> T getObjectIgnoreCase(Collection<T> objects, String name) {
		if (name == null)
			return null;
		for (T object : objects) {
			if (name.equalsIgnoreCase(object.getName()))
				return object;
		}
		return null;
	}

	@Override
	public void getSrcElements(MIROperationNode opNode, Collection<MIRElement> readTargets) {
		String name = opNode.getName();
		// sp_rename: map the features of the old table onto the renamed one
		if (getDatabaseType() == 2 && "sp_rename".equals(name) && opNode.getExpressionNodeCount() > 1) {
			// Both arguments are resolved through the single-argument getClassifier; the map is
			// built only if both tables are found.
			MIRClassifier oldName = getClassifier(((MIRExpressionNode) opNode.getExpressionNodeByPosition().get(0)).getName());
			MIRClassifier newName = getClassifier(((MIRExpressionNode) opNode.getExpressionNodeByPosition().get(1)).getName());
			if (oldName != null && newName != null) {
				MIRClassifierMap cm = new MIRClassifierMap();
				cm.addDestinationClassifier(newName);
				cm.addSourceClassifier(oldName);
				op.addClassifierMap(cm);
				// Features are paired by exact name through getFeature; a feature of the new table
				// with no counterpart gets no feature map.
				for (MIRFeature newM : (SortedSet<MIRFeature>) (SortedSet) newName.getFeatures()) {
					MIRFeature oldM = oldName.getFeature(newM.getName());
					if (oldM != null) {
						MIRFeatureMap fm = new MIRFeatureMap();
						fm.addDestinationFeature(newM);
						fm.addSourceFeature(oldM);
						cm.addFeatureMap(fm);
					}
				}
			}
		}
		else if (defaultSchema != null) {
			// Any other call is treated as a call to an operation in the default schema, which
			// becomes a read target when found.
			MIROperation dstOp = getOperation(name, defaultSchema);
			if (dstOp != null)
				readTargets.add(dstOp);
		}
	}

	/**
	 * Quotes are stripped from each dotted part; one part uses defaultSchema, otherwise the
	 * second-to-last part names the schema. So "db.dbo.T" looks for a package of element type 72
	 * whose physical name matches "dbo" case-insensitively, then for "T" in it.
	 */
	private MIRClassifier getClassifier(String table) {
		MIRClassifier tableCl = null;
		if (table != null && !table.isEmpty()) {
			String[] tableNameParts = table.split("\\.");
			for (int i = 0; i < tableNameParts.length; i++)
				tableNameParts[i] = MIRBridgeLib.removeQuotes(tableNameParts[i]);

			if (tableNameParts.length > 0) {
				MIRDataPackage schema = null;
				if (tableNameParts.length == 1)
					schema = defaultSchema;
				else {
					String schemaName = tableNameParts[tableNameParts.length - 2];

					for (MIRDataPackage sch : (Collection<MIRDataPackage>) (Collection) model.getDataPackages()) {
						if (sch.getElementType() == 72 && MIRBridgeLib.getPhysicalName(sch).equalsIgnoreCase(schemaName)) {
							schema = sch;
							break;
						}
					}
				}

				if (schema != null) {
					MIRElement dsElement = getClassifier(tableNameParts[tableNameParts.length - 1], schema);
					if (dsElement instanceof MIRClassifier)
						tableCl = (MIRClassifier) dsElement;
				}
			}
		}
		return tableCl;
	}

	/**
	 * An empty finalName means an unnamed column, which is matched by position; field 3 on a table
	 * with two features finds nothing.
	 */
	@Override
	public MIRFeature getDstFeature(MIRClassifier table, String finalName, int field) {
		MIRFeature cad = null;
		if (finalName.isEmpty())
			cad = field < table.getFeatureByPosition().size() ? (MIRFeature) table.getFeatureByPosition().get(field) : null;
		else
			cad = (MIRFeature) getObjectIgnoreCase(table.getFeatures(), finalName);

		if (cad == null) {
			// Missing features are created only for element type 106 or for tables flagged 2048 or
			// 1024; for other tables null is returned.
			if (table.getElementType() == 106) {
				cad = new MIRDataAttribute();
				if (finalName.isEmpty())
					cad.setName(OUTPUT + field);
				else
					cad.setName(finalName);
				cad.setPosition((short) field);
				cad.addType(MIRTypeLib.getUndefinedBaseType(model));
				table.addFeatureUniqueName(cad);
			}

			else if (table.hasLineageOption(2048) || table.hasLineageOption(1024)) {
				cad = new MIRAttribute();
				cad.setLineageOption(2048);
				cad.addType(MIRTypeLib.getUndefinedBaseType(model));
				cad.setPosition((short) field);
				if (finalName.isEmpty())
					cad.setName(OUTPUT + field);
				else
					cad.setName(finalName);
				table.addFeature(cad);
			}
		}
		return cad;
	}

	@Override
	public MIRCondition getDstCondition(MIRClassifier dstClassifier) {
		// Only the procedure's result data set gets a condition; an existing "SQL CONDITION"
		// feature is reused if it is an instance of type 84, otherwise a new condition is added
		// under a unique name that uses '_'.
		if (op instanceof MIRStoredProcedure && ((MIRStoredProcedure) op).getResultDataSet() == dstClassifier) {
			MIRFeature cond = dstClassifier.getFeature("SQL CONDITION");
			if (cond == null || !cond.isInstanceOf((short) 84)) {
				MIRCondition cnd = new MIRCondition();
				cnd.setName("SQL CONDITION");
				dstClassifier.addFeatureUniqueName(cnd, '_');
				// The largest short position places the condition after any feature with a smaller
				// position.
				cnd.setPosition(Short.MAX_VALUE);
				cond = cnd;
			}
			return (MIRCondition) cond;
		}
		return null;
	}

	@Override
	public void setDstClassifier(MIRElementNode node) {
	}

	@Override
	public boolean isStarCandidate(MIRFeature ft, boolean allowCondition) {
		// Excludes element type 84, the type code getDstCondition checks for conditions;
		// allowCondition is not consulted.
		return (ft.getElementType() != 84);
	}

	@Override
	public boolean isClassifierDefined(MIRClassifier cl) {
		// A namespace of element type 215 makes the classifier count as undefined; getSrcElements
		// uses the same code when it picks targets for new attributes.
		if (cl.getNamespace().getElementType() == 215)
			return false;
		else
			return true;
	}

	public static void processOperations(MIRLogger log, MIRStoreModel model) throws MIRException {
		// Collects every object of element type 67 found by depth traversal; each is cast to
		// MIRStoredProcedure.
		ObjectCollector objectsToParse = new ObjectCollector(new short[]{67});
		model.depthTraversal(objectsToParse);
		if (objectsToParse.getObjects().size() > 0)
			BLIB.STS_PARSING_PROCEDURES.log(log);
		for (Object parseable : objectsToParse.getObjects()) {
			MIRStoredProcedure procedure = (MIRStoredProcedure) parseable;
			try {
				// A procedure with empty semantics is skipped entirely, cleanup included.
				if (procedure.getSemantics().isEmpty())
					continue;
				BLIB.STS_PARSING_PROCEDURE.log(procedure.getName());
				// A new parser per procedure keeps op and parser state separate between
				// procedures.
				OperationParser elementParser = new OperationParser(log, model, procedure);
				elementParser.parse(procedure);
			}
			catch (Throwable th) {
				BLIB.ERR_CANNOT_PARSE_EXPRESSION.log(th.getMessage());
				StringWriter sw = new StringWriter();
				th.printStackTrace(new PrintWriter(sw));
				BLIB.DBG_DEBUG.log(sw.toString());
			}

			// Maps are copied first because deleting them while iterating the live collection
			// would change it.
			ArrayList<MIRClassifierMap> maps = new ArrayList<>();
			maps.addAll(procedure.getClassifierMaps());
			for (MIRClassifierMap cm : maps) {
				if (cm.getSourceClassifierCount() == 0) {
					cm.delete();
					continue;
				}

				// A map with no feature maps whose destination is this procedure's own parameters
				// or result data set is removed.
				if (cm.getFeatureMapCount() == 0 && cm.getDestinationClassifier() instanceof MIRDataSet
						&& (((MIRDataSet) cm.getDestinationClassifier()).getParametersOfStoredProcedure() == procedure
								|| ((MIRDataSet) cm.getDestinationClassifier()).getResultOfStoredProcedure() == procedure)) {
					cm.delete();
					continue;
				}

				if (cm.getExpression() != null) {
					cleanupExpressions(cm);
				}
			}

			// The result data set is removed when no classifier map targets it.
			if (procedure.getResultDataSet().getDestinationOfClassifierMapCount() == 0)
				procedure.getResultDataSet().delete();
		}
	}

}
