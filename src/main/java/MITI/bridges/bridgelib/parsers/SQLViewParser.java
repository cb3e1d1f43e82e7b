/*
 * processSqlViewAssociations collects the views that have a statement and gives each one its own
 * parser. That parser parses the statement into a temporary classifier map. The overridden hooks
 * resolve the source tables and columns, which may mean creating them, and the destination view
 * columns. Along the way they record the sources in their order. process then turns the map into
 * associations and column data and deletes the map. The sources and createdClasses sets belong to
 * one parser, so a new instance is needed for each view.
 */
package MITI.bridges.bridgelib.parsers;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRSQLViewAssociation;
import MITI.sdk.MIRSQLViewAttribute;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.util.ObjectCollector;
import MITI.util.log.MIRLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Derives the associations of the SQL views of a store model from their SQL: each table or view
 * the view statement reads becomes a SQL view association (source classifier -> view, numbered
 * in the order the statement names them), and each view column gets the expression it is
 * computed by and, when it is computed from one column, that column as source feature.
 */
public class SQLViewParser extends RelationalParser {

	private final MIRSQLViewEntity view;
	private final boolean createClass;
	private final boolean createAttributes;
	/** the classifiers the statement reads, in the order they are met */
	private final Set<MIRClassifier> sources = new LinkedHashSet<MIRClassifier>();
	/** the classes this parser created for tables the model lacks */
	private final Set<MIRClassifier> createdClasses = new LinkedHashSet<MIRClassifier>();

	/**
	 * @param log logger
	 * @param model the store model
	 * @param view the view to parse
	 * @param createClass create a class (in its schema, created too) for a table the model lacks
	 * @param createAttributes create a view column for an output column the view lacks
	 * @param toolType the tool type of the expressions
	 * @param dbType the database type (0: taken from the data store of the catalog when known)
	 */
	public SQLViewParser(MIRLogger log, MIRStoreModel model, MIRSQLViewEntity view, boolean createClass, boolean createAttributes,
			int toolType, int dbType) {
		// The view is passed to the parent as well as kept here, because getDstFeature and process
		// need its concrete view type.
		super(log, model, view, toolType, dbType);
		this.view = view;
		this.createClass = createClass;
		this.createAttributes = createAttributes;
	}

	@Override
	public void getSrcElements(MIRElementNode node, Collection<MIRClassifier> classifiers, Collection<MIRElement> elements) {
		List<MIRElementNamePart> nameParts = node.getElementNamePartByPosition();
		if (nameParts.isEmpty()) {
			return;
		}
		// Only the last name part is looked up: for the parts SALES then ORDERS, the name is
		// ORDERS, and the qualifier only matters through the data package lookup.
		String name = MIRBridgeLib.removeQuotes(nameParts.get(nameParts.size() - 1).getName());

		if (node.getDestinationElementType() == 75) {
			MIRDataPackage schema = getDataPackage(node, createClass);
			// The node's own schema is tried first, then each alternative package in turn, and the
			// first classifier found wins.
			MIRElement element = getClassifier(name, schema);
			if (element == null) {
				for (MIRDataPackage alternative : getAlternativeDataPackages(node)) {
					element = getClassifier(name, alternative);
					if (element != null) {
						break;
					}
				}
			}
			// A class is created only when creation is enabled and a schema was resolved. It is
			// recorded in createdClasses so that the columns read from it later can be added to
			// it.
			if (element == null && createClass && schema != null) {
				MIRClass table = new MIRClass();
				table.setName(name);
				schema.addNamespaceElementUniqueName(table);
				BLIB.MSG_NEW_CLASSIFIER_CREATED_FROM_SQL.log(getLog(), table.getName(), view.getName());
				createdClasses.add(table);
				element = table;
			}
			// The view itself is never recorded as its own source, and instanceof also filters out
			// a failed lookup.
			if (element instanceof MIRClassifier && element != view) {
				sources.add((MIRClassifier) element);
				elements.add(element);
			}
		} else if (node.getDestinationElementType() == 77 && classifiers != null) {
			List<MIRFeature> features = getFeatures(name, classifiers);
			if (features.isEmpty() && classifiers.size() == 1) {
				// a table created from the SQL gets the columns the SQL reads
				MIRClassifier classifier = classifiers.iterator().next();
				// Only classes created by this parser gain columns; a table already in the model
				// is never changed. The column's type is undefined because the SQL does not give
				// one.
				if (createdClasses.contains(classifier)) {
					MIRAttribute attribute = new MIRAttribute();
					attribute.setName(name);
					attribute.addType(MIRTypeLib.getUndefinedBaseType(model));
					classifier.addFeature(attribute);
					features.add(attribute);
				}
			}
			elements.addAll(features);
		}
	}

