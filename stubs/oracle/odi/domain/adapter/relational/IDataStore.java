// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.adapter.relational;

import oracle.odi.domain.model.OdiModel;

public interface IDataStore extends oracle.odi.domain.adapter.IModelObject
{
    String getGlobalId();

    String getName();

    OdiModel getModel();

    IFileDescriptor getFileDescriptor();

    IDataStore getRealObject();
}
