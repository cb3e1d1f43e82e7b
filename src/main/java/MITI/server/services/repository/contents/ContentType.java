/*
 * Classifies a content's element type code into mapping, multi-model and store kinds. Each test is
 * a pure static check on the integer code.
 */
package MITI.server.services.repository.contents;

import MITI.sdk.MIRElementType;
import MITI.sdk.MIR_Object;

/**
 * The kinds of repository contents, told by the content's element type (MIRElementType).
 */
public class ContentType {

	/**
	 * A data mapping content (semantic, logical or physical).
	 */
	public static boolean isMappingModel(int type) {
		// An exact comparison against three codes; an element type that derives from one of them
		// does not match here.
		return type == MIRElementType.SEMANTIC_MAPPING_CONTENT
			|| type == MIRElementType.LOGICAL_DATA_MAPPING_CONTENT
			|| type == MIRElementType.PHYSICAL_DATA_MAPPING_CONTENT;
	}

	/**
	 * A configuration: one content made of several models.
	 */
	public static boolean isMultiModel(int type) {
		return type == MIRElementType.CONFIGURATION_CONTENT;
	}

	/**
	 * A content that stores a model (a store content or one of its kinds).
	 */
	public static boolean isStoreModel(int type) {
		// Unlike the checks above, this accepts STORE_CONTENT and any type that isInstanceOf
		// reports as its kind; the int is narrowed to short first, so a value outside the short
		// range wraps before the test.
		return MIR_Object.isInstanceOf((short) type, MIRElementType.STORE_CONTENT);
	}
}
