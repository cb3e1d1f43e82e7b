// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.adapter.relational;

import oracle.odi.domain.adapter.topology.IDataType;

public interface IColumn extends oracle.odi.domain.adapter.IModelObject
{
    String getName();

    IDataType getDataType();

    Integer getLength();

    Integer getScale();

    IDataStore getTable();
}
