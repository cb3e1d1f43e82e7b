/*
 * Turns command-line arguments or an XML request document into a Request, maps it to an ordered
 * list of Action objects, checks their order and license, runs them, and prints a text or XML
 * reply whose MIMBReturnCode becomes the process exit code. main parses options into the static
 * fields, configures logger handlers, picks a printer, decodes the request and hands it to
 * executeRequest. The public executeRequest overloads let other callers run a Request directly:
 * they load the setup, record the conversation, build actions with generateRequestActions, then
 * run them in the list-based overload. commandLineFile is shared static state, reset and set by
 * generateRequestActions and read afterwards by the list-based executeRequest, so those calls must
 * happen in that order.
 */
package MITI.mimb.executable;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.cache.MIMBCache;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.bridges.mimb.MIRSetup;
import MITI.converter.MIRModelConverter;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.messages.Mimb.MIMB;
import MITI.messages.Mimb.MMGR;
import MITI.mimb.executable.actions.Action;
import MITI.mimb.executable.actions.BrowseAction;
import MITI.mimb.executable.actions.ExportAction;
import MITI.mimb.executable.actions.GetBridgeInformationAction;
import MITI.mimb.executable.actions.GetBridgeListAction;
import MITI.mimb.executable.actions.GetBridgeSpecsAction;
import MITI.mimb.executable.actions.GetMetamodelMappingAction;
import MITI.mimb.executable.actions.ImportAction;
import MITI.mimb.executable.actions.InvalidAction;
import MITI.mimb.executable.actions.ReportAction;
import MITI.mimb.executable.actions.SaveBridgeParametersAction;
import MITI.mimb.executable.actions.TestAction;
import MITI.mimb.executable.debug.Conversation;
import MITI.mimb.executable.oem.OEM;
import MITI.mimb.executable.oem.OEMCode;
import MITI.mimb.executable.printers.Printer;
import MITI.mimb.executable.printers.TextPrinter;
import MITI.mimb.executable.printers.XmlPrinter;
import MITI.mimb.executable.requests.BridgeRunRequest;
import MITI.mimb.executable.requests.BrowseRequest;
import MITI.mimb.executable.requests.GetBridgeInformationRequest;
import MITI.mimb.executable.requests.GetBridgeListRequest;
import MITI.mimb.executable.requests.GetBridgeSpecsRequest;
import MITI.mimb.executable.requests.GetMetamodelMappingRequest;
import MITI.mimb.executable.requests.Request;
import MITI.mimb.executable.requests.RunMimbExtendedRequest;
import MITI.mimb.executable.requests.SaveBridgeParametersRequest;
import MITI.mimb.executable.requests.TestRequest;
import MITI.mimb.executable.responses.ErrorResponse;
import MITI.mimb.executable.responses.Response;
import MITI.mimb.executable.responses.RunMimbResponse;
import MITI.sdk.MIRObject;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.MachineInfo;
import MITI.util.cmd.CommandLineOption;
import MITI.util.cmd.CommandLineParser;
import MITI.util.cmd.FlagOption;
import MITI.util.cmd.HelpOption;
import MITI.util.cmd.Option;
import MITI.util.cmd.RepeatableOption;
import MITI.util.cmd.TypedOption;
import MITI.util.config.MimbConfiguration;
import MITI.util.file.FileUtil;
import MITI.util.log.BufferedLogEventHandler;
import MITI.util.log.MIRLogger;
import MITI.util.log.PrintStreamLogEventHandler;
import MITI.util.log.XmlLogEventHandler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.lang.management.ManagementFactory;
import java.lang.management.OperatingSystemMXBean;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This is the executable for the model bridge
 */
public class MimbExecutable
{
	/**
	 * Opened in main when -l is given and closed in main's finally block; while open, the log
	 * handlers write to it instead of System.err.
	 */
	private static OutputStream logOutputStream = null ;
	private static String       requestFilePath = null ;
	/**
	 * "STDOUT" is a sentinel: in XML request mode the reply goes to System.out unless -y replaces
	 * this with a file path.
	 */
	private static String       replyFilePath = "STDOUT";
	/**
	 * Set only when the reply is written to a file; main's finally block closes it.
	 */
	private static PrintStream  replyFileOutputStream = null;
	/**
	 * An empty value means no script is written; a non-empty path makes the list-based
	 * executeRequest write a generated script and return without running any action.
	 */
	private static String       commandLineFile = "";
	private static String       metamodelMappingFile = null ;
	private static String       metamodelMappingJoinType = null ;
	/**
	 * Stays empty for command-line runs; processLogLevelRequestAttribute ignores any value that is
	 * not exactly one character, so the logger keeps its current level on that path.
	 */
	private static String       logLevel = "";
	private static String       importBridge = null ;
	private static String       importPath = null ;
	/**
	 * Typed as HashMap but built as a LinkedHashMap, so bridge options keep their command-line
	 * order; a repeated key keeps its first position and takes the last value given.
	 */
	private static HashMap         <String, String> importBridgeOptions = new LinkedHashMap<String, String>() ;
	private static HashMap         <String, String> exportBridgeOptions = new LinkedHashMap<String, String>() ;
	private static String       exportBridge = null ;
	private static String       exportPath = null ;
	/**
	 * BASIC unless -v or -c changes it in main; only the request built by decodeCommandLineRequest
	 * carries it.
	 */
	private static MIRValidationLevel.Enum    validationLevel = MIRValidationLevel.BASIC;
	
	
	/**
	 * Negative values are success codes for the single-step requests, zero is plain success, and
	 * positive values are error codes passed to System.exit.
	 */
	public enum MIMBReturnCode {
		SUCCESS_NO_CHANGES(-6),
		SUCCESS_BRIDGE_SPECS(-5),
		SUCCESS_SAVE_OPTIONS(-4),
		SUCCESS_METAMODEL_MAPPING(-3),
		SUCCESS_BRIDGE_INFORMATION(-2),
		SUCCESS_BRIDGE_LIST(-1),
		SUCCESS(0),
		ERROR_EXE(1),
		ERROR_USAGE(2),
		ERROR_IMPORT(3),
		ERROR_EXPORT(4),
		ERROR_VALIDATION(5),
		ERROR_SUBSET(6),
		ERROR_LICENSE(7),
		ERROR_REPORT(8),
		ERROR_TRANSFORM(9),
		ERROR_BROWSE(10),
		ERROR_TEST(11);
		;
		private final int value ;
		MIMBReturnCode( int v ) { value = v; }
		public int getValue() { return value; }
	}

