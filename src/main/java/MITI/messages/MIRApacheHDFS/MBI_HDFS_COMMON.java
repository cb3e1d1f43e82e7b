/*
 * Info messages and parameters shared by the file system import bridges. The messages report
 * progress while creating classifiers, the metadata origin and model properties, and during the
 * connection test; the parameters cover the root folder and the Kerberos login. The static block
 * registers the catalog on class initialization.
 */
package MITI.messages.MIRApacheHDFS;

import MITI.util.text.MessageCatalog;
import MITI.util.text.ParameterLiteral;

/**
 * Messages and parameters shared by the Hadoop Distributed File System import bridges.
 */
public class MBI_HDFS_COMMON extends MessageCatalog
{
	public static final MessageInstance_String MSG_CREATING_CLASSFIERS = new MessageInstance_String(INFO, "Creating the classifiers of {0} files.");
	public static final MessageInstance MSG_CREATING_METAORIGIN = new MessageInstance(INFO, "Creating the metadata origin.");
	public static final MessageInstance MSG_SET_MODELPROP = new MessageInstance(INFO, "Setting the model properties.");
	public static final MessageInstance MSG_TEST_EXECUTED = new MessageInstance(INFO, "Testing the connection to the file system.");

	/**
	 * Several folders go in one value separated by ';', and an empty value falls back to the
	 * user's home directory, as its description says.
	 */
	public static final ParameterLiteral BP_HDFS_ROOT_FOLDER = new ParameterLiteral("Root folder", ParameterLiteral.Type.STRING, "Root folder",
		"The folders to import, separated by ';', from the root of the file system; empty imports the user's home directory.", "");
	/**
	 * Per its description an empty keytab connects without Kerberos, so the user and proxy user
	 * below matter only when a keytab is given.
	 */
	public static final ParameterLiteral BP_KERBEROS_KEYTAB_FILE = new ParameterLiteral("Kerberos keytab file", ParameterLiteral.Type.FILE,
		"Kerberos keytab file", "The keytab file of the Kerberos user; empty connects without Kerberos.", "");
	public static final ParameterLiteral BP_KERBEROS_USER = new ParameterLiteral("Kerberos user", ParameterLiteral.Type.STRING, "Kerberos user",
		"The Kerberos principal that logs in with the keytab file.", "");
	/**
	 * An empty value acts as the Kerberos user itself.
	 */
	public static final ParameterLiteral BP_KERBEROS_USER_PROXY = new ParameterLiteral("Kerberos proxy user", ParameterLiteral.Type.STRING,
		"Kerberos proxy user", "The user that the Kerberos user acts for; empty acts as the Kerberos user itself.", "");

	static
	{
		register(new MBI_HDFS_COMMON());
	}
}
