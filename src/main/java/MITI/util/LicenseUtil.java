package MITI.util;

public class LicenseUtil {
	
	/**
	 * Tool values are distinct powers of two, so one key's tool field can carry several tools at
	 * once.
	 */
	public static final int KEY_MIMB_TOOL = 1;
	public static final int KEY_MIRSERVER_TOOL = 2;
	public static final int KEY_MIW_TOOL = 4;
	public static final int KEY_MIRW_TOOL = 8;
	public static final int KEY_MIMB_E_TOOL = 16;
	public static final int KEY_MILA_TOOL = 32;
	
	/** XOR masks applied to key bytes by their position modulo 3 */
	protected static final int mask0 = 0x3C; 
	protected static final int mask1 = 0x97;
	protected static final int mask2 = 0x6D;
	
	/**
	 * Byte layout of the unmelted key, each field right after the previous one: CRC at 0, flags at
	 * 1, host id at 2-5, expiration at 6-7, tools at 8-9, major version at 10, minor version at
	 * 11.
	 */
	protected static final int CRC_OFFSET = 0;
	protected static final int CRC_BYTES = 1;
	protected static final int FLAGS_OFFSET = CRC_OFFSET + CRC_BYTES;
	protected static final int FLAGS_BYTES = 1;
	protected static final int HOSTID_OFFSET = FLAGS_OFFSET + FLAGS_BYTES;
	protected static final int HOSTID_BYTES = 4;
	protected static final int EXPIRATION_OFFSET = HOSTID_OFFSET + HOSTID_BYTES;
	protected static final int EXPIRATION_BYTES = 2;
	protected static final int TOOL_OFFSET = EXPIRATION_OFFSET + EXPIRATION_BYTES;
	protected static final int TOOL_BYTES = 2;
	protected static final int MAJORVERSION_OFFSET = TOOL_OFFSET + TOOL_BYTES;
	protected static final int MAJORVERSION_BYTES = 1;
	protected static final int MINORVERSION_OFFSET = MAJORVERSION_OFFSET + MAJORVERSION_BYTES;
	protected static final int MINORVERSION_BYTES = 1;

	/**
	 * Packs bytes from the integer array into 32-bit unsigned integer.
	 * 
	 * @param data bytes array
	 * @param offset offset in the bytes array where integer starts
	 * @param length size of the packed integer (1-4 bytes)
	 * @return unsigned integer
	 */
	protected static int unmarshallUInt(int[] data, int offset, int length) {
		// Bytes are little-endian: {0x20, 0x01} with length 2 gives 0x0120. An offset or length
		// outside the array yields 0 rather than an exception.
		int result = 0;
		if (offset >= 0 && offset + length <= data.length) {
			for (int i = 0; i < length; i++) {
				result |= data[offset + i] << (i * 8);
			}
		}
		return result;
	}

	/**
	 * Unmelts the base64-decoded license key.
	 * 
	 * @param data base64-decoded key
	 * @return unmelted key
	 */
	protected static int[] unmeltKey(byte[] data) {
		int checksum = 0;
		int size = data.length;
		int[] result = new int[size];

		for (int i = 0; i < size; i++) {
			// Maps the signed byte to 0..255 so every XOR result stays within one byte.
			int c = (data[i] + 256) % 256;
			if (i % 3 == 0) {
				result[i] = c ^ mask0;
			} else if (i % 3 == 1) {
				result[i] = c ^ mask1;
			} else if (i % 3 == 2) {
				result[i] = c ^ mask2;
			}
			// The checksum is the XOR of all masked bytes, and the second pass XORs every byte
			// with it. Empty input gives an empty array.
			checksum ^= result[i];
		}

		for (int i = 0; i < size; i++) {
			result[i] = result[i] ^ checksum;
		}
		return result;
	}
	
	
	/**
	 * Returns true if license key corresponds to MIMB Lineage tool, false otherwise.
	 * @param key license key
	 * @return true if license is for Lineage, false otherwise.
	 */
	public static boolean hasLineageLicense(String key) {
		if (key != null) {
			// Decode
			byte[] decoded = Base64.decode(key + '=');
			// Skip if decoding failed
			if (decoded != null) {
				// Unmelt
				int[] unmelted = unmeltKey(decoded);
				if (unmelted != null) {
					// Get supported tools and check by Lineage prod id
					int tools = unmarshallUInt(unmelted, TOOL_OFFSET, TOOL_BYTES);
					return (tools & KEY_MILA_TOOL) != 0;
					
				}
			}
		}
		return false;
	}
	
	

}