	//
	//  Argument processing definition
	//
	private static HelpOption	helpOption = new HelpOption() ;
	/**
	 * Each option takes a short and a long key; its description text comes from a message constant
	 * and is what printUsage shows.
	 */
	private static Option   	logOption = new Option(new String[] { "-l", "--logFile" }, MIMB.PARAM_DESCR_L.toString());

	private static Option   	requestOption = new Option(new String[] { "-r", "--request" }, MIMB.PARAM_DESCR_R.toString());
	private static Option   	replyOption = new Option(new String[] { "-y", "--reply" }, MIMB.PARAM_DESCR_Y.toString());
	
	private static Option 	  	importBridgeOption = new Option(new String[] { "-i", "--import" }, MIMB.PARAM_DESCR_I.toString() );
	private static Option 	  	exportBridgeOption = new Option(new String[] { "-e", "--export" }, MIMB.PARAM_DESCR_E.toString() );
	private static Option 	  	importPathOption = new Option(new String[] { "-f", "--from" }, MIMB.PARAM_DESCR_F.toString());
	private static Option 	  	exportPathOption = new Option(new String[] { "-t", "--to" }, MIMB.PARAM_DESCR_T.toString());
	private static RepeatableOption  importBridgeParameterOption = new RepeatableOption(new String[] { "-o", "--importOption" }, MIMB.PARAM_DESCR_O.toString());
	private static RepeatableOption  exportBridgeParameterOption = new RepeatableOption(new String[] { "-p", "--exportOption" }, MIMB.PARAM_DESCR_P.toString());
	
	/**
	 * Typed INT so getIntValue can read it; main only reads it when -v is absent.
	 */
	private static Option 	  	consistencyOption = new Option(new String[] { "-c", "--consistency" }, MIMB.PARAM_DESCR_C.toString(), TypedOption.Type.INT );
	private static Option 	  	validationOption = new Option(new String[] { "-v", "--validation" }, MIMB.PARAM_DESCR_V.toString());
	/**
	 * When set, main prints "PID=" and the JVM process id to standard output before logging is
	 * configured.
	 */
	private static FlagOption		processIDOption = new FlagOption(new String[] { "-X", "--pid" }, MIMB.PARAM_DESCR_X.toString());

	/**
	 * A non-null -m value makes decodeCommandLineRequest build a metamodel-mapping request ahead
	 * of every other choice.
	 */
	private static Option    	metamodelMappingFileOption = new Option(new String[]  { "-m", "--mapping" }, MIMB.PARAM_DESCR_M.toString());
	private static Option 	  	metamodelMappingJoinOption = new Option(new String[] { "-j", "--join" }, MIMB.PARAM_DESCR_J.toString());

	
	/**
	 * Both the set CommandLineParser.process checks and the order printUsage lists them in.
	 */
	private static CommandLineOption[] options =
	{
		helpOption, logOption, 
		requestOption, replyOption,
		importBridgeOption, importPathOption, importBridgeParameterOption,
		exportBridgeOption, exportPathOption, exportBridgeParameterOption,
		consistencyOption, validationOption,
		metamodelMappingFileOption, metamodelMappingJoinOption,
		processIDOption
	};




	//
	//  Print the available command line arguments
	// 
	private static void printUsage() 
	{
		// Prints one line per option: its display keys, a space, then its description.
		for ( int i = 0; i < options.length; ++i)
		{
        	System.out.println(options[i].getDisplayKeys()+" "+
            		options[i].getDescription());
		}
	}

	//
	//  Log the Java version, home, memory and options
	//
	private static void printJavaInfo()  
	{
		// Reached only from the list-based executeRequest, and only when OEM.isDebugOem() is true.
		MBCM.MSG_STARTING_JVM.log(
				MachineInfo.getJavaVersion(),
				MachineInfo.getJavaHome(),
				MachineInfo.getJavaMemory(),
				MachineInfo.getJavaOptions()
		);
	}

	//
	// Single-step actions must stand alone; an import must come first, an export last,
	// and a report may not come first.
	//
	private static boolean validateActions( List<Action> actions )
	{
		// Each action is checked against the rule for its type at its position and the first
		// broken rule returns false. Example: [Import, Report, Export] passes; [Report, Export]
		// fails because the report is at index 0; [GetBridgeList, Export] fails because the list
		// size is 2.
		int size = actions.size();
		for ( int i = 0; i < size; ++i )
		{
			Action action = actions.get( i );
			
			if ( action instanceof BrowseAction        ||
				 action instanceof TestAction          ||
				 action instanceof GetBridgeListAction ||
				 action instanceof GetBridgeSpecsAction ||
			     action instanceof GetBridgeInformationAction ||
			     action instanceof GetMetamodelMappingAction ||
			     action instanceof SaveBridgeParametersAction )
			{
				// A single-step action passes only when it is the list's sole entry.
				if ( size != 1 )
					return false;		
			}
			else if ( action instanceof ImportAction )
			{
				if ( i != 0 )
					return false;
			}
			else if ( action instanceof ExportAction )
			{
				if ( i != ( size - 1 ) )
					return false;
			}
			else if ( action instanceof ReportAction )
			{
				// A report needs an earlier action; generateRequestActions always puts it right
				// after the import.
				if ( i == 0 )
					return false;					
			}
		}
		
		// An empty list passes, and types with no rule here, such as InvalidAction, are never
		// rejected by this method.
		return true;
	}

