/*
 * Builds one "Executable" activity content per ODI project and fills its model with steps for the
 * project's mappings and packages. importProject creates the content and an empty model;
 * addMappingsRuntime and addPackageRuntime later find that content in a caller-supplied set by its
 * native id and add an embedded call step. Each such step is tied to the design content of the
 * mapping or package through a MIRDiEmbedding whose client is the project's executable content.
 * Native ids get the suffix "Executable" from getExecutableNativeId, which both the content id and
 * the step ids use.
 */
package MITI.bridges.oracle.odi.Import;

import MITI.MIRException;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.messages.MIROracleDataIntegrator12.MBI_ODI;
import MITI.sdk.MIRActivityModel;
import MITI.sdk.MIRActivityStep;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDiDesignActivityContent;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiEmbedding;
import MITI.sdk.MIRDiQueryMappingContent;
import MITI.sdk.MIREmbeddedCallStep;
import MITI.sdk.MIRFolder;

import java.util.Set;

import oracle.odi.domain.mapping.MapRootContainer;
import oracle.odi.domain.project.OdiPackage;
import oracle.odi.domain.project.OdiProject;
import oracle.odi.domain.root.NamedObject;
import oracle.odi.domain.support.AbstractOdiEntity;
import oracle.odi.domain.support.AbstractRepositoryEntity;

/**
 * Builds an "Executable" activity container for an ODI Project and adds steps for the
 * executed Mappings and Packages of that project.
 */
public class RuntimeProjectProcessor extends AbstractEntityProcessor {

	public RuntimeProjectProcessor(LowMemoryStrategyProcessor processor) throws MIRException {
		super(processor);
	}

	/**
	 * Returns null when the project has no folder; the model stays empty until the add...Runtime
	 * methods run on a set holding this content.
	 */
	public MIRDiDesignActivityContent importProject(OdiProject odiProject) {
		MIRDiDesignActivityContent activityContent = (MIRDiDesignActivityContent) getContent(odiProject);
		if (activityContent == null) {
			return null;
		}
		MIRActivityModel activityModel = new MIRActivityModel();
		activityModel.setName(activityContent.getName());
		activityModel.setCreationTime(activityContent.getCreationTime());
		activityModel.setModificationTime(activityContent.getLastModificationTime());
		activityModel.setNativeType(activityContent.getNativeType());
		activityModel.setDescription(activityContent.getDescription());
		
		setSystemType(activityModel);
		createMetaOrigin(activityModel);
		attachModelToContent(activityModel, activityContent);
		return activityContent;
	}

	private void addMappingRuntime(MIRActivityModel activityModel, MapRootContainer mapContainer) {
		// Without design content for the mapping no step is added, and only a debug message is
		// written.
		MIRDiQueryMappingContent mappingDesignContent = getDirectoryProcessor().getMappingDesignContent(mapContainer);
		if (mappingDesignContent != null) {
			// The name joins the mapping name and numeric id, so mapping "LOAD" with id 42 gives
			// "Mapping LOAD_42" and mappings with the same name stay apart.
			String mappingName = "Mapping " + mapContainer.getName() + "_" + mapContainer.getNumericId().toString();
			String mappingNativeType = "Mapping";
			String mappingNativeId = getExecutableNativeId(buildUniqueId(mapContainer));
			addStep(activityModel, mappingNativeId, mappingName, mappingNativeType, mappingNativeId, mappingDesignContent);
		} else {
			BridgeUtils.debugMsg("The MIR folder content was not found for executed item " + mapContainer.getName());
		}
	}

	private void addPackageRuntime(MIRActivityModel activityModel, OdiPackage odiPackage) {
		MIRDiDesignActivityContent packageDesignContent = getDirectoryProcessor().getPackageDesignContent(odiPackage);
		if (packageDesignContent != null) {
			// Same naming as for mappings, using the package id, e.g. "Package P1_7".
			String packageName = "Package " + odiPackage.getName() + "_" + odiPackage.getPackageId().toString();
			String packageNativeType = OdiPackage.class.getSimpleName();
			String packageNativeId = getExecutableNativeId(buildUniqueId(odiPackage));
			addStep(activityModel, packageNativeId, packageName, packageNativeType, packageNativeId, packageDesignContent);
		} else {
			BridgeUtils.debugMsg("The MIR folder content was not found for executed item " + odiPackage.getName());
		}
	}

