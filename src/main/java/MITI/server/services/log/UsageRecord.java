/*
 * Adds a session count, an operation count and a last-use time to ObjectDefinition, each starting
 * at zero. Each setter replaces its value outright, with no increment or validation. toString
 * appends the three values to the parent's text.
 */
package MITI.server.services.log;

import MITI.server.services.common.LogEvent;
import MITI.server.services.common.mir.ObjectDefinition;

/**
 * Information on a user's usage: session count, operation count and last use time.
 */
public class UsageRecord extends ObjectDefinition 
{
	private int sessionCount = 0;
	private int operationCount = 0;
	/**
	 * Formatted by LogEvent.formatLogEventTime in toString, and left at zero when never set.
	 */
	private long lastUsed = 0;
	

    @Override
    public String toString()
    {
        // Each field is written as name=value followed by a semicolon, so counts 3 and 7 give "
        // sessionCount=3; operationCount=7;" after the parent text and the lastUsed entry.
        StringBuffer s = new StringBuffer();
        s.append( super.toString() );
        s.append( " lastUsed=" ).append( LogEvent.formatLogEventTime(lastUsed) ).append( ';' );
        s.append( " sessionCount=" ).append( sessionCount ).append( ';' );
        s.append( " operationCount=" ).append( operationCount ).append( ';' );
        return s.toString();
    }


	public int getSessionCount()
	{
		return sessionCount;
	}


	public void setSessionCount(int sessionCount) 
	{
		this.sessionCount = sessionCount;
	}


	public int getOperationCount() 
	{
		return operationCount;
	}


	public void setOperationCount(int operationCount) 
	{
		this.operationCount = operationCount;
	}


	public long getLastUsed() 
	{
		return lastUsed;
	}


	public void setLastUsed(long lastUsed) 
	{
		this.lastUsed = lastUsed;
	}
}
