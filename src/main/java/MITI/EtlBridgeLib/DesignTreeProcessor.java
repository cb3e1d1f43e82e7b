/*
 * Post-processes a directory structure of ETL design contents into runtime contents whose models
 * carry resolved parameters, parsed SQL and mapping expressions, and links to store models.
 * execute() fixes the order of work: it builds a runtime tree from design contents and their
 * embeddings, loads connection and parameter models, and builds a design parameter model of named
 * contexts. It then processes each design content and its runtime implementations, embeds runtime
 * models, saves connection models, sets modification times, summarizes and saves the directory.
 * Parsers are built with this processor as an argument, and imvParsedMap holds the map being
 * resolved or parsed while they run. Store lookups share imvDirectory's connection store contents
 * and imvDesignConnections, and parameter lookups share imvDesignParameterModel and
 * imvParamDefFolderCont.
 */
package MITI.EtlBridgeLib;

import MITI.EtlBridgeLib.parameterProcessor.MIRParameterFinder;
import MITI.EtlBridgeLib.parsing.EtlFeatureExpressionParser;
import MITI.EtlBridgeLib.parsing.EtlSqlParser;
import MITI.EtlBridgeLib.parsing.MappingExpressionParser;
import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.bridgelib.parsers.SQLViewParser;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.profiles.ProfileIds;
import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.expression.converter.MIRExpressionConverter;
import MITI.messages.MIREtlBridgeLib.ETLLIB;
import MITI.sdk.MIRActivityModel;
import MITI.sdk.MIRActivityStep;
import MITI.sdk.MIRAggregationTransformation;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRConnectedTransformation;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRConnectionDataAttribute;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRConnectionElement;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRContainerStep;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDelimitedFileDescriptor;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDiDesignActivityContent;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiEmbedding;
import MITI.sdk.MIRDiParameterContent;
import MITI.sdk.MIRDiRuntimeActivityContent;
import MITI.sdk.MIRDiRuntimeContent;
import MITI.sdk.MIRDiRuntimeTaskContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIREmbeddedCallStep;
import MITI.sdk.MIREmbeddedTransformation;
import MITI.sdk.MIREmbeddedTransformationTaskTransformation;
import MITI.sdk.MIRExpression;
import MITI.sdk.MIRExpressionTransformation;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFileDirectory;
import MITI.sdk.MIRFilteringTransformation;
import MITI.sdk.MIRFixedWidthFileDescriptor;
import MITI.sdk.MIRFlatFileDescriptor;
import MITI.sdk.MIRFlatTextFile;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRGenericConnectedTransformation;
import MITI.sdk.MIRJoinTransformation;
import MITI.sdk.MIRLookupTransformation;
import MITI.sdk.MIRMappingModel;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRNamedParameterContext;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRObjectCollections;
import MITI.sdk.MIROperationNode;
import MITI.sdk.MIRParameterContext;
import MITI.sdk.MIRParameterDefinition;
import MITI.sdk.MIRParameterModel;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.MIRQueryFilter;
import MITI.sdk.MIRQueryGroupBy;
import MITI.sdk.MIRQueryJoin;
import MITI.sdk.MIRQueryLookup;
import MITI.sdk.MIRQueryMapping;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRReaderTransformation;
import MITI.sdk.MIRSortingTransformation;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRStatementNode;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStructuralFeature;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataAttribute;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRTransformationTaskCallTransformation;
import MITI.sdk.MIRTransformationTaskModel;
import MITI.sdk.MIRType;
import MITI.sdk.MIRUsedParameter;
import MITI.sdk.MIRWriterTransformation;
import MITI.sdk.MIR_Object;
import MITI.sdk.mix.MIRMixCache;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;
import MITI.statistics.Statistics;
import MITI.summary.Summarizer;
import MITI.util.file.FileUtil;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeMap;

/**
 * imvLog is used throughout but not declared here, so it is inherited; the logger argument of the
 * constructors goes to the superclass constructor.
 */
public class DesignTreeProcessor extends TreeProcessor
{
	/**
	 * Loads and saves the models of the store, parameter, design and runtime contents handled
	 * here, and locates their files.
	 */
	protected MIRMixManager imvMixManager;
	/**
	 * Used only by embedRuntimeModels; the constructors that take no embedder build a
	 * DesignTreeEmbedding over the same mix manager.
	 */
	protected DesignTreeEmbedding imvEmbedder;
	/**
	 * Passed unchanged to every parser built here, to AggExpressionPrinter and to SQLViewParser,
	 * so all expression text in one run is read with the same parser type.
	 */
	protected int imvParserType;
	/**
	 * The directory structure processed by execute. Its connection store contents are the global
	 * connections searched by getStoreModel, and new stores are added either there or to its
	 * folder contents.
	 */
	protected MIRDirectoryStructureModel imvDirectory;
	/**
	 * Parameter finders applied in list order by resolveParameters and resolveParameterNames; a
	 * null or empty list turns both into no-ops.
	 */
	public ArrayList<MIRParameterFinder> imvParameterFinder = new ArrayList<MIRParameterFinder>();
	/**
	 * Store models of design-level connections. loadConnectionModels adds stores that are not
	 * directory connections, and getStoreModel adds the relational or file stores it creates for
	 * design contents while the list is non-empty. For design contents, getStoreModel searches
	 * here first whenever the list is non-empty.
	 */
	protected ArrayList<MIRModel> imvDesignConnections = new ArrayList<MIRModel>();
	/**
	 * Tree of named parameter contexts mirroring folders, design contents and runtime contents.
	 * buildDesignParametersModel fills it with copied parameter definitions, and it is searched
	 * when a runtime content resolves a parameter.
	 */
	protected MIRParameterModel imvDesignParameterModel = new MIRParameterModel();
	/**
	 * Holds the classifier or feature map whose text is being resolved or parsed; it is set just
	 * before each such call and cleared just after, so it is null between calls.
	 */
	protected MIRElement imvParsedMap;

	/**
	 * One row of the parse error report, counting parse failures per connection.
	 */
	public static class ParseErrorEntry
	{
		public String imvConnectionName;
		public String imvStoreSystemType;
		public int imvErrorCount;
	}
	/**
	 * Holds at most one entry per connection name, compared case-insensitively, because
	 * storeParseErrorEntry increments an existing entry instead of adding a new one.
	 */
	protected ArrayList<ParseErrorEntry> imvParseErrorEntries = new ArrayList <ParseErrorEntry> ();
	/**
	 * Maps each copied parameter definition in imvDesignParameterModel to the design content it
	 * came from, so a resolved used parameter can record that content's id as its definition
	 * source.
	 */
	protected TreeMap <MIRParameterDefinition, MIRFolderContent> imvParamDefFolderCont = new TreeMap <MIRParameterDefinition, MIRFolderContent> ();
    /**
     * Option string handed to the statistics check in the constructor.
     */
    protected String imvMiscellaneous;

	/**
	 * Non-null only when Statistics.isStatisticsOn accepted the option string; every statistics
	 * update below is guarded by a null check.
	 */
	protected Statistics etlStat = null;
	/**
	 * Output path filled in by the statistics check; execute writes the CSV there when the path is
	 * non-empty.
	 */
	protected String  etlStatFile;
	/**
	 * Default case sensitivity for alternative connection names in getStoreConnection, used when
	 * no existing alternative connection supplies one.
	 */
	protected boolean imvStoreContentsSensitive;

	/**
	 * Same as the next constructor with storeContentsSensitive false.
	 */
	public DesignTreeProcessor(MIRLogger aLogger, MIRMixManager aMixManager, ArrayList<MIRParameterFinder> aParameterFinder, 
									  int aParserType, MIRDirectoryStructureModel aDirectory, String misc)
	{
		this(aLogger, aMixManager, aParameterFinder, aParserType, aDirectory, misc, false);
	}

	public DesignTreeProcessor(MIRLogger aLogger, MIRMixManager aMixManager, ArrayList<MIRParameterFinder> aParameterFinder, 
									  int aParserType, MIRDirectoryStructureModel aDirectory, String misc,
									  boolean storeContentsSensitive
									  )
	{
		// Each processor gets its own DesignTreeEmbedding over the given mix manager.
		this(aLogger, aMixManager, aParameterFinder, aParserType, aDirectory, new DesignTreeEmbedding(aMixManager));

		imvMiscellaneous = misc;
		imvStoreContentsSensitive = storeContentsSensitive;

		// The statistics check writes the output file path into this builder.
		StringBuilder outparam = new StringBuilder();
		if (Statistics.isStatisticsOn(imvMiscellaneous, outparam)) {
			etlStatFile = outparam.toString();

			String orig = "";
			// The directory's metadata origin description labels the statistics; without an origin
			// the label is the empty string.
			MIRMetadataOrigin mo = aDirectory.getMetadataOrigin();
			
			if (mo != null)
				orig = mo.getDescription();
			

			etlStat = new Statistics(orig);	
		}

	}

	/**
	 * Builds a processor with no option string, so statistics stay off and
	 * imvStoreContentsSensitive keeps its default of false.
	 */
	public DesignTreeProcessor(MIRLogger aLogger, MIRMixManager aMixManager, ArrayList<MIRParameterFinder> aParameterFinder, 
									  int aParserType, MIRDirectoryStructureModel aDirectory)
	{
		this(aLogger, aMixManager, aParameterFinder, aParserType, aDirectory, new DesignTreeEmbedding(aMixManager));
	}

	/**
	 * Every other constructor ends here. It stores the collaborators without loading anything, so
	 * no model is touched until execute or another entry point runs.
	 */
	public DesignTreeProcessor(MIRLogger aLogger, MIRMixManager aMixManager, ArrayList<MIRParameterFinder> aParameterFinder, int aParserType, MIRDirectoryStructureModel aDirectory, DesignTreeEmbedding aEmbedder)
	{
		super(aLogger);
		imvEmbedder = aEmbedder;
		imvMixManager = aMixManager;
		imvParameterFinder = aParameterFinder;
		imvParserType = aParserType;
		imvDirectory = aDirectory;
	}

	// recursively search for attribute in transformation data set or its sources
	public MIRTransformationDataAttribute pullFeatureFromPipeline(MIRTransformationDataSet aReader, String aTransformationName, String aColumnName, ArrayList<MIRClassifier> aPipeline)
	{
		// Looks for the column in the reader first and then walks upstream through the classifier
		// map feeding it. A hit found upstream is copied into each data set on the way back, so
		// the returned attribute always belongs to aReader. aPipeline records the visited data
		// sets, and the caller must pass it empty or pre-filled with data sets to exclude.
		MIRTransformation t = (MIRTransformation)aReader.getParent();
		assert(t.isInstanceOf((short) 79));

		// An empty aTransformationName matches any transformation. A non-empty one allows the
		// direct lookup only in the transformation with that name, compared case-insensitively.
		if((!aTransformationName.isEmpty()) && (!t.getName().equalsIgnoreCase(aTransformationName)))
		{
			// search only in named transformation
			;
		}
		else
		{
			MIRTransformationDataAttribute jr = (MIRTransformationDataAttribute)aReader.getFeature(aColumnName);
			if( jr != null )
				return jr;
		}

		// recursively traverse up the chain
		aPipeline.add(aReader);

		// Without a feeding map the search ends with null. A map owned by this same transformation
		// also ends the search unless the transformation's element type is one of the six listed.
		// The walk therefore crosses upstream only through those transformation kinds or through
		// maps owned elsewhere.
		MIRClassifierMap writerMap = aReader.getDestinationOfClassifierMap();
		if( writerMap != null )
		{
			// do not look to another pipeline element through other transformation types
			if((writerMap.getTransformation() == t) && 
			   (t.getElementType() != 236) &&
			   (t.getElementType() != 237) &&
			   (t.getElementType() != 240) &&
			   (t.getElementType() != 253) &&
			   (t.getElementType() != 241) &&
			   (t.getElementType() != 259)
			)
				return null;

			// Only sources that are type-256 data sets owned by a type-79 parent are followed.
			Iterator iter = writerMap.getSourceClassifiers().iterator();
			while( iter.hasNext() )
			{
				MIRClassifier source = (MIRClassifier)iter.next();
				if (!(
				    source.isInstanceOf((short) 256) &&
				    source.getParent().isInstanceOf((short) 79)
				  ))
					continue;

				// Skips data sets already on the path, so cyclic map chains terminate.
				if (aPipeline.contains(source))
					continue;	// avoid cycles

				MIRTransformationDataAttribute jr = 	pullFeatureFromPipeline((MIRTransformationDataSet)source, aTransformationName, aColumnName, aPipeline);
				if( jr != null )
				{
					// Example: a reader that has 3 features gets the copied column at position 3.
					// The copy takes the upstream column's name, physical name and type, and is
					// linked from it through linkAttributes with no explicit map.
					MIRTransformationDataAttribute column = new MIRTransformationDataAttribute();
					column.setName( jr.getName() );
					column.setPhysicalName(jr.getPhysicalName());
					column.setPosition( (short) aReader.getFeatureCount() );
					aReader.addFeature(column);
					if( jr.getType() != null )
						column.addType( jr.getType() );
					DesignTreeProcessor.linkAttributes(jr, column, null);
					return column;
				}
			}
		}
		// Null when neither this data set nor any unvisited upstream data set has the column.
		return null;
	}

	// hook for collecting fields referenced in function arguments
	public void getFunctionUpdateArguments(MIRTransformation aTransformation, MIROperationNode aFunction,  ArrayList<MIRFeature> aArgs)
	{
	}

	// given query parameter name return query parameter position or -1
	public int getQueryParameterByPosition(String aParamName, int aCount)
	{
		// if parameter name is '?' then it is parameter position
		if( aParamName.equals("?") )
			return aCount;

		return -1;
	}

	// extract query parameter name or return empty string
	public String getQueryParameterName(String aParamName)
	{
		// if parameter is in '?name?' format, return 'name'
		if( ( aParamName.length() > 2 ) && 
			( aParamName.startsWith("?") ) &&
			( aParamName.endsWith("?") )
		)
		{
			// Example: "?id?" gives "id". "??" has length 2 and gives "", as does "?id", which
			// lacks the closing mark.
			return aParamName.substring(1, aParamName.length()-1);
		}

		return "";
	}

	// hook, returns the expression unchanged by default
	public String getStarFeatureName(MIRClassifierMap aMap, String aExpression)
	{
		return aExpression;
	}

	// hook for customizing parsed operation nodes
	public void customizeOperationNode(MIROperationNode aOperationNode)
	{
	}

	// add error entry to report about failed parsing
	public void storeParseErrorEntry(String aConnection, String aSystemType)
	{
		// Linear scan with case-insensitive names. A repeated connection only increments its
		// count, and the system type recorded is the one from the first failure.
		for(Iterator iter = imvParseErrorEntries.iterator(); iter.hasNext(); )
		{
			ParseErrorEntry entry = (ParseErrorEntry)iter.next();
			if( entry.imvConnectionName.equalsIgnoreCase(aConnection) )
			{
				entry.imvErrorCount += 1;
				return;
			}
		}

		ParseErrorEntry entry = new ParseErrorEntry();
		entry.imvConnectionName = aConnection;
		entry.imvStoreSystemType = aSystemType;
		entry.imvErrorCount = 1;
		imvParseErrorEntries.add(entry);
	}

	/**
	 * Splits the first '/'-separated segment off aReference, returns it and leaves the rest after
	 * the slash in aReference. A backslash skips the next character, so an escaped slash does not
	 * split, but the backslash stays in the returned name. Example: "a/b\/c/d" returns "a" leaving
	 * "b\/c/d"; the next call returns "b\/c" leaving "d"; then "d" is returned and the builder is
	 * left empty.
	 */
	public static String getFirstNameInReference(StringBuilder aReference)
	{
		int slash;
		for( slash = 0; slash < aReference.length(); slash++ )
		{
			char charAtPosition = aReference.charAt(slash);
			if( charAtPosition == '\\' )
				slash += 1;
			else
			{
				if( charAtPosition == '/' )
					break;
			}
		}	

		String name = "";
		// When the loop reaches the end without a separator, including when a trailing backslash
		// pushes the index past the end, the whole text becomes the name.
		if( slash < aReference.length() )
		{
			name = aReference.substring(0, slash);
			aReference.replace(0, aReference.length(), aReference.substring(slash+1, aReference.length()));
		}
		else
		{
			name = new String(aReference);
			// An emptied builder is how callers know the last segment has been consumed.
			aReference.replace(0, aReference.length(), "");
		}

		return name;
	}
	
	/**
	 * Resolves a slash-separated step path starting from the model's top-level steps; every
	 * segment except the last must name a type-315 step, which is searched as a container.
	 * Example: "Outer/Inner" finds Outer in the model and then Inner among Outer's steps. A
	 * missing segment, or a non-container in the middle of the path, gives null.
	 */
	public static MIRActivityStep findActivityStepRecursive(MIRActivityModel aRootActivity, StringBuilder aReference)
	{
		String name = getFirstNameInReference(aReference);
		MIRActivityStep step = aRootActivity.getActivityStep(name);
		
		if( step == null )
			return null;
		
		if( aReference.length() == 0 )
			return step;
		
		if( ! step.isInstanceOf((short) 315) )
			return null;
		
		return findActivityStepRecursive((MIRContainerStep)step, aReference);	
	}

	/**
	 * Same descent as the model overload, starting from a container step's own steps.
	 */
	public static MIRActivityStep findActivityStepRecursive(MIRContainerStep aContainer, StringBuilder aReference)
	{
		String name = getFirstNameInReference(aReference);
		MIRActivityStep step = aContainer.getActivityStep(name);
		
		if( step == null )
			return null;
		
		if( aReference.length() == 0 )
			return step;
		
		if( ! step.isInstanceOf((short) 315) )
			return null;
		
		return findActivityStepRecursive((MIRContainerStep)step, aReference);	
	}
		
	/**
	 * The builder is consumed segment by segment, so a fresh one is made from the string on each
	 * call.
	 */
	public static MIRActivityStep findActivityStep(MIRActivityModel aRootActivity, String aStepReference)
	{
		return findActivityStepRecursive(aRootActivity, new StringBuilder(aStepReference));
	}

	/**
	 * Default profile id for models created or loaded here. Where a caller checks the value, it
	 * applies the id only when it is 0 or more, so an override returning a negative value leaves
	 * the profile unset.
	 */
	protected int getModelProfileId(MIRModel aModel)
	{
		return ProfileIds.META_INTEGRATION;
	}


    /**
     * Walks folders depth-first. Each design activity content contributes its runtime activity
     * contents; each one is made to list that design content among its implementations if it does
     * not already, and all are collected as roots.
     */
    private void collectRootRuntimeActivities(MIRFolderContent aContent, ArrayList<MIRDiRuntimeActivityContent> aRootRuntimes) 
    {
        if (aContent.isInstanceOf((short) 157))
        {
            Iterator iter = ((MIRFolder)aContent).getFolderContents().iterator();
            while (iter.hasNext())
            {
                MIRFolderContent content = (MIRFolderContent)iter.next();
                collectRootRuntimeActivities(content, aRootRuntimes);
            }
        }
        else if (aContent.isInstanceOf((short) 277)) 
        {
            MIRDiDesignActivityContent designActivity = (MIRDiDesignActivityContent)aContent;
            Iterator iter = designActivity.getDiRuntimeContents().iterator();
            while (iter.hasNext())
            {
                MIRDiRuntimeContent rt = (MIRDiRuntimeContent)iter.next();
                if (rt.isInstanceOf((short) 282)) 
                {
                    MIRDiRuntimeActivityContent runtime = (MIRDiRuntimeActivityContent)rt;
                    if (!runtime.containsImplementationOfDiDesignContent(designActivity)) 
        			{
        				runtime.addImplementationOfDiDesignContent(designActivity);
                    }
                    aRootRuntimes.add(runtime);                 
                }
            }
        }
    }

    // virtual
    // aProcessor may be null
	protected void updateNewRuntimeContent(MIRDiRuntimeContent aRuntime, MIRDiEmbedding aProcessor)
	{
		// Gives the runtime content the native type of the first implemented design content of
		// type 277 or 279 that has a non-empty native type, with " execution" appended: a design
		// native type "X" yields "X execution". If none qualifies, the native type is left as it
		// was.
		Iterator it = aRuntime.getImplementationOfDiDesignContents().iterator();
		while (it.hasNext())
		{
			MIRDiDesignContent child = (MIRDiDesignContent)it.next();
			if ((child.isInstanceOf((short) 277) || child.isInstanceOf((short) 279)))
			{
				String nt = child.getNativeType();
				if (nt.isEmpty())
					continue;

				aRuntime.setNativeType(nt + " execution");
				break;
			}
		}
	}

    /**
     * Called when the directory has no runtime activities. A new design activity content, named
     * after the directory, gets one embedded call step and one embedding per root task, plus an
     * attached runtime activity content that is linked to every parameter content. It also turns
     * stores that are not yet directory connections into connections. Returns that runtime, or
     * null when no task qualifies.
     */
    private MIRDiRuntimeActivityContent generateRootActivity(MIRDirectoryStructureModel aDirectoryStructure) throws MIRException    
    {
        // copy root tasks into activity
    	MIRDiRuntimeActivityContent rootRuntime = null;
    	
    	MIRDiDesignActivityContent activityContent = null;
    	MIRActivityModel activityModel = null;
    	
        ObjectCollector collector = new ObjectCollector(new short[] {278});
        collector.collect(aDirectoryStructure);
        if (collector.getObjects().size() > 0)
        {
            Iterator it = collector.getObjects().iterator();
            while (it.hasNext())
            {
                MIRDiDesignContent task = (MIRDiDesignContent)it.next();
                // Skips parameter contents (the type-281 contents collected below as
                // MIRDiParameterContent), business-rule definitions, and tasks that are already
                // the supplier of an embedding, since those are reached through their embedder.
                if ((task.isInstanceOf((short) 281)) 
                    	|| task.getNativeType().equals("__BUSINESS_RULE_DEFINITION__") 
                    	|| (task.getSupplierOfDiEmbeddingCount() > 0))
                {
                    continue;
                }

                // The activity, its runtime and its model are created on the first qualifying
                // task, so a directory without one gets no generated activity.
                if (activityContent == null)
                {
                	activityContent = new MIRDiDesignActivityContent();
                	activityContent.setName(aDirectoryStructure.getName());
                	activityContent.setDescription("Auto generated content.");
                    aDirectoryStructure.addFolderContentUniqueName(activityContent);
                    
                    rootRuntime = new MIRDiRuntimeActivityContent();
                    rootRuntime.setName(activityContent.getName());
        			activityContent.addDiRuntimeContent(rootRuntime);
        			updateNewRuntimeContent(rootRuntime, null);

        			// Linking every parameter content to the root runtime lets
        			// getParameterContentsOrder find them from any runtime below it.
        			ObjectCollector parameterCollector = new ObjectCollector(new short[] {281});
        	        parameterCollector.collect(aDirectoryStructure);
        	        
        	        Iterator parIt = parameterCollector.getObjects().iterator();
        	        while (parIt.hasNext())
        	        {
        	        	MIRDiParameterContent pr = (MIRDiParameterContent)parIt.next();
        	        	rootRuntime.addImplementationOfDiDesignContent(pr);
        	        }

                    activityModel = new MIRActivityModel();
                    activityModel.setName(activityContent.getName());
                    activityModel.setDescription("Auto generated content.");
        			MIRMetadataOrigin mo = new MIRMetadataOrigin();
        			activityModel.addMetadataOrigin(mo);
        			
        			MIRMetadataOrigin origin = aDirectoryStructure.getMetadataOrigin();
        			if (origin != null)
        				mo.setFrom(origin);

        			int profileId = getModelProfileId(activityModel);
        			if (profileId >= 0)
        				mo.setProfileId(profileId);

        			activityContent.addModel(activityModel);
                }
                
                if (activityModel != null) {
	                // activity step
	                MIREmbeddedCallStep callStep = new MIREmbeddedCallStep();
	                callStep.setName(task.getName());
	                activityModel.addActivityStepUniqueName(callStep, '_');
	
	                // activity link
	    			MIRDiEmbedding activityLink = new MIRDiEmbedding();
	    			activityLink.setName(getActivityStepReference(callStep));
	    			activityLink.addClientDiDesignContent(activityContent);
	    			activityLink.addSupplierDiDesignContent(task);
                }
            }
            // Saved only when an activity was generated.
            if (activityContent != null)
	            imvMixManager.savePartialModel(activityContent);
	        
	        // add orphaned data stores
	        ObjectCollector collector2 = new ObjectCollector(new short[] {295});
	        collector2.collect(aDirectoryStructure);
	        
	        it = collector2.getObjects().iterator();
            while (it.hasNext())
            {
                MIRStoreContent store = (MIRStoreContent)it.next();
                if (store.getConnectionOfDirectoryStructureModel() != null)
                    continue;

                if (aDirectoryStructure.getConnectionStoreContent(store.getName()) == null)
                {
                    MIRFolder folder = store.getFolder();
                    if (folder != null)
                    {
                        store.removeFolder();
                        folder.addReferencedFolderContent(store);
                    }
                    else
                        aDirectoryStructure.removeFolderContent(store);
                    aDirectoryStructure.addConnectionStoreContent(store);
                }
                else
        			ETLLIB.WRN_DUPLICATE_DESIGN_CONNECTION.log(imvLog, store.getPath());
            }
        }
        
        return rootRuntime;
    }

