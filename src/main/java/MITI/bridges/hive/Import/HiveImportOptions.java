/*
 * Holds the settings for one Hive import: the driver class and connection string, Kerberos keytab
 * and users, JDBC driver Properties, a schema name filter, a single-table filter, SerDe jar paths,
 * and the flags parsed from the miscellaneous argument string. The importer reads the connection
 * string, driver Properties and the index flag; the bridge reads the driver class name and the
 * schema filter. Setters are meant to run before the importer is built from these options.
 */
package MITI.bridges.hive.Import;

import MITI.MIRException;
import MITI.bridges.concurrent.MIRThreadPoolManager;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.Exec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class HiveImportOptions
{
    private String              className       = null;

    private String              connectString   = "";

    /**
     * Passed unchanged to DriverManager.getConnection; user, password and extra driver options all
     * accumulate here.
     */
    private Properties          driverOptions   = new Properties();

    /**
     * An empty set means no filter, so every schema is imported.
     */
    private Set<String>         schemas         = new HashSet<String>();

    private final static String DELIMITERS      = ";,";

    private boolean             importIndexes   = false;

    private String keytabFile;
    private String kerberosProxyUser;
    private String kerberosUser;
    private String table = null;
    private List<String> serDeJars = new ArrayList<String>();

    public HiveImportOptions(String driver, String connectionString, String keytab, String user, String proxyUser)
    {
        this.className = driver;
        this.connectString = connectionString;
        keytabFile = keytab;
        kerberosProxyUser = proxyUser;
        kerberosUser = user;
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

    public List<String> getSerDeJars()
    {
        return serDeJars;
    }

    /**
     * split drops trailing empty entries, so "a.jar;b.jar;" gives two paths. The list from
     * Arrays.asList is fixed-size: add or remove on it throws.
     */
    public void setSerDeJars(String jars)
    {
        serDeJars = Arrays.asList(jars.split(";"));
    }

    public void setOneTableFilter(String table)
    {
        this.table = table;
    }

    public String getOneTableFilter()
    {
        return table;
    }

    public String getDriverClassName()
    {
        return className;
    }

    public String getConnectionString()
    {
        return connectString;
    }

    public void setImportIndexes(boolean b)
    {
        importIndexes = b;
    }

    public boolean isImportIndexes()
    {
        return importIndexes;
    }

    public void setUser(String user)
    {
        // A null user is ignored, keeping any earlier value.
        if (user != null) {
            driverOptions.put("user", user);
        }
    }

    public void setPassword(String password)
    {
        if (password != null) {
            driverOptions.put("password", password);
        }
    }

    public void addDriverOption(String name, String value)
    {
        if (value != null) {
            driverOptions.put(name, value);
        }
    }

    public Properties getDriverOptions()
    {
        return driverOptions;
    }

    /**
     * Adds to the names from earlier calls rather than replacing them.
     */
    public void setSchemas(String s)
    {
        schemas.addAll(processSubsetExpression(s));
    }

    public Set<String> getSchemas()
    {
        return schemas;
    }

    /**
     * A lone "%" means all schemas and yields an empty set. Otherwise the expression is split on ;
     * or , and blank items are skipped, as are items with wildcard or bracket characters. Example:
     * "sales; hr ,tmp%" gives {sales, hr}.
     */
    protected Set<String> processSubsetExpression(String exp)
    {
        Set<String> set = new HashSet<String>();

        if (exp.trim().equalsIgnoreCase("%")) {
            return set;
        }

        String[] subsets = exp.split("[" + DELIMITERS + "]");

        for (String s : subsets) {
            s = s.trim();
            if (!s.isEmpty() && !s.matches(".*[%?\\[\\]\\(\\)].*")) {
                set.add(s);
            }
        }
        return set;
    }

    public int getFetchSize()
    {
        return fetchSize;
    }

    /**
     * Default row fetch size; -f in the miscellaneous options overrides it.
     */
    private int     fetchSize  = 10;

    public boolean  debugIsON  = false;

    private int     maxWorkerThreads =  0;

    public void setFetchSize(int fetchSize)
    {
        this.fetchSize = fetchSize;
    }

    /**
     * Recognized keys: -f sets the fetch size, -i turns on index import, -d turns on debug, -t
     * sets the worker thread count. A non-integer -f is logged and ignored. The thread count is
     * recomputed on every call, even when -t is absent.
     */
    public void setMiscellaneous(String argString) throws MIRException
    {
        Map<String, String> args = Exec.getMiscellaneousArguments(argString);
        Integer iValue = getIntegerOptionValue(args, "-f");
        if (iValue != null) {
            setFetchSize(iValue);
        }

        if (args.get("-i") != null) {
            setImportIndexes(true);
        }

        if (args.get("-d") != null) {
            debugIsON = true;
        }

        maxWorkerThreads = MIRThreadPoolManager.computeWorkerThreadsCount(args.get("-t"), false);
    }

    private Integer getIntegerOptionValue(Map<String, String> argumentHashMap, String argument)
    {
        Integer retValue = null;
        String opval = argumentHashMap.get(argument);
        if (opval != null) {
            try {
                retValue = Integer.valueOf(opval);
            } catch (NumberFormatException e) {
                BLIB.DBG_DEBUG.log("Wrong '" + argument + "' value " + opval);
            }
        }
        return retValue;
    }

    public int getMaxWorkerThreads()
    {
        return maxWorkerThreads;
    }
}
