/*
 * Turns a MIR model into a lineage graph by writing Link records into a Links collection, each
 * Link joining two ObjectIdentifier nodes obtained from the MIRObjectCache. Construction does all
 * the work: the set of objects to visit is collected or taken from the caller, updatable SQL views
 * are listed, the inherited run pass executes, and then each collected object is dispatched by
 * type code to a method that creates its node, its chain of container links and its data links.
 * Objects that match no type code are skipped. Most node methods recurse up through parents and
 * share one convention: a node that already receives a kind 7 link counts as processed and is
 * returned without adding links again. Joins and filters are gathered during the dispatch loop and
 * handled after it.
 */
package MITI.lineage.links;

import MITI.sdk.MIRActivityStep;
import MITI.sdk.MIRBusinessRule;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConceptualDomain;
import MITI.sdk.MIRConcreteType;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRConnectionDataAttribute;
import MITI.sdk.MIRConnectionElement;
import MITI.sdk.MIRConnectionNamespace;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDiRuntimeContent;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementMap;
import MITI.sdk.MIREmbeddedTransformation;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFilter;
import MITI.sdk.MIRHierarchy;
import MITI.sdk.MIRHierarchyLevelAssociation;
import MITI.sdk.MIRLevel;
import MITI.sdk.MIRLevelAttribute;
import MITI.sdk.MIRMeasure;
import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRObject;
import MITI.sdk.MIROperation;
import MITI.sdk.MIRPackage;
import MITI.sdk.MIRQueryJoin;
import MITI.sdk.MIRQueryMapping;
import MITI.sdk.MIRReportField;
import MITI.sdk.MIRReportItem;
import MITI.sdk.MIRSQLViewAttribute;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRStepReference;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRSummaryMap;
import MITI.sdk.MIRSynonym;
import MITI.sdk.MIRTerm;
import MITI.sdk.MIRTermRelationship;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationTaskModel;
import MITI.sdk.mix.MIRObjectCache;
import MITI.server.services.common.mir.ObjectIdentifier;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Only the private constructor creates instances, and it runs the whole build, so the static
 * buildLinks and addLinks methods are the entry points and drop the builder once it returns.
 */
public class ModelLineageBuilder extends AbstractLineageAugmenter {

    /**
     * Destination of every link this builder adds: either a fresh Links from buildLinks or the
     * caller's instance in addLinks.
     */
    private Links links = null;
    /**
     * Objects visited by buildLineageGraphLinks, in the TreeSet's sorted order; when a caller
     * passes its own set, the constructor replaces this reference with it and this empty set goes
     * unused.
     */
    private Set<MIRObject> lineageObjects = new TreeSet<MIRObject>();
    /**
     * Source of every ObjectIdentifier; the processed checks compare identifiers from separate
     * lookups of the same object, so they depend on this cache returning matching identifiers.
     */
    private MIRObjectCache cache = null;
    /**
     * Built once with fixed arguments and reused by getLinkType for every feature map; each use
     * first feeds it a map through convertExpression and then reads isPassTrhough, so those two
     * calls must stay paired.
     */
    private final PassThroughDetector passThroughDetector;
    /**
     * Filled in the constructor before run and buildLineageGraphLinks; isWritableSqlViewAttribute
     * reads it, so it must be set before any feature map is processed.
     */
    private Set<MIRSQLViewEntity> updatableViews = null;

    /**
     * Builds a fresh Links for the model, with the object set gathered by LineageObjectCollector.
     */
    public static Links buildLinks(MIRModel model, MIRObjectCache cache) {
        return buildLinks(model, cache, null);
    }

    /**
     * A null lineageObjects makes the constructor collect the objects itself, while a non-null set
     * is used as given; the Links is returned only after the constructor has finished the whole
     * build.
     */
    public static Links buildLinks(MIRModel model, MIRObjectCache cache, Set<MIRObject> lineageObjects) {
        Links links = new Links();
        new ModelLineageBuilder(model, links, cache, lineageObjects);
        return links;
    }

    /**
     * Appends the model's links to an existing Links, so several models can be combined into one
     * graph; objects are collected from the model.
     */
    public static void addLinks(MIRModel model, Links links, MIRObjectCache cache) {
        new ModelLineageBuilder(model, links, cache, null);
    }

    /**
     * Order matters here: links and cache are stored first because every node method uses them,
     * updatableViews is set before run and the graph pass, and buildLineageGraphLinks runs only
     * after run.
     */
    private ModelLineageBuilder(MIRModel model, Links links, MIRObjectCache cache, Set<MIRObject> lineageObjects) {
        super(model);
        this.links = links;
        this.cache = cache;

        this.passThroughDetector = new PassThroughDetector(0, 0);

        // Stays true unless the model passes the type test that guards the
        // MIRDirectoryStructureModel cast and reports type 0; the flag is only handed to
        // LineageObjectCollector.
        boolean isSuppliersOnly = true;
        if (model.isInstanceOf((short) 286)) {
            MIRDirectoryStructureModel fsModel = (MIRDirectoryStructureModel) model;
            if (fsModel.getType() == 0) {
                isSuppliersOnly = false;
            }
        }

        // The collector fills this.lineageObjects in place, while a caller-supplied set is used by
        // reference without being copied.
        if (lineageObjects == null) {
            // create a list of objects to be added to the lineage DAG
            LineageObjectCollector objectGenerator = new LineageObjectCollector(this.lineageObjects, isSuppliersOnly);
            objectGenerator.process(model);
        } else {
            this.lineageObjects = lineageObjects;
        }

        updatableViews = UpdatableViewDetector.list(model);

        // Inherited pass from AbstractLineageAugmenter; it runs before the node dispatch below, so
        // any links it adds are already in links when the processed checks look for kind 7 links.
        run();
        buildLineageGraphLinks(); // Given an arbitary model and the objects, produce a fully populated DAG.
    }

    /**
     * Thin wrapper so every node lookup goes through the one cache held by this builder.
     */
    private final ObjectIdentifier getObjectIdentifier(MIRObject object) {
        return cache.getObjectIdentifier(object);
    }

    public Links getLinks() {
        return links;
    }

