/*
 * Converts one ODI mapping into a query-mapping model and attaches it to a content object in the
 * project's mappings folder. importMapping first resolves shortcuts and calls getContent, which
 * stores the content in the shared content field; createMappingModel then reads that field, so
 * getContent must run before it. importComponents walks the mapping's components in fixed passes:
 * projectors, dataset members, selectors, then projector expressions. Each component goes to a
 * processor chosen by a derived type name and cached in a static table shared by all instances. A
 * static substitution parser on AbstractComponentProcessor is set for one mapping's import and
 * then cleared, and store-connection and reusable-mapping links are added to the content at the
 * end.
 */
package MITI.bridges.oracle.odi.Import.mapping;

import MITI.MIRException;
import MITI.bridges.oracle.odi.Import.AbstractEntityProcessor;
import MITI.bridges.oracle.odi.Import.LowMemoryStrategyProcessor;
import MITI.bridges.oracle.odi.Import.MIROracleDataIntegratorImport;
import MITI.bridges.oracle.odi.Import.SubstitutionParser;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIROracleDataIntegrator12.MBI_ODI;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDiQueryMappingContent;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRQueryMapping;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.util.ObjectCollector;

import java.util.Hashtable;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;

import oracle.odi.domain.adapter.AdapterException;
import oracle.odi.domain.mapping.IMapComponent;
import oracle.odi.domain.mapping.component.DatastoreComponent;
import oracle.odi.domain.mapping.MapRootContainer;
import oracle.odi.domain.mapping.Mapping;
import oracle.odi.domain.mapping.component.Dataset;
import oracle.odi.domain.mapping.exception.MapComponentException;
import oracle.odi.domain.mapping.exception.MappingException;
import oracle.odi.domain.project.OdiFolder;
import oracle.odi.domain.support.AbstractRepositoryEntity;

/**
 * Mapping model importer
 *
 */
public class MappingModelProcessor extends AbstractEntityProcessor
{
	public MappingModelProcessor(LowMemoryStrategyProcessor importProcessor) throws MIRException 
	{
		super(importProcessor);
	}	

	/**
	 * Content for the mapping currently being imported. It is written by getContent and read by
	 * importMapping and createMappingModel. It is null when no mappings folder was found or after
	 * a model failed to build.
	 */
	MIRDiQueryMappingContent content = null;
	
	/**
	 * Returns null when getContent finds no folder. When the model builder returns null, the
	 * content just obtained is deleted and null is returned; otherwise the model is attached and
	 * tagged with the mapping profile and the content's native type.
	 */
	public MIRContent importMapping(Mapping mapping) throws MIRException 
	{	
		// The shortcut is resolved here as well as in getContent because createMappingModel reads
		// the folder, name and components from the mapping passed to it.
		if(mapping.isShortcut())
			mapping = (Mapping)mapping.getShortcutBaseObject();

		content = (MIRDiQueryMappingContent)getContent(mapping);
		if(content == null)
			return null;
	
		MIRQueryMapping mirMapping = createMappingModel(mapping);
		
		if(mirMapping == null)
		{
			BridgeUtils.debugMsg("Mapping '" + mapping.getName() + "' was not imported");
			// The content is removed and the field cleared so that a mapping that was not imported
			// leaves no content behind, whether that content was found or newly created.
			content.delete();
			content = null;
		}
		else
		{
			attachModelToContent(mirMapping, content);
			// The metadata origin read back here is the one added in initMIRQueryMapping.
			mirMapping.getMetadataOrigin().setProfileId(ProfileIds.ORACLE_DATA_INTEGRATOR__MAPPING);
			mirMapping.setNativeType(content.getNativeType());
		}
		
		return content;			
	}
	
