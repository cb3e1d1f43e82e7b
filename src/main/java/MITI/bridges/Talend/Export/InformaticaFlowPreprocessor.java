package MITI.bridges.Talend.Export;

import MITI.bridges.Talend.Export.Stat.UserNotes;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationTaskModel;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Preprocessing of the flows of mappings that come from Informatica PowerCenter: the
 * transformations whose logic lives outside the mapping (procedures, custom and XML
 * transformations) keep only their column flow in the job, and the user gets a note to check
 * them.
 */
public class InformaticaFlowPreprocessor {

	private static final Set<String> EXTERNAL_LOGIC = new HashSet<String>(Arrays.asList("Stored Procedure",
			"External Procedure", "Custom Transformation", "XML Parser", "XML Generator", "HTTP Transformation",
			"SQL Transformation"));

	public void preprocessFlow(MIRTransformationTaskModel model) {
		for (MIRTransformation transformation : model.getTransformations()) {
			if (EXTERNAL_LOGIC.contains(transformation.getNativeType())) {
				UserNotes.noteWarn("The logic of the " + transformation.getNativeType()
						+ " is not exported; only its column flow is. Check the component.", transformation);
			}
		}
	}
}
