/*
 * Talend-specific layer over the generic design tree processor. It keeps the source category text,
 * routine names and per-job parameter contents passed in, and overrides hooks for parse error
 * logging, runtime content updates and missing attribute reports. It also supplies rules for
 * naming query and task parameters.
 */
package MITI.bridges.Talend.Import;

import MITI.EtlBridgeLib.DesignTreeProcessor;
import MITI.EtlBridgeLib.parameterProcessor.MIRParameterFinder;
import MITI.messages.MIREtlBridgeLib.ETLLIB;
import MITI.messages.MIRTalend.MBI_TALEND;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiEmbedding;
import MITI.sdk.MIRDiParameterContent;
import MITI.sdk.MIRDiRuntimeContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRObject;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public class TalendDesignTreeProcessor extends DesignTreeProcessor
{
	protected String imvSrcCategories;
	private Map<String,MIRDiParameterContent> diParameterContents;
	private Set<String> routines = null;

	public TalendDesignTreeProcessor( MIRLogger aLog, MIRMixManager aMgr, ArrayList<MIRParameterFinder> aParameterFinders, int aLinkLimit, MIRDirectoryStructureModel aStructMOD,
									String aSrcCategories, String aLinkFolderName, Map<String,MIRDiParameterContent> parameterContents, Set<String> routineNames)
	{
		super(aLog, aMgr, aParameterFinders, aLinkLimit, aStructMOD, aLinkFolderName);

		imvSrcCategories = aSrcCategories;
		diParameterContents = parameterContents;
		routines = routineNames;
	}

	void logParseErrorEntries()
	{
		// ODBC and XML ODBC connections, matched without regard to case, get the Talend-specific
		// parse error message; every other connection gets the generic one.
		for (DesignTreeProcessor.ParseErrorEntry ent : (ArrayList<DesignTreeProcessor.ParseErrorEntry>) (ArrayList) imvParseErrorEntries)
		{
			if (ent.imvStoreSystemType.equalsIgnoreCase("ODBC") || ent.imvStoreSystemType.equalsIgnoreCase("XML ODBC"))
			{
				MBI_TALEND.MSG_PARSE_ERROR_ODBC.log(imvLog, ent.imvConnectionName, Integer.toString(ent.imvErrorCount));
			}
			else
			{
				ETLLIB.MSG_PARSE_ERROR.log(imvLog, ent.imvConnectionName, Integer.toString(ent.imvErrorCount));
			}
		}
	}
	public boolean isNamespaceName(MIRElementNode aNode)
	{
		// A node counts as a namespace when its name is one of the routine names given at
		// construction.
		if (routines.contains(aNode.getName())) return true;
		return false;
	}
	
	@Override
	protected void updateNewRuntimeContent(MIRDiRuntimeContent newContentRC, MIRDiEmbedding emb) {

		// For runtime contents of element type 284, the job name is cut from the name of the first
		// implementing design content, and the parameter content stored under that name is
		// attached before the base update runs.
		if (newContentRC.getElementType()==284) {
			String clId = getTalendJobName(((MIRDiDesignContent) newContentRC.getImplementationOfDiDesignContents().first()).getName());
			MIRDiParameterContent parameterDC = diParameterContents.get(clId);

			if (parameterDC != null) {
				newContentRC.addImplementationOfDiDesignContent(parameterDC);
			}
		}
	
		super.updateNewRuntimeContent(newContentRC, emb);
	}
	
	/**
	 * Returns the text before the first dot, so job.0.1 gives job; a name with no dot, or one that
	 * starts with a dot, is returned whole.
	 */
	public static String getTalendJobName(String name){
		int index = name.indexOf(".");
		if (index > 0)
			return name.substring(0, index);
		else
			return name;
	}

	/**
	 * Returns 0 only when the classifier map's parent has element type 253 or 219 and the
	 * destination feature has element type 84; otherwise 7, including when there is no classifier
	 * map.
	 */
	public int getTransformationExpressionDbType(MIRFeatureMap map)
	{
		int type=7;
		if ( map.getClassifierMap( ) == null )
			return type;
		MIRObject clMo = (MIRObject)map.getClassifierMap().getParent();
		MIRFeature destFe = map.getDestinationFeature();
		boolean isColumnType = destFe!=null?destFe.getElementType() == 84:false;
		if(clMo.getElementType()==253&&isColumnType){
			type = 0;
		}else if(clMo.getElementType()==219&&isColumnType){
			type = 0;
		}else{
			type = 7;
		}
		return type;
	}
	public String getQueryParameterName(String name)
	{
		// $name gives name and ?name? gives name; anything else, including a lone $ or ? or ??,
		// gives an empty string.
		if(name.length()>1&&name.startsWith("$")){
			return name.substring(1,name.length());
		}else if(name.length()>2&&name.startsWith("?")&&name.endsWith("?")){
			return name.substring(1,name.length()-1);
		}else
			return "";
	}

	public String getTransformationTaskVariableName(MIRElement el, String id){
	   // context parameter
	   if (id.startsWith("context.")){
		   // replaceAll treats context. as a regex whose dot matches any character and removes
		   // every occurrence, so context.db gives db.
		   return id.replaceAll("context.", "");
	   } else if (id.startsWith("jobName")){
		   // or parameter name
		   return id; 
	   }
	   return "";
   }
	
	@Override
	public void printMissingAttribute(String attribute, MIRObject elem) {
		String attr = attribute;
		// The routines. prefix is stripped first; an attribute found anywhere inside the source
		// categories text, or equal to Long, is not reported.
		if (attr.startsWith("routines.")) attr = attr.replaceAll("routines.", "");
		if (imvSrcCategories.indexOf(attr)!=-1 || attr.equals("Long")) {
			// ignore
		} else {
			super.printMissingAttribute(attribute, elem);
		}
	}
	
	/**
	 * A bare ? takes the count passed in as its position, and :n? gives n minus one, so :1? gives
	 * 0; any other name gives -1. A non-numeric middle throws NumberFormatException.
	 */
	public int getQueryParameterByPosition(String parameterName, int parametersCount) {
		int position = -1;
		if (parameterName.equals("?")) {
			position = parametersCount;
		} else if (parameterName.startsWith(":")) {
			/* parameter value look like: :1? */
			position = Integer.parseInt(parameterName.substring(1, parameterName.length()-1))  - 1 ;
		}
		return position;
	}
}
