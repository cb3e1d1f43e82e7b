/*
 * Works out which repository items an import covers. The constructor turns a content string of
 * typed ids into a list of child subset processors, and process() runs each of them in order
 * before scanning the repository's foreign keys. The child processors call back into this object
 * to register models, datastores, mappings, packages, scenarios, load plans and projects, each
 * with the context it was found in, and to record error messages. Callers then read the registered
 * collections through the getters. The foreign key scan keeps only keys of models the children
 * registered, so it must run after them.
 */
package MITI.bridges.oracle.odi.Import.subset;

import MITI.MIRException;
import MITI.bridges.oracle.odi.Import.ModelProcessor;
import MITI.bridges.oracle.odi.common.AbstractIdGenerator;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.odi.core.OdiInstance;
import oracle.odi.core.persistence.IOdiEntityManager;
import oracle.odi.domain.adapter.AdapterException;
import oracle.odi.domain.adapter.topology.IContext;
import oracle.odi.domain.adapter.topology.ILocation;
import oracle.odi.domain.mapping.Mapping;
import oracle.odi.domain.mapping.ReusableMapping;
import oracle.odi.domain.mapping.exception.MappingException;
import oracle.odi.domain.model.OdiColumn;
import oracle.odi.domain.model.OdiDataStore;
import oracle.odi.domain.model.OdiModel;
import oracle.odi.domain.model.OdiReference;
import oracle.odi.domain.model.ReferenceColumn;
import oracle.odi.domain.project.OdiFolder;
import oracle.odi.domain.project.OdiPackage;
import oracle.odi.domain.project.OdiProject;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlan;
import oracle.odi.domain.runtime.scenario.OdiScenario;
import oracle.odi.domain.runtime.scenario.OdiScenarioFolder;
import oracle.odi.domain.topology.OdiLogicalSchema;

public class RepositorySubset extends AbstractSubset {

	/**
	 * An item's id and global id, paired with the id and global id of the context it was
	 * registered under. One item can appear in several entries, one per context.
	 */
	public class RuntimeContextData {

		private Long itemId;
		private Long runtimeContextId;
		private String globalId;
		private String runtimeContextGlobalId;

		public RuntimeContextData(Long itemId, String globalId, Long runtimeContextId, String runtimeContextGlobalId) {
			this.itemId = itemId;
			this.runtimeContextId = runtimeContextId;
			this.globalId = globalId;
			this.runtimeContextGlobalId = runtimeContextGlobalId;
		}

		public Long getItemId() {
			return itemId;
		}

		public Long getContextId() {
			return runtimeContextId;
		}

		public String getGlobalId() {
			return globalId;
		}

		public String getContextGlobalId() {
			return runtimeContextGlobalId;
		}

	}

	/**
	 * Reads the numeric model id and datastore id from the datastore once, at construction, and
	 * keeps only those two longs.
	 */
	public class DataStoreId {

		private long modelId;
		private long dataStoreId;

		public DataStoreId(OdiDataStore dataStore) {
			modelId = dataStore.getModel().getModelId().longValue();
			dataStoreId = dataStore.getDataStoreId().longValue();

		}

		public long getModelId() {
			return modelId;
		}

		public long getDataStoreId() {
			return dataStoreId;
		}

	}

	// Represents a Foreign Key of a model
	public class ForeignKey {

		private String name;
		/**
		 * Ids of the owning model, of the referencing datastore (fkDataStoreId) and of the
		 * referenced datastore (pkDataStoreId).
		 */
		long modelId;
		long fkDataStoreId;
		long pkDataStoreId;

		/**
		 * One column pair of the key: the referencing column name and the referenced column name.
		 */
		public class Entry {

			String fkColumnsName;
			String pkColumnName;

			public Entry(String FkColumnName, String PKColumnName) {
				this.fkColumnsName = FkColumnName;
				this.pkColumnName = PKColumnName;
			}

			public String getFKColumnName() {
				return fkColumnsName;
			}

			public String getPKColumnName() {
				return pkColumnName;
			}

		}