    /**
     * Creates one runtime child under aParent for the design content at the supplier end of aLink.
     * It then expands that child from the design content unless the content is already on
     * aProcessedTasks. An embedding without a supplier, or a supplier of any type other than 279,
     * 299 or 277, raises an exception.
     */
    private void processReference(MIRDiRuntimeContent aParent, MIRDiEmbedding aLink, ArrayList<MIRDiDesignContent> aProcessedTasks) throws MIRException 
    {
        MIRDiRuntimeContent child = null;
        MIRDiDesignContent task = aLink.getSupplierDiDesignContent();
        if (task == null)
        {
            throw new MIRException(ETLLIB.ERR_UNSUPPORTED_EMBEDDING.getMessage(aLink.getPath()));
        }

        if (task.isInstanceOf((short) 279) || (task.isInstanceOf((short) 299)))
        {
        	child = new MIRDiRuntimeTaskContent();
        }
        else if (task.isInstanceOf((short) 277))
        {
        	child = new MIRDiRuntimeActivityContent();
        }
        else
        {
            throw new MIRException(ETLLIB.ERR_UNSUPPORTED_EMBEDDING.getMessage(aLink.getPath()));
        }
        
        // The child takes the embedding's name and a model key built from the current date. It is
        // registered as an implementation of the task, so later passes can go from a design
        // content to its runtimes.
        child.setName(aLink.getName());
        task.addImplementationDiRuntimeContent(child);
        child.setModelKey(MIRDate.getCurrentDate().toString());
        aParent.addChildDiRuntimeContent(child);
        updateNewRuntimeContent(child, aLink); 

        // Identity comparison over the ancestors of this branch. A repeated task still gets its
        // runtime child but is not expanded again, which stops infinite recursion on embedding
        // cycles.
        boolean recursive = false;    
        for (int i = 0; i < aProcessedTasks.size(); i++)
        {
            if (aProcessedTasks.get(i) == task)
            {
                recursive = true;
                break;
            }
        }
        
        if (!recursive)
        {
        	// The path is copied so that sibling branches each carry only their own ancestors; a
        	// task embedded in two different branches is therefore expanded in both.
        	ArrayList<MIRDiDesignContent> newArray = new ArrayList<MIRDiDesignContent>();
            for (int i = 0; i < aProcessedTasks.size(); i++) 
            {
            	newArray.add(aProcessedTasks.get(i));
            }
            newArray.add(task);
        	createRuntimeTree(task, child, newArray);
        }
    }

    /**
     * Follows every embedding whose client is aDesignTask and creates runtime children for them.
     * For an activity design, the activity model is loaded so each embedding's step can be
     * checked. An embedding whose step is missing or disabled is skipped, and a missing step or a
     * step not of type 313 is logged as an error.
     */
    private void createRuntimeTree(MIRDiDesignContent aDesignTask, MIRDiRuntimeContent aRootRuntimeTask, ArrayList<MIRDiDesignContent> aProcessedTasks) throws MIRException
    {
    	MIRActivityModel activity = null;
    	
    	if (aDesignTask.isInstanceOf((short) 277))
    	{
        	activity = (MIRActivityModel)imvMixManager.loadModel(aDesignTask);
    	} 

        Iterator it = aDesignTask.getClientOfDiEmbeddings().iterator();
        while(it.hasNext())
        {
            MIRDiEmbedding link = (MIRDiEmbedding)it.next();
            
            if (activity != null)
            {
	            MIRActivityStep actStep = findActivityStep(activity, link.getName());
	            if ((actStep == null) || (!actStep.isInstanceOf((short) 313)))
	            {
	            	// A step that exists but has the wrong type is logged and, if it is enabled,
	            	// still processed.
	            	ETLLIB.ERR_MISSING_ACTIVITY_STEP.log(aDesignTask.getPath(), link.getName());
	            }
	            
            	if ((actStep == null) || actStep.getDisabled())
            		continue;
            }

            processReference(aRootRuntimeTask, link, aProcessedTasks);
        }
        
        if (activity != null)
        {
        	// The model loaded above is deleted once the steps have been checked.
        	activity.delete();
        }
        
    }

    /**
     * Does nothing for an empty directory. Roots are the runtime activities implementing design
     * activities; when there are none, one is generated from root tasks. Each root is expanded
     * with a path seeded by its own design content, so a task that embeds the root's design again
     * is not expanded a second time.
     */
    public void generateEmptyRuntimeTree(MIRDirectoryStructureModel aDirectoryStructure) throws MIRException
    {
        if (aDirectoryStructure.getFolderContentCount() == 0)
            return;

        ArrayList<MIRDiRuntimeActivityContent> rootRuntimes = new ArrayList<MIRDiRuntimeActivityContent>();
        Iterator iter = aDirectoryStructure.getFolderContents().iterator();
        while (iter.hasNext())
        {
            MIRFolderContent content = (MIRFolderContent)iter.next();
            collectRootRuntimeActivities(content, rootRuntimes);
        }

        // no root activity, generate one from root tasks
        if (rootRuntimes.size() == 0)
        {
            MIRDiRuntimeActivityContent rootRuntime = generateRootActivity(aDirectoryStructure);
            if (rootRuntime != null)
                rootRuntimes.add(rootRuntime);
        }

        for (int i = 0; i < rootRuntimes.size(); i++)
        {
            ArrayList<MIRDiDesignContent> processedTasks = new ArrayList<MIRDiDesignContent>();
            MIRDiRuntimeActivityContent rootRuntime = rootRuntimes.get(i);
            processedTasks.add(rootRuntime.getDiDesignContent());
            createRuntimeTree(rootRuntime.getDiDesignContent(), rootRuntime, processedTasks);
        }
    }

	// virtual
	public void startParsingUnknownOperation(MIROperationNode aOperationNode) {
	};
	
	// virtual
	public void stopParsingOperation(MIROperationNode aOperationNode) {
	};	

	// virtual
	public void startStatement(MIRStatementNode aStatementNode) {
	};

	// virtual
	public boolean ignoreElementNode(MIRElementNode aElementNode) {
		// By default every element node is kept.
		return false;
	}
	
	// virtual
	public boolean isNamespaceName(MIRElementNode aElementNode) {
		// By default no element node is treated as a namespace name.
		return false;
	}
	
	// virtual
	protected String getParameterValue(MIRParameterDefinition aParameter, MIRParameterDefinition aTypeParameter)
	{
		// default implementation, do not resolve parameters
		return aParameter.getValue();
	}

    /**
     * Result of one context search: the definition found, or null, and the index of the ancestor
     * at which it was found. Lower indexes are closer to the content.
     */
    private class GetParameterValueResult
    {
        public MIRParameterDefinition parameterDefinition;
        public int contextDistance;

        public GetParameterValueResult(MIRParameterDefinition aDefinition, int aDistance)
        {
            parameterDefinition = aDefinition;
            contextDistance = aDistance;
        }
    }

    /**
     * Searches parameter context aContext for aParameterName against the ancestor list anArray,
     * where index 0 is the content and the last index the root; aInsertIndex is the ancestor this
     * context stands for. A named context that does not match that ancestor by name, element type
     * and (if set) native type returns null, cutting off its subtree. Definitions on a matching
     * context count at distance aInsertIndex, child contexts are searched lower down, and the
     * smallest distance wins.
     */
    private GetParameterValueResult getParameterValue(MIRElement aContext, ArrayList<MIRObject> anArray, int aInsertIndex, int aDistance, String aParameterName)
    {
        GetParameterValueResult result;
        MIRParameterDefinition value = null;
        MIRElement current = (MIRElement)anArray.get(aInsertIndex);
        // A parameter model matches any ancestor; its own definitions count at the index it was
        // given, which for the top-level call is the root.
        if (aContext.isInstanceOf((short) 291))
        {
            MIRParameterDefinition parm = ((MIRParameterModel)aContext).getParameterDefinition(aParameterName);
            if (parm != null)
            {
                value = parm;
                aDistance = aInsertIndex;
            }
        }
        else if (aContext.isInstanceOf((short) 303))
        {
            if (((MIRParameterContext)aContext).isInstanceOf((short) 302))
            {
                // Name comparison follows the SDK-wide case-sensitivity flag.
                if ((MIRObjectCollections.__getSdkCaseSensitive() ? 
                        !((MIRParameterContext)aContext).getName().equals(current.getName()) :
                        !((MIRParameterContext)aContext).getName().equalsIgnoreCase(current.getName())))
                {
                    return null;
                }
                
                if (!current.isInstanceOf(((MIRNamedParameterContext)aContext).getContextElementType()))
                {
                    return null;
                }
                
                // An empty native type on the context matches any native type.
                if (!((MIRParameterContext)aContext).getNativeType().isEmpty() && 
                    !((MIRParameterContext)aContext).getNativeType().equals(current.getNativeType()))
                {
                    return null;
                }
            }
            
            MIRParameterDefinition parm = ((MIRParameterContext)aContext).getParameterDefinition(aParameterName);
            if (parm != null)
            {
                value = parm;
                aDistance = aInsertIndex;
            }
        }
        

        int startIndex = 0;
        int endIndex = 0;
        
        // Children of type-298 contexts may match any ancestor from aInsertIndex down to the
        // content. Children of other contexts may match only the next ancestor below, so named
        // contexts must follow the ancestor chain level by level.
        if (aContext.isInstanceOf((short) 298))
        {
            startIndex = 0;
            endIndex = aInsertIndex;
        }
        else
        {
            startIndex = endIndex = aInsertIndex - 1;
        }
        
        // At the content itself (index 0), a context other than type 298 has no level left for its
        // children.
        if (endIndex >= 0)
        {
            Iterator childIter = null;
            if (aContext.isInstanceOf((short) 291))
            {
                childIter = ((MIRParameterModel)aContext).getParameterContextIterator();
            }
            else if (aContext.isInstanceOf((short) 303))
            {
                childIter = ((MIRParameterContext)aContext).getChildParameterContextIterator();
            }
            
            if (childIter != null)
            {
                while (childIter.hasNext()) 
                {
                    MIRParameterContext child = (MIRParameterContext)childIter.next();
                    
                    for (int i = endIndex; i >= startIndex; i--) 
                    {
                        // Each child starts at 100000, so any definition it finds has a smaller
                        // distance than the no-match value. Example: for a content C in folder F
                        // under root R, anArray is [C, F, R]. A context F checked at index 1 and
                        // its child C checked at index 0 give distances 1 and 0, and the
                        // definition in C wins.
                        result = getParameterValue(child, anArray, i, 100000, aParameterName);
                        // Only a strictly smaller distance replaces the current result, so on a
                        // tie the earlier find, either this context's own definition or an earlier
                        // child's, is kept.
                        if (result != null && result.parameterDefinition != null && result.contextDistance < aDistance) 
                        {
                            value = result.parameterDefinition;
                            aDistance = result.contextDistance;
                        }                   
                    }
                }
            }
        }
        
        result = new GetParameterValueResult(value, aDistance);
        return result;       
    }

    /**
     * Builds the ancestor list by walking parents from aCurrent up to the top object, then starts
     * the search with the model standing for the last ancestor.
     */
    protected MIRParameterDefinition getParameterValue(MIRParameterModel aContext, MIRContent aCurrent, String aParameterName)
    {
    	// create array parameter context hierarchy 
    	ArrayList <MIRObject> inverseArray = new ArrayList <MIRObject> ();
    	MIRObject obj = aCurrent;
    	while (obj != null)
    	{
    		inverseArray.add(obj);
    		obj = obj.getParent();
    	}
        GetParameterValueResult result = getParameterValue(aContext, inverseArray, inverseArray.size() - 1, 100000, aParameterName);
        // Null when no context on a matching path defines the name.
        return (result == null) ? null : result.parameterDefinition;
    }

    /**
     * Returns the model's used parameter with that name, which all elements of the model share. An
     * existing one is linked to aParent and returned unchanged; a new one is resolved here. A null
     * aContent means the model's own content is used. The default value and native type come from
     * the model's own definition of the name.
     */
    private MIRUsedParameter getParameterValue(MIRElement aParent, String aParameterName, MIRContent aContent) throws MIRException
    {
        MIRModel model = aParent.getRootModel();
        MIRContent content = aContent;
        if (content == null)
            content = model.getContent();

        MIRUsedParameter result = model.getUsedParameter(aParameterName);
        if (result != null)
        {
            if (!aParent.containsUsesUsedParameter(result))
                aParent.addUsesUsedParameter(result);

            return result;
        }

        result = new MIRUsedParameter();
        result.setName(aParameterName);
        result.setResolved(false);
        model.addUsedParameter(result);
        aParent.addUsesUsedParameter(result);
        
        MIRParameterDefinition typeDefinition = model.getParameterDefinition(aParameterName);
        if (typeDefinition != null)
        {
	        result.setDefaultValue(getParameterValue(typeDefinition, null));
            result.setNativeType(typeDefinition.getNativeType());
        }

        // For runtime contents the value is looked up in this order: the parameter contents on the
        // path to the root, nearest first; then the design parameter model for each runtime
        // ancestor, starting at the root; then the content's own context lookup. The first hit
        // sets the value, native type, definition source and resolved flag.
        if (content.isInstanceOf((short) 283))
        {
        	// Context lookup for the content itself. Its native type overrides the model's, and it
        	// is passed as the type argument whenever a value is computed.
        	MIRParameterDefinition type = this.getParameterValue((MIRParameterModel)imvDesignParameterModel, content, aParameterName);
        	if ((type != null) && (!type.getNativeType().isEmpty()))
        		result.setNativeType(type.getNativeType());

        	ArrayList<MIRDiDesignContent> designContents = getParameterContentsOrder((MIRDiRuntimeContent)content);
        	for (int i = 0; i < designContents.size(); i++)
        	{
        		MIRDiDesignContent designContent = designContents.get(i);
        		if (designContent.isInstanceOf((short) 281))
        		{
		            MIRParameterModel parameter = (MIRParameterModel)imvMixManager.loadModel(designContent);
		            MIRParameterDefinition definition = getParameterValue(parameter, content, aParameterName);
		            if (definition != null)
		            {
		                // The value goes through the overridable getParameterValue(definition,
		                // type), whose default ignores the type and returns the definition's
		                // value.
		                result.setValue(getParameterValue(definition, type));
		                result.setDefinitionSource(designContent.getContentId());
		                result.setResolved(true);
		                if (!definition.getNativeType().isEmpty())
		                {
		                    result.setNativeType(definition.getNativeType());
		                }
		                return result;
		            }
        		}
        	}
        	ArrayList <MIRDiRuntimeContent> ancestorArray = new ArrayList <MIRDiRuntimeContent> ();

        	MIRDiRuntimeContent parent = (MIRDiRuntimeContent)content;
        	while (parent != null)
        	{
        		ancestorArray.add(parent);
        		parent = parent.getParentDiRuntimeContent();
        	}
        	
        	// Walks from the outermost runtime (last in the list) towards the content, so a
        	// definition visible to an outer runtime wins over one visible only deeper down.
        	for (int i = ancestorArray.size()- 1; i >= 0 ; i--) 
            {
        		MIRDiRuntimeContent ancestor = (MIRDiRuntimeContent)ancestorArray.get(i);
                MIRParameterDefinition definition = getParameterValue(imvDesignParameterModel, ancestor, aParameterName);
                if (definition != null)
                {
                    result.setValue(getParameterValue(definition, type));
                    if (!definition.getNativeType().isEmpty())
                    {
                        result.setNativeType(definition.getNativeType());
                    }

                    // Records the design content the copied definition came from; a definition not
                    // in the map leaves the source unset.
                    MIRContent parameterSource = (MIRContent) imvParamDefFolderCont.get(definition);

                    if (parameterSource != null)
                    	result.setDefinitionSource(parameterSource.getContentId());

                    result.setResolved(true);
                    return result;
                }
                ancestor.getParentDiRuntimeContent();
            }

            // The last runtime fallback uses the content's own context definition as both the
            // value and the type.
            if (type != null)
            {
            	// for root, get value from type.
                result.setValue(getParameterValue(type, type));
                MIRContent parameterSource = (MIRContent) imvParamDefFolderCont.get(type);
                result.setDefinitionSource(parameterSource.getContentId());
                result.setResolved(true);
                return result;
            }
        }

        // Non-runtime contents, and runtime contents where nothing above matched, fall back to the
        // model's own definition and count as resolved; otherwise the parameter stays unresolved.
        if (typeDefinition != null)
        {
            result.setValue(getParameterValue(typeDefinition, null));
            result.setResolved(true);
        }
        return result;
    }
    
	// virtual
	protected String getUsedParameterValue(MIRUsedParameter anUsedParameter)
	{
		// Default returns the stored value; an override can change the text that replaces a
		// reference.
		return anUsedParameter.getValue();
	}

	/**
	 * Names already reported as empty, kept for the life of the processor so each empty parameter
	 * is logged once.
	 */
	ArrayList <String> gsvLoggedEmptyParams = new ArrayList <String> ();

	/**
	 * Replaces parameter references in aStr with their resolved values. Each pass tries the
	 * finders in order. The first resolved reference is spliced in and a new pass starts from the
	 * first finder at position 0, while an unresolved reference is left in place and the same
	 * finder searches again past it. Passes continue while the previous pass found any reference,
	 * up to 1000, which bounds self-referencing values. Returns aStr unchanged when there are no
	 * finders or aStr is empty.
	 */
	protected String resolveParameters(MIRElement aParent, String aStr, MIRContent aContent) throws MIRException
	{
		if ((imvParameterFinder == null) || (imvParameterFinder.size() == 0) || aStr.isEmpty())
			return aStr;

		MIRModel model = aParent.getRootModel();
		MIRParameterFinder.Positions positions = new MIRParameterFinder.Positions(0, 0);
		String returnValue = aStr;
		String parameterName;
		
		int PARAM_RESOLVE_LIMIT = 1000;			
		int counter1 = 0;
		int counterMax1 = PARAM_RESOLVE_LIMIT;
		boolean modified = true;
		
		while (modified && counter1 < counterMax1)
		{
			modified = false;					
			for( int ind = 0; ind < imvParameterFinder.size(); ind++ )
			{
				MIRParameterFinder parameterFinder = imvParameterFinder.get(ind);
				parameterName = parameterFinder.findParameter(returnValue, positions);
				// For type-78 parents in type-258 models, names for which
				// getTransformationTaskVariableName returns non-empty text are left in the string;
				// the continue moves on to the next finder without marking the pass as modified.
				if (!parameterName.isEmpty()) 
				{
					// don't resolve dynamic variables
					if(aParent.isInstanceOf((short) 78))
						if(model.isInstanceOf((short) 258))
							if(!this.getTransformationTaskVariableName((MIRTransformationTaskModel)model, parameterName).isEmpty())
								continue;
					
					// found one parameter
					modified = true;
					// getParameterValue creates or reuses the model's used parameter and links it
					// to aParent, so even unresolved references are recorded on the element.
					MIRUsedParameter usedParameter = getParameterValue(aParent, parameterName, aContent);
					if (usedParameter.getResolved()) 
					{

						String value = getUsedParameterValue(usedParameter);
						
						// A value is resolved recursively before splicing, unless it equals the
						// whole current text, which would only recurse into the same string.
						if ((value.compareTo(returnValue) != 0)) 
							value = resolveParameters(aParent, value, aContent);


						if (value.isEmpty() && !gsvLoggedEmptyParams.contains(parameterName))
						{
							ETLLIB.MSG_EMPTY_VARIABLE_VALUE.log(imvLog, parameterName);
							
							// log it only once
							gsvLoggedEmptyParams.add(parameterName);							
						}
						// Example: in "a$Pb", with the reference at positions 1 to 2 and value
						// "X", the result is "a" + "X" + "b" = "aXb". Math.min keeps the tail
						// index inside the string when the reference ends at the last character.
						returnValue = returnValue.substring( 0, positions.imvStartPos) + value + returnValue.substring(Math.min(positions.imvEndPos + 1, returnValue.length()));	
						positions.imvEndPos = 0;		// for next loop
						positions.imvStartPos = 0;		// for next loop
						break;
					}
					else
					{
						// Retrying the same finder from just past the unresolved reference lets
						// later references in the string still be found.
						ind--;
						positions.imvStartPos = positions.imvEndPos + 1;
					}				
				}
			}
			counter1++;
		}
		
		return returnValue;
		
	}

    // virtual
    public String getDefaultRelationalStoreType()
    {
    	// Fallback returned by getRelationalStoreType's default, and used when that method returns
    	// an empty string.
    	return "ODBC";
    }	
    
	// virtual
	public String getRelationalStoreType(MIRConnectedTransformation aTransformation)
	{
		// The default ignores the transformation.
		return getDefaultRelationalStoreType();
	}
	
