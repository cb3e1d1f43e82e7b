/*
 * Builds an in-memory profile from an XML document: each Entity element becomes a profile entity
 * tied to a meta class, with named properties, links to other entities and groups of links.
 * Loading runs in ordered passes: parse, optionally preprocess Define/Include elements, register
 * every entity, resolve links and groups by entity name, then record parent links on the children
 * of each child-type link. Entities are kept in a map keyed by lower-cased name and in a second
 * map keyed by id, and groups in a map keyed by name. Most problems are logged, set the public
 * error or warning flags and skip the offending element instead of stopping the load. A printer
 * writes loaded entities back out in the same XML shape.
 */
package MITI.sdk.profiles;

import MITI.MIRException;
import MITI.messages.MIRProfiler.PRFLR;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRMetaClass;
import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIR_Object;
import MITI.sdk.mpath.Parser;
import MITI.sdk.profiles.Validator.MIRValidUtils;
import MITI.sdk.profiles.impl.MIRAutoProfile;
import MITI.sdk.profiles.impl.MIRProfileId;
import MITI.sdk.profiles.impl.MIRProfiler;
import MITI.server.services.common.mir.AttributeIdentifier;
import MITI.server.services.common.mir.Condition;
import MITI.server.services.common.mir.LinkIdentifier;
import MITI.server.services.common.mir.LinkPart;
import MITI.util.XmlUtil;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.TreeSet;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * A profile loaded from an XML file, describing its entities
 * with their properties, links and groups.
 */
public class MIRProfile
{
	/*************************************** Instance Members *****************************************/
	
	private HashMap<String, MIRProfileEntity>	entities		= null;
	/**
	 * Id lookup filled by addProfileEntity. An entity without a condition holds its id slot once
	 * placed; a conditioned entity only takes a slot that is empty or held by another conditioned
	 * entity.
	 */
	private HashMap<Integer, MIRProfileEntity>	idToEntity		= new HashMap<>();
	/**
	 * Keyed by group name alone, case-sensitively, across all entities. A later group with the
	 * same name replaces the earlier one here, while each entity still keeps its own group through
	 * addGroup.
	 */
	private HashMap<String, MIRProfileGroup>	groups			= new HashMap<>();
	private String								name			= null;
	private String								path			= null;
	/**
	 * Set by the handleError and handleException paths and also directly when a link path is
	 * ambiguous; they are never reset, so they report whether any problem occurred during the
	 * whole load.
	 */
	public boolean								isErrorsInProfile;
	public boolean								isWarningsInProfile;
	/**
	 * Taken from the root "id" attribute when present, otherwise looked up by profile name;
	 * loadProfileEntity combines it with each entity's own id.
	 */
	private int									profileId		= 0;

	/**
	 * Only set for profiles whose root carries an explicit id and that are not meta-integration
	 * profiles; it is the entity named by the root "profileModel" attribute.
	 */
	private MIRProfileEntity					rootProfileEntity;

	// Accessors
	public String getName() {
		return name;
	}

	public String getPath() {
		return path;
	}

	public int getProfileId() {
		return profileId;
	}

	/**
	 * The entity map stays null until loadProfile or addProfileEntity creates it, so an unloaded
	 * profile reports zero.
	 */
	public int getEntityCount() {
		if(this.entities == null) {
			return 0;
		} else {
			return this.entities.size();
		}
	}

	/**
	 * Returns a new array sorted by the entity comparator rather than in map order, or null before
	 * any entity map exists.
	 */
	public MIRProfileEntity[] getProfileEntities() {
		if(entities == null) {
			return null;
		}

		TreeSet<MIRProfileEntity> ts = new TreeSet<MIRProfileEntity>(MIRProfileEntity.getComparator());
		ts.addAll(entities.values());
		return ts.toArray(new MIRProfileEntity[ts.size()]);		
	}								


	/**************************************** Constructors ********************************************/

	public MIRProfile(URL url) {
		// Any exception from reading, parsing or loading is caught and logged, leaving a partly
		// loaded object; callers should check isErrorsInProfile instead of expecting an exception.
		try {
			loadProfile(url, createXMLDocument(url).getDocumentElement());
		} catch(Exception e) {
			handleException(e, url);
		}		
	}

	/**
	 * The URL stays null if the file cannot be turned into a URL, and handleException then logs a
	 * SAX error without a file location.
	 */
	public MIRProfile(File file) {
		URL url = null;
		try {
			url = file.toURI().toURL(); 
			loadProfile(url, createXMLDocument(url).getDocumentElement());
		} catch (Exception e) {
			handleException(e, url);
		}
	}	


	/**
	 * Creates an empty profile with no entity map; entities can only be added later through
	 * addProfileEntity.
	 */
	public MIRProfile() {
		super();
	}


	protected Document createXMLDocument(URL profileFile)
			throws SAXException, IOException, ParserConfigurationException {
		// The stream from openStream is handed straight to the parser, and the whole document is
		// read before loading begins.
		Document profileDoc = XmlUtil.getDocumentBuilder().parse(profileFile.openStream());
		return profileDoc;
	}

