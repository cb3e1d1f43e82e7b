package MITI.license.mimb;

import MITI.server.services.common.LicenseException;

/**
 * Stand-in for the licensing library's licence file of the bridge executable. It always refuses:
 * no file content, missing file or bridge passes (the licence check stays in force).
 */
public class MimbLicenseFile
{
	private static final String REFUSED = "No valid license: this installation has no licensing library.";

	public MimbLicenseFile()
	{
	}

	/** Reads the licence file's content (null when the file is missing); always refuses. */
	public void read(String content) throws LicenseException
	{
		throw new LicenseException(REFUSED);
	}

	/** Validates the licence read; always refuses. */
	public void validate() throws LicenseException
	{
		throw new LicenseException(REFUSED);
	}

	/** Checks that the licence covers a bridge in a direction; always refuses. */
	public void checkBridge(String oldBridgeName, boolean isExport) throws LicenseException
	{
		throw new LicenseException(REFUSED);
	}
}