	/**
	 * Processors keyed by the name from getProcessorTypeName. Because the table is static, a
	 * processor created for one component is reused for every later component with the same key,
	 * in any mapping.
	 */
	static Hashtable<String, AbstractComponentProcessor<?,?>> processors = new Hashtable<String, AbstractComponentProcessor<?,?>>();

	
	/**
	 * Returns null when no type name can be derived or when createProcessor knows no class for it.
	 * A null from createProcessor is not cached, so creation is tried again for the next component
	 * with that key.
	 */
	protected AbstractComponentProcessor<?,?> getProcessor(IMapComponent component) throws MapComponentException, MappingException 
	{
		String processorTypeName = getProcessorTypeName(component);	
		if(processorTypeName == null)
		{
			BridgeUtils.statusMsg("Undefined processor type for '" + component.getOwner().getName() + "." + component.getQualifiedName() + "'");
			return null;
		}
		@SuppressWarnings("unchecked")
		AbstractComponentProcessor<IMapComponent, MIRFeature> processor = (AbstractComponentProcessor<IMapComponent, MIRFeature>)processors.get(processorTypeName);
		
		if(processor == null)
		{
			processor = (AbstractComponentProcessor<IMapComponent, MIRFeature>)createProcessor(processorTypeName, component);
			if(processor == null)
				BridgeUtils.debugMsg("Unsupported component type " + component.getTypeName());
			else
				processors.put(processorTypeName, processor);
		}
		
		return (AbstractComponentProcessor<?,?>)processor;
	}
	
	/**
	 * Keys used only for datastore and file components that sit directly in the mapping, split by
	 * whether they are bound as source or target.
	 */
	private final String InputDatastoreType = "INPUT_DATASTORE";
	private final String OutputDatastoreType = "OUTPUT_DATASTORE";
	private final String InputFileType = "INPUT_FILE";
	private final String OutputFileType = "OUTPUT_FILE";
	public static final String executionContextPrefix = "Design:";
	public static final String executionContextSuffix = "";
	

	/**
	 * Builds the processor key. A component owned by a composite gets the owner's type name, an
	 * underscore and its own type name; for example, a JOIN inside a component of type DATASET
	 * gives DATASET_JOIN. A bound source DATASTORE that is not inside a composite gives
	 * INPUT_DATASTORE. Other components keep their own type name.
	 */
	private String getProcessorTypeName(IMapComponent component) throws MappingException 
	{
		String processorTypeName = null;			
		Dataset dataset = null;			
		
		//check if the processor owning component is direct user of the component or it's a sub-component of dataset
		if(component.getOwningComponent() != null &&
			(component.getOwningComponent().isCompositeComponent())
		  )
		{
			// Every composite owner is treated as a Dataset, so this cast requires composite
			// owners to be Dataset instances.
			dataset = (Dataset)component.getOwningComponent();
		}

		//no dataset - regular component
		if (dataset == null)
		{
			if (component.getTypeName().equals("DATASTORE"))
			{
				if (component.isBound())
				{
					// Source is tested before target, so a component that is both gets the input
					// key.
					if (component.isSource())
						processorTypeName = InputDatastoreType;
					else
					if (component.isTarget())
						processorTypeName = OutputDatastoreType;
				}
				else
				{
					// No key is set for an unbound component, so getProcessor logs a status
					// message and returns null for it. A bound component that is neither source
					// nor target also ends with a null key.
					BridgeUtils.statusMsg("Can't create processor for unbound datastore '"+  component.getQualifiedName() + "'");
				}
			}
			else
			if (component.getTypeName().equals("FILE"))
			{
				if (component.isBound())
				{
					if (component.isSource())
						processorTypeName = InputFileType;
					else
					if (component.isTarget())
						processorTypeName = OutputFileType;
				}
				else
				{
					BridgeUtils.statusMsg("Can't create processor for unbound datastore '"+  component.getQualifiedName() + "'");
				}
			}
			else
			{
				// Any other type name is used unchanged as the key, for example FILTER or JOIN,
				// and is matched in createProcessor.
				processorTypeName = component.getTypeName();
			}			
		}			
		//there is a dataset - complex component
		else
		{
			processorTypeName = dataset.getTypeName()+"_"+component.getTypeName();			
		}		
		return processorTypeName;		
	}			