	/**
	 * Steps are ordered: the profile id must be known before entities compute their ids,
	 * preprocessing must finish before Entity elements are collected, all entities must exist
	 * before links and groups look them up by name, and buildPaths needs every link in place.
	 */
	protected void loadProfile(URL profileURL, Element xmlProfile) throws MIRException {

		this.name = xmlProfile.getAttribute("name");
		if(name == null || name.length() == 0) {
			// With no "name" attribute, the name comes from the file name, for example
			// "/profiles/My%20Model.xml" gives "My Model".
			name = getProfileName(profileURL);
		}
		PRFLR.LOADING_PROFILE.log(name);
		String id = xmlProfile.getAttribute("id");
		boolean metaModelProfile = false;

		if(id != null && id.length() > 0) {
			// A non-numeric id throws NumberFormatException, which reaches the constructor's catch
			// and is logged as a profile error.
			profileId = Integer.parseInt(id);
			// An explicit id marks a meta-model profile unless the name belongs to a
			// meta-integration profile; that flag later makes "profileModel" and the content
			// "profileName" attributes mandatory.
			if (!MIRAutoProfile.isMetaIntegrationProfile(name)){
				metaModelProfile = true;	
			} 
		} else {
			profileId = MIRProfiler.getProfileId(name);
		}

		// If there are defines and includes, run them through the simple
		// preprocessor.
		NodeList defines = xmlProfile.getElementsByTagName("Define");
		// getElementsByTagName searches all descendants, so a Define or Include anywhere in the
		// document triggers the preprocessor, which returns the element used from here on.
		NodeList includes = xmlProfile.getElementsByTagName("Include");
		if(defines.getLength() > 0 || includes.getLength() > 0) {
			xmlProfile = (new ProfilePreProcessor(profileURL, xmlProfile)).run();
		}

		// Created before any entity is parsed because getProfileEntity and the duplicate checks
		// read this map.
		entities = new HashMap<>();
		this.path = profileURL.getPath();
		NodeList xmlEntities = xmlProfile.getElementsByTagName("Entity");
		int i;
		// First pass registers entities only; links and groups wait for the second pass so they
		// can refer to entities declared later in the file.
		for(i = 0; i < xmlEntities.getLength(); i++) {
			Element xmlEntity = (Element) xmlEntities.item(i);
			loadProfileEntity(xmlEntity, metaModelProfile);
		}

		// Second pass over the same element list; entities rejected in the first pass are skipped
		// silently by loadProfileGroupsAndLinks.
		for(i = 0; i < xmlEntities.getLength(); i++) {
			Element xmlEntity = (Element) xmlEntities.item(i);
			loadProfileGroupsAndLinks(xmlEntity);
		}

		if (metaModelProfile){
			String profileModel = xmlProfile.getAttribute("profileModel");
			// Lookup is case-insensitive; an empty or unknown profileModel leaves the root null
			// and logs an error.
			rootProfileEntity = getProfileEntity(profileModel);
			if(rootProfileEntity ==null) {
				handleError(PRFLR.ROOT_ENTITY_DOES_NOT_EXIST.getMessage(profileModel));
			}
		}

		buildPaths();

	}

	private String getProfileName(URL profileURL) {
		String path = "";
		try {
			path = profileURL.toURI().getPath();
		} catch (URISyntaxException e) {
			path = profileURL.getPath();
		}
		// Takes the text between the last '/' and the last '.'. A name with no dot after the last
		// slash makes substring throw, which the constructor catches.
		return path.substring(path.lastIndexOf('/') + 1, path.lastIndexOf('.'));
	}

	/**
	 * Gives every entity reached through a child-type link a back reference to that link, whether
	 * the link sits directly on the entity or inside one of its groups; must run after both
	 * loading passes.
	 */
	private void buildPaths() throws MIRException {
		for(MIRProfileEntity entity : entities.values()) {
			MIRProfileLink[] links = entity.getProfileLinks();
			if(links != null) {
				for(MIRProfileLink link : links) {
					if(link.isChildLinkType()) {
						MIRProfileEntity[] profileEntities = link.getChildren();
						for(MIRProfileEntity child : profileEntities) {
							child.addParentLink(link);
						}
					}
				}
			}
			MIRProfileGroup[] groups = entity.getProfileGroups();
			if(groups != null) {
				for(MIRProfileGroup group : groups) {
					links = group.getProfileLinks();
					if(links != null) {
						for(MIRProfileLink link : links) {
							if(link.isChildLinkType()) {
								MIRProfileEntity[] profileEntities = link.getChildren();
								for(MIRProfileEntity child : profileEntities) {
									child.addParentLink(link);
								}
							}
						}
					}
				}
			}

		}
	}
	
