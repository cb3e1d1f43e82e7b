package MITI.server.rhino.generator.common;

import MITI.sdk.MIRAssociationType;
import MITI.server.services.common.mir.ObjectDefinition;

import java.io.PrintStream;

/**
 * Generator for a single MIR link operation.
 * 
 */
public class LinkScriptGenerator {
	/** source of the association */
	private ObjectDefinition source = null;
	/** target of the association */
	private ObjectDefinition destination = null;
	/** type of the association */
	private short type = 0;
	
	/** owner of the link -- by default source is the owner */
	private ObjectDefinition owner = null;
	
	/**
	 * Constructor.
	 * @param source source of the association
	 * @param destination target of the association
	 * @param type type of the association
	 */
	public LinkScriptGenerator(ObjectDefinition source, ObjectDefinition destination, short type) {
		this.source = source;
		this.destination = destination;
		this.type = type;
		
		// The owner starts as the source. setOwner changes only the owner, never the two objects
		// the emitted link connects.
		this.owner = source;
	}
	
	/**
	 * Generates the JavaScript line for creation of the association.
	 * @param out associations written here
	 */
	public void generateLink(PrintStream out) {
		// Emits one link(source, destination, type) call. The variable names come from the object
		// ids, so both id variables must hold their objects when this line runs. The type is
		// written as its MIRAssociationType constant name.
		out.println("link("+ ScriptGenerator.getObjectIdVariableName(source) +", "+ ScriptGenerator.getObjectIdVariableName(destination) +", MIRAssociationType." + MIRAssociationType.toCppString(type) + ");");
	}

	public ObjectDefinition getSource() {
		return source;
	}
	public void setSource(ObjectDefinition source) {
		this.source = source;
	}
	public ObjectDefinition getDestination() {
		return destination;
	}
	public void setDestination(ObjectDefinition destination) {
		this.destination = destination;
	}
	public short getType() {
		return type;
	}
	public void setType(short type) {
		this.type = type;
	}
	public ObjectDefinition getOwner() {
		return owner;
	}
	public void setOwner(ObjectDefinition owner) {
		this.owner = owner;
	}
	

}
