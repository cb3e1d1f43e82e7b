/*
 * Resolves the names in a parsed mapping expression to model elements, extending
 * MIRExpressionAnalyzer with lookups that go through a DesignTreeProcessor. For an element node,
 * getSrcElements splits the dotted name into up to four parts with ElementNameParts. It then
 * resolves the name as a whole data set, as a task variable, as a column of each from classifier,
 * or by searching three feature lists that prepareFeatureLists fills on first need. An unresolved
 * qualified name gets an input data set from retQueryTable, which finds or creates it on the
 * enclosing MIRSqlQuery, and a column on that data set. An unresolved unqualified name is checked
 * against the processor's parameter finders before a missing attribute is reported. The feature
 * lists are instance state that later lookups on the same parser reuse, and operation nodes and
 * parse errors are forwarded to the processor.
 */
package MITI.EtlBridgeLib.parsing;

import MITI.EtlBridgeLib.DesignTreeProcessor;
import MITI.EtlBridgeLib.parameterProcessor.MIRParameterFinder;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRObjectCollections;
import MITI.sdk.MIROperationNode;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.MIRQueryFilter;
import MITI.sdk.MIRQueryJoin;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRTransformationTaskModel;
import MITI.sdk.util.ObjectCollector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;

/**
 * The fields fm and cm used throughout are not declared here, so they are inherited from
 * MIRExpressionAnalyzer.
 */
public class MappingExpressionParser extends MIRExpressionAnalyzer {

    /**
     * Supplies the log passed to the base class, and is used for variable lookups, classifier
     * collection and every message this parser reports.
     */
    private DesignTreeProcessor imvProcessor;

    public MappingExpressionParser(DesignTreeProcessor iprocessor, int anExpressionType, int aDataSize) {
        // The processor must be non-null, because its imvLog field is read before the processor is
        // stored.
        super(iprocessor.imvLog, anExpressionType, aDataSize);

        imvProcessor = iprocessor;
    }

    /**
     * Searched first by getSrcElements; all three lists are filled together by
     * prepareFeatureLists, which runs only while all three are empty.
     */
    private ArrayList<MIRFeature> imvDirectFeatures = new ArrayList<MIRFeature>();//source and control features of the feature map
    /**
     * Searched second; getSrcElements also appends the columns it creates on a data set from
     * retQueryTable, so a repeated name is found here instead of being created again.
     */
    private ArrayList<MIRFeature> imvDirectClassifierFeatures = new ArrayList<MIRFeature>();//all attributes of the input tables of the feature map
    /**
     * Searched last, and holds the features of every classifier collected in prepareFeatureLists.
     */
    private ArrayList<MIRFeature> imvAvailableFeatures = new ArrayList<MIRFeature>();//all attributes of the classifiers available in the enclosing business rule or query

