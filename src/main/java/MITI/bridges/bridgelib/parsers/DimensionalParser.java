package MITI.bridges.bridgelib.parsers;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.expression.analyzer.decoration.MIRDecorUtil;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDataAttribute;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.validation.MIRValidation;
import MITI.util.log.MIRLogger;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

/**
 * Dimensional parser main class
 * 
 */
public class DimensionalParser extends RelationalParser {
	private MIRClassifier classifier;
	private final Map<String, MIRClassifier> defaultClassifiers;
	private boolean createClass;

	/**
	 * Public constructor override, which accepts an element and the store
	 * model
	 * 
	 * @param log
	 *            logger
	 * @param model
	 *            a store model
	 * @param element
	 *            an element to analyze
	 * @param defaultCatalog
	 *            a catalog associated with a string to analyze, may be null
	 * @param createClass
	 *            boolean stating if the parser should create classes instead
	 *            of data sets for unmatched sources
	 * @param allowHierarchy
	 *            hierarchy option passed to the relational parser
	 * @param dbType
	 *            expected database type
	 * @param defaultClassifiers
	 *            Map Classifier to use when there are columns not belonging to
	 *            design time views.
	 */
	public DimensionalParser(MIRLogger log, MIRStoreModel model, MIRClassifier element, MIRStoreConnection defaultCatalog,
			boolean createClass, int allowHierarchy, int dbType, Map<String, MIRClassifier> defaultClassifiers) {
		super(log, model, element, allowHierarchy, dbType);

		classifier = element;
		this.createClass = createClass;

		// Without a catalog, defaultCatalog and defaultSchema keep whatever the superclass set.
		// With one, its schema with the empty name is reused or created so that a default schema
		// always exists.
		if (defaultCatalog != null) {
			String schemaName = "";
			this.defaultCatalog = defaultCatalog;
			defaultSchema = defaultCatalog.getConnectionPackage(schemaName);
			if (defaultSchema == null) {
				defaultSchema = new MIRConnectionPackage();
				defaultCatalog.addConnectionPackage((MIRConnectionPackage) defaultSchema);
			}
		}

		setDatabaseType(detectDbType(dbType));
		this.defaultClassifiers = defaultClassifiers;
	}

