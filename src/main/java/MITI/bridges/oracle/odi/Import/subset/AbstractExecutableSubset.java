/*
 * Adds a flag to the subset base, set at construction, which subclasses check during processing to
 * register the object as a runtime item.
 */
package MITI.bridges.oracle.odi.Import.subset;

public abstract class AbstractExecutableSubset extends AbstractSubset {
	protected boolean isRuntimeItem = false;

	public AbstractExecutableSubset(RepositorySubset repo, Long id, String globalId, Long contextId,
			String contextGlobalId, AbstractSubset objectCaller, boolean isRuntimeItem) {
		super(repo, id, globalId, contextId, contextGlobalId, objectCaller);
		this.isRuntimeItem = isRuntimeItem;
	}
}
