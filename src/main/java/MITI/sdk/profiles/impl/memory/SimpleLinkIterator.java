package MITI.sdk.profiles.impl.memory;

import MITI.MIRException;
import MITI.lineage.links.LineageUtil;
import MITI.messages.MIR.MIRSDK;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRConnectionDataAttribute;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementMap;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRObject;
import MITI.sdk.MIROperation;
import MITI.sdk.MIRReportField;
import MITI.sdk.MIRSummaryMap;
import MITI.sdk.profiles.LineageProfileLink;
import MITI.sdk.profiles.ProfileLink;
import MITI.sdk.profiles.ProfiledObject;
import MITI.sdk.profiles.SummaryLineageProfileLink;
import MITI.server.services.common.mir.ObjectIdentifier;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Queue;
import java.util.Stack;
import java.util.TreeSet;

/**
 * Lazily produces lineage links for the features and element maps found under root. Links are
 * buffered in a stack, so each batch is returned in reverse order of creation.
 */
public class SimpleLinkIterator implements Iterator<ProfileLink> {

	protected Stack<ProfileLink> linksCache = new Stack<ProfileLink>();
	protected ProfilerImpl profiler;
	/**
	 * List of object ids that form a valid model
	 */
	private TreeSet<ObjectIdentifier> validObjectIds = new TreeSet<ObjectIdentifier>();
	/**
	 * The object in the Profile hierarchy that is the root
	 */
	protected ProfiledObject root;

	private Queue<MIRFeature> features;

	private Queue<MIRElementMap> elementMaps;

	@Override
	public String toString()
	{
		return "SimpleLinkIterator [" + root.getObjectDefinition().toString() + "]";
		
	}
	
	public SimpleLinkIterator(ProfilerImpl profiler, ProfiledObject root, TreeSet<ObjectIdentifier> validObjectIds) throws MIRException
	{
		this.profiler = profiler;
		this.root = root;
		// This replaces the empty set from the field initializer. The set is held by reference, so
		// ids the caller adds later still count when links are filtered.
		this.validObjectIds = validObjectIds;
		// The model is traversed eagerly here, but filtering against validObjectIds happens only
		// later, in fetchNextLink.
		MIRObject obj = profiler.getMIRObject(root.getObjectDefinition());

		// Directory structure models are not traversed. Features and elementMaps stay null, so
		// this iterator yields nothing for them.
		if (!(obj instanceof MIRDirectoryStructureModel)) {
			TraverseModel traversalModel = new TraverseModel();
			obj.depthTraversal(traversalModel);
			features = traversalModel.getFeatures();
			elementMaps = traversalModel.getElementMaps();

		}
	}

	protected void fetchNextLink() throws MIRException
	{
		// Both queues are set together in the constructor, so a null features also means a null
		// elementMaps.
		if (features == null) return;
		//
		// Process all the semantic links
		//
		while (elementMaps.size() > 0 && linksCache.size() == 0)
		{
			MIRElementMap elementMap = elementMaps.remove();
			
			List<ProfiledObject> clientObjects = getLineageProfileObjects(elementMap.getClientElement());
			if(clientObjects.size()==0){
				continue;
			}

			for (ProfiledObject clientObject: clientObjects){
				// Supplier elements come back untyped and are cast to MIRElement.
				for(Object supplier:elementMap.getSupplierElements()){
					List<ProfiledObject> supplierObjects = getLineageProfileObjects((MIRElement)supplier);
					if(supplierObjects.size()==0){
						continue;
					}
					for (ProfiledObject supplierObject: supplierObjects){
						// The supplier is the source of the link and the client is the
						// destination.
						LineageProfileLink newLink = new LineageProfileLink(supplierObject, clientObject, ProfileLink.LINK_TYPE.SEMANTIC_LINK);
						linksCache.add(newLink);
					
					}
				}
			}
		}
		
		//
		// Process all the feature links
		//
		while (features.size() > 0 && linksCache.size() == 0)
		{
			MIRFeature feature = features.remove();
			List<ProfiledObject> featureObjects = getLineageProfileObjects(feature);
			// if a feature is not defined in any business process, then we need to determine
			// a representative classifier that is not participating in any process
			if(featureObjects.size()==0){
				List<ProfiledObject> classifiers = getRepresentativeClassifier(feature);
				if(classifiers.size()==0){
					continue;
				}
				featureObjects = classifiers;
			}
			for(ProfiledObject featureObject: featureObjects)
			{
				// Fresh stacks are used for each feature object so that operation chains do not
				// carry over from one object to the next.
				Stack<String> featureFlowOperations = new Stack<String>();
				Stack<String> featureFlowDescriptions = new Stack<String>();
				Stack<String> classifierFlowOperations = new Stack<String>();
				Stack<String> classifierFlowDescriptions = new Stack<String>();

				// Get the features and its report fields
				getDestinationFeatures(featureObject, feature, linksCache,
						featureFlowOperations, 
						featureFlowDescriptions, 
						classifierFlowOperations, 
						classifierFlowDescriptions,
						null);
				//
				// If the feature is a ConnectionData attribute, then also determine the
				// summary (or aggregated) features that refer this data
				//
				if(feature instanceof MIRConnectionDataAttribute)
				{
					MIRConnectionDataAttribute attribute = (MIRConnectionDataAttribute)feature;
					getSummaryFeatures(featureObject, attribute, linksCache,
							featureFlowOperations, 
							featureFlowDescriptions);
				}
			}
		}
	}

