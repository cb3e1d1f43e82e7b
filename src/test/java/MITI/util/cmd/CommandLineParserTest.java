/*
 * Builds command-line options as fields, passes argument arrays to CommandLineParser.process, and
 * then reads the parsed values back from the same option objects. Parsing stores its results in
 * the options themselves, so each check runs after the call, and a later parse must clear what an
 * earlier one set. Every kind of bad input is expected to raise IllegalArgumentException.
 */
package MITI.util.cmd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

import MITI.messages.MIRModelBridge.MBCM;
import MITI.messages.Mimb.MIMB;

/**
 * The options of MimbExecutable and JavaModelConverter, built as they build them.
 */
class CommandLineParserTest
{
	private HelpOption helpOption = new HelpOption();
	private Option logOption = new Option(new String[] { "-l", "--logFile" }, MIMB.PARAM_DESCR_L.toString());
	private Option requestOption = new Option(new String[] { "-r", "--request" }, MIMB.PARAM_DESCR_R.toString());
	private Option replyOption = new Option(new String[] { "-y", "--reply" }, MIMB.PARAM_DESCR_Y.toString());
	private Option importBridgeOption = new Option(new String[] { "-i", "--import" }, MIMB.PARAM_DESCR_I.toString());
	private Option exportBridgeOption = new Option(new String[] { "-e", "--export" }, MIMB.PARAM_DESCR_E.toString());
	private Option importPathOption = new Option(new String[] { "-f", "--from" }, MIMB.PARAM_DESCR_F.toString());
	private Option exportPathOption = new Option(new String[] { "-t", "--to" }, MIMB.PARAM_DESCR_T.toString());
	/**
	 * A RepeatableOption collects every occurrence, under either of its keys, into one list in
	 * argument order.
	 */
	private RepeatableOption importBridgeParameterOption = new RepeatableOption(new String[] { "-o", "--importOption" }, MIMB.PARAM_DESCR_O.toString());
	private RepeatableOption exportBridgeParameterOption = new RepeatableOption(new String[] { "-p", "--exportOption" }, MIMB.PARAM_DESCR_P.toString());
	/**
	 * Typed INT, so the parser has to turn the value into a number; the refusals test shows that a
	 * non-number is rejected.
	 */
	private Option consistencyOption = new Option(new String[] { "-c", "--consistency" }, MIMB.PARAM_DESCR_C.toString(), TypedOption.Type.INT);
	private Option validationOption = new Option(new String[] { "-v", "--validation" }, MIMB.PARAM_DESCR_V.toString());
	/**
	 * A FlagOption takes no value; its presence alone sets it.
	 */
	private FlagOption processIDOption = new FlagOption(new String[] { "-X", "--pid" }, MIMB.PARAM_DESCR_X.toString());
	private Option metamodelMappingFileOption = new Option(new String[] { "-m", "--mapping" }, MIMB.PARAM_DESCR_M.toString());
	private Option metamodelMappingJoinOption = new Option(new String[] { "-j", "--join" }, MIMB.PARAM_DESCR_J.toString());

	/**
	 * By default JUnit makes a new test instance for each method, so these options start unset in
	 * every test but are shared by all parses within one test.
	 */
	private CommandLineOption[] options = { helpOption, logOption, requestOption, replyOption, importBridgeOption, importPathOption,
		importBridgeParameterOption, exportBridgeOption, exportPathOption, exportBridgeParameterOption, consistencyOption, validationOption,
		metamodelMappingFileOption, metamodelMappingJoinOption, processIDOption };

	@Test
	void parsesAnImportExportRun()
	{
		// Mixes short and long keys: -o appears twice and --importOption once, -X has no value,
		// and -c carries 2.
		CommandLineParser.process(new String[] { "-i", "JdbcPostgreSql", "-o", "Host=localhost", "--importOption", "Port=5432", "-o", "Schema=a=b",
			"-e", "MicrosoftExcel", "-t", "/tmp/out.xlsx", "-c", "2", "-X", "--logFile", "run.log" }, 0, options);

		assertEquals("JdbcPostgreSql", importBridgeOption.getStringValue());
		// Each -o value is kept whole, so Schema=a=b is not split at its equals signs.
		assertEquals(Arrays.asList("Host=localhost", "Port=5432", "Schema=a=b"), importBridgeParameterOption.getValues());
		assertFalse(exportBridgeParameterOption.isSet());
		// A repeatable option that was never given still yields an empty list, not null.
		assertTrue(exportBridgeParameterOption.getValues().isEmpty());
		assertEquals(2, consistencyOption.getIntValue());
		assertTrue(processIDOption.isSet());
		assertFalse(helpOption.isSet());
		assertEquals(new File("run.log"), logOption.getFileValue());
		assertFalse(validationOption.isSet());
		// An option that was never given reads as null.
		assertNull(validationOption.getStringValue());
		// Display keys are the keys joined by a comma, with <value> added only for options that
		// take one.
		assertEquals("-o, --importOption <value>", importBridgeParameterOption.getDisplayKeys());
		assertEquals("-X, --pid", processIDOption.getDisplayKeys());
	}

	@Test
	void refusesWhatTheOptionsDoNotAllow()
	{
		// Refused in turn: an unknown switch, a bare value with no switch, a non-number for the
		// INT option, a switch missing its value, and a single-value option given twice.
		assertThrows(IllegalArgumentException.class, () -> CommandLineParser.process(new String[] { "-i", "x", "-z" }, 0, options));
		assertThrows(IllegalArgumentException.class, () -> CommandLineParser.process(new String[] { "JdbcPostgreSql" }, 0, options));
		assertThrows(IllegalArgumentException.class, () -> CommandLineParser.process(new String[] { "-c", "high" }, 0, options));
		assertThrows(IllegalArgumentException.class, () -> CommandLineParser.process(new String[] { "-i" }, 0, options));
		assertThrows(IllegalArgumentException.class, () -> CommandLineParser.process(new String[] { "-i", "a", "-i", "b" }, 0, options));
	}

	@Test
	void aSecondParseForgetsTheFirst()
	{
		CommandLineParser.process(new String[] { "-o", "a=1", "-X" }, 0, options);
		CommandLineParser.process(new String[] { "-o", "b=2" }, 0, options);
		// The second parse starts from empty: the earlier a=1 and the -X flag are both gone.
		assertEquals(Arrays.asList("b=2"), importBridgeParameterOption.getValues());
		assertFalse(processIDOption.isSet());
	}

	@Test
	void aMandatoryOptionIsNeededUnlessHelpIsAsked()
	{
		HelpOption help = new HelpOption();
		MandatoryOption runXml = new MandatoryOption(new String[] { "-r", "--runXml" }, MBCM.PARAM_DESCR_R.toString(), TypedOption.Type.FILE);
		CommandLineOption[] converterOptions = { help, runXml };

		// With no arguments, the mandatory --runXml is missing and parsing fails.
		assertThrows(IllegalArgumentException.class, () -> CommandLineParser.process(new String[0], 0, converterOptions));
		// Asking for help lifts the mandatory check, so -h alone parses.
		CommandLineParser.process(new String[] { "-h" }, 0, converterOptions);
		assertTrue(help.isSet());
		CommandLineParser.process(new String[] { "--runXml", "run.xml" }, 0, converterOptions);
		// The FILE type turns the text into a File with that relative path.
		assertEquals(new File("run.xml"), runXml.getFileValue());
	}
}
