/*
 * Builds a parameter model of variables. importVariables adds one parameter per variable, named
 * '#' plus its qualified name, and stamps the model with the latest variable change date. The two
 * constructors differ only in the project and label passed to the base class, which supplies
 * getModel and addParameter.
 */
package MITI.bridges.oracle.odi.Import;

import MITI.MIRException;
import MITI.bridges.profiles.ProfileIds;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRParameterModel;

import java.util.Collection;
import java.util.Date;

import oracle.odi.domain.project.OdiProject;
import oracle.odi.domain.project.OdiVariable;
import oracle.odi.domain.support.AbstractRepositoryEntity;

public class VariablesProcessor extends AbstractParameterProcessor
{
	public VariablesProcessor(
		LowMemoryStrategyProcessor parent, 
		OdiProject odiProject)  throws MIRException {
		
		super(parent, odiProject, "Variables");
		
	}
	
	public VariablesProcessor(LowMemoryStrategyProcessor parent)  throws MIRException {
		
		super(parent, null, "Global Variables");
		
	}
	
    public MIRContent importVariables(Collection<OdiVariable> odiVariables) throws MIRException
    {
    	MIRParameterModel model = getModel();
    	if (model == null) {
    		return null;
    	}
    	
    	
    	// The first variable's date seeds lastMod, and every variable can then raise it. An empty
    	// collection leaves the model's existing modification time to be copied to the content.
    	if (odiVariables.iterator().hasNext()) {
    		OdiVariable lastTakenVariable = odiVariables.iterator().next();
		Date lastMod = lastTakenVariable.getLastDate();
		for (OdiVariable odiVariable : odiVariables) {
	    		// Variables are not filtered by project, and each is passed with its own project.
	    		addParameter(model, odiVariable.getProject(), '#' + odiVariable.getQualifiedName(), odiVariable.getDescription(), odiVariable.getDefaultValue(), odiVariable.getClass().getSimpleName());
			if (odiVariable.getLastDate().after(lastMod)) {
				lastMod = odiVariable.getLastDate();
			}
		}
		    	model.setModificationTime(new MIRDate(lastMod));
    	} else {
     		model.setModificationTime(new MIRDate());
    	}
    	
    	model.getContent().setLastModificationTime(model.getModificationTime());
  	
		model.getMetadataOrigin().setProfileId(ProfileIds.ORACLE_DATA_INTEGRATOR__VARIABLE);
    	
    	return model.getContent();
    }
    
	protected String getDescription(AbstractRepositoryEntity odiProject) {
		return "This Model was generated automatically to storing variables";
	}
	
	protected String getNativeType(AbstractRepositoryEntity odiProject) {
		return OdiVariable.class.getSimpleName();
	}
}
