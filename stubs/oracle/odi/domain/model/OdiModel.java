// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.model;

import java.util.ArrayList;
import java.util.List;
import oracle.odi.domain.adapter.relational.IModel;
import oracle.odi.domain.adapter.topology.IContext;
import oracle.odi.domain.adapter.topology.ILocation;
import oracle.odi.domain.adapter.topology.IPhysicalSchema;
import oracle.odi.domain.support.AbstractOdiEntity;
import oracle.odi.domain.topology.OdiContext;
import oracle.odi.domain.topology.OdiDataServer;
import oracle.odi.domain.topology.OdiLogicalSchema;
import oracle.odi.domain.topology.OdiPhysicalSchema;
import oracle.odi.domain.topology.OdiTechnology;

public class OdiModel extends AbstractOdiEntity implements IModel
{
    protected String code;
    protected OdiLogicalSchema logicalSchema;
    protected OdiModelFolder parentModelFolder;
    protected List<OdiSubModel> subModels = new ArrayList<>();
    protected List<OdiDataStore> dataStores = new ArrayList<>();
    protected List<OdiReference> references = new ArrayList<>();

    protected OdiModel()
    {
    }

    public String getCode()
    {
        return code;
    }

    public OdiLogicalSchema getLogicalSchema()
    {
        return logicalSchema;
    }

    public OdiModelFolder getParentModelFolder()
    {
        return parentModelFolder;
    }

    public List<OdiSubModel> getSubModels()
    {
        return subModels;
    }

    public Number getModelId()
    {
        return id;
    }

    public OdiTechnology getTechnology()
    {
        return logicalSchema == null ? null : logicalSchema.getTechnology();
    }

    /** The submodel holding the datastores that are in no other submodel. */
    public OdiGlobalSubModel getGlobalSubModel()
    {
        return new OdiGlobalSubModel(this, dataStores);
    }

    /** Where the model's logical schema points in the context. */
    public ILocation getObjectLocation(final IContext context)
    {
        final OdiPhysicalSchema physicalSchema = logicalSchema == null ? null : logicalSchema.getPhysicalSchema((OdiContext) context);
        if (physicalSchema == null)
            return null;
        return new ILocation()
        {
            public IContext getContext()
            {
                return context;
            }

            public IPhysicalSchema getPhysicalSchema()
            {
                return physicalSchema;
            }

            public OdiDataServer getDataServer()
            {
                return physicalSchema.getDataServer();
            }
        };
    }
}
