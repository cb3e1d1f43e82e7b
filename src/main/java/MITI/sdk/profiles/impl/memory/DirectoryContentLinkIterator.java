/*
 * DirectoryContentLinkIterator yields stitching lineage links for one directory content on top of
 * those from SimpleLinkIterator, and yields nothing until setStitchingResults is called. Each
 * connection's match tree is flattened into a map from a client object to its matched supplier
 * objects. For external connections, or when the root is of object type 276, these matches become
 * STITCHING links in linksCache. For other stitched connections, client objects are hidden and
 * lineage lookups on them are redirected to the matched supplier objects. Supplier profiled
 * objects are always resolved through the supplier content's link iterator.
 */
package MITI.sdk.profiles.impl.memory;

import MITI.MIRException;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.profiles.LineageProfileLink;
import MITI.sdk.profiles.ProfileLink;
import MITI.sdk.profiles.ProfiledObject;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.stitching.base.StitchingResult;
import MITI.stitching.memory.MemoryStitchableObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class DirectoryContentLinkIterator extends SimpleLinkIterator {
	
	/**
	 * Stays false until setStitchingResults runs, which holds back every link of this content,
	 * including the inherited ones.
	 */
	private boolean								canStart			= false;
	/**
	 * Keyed by connection name, and holds only connections that produced a non-null result.
	 */
	private TreeMap<String, StitchingResults>	stitchingResults	= new TreeMap<String, StitchingResults>();
	private Set<String> 						externalConnections;
	private HashMap<String, DirectoryContentLinkIterator> dirContentSupplierLinkIterators;

	/**
	 * @param profiler
	 * @param root
	 * @param objectIdDefinitions
	 * @param externalConnections 
	 */
	public DirectoryContentLinkIterator(ProfilerImpl profiler, ProfiledObject root, TreeSet<ObjectIdentifier> objectIdDefinitions, Set<String> externalConnections) throws MIRException {
		super(profiler, root, objectIdDefinitions);
		this.externalConnections = externalConnections;
	}

	public boolean hasNext() {
		if (!canStart)										return false;
		return super.hasNext();
	}

	/**
	 * @param stitchingResults the stitchingResults to set
	 * @throws MIRException 
	 */
	void setStitchingResults(HashMap<String, StitchingResult> stitchingResults, HashMap<String, DirectoryContentLinkIterator> dirContentSupplierLinkIterators) throws MIRException {
		canStart = true;
		this.dirContentSupplierLinkIterators = dirContentSupplierLinkIterators;
		
		for (String connectionName : stitchingResults.keySet()) {
			StitchingResult stitchingResult = stitchingResults.get(connectionName);
			// A null result means the supplier was outside the profile or the stitching failed.
			if (stitchingResult == null)					continue;
			StitchingResults results = new StitchingResults();
			
			createMatches(stitchingResult, results);
			this.stitchingResults.put(connectionName, results);
			
			// Links are created only for external connections or when the root is of object type
			// 276. Otherwise the stored matches serve only to redirect lookups through
			// isStitchingObject.
			if (!externalConnections.contains(connectionName) && root.getObjectDefinition().getObjectType() != 276) {
				continue;
			}
			
			createLinks(connectionName);
		}
	}

	/**
	 * @param connectionName
	 * @throws MIRException 
	 */
	private void createLinks(String connectionName) throws MIRException {
		
		StitchingResults results = stitchingResults.get(connectionName);
		if (results == null)									return;
		
		Set<MIRObject> keySet = results.results.keySet();
		for (MIRObject object : keySet) {
			ProfiledObject clientObj = getValidProfileObject(object);
			List<MIRObject> resultList = results.getResults(object);
	
			for (MIRObject result : resultList) {
				ProfiledObject supplierObj = getSupplierObj(connectionName, result);
				// A match whose client or supplier side does not resolve to exactly one profiled
				// object is dropped.
				if (clientObj == null || supplierObj == null)		continue;
				if (!isLineageObjectType(clientObj) || !isLineageObjectType(supplierObj)) {
																			continue;
				}
				
				// For features the direction follows the feature maps. A feature that is the
				// destination of a map gets a link from client to supplier, and one that is the
				// source of maps gets a link from supplier to client; a feature can get both links
				// or neither. Every other object gets one link from supplier to client.
				if (object instanceof MIRFeature) {
					MIRFeature clientFeature = (MIRFeature)object;
					
					if (clientFeature.getDestinationOfFeatureMap() != null) {
						LineageProfileLink link = new LineageProfileLink(clientObj, supplierObj, ProfileLink.LINK_TYPE.STITCHING);
						super.linksCache.add(link);
					}
					
					if (clientFeature.getSourceOfFeatureMapCount() > 0) {
						LineageProfileLink link = new LineageProfileLink(supplierObj, clientObj, ProfileLink.LINK_TYPE.STITCHING);
						super.linksCache.add(link);
					}
					
				} else {
					LineageProfileLink link = new LineageProfileLink(supplierObj, clientObj, ProfileLink.LINK_TYPE.STITCHING);
					super.linksCache.add(link);
				}
			}
		}
	}

	/**
	 * @param object
	 * @return true if the object is of a type that takes part in lineage
	 */
	private boolean isLineageObjectType(ProfiledObject object) {
		// True when the definition is an instance of object type 77 or 317.
		if (object.getObjectDefinition().isInstanceOf((short) 77) || object.getObjectDefinition().isInstanceOf((short) 317)) {
			return true;
		}
		return false;
	}

	/**
	 * 
	 * @param connectionName
	 * @param result
	 * @return the single matching supplier object, or null
	 * @throws MIRException 
	 */
	private ProfiledObject getSupplierObj(String connectionName, MIRObject result) throws MIRException {
		
		// Asks the supplier content's link iterator for its lineage objects. Only exactly one
		// match counts; zero or several give null.
		DirectoryContentLinkIterator iterator = dirContentSupplierLinkIterators.get(connectionName);
		List<ProfiledObject> supplierProfiledObjects = iterator.getLineageProfileObjects(result);
		return supplierProfiledObjects.size() == 1 ? supplierProfiledObjects.get(0) : null;
	}

	/**
	 * @param result
	 * @param results
	 */
	private void createMatches(StitchingResult result, StitchingResults results) {

		// Flattens the match tree recursively, adding each parent pair before its children.
		results.addResult(((MemoryStitchableObject)(result.getClientObject())).getObject(), ((MemoryStitchableObject)(result.getSupplierObject())).getObject());
		// The double cast turns the raw child list into a typed list.
		List<StitchingResult> childMatches = (List<StitchingResult>) (List) result.getChildMatches();
		for (StitchingResult childMatch : childMatches) {
			createMatches(childMatch, results);
		}
	}

	/* (non-Javadoc)
	 * @see MITI.sdk.profiles.impl.memory.SimpleLinkIterator#getValidProfileObject(MITI.sdk.MIRObject)
	 */
	protected ProfiledObject getValidProfileObject(MIRObject object) throws MIRException {
		// Objects in a stitched connection get no profiled object of their own, because lineage on
		// them is redirected to the supplier.
		if (isStitchingObject(object))							return null;
		else 													return super.getValidProfileObject(object);
	}
	
	/**
	 * @param object
	 * @return
	 * @throws MIRException 
	 */
	@Override
	protected List<ProfiledObject> getLineageProfileObjects(MIRObject object) throws MIRException {
		// For a stitched object, returns the matched supplier objects instead of the object
		// itself.
		if (isStitchingObject(object)) 							return getMasterProfiledObjects(object);
		else													return super.getLineageProfileObjects(object);
	}
	
	/**
	 * @param object
	 * @return true if the object belongs to a stitched, non-external connection
	 */
	private boolean isStitchingObject(MIRObject object) {
		// When the root is of object type 276, redirection is switched off entirely.
		if (root.getObjectDefinition().getObjectType() == 276)		return false;
		
		MIRStoreConnection storeConnection = DirectoryContentIterator.getStoreConnection(object);
		if (storeConnection == null)							return false;
		if (externalConnections.contains(storeConnection.getName()))	return false;
		// Only connections that produced a stitching result count.
		if (stitchingResults.containsKey(storeConnection.getName())) {
																return true;
		} else {
																return false;
		}
	}

	/**
	 * @param object
	 * @return the supplier objects the given object is stitched to
	 * @throws MIRException 
	 */
	private List<ProfiledObject> getMasterProfiledObjects(MIRObject object) throws MIRException {
		List<ProfiledObject> profiledObjects = new ArrayList<ProfiledObject>();
		MIRStoreConnection storeConnection = DirectoryContentIterator.getStoreConnection(object);
		// isStitchingObject has already ensured that this connection has an entry.
		StitchingResults results = stitchingResults.get(storeConnection.getName());
		
		List<MIRObject> masterObjects = results.getResults(object);
		// An object with no match yields an empty list.
		if (masterObjects != null) {
			for (MIRObject masterObject : masterObjects) {
				ProfiledObject masterProfiledObject = getSupplierObj(storeConnection.getName(), masterObject);
				if (masterProfiledObject != null) {
					profiledObjects.add(masterProfiledObject);
				}
			}
		}
		return profiledObjects;
	}
	
	public void resetStitchingResults() {
		// Releases the matches and the supplier iterators once the content has finished its
		// lineage.
		stitchingResults = null;
		dirContentSupplierLinkIterators = null;
	}
}
