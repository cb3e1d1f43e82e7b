/*
 * main exits with the status returned by run. run checks the arguments and attaches a
 * standard-output log handler for its whole duration. It then connects and logs in, enters a
 * SessionContext through a ShellContextFactory, and builds the global scope with Commands and
 * Util.initContext. It runs either the file or each input line and logs out. It leaves the context
 * in finally and takes the status from the factory's error and uncaught-exception counters.
 */
package MITI.server.rhino;

import MITI.messages.MIRRhino.RHNO;
import MITI.server.rhino.commands.Commands;
import MITI.server.services.Services;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.operation.OperationException;
import MITI.util.Encryption;
import MITI.util.log.MIRLogger;
import MITI.util.log.PrintStreamLogEventHandler;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Collections;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.Wrapper;

/**
 * The start of the script shell: logs in to the repository server (arguments URL, user, password),
 * then runs the script file given as fourth argument, or the commands read line by line from
 * standard input. Exit status: 0, 1 when the session counted errors or uncaught exceptions, 2 when
 * the arguments are wrong or the login is refused.
 */
public class Shell {

    public static void main(String[] args) throws IOException, AuthenticationException {
        System.exit(run(args, System.in));
    }

    public static int run(String[] args, InputStream in) throws IOException, AuthenticationException {
        // Accepts exactly three or four arguments.
        if (args.length < 3 || args.length > 4) {
            System.err.println("Usage: repository-shell URL USER PASSWORD [SCRIPT_FILE]");
            return 2;
        }
        // The file is checked before connecting, so a wrong path fails without a login.
        if (args.length == 4 && !new File(args[3]).isFile()) {
            System.err.println("No script file " + args[3]);
            return 2;
        }
        // The outer finally removes the handler, so repeated calls to run do not stack printers.
        PrintStreamLogEventHandler handler = new PrintStreamLogEventHandler(System.out);
        MIRLogger.getLogger().addHandler(handler);
        try {
            String url = args[0];
            // the services are below ".../services", as in the repository export bridge
            if (!url.endsWith("/services")) {
                url += "/services";
            }
            Services services;
            SessionHandle session;
            try {
                services = Services.connect(url);
                // Sends the hex form of the encrypted UTF-8 password bytes in place of the
                // password.
                session = services.getAuthentication().loginEncrypted(args[1],
                        Encryption.bytesToHex(Encryption.encrypt(args[2].getBytes("UTF-8"))), null, false);
            }
            catch (Exception e) {
                // Any connection or login failure, authentication included, ends with status 2,
                // and the URL is logged as the user typed it.
                RHNO.ERR_LOGIN_FAILED.log(args[0], e.getMessage());
                return 2;
            }

            ShellContextFactory factory = new ShellContextFactory(services, session);
            // enterContext builds the context through the factory's makeContext, so it is a
            // SessionContext; it must be balanced by Context.exit on this thread.
            SessionContext cx = (SessionContext) factory.enterContext();
            try {
                Commands global = new Commands(cx);
                // The scope must be set up before any call, because every script runs in this
                // global.
                Util.initContext(cx, global);
                if (args.length == 4) {
                    File file = new File(args[3]);
                    cx.setScriptFile(file);
                    try {
                        // The whole file is one script, so a failure stops it at the failing
                        // statement; the exit status then comes from the counters.
                        cx.call(global, Util.loadFileScriptLines(file), args[3]);
                    }
                    catch (OperationException e) {
                        // logged and counted by the session
                    }
                }
                else {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        try {
                            // Each input line is a separate script in the same global scope.
                            // Variables therefore persist between lines, but a statement spread
                            // over several lines fails to parse.
                            Object result = cx.call(global, Collections.singletonList(line), "<stdin>");
                            // Wrapped Java values are unwrapped. Arrays print deeply, e.g. [a, [b,
                            // c]], while null and undefined print nothing.
                            Object value = result instanceof Wrapper ? ((Wrapper) result).unwrap() : result;
                            if (value instanceof Object[]) {
                                RHNO.MSG_PRINT.log(Arrays.deepToString((Object[]) value));
                            }
                            else if (value != null && !(value instanceof Undefined)) {
                                RHNO.MSG_PRINT.log(Context.toString(value));
                            }
                        }
                        catch (OperationException e) {
                            // logged and counted by the session; the next line runs
                        }
                    }
                }
                services.getAuthentication().logout(session);
            }
            finally {
                // Leaving the context releases it, and releasing the factory's last context also
                // removes its log counter.
                Context.exit();
            }
            // Warnings do not affect the status. For example, 0 errors and 1 uncaught exception
            // give 1.
            return factory.getErrorsCount() + factory.getUncaughtExceptionsCount() > 0 ? 1 : 0;
        }
        finally {
            MIRLogger.getLogger().removeHandler(handler);
        }
    }
}
