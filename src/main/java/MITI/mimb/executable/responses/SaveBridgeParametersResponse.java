/*
 * Response to a save-parameters request. It reuses RunMimbResponse's constructors but renders only
 * an empty SaveBridgeParametersResponse element.
 */
package MITI.mimb.executable.responses;

import MITI.mimb.executable.MimbExecutable;
import MITI.server.services.common.LogEvent;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SaveBridgeParametersResponse extends RunMimbResponse
{
	public SaveBridgeParametersResponse(String xml, Element root)
	{
		super(xml, root);
	}

	public SaveBridgeParametersResponse(MimbExecutable.MIMBReturnCode res)
	{
		super(res);
	}

	@Override
	public Element printTo(Document doc, Element root, List<LogEvent> logEvents)
	{
		// Unlike the parent class, no Log child is written here and logEvents is ignored.
		root = addChildElement(root == null ? doc : root, "SaveBridgeParametersResponse");
		return root;
	}
	
	public void printTo(StringBuffer b)
	{
		
	}
}
