/*
 * MultiModelIterator is the top-level queue for a profile. It first walks the directory structure
 * tree and links, and the structure tree iterator receives this instance so that contents can be
 * registered through addDirectoryContent. When the structure link iterator completes, the queue is
 * replaced by the content iterators ordered depth-first so that suppliers come before their
 * clients. Each content iterator is loaded as it comes up. When it completes without lineage, its
 * unloaded suppliers move to the front and it is queued again behind them; when it completes with
 * lineage, it unloads and tells its suppliers that one client has finished.
 */
package MITI.sdk.profiles.impl.memory;

import MITI.MIRException;
import MITI.messages.MIRProfiler.PRFLR;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.profiles.ProfileLink;
import MITI.sdk.profiles.ProfiledObject;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.TreeMap;

public class MultiModelIterator extends QueuedIterators {

	/**
	 * One iterator per content, looked up by supplier store content when connections are followed.
	 */
	private TreeMap<MIRContent, DirectoryContentIterator> dirContentIterators = new TreeMap<MIRContent, DirectoryContentIterator>();
	private ProfilerImpl profilerImpl;
	private boolean doNotMergeExternalConnections;

	/**
	 * @param object
	 * @throws MIRException 
	 */
	public MultiModelIterator(ProfilerImpl profilerImpl, ProfiledObject object, boolean doNotMergeExternalConnections) throws MIRException {
		this.profilerImpl = profilerImpl;
		this.doNotMergeExternalConnections = doNotMergeExternalConnections;
		
		DirectoryStructureTreeIterator iterator = new DirectoryStructureTreeIterator(this, profilerImpl, object);
		super.addIterator(iterator);
		super.addIterator(new DirectoryStructureLinkIterator(profilerImpl, object, iterator.getObjectIds()));
	}

	/**
	 * @param content
	 * @param modelObject
	 * @param root 
	 */
	public void addDirectoryContent(MIRContent content, ProfiledObject modelObject, ProfiledObject root) {
		// Registering the same content again replaces its earlier iterator.
		DirectoryContentIterator iterator = new DirectoryContentIterator(content, modelObject, root, profilerImpl, this, doNotMergeExternalConnections);
		dirContentIterators.put(content, iterator);
	}

	/**
	 * @throws MIRException 
	 * @see MITI.sdk.profiles.impl.memory.QueuedIterators#loadNextIterator(java.util.Iterator)
	 */
	protected void loadNextIterator(Iterator<ProfileLink> iterator) throws MIRException {
		
		// After the base step, each content iterator is loaded as it comes up, which queues its
		// tree and link iterators, or only the link iterator on a later pass.
		super.loadNextIterator(iterator);
		if (!(iterator instanceof DirectoryContentIterator)) 	return;

		DirectoryContentIterator dirContentIterator = (DirectoryContentIterator) iterator;
		dirContentIterator.load();
	}

	/**
	 * @throws MIRException 
	 * @see MITI.sdk.profiles.impl.memory.QueuedIterators#iteratorComplete(java.util.Iterator)
	 */
	protected void iteratorComplete(Iterator<ProfileLink> iterator) throws MIRException {
		
		if (iterator instanceof DirectoryStructureLinkIterator) {
			createAllDirectoryContentIterators();
		} else if (iterator instanceof DirectoryContentIterator) {
			
			DirectoryContentIterator dirContentIterator = (DirectoryContentIterator) iterator;
			// A content that failed to load is not queued again and does not notify its suppliers.
			if (!dirContentIterator.isLoaded) {
				return;
			}
			
			if (!dirContentIterator.isLineageProcessed()) {
				//
				// The lineage of this content has not been processed yet: move its queued
				// suppliers that are not loaded to the front of the queue, and queue this
				// iterator again right after them so the suppliers are processed first
				//
				int count = 0;
				Iterator clientOfConnectionIterator = dirContentIterator.getDirContent().getClientOfConnectionIterator();
				while (clientOfConnectionIterator.hasNext()) {
					MIRConnection connection = (MIRConnection) clientOfConnectionIterator.next();
					MIRStoreContent supplierStoreContent = connection.getSupplierStoreContent();
					
					DirectoryContentIterator supplierContentIterator = dirContentIterators.get(supplierStoreContent);
					if (supplierContentIterator == null) 				continue;
					if (supplierContentIterator.isLoaded) 				continue;
					
					// Only suppliers still waiting in the queue are moved. Example: with unloaded
					// queued suppliers A and B, A goes to index 0 and then B goes in front of it,
					// count becomes 2, and this iterator is inserted at index 2.
					if (this.iterators.remove(supplierContentIterator)) {
						iterators.add(0, supplierContentIterator);
						count++;
					}
				}
				iterators.add(count, dirContentIterator);
			} else {
				//
				// Since we have done our lineage on this iterator, let the iterator unload itself.
				//
				dirContentIterator.unload();
				
				//
				// This iterator has been unloaded. Let its suppliers know so if they have also completed
				// they can unload also
				//
				MIRContent dirContent = dirContentIterator.getDirContent();
				Iterator clientOfConnectionIterator = dirContent.getClientOfConnectionIterator();
				while (clientOfConnectionIterator.hasNext()) {
					MIRConnection connection = (MIRConnection) clientOfConnectionIterator.next();
					MIRStoreContent supplierStoreContent = connection.getSupplierStoreContent();
					
					DirectoryContentIterator supplierContentIterator = dirContentIterators.get(supplierStoreContent);
					if (supplierContentIterator == null)				continue;
					// Each supplier decrements its client count and unloads once the count reaches
					// zero.
					supplierContentIterator.referenceUnloaded(dirContent);
				}
			}
		}		
	}

