/*
 * Base for subsets that pull one repository entity into the shared repository subset, holding its
 * id, global id, context and the subset that triggered it. All entity lookups go through the
 * repository's entity manager.
 */
package MITI.bridges.oracle.odi.Import.subset;

import MITI.bridges.oracle.odi.common.utils.BridgeUtils;

import oracle.odi.core.persistence.IOdiEntityManager;
import oracle.odi.domain.topology.OdiContext;

public abstract class AbstractSubset implements ISubsetProcessor {
	protected RepositorySubset repository = null;
	protected Long contextId;
	protected String contextGlobalId = null;
	/**
	 * Previous link in the chain of subsets that led to this one, walked back by
	 * isUsedInExecutionLine.
	 */
	protected AbstractSubset caller;
	protected Long id;
	protected String globalId = null;

	public AbstractSubset(RepositorySubset rpos, Long objectId, String globId, Long defaultContextId,
			String objectContextGlobalId, AbstractSubset objectCaller) {
		repository = rpos;
		id = objectId;
		contextId = defaultContextId;
		caller = objectCaller;
		globalId = globId;
		contextGlobalId = objectContextGlobalId;
	}

	public String getContextGlobalId(Long contextId) {
		return getEntityManager().findById(OdiContext.class, contextId).getGlobalId();
	}

	protected IOdiEntityManager getEntityManager() {
		return repository.getEntityManager();
	}

	/**
	 * Walks from currentObject back through the callers and reports a cycle when an ancestor has
	 * the same id and the same concrete class as nextObject. For example, load plan 5 reaching a
	 * scenario that runs load plan 5 again finds the first one and returns true, while objects of
	 * different classes that share an id do not match.
	 */
	protected static boolean isUsedInExecutionLine(AbstractSubset currentObject, AbstractSubset nextObject) {
		while (currentObject != null) {
			if (currentObject.id.equals(nextObject.id)
					&& currentObject.getClass().equals(nextObject.getClass())) {
				BridgeUtils.debugMsg("Found circular references from object " + nextObject.caller.getClass().getSimpleName()
						+ " (" + nextObject.caller.id + ") to object " + nextObject.getClass().getSimpleName() + " ("
						+ nextObject.id + ")");
				return true;
			}
			currentObject = currentObject.caller;
		}
		return false;
	}

	public AbstractSubset getCaller() {
		return caller;
	}

	public Long getContextId() {
		return contextId;
	}

	public String getContextGlobalId() {
		return contextGlobalId;
	}	
}
