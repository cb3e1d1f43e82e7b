/*
 * Unit tests for Parameter, MimbOptions and ClassPath. They check which strings each parameter
 * type accepts as a value, and how options handle declared names, undeclared names and empty
 * values of required options. They also check how class path entries are appended from relative
 * paths and from a directory. Each test builds its own objects; the only state they share is the
 * temporary directory, which JUnit makes fresh for every test.
 */
package MITI.bridges.javabridgeinterface;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.util.log.MIRLogger;
import MITI.util.text.ParameterLiteral;
import MITI.util.text.ParameterValueLiteral;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The values a parameter takes, the options of a run, and the class path of a bridge.
 */
class ParameterTest
{
	static final ParameterValueLiteral BP_MODE_ENUM_FAST = new ParameterValueLiteral("Fast", "Fast mode");
	static final ParameterValueLiteral BP_MODE_ENUM_FULL = new ParameterValueLiteral("Full", "Full mode");
	/**
	 * An enumerated parameter whose default, Full, is one of its two values; possibleValues checks
	 * membership and display text against these literals.
	 */
	static final ParameterLiteral BP_MODE = new ParameterLiteral("Mode", ParameterLiteral.Type.ENUMERATED, "Import mode", "", "Full", BP_MODE_ENUM_FAST, BP_MODE_ENUM_FULL);

	/**
	 * JUnit creates this directory for each test and deletes it afterwards, so classPath can
	 * create files under it with no cleanup.
	 */
	@TempDir
	File tmp;

	@Test
	void possibleValues() {
		Parameter mode = new Parameter(BP_MODE, false, null, Parameter.OpenMode.DEFAULT, false);
		assertEquals(Parameter.Type.ENUMERATED, mode.getType());
		assertEquals("Full", mode.getDefaultValue());
		assertTrue(mode.isPossibleValue("Fast"));
		assertFalse(mode.isPossibleValue("Slow"));
		assertFalse(mode.isPossibleValue(null));
		assertEquals("Fast mode", mode.getDisplayPossibleValue("Fast"));
		// A value outside the enumeration has an empty display string, not null.
		assertEquals("", mode.getDisplayPossibleValue("Slow"));

		// The extension check ignores case, as asserted: out.XML passes with extension xml, while
		// out, which has no extension, fails.
		Parameter file = new Parameter(new ParameterLiteral("File", ParameterLiteral.Type.FILE, "File", "", ""), true, new String[] { "xml" }, Parameter.OpenMode.WRITE, true);
		assertTrue(file.isPossibleValue("out.XML"));
		assertFalse(file.isPossibleValue("out"));
		assertEquals(Parameter.OpenMode.WRITE, file.getOpenMode());

		Parameter flag = new Parameter(new ParameterLiteral("Indexes", ParameterLiteral.Type.BOOLEAN, "Indexes", "", "false"), false, null, Parameter.OpenMode.DEFAULT, false);
		assertTrue(flag.isPossibleValue("true"));
		assertFalse(flag.isPossibleValue("yes"));

		Parameter number = new Parameter(new ParameterLiteral("Threads", ParameterLiteral.Type.NUMERIC, "Threads", "", ""), false, null, Parameter.OpenMode.DEFAULT, false);
		assertTrue(number.isPossibleValue("12"));
		// An empty number counts as a possible value, so an unset numeric parameter is valid.
		assertTrue(number.isPossibleValue(""));
		assertFalse(number.isPossibleValue("twelve"));
	}

	@Test
	void options() throws MIRException {
		Parameters parameters = new Parameters();
		parameters.addParameter(BP_MODE, true, null, Parameter.OpenMode.DEFAULT, false);
		MimbOptions options = new MimbOptions();
		options.addOption(parameters.getParameter("Mode"));
		assertEquals("Full", options.getOptionValue("Mode", true));

		// a later value replaces the option's value and keeps its parameter
		options.addOption("Mode", "", "");
		assertEquals(1, options.getCount());
		assertEquals(BP_MODE.getParameterId(), options.getOption("Mode").getParameter().getName());
		assertEquals("", options.getOptionValue("Mode", false));
		// With the required flag, the empty value raises ERR_MISSING_REQUIRED_PARAMETER naming the
		// option; with false, the same empty value is returned as is.
		MIRException e = assertThrows(MIRException.class, () -> options.getOptionValue("Mode", true));
		assertEquals(MBCM.ERR_MISSING_REQUIRED_PARAMETER.getMessage("Mode"), e.getMessage());
		// An undeclared name reads as empty rather than throwing when it is not required.
		assertEquals("", options.getOptionValue("Undeclared", false));
	}

	@Test
	void classPath() throws Exception {
		MIRLogger logger = MIRLogger.getLogger();
		new File(tmp, "drivers").mkdirs();
		new File(tmp, "drivers/b.jar").createNewFile();
		new File(tmp, "drivers/a.jar").createNewFile();
		new File(tmp, "drivers/notes.txt").createNewFile();

		ClassPath cp = new ClassPath();
		// A missing file makes the append return false when required and true when not, and it
		// adds no entry either way, since only a.jar is counted below.
		assertFalse(cp.appendRelativeFilePath(tmp, "Missing.jar", logger, true));
		assertTrue(cp.appendRelativeFilePath(tmp, "Missing.jar", logger, false));
		assertFalse(cp.appendRelativeFilePaths(tmp, new String[] { "drivers/a.jar", "Missing.jar" }, logger));
		assertTrue(cp.appendOptionalRelativeFilePaths(tmp, new String[] { "Missing.jar" }, logger));
		assertEquals(1, cp.getEntries().size());

		// Only the two jars are appended, in name order: a.jar comes before b.jar although b.jar
		// was created first, notes.txt is left out, and the a.jar added earlier appears once.
		assertTrue(cp.appendFilesInDirectory(new File(tmp, "drivers"), logger));
		// A directory that doesn't exist makes the call return false.
		assertFalse(cp.appendFilesInDirectory(new File(tmp, "none"), logger));
		String a = new File(tmp, "drivers/a.jar").getAbsolutePath();
		String b = new File(tmp, "drivers/b.jar").getAbsolutePath();
		assertEquals(a + File.pathSeparator + b, cp.toString());
	}
}
