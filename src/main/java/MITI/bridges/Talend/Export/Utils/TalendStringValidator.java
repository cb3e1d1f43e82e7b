/*
 * Cleans one name per call by testing each character against the rule of its kind and replacing
 * each refused one. The result keeps the input's length, apart from one possible leading
 * underscore.
 */
package MITI.bridges.Talend.Export.Utils;

/**
 * Makes names valid for the place they take in a Talend project. The kind of name is one of the
 * public fields (sv.getValidString(sv.talendProcessName, name)).
 */
public class TalendStringValidator {

	/** A context variable or column name: a Java identifier. */
	public final int mirClassifierName = 0;
	/** A folder path: file name characters and '/'. */
	public final int path = 1;
	/** A repository item name (connection, context, step label): letters, digits and '_'. */
	public final int talendConnectionName = 2;
	/** A file name: no character that a file system refuses. */
	public final int talendFileName = 3;
	/** A job or joblet name: letters, digits and '_'. */
	public final int talendProcessName = 4;

	/**
	 * The name with each character not allowed for its kind replaced by '_'. Identifiers that
	 * would start with a digit get a leading '_'. A null name gives "".
	 */
	public String getValidString(int kind, String value) {
		if (value == null) {
			return "";
		}
		StringBuilder valid = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			boolean allowed;
			// For paths and file names, any character above space passes except the listed ones,
			// and '/' passes only in paths. A backslash in a path becomes '/': the path "a\\b c"
			// gives "a/b_c".
			if (kind == path || kind == talendFileName) {
				allowed = c > ' ' && "\\:*?\"<>|".indexOf(c) < 0 && (c != '/' || kind == path);
				if (c == '\\' && kind == path) {
					c = '/';
					allowed = true;
				}
			} else {
				// Only ASCII letters, digits and '_' pass, so accented letters also become '_'.
				allowed = (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_';
			}
			valid.append(allowed ? c : '_');
		}
		// Example: talendProcessName of "2nd job" gives "2nd_job" and then "_2nd_job"; paths and
		// file names keep a leading digit.
		if ((kind == mirClassifierName || kind == talendConnectionName || kind == talendProcessName) && valid.length() > 0
				&& Character.isDigit(valid.charAt(0))) {
			valid.insert(0, '_');
		}
		return valid.toString();
	}
}
