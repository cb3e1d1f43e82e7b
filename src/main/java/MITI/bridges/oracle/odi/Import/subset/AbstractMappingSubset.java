/*
 * Walks the components of a mapping and records what they read and write in the shared repository
 * subset. Datastore and file components register their datastore, its location in a context, and
 * its model. Reusable mapping components start a nested subset that processes the reused mapping,
 * with this object as its caller. The three walkers pick components differently:
 * processMappingComponent dispatches on type name and expands datasets into their sources,
 * processMappingSources dispatches on Java type and rejects unknown kinds, and
 * processMappingTargets dispatches on Java type and ignores unknown kinds. Subclasses supply
 * process() and pass their mapping's component lists to these walkers.
 */
package MITI.bridges.oracle.odi.Import.subset;

import MITI.MIRException;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;

import java.util.List;

import oracle.odi.domain.adapter.AdapterException;
import oracle.odi.domain.adapter.relational.IDataStore;
import oracle.odi.domain.adapter.topology.IContext;
import oracle.odi.domain.mapping.IMapComponent;
import oracle.odi.domain.mapping.Mapping;
import oracle.odi.domain.mapping.ReusableMapping;
import oracle.odi.domain.mapping.component.DataStorageDelegate;
import oracle.odi.domain.mapping.component.Dataset;
import oracle.odi.domain.mapping.component.DatastoreComponent;
import oracle.odi.domain.mapping.component.FileComponent;
import oracle.odi.domain.mapping.component.InputSignature;
import oracle.odi.domain.mapping.component.ReusableMappingComponent;
import oracle.odi.domain.mapping.exception.MapComponentException;
import oracle.odi.domain.mapping.exception.MappingException;
import oracle.odi.domain.mapping.properties.PropertyException;
import oracle.odi.domain.model.OdiDataStore;
import oracle.odi.domain.model.OdiModel;
import oracle.odi.domain.topology.OdiContext;

public abstract class AbstractMappingSubset extends AbstractExecutableSubset {

	public AbstractMappingSubset(RepositorySubset repository, Long id, String globalId, Long defaultContextId,
			String defaultContextGlobalId, AbstractSubset objectCaller, boolean isRuntimeItem) {
		super(repository, id, globalId, defaultContextId, defaultContextGlobalId, objectCaller, isRuntimeItem);
	}

	/**
	 * Takes the numeric id and the global id from the given mapping, so the mapping must not be
	 * null.
	 */
	public AbstractMappingSubset(RepositorySubset repository, Mapping containerMapping, Long defaultContextId,
			String defaultContextGlobalId, AbstractSubset objectCaller, boolean isRuntimeItem) {
		super(repository, containerMapping.getNumericId().longValue(), containerMapping.getGlobalId(), defaultContextId,
				defaultContextGlobalId, objectCaller, isRuntimeItem);
	}

	/**
	 * Follows a shortcut to its base reusable mapping when there is one, and otherwise uses the
	 * reusable mapping itself. The nested subset inherits this object's context and is always
	 * flagged as a runtime item. A component without a reusable mapping is skipped.
	 */
	private void processReusableMappingComponent(ReusableMappingComponent mapComp)
			throws AdapterException, MIRException, MappingException {
		ReusableMapping mapping = mapComp.getReusableMapping();
		if (mapping != null) {
			ReusableMapping baseMapping = mapping.getShortcutBaseObject();
			if (baseMapping == null)
				baseMapping = mapComp.getReusableMapping();
			new ReusableMappingSubset(repository, baseMapping, contextId, contextGlobalId, this, true).process();
		}
	}