		/**
		 * Column pairs in the order addReference was called; loadReferencesId adds them in the
		 * order the reference returns its columns.
		 */
		ArrayList<Entry> refs = new ArrayList<>();

		public ForeignKey(String name, Long modelId, Long fkDataStoreId, Long pkDataStoreId) {
			this.name = name;
			this.modelId = modelId;
			this.fkDataStoreId = fkDataStoreId;
			this.pkDataStoreId = pkDataStoreId;
		}

		public void addReference(String fkColumnName, String pkColumnName) {
			refs.add(new Entry(fkColumnName, pkColumnName));
		}

		/**
		 * Returns the long field autoboxed to a Long.
		 */
		public Serializable getFKDataStoreId() {
			return fkDataStoreId;
		}

		public Serializable getPKDataStoreId() {
			return pkDataStoreId;
		}

		public ArrayList<Entry> getRefs() {
			return refs;
		}

		public long getModelId() {
			return modelId;
		}

		public String getName() {
			return name;
		}

	}

	/**
	 * Result of parseId: the numeric id and the type prefix that tells parseIds which subset
	 * processor to create.
	 */
	private class Identifier {

		private Long number;
		private String prefix;

		public Identifier(Long number, String prefix) {
			this.number = number;
			this.prefix = prefix;
		}

	}

	/**
	 * Numeric ids of the projects that own registered items, filled by addProjectId.
	 */
	private HashSet<Long> projects = new HashSet<>();

	private HashSet<Long> models = new HashSet<>();
	/**
	 * Datastore ids registered by addDatastoreId, each held once and queried by isUsedDatastore.
	 */
	private HashSet<Long> datastores = new HashSet<>();
	/**
	 * ForeignKey does not override equals, so this set keeps every added key object, even two with
	 * the same content.
	 */
	private HashSet<ForeignKey> fkeys = new HashSet<>();
	/**
	 * Items registered with their context; registerItemWithContext keeps at most one entry for
	 * each pair of item id and context id.
	 */
	private List<RuntimeContextData> mappings = new ArrayList<>();
	private HashSet<Long> reusableMappings = new HashSet<>();

	private List<RuntimeContextData> packages = new ArrayList<>();

	private List<RuntimeContextData> scenarios = new ArrayList<>();
	private List<RuntimeContextData> loadPlans = new ArrayList<>();
	/**
	 * Every subset passed to addLoadPlanId or addScenarioId, kept even when its item and context
	 * pair was already registered, so getScenarioContext and getScenarios can read per-instance
	 * data.
	 */
	private List<LoadPlanSubset> loadPlanInstances = new ArrayList<>();
	private List<ScenarioSubset> scenarioInstances = new ArrayList<>();

	/**
	 * Items whose subsets were created as runtime items; load plans and scenarios are keyed by
	 * global id, the others by numeric id.
	 */
	private HashSet<String> runtimeLoadPlans = new HashSet<>();
	private HashSet<String> runtimeScenarios = new HashSet<>();
	private HashSet<Long> runtimePackages = new HashSet<>();
	private HashSet<Long> runtimeMappings = new HashSet<>();
	private HashSet<Long> runtimeReusableMappings = new HashSet<>();

	/**
	 * Subsets created by parseIds, run in list order by process().
	 */
	private final ArrayList<ISubsetProcessor> processors = new ArrayList<>();
	private final IOdiEntityManager entityManager;
	// All the logical schemas used in the repository to import
	List<OdiLogicalSchema> usedLogicalSchemes = new ArrayList<>();
	private List<String> errors = new ArrayList<>();

	/**
	 * The entity manager is created before parseIds runs because every branch there looks its item
	 * up through getEntityManager().
	 */
	public RepositorySubset(OdiInstance odiInstance, String ids, Long contextId, String contextGlobalId) {
		// There is no parent for the repository subset
		super(null, -1L, null, contextId, contextGlobalId, null);
		entityManager = odiInstance.createEntityManager();

		// Parse Ids
		if (ids != null)
			parseIds(ids);
	}

