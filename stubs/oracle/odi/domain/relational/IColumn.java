// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.relational;

import oracle.odi.domain.topology.OdiDataType;

public interface IColumn
{
    String getName();

    OdiDataType getDataType();

    Integer getLength();

    Integer getScale();
}
