/*
 * Resolves the model elements that a parsed ETL expression refers to, as callbacks for the
 * inherited expression analyzer. The analyzer hands element nodes and operation nodes to the two
 * getSrcElements methods. An element node resolves to one of four things: the output data sets of
 * a sibling transformation, a variable of the owning task, a column of a source classifier or of
 * the input pipeline, or a function return attribute. Operation nodes yield function return and
 * update attributes. Missing data sets, variables and attributes are created on demand and linked
 * through the DesignTreeProcessor, so later calls with the same names reuse them.
 */
package MITI.EtlBridgeLib.parsing;

import MITI.EtlBridgeLib.DesignTreeProcessor;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.messages.MIREtlBridgeLib.ETLLIB;
import MITI.sdk.MIRAggregationTransformation;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionDataAttribute;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIREmbeddedTransformationTaskTransformation;
import MITI.sdk.MIRExpressionTransformation;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFunctionReturnAttribute;
import MITI.sdk.MIROperationNode;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataAttribute;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRTransformationTaskModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.SortedSet;

public class EtlFeatureExpressionParser extends MIRExpressionAnalyzer
{
    /**
     * Supplies the ignore rules, name lookups, pipeline search and attribute linking that every
     * resolution step relies on; its log also receives the analyzer's messages.
     */
    private DesignTreeProcessor _processor;
    /**
     * The transformation whose expression is being parsed; any INPUT or OUTPUT data sets and
     * function attributes created here are attached to it.
     */
    private MIRTransformation _parsingInTransformation;
    /**
     * Container of _parsingInTransformation, searched for sibling transformations and variables,
     * and whose root model decides how parse errors are reported.
     */
    private MIRElement _transformationOwner;

    /**
     * The owner is the task model when set, else the embedded task transformation; the assertion
     * expects one of them, so the transformation must already sit in one of these containers.
     */
    public EtlFeatureExpressionParser(final DesignTreeProcessor processor, final int intId1, final int intId2, final MIRTransformation transformation) {
        super(processor.imvLog, intId1, intId2);
        _processor = processor;
        _parsingInTransformation = transformation;
        _transformationOwner = _parsingInTransformation.getTransformationTaskModel();
        if (_transformationOwner == null) {
            _transformationOwner = (MIRElement)_parsingInTransformation.getEmbeddedTransformationTaskTransformation();
        }
        assert _transformationOwner != null;
    }
    