	/**
	 * Strips parenthesised text first, looping because each pass removes only innermost groups:
	 * "a(b(c))d" becomes "a(b)d", then "ad". The rest is split on ';' or ',', empty pieces are
	 * skipped, and each piece's prefix picks the subset to queue, whose global id is looked up
	 * right away. Malformed ids and unknown prefixes are recorded through registerError and
	 * parsing goes on with the next piece.
	 */
	private void parseIds(String scope) {
		String tmp = scope;
		Pattern p = Pattern.compile("\\([^\\()]*\\)");
		// The first matcher runs on the original scope and later ones on tmp; the loop ends when a
		// pass finds no parenthesised group.
		for (Matcher m = p.matcher(scope); m.find(); m = p.matcher(tmp))
			tmp = m.replaceAll("");

		String itemsText = tmp;
		BridgeUtils.debugMsg("Parsed 'Content' parameter is '" + itemsText + "'");
		for (String itemText : itemsText.split("[;,]")) {
			if (BridgeUtils.isNullOrEmpty(itemText))
				continue;

			Identifier itemId = parseId(itemText);
			// parseId returns null when the prefix or the number part is missing or the number is
			// not a valid long.
			if (itemId == null || itemId.prefix == null) {
				registerError(String.format("Bad Id format '%s'", itemText));
				continue;
			}

			// Prefixes are tested with startsWith, in this order, and the first matching branch
			// wins.
			if (itemId.prefix.startsWith("LP")) { // LoadPlan
				String loadPlanGlobalId = getEntityManager().findById(OdiLoadPlan.class, itemId.number).getGlobalId();
				processors.add(new LoadPlanSubset(this, itemId.number, loadPlanGlobalId, contextId, contextGlobalId,
						null, true));
			} else if (itemId.prefix.startsWith("SC")) { // Scenario
				String scenarioGlobalId = getEntityManager().findById(OdiScenario.class, itemId.number).getGlobalId();
				processors.add(new ScenarioSubset(this, null, null, itemId.number, scenarioGlobalId, contextId,
						contextGlobalId, null, true));
			} else if (itemId.prefix.startsWith("SF")) { // Scenario folder
				String scenarioFolderGlobalId = getEntityManager()
						.findById(OdiScenarioFolder.class, itemId.number).getGlobalId();
				processors.add(new ScenarioFolderSubset(this, itemId.number, scenarioFolderGlobalId, contextId,
						contextGlobalId, null));
			} else if (itemId.prefix.startsWith("PR")) { // Project
				String projectGlobalId = getEntityManager().findById(OdiProject.class, itemId.number).getGlobalId();
				processors.add(new ProjectSubset(this, itemId.number, projectGlobalId, contextId, contextGlobalId,
						null));
			} else if (itemId.prefix.startsWith("PF")) { // Project folder
				String projectFolderGlobalId = getEntityManager().findById(OdiFolder.class, itemId.number)
						.getGlobalId();
				processors.add(new ProjectFolderSubset(this, itemId.number, projectFolderGlobalId, contextId,
						contextGlobalId, null, true, true));
			} else if (itemId.prefix.startsWith("IN")) { // Interface (mapping)
				// A mapping that is not found is skipped here: nothing is queued and no error is
				// recorded, as in the reusable mapping branch.
				Mapping mapping = (Mapping) getEntityManager().findById(Mapping.class, itemId.number);
				if (mapping != null) {
					String mappingGlobalId = mapping.getGlobalId();
					processors.add(new MappingSubset(this, itemId.number, mappingGlobalId, contextId, contextGlobalId,
							null, true));
				}
			} else if (itemId.prefix.startsWith("RM")) { // ReusableMapping
				ReusableMapping mapping = (ReusableMapping) getEntityManager().findById(ReusableMapping.class,
						itemId.number);
				if (mapping != null) {
					String mappingGlobalId = mapping.getGlobalId();
					processors.add(new ReusableMappingSubset(this, itemId.number, mappingGlobalId, contextId,
							contextGlobalId, null, true));
				}
			} else if (itemId.prefix.startsWith("PG")) { // Package
				// A missing package stops the whole parse with an IllegalStateException instead of
				// recording an error.
				OdiPackage pkg = (OdiPackage) getEntityManager().findById(OdiPackage.class, itemId.number);
				if (pkg == null)
					throw new IllegalStateException(
							"The Package with Id " + itemId.number + " is not found in the repository");
				else {
					String packageGlobalId = pkg.getGlobalId();
					processors.add(new PackageSubset(this, itemId.number, packageGlobalId, contextId, contextGlobalId,
							null, true));
				}
			} else if (itemId.prefix.startsWith("MD")) { // Model
				String modelGlobalId = getEntityManager().findById(OdiModel.class, itemId.number).getGlobalId();
				processors.add(
						new ModelSubset(this, itemId.number, modelGlobalId, contextId, contextGlobalId, null));
			} else if (itemId.prefix.startsWith("Mappings")) { // Interfaces folder
				String interfacesFolderGlobalId = getEntityManager()
						.findById(OdiFolder.class, itemId.number)
						.getGlobalId();
				processors.add(new ProjectInterfacesFolderSubset(this, itemId.number, interfacesFolderGlobalId, contextId,
						contextGlobalId, null));
			} else if (itemId.prefix.startsWith("Packages")) { // Packages folder
				String packagesFolderGlobalId = getEntityManager()
						.findById(OdiFolder.class, itemId.number)
						.getGlobalId();
				processors.add(new ProjectPackagesFolderSubset(this, itemId.number, packagesFolderGlobalId, contextId,
						contextGlobalId, null));
			} else {
				registerError("Invalid content id, " + itemText + " (unknown type prefix).");
			}

		}
	}