	/**
	 * Checks run in order and the first failure logs and returns without registering the entity:
	 * missing name, duplicate name, missing or abstract class, invalid condition, no properties,
	 * no "Name" property. A same-type entity with an equal condition is dropped with a warning.
	 */
	private void loadProfileEntity(Element xmlProfileEntity, boolean metaModelProfile) throws MIRException {
		String name = xmlProfileEntity.getAttribute("name");
		if(name == null || name.length() == 0) {
			handleError(xmlProfileEntity, "", "name", PRFLR.ERR_INVALID_ATTRIBUTE_ON_ENTITY);
			return;
		}
		
		// Duplicate names are allowed through for ignored profiles, but addProfileEntity still
		// keeps only the first entity with that name.
		if(getProfileEntity(name) != null && !ignoredProfile()) {
            handleError(xmlProfileEntity, name, "name", PRFLR.ERR_INVALID_ATTRIBUTE_ON_ENTITY_DUPLICATE);
            return;
        }
		
		String className = xmlProfileEntity.getAttribute("class");
		if(className == null || className.length() == 0) {
			handleError(xmlProfileEntity, name, "class", PRFLR.ERR_INVALID_ATTRIBUTE_ON_ENTITY);
			return;
		}
		MIRMetaClass metaClass = MIRMetaClass.getByElementType(MIRElementType.getByName(className));
		if(metaClass == null || metaClass.isAbstract()) {
			handleError(xmlProfileEntity, name, "class", PRFLR.ERR_INVALID_ATTRIBUTE_ON_ENTITY);
			return;
		}
		int id = -1;
		// Position among entities accepted so far, so rejected entities do not consume numbers;
		// the third accepted entity gets 3.
		int newId = entities.size() + 1;
		
		if (MIRAutoProfile.isMetaIntegrationProfile(this.name)){
			id = metaClass.getID();			
		} else {
			String attribute = xmlProfileEntity.getAttribute("id");
			// An explicit "id" attribute overrides the position; both go through
			// MIRProfileId.getId together with the profile id. A non-numeric id throws and ends
			// the load.
			id = MIRProfileId.getId(profileId, attribute.isEmpty() ? newId : Integer.parseInt(attribute));				
		}
		
		// The meta class ID is passed separately from the computed id; for meta-integration
		// profiles the two are equal.
		MIRProfileEntity profileEntity = new MIRProfileEntity(name, metaClass.getID(), this, id, newId);

		profileEntity.setIcon(xmlProfileEntity.getAttribute("icon"));

		profileEntity.setGroupIcon(xmlProfileEntity.getAttribute("groupIcon"));

		String profileAttribute = xmlProfileEntity.getAttribute("groupName");
		profileEntity.setGroupName(profileAttribute);

		profileAttribute = xmlProfileEntity.getAttribute("searchGroup");
		profileEntity.setSearchGroup(profileAttribute);
		
		profileAttribute = xmlProfileEntity.getAttribute("exclude");
		// Only the exact lower-case string "true" excludes the entity; "TRUE" or a missing
		// attribute leaves it included.
		profileEntity.setExcluded("true".equals(profileAttribute));

		if (xmlProfileEntity.hasAttribute("displayName")){
			profileEntity.setDisplayName(xmlProfileEntity.getAttribute("displayName"));
		}
		// Only entities whose class is a subclass of meta class 159 carry a content profile; the
		// attribute is required only in meta-model profiles, and its absence logs an error without
		// rejecting the entity.
		if(metaClass.isSubClassOf((short) 159)) {
			if (xmlProfileEntity.hasAttribute("profileName")){
				profileEntity.setContentProfile(xmlProfileEntity.getAttribute("profileName"));
			} else if (metaModelProfile){
				handleError(xmlProfileEntity, name, "profileName", PRFLR.ERR_INVALID_ATTRIBUTE_ON_ENTITY);
			}
		}
		
		String propertyPath = xmlProfileEntity.getAttribute("condition");
		if(propertyPath != null && propertyPath.length() != 0) {
			// The condition is parsed against the entity's element type, so its paths must be
			// valid from that class.
			Condition condition = Parser.parseCondition(profileEntity.getElementType(), propertyPath);
			if(condition == null) {
				handleError(xmlProfileEntity, name, "condition", PRFLR.ERR_INVALID_ATTRIBUTE_ON_ENTITY);
				return;
			} else {
				profileEntity.setCondition(condition);
			}
		}

		NodeList xmlProfileAttributes = xmlProfileEntity.getChildNodes();
		// Only direct child Property elements are read; text, comments and Property elements
		// nested deeper are ignored.
		for(int i = 0; i < xmlProfileAttributes.getLength(); i++) {
			Node n = xmlProfileAttributes.item(i);
			if(!(n instanceof Element)) {
				continue;
			}
			Element xmlAttribute = (Element) n;
			if(xmlAttribute.getTagName().equals("Property")) {
				loadProfileAttribute(profileEntity, xmlAttribute);
			}
		}
		if(profileEntity.getAttributeCount() == 0) {
			handleError(xmlProfileEntity, profileEntity.getName(), "", PRFLR.ERR_MISSING_ATTR);
			return;
		}
		// Both this check and the class-validity warning are skipped for ignored profiles; the
		// warning does not stop registration.
		if(profileEntity.getAttributeByName("Name") == null && !ignoredProfile()) {
			handleError(xmlProfileEntity, profileEntity.getName(), "Name", PRFLR.ENTITY_NO_NAME_ATTRIBUTE);
			return;
		} else if (!MIRValidUtils.isValidClass(profileEntity.getElementType()) && !ignoredProfile()){
			handleWarning(xmlProfileEntity, profileEntity.getName(), "class", PRFLR.ERR_INVALID_ATTRIBUTE_ON_ENTITY);
		}
		
	
		// Looks for already registered entities of the same element type. Two entities without a
		// condition, or two with equal conditions, conflict; the earlier one is kept and this one
		// is discarded.
		MIRProfileEntity[] presentEntities = getProfileEntities(metaClass.getElementType());
		if(presentEntities!=null) {
			for(MIRProfileEntity pe : presentEntities) {
				if((pe.getCondition()==null && profileEntity.getCondition()==null) || 
						pe.getCondition()!=null && pe.getCondition().equals(profileEntity.getCondition())) {
					if(!ignoredProfile())
						handleWarning(PRFLR.WARN_DUPLICATE_ENTITY_WITH_SAME_CONDITION.getMessage(profileEntity.getName(), pe.getName()));
					return;
				}
			}
		}
				
		addProfileEntity(profileEntity);
	}

