/*
 * A scripted JDBC Driver built from dynamic proxies. connect returns a Connection proxy, and its
 * statements and DatabaseMetaData are proxies of the same Handler; every result set is a proxy
 * over scripted rows. Tests call reset, then answer to script rows keyed by SQL text or by
 * metadata method name, run the code under test, and afterwards inspect queries and parameters.
 * All of this is static state shared by every connection in the JVM, so tests using it must not
 * run at the same time. Loading the class registers one instance with DriverManager.
 */
package MITI.bridges.jdbc4.Import.database;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * JDBC test double for the importers of servers that can't run here; it answers URLs of the vendor
 * drivers that the test-scope driver stand-ins (subclasses) are named after. A query is answered by the rows of the first rule whose text it contains (no
 * rule: no rows); a DatabaseMetaData call (getTables, getColumns, ...) by the rows given under the
 * method name. Every query and its parameters are recorded.
 */
public class ScriptedDriver implements Driver
{
	/**
	 * Starts with the first prefix that acceptsURL checks.
	 */
	public static final String URL = "jdbc:mimbtest:db";
	/** The URLs answered: the test's own and those of the vendor drivers stood in for. */
	private static final String[] PREFIXES = {"jdbc:mimbtest:", "jdbc:oracle:", "jdbc:sqlserver:", "jdbc:teradata:", "jdbc:netezza:",
			"jdbc:sybase:", "jdbc:hive2:"};

	/**
	 * Order matters: resultSet takes the first rule whose text the key contains, so a broader text
	 * answered earlier shadows a narrower one answered later.
	 */
	private static final Map<String, List<Object[]>> rules = Collections.synchronizedMap(new LinkedHashMap<String, List<Object[]>>());
	/**
	 * Column labels by rule text, kept apart from the rules, so a rule answered without labels can
	 * be read only by column position.
	 */
	private static final Map<String, String[]> labels = Collections.synchronizedMap(new LinkedHashMap<String, String[]>());
	/**
	 * Each executed SQL string, or the name of each metadata method that returns a ResultSet, in
	 * call order.
	 */
	public static final List<String> queries = Collections.synchronizedList(new ArrayList<String>());
	/**
	 * Values bound through two-argument setters such as setInt(1, x), in call order, without their
	 * index.
	 */
	public static final List<Object> parameters = Collections.synchronizedList(new ArrayList<Object>());
	public static String productName = "Test";
	public static int majorVersion = 12;

	static
	{
		try
		{
			// Registering in the static initializer means the first use of the class, or a
			// Class.forName on it, lets DriverManager route accepted URLs here.
			DriverManager.registerDriver(new ScriptedDriver());
		}
		catch (SQLException e)
		{
			throw new ExceptionInInitializerError(e);
		}
	}

	/** Forgets the rules and the recorded queries. */
	public static void reset(String product, int major)
	{
		// Product and version are static too, so resetting them keeps one test's settings from
		// leaking into the next.
		rules.clear();
		labels.clear();
		queries.clear();
		parameters.clear();
		productName = product;
		majorVersion = major;
	}

	/** Rows of the queries containing the text (or of the metadata method of that name). */
	public static void answer(String text, Object[]... rows)
	{
		// Answering the same text again replaces its rows but keeps the text's first place in the
		// order, since put on an existing LinkedHashMap key doesn't move it.
		rules.put(text, new ArrayList<Object[]>(Arrays.asList(rows)));
	}

	/** Rows addressed by column label, as DatabaseMetaData results are read. */
	public static void answer(String method, String[] columnLabels, Object[]... rows)
	{
		// Labels are stored after the rows; answering the same text later without labels leaves
		// these labels in place.
		answer(method, rows);
		labels.put(method, columnLabels);
	}

	/** The recorded queries containing the text. */
	public static List<String> queriesWith(String text)
	{
		List<String> found = new ArrayList<String>();
		// Iterating a synchronized list needs the lock on the list itself.
		synchronized (queries)
		{
			for (String query : queries)
			{
				if (query.contains(text))
				{
					found.add(query);
				}
			}
		}
		return found;
	}

