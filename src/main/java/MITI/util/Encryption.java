/*
 * Encrypts with AES in CBC mode with PKCS5 padding, under a key derived the same way on every
 * call, so what one run encrypts another can decrypt. The String methods add UTF-8 conversion and
 * lowercase hex. decrypt(String) strips the 8-byte prefix and, on any failure, returns its input.
 */
package MITI.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the passwords that travel between the program's clients and the bridges (in option
 * values as $MIMB_Encrypted_Start$<hex>$MIMB_Encrypted_End$, in saved settings). The bytes are
 * AES encrypted after 8 random leading bytes, which decrypt(byte[]) gives back and its callers
 * drop; the text forms hide that prefix.
 */
public class Encryption
{
	private static final int PREFIX_LENGTH = 8;
	private static final SecureRandom random = new SecureRandom();

	private static Cipher getCipher(int mode) throws GeneralSecurityException
	{
		// The key is the first 16 bytes of the SHA-256 digest of a fixed text, and the IV is
		// fixed, so only the random prefix makes two encryptions of the same data differ.
		byte[] key = MessageDigest.getInstance("SHA-256").digest("MITI.util.Encryption".getBytes(StandardCharsets.UTF_8));
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(key, 0, 16, "AES"), new IvParameterSpec(new byte[16]));
		return cipher;
	}

	/**
	 * The encryption of 8 random bytes followed by the data.
	 */
	public static byte[] encrypt(byte[] data)
	{
		// Example: 5 data bytes make 13 plain bytes, padded to one 16-byte block; 8 data bytes
		// make exactly 16 and gain a full padding block, 32 bytes in all.
		byte[] plain = new byte[PREFIX_LENGTH + data.length];
		byte[] prefix = new byte[PREFIX_LENGTH];
		random.nextBytes(prefix);
		System.arraycopy(prefix, 0, plain, 0, PREFIX_LENGTH);
		System.arraycopy(data, 0, plain, PREFIX_LENGTH, data.length);
		try
		{
			return getCipher(Cipher.ENCRYPT_MODE).doFinal(plain);
		}
		catch (GeneralSecurityException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The decrypted bytes, the 8 leading bytes included.
	 * 
	 * @throws IllegalArgumentException when the bytes were not written by encrypt
	 */
	public static byte[] decrypt(byte[] data)
	{
		try
		{
			byte[] plain = getCipher(Cipher.DECRYPT_MODE).doFinal(data);
			// A decryption too short to hold the prefix is refused in the same way as bad padding.
			if (plain.length < PREFIX_LENGTH)
			{
				throw new IllegalArgumentException("Not an encrypted value");
			}
			return plain;
		}
		catch (GeneralSecurityException e)
		{
			throw new IllegalArgumentException("Not an encrypted value", e);
		}
	}

	/**
	 * The hex text of the encryption of the text; null stays null.
	 */
	public static String encrypt(String text)
	{
		if (text == null)
		{
			return null;
		}
		return bytesToHex(encrypt(text.getBytes(StandardCharsets.UTF_8)));
	}

	/**
	 * The text that encrypt(String) encrypted; a text that is not such an encryption is given back
	 * unchanged.
	 */
	public static String decrypt(String hex)
	{
		if (hex == null)
		{
			return null;
		}
		try
		{
			byte[] plain = decrypt(hexToBytes(hex));
			return new String(plain, PREFIX_LENGTH, plain.length - PREFIX_LENGTH, StandardCharsets.UTF_8);
		}
		catch (IllegalArgumentException e)
		{
			// An odd length, a non-hex digit and a failed decryption all land here and return the
			// input, so a plain password passes through unchanged.
			return hex;
		}
	}

	/**
	 * @throws IllegalArgumentException for a text that is not an even number of hex digits
	 */
	public static byte[] hexToBytes(String hex)
	{
		if (hex.length() % 2 != 0)
		{
			throw new IllegalArgumentException("Not a hex text: " + hex);
		}
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++)
		{
			int high = Character.digit(hex.charAt(2 * i), 16);
			int low = Character.digit(hex.charAt(2 * i + 1), 16);
			if (high < 0 || low < 0)
			{
				throw new IllegalArgumentException("Not a hex text: " + hex);
			}
			// Example: the pair aF gives high 10 and low 15, so the byte is 0xAF; either letter
			// case is accepted.
			bytes[i] = (byte) ((high << 4) | low);
		}
		return bytes;
	}

	public static String bytesToHex(byte[] bytes)
	{
		StringBuilder b = new StringBuilder(bytes.length * 2);
		for (byte x : bytes)
		{
			// Masking after the shift undoes sign extension: byte 0xFF shifts to -1, and & 0xF
			// makes it 15, written as f.
			b.append(Character.forDigit((x >> 4) & 0xF, 16)).append(Character.forDigit(x & 0xF, 16));
		}
		return b.toString();
	}
}
