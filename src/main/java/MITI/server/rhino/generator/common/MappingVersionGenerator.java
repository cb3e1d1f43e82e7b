/*
 * Builds the export generator for a mapping design object and records which of its model versions
 * still exist in the repository. The constructor fetches the versions once and keeps those whose
 * id the repository reports as existing. When any remain, it queues a ResolveMappingConnections
 * post script holding them. getRequiredObjects later reuses the same kept list to add each version
 * as a required object, so those versions are listed ahead of this one.
 */
package MITI.server.rhino.generator.common;

import MITI.MIRException;
import MITI.server.rhino.generator.backup.ExternalVersionGenerator;
import MITI.server.rhino.generator.factory.ScriptGeneratorFactory;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.external.CustomAttribute;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.mapping.MappingDesignModelVersion;
import MITI.server.services.repository.RepositoryInternal;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Set;

/**
 * Generator for Mapping design object versions.
 * 
 */
public class MappingVersionGenerator extends ExternalVersionGenerator {
	/**
	 * Filled only by the constructor; an empty list means no post script and no extra required
	 * objects.
	 */
	private ArrayList<MappingDesignModelVersion> modelVersions = new ArrayList<MappingDesignModelVersion>();

	/**
	 * Constructor.
	 * @param factory factory which create this generator
	 * @param obj object definition
	 */	
	public MappingVersionGenerator(ScriptGeneratorFactory factory, ObjectDefinition obj) throws MIRException, RemoteException, AuthenticationException, AuthorizationException {
		super(factory, obj);
		
		// get mapping versions that still exist in the repository
		MappingDesignModelVersion[] list = getFactory().getServices().getMapping().getModelVersions(getFactory().getSession(), this, null);		
		if(list != null) {
			for(MappingDesignModelVersion version : list) {
				// A version with a null id is dropped before the existence check, so the
				// repository is only asked about actual ids.
				if(version.getModelVersionId() != null && ((RepositoryInternal)getFactory().getServices().getRepository()).exists(version.getModelVersionId())) {
					modelVersions.add(version);
				}
			}
		}
		
		// create post script
		if(!modelVersions.isEmpty()) {
			// The post script gets its own array built from the kept list at this point.
			getPostScripts().add(new ResolveMappingConnections(this, modelVersions.toArray(new MappingDesignModelVersion[modelVersions.size()])));
		}
	}

	/**{@inheritDoc}*/
	public Set<ObjectDefinition> getRequiredObjects(CustomAttribute[] udps, boolean queryUdpTypes) throws MIRException, RemoteException, AuthenticationException, AuthorizationException {
		Set<ObjectDefinition> result = super.getRequiredObjects(udps, queryUdpTypes);
		
		// collect model versions that represent mapping endpoints
		for(MappingDesignModelVersion version : modelVersions) {
			result.add(new ObjectDefinition(version.getModelVersionId(), (short) 31));
		}		
		
		return result;
	}

	
}