	/**
	 * Finds or makes the store model named aStoreName for a content. Design contents (type 278)
	 * look first in imvDesignConnections when that list is non-empty; all other cases look in the
	 * directory's connection stores. Runtime contents (type 283) also match connection names after
	 * parameter resolution, and then implicit connections. If nothing matches, a new store is
	 * created, copied from the store named aAltStoreName when one exists, and every created store
	 * gets design level 2. Names are compared case-insensitively throughout.
	 */
	public MIRStoreModel getStoreModel(MIRContent aParentContent, String aStoreName, String aAltStoreName, boolean aRelational, MIRConnectedTransformation aTransformation) throws MIRException
	{
		if (aParentContent.isInstanceOf((short) 278) && (imvDesignConnections.size() > 0))
		{
			// look for store in design connections
			for (Iterator iter = imvDesignConnections.iterator(); iter.hasNext();)
			{
				MIRModel connection = (MIRModel)iter.next();
				if (connection.getName().equalsIgnoreCase(aStoreName))
					return (MIRStoreModel)connection;
			}
		}	
		else
		{
			// step 0. global connections
			Iterator iter = imvDirectory.getConnectionStoreContents().iterator();
			while (iter.hasNext())
			{
				MIRStoreContent content = (MIRStoreContent)iter.next();
				if (content.getName().equalsIgnoreCase(aStoreName))
				{
					return (MIRStoreModel)imvMixManager.loadModel(content);
				}
			}
		}
		
		// For design contents, this second pass over the directory's connection stores covers the
		// case where the design-connection search above found nothing.
		if (aParentContent.isInstanceOf((short) 278))
		{
			// step 1. global connections for design content
			Iterator iter = imvDirectory.getConnectionStoreContents().iterator();
			while (iter.hasNext())
			{
				MIRStoreContent content = (MIRStoreContent)iter.next();
				if (content.getName().equalsIgnoreCase(aStoreName))
				{
					return (MIRStoreModel)imvMixManager.loadModel(content);
				}
			}
		}	
		else if (aParentContent.isInstanceOf((short) 283))
		{
			// step 2. with parameters
			Iterator iter = imvDirectory.getConnectionStoreContents().iterator();
			// A connection whose name resolves to aStoreName in this runtime's parameter context
			// is renamed to the resolved name, along with its store model. The original name is
			// kept in the model's description. Step 3 reads descriptions, so a store renamed here
			// can still match a different resolution of its original name later.
			while (iter.hasNext())
			{
				MIRStoreContent content = (MIRStoreContent)iter.next();
				String name = content.getName();
				MIRStoreModel store = (MIRStoreModel)imvMixManager.loadModel(content);
				name = resolveParameters(store, name, aParentContent);
				if (name.equalsIgnoreCase(aStoreName))
				{
					store.setDescription(store.getName());
					store.setName(name);
					content.setName(name);
					return store;
				}
			}
			
			// step 3. implicit connections
			
			iter = imvDirectory.getConnectionStoreContents().iterator();
			// A store whose description resolves to aStoreName is cloned into a new connection
			// store content and model with that name, so each distinct resolution of one
			// parameterized connection gets its own store. The clone copies the source's metadata
			// origin, or the directory's when the source has none.
			while (iter.hasNext())
			{
				MIRStoreContent content = (MIRStoreContent)iter.next();
				MIRStoreModel store = (MIRStoreModel)imvMixManager.loadModel(content);
				String name = store.getDescription();
				if (name.isEmpty())
					continue;

				name = resolveParameters(store, name, aParentContent);

				if (name.equalsIgnoreCase(aStoreName))
				{
					
					MIRStoreContent newContent = new MIRStoreContent();
					newContent.setName(name);
					imvDirectory.addConnectionStoreContent(newContent);
					
					MIRStoreModel newModel = new MIRStoreModel(store);
					
					newModel.setName(name);
					newModel.setFrom(store);
					newModel.setDesignLevel((byte) 2);
					newContent.addModel(newModel);
					
					MIRMetadataOrigin origin = new MIRMetadataOrigin();
					newModel.addMetadataOrigin(origin);
					
					MIRMetadataOrigin sourceOrigin = store.getMetadataOrigin();
					if (sourceOrigin != null)
						origin.setFrom(sourceOrigin);
					else if (imvDirectory.getMetadataOrigin() != null)
							origin.setFrom(imvDirectory.getMetadataOrigin());	
					
					int profileId = getModelProfileId(store);
        			if (profileId >= 0)
        				origin.setProfileId(profileId);
					return newModel;
				}
			}
		}

		MIRStoreModel storeModel = null;
		// A store found under the alternative name becomes the template for the new one.
		if (!aAltStoreName.isEmpty())
		{
			// search by alternative name
			Iterator iter = imvDirectory.getConnectionStoreContents().iterator();
			while (iter.hasNext())
			{
				MIRStoreContent content = (MIRStoreContent)iter.next();
				if (content.getName().equalsIgnoreCase(aAltStoreName))
				{
					storeModel = (MIRStoreModel)imvMixManager.loadModel(content);
					break;
				}
			}
		}

		// create new store
		MIRStoreContent content = new MIRStoreContent();
		content.setName(aStoreName);
		MIRStoreModel model = new MIRStoreModel();
		content.addModel(model);
		
		MIRMetadataOrigin origin = new MIRMetadataOrigin();
		model.addMetadataOrigin(origin);
		
		// For design contents with design connections, copied stores go into the template's folder
		// (or the directory's folder contents); otherwise they become directory connections.
		// Unlike newly typed stores, they are not added to imvDesignConnections.
		if (storeModel != null)
		{
			model.setFrom(storeModel);
			model.setName(aStoreName);
			MIRMetadataOrigin sourceOrigin = storeModel.getMetadataOrigin();
			if (sourceOrigin != null)
				origin.setFrom(sourceOrigin);
			else if (imvDirectory.getMetadataOrigin() != null)
					origin.setFrom(imvDirectory.getMetadataOrigin());	
			MIRContent sourceConnection = storeModel.getContent();
	
			if (aParentContent.isInstanceOf((short) 278) 
		    && (imvDesignConnections.size() > 0))
			{
				// same folder
				if (sourceConnection.getFolder() != null)
					sourceConnection.getFolder().addFolderContentUniqueName(content);
				else
					imvDirectory.addFolderContentUniqueName(content);
			}
			else
			{
				// global
				imvDirectory.addConnectionStoreContent(content);
			}
			
		}
		else
		{
			model.setName(aStoreName);

			// Relational stores get store type 0 and the system type from getRelationalStoreType,
			// falling back to getDefaultRelationalStoreType when that is empty. Other stores get
			// store type 2 and system type "FILE".
			if (aRelational)
			{
				model.setStoreType((byte) 0);
				
				String systemType = getRelationalStoreType(aTransformation);
				if (systemType.isEmpty())
					systemType = getDefaultRelationalStoreType();					
				
				model.setSystemType(systemType);
			}
			else
			{
				model.setStoreType((byte) 2);
				model.setSystemType("FILE");
			}

			MIRMetadataOrigin sourceOrigin = imvDirectory.getMetadataOrigin();
			if (sourceOrigin != null)
				origin.setFrom(sourceOrigin);	

			
			// New stores for design contents with design connections join the folder contents and
			// imvDesignConnections, so the next lookup by the same name finds them in the first
			// search.
			if (aParentContent.isInstanceOf((short) 278) 
			&& (imvDesignConnections.size() > 0))
			{
				// design connection
				imvDirectory.addFolderContentUniqueName(content);
				imvDesignConnections.add(model);
			}
			else
			{
				// global
				imvDirectory.addConnectionStoreContent(content);
			}
		}	
		
		int profileId = getModelProfileId(model);
        if (profileId >= 0)
        	origin.setProfileId(profileId);
		
		model.setDesignLevel((byte) 2);
		return model;
	}
		
	/**
	 * Returns the task model's store connection for a connection name. When the connection is new,
	 * it also creates its store model through getStoreModel and a connection from the model's
	 * content to the store content. aUseAlt is also passed to getStoreModel as the relational
	 * flag.
	 */
	public MIRStoreConnection getStoreConnection(MIRTransformationTaskModel aParent, String aConnectionName, String aAltConnectionName, boolean aUseAlt, byte aConnectionUsage, MIRConnectedTransformation aTransformation) throws MIRException
	{
		MIRContent content = aParent.getContent();

		boolean caseSensitive = imvStoreContentsSensitive;
		String connectionName = aConnectionName;
		// With a different, non-empty alternative name, the connection is named "<prefix>#<name>".
		// The prefix is the alternative name up to its first '#', or the whole alternative name
		// when it has none or starts with '#'. The name is upper-cased unless case-sensitive.
		// Example: alternative "SRC#T1" and name "orders", case-insensitive, give "SRC#ORDERS";
		// alternative "SRC" gives the same.
		if (aUseAlt && !aAltConnectionName.isEmpty() && !aConnectionName.equals(aAltConnectionName))
		{
			// An existing connection under the alternative name decides case sensitivity through
			// getCaseSensitive; otherwise imvStoreContentsSensitive applies.
			MIRStoreConnection pc = (MIRStoreConnection)aParent.getStoreConnection(aAltConnectionName);
			if (pc != null)
				caseSensitive = getCaseSensitive(pc);

			// compose alternative name
			int pos = aAltConnectionName.indexOf("#");
			if (pos > 0)
				connectionName = aAltConnectionName.substring(0, pos) + "#" + (caseSensitive ? aConnectionName : aConnectionName.toUpperCase());
			else
				connectionName = aAltConnectionName + "#" + (caseSensitive ? aConnectionName : aConnectionName.toUpperCase());	
		}
		
		
		MIRStoreConnection storeConnection = aParent.getStoreConnection(connectionName);
		if (storeConnection == null)
		{
			storeConnection = new MIRStoreConnection();
			storeConnection.setName(connectionName);
			aParent.addStoreConnection(storeConnection);		

			
			MIRStoreModel storeModel = getStoreModel(content, connectionName, aAltConnectionName, aUseAlt, aTransformation);
			
			storeConnection.setStoreType(storeModel.getStoreType());
			storeConnection.setSystemType(storeModel.getSystemType());
			
	        MIRContent parentContent = aParent.getContent();
	        if (parentContent != null)
	        {     
	            MIRStoreContent storeContent = (MIRStoreContent)storeModel.getContent();
	            assert (storeContent != null);
	            assert (storeContent.isInstanceOf((short) 295));
	
	            // Usage is 0 for source use, 1 for destination use and 2 for both, the same scale
	            // getMappingConnectionUsage produces.
	            MIRConnection aliasConnection = new MIRConnection();
	            aliasConnection.setName(connectionName);
	            aliasConnection.addClientContent(parentContent);
	            aliasConnection.addSupplierStoreContent( storeContent );
	            aliasConnection.setUsage(aConnectionUsage);
	        }
		}

		assert (storeConnection != null);

		// A client connection of that name already used in a different way is widened to 2, so a
		// store used as both source and destination ends up marked as both.
		MIRConnection addOfconnection = content.getClientOfConnection(connectionName);
		if (addOfconnection != null)
		{
			if (aConnectionUsage != addOfconnection.getUsage() && addOfconnection.getUsage() != 2)
				addOfconnection.setUsage((byte) 2);
		}


		return storeConnection;
	}
	
	// set data set name from the query
	public void processFlatFileQuery(MIRConnectionDataSet aStore, MIRClassifierMap aFeatureMap)
	{
		// The default names the data set after the map's operation text, which for flat files is
		// the file name set in parseExpression.
		aStore.setName(aFeatureMap.getOperation());
	}
	
	/**
	 * Ensures a feature map from aSourceFeature to aDestinationFeature and returns it. When aMap
	 * is null, the destination classifier's incoming classifier map is reused, gaining the source
	 * classifier if missing. Otherwise a new map is made, owned by the shared transformation, by
	 * the source transformation's task model, or by whichever parent is a task model. An existing
	 * incoming feature map of the destination is reused, so aMap receives only newly created
	 * feature maps.
	 */
	public static MIRFeatureMap	linkAttributes(MIRFeature aSourceFeature, MIRFeature aDestinationFeature,  MIRClassifierMap aMap)
	{
		if( aMap == null )
		{
			MIRClassifier sourceClassifier = aSourceFeature.getClassifier();
			MIRClassifier destinationClassifier = aDestinationFeature.getClassifier();
			
			aMap = destinationClassifier.getDestinationOfClassifierMap();
			if( aMap != null )
			{
				if( ! aMap.containsSourceClassifier(sourceClassifier) )
					aMap.addSourceClassifier(sourceClassifier);
			}
			else
			{
				aMap = new MIRClassifierMap();
				aMap.addSourceClassifier(sourceClassifier);
				aMap.addDestinationClassifier(destinationClassifier);
			
				MIRObject parent1 = sourceClassifier.getParent();
				MIRObject parent2 = destinationClassifier.getParent();				

				if( parent1.isInstanceOf((short) 79) && parent2.isInstanceOf((short) 79) )
				{
					if( parent1 == parent2 )
					{
						((MIRTransformation)parent1).addClassifierMap(aMap);
					}
					else
					{
						MIRTransformationTaskModel model = ((MIRTransformation)parent1).getTransformationTaskModel();
						model.addClassifierMap(aMap);
					}
				}
				else
				{
					if( parent1.isInstanceOf((short) 258) )
					{
						((MIRTransformationTaskModel)parent1).addClassifierMap(aMap);
					}
					else if( parent2.isInstanceOf((short) 258) )
					{
						((MIRTransformationTaskModel)parent2).addClassifierMap(aMap);
					}
					else 
					{
						assert(false);
					}
				}
			}
		}

		MIRFeatureMap featureMap = aDestinationFeature.getDestinationOfFeatureMap();
		if( featureMap != null )
		{
			if( ! featureMap.containsSourceFeature(aSourceFeature) )
				featureMap.addSourceFeature(aSourceFeature);	
		}
		else
		{
			featureMap = new MIRFeatureMap();
			featureMap.addSourceFeature(aSourceFeature);
			featureMap.addDestinationFeature(aDestinationFeature);

			aMap.addFeatureMap(featureMap);
		}
		
		return featureMap;
	}

	/**
	 * Parses one feature map's operation; imvParsedMap points at the map only while the parse
	 * runs.
	 */
	private void parseExpression(MIRFeatureMap aFeatureMap) throws MIRException
	{
		imvParsedMap = aFeatureMap;
		EtlFeatureExpressionParser parser = new EtlFeatureExpressionParser(this, imvParserType, getTransformationExpressionDbType(aFeatureMap), aFeatureMap.getClassifierMap().getTransformation());
		// identify external parameters
		if (!parser.parse(aFeatureMap))
		{
			// When parsing fails in a runtime content, each used parameter of the map with an
			// empty value gets a warning.
			if (aFeatureMap.getRootModel().getContent().isInstanceOf((short) 283))
			{
				// check undefined parameters
				Iterator iter = aFeatureMap.getUsesUsedParameters().iterator();
				while (iter.hasNext())
				{
					MIRUsedParameter usedParameter = (MIRUsedParameter)iter.next();					
					if (usedParameter.getValue().isEmpty())
						ETLLIB.WRN_CANT_PARSE_EMPTY_PARAM.log(imvLog, usedParameter.getName());
				}
			}
		}
		imvParsedMap = null;
	}
	
	/**
	 * Parses a connected transformation's query or file reference for one classifier map.
	 * Flat-file transformations, and stores whose system type ends in "FILE", take the file branch
	 * and get a connection data set mirroring the root access store's features. Everything else
	 * goes to the SQL parser against the destination data set. getStoreModel is called for
	 * storePath in every case, so the store is created if it is missing.
	 */
	private void parseExpression(MIRClassifierMap aFilter, MIRContent aContent, String aStorePath) throws MIRException
	{
        imvParsedMap = aFilter;
		MIRTransformationTaskModel aModel = (MIRTransformationTaskModel)aFilter.getRootModel();

		MIRConnectedTransformation connectedTransformation = (MIRConnectedTransformation)aFilter.getTransformation();
		
		boolean isRelational = true;
		String storePath = aStorePath;
		
		if (connectedTransformation.getFlatFileDescriptor() != null)
		{
			isRelational = false;
			
			// strip path
			int slash = Math.max(storePath.lastIndexOf("/"), storePath.lastIndexOf("\\"));
			if (slash < 0)
			{
				// leave path unchanged
			}
			else
			{
				storePath = storePath.substring(0, slash);
				if (storePath.isEmpty())
				{
					// path is empty, use current directory
					storePath = ".";
				}
				else
				{
					String filePath = aStorePath.substring(slash + 1, aStorePath.length());
					if (!filePath.isEmpty())
						// set operation to file name for flat file reader/writer
						aFilter.setOperation(filePath);
					else
						storePath = aStorePath;
				}

				if (aFilter.getOperation().isEmpty())
					aFilter.setOperation("?");
			}
		}
		
		String storeSystemType = getStoreModel(aContent, storePath, "", isRelational, connectedTransformation).getSystemType();
		
		if (connectedTransformation.getFlatFileDescriptor() != null || storeSystemType.toUpperCase().endsWith("FILE"))
		{
			MIRTransformation transformation = aFilter.getTransformation();
			// The file branch requires a type-220 transformation and throws otherwise.
			if (!transformation.isInstanceOf((short) 220))
				throw new MIRException(ETLLIB.ERR_UNSUPPORTED_OPERATION_IN_TRANSFORMATION.getMessage(transformation.getPath()));
			
			MIRConnectedTransformation flatFileTransformation = (MIRConnectedTransformation)transformation;
			MIRClassifier rootAccessStore = null;
			boolean usingSourceStore = false;
			// For reader or lookup transformations (types 251, 241) and for maps without sources,
			// the root access store is the map's destination and the file data set becomes a
			// source. For writers (type 260) and single-source maps, it is the first source and
			// the file data set becomes the destination. Maps with several sources in other
			// transformations get no file data set.
			if (((transformation.isInstanceOf((short) 251)) || (transformation.isInstanceOf((short) 241))))
			{
				rootAccessStore = aFilter.getDestinationClassifier();
				usingSourceStore = true;
			}
			else if (transformation.isInstanceOf((short) 260))
			{
				// in case of writer transformation, root access store is its source.
				rootAccessStore = (MIRClassifier)aFilter.getSourceClassifiers().first();
				usingSourceStore = false;
			}				
			else if (aFilter.getSourceClassifierCount() == 0)
			{
				rootAccessStore = aFilter.getDestinationClassifier();
				usingSourceStore = true;
			}
			else if (aFilter.getSourceClassifierCount() == 1)
			{
				rootAccessStore = (MIRClassifier)aFilter.getSourceClassifiers().first();
				usingSourceStore = false;
			}
			
			if( rootAccessStore != null )
			{
				// An existing type-254 classifier on that side of the map is reused; otherwise a
				// new connection data set is attached to both the map and the transformation.
				MIRConnectionDataSet fileStore = null;
				if (usingSourceStore)
				{
					MIRClassifier connectionDataSet = (MIRClassifier)aFilter.getSourceClassifiers().first();
					if (connectionDataSet != null && connectionDataSet.isInstanceOf((short) 254))
					{
						fileStore = (MIRConnectionDataSet)connectionDataSet;
					}
					else
					{
						fileStore = new MIRConnectionDataSet();	
						aFilter.addSourceClassifier(fileStore);
						flatFileTransformation.addConnectionDataSet(fileStore);
					}
				}
				else
				{
					MIRClassifier connectionDataSet = aFilter.getDestinationClassifier();
					if (connectionDataSet != null && connectionDataSet.isInstanceOf((short) 254))
					{
						fileStore = (MIRConnectionDataSet)connectionDataSet;
					}
					else
					{
						fileStore = new MIRConnectionDataSet();
						aFilter.addDestinationClassifier(fileStore);
						flatFileTransformation.addConnectionDataSet(fileStore);
					}
				}
				
				processFlatFileQuery(fileStore, aFilter);
				
				// The name falls back from the processFlatFileQuery result to the root access
				// store's name and then to "?", so the data set is never left unnamed.
				if (fileStore.getName().isEmpty())
				{
					fileStore.setName(rootAccessStore.getName());
					fileStore.setPhysicalName(rootAccessStore.getPhysicalName());
				}				
						
				if (fileStore.getName().isEmpty())
				{
					fileStore.setName("?");
				}
				
				// Connection usage is 0 when the file data set is a source of the map and 1 when
				// it is the destination.
				MIRStoreConnection aliasConnection = getStoreConnection(aModel, storePath, "", false, usingSourceStore ? (byte) 0 : (byte) 1, 
						connectedTransformation);

				// Data sets go into the connection's first package; one is created when the
				// connection has none.
				MIRConnectionPackage aliasPacage = (MIRConnectionPackage)aliasConnection.getConnectionPackages().first();
				if (aliasPacage == null)
				{
					aliasPacage = new MIRConnectionPackage();
					aliasConnection.addConnectionPackage(aliasPacage);					
				}
				aliasPacage.addClassifier(fileStore);
				List attributes = rootAccessStore.getFeatureByPosition();
				Iterator iter = attributes.iterator();
				short position = 0;
				while (iter.hasNext())
				{
					MIRFeature attribute = (MIRFeature)iter.next();
					// Condition features (type 84) and negative positions are skipped. With a
					// type-325 descriptor, positions count every feature from 1, skipped ones
					// included: features A, a condition, then B get positions 1 and 3. Other
					// descriptors keep each attribute's own position.
					if ((!attribute.isInstanceOf( (short) 84 )) && (attribute.getPosition() >= 0))
					{
						MIRConnectionDataAttribute docacc = new MIRConnectionDataAttribute();
						docacc.setName(MIRBridgeLib.getPhysicalName(attribute));

						if ((flatFileTransformation.getFlatFileDescriptor() != null) && (flatFileTransformation.getFlatFileDescriptor().isInstanceOf((short) 325)))
						{
							docacc.setPosition( (short)(position + 1) );
						}
						else
						{
							docacc.setPosition(attribute.getPosition());
						}
						if( attribute.getType() != null)
							docacc.addType(attribute.getType());
							
						fileStore.addFeature(docacc);						
						// The link direction follows the map: file attribute to root attribute
						// when the file is a source, and the reverse when it is the destination.
						if (usingSourceStore)
							DesignTreeProcessor.linkAttributes(docacc, attribute, aFilter);
						else
							DesignTreeProcessor.linkAttributes(attribute, docacc, aFilter);
					}
					position++;
				}
			}
		}
		else
		{
			MIRClassifier leftClassifier = aFilter.getDestinationClassifier();
			
			// A map with no destination gets a new data set named after the transformation when
			// that is a writer (type 260) or generic connected transformation (type 238); any
			// other kind throws.
			if (leftClassifier == null)
			{
				MIRTransformation t = aFilter.getTransformation();
				MIRConnectionDataSet store = null;

				if (t.isInstanceOf((short) 260))
				{
					store = new MIRConnectionDataSet();
					store.setName(t.getName());
					((MIRWriterTransformation)t).addConnectionDataSet(store);
				}
				else if (t.isInstanceOf((short) 238))
				{
					store = new MIRConnectionDataSet();
					store.setName(t.getName());
					((MIRGenericConnectedTransformation)t).addConnectionDataSet(store);
				}
				else
				{
					throw new MIRException(ETLLIB.ERR_UNSUPPORTED_OPERATION_IN_TRANSFORMATION.getMessage(t.getPath()));
				}
				
				aFilter.addDestinationClassifier(store);
				
				leftClassifier = store;
			}
  
			boolean positionBased = false;
			
			// Position-based parsing follows the transformation's own setting when it is type 220
			// and is off otherwise.
			if (connectedTransformation.isInstanceOf((short) 220))			     
		        positionBased = connectedTransformation.getPositionBasedQuery();

			// The expression database type is derived from the store's system type, so the SQL
			// text is analysed with the database type of the store it targets.
			EtlSqlParser sqlParser = new EtlSqlParser(this, imvParserType, MIRExpressionAnalyzer.getExpressionDatabaseType(storeSystemType), connectedTransformation, leftClassifier, storePath, storeSystemType, positionBased);
			if (!sqlParser.parse(aFilter))
			{
				if (aContent.isInstanceOf((short) 283))
				{
					// check undefined parameters
					Iterator iter = aFilter.getUsesUsedParameters().iterator();
					while (iter.hasNext())
					{
						MIRUsedParameter usedParameter = (MIRUsedParameter)iter.next();					
						if (usedParameter.getValue().isEmpty())
							ETLLIB.WRN_CANT_PARSE_EMPTY_PARAM.log(imvLog, usedParameter.getName());
					}
				}
			}

			// replace the condition of the destination store by empty feature maps
			if (leftClassifier.isInstanceOf((short) 254))
			{
				MIRConnectionDataSet store = (MIRConnectionDataSet)leftClassifier;
				MIRCondition condition = null;
				Iterator iter = store.getFeatures().iterator();
				while (iter.hasNext())
				{
					MIRFeature feature = (MIRFeature)iter.next();
					if (feature.isInstanceOf((short) 84))
					{
						condition = (MIRCondition)feature;
						break;
					}				
				}				
				if (condition != null)
				{
					MIRFeatureMap featureMap = condition.getDestinationOfFeatureMap();
					if (featureMap != null)
					{
						for (int i = 0; i < featureMap.getSourceFeatureCount(); i++)
						{
							Iterator iter2 = store.getFeatures().iterator();
							while (iter2.hasNext())
							{
								MIRFeature feature = (MIRFeature)iter2.next();
								if (feature.isInstanceOf((short) 84))
									continue;
								
								if (feature.getDestinationOfFeatureMap() == null)
								{
									MIRFeatureMap featureMap2 = new MIRFeatureMap();
									featureMap2.addDestinationFeature(feature);
									store.getDestinationOfClassifierMap().addFeatureMap(featureMap2);
								}
							}
						}
						featureMap.delete();
					}
					condition.delete();
				}
			}
		}

		imvParsedMap = null;
	}