    /**
     * The branches are tried in order and only the first matching test runs, so an object matching
     * several tests is handled by the earliest one; the filter test sits inside the classifier
     * branch, so filters get a classifier node and are also queued in the filters list.
     */
    @SuppressWarnings("unchecked")
    private void buildLineageGraphLinks() {
        // Iterate over all objects
        List<MIRQueryJoin> joins = new ArrayList<MIRQueryJoin>();
        List<MIRFilter> filters = new ArrayList<MIRFilter>();
        for (MIRObject object : lineageObjects) {
            // Features that pass the inner exclusion test get no node; query joins whose
            // getTopOfSqlQuery is non-null are also queued for after the loop.
            if (object.isInstanceOf((short) 77)) {
                if (!object.isInstanceOf((short) 337)) {
                    getFeatureLineageNode((MIRFeature) object);
                    if (object.isInstanceOf((short) 334) && ((MIRQueryJoin)object).getTopOfSqlQuery()!=null) {
                        joins.add((MIRQueryJoin)object);
                    }
                }
            } else if (object.isInstanceOf((short) 123)) {
                createReportFieldLineageNode((MIRReportField) object);
            } else if (object.isInstanceOf((short) 75)) {
                // Filters are queued here and still go through getClassifierLineageNode like any
                // other classifier.
                if (object.isInstanceOf((short) 89)) {
                    filters.add((MIRFilter)object);
                }
                getClassifierLineageNode((MIRClassifier) object);
            } else if (object.isInstanceOf((short) 90)) {
                // no need to process levels explicitly
                getHierarchyLineageNode((MIRHierarchy) object);
            } else if (object.isInstanceOf((short) 317)) {
                createConnectionElementLineageNode((MIRConnectionElement) object);
            } else if (object.isInstanceOf((short) 203)) {
                getTermLineageNode((MIRTerm) object);
            } else if (object.isInstanceOf((short) 205)) {
                getConceptualDomainLineageNode((MIRConceptualDomain) object);
            } else if (object.isInstanceOf((short) 5)) {
                getTypeLineageNode((MIRDerivedType) object);
            } else if (object.isInstanceOf((short) 321)) {
                getConnectionNamespaceLineageNode((MIRConnectionNamespace) object);
            } else if (object.isInstanceOf((short) 215)) {
                getPackageLineageNode((MIRConnectionPackage) object);
            } else if (object.isInstanceOf((short) 297)) {
                getStepLineageNode((MIRActivityStep) object);
            } else if (object.isInstanceOf((short) 159)) {
                getContentLineageNode((MIRContent) object);
            } else if (object.isInstanceOf((short) 78)) {
                createFeatureMap((MIRFeatureMap) object);
            } else if (object.isInstanceOf((short) 76)) {
                createClassifierMap((MIRClassifierMap) object);
            } else if (object.isInstanceOf((short) 197)) {
                createElementMap((MIRElementMap) object);
            } else if (object.isInstanceOf((short) 262)) {
                createSummaryMap((MIRSummaryMap) object);
            } else if (object.isInstanceOf((short) 306)) {
                createStepReference((MIRStepReference) object);
            } else if (object.isInstanceOf((short) 213)) {
                createConnection((MIRConnection) object);
            } else if (object.isInstanceOf((short) 216)) {
                getPackageLineageNode((MIRStoreConnection) object);
            }
        }
        for(MIRQueryJoin join:joins) {
            processQueryJoin(join);
        }

        // After the loop, a filter with exactly one feature that is a MIRCondition gets a kind 2
        // link to each report field reachable from that condition's report items. Example: items
        // are field F1 and a group holding F2 and F1; collectReportFields yields {F1, F2}, the
        // TreeSet dropping the repeated F1, and two links are added. Filters with zero or several
        // features get no such links.
        for(MIRFilter filter:filters) {
            if (filter.getFeatureCount()==1) {
                MIRFeature feature = filter.getFeatures().first();
                if (feature instanceof MIRCondition) {
                    Set<MIRReportField> fields = new TreeSet<MIRReportField>();
                    for(MIRReportItem item: ((MIRCondition)feature).getReportItems()) {
                        collectReportFields(item, fields);
                    }
                    for(MIRReportField field:fields) {
                        ObjectIdentifier dest = getObjectIdentifier(field);
                        links.addLink(new Link(getObjectIdentifier(filter), dest, dest, (byte) 2));
                    }
                }
            }
        }
   }

    /**
     * Depth-first walk: a MIRReportField is added and not descended into, any other item
     * contributes the fields below it, and an item with no children contributes nothing.
     */
    private void collectReportFields(MIRReportItem item, Set<MIRReportField> fields) {
        if (item instanceof MIRReportField) {
            fields.add((MIRReportField) item);
        } else {
            for(MIRReportItem child: item.getChildReportItems()) {
                collectReportFields(child,fields);
            }
        }
    }

    private void processQueryJoin(MIRQueryJoin queryJoin) {
    }


    /**
     * Returns the node that callers attach data links to. For a feature passing the first type
     * test whose classifier passes the test that marks filters in buildLineageGraphLinks, this is
     * the filter's node, not the feature's; the feature is tied to the filter by a kind 7 link one
     * way and a kind 20 link back, added only on the first visit.
     */
    private ObjectIdentifier getFeatureLineageNode(MIRFeature feature) {
        ObjectIdentifier featureNode = getObjectIdentifier(feature);

        if (feature.isInstanceOf((short) 84) && feature.getClassifier().isInstanceOf((short) 89)) {
            ObjectIdentifier filterNode = getClassifierLineageNode(feature.getClassifier());
            // The kind 7 link into the feature is the marker; checking it first keeps the filter
            // and feature pair from being linked twice when the same feature arrives from several
            // feature maps.
            if (links.getLinksToDestinationObject(featureNode, new byte[] {7}, null) == null) {
                links.addLink(new Link(filterNode, featureNode, featureNode, (byte) 7));
                links.addLink(new Link(featureNode, filterNode, filterNode, (byte) 20));
            }
            return filterNode;
        }

        // don't process the same Feature again
        if (links.getLinksToDestinationObject(featureNode, new byte[] {7}, null) != null) {
            // already processed
            return featureNode;
        }

        // A level attribute tied to a dimension attribute gets an extra kind 20 link from the
        // feature; it sits after the processed check, so it is added once per feature.
        if (feature instanceof MIRLevelAttribute) {
            MIRDimensionAttribute dimensionAttribute = ((MIRLevelAttribute)feature).getDimensionAttribute();
            if (dimensionAttribute != null) {
                ObjectIdentifier dimensionAttributeNode = getObjectIdentifier(dimensionAttribute);
                links.addLink(new Link(featureNode, dimensionAttributeNode, dimensionAttributeNode, (byte) 20));
            }
        }

        // create structure dependency
        MIRClassifier classifier = feature.getClassifier();
        // The classifier node is created, recursively up its containers, before the kind 7 link
        // into the feature, and that link then marks the feature as processed.
        ObjectIdentifier classifierNode = getClassifierLineageNode(classifier);
        links.addLink(new Link(classifierNode, featureNode, featureNode, (byte) 7));
        // process synonyms
        processSynonymLineageNodes(feature);

        // Business rule links carry the rule node, not the feature, as the third argument, unlike
        // the kind 7 link above.
        for (MIRBusinessRule businessRule : feature.getAssociatedBusinessRules()) {
            ObjectIdentifier businessRuleNode = getBusinessRuleLineageNode(businessRule);
            links.addLink(new Link(businessRuleNode, featureNode, businessRuleNode, (byte) 8));
        }

        return featureNode;
    }


