// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.adapter.topology;

public interface IDataType
{
    String getName();

    String getDdlPattern();

    String getTechnologyName();

    /** The matching data type of another technology, or null. */
    IDataType getConvertedDataType(ITechnology technology);
}