	// 
	//  Print the command line to file
	//
	private static MIMBReturnCode printCommandLineToFile(List<Action> actions, String commandLineFile)
	{
		// Builds a script in memory: header, a comment, ini lines for import, validate and export,
		// each action's own lines, then one run line using those three names.
		File file = new File(commandLineFile);
		
		StringBuilder sb = new StringBuilder();
		Action.printCommandLineHeader(sb);
		sb.append("\n");
		Action.printCommandLineComment(sb, "This is an automatically generated script");
		sb.append("\n");
		sb.append("\n");
		Action.printCommandLineIni(sb, "import");
		sb.append("\n");
		Action.printCommandLineIni(sb, "validate");
		sb.append("\n");
		Action.printCommandLineIni(sb, "export");
		sb.append("\n");
		sb.append("\n");

		// Each action appends its own part in list order, so the script mirrors the run order.
		for (int i = 0; i < actions.size(); ++i) {
			Action action = actions.get(i);
			action.printCommandLine(sb);
		}

		Action.printCommandLineComment(sb, "Run the executable");
		sb.append("\n");
		sb.append("MIMB ");
		Action.printCommandLineUse(sb, "import");
		sb.append(" ");
		Action.printCommandLineUse(sb, "validate");
		sb.append(" ");
		Action.printCommandLineUse(sb, "export");
		sb.append("\n");
		
		// Written with the platform default charset; SUCCESS is returned without running any
		// action.
		FileUtil.writeContent(file, sb.toString(), Charset.defaultCharset());
		
		
		return MIMBReturnCode.SUCCESS;
	}
	
	
	/**
	 * The model bridge import/export executable, or application.
	 * @param args the command line arguments.
	 */
	public static void main( String[] args )
	{
		// Starts at SUCCESS so that -h exits with 0.
		MIMBReturnCode  returnCode = MIMBReturnCode.SUCCESS;
		// Counts setup failures found before a reply printer exists (log file, reply file); any
		// nonzero count ends the run with ERROR_USAGE once the printer is ready.
		int numErrors = 0;
		try
		{
			//
			//  Process the arguments
			//
			CommandLineParser.process( args, 0, options );
		}
		catch (IllegalArgumentException e)
		{
			// Logging is not configured yet, so the JVM banner is printed through getMessage to
			// stdout, then usage, then the error on stderr; the exit code is ERROR_EXE, value 1.
			System.out.println(
			MBCM.MSG_STARTING_JVM.getMessage(
					MachineInfo.getJavaVersion(),
					MachineInfo.getJavaHome(),
					MachineInfo.getJavaMemory(),
					MachineInfo.getJavaOptions()
			)
			);
			printUsage();
			System.err.println( e.toString() );
			returnCode  = MIMBReturnCode.ERROR_EXE ;
			System.exit( returnCode.getValue() );		
		}
	


		// 
		// Get everything from the command line.
		//
		if ( helpOption.isSet() )
		{
			printUsage();
			System.exit( returnCode.getValue() );
		}
		
		if (processIDOption.isSet() ) {
			System.out.println( "PID=" + MachineInfo.getJavaProcessId());
		}


		
		// A failure to open the log file is held here and logged only after the logger has its
		// handlers.
		IOException thrownException = null ;
		if ( logOption.isSet() )
		{  
			File logFile = logOption.getFileValue();
			try
			{
				logOutputStream = new FileOutputStream( logFile );
			}
			catch ( IOException ex )
			{
				thrownException = ex ;
			}
		}
		// Null when -r is absent; null selects command-line mode, plain-text log events and a
		// TextPrinter reply.
		requestFilePath = requestOption.getStringValue();
		if ( replyOption.isSet() )
		{  
			replyFilePath = replyOption.getStringValue();
		}
		

		// configure logging
		MIRLogger logger = MIRLogger.getLogger();
		// Clears existing handlers so events reach only the handlers chosen below.
		logger.removeAllHandlers();
		
		// XML request mode logs XML events, command-line mode plain lines; both go to the opened
		// log file if there is one, else to stderr.
		if (requestFilePath != null)
			logger.addHandler(new XmlLogEventHandler(logOutputStream != null ? logOutputStream : System.err));
		else
			logger.addHandler(new PrintStreamLogEventHandler(logOutputStream != null ? new PrintStream(logOutputStream) : System.err));
		
		if ( thrownException != null )
		{
			MIMB.TOOL_CANNOT_OPEN_LOG_FILE.log(logger, thrownException, logOption.getStringValue());
			numErrors += 1;
		}
		

		metamodelMappingFile = metamodelMappingFileOption.getStringValue();
		metamodelMappingJoinType = metamodelMappingJoinOption.getStringValue();
		
		importBridge = importBridgeOption.getStringValue();
		importPath = importPathOption.getStringValue();
		// A malformed -o/-p value is a bad argument: usage and ERROR_EXE, as for the parser's errors.
		try {
		// Each -o value must be key=value: no '=' gives index -1 and a leading '=' gives 0, and
		// both are rejected. Example: " dir = C:\x " yields key "dir" and value "C:\x" after
		// trimming; only the first '=' splits, so "a=b=c" gives key "a" and value "b=c".
		for (String iVal : (Collection<String>) (Collection) importBridgeParameterOption.getValues())
		{
			int index = iVal.indexOf("=");
			if (index < 1)
				throw new IllegalArgumentException(MBCM.INVALID_PARAM_FORMAT.getMessage(iVal));
			String key = iVal.substring( 0, index).trim();
			String value = iVal.substring( index + 1 ).trim();
			importBridgeOptions.put  ( key , value) ;
		}
		exportBridge = exportBridgeOption.getStringValue();
		exportPath = exportPathOption.getStringValue();
		// Export options follow the same key=value rules as the import options above.
		for (String iVal : (Collection<String>) (Collection) exportBridgeParameterOption.getValues())
		{
			int index = iVal.indexOf("=");
			if (index < 1)
				throw new IllegalArgumentException(MBCM.INVALID_PARAM_FORMAT.getMessage(iVal));
			String key = iVal.substring( 0, index).trim();
			String value = iVal.substring( index + 1 ).trim();
			exportBridgeOptions.put  ( key , value) ;
		}
		}
		catch (IllegalArgumentException e)
		{
			// A malformed option value ends the run like a parser error: usage, a logged message
			// and exit code ERROR_EXE.
			printUsage();
			MIMB.GENERAL_ERROR.log(logger, e.getMessage());
			System.exit( MIMBReturnCode.ERROR_EXE.getValue() );
		}

		
		// -v takes precedence; otherwise -c maps 0 to NONE, 2 to ADVANCED and any other integer,
		// such as 1 or 5, to BASIC.
		if ( validationOption.isSet() )
			validationLevel = MIRValidationLevel.getByName( validationOption.getStringValue() );
		else if ( consistencyOption.isSet() )
		{
			if ( consistencyOption.getIntValue() == 0 )
				validationLevel = MIRValidationLevel.NONE;
			else if ( consistencyOption.getIntValue() == 2 )
				validationLevel = MIRValidationLevel.ADVANCED;
			else
				validationLevel = MIRValidationLevel.BASIC;
		}
		MIMB.DBG_MIMB_COMMAND_LINE_OPTIONS_PROCESSED.log(logger);

		// The buffered handler collects log events so the printer can include them in the reply it
		// writes.
		BufferedLogEventHandler bufferedHandler;
		Printer reply = null;
		try
		{
			bufferedHandler = new BufferedLogEventHandler();
			logger.addHandler( bufferedHandler );
			
			if (requestFilePath != null)
			{
				if ( "STDOUT".equals( replyFilePath ) )
				{
					reply = new XmlPrinter (System.out, logger, bufferedHandler);
				}
				else
				{
				    try {
						// The reply file is written in UTF-8; if it cannot be opened, the reply
						// falls back to stdout and numErrors is raised so the run stops at the
						// check below.
						replyFileOutputStream = new PrintStream (new File (replyFilePath), "UTF-8");
						reply = new XmlPrinter(replyFileOutputStream, logger, bufferedHandler);
					}
				    catch (FileNotFoundException exc) {
						MIMB.TOOL_CANNOT_OPEN_REPLY_FILE.log(logger, replyFilePath);
						reply = new XmlPrinter(System.out, logger, bufferedHandler);
					    numErrors += 1;
				    }
				    catch (UnsupportedEncodingException exc) {
						MIMB.TOOL_CANNOT_OPEN_REPLY_FILE.log(logger, replyFilePath);
						reply = new XmlPrinter(System.out, logger, bufferedHandler);
					    numErrors += 1;
				    }				    
				}
			}
			else
			{
				reply = new TextPrinter (System.out, logger, bufferedHandler);
			}
			
			// Stops here with ERROR_USAGE; printReply writes the error reply and returns the code
			// used for the exit.
			if ( numErrors > 0 )
			{
				returnCode = reply.printReply( new ErrorResponse( MIMBReturnCode.ERROR_USAGE ) );
				System.exit( returnCode.getValue() );
			}
			
			Request request = null;
	
			//
			//  Decode the request
			//
			if (requestFilePath != null)
			{
				Document requestDocument = null ;
				// The value "stdin", in any letter case, reads the request XML from standard
				// input; any other value is a file path.
				if (requestFilePath.equalsIgnoreCase("stdin"))
					requestDocument = MIRBridgeLib.parseXmlStream(System.in, logger);
				else
					requestDocument = MIRBridgeLib.parseXmlFile(new File (requestFilePath), logger);
					
				// Get the top level Client Request node from the Request document
				Element e = requestDocument.getDocumentElement();
				// Request.decodeXmlRequest builds the concrete Request subtype from the document's
				// root element.
				request = Request.decodeXmlRequest(e);
			}
			else
			{
				request = decodeCommandLineRequest ();
			}
			MIMB.DBG_MIMB_REQUEST_PARSED.log(logger);
			 
			File installationDir = new File( MimbConfiguration.getInstallationPath() );
			OEMCode oemCode = OEM.getEnvOemCode(logger);
			
			// Without an OEM code from the environment, a conf/mimb.lic file under the
			// installation directory that LicenseKey.isValid accepts upgrades the code to
			// MIMB_WEB; a thrown MIRException keeps NOT_OEM.
			if (oemCode == OEMCode.NOT_OEM) {
				try {
					LicenseKey.isValid(OEMCode.NOT_OEM, new File (installationDir, "conf/mimb.lic"));
					oemCode = OEMCode.MIMB_WEB;
				}
				catch (MIRException e) {
					// no valid license file
				}
			}
			
			Response response = executeRequest( request, logger, installationDir, oemCode );
			
			// printReply both writes the reply and returns the code that becomes the exit value.
			returnCode = reply.printReply (response); 
			MIMB.DBG_MIMB_PRINTED_REPLY.log(logger);			
		}
		catch (Exception ex)
		{
			// Any exception yields ERROR_EXE; if the printer was never created, the code is kept
			// without printing a reply.
			MIMB.GENERAL_ERROR.log(logger, ex, ex.getMessage());
			returnCode = reply != null ? reply.printReply( new ErrorResponse( MIMBReturnCode.ERROR_EXE ) ) : MIMBReturnCode.ERROR_EXE;
		}
		catch (java.lang.Throwable ex)
		{
			// Catches Throwables that are not Exceptions, such as Errors, and maps them to
			// ERROR_EXE the same way.
			MIMB.TOOL_UNEXPECTED_ERROR.log(logger, ex, "MIMB");
			returnCode = reply != null ? reply.printReply( new ErrorResponse( MIMBReturnCode.ERROR_EXE ) ) : MIMBReturnCode.ERROR_EXE;
		}
		finally
		{
			// Close errors on the log stream are ignored because the process is about to exit.
			if ( logOutputStream != null )
			{
				try {
					logOutputStream.close();
			} catch (IOException e)
			{
				// we are outta here regardless
			}
			}
			
			if (replyFileOutputStream != null) {
				replyFileOutputStream.close();
			}
		}
		// The exit value is the code printReply returned, or ERROR_EXE from the catch blocks.
		System.exit( returnCode.getValue() );
	}
	/**
	 * Public entry for callers that already hold a Request; the OEM code is read from the
	 * environment.
	 */
	public static Response executeRequest (Request request, MIRLogger logger, File installationDir) throws MIRException 
	{
		return executeRequest(request, logger, installationDir, OEM.getEnvOemCode(logger));
	}
	
