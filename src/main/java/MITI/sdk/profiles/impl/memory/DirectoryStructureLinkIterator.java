/*
 * Subclasses SimpleLinkIterator without overriding anything, so it iterates exactly as its parent
 * does; only its type differs, and its constructor forwards all three arguments unchanged.
 */
package MITI.sdk.profiles.impl.memory;

import MITI.MIRException;
import MITI.sdk.profiles.ProfiledObject;
import MITI.server.services.common.mir.ObjectIdentifier;

import java.util.TreeSet;

/**
 * The link iterator of the directory structure model. Its end tells MultiModelIterator that the
 * structure is done and the contents can be queued.
 */
public class DirectoryStructureLinkIterator extends SimpleLinkIterator
{
	public DirectoryStructureLinkIterator(ProfilerImpl profiler, ProfiledObject root, TreeSet<ObjectIdentifier> objectIds) throws MIRException
	{
		super(profiler, root, objectIds);
	}
}
