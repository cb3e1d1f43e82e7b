/*
 * Writes the XML form of the response, passing the buffered log events so that they go into the
 * same document.
 */
package MITI.mimb.executable.printers;

import MITI.mimb.executable.responses.Response;
import MITI.util.log.BufferedLogEventHandler;
import MITI.util.log.MIRLogger;

import java.io.PrintStream;

/**
 * Prints the XML form of a response with the events logged during the request (the reply of an
 * XML request).
 */
public class XmlPrinter extends Printer {

	public XmlPrinter(PrintStream out, MIRLogger logger, BufferedLogEventHandler events) {
		super(out, logger, events);
	}

	@Override
	protected void print(Response response) {
		// Without an event handler, null is passed in place of the events. A null XML result
		// prints nothing at all.
		String xml = response.toXmlString(events != null ? events.getEvents() : null);
		if (xml != null) {
			out.print(xml);
		}
	}
}