	/**
	 * Runs only for entities that survived the first pass. Direct Link children become entity
	 * links with no group; Group children are handed to loadProfileGroup.
	 */
	private void loadProfileGroupsAndLinks(Element xmlProfileEntity) throws MIRException {
		String name = xmlProfileEntity.getAttribute("name");
		if(name == null || name.length() == 0) {
			handleError(xmlProfileEntity, "", "name", PRFLR.ERR_INVALID_ATTRIBUTE_ON_ENTITY);
			return;
		}

		MIRProfileEntity profileEntity = this.getProfileEntity(name);
		if(profileEntity==null)
			return;		

		NodeList xmlProfileLinks = xmlProfileEntity.getChildNodes();
		for(int i = 0; i < xmlProfileLinks.getLength(); i++) {
			Node n = xmlProfileLinks.item(i);
			if(!(n instanceof Element)) {
				continue;
			}
			Element xmlLink = (Element) n;
			if(xmlLink.getTagName().equals("Link")) {
				loadProfileLink(profileEntity, null, xmlLink);
			} else if(xmlLink.getTagName().equals("Group")) {
				loadProfileGroup(profileEntity, xmlLink);
			}
		}
	}





	/**
	 * Profile names for which loadProfileEntity relaxes its duplicate-name, missing-"Name" and
	 * class-validity checks and suppresses the duplicate-condition warning.
	 */
	static HashSet<String> ignoredProfilesForWarnings = new HashSet<String>();

	static {
		ignoredProfilesForWarnings.add("Data Dictionary");
		ignoredProfilesForWarnings.add("Data Modeling");
		ignoredProfilesForWarnings.add("IDEF1X Data Model");
		ignoredProfilesForWarnings.add("RDBMS Relational Database");
		ignoredProfilesForWarnings.add("UML Object Model");
		ignoredProfilesForWarnings.add("XML Schema");
		ignoredProfilesForWarnings.add("SAP BusinessObjects Metadata Manager");
		ignoredProfilesForWarnings.add("Microsoft Excel");
		ignoredProfilesForWarnings.add("Cobol Copybook");
		// look up the Java class of every element type up front
		short sh = 0;
		// Covers codes 0 through 346 once per class load; the returned classes are discarded.
		while(sh<347){
			MIRElementType.getJavaClass(sh);
			sh++;
			
		}		
	}
	
	/**
	 * True for meta-integration profiles and for the fixed names above; the match on the name is
	 * exact and case-sensitive.
	 */
	private boolean ignoredProfile(){
		if (MIRAutoProfile.isMetaIntegrationProfile(this.getName()) || ignoredProfilesForWarnings.contains(this.getName())){
			return true;
		}
		return false;
	}
	
	/**
	 * A Property without a path is skipped without an error. The path must parse against the
	 * entity's element type, and neither the parsed identifier nor the display name may already be
	 * present on the entity.
	 */
	private void loadProfileAttribute(MIRProfileEntity profileEntity, Element xmlProfileAttribute) throws MIRException {
		String name = xmlProfileAttribute.getAttribute("name");
		String path = xmlProfileAttribute.getAttribute("path");
		if(path == null || path.length() == 0) {
			return;
		}
		AttributeIdentifier attrId = Parser.parseAttribute(profileEntity.getElementType(), path);
		if(attrId == null) {
			handleError(xmlProfileAttribute, profileEntity.getName(), name, PRFLR.ERR_INVALID_PATH_ON_ATTRIBUTE);
			return;
		}
		if(profileEntity.getProfileAttribute(attrId)!=null) {
			handleError(xmlProfileAttribute, profileEntity.getName(), name, PRFLR.ERR_DUPLICATE_ATTR);
			return;
		}
		if(profileEntity.getAttributeByName(name)!=null) {
			handleError(xmlProfileAttribute, profileEntity.getName(), name, PRFLR.ERR_DUPLICATE_ATTR);
			return;
		}
		// The property is built with its owning entity and then named; no other step here attaches
		// it.
		MIRProfileProperty profileAttribute = new MIRProfileProperty(attrId, profileEntity);
		profileAttribute.setName(name);
	}

