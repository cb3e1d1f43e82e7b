package MITI.server.rhino;

import MITI.server.services.Services;
import MITI.server.services.common.SessionHandle;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextFactory;

/**
 * Makes the SessionContexts of one login session and keeps the counters of its errors, warnings and
 * uncaught exceptions (printError, printWarning, scripts that fail), from which the shell takes its
 * exit status.
 */
public class ShellContextFactory extends ContextFactory {
    private final Services services;
    private final SessionHandle sessionId;
    private int uncaughtExceptionsCount = 0;
    private int errorsCount = 0;
    private int warningsCount = 0;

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

    public synchronized int getUncaughtExceptionsCount() {
        return uncaughtExceptionsCount;
    }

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