    /**
     * Fills the three lists from fm and from the ancestor that encloses it. The order of entries
     * matters, because findFeature returns the last matching entry.
     */
    private void prepareFeatureLists() {

        // source and control features of the feature map
        for (MIRFeature liFeature : (SortedSet<MIRFeature>) (SortedSet) fm.getSourceFeatures())
            imvDirectFeatures.add(liFeature);
        // Control features that are also source features are skipped, so such a feature appears
        // once and is not counted as an ambiguous second match.
        for (MIRFeature liFeature : (SortedSet<MIRFeature>) (SortedSet) fm.getControlFeatures())
            if (!imvDirectFeatures.contains(liFeature))
                imvDirectFeatures.add(liFeature);

        // features of the source and control classifiers of the classifier map
        for (MIRClassifier liClassifier : (SortedSet<MIRClassifier>) (SortedSet) fm.getClassifierMap().getSourceClassifiers())
            for (MIRFeature liFeature : (SortedSet<MIRFeature>) (SortedSet) liClassifier.getFeatures())
                imvDirectClassifierFeatures.add(liFeature);
        // A destination feature of type code 333 is cast to MIRQueryFilter, and the features of
        // its source query table are added so that names in the filter can refer to that table.
        MIRFeature imirFeature = fm.getDestinationFeature();
        if ((imirFeature != null) && imirFeature.isInstanceOf((short) 333)) {
            MIRQueryTable liSourceQueryTable = ((MIRQueryFilter) imirFeature).getSourceQueryTable();
            // When the filter has no source query table, nothing extra is added.
            if (liSourceQueryTable != null)
                for (MIRFeature liFeature : (SortedSet<MIRFeature>) (SortedSet) liSourceQueryTable.getFeatures())
                    if (!imvDirectClassifierFeatures.contains(liFeature))
                        imvDirectClassifierFeatures.add(liFeature);
        }
        // Control classifier features come after the source classifier features, and duplicates
        // are skipped here too.
        for (MIRClassifier liClassifier : (SortedSet<MIRClassifier>) (SortedSet) fm.getClassifierMap().getControlClassifiers())
            for (MIRFeature liFeature : (SortedSet<MIRFeature>) (SortedSet) liClassifier.getFeatures())
                if (!imvDirectClassifierFeatures.contains(liFeature))
                    imvDirectClassifierFeatures.add(liFeature);

        // follow the join chain of the first source query table to its last join
        MIRClassifier liClassifier = (MIRClassifier) fm.getClassifierMap().getSourceClassifiers().first();
        // Holds the last join reached on the chain, and stays null when the first source
        // classifier is not of type 243 or takes part in no join.
        MIRQueryJoin imirJoin = null;
        // Type 243 is the code that the code casts to MIRQueryTable.
        if ((liClassifier != null) && liClassifier.isInstanceOf((short) 243)) {
            // The left-of join is preferred, and the right-of join is used only when there is no
            // left-of join.
            MIRQueryJoin liJoin = ((MIRQueryTable) liClassifier).getLeftOfQueryJoin();
            if (liJoin == null)
                liJoin = ((MIRQueryTable) liClassifier).getRightOfQueryJoin();
            // At each join the walk again prefers its left-of join, otherwise its right-of join,
            // until neither exists. Example: table T is left of J1, J1 is right of J2, and J2 has
            // neither, so imirJoin ends as J2.
            while (liJoin != null) {
                imirJoin = liJoin;
                if (liJoin.getLeftOfQueryJoin() != null)
                    liJoin = liJoin.getLeftOfQueryJoin();
                else
                    liJoin = liJoin.getRightOfQueryJoin();
            }
        }

        // now get to the businessRule or sql query
        MIRObject liObject = fm.getParent();
        // Climbs to the nearest ancestor of type 218 or 318. Such an ancestor must exist, because
        // the loop does not check for a null parent.
        while (!liObject.isInstanceOf((short) 218) && !liObject.isInstanceOf((short) 318))
            liObject = liObject.getParent();

        // Collects the classifiers whose features become imvAvailableFeatures.
        Collection<MIRClassifier> imirCollClassifier = new ArrayList<MIRClassifier>();
        // With a join chain, only the classifiers the processor collects from the last join are
        // used; otherwise every type-243 object below the ancestor is used.
        if (imirJoin != null)
            imvProcessor.collectClassifiers(imirJoin, (ArrayList<MIRClassifier>) imirCollClassifier);
        else {
            // collect all query tables below the business rule or sql query
            ObjectCollector liCollector = new ObjectCollector(new short[]{243});
            liCollector.collect(liObject);
            for (MIRClassifier liClassifierIter : (Set<MIRClassifier>) (Set) liCollector.getObjects()) {
                // liClassifier starts as the collected table and may be swapped below for a
                // classifier map destination before it is added.
                liClassifier = liClassifierIter;
                // replace the classifier by the destination of its classifier map
                // when its features are mapped to that kind of classifier
                for (MIRClassifierMap imirClsMap : (SortedSet<MIRClassifierMap>) (SortedSet) liClassifier.getSourceOfClassifierMaps()) {
                    // Classifier maps that have no destination are skipped.
                    MIRClassifier imirClassifier = imirClsMap.getDestinationClassifier();
                    if (imirClassifier == null)
                        continue;
                    // Only destinations with type code 335 are candidates for the swap.
                    if (imirClassifier.isInstanceOf((short) 335)) {
                        // For each feature, the first of its feature maps with a non-null
                        // destination that is not of type 84 sets the flag, true when the
                        // destination's classifier is of type 335. The break leaves only that
                        // feature's maps, so the last such feature decides. Example: A maps to a
                        // type-335 classifier and B maps elsewhere, so the flag ends false.
                        boolean allSlaveClassifiersUsed = false;
                        for (MIRFeature liFeature : (SortedSet<MIRFeature>) (SortedSet) liClassifier.getFeatures()) {
                            for (MIRFeatureMap imirFeatureMap : (SortedSet<MIRFeatureMap>) (SortedSet) liFeature.getSourceOfFeatureMaps()) {
                                MIRFeature imirDstFeature = imirFeatureMap.getDestinationFeature();
                                if ((imirDstFeature != null) && !imirDstFeature.isInstanceOf((short) 84)) {
                                    if (imirDstFeature.getClassifier().isInstanceOf((short) 335)) {
                                        allSlaveClassifiersUsed = true;
                                        break;
                                    } else {
                                        allSlaveClassifiersUsed = false;
                                        break;
                                    }
                                }
                            }
                        }
                        // On true, the map destination replaces the table and the remaining
                        // classifier maps are not examined.
                        if (allSlaveClassifiersUsed) {
                            liClassifier = imirClassifier;
                            break;
                        }
                    }
                }
                imirCollClassifier.add(liClassifier);
            }
        }
        // When the ancestor is of type 318, which is cast to MIRSqlQuery, its variable data set is
        // added on both paths above, so variables resolve like columns.
        if (liObject.isInstanceOf((short) 318)) {
            // add the variables to the list of available features
            MIRTransformationDataSet imirVariableDataSet = ((MIRSqlQuery) liObject).getVariableTransformationDataSet();
            if (imirVariableDataSet != null)
                imirCollClassifier.add(imirVariableDataSet);
        }
        // Copies the features of each collected classifier in collection order, so features of
        // earlier classifiers come first.
        for (int i = 0; i < imirCollClassifier.size(); i++)
            for (MIRFeature liFeature : (SortedSet<MIRFeature>) (SortedSet) ((MIRClassifier) imirCollClassifier.toArray()[i]).getFeatures())
                imvAvailableFeatures.add(liFeature);
    }