	private void loadProfileGroup(MIRProfileEntity profileEntity, Element xmlGroup) throws MIRException {
		String name = xmlGroup.getAttribute("name");
		String icon = xmlGroup.getAttribute("icon");
		// DOM getAttribute returns an empty string for a missing attribute, which parseBoolean
		// turns into false.
		String showWhenHasChildren = xmlGroup.getAttribute("showWhenHasChildren");
		boolean showWhenHasChildrenBoolean = false;
		if (showWhenHasChildren!=null){
			showWhenHasChildrenBoolean= Boolean.parseBoolean(showWhenHasChildren);
		}
		String entityRef = xmlGroup.getAttribute("entityRef");
		// A repeated group name on the same entity is reported only when the document root has
		// "profileModel", and even then the group is still built and added.
		if(profileEntity.getGroups()!=null && profileEntity.getGroups().get(name)!=null
				&& xmlGroup.getOwnerDocument().getDocumentElement().hasAttribute("profileModel")) {
			handleError(xmlGroup, profileEntity.getName(), name, PRFLR.ERR_INVALID_GROUP);
		}
		MIRProfileGroup group = new MIRProfileGroup(profileEntity, name, icon, showWhenHasChildrenBoolean);

		// An "entityRef" attribute takes over the whole group: its child EntityRef and Link
		// elements are then ignored. An unknown name yields null, which is passed on unchanged.
		if(entityRef!=null && entityRef.length()>0) {
			MIRProfileEntity pe = getProfileEntity(entityRef);
			group.addChildEntityName(pe); 
		} else {
			NodeList xmlProfileLinks = xmlGroup.getChildNodes();
			for(int i = 0; i < xmlProfileLinks.getLength(); i++) {
				Node n = xmlProfileLinks.item(i);
				if(!(n instanceof Element)) {
					continue;
				}
				Element xmlLink = (Element) n;
				if(xmlLink.getTagName().equals("EntityRef")) {
					MIRProfileEntity pe = getProfileEntity(xmlLink.getAttribute("name")); 
					group.addChildEntityName(pe); 
				} else if(xmlLink.getTagName().equals("Link")) {
					loadProfileLink(profileEntity, group, xmlLink);
				}
			}
		}
		profileEntity.addGroup(group);
		groups.put(group.getName(), group);
	}

	/**
	 * With a path, the link is parsed from it. Without one, it is inferred from the target entity
	 * list: exactly one matching meta link supplies the path, while none or several log an error
	 * and add nothing. Inside a group on an instance of type 218, the listed entities are added as
	 * group children instead of a link.
	 */
	private void loadProfileLink(MIRProfileEntity profileEntity, MIRProfileGroup profileGroup, Element xmlLink) throws MIRException {
		String logEntityName = profileEntity.getName();
		if(profileGroup!=null) {
			logEntityName = logEntityName + ':' + profileGroup.getName();
		}
		String name = xmlLink.getAttribute("name");
		String path = xmlLink.getAttribute("path");
		String entities = xmlLink.getAttribute("entities");
		String isAggregation = xmlLink.getAttribute("isAggregation");
		// Case-insensitive, so "True" also marks an aggregation link; the flag decides which meta
		// links getMIRLinks considers.
		boolean isAggregationLink = isAggregation!=null && isAggregation.compareToIgnoreCase("true")==0;

		if(path ==null || path.length() ==0) {
			HashSet<MIRMetaLink> mirLinks = getMIRLinks(profileEntity, entities, isAggregationLink);
			if(profileGroup!=null && MIR_Object.isInstanceOf(profileEntity.getElementType(), (short) 218)) {
				// Names are separated by ';', for example "Table;View" adds two children; unknown
				// names add null.
				String[] entityNames = entities.split(";");
				for(String entityName : entityNames) {
					MIRProfileEntity linkedEntity = getProfileEntity(entityName);
					profileGroup.addChildEntityName(linkedEntity);
				}
				return;
			}
			if (mirLinks.size()==1){
				path = mirLinks.iterator().next().getName();
				logEntityName = profileEntity.getName();
				if(profileGroup!=null) {
					logEntityName = logEntityName + ':' + profileGroup.getName();
				}	
			} else {
				if(mirLinks.size()==0) {
					handleError(xmlLink, logEntityName, "[" + path + "] to [" + entities + "]", PRFLR.ERR_INVALID_LINK);
				} else {
					// Several candidates are an error even though handleError is not used, so the
					// flag is set by hand before the candidate names are logged.
					isErrorsInProfile = true;
					String[] possibleLinks = new String[mirLinks.size()];
					int i=0;
					for(MIRMetaLink link : mirLinks) {
						possibleLinks[i++] = link.getName();
					}
					PRFLR.ERR_MULTIPLE_LINKS_POSSIBLE.log(MIRLogger.getLogger(), logEntityName, entities, Arrays.toString(possibleLinks));
				}
				return;
			}

		}


		LinkIdentifier linkId = Parser.parseLink(profileEntity.getElementType(), path);
		if(linkId == null) {
			handleError(xmlLink, logEntityName, path, PRFLR.ERR_INVALID_LINK);
			return;
		}
		for (LinkPart lp : linkId.getAssociations()){

			// A negative association type is accepted only for the parts equal to -2 or -7; any
			// other logs an error, but the link is still created.
			if (lp.getAssociationType()<0){
				if (lp.equals((short) -2) || lp.equals((short) -7)){
				} else	{
					handleError(xmlLink, logEntityName, path, PRFLR.ERR_INVALID_LINK);
				}
			}
		}

		MIRProfileLink link = new MIRProfileLink(linkId, profileEntity, profileGroup, entities);
		link.setType(isAggregationLink);
		if(profileGroup!=null) {
			profileGroup.addLink(link);
		} else {
			profileEntity.addLink(link);
		}
		link.setName(name);
		String orderBy = xmlLink.getAttribute("orderBy");
		if(orderBy != null && orderBy.length() != 0) {
			AttributeIdentifier tmpOrderAttr = null;
			// An orderBy starting with "@" is resolved against the link's destination type,
			// otherwise against the owning entity's type. An unparsable value logs an error and
			// leaves the order unset.
			if (orderBy.startsWith("@")) {
				tmpOrderAttr = Parser.parseAttribute(link.getLinkIdentifier().destinationElementType(), orderBy);
			} else {
				tmpOrderAttr = Parser.parseAttribute(profileEntity.getElementType(), orderBy);
			}
			if(tmpOrderAttr == null) {
				handleError(xmlLink, logEntityName, orderBy, PRFLR.ERR_INVALID_PATH_ON_ATTRIBUTE);
			}
			link.setOrderBy(tmpOrderAttr);
		}
	}