	/**
	 * Queues the content iterators so that suppliers come before their clients
	 * @throws MIRException 
	 */
	private void createAllDirectoryContentIterators() throws MIRException {
		
		// The first pass starts from contents that supply no connection, so the post-order visit
		// places every supplier before its clients. The second pass picks up any content those
		// walks did not reach.
		LinkedList<DirectoryContentIterator> linkedList = new LinkedList<DirectoryContentIterator>();
		for (DirectoryContentIterator directoryContentIterator : dirContentIterators.values()) {
			boolean hasSuppliers = false;
			MIRContent dirContent = directoryContentIterator.getDirContent();
			if (dirContent instanceof MIRStoreContent && ((MIRStoreContent)dirContent).getSupplierOfConnectionCount() > 0) {
				hasSuppliers = true;
			}
			
			if (hasSuppliers == false) {
				doDepthFirst(linkedList, directoryContentIterator);
			}
		}
		for (DirectoryContentIterator directoryContentIterator : dirContentIterators.values()) {
			if (directoryContentIterator.isVisited == false) {
				doDepthFirst(linkedList, directoryContentIterator);
			}
		}
		
		// Whatever is left in the queue is replaced by the ordered content iterators.
		this.iterators.clear();
		StringBuffer buffer = new StringBuffer();
		for (DirectoryContentIterator directoryContentIterator : linkedList) {
			MIRContent dirContent = directoryContentIterator.getDirContent();
			buffer.append("[" + dirContent.getName() + "(" + dirContent.getNativeType() + ")]" );
			buffer.append(",");
			this.iterators.add(directoryContentIterator);
		}
		PRFLR.MSG_ITERATORS_ORDER.log(buffer.toString());
	}

	/**
	 * @param linkedList
	 * @param iterator
	 * @throws MIRException 
	 */
	private void doDepthFirst(LinkedList<DirectoryContentIterator> linkedList, DirectoryContentIterator iterator) throws MIRException {
		
		// The visited flag places each content once and keeps connection cycles from recursing
		// forever.
		if (iterator.isVisited)									return;
		iterator.isVisited = true;
		
		MIRContent dirContent = iterator.getDirContent();
		Iterator clientOfConnectionIterator = dirContent.getClientOfConnectionIterator();
		while (clientOfConnectionIterator.hasNext()) {
			MIRConnection connection = (MIRConnection) clientOfConnectionIterator.next();
			MIRStoreContent supplierStoreContent = connection.getSupplierStoreContent();
			
			DirectoryContentIterator dirContentIterator = dirContentIterators.get(supplierStoreContent);
			if (dirContentIterator == null) {
				// A supplier with no iterator is logged and skipped.
				PRFLR.ERR_STORE_CONTENT_NOT_IN_PROFILE.log(supplierStoreContent.getName());
																		continue;
			}
			
			// Suppliers are added before the client. Example: for client C of supplier S, visiting
			// C visits S first, so the list becomes S, C.
			doDepthFirst(linkedList, dirContentIterator);
		}
		
		linkedList.add(iterator);
		
		if (dirContent instanceof MIRStoreContent) {
			// The client count the supplier has to wait for before it may unload.
			iterator.setNumRefModelsRemaining(((MIRStoreContent)dirContent).getSupplierOfConnectionCount());
		}
	}

	public DirectoryContentIterator getDirectoryContentIterator(MIRStoreContent store) {
		// Returns null for a store content that was never registered.
		return dirContentIterators.get(store);
	}
}
