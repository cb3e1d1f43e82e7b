package MITI.bridges.oracle.odi.Import;

import MITI.bridges.oracle.odi.common.utils.BridgeUtils;

import java.util.Iterator;

import oracle.odi.domain.adapter.AdapterException;
import oracle.odi.domain.adapter.topology.ILocation;
import oracle.odi.domain.adapter.topology.IPhysicalSchema;
import oracle.odi.domain.mapping.Mapping;
import oracle.odi.domain.mapping.component.DatastoreComponent;
import oracle.odi.domain.mapping.component.SetComponent;
import oracle.odi.domain.mapping.exception.MapComponentException;
import oracle.odi.domain.mapping.exception.MappingException;
import oracle.odi.domain.model.OdiPartition;
import oracle.odi.domain.topology.OdiContext;
import oracle.odi.domain.topology.OdiDataServer;
import oracle.odi.domain.topology.OdiTechnology;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

/**
 * The Substitution Parser evaluates an expression that has embedded substitution API.
 */
public class SubstitutionParser
{
	/**
	 * Markers around embedded substitution code, as in "<%=odiRef.getSchemaName()%>".
	 */
	final String beginBlock = "<%";
	final String endBlock = "%>";
	
	boolean isCatalogSupported = false;
	boolean isSchemaSupported = false;
	
	private String technologyName = "";
	private String contextName = "";
	private String logicalSchemaName = "";
	private String dataServerInstanceName = "";
	private String catalogName = "";
	private String workCatalogName = "";
	private String databaseSchemaName = "";
	private String workSchemaName = "";
	private String errorTablePrefix = "";
	private String integrationTablePrefix = "";
	private String journalTablePrefix = "";
	private String journalTriggerPrefix = "";
	private String journalViewPrefix = "";
	private String loadingTablePrefix = "";
	private String temporaryIndexPrefix = "";
	private String localObjectMask = "";
	private String localSequenceMask = "";
	private String partitionMask = "";
	private String remoteObjectMask = "";
	private String remoteSequenceMask = "";
	private String subPartitionMask = "";
	private String partitionName = "";
	private String jsFilters = "";
	
	/**
	 * This is shared by every parser. While it is null or empty, evaluateOdiRefMacro returns its
	 * input unchanged.
	 */
	private static String jsSubstitutionAPI;