	/**
	 * Returns the first type-84 feature, cast as a condition, or null.
	 */
	protected MIRCondition findCondition(MIRClassifier aClassifier)
	{
		Iterator iter = aClassifier.getFeatures().iterator();
		while (iter.hasNext())
		{
			MIRFeature feature = (MIRFeature)iter.next();
			if (feature.isInstanceOf((short) 84))
			{
				return (MIRCondition)feature;
			}				
		}	
		return null;
	}


	 /**
	  * Maps the connection's mapping-model and embedded-transformation links to a usage: 0 for
	  * source only, 1 for destination only, 2 for both, and 0 when it has neither.
	  */
	 static byte getMappingConnectionUsage(MIRStoreConnection aConnection)
	 {
        boolean isSource = ((aConnection.getSourceOfMappingModel() != null) || (aConnection.getSourceOfEmbeddedTransformation() != null));
        boolean isDestination = ((aConnection.getDestinationOfMappingModel() != null) || (aConnection.getDestinationOfEmbeddedTransformation() != null));
        if (isSource)
            return isDestination ? (byte) 2 : (byte) 0;
        else if (isDestination)
            return 1;
        else
            return 0;
	 }

	 static void ensureSourceOfLink(MIRStoreConnection aConnection)
	 {
        // Marks the connection as a source of its parent, which must be a mapping model (type 80)
        // or embedded transformation (type 319). An existing link is kept, so repeated calls
        // change nothing.
        MIRObject parent = aConnection.getParent();
        if (parent.isInstanceOf((short) 80))
        {
            if (aConnection.getSourceOfMappingModel() == null)
                aConnection.addSourceOfMappingModel((MIRMappingModel)parent);
        }
        else if (parent.isInstanceOf((short) 319))
        {
            if (aConnection.getSourceOfEmbeddedTransformation() == null)
                aConnection.addSourceOfEmbeddedTransformation((MIREmbeddedTransformation)parent);
        }
        else
            assert(false);
	}

	 static void ensureDestinationOfLink(MIRStoreConnection aConnection)
	 {
        // Destination counterpart of ensureSourceOfLink, with the same rule for the parent.
        MIRObject parent = aConnection.getParent();
        if (parent.isInstanceOf((short) 80))
        {
            if (aConnection.getDestinationOfMappingModel() == null)
                aConnection.addDestinationOfMappingModel((MIRMappingModel)parent);
        }
        else if (parent.isInstanceOf((short) 319))
        {
            if (aConnection.getDestinationOfEmbeddedTransformation() == null)
                aConnection.addDestinationOfEmbeddedTransformation((MIREmbeddedTransformation)parent);
        }
        else
            assert(false);
	}

	 /**
	  * Sets source and destination links on the connection from how the items in its packages are
	  * used, and returns the resulting usage, stopping as soon as it reaches 2. Data sets of
	  * reader or lookup transformations (types 251, 241) make it a source, data sets of writers
	  * (type 260) a destination, and other data sets decide by their classifier maps. Namespace
	  * classifiers and their type-261 attributes decide through classifier and summary maps.
	  * Example: a package with one reader data set and one writer data set returns 2 at the
	  * second.
	  */
	 static byte detectMappingConnectionUsage(MIRStoreConnection aConnection)
	 {
		if (getMappingConnectionUsage(aConnection) == 2)
			return 2; 
        
		// look for client connection activity in database schemas
		Iterator iter = aConnection.getConnectionPackages().iterator();
		while (iter.hasNext())
		{
			MIRConnectionPackage pack = (MIRConnectionPackage)iter.next();
			Iterator iter2 = pack.getClassifiers().iterator();
			while (iter2.hasNext())
			{
				MIRClassifier classifier = (MIRClassifier)iter2.next();
				if (!classifier.isInstanceOf((short) 254))
					continue;
				
				MIRConnectionDataSet dataSample = (MIRConnectionDataSet)classifier;
				MIRConnectedTransformation parent = dataSample.getConnectedTransformation();
			    if ((parent != null) && ((parent.isInstanceOf((short) 251) || (parent.isInstanceOf((short) 241)))))
			    {
			    	ensureSourceOfLink(aConnection);
			    	
			    	if (getMappingConnectionUsage(aConnection) == 2)
			    		return 2;
			    }
			    else if ((parent != null) && (parent.isInstanceOf((short) 260)))
			    {
			        // writer transformation
			    	ensureDestinationOfLink(aConnection);
			    	
			    	if (getMappingConnectionUsage(aConnection) == 2)
			    		return 2; 
			    }
			    else
			    {
			    	// no connected transformation or other transformation
			    	if (dataSample.getSourceOfClassifierMapCount() > 0)
				    {
				    	ensureSourceOfLink(aConnection);
				    }
				    
					if (dataSample.getDestinationOfClassifierMap() != null)
				    {
						ensureDestinationOfLink(aConnection);
				    }
			    }

		    	if (getMappingConnectionUsage(aConnection) == 2)
		    		return 2; 
			}

			iter2 = pack.getNamespaceElements().iterator();
			while (iter2.hasNext())
			{
				MIRElement element = (MIRElement)iter2.next();
				
				if (!element.isInstanceOf((short) 75))
					continue;
				
				MIRClassifier classifier = (MIRClassifier)element;

				if (classifier.getSourceOfClassifierMapCount() > 0)
				{
					ensureSourceOfLink(aConnection);
				}

				if (classifier.getControlOfClassifierMapCount() > 0)
				{
					ensureSourceOfLink(aConnection);
				}
				
				MIRClassifierMap classifierMap = classifier.getDestinationOfClassifierMap();
			    if (classifierMap != null && (classifierMap.getSourceClassifierCount() > 0))
			    {
			    	ensureDestinationOfLink(aConnection);
			    }

		    	if (getMappingConnectionUsage(aConnection) == 2)
		    		return 2; 
			    
				if(element.isInstanceOf( (short) 254))
				{		    
					MIRConnectionDataSet storeSample = (MIRConnectionDataSet)element;
					// look for client connection activity in database attributes
					Iterator iter3 = storeSample.getFeatures().iterator();
					while (iter3.hasNext())
					{
						MIRElement element2 = (MIRElement)iter3.next();
						if (!element2.isInstanceOf((short) 261))
							continue;

						MIRConnectionDataAttribute pSampleAttr = (MIRConnectionDataAttribute)element2;

						if (pSampleAttr.getSourceOfSummaryMapCount() > 0)
					    {
					    	ensureSourceOfLink(aConnection);
					    }

						if (pSampleAttr.getControlOfSummaryMapCount() > 0)
					    {
					    	ensureSourceOfLink(aConnection);
					    }

						if (pSampleAttr.getDestinationOfSummaryMapCount() > 0)
					    {
					    	ensureDestinationOfLink(aConnection);
					    }
					    
				    	if (getMappingConnectionUsage(aConnection) == 2)
				    		return 2; 
					}
				}

		    	if (getMappingConnectionUsage(aConnection) == 2)
		    		return 2; 
			}
		}

		return getMappingConnectionUsage(aConnection);
	 }

	/**
	 * For each store connection of the content's model that has no matching client connection,
	 * resolves its name and finds or creates the store model (relational when the store type is
	 * 0). It then adds a client connection from the content with the detected usage. Contents
	 * without a model are skipped.
	 */
	private void processEmbeddedTransformationConnections(MIRContent content, MIREmbeddedTransformation aTransformation) throws MIRException
	 {
		MIRModel model = content.getModel();
		if (model == null) 
			return;

		Iterator iter = model.getStoreConnections().iterator();
		while (iter.hasNext())
		{
			MIRStoreConnection connection = (MIRStoreConnection)iter.next();
			
			String activityName = getStoreConnectionReference(connection);
			
            // Connections already linked under their reference name are left alone, so the method
            // can safely run again on the same content.
            if ( content.getClientOfConnection(activityName) != null)
            	continue;
            
			String storeConnectionName = resolveParameters(model, connection.getName(), null);
		    MIRStoreModel storeModel = getStoreModel(content, storeConnectionName, "", (connection.getStoreType() == 0), null);

			MIRStoreContent storeContent = (MIRStoreContent)storeModel.getContent();

			MIRConnection activity = new MIRConnection();
			activity.setName(activityName);
			
			byte usage =  detectMappingConnectionUsage(connection);
			activity.setUsage(usage);
			
			content.addClientOfConnection(activity);
			
			storeContent.addSupplierOfConnection(activity);				
		}
	}
	
	/**
	 * Handles the embedded task's own connections first, then each of its transformations, which
	 * can come back here for nested embedded tasks.
	 */
	private void processEmbeddedTransformationTask(MIRContent aContent, MIREmbeddedTransformationTaskTransformation aTransformation) throws MIRException
	{
	    processEmbeddedTransformationConnections(aContent, aTransformation);
	    
		Iterator iterTransformations = aTransformation.getTransformations().iterator();
		while (iterTransformations.hasNext())
		{
			MIRTransformation t = (MIRTransformation)iterTransformations.next();
			processTransformationExpressions(aContent, t);										
		}	
	}	
	
	/**
	 * Depth-first search from a feature along its outgoing source and control feature maps. It
	 * returns true on reaching a feature whose classifier has a parent other than aParent, or a
	 * condition feature. Features already in aPipeline return false, which ends cycles.
	 */
	private boolean isUsedFeature(MIRFeature aFeature, MIRTransformation aParent, ArrayList <MIRFeature> aPipeline)
	{
		if (aPipeline.contains(aFeature))
			return false;
		
		aPipeline.add(aFeature);

		MIRClassifier c = aFeature.getClassifier();
		if (c.getParent() != aParent)
			return true;
			
		if (aFeature.isInstanceOf((short) 84))
			return true;
		
		Iterator iter = aFeature.getSourceOfFeatureMaps().iterator();
		while (iter.hasNext())
		{
			MIRFeatureMap fMap = (MIRFeatureMap)iter.next();
			MIRFeature feature = fMap.getDestinationFeature();
			if (feature != null)
			{
				if (isUsedFeature(feature, aParent, aPipeline))				
					return true;
			}
		}
		
		iter = aFeature.getControlOfFeatureMaps().iterator();
		while (iter.hasNext())
		{
			MIRFeatureMap fMap = (MIRFeatureMap)iter.next();
			MIRFeature feature = fMap.getDestinationFeature();
			if (feature != null)
			{
				if (isUsedFeature(feature, aParent, aPipeline))				
					return true;
			}
		}
		
		return false;
	}	

	/**
	 * Prepares one transformation in four steps. It resolves the connection name and parses each
	 * query-bearing classifier map, and makes sure filtering transformations have a filter
	 * condition. It then parses feature-map operations, or delegates to the embedded-task and
	 * SQL-query paths. Finally it marks connection attributes that have no effect downstream.
	 */
	private void processTransformationExpressions(MIRContent aContent, MIRTransformation aTransformation) throws MIRException
	{
		MIRFeatureMap conditionMap = null;

		if (aTransformation.isInstanceOf((short) 220))
		{
			MIRConnectedTransformation connectedTransformation = (MIRConnectedTransformation)aTransformation;
			// resolve connection parameter
			String zeroPath = resolveParameters(connectedTransformation, connectedTransformation.getConnectionName(), null);

			if( !zeroPath.equals("") )
			{
				String connectionName = connectedTransformation.getConnectionName();
				// The resolved name is set only for the parsing below and is restored at the end.
				connectedTransformation.setConnectionName(zeroPath);
				
				Iterator iter = connectedTransformation.getClassifierMaps().iterator();
				while (iter.hasNext())
				{
					MIRClassifierMap classifierMap = (MIRClassifierMap)iter.next();

					if (!classifierMap.getOperation().isEmpty())
					{
						String operation = classifierMap.getOperation();
						imvParsedMap				 = classifierMap;
						String zeroNameResolved = resolveParameters(classifierMap, operation, null);
						imvParsedMap				 = null;
						
						boolean stringChanged = false;
						// When resolution changed the text, the resolved operation is swapped in
						// for parsing and swapped back afterwards. The map ends with its original
						// operation, and the resolved text in the description.
						if( zeroNameResolved.equals(classifierMap.getOperation()) )
						{
							;
						}
						else
						{
							classifierMap.setDescription(classifierMap.getOperation());
							classifierMap.setOperation(zeroNameResolved);
							stringChanged = true;
						}

						if (!classifierMap.getOperation().isEmpty())
						{
							parseExpression(classifierMap, aContent, zeroPath);
						}
						
						if( stringChanged )
						{
							operation = classifierMap.getDescription();
							classifierMap.setDescription(classifierMap.getOperation());
							classifierMap.setOperation(operation);
						}
					}

					// remove expression for design content models
					MIRExpression expr = classifierMap.getExpression();
					if (expr != null)
					{
						MIRModel model = aTransformation.getRootModel();
						if (model != null)
						{
							MIRContent modelContent = model.getContent();
							if (modelContent != null)
							{
								if (modelContent.isInstanceOf((short) 278))
								{
									classifierMap.removeExpression();
									expr.delete();
								}
							}
						}
					}
				}					
				connectedTransformation.setConnectionName(connectionName);
			}
		}

		if (aTransformation.isInstanceOf((short) 237))
		{
			// Filtering transformations get a "FILTER CONDITION" feature in their default output
			// data set, with an incoming feature map, when that data set has features and an
			// incoming classifier map. Sources of condition feature maps are gathered into that
			// map below.
			MIRTransformationDataSet filterSet = ((MIRFilteringTransformation)aTransformation).getDefaultOutputTransformationDataSet();
			if ((filterSet != null) && filterSet.getDestinationOfClassifierMap() != null && (filterSet.getFeatureCount() > 0))
			{
				MIRCondition condition = findCondition(filterSet);
				if (condition == null)
				{
					condition = new MIRCondition();
					condition.setName("FILTER CONDITION");
					filterSet.addFeatureUniqueName(condition);
				}
				conditionMap = condition.getDestinationOfFeatureMap();
				if (conditionMap == null)
				{
					conditionMap = new MIRFeatureMap();
					conditionMap.addDestinationFeature(condition);
					filterSet.getDestinationOfClassifierMap().addFeatureMap(conditionMap);
				}				
			}
		}
						
		if (aTransformation.isInstanceOf((short) 320))
		{
		    processEmbeddedTransformationTask(aContent, (MIREmbeddedTransformationTaskTransformation)aTransformation);
        } 
		else if (aTransformation.isInstanceOf((short) 318))
		{
		    processDataMapping(aContent, aTransformation);
		    processEmbeddedTransformationConnections(aContent, (MIRSqlQuery)aTransformation);			    
		} else {
			Iterator iterClassifiersMap = aTransformation.getClassifierMaps().iterator();
			while (iterClassifiersMap.hasNext())
			{
				MIRClassifierMap classifierMap = (MIRClassifierMap)iterClassifiersMap.next();
				
				// iterate over a copy, parsing may change the feature maps
				Object[] maps = classifierMap.getFeatureMaps().toArray();
				for (int i = 0; i < maps.length; i++)
				{
					MIRFeatureMap featureMap = (MIRFeatureMap)maps[i];
	
					
					// Only maps with no sources, a non-empty operation and no expression are
					// parsed. Unlike classifier maps, a changed operation keeps its resolved form,
					// and the original moves into the description.
					if (featureMap.getSourceFeatureCount() == 0)
					{
						if (!featureMap.getOperation().isEmpty())
						{
							if (featureMap.getExpression() == null)
							{
			                    String operation = featureMap.getOperation();
			                    imvParsedMap = featureMap;
								operation = resolveParameters(featureMap, operation, null);
								imvParsedMap = null;
			
								if( operation.equals(featureMap.getOperation()) )
								{
									;
								}
								else
								{
									featureMap.setDescription(featureMap.getOperation());
									featureMap.setOperation(operation);
								}
								
								if (!featureMap.getOperation().isEmpty())
								{
									parseExpression(featureMap);
								}
							}
						}
					}
					
					// For filtering transformations, the sources of each map that targets a
					// condition join the filter condition map without duplicates.
					if ((featureMap.getDestinationFeature() != null && 
						(featureMap.getDestinationFeature().isInstanceOf( (short) 84 ))) && (conditionMap != null))
					{
						Iterator iter = featureMap.getSourceFeatures().iterator();
						while (iter.hasNext())
						{
							MIRFeature sourceFeature = (MIRFeature)iter.next();
							if (!conditionMap.containsSourceFeature(sourceFeature))
								conditionMap.addSourceFeature(sourceFeature);
						}
					}
				}	
			}
		}

		if (conditionMap != null && conditionMap.getSourceFeatureCount() == 0)
		{
			// remove condition feature map with no sources
			conditionMap.delete();
		}
		
		// mark attributes of connected transformation that have no impact on the output
		if (aTransformation.isInstanceOf((short) 220))
		{
			Iterator iter = ((MIRConnectedTransformation)aTransformation).getConnectionDataSets().iterator();
			while (iter.hasNext())
			{
				MIRConnectionDataSet storeAccess = (MIRConnectionDataSet)iter.next();
				// Data sets with an incoming classifier map are skipped.
				if (storeAccess.getDestinationOfClassifierMap() != null)
					continue;
	
				Iterator iter2 = storeAccess.getFeatures().iterator();
				while (iter2.hasNext())
				{
					MIRFeature column = (MIRFeature)iter2.next();
					// pipeline is only array that used for checking cyclic recursion
					// mark unused fields as "implementation". Unused fields are fields with no destination
					if (!isUsedFeature(column, aTransformation, new ArrayList<MIRFeature> ( )) )
						column.setLineageOption(1);
				}
			}
		}
	}

	/**
	 * Resolves a path such as "A/B/Conn". Every segment except the last must name a type-319
	 * transformation, searched as an embedded task, and the last segment names the store
	 * connection on the deepest one. A single segment is looked up on aParent directly.
	 */
	public static MIRStoreConnection findStoreConnectionRecursive(MIREmbeddedTransformationTaskTransformation aParent, StringBuilder aReference)
	{
		String name = getFirstNameInReference(aReference);
		
		if( aReference.length() == 0 )
		{
			return aParent.getStoreConnection(name);
		}
		
		MIRTransformation step = aParent.getTransformation(name);
		if( step == null )
		{
			return null;
		}
		
		if( ! step.isInstanceOf((short) 319))
			return null;
			
		return findStoreConnectionRecursive((MIREmbeddedTransformationTaskTransformation)step, aReference);	
	}

	/**
	 * Same walk, starting from a task model's transformations.
	 */
	public static MIRStoreConnection findStoreConnectionRecursive(MIRTransformationTaskModel aParent, StringBuilder aReference)
	{
		String name = getFirstNameInReference(aReference);
		
		if( aReference.length() == 0 )
		{
			return aParent.getStoreConnection(name);
		}
		
		MIRTransformation step = aParent.getTransformation(name);
		if( step == null )
		{
			return null;
		}
		
		if( ! step.isInstanceOf((short) 319))
			return null;
			
		return findStoreConnectionRecursive((MIREmbeddedTransformationTaskTransformation)step, aReference);	
	}
		
	/**
	 * Copies the name into a builder because the walk consumes it.
	 */
	public static MIRStoreConnection findStoreConnection(MIRTransformationTaskModel aModel, String aStoreConnectionName)
	{
		return findStoreConnectionRecursive(aModel, new StringBuilder(aStoreConnectionName));
	}

	/**
	 * Returns the empty string for a null package.
	 */
	private String getSchemaName(MIRConnectionPackage aPackage)
	{
		String schemaName = "";
		if (aPackage != null)
			schemaName = aPackage.getName();
		return schemaName;
	}

