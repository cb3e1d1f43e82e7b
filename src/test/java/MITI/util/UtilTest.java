package MITI.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class UtilTest
{
	@Test
	void anEncryptedPasswordOptionDecodesAsActionDoesIt()
	{
		// As the repository client encrypts a password (Util.connect) and Action decodes the value.
		String hex = Encryption.bytesToHex(Encryption.encrypt("s3cr\u00e9t;".getBytes(StandardCharsets.UTF_8)));
		String value = "$MIMB_Encrypted_Start$" + hex + "$MIMB_Encrypted_End$";
		value = value.substring("$MIMB_Encrypted_Start$".length(), value.length() - "$MIMB_Encrypted_End$".length());
		byte[] bytes = Encryption.decrypt(Encryption.hexToBytes(value));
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
		expected.put("-c", "");
		expected.put("-d", "a b");
		expected.put("-n", "-1");
		expected.put("-x", "");
		assertEquals(expected, Exec.getArguments("-f 100 -c -d \"a b\" -n -1 -x"));
		assertTrue(Exec.getArguments(null).isEmpty());
	}

}
