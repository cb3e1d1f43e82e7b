/*
 * Configures the shared saved-model interface as the multi-model export: direction export,
 * multi-model on, and the multi-model export specification literal.
 */
package MITI.bridges.metaintegration.xml;

import MITI.messages.MIRBridgeConstants.MBLST;

/** The export bridge MetaIntegrationMultiModelXml. */
public class MIRMetaIntegrationMultiModelXmlExportInterface extends MIRMetaIntegrationXmlInterface
{
	public MIRMetaIntegrationMultiModelXmlExportInterface() {
		super(true, true, MBLST.BRIDGE_SPEC_METAINTEGRATIONMULTIMODELXML_EXPORT);
	}
}
