// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.project;

import oracle.odi.domain.support.AbstractOdiEntity;

public class OdiSequence extends AbstractOdiEntity
{
    protected OdiProject project;
    protected Integer incrementValue;
    protected String logicalSchemaName;
    protected String tableName;
    protected String columnName;

    protected OdiSequence()
    {
    }

    public OdiProject getProject()
    {
        return project;
    }

    public Integer getIncrementValue()
    {
        return incrementValue;
    }

    public String getLogicalSchemaName()
    {
        return logicalSchemaName;
    }

    public String getTableName()
    {
        return tableName;
    }

    public String getColumnName()
    {
        return columnName;
    }

    public String getQualifiedName()
    {
        return (project == null ? "GLOBAL" : project.getCode()) + "." + name;
    }
}
