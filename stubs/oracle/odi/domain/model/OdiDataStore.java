// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import oracle.odi.domain.adapter.relational.IDataStore;
import oracle.odi.domain.support.AbstractOdiEntity;

public class OdiDataStore extends AbstractOdiEntity implements IDataStore
{
    protected OdiModel model;
    protected OdiSubModel subModel;
    protected String defaultAlias;
    protected String resourceName;
    protected DataStoreType dataStoreType;
    protected OlapType olapType;
    protected FileDescriptor fileDescriptor;
    protected List<OdiColumn> columns = new ArrayList<>();
    protected List<OdiPartition> partitions = new ArrayList<>();
    protected List<OdiKey> keys = new ArrayList<>();
    protected List<OdiFilter> filters = new ArrayList<>();
    protected OdiDataStore shortcutBaseObject;

    protected OdiDataStore()
    {
    }

    public OdiModel getModel()
    {
        return model;
    }

    public OdiSubModel getSubModel()
    {
        return subModel;
    }

    public String getDefaultAlias()
    {
        return defaultAlias;
    }

    public String getResourceName()
    {
        return resourceName;
    }

    public DataStoreType getDataStoreType()
    {
        return dataStoreType;
    }

    public OlapType getOlapType()
    {
        return olapType;
    }

    public FileDescriptor getFileDescriptor()
    {
        return fileDescriptor;
    }

    public List<OdiColumn> getColumns()
    {
        return columns;
    }

    public List<OdiPartition> getPartitions()
    {
        return partitions;
    }

    public List<OdiFilter> getFilters()
    {
        return filters;
    }

    public Number getDataStoreId()
    {
        return id;
    }

    public boolean isShortcut()
    {
        return shortcutBaseObject != null;
    }

    public OdiDataStore getShortcutBaseObject()
    {
        return shortcutBaseObject;
    }

    public OdiDataStore getRealObject()
    {
        return shortcutBaseObject != null ? shortcutBaseObject : this;
    }

    public Collection<OdiKey> getKeys()
    {
        return keys;
    }

    /** The primary key, or null. */
    public OdiKey getPrimaryKey()
    {
        for (OdiKey key : keys)
            if (key.getKeyType() == OdiKey.KeyType.PRIMARY_KEY)
                return key;
        return null;
    }

    public enum DataStoreType
    {
        TABLE, VIEW, SYSTEM_TABLE
    }

    /**
     * This stub's enum has no constants, so getOlapType can only return null, unlike ODI, where a
     * datastore can be typed as a dimension, fact table or slowly changing dimension.
     */
    public enum OlapType
    {
    }

    /** How a file datastore is laid out. */
    public static class FileDescriptor extends oracle.odi.core.repository.RepositoryObject implements oracle.odi.domain.adapter.relational.IFileDescriptor
    {
        protected String name;
        protected Format format;
        protected int skipHeadingLines;
        protected String fieldSeparator;
        protected String rowSeparator;
        protected String textDelimiter;
        protected String decimalSeparator;

        public String getName()
        {
            return name;
        }

        public Format getFormat()
        {
            return format;
        }

        /** "D" for delimited, "F" for fixed. */
        public String getFormatString()
        {
            return format == null ? null : format.name().substring(0, 1);
        }

        public int getSkipHeadingLines()
        {
            return skipHeadingLines;
        }

        public String getFieldSeparator()
        {
            return fieldSeparator;
        }

        public String getRowSeparator()
        {
            return rowSeparator;
        }

        public String getTextDelimiter()
        {
            return textDelimiter;
        }

        public String getDecimalSeparator()
        {
            return decimalSeparator;
        }

        public enum Format
        {
            DELIMITED, FIXED
        }
    }
}