	/**
	 * Maps a key to a new processor instance and returns null when nothing matches. Branches are
	 * tested in order and the first match wins.
	 */
	protected AbstractComponentProcessor<?, ?> createProcessor(String processorTypeName, IMapComponent component) throws MapComponentException, MappingException 
	{
		AbstractComponentProcessor<?,?> processor = null;
		
		// Datastores and files inside a dataset get a processor only when they are bound and used
		// as source. Otherwise null is returned and nothing is cached.
		if (processorTypeName.equals("DATASET_DATASTORE"))
		{
			if (component.isBound() && component.isSource())
				processor = new DataSetInputQueryTableProcessor();
		} 
		else 
		if (processorTypeName.equals("DATASET_FILE"))
		{
			if (component.isBound() && component.isSource())
				processor = new DataSetInputFileProcessor();
		}
		else					
		if (processorTypeName.equals(InputDatastoreType))
		{
			processor = new InputQueryTableProcessor();
		} 
		else			
		if (processorTypeName.equals(OutputDatastoreType))
		{
			processor = new OutputQueryTableProcessor();
		} 
		else
		if (processorTypeName.equals(InputFileType))
		{
			processor = new InputFileProcessor();
		} 
		else
		if (processorTypeName.equals(OutputFileType))
		{
			processor = new OutputFileProcessor();
		} 
		else
		if (processorTypeName.equals("FILTER"))
		{
			processor = new FilterProcessor();
		}
		else
		if (processorTypeName.equals("DATASET_FILTER"))
		{
			processor = new DataSetFilterProcessor();
		}
		else		
		if (processorTypeName.equals("SORTER"))
		{
			processor = new SorterProcessor();
		}
		else			
		if (processorTypeName.equals("AGGREGATE"))
		{
			processor = new AggregateProcessor();
		}
		else
		if (processorTypeName.equals("EXPRESSION"))
		{
			processor = new ExpressionProcessor();
		} 
		else			
		if (processorTypeName.equals("DISTINCT"))
		{
			processor = new DistinctProcessor();
		} 
		else			
		if (processorTypeName.equals("JOIN"))
		{
			processor = new JoinProcessor();
		} 
		else					
		if (processorTypeName.equals("DATASET_JOIN"))
		{
			processor = new DataSetJoinProcessor();
		} 
		else								
		if (processorTypeName.equals("SPLITTER"))
		{
			processor = new SplitterProcessor();
		} 
		else
		if (processorTypeName.equals("REUSABLEMAPPING"))
		{
			processor = new ReusableMappingProcessor();
		} 
		else
		if (processorTypeName.equals("LOOKUP"))
		{
			processor = new LookupProcessor();
		} 
		else			
		if (processorTypeName.equals("DATASET_LOOKUP"))
		{
			processor = new DataSetLookupProcessor();
		} 
		else
		if (component.getTypeName().equals("SET"))
		{
			processor = new SetProcessor();
		} 
		else
		if (component.getTypeName().equals("PIVOT"))
		{
			processor = new PivotProcessor();
		} 
		else
		if (component.getTypeName().equals("UNPIVOT"))
		{
			processor = new UnpivotProcessor();
		} 
		else
		if (component.getTypeName().equals("SUBQUERYFILTER"))
		{
			processor = new SubqueryFilterProcessor();
		} 
		else
		if (component.getTypeName().equals("TABLEFUNCTION"))
		{
			processor = new TableFunctionProcessor();
		} 
		else
		if (processorTypeName.equals("Flatten"))
		{
			processor = new FlattenProcessor();
		}
		else
		if (processorTypeName.equals("Jagged"))
		{
			processor = new JaggedProcessor();
		}
		return processor;
	}

	
	/**
	 * Creates the empty model. Name, description and global id come from the container, and
	 * creation and modification times come from the content. It adds a fresh metadata origin, a
	 * fixed system type and version 12.1.0, and one root SQL query named "query". Component
	 * processors later add data sets to that root query, and createDirectoryStructureModelLinks
	 * reads its sub-queries.
	 */
	protected MIRQueryMapping initMIRQueryMapping(MIRDiQueryMappingContent content, MapRootContainer container) 
	{
		MIRQueryMapping mapping = new MIRQueryMapping();
		mapping.setName(container.getName());
		mapping.setCreationTime(content.getCreationTime());
		mapping.setModificationTime(content.getLastModificationTime());
		mapping.setDescription(container.getDescription());
		mapping.setNativeId(container.getGlobalId());
		
		MIRMetadataOrigin origin = MIROracleDataIntegratorImport.bridgeInstance.generateMetadataOrigin();
		mapping.addMetadataOrigin(origin);
		// The origin takes the mapping name, which was set on the model at the start of this
		// method.
		origin.setName(mapping.getName());
		
		mapping.setSystemType("ORACLE_DATA_INTEGRATOR.VARIABLES");
		mapping.setSystemMajorVersion(12);
		mapping.setSystemMinorVersion(1);
		mapping.setSystemReleaseVersion(0);
		
		MIRSqlQuery query = new MIRSqlQuery();
		query.setName("query");
		mapping.addSqlQuery(query);
		
		return mapping;
	}