	/**
	 * Finds or creates the store-side classifier for a connection-side classifier, then adds the
	 * attributes it lacks. The lookup tries the qualified name, then the physical name, then
	 * imported elements; query tables (type 243) use their logical name as the qualified name. New
	 * classifiers are flat text files for file stores and persistent classes otherwise.
	 */
	private void updateConnectedClass(MIRStoreModel aStoreModel, MIRDataPackage aDataPackage, MIRDataTypeConverter aConverter, MIRClassifier aClassifier, boolean aFileStore)
	{
		boolean transitionalName = aClassifier.isInstanceOf((short) 243);
		
		String qualifiedName = transitionalName ? aClassifier.getName() : MIRBridgeLib.getPhysicalName(aClassifier);
		String metaName = MIRBridgeLib.getPhysicalName(aClassifier);

		// look up existing classifier in the store
		MIRClassifier classifier = (MIRClassifier)aDataPackage.getNamespaceElement(qualifiedName);
		if (classifier == null)
		{
			if (!metaName.isEmpty())
				classifier = (MIRClassifier)aDataPackage.getNamespaceElement(metaName);
		}
		if (classifier == null)
		{
			classifier = (MIRClassifier)aDataPackage.getImportedNamespaceElement(metaName);
		}
		if (classifier == null)
		{
			if (aFileStore)
			{
				classifier = new MIRFlatTextFile();			
			}
			else
			{
				classifier = new MIRClass();
				((MIRClass)classifier).setCppPersistent(true);
			}			
			
			classifier.setFrom(aClassifier);
			
			// A new classifier copied from a query table takes the physical name as its name and
			// keeps the table's physical name.
			if (transitionalName)
			{
				classifier.setName(metaName);
				classifier.setPhysicalName(aClassifier.getPhysicalName());
			}

			aDataPackage.addNamespaceElement(classifier);
		}
		
		assert (classifier != null);
		
		MIRFlatFileDescriptor targetDDM = null;
		MIRFlatFileDescriptor sourceDDM = null;
		// For flat text file targets, the source descriptor comes from the data set's connected
		// transformation or from the query table. A target without a descriptor gets a copy of the
		// source's: delimited for type 325, fixed width otherwise. A delimited target is replaced
		// when the source is fixed width (type 326).
		if (classifier.isInstanceOf((short) 209))
		{
			// target flat file
			MIRFlatTextFile targetFile = (MIRFlatTextFile)classifier;
			targetDDM = targetFile.getFlatFileDescriptor();
			
			// source file.
			if (aClassifier.isInstanceOf((short) 254))
			{
				// get flat file descriptor from connection data set
				MIRConnectedTransformation pt = ((MIRConnectionDataSet)aClassifier).getConnectedTransformation();
				if (pt != null)
				{
					sourceDDM = pt.getFlatFileDescriptor();
				}		
			}
			else if (aClassifier.isInstanceOf((short) 243))
			{
				// get flat file descriptor from query table
				sourceDDM = ((MIRQueryTable)aClassifier).getFlatFileDescriptor();
			}
			if (targetDDM == null)
			{
				// target flat file descriptor is absent. check if we should add one.
				if( sourceDDM != null)
				{
					targetDDM = sourceDDM.isInstanceOf((short) 325) ? (MIRFlatFileDescriptor)(new MIRDelimitedFileDescriptor()) : (MIRFlatFileDescriptor)(new MIRFixedWidthFileDescriptor());
					targetDDM.setFrom(sourceDDM);
					targetFile.addFlatFileDescriptor(targetDDM);
				}
			}
			else
			{
				// target flat file descriptor is set.
				if (sourceDDM != null && targetDDM.isInstanceOf((short) 325) && sourceDDM.isInstanceOf((short) 326))
				{
					// replace existing delimited descriptor by fixed width
					targetFile.removeFlatFileDescriptor();
					targetDDM = new MIRFixedWidthFileDescriptor();
					targetDDM.setFrom(sourceDDM);
					targetFile.addFlatFileDescriptor(targetDDM);
				}
			}
		}
		boolean ignoreFlatRW = false;
		// When both sides are single-attribute files with different descriptor types, no attribute
		// is added. When the target has a descriptor but the source has none, and the store has
		// the system type named in the check, the method returns before attributes are touched.
		if (targetDDM != null && sourceDDM != null)
		{
			// single attribute files with different descriptor types are not merged
			if ((aClassifier.getFeatureCount() == 1) && (classifier.getFeatureCount() == 1))
			{
				if (targetDDM.getElementType() != sourceDDM.getElementType())
					ignoreFlatRW = true;
			}
		}
		else
		{
			if (targetDDM != null)
			{
				if( aStoreModel.getSystemType().equals("VSAM") )
					return;
			}
		}
		
		// add new attributes
		Iterator iter2 = aClassifier.getFeatures().iterator();
		
		while (iter2.hasNext())
		{
			MIRFeature feature = (MIRFeature)iter2.next();
			// Conditions and features of types 333, 334 and 335 are not copied into stores.
			if (feature.isInstanceOf((short) 84) || 
				(feature.isInstanceOf((short) 333)) ||
				(feature.isInstanceOf((short) 334)) ||
				(feature.isInstanceOf((short) 335))
			)
				continue;
				
			boolean found = false;
			// Files match attributes by position; other stores match by physical name, ignoring
			// case.
			if (targetDDM != null)
			{
				// search attributes by position
				
				short pos = feature.getPosition();
				Iterator iterAttr = classifier.getFeatures().iterator();
				while (iterAttr.hasNext())
				{
					MIRFeature a = (MIRFeature)iterAttr.next();
					if (pos != a.getPosition())
						continue;
					
					found = true;
					break;
				}
			}
			else
			{
				// search attributes by physical name
				String featurePhysicalName = MIRBridgeLib.getPhysicalName(feature);
				Iterator iterAttr = classifier.getFeatures().iterator();
				while (iterAttr.hasNext())
				{
					MIRFeature a = (MIRFeature)iterAttr.next();
					String physicalName = MIRBridgeLib.getPhysicalName(a);
					if (!featurePhysicalName.equalsIgnoreCase(physicalName))
						continue;
					
					// enable fields that are used by this feature
					if (!feature.hasLineageOption(1) && 
						a.hasLineageOption(1))
					{
						a.unsetLineageOption(1);
					}					

					
					found = true;
					break;
				}
			}
			if (!found && !ignoreFlatRW)
			{
				// The new attribute is copied from the feature; for non-file stores, the physical
				// name is set when the copied name differs from the feature's.
				MIRAttribute column = new MIRAttribute();
				column.setFrom(feature);
				classifier.addFeatureUniqueName(column);
				if (targetDDM == null)
				{
					if (!column.getName().equals(feature.getName()))
						column.setPhysicalName(MIRBridgeLib.getPhysicalName(feature));					
				}

				MIRType type = feature.getType();
				boolean isOptional = true;
				if (feature.isInstanceOf((short) 99))
					isOptional = ((MIRStructuralFeature)feature).getOptional();				
				
				// A missing type falls back to the first source of the feature's incoming map,
				// then to the destination of its first outgoing map. Optionality defaults to true
				// and is taken from the feature and from each fallback feature consulted.
				if ((type == null) && (feature.getDestinationOfFeatureMap() != null) && (feature.getDestinationOfFeatureMap().getSourceFeatureCount() != 0))
				{
					MIRFeature f = (MIRFeature)feature.getDestinationOfFeatureMap().getSourceFeatures().first();
					type = f.getType();
					if (f.isInstanceOf((short) 99))
						isOptional = ((MIRStructuralFeature)f).getOptional();				
				}
				
				if ((type == null) && (feature.getSourceOfFeatureMapCount() != 0) && (((MIRFeatureMap)feature.getSourceOfFeatureMaps().first()).getDestinationFeature() != null))
				{
					MIRFeature f = ((MIRFeatureMap)feature.getSourceOfFeatureMaps().first()).getDestinationFeature();
					type = f.getType();
					if (f.isInstanceOf((short) 99))
						isOptional = ((MIRStructuralFeature)f).getOptional();				
				}
				
				column.setOptional(isOptional);
				
				MIRDerivedType newType =  new MIRDerivedType();
				if (type != null)
				{
					
					// The converter's export name is used when it knows the data type; otherwise
					// the raw data type names the new type.
					try
					{
						newType.setName(aConverter.getExportTypeName(type.getDataType()));
					}
					catch (MIRException e)
					{
						newType.setName(type.getDataType());
					}
					newType.setDataType(type.getDataType());
					newType.setLength(type.getLength());
					newType.setScale(type.getScale());
					newType.setNativeDataType(type.getNativeDataType());

					// The feature also gets the fallback type when it had none.
					if (feature.getType() == null)			
						feature.addType(type);
				}
				else
				{
					// Without any type, the column gets an "undefined" derived type, still based
					// on the store's base type for that name.
					newType.setName("undefined");
					newType.setDataType("undefined");
				}
				
				// Each column gets its own derived type added to the store; updateConnectedStore
				// calls factorizeTypes once all columns have been added.
				MIRBaseType baseType = MIRTypeLib.getBaseType(aStoreModel, MIRBaseTypeList.getLogicalName(newType.getDataType()));
				newType.addDerivedFromConcreteType(baseType);
				aStoreModel.addType(newType);
				column.addType(newType);
			}
		}
	}

	protected MIRDataTypeConverter getDataTypeConverter(MIRDataStoreVersion aVersion) throws MIRException
	{
		MIRDataTypeConverter converter = null;
		try
		{
			// An unsupported store version logs a warning and falls back to an ODBC store (1, 0,
			// 0); a failure with that store still propagates.
			converter = new MIRDataTypeConverter(aVersion, "");
		}
		catch (MIRException e)
		{
			ETLLIB.WRN_UNSUPPORTED_DB_TYPE_DEFAULT_APPLY.log(aVersion.getDataStoreType());
			aVersion = new MIRDataStoreVersion("ODBC", 1, 0, 0);
			converter = new MIRDataTypeConverter(aVersion, "");
		}

		return converter;
	}
	
	/**
	 * Links a store connection to its store model. It adds the content's client connection if
	 * missing, then mirrors each connection package into the data package of the same name: a
	 * database schema for store type 0 or a file directory for type 2. Classifiers and namespace
	 * classifiers are then copied into it.
	 */
	private void updateConnectedStore(MIRStoreConnection aStoreConnection, MIRStoreModel aStoreModel) throws MIRException
	{
		
		MIRContent parentContent = aStoreConnection.getRootModel().getContent(); 
		
		MIRStoreContent storeContent = (MIRStoreContent)aStoreModel.getContent();
		assert (storeContent != null);

		String activityName = getStoreConnectionReference(aStoreConnection);
		if (parentContent.getClientOfConnection(activityName) == null)
		{                                        
			MIRConnection aliasConnection = new MIRConnection();
			aliasConnection.setName(activityName);
			aliasConnection.addClientContent(parentContent);
			aliasConnection.addSupplierStoreContent( storeContent );
			
			byte usage =  detectMappingConnectionUsage(aStoreConnection);
            aliasConnection.setUsage(usage);
		}
		
		boolean fileStore = (aStoreConnection.getStoreType() == 2);		
		
		Iterator iter = aStoreConnection.getConnectionPackages().iterator();
		while (iter.hasNext())
		{
			MIRConnectionPackage connectionPackage = (MIRConnectionPackage)iter.next();
			
			String schemaName = getSchemaName(connectionPackage);

			
			// Any other store type throws when a package has no data package yet.
			MIRDataPackage dataPackage = (MIRDataPackage)aStoreModel.getDataPackage(schemaName);
			if (dataPackage == null)
			{
				if (aStoreConnection.getStoreType() == 0)
					dataPackage = (MIRDataPackage)new MIRDatabaseSchema();
				else if (aStoreConnection.getStoreType() == 2)
					dataPackage = (MIRDataPackage)new MIRFileDirectory();
				else
					throw new MIRException(ETLLIB.ERR_UNSUPPORTED_STORE_CONNECTION_TYPE.getMessage(aStoreConnection.getPath()));

				assert (dataPackage != null);
				((MIRDataPackage)dataPackage).setName(schemaName);
				aStoreModel.addDataPackage(dataPackage);
			}

			// A converter per package, built from the store model's data store, names the derived
			// types of new columns.
			MIRDataStoreVersion store = MIRDataTypeLib.getDataStore(aStoreModel);
			MIRDataTypeConverter converter = getDataTypeConverter(store);
			
			
			// process database classes
			Iterator iter2 = connectionPackage.getClassifiers().iterator();
			while (iter2.hasNext())
			{
				MIRClassifier classifier = (MIRClassifier)iter2.next();
				updateConnectedClass(aStoreModel, dataPackage, converter, classifier, fileStore);
			}
			
			// process namespace classifiers
			iter2 = connectionPackage.getNamespaceElements().iterator();
			while (iter2.hasNext())
			{
				MIRElement element = (MIRElement)iter2.next();
				if (element.isInstanceOf((short) 75))
				{
					updateConnectedClass(aStoreModel, dataPackage, converter, (MIRClassifier)element, fileStore);
				}
			}
		}
		
		MIRTypeLib.factorizeTypes(aStoreModel, true, true);
	}

	/**
	 * Resolves the store for a reader or writer transport connection, which has no store of its
	 * own. From the transformation owning its first data set, it follows classifier maps upstream
	 * (reader) or downstream (writer) to the nearest reader (type 251) or writer (type 260). It
	 * takes that transformation's store connection and the store linked to it from the root
	 * content, and updates that store from this connection. Any missing piece ends the method
	 * silently.
	 */
	private void updateParserTransformationStore(MIRStoreConnection aStoreConnection) throws MIRException
	{
		MIRContent rootContent = aStoreConnection.getRootModel().getContent(); 

		// get store model
		MIRStoreModel storeModel = null;
		MIRConnectionPackage pacPack = null;
		
		// get pacPack
		pacPack = aStoreConnection.getConnectionPackageCount() > 0 ? (MIRConnectionPackage)aStoreConnection.getConnectionPackages().first() : null;
		if (pacPack == null)
			return;

		// get destination or source dataSets of parser transformation
		MIRClassifier pacClass = pacPack.getClassifierCount() > 0 ? (MIRClassifier)pacPack.getClassifiers().first() : null;
		if (pacClass == null)
			return;
		if (!pacClass.getParent().isInstanceOf((short) 220))
			return;
		
		MIRConnectedTransformation transType = (MIRConnectedTransformation)pacClass.getParent();
		MIRConnectedTransformation parserTransform = null;
		if (aStoreConnection.getNativeType().equals("__MITI_BRIDGE_TRANSPORT_READER_CONNECTION__"))
		{
			// look for reader transformation in destination of access dataSet
		    MIRTransformationDataSet transSet = (MIRTransformationDataSet)transType.getInputTransformationDataSets().first();
		    if (transSet != null)
		    {
		    	MIRClassifierMap classifierMap = transSet.getDestinationOfClassifierMap();
			    // The walk stops when a map has no source or a data set has no incoming map.
			    while (classifierMap != null)
			    {				    	
		    		MIRClassifier transClassifier = (MIRClassifier)classifierMap.getSourceClassifiers().first();
		    		if (transClassifier == null)
		    			break;
		    		
				    if (transClassifier.getParent().isInstanceOf((short) 251))
				    {
				    	parserTransform = (MIRReaderTransformation)transClassifier.getParent();
				    	break;			    	
				    }
				    classifierMap = transClassifier.getDestinationOfClassifierMap();
			    }
		    }
		}
		else if (aStoreConnection.getNativeType().equals("__MITI_BRIDGE_TRANSPORT_WRITER_CONNECTION__"))
		{
			// look for writer transformation in source of access dataSet
		    MIRTransformationDataSet transSet = (MIRTransformationDataSet)transType.getOutputTransformationDataSets().first();
		    if (transSet != null)
		    {
			    MIRClassifierMap classifierMap = (MIRClassifierMap)transSet.getSourceOfClassifierMaps().first();
			    
			    while (classifierMap != null)
			    {			    	
		    		MIRClassifier transClassifier = classifierMap.getDestinationClassifier();
		    		if (transClassifier == null)
		    			break;		    		
				    if (transClassifier.getParent().isInstanceOf((short) 260))
				    {
				    	parserTransform = (MIRWriterTransformation)transClassifier.getParent();
				    	break;			    	
				    }
				    classifierMap = (MIRClassifierMap)transClassifier.getSourceOfClassifierMaps().first();
			    }
		    }
		}
		if (parserTransform != null)
		{
			// get destination dataset. it has single classifier
			MIRConnectionDataSet parserDataSet = (MIRConnectionDataSet)parserTransform.getConnectionDataSets().first();

			MIRStoreConnection parserConnection = null;
			if (parserDataSet != null)
			{
				MIRConnectionPackage parserPackage = parserDataSet.getConnectionPackage();
				if (parserPackage != null)
					parserConnection = parserPackage.getStoreConnection();
			}
			
			// get design store by store connection
			if (parserConnection != null)
			{                                      
                String activityName = getStoreConnectionReference(parserConnection);
                MIRConnection aliasConnection = rootContent.getClientOfConnection(activityName);
				if (aliasConnection != null)
				{
					MIRStoreContent mircContent = aliasConnection.getSupplierStoreContent();
					if (mircContent != null)
					{
						storeModel = (MIRStoreModel)mircContent.getModel();
					}
				}
			}
			
			if (storeModel != null)
			{	
				// Clearing the native type makes later passes of updateConnectedStores handle this
				// as an ordinary connection.
				aStoreConnection.setNativeType("");								
				updateConnectedStore(aStoreConnection, storeModel);
			}
		}
	}
	
	/**
	 * Updates the store of every client connection of the content that has a matching store
	 * connection in the model and a supplier store with a model, saving each store right after.
	 * Transport reader and writer connections are set aside and handled after all others, since
	 * their store is looked up through another connection of the same content.
	 */
	private void updateConnectedStores(MIRContent aParent, MIRModel aModel) throws MIRException    
	{
		ArrayList<MIRStoreConnection> parserTransformationStores = new ArrayList<MIRStoreConnection>();
				
		Iterator iter = aParent.getClientOfConnections().iterator();
	    while (iter.hasNext())
	    {
	        MIRConnection aliasConnection = (MIRConnection)iter.next();
			MIRStoreConnection storeConnection = null;

			if (aModel.isInstanceOf((short) 258))
			{
				storeConnection = ((MIRTransformationTaskModel)aModel).getStoreConnection(aliasConnection.getName());
			} 
			else
			{
				storeConnection = aModel.getStoreConnection(aliasConnection.getName());
			}
			if (storeConnection == null)
				continue;
			
			MIRStoreContent store = null;		
			
			// ETL Reader and Writer store connections are processed at the next step
			if (storeConnection.getNativeType().equals("__MITI_BRIDGE_TRANSPORT_READER_CONNECTION__")
			|| storeConnection.getNativeType().equals("__MITI_BRIDGE_TRANSPORT_WRITER_CONNECTION__"))
			{
				parserTransformationStores.add(storeConnection);
				continue;
			}
			
			MIRStoreModel storeModel = null;
			store = aliasConnection.getSupplierStoreContent();
			if (store == null)
				continue;
			
			storeModel = (MIRStoreModel)store.getModel();
			if (storeModel == null)
				continue;
			
			updateConnectedStore(storeConnection, storeModel);
			imvMixManager.savePartialModel(store);
			
        }					

		iter = parserTransformationStores.iterator();
	    while (iter.hasNext())
	    {
	    	MIRStoreConnection storeConnection = (MIRStoreConnection)iter.next();
			updateParserTransformationStore(storeConnection);					
	    }
	}

	/**
	 * Collects empty packages, and connections with no packages and no elements together with
	 * their client connections. They are deleted after the scan so the collections being iterated
	 * are not changed; a missing client connection is added as null and skipped.
	 */
	private void removeEmptyStoreConnections(MIREmbeddedTransformation aTransformation)
	{
		MIRContent c = aTransformation.getRootModel().getContent();
		
		ArrayList <MIRObject> victims = new ArrayList <MIRObject> ();
		
		Iterator iter = aTransformation.getStoreConnections().iterator();
		while (iter.hasNext())
		{
			MIRStoreConnection connection = (MIRStoreConnection)iter.next();
			Iterator iter2 = connection.getConnectionPackages().iterator();
			while (iter2.hasNext())
			{
				MIRConnectionPackage connectionPackage = (MIRConnectionPackage)iter2.next();
				if (connectionPackage.getClassifierCount() + connectionPackage.getNamespaceElementCount() + connectionPackage.getImportedNamespaceElementCount() == 0)
				{
					victims.add(connectionPackage);
				}
			}

			if (connection.getConnectionPackageCount() == 0 && connection.getConnectionElementCount() == 0)
			{
				String activityName = getStoreConnectionReference(connection);
				
				MIRConnection aliasConnection = c.getClientOfConnection(activityName);							
				
				victims.add(aliasConnection);
				victims.add(connection);
			}
		}
		
		iter = victims.iterator();
		while (iter.hasNext())
		{
			MIRObject victim = (MIRObject)iter.next();
			if (victim != null)
				victim.delete();
		}	
	}
	
	/**
	 * Same cleanup on a model, except that empty packages are deleted at once (iterating a copied
	 * array), so a connection emptied that way is removed in the same pass. Empty connections with
	 * the "Empty" stereotype are kept in type-279 contents, and non-empty ones lose that
	 * stereotype. Task models also clean their embedded transformations.
	 */
	private void removeEmptyStoreConnections(MIRModel aModel)
	{
		ArrayList <MIRObject> victims = new ArrayList <MIRObject> ();
		MIRContent c = aModel.getRootModel().getContent();
				
		Iterator iter = aModel.getStoreConnections().iterator();
		while (iter.hasNext())
		{
			MIRStoreConnection connection = (MIRStoreConnection)iter.next();
			Object[] packages = connection.getConnectionPackages().toArray();
			for (int i = 0; i < packages.length; i++)
			{
				MIRConnectionPackage connectionPackage = (MIRConnectionPackage)packages[i];
				if (connectionPackage.getClassifierCount() + connectionPackage.getNamespaceElementCount() + connectionPackage.getImportedNamespaceElementCount() == 0)
				{
					connectionPackage.delete();
				}
			}
			
			// ignore empty activities for data mappings
			boolean emptyStereotype = connection.getStereotype().equals("Empty");

			if (connection.getConnectionPackageCount() == 0 && connection.getConnectionElementCount() == 0)
			{
				if ( emptyStereotype && c.isInstanceOf((short) 279))
					continue;

				String activityName = getStoreConnectionReference(connection);							
				
				MIRConnection addOfconnection = c.getClientOfConnection(activityName);							
				
				victims.add(addOfconnection);
				victims.add(connection);
			}
			else
			{
				if (emptyStereotype)
				{
					connection.setStereotype("");
				}
			}
		}

		if (aModel.isInstanceOf((short) 258))
		{
			iter = ((MIRTransformationTaskModel)aModel).getTransformations().iterator();
			while (iter.hasNext())
			{
				MIRTransformation t = (MIRTransformation)iter.next();
				if (!t.isInstanceOf((short) 319))
					continue;
				
				removeEmptyStoreConnections((MIREmbeddedTransformation)t);
			}
		}
		
		iter = victims.iterator();
		while (iter.hasNext())
		{
			// Deletion is deferred to here so the store-connection iteration above is not
			// disturbed.
			MIR_Object victim = (MIR_Object)iter.next();
			
			if (victim != null)
				victim.delete();
		}	
	}
	
	/**
	 * Processes a design or runtime model. Task models (type 258) get missing data-set classifier
	 * maps and then each transformation; mapping models (type 80) process each SQL query they
	 * contain. Runtime task contents (type 284) then link their stores. Finally empty store
	 * connections are removed and usage links are set on the rest; the returned usages are not
	 * needed here.
	 */
	public void processTransformationTask(MIRContent aContent, MIRMappingModel aModel) throws MIRException
	{
		
		if (aModel.isInstanceOf((short) 258))
		{
		    MIRTransformationTaskModel taskModel = (MIRTransformationTaskModel)aModel;
		    // Maps must exist before the transformations are processed, so that pipeline walks
		    // such as pullFeatureFromPipeline can cross these transformations.
		    ensureTransformationClassifierMaps(taskModel);
	        Iterator iterTransformation = taskModel.getTransformations().iterator();
			while (iterTransformation.hasNext())
			{
				MIRTransformation transformation = (MIRTransformation)iterTransformation.next();
				processTransformationExpressions(aContent, transformation);			
			}	
		}
		else if (aModel.isInstanceOf((short) 80))
		{			
			ObjectCollector collector = new ObjectCollector(new short[] {318});
			collector.collect(aModel);

			Iterator it = collector.getObjects().iterator();
			while (it.hasNext())
			{
				MIRSqlQuery query = (MIRSqlQuery)it.next();
				processTransformationExpressions(aContent, query);
			}
		}

		if (aContent.isInstanceOf((short) 284))
		{
			updateConnectedStores(aContent, aModel);
		}
		
		removeEmptyStoreConnections(aModel);
		
		Iterator iter = aModel.getStoreConnections().iterator();
	    while (iter.hasNext())
	    {
			MIRStoreConnection storeConnection = (MIRStoreConnection)iter.next();
			detectMappingConnectionUsage(storeConnection);
        }

	}
	
