/*
 * Replaces the default RANDOM identity of a report item with a LOGICAL one built from its parent
 * link, its name and its position. Identities of any other type are kept as the superclass
 * computed them.
 */
package MITI.sdk.id.objects;

import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRReportItem;
import MITI.sdk.id.MIRSystemId;

/**
 * Identity of report items. Where the default would be a hash of the attribute values (items kept by
 * object), the item's name and position among its siblings give a repeatable identity instead, since
 * several items of a report often share a name.
 */
public class MIRReportItemIdentity extends MIRObjectIdentity
{
	public MIRReportItemIdentity(MIRObject object)
	{
		super(object) ;
	}

	@Override
	protected void computeSystemId(MIRMetaLink parentLink, MIRObject object)
	{
		super.computeSystemId(parentLink, object) ;
		if (type == MIRSystemId.Type.RANDOM)
		{
			type = MIRSystemId.Type.LOGICAL ;
			// Example: link id 4, name "Total" and position 2 give "[4]Total#2".
			localPart = "["+parentLink.getID()+"]"+object.getName()+"#"+((MIRReportItem)object).getPosition() ;
		}
	}
}
