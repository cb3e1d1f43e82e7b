/*
 * Turns one parsed job component node into a MIR transformation and, through subclasses, into its
 * data sets and columns. Convert stores the node, context name and project structure in instance
 * fields, builds the transformation with the subclass factory method, fills its common properties
 * and then hands control to internalConvert. The instance context helpers and GetNode read those
 * fields, so they depend on Convert having run first. The static data set helpers copy a metadata
 * schema's name, connector and columns into a classifier, with one feature per column whose class
 * matches the classifier.
 */
package MITI.bridges.Talend.Import.ComponentConverters;

import MITI.bridges.Talend.Common.MIRTalendStatistic;
import MITI.bridges.Talend.Common.Wrappers.MetadataTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.NodeTypeWrapper;
import MITI.bridges.Talend.Import.MIRTalendImport;
import MITI.bridges.Talend.Import.Processor.ContextProcessor;
import MITI.bridges.Talend.Import.ProjectStructure;
import MITI.bridges.Talend.Import.TypeImporter;
import MITI.messages.MIRTalend.MBI_TALEND;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnectionDataAttribute;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRGenericTransformation;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRReaderTransformation;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataAttribute;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRTransformationTaskModel;
import MITI.sdk.MIRType;
import MITI.sdk.MIRWriterTransformation;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.talend.designer.core.model.utils.emf.talendfile.impl.ColumnTypeImpl;
import org.talend.designer.core.model.utils.emf.talendfile.impl.ContextTypeImpl;

public abstract class AbstractComponentConverter {
	/**
	 * Context name from the latest Convert call; the unwrap and replace helpers pass it to the
	 * context parser.
	 */
	private String imvContext;
	private NodeTypeWrapper _node = null;
	private ProjectStructure _projStructure = null;
	
	public NodeTypeWrapper GetNode() {
		return _node;
	}
	
	public ProjectStructure GetProjectStructure() {
		return _projStructure;
	}
	
	protected abstract MIRTransformation createMirTransformation(NodeTypeWrapper node);

	public enum eTransformationType {
		Writer,
		Reader,
		Transformation,
		Generic
	};

	/**
	 * Builds a fresh transformation only to inspect its class. The reader test runs before the
	 * writer test, and null or any other class falls through to Transformation.
	 */
	public eTransformationType getTransformationType(NodeTypeWrapper node) {
		MIRTransformation mirTransformation = createMirTransformation(node);

		if ( mirTransformation instanceof MIRReaderTransformation )
			return eTransformationType.Reader;
		
		if ( mirTransformation instanceof MIRWriterTransformation )
			return eTransformationType.Writer;
		
		if ( mirTransformation instanceof MIRGenericTransformation )
			return eTransformationType.Generic;
		
		return eTransformationType.Transformation;
	}
	
	protected abstract void internalConvert(
			MIRTransformation mirTransformation,
			NodeTypeWrapper node,
			MIRTransformationTaskModel processModel);


	public void Convert(
			NodeTypeWrapper node,
			MIRTransformationTaskModel processModel,
			String context,
			ProjectStructure projectStructure) {
		// These fields are overwritten on every call, so a converter instance reflects only the
		// node it converted last.
		imvContext =  context;
		_node = node;
		_projStructure = projectStructure;
		
		// The transformation is created even for a disabled node, but nothing is done with it in
		// that case.
		MIRTransformation mirTransformation = createMirTransformation(node);
		
		if (node.isEnabled()) {
			MBI_TALEND.DBG_IMPORTING_COMPONENT.log(node.getComponentName(), node.getId());

			if (mirTransformation != null) {
				mapToMirTransformation(node, mirTransformation,
						processModel);				
			}
			
			// Runs whenever the node is enabled, even when createMirTransformation returned null,
			// so subclasses receive a possibly null transformation.
			internalConvert(mirTransformation, node, processModel);
		}
	}

	private void mapToMirTransformation(
			NodeTypeWrapper node,
			MIRTransformation mirTransformation,
			MIRTransformationTaskModel processModel) {
		// A null or empty label falls back to the node id; for example, label "" with id "node_1"
		// gives the name "node_1".
		if (node.getLabel() != null && !node.getLabel().isEmpty())
			mirTransformation.setName(node.getLabel());
		else
			mirTransformation.setName(node.getId());

		mirTransformation.setNativeId(node.getId());
		
		if (node.isParameterExists("COMMENT"))
			mirTransformation.setDescription(node.getParameterValue("COMMENT"));

		mirTransformation.setNativeType(node.getComponentName());
		
		// Adds one to a global statistics counter keyed by the process model's path, name and
		// types, the component name and the transformation element type.
		MIRTalendStatistic.getInstance()
				.incCounter(processModel.getPath(false), processModel.getName(),
						processModel.getNativeType(),
						processModel.getElementType(),
						node.getComponentName(), mirTransformation.getElementType(),
						node.getComponentName(), "", 1);		

		// Registered after the name is set, so the model checks the label or id chosen above for
		// uniqueness.
		processModel.addTransformationUniqueName(mirTransformation);
	}

