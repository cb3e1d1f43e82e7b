/*
 * Turns a Response into the reply printed on a stream and returns the run's return code.
 * printReply is the only entry point. It replaces a missing response, lets the subclass write its
 * own form through print, and then flushes. Subclasses share the stream and the buffered log
 * events given at construction.
 */
package MITI.mimb.executable.printers;

import MITI.mimb.executable.MimbExecutable;
import MITI.mimb.executable.responses.ErrorResponse;
import MITI.mimb.executable.responses.Response;
import MITI.util.log.BufferedLogEventHandler;
import MITI.util.log.MIRLogger;

import java.io.PrintStream;

/**
 * Prints the reply to a request and gives the return code of the run.
 */
public abstract class Printer {

	protected PrintStream out;
	protected MIRLogger logger;
	/** The events logged while the request ran, for the replies that carry them. */
	protected BufferedLogEventHandler events;

	protected Printer(PrintStream out, MIRLogger logger, BufferedLogEventHandler events) {
		this.out = out;
		this.logger = logger;
		this.events = events;
	}

	/**
	 * Prints the reply of a response; an action that failed without a response gives an
	 * ErrorResponse(ERROR_EXE).
	 * @return the return code of the response
	 */
	public MimbExecutable.MIMBReturnCode printReply(Response response) {
		// A null response, or one without a code, would leave no code to return, so both cases are
		// printed as a generic executable error.
		if (response == null || response.getReturnCode() == null) {
			response = new ErrorResponse(MimbExecutable.MIMBReturnCode.ERROR_EXE);
		}
		print(response);
		// Flushed after every reply so that the whole reply is written out before the code is
		// returned.
		out.flush();
		return response.getReturnCode();
	}

	protected abstract void print(Response response);
}