	/**
	 * Trims the id, splits it with AbstractIdGenerator into prefix and number, and renames the MP
	 * prefix to IN so mappings take the interface branch of parseIds.
	 */
	private Identifier parseId(String id) {
		Identifier identifier = null;
		id = id.trim();
		String prefix = AbstractIdGenerator.getPrefix(id);
		String numberPart = AbstractIdGenerator.getId(id);
		if (prefix != null && numberPart != null) {
			// The check ignores case, so "mp" also becomes "IN"; other prefixes keep their case,
			// and parseIds compares them case-sensitively.
			if (prefix.equalsIgnoreCase("MP")) // Mapping
				prefix = "IN"; // MP<--IN(Interface)
			try {
				Long number = Long.valueOf(numberPart);
				identifier = new Identifier(number, prefix);
			} catch (NumberFormatException e) {
				// ignore
			}
		}
		return identifier;
	}

	/**
	 * Runs the queued processors first, because loadReferencesId keeps keys only for models those
	 * processors registered.
	 */
	@Override
	public void process() throws MIRException, AdapterException, MappingException {
		for (ISubsetProcessor processor : processors)
			processor.process();
		loadReferencesId();
	}

	@Override
	protected IOdiEntityManager getEntityManager() {
		return entityManager;
	}

	/**
	 * True when parsing queued nothing and no error is recorded; errors registered later, during
	 * process, also make it false.
	 */
	public boolean isImportAllRepository() {
		return processors == null || (processors.size() == 0 && errors.size() == 0);
	}

	/**
	 * Joins the errors comma-and-space separated, as List.toString does, then removes every
	 * bracket, including any inside the messages.
	 */
	public String getErrorsText() {
		return errors.toString().replace("[", "").replace("]", "");
	}

	/**
	 * @return a {@code List} of errors.
	 */
	public List<String> getErrors() {
		return errors;
	}

	public void registerError(String msg) {
		errors.add(msg);
	}

	/**
	 * Checks only load plans, scenarios, mappings, packages, models and reusable mappings;
	 * registered datastores, keys and projects are not counted.
	 */
	public boolean isEmpty() {
		return loadPlans.size() == 0 && scenarios.size() == 0 && mappings.size() == 0 && packages.size() == 0
				&& models.size() == 0 && reusableMappings.size() == 0;
	}

