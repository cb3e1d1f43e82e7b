package MITI.server.services.repository;

import MITI.sdk.MIRMetaLink;

// Ids below are MIR metamodel property, link and object type ids
public class RepositoryUtil {
	/**
	 * Every id here also appears in isInternalProperty, so admin properties are a subset of
	 * internal properties.
	 */
	public static boolean isAdminProperty(short id) {
 		return (id == 382
				|| id == 383
				|| id == 385
				|| id == 273
				|| id == 448
				);
 	}

	public static boolean isInternalProperty(short id) {
 		return (id == 273
				|| id == 438
				|| id == 382
				|| id == 383
				|| id == 464
				|| id == 385
				|| id == 498
				|| id == 448
				|| id == 428
				|| id == 440
				|| id == 429
				);
	}
	
	public static boolean isAdminLink(short id) {
 		return (id == 811
				);
	}
	
	public static boolean isEditableVersionProperty(short id) {
		return id == 174
				|| id == 65;
	}

	/**
	 * A deny list: any id not named here counts as editable, including ids unknown to this class.
	 */
	public static boolean isEditableUserObjectProperty(short id) {
		return id != 251
				&& id != 252
				&& id != 207
				&& id != 172
				&& id != 147
				&& id != 225
				&& id != 264;
	}

	public static boolean isUserObject(short type) {
 		return type == 157
				|| type == 308
				|| type == 310
				|| type == 338
				|| type == 212
				|| type == 168
				|| type == 199
				|| type == 175
				|| type == 292
				|| type == 160
				|| type == 331
				|| type == 330;
	}

	public static boolean isAdminObject(short type) {
 		return type == 170
				|| type == 177
				|| type == 179
				|| type == 176
				|| type == 156
				|| type == 324
				|| type == 323;
	}

	/**
	 * Includes every admin object type. Types 310 and 338 count as both system and user objects.
	 */
	public static boolean isSystemObject(short type) {
 		return isAdminObject(type)
 				|| type == 295
				|| type == 310
				|| type == 338
				|| type == 293
				|| type == 311;
	}
	
	/**
	 * Check whether the link is a user link. Is not user link if
	 * - the link is missing or not of link type 0
	 * - the link is the link to Documenter objects
	 * - the source object type is not a user object type
	 * @param fromType source object type
	 * @param link the link
	 * @return true if is a user-inputed link
	 */
	public static boolean isUserLink(short fromType, MIRMetaLink link) {
		// The null check comes first so that isDocumenterLink never receives null.
		return link != null
				&& link.getType() == 0
				&& !isDocumenterLink(link)
				&& isUserObject(fromType);
	}
	
    private static boolean isDocumenterLink(MIRMetaLink link) {
		return link.getID() == 1036
				|| link.getID() == 1037
				|| link.getID() == 1039
				|| link.getID() == 1038;
	}
}
