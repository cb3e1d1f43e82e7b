package MITI.server.rhino.generator.common;

import MITI.MIRException;
import MITI.server.rhino.generator.factory.ScriptGeneratorFactory;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.external.CustomAttribute;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.repository.Repository;

import java.rmi.RemoteException;
import java.util.Set;

/**
 * Base class for generators of objects that have a parent object. 
 * 
 */
public abstract class ObjectWithParentGenerator extends UserObjectGenerator {
	/** object's parent */
	private ObjectDefinition parent = null;
	
	/**
	 * Constructor.
	 * @param factory factory which create this generator
	 * @param obj object definition
	 */	
	public ObjectWithParentGenerator(ScriptGeneratorFactory factory, ObjectDefinition obj) throws MIRException, RemoteException, AuthenticationException, AuthorizationException {
		super(factory, obj);
		// check parent
		if(isRoot()) {
			// A root object gets a fixed parent built from Repository.ROOT and type 156, with no
			// repository lookup.
			parent = new ObjectDefinition(Repository.ROOT, (short) 156);
		} else {
			// find parent
			parent = getFactory().getServices().getRepository().getParent(getFactory().getSession(), this);
			// complete parent object definition
			parent = getFactory().getServices().getRepository().singleGet(getFactory().getSession(), parent, null);
		}		
	}

	/**{@inheritDoc}*/
	protected short[] getSupportedChildrenLinks() {
		// Null makes collectChildren skip the child lookup entirely for these objects.
		return null;
	}
	
	/**{@inheritDoc}*/
	public Set<ObjectDefinition> getRequiredObjects(CustomAttribute[] udps, boolean queryUdpTypes) throws MIRException, RemoteException, AuthenticationException, AuthorizationException {
		Set<ObjectDefinition> set = super.getRequiredObjects(udps, queryUdpTypes);
		// object has to be imported after its parent
		if(!isRoot() && parent.getObjectType() != 156) {
			set.add(parent);
		}		
		return set;
	}	
	
	/**
	 * Returns name of parent id variable in the script.
	 * For root object returns rootId variable.
	 * @return parent id variable name
	 */
	protected String getParentIdVariableName() {
		// Root objects and children of a type 156 parent both attach to the script's rootId
		// variable.
		if(isRoot() || getParent().getObjectType() == 156) {
			return "rootId";
		} else {
			return getObjectIdVariableName(parent);
		}		
	}

	/**
	 * Returns object parent.
	 * @return parent object definition
	 */
	public ObjectDefinition getParent() {
		return parent;
	}
	
}
