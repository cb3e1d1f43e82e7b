/*
 * Holds shared helpers for processing transformation trees. They comprise string constants naming
 * block inputs, outputs, conditions and transport connections, plus methods that build
 * slash-separated reference paths, create variable data sets and attributes, and log warnings
 * about mapping attributes. Several name and attribute lookups here return an empty string or
 * null. Every print method writes to the logger passed to the constructor.
 */
package MITI.EtlBridgeLib;

import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.messages.MIREtlBridgeLib.ETLLIB;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionDataAttribute;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRElement;
import MITI.sdk.MIREmbeddedCallStep;
import MITI.sdk.MIREmbeddedTransformationTaskTransformation;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRObject;
import MITI.sdk.MIROperationNode;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRTransformationTaskCallTransformation;
import MITI.sdk.MIRTransformationTaskModel;
import MITI.util.log.MIRLogger;

public class TreeProcessor {

	// Joiner blocks constants
	public static final String BRIDGE_TRANSFORMATION_JOINER_INPUT_LEFT = "LEFT";
	public static final String BRIDGE_TRANSFORMATION_JOINER_INPUT_RIGHT = "RIGHT";

	// Lookup blocks constants
	public static final String BRIDGE_TRANSFORMATION_LOOKUP_INPUT_CONTROL = "CONTROL";
	public static final String BRIDGE_TRANSFORMATION_LOOKUP_INPUT_DATA = "DATA";

	// Common blocks constants
	public static final String BRIDGE_TRANSFORMATION_INPUT = "INPUT";
	public static final String BRIDGE_TRANSFORMATION_OUTPUT = "OUTPUT";
	public static final String BRIDGE_TRANSFORMATION_VARIABLES = "VARIABLES";
	public static final String BRIDGE_TRANSFORMATION_SEQUENCE_NEXTVAL = "NEXTVAL";
	public static final String BRIDGE_TRANSFORMATION_SEQUENCE_CURRVAL = "CURRVAL";

	public static final String BRIDGE_CONDITION_FILTER = "FILTER CONDITION";
	public static final String BRIDGE_CONDITION_SORTING = "SORTING CONDITION";
	public static final String BRIDGE_CONDITION_JOIN = "JOIN CONDITION";
	public static final String BRIDGE_CONDITION_LOOKUP = "LOOKUP CONDITION";
	public static final String BRIDGE_CONDITION_GROUPBY = "GROUP BY CONDITION";
	public static final String BRIDGE_DEFAULT_CONDITION_FILTER = "DEFAULT FILTER CONDITION";

	public static final String BRIDGE_TRANSPORT_READER_CONNECTION = "__MITI_BRIDGE_TRANSPORT_READER_CONNECTION__";
	public static final String BRIDGE_TRANSPORT_WRITER_CONNECTION = "__MITI_BRIDGE_TRANSPORT_WRITER_CONNECTION__";
	public static final String BRIDGE_UDP_WRITER_PRE_DROP = "WRITER_PRE_DROP";

	public static final String BUSINESS_RULE_DEFINITION = "__BUSINESS_RULE_DEFINITION__";

	/**
	 * The leading space is part of the suffix, so appending it to a name keeps the two words
	 * apart.
	 */
	public static final String RUN_TIME_NATIVE_TYPE_SUFFIX = " execution";

	/**
	 * Public and mutable; the print methods read it at call time, so replacing it redirects later
	 * warnings.
	 */
	public MIRLogger imvLog;

	/**
	 * Protected, so instances come only from subclasses or from this package.
	 */
	protected TreeProcessor(MIRLogger imvLog) {
		this.imvLog = imvLog;
	}

	/**
	 * Builds a path by recursing up the parent chain, joining names with '/'. It stops below the
	 * first ancestor passing the 218 kind test, whose own name is never included; an object of
	 * that kind itself gives an empty string. Objects passing the 59 test contribute their
	 * physical name instead of their name. Example: column ID under table EMP under package HR,
	 * whose parent is of the 218 kind, gives HR/EMP/ID.
	 */
	public static String getReference(final MIRObject imvObject) {
		if (imvObject.isInstanceOf((short) 218)) {
			return "";
		}
		String name;
		if (imvObject.isInstanceOf((short) 59)) {
			name = MIRBridgeLib.getPhysicalName(imvObject);
		} else {
			name = imvObject.getName();
		}
		if (imvObject.getParent() == null || imvObject.getParent().isInstanceOf((short) 218)) {
			return name;
		} else {
			return getReference(imvObject.getParent()) + '/' + name;
		}
	}

	/**
	 * This and the next two methods only add a typed signature over getReference.
	 */
	public static String getActivityStepReference(final MIREmbeddedCallStep imvForEachLink) {
		return getReference(imvForEachLink);
	}

