/*
 * Imports one reusable mapping. process() registers it as a runtime item if flagged, looks it up
 * by id unless it was passed in, then records its id and its project with the repository subset.
 * It then passes the mapping's source and target components to processMappingSources and
 * processMappingTargets. A shortcut takes its components from its base object, and when the
 * mapping reports no targets, each component that is not a source is treated as a target.
 */
package MITI.bridges.oracle.odi.Import.subset;

import MITI.MIRException;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;

import java.util.List;

import oracle.odi.domain.adapter.AdapterException;
import oracle.odi.domain.mapping.IMapComponent;
import oracle.odi.domain.mapping.ReusableMapping;
import oracle.odi.domain.mapping.exception.MappingException;

public class ReusableMappingSubset extends AbstractMappingSubset {
	ReusableMapping sourceMapping;

	/**
	 * Takes the mapping object itself, so process() skips the repository lookup.
	 */
	public ReusableMappingSubset(RepositorySubset subset, ReusableMapping mapping, Long contextId,
			String contextGlobalId, AbstractSubset parentSubset, boolean isRuntimeItem) {
		super(subset, Long.valueOf(mapping.getNumericId().longValue()), mapping.getGlobalId(), contextId,
				contextGlobalId, parentSubset, isRuntimeItem);
		this.sourceMapping = mapping;
	}

	/**
	 * Leaves sourceMapping null, so process() finds the mapping by id.
	 */
	public ReusableMappingSubset(RepositorySubset subset, Long mappingId, String mappingGlobalId, Long contextId,
			String contextGlobalId, AbstractSubset parentSubset, boolean isRuntimeItem) {
		super(subset, mappingId, mappingGlobalId, contextId, contextGlobalId, parentSubset, isRuntimeItem);
	}

	@Override
	public void process() throws MIRException, AdapterException, MappingException {
		BridgeUtils.debugMsg("Importing Reusable Mapping Id '" + id + "'");

		if (isRuntimeItem)
			this.repository.registerRuntimeItem(this);

		// Find Reusable Mapping
		if (sourceMapping == null)
			sourceMapping = (ReusableMapping) this.getEntityManager().findById(ReusableMapping.class, id);

		// A missing mapping records an error and stops here, so no id or project is registered for
		// it.
		if (sourceMapping == null) {
			this.repository.registerError(String.format("Content %s_%d (%s with internal ID %d) is not available.",
					"IN", id, "Interface", id));
			return;
		}

		repository.addReusableMappingId(sourceMapping, sourceMapping.getNumericId().longValue());
		repository.addProjectId(sourceMapping.getFolder().getProject().getNumericId());
		processDependencies();
	}

	@SuppressWarnings("unchecked")
	protected void processDependencies() throws MappingException, AdapterException, MIRException {

		List<IMapComponent> sources = null, targets = null;
		// A shortcut whose base object is null leaves both lists null, and the method returns
		// without processing anything.
		if (sourceMapping.isShortcut()) {
			if (sourceMapping.getShortcutBaseObject() != null) {
				// Source and target in shortcuts are defined on its reference object
				sources = (List<IMapComponent>) sourceMapping.getShortcutBaseObject().getSources();
				targets = (List<IMapComponent>) sourceMapping.getShortcutBaseObject().getTargets();
			}
		} else {
			sources = (List<IMapComponent>) sourceMapping.getSources();
			targets = (List<IMapComponent>) sourceMapping.getTargets();
		}

		if (sources == null || targets == null) {
			return;
		}

		// Case getTargets fails
		// The interface target is the component that can't be found on
		// the sources list
		if (targets.size() == 0) {
			List<IMapComponent> components = (List<IMapComponent>) (List) sourceMapping.getComponents();
			for (IMapComponent component : components)
				if (!sources.contains(component))
					targets.add(component);
		}

		// Sources are processed before targets.
		processMappingSources(sources);
		processMappingTargets(targets);
	}

}
