/*
 * Catalog of errors and warnings for reading and writing model files in their XMI form; each
 * constant pairs a severity with a text whose numbered placeholders match the String count in its
 * type name. The warnings describe input that is ignored, and the errors describe files, documents
 * or objects that cannot be used. The static block registers the catalog once, when the class is
 * initialized.
 */
package MITI.messages.MIR;

import MITI.util.text.MessageCatalog;

/**
 * Messages of the MIR XMI (MIX) serialization (MITI.sdk.mix).
 */
public class XSER extends MessageCatalog
{
	public static final MessageInstance_String_String CANNOT_READ_FILE = new MessageInstance_String_String(ERROR, "Cannot read the MIR XMI file \"{0}\": {1}");
	/**
	 * Argument 0 is the attribute, 1 the object and 2 the rejected value, which comes first in the
	 * text.
	 */
	public static final MessageInstance_String_String_String INVALID_ATTRIBUTE_VALUE = new MessageInstance_String_String_String(WARNING, "The value \"{2}\" of the attribute {0} of {1} is not valid; it is ignored.");
	public static final MessageInstance_String INVALID_DOCUMENT = new MessageInstance_String(ERROR, "The MIR XMI document is not valid: {0}");
	public static final MessageInstance_String_String INVALID_EXTERNAL_REFERENCE = new MessageInstance_String_String(ERROR, "{0} refers to {1}, which belongs to another model.");
	/**
	 * Takes the link name, then its two ends.
	 */
	public static final MessageInstance_String_String_String INVALID_LINK = new MessageInstance_String_String_String(WARNING, "The link {0} from {1} to {2} is not valid; it is ignored.");
	/**
	 * Takes the element, its type, then its id.
	 */
	public static final MessageInstance_String_String_String INVALID_OBJECT = new MessageInstance_String_String_String(WARNING, "The element {0} (type {1}, id {2}) is not a valid object; it is ignored.");
	public static final MessageInstance_String NOT_A_DIRECTORY_STRUCTURE = new MessageInstance_String(ERROR, "The file \"{0}\" does not hold a directory structure model.");
	public static final MessageInstance_String NOT_A_MODEL = new MessageInstance_String(ERROR, "The file \"{0}\" does not hold a model.");
	public static final MessageInstance_String OBJECT_IS_MISSING = new MessageInstance_String(ERROR, "The {0} object is missing.");
	/**
	 * Argument 1, the object's kind, comes before argument 0 in the text.
	 */
	public static final MessageInstance_String_String OBJECT_IS_MISSING_XMI_ID = new MessageInstance_String_String(ERROR, "The {1} {0} has no XMI id.");
	public static final MessageInstance_String MODEL_FILE_NOT_FOUND = new MessageInstance_String(ERROR, "The model file \"{0}\" does not exist.");
	/**
	 * Argument 0 is the content and 1 the file it was to be saved to.
	 */
	public static final MessageInstance_String_String MODEL_IS_MISSING = new MessageInstance_String_String(ERROR, "The content {0} has no model to save in \"{1}\".");
	public static final MessageInstance_String_String_String UNKNOWN_ATTRIBUTE = new MessageInstance_String_String_String(WARNING, "Unknown attribute {0} of the object of type {1} and id {2}; it is ignored.");
	public static final MessageInstance_String_String UNKNOWN_LINK = new MessageInstance_String_String(WARNING, "Unknown link {0} of {1}; it is ignored.");
	/**
	 * Argument 0 is the missing object, 1 the link and 2 the object that refers to it.
	 */
	public static final MessageInstance_String_String_String UNRESOLVED_REFERENCE = new MessageInstance_String_String_String(WARNING, "The object {0} of the link {1} of {2} is not in the document; the reference is ignored.");

	static
	{
		register(new XSER());
	}
}
