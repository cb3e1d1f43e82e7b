// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.project;

import oracle.odi.domain.support.AbstractOdiEntity;

public class OdiVariable extends AbstractOdiEntity
{
    protected OdiProject project;
    protected String defaultValue;
    protected DataType dataType;

    protected OdiVariable()
    {
    }

    public OdiProject getProject()
    {
        return project;
    }

    public String getDefaultValue()
    {
        return defaultValue;
    }

    public String getQualifiedName()
    {
        return (project == null ? "GLOBAL" : project.getCode()) + "." + name;
    }

    public enum DataType
    {
        ALPHANUMERIC, DATE
    }
}
