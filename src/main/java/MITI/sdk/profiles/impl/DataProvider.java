/*
 * Declares the read-only queries a profiler runs against a store of model objects: fetch
 * definitions by id, list the objects reached by link paths or by type, and resolve an object's
 * root model, element type, profile and directory content. Every method takes object identifiers
 * and answers with identifiers or definitions, so callers never hold the stored objects
 * themselves. Attribute lists choose which values a definition carries. Every call may throw
 * MIRException.
 */
package MITI.sdk.profiles.impl;

import MITI.MIRException;
import MITI.server.services.common.mir.AttributeIdentifier;
import MITI.server.services.common.mir.LinkIdentifier;
import MITI.server.services.common.mir.LinkedObject;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.common.mir.ProfiledObjectDefinition;

/**
 * The source of the objects MIRProfiler profiles. Fetched definitions carry the object's type and
 * name and the values of the attributes asked for (null: all attributes of its class); an object
 * that does not exist comes back with type -1.
 */
public interface DataProvider
{
	/**
	 * The in-memory provider returns null for an unknown id here, not a definition of type -1.
	 */
	ObjectDefinition get(ObjectIdentifier id, AttributeIdentifier[] attributes) throws MIRException;

	/**
	 * Answers one definition per id, index for index. The in-memory provider marks unknown ids
	 * with type -1 and does not read fetchExtra.
	 */
	ObjectDefinition[] get(ObjectIdentifier[] ids, AttributeIdentifier[] attributes, boolean fetchExtra) throws MIRException;

	/**
	 * The objects reached from an object through each of the links, with the given attributes.
	 */
	LinkedObject[] list(ObjectIdentifier id, LinkIdentifier[] links, AttributeIdentifier[] attributes) throws MIRException;

	/**
	 * The objects of the given types in the model of an object, reached through no link (link -1).
	 */
	LinkedObject[] list(ObjectIdentifier id, short[] types, AttributeIdentifier[] attributes) throws MIRException;

	/**
	 * The root model of an object.
	 */
	ObjectIdentifier getRoot(ObjectIdentifier id) throws MIRException;

	/**
	 * The in-memory provider answers -1 for an id it cannot resolve, matching the type it gives
	 * missing definitions.
	 */
	short getObjectType(ObjectIdentifier id) throws MIRException;

	/**
	 * The profile of the model an object is in.
	 */
	String getAutoProfile(ProfiledObjectDefinition od) throws MIRException;

	/**
	 * The content that holds the model of an object (for a model loaded from a directory), or null.
	 */
	ObjectIdentifier getInternalContentId(ObjectIdentifier model, ObjectIdentifier root) throws MIRException;
}
