/*
 * Writes the response's own text form to the stream. The text is built whole in a buffer first, so
 * a trailing newline can be added before a single print.
 */
package MITI.mimb.executable.printers;

import MITI.mimb.executable.responses.Response;
import MITI.util.log.BufferedLogEventHandler;
import MITI.util.log.MIRLogger;

import java.io.PrintStream;

/**
 * Prints the text form of a response (the reply of a command-line request); the log goes its
 * own way.
 */
public class TextPrinter extends Printer {

	public TextPrinter(PrintStream out, MIRLogger logger, BufferedLogEventHandler events) {
		super(out, logger, events);
	}

	@Override
	protected void print(Response response) {
		StringBuffer b = new StringBuffer();
		response.printTo(b);
		// a reply that is one line of text ends the line too
		if (b.length() > 0 && b.charAt(b.length() - 1) != '\n') {
			b.append('\n');
		}
		// An empty reply prints nothing, since the newline is added only after some text.
		out.print(b);
	}
}
