package MITI.util.log;

import MITI.server.services.common.LogEvent;
import MITI.util.DateUtil;
import MITI.util.XmlUtil;
import MITI.util.text.MessageLiteral;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * A streaming OutputStream implementation for the MIMB log events
 */
public abstract class MimbLogOutputStream extends OutputStream {
	private static final int PROCESSING_HEADER = 1;
	private static final int PROCESSING_TEXT = 2;
	private static final int PROCESSING_XML = 3;
	
	public static final byte[] MIR_LOG_EVENT_HEADER_START;
	public static final byte[] MIR_LOG_EVENT_HEADER_END;
	public static final int MIR_LOG_EVENT_HEADER_SIZE_LEN = 8;
	private static final int MIR_LOG_EVENT_HEADER_TOTAL_LEN;
	
	static {
	    try {
	        MIR_LOG_EVENT_HEADER_START = "<!-- MIRLog size=".getBytes("UTF-8");
	    } catch (UnsupportedEncodingException ex) {
	        throw new IllegalStateException(ex);
	    }
	    try {
	        MIR_LOG_EVENT_HEADER_END = " -->".getBytes("UTF-8");
	    } catch (UnsupportedEncodingException ex) {
	        throw new IllegalStateException(ex);
	    }
	    // The header is the 17-byte start marker, 8 size digits and the 4-byte end marker, 29
	    // bytes in all, e.g. "<!-- MIRLog size=00001234 -->".
	    MIR_LOG_EVENT_HEADER_TOTAL_LEN = MIR_LOG_EVENT_HEADER_START.length 
	            + MIR_LOG_EVENT_HEADER_SIZE_LEN 
	            + MIR_LOG_EVENT_HEADER_END.length;
	}
	
	private byte[] buffer = new byte[1024 * 100];
	private int bufferLength = 0;
	
	private int state = PROCESSING_HEADER;
	private int bytesToProcess = 0; // The number of bytes to expect in the XML record.
	
	private DocumentBuilder documentBuilder;

	protected MimbLogOutputStream() {
		try {
			documentBuilder = XmlUtil.getDocumentBuilder();
			// Never resolve external entities referenced by the log records.
			documentBuilder.setEntityResolver(new EntityResolver() {
				public InputSource resolveEntity(String publicId, String systemId) {
					return new InputSource(new StringReader(""));
				}
			});
		} catch (ParserConfigurationException e) {
			throw new IllegalStateException(e);
		}
	}
	
	@Override
	public void close() throws IOException {
		// Flush the buffered bytes.
		while (bufferLength > 0) {
			// Appends line feeds in text mode until the buffer drains, so a pending partial
			// header, record or line is emitted as text.
			state = PROCESSING_TEXT; // If the log stream is in the middle of processing a record, just terminate it as if there was a line return.
			append(new byte[] { '\n' }, 0, 1);
		}
	}
	
	@Override
	public void write(byte[] buf, int off, int len) throws IOException {
		append(buf, off, len);
	}

	@Override
	public void write(byte[] b) throws IOException {
		write(b, 0, b.length);
	}

	@Override
	public void write(int b) throws IOException {
		byte[] buffer = new byte[1];
		// Only the low 8 bits of b are written, as OutputStream specifies.
		buffer[0] = (byte) b;
		write(buffer);
	}
	
	protected abstract void processEvent(LogEvent event);
	
	/*
	 * Compare the first len chars of str1 to the first len chars of str2
	 */
	private int strncmp(byte[] str1, int str1Offset, byte[] str2, int str2Offset, int len) {
		int i;
		for (i = 0; i < len; i++) {
			// Bytes compare as signed values; callers only test the result against 0.
			if (str1[str1Offset + i] < str2[str2Offset + i])
				return -1;
			if (str1[str1Offset + i] > str2[str2Offset + i])
				return 1;
		}
		// return 0 if all len chars match
		return 0;
	}

	/*
	 * Convert the specified string to a positive integer.
	 * Don't check for index out of bounds or some other edge cases.
	 * 
	 * @param a String to convert
	 * @param offset Offset into the string to start processing
	 */
	private int atoi(byte[] a, int offset) {
		// Reads decimal digits from offset up to the first non-digit, so "00001234 -->" yields
		// 1234 and a leading space yields 0.
		int i, n = 0;
		for (i = 0; i < (a.length - offset); ++i) {
			int next = a[i + offset] - '0';
			if (next >= 0 && next <= 9)
				n = (n * 10) + next;
			else
				break;
		}
		return n;
	}
	