	/**
	 * Adds the model's logical schema on every call, so usedLogicalSchemes can hold one schema
	 * more than once; a model without a schema is still registered, and an error is recorded.
	 */
	public void addModelId(OdiModel model, Long id) {
		models.add(id);
		if (model.getLogicalSchema() != null) // register logical schema used in the model
			usedLogicalSchemes.add(model.getLogicalSchema());
		else
			errors.add("The logical schema is not defined for Model " + model.getName());
	}

	/**
	 * Returns the live set, not a copy, so callers that change it change this subset; the other
	 * getters of registered sets do the same.
	 */
	public HashSet<Long> getModels() {
		return models;
	}

	/**
	 * One entry per addDatastoreId call that had a physical schema; read by getUsedContexts and
	 * getMappingModelKey.
	 */
	private ArrayList<MappingConnection> connections = new ArrayList<>();

	public void addDatastoreId(String mappingGlobalId, IContext context, ILocation phisicalSchema, OdiDataStore datastore,
			String alias) {
		if (!datastores.add(datastore.getDataStoreId().longValue())) {
		}
		// The datastore id set holds each id once, but a connection is appended on every call with
		// a location (datastores of a model come without one), so there is one per mapping and alias.
		if (phisicalSchema != null)
			connections.add(new MappingConnection(mappingGlobalId, alias, phisicalSchema, datastore.getModel(), datastore.getName()));
	}

	/**
	 * Matches on the datastore id alone.
	 */
	public boolean isUsedDatastore(OdiDataStore datastore) {
		return datastores.contains(datastore.getDataStoreId().longValue());
	}

	public void addFkeyId(ForeignKey fkey) {
		fkeys.add(fkey);
	}

	public HashSet<ForeignKey> getFkeys() {
		return fkeys;
	}

	/**
	 * The subset argument is not used; only the ids and the context are stored.
	 */
	public void addMappingId(MappingSubset subset, Long mappingId, String mappingGlobalId, Long contextId, String contextGlobalId) {
		registerItemWithContext(mappings, mappingId, mappingGlobalId, contextId, contextGlobalId);
	}

	public Set<Long> getMappings() {
		return getItemsId(mappings);
	}

	/**
	 * Only the id is stored; the mapping argument is not used.
	 */
	public void addReusableMappingId(ReusableMapping rmapping, Long erMappingId) {
		reusableMappings.add(erMappingId);
	}

	public HashSet<Long> getReusableMappings() {
		return reusableMappings;
	}

	public void addPackageId(PackageSubset subset, Long packageId, String packageGlobalId, Long contextId, String contextGlobalId) {
		registerItemWithContext(packages, packageId, packageGlobalId, contextId, contextGlobalId);
	}

	public Set<Long> getPackages() {
		return getItemsId(packages);
	}

	public Set<String> getPackagesGlobalId() {
		return getItemsGlobalId(packages);
	}

	/**
	 * Builds a new set, so a global id registered under several contexts appears once.
	 */
	private Set<String> getItemsGlobalId(List<RuntimeContextData> items) {
		Set<String> globalIds = new HashSet<>();
		for (RuntimeContextData item : items)
			globalIds.add(item.getGlobalId());
		return globalIds;
	}

	/**
	 * Builds a new set, so an item registered under several contexts appears once: mapping 5 in
	 * contexts 1 and 2 gives {5}.
	 */
	private Set<Long> getItemsId(List<RuntimeContextData> items) {
		Set<Long> ids = new HashSet<>();
		for (RuntimeContextData item : items)
			ids.add(item.getItemId());
		return ids;
	}

	/**
	 * @return contexts of the registered mappings followed by the repository context
	 */
	public List<Long> getModelsContexts() {
		// Duplicates are kept: two mapping entries in context 1 give [1, 1, contextId].
		List<Long> contexts = new ArrayList<>();
		for (RuntimeContextData item : mappings)
			contexts.add(item.getContextId());
		contexts.add(contextId);
		return contexts;
	}

