/*
 * DirectoryContentTreeIterator walks a content's object tree but does not descend into objects
 * that belong to a client-of store connection, unless that connection is external or the root is
 * of object type 276. Pruning this way keeps stitched client objects out of the tree, so their
 * lineage comes from the supplier side through the link iterator.
 */
package MITI.sdk.profiles.impl.memory;

import MITI.MIRException;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.profiles.ProfiledObject;

import java.util.Collection;
import java.util.Set;

public class DirectoryContentTreeIterator extends SimpleTreeIterator {

	/**
	 * This is the live key view of the owner's stitching map. It holds every client-of connection
	 * name from load time on, so pruning does not depend on whether stitching succeeded.
	 */
	private Collection<String> sourceStitchingNames = null;
	private Set<String> externalConnections = null;

	/**
	 * @param profiler
	 * @param root
	 * @param object
	 * @throws MIRException 
	 */
	public DirectoryContentTreeIterator(ProfilerImpl profiler, ProfiledObject root, ProfiledObject object, MIRContent dirContent, Collection<String> stitchingNames, Set<String> externalConnections) throws MIRException {
		
		super(profiler, root, object);
		
		this.sourceStitchingNames = stitchingNames;
		this.externalConnections = externalConnections;
	}

	/**
	 * Children of an object in a stitched connection are not processed, unless the
	 * connection is external or the root is of object type 276
	 */
	protected boolean isProcessChildren(ProfiledObject previous, ProfiledObject profiledObject) throws MIRException {
		
		short objectType = profiledObject.getObjectDefinition().getObjectType();
		MIRObject object = profiler.getMIRObject(profiledObject.getObjectDefinition());
		
		MIRStoreConnection storeConnection = null;
		// An object of type 216 is taken to be the store connection itself; every other object is
		// resolved through getStoreConnection.
		if (objectType == 216) {
			storeConnection = (MIRStoreConnection)object;
		} else {
			storeConnection = DirectoryContentIterator.getStoreConnection(object);
		}
		
		if (root.getObjectDefinition().getObjectType() != 276) {
			// Objects with no store connection, or whose connection is not stitched or is
			// external, keep their children.
			if (storeConnection != null && sourceStitchingNames.contains(storeConnection.getName()) && !externalConnections.contains(storeConnection.getName())) {
																		return false;
			}
		}
		return true;
	}

}
