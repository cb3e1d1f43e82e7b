/*
 * DirectoryContentIterator serves one directory content by queueing a tree iterator and then a
 * link iterator through its QueuedIterators base. It loads the content through the profiler on
 * demand and unloads it once lineage is done and no client content still needs it. load() records
 * the name of each client-of connection as a pending stitching key. loadNextIterator waits until
 * every supplier content known to the MultiModelIterator is loaded, then stitches this model
 * against each supplier model and passes the results to the link iterator.
 * numConnectionModelsRemaining counts unfinished clients and gates unloading and the release of
 * results.
 */
package MITI.sdk.profiles.impl.memory;

import MITI.MIRException;
import MITI.messages.MIRProfiler.PRFLR;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRConnectionClassifier;
import MITI.sdk.MIRConnectionElement;
import MITI.sdk.MIRConnectionNamespace;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRPackage;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.profiles.ProfileLink;
import MITI.sdk.profiles.ProfiledObject;
import MITI.stitching.base.StitchingException;
import MITI.stitching.base.StitchingResult;
import MITI.stitching.memory.StitchingUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeSet;

public class DirectoryContentIterator extends QueuedIterators {
	
	/**
	 * Set by MultiModelIterator's depth-first ordering so that each content is placed in the queue
	 * once; it is package-visible for that reason.
	 */
	boolean						isVisited = false;
	private MIRContent			dirContent;
	private ProfiledObject		root;
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return "DirectoryContentIterator [" + dirContent.getName() + "]";
	}
	
	/**
	 * Number of client contents that still have to finish. The ordering pass sets it from the
	 * supplier-of connection count, referenceUnloaded decrements it, and unload and the release of
	 * stitching results both wait until it drops to zero or below.
	 */
	private int 				numConnectionModelsRemaining = 0;
	private ProfilerImpl 		profiler;
	/**
	 * Package-visible so that MultiModelIterator and other content iterators can tell whether this
	 * content is ready as a supplier.
	 */
	boolean 					isLoaded;
	/**
	 * Keyed by connection name. load() puts a null value for every client-of connection, and
	 * loadNextIterator replaces it with the match result. The live keySet view is handed to the
	 * tree iterator, so the tree sees every client-of connection name even before stitching runs.
	 */
	private HashMap<String, StitchingResult>	stitchingResults	= new HashMap<String, StitchingResult>();
	private DirectoryContentLinkIterator 		linkIterator		= null;
	private boolean 			isLineageProcessed		= false;
	private MultiModelIterator 	multiModelIterator;
	/**
	 * Filled only when doNotMergeExternalConnections is true, and shared by reference with the
	 * tree and link iterators.
	 */
	private TreeSet<String>		externalConnections = new TreeSet<String>();
	private boolean 			doNotMergeExternalConnections = false;
		
	/**
	 * Only stores state; nothing is loaded until load() is called from the multi-model queue.
	 */
	public DirectoryContentIterator(MIRContent dirContent, ProfiledObject sourceObject, ProfiledObject root, ProfilerImpl profiler, MultiModelIterator multiModelIterator, boolean doNotMergeExternalConnections) {
		this.dirContent = dirContent;
		setRoot(root);
		this.profiler = profiler;
		this.multiModelIterator = multiModelIterator;
		this.doNotMergeExternalConnections = doNotMergeExternalConnections;
	}

	/**
	 * @return the dirContent
	 */
	public MIRContent getDirContent() {
		return dirContent;
	}

	/**
	 * @param numConnectionModelsRemaining the numConnectionModelsRemaining to set
	 */
	public void setNumRefModelsRemaining(int numConnectionModelsRemaining) {
		this.numConnectionModelsRemaining = numConnectionModelsRemaining;
	}
	
	/**
	 * A referencing content has been unloaded; unload this one once no references remain
	 */
	public void referenceUnloaded(MIRContent content) throws MIRException {
		// Decrements first and then tries to unload, which returns early while clients remain.
		// Example: with a count of 2, the first client to unload leaves 1 and nothing happens; the
		// second leaves 0 and the content is unloaded.
		numConnectionModelsRemaining--;
		unload();
	}

	/**
	 * Unloads the content when it is loaded and no referencing contents remain
	 * @throws MIRException
	 */
	public void unload() throws MIRException {
		
		// Unloading is skipped when the content was never loaded or when some client content still
		// has to stitch against it.
		if (!isLoaded)										return;
		if (numConnectionModelsRemaining > 0)				return;
		
		// Drops the results and the link iterator before the profiler releases the content.
		stitchingResults = null;
		this.linkIterator = null;
		profiler.unload(dirContent);
	}

	/**
	 * Loads the content and queues its tree and link iterators
	 * @throws MIRException
	 */
	public void load() throws MIRException {
	
		// This is a re-queued pass for a content whose lineage was still pending. Only the link
		// iterator is queued again, so the tree is not walked twice.
		if (isLoaded) {
			if (linkIterator != null) {
				super.addIterator(this.linkIterator);
			}
			return;
		}
		// The profiler reports whether the load succeeded. On failure nothing is queued, and this
		// iterator yields no links.
		isLoaded = profiler.load(dirContent);
		if (!isLoaded)										return;

		Iterator clientOfConnectionIterator = this.dirContent.getClientOfConnectionIterator();
		while (clientOfConnectionIterator.hasNext()) {
			MIRConnection connection = (MIRConnection)clientOfConnectionIterator.next();
			stitchingResults.put(connection.getName(), null);
			// A connection is treated as external when its supplier store content has a directory
			// structure model connection.
			if (doNotMergeExternalConnections && connection.getSupplierStoreContent().getConnectionOfDirectoryStructureModel() != null) {
				externalConnections.add(connection.getName());
			}
		}
		
		// The content's model must already be in the profile; otherwise loading fails with the
		// root named in the message.
		ProfiledObject modelObject = this.profiler.getObject(dirContent.getModel());
		if (modelObject == null) {
			throw new MIRException(PRFLR.ERR_MODEL_NOT_IN_PROFILE.getMessage(root.toString()));
		}
		
		// The link iterator is built from this tree iterator's object id set and queued behind it,
		// so the tree runs first.
		DirectoryContentTreeIterator iterator = new DirectoryContentTreeIterator(profiler, getRoot(), modelObject, dirContent, stitchingResults.keySet(), externalConnections);
		super.addIterator(iterator);
		this.linkIterator = new DirectoryContentLinkIterator(profiler, modelObject, iterator.getObjectIds(), externalConnections);
		super.addIterator(linkIterator);
	}

	/**
	 * Finds the store connection the given object belongs to
	 * @param object
	 * @return the store connection, or null if there is none
	 */
	static MIRStoreConnection getStoreConnection(MIRObject object) {
		// Each type is resolved along its own route: features through their classifier, maps
		// through their classifier or classifier map, plain classifiers through their connection
		// package, and connection namespaces by climbing parents. The checks run in this order and
		// the first match decides; any other type gives null.
		if (object == null)											return null;
		if (object instanceof MIRConnectionElement) {
			return ((MIRConnectionElement)object).getStoreConnection();
		} else if (object instanceof MIRConnectionNamespace) {
			MIRObject parent = object.getParent();
			// Climbs until a store connection is found or the parents run out, in which case null
			// is returned.
			while (parent != null && !(parent instanceof MIRStoreConnection)) {
				parent = parent.getParent();
			}
			return (MIRStoreConnection)parent;
		} else if (object instanceof MIRFeature) {
			return getStoreConnection(((MIRFeature)object).getClassifier());
		} else if (object instanceof MIRConnectionClassifier) {
			return ((MIRConnectionClassifier)object).getStoreConnection();
		} else if (object instanceof MIRClassifier) {
			return getStoreConnection(getConnectionPackage((MIRClassifier)object));
		} else if (object instanceof MIRConnectionPackage) {
			return ((MIRConnectionPackage)object).getStoreConnection();
		} else if (object instanceof MIRStoreConnection) {
			return (MIRStoreConnection)object;
		} else if (object instanceof MIRClassifierMap) {
			return getStoreConnection(((MIRClassifierMap)object).getClassifier());
		} else if (object instanceof MIRFeatureMap) {
			return getStoreConnection(((MIRFeatureMap)object).getClassifierMap());
		} else
																	return null;
	}
	
	/**
	 * Finds the connection package of the classifier
	 * @param classifier
	 * @return the connection package, or null if there is none
	 */
	private static MIRConnectionPackage getConnectionPackage(MIRClassifier classifier) {
		// Three sources are tried in turn: the direct connection package, the namespace when it is
		// a connection package, then the first importing package that is a connection package.
		if (classifier == null)										return null;
		MIRConnectionPackage package1 = classifier.getConnectionPackage();
		if (package1 != null)										return package1;
		MIRNamespace namespace = classifier.getNamespace();
		if (namespace instanceof MIRConnectionPackage) {
																	return (MIRConnectionPackage)namespace;
		}
		Iterator importedByPackageIterator = classifier.getImportedByPackageIterator();
		while (importedByPackageIterator.hasNext()) {
			MIRPackage objectPackage = (MIRPackage)importedByPackageIterator.next();
			if (objectPackage instanceof MIRConnectionPackage) {
																	return (MIRConnectionPackage)objectPackage;
			}
		}
																	return null;
	}

	/**
	 * @return the root
	 */
	public ProfiledObject getRoot() {
		return root;
	}

	/**
	 * @param root the root to set
	 */
	public void setRoot(ProfiledObject root) {
		this.root = root;
	}

	/**
	 * @throws MIRException 
	 * @see MITI.sdk.profiles.impl.memory.QueuedIterators#loadNextIterator(java.util.Iterator)
	 */
	protected void loadNextIterator(Iterator<ProfileLink> iterator) throws MIRException {
		
		// Only the link iterator's start depends on lineage; tree iterators pass straight through.
		if (!(iterator instanceof DirectoryContentLinkIterator)) {
			return;
		}
		
		// Every supplier content that has an iterator must be loaded. If one is not, this returns
		// without marking lineage processed, and the link iterator's hasNext stays false until
		// MultiModelIterator queues this content again.
		boolean canContinue = true;
		Iterator clientOfConnectionIterator = this.dirContent.getClientOfConnectionIterator();
		while (clientOfConnectionIterator.hasNext()) {
			MIRConnection connection = (MIRConnection)clientOfConnectionIterator.next();
			MIRStoreContent supplierStoreContent = connection.getSupplierStoreContent();
			DirectoryContentIterator directoryContentIterator = multiModelIterator.getDirectoryContentIterator(supplierStoreContent);
			if (directoryContentIterator == null) {
				continue;
			}
			if (!directoryContentIterator.isLoaded) {
				canContinue = false;
				break;
			}
		}
		if (!canContinue)										return;
		// Marked before stitching, so a connection that fails to stitch does not keep the content
		// waiting.
		isLineageProcessed = true;
		
		HashMap<String, DirectoryContentLinkIterator> dirContentSupplierLinkIterators = new HashMap<String, DirectoryContentLinkIterator>();
		clientOfConnectionIterator = this.dirContent.getClientOfConnectionIterator();
		while (clientOfConnectionIterator.hasNext()) {
			MIRConnection connection = (MIRConnection)clientOfConnectionIterator.next();

			try {
				// A supplier that is outside the profile keeps its null value, which
				// setStitchingResults skips.
				if (multiModelIterator.getDirectoryContentIterator(connection.getSupplierStoreContent()) == null) {
					continue;
				}
				MIRStoreModel supplierModel = (MIRStoreModel)connection.getSupplierStoreContent().getModel();
				
				// Matches this content's model against the supplier model across the connection.
				StitchingResult stitchingResult = StitchingUtil.matchModels(dirContent.getModel(), connection, supplierModel);
				stitchingResults.put(connection.getName(), stitchingResult);
				
				DirectoryContentIterator directoryContentIterator = multiModelIterator.getDirectoryContentIterator(connection.getSupplierStoreContent());
				dirContentSupplierLinkIterators.put(connection.getName(), directoryContentIterator.linkIterator);
			} catch (StitchingException e) {
				// The failure is only logged; that connection stays null and the remaining
				// connections are still stitched.
				PRFLR.ERR_STITCHING_ERROR.log(e, dirContent.getName(), e.getMessage());
			}
		}
				
		((DirectoryContentLinkIterator)iterator).setStitchingResults(stitchingResults, dirContentSupplierLinkIterators);
	}

	/**
	 * @throws MIRException 
	 * @see MITI.sdk.profiles.impl.memory.QueuedIterators#iteratorComplete(java.util.Iterator)
	 */
	protected void iteratorComplete(Iterator<ProfileLink> iterator) throws MIRException {
		
		// Results are released only after lineage was processed and no client connection remains.
		// Before that they are kept for the requeued pass and for clients resolving through them.
		if (iterator instanceof DirectoryContentLinkIterator && isLineageProcessed && numConnectionModelsRemaining <= 0) {
			linkIterator.resetStitchingResults();
			stitchingResults = null;
		}
	}

	/**
	 * @return the isLineageProcessed
	 */
	public boolean isLineageProcessed() {
		return isLineageProcessed;
	}
}
