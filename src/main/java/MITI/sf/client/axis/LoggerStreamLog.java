/*
 * Adapts bridge run log batches to the application logger. Each message in a batch becomes one
 * LogEvent, sent to the logger in arrival order.
 */
package MITI.sf.client.axis;

import MITI.server.services.common.LogEvent;
import MITI.sf.client.axis.gen.LogType;
import MITI.sf.client.axis.gen.MessageType;
import MITI.util.log.MIRLogger;
import MITI.util.text.MessageLiteral;

/**
 * Passes the log lines of a bridge run on to a logger as log events.
 */
public class LoggerStreamLog implements Log {

	private MIRLogger logger;

	public LoggerStreamLog(MIRLogger logger) {
		this.logger = logger;
	}

	public void printMimbLog(LogType log) {
		// A null batch or a batch with no message list is ignored without logging anything.
		if (log == null || log.getMessage() == null)
			return;
		for (MessageType msg : log.getMessage()) {
			LogEvent logEvent = new LogEvent();
			logEvent.setThreadId(msg.getThreadId());
			logEvent.setCode(msg.getCode());
			// A message without a type is logged at INFO; otherwise its type text is parsed into a
			// level.
			logEvent.setLevel(msg.getType() != null ? MessageLiteral.parseLevel(msg.getType().getValue()) : MessageLiteral.INFO);
			logEvent.setStackTrace(msg.getStackTrace());
			logEvent.setText(msg.get_value());
			// A message without a timestamp is stamped with the time it was received here.
			logEvent.setTime(msg.getTimestamp() != null ? msg.getTimestamp().getTimeInMillis() : System.currentTimeMillis());
			logger.log(logEvent);
		}
	}
}