	/**
	 * Returns every link of the entity's meta class whose destination class is a superclass of
	 * each listed entity's type. Type 2 links are skipped, and type 3 links are kept only when
	 * isAggregation is true, other types only when it is false. Unknown names are ignored, so an
	 * empty list matches every link of the right kind.
	 */
	private HashSet<MIRMetaLink> getMIRLinks(MIRProfileEntity profileEntity, String entities, boolean isAggregation) {
		HashSet<MIRMetaLink> mirLinks = new HashSet<MIRMetaLink>();
		short entityType = profileEntity.getElementType();
		HashSet<Short> linkedTypes = new HashSet<Short>();
		String[] entityNames = entities.split(";");
		for(String entityName : entityNames) {
			MIRProfileEntity linkedEntity = getProfileEntity(entityName);
			if(linkedEntity!=null) {
				short linkedType = linkedEntity.getElementType();
				linkedTypes.add(linkedType);
			}
		}

		MIRMetaLink found = null;
		MIRMetaClass mirClass = MIRMetaClass.getByElementType(entityType);
		for(byte i = 0; i < mirClass.getLinkCount(); i++ ) {
			MIRMetaLink mirLink = mirClass.getLink(i);

			// skip type 2 links; type 3 links are aggregations
			if(mirLink.getType() == 2) {
				continue;
			} 								
			if(mirLink.getType() == 3 && !isAggregation)
				continue;
			if(mirLink.getType() != 3 && isAggregation)
				continue;
			boolean found2 = true;
			for(short linkedType : linkedTypes) {
				if(!mirLink.getDestinationMetaClass().isSuperClassOf(linkedType)) {
					found2 = false;
				}
			}
			if(found2) {
				mirLinks.add(mirLink);
				found = mirLink;
			}
		}
		return mirLinks;
	}

	/**
	 * One element type per entity in comparator order; several entities of the same class give
	 * repeated values.
	 */
	public short[] getAllObjectTypes() {
		MIRProfileEntity[] entities = getProfileEntities();
		if(entities==null) return null;
		
		short[] classes = new short[entities.length];
		for (int i=0; i<entities.length; i++){
			classes[i] = entities[i].getElementType();
		}
		
		return classes;
	}

	public MIRProfileEntity[] getProfileEntities(short classes) {
		return getProfileEntities(new short[] {classes});
	}
	
	/**
	 * Returns null when there is no entity map or classes is null, and an empty array when nothing
	 * matches. Conditioned entities come first in comparator order, and the unconditioned one goes
	 * last; for two conditioned and one unconditioned entity the result has length 3, with the
	 * unconditioned entity at index 2. If several match, the last one seen in map order is used.
	 */
	public MIRProfileEntity[] getProfileEntities(short[] classes) {
		if (this.entities==null || classes==null) return null;
		
		HashSet<Short> classesHS = new HashSet<Short>();
		for (short cls : classes){
			classesHS.add(cls);			
		}
		
		MIRProfileEntity withoutCondition = null;
		TreeSet<MIRProfileEntity> withCondition = new TreeSet<MIRProfileEntity>(MIRProfileEntity.getComparator());
		
		for (MIRProfileEntity entity : this.entities.values()){
			if (classesHS.contains(entity.getElementType())){
				if (entity.getCondition()==null){
					withoutCondition = entity;
				} else {
					withCondition.add(entity);
				}
			}
		}
		
		int size = withoutCondition!=null?withCondition.size()+1:withCondition.size();
		MIRProfileEntity[] arr = new MIRProfileEntity[size];
		withCondition.toArray(arr);
		if (withoutCondition!=null){
			arr[arr.length-1] = withoutCondition;
		}
		
		return arr;
	}
	
	public AttributeIdentifier[] getAttributes(short classes, boolean onlyAttributesUsedInProperties) {
		return getAttributes(new short[] {classes}, onlyAttributesUsedInProperties);
	}