	/**
	 * Same as the overload above, but the OEM code is resolved from the given name by
	 * OEM.getOemCode.
	 */
	public static Response executeRequest (Request request, MIRLogger logger, File installationDir, String oemCodeName) throws MIRException 
	{
		return executeRequest(request, logger, installationDir, OEM.getOemCode(oemCodeName, logger));
	}
	
	/**
	 * Wraps one run with conversation logging: a buffered handler captures this call's events, and
	 * the finally block detaches it and logs the response with those events. If MIRSetup.load
	 * throws, conv stays null and nothing is logged before the exception propagates.
	 */
	private static Response executeRequest (Request request, MIRLogger logger, File installationDir, OEMCode oemCode) throws MIRException 
	{
		Conversation conv = null;
		Response response = null;
		
		BufferedLogEventHandler bufferedHandler = new BufferedLogEventHandler();
		logger.addHandler( bufferedHandler );
		
		try {
			MIRSetup setup = MIRSetup.load(installationDir, logger);;
			conv = new Conversation(setup);
			conv.logRequest(request);
			
			// generateRequestActions runs first and sets commandLineFile, which the list-based
			// overload then reads.
			response = executeRequest (generateRequestActions(request, setup, logger, oemCode), setup, logger, installationDir, oemCode);
		}
		finally {
			logger.removeHandler(bufferedHandler);
			if (conv != null)
				conv.logResponse(response, bufferedHandler.getEvents());
		}
		
		return response;
	}
	
