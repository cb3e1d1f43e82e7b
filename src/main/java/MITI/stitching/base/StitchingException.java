/*
 * Adds nothing to MIRException but its type, so callers can catch stitching failures apart.
 */
package MITI.stitching.base;

import MITI.MIRException;

/**
 * A connection that cannot be stitched.
 */
public class StitchingException extends MIRException
{
	private static final long serialVersionUID = 1L;

	public StitchingException(String message)
	{
		super(message);
	}
}