	/**
	 * Reuses a step that already has the name, so adding the same mapping or package twice creates
	 * no second step or embedding.
	 */
	private MIRActivityStep addStep(MIRActivityModel activityModel, String refGuid, String commonStepName,
			String commonStepType, String commonStepId, MIRDiDesignContent supplierSideContent) {
		if (activityModel == null) {
			return null;
		} 
		
		MIRDiDesignActivityContent clientContent = null;
		if (activityModel.getContent() instanceof MIRDiDesignActivityContent) {
			clientContent = (MIRDiDesignActivityContent) activityModel.getContent();
		}

		if (clientContent == null) {
			return null;
		}
		MIRActivityStep currentCommonStep = activityModel.getActivityStep(commonStepName);
		if (currentCommonStep == null) {
			// Both callers pass an id from getExecutableNativeId, which always ends in
			// "Executable", so this branch is the one they take.
			if (!BridgeUtils.isNullOrEmpty(commonStepId)) {
				MIREmbeddedCallStep embeddedStep = new MIREmbeddedCallStep();
				embeddedStep.setNativeId(commonStepId);
				currentCommonStep = embeddedStep;
				currentCommonStep.setName(commonStepName);
				currentCommonStep.setNativeType(commonStepType);
				if (supplierSideContent != null) {
					// The embedding records the mapping or package design as supplier and this
					// project's executable content as client.
					MIRDiEmbedding diEmbedding = new MIRDiEmbedding();
					diEmbedding.setName(commonStepName);
					diEmbedding.addSupplierDiDesignContent(supplierSideContent);
					diEmbedding.addClientDiDesignContent(clientContent);
				}
			}
			activityModel.addActivityStepUniqueName(currentCommonStep);
		}

		return currentCommonStep;
	}

	/**
	 * Accepts repository objects that are either AbstractOdiEntity or NamedObject and rejects all
	 * others with IllegalArgumentException.
	 */
	protected String getName(AbstractRepositoryEntity entity) {
		if (entity instanceof AbstractOdiEntity) {
			return ((AbstractOdiEntity)entity).getName();
		} else if (entity instanceof NamedObject) {
			return ((NamedObject)entity).getName();
		} else {
			throw new IllegalArgumentException("Undefined object type '" + entity.getClass().getSimpleName() + "' in RuntimeProjectProcessor");
		}
	}

	protected String getDescription(AbstractRepositoryEntity entity) {
		return "Autogenerated Project executable items wrapper.";
	}

	protected String getNativeType(AbstractRepositoryEntity entity) {
		return "ExecutableActivity";
	}

	@Override
	protected MIRContent getContent(AbstractRepositoryEntity entity) {
		MIRDiDesignActivityContent activityContent = null;
		MIRFolder mirFoldersProjectRoot = getDirectoryProcessor().getProjectFolder((OdiProject) entity);
		if (mirFoldersProjectRoot != null) {
			activityContent = new MIRDiDesignActivityContent();
			initContent(mirFoldersProjectRoot, activityContent, entity);
			// The suffix keeps the executable content's native id apart from the id initContent
			// gave it, and add...Runtime looks for this suffixed id.
			String ident =  activityContent.getNativeId();
			activityContent.setNativeId(getExecutableNativeId(ident));
		} else {
			MBI_ODI.DBG.log("Can't create Project content " + getName(entity));
		}
		return activityContent;
	}

	String getExecutableNativeId(String id) {
		return id + "Executable";
	}

	public void addMappingsRuntime(Set<MIRDiDesignActivityContent> contents, MapRootContainer container) {
		// A content matches only when its native id equals the project's global id plus
		// "Executable", which assumes initContent set the id from that global id; each matching
		// content in the set gets the step.
		String executableNativeId = getExecutableNativeId(container.getProject().getGlobalId());
		for (MIRDiDesignActivityContent content : contents) {
			if (content.getNativeId().equals(executableNativeId)) {
				addMappingRuntime((MIRActivityModel) content.getModel(), container);
			}
		}
	}

	public void addPackageRuntime(Set<MIRDiDesignActivityContent> contents,	OdiPackage op) {
		// A package reaches its project through its parent folder.
		String executableNativeId = getExecutableNativeId(op.getParentFolder().getProject().getGlobalId());
		for (MIRDiDesignActivityContent content : contents) {
			if (content.getNativeId().equals(executableNativeId)) {
				addPackageRuntime((MIRActivityModel) content.getModel(), op);
			}
		}
	}
	
	@Override
	protected MIRDate getCreationTime(AbstractRepositoryEntity entity, String mDatePropertyName) {
		// Creation and modification times come from the project's first and last dates, not from
		// the date property name passed in.
		return new MIRDate(((OdiProject) entity).getFirstDate());
	}

	@Override
	protected MIRDate getLastModificationTime(AbstractRepositoryEntity entity, String mDatePropertyName) {
		return new MIRDate(((OdiProject) entity).getLastDate());
	}
}