	/**
	 * Every failure path below is swallowed, so whatever was not read yet keeps its default of an
	 * empty string or false.
	 */
	public SubstitutionParser(DatastoreComponent dsComp)
	{
		try {
			OdiContext targetContext = (OdiContext)((Mapping) dsComp.getRootComponentOwner()).getDefaultContext();
			// Without a default context none of the physical schema properties can be resolved, so
			// all of them stay empty.
			if (targetContext == null) {
				BridgeUtils.debugMsg("Can't initialize Physical Schema in SubstitutionParser when Context is not specified");
				return;
			}
			logicalSchemaName = dsComp.getLogicalSchemaName();
			ILocation iLocation = dsComp.getBoundDataStore().getModel().getObjectLocation(targetContext);
			IPhysicalSchema physicalSchema = iLocation.getPhysicalSchema();
			OdiTechnology technology = (OdiTechnology)physicalSchema.getTechnology();
			if(technology != null)
			{
				isCatalogSupported  = technology.isCatalogSupported();
				isSchemaSupported = technology.isSchemaSupported();
				technologyName = technology.getName();
			}
			// Catalog names are read only when the technology supports catalogs. A null technology
			// leaves both flags false, so these come out empty.
			catalogName = isCatalogSupported ?  physicalSchema.getCatalogName() : "";
			workCatalogName = isCatalogSupported ? physicalSchema.getWorkCatalogName() : "";
			errorTablePrefix  = physicalSchema.getErrorTablePrefix();
			integrationTablePrefix  = physicalSchema.getIntegrationTablePrefix();
			journalTablePrefix  = physicalSchema.getJournalTablePrefix();
			journalTriggerPrefix  = physicalSchema.getJournalTriggerPrefix();
			journalViewPrefix  = physicalSchema.getJournalViewPrefix();
			loadingTablePrefix  = physicalSchema.getLoadingTablePrefix();
			localObjectMask  = physicalSchema.getLocalObjectMask();
			localSequenceMask  = physicalSchema.getLocalSequenceMask();
			partitionMask  = physicalSchema.getPartitionMask();
			remoteObjectMask  = physicalSchema.getRemoteObjectMask();
			remoteSequenceMask  = physicalSchema.getRemoteSequenceMask();
			subPartitionMask  = physicalSchema.getSubPartitionMask();
			temporaryIndexPrefix  = physicalSchema.getTemporaryIndexPrefix();
			workSchemaName = isSchemaSupported ? physicalSchema.getWorkSchemaName() : "";
			OdiDataServer dataServer = (OdiDataServer)physicalSchema.getDataServer();
			dataServerInstanceName = dataServer != null ? dataServer.getServerInstanceName() : "";
			// This comes from the data server's default physical schema, not from the schema bound
			// above.
			IPhysicalSchema defaultPhysicalSchema = iLocation.getDataServer().getDefaultPhysicalSchema();
			databaseSchemaName = defaultPhysicalSchema != null ? defaultPhysicalSchema.getName() : "";
			Iterator<OdiPartition> itrPartitions = dsComp.getBoundDataStore().getPartitions().iterator();
			// Only the first partition of the bound datastore is used.
			if(itrPartitions.hasNext())
			{
				OdiPartition partition = itrPartitions.next();
				partitionName = partition != null ? partition.getName() : "";
			}
		} catch (MapComponentException e) {
			//unresolved errors
		} catch (AdapterException e) {
			//unresolved errors
		} catch (MappingException e) {
			//unresolved errors
		}
	}
	
	
	public String evaluateOdiRefMacro(String inputString)
	{
		// If there is an API implemenation evaluate the template script.
		if (BridgeUtils.isNullOrEmpty( jsSubstitutionAPI ) )
		{
			// No Api just return as is.
			return inputString;
		}
		
		// If the string contains the block markers.
		if ((inputString.indexOf(beginBlock) != -1) && (inputString.indexOf(endBlock) != -1))
		{
			// If it doesn't reference odiRef, leave it as is.
			if(inputString.indexOf("odiRef.") == -1)
			{
				return inputString;
			}
			BridgeUtils.debugMsg("Parsing expression '" + inputString + "'");
			
			// Set up the variables we will be using.
			String resultStr = "";
			
			// Prepare a script to be run.
			StringBuilder cmdline = new StringBuilder();
			
			// Setup the properties.
			appendInitStatement(cmdline, "isCatalogSupported", isCatalogSupported);
			appendInitStatement(cmdline, "isSchemaSupported", isSchemaSupported);
			appendInitStatement(cmdline, "technologyName", technologyName); 
			appendInitStatement(cmdline, "contextName", contextName);
			appendInitStatement(cmdline, "logicalSchemaName", logicalSchemaName); 
			appendInitStatement(cmdline, "dataServerInstanceName", dataServerInstanceName);
			appendInitStatement(cmdline, "catalogName", catalogName);
			appendInitStatement(cmdline, "workCatalogName", workCatalogName); 
			appendInitStatement(cmdline, "databaseSchemaName", databaseSchemaName);
			appendInitStatement(cmdline, "workSchemaName", workSchemaName);
			appendInitStatement(cmdline, "errorTablePrefix", errorTablePrefix); 
			appendInitStatement(cmdline, "integrationTablePrefix", integrationTablePrefix); 
			appendInitStatement(cmdline, "journalTablePrefix", journalTablePrefix)	;
			appendInitStatement(cmdline, "journalTriggerPrefix", journalTriggerPrefix);
			appendInitStatement(cmdline, "journalViewPrefix", journalViewPrefix); 
			appendInitStatement(cmdline, "loadingTablePrefix", loadingTablePrefix); 
			appendInitStatement(cmdline, "temporaryIndexPrefix", temporaryIndexPrefix);
			appendInitStatement(cmdline, "localObjectMask", localObjectMask); 
			appendInitStatement(cmdline, "localSequenceMask", localSequenceMask); 
			appendInitStatement(cmdline, "partitionMask", partitionMask); 
			appendInitStatement(cmdline, "remoteObjectMask", remoteObjectMask); 
			appendInitStatement(cmdline, "remoteSequenceMask", remoteSequenceMask); 
			appendInitStatement(cmdline, "subPartitionMask", subPartitionMask); 
			appendInitStatement(cmdline, "partitionName", partitionName); 
			cmdline.append("\n");
			cmdline.append(jsFilters);
			// Add the API.
			cmdline.append("\n");
			cmdline.append(jsSubstitutionAPI);
			
			// Run it. Using a new context
			Context cx = Context.enter();   
			try
			{
				// Initialize the script.
				ScriptableObject scope =  cx.initStandardObjects();
				
				// Evaluate it setting the scope so we can access the odiRef object.
				// TODO Check that if the script throws an exception that we produce a legible error message.
				cx.evaluateString(scope, cmdline.toString(), "<cmd>", 1, null);
				
				// Parse all string replacing odiRef substitution markers with an evaluation if possible.
				resultStr = parseOdiExpression( cx, scope, inputString );
				
				BridgeUtils.debugMsg(" . evaluated to [" +  resultStr + "]");
			}
			catch(Exception e)
			{
				BridgeUtils.debugMsg(e + "\nParse:" + cmdline.toString() + "\nOriginal:" + inputString);
				resultStr = inputString;
			} finally {
				Context.exit();
			}   
			
			return resultStr;
		}
		else
		{
			return inputString;
		}
	}
	
