/*
 * Gives glossary code its own names for type codes of the MIR SDK, each constant copying one
 * MIRElementType, MIRAttributeType or MIRAssociationType value.
 */
package MITI.server.services.glossary;

import MITI.sdk.MIRAssociationType;
import MITI.sdk.MIRAttributeType;
import MITI.sdk.MIRElementType;

/**
 * Codes of the glossary entities, attributes and relationships, taken from the MIR metamodel the
 * repository is built on.
 */
public class GlossaryConstants {

	/** Entity type of a glossary. */
	public static final int MODEL = MIRElementType.GLOSSARY_MODEL;

	/** Attribute types of a term. */
	public static final int TERM__ABBREVIATION = MIRAttributeType.TERM__ABBREVIATION;
	public static final int TERM__ALT_ABBREVIATION = MIRAttributeType.TERM__ALTERNATE_ABBREVIATION;
	public static final int DOCUMENTATION = MIRAttributeType.TERM__DOCUMENTATION;

	/** Relationship types from a term to its synonyms and to its preferred synonym. */
	public static final int TERM__SYNONYM__TERM_ID = MIRAssociationType.TERM__SYNONYM_GROUP;
	/**
	 * Spelled PREFERED, unlike the PREFERRED in the MIR constant it copies; references must use
	 * this spelling.
	 */
	public static final int TERM__PREFERED_SYNONYM__TERM_ID = MIRAssociationType.TERM__PREFERRED_BY__SYNONYM_GROUP;
}
