/*
 * Turns one step into a generic connected transformation and adds the field-level links inside it.
 * convert first makes the input and output data sets, then the connection data sets of any file or
 * table the step touches, and then links the attributes. An output attribute is linked from the
 * stream fields it derives from and from the read column that populates it. A written column is
 * linked from the stream field that populates it. readSet, writeSet and connectionAttributes are
 * filled by convertConnection and read by the linking loops, so that call has to come first.
 */
package MITI.bridges.pentaho.di.converters;

import MITI.EtlBridgeLib.DesignTreeProcessor;
import MITI.bridges.pentaho.di.graphml.parser.GraphmlRepository;
import MITI.bridges.pentaho.di.graphml.parser.RepositoryUtils;
import MITI.bridges.pentaho.di.graphml.parser.objects.BaseNodeItem;
import MITI.bridges.pentaho.di.graphml.parser.objects.EdgeItem;
import MITI.bridges.pentaho.di.objects.wrappers.BasicConnectionFieldWrapper;
import MITI.bridges.pentaho.di.objects.wrappers.DatabaseConnectionWrapper;
import MITI.bridges.pentaho.di.objects.wrappers.DatabaseTableWrapper;
import MITI.bridges.pentaho.di.objects.wrappers.FileWrapper;
import MITI.bridges.pentaho.di.objects.wrappers.SQLWrapper;
import MITI.bridges.pentaho.di.objects.wrappers.TransformationStepWrapper;
import MITI.bridges.pentaho.di.objects.wrappers.TransformationStreamFieldWrapper;
import MITI.bridges.pentaho.di.objects.wrappers.WrapperFactory;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRGenericConnectedTransformation;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataAttribute;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRTransformationTaskModel;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Converts any step into a generic connected transformation. Within the step, each output field is
 * mapped from the fields it derives from ("derives" edges). A step that reads a file or runs a
 * query, or writes a file or a table, also gets a connection data set of the fields of that file
 * or table, mapped to and from the stream fields along the "populates" edges; its connection name
 * is the file path or the name of the database connection.
 */
public class MIRGenericConnectedConverter extends AbstractConverter {
	/**
	 * Stays null unless the step reads a file, runs a query or has incoming connection fields.
	 */
	private MIRConnectionDataSet readSet = null;
	/**
	 * Stays null unless the step writes a file or a table or has outgoing connection fields. The
	 * second linking loop in convert is skipped while it is null.
	 */
	private MIRConnectionDataSet writeSet = null;
	/**
	 * Each file field or column holds one attribute, in readSet or writeSet. The attribute's
	 * classifier tells which. A field that is both read and written keeps only the attribute of
	 * writeSet, since that set is made second and the put replaces the first.
	 */
	private Map<BasicConnectionFieldWrapper, MIRTransformationDataAttribute> connectionAttributes = new HashMap<BasicConnectionFieldWrapper, MIRTransformationDataAttribute>();

	public MIRGenericConnectedConverter(TransformationStepWrapper step, GraphmlRepository repository, WrapperFactory factory, MIRTransformationTaskModel model) {
		super(step, repository, factory, model);
	}

	@Override
	protected MIRTransformation createTransformation() {
		return new MIRGenericConnectedTransformation();
	}

	private MIRGenericConnectedTransformation getConnected() {
		return (MIRGenericConnectedTransformation) transformation;
	}

	@Override
	protected void addInputDataSet(MIRTransformationDataSet set) {
		getConnected().addInputTransformationDataSet(set);
	}

	@Override
	protected void addOutputDataSet(MIRTransformationDataSet set) {
		getConnected().addOutputTransformationDataSet(set);
	}