	/**
	 * Shortcut datastores are resolved to their real object, falling back to the bound one when
	 * that is null. Only OdiDataStore instances that belong to a model are recorded; any other
	 * datastore is passed over without a message.
	 */
	private void processDatastoreComponent(DataStorageDelegate mapComp)
			throws MapComponentException, AdapterException, PropertyException {

		IDataStore ids = mapComp.getBoundDataStore();
		if (ids == null) {
			BridgeUtils.debugMsg("The component '" + mapComp.getName() + "' hasn't any bound datastores");
			return;
		}
		IDataStore realIds = ids.getRealObject();
		if (realIds == null) {
			realIds = ids;
		}

		if (realIds instanceof OdiDataStore) {
			OdiDataStore ds = (OdiDataStore) realIds;
			OdiModel model = ds.getModel();
			if (model != null) {
				IContext context = mapComp.getComponentContext();
				// When the component has no context of its own, the default context is looked up
				// by this subset's context global id. If neither yields a context, processing
				// stops with an IllegalStateException that names the component.
				if (context == null) {
					context = getEntityManager().findByGlobalId(OdiContext.class, contextGlobalId);
				}
				if (context == null) {
					throw new IllegalStateException(
							"Undefined Context for " + mapComp.getRootContainer().getQualifiedName() + "."
									+ mapComp.getQualifiedName() + " Global Id:"
									+ mapComp.getRootContainer().getGlobalId());
				}
				model.getObjectLocation(context);

				// Registers the datastore under this subset's global id, together with the
				// component's global id and the model's location in the chosen context, and then
				// registers the model itself.
				repository.addDatastoreId(globalId, context, model.getObjectLocation(context), ds,
						mapComp.getGlobalId());
				repository.addModelId(model, model.getModelId().longValue());
			}
		}
	}

	/**
	 * A null list does nothing and input signatures are skipped. Any source other than a
	 * datastore, reusable mapping, file or input signature aborts the walk with an
	 * IllegalStateException.
	 */
	void processMappingSources(List<IMapComponent> sources) throws AdapterException, MIRException, MappingException {
		if (sources == null)
			return;
		for (IMapComponent source : sources) {
			if (source instanceof DatastoreComponent) {
				processDatastoreComponent((DatastoreComponent) source);
			} else if (source instanceof ReusableMappingComponent) {
				processReusableMappingComponent((ReusableMappingComponent) source);
			} else if (source instanceof FileComponent) {
				processDatastoreComponent((FileComponent) source);
			} else if (source instanceof InputSignature) {

				continue;
			} else {
				throw new IllegalStateException("Unsupported source Component " + source.getClass().getName());
			}
		}
	}

	/**
	 * Unlike the source walk, only datastore and reusable mapping targets are processed, and file
	 * components and other kinds are passed over silently.
	 */
	void processMappingTargets(List<IMapComponent> targets) throws AdapterException, MIRException, MappingException {
		if (targets == null)
			return;
		for (IMapComponent target : targets) {
			if (target instanceof DatastoreComponent) {
				processDatastoreComponent((DatastoreComponent) target);
			} else if (target instanceof ReusableMappingComponent) {
				processReusableMappingComponent((ReusableMappingComponent) target);
			}
		}
	}
	
	void processMappingComponent(List<IMapComponent> components) throws AdapterException, MIRException, MappingException {
		if (components == null) {
			return;
		}
		for (IMapComponent component : components) {
			// Type names are compared case-insensitively, and the component is then cast to the
			// matching class. A dataset recurses into its sources, so its members follow the
			// stricter source rules, while unlisted type names are ignored.
			if (component.getTypeName().equalsIgnoreCase("REUSABLEMAPPING")) {
				processReusableMappingComponent((ReusableMappingComponent) component);
			} else if (component.getTypeName().equalsIgnoreCase("DATASTORE")) {
				processDatastoreComponent((DatastoreComponent) component);
			} else if (component.getTypeName().equalsIgnoreCase("FILE")) {
				processDatastoreComponent((FileComponent) component);
			} else if (component.getTypeName().equalsIgnoreCase("DATASET")) {				
				processMappingSources(((Dataset) component).getSources());				
			}
		}
	}
}