    public void getSrcElements(final MIRElementNode elementNode, final Collection<MIRClassifier> classifiers, final Collection<MIRElement> elements) {
        // Nodes the processor chooses to ignore add no elements.
        if (_processor.ignoreElementNode(elementNode)) {
            return;
        }
        final List<MIRElementNamePart> nameParts = (List<MIRElementNamePart>)elementNode.getElementNamePartByPosition();
        // For destination type 75 the last name part is taken as a transformation name; every
        // output data set of the matching transformation in the owner is added.
        if (elementNode.getDestinationElementType() == 75) {
            final String transformationName = nameParts.get(nameParts.size() - 1).getName();
            MIRTransformation transformation = null;
            // The owner is searched only through the two casts below; if neither type check
            // matches, transformation stays null and nothing is added.
            if (_transformationOwner.isInstanceOf((short)258)) {
                transformation = ((MIRTransformationTaskModel)_transformationOwner).getTransformation(transformationName);
            }
            else if (_transformationOwner.isInstanceOf((short)320)) {
                transformation = ((MIREmbeddedTransformationTaskTransformation)_transformationOwner).getTransformation(transformationName);
            }
            if (transformation != null) {
                for (final MIRTransformationDataSet dataSet : (SortedSet<MIRTransformationDataSet>)(SortedSet)transformation.getOutputTransformationDataSets()) {
                    elements.add(dataSet);
                }
            }
        }
        else if (elementNode.getDestinationElementType() == 77) {
            final String nodeName = elementNode.getName();
            final String variableName = _processor.getTransformationTaskVariableName(_transformationOwner, nodeName);
            if (!variableName.isEmpty()) {
                MIRFeature feature = null;
                if (_transformationOwner.isInstanceOf((short)258)) {
                    // The task model's variable data set is used, or the processor's when the
                    // model has none; a variable not yet present is created as a connection data
                    // attribute, so later references by the same name reuse it.
                    MIRClassifier variableDataSet = (MIRClassifier)((MIRTransformationTaskModel)_transformationOwner).getVariableConnectionDataSet();
                    if (variableDataSet == null) {
                        variableDataSet = (MIRClassifier)_processor.getVariableDataSet(_transformationOwner);
                    }
                    feature = variableDataSet.getFeature(variableName);
                    if (feature == null) {
                        feature = (MIRFeature)new MIRConnectionDataAttribute();
                        feature.setName(variableName);
                        variableDataSet.addFeature(feature);
                    }
                }
                else if (_transformationOwner.isInstanceOf((short)320)) {
                    // Embedded tasks use their variable transformation data set instead and create
                    // transformation data attributes for new variables.
                    MIRClassifier variableDataSet = (MIRClassifier)((MIREmbeddedTransformationTaskTransformation)_transformationOwner).getVariableTransformationDataSet();
                    if (variableDataSet == null) {
                        variableDataSet = (MIRClassifier)_processor.getVariableDataSet(_transformationOwner);
                    }
                    feature = variableDataSet.getFeature(variableName);
                    if (feature == null) {
                        feature = (MIRFeature)new MIRTransformationDataAttribute();
                        feature.setName(variableName);
                        variableDataSet.addFeature(feature);
                    }
                }
                // feature stays null only when neither owner type check matched.
                assert feature != null;
                elements.add(feature);
            }
            else {
                final String returnAttributeName = _processor.getFunctionReturnAttributeName(elementNode);
                if (returnAttributeName.isEmpty()) {
                    // Example: name parts [ORDERS, AMOUNT] give featureName AMOUNT and
                    // classifierName ORDERS; a single part [AMOUNT] leaves classifierName empty,
                    // which matches every source classifier.
                    final String featureName = nameParts.get(nameParts.size() - 1).getName();
                    String classifierName = "";
                    if (nameParts.size() > 1) {
                        classifierName = nameParts.get(nameParts.size() - 2).getName();
                    }
                    boolean found = false;
                    final SortedSet<MIRClassifier> sourceClassifiers = (SortedSet<MIRClassifier>)(SortedSet)this.fm.getClassifierMap().getSourceClassifiers();
                    // Classifier and feature names are compared case-insensitively with physical
                    // names; the first match in the set's sorted order is added, and found ends
                    // both loops so at most one feature comes from here.
                    for (final MIRClassifier classifier : sourceClassifiers) {
                        if (classifierName.isEmpty() || classifierName.equalsIgnoreCase(MIRBridgeLib.getPhysicalName(classifier))) {
                            for (final MIRFeature candidate : (Collection<MIRFeature>)(Collection)classifier.getFeatures()) {
                                if (MIRBridgeLib.getPhysicalName(candidate).equalsIgnoreCase(featureName)) {
                                    elements.add(candidate);
                                    found = true;
                                    break;
                                }
                            }
                        }
                        if (found) {
                            break;
                        }
                    }
                    if (!found) {
                        // fall back to looking the feature up through the input pipeline
                        final SortedSet<MIRTransformationDataSet> inputDataSets = (SortedSet<MIRTransformationDataSet>)(SortedSet)_parsingInTransformation.getInputTransformationDataSets();
                        // Each input data set is searched with a fresh pipeline list; the first
                        // attribute found is added and the search stops, and if none is found the
                        // node resolves to nothing.
                        for (final MIRTransformationDataSet inputDataSet : inputDataSets) {
                            final ArrayList<MIRClassifier> pipeline = new ArrayList<MIRClassifier>();
                            final MIRTransformationDataAttribute attribute = _processor.pullFeatureFromPipeline(inputDataSet, classifierName, featureName, pipeline);
                            if (attribute != null) {
                                elements.add(attribute);
                                break;
                            }
                        }
                    }
                }
                else {
                    // Function return attributes live on the first input data set; when there is
                    // none, an INPUT data set is created only for the two transformation kinds
                    // checked below, and any other kind resolves to nothing.
                    MIRTransformationDataSet inputDataSet = (MIRTransformationDataSet)_parsingInTransformation.getInputTransformationDataSets().first();
                    if (inputDataSet == null) {
                        if (_parsingInTransformation.isInstanceOf((short)236)) {
                            inputDataSet = new MIRTransformationDataSet();
                            inputDataSet.setName("INPUT");
                            ((MIRExpressionTransformation) _parsingInTransformation).addInputTransformationDataSet(inputDataSet);
                        }
                        else if (_parsingInTransformation.isInstanceOf((short)219)) {
                            inputDataSet = new MIRTransformationDataSet();
                            inputDataSet.setName("INPUT");
                            ((MIRAggregationTransformation) _parsingInTransformation).addInputTransformationDataSet(inputDataSet);
                        }
                    }
                    if (inputDataSet != null) {
                        // An attribute of that name already on the data set is reused; otherwise
                        // one is created only when the processor supplies a source attribute,
                        // which is then linked into it.
                        MIRFunctionReturnAttribute returnAttribute = (MIRFunctionReturnAttribute)inputDataSet.getFeature(returnAttributeName);
                        if (returnAttribute == null) {
                            final MIRFeature sourceAttribute = _processor.getFunctionReturnAttribute(_parsingInTransformation, elementNode);
                            if (sourceAttribute != null) {
                                returnAttribute = new MIRFunctionReturnAttribute();
                                returnAttribute.setName(returnAttributeName);
                                inputDataSet.addFeature((MIRFeature)returnAttribute);
                                DesignTreeProcessor.linkAttributes(sourceAttribute, (MIRFeature)returnAttribute, null);
                            }
                        }
                        if (returnAttribute != null) {
                            elements.add(returnAttribute);
                        }
                    }
                }
            }
        }
        else {
            // Any other destination type adds nothing; with assertions enabled it fails here.
            assert false;
        }
    }
    
