/*
 * Holds Hive-specific JDBC import settings on top of the common JDBC options. The Kerberos keytab,
 * user and proxy user are fixed at construction, while the SerDe jar path list and the
 * single-table filter are set afterwards. All of them are plain stored values that callers read
 * back through the getters.
 */
package MITI.bridges.jdbc4.Import.options;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HiveImportOptions extends JdbcImportOptions
{
	private String keytabFile;
	private String kerberosProxyUser;
	private String kerberosUser;

	public HiveImportOptions(String driver, String connect, String keytabFile, String kerberosUser, String kerberosProxyUser)
	{
		super(driver, connect);
		this.keytabFile = keytabFile;
		this.kerberosProxyUser = kerberosProxyUser;
		this.kerberosUser = kerberosUser;
	}

	public String getKeytabFile()
	{
		return keytabFile;
	}

	public String getKerberosProxyUser()
	{
		return kerberosProxyUser;
	}

	public String getKerberosUser()
	{
		return kerberosUser;
	}

	/**
	 * Empty until setSerDeJars is called.
	 */
	private List<String> serDeJars = new ArrayList<String>();

	public List<String> getSerDeJars()
	{
		return serDeJars;
	}

	/**
	 * Replaces the list rather than adding to it; Arrays.asList gives a fixed-size list, so
	 * nothing can be added to what getSerDeJars returns afterwards. "a.jar;b.jar" yields two
	 * entries.
	 */
	public void setSerDeJars(String serDeJars)
	{
		// jar paths separated by ';'
		this.serDeJars = Arrays.asList(serDeJars.split(";"));
	}

	/**
	 * Null until setOneTableFilter is called.
	 */
	private String table = null;

	public void setOneTableFilter(String oneTable)
	{
		this.table = oneTable;

	}

	public String getOneTableFilter()
	{
		return table;
	}

}
