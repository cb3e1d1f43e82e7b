package MITI.server.rhino.generator.common;

import MITI.server.services.common.mir.ObjectDefinition;

import java.io.PrintStream;

/**
 * Base class for all additional script sections that cannot be executed at the time of object creation,
 * because other objects haven't been created yet.
 * 
 */
public abstract class PostScriptGenerator  {
	/** owner object */
	private ObjectDefinition owner = null;
	
	/**
	 * Constructor.
	 * @param owner owner object
	 */
	public PostScriptGenerator(ObjectDefinition owner) {		
		// For example, MappingVersionGenerator passes itself as the owner of its connection post
		// script.
		this.owner = owner;
	}
	
	/**
	 * Returns owner object.
	 * @return owner object
	 */
	public ObjectDefinition getOwner() {
		return owner;
	}
	
	/**
	 * Returns post script name.
	 * @return post script name
	 */
	public abstract String getName();	

	/**
	 * Generates script.
	 * @param out generated script written here
	 */
	protected abstract void generate(PrintStream out);
}