    /**
     * Scans one candidate list and adds every feature that passes all filters to oFeatureList. A
     * name part that is empty is not checked, but the feature name always is. It returns the last
     * match and reports an ambiguity once per call. Example: ID in two tables adds both, returns
     * the second and prints one message.
     */
    private MIRFeature findFeature(MIRElementNode iNode,
                                   String connection, String classifierName, String featureName, String aQualifierName,
                                   ArrayList<MIRFeature> iDirectFeatures,
                                   Collection<MIRElement> oFeatureList) {
        MIRFeature foundFeature = null;
        boolean hasAmbigousAttributeNameBeenFound = false;
        for (MIRFeature liFeature : iDirectFeatures) {
            MIRClassifier liClassifier = liFeature.getClassifier();
            // The namespace is cast to MIRConnectionPackage, and the store connection is looked up
            // only when a package exists.
            MIRConnectionPackage liConnectionPackage = (MIRConnectionPackage) liClassifier.getNamespace();
            MIRStoreConnection liStoreConnection = null;
            if (liConnectionPackage != null)
                liStoreConnection = liConnectionPackage.getStoreConnection();
            // A feature is rejected when any given part differs: the db part against the store
            // connection's physical name, the schema part against the package's physical name, the
            // classifier part against the classifier's getName, and the feature part against its
            // physical name. Case sensitivity follows the SDK-wide flag.
            if ((!connection.isEmpty() &&
                    (liStoreConnection != null && !MIRObjectCollections.__getSdkCaseSensitive() ?
                            !MIRBridgeLib.getPhysicalName(liStoreConnection).equalsIgnoreCase(connection) :
                            !MIRBridgeLib.getPhysicalName(liStoreConnection).equals(connection)))
                    ||
                    (!aQualifierName.isEmpty() &&
                    (liConnectionPackage != null && !MIRObjectCollections.__getSdkCaseSensitive() ?
                            !MIRBridgeLib.getPhysicalName(liConnectionPackage).equalsIgnoreCase(aQualifierName) :
                            !MIRBridgeLib.getPhysicalName(liConnectionPackage).equals(aQualifierName)))
                    ||
                    (!classifierName.isEmpty() && (MIRObjectCollections.__getSdkCaseSensitive() ?
                            !liClassifier.getName().equals(classifierName) :
                            !liClassifier.getName().equalsIgnoreCase(classifierName)))
                    ||
                    (MIRObjectCollections.__getSdkCaseSensitive() ?
                            !MIRBridgeLib.getPhysicalName(liFeature).equals(featureName) :
                            !MIRBridgeLib.getPhysicalName(liFeature).equalsIgnoreCase(featureName)))
                continue;
            // Only the second and later matches reach the message, and the flag keeps it to one
            // per call.
            if (foundFeature != null)
                if (!hasAmbigousAttributeNameBeenFound) {
                    imvProcessor.printAmbigousAttributeName(iNode.getName(), fm);
                    hasAmbigousAttributeNameBeenFound = true;
                }
            // Later matches overwrite earlier ones, so the last match in list order wins.
            foundFeature = liFeature;
            oFeatureList.add(liFeature);
        }
        // Null when nothing matched, and in that case oFeatureList is left unchanged.
        return foundFeature;
    }