	/**
	 * Returns, in registration order, the contexts of every entry with the given global id; an
	 * item registered in two contexts yields both.
	 */
	private List<Long> getContexts(List<RuntimeContextData> items, String globalId) {
		List<Long> contexts = new ArrayList<>();
		for (RuntimeContextData item : items)
			if (item.getGlobalId().equals(globalId))
				contexts.add(item.getContextId());
		return contexts;
	}

	public List<Long> getScenarioContexts(String globalId) {
		return getContexts(scenarios, globalId);
	}

	public List<Long> getLoadPlanContexts(String globalId) {
		return getContexts(loadPlans, globalId);
	}

	/**
	 * Linear search on item id and context id. The first registration of a pair wins, so a later
	 * call with the same pair but another global id changes nothing.
	 */
	private void registerItemWithContext(List<RuntimeContextData> items, Long mappingId, String mappingGlobalId,
			Long contextId, String contextGlobalId) {
		boolean founded = false;
		for (RuntimeContextData item : items) {
			if (item.getItemId().equals(mappingId) && item.getContextId().equals(contextId)) {
				founded = true;
				break;
			}
		}
		if (!founded)
			items.add(new RuntimeContextData(mappingId, mappingGlobalId, contextId, contextGlobalId));
	}

	public void addScenarioId(ScenarioSubset subset, Long scenarioId, String scenarioGlobalId, Long contextId, String contextGlobalId) {
		registerItemWithContext(scenarios, scenarioId, scenarioGlobalId, contextId, contextGlobalId);
		scenarioInstances.add(subset);
	}

	/**
	 * Returns the context global id of the first scenario subset whose step and scenario global
	 * ids both match; subsets with no step are skipped, and null means no match.
	 */
	public String getScenarioContext(String scenarioStepGlobalId, String scenarioGlobalId) {
		for (ScenarioSubset i : scenarioInstances)
			if (i.getStepGlobalId() != null && i.globalId.equals(scenarioGlobalId)
					&& i.getStepGlobalId().equals(scenarioStepGlobalId))
				return i.getContextGlobalId();
		return null;
	}

	/**
	 * Maps scenario global id to executed object global id; when several subsets share a scenario,
	 * the last one added wins.
	 */
	public HashMap<String, String> getScenarios() {
		HashMap<String, String> result = new HashMap<>();
		for (ScenarioSubset i : scenarioInstances)
			result.put(i.getScenarioGlobalId(), i.getExecutedObjectGlobalId());
		return result;
	}

	public void addLoadPlanId(LoadPlanSubset subset, Long loadPlanId, String loadPlanGlobalId, Long contextId, String contextGlobalId) {
		registerItemWithContext(loadPlans, loadPlanId, loadPlanGlobalId, contextId, contextGlobalId);
		loadPlanInstances.add(subset);
	}

	public Set<Long> getLoadPlans() {
		return getItemsId(loadPlans);
	}

	private void initUsedContexts(List<RuntimeContextData> items, HashSet<String> contextGlobalIds) {
		for (RuntimeContextData item : items)
			contextGlobalIds.add(item.getContextGlobalId());
	}

	/**
	 * Union of the context global ids of the connections and of the load plan, scenario, package
	 * and mapping entries; the set removes duplicates.
	 */
	public HashSet<String> getUsedContexts() {
		HashSet<String> contextGlobalIds = new HashSet<>();
		for (MappingConnection i : this.connections)
			contextGlobalIds.add(i.getContext());
		initUsedContexts(loadPlans, contextGlobalIds);
		initUsedContexts(scenarios, contextGlobalIds);
		initUsedContexts(packages, contextGlobalIds);
		initUsedContexts(mappings, contextGlobalIds);
		return contextGlobalIds;
	}