	/**
	 * A true flag collects each entity's property attributes, a false one its condition
	 * attributes. Each entity's "Name" attribute is added unless it equals 174, and duplicates
	 * collapse through the set.
	 */
	public AttributeIdentifier[] getAttributes(short[] classes, boolean onlyAttributesUsedInProperties) {
		MIRProfileEntity[] profileEntities = getProfileEntities(classes);
		if (profileEntities==null) return null;
		
		HashSet<AttributeIdentifier> attributesToReturn = new HashSet<AttributeIdentifier>();
		
		for (MIRProfileEntity entity : profileEntities){
			AttributeIdentifier[] attributesToAddHere;
			
			if (onlyAttributesUsedInProperties){ 
				attributesToAddHere = entity.getAttributes();
			} else {
				attributesToAddHere = entity.getConditionAttributes();				
			}
			
			if (attributesToAddHere!=null){
				attributesToReturn.addAll(Arrays.asList(attributesToAddHere));
			}
			
			if (entity.getAttributeByName("Name")!=null){
				AttributeIdentifier name = entity.getAttributeByName("Name");
				if (!name.equals((short) 174)){
					attributesToReturn.add(name);
				}
			}			
		}
		
		return attributesToReturn.toArray(new AttributeIdentifier[attributesToReturn.size()]);
	}
	
	/**
	 * SAX parse errors are logged with their line and column, plus the URL when known; any other
	 * exception is logged with its message under the profile name.
	 */
	protected void handleException(Exception e, URL profileURL) {
		isErrorsInProfile = true;

		if(e instanceof SAXParseException) {
			SAXParseException se = (SAXParseException)e;
			if (profileURL != null) {
				PRFLR.ERR_SAX_PARSER_FILE.log(se.getLineNumber(), se.getColumnNumber(), se.getMessage(), profileURL.toString());
			}
			else {
				PRFLR.ERR_SAX_PARSER.log(se.getLineNumber(), se.getColumnNumber(), se.getMessage());
			}
		} else {
			PRFLR.ERR_IN_PROFILE.log(MIRLogger.getLogger(), e, getName(), e.getMessage());
		}
	}

	
	protected void handleWarning (String message) {
		isWarningsInProfile = true;
		PRFLR.WARN_IN_PROFILE.log(MIRLogger.getLogger(), getName(), message);
	}	
	
	/**
	 * The message is built with the attribute name first and the entity name second.
	 */
	protected void handleWarning(Element xml, String entity, String attName, PRFLR.MessageInstance_String_String m) {
		isWarningsInProfile = true;
		String message = m.toString(attName, entity);
		PRFLR.WARN_IN_PROFILE.log(MIRLogger.getLogger(), getName(), message);
	}
	 
	protected void handleError (String message) {
		isErrorsInProfile = true;
		PRFLR.ERR_IN_PROFILE.log(MIRLogger.getLogger(), getName(), message);
	}	
	
	protected void handleError(Element xml, String entity, String attName, PRFLR.MessageInstance_String_String m) {
		isErrorsInProfile = true;
		String message = m.toString(attName, entity);
		PRFLR.ERR_IN_PROFILE.log(MIRLogger.getLogger(), getName(), message);
	}

	/**
	 * Public entry for adding entities; the map is created lazily. An entity whose name matches an
	 * existing one, ignoring case, is skipped entirely and does not touch the id map.
	 */
	public void addProfileEntity(MIRProfileEntity profileEntity) {
		if(entities==null) {
			entities = new HashMap<String, MIRProfileEntity>();
		}
		if(getProfileEntity(profileEntity.getName())==null) {
			entities.put(profileEntity.getName().toLowerCase(), profileEntity);
			MIRProfileEntity withId = idToEntity.get(profileEntity.getId());
			if (withId==null || withId.getCondition()!=null)
				idToEntity.put(profileEntity.getId(), profileEntity);
		}
	}

	public boolean isErrorsInProfile() {
		return isErrorsInProfile;
	}

