/*
 * Holds a tool type code and a language type code and answers syntax feature questions from them.
 * Each predicate is recomputed on every call, so the package-private setters take effect at once.
 */
package MITI.expression.analyzer.engine;

// Parser options &  modes
public class MIRParserOptions {
	
	private int toolType;
	private int langType;
	
	public MIRParserOptions(int toolType, int langType)
	{
		this.toolType = toolType;
		this.langType = langType;
	}
	
	public int getToolType()
	{
		return toolType;
	}
	
	void setToolType(int toolType)
	{
		this.toolType = toolType;
	}
	
	public int getLangType()
	{
		return langType;
	}
	
	void setLangType(int langType)
	{
		this.langType = langType;
	}
	
	public boolean supportPoundDate()
	{
		return langType == 12;
	}
	
	public boolean supportQuoteString()
	{
		return true;
	}
	
	public boolean supportBackslashEscaping()
	{
	    return (toolType == 4);
	}
	
	public boolean supportDoubleQuoteString()
	{
	    return langType == 7 || (langType == 9 && toolType == 16);
	}
	
	public boolean supportDoubleDotOperator() {
	    return langType == 1 || langType == 5;
	}
	
	public boolean supportDoubleQuoteName() {
	    return true;
	}
	
	public boolean supportSquareBracketName() {
	    return !(langType == 1 || langType == 5);
	}
	
	public boolean supportEscapeStringConstants()
	{
		return langType == 5;	    	
	}
	
	public boolean supportVariableAssignmentThroughSelectInto()
	{
		return langType == 1 || langType == 4 || langType== 5;	    	
	}
	
	public boolean isCaseSensitive()
	{
		// Tool type 0 treats languages 8, 7 and 9 as case sensitive; other tools add language 0.
		if (toolType == 0)
			return langType == 8 ||
			       langType == 7 ||	
			       langType == 9;
		else
			return langType == 8 || 
			       langType == 0 ||
		           langType == 7 ||	
			       langType == 9;
	}
	
	public boolean compareNames(String x, String y)
	{
		// Example: with tool 0 and language 1, "Abc" and "ABC" compare equal.
		return isCaseSensitive()?x.equals(y):x.equalsIgnoreCase(y);
	}
}
