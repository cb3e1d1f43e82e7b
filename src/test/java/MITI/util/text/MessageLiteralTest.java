/*
 * Checks the message catalog layer: filling placeholders, the log forms that take a leading logger
 * or throwable, converting levels to and from text, looking up catalogs by prefix, and translation
 * files that replace texts by locale. Logged texts go to a buffer handler on the main logger, and
 * the translation test restores the static locale and path in finally.
 */
package MITI.util.text;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.Mimb.MIMB;
import MITI.server.services.common.LogEvent;
import MITI.util.log.BufferedLogEventHandler;
import MITI.util.log.MIRLogger;

class MessageLiteralTest
{
	private final BufferedLogEventHandler buffer = new BufferedLogEventHandler();

	@AfterEach
	void restore()
	{
		MIRLogger.getLogger().removeHandler(buffer);
	}

	@Test
	void formatsArgumentsInOrderAndKeepsQuotes()
	{
		// Arguments fill {0} and {1} in order, and the quotes in the pattern stay in the text.
		assertEquals("Unable to open the input file \"f\": Path does not exist", BLIB.ERR_UNABLE_TO_OPEN_INPUT_FILE.getMessage("f", "Path does not exist"));
		assertEquals("Import bridge: JdbcOracle 1.0", MIMB.TOOL_IMPORT_BRIDGE.toString(new Object[] { "JdbcOracle", "1.0" }));
		// A missing argument leaves its placeholder.
		assertEquals("Invalid bridge list \"a\" at line {1}.", MITI.messages.MIRModelBridge.MBCM.ERR_INVALID_BRIDGE_LIST.getMessage("a"));
	}

	@Test
	void logTakesALeadingLoggerAndThrowable()
	{
		MIRLogger logger = MIRLogger.getLogger();
		logger.addHandler(buffer);
		Exception failure = new Exception("no access");
		MIMB.TOOL_CANNOT_OPEN_LOG_FILE.log(logger, failure, "run.log");
		MIMB.TOOL_BRIDGE_PARAMETER.log(logger, "Host", "localhost");
		Object asObject = logger;
		// Passed as a plain Object, the logger is still taken as the logger and not as the first
		// argument; the text shows only Port.
		MIMB.TOOL_INVALID_BRIDGE_OPTION.log(asObject, "Port");
		// A null logger still logs: this fourth event reaches the buffer on the main logger.
		BLIB.SOME_JARS_NOT_FOUND.log((MIRLogger) null);

		List<LogEvent> events = buffer.getEvents();
		assertEquals(4, events.size());
		assertEquals("Cannot open the log file \"run.log\".", events.get(0).getText());
		// The code joins the catalog prefix and the message id with an underscore.
		assertEquals("MIMB_TOOL_CANNOT_OPEN_LOG_FILE", events.get(0).getCode());
		assertEquals(MessageLiteral.ERROR, events.get(0).getLevel());
		assertEquals(true, events.get(0).getStackTrace().startsWith("java.lang.Exception: no access"));
		assertEquals("  Host = localhost", events.get(1).getText());
		// Without a throwable, the event has no stack trace at all.
		assertNull(events.get(1).getStackTrace());
		assertEquals("Invalid bridge option \"Port\".", events.get(2).getText());
		assertEquals("Some jar files were not found.", events.get(3).getText());
	}

	@Test
	void levelsConvertBothWays()
	{
		for (int level = MessageLiteral.FATAL; level <= MessageLiteral.DEBUG; level++)
		{
			assertEquals(level, MessageLiteral.parseLevel(MessageLiteral.convertLevelToText(level)));
		}
		// An empty level text falls back to INFO.
		assertEquals(MessageLiteral.INFO, MessageLiteral.parseLevel(""));
	}

	@Test
	void catalogsAreRegisteredUnderTheirPrefix()
	{
		// getByPrefix returns the registered catalog, and getLiteral returns the very same
		// constant, as assertSame checks.
		assertSame(BLIB.BP_INCREMENTAL_IMPORT, TextLiteralsCollection.getByPrefix("BLIB").getLiteral("Incremental import"));
		assertSame(MBLST.BRIDGE_SPEC_JDBCPOSTGRESQL_IMPORT, TextLiteralsCollection.getByPrefix("MBLST").getLiteral("BRIDGE_SPEC_JDBCPOSTGRESQL_IMPORT"));
		assertEquals(true, MBLST.BRIDGE_SPEC_JDBCPOSTGRESQL_IMPORT.isBridge_IsRepositoryBrowsable());
		assertEquals("", MBLST.BRIDGE_SPEC_JDBCPOSTGRESQL_IMPORT.getTool_PreviousName());
	}

	/** A catalog only this test translates. */
	public static class TRANSL extends MessageCatalog
	{
		public static final MessageInstance_String ERR_GONE = new MessageInstance_String(ERROR, "File {0} is gone.");
		public static final MessageInstance STS_DONE = new MessageInstance(STATUS, "Done.");

		static
		{
			register(new TRANSL());
		}
	}

	@Test
	void translationFilesReplaceTheTexts(@TempDir Path dir) throws Exception
	{
		// The base file sets a text through a text attribute; the language file below sets one
		// through element content.
		Files.write(dir.resolve("TRANSL.xml"), "<TRANSL><m id=\"ERR_GONE\" text=\"Fichier {0} disparu.\"/></TRANSL>".getBytes(StandardCharsets.UTF_8));
		Files.write(dir.resolve("TRANSL_fr.xml"), "<TRANSL><m id=\"STS_DONE\">Fini.</m></TRANSL>".getBytes(StandardCharsets.UTF_8));
		assertEquals("File a is gone.", TRANSL.ERR_GONE.getMessage("a"));
		// Path and locale are static settings, so they are saved here and restored in finally to
		// keep default texts for other tests.
		File before = TextLiteralsCollection.getTranslationsPath();
		// Locale fr_FR also reads TRANSL_fr.xml, even though no file carries the full fr_FR name.
		TextLiteralsCollection.setApplicationLocale("fr_FR");
		TextLiteralsCollection.setTranslationsPath(dir.toFile());
		try
		{
			// ERR_GONE comes from the base file and STS_DONE from the language file, so both files
			// are read.
			assertEquals("Fichier a disparu.", TRANSL.ERR_GONE.getMessage("a"));
			assertEquals("Fini.", TRANSL.STS_DONE.toString());
		}
		finally
		{
			TextLiteralsCollection.setApplicationLocale(null);
			TextLiteralsCollection.setTranslationsPath(before);
		}
	}
}
