/*
 * Keeps integration servers as INTEGRATION_SERVER objects in the shared Store, linked from the
 * root object (id -1), with a default-server link from the root and an assigned-server link from
 * each EXTERNAL_CONTENT object, plus bridge parameters kept per content in the store's
 * bridgeParameters map. Every public method except listServers and getDefaultServer first checks
 * the session with the authentication backend, then works under a lock on the store, and each
 * change is audited through the repository backend and saved. A name must be non-blank and not
 * used by another linked server before a create or update is written. getMimbDriver reads the url
 * attribute under the lock, builds the remote driver outside it, and wraps connection failures in
 * IntegrationServerException.
 */
package MITI.server.repositoryserver;

import MITI.sdk.MIRElementType;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.BridgeParameter;
import MITI.server.services.common.LicenseException;
import MITI.server.services.common.MimbTransformationParameter;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.integrationserver.IntegrationServerException;
import MITI.server.services.integrationserver.internal.IntegrationServerInternal;
import MITI.sf.client.mimb.RemoteMimbDriver;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.rpc.ServiceException;

/**
 * Stand-in for the repository server's integration server service: the integration servers
 * (bridge agents) as INTEGRATION_SERVER objects of the repository (url 286, type 439), the default
 * one and the one assigned to a harvestable content as links, and the bridge parameters saved per
 * content in the store. The driver of an integration server is the remote driver at its url.
 */
public class IntegrationServerBackend extends IntegrationServerInternal {

	private final RepositoryServer server;
	private final Store store;

	public IntegrationServerBackend(RepositoryServer server) {
		this.server = server;
		this.store = server.getStore();
	}

	private Store.Obj root() {
		return store.get(-1);
	}

	private Store.Obj server(ObjectIdentifier serverId) throws IntegrationServerException {
		Store.Obj o = serverId == null ? null : store.get(serverId.getObjectId());
		if (o == null || o.type != MIRElementType.INTEGRATION_SERVER) {
			throw new IntegrationServerException("No integration server " + (serverId == null ? null : serverId.getObjectId()) + ".");
		}
		return o;
	}

	private Store.Obj content(ObjectIdentifier contentId) throws IntegrationServerException {
		Store.Obj o = contentId == null ? null : store.get(contentId.getObjectId());
		if (o == null || o.type != MIRElementType.EXTERNAL_CONTENT) {
			throw new IntegrationServerException("No harvestable content " + (contentId == null ? null : contentId.getObjectId()) + ".");
		}
		return o;
	}

	private ObjectDefinition definition(Store.Obj o) {
		return o == null ? null : server.getRepositoryBackend().definition(o, true);
	}

	private void write(Store.Obj o, String name, String description, String url, byte type) throws IntegrationServerException {
		if (name == null || name.trim().length() == 0) {
			throw new IntegrationServerException("Illegal name \"" + name + "\".");
		}
		for (Integer id : store.linked(root(), (short) 483)) {
			if (id != o.id && store.get(id).name.equals(name)) {
				throw new IntegrationServerException("An integration server named \"" + name + "\" exists already.");
			}
		}
		o.name = name;
		o.attributes.put((short) 65, description == null ? "" : description);
		o.attributes.put((short) 286, url == null ? "" : url);
		o.attributes.put((short) 439, Byte.toString(type));
		store.save();
	}

	@Override
	public ObjectDefinition createServer(SessionHandle sessionHandle, String name, String description, String url, byte type) throws AuthenticationException, AuthorizationException, IntegrationServerException, RemoteException {
		server.getAuthenticationBackend().check(sessionHandle);
		synchronized (store) {
			Store.Obj o = store.create(0, MIRElementType.INTEGRATION_SERVER, name);
			try {
				write(o, name, description, url, type);
			} catch (IntegrationServerException e) {
				store.objects.remove(o.id);
				throw e;
			}
			store.link(root(), o, (short) 483);
			server.getRepositoryBackend().audit(sessionHandle, "CREATE", o);
			store.save();
			return definition(o);
		}
	}

	@Override
	public ObjectDefinition[] listServers() throws AuthenticationException, AuthorizationException, IntegrationServerException, RemoteException {
		synchronized (store) {
			List<ObjectDefinition> result = new ArrayList<ObjectDefinition>();
			for (Integer id : store.linked(root(), (short) 483)) {
				result.add(definition(store.get(id)));
			}
			return result.toArray(new ObjectDefinition[result.size()]);
		}
	}

	@Override
	public void updateServer(SessionHandle sessionHandle, ObjectIdentifier serverId, String name, String description, String url, byte type) throws AuthenticationException, AuthorizationException, IntegrationServerException, RemoteException {
		server.getAuthenticationBackend().check(sessionHandle);
		synchronized (store) {
			write(server(serverId), name, description, url, type);
			server.getRepositoryBackend().audit(sessionHandle, "UPDATE", server(serverId));
		}
	}

	@Override
	public void deleteServer(SessionHandle sessionHandle, ObjectIdentifier serverId) throws AuthenticationException, AuthorizationException, IntegrationServerException, RemoteException {
		server.getAuthenticationBackend().check(sessionHandle);
		synchronized (store) {
			Store.Obj o = server(serverId);
			store.delete(o);
			server.getRepositoryBackend().audit(sessionHandle, "DELETE", o);
			store.save();
		}
	}