	/**
	 * Logs the path as project name, folder path and mapping name, then builds the model and
	 * imports the components. MapComponentException and MappingException are only printed, so the
	 * model built up to that point is still returned and attached by importMapping.
	 */
	protected MIRQueryMapping createMappingModel(Mapping mapping) throws MIRException 
	{		
		{
			String mappingPath = mapping.getFolder().getProject().getName()+
					"/"+
					BridgeUtils.buildFullPath((OdiFolder)mapping.getFolder())+
					"/"+
					mapping.getName();			
			MBI_ODI.DBG_MAPPING_IMPORTING.log(mappingPath);
		}
		
		MIRQueryMapping mirMapping = initMIRQueryMapping(content, mapping);
		
		try 
		{
			// The substitution methods in the expressions resolve against the first target datastore.
			AbstractComponentProcessor.substitutionParser = null;
			for (IMapComponent component : mapping.getComponents())
				if (component.isTarget() && component instanceof DatastoreComponent && AbstractComponentProcessor.substitutionParser == null)
					AbstractComponentProcessor.substitutionParser = new SubstitutionParser((DatastoreComponent) component);
			importComponents(mapping.getComponents(), mirMapping, content);
		} 
		catch (MapComponentException e) 
		{
			e.printStackTrace();
		} 
		catch (MappingException e) 
		{
			e.printStackTrace();
		}
		// The parser is reset after the normal path and after either caught exception, because it
		// is a static field read by the component processors.
		AbstractComponentProcessor.substitutionParser = null;

		return mirMapping;
	}

	
	/**
	 * Runs components in passes. First projector and EXPRESSION components, then the members of
	 * each DATASET component, then selectors other than EXPRESSION. Last, expressions are
	 * processed for projectors, after every component has been run. The directory links are
	 * created after that.
	 */
	protected void importComponents(List<IMapComponent> components, MIRQueryMapping mapping, MIRDiQueryMappingContent content) throws AdapterException, MappingException 
	{
		//import projectors
		
		BridgeUtils.statusMsg("importing projectors ...");
		
		for(IMapComponent component : components)
		{
			// EXPRESSION components are handled with the projectors in both the first and the last
			// pass, and are excluded from the selector pass. A non-EXPRESSION component that is
			// both projector and selector is run in the first pass and again in the selector pass.
			if(component.isProjector() || component.getTypeName().equalsIgnoreCase("EXPRESSION"))
			{
				{
					BridgeUtils.debugMsg("processing projector " + component.getQualifiedName());
				}
				
				@SuppressWarnings("unchecked")				
				AbstractComponentProcessor<IMapComponent, MIRFeature> processor = (AbstractComponentProcessor<IMapComponent,MIRFeature>)getProcessor(component);
				if(processor != null)
					processor.run(this, mapping, component);
			}
		}			

		BridgeUtils.statusMsg("importing datasets ...");
		{
			// The members of each DATASET are run grouped by type, with a separate scan for each:
			// all datastores, then files, filters, joins and lookups. Members of other types are
			// not run in this pass.
			for(IMapComponent component : components)
			{
				if(component.isCompositeComponent() && component.getTypeName().equalsIgnoreCase("DATASET"))
				{
					Dataset dataset = (Dataset)component;
					for(IMapComponent component1 : dataset.getComponents()) //datastores
					{
						if(component1.getTypeName().equalsIgnoreCase("DATASTORE"))
						{
							@SuppressWarnings("unchecked")				
							AbstractComponentProcessor<IMapComponent, MIRFeature> processor = (AbstractComponentProcessor<IMapComponent,MIRFeature>)getProcessor(component1);
							if(processor != null)
								processor.run(this, mapping, component1);
						}
					}
					for(IMapComponent component1 : dataset.getComponents()) //files
					{
						if(component1.getTypeName().equalsIgnoreCase("FILE"))
						{
							@SuppressWarnings("unchecked")				
							AbstractComponentProcessor<IMapComponent, MIRFeature> processor = (AbstractComponentProcessor<IMapComponent,MIRFeature>)getProcessor(component1);
							if(processor != null)
								processor.run(this, mapping, component1);
						}
					}
					for(IMapComponent component1 : dataset.getComponents()) //filters
					{
						if(component1.getTypeName().equalsIgnoreCase("FILTER"))
						{
							@SuppressWarnings("unchecked")				
							AbstractComponentProcessor<IMapComponent, MIRFeature> processor = (AbstractComponentProcessor<IMapComponent,MIRFeature>)getProcessor(component1);
							if(processor != null)
								processor.run(this, mapping, component1);
						}
					}
					for(IMapComponent component1 : dataset.getComponents()) //join
					{
						if(component1.getTypeName().equalsIgnoreCase("JOIN"))
						{
							@SuppressWarnings("unchecked")				
							AbstractComponentProcessor<IMapComponent, MIRFeature> processor = (AbstractComponentProcessor<IMapComponent,MIRFeature>)getProcessor(component1);
							if(processor != null)
								processor.run(this, mapping, component1);
						}
					}
					for(IMapComponent component1 : dataset.getComponents()) //lookup
					{
						if(component1.getTypeName().equalsIgnoreCase("LOOKUP"))
						{
							@SuppressWarnings("unchecked")				
							AbstractComponentProcessor<IMapComponent, MIRFeature> processor = (AbstractComponentProcessor<IMapComponent,MIRFeature>)getProcessor(component1);
							if(processor != null)
								processor.run(this, mapping, component1);
						}
					}
				}
			}
		}
		
		//process selectors and other

		BridgeUtils.statusMsg("importing selectors ...");
		for(IMapComponent component : components)
		{
			if(component.isSelector() && !component.getTypeName().equalsIgnoreCase("EXPRESSION"))
			{
				BridgeUtils.statusMsg("processing selector " + component.getQualifiedName() + " (" + component.getTypeName() + ")");		
				
				@SuppressWarnings("unchecked")				
				AbstractComponentProcessor<IMapComponent, MIRFeature> processor = (AbstractComponentProcessor<IMapComponent,MIRFeature>)getProcessor(component);
				if(processor != null)
					processor.run(this, mapping, component);
			}
		}			
		
		//process expressions
			
		BridgeUtils.statusMsg("importing expressions ...");			
		// getProcessor returns the same cached instance that ran in the first pass whenever one
		// was created for that key. Processors that are not projector processors, or a null
		// result, are skipped.
		for(IMapComponent component : components)
		{
			if(component.isProjector() || component.getTypeName().equalsIgnoreCase("EXPRESSION"))
			{
				BridgeUtils.debugMsg("processing expressions for component " + component.getQualifiedName());							
				AbstractComponentProcessor<?,?> processor = getProcessor(component);					
				if(processor instanceof AbstractProjectorProcessor<?,?>)
				{
					@SuppressWarnings("unchecked")
					AbstractProjectorProcessor<IMapComponent,MIRQueryTable> projectorProcessor = (AbstractProjectorProcessor<IMapComponent,MIRQueryTable>)processor;			
					projectorProcessor.processExpressions(mapping, component);
				}
			}
		}			
		
		//link to store connections and called reusable mappings
		{
			// These links read the source and destination connections and the sub-queries that the
			// component processors added to the model.
			createDirectoryStructureModelLinks(content, mapping);
		}
		
		//remove feature ids
		for(MIRFeature feature : (Set<MIRFeature>)(Set)new ObjectCollector(new short[]{333, 334, 335}).collect(mapping))
			feature.setNativeId(null);
	}

	
	/**
	 * Links each source store connection to the content with flag 0 and each destination
	 * connection with flag 1. It then adds a called-mapping link, by name and technical name, for
	 * every sub-query of the root query whose native type equals
	 * ReusableMappingProcessor.REUSABLEMAPPING, compared case-insensitively.
	 */
	private void createDirectoryStructureModelLinks(MIRDiQueryMappingContent content, MIRQueryMapping mapping) 
	{
		BridgeUtils.statusMsg("importing mapping store model links ...");			
		
		for (MIRStoreConnection linkedConnection : (SortedSet<MIRStoreConnection>)(SortedSet)mapping.getSourceStoreConnections())
		{
			getDirectoryProcessor().addStoreConnectionLink(content, linkedConnection, (byte)0);
		}
		
		for (MIRStoreConnection linkedConnection : (SortedSet<MIRStoreConnection>)(SortedSet)mapping.getDestinationStoreConnections())
		{
			getDirectoryProcessor().addStoreConnectionLink(content, linkedConnection, (byte)1);			
		}
		
		for (MIRSqlQuery sub : (SortedSet<MIRSqlQuery>)(SortedSet)mapping.getSqlQuery().getSubSqlQueries())
		{
			BridgeUtils.debugMsg("\ttest sub-query '" + sub.getName() + "'. Type: " + sub.getNativeType());
			if (sub.getNativeType().equalsIgnoreCase(ReusableMappingProcessor.REUSABLEMAPPING))
			{			
				getDirectoryProcessor().addCalledReusableMappingLink(content, sub.getName(), sub.getTechnicalName());			
			}
		}		
	}

