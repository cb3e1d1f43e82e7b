package MITI.bridges.metaintegration.mirapi.common;

import MITI.MIRException;
import MITI.messages.MIRMetaIntegrationRepositoryImpl.MBC_MIRAPIIMPL;
import MITI.sdk.MIRConfigurationContent;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRStoreContent;
import MITI.server.services.MimbServices;
import MITI.server.services.ServiceUtil;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.LicenseException;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.common.mir.LinkedObject;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.repository.Repository;
import MITI.server.services.repository.RepositoryException;
import MITI.util.Encryption;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.util.List;

import javax.xml.rpc.ServiceException;

/**
 * This class provides some services on MIR for Web services (very slightly advanced concepts).
 */
public class Util
{
	/**
	 * Service proxy.
	 */
	private MimbServices	services						= null;

	/**
	 * Authenticated session identifier.
	 */
	private SessionHandle	sessionId						= null;

	// Connection
	/**
	 * Connect to MIR.
	 * 
	 * @param mirUrl MIR URL.
	 * @param user User name.
	 * @param password User password.
	 * @throws MIRException if connection failed.
	 */
	public void connect (final String mirUrl, final String user, final String password) throws MIRException
	{
		try
		{
			// Encrypt the password
			byte[] encrypted = Encryption.encrypt(password.getBytes("UTF-8"));
			// loginEncrypted receives the hex text of the encrypted UTF-8 password bytes.
			String encryptedEncoded = Encryption.bytesToHex(encrypted);
			// Connect
			String tmpMirUrl = mirUrl;
			// A URL already ending in "/services" is used as is; otherwise the suffix is added, so
			// ".../MM" becomes ".../MM/services".
			if (!tmpMirUrl.endsWith("/services")) tmpMirUrl += "/services";
			// services is replaced before login, so if login fails the new proxy stays paired with
			// any earlier sessionId.
			services = MimbServices.connect(tmpMirUrl);
			// Login
			sessionId = services.getAuthentication().loginEncrypted(user, encryptedEncoded, null, true);
			// Done
			return;
		}
		catch (final AuthenticationException a)
		{
			throw new MIRException(MBC_MIRAPIIMPL.ERR_WRONG_USER_PASS.getMessage(),a);
		}
		catch (final java.rmi.RemoteException rex)
		{
			final String regexMessage = rex.getMessage();
			// A null message skips the mapping and the exception is wrapped as is.
			if (regexMessage != null)
			{
				// Checks run in order and the first match wins: 404 or refused means a wrong URL,
				// 500 an uninitialised server.
				if (regexMessage.indexOf("(404)") >= 0) throw new MIRException(MBC_MIRAPIIMPL.ERR_WRONG_MIR_URL.getMessage());
				if (regexMessage.indexOf("Connection refused") >= 0) throw new MIRException(MBC_MIRAPIIMPL.ERR_WRONG_MIR_URL.getMessage());
				if (regexMessage.indexOf("(500)") >= 0) throw new MIRException(MBC_MIRAPIIMPL.ERR_MIR_SERVER_NOT_INITIALIZED.getMessage());
			}
			throw new MIRException(rex);
		}
		catch (final MalformedURLException muex)
		{
			throw new MIRException(MBC_MIRAPIIMPL.ERR_BROKEN_MIR_URL.getMessage());
		}
		catch (final ServiceException sex)
		{
			throw new MIRException(MBC_MIRAPIIMPL.ERR_SERVICE.getMessage(sex.getMessage()),sex);
		}
		catch (final UnsupportedEncodingException uee)
		{
			throw new MIRException(uee);
		}
		// End connect
	}

	/**
	 * Check the connection can be established + return the MIR content.
	 * 
	 * @param mirURL the MIR URL (protocol may change).
	 * @param login the MIR login.
	 * @param password the MIR password.
	 * @return the content from MIR.
	 * @throws MIRException
	 */
	public MIRDirectoryStructureModel executeBrowse (final String mirURL, final String login, final String password) throws MIRException
	{
		try
		{
			// connect to MIR
			connect(mirURL,login,password);
			// create return object
			final MIRDirectoryStructureModel results = new MIRDirectoryStructureModel();
			results.setName(mirURL);
			results.setImportDate(MIRDate.getCurrentDate());
			// build result from MIR
			final ObjectDefinition ur = services.getRepository().singleList(sessionId, Repository.ROOT, new short[]{890}, null);
			// A null listing or null links yields a model with no folder content.
			if (ur != null && ur.getLinks() != null) for (LinkedObject link : ur.getLinks()){
				// A top-level object's path starts as its bare name, with no leading slash.
				final MIRFolderContent sc = this.createFolderContent(link.getObject(),link.getObject().getObjectName());
				// Objects that are neither folder, store nor configuration return null and are
				// skipped.
				if (sc != null) results.addFolderContent(sc);
			}
			// return results
			return results;
		}
		catch (final java.rmi.RemoteException rex)
		{
			throw new MIRException(rex);
		}
		catch (AuthenticationException e)
		{
			throw new MIRException(e);
		}
		catch (AuthorizationException e)
		{
			throw new MIRException(e);
		}
		// End executeBrowse
	}

