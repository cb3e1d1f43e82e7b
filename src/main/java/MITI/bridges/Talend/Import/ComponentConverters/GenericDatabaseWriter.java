/*
 * Base converter for database writer components; subclasses supply the connection properties and
 * may override GetEscapeSymbol. internalConvert stores the connection properties and adds the
 * node's input metadata as the input data set, logging a warning when that metadata is missing. It
 * sets the connection name and, for an enabled REJECT target, adds an error data set. It then
 * attaches one classifier map whose operation is an INSERT statement built by GetQueryText from
 * the FLOW columns, the schema and the TABLE parameter.
 */
package MITI.bridges.Talend.Import.ComponentConverters;

import MITI.bridges.Talend.Common.Wrappers.ColumnTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.MetadataTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.NodeTypeWrapper;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;
import MITI.messages.MIRTalend.MBI_TALEND;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRTransformationTaskModel;
import MITI.sdk.MIRWriterTransformation;

import java.util.List;

public abstract class GenericDatabaseWriter extends AbstractComponentConverter
{
    /**
     * Assigned at the start of each internalConvert call and null before that; GetQueryText reads
     * the schema from it, so it must only run after this assignment.
     */
    protected IConnectionProperties _connectionProperties = null;

    protected abstract IConnectionProperties getConnectionProperties(AbstractComponentConverter converter);

    @Override
    protected MIRTransformation createMirTransformation(NodeTypeWrapper nodeWrapper)
    {
        return new MIRWriterTransformation();
    }

    @Override
    protected void internalConvert(MIRTransformation transformation, NodeTypeWrapper nodeWrapper, MIRTransformationTaskModel transform)
    {
        _connectionProperties = getConnectionProperties(this);

        MIRWriterTransformation tagWriterDb = (MIRWriterTransformation) transformation;

        MIRTransformationDataSet transformationStoreContent = null;
        MetadataTypeWrapper inputMetadata = nodeWrapper.getInputMetadata();
        if (null != inputMetadata)
        {
            transformationStoreContent = (MIRTransformationDataSet) convertToDataSet(transform, true, new MIRTransformationDataSet(), inputMetadata, nodeWrapper);
            if (null != transformationStoreContent)
            {
                tagWriterDb.addInputTransformationDataSet(transformationStoreContent);
            }
        }
        else
        {
            // Conversion continues after the warning; the classifier map is still added, only
            // without a source classifier.
            MBI_TALEND.WARN_COULD_NOT_FIND_INPUT_METADATA.log(nodeWrapper.getLabel() + " (" + nodeWrapper.getId() + ")");
        }
        tagWriterDb.setConnectionName(_connectionProperties.getStoreContent(transform).getName());

        NodeTypeWrapper outNode = nodeWrapper.getTargetNode("REJECT", -1);
        // An error data set is added only when a REJECT target node exists and is enabled.
        if (null != outNode && outNode.isEnabled())
        {
            MetadataTypeWrapper metadataTypeWrapper = nodeWrapper.getOutputMetadataType("REJECT");
            MIRTransformationDataSet rejectStoreContent = (MIRTransformationDataSet) convertToDataSet(transform, true, new MIRTransformationDataSet(), metadataTypeWrapper, nodeWrapper);
            if (null != rejectStoreContent)
            {
                tagWriterDb.addErrorTransformationDataSet(rejectStoreContent);
            }
        }
        MIRClassifierMap map = new MIRClassifierMap();
        map.setOperation(GetQueryText());
        if (null != transformationStoreContent)
        {
            map.addSourceClassifier(transformationStoreContent);
        }
        tagWriterDb.addClassifierMap(map);
    }

    protected String GetEscapeSymbol()
    {
        // Quote placed around the schema, table and column names in the INSERT text; subclasses
        // can override it.
        return "\"";
    }

    protected String GetQueryText()
    {
        NodeTypeWrapper nodeWrapper = GetNode();

        String escapeSymbol = GetEscapeSymbol();
        String columnName;
        String queryText = "INSERT INTO ";
        String queryFieldNames;
        String queryValues = " VALUES";

        // Columns come from the FLOW output metadata, not from the input metadata used for the
        // input data set.
        MetadataTypeWrapper metaData = nodeWrapper.getOutputMetadataType("FLOW");

        String tableName, schema = "";
        String tableParam = nodeWrapper.getParameterValue("TABLE");
        // A TABLE value that unwraps to empty falls back to No_name, which is then quoted like any
        // other table name.
        if (null != tableParam && !unwrapValue(tableParam).isEmpty())
        {
            tableName = unwrapValue(tableParam);
        }
        else
            tableName = "No_name";
        schema = _connectionProperties.getSchema();
        // The schema is quoted and joined with a dot only when it is non-empty after unwrapping.
        if (null != schema && !unwrapValue(schema).isEmpty())
        {
            schema = unwrapValue(schema);
            queryText += escapeSymbol + schema + escapeSymbol + ".";
        }
        queryText += escapeSymbol + tableName + escapeSymbol;

        queryFieldNames = " (";
        queryValues += "(";

        List <ColumnTypeWrapper> columns = metaData.getColumns();
        for (int i = 0; i < columns.size(); i++)
        {
            ColumnTypeWrapper column = columns.get(i);
            columnName = column.getOriginalDbColumnName();
            if (null == columnName)
            {
                columnName = column.getName();
            }
            // Both lists start just after an opening parenthesis, so only the first column is
            // written without a leading comma. Each value is the column name with a $ prefix. For
            // example, schema s, table T and columns a and b give INSERT INTO "s"."T" ("a","b")
            // VALUES($a,$b).
            queryFieldNames += ((queryFieldNames.endsWith("(")) ? "" : ",") + escapeSymbol + columnName + escapeSymbol;
            queryValues += ((queryValues.endsWith("(")) ? "" : ",") + "$" + columnName;
        }

        // With no columns, the lists close as empty parentheses, giving () VALUES().
        queryFieldNames += ")";
        queryValues += ")";
        queryText += queryFieldNames + queryValues;
        return queryText;
    }
}