    // hook called when a new query table has been created
    protected void onNewQueryTable(MIRQueryTable aQueryData) {
    }

    /**
     * Finds the nearest MIRSqlQuery at or above fm, or above cm when fm is null. It returns that
     * query's input data set with the given name, or else its call query table. Failing both, it
     * creates a MIRQueryTable, attaches it to the query and adds it as a source classifier. It
     * returns null when no such query exists.
     */
    protected MIRTransformationDataSet retQueryTable(String iQualifiedNameOfTable) {
        MIRTransformationDataSet oClassifier = null;
        MIRSqlQuery imirBusinessRule = null;

        // search the sql query above the feature map, if not set use classifier map
        MIRObject imirObject = fm != null ? fm : cm;
        // The start object itself counts when it is of type 318.
        while (imirObject != null) {
            if (imirObject.isInstanceOf((short) 318)) {
                imirBusinessRule = (MIRSqlQuery) imirObject;
                break;
            }
            imirObject = imirObject.getParent();
        }

        // only get or create data set, if the sql query was found
        if (imirBusinessRule != null) {
            // get the existing input data set
            oClassifier = imirBusinessRule.getInputTransformationDataSet(iQualifiedNameOfTable);
            if (oClassifier == null)
                // check call query table
                oClassifier = imirBusinessRule.getCallQueryTable(iQualifiedNameOfTable);
            // A table is created only after both lookups fail, so repeated references to one name
            // share a single table.
            if (oClassifier == null) {
                oClassifier = new MIRQueryTable();
                oClassifier.setName(iQualifiedNameOfTable);
                // The hook runs before the table is attached, so an override sees a table with
                // only its name set.
                onNewQueryTable((MIRQueryTable) oClassifier);
                // and attach to the sql query
                imirBusinessRule.addInputTransformationDataSet((MIRQueryTable) oClassifier);

                // and source of classifier map
                MIRClassifierMap imirClassifierMap = cm;
                // When cm is null, the parent of fm is used, cast to MIRClassifierMap.
                if (imirClassifierMap == null && fm != null)
                    imirClassifierMap = (MIRClassifierMap) fm.getParent();
                if (imirClassifierMap != null)
                    imirClassifierMap.addSourceClassifier(oClassifier);
            }
        }
        return oClassifier;
    }

    /**
     * Holds the name parts of an element node, assigned from the last part backwards.
     */
    public class ElementNameParts {

        protected MIRElementNode node;
        protected String featureName;
        protected String classifierName;
        protected String schemaName;
        protected String dbName;

        /**
         * Every part starts as an empty string, so the getters never return null, even before
         * parse.
         */
        public ElementNameParts(MIRElementNode node) {
            featureName = "";
            classifierName = "";
            schemaName = "";
            dbName = "";
            this.node = node;
        }

        /**
         * The node must have at least one name part, since the last part is read unconditionally.
         */
        public void parse() {
            List<MIRElementNamePart> lElementNameParts = node.getElementNamePartByPosition();
            // Reads from the right: feature, then classifier, schema and db, and any part that is
            // absent stays empty. Example: [sales, dbo, ORDERS, ID] fills all four; [ORDERS, ID]
            // leaves schema and db empty; with five parts the first is ignored.
            int i = lElementNameParts.size()-1;
            featureName = lElementNameParts.get(i--).getName();
            classifierName = i<0 ? "" : lElementNameParts.get(i--).getName();
            schemaName = i<0 ? "" : lElementNameParts.get(i--).getName();
            dbName = i<0 ? "" : lElementNameParts.get(i--).getName();
        }

        public String getFeatureName() {
            return featureName;
        }

        public String getClassifierName() {
            return classifierName;
        }

        public String getSchemaName() {
            return schemaName;
        }

        public String getDbName() {
            return dbName;
        }

        /**
         * Joins only the non-empty parts with dots. Example: classifier ORDERS and feature ID give
         * ORDERS.ID.
         */
        public String getFullFeatureName() {
            return dbName + (dbName.isEmpty() ? "" : ".") + schemaName + (schemaName.isEmpty() ? "" : ".") + classifierName + (classifierName.isEmpty() ? "" : ".") + featureName;
        }
    }

