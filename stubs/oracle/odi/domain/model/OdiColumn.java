// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.model;

import oracle.odi.domain.support.AbstractOdiEntity;
import oracle.odi.domain.topology.OdiDataType;

public class OdiColumn extends AbstractOdiEntity implements oracle.odi.domain.adapter.relational.IColumn, oracle.odi.domain.relational.IColumn
{
    protected OdiDataStore dataStore;
    protected Integer position;
    protected OdiDataType dataType;
    protected Integer length;
    protected Integer scale;
    protected boolean mandatory;
    protected String defaultValue;
    protected ScdType scdType;

    protected OdiColumn()
    {
    }

    public OdiDataStore getDataStore()
    {
        return dataStore;
    }

    public Integer getPosition()
    {
        return position;
    }

    public OdiDataType getDataType()
    {
        return dataType;
    }

    public Integer getLength()
    {
        return length;
    }

    public Integer getScale()
    {
        return scale;
    }

    public boolean isMandatory()
    {
        return mandatory;
    }

    public String getDefaultValue()
    {
        return defaultValue;
    }

    public ScdType getScdType()
    {
        return scdType;
    }

    public OdiDataStore getTable()
    {
        return dataStore;
    }

    /** Where the column is in a file record (file datastores only). */
    public OdiDataStore.FileDescriptor getFileDescriptor()
    {
        return dataStore.getFileDescriptor();
    }

    /**
     * This stub's enum has no constants, so getScdType can only return null, unlike ODI, where a
     * column can carry a slowly changing dimension behavior.
     */
    public enum ScdType
    {
    }
}
