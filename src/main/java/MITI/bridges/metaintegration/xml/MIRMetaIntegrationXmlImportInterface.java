/*
 * Configures the shared saved-model interface as the single-model import: direction import,
 * multi-model off, and the single-model import literal.
 */
package MITI.bridges.metaintegration.xml;

import MITI.messages.MIRBridgeConstants.MBLST;

/** The import bridge MetaIntegrationXml. */
public class MIRMetaIntegrationXmlImportInterface extends MIRMetaIntegrationXmlInterface
{
	public MIRMetaIntegrationXmlImportInterface() {
		super(false, false, MBLST.BRIDGE_SPEC_METAINTEGRATIONXML_IMPORT);
	}
}