	@Override
	public MIRFeature getDstFeature(MIRClassifier classifier, String name, int position) {
		// Only the parsed view's own columns can be destinations; any other classifier gets null.
		if (classifier != view) {
			return null;
		}
		String columnName = MIRBridgeLib.removeQuotes(name);
		for (MIRFeature feature : view.getFeatures()) {
			// Column names are compared case-insensitively against the physical name, after quotes
			// are removed.
			if (columnName.equalsIgnoreCase(MIRBridgeLib.getPhysicalName(feature))) {
				return feature;
			}
		}
		// Nothing is created when column creation is off or the name is empty once quotes are
		// removed.
		if (!createAttributes || columnName.isEmpty()) {
			return null;
		}
		MIRSQLViewAttribute attribute = new MIRSQLViewAttribute();
		attribute.setName(columnName);
		// The stored position is one-based: the output column at position 0 is stored as 1.
		attribute.setPosition((short) (position + 1));
		attribute.addType(MIRTypeLib.getUndefinedBaseType(model));
		view.addFeatureUniqueName(attribute);
		return attribute;
	}

	/**
	 * Parses the view statement in a transient classifier map and turns what it found into the
	 * view's associations and column sources.
	 */
	private void process() throws MIRException {
		// The map is transient. The finally block deletes it even when parsing throws, so it never
		// stays in the model.
		MIRClassifierMap classifierMap = new MIRClassifierMap();
		classifierMap.setOperation(view.getViewStatement());
		classifierMap.addDestinationClassifier(view);
		try {
			parse(classifierMap);

			// sources is filled only while parsing, so it is read only after parse returns.
			int sequence = 0;
			for (MIRClassifier source : sources) {
				// Sources that the map does not list are skipped without using a number: with
				// sources A, B and C, where B is absent, A gets sequence 1 and C gets 2.
				if (!classifierMap.containsSourceClassifier(source)) {
					continue;
				}
				MIRSQLViewAssociation association = new MIRSQLViewAssociation();
				// For example, table ORDERS and view V_SALES give the name ORDERS_V_SALES.
				association.setName(MIRBridgeLib.getPhysicalName(source) + "_" + MIRBridgeLib.getPhysicalName(view));
				association.setSqlTableSequence(++sequence);
				association.addSourceClassifier(source);
				association.addDestinationSQLViewEntity(view);
				MIRNamespace namespace = view.getNamespace();
				// The association is placed in the view's namespace only when the view has one;
				// otherwise it stays unowned.
				if (namespace != null) {
					namespace.addNamespaceElementUniqueName(association, '_');
				}
			}

			for (MIRFeatureMap featureMap : classifierMap.getFeatureMaps()) {
				if (!(featureMap.getDestinationFeature() instanceof MIRSQLViewAttribute)) {
					continue;
				}
				MIRSQLViewAttribute attribute = (MIRSQLViewAttribute) featureMap.getDestinationFeature();
				// An expression the column already has is kept; only an empty one takes the map's
				// operation.
				if (attribute.getExpression().isEmpty()) {
					attribute.setExpression(featureMap.getOperation());
				}
				// A column computed from two columns, such as a + b, gets no source feature, and
				// an existing source feature is never replaced.
				if (attribute.getSourceFeature() == null && featureMap.getSourceFeatureCount() == 1) {
					attribute.addSourceFeature(featureMap.getSourceFeatures().first());
				}
			}
		} finally {
			classifierMap.delete();
		}
	}

	/**
	 * Derives the associations of every SQL view of the model that has a view statement.
	 *
	 * @param log logger
	 * @param model the store model
	 * @param createClass create classes for the tables a statement reads that the model lacks
	 * @param createAttributes create the view columns a statement outputs that the view lacks
	 * @param replace derive again the associations of views that have some (they are deleted
	 *        first); else such views are left as they are
	 * @param toolType the tool type of the expressions
	 * @param dbType the database type (0: taken from the data store of the catalog when known)
	 */
	public static void processSqlViewAssociations(MIRLogger log, MIRStoreModel model, boolean createClass, boolean createAttributes,
			boolean replace, int toolType, int dbType) throws MIRException {
		ObjectCollector<MIRSQLViewEntity> collector = new ObjectCollector<MIRSQLViewEntity>(new short[] { 25 });
		model.depthTraversal(collector);
		// The views are copied into a list before the loop, because processing adds classes,
		// columns and associations to the model.
		for (MIRSQLViewEntity view : new ArrayList<MIRSQLViewEntity>(collector.getObjects())) {
			// Views whose statement is blank or only whitespace are skipped.
			if (view.getViewStatement().trim().isEmpty()) {
				continue;
			}
			if (view.getDestinationOfSQLViewAssociationCount() > 0) {
				if (!replace) {
					continue;
				}
				// The associations are copied first so that deleting them does not happen while
				// the view's iterator is still walking them.
				List<MIRSQLViewAssociation> associations = new ArrayList<MIRSQLViewAssociation>();
				for (Iterator<MIRSQLViewAssociation> it = view.getDestinationOfSQLViewAssociationIterator(); it.hasNext();) {
					associations.add(it.next());
				}
				for (MIRSQLViewAssociation association : associations) {
					association.delete();
				}
			}
			// A fresh parser is built for each view so that sources and createdClasses never carry
			// over from one view to the next.
			new SQLViewParser(log, model, view, createClass, createAttributes, toolType, dbType).process();
		}
	}
}
