package MITI.server.repositoryserver;

import MITI.sdk.MIRElementType;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.common.external.Attribute;
import MITI.server.services.common.external.AttributeType;
import MITI.server.services.common.external.Entity;
import MITI.server.services.common.external.EntityType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Stand-in for the part of the repository server that hosts its further services (glossary,
 * documenter, authorization, configuration, mapping, search): Axis creates their backends from
 * further-services.wsdd, and they reach the running server and its store through this class. What
 * the store has no place for is kept in small properties files of the data directory.
 */
public class FurtherServices {

	private static RepositoryServer server;

	/** Called by the server when it starts: the backends Axis creates from now on serve it. */
	static void start(RepositoryServer running) {
		server = running;
	}

	static RepositoryServer server() {
		if (server == null) {
			throw new IllegalStateException("The repository server is not started.");
		}
		return server;
	}

	/** The login session of the handle; fails for an unknown or ended one. */
	static AuthenticationBackend.Session check(SessionHandle handle) throws AuthenticationException {
		return server().getAuthenticationBackend().check(handle);
	}

	/** A file of the data directory; a relative name is taken from there. */
	static File file(String name) {
		File file = new File(name);
		return file.isAbsolute() ? file : new File(server().getDataDirectory(), name);
	}

	static Properties load(String name) throws IOException {
		return load(file(name));
	}

	/** The properties of the file; none when there is no such file. */
	static Properties load(File file) throws IOException {
		Properties properties = new Properties();
		if (file.isFile()) {
			try (InputStream in = new FileInputStream(file)) {
				properties.load(in);
			}
		}
		return properties;
	}

	static void save(String name, Properties properties) throws IOException {
		try (OutputStream out = new FileOutputStream(file(name))) {
			properties.store(out, null);
		}
	}

	/** The entity of a repository object with the values of the given attribute types it has. */
	static Entity entity(Store.Obj o, AttributeType[] attributeTypes) {
		Entity entity = new Entity();
		entity.setId(server().getRepositoryBackend().definition(o, false));
		entity.setName(o.name);
		EntityType type = new EntityType();
		type.setId(o.type);
		type.setDisplayName(MIRElementType.toString(o.type));
		entity.setEntityType(type);
		List<Attribute> attributes = new ArrayList<Attribute>();
		if (attributeTypes != null) {
			for (AttributeType attributeType : attributeTypes) {
				String value = o.attributes.get((short) attributeType.getId());
				if (value != null) {
					attributes.add(new Attribute(attributeType, value));
				}
			}
		}
		entity.setAttributes(attributes.toArray(new Attribute[attributes.size()]));
		return entity;
	}
}
