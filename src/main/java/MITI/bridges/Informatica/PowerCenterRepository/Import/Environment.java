/*
 * Holds the connection settings and import filters for one PowerCenter repository session. The
 * import bridge builds one in its test, browse and run paths and hands it to PmRepImport and
 * PmRepXmlExport, which read it through package-private getters. The constructor copies most
 * options as given, splits the folder filter string into a set of folder names, and parses the
 * miscellaneous option string into a name-to-value map. Boolean switches are read from that map
 * through GetMiscellaneousBoolean. The show-environment flag is the only field with a setter.
 */
package MITI.bridges.Informatica.PowerCenterRepository.Import;

import MITI.util.EscapedStringTokenizer;
import MITI.util.Exec;
import MITI.util.log.MIRLogger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class Environment {
    private MIRLogger log ;    
    private String domainName ;
    private String securityDomainName ;
    private String hostName ;
    private String portNumber ;
    private String repositoryName ; 
    private String repositoryUserName ;
    private String repositoryUserPassword ;
    private Boolean passwordEncrypted ;    
    private String variablesFile ;
    private String infaHomeDir ;
    private String objectList ;    
    /**
     * Distinct folder names taken from the folder filter option; empty when the option string is
     * empty.
     */
    private HashSet<String> folderFilter ;
    private Common.InfaObjectType objectTypes;
    XmiCacheInformatica cache ;
    /**
     * Option name to value, as returned by Exec.getArguments for the miscellaneous string;
     * GetMiscellaneousBoolean does its lookups here.
     */
    private Map<String,String> miscelleniousMap;   
    private String miscelleniousString;
    /**
     * Starts as true and changes only through setShowEnvironmentParam.
     */
    private boolean showEnvironmentParam = true;
    
	/**
	 * _folderFilter must be non-null because isEmpty is called on it directly. The other strings
	 * are stored without any check.
	 */
	Environment( MIRLogger _log,
        String _domainName      
      , String _securityDomainName      
      , String _hostName
      , String _portNumber
      , String _repositoryName
      , String _repositoryUserName
      , String _repositoryUserPassword
      , Boolean _passwordEncrypted
      , String _infaHomeDir
      , String _objectList 
      , String _folderFilter
      , Common.InfaObjectType _objectTypes
      , String _variablesFile      
      , Boolean _useXmiCache     
      , String miscelleniousString )
	{
	    log = _log ;
	    domainName = _domainName ;
	    securityDomainName = _securityDomainName ;
	    hostName = _hostName ;
	    portNumber = _portNumber ;
	    repositoryName = _repositoryName ;
	    repositoryUserName = _repositoryUserName ;
	    repositoryUserPassword = _repositoryUserPassword ;
	    passwordEncrypted = _passwordEncrypted ;
	    infaHomeDir = _infaHomeDir ;
	    objectList = _objectList ;
	    folderFilter = new HashSet<String>() ;
	    if( !_folderFilter.isEmpty() )
	    {
    	    EscapedStringTokenizer t = new EscapedStringTokenizer( _folderFilter ) ;
            // Tokens are added until the tokenizer returns null or an empty token. The first empty
            // token ends the loop, so any names after it are dropped. A name given twice becomes a
            // single set entry.
            for( String folderName = t.getNextToken() ; folderName != null ; folderName = t.getNextToken() )
                if( folderName.length() == 0 )
                    break ;
                else
                    folderFilter.add( folderName ) ;	        
	    }
	    objectTypes = _objectTypes ;
	    variablesFile = _variablesFile ;	   
	    miscelleniousMap = new HashMap<String, String>();
	    this.miscelleniousString = miscelleniousString;
	    // Option lookups use this parsed map, while the raw string is kept only for
	    // getMiscelleniousString.
	    miscelleniousMap = Exec.getArguments( this.miscelleniousString );	
	    // _useXmiCache is unboxed in this comparison, so a null value would throw.
	    if ( _useXmiCache == false){
	        cache = null ;
	    }
	}
	
	MIRLogger getLog()
	{
	    return log ;
	}

	XmiCacheInformatica getCache()
	{
	    return cache ;
	}
	
	String getSecurityDomainName()
	{
	    return securityDomainName ;
	}

	String getDomainName()
	{
	    return domainName ;
	}
	
	String getHostName()
	{
	    return hostName ;
	}
	
	String getPortNumber()
	{
	    return portNumber ;
	}
	
	String getRepositoryName()
	{
	    return repositoryName ;
	}
	
	String getRepositoryUserName()
	{
	    return repositoryUserName ;
	}
	
	String getRepositoryUserPassword()
	{
	    return repositoryUserPassword ;
	}
	
	Boolean isPasswordEncrypted()
	{
	    return passwordEncrypted ;
	}

	String getInfaHomeDir()
	{
	    return infaHomeDir ;
	}
	
	String getObjectList()
	{
	    return objectList ;
	}
	
	/**
	 * Returns the live set rather than a copy, so a caller that modifies it changes the filter
	 * that every later caller sees.
	 */
	HashSet<String> getFolderFilter()
	{
	    return folderFilter ;
	}
	
	Common.InfaObjectType getObjectTypesFilter()
	{
	    return objectTypes ;
	}
			
	String getVariablesFile()
	{
	    return variablesFile ;
	}
	
	/**
	 * Reads a boolean option from the miscellaneous options.
	 * Returns the default if the option is absent; otherwise true when its value is empty,
	 * "true" or "yes" (ignoring case), and false for any other value.
	 * @param option
	 * @param optionDefaultValue
	 * @return
	 */
	public boolean GetMiscellaneousBoolean(String option, boolean optionDefaultValue)
	{	    
		boolean retValue = optionDefaultValue;
		String optionValue = miscelleniousMap.get(option);
		if(optionValue != null)
		{
			// Example: "Yes" gives true, while "1" or "off" gives false, whatever default was
			// passed.
			if ( optionValue.isEmpty() == true || optionValue.equalsIgnoreCase("TRUE") == true || optionValue.equalsIgnoreCase("YES") == true)
			{
				retValue = true;
			} 
			else
			{
				retValue = false;
			}
		}
		return retValue;		
	}
	
	public String getMiscelleniousString()
	{
	    return miscelleniousString ;
	}
	
	public boolean isShowEnvironmentParam() {
        return showEnvironmentParam;
    }

    public void setShowEnvironmentParam(boolean showEnvironmentParam) {
        this.showEnvironmentParam = showEnvironmentParam;
    }
}
