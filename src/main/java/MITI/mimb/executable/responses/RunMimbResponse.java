/*
 * Result of a successful run, either wrapped around a received RunMimbResponse element or built
 * from a return code. It renders as a RunMimbResponse element holding a Log child, with one
 * Message per log event.
 */
package MITI.mimb.executable.responses;

import MITI.mimb.executable.MimbExecutable;
import MITI.server.services.common.LogEvent;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class RunMimbResponse extends Response
{
	public RunMimbResponse(String xml, Element root)
	{
		super(xml, root);
	}
	
	public RunMimbResponse(MimbExecutable.MIMBReturnCode res) {
		this.res = res;
	}

	@Override
	public Element printTo(Document doc, Element root, List<LogEvent> logEvents)
	{
		root = addChildElement(root == null ? doc : root, "RunMimbResponse");
		Element logRoot = addChildElement(root, "Log");
		if (logEvents != null)
			for (LogEvent le : logEvents)
				printLogEvent(logRoot, le);
		return root;
	}
	
	/**
	 * The text form adds nothing to the buffer.
	 */
	public void printTo(StringBuffer b)
	{
		
	}
}