    /**
     * Gives a report field a kind 7 link from its parent report item, created recursively, and a
     * kind 0 link from the feature it reads, so lineage runs from feature to field.
     */
    private void createReportFieldLineageNode(MIRReportField reportField) {
        ObjectIdentifier reportFieldNode = getObjectIdentifier(reportField);

        // don't process the same ReportField again
        if (links.getLinksToDestinationObject(reportFieldNode, new byte[] {7}, null) != null)
            // already processed
            return;

        // create structure dependency
        MIRObject reportParent = LineageUtil.getReportItemParent(reportField);
        // The field's parent chain is walked through getReportItemLineageNode until it reaches an
        // item passing the stop test or an item already linked.
        ObjectIdentifier reportParentNode = getReportItemLineageNode(reportParent);
        links.addLink(new Link(reportParentNode, reportFieldNode, reportFieldNode, (byte) 7));
        // create data dependency
        MIRFeature feature = reportField.getFeature();
        ObjectIdentifier featureNode = getObjectIdentifier(feature);
        links.addLink(new Link(featureNode, reportFieldNode, reportFieldNode, (byte) 0));
    }


    /**
     * Climbs the report item parents through LineageUtil.getReportItemParent, adding a kind 7 link
     * from each parent to its child. An item passing the first type test ends the climb with only
     * its identifier and no kind 7 link, so it is never marked processed. Example: field under
     * item A under item B, with B passing the stop test, yields link B to A here and then A to
     * field from the caller.
     */
    private ObjectIdentifier getReportItemLineageNode(MIRObject reportItem) {
        if (reportItem.isInstanceOf((short) 218)) {
            // do not handle this deep
            return getObjectIdentifier(reportItem);
        }

        ObjectIdentifier reportItemNode = getObjectIdentifier(reportItem);

        // don't process the same ReportItem again
        if (links.getLinksToDestinationObject(reportItemNode, new byte[] {7}, null) != null)
            // already processed
            return reportItemNode;


        // create structure dependency
        MIRObject reportParent = LineageUtil.getReportItemParent(reportItem);
        ObjectIdentifier reportParentNode = getReportItemLineageNode(reportParent);
        links.addLink(new Link(reportParentNode, reportItemNode, reportItemNode, (byte) 7));

        return reportItemNode;
    }


    /**
     * Picks a container for the classifier and links it with kind 7. Candidates are tried in
     * order: for a filter, the single report item across all its conditions; then the connection
     * package, the data package and the plain parent. Example: a filter whose two conditions each
     * carry one report item collects two items, so it falls back to the connection package.
     */
    private ObjectIdentifier getClassifierLineageNode(MIRClassifier classifier) {
        ObjectIdentifier classifierNode = getObjectIdentifier(classifier);

        // don't process the same Classifier again
        if (links.getLinksToDestinationObject(classifierNode, new byte[] {7}, null) != null)
            // already processed
            return classifierNode;

        // create structure dependency
        ObjectIdentifier structureParentNode = null;
        MIRObject structureParent = null;
        // Only MIRCondition features contribute; a filter whose conditions carry no report item or
        // more than one in total gets no report-item container.
        if (classifier instanceof MIRFilter) {
            List<MIRReportItem> items = new ArrayList<MIRReportItem>();
            for (MIRFeature condition: classifier.getFeatures()) {
                if (condition instanceof MIRCondition) {
                    items.addAll(((MIRCondition)condition).getReportItems());
                }
            }
            if (items.size() == 1) {
                structureParent = items.get(0);
            }
        } else if (classifier instanceof MIRLevel) {
            // Levels return here with only their identifier; their kind 7 links come from
            // hierarchies in getHierarchyLineageNode.
            return classifierNode;
        }
        if (structureParent == null) {
            structureParent = classifier.getConnectionPackage();
        }
        if (structureParent == null) {
            structureParent = classifier.getDataPackage();
        }
        if (structureParent == null) {
            structureParent = classifier.getParent();
        }

        // Each container kind maps to a node differently: six kinds recurse into their own node
        // methods, two use the container's identifier directly, and two are replaced by the root
        // model's node. Any other container throws IllegalStateException, so a new container kind
        // needs its own branch here.
        if (structureParent.isInstanceOf((short) 141)) {
            structureParentNode = getPackageLineageNode((MIRPackage) structureParent);
        }
        else if (structureParent.isInstanceOf((short) 9)) {
            structureParentNode = getObjectIdentifier(classifier.getRootModel());
        }
        else if (structureParent.isInstanceOf((short) 216)) {
            structureParentNode = getPackageLineageNode((MIRStoreConnection) structureParent);
        }
        else if (structureParent.isInstanceOf((short) 79)) {
            structureParentNode = getTransformationLineageNode((MIRTransformation) structureParent);
        }
        else if (structureParent.isInstanceOf((short) 258)) {
            structureParentNode = getObjectIdentifier(structureParent);
        }
        else if (structureParent.isInstanceOf((short) 276)) {
            structureParentNode = getObjectIdentifier(structureParent);
        }
        else if (structureParent.isInstanceOf((short) 119)) {
            structureParentNode = getObjectIdentifier(structureParent.getRootModel());
        }
        else if (structureParent.isInstanceOf((short) 87)) {
            // A dimension container is itself a classifier, so this recursion links the dimension
            // to its own container before this classifier is linked to it.
            structureParentNode = getClassifierLineageNode((MIRDimension)structureParent);
        }
        else if (structureParent.isInstanceOf((short) 124)) {
            structureParentNode = getReportItemLineageNode(structureParent);
        }
        else if (structureParent.isInstanceOf((short) 23)) {
            // getOperationLineageNode returns the operation's container node, so a classifier
            // inside an operation hangs directly under that container.
            structureParentNode = getOperationLineageNode((MIROperation)structureParent);
        }
        else {
            throw new IllegalStateException("Unexpected object: " + structureParent);
        }

        if (!(classifier instanceof MIRLevel)) {
            links.addLink(new Link(structureParentNode, classifierNode, classifierNode, (byte) 7));
        }
        // Synonyms are processed after the kind 7 link, on the first visit only.
        processSynonymLineageNodes(classifier);

        return classifierNode;
    }

    /**
     * Resolves the node used for an operation, which is the node of its data package or, failing
     * that, of its parent; the operation itself gets no node or link. A parent of any kind beyond
     * the four tested throws IllegalStateException.
     */
    private ObjectIdentifier getOperationLineageNode(MIROperation function) {
        MIRObject structureParent = function.getDataPackage();
        if (structureParent == null) {
            structureParent = function.getParent();
        }

        ObjectIdentifier structureParentNode = null;

        if (structureParent.isInstanceOf((short) 141)) {
            structureParentNode = getPackageLineageNode((MIRPackage) structureParent);
        }
        else if (structureParent.isInstanceOf((short) 9)) {
            structureParentNode = getObjectIdentifier(function.getRootModel());
        }
        else if (structureParent.isInstanceOf((short) 216)) {
            structureParentNode = getPackageLineageNode((MIRStoreConnection) structureParent);
        }
        else if (structureParent.isInstanceOf((short) 75)) {
            structureParentNode = getClassifierLineageNode((MIRClassifier) structureParent);
        }
        else {
            throw new IllegalStateException("Unexpected object: " + structureParent);
        }

        return structureParentNode;
    }