    /**
     * Overridable factory, so a subclass can return a parser that splits the name parts
     * differently.
     */
    protected ElementNameParts getElementNameParts(MIRElementNode node) {
        return new ElementNameParts(node);
    }

    /**
     * Resolves one element node and appends the elements it finds or creates to oFeatureList. A
     * node that the processor says to ignore adds nothing.
     */
    public void getSrcElements(MIRElementNode iElementNode, Collection<MIRClassifier> iFrom, Collection<MIRElement> oFeatureList) {
        if (imvProcessor.ignoreElementNode(iElementNode))
            return;

        List<MIRElementNamePart> lElementNameParts = iElementNode.getElementNamePartByPosition();
        ElementNameParts partNames = getElementNameParts(iElementNode);
        partNames.parse();
        String featureName           = partNames.getFeatureName();
        String classifierName        = partNames.getClassifierName();
        String aQualifierName        = partNames.getSchemaName();
        String connection            = partNames.getDbName();
        String fullFeatureNameAsName = partNames.getFullFeatureName();

        // reference to a whole data set
        if (iElementNode.getDestinationElementType() == 75) {
            // Only the last name part is used as the table name, and nothing is added when
            // retQueryTable finds no enclosing MIRSqlQuery.
            MIRTransformationDataSet liTransformationTabelle =
                retQueryTable(lElementNameParts.get(lElementNameParts.size() - 1).getName());
            if (liTransformationTabelle != null)
                oFeatureList.add(liTransformationTabelle);
        } else if (iElementNode.getDestinationElementType() == 77) {
            // no classifier for the variable? Then some information might be there on transformation task level
            MIRClassifier transformationVariableCls = null;
            MIRFeature transformationVariableFtr = null;
            MIRModel mirRootObject = iElementNode.getRootModel();
            // An empty result means the node is not a task-level variable, and resolution falls
            // through to the from clause or the searches.
            String liTransformationTaskVariable =
                    imvProcessor.getTransformationTaskVariableName(mirRootObject, iElementNode.getName());
            if (!liTransformationTaskVariable.isEmpty()) {
                // Only a root model of type 258, cast to MIRTransformationTaskModel, is handled,
                // and otherwise nothing is added.
                if (mirRootObject.isInstanceOf((short) 258)) {
                    transformationVariableCls =
                            ((MIRTransformationTaskModel) mirRootObject).getVariableConnectionDataSet();
                    // When the model has no variable data set, the processor supplies one.
                    if (transformationVariableCls == null) {
                        // so get the transformation variables from the helper object
                        transformationVariableCls = imvProcessor.getVariableDataSet(mirRootObject);
                    }
                    transformationVariableFtr = transformationVariableCls.getFeature(liTransformationTaskVariable);
                    // A variable missing from the data set is taken from the processor and added
                    // to it, so the next reference finds it directly.
                    if (transformationVariableFtr == null) {
                        transformationVariableFtr =
                                imvProcessor.getTransformationTaskVariable(liTransformationTaskVariable);
                        transformationVariableCls.addFeature(transformationVariableFtr);
                    }
                    assert (transformationVariableFtr != null);
                    oFeatureList.add(transformationVariableFtr);
                }
            } else if (iFrom.size() > 0) {
                // and all following classifiers should have a feature with the same name
                for (MIRClassifier liClassifier : iFrom) {
                    MIRFeature liFeature;
                    // Each from classifier contributes exactly one feature with this name, created
                    // as a MIRQueryColumn when it is absent; the lineage option is set only when
                    // iFrom has more than one classifier.
                    liFeature = liClassifier.getFeature(featureName);
                    if (liFeature == null) {
                        // not there yet -> add it to the classifier
                        liFeature = new MIRQueryColumn();
                        liFeature.setName(featureName);
                        if (iFrom.size() > 1)
                            liFeature.setLineageOption(1);
                        liClassifier.addFeature(liFeature);
                    }
                    oFeatureList.add(liFeature);
                }
            } else {
                // no from clause, so search in the input features
                if ((imvDirectFeatures.size() != 0) || (imvDirectClassifierFeatures.size() != 0) || (imvAvailableFeatures.size() != 0))
                    ;
                else
                    prepareFeatureLists();

                // first the direct features, then the classifier features, then all available features
                MIRFeature liFeature = findFeature(iElementNode, connection, classifierName, featureName, aQualifierName, imvDirectFeatures, oFeatureList);
                // Each list is searched only when the earlier ones found nothing, so a direct
                // feature shadows same-named classifier or available features.
                if (liFeature == null)
                    liFeature = findFeature(iElementNode, connection, classifierName, featureName, aQualifierName, imvDirectClassifierFeatures, oFeatureList);
                if (liFeature == null)
                    liFeature = findFeature(iElementNode, connection, classifierName, featureName, aQualifierName,imvAvailableFeatures, oFeatureList);
                // not found, then check for business rule inputs
                if (liFeature == null) {
                    // qualified name: get or create the data set and its column
                    if (!classifierName.isEmpty()) {
                        // Only the classifier part is used as the table name, and the schema and
                        // db parts play no role in this lookup.
                        MIRTransformationDataSet liTransformationTable = retQueryTable(classifierName);
                        if (liTransformationTable != null) {
                            liFeature = (MIRQueryColumn) liTransformationTable.getFeature(featureName);
                            if (liFeature == null) {
                                liFeature = new MIRQueryColumn();
                                liFeature.setName(featureName);
                                liTransformationTable.addFeature(liFeature);
                                // The new column is also appended to the classifier list, so a
                                // later reference through the same parser finds it in the second
                                // search.
                                imvDirectClassifierFeatures.add(liFeature);
                            }
                            oFeatureList.add(liFeature);
                        }
                    } else if ((imvProcessor.imvParameterFinder != null) && (imvProcessor.imvParameterFinder.size() > 0) ) {
                        // An unqualified, unresolved name is checked only when parameter finders
                        // exist, and with none no message is printed.
                        boolean isAttributeFound = false;
                        for (MIRParameterFinder aParameterFinder : imvProcessor.imvParameterFinder)
                            isAttributeFound = aParameterFinder.findParameter(featureName, new MIRParameterFinder.Positions(0, 0)).compareToIgnoreCase(featureName) == 0;

                        // The message uses the full dotted name, and is suppressed when the
                        // processor treats the node as a namespace name.
                        if (!isAttributeFound && !imvProcessor.isNamespaceName(iElementNode)) {
                                imvProcessor.printMissingAttribute(fullFeatureNameAsName, fm);
                        }
                    }
                }
            }
        }
    }

