/*
 * Builds a parameter model of sequences. importAllSequences turns each sequence that belongs to
 * this processor's project into two parameters and stamps the model with the latest change date
 * among them. The two constructors differ only in the project and label handed to the base class,
 * which supplies getModel, project and addParameter. If getModel returns null, the import returns
 * null and does nothing.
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
import oracle.odi.domain.project.OdiSequence;
import oracle.odi.domain.support.AbstractRepositoryEntity;

public class SequencesProcessor extends AbstractParameterProcessor
{
	public SequencesProcessor(
		LowMemoryStrategyProcessor parent, 
		OdiProject odiProject)  throws MIRException {
		
		super(parent, odiProject, "Sequences");
		
	}
	
	public SequencesProcessor(LowMemoryStrategyProcessor parent)  throws MIRException {
		
		super(parent, null, "Global Sequences");
		
	}
	
    public MIRContent importAllSequences(Collection<OdiSequence> odiSequences) throws MIRException
    {
    	MIRParameterModel model = getModel();
    	if (model == null) {
    		return null;
    	}
    	
    	// An empty collection skips both branches, so the time copied to the content below is
    	// whatever the model already held.
    	if (odiSequences.iterator().hasNext()) {
    		OdiSequence lastTakenSequence = odiSequences.iterator().next();
    		if (lastTakenSequence != null) {
    			Date lastMod = lastTakenSequence.getLastDate();
	        	for (OdiSequence odiSequence : odiSequences) {
	        		OdiProject original = odiSequence.getProject();
	        		// Sequences whose project is not this same object are skipped before the date
	        		// check, so only kept sequences can raise lastMod, though its starting value
	        		// comes from the first sequence whatever its project.
	        		if (original != project) {
	        			continue;
	        		}
	        		String defaultValue = odiSequence.getLogicalSchemaName() + "." + odiSequence.getTableName() + "." + odiSequence.getColumnName();
	        		// Each kept sequence yields two parameters that share the schema.table.column
	        		// string and the increment; for example, qualified name Q gives '#Q_NEXTVAL'
	        		// and '#Q_CURRVAL'.
	        		addParameter(model, original, '#' + odiSequence.getQualifiedName() + "_NEXTVAL", defaultValue, odiSequence.getIncrementValue(), odiSequence.getClass().getSimpleName());
	        		addParameter(model, original, '#' + odiSequence.getQualifiedName() + "_CURRVAL", defaultValue, odiSequence.getIncrementValue(), odiSequence.getClass().getSimpleName());
	        		if (odiSequence.getLastDate().after(lastMod)) {
	        			lastMod = odiSequence.getLastDate();
	        		}
	        	}
		    	model.setModificationTime(new MIRDate(lastMod));
    		} else {
    			model.setModificationTime(new MIRDate());
    		}
    	}
    	model.getContent().setLastModificationTime(model.getModificationTime());
    	
		model.getMetadataOrigin().setProfileId(ProfileIds.ORACLE_DATA_INTEGRATOR__SEQUENCE);
		
    	return model.getContent();
    }
	
	protected String getDescription(AbstractRepositoryEntity odiProject) {
		return "This Model was generated automatically to storing sequences";
	}
	
	protected String getNativeType(AbstractRepositoryEntity odiProject) {
		return OdiSequence.class.getSimpleName();
	}
	
	/**
	 * Per-parameter creation and modification times are the current time, and both arguments are
	 * ignored.
	 */
	@Override
	protected MIRDate getCreationTime(AbstractRepositoryEntity odiSequence, String defaultParameterValue) {
		return new MIRDate();
	}
	
	@Override
	protected MIRDate getLastModificationTime(AbstractRepositoryEntity odiSequence, String defaultParameterValue) {
		return new MIRDate();
	}
}
