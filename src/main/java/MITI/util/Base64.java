/*
 * Thin wrappers over java.util.Base64: decoding through the MIME decoder, and encoding a slice of
 * a byte array with no line breaks.
 */
package MITI.util;

/**
 * Base64 (RFC 2045) on java.util.Base64.
 */
public class Base64
{
	/**
	 * The bytes of the text; line breaks are skipped. Null when the text is not Base64.
	 */
	public static byte[] decode(String text)
	{
		try
		{
			return java.util.Base64.getMimeDecoder().decode(text);
		}
		catch (IllegalArgumentException e)
		{
			// Malformed input gives null instead of an exception, so callers must check for null.
			return null;
		}
	}

	public static String encodeBytes(byte[] bytes, int offset, int length)
	{
		java.nio.ByteBuffer buffer = java.nio.ByteBuffer.wrap(bytes, offset, length);
		return new String(java.util.Base64.getEncoder().encode(buffer).array(), java.nio.charset.StandardCharsets.US_ASCII);
	}
}