	public ArrayList<MIRDiDesignContent> getParameterContentsOrder(MIRDiRuntimeContent aRuntimeContent)
	{
		// Collects the parameter contents implemented by the runtime and its ancestors, nearest
		// first and each once. Example: a task runtime under an activity root yields the task's
		// parameter contents before the root's.
		ArrayList <MIRDiDesignContent> res = new ArrayList <MIRDiDesignContent> ();
		MIRDiRuntimeContent parent = aRuntimeContent;
		while (parent != null)
		{
			Iterator iter = parent.getImplementationOfDiDesignContents().iterator();
			while (iter.hasNext())
			{
			 	MIRDiDesignContent content = (MIRDiDesignContent)iter.next();
			 	if (content.isInstanceOf((short) 281))
			 	{
			 		if (!res.contains(content))
			 			res.add(content);
			 	}
			 } 	
			 parent = parent.getParentDiRuntimeContent();
		}
		return res;
	}
	
	// virtual
	public void onRuntimeModelCreated(MIRModel aModel)
	{
	}
	
	/**
	 * Expression converter that additionally records in imvIsAggregation whether any printed
	 * operation node is an aggregation function for its argument count.
	 */
	class AggExpressionPrinter extends MIRExpressionConverter
	{
		public boolean imvIsAggregation;
		public AggExpressionPrinter(int aExpressionType, int aParserType)
		{
			super(aExpressionType, aParserType);		
			imvIsAggregation = false;
		}

		protected String getElementName(MIRElement aElement)
		{
			// Elements print by their plain name.
			return aElement.getName();
		}
		
		protected void printOperationNode(MIROperationNode aOperationNode)
		{
			if( isAggregationFunction(aOperationNode.getName(), aOperationNode.getExpressionNodeCount()) )
				imvIsAggregation = true;
			super.printOperationNode(aOperationNode);
		}
	}

	/**
	 * For each output query table of the query, classifies its mapped query columns. Any column
	 * whose expression contains an aggregation makes the table aggregating; if the table has no
	 * group-by yet, one is added holding all other mapped columns. Example: columns total = SUM(x)
	 * and y = y give a group-by on y. Unmapped columns are ignored and an existing group-by is
	 * left alone.
	 */
	public void implementGroupBy(MIRLogger aLogger, MIRSqlQuery aQuery)
	{
		Iterator iter2 = aQuery.getOutputTransformationDataSets().iterator();
		while( iter2.hasNext() )
		{
			MIRTransformationDataSet output = (MIRTransformationDataSet)iter2.next();
			if( (output != null) && ((output.isInstanceOf((short) 243))) )
			{
				MIRQueryTable queryTable = (MIRQueryTable)output;
				ArrayList <MIRQueryColumn> arrToGroup = new ArrayList <MIRQueryColumn> ();
				Iterator queryIter = queryTable.getFeatures().iterator();
				boolean hasAggregation = false;
				while (queryIter.hasNext())
				{
					MIRFeature feature = (MIRFeature)queryIter.next();
					if (!feature.isInstanceOf((short) 242))
						continue;

					MIRFeatureMap map = ((MIRQueryColumn)feature).getDestinationOfFeatureMap();
				    if (map == null)
				    	continue;
				    
				    // A new printer per column, so the aggregation flag never carries over between
				    // columns.
				    AggExpressionPrinter parameterizer = new AggExpressionPrinter(0, imvParserType);
				    parameterizer.convertExpression(map);
				    if (!parameterizer.imvIsAggregation)					
				    	arrToGroup.add( (MIRQueryColumn)feature); 
				    else
				    	hasAggregation = true;
				    
				}
				if (hasAggregation)
				{
					if( queryTable.getQueryGroupBy() == null )
					{
						MIRQueryGroupBy by = new MIRQueryGroupBy();
					
						Iterator iter = arrToGroup.iterator();
						while( iter.hasNext() )
						{
							MIRQueryColumn col = (MIRQueryColumn)iter.next();
							by.addQueryColumn(col);
						}
						
						queryTable.addQueryGroupBy(by);
					}
				}
			}
		}
	}
	
	// log unresolved parameters of the runtime model
	protected void logUndefinedParameters(MIRMappingModel aRuntimeModel)
	{
		// Logs a header with the content path once, before the first unresolved used parameter,
		// then one line per unresolved name. The path joins names from the runtime content up to,
		// but not including, the first ancestor of type 286: content T in folder F gives "F/T".
		boolean firstTime = true;
		String context = "";
		
		Iterator iter = aRuntimeModel.getUsedParameters().iterator();
		while (iter.hasNext())
		{
			MIRUsedParameter param = (MIRUsedParameter)iter.next();
			if (param.getResolved())
				continue;
			
			if (firstTime)
			{
				firstTime = false;

				MIRObject o = aRuntimeModel.getContent();
				while (o != null)
				{
					if( o.isInstanceOf((short) 286) )
						break;
					
					context = o.getName() + (context.isEmpty() ? "" : "/") + context;	
					o = o.getParent();
				}
				
				ETLLIB.MSG_UNDEFINED_VARIABLES.log(imvLog, context);				
			}
			
			ETLLIB.MSG_UNDEFINED_VARIABLE.log(imvLog, param.getName());				
			
		}
	}
		
    /**
     * Generates and processes the runtime model of one runtime task from its design model. The
     * runtime model gets a profile, empty native ids, copies of the design content's client
     * connections, full expression and store processing, group-by completion and removal of unused
     * query columns. The runtime content is then saved and the in-memory model deleted. A null
     * runtime model skips all of this.
     */
    private void processRuntimeTransformationTask(MIRDiRuntimeTaskContent aRuntimeTask, MIRContent aContent, MIRModel aModel) throws MIRException
    {
        MIRMappingModel runtimeModel = null;
        
        
        runtimeModel = RuntimeCreator.createRuntime(imvLog, aModel);        
        if( runtimeModel == null )
        	return;

        aRuntimeTask.addModel(runtimeModel);

		MIRMetadataOrigin mo = runtimeModel.getMetadataOrigin();
		if (mo != null)
		{
			int profileId = getModelProfileId(runtimeModel);
			
			if (profileId >= 0)
				mo.setProfileId(profileId);
		}
        
        // reset native mapping Ids
        class ResetNativeIds implements MIR_Object.MIRTraversalOperation
        {
            public boolean traverse(MIRObject anObject) throws MIRException
            {
                return true;
            }
                
            public void pre_process(MIRObject anObject, boolean isRoot)
            {
                // Type-0 objects, cast as elements, have their native id cleared.
                if (anObject.isInstanceOf((short) 0))
                {
                    ((MIRElement)anObject).setNativeId("");
                }
            }

            public void post_process(MIRObject anObject)
            {
            }
        }
        runtimeModel.depthTraversal(new ResetNativeIds());                

        Iterator it = aContent.getClientOfConnections().iterator();
        while (it.hasNext())
        {
            MIRConnection mirac = (MIRConnection)it.next();
            // Each connection is copied and re-pointed from the runtime task to the same store
            // content.
            MIRConnection aliasConnection = new MIRConnection(mirac);
            
            if (aModel.isInstanceOf((short) 276))
            {
                aliasConnection.setName(aliasConnection.getName());
            }

            aliasConnection.addClientContent(aRuntimeTask);
            aliasConnection.addSupplierStoreContent( mirac.getSupplierStoreContent() );
        }
        
        // These hooks let subclasses adjust the model before and after processing.
        onRuntimeModelCreated(runtimeModel);

        processTransformationTask(aRuntimeTask, runtimeModel);
        
        onRuntimeCompleted(runtimeModel);
        
        processEmbeddedTransformationConnections(runtimeModel.getContent(), null);
        
        // run after embedded connections so they are correctly processed
        updateConnectedStores(runtimeModel.getContent(), runtimeModel);
        
        // find SQL Query and implement group by if neccessary
        ObjectCollector collector2 = new ObjectCollector(new short[] {318});
        collector2.collect(runtimeModel);
        Iterator it2 = collector2.getObjects().iterator();
        while (it2.hasNext())
        {
        	MIRSqlQuery query = (MIRSqlQuery)it2.next();
			implementGroupBy(imvLog, query);

			// remove lookup columns that are not used
			ObjectCollector collector3 = new ObjectCollector(new short[] {335});                    
			collector3.collect(query);
			Iterator it3 = collector3.getObjects().iterator();
			while (it3.hasNext())
			{
				MIRQueryLookup lookup = (MIRQueryLookup)it3.next();
				ObjectCollector collector4 = new ObjectCollector(new short[] {242});
				collector4.collect(lookup);
				ArrayList <MIRQueryColumn> array = new ArrayList <MIRQueryColumn> ();
				Iterator it4 = collector4.getObjects().iterator();
				while (it4.hasNext())
				{
					MIRQueryColumn column = (MIRQueryColumn)it4.next();
					if (column.getSourceOfFeatureMapCount() == 0 &&
						column.getControlOfFeatureMapCount() == 0 &&
						column.getQueryGroupBy() == null &&
						column.getQuerySortItemCount() == 0
					)
					{
						array.add(column);
					}
				}

				for (int i = 0; i < array.size(); i++)
				{
					MIRQueryColumn column = (MIRQueryColumn)array.get(i);
					MIRFeatureMap map = column.getDestinationOfFeatureMap();
					if (map != null)
					{
						map.delete();
					}
					column.delete();
				}
			}

			collector3 = new ObjectCollector(new short[] {243});                    
			collector3.collect(query);
			it3 = collector3.getObjects().iterator();
			while (it3.hasNext())
			{
				MIRQueryTable queryTable = (MIRQueryTable)it3.next();
				ObjectCollector collector4 = new ObjectCollector(new short[] {242});
				collector4.collect(queryTable);
				ObjectCollector collector5 = new ObjectCollector(new short[] {337});
				collector5.collect(queryTable);
				
				// Query tables without type-337 features lose columns that have no feature maps at
				// all, no group-by and no sort items.
				if (collector5.getObjects().size() == 0)
				{
					// remove unconnected columns
					ArrayList <MIRQueryColumn> array = new ArrayList <MIRQueryColumn> ();
					Iterator it4 = collector4.getObjects().iterator();
					while (it4.hasNext())
					{
						MIRQueryColumn column = (MIRQueryColumn)it4.next();
						if (column.getSourceOfFeatureMapCount() == 0 &&
							column.getDestinationOfFeatureMap() == null &&
							column.getControlOfFeatureMapCount() == 0 &&
							column.getQueryGroupBy() == null &&
							column.getQuerySortItemCount() == 0
						)
						{
							array.add(column);
						}
					}
	
					for (int i = 0; i < array.size(); i++)
					{
						MIRQueryColumn column = (MIRQueryColumn)array.get(i);
						column.delete();
					}
				}
			}
		}

		logUndefinedParameters(runtimeModel);
		imvMixManager.savePartialModel(aRuntimeTask);
		
		runtimeModel.delete();
    }

	public int getTransformationExpressionDbType(MIRFeatureMap aMap)
	{
		// Default database type 0 for feature-map expressions; subclasses can choose one per map.
		return 0;
	}
	
	// use ETL mapping expression parser, may be overridden
	protected MappingExpressionParser getMappingExpressionParser(MIRFeatureMap aFeatureMap)
	{
		return new MappingExpressionParser(this, imvParserType, getTransformationExpressionDbType(aFeatureMap)); 
	}
	
	/**
	 * Works like parseExpression for feature maps, but uses the parser from
	 * getMappingExpressionParser.
	 */
	private void parseMappingExpression(MIRFeatureMap aFeatureMap) throws MIRException
	{
		imvParsedMap = aFeatureMap;
		// identify external parameters

        MappingExpressionParser parser = getMappingExpressionParser(aFeatureMap);
        if (!parser.parse(aFeatureMap))
		{
			if (aFeatureMap.getRootModel().getContent().isInstanceOf((short) 283))
			{
				// check undefined parameters
				Iterator iter = aFeatureMap.getUsesUsedParameters().iterator();
				while (iter.hasNext())
				{
					MIRUsedParameter usedParameter = (MIRUsedParameter)iter.next();					
					if (usedParameter.getValue().isEmpty())
						ETLLIB.WRN_CANT_PARSE_EMPTY_PARAM.log(imvLog, usedParameter.getName());
				}
			}
		}
		imvParsedMap = null;
	}

	/**
	 * Appends the leaf tables of a join tree, left side before right: join(join(A, B), C) gives A,
	 * B, C. A side with neither a table nor a join adds nothing.
	 */
	public void collectClassifiers(MIRQueryJoin aJoin, ArrayList <MIRClassifier> aClassifiers)
	{
		if (aJoin.getLeftQueryTable() != null)
		{
			aClassifiers.add(aJoin.getLeftQueryTable());
		}
		else if (aJoin.getLeftQueryJoin() != null)
		{
			collectClassifiers(aJoin.getLeftQueryJoin(), aClassifiers);	
		}
		if (aJoin.getRightQueryTable() != null)
		{
			aClassifiers.add(aJoin.getRightQueryTable());
		}
		else if (aJoin.getRightQueryJoin() != null)
		{
			collectClassifiers(aJoin.getRightQueryJoin(), aClassifiers);	
		}
	}
	
    /**
     * Parses pending mapping expressions under aParent, then adds control classifiers so each
     * query table's map also depends on the tables joined with its sources. Feature maps whose
     * destination is not in a lookup (type 335) or filter (type 333) are parameter-resolved first;
     * lookup and filter maps are parsed as written.
     */
    protected void processDataMapping(MIRContent aContent, MIRObject aParent) throws MIRException
    {
	    ObjectCollector collector = new ObjectCollector(new short[] {78});
	    collector.collect(aParent);
	    Iterator iter = collector.getObjects().iterator();
		while (iter.hasNext())
		{
			MIRFeatureMap featureMap = (MIRFeatureMap)iter.next();
		
			// A changed operation keeps its resolved form, with the original moved into the
			// description.
			if ((!featureMap.getOperation().isEmpty()) &&
			     (featureMap.getExpression() == null) &&
			     (featureMap.getDestinationFeature() != null ) && 
			     (featureMap.getDestinationFeature().getClassifier() != null) &&
			     (!featureMap.getDestinationFeature().getClassifier().isInstanceOf((short) 335)) &&
			     (!featureMap.getDestinationFeature().getClassifier().isInstanceOf((short) 333)))
			{
			    String operation = featureMap.getOperation();
			    operation = resolveParameters(featureMap, operation, null);
			    if( ! operation.equals(featureMap.getOperation()) )
			    {
					featureMap.setDescription(featureMap.getOperation());
					featureMap.setOperation(operation);
			    }
			    this.parseMappingExpression(featureMap);
			}
		}
			
		collector = new ObjectCollector(new short[] {335});
	    collector.collect(aParent);
	    iter = collector.getObjects().iterator();
		while (iter.hasNext())
		{
			MIRQueryLookup lookup = (MIRQueryLookup)iter.next();
			MIRFeatureMap featureMap = (MIRFeatureMap)lookup.getDestinationOfFeatureMap();
			if (featureMap != null
				&& (!featureMap.getOperation().isEmpty())
			    && (featureMap.getExpression() == null)
			)
			{
				this.parseMappingExpression(featureMap);
			}
		}
		
		collector = new ObjectCollector(new short[] {333});
	    collector.collect(aParent);
	    iter = collector.getObjects().iterator();
		while (iter.hasNext())
		{
			MIRQueryFilter filter = (MIRQueryFilter)iter.next();
			MIRFeatureMap featureMap = filter.getDestinationOfFeatureMap();
			if (featureMap != null
				&& (!featureMap.getOperation().isEmpty())
			    && (featureMap.getExpression() == null)
			)
			{
				this.parseMappingExpression(featureMap);
			}
		}
		
		// now need to enforce inner joins
		
		SortedSet connections = null;
		
		// Store connections come from a SQL query (type 318) or a query mapping (type 276).
		if (aParent.isInstanceOf((short) 318))
		{
			connections = ((MIRSqlQuery)aParent).getStoreConnections();
		}
		else if (aParent.isInstanceOf((short) 276))
		{
			connections = ((MIRQueryMapping)aParent).getStoreConnections();
		}

		iter = connections.iterator();
		while (iter.hasNext())
		{
			MIRStoreConnection storeConnection = (MIRStoreConnection)iter.next();
			
			Iterator iter2 = storeConnection.getConnectionPackages().iterator();
			while (iter2.hasNext())
			{
				MIRConnectionPackage connectionPackage = (MIRConnectionPackage)iter2.next();
				
				Iterator iter3 = connectionPackage.getNamespaceElements().iterator();
				while (iter3.hasNext())
				{
					MIRElement element = (MIRElement)iter3.next();
					if (element.isInstanceOf((short) 243))
					{
						MIRQueryTable queryTable = (MIRQueryTable)element;
						MIRClassifierMap classifierMap = queryTable.getDestinationOfClassifierMap();
						if (classifierMap == null)
							continue;
						
						// find source tables
						ArrayList <MIRClassifier> classifiers = new ArrayList <MIRClassifier> ();
						Iterator iter4 = classifierMap.getSourceClassifiers().iterator();
						while (iter4.hasNext())
						{
							MIRClassifier source = (MIRClassifier)iter4.next();
							if (source.isInstanceOf((short) 243))
							{
								// direct table
								if (!classifiers.contains(source))
									classifiers.add(source);
							}
							else if (source.isInstanceOf((short) 335))
							{
								// find tables
								MIRClassifierMap classifierMap2 = source.getDestinationOfClassifierMap();
								if (classifierMap2 != null)
								{
									ArrayList <MIRClassifier> accessClassifiers = new ArrayList <MIRClassifier> ();
									ArrayList <MIRClassifier> controlClassifiers = new ArrayList <MIRClassifier> ();
									
									for (Iterator iter5 = classifierMap2.getFeatureMaps().iterator(); iter5.hasNext();)
									{
										MIRFeatureMap featureMap = (MIRFeatureMap)iter5.next();
										if (featureMap.getDestinationFeature().isInstanceOf( (short) 84 ))
										{
											for (Iterator iter6 = featureMap.getSourceFeatures().iterator(); iter6.hasNext();)
											{
												MIRFeature feature = (MIRFeature)iter6.next();
												if (!controlClassifiers.contains(feature.getClassifier()))
													controlClassifiers.add(feature.getClassifier());
											}
											for (Iterator iter6 = featureMap.getControlFeatures().iterator(); iter6.hasNext();)
											{
												MIRFeature feature = (MIRFeature)iter6.next();
												if (!controlClassifiers.contains(feature.getClassifier()))
													controlClassifiers.add(feature.getClassifier());												
											}
										}
										else
										{
											for (Iterator iter6 = featureMap.getSourceFeatures().iterator(); iter6.hasNext();)
											{
												MIRFeature feature = (MIRFeature)iter6.next();
												if (!accessClassifiers.contains(feature.getClassifier()))
													accessClassifiers.add(feature.getClassifier());
											}
											for (Iterator iter6 = featureMap.getControlFeatures().iterator(); iter6.hasNext();)
											{
												MIRFeature feature = (MIRFeature)iter6.next();
												if (!accessClassifiers.contains(feature.getClassifier()))
													accessClassifiers.add(feature.getClassifier());												
											}
										}
									}
									for (Iterator iter5 = controlClassifiers.iterator(); iter5.hasNext();)
									{
										MIRClassifier controlClassifier = (MIRClassifier)iter5.next();
										if (!accessClassifiers.contains(controlClassifier))
										{
											if (!classifiers.contains(controlClassifier))
												classifiers.add(controlClassifier);
										}
									}
								}
							}
						}

						// process source tables. 
						// collect nested join top classifiers
						MIRQueryJoin join1 = null;
						MIRQueryJoin join = null;

						// The first source table that is a side of a join gives the starting join;
						// if none is, the map's control classifiers are tried.
						for (Iterator iter5 = classifiers.iterator(); iter5.hasNext();)
						{
							MIRClassifier sourceClassifier = (MIRClassifier)iter5.next();
							if (sourceClassifier.isInstanceOf((short) 243))
							{
								join = ((MIRQueryTable)sourceClassifier).getLeftOfQueryJoin();
								if (join == null)
									join = ((MIRQueryTable)sourceClassifier).getRightOfQueryJoin();								
								if (join != null)
									break;
							}							
						}
						if (join == null)
						{
							// destination might have query join
							for (Iterator iter5 = classifierMap.getControlClassifiers().iterator(); iter5.hasNext();)
							{
								MIRClassifier sourceClassifier = (MIRClassifier)iter5.next();
								if (sourceClassifier.isInstanceOf((short) 243))
								{
									MIRQueryTable sourceTable = (MIRQueryTable)sourceClassifier;
									join = sourceTable.getLeftOfQueryJoin();
									if (join == null)
										join = sourceTable.getRightOfQueryJoin();								
									if (join != null)
										break;
								}							
							}
						}

						if (join != null)
						{
							// walk up to the top join
							while (true)
							{
								if ((join.getLeftOfQueryJoin() != null))
								{
									join = join.getLeftOfQueryJoin();
									continue;
								}
								else if ((join.getRightOfQueryJoin() != null))
								{
									join = join.getRightOfQueryJoin();
									continue;
								}
								join1 = join;
								break;
							}
						}
												
						ArrayList <MIRClassifier> classifiers2 = new ArrayList <MIRClassifier> ();							
						// All leaf tables of the top join are added, or the first source table
						// when there is no join; tables that are already sources or controls are
						// not added again.
						if (join1 != null)
						{
							collectClassifiers(join1, classifiers2);
						}
						else if (classifiers.size() > 0)
						{
							// if there are no joins, use the first source
							classifiers2.add(classifiers.get(0));
						}
						
						for (Iterator iter5 = classifiers2.iterator(); iter5.hasNext();)
						{
							MIRClassifier sourceClassifier2 = (MIRClassifier)iter5.next();
							if (classifierMap.containsSourceClassifier(sourceClassifier2) || classifierMap.containsControlClassifier(sourceClassifier2))
								continue;
							classifierMap.addControlClassifier(sourceClassifier2);
						}
					}
				}
			}			
		}
	}

	// collect features of classifiers for clean up, skip classifiers that contain filter features
	private void pickupFeaturesForCleanUp(MIRClassifier aClassifier, ArrayList <MIRFeature> aFeatures, ArrayList <MIRClassifier> aClassifiers)
	{

		// A classifier with any type-337 feature is left out entirely; otherwise the classifier
		// and all its features are queued.
		boolean skipped = false;
		Iterator iter = aClassifier.getFeatures().iterator();
		while (iter.hasNext())
		{
			MIRFeature attribute = (MIRFeature)iter.next();
			if (attribute.isInstanceOf((short) 337))
			{
				skipped = true;
				break;
			}			
		}

		if (!skipped)
		{
			aClassifiers.add(aClassifier);
			iter = aClassifier.getFeatures().iterator();
			while (iter.hasNext())
			{
				MIRFeature feature = (MIRFeature)iter.next();
				aFeatures.add(feature);
			}			
		}
	}

