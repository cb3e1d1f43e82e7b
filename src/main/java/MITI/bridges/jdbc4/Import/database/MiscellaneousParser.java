/*
 * Splits a miscellaneous option string into JVM arguments and parsed options. Everything after the
 * first "-j" becomes the JVM argument string, and the text before it is parsed into option/value
 * pairs. Of those pairs, only "-f" (fetch size) and "-m" (memory size) are kept; the getters
 * expose the results after construction.
 */
package MITI.bridges.jdbc4.Import.database;

import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.Exec;

import java.util.Map;
import java.util.Set;

public class MiscellaneousParser
{	
	private String javaVMArgs			= "";
	private Integer fetchSize;
	private String memorySize;
	
	public MiscellaneousParser(String text)
	{
		BLIB.DBG_DEBUG.log("Parse miscellaneous '" + text + "'");
		String postgreSql = "";
		// Only the first "-j" counts, and everything after it is taken verbatim, even other
		// options.
		int javaArguments = text.indexOf("-j");
		if(javaArguments == 0)
		{
			javaVMArgs = getJavaVMArgs(text, "-j", javaArguments);
		}
		else if(javaArguments != -1) 
		{
			// For example, "-f 100 -j -Xss1m" gives "-f 100" here and "-Xss1m" as the JVM
			// arguments; the character just before "-j" is dropped.
			postgreSql = text.substring(0, javaArguments - 1);
			javaVMArgs = getJavaVMArgs(text, "-j", javaArguments);
		}
		else
		{
			postgreSql = text;
		}
		BLIB.DBG_DEBUG.log("MiscellaneousParser '" + text + "'");
		Map<String, String> argMap = Exec.getArguments(postgreSql);
		
		for (Map.Entry<String, String> arg : argMap.entrySet())
		{
			String value = arg.getKey();
			String argument = arg.getValue();
			if(value.equalsIgnoreCase("-f")) 
			{
				try 
				{
					// A non-numeric value leaves fetchSize null and is only logged.
					setFetchSize(Integer.valueOf(argument));
				}
				catch (NumberFormatException e)
				{ 
					BLIB.DBG_DEBUG.log("\twrong FetchSize value " + argument);
					continue;
				}
				BLIB.DBG_DEBUG.log("\tfound FetchSize value " + argument);
			}
			else if(value.equalsIgnoreCase("-m"))
			{
				// For example, "512m" is stored as "-Xmx512m".
				argument = "-Xmx" + argument;
				BLIB.DBG_DEBUG.log("\tfound memorySize value " + argument);
				setMemorySize(argument);
			}
			
		}
		
	}

	String getJavaVMArgs(String text, String part, int startPos)
	{
		// Skips the marker and one separator character after it.
		int fromOutPostgreSql = startPos + part.length() + 1;
		return text.substring(fromOutPostgreSql);
	}

	private void setMemorySize(String memorySize)
	{
		this.memorySize = memorySize;
	}	
	
	public String getMemorySize()
	{
		return memorySize;
	}

	private void setFetchSize(Integer fetchSize)
	{
		this.fetchSize = fetchSize;
	}
	
	public Integer getFetchSize()
	{
		return fetchSize;
	}
	
	public String getJavaArguments()
	{
		return javaVMArgs;
	}
}