	/**
	 * Puts the keys of the mapping's connections in the given context into a TreeMap keyed by
	 * connection datastore, so they are appended in datastore order whatever the order of
	 * registration. Connections with the same datastore keep only the last key. Returns null when
	 * no connection matches.
	 */
	public String getMappingModelKey(String mappingGlobalId, String contextGlobalId) {
		String pk = null;
		Map<String, String> orderedConnections = new TreeMap<String, String>();
		for (MappingConnection i : connections) {
			if (i.equalsMappingInContext(mappingGlobalId, contextGlobalId)) {
				orderedConnections.put(i.getConnectionDatastore(), i.getConnectionKey());
			}
		}
		for (Map.Entry<String, String> i : orderedConnections.entrySet())
			pk = pk + i.getValue();
		return pk;
	}

	/**
	 * Registers the valid foreign keys between datastores of the same imported model.
	 */
	private void loadReferencesId() {
		// Loads every reference in the repository; the double cast only changes the generic type.
		@SuppressWarnings("unchecked")
		Collection<OdiReference> references = (Collection<OdiReference>) (Collection) entityManager
				.findAll(OdiReference.class);
		for (OdiReference reference : references) {
			OdiDataStore fk = reference.getForeignDataStore();
			OdiDataStore pk = reference.getPrimaryDataStore();
			if (fk == null || pk == null)
				continue;
			// Models are compared by object identity, and references that link datastores of two
			// different models are skipped.
			if (fk.getModel() != pk.getModel())
				continue;

			long modelId = pk.getModel().getModelId().longValue();
			// Only models registered by the processors count, which is why process() calls this
			// method last.
			if (!this.models.contains(modelId))
				continue;

			@SuppressWarnings("unchecked")
			Collection<ReferenceColumn> cols = reference.getReferenceColumns();
			// References rejected by ModelProcessor are skipped before any key is built.
			if (!ModelProcessor.validateOdiReference(fk, pk, cols, reference))
				continue;

			ForeignKey key = new ForeignKey(reference.getName(), fk.getModel().getModelId().longValue(),
					fk.getDataStoreId().longValue(), pk.getDataStoreId().longValue());
			// Adds one column pair per reference column, in the order the reference returns them.
			for (ReferenceColumn col : cols) {
				OdiColumn fkCol = col.getForeignKeyColumn();
				OdiColumn pkCol = col.getPrimaryKeyColumn();
				key.addReference(fkCol.getName(), pkCol.getName());
			}

			this.addFkeyId(key);
		}
	}

	/**
	 * Called from a subset's process() when that subset was created as a runtime item, as
	 * ReusableMappingSubset.process does.
	 */
	public void registerRuntimeItem(LoadPlanSubset loadPlanSubset) {
		runtimeLoadPlans.add(loadPlanSubset.globalId);
	}

	public Set<String> getRuntimeLoadPlans() {
		return runtimeLoadPlans;
	}

	public void registerRuntimeItem(ScenarioSubset scenarioSubset) {
		runtimeScenarios.add(scenarioSubset.globalId);
	}

	public Set<String> getRuntimeScenarios() {
		return runtimeScenarios;
	}

	public void registerRuntimeItem(PackageSubset packageSubset) {
		runtimePackages.add(packageSubset.id);
	}

	public Set<Long> getRuntimePackages() {
		return runtimePackages;
	}

	public void registerRuntimeItem(MappingSubset mappingSubset) {
		runtimeMappings.add(mappingSubset.id);
	}

	public Set<Long> getRuntimeMappings() {
		return runtimeMappings;
	}

	public void registerRuntimeItem(ReusableMappingSubset reusableMappingSubset) {
		runtimeReusableMappings.add(reusableMappingSubset.id);
	}

	public Set<Long> getRuntimeReusableMappings() {
		return runtimeReusableMappings;
	}

	/**
	 * @return the logical schemes used in all the repository
	 */
	public List<OdiLogicalSchema> getUsedLogicalSchemes() {
		return usedLogicalSchemes;
	}


	/**
	 * Stores the number as a long, so equal ids of different Number types give the same entry.
	 */
	public void addProjectId(Number id) {
		projects.add(id.longValue());
	}

	public HashSet<Long> getProjects() {
		return projects;
	}

}