	private static Response executeRequest (List<Action> actions, MIRSetup setup, MIRLogger logger, File installationDir, OEMCode oemCode) throws MIRException 
	{
		MIMBReturnCode  returnCode = MIMBReturnCode.SUCCESS;
		Response response = null;

		long pid = MachineInfo.getJavaProcessId ();
		MIMB.MSG_PID.log (logger, (int) pid);
		if (OEM.isDebugOem()) {
			printJavaInfo ();
		}
		

		// Script mode: when the request named a command-line file, the script is written and
		// SUCCESS returned with no hardware logging, order check, license check or action run.
		if ( ! commandLineFile.isEmpty() ) {
			returnCode = printCommandLineToFile (actions, commandLineFile);
			return new RunMimbResponse (returnCode);
		}

		OperatingSystemMXBean bean = ManagementFactory.getOperatingSystemMXBean();
		
	    // Example: 8 available processors gives "8 CPU(s)/Core(s)".
	    String cpuCount = new Integer(bean.getAvailableProcessors()).toString()+" CPU(s)/Core(s)";
		MIMB.TOOL_HARDWARE_INFO.log( logger,
			MachineInfo.getHardwareProcessorId (),
			cpuCount,
			MachineInfo.getHardwareMemory()
		);
		MIMB.TOOL_SOFTWARE_INFO.log( logger,
			bean.getName(), 
			bean.getVersion(), 
			bean.getArch(),
			MachineInfo.getHostName(),
			"");
		MIMB.TOOL_ENCODING_INFO.log( logger, MachineInfo.getEncoding());

	    MIMB.DBG_MIMB_VALIDATING_REQUEST.log(logger);
	    // The order check comes before the license check, so a misordered list returns ERROR_USAGE
	    // without any license work.
	    if ( ! validateActions( actions ) )
	    {
			return new ErrorResponse(MIMBReturnCode.ERROR_USAGE); 
	    }
	    MIMB.DBG_MIMB_CHECKING_LICENSE.log(logger);
	    boolean licensed;
	    // A MIRException from the license check is logged and treated as unlicensed, giving
	    // ERROR_LICENSE.
	    try {
	    	licensed = checkLicenseKey(actions, oemCode, setup, logger);
	    }
	    catch (MIRException e) {
	    	// the licence file or a bridge is refused
	    	MIMB.GENERAL_ERROR.log(logger, e.getMessage());
	    	licensed = false;
	    }
	    if ( ! licensed )
	    {
			return new ErrorResponse(MIMBReturnCode.ERROR_LICENSE); 
	    }
	    
	    returnCode = MIMBReturnCode.SUCCESS;
	    
		MIMB.DBG_MIMB_IS_READY_TO_EXECUTE.log (logger);
		
		File importDir = null;
		Action previousAction = null;
		for (int i = 0; i < actions.size(); ++i)
		{
			Action action = actions.get( i );
			// Each action after the first inherits the previous action's directory, so a report or
			// export works in the directory the import left.
			if ( previousAction != null )
				action.setDirectory( previousAction.getDirectory() );
			
			action.run();
			
			// Only the first ImportAction's directory is kept; it is deleted after the loop.
			if (importDir == null) {
				if (action instanceof ImportAction)
					importDir = action.getDirectory();
			}
			
			previousAction = action;
			returnCode = action.getResult();
			// The first result other than SUCCESS stops the loop and that action's own response is
			// returned; this includes the negative success codes of single-step actions, whose
			// responses carry their results.
			if ( ! returnCode.equals( MIMBReturnCode.SUCCESS ) ) {
				response = action.getResponse();
				break;
			}
		}
		MIMB.DBG_MIMB_EXECUTED.log( logger );

		JavaBridge.printVersionInfo( new Class[] {MimbExecutable.class, MIRModelConverter.class, BridgeInterface.class, MimbConfiguration.class, MIRObject.class }, logger );
		
		// The import's temp directory is deleted unless the environment variable
		// MITI_KEEP_MIMB_TEMP_FILES is exactly "ON", in which case a warning names the kept path.
		if (importDir != null && importDir.exists()) {
			String keepTempFiles = System.getenv().get("MITI_KEEP_MIMB_TEMP_FILES");
			if (keepTempFiles != null && keepTempFiles.equals("ON"))
				MIMB.WRN_KEPT_TEMP_EXPORT_FILES.log (logger, importDir.getPath());
			else {
				MIMB.DBG_REMOVING_TMP_DIR.log (logger, importDir.getPath());
				FileUtil.delete(importDir);
			}
		}

		// When every action returned SUCCESS, or the list was empty, the reply is a
		// RunMimbResponse with SUCCESS.
		if (response == null)
			response = new RunMimbResponse (returnCode);

		return response;
	}
	
	
	