    /**
     * Links each level of the hierarchy under it before linking the hierarchy under its dimension;
     * the dimension is resolved through getClassifierLineageNode, so a dimension first reached
     * here gets its own container link at that point.
     */
    private ObjectIdentifier getHierarchyLineageNode(MIRHierarchy hierarchy) {
        ObjectIdentifier hierarchyNode = getObjectIdentifier(hierarchy);

        // don't process the same Hierarchy again
        if (links.getLinksToDestinationObject(hierarchyNode, new byte[] {7}, null) != null)
            // already processed
            return hierarchyNode;

        // create structure dependency for levels
        for (MIRHierarchyLevelAssociation levelAss : hierarchy.getHierarchyLevelAssociations()) {
            // A level shared by several hierarchies is visited once per hierarchy and receives a
            // kind 7 link from each.
            ObjectIdentifier levelNode = getLevelLineageNode(levelAss.getLevel(), hierarchy);
            links.addLink(new Link(hierarchyNode, levelNode, levelNode, (byte) 7));
        }

        // create structure dependency
        MIRDimension dimension = hierarchy.getDimension();
        ObjectIdentifier dimensionNode = getClassifierLineageNode(dimension);
        links.addLink(new Link(dimensionNode, hierarchyNode, hierarchyNode, (byte) 7));
        // process synonyms
        processSynonymLineageNodes(hierarchy);

        return hierarchyNode;
    }


    /**
     * Has no processed check and runs once for every hierarchy holding the level, so the default
     * attribute link is guarded by existsLink while the synonym links are added again on each
     * visit, each synonym's kind 7 link coming from the current hierarchy.
     */
    private ObjectIdentifier getLevelLineageNode(MIRLevel level, MIRHierarchy hierarchy) {
        ObjectIdentifier hierarchyNode = getObjectIdentifier(hierarchy);

        ObjectIdentifier levelNode = getObjectIdentifier(level);

        //add default feature
        MIRLevelAttribute defFeature = level.getDefaultLevelAttribute();
        if (defFeature!=null) {
            // The default attribute is fully created through getFeatureLineageNode; existsLink
            // keeps a single kind 22 link when the level is visited from several hierarchies.
            ObjectIdentifier featureNode = getFeatureLineageNode(defFeature);

            if (!links.existsLink(levelNode, featureNode, (byte) 22)) {
                links.addLink(new Link(levelNode, featureNode, featureNode, (byte) 22));
            }
        }


        // process synonyms
        for (MIRSynonym syn : level.getSynonyms()) {
            ObjectIdentifier synonymNode = getObjectIdentifier(syn);
            links.addLink(new Link(hierarchyNode, synonymNode, synonymNode, (byte) 7));
            links.addLink(new Link(synonymNode, levelNode, synonymNode, (byte) 1));
            links.addLink(new Link(synonymNode, levelNode, synonymNode, (byte) 21));
        }

        return levelNode;
    }

    /**
     * Adds a kind 1 link from the connection element to each element it defines, skipping those
     * passing the excluded type test, then a kind 7 link from its store connection's node. There
     * is no processed check, so each call adds the links again; the dispatch loop calls it once
     * per element in the set.
     */
    private ObjectIdentifier createConnectionElementLineageNode(MIRConnectionElement element) {
        // create the data dependencies
        boolean primaryKey = true;
        ObjectIdentifier elementNode = getObjectIdentifier(element);
        for (MIRElement colElemAss : element.getDefinedElements()) {
            if (!colElemAss.isInstanceOf((short) 243)) {
                ObjectIdentifier columnNode = getObjectIdentifier(colElemAss);
                links.addLink(new Link(elementNode, columnNode, elementNode, (byte) 1));
            }
        }

        if (primaryKey) {
            // create the structure dependency
            MIRStoreConnection storeConnection = element.getStoreConnection();
            ObjectIdentifier packageNode = getPackageLineageNode(storeConnection);
            links.addLink(new Link(packageNode, elementNode, elementNode, (byte) 7));
        }

        return elementNode;
    }

    /**
     * For each synonym not yet linked, finds a container node and adds three links: kind 7 from
     * that container and kinds 1 and 21 from the synonym to the object. A package container
     * recurses through getPackageLineageNode, a classifier yields the identifier of its connection
     * package, data package or parent in that order without recursion, and anything else is
     * replaced by its own parent. Example: a synonym whose parent is a classifier in a connection
     * package hangs under that package's identifier.
     */
    private void processSynonymLineageNodes(MIRModelObject object) {
        ObjectIdentifier objectNode = getObjectIdentifier(object);

        for (MIRSynonym synonym : object.getSynonyms()) {
            ObjectIdentifier synonymNode = getObjectIdentifier(synonym);

            // don't process the same Synonym again
            if (links.getLinksToDestinationObject(synonymNode, new byte[] {7}, null) != null)
                // already processed
                continue;

            // create structure dependency
            ObjectIdentifier packageParentNode = null;
            MIRObject structureParent = synonym.getDataPackage();
            if (structureParent == null) {
                structureParent = synonym.getParent();
            }

            if (structureParent.isInstanceOf((short) 141)) {
                packageParentNode = getPackageLineageNode((MIRPackage) structureParent);
            }
            else if (structureParent instanceof MIRClassifier) {
                MIRClassifier classifier = (MIRClassifier)structureParent;
                MIRObject packageObj = classifier.getConnectionPackage()!=null?classifier.getConnectionPackage():
                                       classifier.getDataPackage()!=null?classifier.getDataPackage():
                                       classifier.getParent();
                packageParentNode = getObjectIdentifier(packageObj);
            }
            else {
                packageParentNode = getObjectIdentifier(structureParent.getParent());
            }

            links.addLink(new Link(packageParentNode, synonymNode, synonymNode, (byte) 7));
            // Both synonym links run from the synonym to the object and carry the synonym as third
            // argument.
            links.addLink(new Link(synonymNode, objectNode, synonymNode, (byte) 1));
            links.addLink(new Link(synonymNode, objectNode, synonymNode, (byte) 21));
        }
    }