	private static ResultSet resultSet(String key)
	{
		List<Object[]> rows = null;
		// Labels under the exact key are a fallback, replaced by those of the rule that matches.
		String[] columnLabels = labels.get(key);
		synchronized (rules)
		{
			for (Map.Entry<String, List<Object[]>> rule : rules.entrySet())
			{
				// Matching is by substring: a rule for getTables answers the key getTables, and a
				// rule for FROM t answers any SQL containing that text.
				if (key.contains(rule.getKey()))
				{
					rows = rule.getValue();
					columnLabels = labels.get(rule.getKey());
					break;
				}
			}
		}
		// Every result set for a rule shares that rule's rows list; each Rows handler keeps its
		// own cursor.
		return proxy(ResultSet.class, new Rows(rows == null ? new ArrayList<Object[]>() : rows, columnLabels));
	}

	@SuppressWarnings("unchecked")
	private static <T> T proxy(Class<T> type, InvocationHandler handler)
	{
		return (T) Proxy.newProxyInstance(ScriptedDriver.class.getClassLoader(), new Class<?>[] {type}, handler);
	}

	/** The default answer of an unscripted call: false, 0 or null. */
	private static Object none(Method method)
	{
		Class<?> type = method.getReturnType();
		if (type == boolean.class)
		{
			return false;
		}
		if (type == int.class || type == short.class || type == long.class)
		{
			// The box must match the primitive return type exactly, because a proxy returning an
			// Integer for a short method fails when it is unboxed.
			return type == int.class ? (Object) 0 : type == short.class ? (Object) (short) 0 : (Object) 0L;
		}
		return null;
	}

	private static class Rows implements InvocationHandler
	{
		private final List<Object[]> rows;
		private final String[] columnLabels;
		/**
		 * The cursor starts before the first row, as in JDBC, and next moves it.
		 */
		private int row = -1;
		private boolean wasNull = false;

		Rows(List<Object[]> rows, String[] columnLabels)
		{
			this.rows = rows;
			this.columnLabels = columnLabels;
		}

		private Object value(Object column)
		{
			int index;
			if (column instanceof Integer)
			{
				// JDBC columns count from 1, so column 1 reads values[0].
				index = (Integer) column - 1;
			}
			else
			{
				// Without labels, or for an unknown label, the index is -1 and the value reads as
				// null.
				index = (columnLabels == null) ? -1 : Arrays.asList(columnLabels).indexOf(column);
			}
			// Getters need next to have returned true first; otherwise row is outside the list.
			Object[] values = rows.get(row);
			Object value = (index >= 0 && index < values.length) ? values[index] : null;
			// wasNull reports the last value read, as JDBC defines it.
			wasNull = value == null;
			return value;
		}

		public Object invoke(Object self, Method method, Object[] args)
		{
			String name = method.getName();
			if (name.equals("next"))
			{
				// For example, with two rows next returns true, true, then false, leaving row at
				// 2.
				return ++row < rows.size();
			}
			if (name.equals("wasNull"))
			{
				return wasNull;
			}
			// Only one-argument getters read the row, so getString(int) and getString(String) both
			// land here.
			if (name.startsWith("get") && args != null && args.length == 1)
			{
				Object value = value(args[0]);
				Class<?> type = method.getReturnType();
				if (type == String.class)
				{
					return value == null ? null : value.toString();
				}
				if (type == int.class || type == short.class || type == long.class || type == double.class)
				{
					// A null reads as 0 and a Number is used as is; anything else is parsed, so
					// "12" reads as 12 and a non-numeric string throws NumberFormatException.
					Number n = (value == null) ? 0 : (value instanceof Number) ? (Number) value : new BigDecimal(value.toString());
					return type == int.class ? (Object) n.intValue() : type == short.class ? (Object) n.shortValue()
							: type == long.class ? (Object) n.longValue() : (Object) n.doubleValue();
				}
				if (type == boolean.class)
				{
					// Boolean.TRUE, "1" and "true" in any case read as true; null and everything
					// else read as false.
					return value != null && (Boolean.TRUE.equals(value) || "1".equals(value.toString()) || "true".equalsIgnoreCase(value.toString()));
				}
				if (type == BigDecimal.class)
				{
					return value == null ? null : new BigDecimal(value.toString());
				}
				// Other return types, such as that of getObject, get the stored object unchanged.
				return value;
			}
			return none(method);
		}
	}