	/**
	 * Maps one request to the actions that serve it; a null request yields an empty list and loads
	 * nothing.
	 */
	private static List<Action> generateRequestActions (Request request, MIRSetup setup, MIRLogger logger, OEMCode oemCode) throws MIRException
	{
		List<Action> actions = new ArrayList<Action>();
		// Only a RunMimbExtendedRequest of this call may ask for a script.
		commandLineFile = "";

		if (request != null) {
			MIRModelBridges miBridges = MIRModelBridges.load(setup.getHomeDirectory(), logger);
			File javaHome = setup.getJavaDirectory();
			BridgeLoader bridgeLoader = new BridgeLoader(javaHome, logger);

			String userIdentity = request.getUserIdentity();
			
			// Each informational request type maps to exactly one action; BrowseRequest and
			// TestRequest apply their log level first.
			if (request instanceof GetBridgeListRequest) {
				actions.add( new GetBridgeListAction( logger, setup, miBridges, (GetBridgeListRequest) request, oemCode ) );
			}
			else if (request instanceof GetBridgeSpecsRequest) {
				actions.add( new GetBridgeSpecsAction( logger, setup, miBridges, (GetBridgeSpecsRequest) request) );
			}
			else if (request instanceof GetBridgeInformationRequest) {
				actions.add( new GetBridgeInformationAction( logger, bridgeLoader, setup, miBridges, (GetBridgeInformationRequest) request, oemCode ) );
			}
			else if (request instanceof GetMetamodelMappingRequest) {
				actions.add( new GetMetamodelMappingAction(logger, setup, miBridges, (GetMetamodelMappingRequest) request) );
			}
			else if (request instanceof SaveBridgeParametersRequest) {
				actions.add( new SaveBridgeParametersAction(logger, bridgeLoader, setup, miBridges, (SaveBridgeParametersRequest) request, oemCode));
			}
			else if (request instanceof BrowseRequest) {
				processLogLevelRequestAttribute (((BrowseRequest)request).getLogLevel(), logger);
				// Browse runs at the default validation level, not a level taken from the request.
				actions.add( new BrowseAction(logger, bridgeLoader, setup, miBridges, (BrowseRequest) request, MIRValidationLevel.getDefaultLevel(), oemCode) );
			}
			else if (request instanceof TestRequest) {
				processLogLevelRequestAttribute (((TestRequest)request).getLogLevel(), logger);
				actions.add( new TestAction(logger, bridgeLoader, setup, miBridges, (TestRequest) request, oemCode) );
			}
			else if (request instanceof RunMimbExtendedRequest) {
				RunMimbExtendedRequest mimbRequest = (RunMimbExtendedRequest) request;


				commandLineFile = mimbRequest.getCommandLineFile();
				String logLevel = mimbRequest.getLogLevel();
				processLogLevelRequestAttribute (logLevel, logger);
				
				String language = mimbRequest.getLanguage();

				String resetCache = mimbRequest.getResetCache();				
				// "CLEAN_XMI_ONLY" resets only the XMI cache, "CLEAN_ALL" resets both caches, and
				// any other value resets neither.
				if ("CLEAN_XMI_ONLY".equals(resetCache)) {
					MIMBCache.setResetXmiCache(true);
				}
				else if ("CLEAN_ALL".equals(resetCache)) {
					MIMBCache.setResetXmiCache(true);
					MIMBCache.setResetNativeCache(true);
				}


			
				// An import adds ImportAction then ReportAction and an export adds ExportAction
				// last, matching validateActions' ordering; an export-only request gives [Export]
				// and a request with neither gives an empty list.
				BridgeRunRequest importRequest = mimbRequest.getImportRequest();
				if (importRequest != null)
				{
					// The outer request's user identity is copied into each sub-request before its
					// action is built.
					importRequest.setUserIdentity(userIdentity);
					
					actions.add (new ImportAction( logger, bridgeLoader, setup, miBridges, importRequest, mimbRequest.getValidationLevel(), logLevel, language, oemCode));
					actions.add (new ReportAction( logger, setup, userIdentity, importRequest));
				}
				
				BridgeRunRequest exportRequest = mimbRequest.getExportRequest();
				if (exportRequest != null)
				{
					exportRequest.setUserIdentity(userIdentity);
					
					actions.add (new ExportAction ( logger, bridgeLoader, setup, miBridges, exportRequest, mimbRequest.getValidationLevel(), logLevel, language, oemCode));
				}
			}
			else {
				// Unknown request types become an InvalidAction; validateActions does not reject
				// it, but checkLicenseKey counts it as an error under any OEM code other than
				// NOT_OEM.
				actions.add( new InvalidAction(logger, setup, userIdentity) );
			}
		}

		return actions;
	}