    /**
     * Adds a kind 1 link from the term to the source term of each relationship where this term is
     * the destination and the relationship type is 1, then a kind 7 link from the root model, then
     * synonyms; relationships of other types or with no source term add nothing.
     */
    private ObjectIdentifier getTermLineageNode(MIRTerm term) {
        ObjectIdentifier termNode = getObjectIdentifier(term);

        // don't process the same term again
        if (links.getLinksToDestinationObject(termNode, new byte[] {7}, null) != null)
            // already processed
            return termNode;

        // create the is-related-to dependencies
        for (MIRTermRelationship relationship : term.getDestinationOfTermRelationships()) {
            MIRTerm sourceTerm = relationship.getSourceTerm();
            if (sourceTerm != null && relationship.getType() == 1) {
                ObjectIdentifier relatedTermNode = getObjectIdentifier(sourceTerm);
                links.addLink(new Link(termNode, relatedTermNode, termNode, (byte) 1));
            }
        }

        // create the structure dependency
        MIRModel conceptualModel = term.getRootModel();
        ObjectIdentifier conceptualModelNode = getObjectIdentifier(conceptualModel);
        links.addLink(new Link(conceptualModelNode, termNode, termNode, (byte) 7));
        // process synonyms
        processSynonymLineageNodes(term);

        return termNode;
    }


    /**
     * Links the domain to each represented term and each subtype domain with kind 1, creating
     * their nodes first through the term and domain methods, and only then adds its own kind 7
     * link from the root model, so a subtype domain is fully processed before its parent is
     * marked.
     */
    private ObjectIdentifier getConceptualDomainLineageNode(MIRConceptualDomain conceptualDomain) {
        ObjectIdentifier conceptualDomainNode = getObjectIdentifier(conceptualDomain);

        // don't process the same conceptual domain again
        if (links.getLinksToDestinationObject(conceptualDomainNode, new byte[] {7}, null) != null)
            // already processed
            return conceptualDomainNode;

        // create dependencies to represented Terms
        for (MIRTerm term : conceptualDomain.getRepresentedTerms()) {
            ObjectIdentifier representedTermNode = getTermLineageNode(term);
            links.addLink(new Link(conceptualDomainNode, representedTermNode, conceptualDomainNode, (byte) 1));
        }

        // create dependencies to subConceptualDomains
        for (MIRConceptualDomain subConceptualDomain : conceptualDomain.getSubtypeConceptualDomains()) {
            ObjectIdentifier subConceptionalDomainNode = getConceptualDomainLineageNode(subConceptualDomain);
            links.addLink(new Link(conceptualDomainNode, subConceptionalDomainNode, conceptualDomainNode, (byte) 1));
        }

        // create the structure dependency
        MIRModel conceptualModel = conceptualDomain.getRootModel();
        ObjectIdentifier conceptualModelNode = getObjectIdentifier(conceptualModel);
        links.addLink(new Link(conceptualModelNode, conceptualDomainNode, conceptualDomainNode, (byte) 7));

        return conceptualDomainNode;
    }


    /**
     * Only user-defined derived types get a node; others return null, which the dispatch loop
     * ignores. There is no processed check, so links are added on each call; the dispatch loop
     * makes one call per type in the set.
     */
    private ObjectIdentifier getTypeLineageNode(MIRDerivedType derivedType) {
        if (!derivedType.getUserDefined()) {
            return null;
        }
        ObjectIdentifier derivedTypeNode = getObjectIdentifier(derivedType);

        MIRConcreteType derivedFromType = derivedType.getDerivedFromConcreteType();
        // The base type is linked only when it passes the same type test used to dispatch derived
        // types and is user defined.
        if (derivedFromType.isInstanceOf((short) 5) && derivedFromType.getUserDefined()) {
            ObjectIdentifier derivedFromTypeNode = getObjectIdentifier(derivedFromType);
            links.addLink(new Link(derivedFromTypeNode, derivedTypeNode, derivedTypeNode, (byte) 8));
        }
        // create the transformation dependencies
        for (MIRFeature feature : derivedType.getFeatures()) {
            ObjectIdentifier featureNode = getObjectIdentifier(feature);
            links.addLink(new Link(derivedTypeNode, featureNode, derivedTypeNode, (byte) 8));
        }
        // Features of derived types built on this one that are not user defined are credited to
        // this type with kind 8, since those types get no node of their own.
        for (MIRDerivedType type : derivedType.getDerivedTypes()) {
            if (!type.getUserDefined()) {
                for (MIRFeature feature : type.getFeatures()) {
                    ObjectIdentifier featureNode = getObjectIdentifier(feature);
                    links.addLink(new Link(derivedTypeNode, featureNode, derivedTypeNode, (byte) 8));
                }
            }
        }
        // create the is-related-to dependencies
        for (MIRBusinessRule businessRule : derivedType.getAssociatedBusinessRules()) {
            ObjectIdentifier businessRuleNode = getBusinessRuleLineageNode(businessRule);
            links.addLink(new Link(businessRuleNode, derivedTypeNode, businessRuleNode, (byte) 8));
        }

        // create the structure dependency
        MIRModel conceptualModel = derivedType.getRootModel();
        ObjectIdentifier conceptualModelNode = getObjectIdentifier(conceptualModel);
        links.addLink(new Link(conceptualModelNode, derivedTypeNode, derivedTypeNode, (byte) 7));

        return derivedTypeNode;
    }


    /**
     * Marks the rule under its root model once; getFeatureLineageNode and getTypeLineageNode call
     * it before linking the rule to the feature or type it is associated with.
     */
    private ObjectIdentifier getBusinessRuleLineageNode(MIRBusinessRule businessRule) {
        ObjectIdentifier businessRuleNode = getObjectIdentifier(businessRule);

        // don't process the same business rule again
        if (links.getLinksToDestinationObject(businessRuleNode, new byte[] {7}, null) != null)
            // already processed
            return businessRuleNode;

        // create the structure dependency
        MIRModel conceptualModel = businessRule.getRootModel();
        ObjectIdentifier conceptualModelNode = getObjectIdentifier(conceptualModel);
        links.addLink(new Link(conceptualModelNode, businessRuleNode, businessRuleNode, (byte) 7));

        return businessRuleNode;
    }


    /**
     * A namespace hangs under its parent namespace, created recursively, or under its store
     * connection's package node; the recursion stops at the first ancestor already linked or at
     * the store connection.
     */
    private ObjectIdentifier getConnectionNamespaceLineageNode(MIRConnectionNamespace namespace) {
        ObjectIdentifier namespaceNode = getObjectIdentifier(namespace);

        // don't process the same namespace again
        if (links.getLinksToDestinationObject(namespaceNode, new byte[] {7}, null) != null)
            // already processed
            return namespaceNode;

        MIRObject namespaceParent = namespace.getParent();
        ObjectIdentifier namespaceParentNode = null;
        if (namespaceParent.isInstanceOf((short) 321))
            namespaceParentNode = getConnectionNamespaceLineageNode((MIRConnectionNamespace) namespaceParent);
        else if (namespaceParent.isInstanceOf((short) 216))
            namespaceParentNode = getPackageLineageNode((MIRStoreConnection) namespaceParent);

        links.addLink(new Link(namespaceParentNode, namespaceNode, namespaceNode, (byte) 7));

        return namespaceNode;
    }