	private static class Handler implements InvocationHandler
	{
		/**
		 * The SQL of a prepared statement; null for the connection, plain statements and metadata.
		 */
		private String sql;

		Handler(String sql)
		{
			this.sql = sql;
		}

		public Object invoke(Object self, Method method, Object[] args) throws SQLException
		{
			String name = method.getName();
			Class<?> type = method.getReturnType();
			// Dispatching on the return type first means every overload of createStatement,
			// prepareStatement and getMetaData gets a new proxy.
			if (type == Statement.class)
			{
				return proxy(Statement.class, new Handler(null));
			}
			if (type == PreparedStatement.class)
			{
				return proxy(PreparedStatement.class, new Handler((String) args[0]));
			}
			if (type == DatabaseMetaData.class)
			{
				return proxy(DatabaseMetaData.class, new Handler(null));
			}
			if (name.equals("executeQuery") || name.equals("execute"))
			{
				// A plain statement passes its SQL as the argument; a prepared statement run with
				// no arguments uses the SQL given to prepareStatement.
				String query = (args != null && args.length > 0) ? (String) args[0] : sql;
				queries.add(query);
				// execute always reports that a result set exists, and callers then read it
				// through getResultSet.
				return name.equals("execute") ? (Object) true : resultSet(query);
			}
			if (name.equals("getResultSet"))
			{
				// getResultSet doesn't record the query again; with no SQL the key is empty, so
				// only a rule with empty text matches it.
				return resultSet(sql == null ? "" : sql);
			}
			// Only two-argument setters whose first argument is an Integer index record their
			// value; other setters fall through to the defaults.
			if (name.startsWith("set") && args != null && args.length == 2 && args[0] instanceof Integer)
			{
				parameters.add(args[1]);
				return null;
			}
			if (name.equals("getDatabaseProductName") || name.equals("getDriverName"))
			{
				return productName;
			}
			if (name.equals("getDatabaseProductVersion") || name.equals("getDriverVersion"))
			{
				// For example, after reset("Test", 12) the version reads "Test 12.0".
				return productName + " " + majorVersion + ".0";
			}
			if (name.equals("getDatabaseMajorVersion") || name.equals("getDriverMajorVersion"))
			{
				return majorVersion;
			}
			// isWrapperFor answering false tells callers there is no vendor interface to unwrap.
			if (name.equals("isClosed") || name.equals("isWrapperFor"))
			{
				return false;
			}
			if (name.equals("isValid"))
			{
				return true;
			}
			// Any other method returning a ResultSet, such as getTables or getColumns, is recorded
			// by name and answered by the rules under that name.
			if (type == ResultSet.class)
			{
				queries.add(name);
				return resultSet(name);
			}
			return none(method);
		}
	}

	public Connection connect(String url, Properties info)
	{
		// Returning null for a URL it doesn't accept is what the Driver contract requires, so
		// DriverManager goes on to the next registered driver.
		return acceptsURL(url) ? proxy(Connection.class, new Handler(null)) : null;
	}

	public boolean acceptsURL(String url)
	{
		if (url == null)
		{
			return false;
		}
		for (String prefix : PREFIXES)
		{
			if (url.startsWith(prefix))
			{
				return true;
			}
		}
		return false;
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
	{
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion()
	{
		return 1;
	}

	public int getMinorVersion()
	{
		return 0;
	}

	public boolean jdbcCompliant()
	{
		return false;
	}

	public Logger getParentLogger()
	{
		return Logger.getGlobal();
	}
}