	//
	// Transforms command line arguments to request.
	//
	private static Request decodeCommandLineRequest()
	{
		// Command-line requests always carry an empty user identity and language.
		String userIdentity = "";
		String language = "";
		
		// Choices are tried in order: -m mapping, -i list, -i with -f specs, -e list, -e with -t
		// specs, else a run. Example: "-i list -e X" gives an import bridge list and ignores X.
		if ( metamodelMappingFile != null )
		{
			GetMetamodelMappingRequest request = new GetMetamodelMappingRequest();
			request.setImportBridgeId( importBridge != null ? importBridge : "" );
			request.setExportBridgeId( exportBridge != null ? exportBridge : "" );
			request.setMappingJoinType( metamodelMappingJoinType != null ? metamodelMappingJoinType : "" );
			request.setMappingFile( metamodelMappingFile );
			request.setMergeModels( false );
			request.setUserIdentity( userIdentity );
			request.setLanguage(language);
			
			return request;
		}
		else if (importBridge != null && importBridge.equals("list"))
		{
			GetBridgeListRequest request = new GetBridgeListRequest();
			request.setIsExport( false);
			request.setWithSpecification( false );
			request.setUserIdentity( userIdentity );
			request.setLanguage(language);
			
			return request;
		}		
		else if ( importBridge != null && importPath != null && importPath.equals("specs") )
		{
			GetBridgeInformationRequest request = new GetBridgeInformationRequest ();
			request.setBridgeId( importBridge );
			request.setBridgeDisplayName( "" );
			request.setIsExport( false );			
			request.setUserIdentity( userIdentity );
			request.setLanguage(language);
			
			return request;
		}
		else if (exportBridge != null && exportBridge.equals("list"))
		{
			GetBridgeListRequest request = new GetBridgeListRequest ();
			request.setIsExport( true);
			request.setWithSpecification( false );
			request.setUserIdentity( userIdentity );
			request.setLanguage(language);
			
			return request;
		}
		else if ( exportBridge != null && exportPath != null && exportPath.equals("specs") )
		{
			GetBridgeInformationRequest request = new GetBridgeInformationRequest ();
			request.setBridgeId( exportBridge );
			request.setBridgeDisplayName( "" );
			request.setIsExport( true );			
			request.setUserIdentity( userIdentity );
			request.setLanguage(language);
			
			return request;
		}
		else
		{
			// The run request takes the validation level from -v/-c and the static log level and
			// commandLineFile.
			RunMimbExtendedRequest request = new RunMimbExtendedRequest();
			request.setLanguage(language);
			request.setLogLevel(logLevel);
			request.setUserIdentity(userIdentity);
			request.setValidationLevel(validationLevel);
			request.setCommandLineFile(commandLineFile);
			
			if ( importBridge != null ) 
			{
				BridgeRunRequest importRequest = new BridgeRunRequest();
				importRequest.setBridgeId( importBridge );
				importRequest.setBridgeDisplayName( "" );
				importRequest.setDisableLog( false );
			
				MimbOptions mimbOptions = new MimbOptions();
				// The -f path becomes the option named "File/Directory", added ahead of the -o
				// options in their command-line order.
				if (importPath != null)
					mimbOptions.addOption( "File/Directory", importPath, "" ); 				
				
				for ( String mapKey : importBridgeOptions.keySet() ) {
					mimbOptions.addOption( mapKey, importBridgeOptions.get( mapKey ), "" );
				}
				importRequest.setUserOptions(mimbOptions);
				
				request.setImportRequest (importRequest);
			}
			
			if ( exportBridge != null ) 
			{
				BridgeRunRequest exportRequest = new BridgeRunRequest();
				exportRequest.setBridgeId( exportBridge );
				exportRequest.setBridgeDisplayName( "" );
				exportRequest.setDisableLog( false );
			
				MimbOptions mimbOptions = new MimbOptions();
				// The -t path is added the same way as the import path, ahead of the -p options.
				if (exportPath != null)
					mimbOptions.addOption( "File/Directory", exportPath, "" );

				for ( String mapKey : exportBridgeOptions.keySet() ) {
					mimbOptions.addOption( mapKey, exportBridgeOptions.get( mapKey ), "" );
				}
				exportRequest.setUserOptions(mimbOptions);
				
				request.setExportRequest (exportRequest);
			}
			
			return request;
		}
	}
		
