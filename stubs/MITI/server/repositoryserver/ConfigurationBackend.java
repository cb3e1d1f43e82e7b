package MITI.server.repositoryserver;

import MITI.sdk.MIRAssociationType;
import MITI.sdk.MIRAttributeType;
import MITI.sdk.MIRElementType;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.LicenseException;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.common.mir.AttributeValue;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.configuration.Configuration;
import MITI.server.services.configuration.ConfigurationException;
import MITI.server.services.repository.RepositoryException;

import java.rmi.RemoteException;
import java.util.List;

/**
 * Stand-in for the repository server's configuration service, over the store through the
 * repository backend: the folders of a configuration version are FOLDER objects of its folder
 * content model (a FOLDER_CONTENT_MODEL under the CONFIGURATION_VERSION, made with the first
 * folder).
 */
public class ConfigurationBackend extends Configuration {

	private final RepositoryServer server = FurtherServices.server();
	private final RepositoryBackend repository = server.getRepositoryBackend();
	private final Store store = server.getStore();

	private static ConfigurationException failed(Exception e) {
		return new ConfigurationException(e.getMessage(), e);
	}

	/** The configuration version of the id. */
	private Store.Obj version(ObjectIdentifier id) throws ConfigurationException {
		Store.Obj version = id == null ? null : store.get(id.getObjectId());
		if (version == null || version.type != MIRElementType.CONFIGURATION_VERSION) {
			throw new ConfigurationException("No configuration version " + id + ".");
		}
		return version;
	}

	/** The object of the id, which must lie in the configuration version. */
	private Store.Obj within(Store.Obj version, ObjectIdentifier id) throws ConfigurationException {
		Store.Obj o = id == null ? null : store.get(id.getObjectId());
		if (store.within(o, version)) {
			return o;
		}
		throw new ConfigurationException("No object " + id + " in the configuration version \"" + version.name + "\".");
	}

	@Override
	public ObjectIdentifier createFolder(SessionHandle sessionHandle, ObjectIdentifier configurationVersionId, String name, ObjectIdentifier parentId, String description) throws AuthenticationException, AuthorizationException, ConfigurationException, RemoteException {
		FurtherServices.check(sessionHandle);
		Store.Obj version = version(configurationVersionId);
		try {
			ObjectIdentifier parent = parentId;
			if (parent != null) {
				within(version, parentId);
			} else {
				List<Integer> models = store.linked(version, MIRAssociationType.VERSION__MODEL);
				Store.Obj model = null;
				for (Integer id : models) {
					if (store.get(id).type == MIRElementType.FOLDER_CONTENT_MODEL) {
						model = store.get(id);
					}
				}
				parent = model != null ? repository.definition(model, false) : repository.create(sessionHandle, MIRElementType.FOLDER_CONTENT_MODEL, version.name, null, configurationVersionId);
			}
			return new ObjectIdentifier(repository.create(sessionHandle, MIRElementType.FOLDER, name, new AttributeValue[] { new AttributeValue(MIRAttributeType.ELEMENT__DESCRIPTION, description) }, parent));
		} catch (RepositoryException | LicenseException e) {
			throw failed(e);
		}
	}

	@Override
	public void delete(SessionHandle sessionHandle, ObjectIdentifier configurationVersionId, ObjectIdentifier[] objectIds) throws AuthenticationException, AuthorizationException, ConfigurationException, RemoteException {
		FurtherServices.check(sessionHandle);
		Store.Obj version = version(configurationVersionId);
		for (ObjectIdentifier id : objectIds) {
			if (within(version, id) == version) {
				throw new ConfigurationException("The configuration version itself is not deleted here.");
			}
		}
		try {
			repository.delete(sessionHandle, objectIds);
		} catch (RepositoryException e) {
			throw failed(e);
		}
	}
}
