/*
 * Abstract stitching participant exposing name, element type and a session-based path; its string
 * form is its name, so it prints directly in messages.
 */
package MITI.stitching.base;

import MITI.server.services.common.SessionHandle;

/**
 * An object that takes part in a stitching: on the client (connection) side or on the supplier
 * (connected model) side.
 */
public abstract class StitchableObject
{
	public abstract String getName();

	/**
	 * The element type of the object.
	 */
	public abstract short getType();

	/**
	 * The path of the object, for messages.
	 */
	public abstract String getPath(SessionHandle session);

	@Override
	public String toString()
	{
		return getName();
	}
}
