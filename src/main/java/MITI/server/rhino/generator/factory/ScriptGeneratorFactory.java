/*
 * Picks the script generator for one repository object from its numeric object type, and is the
 * shared context every generator is built with. Six type codes map directly to their own generator
 * classes. Any other object that is an instance of type 31 needs a repository lookup of its link
 * 396, and the kind of the linked object decides between MappingVersionGenerator and
 * ExternalVersionGenerator. Everything else gets null. The services, session and export flag are
 * fixed at construction, and each generator receives the factory itself, so all generators of one
 * run can reach the same values through the getters.
 */
package MITI.server.rhino.generator.factory;

import MITI.MIRException;
import MITI.server.rhino.generator.backup.ExternalVersionGenerator;
import MITI.server.rhino.generator.common.FolderGenerator;
import MITI.server.rhino.generator.common.IntegrationServerGenerator;
import MITI.server.rhino.generator.common.MappingVersionGenerator;
import MITI.server.rhino.generator.common.PropertyTypeGenerator;
import MITI.server.rhino.generator.common.RepositoryGenerator;
import MITI.server.rhino.generator.common.ScriptGenerator;
import MITI.server.rhino.generator.common.UserGenerator;
import MITI.server.rhino.generator.common.UserGroupGenerator;
import MITI.server.services.Services;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.common.mir.ObjectDefinition;

import java.rmi.RemoteException;

/**
 * Makes the script generator of each repository object of a script generation run, and gives the
 * generators the services and the session of the run.
 */
public class ScriptGeneratorFactory {
    private final Services services;
    private final SessionHandle session;
    /**
     * Fixed for the factory's lifetime, so every generator it makes sees the same answer from
     * isExportSystemObjects.
     */
    private final boolean exportSystemObjects;

    /**
     * @param exportSystemObjects true to create the system objects (UDP types, integration
     *            servers) in the script rather than only look them up
     */
    public ScriptGeneratorFactory(Services services, SessionHandle session, boolean exportSystemObjects) {
        this.services = services;
        this.session = session;
        this.exportSystemObjects = exportSystemObjects;
    }

    /**
     * The generator of the object by its type, or null for a type no script recreates.
     */
    public ScriptGenerator createGenerator(ObjectDefinition obj) throws RemoteException, MIRException, AuthenticationException, AuthorizationException {
        // Exact type codes are tried first. An object whose type matches a case never reaches the
        // instance-of test in the default branch.
        switch (obj.getObjectType()) {
        case 156:
            return new RepositoryGenerator(this, obj);
        case 157:
            return new FolderGenerator(this, obj);
        case 170:
            return new UserGroupGenerator(this, obj);
        case 176:
            return new UserGenerator(this, obj);
        case 179:
            return new IntegrationServerGenerator(this, obj);
        case 70:
            return new PropertyTypeGenerator(this, obj);
        default:
            if (obj.isInstanceOf((short) 31)) {
                // A version of a mapping model keeps its connections; other versions are backed up
                ObjectDefinition content = services.getRepository().getUnaryLink(session, obj, (short) 396, null);
                // A null result and a result that is not an instance of 80 both fall through to
                // ExternalVersionGenerator.
                if (content != null && content.isInstanceOf((short) 80)) {
                    return new MappingVersionGenerator(this, obj);
                }
                return new ExternalVersionGenerator(this, obj);
            }
            // Null means no generator exists for this object, so callers must check the result
            // before using it.
            return null;
        }
    }

    public Services getServices() {
        return services;
    }

    public SessionHandle getSession() {
        return session;
    }

    public boolean isExportSystemObjects() {
        return exportSystemObjects;
    }
}
