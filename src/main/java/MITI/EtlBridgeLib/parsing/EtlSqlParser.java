/*
 * Binds the results of SQL expression parsing to the metadata model by extending the expression
 * analyzer with callbacks that resolve query name nodes into source data sets and attributes,
 * destination tables, columns and conditions. Source resolution tries, in order, a transformation
 * variable, a positional query parameter, a named parameter, and finally a column name matched
 * against the given data sets or the inputs of the parsed transformation, creating attributes
 * where it can. Statement starts, unknown operations and parse errors are forwarded to the shared
 * design tree processor. Two pieces of state carry across callbacks: the positional-parameter
 * counter, which advances with each positional reference, and the positional-output flag, which is
 * reloaded from the transformation at every statement start.
 */
package MITI.EtlBridgeLib.parsing;

import MITI.EtlBridgeLib.DesignTreeProcessor;
import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.messages.MIREtlBridgeLib.ETLLIB;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRConnectedTransformation;
import MITI.sdk.MIRConnectionDataAttribute;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIREmbeddedTransformationTaskTransformation;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIROperationNode;
import MITI.sdk.MIRStatementNode;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRTransformationDataAttribute;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRTransformationTaskModel;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

public class EtlSqlParser extends MIRExpressionAnalyzer {

	/**
	 * Name given to each condition built by getDstCondition; addFeatureUniqueName may change it
	 * using '_' when the destination already holds a feature with that name.
	 */
	static final String BRIDGE_SQL_CONDITION = "SQL CONDITION";

	private DesignTreeProcessor     imvProcessor;
	private MIRConnectedTransformation  imvParsingInTransformation;
	private MIRClassifier               imvOutputDataSet;
	private String imvDefaultConnectionName;
	private boolean                 imvParsingOutputIsPositionBased;
	/**
	 * Hint passed to the processor's positional lookup. It is set to the position found, then
	 * advanced by one after each positional reference, so the next reference starts from there.
	 * Nothing here resets it between statements.
	 */
	private int                     imvParsingInParameterPosition;
	private MIRElement               imvTransformationOwner;
	private String                  imvStoreSystemType;

	public EtlSqlParser(DesignTreeProcessor  processor,
			int             databaseType,
			int             dbVendor,
			MIRConnectedTransformation  inOwner,
			MIRClassifier               outDataset,
			String                  defaultConnectionName,
			String                  underlyingXrefDbType,
			boolean                 positionalDestination) {

		// The base analyzer shares the processor's log, so its messages go to the same place as
		// this class's warnings.
		super(processor.imvLog, databaseType, dbVendor);

		imvProcessor = processor;

		imvParsingInTransformation = inOwner;
		imvOutputDataSet           = outDataset;
		imvDefaultConnectionName   = defaultConnectionName;

		imvParsingOutputIsPositionBased = positionalDestination;
		imvParsingInParameterPosition = 0;

		imvStoreSystemType         = underlyingXrefDbType;

		// The owner is the transformation's task model or, failing that, its embedded task
		// transformation. getSrcElements casts it to one of these two types after checking
		// instance types 258 and 320.
		imvTransformationOwner = imvParsingInTransformation.getTransformationTaskModel();

		if (imvTransformationOwner == null) {

			imvTransformationOwner = imvParsingInTransformation.getEmbeddedTransformationTaskTransformation();
		}

		assert(imvTransformationOwner != null);
	}