	/**
	 * Writes a Profile element with only the schema attributes and no name or id, followed by each
	 * entity in comparator order. Any exception, including one from a profile with no entities, is
	 * printed, and the stream is closed in the finally block.
	 */
	public void printProfile(File file) {
		PrintStream out = null;
		try {
			out = new PrintStream(new FileOutputStream(file));
			out.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
			out.println("<Profile xsi:noNamespaceSchemaLocation=\"profile.xsd\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">");
			MIRProfileEntity[] profileEntities = getProfileEntities();
			for(MIRProfileEntity profileEntity : profileEntities) {
				printProfileEntity(out, profileEntity);
			}
			out.println("</Profile>");
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			if(out!=null)
				out.close();
		}
	}

	public static void printProfileEntity(PrintStream out, MIRProfileEntity profileEntity) {
		// Values are written exactly as returned, and the class is written by element type name so
		// it can be read back through MIRElementType.getByName.
		out.print("\t<Entity name=\"" + profileEntity.getName() + "\" id=\"" + profileEntity.getId() + "\" class=\"" + MIRElementType.getName(profileEntity.getElementType()) + "\"");
		if(profileEntity.getCondition() != null) {
			out.print(" condition=\"" + profileEntity.getCondition().toMPath() + "\"");
		}
		if(profileEntity.getGroupName() != null) {
			out.print(" groupName=\"" + profileEntity.getGroupName() + "\"");
		}
		if(profileEntity.getIcon() != null) {
			out.print(" icon=\"" + profileEntity.getIcon() + "\"");
		}
		out.println(">");

		MIRProfileProperty[] profileAttributes = profileEntity.getProfileAttributes();
		if(profileAttributes!=null) {
			for(MIRProfileProperty profileAttribute : profileAttributes) {
				printProfileProperty(out, profileAttribute);
			}
		}

		MIRProfileLink[] profileLinks = profileEntity.getProfileLinks();
		if(profileLinks!=null) {
			for(MIRProfileLink profileLink : profileLinks) {
				// The indent level matches nesting: two tabs for entity links and three for links
				// inside a group.
				printProfileLink(out, profileLink,2);
			}
		}

		MIRProfileGroup[] profileGroups = profileEntity.getProfileGroups();
		if(profileGroups!=null) {
			for(MIRProfileGroup profileGroup : profileGroups) {
				printProfileGroup(out, profileGroup);
			}
		}

		out.println("\t</Entity>");
	}

	private static void printProfileGroup(PrintStream out, MIRProfileGroup profileGroup) {
		String icon = profileGroup.getIcon();
		if(icon != null && icon.length() > 0) {
			out.println("\t\t<Group name=\"" + profileGroup.getName() + "\" icon=\"" + icon + "\">");
		} else {
			out.println("\t\t<Group name=\"" + profileGroup.getName() + "\">");
		}
		for(MIRProfileEntity pe : profileGroup.getChildEntities()) {
			out.println("\t\t\t<EntityRef name=\"" + pe.getName()+ "\"/>");
		}

		MIRProfileLink[] profileLinks = profileGroup.getProfileLinks();
		if(profileLinks!=null) {
			for(MIRProfileLink profileLink : profileLinks) {
				printProfileLink(out, profileLink,3);
			}
		}

		out.println("\t\t</Group>");
	}

	private static void printProfileProperty(PrintStream out, MIRProfileProperty profileAttribute) {
		out.println("\t\t<Property name=\"" + profileAttribute.getName() + "\" path=\"" + profileAttribute.getAttributeIdentifier().toMPath() + "\"/>");
	}

	/**
	 * Prints nothing for a link without children. For child-type links, children are joined with a
	 * trailing ';', for example "A;B;". The group names of children that have a group name but no
	 * top-level groups are joined with ':' in set order. The aggregation flag is written as true
	 * only for type 3.
	 */
	private static void printProfileLink(PrintStream out, MIRProfileLink profileLink, int identLevel) {
		String name = "";
		if(profileLink.getName()!=null) {
			name = " name=\"" + profileLink.getName( )+ "\"";
		}
		String orderBy = "";
		if(profileLink.getOrderBy()!=null) {
			orderBy = " orderBy=\"" + profileLink.getOrderBy().toMPath() + "\"";			
		}

		String entities = "";
		String linkGroupName = null;
		MIRProfileEntity[] children = profileLink.getChildren();
		if(children!=null && children.length>0) {
			if(profileLink.isChildLinkType()) {
				for(MIRProfileEntity pe : children) {
					entities = entities + pe.getName() + ";";
				}

				HashSet<String> groupNames = new HashSet<String>();				
				for(MIRProfileEntity child : children) {
					if(child.getTopLevelGroups()==null && child.getGroupName()!=null && child.getGroupName().length()>0) {
						groupNames.add(child.getGroupName());						
					}					
				}
				if(groupNames.size()>0) {
					for(String groupName : groupNames) {
						linkGroupName = linkGroupName==null?groupName:(linkGroupName + ':' + groupName);
					}
					linkGroupName = " linkGroupName=\"" + linkGroupName + "\"";
				}
			}
			for(int i=0; i<identLevel; i++) {
				out.print("\t");
			}
			out.println("<Link path=\"" + profileLink.getLinkIdentifier().toMPath() + "\"" + name + (entities.isEmpty() ? "" : (" entities=\"" + entities + "\"")) + orderBy 
					+ (linkGroupName==null?"":linkGroupName) + " isAggregation=\"" + (profileLink.getType()==3?"true":"false") + "\"/>");
		}
	}
	
	/**
	 * Every entity is searched, so one attribute identifier can map to several property names; it
	 * requires the entity map to exist.
	 */
	public HashSet<String> getProfilePropertyNames(AttributeIdentifier attributeIdentifier){
		HashSet<String> propertyNames = new HashSet<String>();
		
		MIRProfileEntity[] profileEntities = this.entities.values().toArray(new MIRProfileEntity[0]);		
		for(MIRProfileEntity pe : profileEntities) {
			MIRProfileProperty profileProperty = pe.getProfileAttribute(attributeIdentifier);
			if (profileProperty!=null){
				propertyNames.add(profileProperty.getName());
			}
		}
		
		return propertyNames;
	}
	
	/**
	 * Lookup lowers the given name to match the lower-cased keys, so "Table" and "TABLE" find the
	 * same entity; a null name throws.
	 */
	public MIRProfileEntity getProfileEntity(String entityName) {
		return entities.get(entityName.toLowerCase());
	}

	public MIRProfileEntity getProfileEntityById(int entityId) {
		return idToEntity.get(entityId);
	}
	
	/**
	 * Unlike entity lookup, group lookup is case-sensitive.
	 */
	public MIRProfileGroup getProfileGroup(String groupName) {
		return groups.get(groupName);
	}

	public MIRProfileEntity getRootProfileEntity() {
		return rootProfileEntity;
	}

	/**
	 * True as soon as any entity has a non-empty search group; it requires the entity map to
	 * exist.
	 */
	public boolean hasSearchGroup() {
		for(MIRProfileEntity entity : entities.values()) {
			if(entity.getSearchGroup()!=null && !entity.getSearchGroup().isEmpty()) {
				return true;
			}
		}
		return false;
	}

}
