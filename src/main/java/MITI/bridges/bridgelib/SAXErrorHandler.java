/*
 * Logs SAX warnings and recoverable errors with their position instead of failing, so the parse
 * goes on past them.
 */
package MITI.bridges.bridgelib;

import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.log.MIRLogger;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Error handler of the bridges' XML parsers: warnings and recoverable errors go to the log with
 * their position, fatal errors stop the parse.
 */
public class SAXErrorHandler implements ErrorHandler {

	private final MIRLogger logger;

	public SAXErrorHandler(MIRLogger logger) {
		this.logger = logger;
	}

	public void warning(SAXParseException exception) throws SAXException {
		// Warnings are logged only at debug level.
		BLIB.DBG_DEBUG.log(logger, position(exception) + ": " + exception.getMessage());
	}

	public void error(SAXParseException exception) throws SAXException {
		BLIB.WRN_XML_PARSER_ERROR.log(logger, position(exception), exception.getMessage());
	}

	public void fatalError(SAXParseException exception) throws SAXException {
		// Rethrowing ends the parse, as the SAX contract requires for an exception thrown by a
		// handler.
		throw exception;
	}

	private static String position(SAXParseException exception) {
		String where = exception.getSystemId() != null ? exception.getSystemId() + " " : "";
		return where + "line " + exception.getLineNumber() + ", column " + exception.getColumnNumber();
	}
}