	public void getSrcElements(MIRElementNode        querySourceNode,
			Collection<MIRClassifier> imvDataSets,
			Collection<MIRElement>      imvAttributes) {

		int                     i;

		// Nodes the processor marks as ignored add nothing to either collection.
		if (imvProcessor.ignoreElementNode(querySourceNode)) {

			return;
		}

		if (querySourceNode.getDestinationElementType() == 75) {

			MIRConnectionDataSet  ds = null;

			try
			{
				// Element type 75 is resolved through its name parts to a connection data set,
				// with contype 0. The store connection, package and table are created when
				// missing.
				ds = getDataSet(querySourceNode, (byte) 0);
			}
			catch (MIRException e) 
			{
				// After an exception ds stays null, so the node falls into the empty-name branch
				// below.
				ETLLIB.ERR_ENCOUNTERED_EXCEPTION.log(e.getMessage());
			}

			if (ds != null && !ds.getName().isEmpty()) {

				imvAttributes.add(ds);
			}
			else {

				// If we cannot do proper atribute mapping, do not parse anything further...

				ETLLIB.WRN_EMPTY_TABLE_NAME_IN_QUERY.log(imvProcessor.imvLog);

				// After fail(), a data set that the lookup created or found with an empty name is
				// deleted so it is not left in the model.
				this.fail();

				if (ds != null) {

					ds.delete(); 
				}
			}
		}
		else if (querySourceNode.getDestinationElementType() == 77) {

			// This comes back for two reasons
			//   1. Reference to the output of an upstream transformation
			//   2. Reference to a transformation variable

			String query_param_name                = querySourceNode.getName();
			// The three lookups below are tried in a fixed order: variable name, then parameter
			// position, then parameter name or plain column reference.
			String transformation_variable_name    = imvProcessor.getTransformationTaskVariableName(imvTransformationOwner, query_param_name);
			String query_source_by_name_param      = imvProcessor.getQueryParameterName(query_param_name);
			int query_source_by_position_param = imvProcessor.getQueryParameterByPosition(query_param_name, imvParsingInParameterPosition);

			if (!transformation_variable_name.isEmpty()) {

				// Does this represent an upstream/downstream mapping
				// for a transformation variable ?

				if (imvTransformationOwner.isInstanceOf((short) 258)) {

					MIRClassifier ds = ((MIRTransformationTaskModel) imvTransformationOwner).getVariableConnectionDataSet();
					// When the owner has no variable data set, the processor supplies one. A
					// missing attribute is created under the variable name, so later references to
					// the same variable reuse it.
					if (ds == null) ds = imvProcessor.getVariableDataSet(imvTransformationOwner);
					MIRConnectionDataAttribute cda = (MIRConnectionDataAttribute) ds.getFeature(transformation_variable_name);

					if (cda == null) {

						cda = new MIRConnectionDataAttribute();

						cda.setName(transformation_variable_name);
						ds.addFeature(cda);
					}

					assert(cda != null);
					imvAttributes.add(cda);
				}
				else if (imvTransformationOwner.isInstanceOf((short) 320)) {

					// Create a virtual transformation data set to hold all the transformation
					// variables

					MIRClassifier ds = ((MIREmbeddedTransformationTaskTransformation) imvTransformationOwner).getVariableTransformationDataSet();
					if (ds == null) ds = imvProcessor.getVariableDataSet(imvTransformationOwner);
					MIRTransformationDataAttribute tda = (MIRTransformationDataAttribute) ds.getFeature(transformation_variable_name);

					if (tda == null) {

						tda = new MIRTransformationDataAttribute();

						tda.setName(transformation_variable_name);
						ds.addFeature(tda);
					}

					assert(tda != null);
					imvAttributes.add(tda);
				}
			}
			else if (query_source_by_position_param >= 0) {

				// Does this represent an upstream transformation output
				// feature ?

				imvParsingInParameterPosition = query_source_by_position_param;

				// Target is positional. Search all input data sets for the columns at the corresponding
				// position

				for (MIRClassifier inDataSet : cm.getSourceClassifiers())
				{
					if (inDataSet.isInstanceOf((short) 256)) {

						MIRTransformationDataSet trCE = (MIRTransformationDataSet) inDataSet;

						if (trCE.getParent() == imvParsingInTransformation) {

							List features = trCE.getFeatureByPosition();

							// A position past the end of an input's feature list is skipped
							// without a warning.
							if (imvParsingInParameterPosition < features.size()) {

								MIRElement targetFeature = (MIRFeature) features.get(imvParsingInParameterPosition);

								if (targetFeature != null) {

									imvAttributes.add(targetFeature);
								}
							} 
						}
					}
				}

				imvParsingInParameterPosition++;
			}
			else {

				// Does this represent an upstream transformation output
				// feature ?

				boolean find_ok = false;

				// Named parameters are looked up among control-flow inputs first, then among
				// source inputs. Only inputs owned by this transformation count, and the first
				// match ends the search.
				if (!query_source_by_name_param.isEmpty()) {

					// First Pass

					// Check among CONTROL flow sources

					Iterator j=cm.getControlClassifiers().iterator();
					while (!find_ok && j.hasNext())
					{
						MIRClassifier inDataSet = (MIRClassifier) j.next();

						if (inDataSet.isInstanceOf((short) 256)) {

							MIRTransformationDataSet trCE = (MIRTransformationDataSet) inDataSet;

							if (trCE.getParent() == imvParsingInTransformation) {

								MIRFeature feat = trCE.getFeature(query_source_by_name_param);

								if (feat != null) {

									imvAttributes.add(feat);
									find_ok = true;
								}
							}
						}
					}

					if (find_ok == false) {

						// Second Pass

						for (MIRClassifier inDataSet : cm.getSourceClassifiers())
						{
							if (inDataSet.isInstanceOf((short) 256)) {

								MIRTransformationDataSet trCE = (MIRTransformationDataSet) inDataSet;

								if (trCE.getParent() == imvParsingInTransformation) {

									MIRElement targetFeature = trCE.getFeature(query_source_by_name_param);

									if (targetFeature != null) {

										imvAttributes.add(targetFeature);
										find_ok = true;
										break;
									}
								}
							}
						}
					}
				}
				else {

					// Third pass

					List namePart = querySourceNode.getElementNamePartByPosition();
					// The column name defaults to the last name part, so "T.COL" gives "COL". The
					// first part whose source element type is 77 takes precedence over that
					// default.
					String                  source_attribute_name = ((MIRElementNamePart) namePart.get(namePart.size() - 1)).getName();

					for (i = 0; i < namePart.size(); i++) {

						MIRElementNamePart referenceColumnReference = (MIRElementNamePart) namePart.get(i);

						if (referenceColumnReference.getSourceElementType() == 77) {

							source_attribute_name = referenceColumnReference.getName();
							break;
						}
					}

					// A parent of type 107 named "*" marks a star expansion, and the processor
					// maps the name to the actual column.
					if (querySourceNode.getParent().isInstanceOf((short) 107) && querySourceNode.getParent().getName().equals("*")) {

						source_attribute_name = imvProcessor.getStarFeatureName(cm, source_attribute_name);
					}

					if (source_attribute_name.isEmpty() == false) {

						// Matching is by physical name and ignores case. The break leaves only the
						// inner loop, so each data set can add one matching column.
						for (MIRClassifier di : imvDataSets) {

							for (MIRFeature element : di.getFeatures())
							{
								if (MIRBridgeLib.getPhysicalName(element).equalsIgnoreCase(source_attribute_name)) {

									find_ok = true;
									imvAttributes.add(element);

									break;
								}
							}
						}

						// When nothing matched, each data set of type 254 gets a new connection
						// attribute. Lineage option 1 is set on it when there is more than one
						// candidate data set. Other data set types only produce a warning, and
						// only when they are the sole candidate.
						if (find_ok == false) {

							for (MIRClassifier di : imvDataSets) {

								MIRFeature element = null;

								for (MIRFeature current_element : di.getFeatures())
								{
									if (MIRBridgeLib.getPhysicalName(current_element).equalsIgnoreCase(source_attribute_name)) {

										element = current_element;

										break;
									}
								}

								if (element == null) {

									if (di.isInstanceOf((short) 254)) {

										element = new MIRConnectionDataAttribute();

										element.setName(source_attribute_name);

										if (imvDataSets.size() > 1) {

											element.setLineageOption(1);
										}

										di.addFeature(element);

										imvAttributes.add(element);
									}
									else {

										if (imvDataSets.size() == 1) {

											ETLLIB.WRN_UNSUPPORTED_SOURCE_COLUMN.log(imvProcessor.imvLog,
													source_attribute_name,
													imvParsingInTransformation.getPath());
										}
									}
								}

							}

							// find_ok is not set by the creation loop above, so inputs owned by
							// this transformation are still searched even after attributes were
							// created.
							if (find_ok == false) {

								for (MIRClassifier classifier_iter : cm.getSourceClassifiers())
								{
									if (classifier_iter.isInstanceOf((short) 256)) {

										MIRTransformationDataSet trCE = (MIRTransformationDataSet) classifier_iter;

										if (trCE.getParent() == imvParsingInTransformation) {

											MIRElement targetFeature = trCE.getFeature(source_attribute_name);

											if (targetFeature != null) {

												imvAttributes.add(targetFeature);
												find_ok = true;
												break;
											}
										}
									}
								}
							}
						}
					}
					else {

						// An empty column name ends resolution for this node after a warning.
						ETLLIB.WRN_UNSUPPORTED_SOURCE_COLUMN.log(imvProcessor.imvLog,
								source_attribute_name,
								imvParsingInTransformation.getPath());
						return;
					}
				}
			}
		}
		else {

			// Any other destination element type is expected to be 24, and nothing is collected
			// for it.
			assert(querySourceNode.getDestinationElementType() == 24);
		}
	}