	@Override
	public void convert() {
		createInputDataSets();
		createOutputDataSets();
		// Has to run after the stream data sets exist and before the loops below, which look up
		// connectionAttributes and writeSet.
		convertConnection();

		// map the output fields from the fields they derive from
		for (MIRTransformationDataSet output : getConnected().getOutputTransformationDataSets()) {
			for (MIRFeature feature : output.getFeatures()) {
				// An attribute with no stream field behind it gets no links.
				TransformationStreamFieldWrapper field = getStreamField((MIRTransformationDataAttribute) feature);
				if (field == null) {
					continue;
				}
				// Each "derives" edge into the field whose source is a stream field this converter
				// has an attribute for becomes one link. Edges from other node types, or from
				// fields with no attribute, are passed over.
				for (EdgeItem edge : repository.getIncomingEdges(field.getId(), "derives")) {
					BaseNodeItem sourceItem = repository.getEdgeSourceNode(edge);
					if (RepositoryUtils.isTransformationStreamField(sourceItem)) {
						MIRTransformationDataAttribute source = getFeature((TransformationStreamFieldWrapper) factory.createNode(sourceItem));
						if (source != null) {
							DesignTreeProcessor.linkAttributes(source, feature, null);
						}
					}
				}
				// Links a read column to the output. The containsKey check drops columns that are
				// not in a connection data set of this step.
				BasicConnectionFieldWrapper column = field.getPopulatedFrom(repository, factory);
				if (column != null && connectionAttributes.containsKey(column)) {
					DesignTreeProcessor.linkAttributes(connectionAttributes.get(column), feature, null);
				}
			}
		}
		// map the written fields from the stream fields that populate them
		if (writeSet != null) {
			for (Map.Entry<BasicConnectionFieldWrapper, MIRTransformationDataAttribute> entry : connectionAttributes.entrySet()) {
				// Only columns of the written set are fed from the stream. Read columns were
				// linked as sources in the loop above.
				if (entry.getValue().getClassifier() != writeSet) {
					continue;
				}
				TransformationStreamFieldWrapper field = entry.getKey().getPopulatedFrom(repository, factory);
				MIRTransformationDataAttribute source = field != null ? getFeature(field) : null;
				if (source != null) {
					DesignTreeProcessor.linkAttributes(source, entry.getValue(), null);
				}
			}
		}
	}

	/**
	 * The connection data sets of the file or table the step reads or writes.
	 */
	private void convertConnection() {
		// All seven lookups are made up front. Each of the three branches below then tests a
		// different mix of them.
		Collection<BasicConnectionFieldWrapper> read = step.getIncomingConnectionFields(repository, factory);
		Collection<BasicConnectionFieldWrapper> written = step.getOutgoingConnectionFields(repository, factory);
		FileWrapper fileRead = step.getFileToRead(repository, factory);
		SQLWrapper query = step.getSqlQuery(repository, factory);
		FileWrapper fileWritten = step.getFileToWrite(repository, factory);
		DatabaseTableWrapper table = step.getWritesToTable(repository, factory);
		DatabaseConnectionWrapper connection = step.getDatabaseConnection(repository, factory);

		if (fileRead != null || query != null || !read.isEmpty()) {
			// The read set takes the file's name. A query or bare fields give it the step's name.
			String name = fileRead != null ? fileRead.getName() : step.getName();
			readSet = createConnectionDataSet(name, read);
			if (fileRead != null) {
				// The path is preferred, with the file name when there is no path. If the step
				// also writes, the write branch below sets the name again, and that later value
				// stands.
				getConnected().setConnectionName(fileRead.getPath() != null ? fileRead.getPath() : fileRead.getName());
			} else if (connection != null) {
				getConnected().setConnectionName(connection.getConnectionName());
			}
			// The query text becomes the operation of a classifier map aimed at readSet, and the
			// transformation is flagged as having a user-defined query. A query with null text
			// adds neither.
			if (query != null && query.getSqlQueryText() != null) {
				MIRClassifierMap map = new MIRClassifierMap();
				map.setOperation(query.getSqlQueryText());
				map.addDestinationClassifier(readSet);
				getConnected().addClassifierMap(map);
				getConnected().setUserDefinedQuery(true);
			}
		}
		if (fileWritten != null || table != null || !written.isEmpty()) {
			// The name is chosen in order: written file, then table, then step. For example, a
			// step with no file but a table named "SALES" gets a set named "SALES".
			String name = fileWritten != null ? fileWritten.getName() : table != null ? table.getName() : step.getName();
			writeSet = createConnectionDataSet(name, written);
			if (fileWritten != null) {
				getConnected().setConnectionName(fileWritten.getPath() != null ? fileWritten.getPath() : fileWritten.getName());
			} else if (connection != null) {
				getConnected().setConnectionName(connection.getConnectionName());
			}
		}
	}

	/**
	 * Adds the set to the transformation before filling it, with one attribute for each field, and
	 * records each field-to-attribute pair for the linking in convert.
	 */
	private MIRConnectionDataSet createConnectionDataSet(String name, Collection<BasicConnectionFieldWrapper> fields) {
		MIRConnectionDataSet set = new MIRConnectionDataSet();
		set.setName(name);
		getConnected().addConnectionDataSet(set);
		for (BasicConnectionFieldWrapper field : fields) {
			connectionAttributes.put(field, createAttribute(set, field));
		}
		return set;
	}
}