	@Override
	public void setDefaultServer(SessionHandle sessionHandle, ObjectIdentifier serverId) throws AuthenticationException, AuthorizationException, IntegrationServerException, RemoteException {
		server.getAuthenticationBackend().check(sessionHandle);
		synchronized (store) {
			store.link(root(), server(serverId), (short) 485);
			server.getRepositoryBackend().audit(sessionHandle, "UPDATE", root());
			store.save();
		}
	}

	@Override
	public ObjectDefinition getDefaultServer() throws AuthenticationException, AuthorizationException, IntegrationServerException, RemoteException {
		synchronized (store) {
			List<Integer> ids = store.linked(root(), (short) 485);
			return ids.isEmpty() ? null : definition(store.get(ids.get(0)));
		}
	}

	@Override
	public void saveMimbTransformationParameter(SessionHandle sessionHandle, ObjectIdentifier serverId, ObjectIdentifier contentId, MimbTransformationParameter mtp, boolean overwriteParams) throws AuthenticationException, AuthorizationException, LicenseException, IntegrationServerException, RemoteException {
		server.getAuthenticationBackend().check(sessionHandle);
		// the Metadata Repository export names the content first and passes no server
		ObjectIdentifier target = contentId != null ? contentId : serverId;
		synchronized (store) {
			Store.Obj content = content(target);
			Map<String, String> parameters = store.bridgeParameters.get(content.id);
			if (parameters == null || overwriteParams) {
				parameters = new LinkedHashMap<String, String>();
				store.bridgeParameters.put(content.id, parameters);
			}
			if (mtp.getBridgeId() != null) {
				content.attributes.put((short) 382, mtp.getBridgeId());
			}
			if (mtp.getParameters() != null) {
				for (BridgeParameter parameter : mtp.getParameters()) {
					parameters.put(parameter.getId(), parameter.getValue());
				}
			}
			if (contentId != null && serverId != null) {
				store.link(content, server(serverId), (short) 899);
			}
			server.getRepositoryBackend().audit(sessionHandle, "UPDATE", content);
			store.save();
		}
	}

	@Override
	public MimbTransformationParameter getMimbTransformationParameter(SessionHandle sessionHandle, ObjectIdentifier contentId) throws AuthenticationException, AuthorizationException, IntegrationServerException, RemoteException {
		server.getAuthenticationBackend().check(sessionHandle);
		synchronized (store) {
			Store.Obj content = content(contentId);
			MimbTransformationParameter mtp = new MimbTransformationParameter();
			mtp.setBridgeId(content.attributes.get((short) 382));
			List<BridgeParameter> parameters = new ArrayList<BridgeParameter>();
			Map<String, String> saved = store.bridgeParameters.get(content.id);
			if (saved != null) {
				for (Map.Entry<String, String> e : saved.entrySet()) {
					BridgeParameter parameter = new BridgeParameter();
					parameter.setId(e.getKey());
					parameter.setValue(e.getValue());
					parameters.add(parameter);
				}
			}
			mtp.setParameters(parameters.toArray(new BridgeParameter[parameters.size()]));
			return mtp;
		}
	}

	@Override
	public void assignServerToHarvestableContent(SessionHandle sessionHandle, ObjectIdentifier serverId, ObjectIdentifier contentId) throws AuthenticationException, AuthorizationException, IntegrationServerException, RemoteException {
		server.getAuthenticationBackend().check(sessionHandle);
		synchronized (store) {
			store.link(content(contentId), server(serverId), (short) 899);
			server.getRepositoryBackend().audit(sessionHandle, "UPDATE", content(contentId));
			store.save();
		}
	}

	@Override
	public ObjectDefinition getAssignedServer(SessionHandle sessionHandle, ObjectIdentifier contentId) throws AuthenticationException, AuthorizationException, IntegrationServerException, RemoteException {
		server.getAuthenticationBackend().check(sessionHandle);
		synchronized (store) {
			List<Integer> ids = store.linked(content(contentId), (short) 899);
			return ids.isEmpty() ? null : definition(store.get(ids.get(0)));
		}
	}

	@Override
	public String[] getFileExtensions(SessionHandle sessionHandle, ObjectIdentifier serverId) throws AuthenticationException, AuthorizationException, IntegrationServerException, RemoteException {
		server.getAuthenticationBackend().check(sessionHandle);
		synchronized (store) {
			server(serverId);
		}
		throw new IntegrationServerException(RepositoryBackend.NOT_SUPPORTED + "asking an integration server for its file extensions");
	}

	@Override
	public RemoteMimbDriver getMimbDriver(SessionHandle sessionHandle, ObjectIdentifier serverId) throws RemoteException, IntegrationServerException, AuthenticationException, AuthorizationException {
		server.getAuthenticationBackend().check(sessionHandle);
		String url;
		synchronized (store) {
			url = server(serverId).attributes.get((short) 286);
		}
		try {
			return new RemoteMimbDriver(url, null);
		} catch (ServiceException | IOException e) {
			throw new IntegrationServerException("Integration server " + url + ": " + e.getMessage(), e);
		}
	}
}