	protected String getName(AbstractRepositoryEntity entity) 
	{
		return ((Mapping)entity).getName();
	}
	
	protected String getDescription(AbstractRepositoryEntity entity) 
	{
		return ((Mapping)entity).getDescription();
	}
	
	/**
	 * Returns the simple name of the Mapping class whatever the entity is.
	 */
	protected String getNativeType(AbstractRepositoryEntity entity) 
	{
		return Mapping.class.getSimpleName();
	}
	
	/**
	 * Resolves a shortcut to its base mapping. It then reuses an existing query-mapping content of
	 * the same name in the project mappings folder, or creates one, and registers it as executable
	 * in either case. When no folder is found, a log entry is written, and the content field is
	 * cleared and null is returned.
	 */
	@Override
	public MIRContent getContent(AbstractRepositoryEntity entity)
	{
		if(((Mapping)entity).isShortcut())
			entity = (AbstractRepositoryEntity)((Mapping)entity).getShortcutBaseObject();
		
		MIRFolder projectMappingsFolder = getDirectoryProcessor().getProjectMappingsFolder((Mapping)entity);
		
		if(projectMappingsFolder != null)
		{
			// The lookup is by mapping name, so mappings with the same name that resolve to the
			// same folder reuse one content. An existing item with that name that is not a
			// query-mapping content is not reused, and a new content is created instead.
			MIRFolderContent folderContent = projectMappingsFolder.getFolderContent(getName(entity));
			if(folderContent instanceof MIRDiQueryMappingContent)
			{
				content = (MIRDiQueryMappingContent)folderContent;
			}
			else
			{
				content = new MIRDiQueryMappingContent();
				initContent(projectMappingsFolder, content, entity);				
			}
			
			getImportProcessor().registerExecutableId(entity, content);
		}
		else
		{
			MBI_ODI.DBG_MAPPING_FOLDER_NOTFOUND.log(getName(entity));
			content = null;
		}

		return content;
	}
	
	/**
	 * Joins the prefix, the name and the empty suffix; for example, name PROD gives "Design:PROD".
	 */
	public static String buildConnectionParameterName(String name)
	{
		return executionContextPrefix+name+executionContextSuffix;			
	}
}
