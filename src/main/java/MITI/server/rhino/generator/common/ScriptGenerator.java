package MITI.server.rhino.generator.common;

import MITI.MIRException;
import MITI.server.rhino.generator.factory.ScriptGeneratorFactory;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.external.CustomAttribute;
import MITI.server.services.common.mir.AttributeValue;
import MITI.server.services.common.mir.LinkPart;
import MITI.server.services.common.mir.LinkedObject;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.common.mir.ObjectIdentifier;

import java.io.File;
import java.io.PrintStream;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * This is the abstract base class for all script generators.
 * 
 */
public abstract class ScriptGenerator extends ObjectDefinition {
	/** attribute types that are not exported */
	public static final TreeSet<Short> NON_EXPORTABLE_ATTRIBUTES = new TreeSet<Short>();
	
	static {
		// The set is public and mutable, so a change here affects every generator.
		NON_EXPORTABLE_ATTRIBUTES.add((short) 174);
		NON_EXPORTABLE_ATTRIBUTES.add((short) 172);
		NON_EXPORTABLE_ATTRIBUTES.add((short) 251);
		NON_EXPORTABLE_ATTRIBUTES.add((short) 252);
		NON_EXPORTABLE_ATTRIBUTES.add((short) 147);
		NON_EXPORTABLE_ATTRIBUTES.add((short) 225);
		NON_EXPORTABLE_ATTRIBUTES.add((short) 265);
		NON_EXPORTABLE_ATTRIBUTES.add((short) 295);
		NON_EXPORTABLE_ATTRIBUTES.add((short) 296);
		NON_EXPORTABLE_ATTRIBUTES.add((short) 383);
		NON_EXPORTABLE_ATTRIBUTES.add((short) 382);
		NON_EXPORTABLE_ATTRIBUTES.add((short) 464);
		NON_EXPORTABLE_ATTRIBUTES.add((short) 385);
		NON_EXPORTABLE_ATTRIBUTES.add((short) 428);
		NON_EXPORTABLE_ATTRIBUTES.add((short) 429);
		NON_EXPORTABLE_ATTRIBUTES.add((short) 448);
	}
	
	/** factory which created this generator */
	private ScriptGeneratorFactory factory;
	/** root object flag */
	private boolean isRoot = false;
	/** list of optional generators */
	private List<LinkScriptGenerator> optionalLinks = new ArrayList<LinkScriptGenerator>();
	/** list of post scripts */
	private List<PostScriptGenerator> postScripts = new ArrayList<PostScriptGenerator>();
	
	/**
	 * Constructor.
	 * @param factory factory which create this generator
	 * @param obj object definition
	 */	
	public ScriptGenerator(ScriptGeneratorFactory factory, ObjectDefinition obj) throws RemoteException, MIRException, AuthenticationException, AuthorizationException {
		// The identity comes from obj. Attributes and name are then replaced with the repository's
		// copy, costing one repository call per generator.
		super(obj);
		this.factory = factory;
		// load definition from repository
		ObjectDefinition def = factory.getServices().getRepository().singleGet(factory.getSession(), obj, null);
		setAttributes(def.getAttributes());
		setObjectName(def.getObjectName());
	}
	
	/**
	 * Creates new generator.
	 * @param obj object definition
	 * @return generator for the object definition
	 */
	public ScriptGenerator createGenerator(ObjectDefinition obj) throws RemoteException, MIRException, AuthenticationException, AuthorizationException {
		return factory.createGenerator(obj);
	}