    /**
     * Resolves an operation node into a function return attribute on the input side and a function
     * update attribute on the output side; each part is skipped when the processor gives an empty
     * name for it.
     */
    public void getSrcElements(final MIROperationNode operationNode, final Collection<MIRElement> collection) {
        if (operationNode != null) {
            _processor.stopParsingOperation(operationNode);
        }
        // The node is customized before either attribute name is read from it, so both names
        // reflect the customized node.
        _processor.customizeOperationNode(operationNode);
        final String returnAttributeName = _processor.getFunctionReturnAttributeName(operationNode);
        if (!returnAttributeName.isEmpty()) {
            // Same input data set rules as for element nodes: the first input data set, or a new
            // INPUT set for the two handled transformation kinds.
            MIRTransformationDataSet inputDataSet = (MIRTransformationDataSet)_parsingInTransformation.getInputTransformationDataSets().first();
            if (inputDataSet == null) {
                if (_parsingInTransformation.isInstanceOf((short)236)) {
                    inputDataSet = new MIRTransformationDataSet();
                    inputDataSet.setName("INPUT");
                    ((MIRExpressionTransformation) _parsingInTransformation).addInputTransformationDataSet(inputDataSet);
                }
                else if (_parsingInTransformation.isInstanceOf((short)219)) {
                    inputDataSet = new MIRTransformationDataSet();
                    inputDataSet.setName("INPUT");
                    ((MIRAggregationTransformation) _parsingInTransformation).addInputTransformationDataSet(inputDataSet);
                }
            }
            if (inputDataSet != null) {
                MIRFunctionReturnAttribute returnAttribute = (MIRFunctionReturnAttribute)inputDataSet.getFeature(returnAttributeName);
                if (returnAttribute == null) {
                    final MIRFeature sourceAttribute = this._processor.getFunctionReturnAttribute(this._parsingInTransformation, operationNode);
                    if (sourceAttribute != null) {
                        returnAttribute = new MIRFunctionReturnAttribute();
                        returnAttribute.setName(returnAttributeName);
                        inputDataSet.addFeature((MIRFeature)returnAttribute);
                        DesignTreeProcessor.linkAttributes(sourceAttribute, (MIRFeature)returnAttribute, null);
                    }
                }
                if (returnAttribute != null) {
                    collection.add((MIRElement)returnAttribute);
                }
            }
        }
        final String updateAttributeName = _processor.getFunctionUpdateAttributeName(operationNode);
        if (!updateAttributeName.isEmpty()) {
            // Update attributes go on the first output data set, created as OUTPUT when missing
            // for the same two transformation kinds.
            MIRTransformationDataSet outputDataSet = (MIRTransformationDataSet)_parsingInTransformation.getOutputTransformationDataSets().first();
            if (outputDataSet == null) {
                if (_parsingInTransformation.isInstanceOf((short)236)) {
                    outputDataSet = new MIRTransformationDataSet();
                    outputDataSet.setName("OUTPUT");
                    ((MIRExpressionTransformation) _parsingInTransformation).addOutputTransformationDataSet(outputDataSet);
                }
                else if (_parsingInTransformation.isInstanceOf((short)219)) {
                    outputDataSet = new MIRTransformationDataSet();
                    outputDataSet.setName("OUTPUT");
                    ((MIRAggregationTransformation) _parsingInTransformation).addOutputTransformationDataSet(outputDataSet);
                }
            }
            if (outputDataSet != null) {
                // A new update attribute gets a feature map inside the classifier map whose
                // destination is the output data set. That map is created and added to the
                // transformation if absent. buildReference then ties the operation node to the
                // feature map. A reused attribute skips all of this, so each name gets a single
                // feature map.
                MIRFunctionReturnAttribute updateAttribute = (MIRFunctionReturnAttribute)outputDataSet.getFeature(updateAttributeName);
                if (updateAttribute == null) {
                    updateAttribute = new MIRFunctionReturnAttribute();
                    updateAttribute.setName(updateAttributeName);
                    outputDataSet.addFeature((MIRFeature)updateAttribute);
                    MIRClassifierMap classifierMap = outputDataSet.getDestinationOfClassifierMap();
                    if (classifierMap == null) {
                        classifierMap = new MIRClassifierMap();
                        classifierMap.addDestinationClassifier((MIRClassifier)outputDataSet);
                        _parsingInTransformation.addClassifierMap(classifierMap);
                    }
                    final MIRFeatureMap featureMap = new MIRFeatureMap();
                    classifierMap.addFeatureMap(featureMap);
                    featureMap.addDestinationFeature((MIRFeature)updateAttribute);
                    this.buildReference(featureMap, operationNode);
                }
                // Every argument the processor reports is linked from the update attribute on each
                // call, including calls that reused an existing attribute.
                final ArrayList<MIRFeature> arguments = new ArrayList<MIRFeature>();
                _processor.getFunctionUpdateArguments(_parsingInTransformation, operationNode, arguments);
                for (int i = 0; i < arguments.size(); ++i) {
                    DesignTreeProcessor.linkAttributes((MIRFeature)updateAttribute, arguments.get(i), null);
                }
            }
        }
    }
    
    @Override
    protected void setParsingError(final String strData, final String strXPath, final String str) {
        final String strOperation = fm.getOperation();
        final String strCurrentDescription = fm.getDescription();
        MIRContent content = _transformationOwner.getRootModel().getContent();
        if (content != null && content.isInstanceOf((short)278)) {
            _processor.printFailedToParseDesignExpression(strData, strXPath, str, fm);
            return;
        }
        super.setParsingError(strData, strXPath, str);
        if (!strOperation.equals(strCurrentDescription) && !strCurrentDescription.isEmpty()) {
            ETLLIB.MSG_ORIGINAL_EXPRESSION_TEXT.log(_processor.imvLog, strCurrentDescription);
        }
    }
    
    /**
     * Always returns null, so no destination feature is resolved through this parser.
     */
    public MIRFeature getDstFeature(final MIRClassifier classifier, final String name, final int index) {
        return null;
    }
    
    /**
     * Always answers true.
     */
    public boolean optimizeSimpleExpression() {
        return true;
    }
    
    @Override
    public void setUnknownOperation(final MIROperationNode operationNode) {
        if (operationNode != null) {
            _processor.startParsingUnknownOperation(operationNode);
        }
        super.setUnknownOperation(operationNode);
    }
}