    /**
     * Steps nest under other steps recursively until a step whose parent passes the report-item
     * test; any other parent throws IllegalArgumentException.
     */
    private ObjectIdentifier getStepLineageNode(MIRActivityStep step) {
        ObjectIdentifier stepNode = getObjectIdentifier(step);

        if (links.getLinksToDestinationObject(stepNode, new byte[] {7}, null) != null)
            // already processed
            return stepNode;

        // create structure dependency
        ObjectIdentifier structureParentNode = null;
        MIRObject structureParent = step.getParent();

        if (structureParent.isInstanceOf((short) 218)) {
            structureParentNode = getReportItemLineageNode(structureParent);
        }
        else if (structureParent.isInstanceOf((short) 315)) {
            structureParentNode = getStepLineageNode((MIRActivityStep) structureParent);
        }
        else throw new IllegalArgumentException();

        links.addLink(new Link(structureParentNode, stepNode, stepNode, (byte) 7));

        return stepNode;
    }


    /**
     * Create a content lineage object to represent the outside of the root model.
     *
     * Special cases:
     *
     * o there is no guarantee that all occurrences of a content for the external
     * reference model will be found in the DI Jobs.
     * Instead, it's better to create a node for every content of the external
     * reference model that is in use inside the current root model.
     *
     * o don't create a node for elements of a directory
      */
    private ObjectIdentifier getContentLineageNode(MIRContent content) {
        // Decides whether the content deserves a node by counting uses: its client connections,
        // plus at most one for a store content with a qualifying supplier connection, plus the
        // child count of a DI runtime content. Example: no client connections and a store content
        // with two supplier connections, the first skipped below; the second adds one, the count
        // is 1 and a node is made.
        MIRModel rootModel = content.getRootModel();
        // True only for a root model passing the MIRDirectoryStructureModel type test with type 0,
        // the inverse of the constructor's isSuppliersOnly rule.
        boolean isSupplier = false;
        if (rootModel.isInstanceOf((short) 286)) {
            MIRDirectoryStructureModel fsModel = (MIRDirectoryStructureModel) rootModel;
            if (fsModel.getType() == 0) {
                isSupplier = true;
            }
        }

        int connectionCount = content.getClientOfConnectionCount();

        if (content.isInstanceOf((short) 295)) {
            MIRStoreContent storeContent = (MIRStoreContent) content;
            for (MIRConnection connFromExternalModel : storeContent.getSupplierOfConnections()) {
                // in case this content of the external model is used in a DataJob, make sure the BO is recreated
                MIRContent clientContent = connFromExternalModel.getClientContent();
                // When the root model is a supplier, connections whose client passes this type
                // test do not count; the first connection that does count ends the loop, so this
                // adds at most one.
                if (isSupplier && clientContent.isInstanceOf((short) 278)) {
                    continue;
                }
                connectionCount++;
                break;
            }
        }
        if (content.isInstanceOf((short) 283)) {
            MIRDiRuntimeContent diContent = (MIRDiRuntimeContent) content;
            connectionCount += diContent.getChildDiRuntimeContentCount();
        }
        // Unused contents get no node and null is returned, except in root models passing this
        // type test, where every content gets one.
        if (connectionCount == 0 && !rootModel.isInstanceOf((short) 274)) {
            return null;
        }

        ObjectIdentifier contentNode = getObjectIdentifier(content);

        // don't process the same object again
        if (links.getLinksToDestinationObject(contentNode, new byte[] {7}, null) != null) {
            // already processed
            return contentNode;
        }

        if (content.isInstanceOf((short) 283)) {
            MIRDiRuntimeContent diContent = (MIRDiRuntimeContent) content;
            MIRDiRuntimeContent parentContent = diContent.getParentDiRuntimeContent();
            // A DI runtime content whose parent fails the type test is returned without a kind 7
            // link, so it is never marked processed and stays off the container tree.
            if (parentContent != null && !parentContent.isInstanceOf((short) 282)) {
                // skip nodes where there parents are table mappings (they are aggregates)
                return contentNode;
            }
            if (parentContent != null) {
                // create the structure dependency
                ObjectIdentifier parentContentNode = getContentLineageNode(parentContent);
                links.addLink(new Link(parentContentNode, contentNode, contentNode, (byte) 7));
            }
            else {
                // create the structure dependency
                ObjectIdentifier storeModelNode = getObjectIdentifier(content.getRootModel());
                links.addLink(new Link(storeModelNode, contentNode, contentNode, (byte) 7));
            }
        }
        else {
            // create the structure dependency
            MIRModel rootModel2 = content.getRootModel();
            ObjectIdentifier storeModelNode = getObjectIdentifier(rootModel2);
            links.addLink(new Link(storeModelNode, contentNode, contentNode, (byte) 7));
        }

        return contentNode;
    }


    /**
     * Create a connection package lineage object to represent the outside of the root model.
     */
    private ObjectIdentifier getPackageLineageNode(MIRModelObject storeConnectionOrPackage) {
        // Chooses the container in order: the store connection's embedded transformation, then a
        // parent store connection resolved recursively, then the root model; a package whose
        // parent is not a store connection therefore hangs directly under the root model.
        ObjectIdentifier packageNode = getObjectIdentifier(storeConnectionOrPackage);

        // don't process the same object again
        if (links.getLinksToDestinationObject(packageNode, new byte[] {7}, null) != null) {
            // already processed
            return packageNode;
        }

        ObjectIdentifier structureParentNode = null;
        if (storeConnectionOrPackage.isInstanceOf((short) 216)) {
            MIRStoreConnection storeConnection = (MIRStoreConnection) storeConnectionOrPackage;
            MIREmbeddedTransformation embeddedTransformation = storeConnection.getEmbeddedTransformation();
            if (embeddedTransformation != null) {
                structureParentNode = getTransformationLineageNode(embeddedTransformation);
            }
        }
        if (structureParentNode == null) {
            MIRObject parentPackageOrStoreConnection = storeConnectionOrPackage.getParent();
            if (parentPackageOrStoreConnection.isInstanceOf((short) 216)) {
                structureParentNode = getPackageLineageNode((MIRStoreConnection) parentPackageOrStoreConnection);
            }
        }

        if (structureParentNode == null) {
            // create the structure dependency
            structureParentNode = getObjectIdentifier(storeConnectionOrPackage.getRootModel());
        }
        links.addLink(new Link(structureParentNode, packageNode, packageNode, (byte) 7));

        return packageNode;
    }


    /**
     * SQL queries are handed to getSqlQueryNode, which may return another object's identifier;
     * other transformations hang under their task model or, failing that, under the embedded task
     * transformation, resolved recursively.
     */
    private ObjectIdentifier getTransformationLineageNode(MIRTransformation transformation) {
        ObjectIdentifier transformationNode = getObjectIdentifier(transformation);

        // don't process the same object again
        if (links.getLinksToDestinationObject(transformationNode, new byte[] {7}, null) != null) {
            // already processed
            return transformationNode;
        }
        if (transformation instanceof MIRSqlQuery) {
            return getSqlQueryNode((MIRSqlQuery)transformation);
        }

        ObjectIdentifier structureParentNode = null;
        if (transformation.getTransformationTaskModel() != null) {
            structureParentNode = getObjectIdentifier(transformation.getTransformationTaskModel());
        }
        else {
            structureParentNode = getTransformationLineageNode(transformation.getEmbeddedTransformationTaskTransformation());
        }
        links.addLink(new Link(structureParentNode, transformationNode, transformationNode, (byte) 7));

        return transformationNode;
    }