    /**
     * Tells the processor to stop parsing the operation, and adds nothing to oFeatureList. For a
     * business rule call it writes the rule's qualified name into the native type of fm and the
     * return attribute name into the name of fm.
     */
    public void getSrcElements( MIROperationNode iOperationNode, Collection<MIRElement> oFeatureList) {
        if (iOperationNode != null)
            imvProcessor.stopParsingOperation(iOperationNode);

        // for a business rule call, record its name and return attribute
        String lBusinessRuleQualifiedModelName = imvProcessor.getBusinessRuleName(iOperationNode);
        String lBusinessRuleModelOutputName = imvProcessor.getBusinessRuleReturnAttributeName(iOperationNode);
        // An empty rule name means the call is not a business rule call, and fm is left as it is.
        if (!lBusinessRuleQualifiedModelName.isEmpty()) {
            fm.setNativeType(lBusinessRuleQualifiedModelName);
            fm.setName(lBusinessRuleModelOutputName);
        }
    }

    @Override
    public void setUnknownOperation(MIROperationNode aNode) {
        // The processor is notified before the base class handles the unknown operation.
        if (aNode != null)
            imvProcessor.startParsingUnknownOperation(aNode);
        super.setUnknownOperation(aNode);
    }

    public MIRFeature getDstFeature(MIRClassifier aTargetClassifier, String aTargetFeature, int aNameType) {
        return null;
    }

    public boolean optimizeSimpleExpression() { return true; }

    @Override
    public void setParsingError(String aHead, String aTail, String sNodeName) {
        // for design content the error is reported by the processor
        // The feature map, or the classifier map when only that one is parsed.
        MIRObject map = fm != null ? fm : cm;
        // Only content of type 278 goes to the processor's design-expression message; any other
        // content goes to the base handler.
        MIRContent imirContent = map != null ? map.getRootModel().getContent() : null;
        // For type 278 content the processor reports the failure instead of the base class.
        if ((imirContent != null) && imirContent.isInstanceOf((short) 278))
            imvProcessor.printFailedToParseDesignExpression(aHead, aTail, sNodeName, map);
        else
            super.setParsingError(aHead, aTail, sNodeName);
    }
}
