// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.model;

import java.util.List;

/** The datastores held by the model itself (not kept in the file). */
public class OdiGlobalSubModel extends AbstractOdiSubModel
{
    OdiGlobalSubModel(OdiModel model, List<OdiDataStore> dataStores)
    {
        super(null, model.getName());
        this.dataStores = dataStores;
    }
}