	/**
	 * Create DirectoryStructure out of MDF OD.
	 * 
	 * @param resource Managed resource.
	 * @param currentPath Current path.
	 * @return Structure out of MDF OD.
	 * @throws RepositoryException
	 * @throws RemoteException
	 * @throws AuthorizationException
	 * @throws AuthenticationException
	 */
	private MIRFolderContent createFolderContent (final ObjectDefinition resource, final String currentPath) throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException
	{
		MIRFolderContent fc = null;
		// 157: folder, 308: store, 168: configuration
		if (resource.isInstanceOf((short) 157))
		{
			MIRFolder dir = new MIRFolder();
			dir.setName(resource.getObjectName());
			final ObjectDefinition ur = services.getRepository().singleList(sessionId, resource, new short[]{893},null);
			if (ur != null && ur.getLinks() != null) for (LinkedObject link : ur.getLinks())
			{
				// Exact type match, unlike the isInstanceOf tests below, and only folders and
				// stores are kept under a folder; other children are dropped.
				if (link.getObject().getObjectType() == 157)
				{
					dir.addFolderContent(this.createFolderContent(link.getObject(), currentPath+"/"+link.getObject().getObjectName()));
				}
				else if (link.getObject().getObjectType() == 308)
				{
					MIRStoreContent sc = new MIRStoreContent();
					sc.setName(link.getObject().getObjectName());
					// The nativeId is the slash-joined names from the top-level folder, e.g. store
					// "S" in folder "B" in top-level folder "A" gives "A/B/S".
					sc.setNativeId(currentPath+"/"+link.getObject().getObjectName());
					dir.addFolderContent(sc);
				}
			}
			fc = dir;
		}
		else if (resource.isInstanceOf((short) 308))
		{
			MIRStoreContent sc = new MIRStoreContent();
			sc.setName(resource.getObjectName());
			sc.setNativeId(currentPath);
			fc = sc;
		}
		else if (resource.isInstanceOf((short) 168))
		{
			MIRConfigurationContent cc = new MIRConfigurationContent();
			cc.setName(resource.getObjectName());
			cc.setNativeId(currentPath);
			fc = cc;
		}
		return fc;
		// End createFolderContent
	}

	/**
	 * Find an MIR object with path.
	 * @throws RemoteException
	 * @throws RepositoryException
	 * @throws AuthenticationException
	 * @throws LicenseException
	 * @throws AuthorizationException
	 */
	public ObjectDefinition findMirObject(final String lPath, final boolean createIfNotFound) throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException, LicenseException
	{
		// split
		final List<String> path = ServiceUtil.splitRepositoryPath(lPath);
		// get 1st object
		ObjectDefinition current = new ObjectDefinition(Repository.ROOT, (short) 156);
		// An empty path never runs the loop, so found stays false and null is returned, not the
		// root.
		boolean found = false;
		for (String p : path)
		{
			found = false;
			// Both link kinds are listed, 890 as used for the root in executeBrowse and 893 as
			// used under folders, so one lookup serves every level.
			final ObjectDefinition children = services.getRepository().singleList(sessionId, current, new short[]{890,893},null);
			if (children != null && children.getLinks() != null) for (LinkedObject link : children.getLinks())
			{
				// The first child with an exactly matching name wins; later duplicates are never
				// reached.
				if (link.getObject().getObjectName().equals(p))
				{
					current = link.getObject();
					found = true;
					break;
				}
			}
			// Without createIfNotFound, a missing element ends the lookup: the path names nothing.
			if (!found && !createIfNotFound) break;
			if (!found && createIfNotFound)
			{
				// the last path element is created as a store, the others as folders
				if (p == path.get(path.size()-1))
				{
					current = services.getRepository().create(sessionId, (short) 308, p, null, current);
					found = true;
				}
				else
				{
					current = services.getRepository().create(sessionId, (short) 157, p, null, current);
					found = true;
				}
			}
		}
		// check
		if (found) return current;
		else
		{
			return null;
		}
		// End findMirObject
	}

	/**
	 * Check the connection can be established and the given location and attachment file exist.
	 * 
	 * @param mirURL the MIR URL (protocol may change).
	 * @param login the MIR login.
	 * @param password the MIR password.
	 * @param mirLocation the MIR location (not used).
	 * @param createIfNotExist check that the location exists.
	 * @param type the MIR published object location.
	 * @param inputfile the attachment file to check.
	 * @return true if the checks succeed.
	 * @throws MIRException
	 */
	public boolean executeTest (final String mirURL, final String login, final String password, final String mirLocation, final boolean createIfNotExist, final String type, final String inputfile) throws MIRException
	{
		try
		{
			// connect to MIR
			connect(mirURL,login,password);
			// check the path
			if (createIfNotExist)
			{
				ObjectDefinition odLocation = null;
				String location = type;
				// A null or empty type falls back to "/Published".
				if (location == null || location.length() == 0) location = "/Published";
				// Lookup never creates here, whatever createIfNotExist says.
				odLocation = this.findMirObject(location, false);
				// The location must exist and be exactly type 168.
				if (odLocation == null || odLocation.getObjectType() != 168)
				{
					throw new MIRException(MBC_MIRAPIIMPL.ERR_MIR_OBJECT_NOT_FOUND.getMessage(location));
				}
			}
			// check input file exists
			File attachment = null;
			// A null or empty inputfile skips the attachment check.
			if (inputfile != null && inputfile.length() > 0)
			{
				attachment = new File(inputfile);
				// A directory fails as well as a missing path.
				if (!attachment.exists() || !attachment.isFile()) throw new MIRException(MBC_MIRAPIIMPL.ERR_CANT_FIND_ATTACHMENT_FILE.getMessage(attachment.getAbsolutePath()));
			}
			// OK
			return true;
		}
		catch (final RemoteException rex)
		{
			throw new MIRException(rex);
		}
		catch (AuthenticationException e)
		{
			throw new MIRException(e);
		}
		catch (AuthorizationException e)
		{
			throw new MIRException(e);
		}
		catch (LicenseException e)
		{
			throw new MIRException(e);
		}
	}

	//      GETTERS / SETTERS
	
	/**
	 * @return the services.
	 */
	public MimbServices getServices ()
	{
		return services;
	}

	/**
	 * @return the sessionId.
	 */
	public SessionHandle getSessionId ()
	{
		return sessionId;
	}
}
