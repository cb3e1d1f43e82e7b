/*
 * Shared support code for the Rhino JavaScript shell: it prepares a script scope with package
 * imports, keeps the registry of script functions, prints help text found by reflection, converts
 * script arguments to Java values, counts calls and offers small repository lookups. Command
 * classes call registerJavaScriptFunction to fill two static sets; registerFunctions and
 * contextHelp read the description set, while getJavaScripFunctionInStack matches stack frames
 * against the name set to find which script function is running. That name feeds the
 * missing-argument messages and the call counts in jsFunctionCalls, which stays null until
 * startRecordingCallStatistics runs. The argument helpers all unwrap NativeJavaObject values
 * before checking types.
 */
package MITI.server.rhino;

import MITI.messages.MIRRhino.RHNO;
import MITI.server.rhino.commands.AuthorizationCommands;
import MITI.server.rhino.commands.BusinessViewCommands;
import MITI.server.rhino.commands.Commands;
import MITI.server.rhino.commands.ConfigurationCommands;
import MITI.server.rhino.commands.DataPreviewCommands;
import MITI.server.rhino.commands.DocumenterCommands;
import MITI.server.rhino.commands.GlossaryCommands;
import MITI.server.rhino.commands.LogCommands;
import MITI.server.rhino.commands.MappingCommands;
import MITI.server.rhino.commands.MimbCommands;
import MITI.server.rhino.commands.OperationCommands;
import MITI.server.rhino.commands.RepositoryCommands;
import MITI.server.rhino.commands.ScheduleCommands;
import MITI.server.rhino.commands.ScriptGenerationCommands;
import MITI.server.rhino.commands.UpgradeCommands;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.common.mir.AttributeIdentifier;
import MITI.server.services.common.mir.AttributeValue;
import MITI.server.services.common.mir.LinkedObject;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.datapreview.DataPreviewSettings;
import MITI.server.services.repository.Repository;
import MITI.server.services.repository.RepositoryException;
import MITI.util.text.TextLiteral;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ImporterTopLevel;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.NativeJavaObject;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptableObject;

public class Util {
    /**
     * Each entry is a complete script statement that initContext compiles and runs in turn;
     * non-java packages need the Packages prefix so Rhino can resolve them from the Java class
     * path.
     */
    public static final String[] CONTEXT_INIT_LINES = {
        "importPackage(java.util)",
        "importPackage(java.io)",
        "importPackage(Packages.MITI.client)",
        "importPackage(Packages.MITI.sdk)",
        "importPackage(Packages.MITI.sdk.mix)",
        "importPackage(Packages.MITI.sdk.profiles)",
        "importPackage(Packages.MITI.sdk.mpath)",
        "importPackage(Packages.MITI.server.rhino)",
        "importPackage(Packages.MITI.server.services.authentication)",
        "importPackage(Packages.MITI.server.services.authorization)",
        "importPackage(Packages.MITI.server.services.common)",
        "importPackage(Packages.MITI.server.services.common.external)",
        "importPackage(Packages.MITI.server.services.common.filters)",
        "importPackage(Packages.MITI.server.services.common.mir)",
        "importPackage(Packages.MITI.server.services.comparison)",
        "importPackage(Packages.MITI.server.services.configuration)",
        "importPackage(Packages.MITI.server.services.connection)",
        "importPackage(Packages.MITI.server.services.diagramming)",
        "importPackage(Packages.MITI.server.services.fileaccess)",
        "importPackage(Packages.MITI.server.services.glossary)",
        "importPackage(Packages.MITI.server.services.datapreview)",
        "importPackage(Packages.MITI.server.services.integrationserver)",
        "importPackage(Packages.MITI.server.services.license)",
        "importPackage(Packages.MITI.server.services.lineage)",
        "importPackage(Packages.MITI.server.services.log)",
        "importPackage(Packages.MITI.server.services.mapping)",
        "importPackage(Packages.MITI.server.services.operation)",
        "importPackage(Packages.MITI.server.services.repository)",
        "importPackage(Packages.MITI.server.services.schedule)",
        "importPackage(Packages.MITI.server.services.search)",
        "importPackage(Packages.MITI.stitching.util)",
        "importPackage(Packages.MITI.messages.MIRShellClient)",
        "importPackage(Packages.MITI.messages.MIROperationImpl)",
        "importPackage(Packages.MITI.messages.MIRModelBridge)",
        "importPackage(Packages.MITI.messages.MIRRhino)"
    };

