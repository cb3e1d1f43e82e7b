/*
 * Gathers generators for the chosen objects and everything under them, sorts them so each comes
 * after the objects it requires, and prints their scripts in that order after a header that
 * declares the variables they share. generateScript does the collecting. order does a depth-first
 * walk over getRequiredObjects and creates generators for required objects that were not
 * collected. key gives every generator and object definition one string identity, so the same
 * object is never written twice.
 */
package MITI.server.rhino.commands;

import MITI.MIRException;
import MITI.messages.MIRRhino.RHNO;
import MITI.server.rhino.SessionContext;
import MITI.server.rhino.Util;
import MITI.server.rhino.generator.common.ScriptGenerator;
import MITI.server.rhino.generator.factory.ScriptGeneratorFactory;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.external.CustomAttribute;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.common.mir.ObjectIdentifier;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;

/**
 * Writes repository objects out as a script that recreates them: the users, user groups, UDP
 * types, integration servers, folders and versions below the given objects, each after the objects
 * it needs. The script works from its current object at the start (rootId) and counts the objects
 * it restored, reused and failed to restore.
 */
public class ScriptGenerationCommands {

    static {
        Util.registerJavaScriptFunction(ScriptGenerationCommands.class, "generateScript", RHNO.class);
    }

    /**
     * args: 0 - script file, 1 - ids or paths of the objects to write out, 2 - true to create the
     * system objects rather than only look them up. Returns the number of objects written.
     */
    public static int generateScript(Context cx, Scriptable thisObj, Object[] args, Function funObj)
            throws MIRException, RemoteException, AuthenticationException, AuthorizationException, IOException {
        SessionContext session = Util.assertConnected(cx);
        File outputFile = new File(Util.getStringParameterValue(args, 0, "file", true));
        ObjectIdentifier[] ids = Util.getObjectIdArray(session, args, 1, false, "ids", true);
        boolean exportSystemObjects = Util.getBooleanParameterValue(args, 2, "exportSystemObjects", false);

        ScriptGeneratorFactory factory = new ScriptGeneratorFactory(session.getServices(), session.getSessionId(), exportSystemObjects);

        // the objects and all they hold
        Map<String, ScriptGenerator> generators = new LinkedHashMap<String, ScriptGenerator>();
        for (ObjectIdentifier id : ids) {
            ScriptGenerator generator = factory.createGenerator(Util.getObjectDefinition(session, id));
            if (generator == null) {
                continue;
            }
            // Only the generators made straight from the given ids are marked as roots; their
            // children are not marked here.
            generator.setRoot(true);
            // The TreeSet holds the root and all its children under the generators' own ordering,
            // and drops any generators that compare equal.
            TreeSet<ScriptGenerator> children = new TreeSet<ScriptGenerator>();
            children.add(generator);
            generator.collectChildren(children);
            for (ScriptGenerator child : children) {
                // An object reached from two given ids, or given twice, keeps the generator from
                // its first time; later ones are dropped.
                if (!generators.containsKey(key(child))) {
                    generators.put(key(child), child);
                }
            }
        }

        // each one after the objects it needs
        CustomAttribute[] udps = session.getRepository().listUdps(session.getSessionId());
        // A null UDP list becomes an empty array, so getRequiredObjects always gets a non-null
        // array.
        if (udps == null) {
            udps = new CustomAttribute[0];
        }
        List<ScriptGenerator> ordered = new ArrayList<ScriptGenerator>();
        Map<String, ScriptGenerator> visited = new LinkedHashMap<String, ScriptGenerator>();
        // Generators are walked in TreeSet order, so the output order of unrelated objects follows
        // that ordering, not the order of the ids.
        for (ScriptGenerator generator : new TreeSet<ScriptGenerator>(generators.values())) {
            order(factory, generator, udps, generators, visited, ordered);
        }

        // The stream has autoflush on and UTF-8 encoding. The finally block closes it even when a
        // generator throws, which leaves whatever was written so far in the file.
        PrintStream out = new PrintStream(new FileOutputStream(outputFile), true, "UTF-8");
        try {
            // Every generated object script shares these header variables and updates the three
            // counters; the last line prints the counters.
            out.println("var rootId = getId(getPath());");
            out.println("var IMPORT_FILE_PATH = getScriptFileDirectory();");
            out.println("var importedObjectsCount = 0;");
            out.println("var reusedObjectsCount = 0;");
            out.println("var failedImportsCount = 0;");
            for (ScriptGenerator generator : ordered) {
                generator.generateScript(outputFile, out);
            }
            out.println("print(\"Restored: \" + importedObjectsCount + \", reused: \" + reusedObjectsCount + \", failed: \" + failedImportsCount);");
        }
        finally {
            out.close();
        }
        // Counts every ordered generator, including those order created for required objects, so
        // the result can exceed the number of given ids.
        return ordered.size();
    }

    /**
     * Post-order depth-first walk. A generator is marked visited before its requirements are
     * walked, so a cycle of requirements stops at the second visit instead of recursing forever.
     * It is appended only after all its requirements, so if A requires B the list reads B, A.
     */
    private static void order(ScriptGeneratorFactory factory, ScriptGenerator generator, CustomAttribute[] udps,
            Map<String, ScriptGenerator> generators, Map<String, ScriptGenerator> visited, List<ScriptGenerator> ordered)
            throws MIRException, RemoteException, AuthenticationException, AuthorizationException {
        if (visited.containsKey(key(generator))) {
            return;
        }
        visited.put(key(generator), generator);
        for (ObjectDefinition required : generator.getRequiredObjects(udps, true)) {
            ScriptGenerator requiredGenerator = generators.get(key(required));
            // A required object with no collected generator gets one from the factory, stored in
            // generators so later walks reuse it. When the factory returns null, that requirement
            // is skipped.
            if (requiredGenerator == null && !visited.containsKey(key(required))) {
                requiredGenerator = factory.createGenerator(required);
                if (requiredGenerator != null) {
                    generators.put(key(required), requiredGenerator);
                }
            }
            if (requiredGenerator != null) {
                order(factory, requiredGenerator, udps, generators, visited, ordered);
            }
        }
        ordered.add(generator);
    }

    /**
     * Joins the model id and object id with a colon; model 12, object 345 gives "12:345".
     * Generators and object definitions are both passed in as identifiers, so both map to the same
     * key for the same object.
     */
    private static String key(ObjectIdentifier id) {
        return id.getModelId() + ":" + id.getObjectId();
    }
}