	@Override
	public void setUnknownOperation(MIROperationNode inOperation) {

		if (inOperation != null) {

			// The processor is told before the base class handles the unknown operation.
			imvProcessor.startParsingUnknownOperation(inOperation);
		}

		super.setUnknownOperation(inOperation);
	}

	public void getSrcElements(MIROperationNode origin,
			Collection<MIRElement>     source)
	{
		if (origin != null) {

			// This overload only tells the processor that the operation ended. It never adds to
			// the collection.
			imvProcessor.stopParsingOperation(origin);
		}
	}

	public MIRCondition getDstCondition(MIRClassifier destDataSet)
	{
		MIRCondition condition = new MIRCondition();

		condition.setName(BRIDGE_SQL_CONDITION);

		// A fresh condition is attached to the destination on each call.
		destDataSet.addFeatureUniqueName(condition, '_');

		return condition;
	}

	public void setDstClassifier(MIRElementNode origin)
	{
		StringBuilder      buffer = new StringBuilder("");
		MIRConnectionPackage packageCE=null;
		try
		{
			// contype 1 requests a destination connection, whereas source lookups use 0.
			packageCE = getDataSetSchema(origin, buffer, (byte) 1);
		}
		catch (MIRException e) 
		{
			ETLLIB.ERR_ENCOUNTERED_EXCEPTION.log(e.getMessage());
		}

		// If getDataSetSchema threw, the buffer is still empty and the output data set is renamed
		// to an empty name.
		imvOutputDataSet.setName(buffer.toString());
		// Do not store the physical name
		imvOutputDataSet.setPhysicalName("");

		// The output data set is attached to the resolved package only when it is not already in
		// one, so an earlier assignment is kept.
		if (packageCE != null && imvOutputDataSet.getConnectionPackage() == null) { // not already assigned

			packageCE.addClassifier(imvOutputDataSet);
		}
	}