	/**
	 * Allows subclasses to determine if a branch needs to be followed.
	 * @param node
	 * @param newObject
	 * @return
	 */
	protected boolean isProcessChildren(ProfiledObject node, ProfiledObject newObject) throws MIRException{
		return true;
	}

	private void getSummaryFeatures(ProfiledObject featureObject, MIRConnectionDataAttribute connectionDataAttribute, 
			List<ProfileLink> linksCache, Stack<String> featureFlowOperations, Stack<String> featureFlowDescriptions) throws MIRException 
	{
		getNextSummaryFeatures(featureObject, connectionDataAttribute, linksCache, featureFlowOperations, featureFlowDescriptions, new HashSet<MIRFeature>());

	}


	/**
	 * Follows summary maps from attribute to attribute until it reaches attributes that are in the
	 * profile. It recurses through attributes that have no profile object. The processed set stops
	 * cycles.
	 */
	protected void getNextSummaryFeatures(ProfiledObject featureObject,
			MIRConnectionDataAttribute connectionDataAttribute, List<ProfileLink> linksCache,
			Stack<String> featureFlowOperations, Stack<String> featureFlowDescriptions,
			HashSet<MIRFeature> processed) throws MIRException 
	{
		//
		// Check if this feature was already processed
		//
		if(processed.contains(connectionDataAttribute)) return;

		// Add this feature to the set of already processed features so that we do not
		// loop endlessly
		processed.add(connectionDataAttribute);

		@SuppressWarnings("unchecked")
		Iterator<MIRSummaryMap> summaryMaps = connectionDataAttribute.getSourceOfSummaryMapIterator();
		while (summaryMaps.hasNext())
		{
			MIRSummaryMap map = summaryMaps.next();

			//
			// Add any operation and description to the stack to build up the operation chain
			// this needs to be managed individually as they will get popped when the recursion
			// goes back to a different level
			//
			pushNonEmptyString(map.getOperation(), featureFlowOperations);
			pushNonEmptyString(map.getDescription(), featureFlowDescriptions);

			// The runtime path is looked up per map and set on every link created from that map.
			String runtimePath = profiler.getRuntimeTaskContentPath(map.getExternalContentId());

			MIRConnectionDataAttribute destConnectionDataAttr = map.getDestinationConnectionDataAttribute();
			if(destConnectionDataAttr!=null){
				List<ProfiledObject> profileObjects = getLineageProfileObjects(destConnectionDataAttr);
				if(profileObjects.size()==0){
					//
					// Recurse on the detailed attribute
					//
					getNextSummaryFeatures(featureObject, destConnectionDataAttr, linksCache, featureFlowOperations, featureFlowDescriptions, processed);
				}
				else{
					for (ProfiledObject profiledObject: profileObjects){
						SummaryLineageProfileLink link = new SummaryLineageProfileLink(featureObject, profiledObject, featureFlowOperations,featureFlowDescriptions);

						link.setRuntimePath(runtimePath);
						link.setDecorations(map.getDecorations());
						linksCache.add(link);
					}
				}
			}
			//
			// Remove the most recent additions on this level of recursion.
			//
			featureFlowOperations.pop();
			featureFlowDescriptions.pop();
		}
	}