	/**
	 * Bytes are buffered until a whole line or a whole header-framed XML record is present. Each
	 * complete unit becomes one LogEvent for processEvent, and any unconsumed tail stays buffered
	 * for the next call.
	 */
	private void append(byte[] bytes, int off, int len) throws UnsupportedEncodingException {
		// First copy off from bytes into our internal buffer.
		for (int i = 0; i < len; i++) {
			// The buffer grows, so a record of any size the header admits can complete.
			if (buffer.length <= bufferLength)
				buffer = java.util.Arrays.copyOf(buffer, buffer.length * 2);
			if (bytes.length <= off + i)
				break;
			buffer[bufferLength++] = bytes[off + i];
		}
		
		int processed = 0; // The number of bytes in the buffer that have been fully processed.
	
		out : while (true) {
			// Remaining amount of data to process on this iteration of the loop.
			int dataRemaining = bufferLength - processed;
			
			switch (state) {
				case PROCESSING_HEADER: {
					if (dataRemaining >= MIR_LOG_EVENT_HEADER_TOTAL_LEN) {
						int prefixCheckLen = MIR_LOG_EVENT_HEADER_START.length;
						if (strncmp(MIR_LOG_EVENT_HEADER_START, 0, buffer, processed, prefixCheckLen) != 0) {
							// This doesn't follow the MIRLog header format, treat as plain text.
							state = PROCESSING_TEXT;
						} else {
							// Should be an exact match with the MIR prefix. Now, the next 8 chars will indicate
							// the number of bytes to process.
							int size = atoi(buffer, processed + prefixCheckLen);
							// The size counts only the XML body after the header. Anything outside
							// 10..10000000 makes these bytes be read as plain text instead.
							if (size >= 10 && size <= 10000000) { // Sanity check on the size.
								// We found the MIRLog header.
								state = PROCESSING_XML;
								bytesToProcess = size;
								processed += MIR_LOG_EVENT_HEADER_TOTAL_LEN;
								continue;
							} else {
								// Not a valid size, fall back to text tokenization.
								state = PROCESSING_TEXT;
							}
						}
					} else {
						// If we don't have enough characters to match the header, check to see if what we have is valid.
						// If there's no match possible then set state = PROCESSING_TEXT.
						// If there's a potential match, break out of the loop and wait for more characters.
						int prefixCheckLen;
						// With fewer than 29 bytes, compare only what is present. "<!-- MI"
						// matches the first 7 start bytes, so we wait for more; any mismatch means
						// text.
						if (dataRemaining < MIR_LOG_EVENT_HEADER_START.length) {
							prefixCheckLen = dataRemaining;
						} else {
							prefixCheckLen = MIR_LOG_EVENT_HEADER_START.length;
						}
						if (strncmp(buffer, processed, MIR_LOG_EVENT_HEADER_START, 0, prefixCheckLen) != 0) {
							state = PROCESSING_TEXT;
						} else {
							// Got a partial prefix match, can't do anything else until we get more characters.
							break out;
						}
					}
					
					break;
				}
				case PROCESSING_TEXT: {
					for (int i = processed; i < bufferLength; i++) {
						byte c = buffer[i];
						int numBytesToDecode = i - processed;
						
						// A line ends at a CR or LF, or once 256 bytes have gathered with no line
						// break.
						if (c == '\n' || c == '\r' || numBytesToDecode > 255) {
							if (c != '\n' && c != '\r') {
								// Split before byte i, moved back to the start of a UTF-8
								// character, so that byte stays buffered for the next line.
								while (numBytesToDecode > 1 && (buffer[processed + numBytesToDecode] & 0xC0) == 0x80)
									--numBytesToDecode;
								i = processed + numBytesToDecode - 1;
							}
							// After a CR, swallow one more CR and then one LF, so CR LF and CR CR
							// LF end a single line.
							if (c == '\r' && (i < bufferLength - 1) && buffer[i + 1] == '\r')
								++i;
							if (c == '\r' && (i < bufferLength - 1) && buffer[i + 1] == '\n')
								++i;
							
							if (numBytesToDecode > 0) {
								LogEvent event = new LogEvent();
								event.setText(new String(buffer, processed, numBytesToDecode, "UTF-8"));
								
								processEvent(event);
							}
							
							state = PROCESSING_HEADER;
							
							// +1 because we also consume the current character in the stream.
							processed = i + 1;
							break;
						}
					}
					
					// No line end yet: the partial line stays buffered and is rescanned on the
					// next call.
					if (state == PROCESSING_TEXT) {
						break out;
					} else {
						continue out;
					}
				}
				case PROCESSING_XML: {
					// Wait until the whole body is buffered; processed already points past the
					// header.
					if (dataRemaining >= bytesToProcess) {
						LogEvent event = new LogEvent();
						if (!deserializeLogEvent(event, buffer, processed, bytesToProcess)) {
							// Failed to deserialize a log event.
							state = PROCESSING_TEXT;
							// The header is already consumed, so the unparsed body is re-read from
							// its first byte as plain text lines.
							continue out;
						}
						
						processEvent(event);
						
						state = PROCESSING_HEADER;
						// Trailing CR/LF after the body are skipped below, so the next header
						// check starts at the next record.
						processed += bytesToProcess;
						
						// Always look for a newline character after processing an event.
						while (processed < bufferLength) {
							if (buffer[processed] == '\n' || buffer[processed] == '\r') {
								++processed;
							} else {
								break;
							}
						}
						
						break;
					}
					
					break out;
				}
				default: {
					// Shouldn't get here.
					state = PROCESSING_TEXT;
					break;
				}
			}
		}
	
		if (processed > 0) {
			// Shift the unconsumed tail to the front so the next call appends after it.
			for (int i = 0; i < bufferLength - processed; i++) {
				buffer[i] = buffer[processed + i];
			}
			
			bufferLength -= processed;
			processed = 0;
		}
	}
		
	private boolean deserializeLogEvent(LogEvent event, byte[] cdata, int offset, int length) {
		ByteArrayInputStream cdataInput = new ByteArrayInputStream(cdata, offset, length);

		try {
			Document doc = documentBuilder.parse(cdataInput);
			
			Element elem = doc.getDocumentElement();
			if (elem == null) {
				return false;
			}
			
			event.setThreadId(elem.getAttribute("threadId"));
			event.setCode(elem.getAttribute("code"));
			event.setLevel(MessageLiteral.parseLevel(elem.getAttribute("type")));
			event.setStackTrace(elem.getAttribute("stackTrace"));
			
			String dateAttr = elem.getAttribute("timestamp");
			// getAttribute returns an empty string for a missing attribute, so a record without a
			// timestamp leaves the time unset.
			if (dateAttr != null && dateAttr.length() > 0) {
				event.setTime(DateUtil.parseUtcDate(dateAttr).getTime());
			}
			
			event.setText(XmlUtil.getElementValue(elem));

			return true;
		} catch (Exception err) {
			// Don't crash when the XML can't be converted
			return false;
		}
	}
}