	public MIRFeature getDstFeature(MIRClassifier destDataSet,
			String             attributeName,
			int                ordinalPosition) {

		// In positional mode the first column at the given position wins. Failing that, only a
		// type-254 data set gets a new column with that name and position, and any other type
		// returns null.
		if (imvParsingOutputIsPositionBased) {

			for (MIRFeature column : destDataSet.getFeatures())
			{
				if (column.getPosition() == ordinalPosition) {

					return column;
				}
			}

			if (destDataSet.isInstanceOf((short) 254)) {

				MIRConnectionDataAttribute newColumn = new MIRConnectionDataAttribute();

				newColumn.setName(attributeName);
				newColumn.setPosition((short) ordinalPosition);

				destDataSet.addFeature(newColumn);

				return newColumn;
			}

			return null;
		}
		else {

			// In name mode the physical name is matched ignoring case, and a type-254 data set
			// gets a new column when none matches. Other types fall back to a lookup by position.
			for (MIRFeature column : destDataSet.getFeatures())
			{
				if (MIRBridgeLib.getPhysicalName(column).equalsIgnoreCase(attributeName))
				{
					return column;
				}
			}

			if (destDataSet.isInstanceOf((short) 254)) {

				MIRConnectionDataAttribute newColumn = new MIRConnectionDataAttribute();

				newColumn.setName(attributeName);

				destDataSet.addFeature(newColumn);

				return newColumn;
			}
			else {

				for (MIRFeature column : (SortedSet<MIRFeature>) destDataSet.getFeatures())
				{
					if (column.getPosition() == ordinalPosition) {

						return column;
					}
				}

				return null;
			}
		}
	}

	@Override
	public void startStatement(MIRStatementNode ss)
	{
		imvProcessor.startStatement(ss);
		// The positional flag is reloaded from the transformation at each statement, replacing the
		// value given to the constructor.
		imvParsingOutputIsPositionBased = imvParsingInTransformation.getPositionBasedQuery();

		super.startStatement(ss);
	}

	/**
	 * Any feature whose type is not 84 may be expanded by "*".
	 */
	public boolean isStarCandidate(MIRFeature feat, boolean preColumnName) { return feat.isInstanceOf((short) 84) == false; }

