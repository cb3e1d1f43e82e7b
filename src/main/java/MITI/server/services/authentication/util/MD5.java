/*
 * Encodes the text as UTF-8, hashes those bytes with MD5 and passes the 16-byte digest to
 * Encryption.bytesToHex.
 */
package MITI.server.services.authentication.util;

import MITI.util.Encryption;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digest of a text, as lower-case hex.
 */
public class MD5 {
    public String calcMD5(String text) {
        try {
            return Encryption.bytesToHex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must support MD5, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
