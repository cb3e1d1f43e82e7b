/*
 * Configures the shared saved-model interface as the single-model export: direction export,
 * multi-model off, and the single-model export literal.
 */
package MITI.bridges.metaintegration.xml;

import MITI.messages.MIRBridgeConstants.MBLST;

/** The export bridge MetaIntegrationXml. */
public class MIRMetaIntegrationXmlExportInterface extends MIRMetaIntegrationXmlInterface
{
	public MIRMetaIntegrationXmlExportInterface() {
		super(true, false, MBLST.BRIDGE_SPEC_METAINTEGRATIONXML_EXPORT);
	}
}
