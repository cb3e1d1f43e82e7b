/*
 * Imports a model by id, registering the model and then every datastore in its sub-model tree and
 * in its global sub-model. An unknown id records an error instead, for example "Content MD_3
 * (Model with internal ID 3) is not available."
 */
package MITI.bridges.oracle.odi.Import.subset;

import MITI.MIRException;

import java.util.Collection;

import oracle.odi.domain.model.OdiDataStore;
import oracle.odi.domain.model.OdiGlobalSubModel;
import oracle.odi.domain.model.OdiModel;
import oracle.odi.domain.model.OdiSubModel;

public class ModelSubset extends AbstractSubset {

	public ModelSubset(RepositorySubset repository, Long id, String globalId, Long contextId, String contextGlobalId,
			AbstractSubset caller) {
		super(repository, id, globalId, contextId, contextGlobalId, caller);
	}

	@Override
	public void process() throws MIRException {
		OdiModel model = getEntityManager().findById(OdiModel.class, id);
		if (model != null) {
			repository.addModelId(model, id);

			Collection<OdiSubModel> subModels = model.getSubModels();
			loadModelSubModels(model, subModels);

			OdiGlobalSubModel globalSM = model.getGlobalSubModel();
			if (globalSM != null) {
				Collection<OdiDataStore> dataStores = globalSM.getDataStores();
				loadSubModelDatastores(model, dataStores);
			}
		} 
		else {
			repository.registerError(
					String.format("Content %s_%d (%s with internal ID %d) is not available.", "MD", id, "Model", id));
		}
	}

	/**
	 * Works depth first: each sub-model's child sub-models are loaded before its own datastores,
	 * and a null child collection ends that branch.
	 */
	private void loadModelSubModels(OdiModel model, Collection<OdiSubModel> subModels) throws MIRException {
		for (OdiSubModel sm : subModels) {
			Collection<OdiSubModel> childSubModels = sm.getSubModels();
			if (childSubModels != null)
				loadModelSubModels(model, childSubModels);
			
			loadSubModelDatastores(model, sm.getDataStores());
		}
	}

	private void loadSubModelDatastores(OdiModel model, Collection<OdiDataStore> dataStores) throws MIRException {
		for (OdiDataStore ds : dataStores) {
			// Datastores found through a model are registered with no owning object, context,
			// location or component.
			repository.addDatastoreId(null,null,null,ds, null );
		}
	}
}
