/*
 * Base converter for database reader components; subclasses supply the connection properties.
 * internalConvert stores those properties and then builds a reader transformation with the output
 * data set for getConnectorName(). It also records the connection name and attaches one classifier
 * map whose operation is the query text. The query is the node's QUERY parameter, with line breaks
 * inside quoted text carried through unwrapping. If QUERY is absent or ends up empty, GetQueryText
 * builds a SELECT from the FLOW columns, the schema and the TABLE parameter.
 */
package MITI.bridges.Talend.Import.ComponentConverters;

import MITI.bridges.Talend.Common.Wrappers.ColumnTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.MetadataTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.NodeTypeWrapper;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRReaderTransformation;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRTransformationTaskModel;

import java.util.List;

public abstract class GenericDatabaseReader extends AbstractComponentConverter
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
        return new MIRReaderTransformation();
    }

    @Override
    protected void internalConvert(MIRTransformation transformation, NodeTypeWrapper nodeWrapper, MIRTransformationTaskModel transform)
    {
        _connectionProperties = getConnectionProperties(this);

        MIRReaderTransformation tagReaderDb = (MIRReaderTransformation) transformation;
        MetadataTypeWrapper metadataTypeWrapper = nodeWrapper.getOutputMetadataType(getConnectorName());

        // Even when this is null, a classifier map carrying the query is still added, just without
        // a destination classifier.
        MIRTransformationDataSet transformationStoreContent = (MIRTransformationDataSet) convertToDataSet(transform, true, new MIRTransformationDataSet(), metadataTypeWrapper, nodeWrapper);
        tagReaderDb.setConnectionName(_connectionProperties.getStoreContent(transform).getName());

        MIRClassifierMap map = new MIRClassifierMap();
        map.setOperation(GetQueryText());

        if (null != transformationStoreContent)
        {
            tagReaderDb.addOutputTransformationDataSet(transformationStoreContent);
            map.addDestinationClassifier(transformationStoreContent);
        }
        tagReaderDb.addClassifierMap(map);
    }

    /**
     * Subclasses can override this to read the data set from another connector, but GetQueryText
     * always takes its columns from FLOW.
     */
    protected String getConnectorName()
    {
        return "FLOW";
    }

    // Replaces line breaks inside quoted text with placeholders so that unwrapping keeps them.
    public static String replaceRN(String inString)
    {
        String result = "";
        // onText flips at each unescaped double quote, so it is true from an opening quote up to
        // the matching closing quote; the quote characters themselves are copied unchanged.
        boolean onText = false;
        for (int i = 0; i < inString.length(); i++)
        {
            char c = inString.charAt(i);
            boolean isQuote = false;

            if (c == '"')
            {
                // A quote preceded by a backslash counts as escaped and does not flip onText; a
                // quote at index 0 always flips it.
                if (0 < i && inString.charAt(i - 1) != '\\')
                {
                    isQuote = true;
                }
                else if (0 == i)
                    isQuote = true;
            }
            if (isQuote)
                onText = !onText;
            if (onText)
                if (c == 0x0a)
                    result += "'<carriage_return_2>'";
                else if (c == 0x0d)
                    result += "'<carriage_return_1>'";
                else
                    result += c;
            else
                result += c;
        }
        return result;
    }

    protected String GetQueryText()
    {
        NodeTypeWrapper nodeWrapper = GetNode();
        String queryText = "";

        // Order matters: the text is trimmed and placeholders are inserted before unwrapValue
        // runs, then placeholders are turned back into CR and LF on the unwrapped result.
        if (nodeWrapper.isParameterExists("QUERY") && !nodeWrapper.getParameterValue("QUERY").isEmpty())
        {
            queryText = unwrapValue(replaceRN(nodeWrapper.getParameterValue("QUERY").trim()));
            queryText = queryText.replace("'<carriage_return_1>'", String.valueOf((char) 0x0d));
            queryText = queryText.replace("'<carriage_return_2>'", String.valueOf((char) 0x0a));
        }
        // Also reached when QUERY exists but unwraps to an empty string.
        if (queryText.isEmpty())
        {
            String schema = _connectionProperties.getSchema();
            // The schema gains a trailing dot only if it is still non-empty after unwrapping; a
            // null schema adds nothing to the FROM clause.
            if (null != schema && !schema.isEmpty())
            {
                schema = unwrapValue(schema);
                if (!schema.isEmpty())
                {
                    schema += ".";
                }
            }
            String tableName;
            String tableParam = nodeWrapper.getParameterValue("TABLE");
            if (null != tableParam && !tableParam.isEmpty())
            {
                tableName = unwrapValue(tableParam);
            }
            else
            {
                // Fallback table name, used as written including its double quotes and not passed
                // through unwrapValue.
                tableName = "\"No_name\"";
            }
            queryText = "SELECT ";

            MetadataTypeWrapper metaData = nodeWrapper.getOutputMetadataType("FLOW");
            List <ColumnTypeWrapper> columns = metaData.getColumns();
            for (int i = 0; i < columns.size(); i++)
            {
                ColumnTypeWrapper column = columns.get(i);
                String columnName = column.getOriginalDbColumnName();

                if (null == columnName)
                {
                    columnName = column.getName();
                }
                // No comma is added while the text still ends with the space after SELECT, so only
                // the first column goes without one. For example, columns id and name with
                // original name NAME_DB, plus unwrapped schema dbo and table T, give SELECT
                // id,NAME_DB FROM dbo.T.
                queryText += ((queryText.endsWith(" ")) ? "" : ",") + columnName;
            }
            queryText += " FROM " + (null != schema ? schema : "") + tableName;
        }
        return queryText;
    }
}
