/*
 * Represents a failed run, either rebuilt from a received MimbErrorResponse element or created
 * from a return code. It writes itself back as an XML element that carries the code name and the
 * log.
 */
package MITI.mimb.executable.responses;

import MITI.mimb.executable.MimbExecutable;
import MITI.server.services.common.LogEvent;
import MITI.util.text.MessageLiteral;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ErrorResponse extends Response
{
	public ErrorResponse(String xml, Element root)
	{
		super(xml, root);
		// A missing or empty errorCode falls back to ERROR_EXE. Any other value must be exactly
		// the name of a return code constant, as printTo writes it, or valueOf throws
		// IllegalArgumentException.
		String errorCode = root.getAttribute("errorCode");
		if (errorCode == null || errorCode.isEmpty()) {
			res = MimbExecutable.MIMBReturnCode.ERROR_EXE;
		}
		else {
			res = MimbExecutable.MIMBReturnCode.valueOf(errorCode);
		}
	}

	public ErrorResponse(MimbExecutable.MIMBReturnCode res)
	{
		this.res = res;
	}

	@Override
	public Element printTo(Document doc, Element root, List<LogEvent> logEvents)
	{
		root = addChildElement(root == null ? doc : root, "MimbErrorResponse");
		root.setAttribute("errorCode", getReturnCode().name());
		Element logRoot = addChildElement(root, "Log");
		if (logEvents != null)
			for (LogEvent le : logEvents)
				printLogEvent(logRoot, le);
		return root;
	}
	
	public void printTo(StringBuffer b)
	{
		b.append("The tool failed, please check the log");
	}

	/**
	 * Returns the text of the first ERROR or FATAL event in list order, or an empty string when
	 * the list is null or holds no such event.
	 */
	public static String getErrorMessage(List<LogEvent> logEvents)
	{
		String error = "";
		if (logEvents != null)
			for (LogEvent le : logEvents)
			{
				if (le.getLevel() == MessageLiteral.ERROR || le.getLevel() == MessageLiteral.FATAL)
				{
					error = le.getText();
					break;
				}
			}
		return error;
	}
}