	protected static final String trimQuotes(String input) {
		return trim(input, "\"");
	}

	/**
	 * Removes at most one leading and one trailing copy of quote, and null becomes an empty
	 * string. For "\"abc\"" the result is abc, while a lone "\"" becomes empty because the
	 * trailing test runs on the already shortened string.
	 */
	private static String trim(String input, String quote) {
		if (input == null)
			input = "";
		if (input.startsWith(quote))
			input = input.substring(quote.length());
		if (input.endsWith(quote))
			input = input.substring(0, input.length() - quote.length());
		return input;
	}

	public String getContext() {
		return imvContext;
	}

	/* Unwrap parameter's value from context. */	
	protected final String unwrapValue(String input) {
		// Starts each call with a new, empty list of saved variables, so nothing carries over
		// between calls.
		return unwrapValue(input, new ArrayList<String>());		
	}

	protected final String unwrapValue(String input, List<String> savedVariables) {
		return ContextProcessor.parseContextEntriesEx(_node, input, getContext(), savedVariables);		
	}

	protected final String replaceContext(String input) {
		return ContextProcessor.parseContextEntries(_node, input, getContext());		
	}

	public static String replaceVars(String input, ContextTypeImpl context) {		
		return ContextProcessor
					.parseContextEntries(input, context);
	}
	
	public  MIRClassifier convertToDataSet(MIRTransformationTaskModel processModel, 
			boolean useOriginalName, MIRClassifier dataSet, MetadataTypeWrapper metadata, NodeTypeWrapper node) {
		return convertToDataSetStatic(processModel, useOriginalName, dataSet, metadata, node);

	}
	public static  MIRClassifier convertToDataSetStatic(MIRTransformationTaskModel processModel, 
			boolean useOriginalName, MIRClassifier dataSet, MetadataTypeWrapper metadata, NodeTypeWrapper node) {

		// Fills and returns the given classifier object itself; a null classifier comes back as
		// null, untouched.
		MIRClassifier ds = dataSet;

		if (ds != null) {
			if (metadata != null) {				
				ds.setName(metadata.getMetadataType().getName());
				ds.setNativeType(metadata.getMetadataType().getConnector());
				
				// Comment of the form nodeId.connector.ownerNodeId; for example, node n1,
				// connector FLOW and owner node n2 give "n1.FLOW.n2".
				String comment = node.getId() + "." + metadata.getConnector() + "." + metadata.getOwnerNode().getId();
				ds.setComment(comment);
				
				EList columns = metadata.getMetadataType().getColumn();
				
				for (int i=0; i < columns.size(); i++) {
					Object elem = (Object) columns.get(i);
					// Elements of any other class in the column list are skipped.
					if (elem instanceof ColumnTypeImpl) {
						ColumnTypeImpl column = (ColumnTypeImpl) elem;
						mapColumn(column, ds, processModel, useOriginalName);
					}
				}
			} else {
				// Without metadata the classifier gets only this placeholder name and no columns.
				ds.setName("No name");
			}
		}
		
		return ds;

	}

	private static void mapColumn(
			ColumnTypeImpl column,
			MIRClassifier ds,
			MIRTransformationTaskModel processModel,
			boolean useOriginalName
		) {
		
		
		// The type is imported before the feature class is known, so the import happens even for a
		// column that is then dropped.
		MIRType type = TypeImporter.importType(MIRTalendImport.mirTypeConverter, processModel, column.getType(), column.getLength(), column.getPrecision(), column.getPattern());

		Object feature = null;

		// The feature class follows the classifier class. When none of the three tests matches,
		// feature stays null and the column is not added.
		if ( ds instanceof MIRTransformationDataSet )
			feature = new MIRTransformationDataAttribute();
		
		if ( ds instanceof MIRConnectionDataSet )
			feature = new MIRConnectionDataAttribute();
		
		if ( ds instanceof MIRQueryTable)
			feature = new MIRQueryColumn();

		if (feature != null) {
			((MIRFeature)feature).setName(column.getName());
			((MIRFeature)feature).setPhysicalName(column.getOriginalDbColumnName());

			((MIRFeature)feature).addType(type);
			((MIRFeature)feature).setComment(column.getComment());

			// The physical name prefers the original database column name, falls back to the
			// column name when that is empty, and is forced to the column name when
			// useOriginalName is false. For example, name id with original ID_COL gives ID_COL for
			// true and id for false.
			if ( ((MIRFeature)feature).getPhysicalName().isEmpty())
				((MIRFeature)feature).setPhysicalName(column.getName());

			if (!useOriginalName)
				((MIRFeature)feature).setPhysicalName(column.getName());

			ds.addFeatureUniqueName( (MIRFeature) feature);
		}

	}

}