	private void getDestinationFeatures(ProfiledObject featureObject, MIRFeature feature, List<ProfileLink> links, 
			Stack<String> operations, Stack<String> descriptions, 
			Stack<String> classifierFlowOperations, 
			Stack<String> classifierFlowDescriptions, 
			ProfileLink.LINK_TYPE linkType) throws MIRException 
	{
		getNextDestinationFeatures(featureObject, feature, new HashSet<MIRObject>(), links, 
				operations, descriptions, classifierFlowOperations, classifierFlowDescriptions, linkType);
	}

	/**
	 * The seen set is shared across the whole walk from one starting feature, so a feature reached
	 * by two paths is expanded only once, via the first path. Data-flow recursion keeps the
	 * incoming linkType. Control-flow recursion switches to CONTROL_LINEAGE, so data links found
	 * below a control step are also typed CONTROL_LINEAGE.
	 */
	protected void getNextDestinationFeatures(ProfiledObject featureObject, MIRFeature feature, HashSet<MIRObject> seen, List<ProfileLink> featureLinks, Stack<String> featureFlowOperations, Stack<String> featureFlowDescriptions, Stack<String> classifierFlowOperations, Stack<String> classifierFlowDescriptions, ProfileLink.LINK_TYPE linkType) throws MIRException 
	{

		//
		// Check if this feature was already processed
		//
		if(seen.contains(feature)) return;

		// Add this feature to the set of already processed features so that we do not
		// loop endlessly
		seen.add(feature);
		
		// Determine first the data flow
		linkType = linkType==null? ProfileLink.LINK_TYPE.DATA_LINEAGE:linkType;

		Iterator<MIRFeatureMap> featureMaps = feature.getSourceOfFeatureMapIterator();
		while (featureMaps.hasNext())
		{
			MIRFeatureMap map = featureMaps.next();
			MIRFeature nextFeature = map.getDestinationFeature();


			//
			// Add any operation and description to the stack to build up the operation chain
			// this needs to be managed individually as they will get popped when the recursion
			// goes back to a different level
			//
			addFeatureOperations(map, featureFlowOperations, featureFlowDescriptions);
			// The classifier stacks receive one entry per map here, keeping them at the same depth
			// as the feature stacks.
			addClassifierOperations(map.getClassifierMap(), classifierFlowOperations, classifierFlowDescriptions);

			if(nextFeature!=null){

				List<ProfiledObject> profileObjects = getLineageProfileObjects(nextFeature);
				if(profileObjects.size()==0){
					//
					// Recurse on the detailed attribute
					//
					getNextDestinationFeatures(featureObject,nextFeature, seen, featureLinks, featureFlowOperations, featureFlowDescriptions, classifierFlowOperations, classifierFlowDescriptions, linkType);
				}
				else{
					for (ProfiledObject profiledObject: profileObjects){
						LineageProfileLink newLink = new LineageProfileLink(featureObject, profiledObject, featureFlowOperations, 
								featureFlowDescriptions,
								classifierFlowOperations, 
								classifierFlowDescriptions, 
								linkType);
						newLink.setDatabaseOperation(getProcessNode(map));
						featureLinks.add(newLink);
					}
				}
			}

			//
			// Remove the most recent additions on this level of recursion.
			//
			featureFlowOperations.pop();
			featureFlowDescriptions.pop();
			classifierFlowOperations.pop();
			classifierFlowDescriptions.pop();
		}
		
		// Determine the control flow
		Iterator<MIRFeatureMap> featureControlMaps = feature.getControlOfFeatureMapIterator();
		while (featureControlMaps.hasNext())
		{
			MIRFeatureMap map = featureControlMaps.next();
			MIRFeature nextFeature = map.getDestinationFeature();

			//
			// Add any operation and description to the stack to build up the operation chain
			// this needs to be managed individually as they will get popped when the recursion
			// goes back to a different level
			//

			// check if this is a decision for the same task
			boolean sameClassifierDecision = 
					(feature instanceof MIRCondition) && 
					nextFeature!=null &&
					(nextFeature.getClassifier()==feature.getClassifier());

			addFeatureOperations(map, featureFlowOperations, featureFlowDescriptions);
			
			if (!sameClassifierDecision)
				addClassifierOperations(map.getClassifierMap(), classifierFlowOperations, classifierFlowDescriptions);
			
			if(nextFeature!=null){
				List<ProfiledObject> profileObjects = getLineageProfileObjects(nextFeature);
				if(profileObjects.size()==0){
					//
					// Recurse on the detailed attribute
					//
					getNextDestinationFeatures(featureObject,nextFeature, seen, featureLinks, featureFlowOperations, featureFlowDescriptions, classifierFlowOperations, classifierFlowDescriptions, ProfileLink.LINK_TYPE.CONTROL_LINEAGE);
				}
				else{
					for (ProfiledObject profiledObject: profileObjects){
						LineageProfileLink newLink = new LineageProfileLink(featureObject, profiledObject, featureFlowOperations, 
								featureFlowDescriptions,
								classifierFlowOperations, 
								classifierFlowDescriptions, 
								ProfileLink.LINK_TYPE.CONTROL_LINEAGE);
						newLink.setDatabaseOperation(getProcessNode(map));
						featureLinks.add(newLink);
					}
				}
			}

			//
			// Remove the most recent additions on this level of recursion.
			//
			featureFlowOperations.pop();
			featureFlowDescriptions.pop();
			
			if (!sameClassifierDecision)
			{
				classifierFlowOperations.pop();
				classifierFlowDescriptions.pop();
			}
		}


		// For each of the report fields that this feature generates
		Iterator<MIRReportField> it = feature.getReportFieldIterator();
		// Report-field links are always DATA_LINEAGE, whatever linkType this level carries. They
		// use the chains accumulated on the path to this feature.
		while(it.hasNext())
		{
			MIRReportField reportField = it.next();

			// filter out the header fields
			if(isHeaderField(reportField)){
				continue;
			}
			List<ProfiledObject> profileObjects = getLineageProfileObjects(reportField);
			if(profileObjects.size()==0){
				continue;
			}
			for (ProfiledObject profiledObject: profileObjects){

				LineageProfileLink newLink = new LineageProfileLink(featureObject, profiledObject, featureFlowOperations, featureFlowDescriptions,
						classifierFlowOperations, classifierFlowDescriptions, ProfileLink.LINK_TYPE.DATA_LINEAGE);
				featureLinks.add(newLink);
			}
		}
	}

