/*
 * Checks several helpers: Encryption in byte and text form, Exec.getArguments turning a switch
 * string into a map, FileUtil copy and write failures, and XmlUtil with a schema file that does
 * not exist. Each test stands alone, and the file tests use JUnit temporary directories.
 */
package MITI.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.util.file.FileUtil;

class UtilTest
{
	@Test
	void anEncryptedPasswordOptionDecodesAsActionDoesIt()
	{
		// As the repository client encrypts a password (Util.connect) and Action decodes the value.
		String hex = Encryption.bytesToHex(Encryption.encrypt("s3cr\u00e9t;".getBytes(StandardCharsets.UTF_8)));
		// The hex is wrapped between start and end markers, and the next line strips them by their
		// lengths.
		String value = "$MIMB_Encrypted_Start$" + hex + "$MIMB_Encrypted_End$";
		value = value.substring("$MIMB_Encrypted_Start$".length(), value.length() - "$MIMB_Encrypted_End$".length());
		byte[] bytes = Encryption.decrypt(Encryption.hexToBytes(value));
		// The decrypted bytes carry 8 leading bytes before the text, so decoding starts at offset
		// 8.
		assertEquals("s3cr\u00e9t;", new String(bytes, 8, bytes.length - 8, StandardCharsets.UTF_8));
		// The text forms (LDAPServer): a text that is no encryption comes back unchanged.
		assertEquals("MASKpw", Encryption.decrypt(Encryption.encrypt("MASKpw")));
		assertEquals("plain", Encryption.decrypt("plain"));
	}

	@Test
	void miscellaneousArgumentsBecomeSwitchesWithValues()
	{
		Map<String, String> expected = new LinkedHashMap<String, String>();
		expected.put("-f", "100");
		// A switch followed directly by another switch gets "". A quoted value keeps its space
		// without the quotes, and "-1" is taken as the value of -n, not as a switch.
		expected.put("-c", "");
		expected.put("-d", "a b");
		expected.put("-n", "-1");
		expected.put("-x", "");
		assertEquals(expected, Exec.getArguments("-f 100 -c -d \"a b\" -n -1 -x"));
		// Null input gives an empty map rather than an exception.
		assertTrue(Exec.getArguments(null).isEmpty());
	}

	@Test
	void aFolderCopyThatMissesAFileReportsFailure(@TempDir File dir)
	{
		File source = new File(dir, "source");
		source.mkdir();
		FileUtil.writeContent(new File(source, "a.txt"), "a", FileUtil.UTF8);
		FileUtil.writeContent(new File(source, "b.txt"), "b", FileUtil.UTF8);
		File target = new File(dir, "target");
		// A folder named like one of the files, so that file cannot be written there.
		new File(target, "a.txt").mkdirs();

		// copy reports false when one file fails but still goes on, as b.txt shows.
		assertFalse(FileUtil.copy(source, target));
		assertEquals("b", FileUtil.readContent(new File(target, "b.txt"), FileUtil.UTF8));
	}

	@Test
	void contentWrittenIntoAMissingFolderFails(@TempDir File dir)
	{
		// The parent folder is not created, and the I/O failure surfaces unchecked.
		assertThrows(UncheckedIOException.class, () -> FileUtil.writeContent(new File(dir, "none/a.txt"), "a", FileUtil.UTF8));
	}

	@Test
	void aValidatingBuilderOfAMissingSchemaFails(@TempDir File dir)
	{
		// A missing schema file surfaces as ParserConfigurationException.
		assertThrows(ParserConfigurationException.class, () -> XmlUtil.getDocumentBuilder(new File(dir, "none.xsd")));
	}

}
