/*
 * Catalog of error messages for the model API; each constant pairs a severity with a text whose
 * numbered placeholders take the arguments. The MessageInstance type's suffix names one String per
 * argument, and the static block registers an instance when the class is initialized.
 */
package MITI.messages.MIR;

import MITI.util.text.MessageCatalog;

/**
 * Messages of the model API (MITI.sdk): refused links and names, and errors reported through it.
 */
public class MIRSDK extends MessageCatalog
{
	public static final MessageInstance_String_String ALREADY_LINKED = new MessageInstance_String_String(ERROR, "The {0} is already linked through its {1} link.");
	/**
	 * Argument 1, the link name, appears before argument 0, the owner's kind; placeholders keep
	 * their numbers, not their reading order.
	 */
	public static final MessageInstance_String_String CANNOT_ADD_NULL = new MessageInstance_String_String(ERROR, "Cannot add a null object to the {1} link of a {0}.");
	public static final MessageInstance_String_String CANNOT_ADD_SELF = new MessageInstance_String_String(ERROR, "Cannot add a {0} to its own {1} link.");
	public static final MessageInstance_String_String CANNOT_ADD_TWICE = new MessageInstance_String_String(ERROR, "The object is already in the {1} link of the {0}.");
	public static final MessageInstance_String EXCEPTION = new MessageInstance_String(ERROR, "Exception: {0}");
	public static final MessageInstance_String_String ILLEGAL_ENUMERATED_VALUE = new MessageInstance_String_String(ERROR, "Illegal value {0} of the enumeration {1}.");
	/**
	 * Takes five arguments: 0 and 1 name the owner, 2 the link, 3 the compared property and 4 the
	 * other object.
	 */
	public static final MessageInstance_String_String_String_String_String NAME_COLLISION = new MessageInstance_String_String_String_String_String(ERROR, "Name collision in the {2} link of {0} \"{1}\": another object has the same {3} as \"{4}\".");
	public static final MessageInstance_String XML_PARSER_INIT = new MessageInstance_String(ERROR, "Cannot initialize the XML parser: {0}");

	static
	{
		register(new MIRSDK());
	}
}
