/*
 * Serialises each event to a standalone XML string and converts it to UTF-8 bytes. It writes a
 * fixed-width size header first, so a reader can take exactly that many bytes. log is the only
 * code that writes to the stream and is synchronized, so records from different threads never
 * interleave. logStackTrace wraps a bare stack trace in an event and goes through the same path.
 */
package MITI.util.log;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import MITI.server.services.common.LogEvent;
import MITI.util.DateUtil;
import MITI.util.text.MessageLiteral;

/**
 * Writes each event as a framed XML record, the form MimbLogOutputStream reads back: the header
 * "<!-- MIRLog size=NNNNNNNN -->" with the size in bytes of the UTF-8 record that follows, the
 * record (one Message element with threadId, code, type, stackTrace and timestamp attributes and
 * the text), and a line feed. It is how a bridge's child JVM reports to the program.
 */
public class XmlLogEventHandler extends LogEventHandler
{
	private OutputStream stream;
	/** Looked up once, not per event; log is synchronized, so neither is used by two threads. */
	private final DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
	private final TransformerFactory transformerFactory = TransformerFactory.newInstance();

	public XmlLogEventHandler(OutputStream stream)
	{
		this.stream = stream;
	}

	@Override
	public synchronized void log(LogEvent event)
	{
		try
		{
			// The size counts encoded bytes, not chars: "é" is one char but two bytes.
			byte[] record = toXml(event).getBytes(StandardCharsets.UTF_8);
			// %08d pads to eight digits, so the header has the same length for any record under
			// 100000000 bytes; a 120-byte record gives size=00000120.
			String header = String.format("<!-- MIRLog size=%08d -->", record.length);
			stream.write(header.getBytes(StandardCharsets.UTF_8));
			stream.write(record);
			// The line feed follows the record and is not counted in its size.
			stream.write('\n');
			stream.flush();
		}
		catch (Exception e)
		{
			// A log that cannot be written has nowhere to report to.
		}
	}

	@Override
	public synchronized void logStackTrace(String stackTrace)
	{
		LogEvent event = new LogEvent();
		// DEBUG level with empty text makes a record that carries only the trace.
		event.setLevel(MessageLiteral.DEBUG);
		event.setText("");
		event.setStackTrace(stackTrace);
		// Calls the synchronized log while already holding the same lock, which Java monitors
		// allow.
		log(event);
	}

	private String toXml(LogEvent event) throws Exception
	{
		Document doc = documentBuilderFactory.newDocumentBuilder().newDocument();
		Element message = doc.createElement("Message");
		doc.appendChild(message);
		if (event.getThreadId() != null)
			message.setAttribute("threadId", xmlChars(event.getThreadId()));
		if (event.getCode() != null)
			message.setAttribute("code", xmlChars(event.getCode()));
		// type is always written, the other attributes only when present, and timestamp only for a
		// non-zero time.
		message.setAttribute("type", MessageLiteral.convertLevelToText(event.getLevel()));
		if (event.getStackTrace() != null && event.getStackTrace().length() > 0)
			message.setAttribute("stackTrace", xmlChars(event.getStackTrace()));
		if (event.getTime() != 0)
			message.setAttribute("timestamp", DateUtil.formatUtcDate(event.getTime()));
		if (event.getText() != null)
			message.appendChild(doc.createTextNode(xmlChars(event.getText())));

		Transformer transformer = transformerFactory.newTransformer();
		// Without the declaration each record is a bare Message element.
		transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
		transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		StringWriter writer = new StringWriter();
		transformer.transform(new DOMSource(doc), new StreamResult(writer));
		return writer.toString();
	}

	/**
	 * The text with each character that XML 1.0 cannot hold (control characters but tab, line
	 * feed and carriage return) replaced by '?', so the record stays readable.
	 */
	private static String xmlChars(String text)
	{
		StringBuilder b = null;
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			if ((c < 0x20 && c != '\t' && c != '\n' && c != '\r') || c == 0xFFFE || c == 0xFFFF)
			{
				if (b == null)
				{
					// Copies only on the first bad character, so clean text returns the same
					// String instance; setCharAt keeps the length, so i stays aligned.
					b = new StringBuilder(text);
				}
				b.setCharAt(i, '?');
			}
		}
		return b != null ? b.toString() : text;
	}
}