	/**
	 * Collects optional link generators.
	 * @param links optional buildable association types
	 */
	protected void collectLinks(short[] links) throws MIRException, RemoteException, AuthenticationException, AuthorizationException {
		// get list of optional links
		if(links != null && links.length > 0) {
			// An empty or null type array skips this repository call.
			ObjectDefinition list = getFactory().getServices().getRepository().singleList(getFactory().getSession(), this, links, null);
			if(list != null) {
				// go through return object and create optional links
				if(list.getLinks() != null) {
					for(LinkedObject obj : list.getLinks()) {				
						// Every association to a linked object yields its own link generator. Two
						// associations to one object give two link lines.
						for(LinkPart link : obj.getLinkIdentifier().getAssociations()) {
							getOptionalLinks().add(createLinkGenerator(this, obj.getObject(), link.getAssociationType()));
						}
					}
				}
			}
		}		
	}

	/**
	 * Creates link generator.
	 * @param source source of the association
	 * @param destination target of the association
	 * @param type type of the association
	 * @return link generator
	 */
	protected LinkScriptGenerator createLinkGenerator(ObjectDefinition source, ObjectDefinition destination, short type) throws MIRException, RemoteException, AuthenticationException, AuthorizationException {
		return new LinkScriptGenerator(source, destination, type);
	}	
	
	/**{@inheritDoc}*/
	public int compareTo(ObjectIdentifier aThat) {
		// Generators are ordered by object type first. Only on equal types, or for non-generator
		// arguments, does the inherited ordering decide.
		if(aThat instanceof ScriptGenerator) {
			ScriptGenerator that = (ScriptGenerator) aThat;
			if (this.getObjectType() < that.getObjectType()) {
				return -1;
			} else if (this.getObjectType() > that.getObjectType()) {
				return 1;
			}
		}
		return super.compareTo(aThat);
	}	
	
	
	/**
	 * Generates script.
	 * @param outputFile current output file
	 * @param out generated script written here
	 */
	public abstract void generateScript(File outputFile, PrintStream out) throws MIRException, RemoteException, AuthenticationException, AuthorizationException;

	/**
	 * Collects all children objects required for the object export script to function correctly.
	 * @param result list of already discovered object generators
	 */
	public void collectChildren(Set<ScriptGenerator> result) throws MIRException, RemoteException, AuthenticationException, AuthorizationException {
		// get all children
		short[] types = getSupportedChildrenLinks();
		// Null from getSupportedChildrenLinks means this object has no children to collect.
		if(types != null) {
			// get list of children links
			ObjectDefinition list = getFactory().getServices().getRepository().singleList(getFactory().getSession(), this, types, null);
			if(list != null) {
				// go through return object and create child generators
				if(list.getLinks() != null) {
					for(LinkedObject obj : list.getLinks()) {			
						// check if child already processed						
						if(!result.contains(obj.getObject())) {
							// create child generator
							ScriptGenerator gen = createGenerator(obj.getObject());
							// createGenerator may return null; such children are skipped and never
							// descended into.
							if(gen != null && !result.contains(gen)) {
								// The child is added before recursing, so the contains checks in
								// its own subtree see it and cycles terminate.
								result.add(gen);
								// process this child's own children
								gen.collectChildren(result);
							}
						}
					}
				}
			}
		}		
	}
	
	/**
	 * Returns list of supported children link types.
	 * @return list of children link types
	 */
	protected abstract short[] getSupportedChildrenLinks();
	