	/**
	 * Returns whether the actions may run under this OEM code; LicenseKey.isValid and
	 * isValidBridge can throw MIRException, which the caller counts as unlicensed.
	 */
	private static boolean checkLicenseKey ( 
		List<Action> actions, 
		OEMCode oemCode,
		MIRSetup setup,
		MIRLogger logger 
		) throws MIRException
	{
		String mac;
		String body;
		
		body = MachineInfo.getHostId();
		MIMB.DBG_HOSTID.log(logger, body);
		
		mac = MachineInfo.getMacAddress();
		MIMB.DBG_MAC_ADDRESS.log(logger, mac);
		
		if (!OEM.isDebugOem()) {
			MIMB.OEM_CODE.log(logger, oemCode.toString());
		}
		
		// The license file is checked once for the OEM code before any per-bridge check.
		File licenseFile = new File (setup.getConfDirectory(), "mimb.lic");
		LicenseKey.isValid(oemCode, licenseFile);
		int numErrors = 0;
		int numberOfBridges = 0;
		int numberOfExports = 0;
		
		ImportAction importAction = null;
		ExportAction exportAction = null;

		// Informational, report and test actions need no bridge check; imports and exports are
		// checked unless isMIMBIntermediateStep says otherwise; browse is checked in its own
		// direction; any other type is an error under an OEM code.
		for (Action action : actions) {
			if (action instanceof GetBridgeListAction)
			{
				continue;
			}
			else if (action instanceof GetBridgeSpecsAction)
			{
				continue;			
			}
			else if (action instanceof GetBridgeInformationAction)
			{
				continue;				
			}
			else if (action instanceof GetMetamodelMappingAction)
			{
				continue;				
			}
			else if (action instanceof SaveBridgeParametersAction)
			{
				continue;				
			}
			else if (action instanceof ReportAction)
			{
				continue;				
			} else if (action instanceof TestAction) {
				// always legal
				continue;
			}	 else if (action instanceof ImportAction)
			{
				// counts the number of import actions ...
				numberOfBridges = numberOfBridges + 1;
				
				// keeps the last import action
				importAction = (ImportAction)action;
				
				// Counts imports and keeps the last one for the OEM pairing rule below.
				String importBridgeId = importAction.getBridgeId();
				String importBridgeDisName = importAction.getBridgeDisplayName();
				if ( !action.isMIMBIntermediateStep(importBridgeId, importBridgeDisName))
					LicenseKey.isValidBridge(oemCode ,licenseFile, BridgeLoader.getBridgeId(importBridgeId), false);
			}
			else if (action instanceof ExportAction) {
				// counts the number of export actions ...
				numberOfExports = numberOfExports + 1;
				
				// keeps the last export action
				exportAction = (ExportAction)action;
				
				String exportBridgeId = exportAction.getBridgeId();
				String exportBridgeDisName = exportAction.getBridgeDisplayName();
				if ( !action.isMIMBIntermediateStep(exportBridgeId, exportBridgeDisName))
					LicenseKey.isValidBridge(oemCode ,licenseFile, BridgeLoader.getBridgeId(exportBridgeId), true);
			}
		
			else if (action instanceof BrowseAction) {
				BrowseAction browseAction = (BrowseAction) action;
				LicenseKey.isValidBridge(oemCode, licenseFile, BridgeLoader.getBridgeId(browseAction.getBridgeId()), browseAction.isExport());
			}
			
			
			else // any other type of action....
			{
				if (oemCode != OEMCode.NOT_OEM)
					numErrors += 1;
			}
		}
		
		//
		// For OEM codes, bridge runs are only allowed as exactly 1 import bridge and 1 export bridge
		//
		if (oemCode != OEMCode.NOT_OEM) {
			// Under an OEM code a run with any bridge must be exactly one import and one export;
			// import-only (1, 0) adds an error, while lists with neither (0, 0) pass.
			if (numberOfBridges > 0 || numberOfExports > 0) {
				if (numberOfBridges == 1 && numberOfExports == 1) {
    				// Internal mode needs either side to pass Action.isMitiBridge; otherwise at
    				// least one side must be whitelisted and the other valid for the OEM code.
    				if (OEM.isInternalMimb())
    				{
    					// Make sure either import is MITI or export is MITI
    					if (!Action.isMitiBridge(importAction.getBridgeId()) && !Action.isMitiBridge(exportAction.getBridgeId()))
    					numErrors += 1;
    				} else
    				{
    					// Make sure, one of the bridges is white-listed and the other is valid for the OEM code
    					boolean importWhiteListed = oemCode.isOemBridge(importAction.getBridgeId(), false);
    					boolean exportWhiteListed = oemCode.isOemBridge(exportAction.getBridgeId(), true);
    					
    					// if neither are whitelisted
    					if ( !importWhiteListed  && !exportWhiteListed )
    					numErrors += 1;
    					
    					// if import is whitelisted, the export bridge must be valid for the OEM code
    					if (importWhiteListed && !oemCode.isValidBridge(exportAction.getBridgeSpec(), true) )
    					numErrors += 1;
    					// Example: a whitelisted import with an export isValidBridge rejects adds
    					// one error; both whitelisted and valid adds none.
    					if (exportWhiteListed && !oemCode.isValidBridge(importAction.getBridgeSpec(), false))
    					numErrors += 1;
    				}

    			} else {
    				numErrors += 1;
    			}

			}
		}

		// The chosen bridges are logged only when OEM.isDebugOem() is false.
		if (!OEM.isDebugOem()) {
			if (importAction != null)
				MIMB.TOOL_IMPORT_BRIDGE.log(logger, importAction.getBridgeId(), "");
			if (exportAction != null)
				MIMB.TOOL_EXPORT_BRIDGE.log(logger, exportAction.getBridgeId(), "");
		}

			
		// Any counted error logs one general license message and returns false.
		if (numErrors != 0) {			
				MIMB.GENERAL_ERROR.log (logger, MMGR.MANAGER_LICENSE_UNSPECIFIED.getText());
				return false;
		}

		return true;
	}
	
	/**
	 * Applies a single digit from 1 to 6 as the logger's local level and logs it; anything else,
	 * such as "", "0", "7" or "10", leaves the level unchanged. Example: "3" passes both compareTo
	 * checks and becomes level 3.
	 */
	private static void processLogLevelRequestAttribute (String logLevel, MIRLogger logger)
	{
		if (logLevel.length() != 1 || logLevel.compareTo ("1") < 0 || logLevel.compareTo ("6") > 0)
			return;
		
		int logLevelInt;
		try {
			logLevelInt = Integer.parseInt (logLevel);
		}
		catch (NumberFormatException exc) {
			return;
		}

		logger.setLocalLevel(logLevelInt);
		MIMB.LOG_LEVEL.log (logger, logLevel);
	}
}