    public static void initContext(SessionContext ctxt, Commands cmd) {
        ctxt.setGlobal(cmd);
        for (String line : CONTEXT_INIT_LINES) {
            Script script = ctxt.compileString(line, "<init>", 1, null);
            // A statement that does not compile to a script is skipped, so the remaining imports
            // are still applied.
            if (script == null) {
                continue;
            }
            script.exec(ctxt, cmd);
        }
    }

    /**
     * A TreeSet, so functions are kept in CommandDescription order and two descriptions that
     * compare equal collapse into one; registerFunctions and the help listing walk them in that
     * order.
     */
    private static TreeSet<CommandDescription> registeredFunctions = new TreeSet<CommandDescription>();
    /**
     * Holds "fully.qualified.Class.function" strings in the same form that
     * getJavaScripFunctionInStack builds from stack frames.
     */
    private static TreeSet<String> registeredFunctionNames = new TreeSet<String>();
    /**
     * Null means no statistics are being recorded, and updateCallingStatistics then does nothing.
     */
    private static HashMap<String, Integer> jsFunctionCalls = null;

    static {
        // Class.forName with a single argument also initializes each class, so any static code in
        // the command classes has run before this class's registries are used.
        try{
        Class.forName(AuthorizationCommands.class.getName());
        Class.forName(BusinessViewCommands.class.getName());
        Class.forName(Commands.class.getName());
        Class.forName(ConfigurationCommands.class.getName());
        Class.forName(DataPreviewCommands.class.getName());
        Class.forName(DocumenterCommands.class.getName());
        Class.forName(GlossaryCommands.class.getName());
        Class.forName(LogCommands.class.getName());
        Class.forName(MappingCommands.class.getName());
        Class.forName(MimbCommands.class.getName());
        Class.forName(OperationCommands.class.getName());
        Class.forName(RepositoryCommands.class.getName());
        Class.forName(ScheduleCommands.class.getName());
        Class.forName(ScriptGenerationCommands.class.getName());
        Class.forName(UpgradeCommands.class.getName());
        }
        catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * DONTENUM keeps the functions out of a script's for-in enumeration of the scope; Rhino
     * resolves each name against the static methods of the implementation class.
     */
    public static void registerFunctions(ImporterTopLevel scope) {
        for (CommandDescription cmd : registeredFunctions) {
            scope.defineFunctionProperties(new String[]{cmd.getName()}, cmd.getCommandImplementation(), ScriptableObject.DONTENUM);
        }
    }
    
    /**
     * Any earlier counts are discarded and every registered name starts at zero; the update at the
     * end then records this call itself if it was made from a registered function.
     */
    public static void startRecordingCallStatistics() {
        jsFunctionCalls = new HashMap<String,Integer>();
        for (CommandDescription cmd : registeredFunctions) {
            String n = cmd.getName();
            jsFunctionCalls.put(n, 0);
        }
        updateCallingStatistics();
    }
    
    /**
     * This call is counted first, so a call made from a registered function shows up in its own
     * report.
     */
    public static void printCallStatistics() {
        updateCallingStatistics();
        if (jsFunctionCalls == null) {
            RHNO.MSG_PRINT.log(RHNO.ERR_CALL_STATISTICS_WAS_NOT_RECORDED.getMessage()); 
            return;
        }
        
        // Sorting the names once lets both passes print in the same alphabetical order: called
        // functions with their counts first, then those never called.
        TreeSet<String> sortedList = new TreeSet<String>();
        sortedList.addAll(jsFunctionCalls.keySet());
        
        //print non-zero values
        for(String fn : sortedList) {
            Integer cnt = jsFunctionCalls.get(fn);
            if (cnt != null && cnt > 0)
                RHNO.MSG_PRINT.log(fn + " -- " + cnt.toString());
        }
        
        //print zeros
        for(String fn : sortedList) {
            Integer cnt = jsFunctionCalls.get(fn);
            // A name with a zero count or no entry at all falls through to the "was not called"
            // line.
            if (cnt != null && cnt > 0)
                continue;
            RHNO.MSG_PRINT.log(fn + " -- was not called");
        }
    }
    
    /**
     * The qualified name only matches a stack frame when the function name equals the Java method
     * name declared in commandClass; otherwise that function is never found in the stack and its
     * calls are not attributed to it.
     */
    public static void registerJavaScriptFunction(Class<?> commandClass, String function, Class<?>impl) {
        CommandDescription cmd = new CommandDescription(function, impl, commandClass);
        registeredFunctions.add(cmd);
        registeredFunctionNames.add(commandClass.getName() + "." + function);
    }
    
    /**
     * Expensive function
     */
    private static TextLiteral findTextLiteral(Class<?> cls, String name) {
        try {
            // Only fields declared directly on cls are scanned, and the first exact name match is
            // read as a static value through get(null).
            for (Field fld : cls.getDeclaredFields()) {
                if (!fld.getName().equals(name)) { 
                    continue;
                }
                return (TextLiteral)fld.get(null);
            }
            return null;
        }
        catch (IllegalArgumentException e) {
            // Reflection failures become unchecked IllegalStateExceptions, so contextHelp does not
            // have to declare them.
            throw new IllegalStateException(e.getMessage(), e);
        }
        catch (IllegalAccessException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }
    
    public static ArrayList<String> contextHelp(String fn) {
        ArrayList<String> result = new ArrayList<String>();
        // With no function named, the title and each function's short help are printed; the
        // literal is looked up by upper-casing the name, e.g. "listLinks" becomes
        // "LISTLINKS_HELP", in the function's literals class.
        if (fn == null || fn.length() == 0) {
            RHNO.MSG_PRINT.log(RHNO.HELP_TITLE.toString());

            for (CommandDescription cmd : registeredFunctions) {
                String name = cmd.getName();
                String tlName = name.toUpperCase() + "_HELP";
                TextLiteral tl = findTextLiteral(cmd.getLiteralsCollection(), tlName);
                if (tl != null) {
                    RHNO.MSG_PRINT.log(tl.toString());
                    result.add(name);
                } 
                else {
                    RHNO.MSG_PRINT.log("Undefined: " + tlName);
                    // The result holds exactly one entry per registered function, in registry
                    // order, with null where the help literal is missing.
                    result.add(null);
                }
            }
            return result;
        }

        // A named function must match a registered name exactly, including case, and then gets its
        // "_DETAILED_HELP" literal; the list then holds that single name or null.
        for (CommandDescription cmd : registeredFunctions) {
            if (fn.equals(cmd.getName())) {
                String tlName = fn.toUpperCase()+ "_DETAILED_HELP";
                TextLiteral tl = findTextLiteral(cmd.getLiteralsCollection(), tlName);
                if (tl != null) { 
                    RHNO.MSG_PRINT.log(tl.toString());
                    result.add(cmd.getName());
                } 
                else {
                    RHNO.MSG_PRINT.log("Undefined: " + tlName);
                    result.add(null);
                }
                return result;
            }
        }
        // An unknown name prints ERR_NO_HELP and yields a one-element list holding null.
        RHNO.MSG_PRINT.log(RHNO.ERR_NO_HELP.getMessage(fn));
        result.add(null);
        return result;
    }
    
    /**
     * A value counts as present only if index lies within args and the slot is non-null; error
     * messages give the position 1-based, so index 0 is reported as argument 1.
     */
    public static Object getParameterValue(Object[] args, int index, String paramName, 
            Class<?> requiredType, boolean required) {
        if (args.length > index && args[index] != null) {
            Object argumentValue = args[index];
            if (argumentValue instanceof NativeJavaObject) {
                argumentValue = ((NativeJavaObject)argumentValue).unwrap();
            }
            Class<?> argumentClass = argumentValue.getClass();
            // The match walks the superclass chain only, so interfaces never match and Object as
            // requiredType never matches; a Double asked for as Number matches at its superclass.
            while (argumentClass != Object.class) {
                if (argumentClass.equals(requiredType)) {
                    return argumentValue;
                }
                argumentClass = argumentClass.getSuperclass();
            }
            // A present value of the wrong type is treated like a missing one: an error when
            // required, otherwise null.
            if (required) {
                throw new IllegalArgumentException(RHNO.ERR_MISSING_ARGUMENT.getMessage(getJavaScripFunctionInStack(),
                        index + 1, paramName));
            } 
            else {
                return null;
            }
        }
        else { 
            if (required) {
                throw new IllegalArgumentException (RHNO.ERR_MISSING_ARGUMENT.getMessage(getJavaScripFunctionInStack(), 
                        index + 1, paramName));
            }
            else {
                return null;
            }
        }
    }
    
    public static String getStringParameterValue(Object[] args, int index, String paramName, boolean required) {
        return (String)getParameterValue(args, index, paramName, String.class, required);
    }
    
    public static boolean getBooleanParameterValue(Object[] args, int index, String paramName, boolean required) {
        Boolean result = (Boolean)getParameterValue(args, index, paramName, Boolean.class, required);
        // An absent optional argument reads as false.
        return result == null ? false : result.booleanValue();
    }
    
    /**
     * This overload takes only identifier objects; the one below also accepts a path string.
     */
    public static ObjectIdentifier getIdParameterValue(Object[] args, int index, String paramName, boolean required) {
        return (ObjectIdentifier) getParameterValue(args, index, paramName, ObjectIdentifier.class, required);
    }
    /**
     * @return id. If id is not specified returns current active object id
     */
    public static ObjectIdentifier getIdParameterValue(SessionContext session, Object[] args, int index, boolean required) 
            throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException {
        // A present value is checked even when required is false: a string must resolve to an
        // existing path, any type other than a string or an identifier is rejected, and only an
        // absent value falls back to the current object.
        if (args.length > index && args[index] != null) {
            Object argumentValue = args[index];
            if (argumentValue instanceof NativeJavaObject) {
                argumentValue = ((NativeJavaObject)argumentValue).unwrap();
            }
            if (argumentValue instanceof String) {
                String path = (String)argumentValue;
                // The string is read as a path in the session's object context; a null lookup
                // result makes the argument an error.
                ObjectIdentifier result = session.getObjectContext().getId(session, path);
                if (result != null) {
                    return result;
                }
                else {
                    throw new IllegalArgumentException(RHNO.ERR_PATH_DOESNT_EXIST.getMessage(path));
                }
            }
            if (argumentValue instanceof ObjectIdentifier) {
                return (ObjectIdentifier)argumentValue;                
            }
            
            throw new IllegalArgumentException(RHNO.ERR_MISSING_ARGUMENT.getMessage(getJavaScripFunctionInStack(), 
                        index + 1, "id_or_name"));
        }
        else { 
            if (required) {
                throw new IllegalArgumentException (RHNO.ERR_MISSING_ARGUMENT.getMessage(getJavaScripFunctionInStack(), 
                        index + 1, "id_or_path"));
            }
            else {
                // An absent optional id means the session's current repository object.
                return session.getCurrentRepositoryObjectId();
            }
        }
    }
    
    public static DataPreviewSettings getDataPreviewSettingsValue(SessionContext session, Object[] args, int index, boolean required) 
            throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException {
        // As with identifiers, a present value of any other type is rejected even when the
        // argument is optional; only an absent one yields null.
        if (args.length > index && args[index] != null) {
            Object argumentValue = args[index];
            if (argumentValue instanceof NativeJavaObject) {
                argumentValue = ((NativeJavaObject)argumentValue).unwrap();
            }
            if (argumentValue instanceof DataPreviewSettings) {
                return (DataPreviewSettings)argumentValue;
            }
            
            throw new IllegalArgumentException(RHNO.ERR_MISSING_ARGUMENT.getMessage(getJavaScripFunctionInStack(), 
                        index + 1, "DataPreviewSettings"));
        }
        else { 
            if (required) {
                throw new IllegalArgumentException (RHNO.ERR_MISSING_ARGUMENT.getMessage(getJavaScripFunctionInStack(), 
                        index + 1, "DataPreviewSettings"));
            }
            else {
                return null;
            }
        }
    }
    
    public static int getIntParameterValue(Object[] args, int index, String paramName, boolean required) {
        Number result = (Number)getParameterValue(args, index, paramName, Number.class, required);
        // The value is accepted as any Number and narrowed with intValue, so a script number 2.7
        // becomes 2 and an absent optional argument becomes 0.
        return result == null ? 0 : result.intValue();
    }
    
    public static long getLongParameterValue(Object[] args, int index, String paramName, boolean required) {
        Number result = (Number)getParameterValue(args, index, paramName, Number.class, required);
        // Same rule as the int form: truncation through longValue, and 0 when an optional argument
        // is absent.
        return result == null ? 0 : result.longValue();
    }
    
    public static int[] getIntArray(SessionContext session, Object[] args, int index, boolean allIds, 
            String paramName, Class<?> useEachElementAs, boolean required) 
            throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException {
        // The cast holds because getObjectArray builds its result with the element class itself,
        // so useEachElementAs must be Integer or Integer[] here; null means an absent optional
        // argument.
        Integer[] objects = (Integer[]) getObjectArray(session, args, index, allIds, paramName, useEachElementAs, required);
        if (objects == null) {
            return null;
        }
        int[] intArray = new int[objects.length];
        for (int i=0; i<objects.length; i++) {
            intArray[i] = objects[i];
        }
        return intArray;
    }

    public static short[] getShortArray(SessionContext session, Object[] args, int index, boolean allIds, 
            String paramName, Class<?> useEachElementAs, boolean required) 
            throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException {
        // As for the int form, useEachElementAs must name Short or Short[] for this cast to hold.
        Short[] objects = (Short[]) getObjectArray(session, args, index, allIds, paramName, useEachElementAs, required);
        if (objects == null) {
            return null;
        }
        short[] shortArray = new short[objects.length];
        for (int i=0; i<objects.length; i++) {
            shortArray[i] = objects[i];
        }
        return shortArray;
    }
    
    public static String[] getStringArray(SessionContext session, Object[] args, int index, boolean allIds, 
            String paramName, Class<?> useEachElementAs, boolean required) 
            throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException {
        // The elements are copied into a new array of the same length.
        String[] objects = (String[]) getObjectArray(session, args, index, allIds, paramName, useEachElementAs, required);
        if (objects == null) {
            return null;
        }
        String[] stringArray = new String[objects.length];
        for (int i=0; i<objects.length; i++) {
            stringArray[i] = objects[i];
        }
        return stringArray;
    }

    public static ObjectIdentifier[] getObjectIdArray(SessionContext session, Object[] args, int index, boolean allIdsSinceIndex, 
            String paramName, boolean required) throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException {
        // Identifier elements may be given as identifiers or as path strings, which are resolved
        // through the session.
        return (ObjectIdentifier[]) getObjectArray(session, args, index, allIdsSinceIndex, paramName, ObjectIdentifier.class, required);
    }
    
    public static Object[] getObjectArray(SessionContext session, Object[] args, int index, boolean allIdsSinceIndex, 
            String paramName, Class<?> useEachElementAs, boolean required) 
            throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException {
        // Only the first slot is checked for presence; when allIdsSinceIndex is set, every
        // argument from index to the end is consumed and flattened into one array, otherwise just
        // the one at index.
        if (args.length > index && args[index] != null) {
            // An array class such as Integer[] stands for its element class, so callers can pass
            // either form.
            Class<?> elemType = useEachElementAs.isArray() ? useEachElementAs.getComponentType() : useEachElementAs;
            ArrayList<Object> container = new ArrayList<Object>();
            int i = index;
            do {
                Object value = args[i];
                if (value instanceof NativeJavaObject) {
                    value = ((NativeJavaObject)value).unwrap();
                }
                // Java arrays, script arrays and collections are flattened element by element;
                // each element goes through toElementType and must then be null or assignable to
                // the element class.
                if (value.getClass().isArray()) {
                    // Array.get boxes the elements of primitive arrays too.
                    for (int k = 0; k < Array.getLength(value); k++) {
                        Object obj = toElementType(session, Array.get(value, k), elemType);
                        if (obj == null || elemType.isAssignableFrom(obj.getClass())) {
                            container.add(obj);
                        }
                        else {
                            // The position reported here is the 0-based argument index i, not the
                            // element's index inside the array.
                            throw new IllegalArgumentException(
                                    RHNO.ERR_UNSUPPORTED_PARAM_TYPE.getMessage(i, obj.getClass().getName(), useEachElementAs.getName()));
                        }
                    }
                }
                else if (value instanceof NativeArray) {
                    NativeArray array = (NativeArray)value;
                    // The ids are the indexes of the elements present in the script array; each is
                    // read back through get and unwrapped before conversion.
                    Object[] indexes = array.getIds();
                    for (Object idx : indexes) {
                        Object obj = array.get(((Integer)idx).intValue(), null);
                        if (obj instanceof NativeJavaObject) {
                            obj = ((NativeJavaObject)obj).unwrap();
                        }
                        obj = toElementType(session, obj, elemType);
                        if (obj == null || elemType.isAssignableFrom(obj.getClass())) {
                            container.add(obj);
                        }
                        else {
                            throw new IllegalArgumentException(
                                    RHNO.ERR_UNSUPPORTED_PARAM_TYPE.getMessage(i, obj.getClass().getName(), useEachElementAs.getName()));
                        }
                    }
                }
                else if (value instanceof Collection) {
                    Collection<?> array = (Collection<?>)value;
                    for (Object element : array) {
                        Object obj = toElementType(session, element, elemType);
                        if (obj == null || elemType.isAssignableFrom(obj.getClass())) {
                            container.add(obj);
                        }
                        else {
                            throw new IllegalArgumentException(
                                    RHNO.ERR_UNSUPPORTED_PARAM_TYPE.getMessage(i, obj.getClass().getName(), useEachElementAs.getName()));
                        }
                    }
                }
                else {
                    // A single identifier argument goes through getIdParameterValue with required
                    // set, so a path string is resolved and any other type raises an error.
                    if (useEachElementAs.equals(ObjectIdentifier.class)) {
                        Object obj = getIdParameterValue(session, args, i, true);
                        container.add(obj);
                    }
                    else {
                        // A script number is converted to Short or Integer first; any other value
                        // must already match elemType through its superclass chain, because
                        // getParameterValue is called with required set and throws otherwise.
                        Object obj = args[i] instanceof Number ? toNumberType(args[i], elemType)
                                : getParameterValue(args, i, paramName, elemType, true);
                        if (elemType.isAssignableFrom(obj.getClass())) {
                            container.add(obj);
                        }
                        else {
                            throw new IllegalArgumentException(
                                    RHNO.ERR_UNSUPPORTED_PARAM_TYPE.getMessage(i, obj.getClass().getName(), useEachElementAs.getName()));
                        }
                    }
                }
                if (!allIdsSinceIndex) {
                    break;
                }
                i++;
            } while (args.length > i);
            // The result array has elemType as its component class, which is what lets the typed
            // wrappers above cast it to Integer[], Short[], String[] or ObjectIdentifier[]; this
            // also means elemType must be a reference type. Worked through, for args [5.0, [1, 2]]
            // with index 0, allIdsSinceIndex true and Integer.class: 5.0 becomes 5, the script
            // array adds 1 and 2, and the result is Integer[]{5, 1, 2}.
            Object[] array = (Object[])Array.newInstance(elemType, container.size());
            container.toArray(array);
            return array;
        }
        else {
            if (required) {
                throw new IllegalArgumentException(
                        RHNO.ERR_MISSING_ARGUMENT.getMessage(getJavaScripFunctionInStack(), index + 1, paramName));
            }
            else {
                return null;
            }
        }
    }
    
    /**
     * An array element of a script: a path where identifiers are asked for is resolved in the
     * session's object context, and a number where Short or Integer are asked for is converted.
     */
    private static Object toElementType(SessionContext session, Object value, Class<?> elemType)
            throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException {
        // Path strings are resolved only when a session is available; with no session, or for
        // other element classes, only numeric conversion is applied.
        if (value instanceof String && elemType == ObjectIdentifier.class && session != null) {
            return getIdParameterValue(session, new Object[] {value}, 0, true);
        }
        return toNumberType(value, elemType);
    }

    /**
     * Script numbers arrive as Double or Integer: one asked for as Short or Integer is converted.
     */
    private static Object toNumberType(Object value, Class<?> elemType) {
        // Values already of the requested class pass through; otherwise only Short and Integer are
        // produced. Narrowing truncates or wraps, e.g. 3.9 becomes 3 as an Integer, and 70000
        // becomes 4464 as a Short. Other element classes get the value back unchanged, so a later
        // assignability check may still reject it.
        if (value instanceof Number && !elemType.isInstance(value)) {
            if (elemType == Short.class) {
                return ((Number)value).shortValue();
            }
            if (elemType == Integer.class) {
                return ((Number)value).intValue();
            }
        }
        return value;
    }

    public static String getJavaScripFunctionInStack() {
        // The stack runs from the innermost frame outward, so when registered functions call each
        // other, the innermost one is returned; null means no registered function is on the stack.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        for (StackTraceElement s : stackTrace) {
            String cmd = s.getClassName() + "." + s.getMethodName();
            if (registeredFunctionNames.contains(cmd)) {
                return s.getMethodName();
            }
        }
        return null;
    }

    public static void updateCallingStatistics() {
        // The counted name comes from the stack, so this only attributes calls correctly when
        // invoked from inside a registered function.
        if (jsFunctionCalls != null) {
            String fn = getJavaScripFunctionInStack();
            // Access to the map is synchronized on the map object, so updates from several threads
            // do not interleave.
            synchronized (jsFunctionCalls) {
                Integer val = jsFunctionCalls.get(fn);
                // A name without an entry is stored as 0 rather than 1, so its first counted call
                // is lost; names preset by startRecordingCallStatistics go from 0 to 1 on their
                // first call.
                if (val == null) {
                    val = new Integer(0);
                }
                else {
                    val = new Integer(val + 1);
                }
                jsFunctionCalls.put(fn, val);
            }
        }        
    }
    
    /**
     * Every command that needs a login passes through here, so this is also where its call is
     * counted; the context must actually be a SessionContext, or the cast fails.
     */
    public static SessionContext assertConnected(Context ctxt) {
        updateCallingStatistics();
        SessionContext ctx = (SessionContext)ctxt;
        // Not being logged in is reported as an IllegalStateException carrying ERR_NOT_LOGGED_IN.
        if (!ctx.isLoggedIn()) {
            throw new IllegalStateException(RHNO.ERR_NOT_LOGGED_IN.getMessage());
        }
        return ctx;
    }
    
    public static List<String> loadFileScriptLines(File source) throws IOException {
        // The file stream is closed in finally, even when reading fails.
        FileInputStream stream = new FileInputStream(source);
        try {
            return loadScriptLines(stream);
        }
        finally {
            stream.close();
        }
    }; 
    
    public static List<String> loadScriptLines(InputStream source) throws IOException {
        // The input is decoded as UTF-8; closing the reader in finally also closes the caller's
        // stream, so the stream cannot be reused afterwards.
        BufferedReader reader = new BufferedReader(new InputStreamReader(source, "UTF-8"));
        ArrayList<String> result = new ArrayList<String>();
        try {
            // Lines are collected without their terminators for as long as the reader reports data
            // ready.
            while (reader.ready()) {
                result.add(reader.readLine());
            }
        }
        finally {
            reader.close();
        }
        return result;
    };   

    public static ObjectIdentifier[] listObjectLinks(SessionContext session, Object[] args, short type) 
            throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException {
        // The first script argument is required and may be an identifier or a path string.
        final ObjectIdentifier oid = getIdParameterValue(session, args, 0, true); // first argument
        final ArrayList<ObjectIdentifier> oids = new ArrayList<ObjectIdentifier>();    

        // The listing is filtered to the single link type given; the null argument requests no
        // extra attributes.
        ObjectDefinition objectDefinitionWithLinks = session.getRepository().singleList(session.getSessionId(), oid, 
                new short[]{type}, null);

        // A missing definition or link list yields an empty array rather than null.
        if (objectDefinitionWithLinks!=null && objectDefinitionWithLinks.getLinks()!=null) {
            for (LinkedObject mirObjectWithExtendedAttributes:objectDefinitionWithLinks.getLinks()) {
                oids.add(mirObjectWithExtendedAttributes.getObject());
            }
        }

        return oids.toArray(new ObjectIdentifier[oids.size()]);
    }

    /**
     * search only by values of one attribute
     */
    public static ObjectDefinition getObjectByAttribute(
            final SessionHandle sessionHandle,
            final Repository repository,
            final short type,
            final short attrTypeId,
            final String attrValue,
            final ObjectIdentifier parentId) throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException {
        // The listing under parentId has no type filter and asks for the searched attribute plus
        // attribute 287; the type is checked per object below.
        final AttributeIdentifier attrId = new AttributeIdentifier(attrTypeId);
        final ObjectDefinition objectDefinitionWithLinks = repository.singleList(
                sessionHandle,
                parentId,
                null,
                new AttributeIdentifier[]{attrId, new AttributeIdentifier((short) 287)});

        if (objectDefinitionWithLinks!=null && objectDefinitionWithLinks.getLinks()!=null) {
            for (LinkedObject mirObjectWithExtendedAttributes:objectDefinitionWithLinks.getLinks()) {
                if (mirObjectWithExtendedAttributes.getObject().getObjectType() == type) {
                    final AttributeValue modelIdAttrValue = mirObjectWithExtendedAttributes.getObject().getAttributeValue(attrId);
                    // The first object of the given type whose attribute value equals attrValue is
                    // returned; attrValue must not be null, since equals is called on it.
                    if (modelIdAttrValue != null && attrValue.equals(modelIdAttrValue.getValue())) {
                        return mirObjectWithExtendedAttributes.getObject();
                    }
                }
            }
        }
        // Null is returned when no linked object of that type has the value.
        return null;
    }

    public static ObjectDefinition getObjectDefinition(SessionContext ctxt, ObjectIdentifier id) 
            throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException {
        // Only the object's type is fetched from the repository; the definition built here carries
        // no attributes or links.
        return new ObjectDefinition(id, ctxt.getRepository().getObjectType(ctxt.getSessionId(),id));
    }
}
