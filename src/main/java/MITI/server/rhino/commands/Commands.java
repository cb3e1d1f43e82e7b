/*
 * Serves as the top-level scope of a Rhino JavaScript shell. It exposes static Java methods as
 * script commands for browsing and editing MIR repository objects, printing and logging, running
 * OS commands and nested scripts, and sending mail. The static initializer registers each command
 * name with Util, and the constructor installs the standard JavaScript objects before
 * Util.registerFunctions binds those names onto this scope. Each public command has Rhino's
 * (Context, Scriptable, Object[], Function) signature, and most repository commands obtain the
 * SessionContext through Util.assertConnected, read positional arguments through Util helpers and
 * delegate to the object context on top of the session's context stack. setRootToModel pushes onto
 * that stack and setRootToRepository and restoreRoot pop from it, so the same commands act on
 * whichever repository, model, glossary or configuration context is on top; the error, warning and
 * exception counters live in the ShellContextFactory.
 */
package MITI.server.rhino.commands;

import MITI.MIRException;
import MITI.messages.MIRRhino.RHNO;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIR_Object;
import MITI.server.rhino.ConfigurationObjectContext;
import MITI.server.rhino.GlossaryObjectContext;
import MITI.server.rhino.ModelObjectContext;
import MITI.server.rhino.RepositoryObjectContext;
import MITI.server.rhino.SessionContext;
import MITI.server.rhino.ShellContextFactory;
import MITI.server.rhino.Util;
import MITI.server.services.Services;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.LicenseException;
import MITI.server.services.common.LogEvent;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.common.external.Entity;
import MITI.server.services.common.mir.AttributeIdentifier;
import MITI.server.services.common.mir.LinkedObject;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.common.mir.SearchText;
import MITI.server.services.configuration.ConfigurationException;
import MITI.server.services.fileaccess.FileAccessException;
import MITI.server.services.fileaccess.FileAccessUtil;
import MITI.server.services.glossary.GlossaryConstants;
import MITI.server.services.operation.OperationException;
import MITI.server.services.repository.RepositoryException;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.FunctionObject;
import org.mozilla.javascript.ImporterTopLevel;
import org.mozilla.javascript.NativeJavaObject;
import org.mozilla.javascript.Scriptable;

/**
 * Toplevel scope of the shell scripts, providing the basic commands.
 *
 */

