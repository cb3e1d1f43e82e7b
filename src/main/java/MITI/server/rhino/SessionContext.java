/*
 * A Rhino Context created for one thread by ShellContextFactory. It holds the services and login
 * session that the script commands use and forwards the service getters to Services. It keeps a
 * stack of ObjectContexts whose bottom repository context is never popped, and the commands act on
 * the top one. call joins the lines into one source text, evaluates it, and uses a nesting depth
 * so that only the outermost failing script is logged and counted.
 */
package MITI.server.rhino;

import MITI.messages.MIRRhino.RHNO;
import MITI.server.services.Services;
import MITI.server.services.authorization.Authorization;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.configuration.Configuration;
import MITI.server.services.documenter.Documenter;
import MITI.server.services.fileaccess.FileAccess;
import MITI.server.services.glossary.Glossary;
import MITI.server.services.integrationserver.IntegrationServer;
import MITI.server.services.log.Log;
import MITI.server.services.operation.Operation;
import MITI.server.services.operation.OperationException;
import MITI.server.services.repository.Repository;
import MITI.server.services.search.Search;
import MITI.sf.client.mimb.InterruptibleEnvironment;

import java.io.File;
import java.util.List;
import java.util.Stack;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ImporterTopLevel;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;

/**
 * The Rhino context of a script session: the services of the repository server, the login session,
 * the stack of object contexts the navigation commands work in (a RepositoryObjectContext at the
 * bottom, one more for each setRootToModel), the script file being run and the global scope.
 */
public class SessionContext extends Context implements InterruptibleEnvironment {
    /**
     * May be null, as isLoggedIn allows, and the service getters below dereference it without
     * checking.
     */
    private final Services services;
    private final SessionHandle sessionId;
    private final Stack<ObjectContext> objectContexts = new Stack<ObjectContext>();
    /**
     * Captures the thread that constructs the context; isAbortRequested tests that thread's flag,
     * not the caller's.
     */
    private final Thread thread = Thread.currentThread();
    private File scriptFile = null;
    private ImporterTopLevel global = null;
    private ScriptUpgrader scriptUpgrader = null;
    /** Nesting depth of call: only the outermost script's failure is counted. */
    private int callDepth = 0;

    public SessionContext(ShellContextFactory factory, Services services, SessionHandle sessionId) {
        super(factory);
        this.services = services;
        this.sessionId = sessionId;
        // Pushing the repository context at construction keeps the stack non-empty, so peek never
        // fails.
        objectContexts.push(new RepositoryObjectContext());
    }

    public SessionHandle getSessionId() {
        return sessionId;
    }

    public Services getServices() {
        return services;
    }

    public boolean isLoggedIn() {
        return services != null && sessionId != null;
    }

    public Repository getRepository() {
        return services.getRepository();
    }

    public Authorization getAuthorization() {
        return services.getAuthorization();
    }

    public Configuration getConfiguration() {
        return services.getConfiguration();
    }

    public Documenter getDocumenter() {
        return services.getDocumenter();
    }

    public FileAccess getFileAccess() {
        return services.getFileAccess();
    }

    public Glossary getGlossary() {
        return services.getGlossary();
    }

    public IntegrationServer getIntegrationServer() {
        return services.getIntegrationServer();
    }

    public Log getLog() {
        return services.getLog();
    }


    public Operation getOperation() {
        return services.getOperation();
    }

    public Search getSearch() {
        return services.getSearch();
    }

    /**
     * The context the navigation and manipulation commands work in.
     */
    public ObjectContext getObjectContext() {
        return objectContexts.peek();
    }

    public void pushObjectContext(ObjectContext context) {
        objectContexts.push(context);
    }

    /**
     * The repository context at the bottom stays.
     */
    public ObjectContext popObjectContext() {
        // Once only the repository context is left, it is returned and not removed. After one
        // push, the first pop removes the pushed context and a second pop returns the repository
        // context and leaves it in place.
        if (objectContexts.size() > 1) {
            return objectContexts.pop();
        }
        return objectContexts.peek();
    }

    /**
     * The current object of the active context: what cd set, or the context's root.
     */
    public ObjectIdentifier getCurrentRepositoryObjectId() {
        return getObjectContext().getCurrentObject();
    }

    public File getScriptFile() {
        return scriptFile;
    }

    public void setScriptFile(File scriptFile) {
        this.scriptFile = scriptFile;
    }

    public ImporterTopLevel getGlobal() {
        return global;
    }

    public void setGlobal(ImporterTopLevel global) {
        this.global = global;
    }

    public void setScriptUpgrader(ScriptUpgrader scriptUpgrader) {
        this.scriptUpgrader = scriptUpgrader;
    }

    /**
     * A bridge run started from a script stops when the thread of the session is interrupted.
     */
    public boolean isAbortRequested() {
        // isInterrupted reads the flag without clearing it, so every later check also sees the
        // abort.
        return thread.isInterrupted();
    }

    /**
     * Runs the lines as one script in the scope, each line passed through the script upgrader
     * first. A failure of the outermost script is logged, counted as an uncaught exception and
     * thrown as an OperationException; a nested script's failure goes on to the calling script.
     */
    public Object call(Scriptable scope, List<String> lines, String name) throws OperationException {
        StringBuilder source = new StringBuilder();
        for (String line : lines) {
            source.append(scriptUpgrader != null ? scriptUpgrader.processLine(line) : line).append('\n');
        }
        // The depth rises before evaluation and falls in finally, so a script started from inside
        // a running script sees a depth of 2.
        callDepth++;
        try {
            return evaluateString(scope, source.toString(), name, 1, null);
        }
        catch (RuntimeException e) {
            // A nested failure is rethrown unchanged, and the outermost call reports it once.
            if (callDepth > 1) {
                throw e;
            }
            // A Rhino error becomes "details (name#line)", e.g. "x is not defined (script.js#3)";
            // any other RuntimeException uses its toString.
            String message = e instanceof RhinoException ? ((RhinoException) e).details() + " (" + name + "#" + ((RhinoException) e).lineNumber() + ")" : e.toString();
            ((ShellContextFactory) getFactory()).incrementUncaughtExceptionsCount();
            RHNO.ERR_SCRIPT_FAILED.log(message);
            throw new OperationException(message, e);
        }
        finally {
            callDepth--;
        }
    }
}
