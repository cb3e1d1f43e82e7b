/*
 * Imports a mapping by loading it when only its id is known, processing the datastores and
 * reusable mappings its components use, and then registering the mapping and its project in the
 * repository. A shortcut mapping is read through its base object.
 */
package MITI.bridges.oracle.odi.Import.subset;

import MITI.MIRException;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;

import java.util.List;

import oracle.odi.domain.adapter.AdapterException;
import oracle.odi.domain.mapping.IMapComponent;
import oracle.odi.domain.mapping.Mapping;
import oracle.odi.domain.mapping.exception.MappingException;

public class MappingSubset extends AbstractMappingSubset {

	private Mapping sourceMapping = null;

	public MappingSubset(RepositorySubset repository, Long objectId, String globalId, Long defaultContextId, String contextGlobalId,
			AbstractSubset objectCaller, boolean isRuntimeItem) {
		super(repository, objectId, globalId, defaultContextId, contextGlobalId, objectCaller, isRuntimeItem);
		
	}

	public MappingSubset(RepositorySubset repository, Mapping mapping, Long defaultContextId, String defaultContextGlobalId, 
			AbstractSubset objectCaller, boolean isRuntimeItem) {
		super(repository, mapping.getNumericId().longValue(), mapping.getGlobalId(), defaultContextId, defaultContextGlobalId, objectCaller, isRuntimeItem);
		sourceMapping = mapping;
	}

	/**
	 * Runtime registration comes before the lookup. A mapping that cannot be found records an
	 * error such as "Content IN_7 (Interface with internal ID 7) is not available." and processing
	 * stops there.
	 */
	@Override
	public void process() throws AdapterException, MappingException, MIRException {
		BridgeUtils.debugMsg("Importing Mapping Id '" + id + "'");

		if (isRuntimeItem) {
			repository.registerRuntimeItem(this);
		}

		if (sourceMapping == null) {
			sourceMapping = getEntityManager().findById(Mapping.class, id);
			if(sourceMapping == null)
			{
				repository.registerError(
						String.format("Content %s_%d (%s with internal ID %d) is not available.", "IN", id,
								"Interface", id));
				return;
			}
		}

		// Dependencies are processed before the mapping itself is added. The project is then taken
		// from the folder the mapping sits in.
		processDependencies();
		
		repository.addMappingId(this, sourceMapping.getNumericId().longValue(), sourceMapping.getGlobalId(), contextId, this.contextGlobalId);
		repository.addProjectId(sourceMapping.getFolder().getProject().getNumericId());		
	}

	protected void processDependencies() throws MappingException, AdapterException, MIRException {
		// A shortcut with no base object yields no components. A shortcut with a base object walks
		// the base mapping's components; any other mapping walks its own components.
		Mapping mapping = null;
		if (sourceMapping.isShortcut()) {
			if (sourceMapping.getShortcutBaseObject() != null) {
				mapping = (Mapping) sourceMapping.getShortcutBaseObject();
			}
		} 
		else {
			mapping = sourceMapping;
		}

		if (mapping != null) {
			List<IMapComponent> components = mapping.getComponents();	
			processMappingComponent(components);
		}
	}
}