	public static String getStoreConnectionReference(final MIRStoreConnection imvStoreConnection) {
		return getReference(imvStoreConnection);
	}

	public static String getTransformationTaskCallReference(final MIRTransformationTaskCallTransformation imvTransformationCall) {
		return getReference(imvTransformationCall);
	}

	/**
	 * These four name lookups and the attribute lookup after them return an empty string or null
	 * whatever their input.
	 */
	public String getBusinessRuleName(final MIROperationNode imvBusinessRule) {
		return "";
	}

	public String getBusinessRuleReturnAttributeName(final MIROperationNode imvBusinessRule) {
		return "";
	}

	public String getFunctionReturnAttributeName(final MIRExpressionNode node) {
		return "";
	}

	public String getFunctionUpdateAttributeName(final MIROperationNode imvFunction) {
		return "";
	}

	public MIRFeature getFunctionReturnAttribute(final MIRTransformation imvRefTransformation, final MIRExpressionNode node) {
		return null;
	}

	public String getTransformationTaskVariableName(final MIRElement forTransformationTaskModel, final String attrName) {
		if (attrName.startsWith("@")) {
			return attrName;
		}
		return "";
	}

	/**
	 * Each call creates and attaches a new data set named 'Variables', so every call yields a
	 * distinct object. A task model gets a connection data set and an embedded task transformation
	 * gets a transformation data set. For any other element the assert fails when assertions are
	 * enabled; otherwise null is returned.
	 */
	public MIRClassifier getVariableDataSet(final MIRElement forTransformationTaskModel) {
		if (forTransformationTaskModel.isInstanceOf((short) 258)) {
			final MIRConnectionDataSet imvVarSet = new MIRConnectionDataSet();
			imvVarSet.setName("Variables");
			((MIRTransformationTaskModel) forTransformationTaskModel).addVariableConnectionDataSet(imvVarSet);
			return imvVarSet;
		}
		if (forTransformationTaskModel.isInstanceOf((short) 320)) {
			final MIRTransformationDataSet trsfDataSet = new MIRTransformationDataSet();
			trsfDataSet.setName("Variables");
			((MIREmbeddedTransformationTaskTransformation) forTransformationTaskModel).addVariableTransformationDataSet(trsfDataSet);
			return trsfDataSet;
		}
		assert (false);
		return null;
	}

	/**
	 * Returns a fresh attribute carrying only the given name; it is not added to any data set
	 * here.
	 */
	public MIRConnectionDataAttribute getTransformationTaskVariable(final String attributeName) {
		final MIRConnectionDataAttribute imvJtaVar = new MIRConnectionDataAttribute();
		imvJtaVar.setName(attributeName);
		return imvJtaVar;
	}

	/**
	 * The logged location is the destination path of a classifier map or feature map, and empty
	 * for any other object. A map with no destination throws NullPointerException at getPath.
	 */
	public void printAmbigousAttributeName(final String attrName, MIRObject imvCMap) {
		String className = "";
		if (imvCMap.isInstanceOf((short) 76)) {
			className = ((MIRClassifierMap) imvCMap).getDestinationClassifier().getPath();
		} else if (imvCMap.isInstanceOf((short) 78)) {
			className = ((MIRFeatureMap) imvCMap).getDestinationFeature().getPath();
		}
		ETLLIB.WRN_AMBIGOUS_MAPING_ATTRIBUTE_NAME.log(imvLog, attrName, className);
	}

	/**
	 * Resolves the location the same way as printAmbigousAttributeName but logs the
	 * missing-attribute warning instead.
	 */
	public void printMissingAttribute(final String attrName, MIRObject imvCMap) {
		String className = "";
		if (imvCMap.isInstanceOf((short) 76)) {
			className = ((MIRClassifierMap) imvCMap).getDestinationClassifier().getPath();
		} else if (imvCMap.isInstanceOf((short) 78)) {
			className = ((MIRFeatureMap) imvCMap).getDestinationFeature().getPath();
		}
		ETLLIB.WRN_MISSING_MAPING_ATTRIBUTE.log(imvLog, attrName, className);
	}

	/**
	 * Logs the object's own path, the expression that failed and the map's operation; the
	 * operation stays empty for objects that are neither classifier maps nor feature maps.
	 */
	public void printFailedToParseDesignExpression(final String exceptionMessage, final String attrExpression, final String attrType, final MIRObject imvCMap) {

		String operation = "";
		String path;
		if (imvCMap.isInstanceOf((short) 76)) {
			operation = ((MIRClassifierMap) imvCMap).getOperation();
		} else if (imvCMap.isInstanceOf((short) 78)) {
			operation = ((MIRFeatureMap) imvCMap).getOperation();
		}
		path = imvCMap.getPath();
		ETLLIB.MSG_FAILED_TO_PARSE_DESIGN_EXPRESSION.log(imvLog, path, attrExpression, operation);
	}
}