	// Work through the string looking for ODI markers <% some stuff %>
	// and substitute the marked text with and result from the JavaScript engine
	// where we couldn't find an intepretation hand leave as is.
	private String parseOdiExpression( Context cx, Scriptable scope, String expression )
	{
		// If there are no markers then just return.
		if ( expression.indexOf(beginBlock) == -1)
		{
			return expression;
		}
		
		String resultString="";
		
		// Split the input string on the opening markers.
		String[] openTags = expression.split(beginBlock);
		
		for(int openTagsCounter=0; openTagsCounter < openTags.length; openTagsCounter++){
			// Split each piece on the closing marker; only tokens of
			// one or two elements are handled.
			String[] closeTags = openTags[openTagsCounter].split(endBlock);
			
			String macroBody = "";
			String tokenAfterEvaluation = "";
			
			switch( closeTags.length )
			{
				// If we only have one element then either this is the first
				// match in which case there is no % > so it must be a part of the
				// initial string we pass through.
				// Or we have a <% xxx evaluate what you can otherwise return unchanged.
				case 1:
					// Piece 0 is the text before the first marker. It is empty when the input
					// starts with "<%".
					if ( openTagsCounter == 0 )
					{
						resultString += closeTags[0];
					}
					else
					{
						// This is a body with no closing marker left, such as "y" from "y%>",
						// because split drops the trailing empty piece.
						tokenAfterEvaluation = closeTags[0];
						macroBody = evaluateOdiRef(  cx, scope, tokenAfterEvaluation );
						
						resultString += macroBody;
					}	
					break;
					
					//If we get two then we have <% xxxx %>
					
					
					case 2:
						tokenAfterEvaluation = closeTags[0];
						String leftOver = closeTags[1];
						macroBody = evaluateOdiRef(  cx, scope, tokenAfterEvaluation );
						
						resultString += macroBody;
						resultString += leftOver;						
						break;
						
				default:
					break;
					// TODO What about three or more.
			}
		}
		
		return resultString;
	}
	
	private String evaluateOdiRef( Context cx,  Scriptable scope, String inputString)
	{
		// The "<%=" output form leaves a leading "=" after splitting, as in
		// "=odiRef.getSchemaName()". Stripping it makes the body a plain expression.
		String returnValue = inputString.replace("=odiRef.", "odiRef.");
		try {
		Object returnObj = cx.evaluateString(scope, returnValue, "<cmd>", 1, null);
	    returnValue = Context.toString(returnObj);
		}
		catch(Exception e) { BridgeUtils.debugMsg(e + "\nEvaluate:" + returnValue); } 
		

	    return returnValue;
	}
	
	/**
	 * A null value writes no declaration, so the variable is undefined in the script rather than
	 * an empty string.
	 */
	private void appendInitStatement( StringBuilder builder, String propertyName, String propertyValue)
	{
		if ( propertyValue != null)
		{
			// escape backslashes, double quotes and line breaks
			propertyValue = propertyValue.replace("\\", "\\\\").replace("\"", "\\\"").replace("\r", "\\r").replace("\n", "\\n");
			builder.append(String.format( "var %s = \"%s\";\n", propertyName, propertyValue ));
		}
	}

	private void appendInitStatement( StringBuilder builder, String propertyName, boolean isPropertyTrue)
	{
		builder.append(String.format( "var %s = %s;\n", propertyName, isPropertyTrue ));
	}

	
	/**
	 * This is static, so it changes evaluation for all parsers, including ones already built.
	 */
	public static void setSubstitutionAPICode( String code ) 
	{
		jsSubstitutionAPI = code;
	}
	
	/**
	 * The argument is not read. This always declares an empty dataSetFilters array.
	 */
	public void setDataSet(SetComponent setComp){
		jsFilters= "var dataSetFilters = [];";
	}
}