	@Override
	public void setParsingError(String messageID, String details, String offendingSQL) {

    	// Both texts are read before the base handler runs, so they are compared as they stood
    	// when the error was raised.
    	final String originalExpressionAsString = cm.getOperation();
    	final String reformatedSQLExpressionAsString = cm.getDescription();
    	MIRContent content = imvTransformationOwner.getRootModel().getContent();
    	// For content of type 278 the processor reports the failure alone. Otherwise the base
    	// class reports it, and the description text is logged, and a parse error entry stored,
    	// only when it is non-empty and differs from the operation text.
    	if ( content != null && content.isInstanceOf((short) 278) ) {


    		imvProcessor.printFailedToParseDesignExpression(messageID, details,
    				offendingSQL, cm);
    	} else { 
    		
    		super.setParsingError(messageID, details, offendingSQL);
    		
    		if ( !originalExpressionAsString.equals( reformatedSQLExpressionAsString ) ) {

    			// print the original expression only if it's different from the one to be parsed
    			if ( !reformatedSQLExpressionAsString.isEmpty() ) {
    				
    				ETLLIB.MSG_ORIGINAL_EXPRESSION_TEXT.log(imvProcessor.imvLog, reformatedSQLExpressionAsString );

    				imvProcessor.storeParseErrorEntry( imvDefaultConnectionName, imvStoreSystemType ); 
    			}
    		}
    	}
	}

	private MIRConnectionPackage getDataSetSchema(MIRElementNode node, StringBuilder resultingTableName, byte contype) throws MIRException {

		List namePart = node.getElementNamePartByPosition();

		// Name parts are read right to left. For example, [C, S, T] gives table T, schema S and
		// connection C, while [S, T] keeps the default connection. With database type 1, a
		// second-from-right part such as "@L" becomes the connection with an empty schema, and any
		// parts left of it are ignored.
		int i = namePart.size() - 1;

		MIRTransformationTaskModel rootModel = (MIRTransformationTaskModel) node.getRootModel();
		String dataSetName  = ((MIRElementNamePart) namePart.get(i--)).getName();
		String schemaName   = "";
		String connectionName = imvDefaultConnectionName; 

		if (i >= 0) {

			schemaName = ((MIRElementNamePart) namePart.get(i--)).getName();

			if (getDatabaseType() == 1 && schemaName.startsWith("@")) {

				// A name starting with '@' is the connection name

				connectionName = schemaName;
				schemaName     = "";
			}
			else if (i >= 0) {

				connectionName = ((MIRElementNamePart) namePart.get(i--)).getName();				
			}
		}

		final boolean autoCreate = true;

		// With autoCreate set, the processor creates the store connection when none by that name
		// exists.
		MIRStoreConnection theChunk = imvProcessor.getStoreConnection(rootModel, connectionName, imvDefaultConnectionName, autoCreate, contype,  imvParsingInTransformation);

		// The whole builder is replaced, so the caller sees only the table name even if the
		// builder held text before.
		resultingTableName.replace(0, resultingTableName.length(), dataSetName);
		return getConnectionPackage(theChunk, schemaName);
	}

	private MIRConnectionDataSet getDataSet(MIRElementNode node, byte contype) throws MIRException {

		StringBuilder dataSetName = new StringBuilder();
		MIRConnectionPackage connectionPackage = this.getDataSetSchema(node, dataSetName, contype);

		return getDataSet(connectionPackage, dataSetName.toString());
	}

	private MIRConnectionDataSet getDataSet(MIRConnectionPackage connectionPackage, String dataSetName) 
	{
		// An existing table is reused only when its name matches ignoring case and it belongs to
		// the same package object. Otherwise a new table is registered with both the
		// transformation and the package.
		for (MIRConnectionDataSet table : (SortedSet<MIRConnectionDataSet>) imvParsingInTransformation.getConnectionDataSets())
		{
			if (table.getName().equalsIgnoreCase(dataSetName) && table.getConnectionPackage() == connectionPackage) {
				return table;
			}
		}

		MIRConnectionDataSet table = new MIRConnectionDataSet();

		table.setName(dataSetName);

		imvParsingInTransformation.addConnectionDataSet(table);
		connectionPackage.addClassifier(table);

		return table;
	}

	private MIRConnectionPackage getConnectionPackage(MIRStoreConnection connectionChunk, String schemaName) {

		// The package is looked up by schema name, and one is created and added to the connection
		// when none matches.
		MIRConnectionPackage connectionPackage = connectionChunk.getConnectionPackage(schemaName);

		if (connectionPackage == null) {

			connectionPackage = new MIRConnectionPackage();

			connectionPackage.setName(schemaName);

			connectionChunk.addConnectionPackage(connectionPackage);
		}

		return connectionPackage;
	}

}