	/**
	 * Returns list of objects required to be exported before this object.
	 * @return list of required objects
	 */
	public Set<ObjectDefinition> getRequiredObjects(CustomAttribute[] udps, boolean queryUDPTypes) throws MIRException, RemoteException, AuthenticationException, AuthorizationException {
		Set<ObjectDefinition> result = new HashSet<ObjectDefinition>();
		
		// collect user defined property types -- only in case exporting system objects is enabled
		if(getFactory().isExportSystemObjects() && getAttributes() != null) {
			for(AttributeValue att : getAttributes()) {
				// is atribute user defined property?
				if(att._isUdp() && !att._isSystemUdp()) {
					String name = att.getName();
					// find its property type
					for(CustomAttribute udpType : udps) {
						short scope = (short) udpType.getScope().getId();
						// Matching needs the same name and a scope equal to this object's type, so
						// same-named UDPs on other types are not required.
						if(udpType.getName().equals(name) && scope == getObjectType()) {
							result.add(new ObjectDefinition(udpType.getUdpId(), (short) 70, udpType.getName()));
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * Returns name of this object id variable in the generated script.
	 * @return script variable name
	 */
	public String getObjectIdVariableName() {
		return getObjectIdVariableName(this);
	}
	
	/**
	 * Returns name of the generator object id variable in the generated script.
	 * @return script variable name for the object
	 */
	public static String getObjectIdVariableName(ObjectIdentifier object) {
		if(object != null) {
			// Id 42 gives "id42", and -7 gives "id_7". A minus sign cannot appear in an
			// identifier. A null object yields the literal null.
			return "id" + ((object.getObjectId() > 0) ? Integer.toString(object.getObjectId()) : "_" + (-object.getObjectId()));
		}
		return "null";
	}
	
            
    /**
     * Escape special characters.
     * @param str source string
     * @return string with escaped characters
     */    
    public static String escapeJavaScript(String str) {
        if (str == null) {
			return null;
		}
        // The 32 extra characters leave room for a few escapes before the buffer has to grow.
        StringBuffer writer = new StringBuffer(str.length() + 32);
        for(int i = 0; i < str.length(); i++) {
        	char ch = str.charAt(i);
            // Only the double quote, backslash, CR, LF and tab are escaped, so the output fits
            // double-quoted literals only. For example, a"b becomes a\"b.
            switch (ch) {
                case '"':
                    writer.append("\\\"");
                    break;
                case '\\':
                    writer.append("\\\\");
                    break;                    
                case '\r':
                    writer.append("\\r");
                    break;
                case '\n':
                    writer.append("\\n");
                    break;
                case '\t':
                    writer.append("\\t");
                    break;            	
                default:
                    writer.append(ch);
            }            
        }        
        return writer.toString();
    }
    
    /**
     * Returns escaped string for use in JavaScript.
     * @param str source string
     * @return escaped string
     */
    public static String javaScriptString(String str) {
    	if(str == null) {
    		// Unlike escapeJavaScript, null turns into the unquoted script literal null. For
    		// example, ab becomes "ab".
    		return "null";
    	} else {
    		return "\"" + escapeJavaScript(str) + "\"";
    	}
    }

	/**
	 * Returns escaped name.
	 * @return escaped name.
	 */
	public String getEscapedName() {
		return escapeJavaScript(getObjectName());
	}	

	/**
	 * Returns export factory -- this is an access to the running exportation.
	 * @return instance of export factory
	 */	
	public ScriptGeneratorFactory getFactory() {
		return factory;
	}

	/**
	 * Returns optional links list.
	 * @return the optionalLinks list of optional links
	 */
	public List<LinkScriptGenerator> getOptionalLinks() {
		// Returns the live list; collectLinks adds to it directly.
		return optionalLinks;
	}

	/**
	 * Sets links optional link list.
	 * @param optionalLinks the optionalLinks to set
	 */
	protected void setOptionalLinks(List<LinkScriptGenerator> optionalLinks) {
		this.optionalLinks = optionalLinks;
	}

	/**
	 * Returns post script list.
	 * @return the postScripts list of post scripts
	 */
	public List<PostScriptGenerator> getPostScripts() {
		return postScripts;
	}
	
	/**
	 * Sets post script list.
	 * @param postScripts list of post scripts
	 */
	protected void setPostScripts(List<PostScriptGenerator> postScripts) {
		this.postScripts = postScripts;
	}

	/**
	 * @return the isRoot root of the export
	 */
	public boolean isRoot() {
		return isRoot;
	}
	/**
	 * @param isRoot the isRoot to set, this object will be root of the export
	 */
	public void setRoot(boolean isRoot) {
		this.isRoot = isRoot;
	}
	
}
