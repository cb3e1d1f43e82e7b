package MITI.server.services.repository.serialization;

import MITI.MIRException;
import MITI.sdk.MIRModel;
import MITI.sdk.mix.MIRMIXExport;
import MITI.server.services.repository.RepositoryException;

/**
 * Model XML writer
 */
public class ModelXmlWriter extends MIRMIXExport {

    public ModelXmlWriter() {
        super((byte) 0);
    }

    /**
     * exports a model in MIX format.
     * @param modelId
     * @param model
     * @return result of the export
     * @throws RepositoryException
     */
    public String writeModel(int modelId, MIRModel model) throws RepositoryException {
        try {
            // The model must carry the requested id and object id 1. Any other model is rejected
            // before export starts.
            if (model.getModelId() != modelId || model.getObjectId() != 1) {
                throw new RepositoryException("Invalid model");
            }
            // The value returned by run is passed back to the caller as the export result.
            String xmlFileName = run(model, String.valueOf(modelId));
            return xmlFileName;
        } catch (MIRException ex) {
            throw new RepositoryException(ex.getMessage(), ex);
        }
    }

}