	/**
	 * Obtain a source element from the model and fill it in in the list of
	 * elements structure
	 * 
	 * If element does not exist, it is created - bridge, data entity object,
	 * data field
	 * 
	 * 
	 * @param processedElement MIRElementNode name 
	 * @param foundElements MIR Classifier objects
	 * @param schemas collection receiving the found or created elements
	 */
	public void getSrcElements(MIRElementNode processedElement, Collection<MIRClassifier> foundElements,
			Collection<MIRElement> schemas) {
		MIRElement newElement;

		List<MIRElementNamePart> nameParts = processedElement.getElementNamePartByPosition();
		// The element's own name is the last name part; an element with no name parts throws here.
		String lastName = nameParts.get(nameParts.size() - 1).getName();

		if (processedElement.getDestinationElementType() == 75) {
			// Source element is a table or a view
			// we look for schema
			MIRDataPackage schema = getDataPackage(processedElement, false);

			if (schema == null) {
				// The schema name is used only in log messages. It stays empty when the element
				// name has a single part.
				String schemaName = "";

				if (nameParts.size() > 1) {
					schemaName = nameParts.get(nameParts.size() - 2).getName();
				}

				schema = getDataPackage(processedElement, true);

				// No schema: log a message and quit
				if (schema == null) {
					final String classifierName = schemaName;
					BLIB.WRN_CANNOT_DETECT_SCHEMA_FOR_VIEW.log(
							getLog(),
							classifierName,
							MIRValidation.buildValidationName(classifier));
					return;
				}
				final String schemaName2 = schemaName;
				BLIB.MSG_NEW_SCHEMA_CREATED_FROM_SQL.log(
						getLog(),
						schemaName2,
						MIRValidation.buildValidationName(classifier));
			}

			// We try to find tables/views in the schema
			newElement = getClassifier(lastName, schema);

			if (newElement != null) {
				schemas.add(newElement);
			} else {
				// This local shadows the classifier field; the log call below reaches the field
				// through this.classifier.
				MIRClassifier classifier = null;

				if (createClass) {
					classifier = new MIRClass();
				} else {
					classifier = new MIRDataSet();
				}

				classifier.setName(lastName);
				final String classifierName = lastName;
				BLIB.MSG_NEW_CLASSIFIER_CREATED_FROM_SQL.log(
						getLog(),
						classifierName,
						this.classifier.getName());

				// Adding with a unique name may rename the classifier, so the name is compared
				// only after the add.
				schema.addNamespaceElementUniqueName(classifier);

				if (!lastName.equals(classifier.getName())) {
					final String originalName = lastName;
					final String newName = classifier.getName();
					BLIB.WRN_NEW_CLASSIFIER_CREATED_FROM_SQL_RENAMED.log(
							getLog(),
							originalName,
							newName);
				}

				schemas.add(classifier);
			}
		} else if (processedElement.getDestinationElementType() == 77) {
			MIRFeature field;

			// We try to find the column in the table
			boolean multipleClassifiers = foundElements.size() > 1;

			for (Iterator<MIRClassifier> it2 = foundElements.iterator(); it2.hasNext();) {
				MIRClassifier foundElement = it2.next();

				field = getFeature(lastName, foundElement);

				if ((field == null) && !multipleClassifiers) {
					// Here we try to use the default parent holding the
					// field depending on which/how many table the field is
					// in.
					MIRElementNamePart classifierPart = MIRDecorUtil.getClassifierPart(processedElement);
					if (classifierPart != null) {
						// processDimension always passes a non-null map. A name with no entry
						// gives a null parent, and getFeature then returns null.
						MIRClassifier defaultClassifier = defaultClassifiers.get(classifierPart.getName());
						field = getFeature(lastName, defaultClassifier);
					}
				}

				if (field == null) {
					// 13: class, 106: data set
					if (foundElement.getElementType() == 13) {
						field = new MIRAttribute();
					} else if (foundElement.getElementType() == 106) {
						field = new MIRDataAttribute();
					}

					if (field != null) {
						field.setName(lastName);
						field.addType(MIRTypeLib.getUndefinedBaseType(model));
						foundElement.addFeature(field);
						if (multipleClassifiers) {
							field.setLineageOption(1);
						}
					}
				}
				if (field != null) {
					schemas.add(field);
				}
			}
		}
	}

	protected MIRFeature getFeature(String recordName, MIRClassifier parent) {
		if (parent == null) {
			return null;
		}
		// Matching is case-insensitive on the physical name, and the first match in the set's
		// order wins.
		for (MIRFeature existingField : (SortedSet<MIRFeature>) (SortedSet) parent.getFeatures()) {
			if (recordName.equalsIgnoreCase(MIRBridgeLib.getPhysicalName(existingField))) {
				return existingField;
			}
		}
		return null;
	}

	/**
	 * Create a destination field
	 * 
	 * @param parent : Parent of the field
	 * @param fieldName : The field name
	 * @param expressionType expression type (not used)
	 * @return a field object
	 */
	public MIRFeature getDstFeature(MIRClassifier parent, String fieldName, int expressionType) {
		MIRFeature field = null;

		// A null parent or an empty name returns null without creating anything. A null name
		// throws.
		if (parent != null && fieldName.isEmpty() == false) {
			for (MIRFeature existingField : (SortedSet<MIRFeature>) (SortedSet) parent.getFeatures()) {
				if (fieldName.equalsIgnoreCase(MIRBridgeLib.getPhysicalName(existingField))) {
					field = existingField;
					break;
				}
			}
			// Second chance to look for it (cover big-little
			// characters issues).
			if (field == null) {
				// This falls back to the parent's own lookup by name when no physical name
				// matched.
				field = parent.getFeature(fieldName);
			}
			if (field == null) {
				// A field that still isn't found is created as a dimension attribute with the
				// undefined base type.
				field = new MIRDimensionAttribute();
				field.setName(fieldName);
				field.addType(MIRTypeLib.getUndefinedBaseType(model));
				parent.addFeature(field);
			}
		}
		return field;
	}