	// remove unused query columns, then empty classifiers, connection elements, packages and store connections
	void cleanUpUnusedFeatures(MIRMappingModel aMappingModel)
	{
		// Removes unused parts of a mapping model in dependency order: unused query columns, then
		// classifiers left without features, then connection elements, packages and store
		// connections left empty. Each stage relies on the deletions made by the one before. A
		// null model is ignored.
		if (aMappingModel == null)
			return;
		
		ArrayList <MIRFeature> features = new ArrayList <MIRFeature> ();
		ArrayList <MIRClassifier> sources = new ArrayList <MIRClassifier> ();
		
		ArrayList <MIRConnectionElement> tables = new ArrayList <MIRConnectionElement> ();
		ArrayList <MIRConnectionPackage> schemas = new ArrayList <MIRConnectionPackage> ();
		ArrayList <MIRStoreConnection> connections = new ArrayList <MIRStoreConnection> ();

		Iterator iter = aMappingModel.getStoreConnections().iterator();
		Iterator iter3, iter2;
		while(iter.hasNext())
		{
			MIRStoreConnection storeConnection = (MIRStoreConnection)iter.next();
			connections.add(storeConnection);
			// catalog access
			iter2 = storeConnection.getConnectionElements().iterator();
			while(iter2.hasNext()) 
			{
				MIRConnectionElement pt = (MIRConnectionElement)iter2.next();
				tables.add(pt);
				iter3 = pt.getDefinedElements().iterator();
				while(iter3.hasNext())
				{
					MIRElement element = (MIRElement)iter3.next();
					
					if( element.isInstanceOf((short) 75) )
					{
						MIRClassifier classifier = (MIRClassifier)element;
						pickupFeaturesForCleanUp(classifier, features, sources);						
					}
				}
			}
			// query access
			iter2 = storeConnection.getConnectionPackages().iterator();
			while(iter2.hasNext()) 
			{
				MIRConnectionPackage pacPack = (MIRConnectionPackage)iter2.next();
				schemas.add(pacPack);
				iter3 = pacPack.getClassifiers().iterator();
				while(iter3.hasNext())
				{
					MIRClassifier classifier = (MIRClassifier)iter3.next();
					pickupFeaturesForCleanUp(classifier, features, sources);						
				}
				iter3 = pacPack.getImportedNamespaceElements().iterator();
				while(iter3.hasNext())
				{
					MIRElement element = (MIRElement)iter3.next();
					if( element.isInstanceOf((short) 75))
					{
						MIRClassifier classifier = (MIRClassifier)element;
						pickupFeaturesForCleanUp(classifier, features, sources);						
					}
				}
				iter3 = pacPack.getNamespaceElements().iterator();
				while(iter3.hasNext())
				{
					MIRElement element = (MIRElement)iter3.next();
					if( element.isInstanceOf((short) 75))
					{
						MIRClassifier classifier = (MIRClassifier)element;
						pickupFeaturesForCleanUp(classifier, features, sources);						
					}
				}
			}
		}

		// remove all attributes left
		iter = features.iterator();
		while(iter.hasNext())
		{
			MIRFeature column = (MIRFeature)iter.next();
			
			if( column.isInstanceOf((short) 242) )
			{
				MIRQueryColumn queryColumn = (MIRQueryColumn)column;
				// A query column is removed when nothing reads it, groups by it or sorts by it,
				// and its incoming map is either absent or has neither sources nor an operation.
				if(
					queryColumn.getSourceOfFeatureMapCount() == 0 &&
					queryColumn.getControlOfFeatureMapCount() == 0 &&						
					queryColumn.getQueryGroupBy() == null &&
					queryColumn.getQuerySortItemCount() == 0
				)
				{
					MIRFeatureMap map = queryColumn.getDestinationOfFeatureMap();
					if( map == null || 
						(map.getSourceFeatureCount() == 0 && map.getOperation().isEmpty())
					)
					{
						if(map != null)
							map.delete();
						
						queryColumn.removeClassifier();
						queryColumn.delete();
					}
				}					
			}
		}
		
		// remove classifiers
		iter = sources.iterator();
		while(iter.hasNext())
		{
			MIRClassifier source = (MIRClassifier)iter.next();						
			if( source.getFeatureCount() == 0 )
			{
				// An emptied classifier loses its incoming classifier map and its defining
				// connection element before it is deleted.
				MIRClassifierMap map = source.getDestinationOfClassifierMap();
				if( map != null)
					map.delete();
				source.removeDefinedByConnectionElement();
				source.delete();
			}
		}
		
		// remove empty tables / views
		iter = tables.iterator();
		while(iter.hasNext())
		{
			MIRConnectionElement pt = (MIRConnectionElement)iter.next();						
			if( pt.getDefinedElementCount() == 0 )
			{
				pt.removeStoreConnection();
				pt.delete();
			}
		}		
		
		// remove empty schemas
		iter = schemas.iterator();
		while(iter.hasNext())
		{
			MIRConnectionPackage cp = (MIRConnectionPackage)iter.next();						
			if( cp.getClassifierCount() == 0 && 
				cp.getImportedNamespaceElementCount() == 0 &&
				cp.getNamespaceElementCount() == 0
			)
			{
				cp.removeStoreConnection();
				cp.delete();
			}
		}
		
		// remove empty stores
		iter = connections.iterator();
		while(iter.hasNext())
		{
			MIRStoreConnection sc = (MIRStoreConnection)iter.next();
			if( sc.getConnectionElementCount() == 0 && 
				sc.getConnectionClassifierCount() == 0 &&
				sc.getConnectionPackageCount() == 0
			)
			{
				// Here the content's client connection is looked up by the store connection's
				// plain name.
				MIRContent content = aMappingModel.getContent();
				if( content != null )
				{
					// get access connection of the content
					MIRConnection mc = content.getClientOfConnection(sc.getName());
					if( mc != null)
					{
						mc.delete();
					}
				}
				
				sc.removeModel();
				sc.delete();
			}
		}			
	}

    /**
     * Processes a design content whose file exists. Each runtime implementation comes first:
     * runtime tasks go through processRuntimeTransformationTask, and runtime activities get an
     * empty task model with a copied metadata origin saved. Then the design model itself is
     * processed, statistics are recorded when enabled, and the model is saved and the loaded copy
     * deleted. Folders recurse into their contents.
     */
    public void processTransformationTasks(MIRFolderContent aFolderContent) throws MIRException {

		if(aFolderContent.isInstanceOf((short) 278))
		{
			// process only designs with existing files
			if(imvMixManager.getFile((MIRContent)aFolderContent).exists())
			{		
				Iterator iter = ((MIRDiDesignContent)aFolderContent).getImplementationDiRuntimeContents().iterator();
				while (iter.hasNext())
				{
					MIRDiRuntimeContent runtime = (MIRDiRuntimeContent)iter.next();	
				
					ETLLIB.MSG_PROCESS_RT_TASK.log(imvLog, runtime.getPath(), aFolderContent.getPath());

					// A fresh copy of the design model is loaded for each runtime and deleted
					// after it.
					MIRModel model = imvMixManager.loadModel((MIRContent)aFolderContent);			
					if (runtime.isInstanceOf((short) 284))
					{
						processRuntimeTransformationTask((MIRDiRuntimeTaskContent)runtime, (MIRDiDesignContent)aFolderContent, model);
					}
					else if (runtime.isInstanceOf((short) 282))
					{
						MIRTransformationTaskModel etlModel = new MIRTransformationTaskModel();
						etlModel.setName(runtime.getName());

						MIRMetadataOrigin mo = model.getMetadataOrigin();
						
						if (mo != null)
						{
							mo = new MIRMetadataOrigin(mo);
						}
						else
						{
							mo = new MIRMetadataOrigin();
							int profileId = getModelProfileId(etlModel);
							
							mo.setProfileId(profileId);	
						}					
						etlModel.addMetadataOrigin(mo);
						runtime.addModel(etlModel);
						imvMixManager.saveModel(runtime);
						etlModel.delete();
					}
					model.delete();
				}
						
				// Loaded once more for processing the design content itself.
				MIRModel model = imvMixManager.loadModel((MIRContent)aFolderContent);
				ETLLIB.MSG_PROCESS_DESIGN_TASK.log(imvLog, aFolderContent.getPath());
				if (model.isInstanceOf((short) 258))
				{
					processTransformationTask((MIRContent)aFolderContent, (MIRMappingModel)model);				
				}
				else if (model.isInstanceOf((short) 276))
				{
					// Query mappings resolve and parse mapping expressions, link stores, complete
					// a group-by and drop unused features before being saved.
					processDataMapping((MIRContent)aFolderContent, model);

                    updateConnectedStores((MIRContent)aFolderContent, model);
				    if (model.isInstanceOf((short) 276))
				    {
				        MIRSqlQuery query = ((MIRQueryMapping)model).getSqlQuery();
				        if(query != null)
				            implementGroupBy(imvLog, query);
				    }
				    
				    cleanUpUnusedFeatures((MIRQueryMapping)model);
				}

				if (etlStat != null) 
				{

					// Per-model counts: connection data sets (type 254) and attributes (type 261)
					// under connected transformations, all feature maps (type 78), and classifier
					// maps with an operation in transformations that have user-defined queries.
					int connections = 0;
					int attributes = 0;
					int sqls = 0;
					int featureMaps = 0;


					ObjectCollector collector = new ObjectCollector(new short[] {220});
					collector.collect(model);

					Iterator it = collector.getObjects().iterator();
					while (it.hasNext())
					{
						MIRConnectedTransformation ct = (MIRConnectedTransformation)it.next();
						Iterator iter2 = ct.getClassifierMaps().iterator();
					    while (iter2.hasNext())
					    {
							MIRClassifierMap classifierMap = (MIRClassifierMap)iter2.next();
							
							if( ct.getUserDefinedQuery() 
								&& !classifierMap.getOperation().isEmpty() 
							) {
								sqls ++;
							}
					   }

						ObjectCollector col1 = new ObjectCollector(new short[] {254});
						ObjectCollector col2 = new ObjectCollector(new short[] {261});

						col1.collect(ct);
						col2.collect(ct);
						connections += col1.getObjects().size();
						attributes += col2.getObjects().size();
					}

					ObjectCollector col3 = new ObjectCollector(new short[] {78});
					col3.collect(model);

					featureMaps = col3.getObjects().size();

					etlStat.incModelCounter(model.getPath(false), model.getName(), (short) 5, connections);
					etlStat.incModelCounter(model.getPath(false), model.getName(), (short) 4, attributes);
					etlStat.incModelCounter(model.getPath(false), model.getName(), (short) 2, featureMaps);
					etlStat.incModelCounter(model.getPath(false), model.getName(), (short) 3, sqls);
				
				}

		    	imvMixManager.saveModel((MIRContent)aFolderContent);
				
				model.delete();
			}
		}
		else if(aFolderContent.isInstanceOf((short) 157))
		{
			Iterator iter = ((MIRFolder)aFolderContent).getFolderContents().iterator();
			while(iter.hasNext())
			{
				MIRFolderContent content = (MIRFolderContent)iter.next();
				processTransformationTasks(content);
			}
		}
    }

	/**
	 * Loads the model of every store content in the directory and queues its empty data packages.
	 * A store with no data or design packages is deleted together with its connections, and its
	 * content is queued; any other store has its types factorized and is saved. Queued objects are
	 * deleted after the scan.
	 */
	public void saveConnectionModels() throws MIRException
	{
		ObjectCollector storeCollector = new ObjectCollector(new short[] {295});
		storeCollector.collect(imvDirectory);

		// objects to remove: empty data packages and empty stores
		ArrayList <MIRObject> array = new ArrayList <MIRObject> ();
		
		Iterator iter = storeCollector.getObjects().iterator();
		while (iter.hasNext())
		{
			MIRStoreContent storeContent = (MIRStoreContent)iter.next();
			MIRStoreModel model = (MIRStoreModel)imvMixManager.loadModel(storeContent);
			
			Iterator iter2 = model.getDataPackages().iterator();
			while (iter2.hasNext())
			{
				MIRDataPackage pack = (MIRDataPackage)iter2.next();
				if (pack.getNamespaceElementCount() + pack.getImportedNamespaceElementCount() == 0)
				{
					array.add(pack);
				}
			}
			if (model.getDataPackageCount() <= 0 && model.getDesignPackageCount() <= 0)
			{
				// remove all empty stores
				ArrayList <MIRConnection> conns = new ArrayList <MIRConnection> ();
				Iterator iter3 = storeContent.getSupplierOfConnections().iterator();
				while (iter3.hasNext())				
				{
					MIRConnection mc = (MIRConnection)iter3.next();
					conns.add(mc);
				}
				
				iter3 = conns.iterator();
				while (iter3.hasNext())				
				{
					MIRConnection mc = (MIRConnection)iter3.next();
					mc.delete();
				}
				
				model.delete();
				array.add(storeContent);
			}
			else
			{
				MIRTypeLib.factorizeTypes(model);			
				
				imvMixManager.saveModel(storeContent);				
				model.delete();
			}
		}
		
		iter = array.iterator();
		while (iter.hasNext())
		{
			MIRObject object = (MIRObject)iter.next();
			object.delete();
		}
	}
	
	
    /**
     * Gives every runtime content the latest modification time among the design contents it
     * implements, or the directory's time when one of them has none. Remaining contents without a
     * time get the directory's time, which is itself set to now when unset.
     */
    public void setLastModificationTime()
    {
    	if (imvDirectory.getModificationTime().isNull())
    		imvDirectory.setModificationTime(MIRDate.getCurrentDate());
    			        	
		ObjectCollector collector = new ObjectCollector(new short[] {159});
		collector.collect(imvDirectory);

    	Iterator it = collector.getObjects().iterator();    	    	
    	while (it.hasNext())
    	{
    		MIRContent content = (MIRContent)it.next();
    		if (!content.isInstanceOf((short) 283))
    			continue;
    		
    		Iterator it2 = ((MIRDiRuntimeContent)content).getImplementationOfDiDesignContents().iterator();
    		while (it2.hasNext())
    		{
				MIRContent child = (MIRContent)it2.next();										
				// One design content without a time decides for the runtime: the directory's time
				// is used and the remaining design contents are not examined.
				if (child.getLastModificationTime().isNull())
				{
					// use directory modification time
					content.setLastModificationTime(imvDirectory.getModificationTime()); 
					break;
				}

				if (content.getLastModificationTime().isNull() ||
					(content.getLastModificationTime().compareTo(child.getLastModificationTime()) < 0)
				)
				{
					// use latest design content time
					content.setLastModificationTime(child.getLastModificationTime());					
				}
    		}	
    	}    	

    	it = collector.getObjects().iterator();
    	while (it.hasNext())
    	{
    		MIRContent content = (MIRContent)it.next();
    		
    		if (!content.getLastModificationTime().isNull())
    			continue;

			if (content.getLastModificationTime().isNull())
			{
				// use directory modification time
				content.setLastModificationTime(imvDirectory.getModificationTime()); 
			}
        }
    }
    
	/**
	 * Processes each top-level folder content separately; an exception is printed and the next
	 * content is still processed.
	 */
	public void generateRuntimeModels()
	{
        
        ETLLIB.MSG_PROCESS_TRANSFORMATION_TASKS.log(imvLog);
        Iterator iter = imvDirectory.getFolderContents().iterator();
        while (iter.hasNext())
        {
            try
            {
				MIRFolderContent content = (MIRFolderContent)iter.next();
				processTransformationTasks(content);
			}
			catch (MIRException e)
			{
				e.printStackTrace();
			}
        }        
	}
	
	/**
	 * Connection store contents come first, then folder contents, which the private overload walks
	 * recursively.
	 */
	public void loadConnectionModels() throws MIRException
	{
		ETLLIB.LOADING_CONNECTION_MODELS.log(imvLog);
		Iterator iter = imvDirectory.getConnectionStoreContents().iterator();
		while (iter.hasNext())
		{
			loadConnectionModels((MIRFolderContent)iter.next());
		}

		iter = imvDirectory.getFolderContents().iterator();
		while (iter.hasNext())
		{
			loadConnectionModels((MIRFolderContent)iter.next());
		}
	}

	/**
	 * Hands each top-level folder content to the embedder.
	 */
	public void embedRuntimeModels() throws MIRException
	{
		ETLLIB.MSG_EMBED_ACTIVITIES.log(imvLog);
		Iterator iter = imvDirectory.getFolderContents().iterator();
		while (iter.hasNext())
		{
			MIRFolderContent content = (MIRFolderContent)iter.next();
			imvEmbedder.embedRuntimeModels(content);
		}
	}

	/**
	 * Runs the whole post-processing in a fixed order. The runtime tree and connection models come
	 * before the parameter model and task processing, because parameter contexts follow runtime
	 * contents and getStoreModel uses the design connections. An empty directory is saved as is.
	 */
	public void execute() throws MIRException
	{
		imvDirectory.setType((byte) 0);
		if (imvDirectory.getFolderContentCount() == 0)
		{
			imvMixManager.saveDirectoryStructure(imvDirectory);
			return;
		}

		ETLLIB.MSG_STARTED_POST_PROCESSOR.log(imvLog);
		ETLLIB.MSG_GENERATE_RT_TREE.log(imvLog);
		generateEmptyRuntimeTree(imvDirectory);
		loadConnectionModels();

		ETLLIB.MSG_BUILD_PARAMETER_MODEL.log(imvLog);
		buildDesignParametersModel(imvDirectory);

		ETLLIB.MSG_PROCESS_TRANSFORMATION_TASKS.log(imvLog);
		// Iterates over a copy because processing can add folder contents to the directory, for
		// example stores created by getStoreModel.
		Object[] folderContents = imvDirectory.getFolderContents().toArray();
		for (int i = 0; i < folderContents.length; i++)
		{
			processTransformationTasks((MIRFolderContent)folderContents[i]);
		}

		embedRuntimeModels();

		ETLLIB.MSG_SAVE_CONNECTION_MODELS.log(imvLog);
		saveConnectionModels();
		setLastModificationTime();

		// stores with no connections are moved back to folders
		ArrayList <MIRStoreContent> unusedStores = new ArrayList <MIRStoreContent> ();
		// Each connection store used by some connection takes the latest modification time of the
		// contents using it, or the directory's time if one of them has none. Unused stores are
		// collected and moved back to folders afterwards.
		Iterator iter = imvDirectory.getConnectionStoreContents().iterator();
		while (iter.hasNext())
		{
			MIRStoreContent storeContent = (MIRStoreContent)iter.next();
			if (storeContent.getSupplierOfConnectionCount() > 0)
			{
				Iterator iter2 = storeContent.getSupplierOfConnections().iterator();
				while (iter2.hasNext())
				{
					MIRConnection connection = (MIRConnection)iter2.next();
					MIRDate lastModificationTime = connection.getClientContent().getLastModificationTime();
					if (lastModificationTime.isNull())
					{
						// use directory modification time
						storeContent.setLastModificationTime(imvDirectory.getModificationTime());
						break;
					}

					if (storeContent.getLastModificationTime().isNull() ||
						(storeContent.getLastModificationTime().compareTo(lastModificationTime) < 0)
					)
					{
						storeContent.setLastModificationTime(lastModificationTime);
					}
				}
			}
			else
			{
				unusedStores.add(storeContent);
			}

			// Store models (type 2) without a positive profile get the ETL summary data-store
			// profile and are saved. With statistics on, stores of store type 0 count type-13 and
			// type-77 objects, and stores of store type 2 count type-209 and type-77 objects.
			MIRModel model = imvMixManager.loadModel(storeContent);
			if (model.isInstanceOf((short) 2))
			{
				MIRMetadataOrigin mo = model.getMetadataOrigin();
				if (mo != null && mo.getProfileId() <= 0)
				{
					mo.setProfileId(ProfileIds.META_INTEGRATION_ETL_SUMMARY__DATA_STORE);
					imvMixManager.savePartialModel(storeContent);
				}

				if (etlStat != null)
				{
					MIRStoreModel storeModel = (MIRStoreModel)model;
					switch (storeModel.getStoreType())
					{
						case 0:
						{
							ObjectCollector col1 = new ObjectCollector(new short[] {13});
							ObjectCollector col2 = new ObjectCollector(new short[] {77});
							col1.collect(storeModel);
							col2.collect(storeModel);
							etlStat.incModelCounter("", storeModel.getName(), (short) 5, col1.getObjects().size());
							etlStat.incModelCounter("", storeModel.getName(), (short) 4, col2.getObjects().size());
							break;
						}
						case 2:
						{
							ObjectCollector col1 = new ObjectCollector(new short[] {209});
							ObjectCollector col2 = new ObjectCollector(new short[] {77});
							col1.collect(storeModel);
							col2.collect(storeModel);
							etlStat.incModelCounter("", storeModel.getName(), (short) 5, col1.getObjects().size());
							etlStat.incModelCounter("", storeModel.getName(), (short) 4, col2.getObjects().size());
							break;
						}
						default:
							break;
					}
				}
			}
		}

		iter = unusedStores.iterator();
		while (iter.hasNext())
		{
			// An unused store leaves the directory's connections and returns to the first folder
			// that referenced it, or to the directory's folder contents.
			MIRStoreContent storeContent = (MIRStoreContent)iter.next();
			storeContent.removeConnectionOfDirectoryStructureModel();
			MIRFolder folder = (MIRFolder)storeContent.getReferencedByFolders().first();
			if (folder != null)
			{
				folder.removeReferencedFolderContent(storeContent);
				folder.addFolderContent(storeContent);
			}
			else
				imvDirectory.addFolderContentUniqueName(storeContent);
		}

		ETLLIB.MSG_SUMMARIZE_ACTIVITIES.log(imvLog);
		new Summarizer(imvLog, new MIRMixCache(imvMixManager), true).summarizeDirectoryStructure(imvDirectory);

		// After summarizing, every content drops its model before the directory is saved.
		ObjectCollector collector = new ObjectCollector(new short[] {159});
		imvDirectory.depthTraversal(collector);
		iter = collector.getObjects().iterator();
		while (iter.hasNext())
		{
			MIRContent content = (MIRContent)iter.next();
			content.removeModel();
		}

		// the statistics asked for go to the file the option names
		if (etlStat != null && etlStatFile != null && !etlStatFile.isEmpty())
			FileUtil.writeContent(new File(etlStatFile), etlStat.printCsv(), FileUtil.UTF8);

		ETLLIB.MSG_SAVE_DIRECTORY_STRUCTURE.log(imvLog);
		imvMixManager.saveDirectoryStructure(imvDirectory);
	}
	
	/**
	 * Loads one store or parameter content, or recurses into a folder. A store content must hold a
	 * store model; it gets a metadata origin if missing, the summary data-store profile when its
	 * profile is 0 or below, and updated SQL view associations. Stores that are not directory
	 * connections become design connections. A parameter content must hold a parameter model and
	 * also gets a metadata origin if missing.
	 */
	private void loadConnectionModels(MIRFolderContent aContent) throws MIRException
	{
		if (aContent.isInstanceOf((short) 295))
		{
			MIRStoreContent storeContent = (MIRStoreContent)aContent;
        	MIRModel model = imvMixManager.loadModel(storeContent);
			
			if (!model.isInstanceOf((short) 2))
				throw new MIRException(ETLLIB.ERR_UNSUPPORTED_MODEL_TYPE.getMessage(storeContent.getPath()));
		    
			MIRMetadataOrigin mo = model.getMetadataOrigin();
			if (mo == null)
			{
				mo = new MIRMetadataOrigin();
				mo.setFrom(imvDirectory.getMetadataOrigin());
				int profileId = getModelProfileId(model);
				
				if (profileId >= 0)
					mo.setProfileId(profileId);	
				
				model.addMetadataOrigin(mo);
			}

			MIRMetadataOrigin mo2 = model.getMetadataOrigin();
			if (mo2 != null && mo2.getProfileId() <= 0)
			{
				model.getMetadataOrigin().setProfileId(ProfileIds.META_INTEGRATION_ETL_SUMMARY__DATA_STORE);
			}

			// update connected views in connection model
			SQLViewParser.processSqlViewAssociations(imvLog, (MIRStoreModel)model, true, false, false, imvParserType, 0);
		    if (storeContent.getConnectionOfDirectoryStructureModel() == null)
		    	imvDesignConnections.add(model);
			
        }
		else if (aContent.isInstanceOf((short) 281))
		{
        	MIRDiParameterContent designParms = (MIRDiParameterContent)aContent;
        	MIRModel model = imvMixManager.loadModel(designParms);		
        	
        	MIRMetadataOrigin mo = model.getMetadataOrigin();
			if (mo == null)
			{
				mo = new MIRMetadataOrigin();
				mo.setFrom(imvDirectory.getMetadataOrigin());
				int profileId = getModelProfileId(model);
				
				if (profileId >= 0)
					mo.setProfileId(profileId);	
				
				model.addMetadataOrigin(mo);
			}

        	if (!model.isInstanceOf((short) 291))
				throw new MIRException(ETLLIB.ERR_UNSUPPORTED_MODEL_TYPE.getMessage(designParms.getPath()));
        }

		else if (aContent.isInstanceOf((short) 157))
        {
			Iterator iter = ((MIRFolder)aContent).getFolderContents().iterator();
            while(iter.hasNext())
            {
            	loadConnectionModels((MIRFolderContent)iter.next());
            }
        }
	}