    /**
     * May merge the query into another node: when its task model holds exactly one transformation
     * the task model's identifier is returned, and when it belongs to a query mapping the
     * mapping's identifier is returned, both without adding a link. A query with none of the three
     * owners returns its own identifier with no container link, so it is not marked processed.
     */
    private ObjectIdentifier getSqlQueryNode(MIRSqlQuery query) {
        ObjectIdentifier transformationNode = getObjectIdentifier(query);
        // don't process the same object again
        if (links.getLinksToDestinationObject(transformationNode, new byte[] {7}, null) != null) {
            // already processed
            return transformationNode;
        }


        ObjectIdentifier structureParentNode = null;
        if (query.getTransformationTaskModel() != null) {
            MIRTransformationTaskModel taskModel = query.getTransformationTaskModel();
            if (taskModel.getTransformationCount() == 1) {
                return getObjectIdentifier(taskModel);
            }
            structureParentNode = getObjectIdentifier(taskModel);
        } else if (query.getQueryMapping() != null) {
            MIRQueryMapping queryMapping = query.getQueryMapping();
            if (queryMapping != null) {
                return getObjectIdentifier(queryMapping);
            }
        } else if (query.getSubOfSqlQuery() != null) {
            // detect sequences of queries
            MIRSqlQuery parentQuery = query.getSubOfSqlQuery();
            // Sums the counts of the parent query's meta links of type 3, stopping once the total
            // exceeds one. Example: a single such link with count 1 gives 1, so the sub-query is
            // merged into its parent's node; a total of 0 or 2 keeps the sub-query as its own node
            // under the parent.
            int priorQueriesCount = 0;
            for (MIRMetaLink metaLink : parentQuery.getMetaClass().getLinks()) {
                if (metaLink.getType() != 3) {
                    continue;
                }
                priorQueriesCount += metaLink.getCount(parentQuery);
                if (priorQueriesCount > 1) {
                    break;
                }
            }

            if (priorQueriesCount == 1) {
                return getSqlQueryNode(query.getSubOfSqlQuery());
            }
            structureParentNode = getSqlQueryNode(query.getSubOfSqlQuery());
        }
        if (structureParentNode != null) {
            links.addLink(new Link(structureParentNode, transformationNode, transformationNode, (byte) 7));
        }
        return transformationNode;
    }

    /**
     * True only for SQL view attributes whose owning classifier is among the updatable views
     * listed in the constructor; such targets also get a link back to each source in
     * createFeatureMap.
     */
    private boolean isWritableSqlViewAttribute(MIRFeature target) {
        if (target instanceof MIRSQLViewAttribute) {
            MIRClassifier classifier = target.getClassifier();
            return updatableViews.contains(classifier);
        }
        return false;
    }

    /**
     * Maps without a destination feature are skipped. Each source gets a link to the target of the
     * kind chosen by getLinkType, carrying the map node as third argument; control features get
     * kind 16 links; a map with no sources and no controls gets a kind 14 link from the target to
     * itself. Example: two sources into an attribute of an updatable view give two forward and two
     * reverse links.
     */
    private void createFeatureMap(MIRFeatureMap featureMap) {
        MIRFeature target = featureMap.getDestinationFeature();
        if (target == null) {
            return;
        }
        ObjectIdentifier mapNode = getObjectIdentifier(featureMap);
        // Target and sources go through getFeatureLineageNode, so a feature of a filter is
        // replaced by the filter's node; control features use their plain identifiers.
        ObjectIdentifier targetNode = getFeatureLineageNode(target);
        byte linkType;

        for (MIRFeature source : featureMap.getSourceFeatures()) {

            ObjectIdentifier sourceNode = getFeatureLineageNode(source);
            // Recomputed for each source because getLinkType drives the shared pass-through
            // detector; with no sources it is never called.
            linkType = getLinkType(featureMap, target, targetNode, mapNode);
            links.addLink(new Link(sourceNode, targetNode, mapNode, linkType));
            if (isWritableSqlViewAttribute(target)) {
                links.addLink(new Link(targetNode, sourceNode, mapNode, linkType));
            }
        }
        for (MIRFeature controlFeature : featureMap.getControlFeatures()) {
            ObjectIdentifier controlNode = getObjectIdentifier(controlFeature);
            links.addLink(new Link(controlNode, targetNode, mapNode, (byte) 16));
        }
        int maps = featureMap.getSourceFeatureCount() + featureMap.getControlFeatureCount();
        if (maps == 0) {
            links.addLink(new Link(targetNode, targetNode, mapNode, (byte) 14));
        }
    }

    /**
     * Starts at 0, or 2 for a MIRCondition target, and becomes 14 when there is no expression but
     * a non-empty operation, when an expression feeds a measure with aggregation rules or a
     * default aggregation other than 7, or when any other expression is rejected by the
     * pass-through detector. Example: a MIRCondition target with no expression and an empty
     * operation keeps 2.
     */
    private byte getLinkType(MIRFeatureMap featureMap, MIRFeature target, ObjectIdentifier targetNode, ObjectIdentifier mapNode) {
        int type = 0;
        if (target instanceof MIRCondition) {
            type= 2;
        }
        if (featureMap.getExpression() == null) {
            if (featureMap.getOperation() != null && featureMap.getOperation().length() > 0) {
                type= 14;
            }
            // else just for control links
        } else if (target.isInstanceOf((short) 97)) {
            MIRMeasure measure = (MIRMeasure) target;
            if (measure.getAggregationRuleCount() > 0 || measure.getDefaultAggregation() != 7) {
                type= 14; // Aggregated measures
            }
        } else {
            passThroughDetector.convertExpression(featureMap);
            // convertExpression must run before isPassTrhough so the answer belongs to this map.
            if (!passThroughDetector.isPassTrhough()) {
                type= 14;
            }
        }
        return (byte) type;
    }


