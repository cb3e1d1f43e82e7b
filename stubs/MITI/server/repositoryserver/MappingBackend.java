package MITI.server.repositoryserver;

import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.mapping.Mapping;
import MITI.server.services.mapping.MappingDesignModelVersion;
import MITI.server.services.mapping.MappingException;
import MITI.server.services.repository.Repository;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Stand-in for the repository server's mapping service: the model version each connection of a
 * mapping is resolved to is kept in mapping-connections.properties of the data directory
 * ("mapping id/connection name" = model version id). A version deleted since stays listed by its
 * id, as the callers expect.
 */
public class MappingBackend extends Mapping {

	private static final String CONNECTIONS = "mapping-connections.properties";

	private final Store store = FurtherServices.server().getStore();

	private Store.Obj object(ObjectIdentifier id) throws MappingException {
		Store.Obj o = id == null ? null : store.get(id.getObjectId());
		if (o == null) {
			throw new MappingException("No repository object " + id + ".");
		}
		return o;
	}

	@Override
	public MappingDesignModelVersion[] getModelVersions(SessionHandle sessionHandle, ObjectIdentifier mappingId, String connectionName) throws AuthenticationException, AuthorizationException, MappingException, RemoteException {
		FurtherServices.check(sessionHandle);
		String prefix = object(mappingId).id + "/";
		List<MappingDesignModelVersion> result = new ArrayList<MappingDesignModelVersion>();
		try {
			Properties connections = FurtherServices.load(CONNECTIONS);
			for (String key : connections.stringPropertyNames()) {
				String name = key.substring(key.indexOf('/') + 1);
				if (key.startsWith(prefix) && (connectionName == null || connectionName.equals(name))) {
					result.add(new MappingDesignModelVersion(name, new ObjectIdentifier(Repository.ROOT.getModelId(), Integer.parseInt(connections.getProperty(key)))));
				}
			}
		} catch (IOException e) {
			throw new MappingException(e.getMessage(), e);
		}
		return result.toArray(new MappingDesignModelVersion[result.size()]);
	}

	@Override
	public void replaceConnections(SessionHandle sessionHandle, ObjectIdentifier mappingId, ObjectIdentifier[] modelVersionIds, String[] connectionNames) throws AuthenticationException, AuthorizationException, MappingException, RemoteException {
		FurtherServices.check(sessionHandle);
		Store.Obj mapping = object(mappingId);
		if (modelVersionIds.length != connectionNames.length) {
			throw new MappingException(modelVersionIds.length + " model versions for " + connectionNames.length + " connections.");
		}
		synchronized (store) {
			try {
				Properties connections = FurtherServices.load(CONNECTIONS);
				for (int i = 0; i < connectionNames.length; i++) {
					connections.setProperty(mapping.id + "/" + connectionNames[i], Integer.toString(object(modelVersionIds[i]).id));
				}
				FurtherServices.save(CONNECTIONS, connections);
			} catch (IOException e) {
				throw new MappingException(e.getMessage(), e);
			}
		}
	}
}
