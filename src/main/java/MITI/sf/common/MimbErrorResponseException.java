/*
 * Turns an error-response XML string into a checked exception and later into a SOAP Fault
 * document. throwMimbExceptioin runs ErrorParser over the XML to pick up an error code and a
 * plain-text message, then throws an exception that also keeps the raw XML. generateFaultMessage
 * builds a Fault with faultcode, faultstring and detail, and fills detail by parsing the stored
 * XML again with MimbResponseXmlParserHandler. Both parses use newParserFactory, which turns off
 * external entity and DTD loading where the parser supports it.
 */
package MITI.sf.common;

import MITI.messages.SfCommon.SFCM;
import MITI.sf.common.util.MimbResponseXmlParserHandler;
import MITI.util.XmlUtil;
import MITI.util.xml.SoapUtil;

import java.io.StringReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class MimbErrorResponseException extends ServiceFaultException {
	private static final long serialVersionUID = 1L;
	
	public static final String MIMB_ERROR_RESPONSE = "MimbErrorResponse";
	
	public static final String MIMB_EXCEPTION = "MimbErrorResponse";
	
	private String xml = null;
	
	private String errorCode = null;
	
	public MimbErrorResponseException(String xml, String message, String errorCode) {
		super(message);
		this.xml = xml;
		this.errorCode = errorCode;
	}
	
	public String getErrorCode() {
		return this.errorCode;
	}
	
	public static void throwMimbExceptioin(String mimbErrorResponse) throws MimbErrorResponseException {
		ErrorParser errorParser = new ErrorParser();
		// extractErrorMessage fills the parser's fields as it parses, so errorParser.errorCode is
		// only read on the next line, after that call has run.
		String errorMessage = extractErrorMessage(mimbErrorResponse, errorParser);
		throw new MimbErrorResponseException(mimbErrorResponse, errorMessage, errorParser.errorCode);
	}
	
	// parser factory which does not resolve external entities or DTDs
	private static SAXParserFactory newParserFactory() {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		try {
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (Exception e) {
			// features not supported by this parser implementation
		}
		return factory;
	}
	
	private static String extractErrorMessage(String strResponse, ErrorParser errorParser) {
		SAXParserFactory factory = newParserFactory();
		try {
			SAXParser parser = factory.newSAXParser();
			InputSource input = new InputSource(new StringReader(strResponse));
			// Any parse failure is swallowed, and whatever the handler collected before the
			// failure is kept. If no FATAL or ERROR Message was reached, errorMessage stays null
			// and the generic failure text is returned instead.
			parser.parse(input, errorParser);
		} catch (Exception e) {}

		return errorParser.errorMessage != null ? errorParser.errorMessage : SFCM.GENERIC_MIMB_FAILURE.getMessage();
	}
	
	@Override
	public Document generateFaultMessage() {
		Document faultElem;
		
		try {
			// create new document
			faultElem = SoapUtil.generateSoapMessageWithBody(SoapUtil.NS_XMLNS_ENV, "Fault", null);
			Element body = SoapUtil.getFirstMessageElement(faultElem);
			
			// faultcode
			Element faultCode = faultElem.createElement("faultcode");
			body.appendChild(faultCode);
	
			// fill value
			String faultCodeValue = body.getPrefix() + ":" + MimbErrorResponseException.MIMB_EXCEPTION;
			XmlUtil.setElementValue(faultCode, faultCodeValue);			
			
			// faultstring
			Element faultString = faultElem.createElement("faultstring");
			body.appendChild(faultString);	
			String message = this.getMessage();
			// A null exception message becomes an empty faultstring rather than a missing one.
			message = message == null ? "" : message;
			XmlUtil.setElementValue(faultString, message);

			// prepare detail element
			Element detail = faultElem.createElement("detail");
			body.appendChild(detail);
	
			SAXParserFactory factory = newParserFactory();
			SAXParser parser = factory.newSAXParser();
			MimbResponseXmlParserHandler mimbResponseHandler = new MimbResponseXmlParserHandler(detail);
			InputSource inputSource = new InputSource(new StringReader(xml));
			// The handler writes its output into the detail element while the stored response XML
			// is parsed.
			parser.parse(inputSource, mimbResponseHandler);
		} catch (Exception e) {
			e.printStackTrace();
			// Every failure while building the fault is reported as an unchecked
			// IllegalStateException that carries only the cause's message.
			throw new IllegalStateException(e.getMessage());
		}
		return faultElem;
	}
	
	private static class ErrorParser extends DefaultHandler {
		
		// present Error Message as Plain Text, e.g.
		// When request from client is not properly formatted as XML we got:
		// <Message type="FATAL"><![CDATA[javax.xml.transform.TransformerException: MALFORMED XML REQUEST!!!: ]]></Message>
		// as response.

		// ErrorMessage should be stored before Exception.
		// <Message type="FATAL"><Exception type="java.lang.IllegalArgumentException" 
		// message="URI=firing" value=""><![CDATA[MimbOperationException: Error - could not locate service in firing script
		
		private String errorMessage = null;
		private String errorCode = null;
		/**
		 * Set by the first start tag seen after collecting begins, so text inside nested elements
		 * such as Exception is never added.
		 */
		private boolean stopCollectingErrorMessage = false;
		
		@Override
		public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
			// When the parser is not namespace-aware, localName can be empty, so the qualified
			// name is used instead.
			String name = localName;
			
			if (name == null || name.length() == 0) {
				name = qName;
			}
			if (MimbErrorResponseException.MIMB_ERROR_RESPONSE.equals(name)) {
				errorCode = attributes.getValue("errorCode");
			}
			
			// Only the first Message whose type is FATAL or ERROR starts collecting; a WARNING
			// Message leaves errorMessage null, so later Message elements are still checked. For
			// example, <Message type="FATAL">Err<Exception/>x</Message> gives "Err".
			if (errorMessage == null && "Message".equals(name)) {
				String type = attributes.getValue("type");
				if (type != null && ("FATAL".equals(type) || "ERROR".equals(type))) {
					errorMessage = "";
				}
			} else if (errorMessage != null) {
				stopCollectingErrorMessage = true;
			}
		}
		
		@Override
		public void characters(char[] ch, int start, int length) throws SAXException {
			if (errorMessage == null || stopCollectingErrorMessage) {
				return;
			}
			// SAX may split one text node across several calls, so the chunks are appended rather
			// than replaced.
			errorMessage += new String(ch, start, length);
		}
	}
}