	public MIRCondition getDstCondition(MIRClassifier parent) {
		String conditionName = "SQL CONDITION";
		MIRFeature feature = parent.getFeature(conditionName);

		// Create the condition (84: condition)
		if ((feature == null) || (!feature.isInstanceOf((short) 84))) {
			final MIRCondition createdCondition = new MIRCondition();
			createdCondition.setName(conditionName);
			parent.addFeatureUniqueName(createdCondition, '_');
			// The position is the feature count after adding, so the condition comes last. For
			// example, a parent with 2 features gives position 3.
			createdCondition.setPosition((short) parent.getFeatureCount());
			return createdCondition;
		}
		return (MIRCondition) feature;
	}

	/**
	 * Return true if the field is candidate for a star connection
	 *
	 * @param field
	 *            the column to test
	 * @param sourceField
	 *            tells if the field is currently a source field
	 */
	public boolean isStarCandidate(MIRFeature field, boolean sourceField) {
		// Every field except a condition is a candidate; sourceField does not affect the result.
		if ((field.getElementType() != 84)) {
			return true;
		}
		return false;
	}

	/**
	 * Return true if the classifier is defined and we should try to match it by it's name, otherwise false
	 *
	 * @param classifier
	 *            the classifier to test
	 */
	public boolean isClassifierDefined(MIRClassifier classifier) {
		// Only a parent of element type 215 makes the classifier count as undefined.
		if (classifier.getParent().getElementType() == 215) {
			return false;
		}
		return true;
	}

	/**
	 * Process chaining for dimension classifier
	 * 
	 * @param log
	 *            logger.
	 * @param model
	 *            the model.
	 * @param classifier
	 *            the classifier.
	 * @param catalog
	 *            the catalog
	 * @param createClass
	 *            if in creation mode
	 * @param allowHierarchy
	 *            hierarchy option passed to the parser
	 * @param dbType
	 *            database type
	 * @param designPackage
	 *            the package
	 * @return true if the process was done.
	 */
	public static boolean processDimension(MIRLogger log, MIRStoreModel model,
			MIRClassifier classifier, MIRStoreConnection catalog,
			boolean createClass, int allowHierarchy, int dbType, MIRDesignPackage designPackage) throws MIRException {
		// Only classifiers of element type 106 or 87 are processed.
		if ((classifier.getElementType() == 106) ||
				(classifier.getElementType() == 87)) {
			final MIRClassifierMap classifierMap = classifier.getClassifierMap();
			// Only a map with no source classifiers and no expression is parsed from its operation
			// text.
			if ((classifierMap != null) &&
					(classifierMap.getSourceClassifierCount() <= 0) &&
					(classifierMap.getExpression() == null)) {
				if (!classifierMap.getOperation().isEmpty()) {
					Map<String, MIRClassifier> defaultClassifiers = new HashMap<String, MIRClassifier>();
					if (designPackage != null) {
						// Design package classifiers are keyed by name, so a later classifier with
						// the same name replaces an earlier one.
						for (MIRNamespaceElement el : (SortedSet<MIRNamespaceElement>) (SortedSet) designPackage.getNamespaceElements()) {
							if (el instanceof MIRClassifier) {
								defaultClassifiers.put(el.getName(), (MIRClassifier) el);
							}
						}
					}
					DimensionalParser parser = new DimensionalParser(log,
							model, classifier, catalog, createClass, allowHierarchy,
							dbType, defaultClassifiers);
					// A map whose parse fails is deleted, yet the method still returns true.
					if (!parser.parse(classifierMap)) {
						classifierMap.delete();
					}
					return true;
				}
				// An empty operation logs a warning and the method returns false.
				final String classifierName = MIRValidation.buildValidationName(classifier);
				BLIB.WRN_DIMENSION_WITHOUT_SQL.log(
						log,
						classifierName);
			}
		}
		return false;
	}
}
