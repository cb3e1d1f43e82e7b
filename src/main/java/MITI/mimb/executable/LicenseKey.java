/*
 * Reads, parses and validates the license file, but only when the OEM code is NOT_OEM or MIMB_WEB;
 * other codes return without touching the file. Both methods read it as UTF-8, and isValidBridge
 * also checks the named bridge for import or export.
 */
package MITI.mimb.executable;

import MITI.MIRException;
import MITI.license.mimb.MimbLicenseFile;
import MITI.mimb.executable.oem.OEMCode;
import MITI.server.services.common.LicenseException;
import MITI.util.file.FileUtil;

import java.io.File;

/*******************************************************************************
 * Validates the MIMB license file for non-OEM and MIMB Web runs.
 *******************************************************************************/
public class LicenseKey {

	public static void isValid(OEMCode oemCode, File licenseKeyFile) throws MIRException {
		try {
			if (oemCode == OEMCode.NOT_OEM || oemCode == OEMCode.MIMB_WEB) {
				MimbLicenseFile licenseFile = new MimbLicenseFile();
				String content = FileUtil.readContent(licenseKeyFile, FileUtil.UTF8);
				licenseFile.read(content);
				licenseFile.validate();
			}
		}
		catch (LicenseException e) {
			// The license message is kept as the error text and the original exception as its
			// cause.
			throw new MIRException(e.getMessage(), e);
		}
		catch (NoClassDefFoundError e) {
			// This error arises when the licensing classes cannot be loaded at run time, so it is
			// reported as a configuration error.
			throw new MIRException("Invalid Licensing Configuration: no OEM token supplied and no Licensing.jar found");
		}
	}
	
	
	public static void isValidBridge(OEMCode oemCode, File licenseKeyFile, String oldBridgeName, boolean isExport) throws MIRException {
		try {
			if (oemCode == OEMCode.NOT_OEM || oemCode == OEMCode.MIMB_WEB) {
				MimbLicenseFile licenseFile = new MimbLicenseFile();
				String content = FileUtil.readContent(licenseKeyFile, FileUtil.UTF8);
				licenseFile.read(content);
				licenseFile.validate();
				// Runs only after validate succeeds, so an invalid file fails before any bridge
				// check.
				licenseFile.checkBridge(oldBridgeName, isExport);
			}
		}
		catch (LicenseException e) {
			throw new MIRException(e.getMessage(), e);
		}
		catch (NoClassDefFoundError e) {
			throw new MIRException("Invalid Licensing Configuration: no OEM token supplied and no Licensing.jar found");
		}
	}
	
}