	/**
	 * Returns null when the classifier map has no database operation.
	 */
	private ProfiledObject getProcessNode(MIRFeatureMap map) throws MIRException {
		MIROperation dbNode = map.getClassifierMap().getDatabaseOperation();
		if (dbNode != null)
			return profiler.getObject(dbNode);
		else return null;
	}

	/**
	 * Returns the profiled objects of the feature's classifier that are classifiers with at most
	 * one feature and have no link of type 3 to an object of class 77. Classifiers with zero
	 * features also qualify.
	 */
	private List<ProfiledObject> getRepresentativeClassifier(MIRFeature feature) throws MIRException {
		List<ProfiledObject> useableClassifier = new ArrayList<ProfiledObject>();
		List<ProfiledObject> profileObjects = getLineageProfileObjects(feature.getClassifier());
		for (ProfiledObject profiledObject: profileObjects){
			
			// check if this object actually is a classifier
			MIRObject obj = profiler.getMIRObject(profiledObject.getObjectDefinition());
			if (obj instanceof MIRClassifier)
			{
				// check if this classifier has only one feature 
				if (((MIRClassifier)obj).getFeatureCount() > 1)
					continue;
				
				// check if this classifier is  not part of a process
				// (no link of type 3 to an object of class 77)
				boolean validProfileObject = true;
				// Every link is checked. A single matching link excludes the classifier.
				for(ProfiledObject linkedObject: profiler.getLinks(profiledObject)){
					if(linkedObject.getLinkType()==3 && linkedObject.getObjectDefinition().isInstanceOf((short) 77)){
						validProfileObject=false;
					}
				}
				if(validProfileObject){
					useableClassifier.add(profiledObject);
				}
			}
		}
		return useableClassifier;
	}