    /**
     * Handles only classifier maps with no feature maps, spreading the mapping over every feature
     * pair: each destination feature gets a kind 14 link from every feature of every source
     * classifier and a kind 2 link from every feature of every control classifier. Example: 3
     * destination features and source classifiers with 4 features in total give 12 kind 14 links.
     */
    private void createClassifierMap(MIRClassifierMap classifierMap) {
        if (classifierMap.getFeatureMapCount() > 0) {
            return;
        }

        ObjectIdentifier mapNode = getObjectIdentifier(classifierMap);

        for (MIRFeature f : classifierMap.getDestinationClassifier().getFeatures()) {
            ObjectIdentifier targetNode = getObjectIdentifier(f);

            for (MIRClassifier sourceClassifier : classifierMap.getSourceClassifiers()) {
                for (MIRFeature sourceFeature : sourceClassifier.getFeatures()) {
                    ObjectIdentifier sourceNode = getObjectIdentifier(sourceFeature);
                    links.addLink(new Link(sourceNode, targetNode, mapNode, (byte) 14));
                }
            }
            for (MIRClassifier controlClassifier : classifierMap.getControlClassifiers()) {
                for (MIRFeature controlFeature : controlClassifier.getFeatures()) {
                    ObjectIdentifier controlNode = getObjectIdentifier(controlFeature);
                    links.addLink(new Link(controlNode, targetNode, mapNode, (byte) 2));
                }
            }
        }
    }

    /**
     * Adds a kind 1 link from each supplier element to the client element, with the map node as
     * third argument; a map with no suppliers adds nothing.
     */
    private void createElementMap(MIRElementMap elementMap) {
        ObjectIdentifier mapNode = getObjectIdentifier(elementMap);

        MIRElement clientElement = elementMap.getClientElement();
        ObjectIdentifier clientNode = getObjectIdentifier(clientElement);

        for (MIRElement supplierElement : elementMap.getSupplierElements()) {
            ObjectIdentifier supplierNode = getObjectIdentifier(supplierElement);
            links.addLink(new Link(supplierNode, clientNode, mapNode, (byte) 1));
        }
    }


    /**
     * A map with sources or data controls, or whose destination is named "*" and passes the type
     * test, gets a link from each source (kind 12 when the operation is null or empty, 15
     * otherwise) and kind 17 links from data controls; any other map gets a kind 15 link from the
     * destination to itself. Control attributes add kind 13 links in both cases.
     */
    private void createSummaryMap(MIRSummaryMap summaryMap) {
        ObjectIdentifier mapNode = getObjectIdentifier(summaryMap);

        MIRConnectionDataAttribute clientConnectionDataAttribute = summaryMap.getDestinationConnectionDataAttribute();
        ObjectIdentifier clientNode = getObjectIdentifier(clientConnectionDataAttribute);
        // For a "*" destination with no sources and no data controls, both loops are empty and no
        // data link is added; calling equals on the literal returns false for a null name.
        if (summaryMap.getSourceConnectionDataAttributeCount() != 0 || summaryMap.getDataControlConnectionDataAttributeCount() != 0 ||
            ("*".equals(clientConnectionDataAttribute.getName()) && clientConnectionDataAttribute.isInstanceOf((short) 261))) {
            ObjectIdentifier supplierNode;
            for (MIRConnectionDataAttribute supplierDataAttribute : summaryMap.getSourceConnectionDataAttributes()) {
                supplierNode = getObjectIdentifier(supplierDataAttribute);
                links.addLink(new Link(supplierNode, clientNode, mapNode, summaryMap.getOperation() == null || summaryMap.getOperation().length() == 0 ?
                                                                                                    (byte) 12 : (byte) 15));
            }
            for (MIRConnectionDataAttribute dataControlDataAttribute : summaryMap.getDataControlConnectionDataAttributes()) {
                ObjectIdentifier dataControlNode = getObjectIdentifier(dataControlDataAttribute);
                links.addLink(new Link(dataControlNode, clientNode, mapNode, (byte) 17));
            }
        }
        else links.addLink(new Link(clientNode, clientNode, mapNode, (byte) 15));
        for (MIRConnectionDataAttribute controlDataAttribute : summaryMap.getControlConnectionDataAttributes()) {
            ObjectIdentifier controlNode = getObjectIdentifier(controlDataAttribute);
            links.addLink(new Link(controlNode, clientNode, mapNode, (byte) 13));
        }
    }


    /**
     * One kind 3 link from the predecessor step to the successor step, carrying the reference's
     * node.
     */
    private void createStepReference(MIRStepReference stepReference) {
        ObjectIdentifier mapNode = getObjectIdentifier(stepReference);

        MIRActivityStep predecessorStep = stepReference.getPredecessorActivityStep();
        MIRActivityStep successorStep = stepReference.getSuccessorActivityStep();

        ObjectIdentifier predecessorNode = getObjectIdentifier(predecessorStep);
        ObjectIdentifier successorNode = getObjectIdentifier(successorStep);
        links.addLink(new Link(predecessorNode, successorNode, mapNode, (byte) 3));
    }


    /**
     * Links the store content and client content with kind 4 in the direction given by usage: 0
     * runs store to content, 1 runs content to store, 2 adds both links, and any other value adds
     * none.
     */
    private void createConnection(MIRConnection connection) {
        ObjectIdentifier connectionNode = getObjectIdentifier(connection);

        MIRStoreContent storeContent = connection.getSupplierStoreContent();
        if (storeContent == null) {
            // don't create any dependency for this existential connection
            return;
        }
        MIRContent contentServer = connection.getClientContent();


        // DI runtime client contents with children get no link here; getContentLineageNode counts
        // those children toward the content's own node.
        if (contentServer.isInstanceOf((short) 283) && ((MIRDiRuntimeContent)contentServer).getChildDiRuntimeContentCount() >0) {
            // we don't need a special handling
            return;
        }

        ObjectIdentifier contentNode, storeContentNode;


        if (connection.getUsage() == 0 || connection.getUsage() == 2) {
            storeContentNode = getObjectIdentifier(storeContent);
            contentNode = getObjectIdentifier(contentServer);
            // from a store to a content, the data flows into the content
            links.addLink(new Link(storeContentNode, contentNode, connectionNode, (byte) 4));
        }
        if (connection.getUsage() == 1 || connection.getUsage() == 2) {
            contentNode = getObjectIdentifier(contentServer);
            storeContentNode = getObjectIdentifier(storeContent);
            // from a content to a store, the data flows from the content
            links.addLink(new Link(contentNode, storeContentNode, connectionNode, (byte) 4));
        }
    }
    /**
     * Base-class hook: writes a kind 2 link from source to destination feature, using plain
     * identifiers rather than getFeatureLineageNode, with the destination as third argument.
     */
    @Override
    protected void addControlLink(MIRFeature destinationFeature, MIRFeature sourceFeature) {
        links.addLink(new Link(getObjectIdentifier(sourceFeature), getObjectIdentifier(destinationFeature), getObjectIdentifier(destinationFeature), (byte) 2));
    }

    /**
     * Same shape as addControlLink, with kind 0 for a pass-through dependency and 14 otherwise.
     */
    @Override
    protected void addDataLink(MIRFeature destinationFeature, MIRFeature sourceFeature, boolean passThrough) {
        byte dependencyType = passThrough ? (byte) 0 : (byte) 14;
        links.addLink(new Link(getObjectIdentifier(sourceFeature), getObjectIdentifier(destinationFeature),
                               getObjectIdentifier(destinationFeature), dependencyType));
    }
}
