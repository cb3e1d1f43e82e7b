package MITI.bridges.sap.bw.Import.jco;

import MITI.MIRException;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWObject;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRModel;

/**
 * Builds the model of one BW object for its folder content.
 */
public interface IBWImport {
	MIRModel importIntoMir(BWObject object, MIRFolderContent content) throws MIRException;
}
