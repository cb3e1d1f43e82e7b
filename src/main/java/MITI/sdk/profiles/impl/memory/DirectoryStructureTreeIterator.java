/*
 * Walks the directory structure tree as SimpleTreeIterator does, but checks each new object and
 * registers every MIRContent it meets with the shared MultiModelIterator. It never prunes the
 * walk, so every content in the tree gets registered.
 */
package MITI.sdk.profiles.impl.memory;

import MITI.MIRException;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRObject;
import MITI.sdk.profiles.ProfiledObject;

/**
 * The tree iterator of the directory structure model: it hands every content it meets to the
 * multi-model iterator, which later iterates the content's model under it.
 */
public class DirectoryStructureTreeIterator extends SimpleTreeIterator
{
	/**
	 * Receives every content found during the walk; it is set once in the constructor.
	 */
	private final MultiModelIterator multiModelIterator;

	public DirectoryStructureTreeIterator(MultiModelIterator multiModelIterator, ProfilerImpl profiler, ProfiledObject root) throws MIRException
	{
		super(profiler, null, root);
		this.multiModelIterator = multiModelIterator;
	}

	@Override
	protected boolean isProcessChildren(ProfiledObject node, ProfiledObject newObject) throws MIRException
	{
		// Only definitions without a group name are resolved to a MIRObject. Group nodes are
		// passed over, but their children are still walked.
		if (newObject.getObjectDefinition().getGroupName() == null)
		{
			MIRObject object = profiler.getMIRObject(newObject.getObjectDefinition());
			if (object instanceof MIRContent)
				multiModelIterator.addDirectoryContent((MIRContent) object, newObject, newObject);
		}
		// Always true, so the whole structure is visited.
		return true;
	}
}
