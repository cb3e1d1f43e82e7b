/*
 * Configures the shared saved-model interface as the multi-model import: direction import,
 * multi-model on, and the multi-model import specification literal.
 */
package MITI.bridges.metaintegration.xml;

import MITI.messages.MIRBridgeConstants.MBLST;

/** The import bridge MetaIntegrationMultiModelXml. */
public class MIRMetaIntegrationMultiModelXmlImportInterface extends MIRMetaIntegrationXmlInterface
{
	public MIRMetaIntegrationMultiModelXmlImportInterface() {
		super(false, true, MBLST.BRIDGE_SPEC_METAINTEGRATIONMULTIMODELXML_IMPORT);
	}
}