	private void addFeatureOperations(MIRFeatureMap map,
			Stack<String> featureFlowOperations, 
			Stack<String> featureFlowDescriptions) {

		pushNonEmptyString(map.getOperation(),  featureFlowOperations);
		pushNonEmptyString(map.getDescription(),  featureFlowDescriptions);

	}

	private void addClassifierOperations(MIRClassifierMap map,
			Stack<String> classifierFlowOperations,
			Stack<String> classifierFlowDescriptions) {

		pushNonEmptyString(map.getOperation(),  classifierFlowOperations);
		pushNonEmptyString(map.getDescription(), classifierFlowDescriptions);
	}

	/*
	 * Returns whether the report field is a header field.
	 */
	private boolean isHeaderField(MIRReportField reportField)
	{
		return LineageUtil.isHeaderReportField(reportField);
	}

	/**
	 * Returns a profile object iff MIR object exists in profile and  
	 * is within the set of ObjectID within the profile iterator
	 * 
	 * @param mirObject
	 * @return
	 * @throws MIRException
	 */
	protected ProfiledObject getValidProfileObject(MIRObject mirObject) throws MIRException{
		// Returns null both when the object is not in the profile and when its id is not in
		// validObjectIds.
		ProfiledObject profiledObject = profiler.getObject(mirObject);
		if(profiledObject!=null && validObjectIds.contains(profiledObject.getObjectDefinition())){
			return profiledObject;
		}
		else{
			return null;
		}
	}


	/*
	 * Push the string on to the stack, using an empty string for null.
	 * Empty strings are pushed too so the stack levels match.
	 */
	protected void pushNonEmptyString(String s, Stack<String> stack)
	{
		// Null becomes an empty string so that every call pushes exactly one entry. The
		// unconditional pops in the callers depend on this.
		if (s == null) s = "";
			stack.push(s);
	}

	/* (non-Javadoc)
	 * @see java.util.Iterator#hasNext()
	 */
	@Override
	public boolean hasNext()
	{
		// Any MIRException is logged and rethrown as NoSuchElementException, so hasNext itself can
		// throw.
		try {
			fetchNextLink();
			return linksCache.size() != 0;
		} catch (MIRException e) {
			MIRSDK.EXCEPTION.log(e, e.getMessage());
			throw new NoSuchElementException(e.getMessage());
		}
	}


	/* (non-Javadoc)
	 * @see java.util.Iterator#next()
	 */
	@Override
	public ProfileLink next()
	{
		if (!hasNext())
			throw new NoSuchElementException();
		return linksCache.pop();
	}

	/* (non-Javadoc)
	 * @see java.util.Iterator#remove()
	 */
	@Override
	public void remove()
	{
		throw new UnsupportedOperationException();

	}

	/**
	 * If an object is defined within the profile, this method returns a list
	 * with that individual object. If the object does not exist in the profile and
	 * is a feature, then the method returns the representative classifiers of that
	 * feature's classifier. Otherwise the list is empty.
	 * 
	 * @param object the MIR object
	 * @return
	 * @throws MIRException
	 */
	protected List<ProfiledObject> getLineageProfileObjects(MIRObject object) throws MIRException
	{
		// A single valid profile object wins. Only features fall back to representative
		// classifiers, and any other unknown object gives an empty list.
		ArrayList<ProfiledObject> objects = new ArrayList<ProfiledObject>();

		ProfiledObject profiledObject = getValidProfileObject(object);
		if(profiledObject!=null){
			objects.add(profiledObject);
		}
		else if(object instanceof MIRFeature)
		{
			// Handle the case where a feature is not defined in a business process
			return getRepresentativeClassifier((MIRFeature)object);
		}
		return objects;
	}



}
