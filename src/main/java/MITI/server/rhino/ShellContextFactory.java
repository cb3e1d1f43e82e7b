/*
 * A ContextFactory that makes a SessionContext bound to one login for each thread. While at least
 * one of its contexts is alive, a log handler counts the ERROR and WARNING events logged on
 * threads whose current context came from this factory. All counters are read and changed under
 * the factory lock, and Shell sums errors and uncaught exceptions to get its exit status.
 */
package MITI.server.rhino;

import MITI.server.services.Services;
import MITI.server.services.common.LogEvent;
import MITI.server.services.common.SessionHandle;
import MITI.util.log.LogEventHandler;
import MITI.util.log.MIRLogger;
import MITI.util.text.MessageLiteral;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextFactory;

/**
 * Makes the SessionContexts of one login session and keeps the counters of its errors, warnings and
 * uncaught exceptions, from which the shell takes its exit status: printError and printWarning
 * count what they print, the scripts that fail count as uncaught exceptions, and the other ERROR
 * and WARNING events logged while a context of this factory runs count as errors and warnings.
 */
public class ShellContextFactory extends ContextFactory {
    private final Services services;
    private final SessionHandle sessionId;
    private int uncaughtExceptionsCount = 0;
    private int errorsCount = 0;
    private int warningsCount = 0;
    /**
     * Live contexts of this factory: the counter is added when this goes from 0 to 1 and removed
     * when it goes from 1 to 0.
     */
    private int contexts = 0;

    /**
     * Counts the events logged on a thread running a context of this factory.
     */
    private final LogEventHandler counter = new LogEventHandler() {
        @Override
        public void log(LogEvent event) {
            // The current context belongs to the thread, so events logged on other threads, or
            // under another factory's context, are ignored.
            Context cx = Context.getCurrentContext();
            // A null code is treated as "", so startsWith and equals cannot fail.
            String code = event.getCode() != null ? event.getCode() : "";
            // printError and printWarning count their own; a failed script is an uncaught exception
            if (cx == null || cx.getFactory() != ShellContextFactory.this || code.startsWith("RHNO_MSG_PRINT") || code.equals("RHNO_ERR_SCRIPT_FAILED")) {
                return;
            }
            // Any level at or below ERROR counts as an error, exactly WARNING counts as a warning,
            // and every other level is ignored.
            if (event.getLevel() <= MessageLiteral.ERROR) {
                incrementErrorsCount();
            }
            else if (event.getLevel() == MessageLiteral.WARNING) {
                incrementWarningsCount();
            }
        }

        @Override
        public void logStackTrace(String stackTrace) {
        }
    };

    public ShellContextFactory(Services services, SessionHandle sessionId) {
        this.services = services;
        this.sessionId = sessionId;
    }

    /**
     * Called by enterContext: each thread gets its own SessionContext over the same login.
     */
    @Override
    protected Context makeContext() {
        return new SessionContext(this, services, sessionId);
    }

    @Override
    protected synchronized void onContextCreated(Context cx) {
        super.onContextCreated(cx);
        if (contexts++ == 0) {
            MIRLogger.getLogger().addHandler(counter);
        }
    }

    @Override
    protected synchronized void onContextReleased(Context cx) {
        super.onContextReleased(cx);
        if (--contexts == 0) {
            MIRLogger.getLogger().removeHandler(counter);
        }
    }

    public synchronized int getUncaughtExceptionsCount() {
        return uncaughtExceptionsCount;
    }

    /**
     * Replaces the count outright, e.g. to reset it to 0.
     */
    public synchronized void setUncaughtExceptionsCount(int count) {
        uncaughtExceptionsCount = count;
    }

    public synchronized void incrementUncaughtExceptionsCount() {
        uncaughtExceptionsCount++;
    }

    public synchronized int getErrorsCount() {
        return errorsCount;
    }

    public synchronized void setErrorsCount(int count) {
        errorsCount = count;
    }

    public synchronized void incrementErrorsCount() {
        errorsCount++;
    }

    public synchronized int getWarningsCount() {
        return warningsCount;
    }

    public synchronized void setWarningsCount(int count) {
        warningsCount = count;
    }

    public synchronized void incrementWarningsCount() {
        warningsCount++;
    }
}
