package MITI.mimb.executable.debug;

import MITI.bridges.mimb.MIRSetup;
import MITI.mimb.executable.requests.Request;
import MITI.mimb.executable.responses.Response;
import MITI.server.services.common.LogEvent;
import MITI.util.XmlUtil;
import MITI.util.file.FileUtil;

import java.io.File;
import java.io.UncheckedIOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;

/**
 * Keeps each request and its response as XML files in the conversation directory of the setup
 * (M_CONVERSATION_DIRECTORY), for debugging; nothing is kept when it is not set.
 * The files of one request are named mimb-&lt;time&gt;-&lt;n&gt;-request.xml and -response.xml.
 */
public class Conversation {

	private static int count = 0;

	private File directory;
	private String name;

	public Conversation(MIRSetup setup) {
		String path = setup.getModelBridgeXmlConversationDirectory();
		if (path != null && !path.trim().isEmpty()) {
			directory = new File(path.trim());
			synchronized (Conversation.class) {
				name = "mimb-" + new SimpleDateFormat("yyyyMMdd-HHmmss-SSS").format(new Date()) + "-" + (++count);
			}
		}
	}

	public void logRequest(Request request) {
		if (directory != null && request != null) {
			write("-request.xml", request.toString());
		}
	}

	/** Writes the response with the events logged during the request; a null response (the request failed) is not written. */
	public void logResponse(Response response, List<LogEvent> events) {
		if (directory != null && response != null) {
			try {
				Document doc = XmlUtil.getDocumentBuilder().newDocument();
				write("-response.xml", Response.toString(response.printTo(doc, null, events)));
			}
			catch (ParserConfigurationException e) {
				// no document builder: nothing to keep
			}
		}
	}

	private void write(String suffix, String xml) {
		directory.mkdirs();
		try {
			FileUtil.writeContent(new File(directory, name + suffix), xml, FileUtil.UTF8);
		}
		catch (UncheckedIOException e) {
			// a file that can't be written is not kept; the request runs on
		}
	}
}
