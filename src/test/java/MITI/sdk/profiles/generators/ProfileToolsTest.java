/*
 * Runs the profile developer tools as from a command line. ValidateProfile is started in a child
 * JVM on two resource directories of profiles, and the test checks its exit code and merged
 * output. CompareProfiles.main runs in-process on two hand-written profile directories while
 * System.out is redirected into a buffer, and the test checks the lines of the report.
 */
package MITI.sdk.profiles.generators;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The profile developer tools as started from the command line.
 */
class ProfileToolsTest
{
	/**
	 * Holds the two profile directories written for the comparison test.
	 */
	@TempDir
	File dir;

	/**
	 * The leading slash makes the path absolute on the classpath, under the profiles package.
	 */
	private static File resource(String name) throws Exception
	{
		return new File(ProfileToolsTest.class.getResource("/MITI/sdk/profiles/" + name).toURI());
	}

	/**
	 * Runs ValidateProfile in its own JVM (it ends with System.exit on errors).
	 */
	private static Process validate(File profiles) throws Exception
	{
		// The child JVM uses this JVM's java binary and classpath, so it can load ValidateProfile
		// and its profiles.
		ProcessBuilder pb = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", System.getProperty("java.class.path"),
			ValidateProfile.class.getName(), profiles.getPath());
		// stderr is merged into stdout, so one stream holds all messages and the child cannot
		// block on an unread error pipe.
		pb.redirectErrorStream(true);
		return pb.start();
	}

	@Test
	void validateProfileAcceptsGoodProfilesAndReportsFaultyOnes() throws Exception
	{
		Process good = validate(resource("profiles"));
		// The output is read to its end before waitFor, so a child that writes a lot is not
		// blocked on a full pipe.
		String goodOutput = new String(good.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		// Exit code 0 means every profile passed; the output is shown if the check fails.
		assertEquals(0, good.waitFor(), goodOutput);

		Process faulty = validate(resource("faulty"));
		String output = new String(faulty.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		// Any nonzero exit code counts as errors found; the messages below must name the bad
		// property path and the bad link.
		assertNotEquals(0, faulty.waitFor());
		assertTrue(output.contains("The path of \"Owner\" on entity \"Database\" is invalid."), output);
		assertTrue(output.contains("The link NoSuchLink of entity \"Database\" is invalid."), output);
	}

	/**
	 * Parent directories are created first. Both directories get a profile of the same name and
	 * id, so the tool compares them as one profile.
	 */
	private static void write(File file, String entities) throws Exception
	{
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), "<Profile name=\"Shop\" id=\"103\" profileModel=\"Database\">" + entities + "</Profile>");
	}

	@Test
	void compareProfilesReportsTheDifferencesOfTwoDirectories() throws Exception
	{
		File newDir = new File(dir, "expanded");
		File oldDir = new File(dir, "old");
		// Against the old profile, the new one adds an icon, changes Comment's path, drops Author,
		// adds a link, adds the Schema entity and drops Table.
		write(new File(newDir, "Shop.xml"), "<Entity name=\"Database\" class=\"StoreModel\" icon=\"db.png\"><Property name=\"Name\" path=\"@Name\"/>"
			+ "<Property name=\"Comment\" path=\"@Comment\"/><Link name=\"Schemas\" path=\"DataPackage\" entities=\"Schema\" isAggregation=\"true\"/></Entity>"
			+ "<Entity name=\"Schema\" class=\"DatabaseSchema\"><Property name=\"Name\" path=\"@Name\"/></Entity>");
		write(new File(oldDir, "Shop.xml"), "<Entity name=\"Database\" class=\"StoreModel\"><Property name=\"Name\" path=\"@Name\"/>"
			+ "<Property name=\"Comment\" path=\"@Description\"/><Property name=\"Author\" path=\"@Author\"/></Entity>"
			+ "<Entity name=\"Table\" class=\"Class\"><Property name=\"Name\" path=\"@Name\"/></Entity>");

		// System.out is restored in finally, so output stays redirected only while main runs, even
		// if it throws.
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
		try
		{
			// The new directory is passed first and the old one second; the report below prints
			// the old value before the new one, as in "null" != "db.png".
			CompareProfiles.main(new String[] { newDir.getPath(), oldDir.getPath() });
		}
		finally
		{
			System.setOut(out);
		}
		String report = buffer.toString(StandardCharsets.UTF_8);
		assertTrue(report.contains("Comparing entity: Database"), report);
		assertTrue(report.contains("****** Icon is different: \"null\" != \"db.png\""), report);
		assertTrue(report.contains("****** Property 'Comment' path is different: \"@Description\" != \"@Comment\""), report);
		assertTrue(report.contains("****** Missing old property: Author"), report);
		assertTrue(report.contains("****** Found new link: DataPackage"), report);
		assertTrue(report.contains("****** Missing old entity: Table"), report);
		// Database exists in both profiles, so it is compared but never reported as missing.
		assertFalse(report.contains("Missing old entity: Database"), report);
	}
}
