/*
 * Holds the messages a profiler reports while it loads profile XML, checks entity definitions,
 * attributes, groups and links, and resolves models and store contents against a profile. All are
 * plain constants. Severities run from DEBUG for the content order trace, through INFO for loading
 * progress, to WARNING and ERROR for profile faults. The static block registers the catalog after
 * every constant above it is initialized, because Java runs static initializers in textual order.
 */
package MITI.messages.MIRProfiler;

import MITI.util.text.MessageCatalog;

/**
 * Messages of the profiler: loading and checking profiles, profiled navigation of models.
 */
public class PRFLR extends MessageCatalog
{
	/**
	 * The property name is passed as {0} and the entity as {1}, but the text names the entity
	 * first, so callers must pass the property first even though it is printed second.
	 */
	public static final MessageInstance_String_String ENTITY_NO_NAME_ATTRIBUTE = new MessageInstance_String_String(ERROR, "The entity \"{1}\" has no property \"{0}\".");
	public static final MessageInstance_String_String ERR_DUPLICATE_ATTR = new MessageInstance_String_String(ERROR, "The property \"{0}\" of entity \"{1}\" is defined twice.");
	public static final MessageInstance_String_String ERR_INVALID_ATTRIBUTE_ON_ENTITY = new MessageInstance_String_String(ERROR, "The attribute \"{0}\" of entity \"{1}\" is missing or invalid.");
	public static final MessageInstance_String_String ERR_INVALID_ATTRIBUTE_ON_ENTITY_DUPLICATE = new MessageInstance_String_String(ERROR, "The attribute \"{0}\" of entity \"{1}\" names an entity that is already defined.");
	public static final MessageInstance_String_String ERR_INVALID_GROUP = new MessageInstance_String_String(ERROR, "The group \"{0}\" of entity \"{1}\" is defined twice.");
	public static final MessageInstance_String_String ERR_INVALID_LINK = new MessageInstance_String_String(ERROR, "The link {0} of entity \"{1}\" is invalid.");
	public static final MessageInstance_String_String ERR_INVALID_PATH_ON_ATTRIBUTE = new MessageInstance_String_String(ERROR, "The path of \"{0}\" on entity \"{1}\" is invalid.");
	public static final MessageInstance_String_String ERR_IN_PROFILE = new MessageInstance_String_String(ERROR, "Error in profile \"{0}\": {1}");
	public static final MessageInstance_String_String ERR_MISSING_ATTR = new MessageInstance_String_String(ERROR, "The entity \"{1}\" has no property{0}.");
	public static final MessageInstance_String ERR_MODEL_NOT_IN_PROFILE = new MessageInstance_String(ERROR, "The model of \"{0}\" is not in the profile.");
	/**
	 * {2} takes a single String, so the candidate paths must be joined into one text before the
	 * call.
	 */
	public static final MessageInstance_String_String_String ERR_MULTIPLE_LINKS_POSSIBLE = new MessageInstance_String_String_String(ERROR, "The link of entity \"{0}\" to \"{1}\" is ambiguous; give one of these paths: {2}");
	/**
	 * Line and column are passed as Strings, so numeric positions must be converted by the caller;
	 * the file variant below adds the source name as {3}.
	 */
	public static final MessageInstance_String_String_String ERR_SAX_PARSER = new MessageInstance_String_String_String(ERROR, "XML error at line {0}, column {1}: {2}");
	public static final MessageInstance_String_String_String_String ERR_SAX_PARSER_FILE = new MessageInstance_String_String_String_String(ERROR, "XML error at line {0}, column {1}: {2} in \"{3}\"");
	public static final MessageInstance_String_String ERR_STITCHING_ERROR = new MessageInstance_String_String(ERROR, "Stitching of \"{0}\" failed: {1}");
	public static final MessageInstance_String ERR_STORE_CONTENT_NOT_IN_PROFILE = new MessageInstance_String(ERROR, "The store content \"{0}\" is not in the profile.");
	public static final MessageInstance_String INPUT_FILE_NOT_FOUND = new MessageInstance_String(ERROR, "The input file \"{0}\" does not exist.");
	public static final MessageInstance_String LOADING_PROFILE = new MessageInstance_String(INFO, "Loading profile \"{0}\".");
	public static final MessageInstance_String_String MORE_THAN_ONE_ENTITY_MATCHES = new MessageInstance_String_String(ERROR, "More than one entity matches \"{0}\": {1}");
	/**
	 * The whole text is the argument, which lets callers log any environment detail at INFO level.
	 */
	public static final MessageInstance_String MSG_ENV_INFO = new MessageInstance_String(INFO, "{0}");
	public static final MessageInstance_String MSG_ITERATORS_ORDER = new MessageInstance_String(DEBUG, "Contents in order: {0}");
	public static final MessageInstance_String MSG_LOADING_ROOT_MODEL = new MessageInstance_String(INFO, "Loading the root model \"{0}\".");
	public static final MessageInstance_String ROOT_ENTITY_DOES_NOT_EXIST = new MessageInstance_String(ERROR, "The root entity \"{0}\" does not exist.");
	public static final MessageInstance_String_String USING_PROFILE = new MessageInstance_String_String(INFO, "Using profile \"{0}\" for model \"{1}\".");
	/**
	 * This is a WARNING rather than an ERROR: the text states that the later entity is ignored,
	 * and {1} is the entity it duplicates.
	 */
	public static final MessageInstance_String_String WARN_DUPLICATE_ENTITY_WITH_SAME_CONDITION = new MessageInstance_String_String(WARNING, "The entity \"{0}\" has the class and condition of entity \"{1}\" and is ignored.");
	/**
	 * Wraps a profile name and a free-form warning text; it is the WARNING counterpart of
	 * ERR_IN_PROFILE.
	 */
	public static final MessageInstance_String_String WARN_IN_PROFILE = new MessageInstance_String_String(WARNING, "Warning in profile \"{0}\": {1}");

	static
	{
		register(new PRFLR());
	}
}
