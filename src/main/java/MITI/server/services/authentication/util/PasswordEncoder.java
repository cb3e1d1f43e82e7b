/*
 * Maps a password to the result of MD5.calcMD5, returning null for null input.
 */
package MITI.server.services.authentication.util;

public class PasswordEncoder {
    public static String encodePassword(String password) {
        if (password == null)
            return null;
        return new MD5().calcMD5(password);
    }
}