	/**
	 * Finds or creates the named context chain for a content by recursing up its parents. A
	 * content whose parent is of type 218 gets a top-level context in the model; any other content
	 * gets a child context under its parent's context. Example: runtime R under runtime P, which
	 * sits under a type-218 parent, gives context P with child R. Contexts record the content's
	 * element type, which the context search in getParameterValue checks.
	 */
	private MIRNamedParameterContext getParameterContext(MIRParameterModel aDesignParameterModel, MIRFolderContent aContent)
	{
		if (aContent.getParent().isInstanceOf((short) 218))
		{
	    	MIRNamedParameterContext context = (MIRNamedParameterContext)aDesignParameterModel.getParameterContext(aContent.getName());
	    	if (context == null)
	    	{
	    		context = new MIRNamedParameterContext();
	    		context.setName(aContent.getName());
	    		context.setContextElementType(aContent.getElementType());
		    	aDesignParameterModel.addParameterContext(context);
	    	}
	    	return context;
		}

		MIRNamedParameterContext parentContext = getParameterContext(aDesignParameterModel, (MIRFolderContent)aContent.getParent()); 
    	MIRNamedParameterContext context = (MIRNamedParameterContext)parentContext.getChildParameterContext(aContent.getName());
    	if (context == null)
    	{
    		context = new MIRNamedParameterContext();
    		context.setName(aContent.getName());
    		context.setContextElementType(aContent.getElementType());
    		parentContext.addChildParameterContext(context);
    	}
    	return context;
	}    

	/**
	 * Builds named contexts for folders, task designs (type 279) and activity designs (type 277),
	 * following the folder nesting. For a design whose file exists, each model definition is
	 * copied into the design's context and into the context of each implementing runtime, unless a
	 * definition with that name is already there. Task call transformations and activity call
	 * steps push their own definitions into the context of the runtime child with the same name,
	 * overriding an existing value.
	 */
	private void processDesignParameterContext(MIRFolderContent aFolderContent, MIRParameterContext aParent) throws MIRException
	{
		if (aFolderContent.isInstanceOf((short) 157) ||
    		aFolderContent.isInstanceOf((short) 279) ||
    		aFolderContent.isInstanceOf((short) 277)
	   )
	    {
	    	MIRNamedParameterContext context = null;
	    	if (aParent == null)
	    	{
	    		context = (MIRNamedParameterContext)imvDesignParameterModel.getParameterContext(aFolderContent.getName());
	    	}
	    	else
	    	{
		    	context = (MIRNamedParameterContext)aParent.getChildParameterContext(aFolderContent.getName());
	    	}
	    	if (context == null)
	    	{
	    		context = new MIRNamedParameterContext();
	    		context.setName(aFolderContent.getName());
	    		context.setContextElementType(aFolderContent.getElementType());
	    		if (aParent == null)		    		
	    			imvDesignParameterModel.addParameterContext(context);
	    		else
	    			aParent.addChildParameterContext(context);
	    	}

	    	if (aFolderContent.isInstanceOf((short) 157))
	        {
				Iterator iter = ((MIRFolder)aFolderContent).getFolderContents().iterator();
	            while(iter.hasNext())
	            {
	            	MIRFolderContent folderContent = (MIRFolderContent)iter.next();
	            	processDesignParameterContext(folderContent, context);
	            }
	    	}
	        else if (imvMixManager.getFile((MIRContent)aFolderContent).exists())
	        {    	
		    	MIRModel model = imvMixManager.loadModel((MIRContent)aFolderContent);
		        if (model.getParameterDefinitionCount() > 0)
		        {
		            Iterator iter = model.getParameterDefinitions().iterator();
		            while (iter.hasNext())
		            {
		            	MIRParameterDefinition parm = (MIRParameterDefinition)iter.next();
		            	// The first definition of a name wins; each copy is recorded in
		            	// imvParamDefFolderCont together with its source content.
		            	if (context.getParameterDefinition(parm.getName()) == null)
		            	{                            	
		    				// preserve copy of parameter definition
		    				MIRParameterDefinition newparm = new MIRParameterDefinition(parm);
		    				imvParamDefFolderCont.put(newparm, aFolderContent);
		    				context.addParameterDefinition(newparm);
		                }
		            }
		            
		            // add design contents to runtime
		            Iterator iter2 = ((MIRDiDesignContent)aFolderContent).getImplementationDiRuntimeContents().iterator();
		            while (iter2.hasNext())
		            {				                
		            	MIRDiRuntimeContent runtime = (MIRDiRuntimeContent)iter2.next();
		            	MIRParameterContext runtimeContext = getParameterContext(imvDesignParameterModel, runtime);
		            	iter = model.getParameterDefinitions().iterator();
		            	while (iter.hasNext())
			            {
		            		MIRParameterDefinition parm = (MIRParameterDefinition)iter.next();
							if (runtimeContext.getParameterDefinition(parm.getName()) == null)
							{				                    
								// create deep copy
								MIRParameterDefinition runtimeParm = new MIRParameterDefinition(parm);
		        				imvParamDefFolderCont.put(runtimeParm, aFolderContent);
								runtimeContext.addParameterDefinition(runtimeParm);
							}
			            }
		            }
		        }
		        
		        if (aFolderContent.isInstanceOf((short) 279))
		        {
		        	if (model.isInstanceOf((short) 258))
		        	{
				        Iterator tIter = ((MIRTransformationTaskModel)model).getTransformations().iterator();
				        while (tIter.hasNext())
				        {
				        	MIRTransformation t = (MIRTransformation)tIter.next();
				        	if (!t.isInstanceOf((short) 257))
				        		continue;
				        	
							MIRTransformationTaskCallTransformation callTransformation = (MIRTransformationTaskCallTransformation)t;
						 	if (callTransformation.getParameterDefinitionCount() > 0)
				    		{
					            // add design contents to runtime
					            Iterator iter2 = ((MIRDiDesignContent)aFolderContent).getImplementationDiRuntimeContents().iterator();
					            while (iter2.hasNext())
					            {				                
					            	MIRDiRuntimeContent runtime = (MIRDiRuntimeContent)iter2.next();
					                MIRDiRuntimeContent runtimeChild = runtime.getChildDiRuntimeContent(callTransformation.getName());
					                if (runtimeChild != null)
					                {                       
					                	MIRParameterContext runtimeContext = getParameterContext(imvDesignParameterModel, runtimeChild);
					                	Iterator iter = callTransformation.getParameterDefinitions().iterator();
						            	while (iter.hasNext())
							            {
						            		MIRParameterDefinition parm = (MIRParameterDefinition)iter.next();
						            		MIRParameterDefinition parameterDefinition = runtimeContext.getParameterDefinition(parm.getName());
											if (parameterDefinition == null)				                    
											{
												// create deep copy
												MIRParameterDefinition runtimeParm = new MIRParameterDefinition(parm);
						        				imvParamDefFolderCont.put(runtimeParm, aFolderContent);
												runtimeContext.addParameterDefinition(runtimeParm);
											}
											else
											{
												// call transformation value overrides the task value
												parameterDefinition.setValue(parm.getValue());
				        						// The overridden definition's source is re-pointed
				        						// to this design content as well.
				        						imvParamDefFolderCont.put(parameterDefinition, aFolderContent);
											}
							            }
					                }
					            }
				    		}			        		
				        }
		        	}
		        }
		        else if (aFolderContent.isInstanceOf((short) 277))
		        {
			        MIRActivityModel activityModel = (MIRActivityModel)model;
		            Iterator sIter = ((MIRDiDesignActivityContent)aFolderContent).getClientOfDiEmbeddings().iterator();
		            while (sIter.hasNext())
		            {
			        	MIRDiEmbedding embedding = (MIRDiEmbedding)sIter.next();
		                MIRActivityStep activityStep = findActivityStep(activityModel, embedding.getName());
		                // A missing step, or one not of type 313, is logged and its embedding is
		                // skipped.
		                if ((activityStep == null) || (!activityStep.isInstanceOf((short) 313)))
		                {
		                	ETLLIB.ERR_INCONSISTENT_ACTIVITY_MODEL.log(imvLog, embedding.getName(), activityModel.getPath());
		                	continue;
		                }
		            
				        MIREmbeddedCallStep callTransformation = (MIREmbeddedCallStep)activityStep;
		        		if (callTransformation.getParameterDefinitionCount() > 0)
		        		{
			                // add design contents to runtime
			                Iterator iter2 = ((MIRDiDesignContent)aFolderContent).getImplementationDiRuntimeContents().iterator();
			                while (iter2.hasNext())
			                {				                
				            	MIRDiRuntimeContent runtime = (MIRDiRuntimeContent)iter2.next();
				                MIRDiRuntimeContent runtimeChild = runtime.getChildDiRuntimeContent(embedding.getName());
				                if (runtimeChild != null)
				                {                       
				                	MIRParameterContext runtimeContext = getParameterContext(imvDesignParameterModel, runtimeChild);
				                	Iterator iter = callTransformation.getParameterDefinitions().iterator();
					            	while (iter.hasNext())
						            {
					            		MIRParameterDefinition parm = (MIRParameterDefinition)iter.next();
					            		MIRParameterDefinition parameterDefinition = runtimeContext.getParameterDefinition(parm.getName());
										if (parameterDefinition == null)				                    
										{
											// create deep copy
											MIRParameterDefinition runtimeParm = new MIRParameterDefinition(parm);
					        				imvParamDefFolderCont.put(runtimeParm, aFolderContent);
											runtimeContext.addParameterDefinition(runtimeParm);
										}
										else
										{
											// call step value overrides the activity value
											parameterDefinition.setValue(parm.getValue());
			        						imvParamDefFolderCont.put(parameterDefinition, aFolderContent);
										}
						            }
				                }
				            }
			        	}
		            }
		        }

		            
		        	// Task design models are deleted here once they have been read.
		        	if (aFolderContent.isInstanceOf((short) 279))
		        		model.delete();
	    	}
	    }
    }

    /**
     * Replaces parameter references inside parameter names with the values of definitions found in
     * this context or its parents, repeating up to 1000 times per name. A renamed definition whose
     * new name already exists in the context is deleted instead. Child contexts are processed
     * afterwards. Example: a name holding a reference to ENV, where ENV has the value "prod", gets
     * "prod" in place of the reference.
     */
    private void resolveParameterNames(MIRParameterContext aContext)
    {
        if (imvParameterFinder == null || imvParameterFinder.size() == 0)
            return;

        ArrayList <MIRParameterDefinition> toDelete = new ArrayList <MIRParameterDefinition> ();
        Object[] array = aContext.getParameterDefinitions().toArray();
        for (int i = 0; i < array.length; i++)
        {
            MIRParameterDefinition parm = (MIRParameterDefinition)array[i];
            String name = parm.getName();            
                                
            int breakProtection = 0;
            boolean modified;
            do
            {
                modified = false;
                for (int j = 0; j < imvParameterFinder.size(); j++)
                {
                	MIRParameterFinder parameterFinder = (MIRParameterFinder)imvParameterFinder.get(j);
                    MIRParameterFinder.Positions positions = new MIRParameterFinder.Positions(0, 0);
                    String parmName = parameterFinder.findParameter(name, positions);
                    if (parmName.isEmpty())
                        continue;

                    MIRParameterContext context = aContext;
                    MIRParameterDefinition resolvedParm = context.getParameterDefinition(parmName);
            
                    // look for the definition in parent contexts
                    while (resolvedParm == null)
                    {
                        context = context.getParentParameterContext();
                        if (context == null)
                            break;

                        resolvedParm = context.getParameterDefinition(parmName);
                    }

                    // No substitution happens when the found definition is the one being renamed,
                    // when its value is empty, or when the whole name is the bare parameter name.
                    if (resolvedParm != null && resolvedParm != parm && !resolvedParm.getValue().isEmpty())
                            modified = parmName.equals(name) ? false : true;
                    
                    if (modified)
                    {
                        name = name.substring(0, positions.imvStartPos) + resolvedParm.getValue() + name.substring(Math.min(positions.imvEndPos + 1, name.length()));
                        break;
                    }
                }
                breakProtection++;

            } while (modified && breakProtection < 1000);

            if (!name.equals(parm.getName()))
            {
                if (aContext.getParameterDefinition(name) != null)
                {
                    toDelete.add(parm);
                }
                else
                    parm.setName(name);
            }
        }

        // Definitions are deleted after the scan so the array of definitions stays valid while it
        // is read.
        for (int i = 0; i < toDelete.size(); i++)
        {
            MIRParameterDefinition parm = (MIRParameterDefinition)toDelete.get(i);
            parm.delete();         
        }

        Iterator iter = aContext.getChildParameterContexts().iterator();
        while (iter.hasNext())
        {
            resolveParameterNames((MIRParameterContext)iter.next());
        }
    }
    
	/**
	 * Builds contexts and copied definitions for every top-level folder content, then resolves
	 * references in parameter names across all top-level contexts.
	 */
	protected void buildDesignParametersModel(MIRDirectoryStructureModel aDirectory) throws MIRException
    {	
		Iterator iter = aDirectory.getFolderContents().iterator();
        while (iter.hasNext())
        {
        	MIRFolderContent folderContent = (MIRFolderContent)iter.next();
        	processDesignParameterContext(folderContent, null);
        }
        
        // resolve parameter names
        iter = imvDesignParameterModel.getParameterContexts().iterator();
        while (iter.hasNext())
        {
            resolveParameterNames((MIRParameterContext)iter.next());
        }
	}
 	
	// ensure classifier maps between input and output data sets of transformations
	protected void ensureTransformationClassifierMaps(MIRTransformationTaskModel aModel)
	{
	    // Makes sure each data flow inside a transformation has a classifier map, reusing existing
	    // maps and adding missing sources without duplicates. Expression and aggregation
	    // transformations (types 236, 219) feed their output from the input and variable sets, and
	    // the variable set from the input. Joins (240) feed the output from both sides. Lookups
	    // (241) feed the output from the control and data sets, and the data set from the control
	    // set. Filters (237) feed every output from the input, and sorters (253) feed the output
	    // from the input.
	    Iterator iter = aModel.getTransformations().iterator();
        while (iter.hasNext())
        {
    		MIRTransformation transformation = (MIRTransformation)iter.next();
		    if (transformation.isInstanceOf((short) 236))
		    {
		        MIRTransformationDataSet readerSet = ((MIRExpressionTransformation)transformation).getInputTransformationDataSet();
		        MIRTransformationDataSet writerSet = ((MIRExpressionTransformation)transformation).getOutputTransformationDataSet();
		        MIRTransformationDataSet variableSet = ((MIRExpressionTransformation)transformation).getVariableTransformationDataSet();
	            if ((writerSet != null) && ((readerSet != null) || (variableSet != null)))
	            {
	                MIRClassifierMap writerMap = writerSet.getDestinationOfClassifierMap();
	                if (writerMap == null)
	                {
	                    writerMap = new MIRClassifierMap();
	                    transformation.addClassifierMap(writerMap);
	                    writerMap.addDestinationClassifier(writerSet);
	                }
    			
    			    if (readerSet != null && !writerMap.containsSourceClassifier(readerSet))
	                    writerMap.addSourceClassifier(readerSet);
    			    if (variableSet != null && !writerMap.containsSourceClassifier(variableSet))
	                    writerMap.addSourceClassifier(variableSet);
	            }
	            if (variableSet != null && readerSet != null)
	            {
	                MIRClassifierMap variableMap = variableSet.getDestinationOfClassifierMap();
	                if (variableMap == null)
	                {
	                    variableMap = new MIRClassifierMap();
	                    transformation.addClassifierMap(variableMap);
	                    variableMap.addDestinationClassifier(variableSet);
	                }
	                if (!variableMap.containsSourceClassifier(readerSet))
	                    variableMap.addSourceClassifier(readerSet);
	            }
		    }
		    else if (transformation.isInstanceOf((short) 219))
		    {
		        MIRTransformationDataSet readerSet = ((MIRAggregationTransformation)transformation).getInputTransformationDataSet();
		        MIRTransformationDataSet writerSet = ((MIRAggregationTransformation)transformation).getOutputTransformationDataSet();
		        MIRTransformationDataSet variableSet = ((MIRAggregationTransformation)transformation).getVariableTransformationDataSet();
	            if ((writerSet != null) && ((readerSet != null) || (variableSet != null)))
	            {
	                MIRClassifierMap writerMap = writerSet.getDestinationOfClassifierMap();
	                if (writerMap == null)
	                {
	                    writerMap = new MIRClassifierMap();
	                    transformation.addClassifierMap(writerMap);
	                    writerMap.addDestinationClassifier(writerSet);
	                }
    			
    			    if (readerSet != null && !writerMap.containsSourceClassifier(readerSet))
	                    writerMap.addSourceClassifier(readerSet);
    			    if (variableSet != null && !writerMap.containsSourceClassifier(variableSet))
	                    writerMap.addSourceClassifier(variableSet);
	            }
	            if (variableSet != null && readerSet != null)
	            {
	                MIRClassifierMap variableMap = variableSet.getDestinationOfClassifierMap();
	                if (variableMap == null)
	                {
	                    variableMap = new MIRClassifierMap();
	                    transformation.addClassifierMap(variableMap);
	                    variableMap.addDestinationClassifier(variableSet);
	                }
	                if (!variableMap.containsSourceClassifier(readerSet))
	                    variableMap.addSourceClassifier(readerSet);
	            }
		    }
		    else if (transformation.isInstanceOf((short) 240))
		    {
		        MIRTransformationDataSet leftReaderSet = ((MIRJoinTransformation)transformation).getLeftTransformationDataSet();
		        MIRTransformationDataSet rightReaderSet = ((MIRJoinTransformation)transformation).getRightTransformationDataSet();
		        MIRTransformationDataSet writerSet = ((MIRJoinTransformation)transformation).getOutputTransformationDataSet();
	            if ((writerSet != null) && ((leftReaderSet != null) || (rightReaderSet != null)))
	            {
	                MIRClassifierMap writerMap = writerSet.getDestinationOfClassifierMap();
	                if (writerMap == null)
	                {
	                    writerMap = new MIRClassifierMap();
	                    transformation.addClassifierMap(writerMap);
	                    writerMap.addDestinationClassifier(writerSet);
	                }
    			
    			    if (leftReaderSet != null && !writerMap.containsSourceClassifier(leftReaderSet))
	                    writerMap.addSourceClassifier(leftReaderSet);
    			    if (rightReaderSet != null && !writerMap.containsSourceClassifier(rightReaderSet))
	                    writerMap.addSourceClassifier(rightReaderSet);
	            }
		    }
		    else if (transformation.isInstanceOf((short) 241))
		    {
		        MIRTransformationDataSet leftReaderSet = ((MIRLookupTransformation)transformation).getControlTransformationDataSet();
		        MIRTransformationDataSet rightReaderSet = ((MIRLookupTransformation)transformation).getDataTransformationDataSet();
		        MIRTransformationDataSet writerSet = ((MIRLookupTransformation)transformation).getOutputTransformationDataSet();
	            if ((writerSet != null) && ((leftReaderSet != null) || (rightReaderSet != null)))
	            {
	                MIRClassifierMap writerMap = writerSet.getDestinationOfClassifierMap();
	                if (writerMap == null)
	                {
	                    writerMap = new MIRClassifierMap();
	                    transformation.addClassifierMap(writerMap);
	                    writerMap.addDestinationClassifier(writerSet);
	                }
    			
    			    if (leftReaderSet != null && !writerMap.containsSourceClassifier(leftReaderSet))
	                    writerMap.addSourceClassifier(leftReaderSet);
    			    if (rightReaderSet != null && !writerMap.containsSourceClassifier(rightReaderSet))
	                    writerMap.addSourceClassifier(rightReaderSet);
	            }
	            if (rightReaderSet != null && leftReaderSet != null)
	            {
	                MIRClassifierMap variableMap = rightReaderSet.getDestinationOfClassifierMap();
	                if (variableMap == null)
	                {
	                    variableMap = new MIRClassifierMap();
	                    transformation.addClassifierMap(variableMap);
	                    variableMap.addDestinationClassifier(rightReaderSet);
	                }
	                if (!variableMap.containsSourceClassifier(leftReaderSet))
	                    variableMap.addSourceClassifier(leftReaderSet);
	            }
		    }
		    else if (transformation.isInstanceOf((short) 237))
		    {
		        MIRTransformationDataSet readerSet = ((MIRFilteringTransformation)transformation).getInputTransformationDataSet();
	            if (readerSet != null)
	            {
	            	Iterator iter2 = ((MIRFilteringTransformation)transformation).getOutputTransformationDataSets().iterator();
	            	while (iter2.hasNext())
	            	{
	            		MIRTransformationDataSet writerSet = (MIRTransformationDataSet)iter2.next();
	                    MIRClassifierMap writerMap = writerSet.getDestinationOfClassifierMap();
	                    if (writerMap == null)
	                    {
	                        writerMap = new MIRClassifierMap();
	                        transformation.addClassifierMap(writerMap);
	                        writerMap.addDestinationClassifier(writerSet);
	                    }
        			
	                    if (!writerMap.containsSourceClassifier(readerSet))
	                        writerMap.addSourceClassifier(readerSet);
	            	}
	            }
		    }
		    else if (transformation.isInstanceOf((short) 253))
		    {
		        MIRTransformationDataSet readerSet = ((MIRSortingTransformation)transformation).getInputTransformationDataSet();
		        MIRTransformationDataSet writerSet = ((MIRSortingTransformation)transformation).getOutputTransformationDataSet();
	            if ((writerSet != null) && ((readerSet != null)))
	            {
	                MIRClassifierMap writerMap = writerSet.getDestinationOfClassifierMap();
	                if (writerMap == null)
	                {
	                    writerMap = new MIRClassifierMap();
	                    transformation.addClassifierMap(writerMap);
	                    writerMap.addDestinationClassifier(writerSet);
	                }
    			
    			    if (!writerMap.containsSourceClassifier(readerSet))
	                    writerMap.addSourceClassifier(readerSet);
	            }
		    }
		}		    
	}

	// virtual
	public void onRuntimeCompleted(MIRModel aRuntimeModel)
	{
	}
	
	protected boolean	getCaseSensitive(MIRStoreConnection aAccessConnection)
	{
		// The default uses the SDK-wide case sensitivity and ignores the connection.
		return MIRObjectCollections.__getSdkCaseSensitive();
	}
}