public class Commands
	extends ImporterTopLevel
{
	/**
	 * Fixed serialization version, needed because ImporterTopLevel, through Rhino's
	 * ScriptableObject, is Serializable.
	 */
	private static final long serialVersionUID = 1L;

	// Class initialization
	static
	{
		// Runs once when the class loads, before any constructor calls Util.registerFunctions;
		// each listed name matches a public static method of this class, and RHNO.class is passed
		// with every entry.
		Util.registerJavaScriptFunction( Commands.class, "startRecordingCallStatistics", RHNO.class );
		Util.registerJavaScriptFunction( Commands.class, "printCallStatistics", RHNO.class );
		Util.registerJavaScriptFunction( Commands.class, "getUncaughtExceptionsCount", RHNO.class );
		Util.registerJavaScriptFunction( Commands.class, "getErrorsCount", RHNO.class );
		Util.registerJavaScriptFunction( Commands.class, "getWarningsCount", RHNO.class );
		Util.registerJavaScriptFunction( Commands.class, "resetErrorWarningExceptionCounters", RHNO.class );
		Util.registerJavaScriptFunction( Commands.class, "help", RHNO.class );
		Util.registerJavaScriptFunction( Commands.class, "getSession", RHNO.class );
		Util.registerJavaScriptFunction( Commands.class, "getServices", RHNO.class );
		Util.registerJavaScriptFunction( Commands.class, "printError", RHNO.class );
		Util.registerJavaScriptFunction( Commands.class, "printWarning", RHNO.class );
		Util.registerJavaScriptFunction( Commands.class, "printStatus", RHNO.class );
		Util.registerJavaScriptFunction( Commands.class, "print", RHNO.class );
		Util.registerJavaScriptFunction( Commands.class, "setLogLevel", RHNO.class );
		Util.registerJavaScriptFunction( Commands.class, "getPath", RHNO.class );
		Util.registerJavaScriptFunction( Commands.class, "getId", RHNO.class );
		Util.registerJavaScriptFunction( Commands.class, "ls", RHNO.class );
		Util.registerJavaScriptFunction( Commands.class, "hasContent", RHNO.class );
		Util.registerJavaScriptFunction( Commands.class, "createFolder", RHNO.class );
		Util.registerJavaScriptFunction( Commands.class, "cd", RHNO.class );
		Util.registerJavaScriptFunction( Commands.class, "setRootToModel", RHNO.class );
		Util.registerJavaScriptFunction( Commands.class, "setRootToRepository", RHNO.class );
		Util.registerJavaScriptFunction( Commands.class, "restoreRoot", RHNO.class );
		Util.registerJavaScriptFunction( Commands.class, "deleteObject", RHNO.class );
		Util.registerJavaScriptFunction( Commands.class, "getAttribute", RHNO.class );
		Util.registerJavaScriptFunction( Commands.class, "setAttribute", RHNO.class );
		Util.registerJavaScriptFunction( Commands.class, "link", RHNO.class );
		Util.registerJavaScriptFunction( Commands.class, "unlink", RHNO.class );
		Util.registerJavaScriptFunction( Commands.class, "listObjects", RHNO.class );
		Util.registerJavaScriptFunction( Commands.class, "createUdp", RHNO.class );
		Util.registerJavaScriptFunction( Commands.class, "deleteUdp", RHNO.class );
		Util.registerJavaScriptFunction( Commands.class, "getUdpId", RHNO.class );
		Util.registerJavaScriptFunction( Commands.class, "getType", RHNO.class );
		Util.registerJavaScriptFunction( Commands.class, "getUdp", RHNO.class );
		Util.registerJavaScriptFunction( Commands.class, "setUdp", RHNO.class );
		Util.registerJavaScriptFunction( Commands.class, "getName", RHNO.class );
		Util.registerJavaScriptFunction( Commands.class, "setName", RHNO.class );
		Util.registerJavaScriptFunction( Commands.class, "getDescription", RHNO.class );
		Util.registerJavaScriptFunction( Commands.class, "setDescription", RHNO.class );
		Util.registerJavaScriptFunction( Commands.class, "getNativeId", RHNO.class );
		Util.registerJavaScriptFunction( Commands.class, "getNativeType", RHNO.class );
		Util.registerJavaScriptFunction( Commands.class, "getPublishedVersion", RHNO.class );
		Util.registerJavaScriptFunction( Commands.class, "setPublishedVersion", RHNO.class );
		Util.registerJavaScriptFunction( Commands.class, "loadProperties", RHNO.class );
		Util.registerJavaScriptFunction( Commands.class, "exec", RHNO.class );
		Util.registerJavaScriptFunction( Commands.class, "retrieve", RHNO.class );
		Util.registerJavaScriptFunction( Commands.class, "move", RHNO.class );
		Util.registerJavaScriptFunction( Commands.class, "search", RHNO.class );
		Util.registerJavaScriptFunction( Commands.class, "email", RHNO.class );
		Util.registerJavaScriptFunction( Commands.class, "call", RHNO.class );
		Util.registerJavaScriptFunction( Commands.class, "getScriptFilePath", RHNO.class );
		Util.registerJavaScriptFunction( Commands.class, "getScriptFileDirectory", RHNO.class );
		Util.registerJavaScriptFunction( Commands.class, "useInfoForStatus", RHNO.class );
	}

	/**
	 * Creates a new instance and imports standard objects and functions.
	 *
	 */
	public Commands(Context cx)
	{
		// Builds an empty ImporterTopLevel; nothing is usable from scripts until the two steps
		// below have run.
		super();

		// Installs the standard JavaScript globals plus ImporterTopLevel's importPackage and
		// importClass; passing false leaves them unsealed, so scripts can still redefine them.
		initStandardObjects(cx, false);

		// Runs after the standard objects exist, so the shell commands registered in the static
		// block are added to a scope that is already initialized.
		Util.registerFunctions(this);
	}

	// === Utility ===

	/**
	 * Start recording statistics about callings
	 *
	 */
	public static void startRecordingCallStatistics( Context cx, Scriptable thisObj, Object[] args, Function funObj )
	{
		// This command and printCallStatistics only delegate to Util and, unlike most other
		// commands here, do not call Util.updateCallingStatistics themselves.
		Util.startRecordingCallStatistics();
	}

	/**
	 * Print recorded statistics about callings
	 *
	 */
	public static void printCallStatistics( Context cx, Scriptable thisObj, Object[] args, Function funObj )
	{
		Util.printCallStatistics();
	}

	/**
	 * Returns the number of uncaught exceptions occurred since the start
	 * @return number of uncaught exceptions
	 *
	 */
	public static int getUncaughtExceptionsCount( Context cx, Scriptable thisObj, Object[] args, Function funObj )
	{
		Util.updateCallingStatistics();

		// The counters are kept on the ShellContextFactory that created this Context, so the cast
		// requires the shell to run under that factory; the value covers everything since the
		// start or since the last resetErrorWarningExceptionCounters.
		return ((ShellContextFactory) cx.getFactory()).getUncaughtExceptionsCount();
	}

	/**
	 * Returns the number of events with ERROR level occurred since the start
	 * @return number of errors
	 *
	 */
	public static int getErrorsCount( Context cx, Scriptable thisObj, Object[] args, Function funObj )
	{
		Util.updateCallingStatistics();

		// printError raises this counter, so it includes errors that scripts report themselves as
		// well as those the factory counts.
		return ((ShellContextFactory) cx.getFactory()).getErrorsCount();
	}

	/**
	 * Returns the number of events with WARNING level occurred since the start
	 * @return number of warnings
	 *
	 */
	public static int getWarningsCount( Context cx, Scriptable thisObj, Object[] args, Function funObj )
	{
		Util.updateCallingStatistics();

		// printWarning raises this counter before it prints its text.
		return ((ShellContextFactory) cx.getFactory()).getWarningsCount();
	}

	/**
	 * Resets all the error, warning and exception counters.
	 *
	 */
	public static void resetErrorWarningExceptionCounters( Context cx, Scriptable thisObj, Object[] args, Function funObj )
	{
		// Each of the three counters is set to zero through its own setter; nothing else on the
		// factory is changed.
		Util.updateCallingStatistics();

		((ShellContextFactory) cx.getFactory()).setUncaughtExceptionsCount(0);
		((ShellContextFactory) cx.getFactory()).setErrorsCount(0);
		((ShellContextFactory) cx.getFactory()).setWarningsCount(0);
	}

	/**
	 * Prints a Java-like declaration of the object's class through MSG_PRINT. getDeclaredFields
	 * and getDeclaredMethods return members of every access level but none that are inherited.
	 * Nothing is added to the lines that help returns, so this output only appears in the log.
	 */
	private static void objectHelp( Object obj )
	{
		// In case native javascript object
		if ( obj instanceof NativeJavaObject )
		{
			// Unwrapping lets reflection see the wrapped Java object's real class rather than
			// Rhino's wrapper class.
			obj = ((NativeJavaObject) obj).unwrap();
		}

		Class<?> cls = null;

		// A script that names a Java class passes a wrapper that unwraps to a Class, so that class
		// itself is described rather than java.lang.Class.
		if ( obj instanceof Class<?> )
		{
			cls = (Class<?>) obj;
		}
		else
		{
			cls = obj.getClass();
		}

		RHNO.MSG_PRINT.log( "class " + cls.getName() + " {" );

		// Get the declared fields
		for ( Field field : cls.getDeclaredFields() )
		{
			StringBuffer sb = new StringBuffer();
			// Each member line is indented four spaces, and decodeModifiers ends with a space when
			// it is not empty; for example a public static final int field MAX prints as "
			// public static final int MAX;".
			sb.append( "    " ).append( decodeModifiers( field.getModifiers() ) );
			sb.append( getClassName( field.getType() ) ).append( ' ' );
			sb.append( field.getName() ).append( ';' );

			RHNO.MSG_PRINT.log( sb.toString() );
		}

		// Get the declared methods
		for ( Method method : cls.getDeclaredMethods() )
		{
			StringBuffer sb = new StringBuffer();
			sb.append( "    " ).append( decodeModifiers( method.getModifiers() ) );
			sb.append( getClassName( method.getReturnType() ) ).append( ' ' );
			sb.append( method.getName() ).append( '(' );

			// Reflection gives no parameter names here, so parameters are numbered from 1; a
			// method foo taking (String, int) prints as "foo(java.lang.String p1,int p2);", with
			// no space after the comma.
			int p = 0;
			for ( Class<?> param : method.getParameterTypes() )
			{
				if ( p > 0 )
				{
					sb.append( ',' );
				}
				sb.append( getClassName( param ) );
				sb.append( " p" ).append( ++p );
			}

			sb.append( ");" );

			RHNO.MSG_PRINT.log( sb.toString() );
		}

		RHNO.MSG_PRINT.log( "}" );
	}

	private static String getClassName( Class<?> cls )
	{
		// Only one array level is unwrapped: int[] prints as "int[]", but int[][] prints as "[I[]"
		// because its component's getName is the JVM descriptor form.
		if ( cls.isArray() )
		{
			return cls.getComponentType().getName() + "[]";
		}
		else
		{
			return cls.getName();
		}
	}

	/**
	 * Builds a modifier prefix, each word followed by a space, in the order access, native,
	 * synchronized, static, final; package-private access adds nothing, and abstract, transient
	 * and volatile are never shown.
	 */
	private static String decodeModifiers( int mod )
	{
		StringBuffer sb = new StringBuffer();

		if ( Modifier.isPublic( mod ) )
		{
			sb.append( "public " );
		}
		else if ( Modifier.isPrivate( mod ) )
		{
			sb.append( "private " );
		}
		else if ( Modifier.isProtected( mod ) )
		{
			sb.append( "protected " );
		}

		if ( Modifier.isNative( mod ) )
		{
			sb.append( "native " );
		}

		if ( Modifier.isSynchronized( mod ) )
		{
			sb.append( "synchronized " );
		}

		if ( Modifier.isStatic( mod ) )
		{
			sb.append( "static " );
		}

		if ( Modifier.isFinal( mod ) )
		{
			sb.append( "final " );
		}

		return sb.toString();
	}

	/**
	 * Provides help about the functions available in a context or about a function.
	 * If an argument that is not a context name or a function of this shell is provided,
	 * it displays the declarations of the fields and methods of its Java class.
	 * @param args the optional arguments (context names, functions or objects)
	 * @return an array of lines (may be empty but not null)
	 */
	public static String[] help( Context cx, Scriptable thisObj, Object[] args, Function funObj )
	{
		// Records this call in the call statistics before the help text is gathered.
		Util.updateCallingStatistics();

		List<String> message = new ArrayList<String>();

		// A null array and an empty one are handled the same way: general context help, exactly as
		// if help(null) had been called.
		if ( args == null || args.length == 0 )
		{
			// Case default: context help
			message.addAll( Util.contextHelp( null ) );
		}
		else
		{
			for ( Object obj : args )
			{
				// In case native javascript object
				if ( obj instanceof NativeJavaObject )
				{
					obj = ((NativeJavaObject) obj).unwrap();
				}

				// Case context
				if ( obj == null || obj instanceof String )
				{
					message.addAll( Util.contextHelp((String) obj) );
					continue;
				}

				// Case a function
				if ( obj instanceof FunctionObject )
				{
					FunctionObject functionObject = (FunctionObject) obj;

					// Only functions whose parent scope class lies in the MITI packages count as
					// shell commands and are looked up by name; any other FunctionObject is
					// described by reflection like a plain Java object.
					if ( functionObject.getParentScope().getClass().getName().startsWith("MITI.") )
					{
						message.addAll( Util.contextHelp(functionObject.getFunctionName()) );
					}
					else
					{
						// Case default: java class methods and fields
						objectHelp( obj );
					}

					continue;
				}

				// Case default: java class methods and fields
				objectHelp( obj );
			}
		}

		// Got it
		String[] ms = new String[message.size()];
		// The list is copied into an array of exactly its size, so the result is never null but
		// can be empty when every argument went through objectHelp, which prints instead of
		// returning lines.
		message.toArray(ms);

		return ms;
	}

	// === MIR access ===

	/**
	 * Returns the current MIR session.
	 *
	 */
	public static SessionHandle getSession( Context cx, Scriptable thisObj, Object[] args, Function funObj )
	{
		// Gets the SessionContext through Util.assertConnected, as the repository commands do, and
		// returns its session handle to the script.
		return Util.assertConnected(cx).getSessionId();
	}

	/**
	 * The current services object
	 *
	 */
	public static Services getServices( Context cx, Scriptable thisObj, Object[] args, Function funObj )
	{
		// Same connection check as getSession; the script receives the Services object and can use
		// it directly, without going through any object context.
		return Util.assertConnected(cx).getServices();
	}

	// === Logging ===

	private static void _print( RHNO.MessageInstance_String logger, Object[] args )
	{
		// A null array logs one empty line, but an empty array logs nothing, because the text
		// stays empty and the final length check skips it.
		if ( args == null )
		{
			logger.log("");
		}
		else
		{
			StringBuffer sb = new StringBuffer();
			// Concatenates all arguments with no separator, unwrapping Java wrappers and writing
			// "null" for null entries. A LogEvent is kept only if it arrives while the text is
			// still empty, normally as the first argument: print(evt, " done") forwards evt to
			// MIRLogger and also prints evt's text followed by " done".
			LogEvent logEvent = null;

			for ( Object obj : args )
			{
				// In case native javascript object
				if ( obj instanceof NativeJavaObject )
				{
					obj = ((NativeJavaObject) obj).unwrap();
				}

				if ( obj != null )
				{
					if ( obj instanceof LogEvent && sb.length() == 0 )
					{
						logEvent = (LogEvent) obj;
					}

					sb.append( obj.toString() );
				}
				else
				{
					sb.append( "null" );
				}
			}

			if ( logEvent != null )
			{
				MIRLogger.getLogger().log( logEvent );
			}

			// When every argument has empty text, print("") for instance, nothing is logged
			// through the given message.
			if ( sb.length() > 0 )
			{
				logger.log( sb.toString() );
			}
		}
	}

	/**
	 * Print out the given string using the error stream.
	 *
	 */
	public static void printError( Context cx, Scriptable thisObj, Object[] args, Function funObj )
	{
		// The error count rises before printing and whatever the arguments are, so a printError()
		// call with nothing to show is still counted.
		Util.updateCallingStatistics();

		((ShellContextFactory) cx.getFactory()).incrementErrorsCount();

		_print( RHNO.MSG_PRINT_ERROR, args );
	}

	/**
	 * Print out the given string using the warning stream.
	 *
	 */
	public static void printWarning( Context cx, Scriptable thisObj, Object[] args, Function funObj )
	{
		// Like printError, the warning count rises whether or not any text is printed.
		Util.updateCallingStatistics();

		((ShellContextFactory) cx.getFactory()).incrementWarningsCount();

		_print( RHNO.MSG_PRINT_WARNING, args );
	}

	/**
	 * Print out the given string using the status stream.
	 *
	 */
	public static void printStatus( Context cx, Scriptable thisObj, Object[] args, Function funObj )
	{
		Util.updateCallingStatistics();

		_print( RHNO.MSG_PRINT_STATUS, args );
	}

	/**
	 * Print out the given string using the print stream.
	 *
	 */
	public static void print( Context cx, Scriptable thisObj, Object[] args, Function funObj )
	{
		Util.updateCallingStatistics();

		_print( RHNO.MSG_PRINT, args );
	}

	/**
	 * Set the local log level of the logger.
	 *
	 */
	public static void setLogLevel( Context cx, Scriptable thisObj, Object[] args, Function funObj )
	{
		Util.updateCallingStatistics();

		// The level is required, and the integer is passed unchanged as the logger's local level,
		// with no range check here.
		int level = Util.getIntParameterValue( args, 0, "level", true );

		MIRLogger.getLogger().setLocalLevel(level);
	}

	// === Navigation ===

	/**
	 * Get the path of an object in the current repository.
	 * If 'id' is not given, it defaults to the current object identifier.
	 *
	 */
	public static String getPath( Context cx, Scriptable thisObj, Object[] args, Function funObj )
		throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException
	{
		SessionContext sessionContext = Util.assertConnected(cx);

		// Passing false makes the id argument optional.
		ObjectIdentifier id = Util.getIdParameterValue(sessionContext, args, 0, false);

		// The path is computed by whichever object context is on top of the session's stack, so
		// the result follows setRootToModel and restoreRoot.
		return sessionContext.getObjectContext().getPath( sessionContext, id );
	}

	/**
	 * Get the identifier of an object from the path in the current repository.
	 *
	 */
	public static ObjectIdentifier getId( Context cx, Scriptable thisObj, Object[] args, Function funObj )
		throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException
	{
		SessionContext sessionContext = Util.assertConnected(cx);

		// The path is required and is resolved by the object context on top of the stack, the same
		// one that getPath uses.
		String path = Util.getStringParameterValue( args, 0, "path", true );

		return sessionContext.getObjectContext().getId( sessionContext, path );
	}

	/**
	 * List the children of an object in the current repository.
	 * If 'id' is not given, it defaults to the current repository object identifier.
	 *
	 */
	public static ObjectIdentifier[] ls( Context cx, Scriptable thisObj, Object[] args, Function funObj )
		throws RemoteException, AuthenticationException, AuthorizationException, MIRException
	{
		SessionContext sessionContext = Util.assertConnected(cx);

		ObjectIdentifier id = Util.getIdParameterValue(sessionContext, args, 0, false);

		ObjectIdentifier[] ids = sessionContext.getObjectContext().ls( sessionContext, id );

		// Display the results immediately
		if ( ids != null )
		{
			for ( ObjectIdentifier i : ids )
			{
				RHNO.MSG_PRINT.log( i.toString() );
			}
		}

		return ids;
	}

	/**
	 * Does the object in the current repository have some content?
	 * If 'id' is not given, it defaults to the current object identifier.
	 *
	 */
	public static boolean hasContent( Context cx, Scriptable thisObj, Object[] args, Function funObj )
		throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException
	{
		SessionContext sessionContext = Util.assertConnected(cx);

		ObjectIdentifier id = Util.getIdParameterValue(sessionContext, args, 0, false);

		// Asks the repository directly rather than the object context on top of the stack, so an
		// id used here is checked against the repository whatever context is current.
		return sessionContext.getRepository().hasContent( sessionContext.getSessionId(), id );
	}

	/**
	 * Create a new folder.
	 * If 'parent' is not given, it defaults to the current object identifier.
	 *
	 */
	public static ObjectIdentifier createFolder( Context cx, Scriptable thisObj, Object[] args, Function funObj )
		throws RemoteException, AuthenticationException, AuthorizationException, LicenseException, MIRException
	{
		SessionContext sessionContext = Util.assertConnected(cx);

		// The name comes first and is required; the optional parent goes in position 1.
		String name = Util.getStringParameterValue( args, 0, "name", true );
		ObjectIdentifier parent = Util.getIdParameterValue(sessionContext, args, 1, false);

		return sessionContext.getObjectContext().createFolder( sessionContext, parent, name );
	}

	/**
	 * Sets the current object identifier that is used by other commands.
	 *
	 */
	public static ObjectIdentifier cd( Context cx, Scriptable thisObj, Object[] args, Function funObj )
		throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException
	{
		SessionContext sessionContext = Util.assertConnected(cx);

		// Unlike getPath or ls, the id is required here; the identifier returned comes from the
		// current object context's setCurrentObject.
		ObjectIdentifier id = Util.getIdParameterValue(sessionContext, args, 0, true);

		return sessionContext.getObjectContext().setCurrentObject(id);
	}

	/**
	 * Enables the commands to work with the model network of the input object.
	 * If 'id' is not given, it defaults to the current object identifier.
	 *
	 */
	public static ObjectIdentifier setRootToModel( Context cx, Scriptable thisObj, Object[] args, Function funObj )
		throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException
	{
		SessionContext sessionContext = Util.assertConnected(cx);

		// Three branches, tested in the order type code 31, 218, then 159 through
		// ObjectDefinition.isInstanceOf, fill in both modelVersionId and model; the first one that
		// matches wins.
		ObjectIdentifier
			id = Util.getIdParameterValue(sessionContext, args, 0, false),
			modelVersionId = null;

		// The object definition is loaded so that its type can be tested; the comparisons below
		// need more than a bare identifier.
		ObjectDefinition
			obj = sessionContext.getRepository().singleGet( sessionContext.getSessionId(), id, null ),
			model = null;

		// The argument can be a model version, a model or a
		// technical entity that has a published version
		if ( obj.isInstanceOf( (short) 31 ) )
		{
			// In case the user provides the model version

			modelVersionId = obj;
			// The version is itself the identifier, and the model definition is loaded through
			// getModelId plus singleGet, because its type is tested below.
			model = sessionContext.getRepository().singleGet( sessionContext.getSessionId(), sessionContext.getRepository().getModelId( sessionContext.getSessionId(), modelVersionId ), null );
		}
		else if ( obj.isInstanceOf( (short) 218 ) )
		{
			// In case the user provides the model

			model = obj;
			// The version identifier found here is used below only if the model turns out to need
			// a ConfigurationObjectContext.
			modelVersionId = sessionContext.getRepository().getModelVersionId( sessionContext.getSessionId(), model );
		}
		else if ( obj.isInstanceOf( (short) 159 ) )
		{
			// In case the user provides the technical entity

			modelVersionId = sessionContext.getRepository().getUnaryLink( sessionContext.getSessionId(), id, (short) 811, null );

			// Without a link of code 811 the command fails before anything is pushed, so the
			// context stack is left unchanged.
			if ( modelVersionId == null )
			{
				throw new IllegalArgumentException( RHNO.ERR_REPRESENTED_VERSION_NOT_FOUND.getMessage() );
			}

			model = sessionContext.getRepository().singleGet( sessionContext.getSessionId(), sessionContext.getRepository().getModelId( sessionContext.getSessionId(), modelVersionId ), null );
		}
		else
		{
			// Any other type is rejected, with the object and its type name in the message; the
			// context stack is not touched.
			throw new IllegalArgumentException( RHNO.ERR_UNSUPPORTED_OBJECT_TYPE.getMessage(
				obj.toString(), MIRElementType.toString( obj.getObjectType() ) ) );
		}

		// Let's classify the model

		if ( model.getObjectType() == -1 &&
			sessionContext.getRepository().getTechnicalEntity( sessionContext.getSessionId(), model, null ).getEntityType().getId() == GlossaryConstants.MODEL )
		{
			// Jump into a glossary
			sessionContext.pushObjectContext( new GlossaryObjectContext( model ) );

			// A model reaches the glossary branch only when its type code is -1 and its technical
			// entity's type id equals GlossaryConstants.MODEL; the -1 test comes first, so
			// getTechnicalEntity is only called for such models.
			return model;
		}
		else if ( model.isInstanceOf( (short) 274 ) )
		{
			// Then jump into the configuration
			sessionContext.pushObjectContext( new ConfigurationObjectContext( modelVersionId, model ) );

			// Only the configuration context receives modelVersionId; the glossary and model
			// contexts are built from the model alone.
			return model;
		}
		else
		{
			// Jump into a model
			ModelObjectContext modelObjectContext = new ModelObjectContext( model );
			// Any other model gets a plain ModelObjectContext. Every branch that returns pushes
			// exactly one context, so one restoreRoot undoes one setRootToModel.
			sessionContext.pushObjectContext( modelObjectContext );

			return model;
		}
	}

	/**
	 * Leaves the model contexts and returns the current repository object.
	 *
	 */
	public static ObjectIdentifier setRootToRepository( Context cx, Scriptable thisObj, Object[] args, Function funObj )
			throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException
	{
		// Pops until a RepositoryObjectContext is on top and pops nothing if one is already there;
		// this assumes a repository context lies somewhere below the model contexts.
		SessionContext sessionContext = Util.assertConnected(cx);

		// leave model contexts
		while (!(sessionContext.getObjectContext() instanceof RepositoryObjectContext))
		{
			sessionContext.popObjectContext();
		}

		return sessionContext.getObjectContext().getCurrentObject();
	}


	/**
	 * Used to go back to the previously set root.
	 *
	 */
	public static ObjectIdentifier restoreRoot( Context cx, Scriptable thisObj, Object[] args, Function funObj )
		throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException
	{
		SessionContext sessionContext = Util.assertConnected(cx);

		// Pops exactly one context whatever its kind and reports the current object of the one now
		// on top; unlike setRootToRepository it does not check the context type.
		sessionContext.popObjectContext();

		return sessionContext.getObjectContext().getCurrentObject();
	}

	// === Manipulation ===

	/**
	 * Delete an object from the current object context
	 *
	 */
	public static void deleteObject( Context cx, Scriptable thisObj, Object[] args, Function funObj )
		throws RemoteException, AuthenticationException, AuthorizationException, MIRException, LicenseException
	{
		SessionContext sessionContext = Util.assertConnected(cx);

		// The id is required; the deletion is carried out by the object context on top of the
		// stack, so inside a model context it acts on that model.
		ObjectIdentifier id = Util.getIdParameterValue(sessionContext, args, 0, true);

		sessionContext.getObjectContext().delete( sessionContext, id );
	}

	/**
	 * Get attribute value of an object from the current object context
	 *
	 */
	public static String getAttribute( Context cx, Scriptable thisObj, Object[] args, Function funObj )
		throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException
	{
		SessionContext sessionContext = Util.assertConnected(cx);

		// Get attr id
		short type = 0;

		// The attribute may be a plain number, narrowed to a short type code with shortValue so
		// that 12.7 gives 12, or an AttributeIdentifier whose getType is used.
		if ( args.length > 0 && args[0] instanceof Number )
		{
			type = ((Number) args[0]).shortValue();
		}
		else
		{
			AttributeIdentifier attrId = (AttributeIdentifier) Util.getParameterValue(args, 0, "attrId", AttributeIdentifier.class, true);
			type = attrId.getType();
		}

		// The object id moves to position 1 because position 0 holds the attribute.
		ObjectIdentifier id = Util.getIdParameterValue(sessionContext, args, 1, false);

		return sessionContext.getObjectContext().getAttributeValue( sessionContext, id, type );
	}

	/**
	 * Set attribute value of an object from the current object context
	 *
	 */
	public static void setAttribute( Context cx, Scriptable thisObj, Object[] args, Function funObj )
		throws RemoteException, AuthenticationException, AuthorizationException, LicenseException, MIRException
	{
		SessionContext sessionContext = Util.assertConnected(cx);

		// The attribute must be given as an integer here, unlike in getAttribute, and it is
		// narrowed to short at the call, so a value outside that range wraps: 65536 becomes 0.
		int type = Util.getIntParameterValue( args, 0, "attrId", true );
		String value = Util.getStringParameterValue( args, 1, "value", true );
		ObjectIdentifier id = Util.getIdParameterValue(sessionContext, args, 2, false);

		sessionContext.getObjectContext().setAttributeValue( sessionContext, id, (short) type, value );
	}

	/**
	 * Link objects
	 *
	 */
	public static void link( Context cx, Scriptable thisObj, Object[] args, Function funObj )
		throws RemoteException, AuthenticationException, AuthorizationException, MIRException
	{
		SessionContext sessionContext = Util.assertConnected(cx);

		ObjectIdentifier
			idx = Util.getIdParameterValue(sessionContext, args, 0, true),
			idy = Util.getIdParameterValue(sessionContext, args, 1, true);

		// Both ids are required, in the order idx then idy; linkId is passed as an int here, while
		// unlink narrows it to short.
		int linkId = Util.getIntParameterValue( args, 2, "linkId", true );

		sessionContext.getObjectContext().link( sessionContext, idx, idy, linkId );
	}

	/**
	 * Unlink objects
	 *
	 */
	public static void unlink( Context cx, Scriptable thisObj, Object[] args, Function funObj )
		throws RemoteException, AuthenticationException, AuthorizationException, MIRException
	{
		SessionContext sessionContext = Util.assertConnected(cx);

		ObjectIdentifier
			idx = Util.getIdParameterValue(sessionContext, args, 0, true),
			idy = Util.getIdParameterValue(sessionContext, args, 1, true);

		// The cast to short happens here before the call; the ids are read in the same order as in
		// link.
		short linkId = (short) Util.getIntParameterValue( args, 2, "linkId", true );

		sessionContext.getObjectContext().unlink( sessionContext, idx, idy, linkId );
	}

	/**
	 * List the objects linked to the given object.
	 *
	 */
	public static ObjectDefinition[] listObjects( Context cx, Scriptable thisObj, Object[] args, Function funObj )
		throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException
	{
		SessionContext sessionContext = Util.assertConnected(cx);

		ObjectIdentifier id = Util.getIdParameterValue(sessionContext, args, 0, true);
		// The filter of link types in position 1 is optional, and the id in position 0 is
		// required.
		short links[] = Util.getShortArray(
			sessionContext, args, 1, false, "links", Short.class, false
		);

		List<ObjectDefinition> ret = new ArrayList<ObjectDefinition>();

		ObjectDefinition item = sessionContext.getRepository().singleList( sessionContext.getSessionId(), id, links, null );
		// Returns null rather than an empty array when the object has no matching links; otherwise
		// each linked object is printed as it is collected.
		if ( item != null && item.getLinks() != null && item.getLinks().length != 0 )
		{
			for ( LinkedObject lo : item.getLinks() )
			{
				ret.add( lo.getObject() );

				RHNO.MSG_PRINT.log( lo.getObject().toString() );
			}

			return ret.toArray( new ObjectDefinition[ret.size()] );
		}
		else
		{
			return null;
		}
	}

	/**
	 * Create a user defined property
	 *
	 */
	public static ObjectIdentifier createUdp( Context cx, Scriptable thisObj, Object[] args, Function funObj )
		throws RemoteException, AuthenticationException, AuthorizationException, MIRException
	{
		SessionContext sessionContext = Util.assertConnected(cx);

		String name = Util.getStringParameterValue( args, 0, "name", true );

		short objectType = 0;

		// A Number in position 1 is taken as the type code itself; anything else, including a
		// missing argument, goes through getIdParameterValue and the repository's getObjectType
		// for that object.
		if ( args.length > 1 && args[1] instanceof Number )
		{
			objectType = ((Number) args[1]).shortValue();
		}
		else
		{
			ObjectIdentifier objectId = Util.getIdParameterValue(sessionContext, args, 1, false);
			objectType = sessionContext.getRepository().getObjectType( sessionContext.getSessionId(), objectId );
		}

		String dataType = Util.getStringParameterValue( args, 2, "dataType", false );
		// Falls back to "String" as the data type when none is given in position 2.
		if ( dataType == null )
		{
			// OK, default to string
			dataType = "String";
		}

		String defaultValue = Util.getStringParameterValue( args, 3, "defaultValue", false );
		// Falls back to an empty string as the default value when position 3 is absent.
		if ( defaultValue == null )
		{
			// OK, defaults to ""
			defaultValue = "";
		}

		// The enumeration values in position 4 are cast to String[], so this relies on
		// getObjectArray building an array of the String element class it is given.
		String enumerationValues[] = (String[]) Util.getObjectArray(
			sessionContext, args, 4, true, "unumeratedValues", String.class, false
		);

		return sessionContext.getObjectContext().createUdp( sessionContext, name, objectType, dataType, defaultValue, enumerationValues );
	}

	/**
	 * Delete a user defined property
	 *
	 */
	public static void deleteUdp( Context cx, Scriptable thisObj, Object[] args, Function funObj )
		throws RemoteException, AuthenticationException, AuthorizationException, MIRException
	{
		SessionContext sessionContext = Util.assertConnected(cx);

		// The id is required; the deletion goes through the current object context, just as
		// createUdp does.
		ObjectIdentifier id = Util.getIdParameterValue(sessionContext, args, 0, true);

		sessionContext.getObjectContext().deleteUdp( sessionContext, id );
	}

	/**
	 * Get identifier of a user defined property
	 *
	 */
	public static ObjectIdentifier getUdpId( Context cx, Scriptable thisObj, Object[] args, Function funObj )
		throws RemoteException, AuthenticationException, AuthorizationException, MIRException
	{
		SessionContext sessionContext = Util.assertConnected(cx);

		String name = Util.getStringParameterValue( args, 0, "name", true );

		short objectType = 0;

		// The type is resolved exactly as in createUdp, so the same name and type code find the
		// property that createUdp created.
		if ( args.length > 1 && args[1] instanceof Number )
		{
			objectType = ((Number) args[1]).shortValue();
		}
		else
		{
			ObjectIdentifier objectId = Util.getIdParameterValue(sessionContext, args, 1, false);
			objectType = sessionContext.getRepository().getObjectType( sessionContext.getSessionId(), objectId );
		}

		return sessionContext.getObjectContext().getUdpId( sessionContext, name, objectType );
	}

	/**
	 * Get the MIR type of an object
	 *
	 */
	public static String getType( Context cx, Scriptable thisObj, Object[] args, Function funObj )
		throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException
	{
		SessionContext sessionContext = Util.assertConnected(cx);

		ObjectIdentifier id = Util.getIdParameterValue(sessionContext, args, 0, false);

		// Returns the type name from MIRElementType rather than the numeric code, and asks the
		// repository directly instead of the object context.
		return MIRElementType.toString(sessionContext.getRepository().getObjectType( sessionContext.getSessionId(), id ));
	}

	/**
	 * Get the value of a user defined property
	 *
	 */
	public static String getUdp( Context cx, Scriptable thisObj, Object[] args, Function funObj )
		throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException
	{
		SessionContext sessionContext = Util.assertConnected(cx);

		// The property name comes first and is required; the optional object id follows in
		// position 1.
		String name = Util.getStringParameterValue( args, 0, "name", true );

		ObjectIdentifier id = Util.getIdParameterValue(sessionContext, args, 1, false);

		return sessionContext.getObjectContext().getUdpValue( sessionContext, id, name );
	}

	/**
	 * Set the value of a user defined property
	 *
	 */
	public static void setUdp( Context cx, Scriptable thisObj, Object[] args, Function funObj )
		throws RemoteException, AuthenticationException, AuthorizationException, MIRException
	{
		SessionContext sessionContext = Util.assertConnected(cx);

		String name = Util.getStringParameterValue( args, 0, "name", true );
		// Both the name and the value are required; the id in position 2 is optional.
		String value = Util.getStringParameterValue( args, 1, "value", true );

		ObjectIdentifier id = Util.getIdParameterValue(sessionContext, args, 2, false);

		sessionContext.getObjectContext().setUdpValue( sessionContext, id, name, value );
	}

	/**
	 * Get value for the "Name" attribute
	 *
	 */
	public static String getName( Context cx, Scriptable thisObj, Object[] args, Function funObj )
		throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException
	{
		SessionContext sessionContext = Util.assertConnected(cx);

		ObjectIdentifier id = Util.getIdParameterValue(sessionContext, args, 0, false);

		// Reads fixed attribute code 174 through the current object context, the same lookup as
		// getAttribute(174).
		return sessionContext.getObjectContext().getAttributeValue(sessionContext, id, (short) 174 );
	}

	/**
	 * Set value for the "Name" attribute
	 *
	 */
	public static void setName( Context cx, Scriptable thisObj, Object[] args, Function funObj )
		throws RemoteException, AuthenticationException, AuthorizationException, LicenseException, MIRException
	{
		SessionContext sessionContext = Util.assertConnected(cx);

		String value = Util.getStringParameterValue( args, 0, "name", true );
		ObjectIdentifier id = Util.getIdParameterValue(sessionContext, args, 1, false);

		sessionContext.getObjectContext().setAttributeValue(sessionContext, id, (short) 174, value );
		// Only this setter raises this flag; setDescription and setAttribute do not, even when
		// setAttribute is given the same code 174.
		sessionContext.getObjectContext().setCurrentRepositoryObjectIdChanged(true);
	}

	/**
	 * Get value for "Description" attribute
	 *
	 */
	public static String getDescription( Context cx, Scriptable thisObj, Object[] args, Function funObj )
		throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException
	{
		SessionContext sessionContext = Util.assertConnected(cx);

		ObjectIdentifier id = Util.getIdParameterValue(sessionContext, args, 0, false);

		// Reads fixed attribute code 65 through the current object context, the same code that
		// setDescription writes.
		return sessionContext.getObjectContext().getAttributeValue(sessionContext, id, (short) 65 );
	}

	/**
	 * Set value for "Description" attribute
	 *
	 */
	public static void setDescription( Context cx, Scriptable thisObj, Object[] args, Function funObj )
			throws RemoteException, AuthenticationException, AuthorizationException, LicenseException, MIRException
	{
		SessionContext sessionContext = Util.assertConnected(cx);

		String value = Util.getStringParameterValue( args, 0, "description", true );
		ObjectIdentifier id = Util.getIdParameterValue(sessionContext, args, 1, false);

		sessionContext.getObjectContext().setAttributeValue(sessionContext, id, (short) 65, value );
	}

	/**
	 * Get value for "NativeId" attribute
	 *
	 */
	public static String getNativeId( Context cx, Scriptable thisObj, Object[] args, Function funObj )
		throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException
	{
		SessionContext sessionContext = Util.assertConnected(cx);

		ObjectIdentifier id = Util.getIdParameterValue(sessionContext, args, 0, false);

		// Reads fixed attribute code 206; there is no matching setter among these commands apart
		// from the generic setAttribute.
		return sessionContext.getObjectContext().getAttributeValue(sessionContext, id, (short) 206 );
	}

	/**
	 * Get value for "NativeType" attribute
	 *
	 */
	public static String getNativeType( Context cx, Scriptable thisObj, Object[] args, Function funObj )
		throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException
	{
		SessionContext sessionContext = Util.assertConnected(cx);

		ObjectIdentifier id = Util.getIdParameterValue(sessionContext, args, 0, false);

		// Reads fixed attribute code 207, the same way as getNativeId.
		return sessionContext.getObjectContext().getAttributeValue(sessionContext, id, (short) 207 );
	}

	/**
	 * Returns the identifier to which the entity is published.
	 * If 'id' is not given, it defaults to the current object identifier.
	 *
	 */
	public static ObjectIdentifier getPublishedVersion( Context cx, Scriptable thisObj, Object[] args, Function funObj )
		throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException
	{
		SessionContext sessionContext = Util.assertConnected(cx);

		ObjectIdentifier id = Util.getIdParameterValue(sessionContext, args, 0, false);

		// Lists only links of code 811 and returns the first linked object; any further links are
		// ignored, and with none the result is null.
		ObjectDefinition link = sessionContext.getRepository().singleList( sessionContext.getSessionId(), id, new short[]{
			811 }, null );

		if ( link != null && link.getLinks() != null )
		{
			if ( link.getLinks().length > 0 )
			{
				return link.getLinks()[0].getObject();
			}
		}

		return null;
	}

	/**
	 * Create "published version" link between an entity and the given version.
	 * If 'id' is not given, it defaults to the current object identifier.
	 *
	 */
	public static void setPublishedVersion( Context cx, Scriptable thisObj, Object[] args, Function funObj )
		throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException
	{
		SessionContext sessionContext = Util.assertConnected(cx);

		ObjectIdentifier id = Util.getIdParameterValue(sessionContext, args, 0, false);

		// Reads links of code 396 from the given object; the first object found is linked to that
		// object's definition under code 811, the code that getPublishedVersion lists.
		ObjectDefinition link = sessionContext.getRepository().singleList( sessionContext.getSessionId(), id, new short[]{
			396 }, null );

		if ( link != null && link.getLinks() != null )
		{
			if ( link.getLinks().length > 0 )
			{
				ObjectDefinition version = link.getLinks()[0].getObject();

				sessionContext.getRepository().link( sessionContext.getSessionId(), version, link, (short) 811 );

				return;
			}
		}

		// Reached when the object has no link of code 396; nothing has been written at that point.
		throw new IllegalArgumentException( RHNO.ERR_NOT_A_VERSION.getMessage() );
	}

	// === Utility ===

	/**
	 * Loads Java properties from a file and returns them.
	 *
	 */
	public static Properties loadProperties( Context cx, Scriptable thisObj, Object[] args, Function funObj )
		throws IOException
	{
		Util.updateCallingStatistics();

		String file = Util.getStringParameterValue( args, 0, "file", true );

		// The stream is opened before the try, so a missing file throws FileNotFoundException
		// directly; once open, it is closed in finally even if load fails. A relative path is
		// resolved against the JVM's working directory.
		FileInputStream fs = new FileInputStream(file);
		Properties props = new Properties();

		try
		{
			props.load(fs);
		}
		finally
		{
			fs.close();
		}

		return props;
	}

	/**
	 * Executes an OS command and returns its return code.
	 *
	 */
	public static int exec( Context cx, Scriptable thisObj, Object[] args, Function funObj )
		throws IOException
	{
		Util.updateCallingStatistics();

		String cmd = Util.getStringParameterValue( args, 0, "cmd", true );
		boolean stdErrAsOut = Util.getBooleanParameterValue( args, 1, "stdErrAsOut", false );

		// Runtime.exec(String) splits the command on whitespace without any shell, so quotes,
		// pipes and redirection are not interpreted.
		Process proc = Runtime.getRuntime().exec(cmd);

		InputStreamReader osInput = new InputStreamReader( proc.getInputStream() );
		InputStreamReader platformInput = new InputStreamReader( proc.getErrorStream() );

		// Polls every 200 ms: exitValue throws IllegalThreadStateException while the process is
		// still running, so each pass first checks for exit and then drains whatever output is
		// ready.
		boolean running = true;
		int res = 0;

		StringBuffer osSb = new StringBuffer();
		StringBuffer platformSb = new StringBuffer();

		while ( running )
		{
			try
			{
				res = proc.exitValue();
				// Once the exit is seen the loop still finishes this pass, draining any output
				// that is already buffered before it stops.
				running = false;
			}
			catch ( IllegalThreadStateException ex )
			{
				// Not over yet
			}

			try
			{
				// ready() reports only input that can be read without blocking. Lines are split on
				// CR or LF and empty buffers are skipped, so "\r\n" yields one line and not an
				// extra blank one; blank lines in the output are dropped as well.
				while ( osInput.ready() )
				{
					char c = (char) osInput.read();

					if ( c == '\n' || c == '\r' )
					{
						if ( osSb.length() > 0 )
						{
							RHNO.MSG_PRINT.log( osSb.toString() );

							osSb = new StringBuffer();
						}
					}
					else
					{
						osSb.append(c);
					}
				}

				// Standard error is logged as an error unless stdErrAsOut is true, in which case
				// it is printed like standard output.
				while ( platformInput.ready() )
				{
					char c = (char) platformInput.read();

					if ( c == '\n' || c == '\r' )
					{
						if ( platformSb.length() > 0 )
						{
							if ( stdErrAsOut )
							{
								RHNO.MSG_PRINT.log( platformSb.toString() );
							}
							else
							{
								RHNO.MSG_PRINT_ERROR.log( platformSb.toString() );
							}

							platformSb = new StringBuffer();
						}
					}
					else
					{
						platformSb.append(c);
					}
				}
			}
			catch (IOException ex)
			{
				// Ignore errors
			}

			try
			{
				Thread.sleep( 200L );
			}
			catch ( InterruptedException ex )
			{
				// Ignore interruptions
			}
		}

		// Flushes a last line of output that had no trailing newline.
		if ( osSb.length() > 0 )
		{
			RHNO.MSG_PRINT.log( osSb.toString() );
		}

		if ( platformSb.length() > 0 )
		{
			if ( stdErrAsOut )
			{
				RHNO.MSG_PRINT.log( platformSb.toString() );
			}
			else
			{
				RHNO.MSG_PRINT_ERROR.log( platformSb.toString() );
			}
		}

		// res holds the exit code from the last successful exitValue call; with stdErrAsOut left
		// false, error lines go through MSG_PRINT_ERROR.
		return res;
	}

	// === Content ===

	/**
	 * Retrieve the content of an object into a file.
	 * Uses the current repository object identifier by default.
	 *
	 */
	public static void retrieve( Context cx, Scriptable thisObj, Object[] args, Function funObj )
		throws RepositoryException, AuthenticationException, AuthorizationException, FileAccessException, IOException
	{
		SessionContext sessionContext = Util.assertConnected(cx);

		String filePath = Util.getStringParameterValue( args, 0, "filePath", true );
		ObjectIdentifier id = Util.getIdParameterValue(sessionContext, args, 1, false);

		// When no id is given, the default is the session's current repository object, not the
		// current object of the context on top of the stack.
		if ( id == null )
		{
			// Use repository object ID by default
			id = sessionContext.getCurrentRepositoryObjectId();
		}

		// Off by default: the path is then treated as local, and the content is first written to a
		// server-side file and downloaded from there; when true, filePath is passed unchanged to
		// restoreContent.
		boolean isRemote = Util.getBooleanParameterValue( args, 2, "isFileRemote", false );

		if ( isRemote )
		{
			sessionContext.getRepository().restoreContent( sessionContext.getSessionId(), id, filePath );
		}
		else
		{
			File f = new File(filePath);
			// Only the name part of the local path is used to create the temporary file handle;
			// its directory is not passed on.
			String handle = sessionContext.getFileAccess().createFile(
				f.getName(), null
			);

			try
			{
				String remotePath = sessionContext.getFileAccess().getRemotePath(handle);
				sessionContext.getRepository().restoreContent( sessionContext.getSessionId(), id, remotePath );
				FileAccessUtil.downloadFile(
					sessionContext.getFileAccess(), handle, f
				);
			}
			finally
			{
				// The temporary file is deleted whether the restore or the download succeeds or
				// fails.
				sessionContext.getFileAccess().deleteFile(handle);
			}
		}
	}

	// === Other ===

	/**
	 * Moves the object from the current object context to the other.
	 *
	 */
	public static void move( Context cx, Scriptable thisObj, Object[] args, Function funObj )
		throws RemoteException, AuthenticationException, AuthorizationException, MIRException
	{
		SessionContext sessionContext = Util.assertConnected(cx);

		// Both ids are required, old then now, and the move itself is carried out by the object
		// context on top of the stack.
		ObjectIdentifier
			old = Util.getIdParameterValue(sessionContext, args, 0, true),
			now = Util.getIdParameterValue(sessionContext, args, 1, true);

		sessionContext.getObjectContext().move( sessionContext, old, now );
	}

	// === Search ===

	private static void collectModels( SessionContext sessionContext, ObjectIdentifier objId, boolean allVersions, Set<ObjectDefinition> models )
			throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException, ConfigurationException
	{
		// Adds to models the definitions reachable from objId: a type-31 object adds itself or its
		// model, a type-158 object recurses through its links of codes 893 and 395, and any other
		// type adds nothing. Duplicates merge only as far as ObjectDefinition's equals and
		// hashCode treat them as equal.
		ObjectDefinition obj;

		// Get object
		if ( objId instanceof ObjectDefinition )
		{
			// An ObjectDefinition already carries its type, which saves a repository call; a bare
			// identifier has its type fetched first.
			obj = (ObjectDefinition) objId;
		}
		else
		{
			short type = sessionContext.getRepository().getObjectType( sessionContext.getSessionId(), objId );
			obj = new ObjectDefinition( objId, type );
		}

		short type = obj.getObjectType();

		if ( MIR_Object.isInstanceOf( type, (short) 31 ) )
		{
			ObjectDefinition
				modelVersion = null,
				model = null;

			// With allVersions the version itself is kept; otherwise it is replaced by its model's
			// definition. search always passes false.
			if ( allVersions )
			{
				// Take the model version instead of the model
				modelVersion = obj;
			}
			else
			{
				// Get the model of the version

				ObjectIdentifier id = sessionContext.getRepository().getModelId( sessionContext.getSessionId(), obj );
				model = sessionContext.getRepository().singleGet( sessionContext.getSessionId(), id, null );
				modelVersion = model;
			}

			models.add(modelVersion);

			return;
		}

		if ( MIR_Object.isInstanceOf( type, (short) 158 ) )
		{
			// Collect from all linked objects
			ObjectDefinition entity = sessionContext.getRepository().singleList( sessionContext.getSessionId(), obj, new short[]{ 893, 395 }, null );

			if ( entity != null && entity.getLinks() != null )
			{
				LinkedObject[] modelList = entity.getLinks();

				for ( LinkedObject ld : modelList )
				{
					// Each linked object is classified again by the same rules, so nested type-158
					// objects are followed to any depth.
					collectModels( sessionContext, ld.getObject(), allVersions, models );
				}
			}

			return;
		}
	}

	/**
	 * Search for a pattern in model objects.
	 *
	 */
	public static Entity[] search( Context cx, Scriptable thisObj, Object[] args, Function funObj )
		throws RemoteException, AuthenticationException, AuthorizationException, InterruptedException, MIRException
	{
		SessionContext sessionContext = Util.assertConnected(cx);

		SearchText searchText = null;

		// The text is first read as a SearchText; if that throws IllegalArgumentException, the
		// same argument is read again as a required string and wrapped in a new SearchText.
		try
		{
			// Search for a search text
			searchText = (SearchText) Util.getParameterValue(args, 0, "text", SearchText.class, true);
		}
		catch ( IllegalArgumentException ex )
		{
			// Then fallback to a plain string
			searchText = new SearchText( Util.getStringParameterValue( args, 0, "text", true ) );
		}

		// The scope ids in position 1 are read as an array, and each one is expanded into models
		// below.
		ObjectIdentifier[] scopeIds = Util.getObjectIdArray(sessionContext, args, 1, false, "scopeIds", true);

		// Get all models for all scopes
		Set<ObjectDefinition> models = new HashSet<ObjectDefinition>();

		// All scopes feed one set, so a model reached from two scopes is searched only once, as
		// far as the set treats the two as equal.
		for ( ObjectIdentifier scopeId : scopeIds )
		{
			collectModels( sessionContext, scopeId, false, models );
		}

		// The array holds getModelId for each collected definition in the set's iteration order,
		// which a HashSet does not define.
		int[] _modelVersionIds = new int[ models.size() ];

		int i = 0;

		for ( ObjectDefinition m : models )
		{
			_modelVersionIds[ i++ ] = m.getModelId();
		}

		// Search for it
		Entity[] entities = sessionContext.getObjectContext().search( sessionContext, searchText, _modelVersionIds );

		// Display the results immediately
		if ( entities != null )
		{
			// Results are printed immediately as well as returned, as ls does; a null result
			// prints nothing.
			for ( Entity e : entities )
			{
				RHNO.MSG_PRINT.log( e.toString() );
			}
		}

		return entities;
	}

	// === Other ===

	private static class SMTPAuthenticator extends Authenticator
	{
		/**
		 * Holds the credentials handed to JavaMail; getPasswordAuthentication returns them each
		 * time the session asks for authentication.
		 */
		private String userName = null;

		private String password = null;

		public SMTPAuthenticator( String userName, String password )
		{
			this.userName = userName;
			this.password = password;
		}

		@Override
		protected PasswordAuthentication getPasswordAuthentication()
		{
			return new PasswordAuthentication(this.userName, this.password);
		}
	}

	/**
	 * Send an e-mail through a SMTP server
	 *
	 */
	public static void email( Context cx, Scriptable thisObj, Object[] args, Function funObj )
		throws RemoteException, MessagingException, RepositoryException, AuthenticationException, AuthorizationException
	{
		Util.updateCallingStatistics();

		// Positions 0 to 5, 7 and 8 are read as required; the content type in 9 and the debug flag
		// in 10 are optional.
		String smptServer = Util.getStringParameterValue( args, 0, "smptServer", true );

		// The port is read as an integer but kept as a string because it goes into Properties; it
		// is parsed back for transport.connect.
		String smptPort = Integer.toString( Util.getIntParameterValue( args, 1, "smptPort", true ) );

		boolean useSSL = Util.getBooleanParameterValue( args, 2, "useSSL", true );

		String
			smtpUser = Util.getStringParameterValue(args, 3, "smtpUser", true),
			smtpPassword = Util.getStringParameterValue(args, 4, "smptPassword", true),
			from = Util.getStringParameterValue( args, 5, "from", true );

		String[] to = (String[]) Util.getObjectArray(
			null, args, 6, false, "to", String.class, true
		);

		String
			subject = Util.getStringParameterValue( args, 7, "subject", true ),
			text = Util.getStringParameterValue( args, 8, "text", true ),
			contentType = Util.getStringParameterValue( args, 9, "type", false );

		boolean debug = Util.getBooleanParameterValue( args, 10, "debug", false );

		if ( contentType == null )
		{
			contentType = "text/plain";
		}

		Properties props = new Properties();
		Authenticator auth = null;

		props.put( "mail.smtp.host", smptServer );
		props.put( "mail.smtp.port", smptPort );

		if ( smtpUser != null )
		{
			// SMTP authentication and the authenticator are set only when the user is not null.
			props.put( "mail.smtp.auth", "true" );

			auth = new SMTPAuthenticator( smtpUser, smtpPassword );
		}

		if ( useSSL )
		{
			// SSL uses the standard SSLSocketFactory, and turning fallback off keeps JavaMail from
			// retrying over a plain connection.
			props.put( "mail.smtp.socketFactory.class", "javax.net.ssl.SSLSocketFactory" );
			props.put( "mail.smtp.socketFactory.fallback", "false" );
		}

		if ( debug )
		{
			// With debug on, JavaMail prints its protocol exchange for this session only, since
			// the session is new for each call.
			props.put( "mail.debug", "true" );
		}

		// A new session per call so that the given settings are always used
		Session session = Session.getInstance( props, auth );

		Message message = new MimeMessage( session );
		message.setFrom( new InternetAddress( from ) );

		// One InternetAddress per recipient; a malformed address makes its constructor throw
		// AddressException, a MessagingException, before any connection is opened.
		InternetAddress[] toAddresses = new InternetAddress[ to.length ];

		for ( int t = 0 ; t < to.length; ++ t )
		{
			toAddresses[t] = new InternetAddress(to[t]);
		}

		message.setRecipients( Message.RecipientType.TO, toAddresses );
		message.setSubject( subject );
		// The text is set unchanged as the body with the given MIME type, for example text/html,
		// or text/plain by default.
		message.setContent( text, contentType );

		Transport transport = session.getTransport("smtp");
		// Connects explicitly with the host, port and credentials instead of using Transport.send.
		transport.connect( smptServer, Integer.parseInt(smptPort), smtpUser, smtpPassword );

		// saveChanges updates the message headers first because sendMessage, unlike
		// Transport.send, does not do this itself.
		message.saveChanges();
		transport.sendMessage( message, message.getAllRecipients() );
		transport.close();
	}

	/**
	 * Load a script from a file, compile it and execute it.
	 *
	 */
	public static void call( Context cx, Scriptable thisObj, Object[] args, Function funObj )
		throws OperationException, IOException
	{
		// Casts the Rhino Context straight to SessionContext, so the shell must run with
		// SessionContext instances; no connection check is made.
		SessionContext sessionContext = (SessionContext) cx;

		Util.updateCallingStatistics();

		String file = Util.getStringParameterValue(args, 0, "file", true);

		// Load the script lines
		File f = new File(file);
		// The whole file is loaded as lines before anything runs, so a load failure leaves the
		// current script file unchanged.
		List<String> lines = Util.loadFileScriptLines(f);

		// Execute it with the script file set as current
		File previous = sessionContext.getScriptFile();
		// The previous script file is saved and restored in finally, so nested calls unwind
		// correctly and getScriptFilePath inside the called script reports its own file.
		sessionContext.setScriptFile(f);
		try
		{
			sessionContext.call(thisObj, lines, file);
		}
		finally
		{
			sessionContext.setScriptFile(previous);
		}
	}

	/**
	 * Returns the absolute path of a script file currently being executed.
	 *
	 */
	public static String getScriptFilePath( Context cx, Scriptable thisObj, Object[] args, Function funObj )
		throws OperationException, IOException
	{
		SessionContext sessionContext = (SessionContext) cx;

		Util.updateCallingStatistics();

		if ( sessionContext.getScriptFile() == null )
		{
			// Return directly null if no input file was defined
			return null;
		}

		// Returns the absolute path, so a relative script file is resolved against the JVM's
		// working directory.
		return sessionContext.getScriptFile().getAbsolutePath();
	}

	/**
	 * Returns the path of a directory containing a script file currently being executed.
	 *
	 */
	public static String getScriptFileDirectory( Context cx, Scriptable thisObj, Object[] args, Function funObj )
		throws OperationException, IOException
	{
		SessionContext sessionContext = (SessionContext) cx;

		Util.updateCallingStatistics();

		if ( sessionContext.getScriptFile() == null )
		{
			// Return directly null if no input file was defined
			return null;
		}

		String scriptPath = sessionContext.getScriptFile().getAbsolutePath();
		// Splits at the last platform separator: /opt/scripts/run.js gives /opt/scripts, while
		// /run.js gives an empty string because the separator sits at index 0.
		int fileEnd = scriptPath.lastIndexOf(File.separator);
		if (fileEnd < 0)
		{
			return scriptPath;
		}

		return scriptPath.substring(0, fileEnd);
	}

	/**
	 * Set the fact to use info message for status
	 *
	 */
	public static void useInfoForStatus( Context cx, Scriptable thisObj, Object[] args, Function funObj )
		throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException
	{
		Util.updateCallingStatistics();

		boolean use = Util.getBooleanParameterValue(args, 0, "use", true);

		// Acts on the thread's logger from getThreadLogger, not on the logger that setLogLevel
		// changes through getLogger.
		MIRLogger.getThreadLogger().useInfoForStatus(use);
	}
}
