/*
 * Registers a single upgrade function that installs the commands of the named older version into
 * the script's session. Only the exact strings "7.2.1" and "8.0.1" are accepted; any other value
 * throws before the session changes.
 */
package MITI.server.rhino.commands;

import MITI.messages.MIRRhino.RHNO;
import MITI.server.rhino.SessionContext;
import MITI.server.rhino.Util;
import MITI.server.rhino.commands.upgrade.Upgrade721Commands;
import MITI.server.rhino.commands.upgrade.Upgrade801Commands;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;

/**
 * Lets the session run scripts written for an older version: upgrade("7.2.1") or upgrade("8.0.1")
 * installs that version's commands and line upgrader for the scripts called afterwards.
 */
public class UpgradeCommands {

    static {
        Util.registerJavaScriptFunction(UpgradeCommands.class, "upgrade", RHNO.class);
    }

    /**
     * args: 0 - the version of the scripts, "7.2.1" or "8.0.1".
     */
    public static void upgrade(Context cx, Scriptable thisObj, Object[] args, Function funObj) {
        SessionContext session = Util.assertConnected(cx);
        String version = Util.getStringParameterValue(args, 0, "version", true);
        if ("7.2.1".equals(version)) {
            Upgrade721Commands.init(session);
        }
        else if ("8.0.1".equals(version)) {
            Upgrade801Commands.init(session);
        }
        else {
            // Any other value, including shorter forms such as "7.2", throws
            // IllegalArgumentException carrying the RHNO message for that version.
            throw new IllegalArgumentException(RHNO.ERR_UNSUPPORTED_UPGRADE.getMessage(version));
        }
    }
}
