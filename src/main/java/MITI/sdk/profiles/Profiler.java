/*
 * Callers walk profiled models through it: start at getRootObject, call createIterator on an
 * object to get its links, and ask for the attributes, profile entity or group and the other facts
 * of each object reached.
 */
package MITI.sdk.profiles;

import MITI.MIRException;

import java.util.Iterator;

/**
 * Profiled navigation of loaded models: the objects, attributes and links a profile shows.
 */
public interface Profiler
{
	ProfiledObject getRootObject();

	MIRProfile getRootProfile();

	Iterator<ProfileLink> createIterator(ProfiledObject po) throws MIRException;

	ProfiledAttribute[] getAttributes(ProfiledObject po) throws MIRException;

	MIRProfileEntity getProfileEntity(ProfiledObject po) throws MIRException;

	MIRProfileGroup getProfileGroup(ProfiledObject po) throws MIRException;

	ProfiledObject getClassifier(ProfiledObject po) throws MIRException;

	String getObjectIdentity(ProfiledObject po) throws MIRException;

	boolean isRepeatableIdentity(ProfiledObject po) throws MIRException;

	boolean isConnection(ProfiledObject po) throws MIRException;
}
